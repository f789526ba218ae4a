/*
 * Tests path lookups on parsed XML. A key alone matches at any depth, and keys joined by // match
 * descendants. A miss gives an empty list, and getXPath searches inside a result returned earlier.
 * Schema maps keep their xs: prefixes in the keys.
 */
package eu.fenmevan.xosd.factory.utils.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Test;

public class XMLSearchEngineTest {

	@Test
	public void stepsFindKeysAtAnyDepth() throws Exception {
		XMLSearchEngine xse = new XMLSearchEngine(new XMLValidatorAndParser().loadSchema(
				XMLValidatorAndParserTest.XML, null));
		assertEquals(Arrays.asList("x86", "x86-64"), xse.get("CPU"));
		assertEquals(Arrays.asList("GB"), xse.get("Job//Memory//unit"));
		assertTrue(xse.get("Name//CPU").isEmpty());
		assertTrue(xse.get("Disk").isEmpty());
		// An element with children comes back as a Hashtable that getXPath can search further.
		Hashtable<String,Object> memory = (Hashtable<String,Object>) xse.get("Memory").get(0);
		assertEquals(Arrays.asList("2"), xse.getXPath("value", memory));
	}

	@Test
	public void findsPrefixedKeysOfSchemas() throws Exception {
		XMLSearchEngine xse = new XMLSearchEngine(new XSDParser().loadXSDSchema(
				XMLValidatorAndParserTest.XSD));
		// Job at the top level and Name, CPU, Memory inside JobType.
		assertEquals(4, xse.get("xs:element").size());
		assertEquals(2, xse.get("xs:simpleType//xs:enumeration").size());
	}
}
