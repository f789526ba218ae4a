/*
 * Tests how XMLValidatorAndParser turns job.xml into nested Hashtables keyed by element and
 * attribute names, and that it checks job.xsd only when told to fail on errors. They also check
 * that each kind of failure reaches the caller as its own exception type, and that XSDParser keeps
 * the schema's namespace prefixes in its keys.
 */
package eu.fenmevan.xosd.factory.utils.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XMLValidatorAndParserTest {

	static final String XML = "002_fenmevan/src/test/resources/parsers/job.xml";
	static final String XSD = "002_fenmevan/src/test/resources/parsers/job.xsd";
	/** Lacks the required id, and sparc is no CPU-Type. */
	static final String INVALID = "<t:Job xmlns:t=\"urn:test:job\"><t:Name>n</t:Name>"
			+ "<t:CPU>sparc</t:CPU><t:Memory>2</t:Memory></t:Job>";

	/**
	 * Repeated CPU elements come back as one list in document order, the attribute id sits beside
	 * the child elements, and Memory has an attribute, so it becomes a table holding unit and its
	 * text under "value".
	 */
	@Test
	public void loadsValidDocumentIntoNestedTables() throws Exception {
		Hashtable<String,Object> t = new XMLValidatorAndParser().loadSchema(XML, XSD,
				XMLValidatorAndParser.FailOnError.OnError);
		Hashtable<String,Object> job = (Hashtable<String,Object>) t.get("Job");
		assertEquals("j1", job.get("id"));
		assertEquals("test", job.get("Name"));
		assertEquals(Arrays.asList("x86", "x86-64"), job.get("CPU"));
		Hashtable<String,Object> memory = (Hashtable<String,Object>) job.get("Memory");
		assertEquals("GB", memory.get("unit"));
		assertEquals("2", memory.get("value"));
	}

	/**
	 * With FailOnError.OnError the missing id and the unknown CPU value raise SAXParseException.
	 * The two-argument call still returns the table, so its default does not fail on schema
	 * errors. A single CPU element stays a plain String, not a list.
	 */
	@Test
	public void schemaViolationFailsOnlyWhenErrorsFail() throws Exception {
		XMLValidatorAndParser parser = new XMLValidatorAndParser();
		try {
			parser.loadSchemaFromString(INVALID, XSD, XMLValidatorAndParser.FailOnError.OnError);
			fail("invalid document accepted");
		} catch (SAXParseException expected) {
		}
		Hashtable<String,Object> t = parser.loadSchemaFromString(INVALID, XSD);
		assertEquals("sparc", ((Hashtable) t.get("Job")).get("CPU"));
	}

	/**
	 * Schema errors do not stop loadSchemaFromElement, with the schema and without one.
	 */
	@Test
	public void loadSchemaFromElementLoadsInvalidDocument() throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(INVALID)));
		Hashtable<String,Object> t = new XMLValidatorAndParser().loadSchemaFromElement(doc, XSD);
		assertEquals("n", ((Hashtable) t.get("Job")).get("Name"));
		// Without a schema the document is loaded unvalidated.
		t = new XMLValidatorAndParser().loadSchemaFromElement(doc, null);
		assertEquals("n", ((Hashtable) t.get("Job")).get("Name"));
	}

	@Test
	public void failuresKeepTheirKind() throws Exception {
		XMLValidatorAndParser parser = new XMLValidatorAndParser();
		try {
			// Malformed text fails as SAXParseException, both through loadSchemaFromString and
			// through the one-argument loadSchema.
			parser.loadSchemaFromString("<a><b></a>", null);
			fail("malformed document accepted");
		} catch (SAXParseException expected) {
		}
		try {
			parser.loadSchema("<a><b></a>");
			fail("malformed document accepted");
		} catch (SAXParseException expected) {
		}
		// An empty document with a schema file that does not exist fails as IOException.
		try {
			parser.loadSchemaFromElement(DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument(),
					"002_fenmevan/src/test/resources/parsers/none.xsd");
			fail("missing schema accepted");
		} catch (IOException expected) {
		}
		// Both "value" and "SizeValue" are taken, so loadXML fails with a plain Exception.
		try {
			// The message is checked so that this SAXException is known to come from storing the
			// leaf, not from parsing.
			parser.loadSchemaFromString("<Size value=\"a\" SizeValue=\"b\">5</Size>", null);
			fail("unstorable leaf accepted");
		} catch (SAXException expected) {
			assertTrue(expected.getMessage().contains("Can not find key"));
		}
		// Every read throws, so the first read of the stream fails.
		InputStream broken = new InputStream() {
			public int read() throws IOException {
				throw new IOException("broken");
			}
		};
		try {
			// The IOException is still thrown under FailOnError.Never, which only covers schema
			// errors.
			parser.loadSchema(broken, null, XMLValidatorAndParser.FailOnError.Never);
			fail("unreadable stream accepted");
		} catch (IOException expected) {
		}
	}

	/**
	 * Keys keep the "xs:" prefix, the xmlns:xs attribute is stored like any other, and the two
	 * xs:complexType elements are gathered into one list.
	 */
	@Test
	public void xsdParserKeepsPrefixesAndReportsFailures() throws Exception {
		XSDParser parser = new XSDParser();
		Hashtable<String,Object> schema = (Hashtable<String,Object>) parser.loadXSDSchema(XSD).get("xs:schema");
		assertEquals("http://www.w3.org/2001/XMLSchema", schema.get("xmlns:xs"));
		assertEquals(2, ((ArrayList) schema.get("xs:complexType")).size());
		try {
			parser.loadXSDSchema("002_fenmevan/src/test/resources/parsers/none.xsd");
			fail("missing schema accepted");
		} catch (IOException expected) {
		}
	}
}
