/*
 * Checks that XMLSearchContextFactory turns a JSDL string into a searchable XMLSearchEngine, with
 * and without schema validation. The schema directory is static state set through
 * setPathToSchemas. Each test sets it as needed, and the @After method resets it to null so later
 * tests start without a directory.
 */
package eu.fenmevan.xosd.utilities.xmlextractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import eu.fenmevan.xosd.factory.utils.parsers.XMLSearchEngine;
import eu.fenmevan.xosd.utilities.xmlextractor.XMLSearchContextFactory.SchemaType;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Test;
import org.xml.sax.SAXException;

public class XMLSearchContextFactoryTest {

	/**
	 * This directory holds both search.jsdl and the schema used to validate it.
	 */
	static final String SCHEMAS = "002_fenmevan/src/test/resources/xmlsearch";

	private String jsdl() throws Exception {
		return new String(Files.readAllBytes(Paths.get(SCHEMAS, "search.jsdl")));
	}

	@After
	public void resetSchemas() {
		XMLSearchContextFactory.setPathToSchemas(null);
	}

	@Test
	public void searchesJsdlValidatedAgainstItsSchema() throws Exception {
		XMLSearchContextFactory.setPathToSchemas(SCHEMAS);
		XMLSearchEngine xse = XMLSearchContextFactory.getInstance(jsdl(), SchemaType.JSDLSchema);
		// The schema's default fills in exclusiveBound, so the bound carries its text as "value".
		Hashtable bound = (Hashtable) xse.get("IndividualCPUCount//UpperBoundedRange").get(0);
		assertEquals("false", bound.get("exclusiveBound"));
		assertEquals("8", bound.get("value"));
		assertEquals(Arrays.asList("2", "4"), xse.get("JobDefinition//Resources//Exact"));
	}

	@Test
	public void parsesOnlyWithoutSchemaFile() throws Exception {
		XMLSearchContextFactory.setPathToSchemas(SCHEMAS);
		// NullSchema skips validation, so no default is filled in and the bound comes back as the
		// plain text "8".
		assertEquals(Arrays.asList("8"), XMLSearchContextFactory.getInstance(jsdl(),
				SchemaType.NullSchema).get("UpperBoundedRange"));
		// This directory lacks the JSDL schema file, so asking for JSDLSchema only parses and
		// gives the same result as NullSchema.
		XMLSearchContextFactory.setPathToSchemas("002_fenmevan/src/test/resources/parsers");
		Hashtable<String,Object> table = XMLSearchContextFactory.getXMLObjectFromString(jsdl(),
				SchemaType.JSDLSchema);
		// getXMLObjectFromString returns the raw table, which is wrapped in an engine by hand
		// here.
		assertEquals(Arrays.asList("8"), new XMLSearchEngine(table).get("UpperBoundedRange"));
	}

	@Test(expected = SAXException.class)
	public void malformedDocumentFails() throws Exception {
		// The root element is never closed, so parsing fails with SAXException even without
		// validation.
		XMLSearchContextFactory.getInstance("<JobDefinition>", SchemaType.NullSchema);
	}
}
