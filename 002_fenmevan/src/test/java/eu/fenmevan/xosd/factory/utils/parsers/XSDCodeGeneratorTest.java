/*
 * Runs XSDCodeGenerator on the tables XSDParser builds from job.xsd and reads back the Java source
 * it writes. Enums go to out.java and type-name classes go to out1.java in the working directory.
 */
package eu.fenmevan.xosd.factory.utils.parsers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Test;

public class XSDCodeGeneratorTest {

	/** The generator writes these into the working directory. */
	private final File enums = new File("out.java");
	private final File types = new File("out1.java");

	/**
	 * Deleting the files after each test keeps an old out.java from making
	 * schemaWithoutPrefixWritesNothing fail.
	 */
	@After
	public void removeOutput() {
		enums.delete();
		types.delete();
	}

	@Test
	public void generatesEnumsAndTypeNames() throws Exception {
		Hashtable<String,Object> xsd = new XSDParser().loadXSDSchema(XMLValidatorAndParserTest.XSD);
		XSDCodeGenerator generator = new XSDCodeGenerator();
		generator.generateEnums(xsd);
		generator.generateTypeNames(xsd);

		String enumCode = new String(Files.readAllBytes(enums.toPath()));
		// The type name CPU-Type becomes CPU_Type. The value "x86-64" becomes the constant X86_64
		// and keeps its original text as its argument.
		assertTrue(enumCode, enumCode.startsWith("public enum CPU_Type { \n\tX86(\"x86\"),\n\tX86_64(\"x86-64\");\n"));
		assertTrue(enumCode, enumCode.contains("public static CPU_Type fromValue(String v) {"));

		String typeCode = new String(Files.readAllBytes(types.toPath()));
		assertTrue(typeCode, typeCode.contains("public final class JobType { \n"));
		assertTrue(typeCode, typeCode.contains("public static final String Memory = \"Memory\" ;"));
		assertTrue(typeCode, typeCode.contains("public static final String id = \"id\" ;"));
		// A simpleContent type lists only its attributes, so unit is the first constant of
		// SizeType.
		assertTrue(typeCode, typeCode.contains("public final class SizeType { \n\t public static final String unit = \"unit\" ;"));
	}

	/**
	 * The tables have the shape of XSDParser's output, but the keys have no "xs:" prefix.
	 */
	@Test
	public void schemaWithoutPrefixWritesNothing() {
		Hashtable<String,Object> enumeration = new Hashtable<String,Object>();
		enumeration.put("value", "a");
		Hashtable<String,Object> simpleType = new Hashtable<String,Object>();
		simpleType.put("name", "T");
		simpleType.put("enumeration", enumeration);
		Hashtable<String,Object> schema = new Hashtable<String,Object>();
		schema.put("xmlns", "http://www.w3.org/2001/XMLSchema");
		schema.put("simpleType", simpleType);
		Hashtable<String,Object> xsd = new Hashtable<String,Object>();
		xsd.put("schema", schema);

		new XSDCodeGenerator().generateEnums(xsd);
		// Without prefixed keys the generator does not even create out.java.
		assertFalse(enums.exists());
	}
}
