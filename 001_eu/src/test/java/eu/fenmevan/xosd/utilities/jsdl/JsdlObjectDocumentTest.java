/*
 * Checks how JsdlObject turns calls that add a job name, executable, arguments, output, resources
 * and data staging into JSDL job-definition XML text. The first test fixes the whole text,
 * including element order, tab indentation per level and the two namespaces. The second shows that
 * a double slash in a resource path nests one resource inside another. It also shows that values
 * can only be attached to paths that were added first, and that staging with only null fields is
 * left out.
 */
package eu.fenmevan.xosd.utilities.jsdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JsdlObjectDocumentTest {

	@Test
	public void buildsAJobDefinitionDocument() {
		// The first and third strings become JobName and Executable; the second string has no
		// element of its own in the expected text.
		JsdlObject jsdl = new JsdlObject("job1", "echo", "/bin/echo");
		jsdl.addArgument("hello");
		// A null input adds no Input element, so only Output appears below.
		jsdl.addAppInputOutput(null, "out.txt");
		// The resource is added before its exact value, since values go only on paths that exist.
		jsdl.addResource("TotalCPUCount");
		// The value 4 is printed as 4.0, so values are held as doubles; the null third argument
		// adds no attribute to Exact.
		jsdl.addResourceExactValue("TotalCPUCount", 4, null);
		// File name, creation flag and delete flag each get an element; the null fourth argument
		// adds nothing to the output.
		jsdl.addDataStaging("out.txt", "overwrite", "true", null);

		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<JobDefinition xmlns=\"http://schemas.ggf.org/jsdl/2005/11/jsdl\">\n"
				+ "<JobDescription>\n"
				+ "\t<JobIdentification>\n"
				+ "\t\t<JobName>job1</JobName>\n"
				+ "\t</JobIdentification>\n"
				+ "\t<Application>\n"
				+ "\t\t<POSIXApplication xmlns=\"http://schemas.ggf.org/jsdl/2005/11/jsdl-posix\">\n"
				+ "\t\t\t<Executable>/bin/echo</Executable>\n"
				+ "\t\t\t<Argument>hello</Argument>\n"
				+ "\t\t\t<Output>out.txt</Output>\n"
				+ "\t\t</POSIXApplication>\n"
				+ "\t</Application>\n"
				+ "\t<Resources>\n"
				+ "\t\t<TotalCPUCount>\n"
				+ "\t\t\t<Exact>4.0</Exact>\n"
				+ "\t\t</TotalCPUCount>\n"
				+ "\t</Resources>\n"
				+ "\t<DataStaging>\n"
				+ "\t\t<FileName>out.txt</FileName>\n"
				+ "\t\t<CreationFlag>overwrite</CreationFlag>\n"
				+ "\t\t<DeleteOnTermination>true</DeleteOnTermination>\n"
				+ "\t</DataStaging>\n"
				+ "</JobDescription>\n</JobDefinition>\n", jsdl.toString());
	}

	@Test
	public void nestedResourcesTakeRangesOnlyWhereThePathExists() {
		JsdlObject jsdl = new JsdlObject("job", "app", "/bin/app");
		// The double slash makes DiskSpace a child of FileSystem, printed as nested elements.
		jsdl.addResource("FileSystem//DiskSpace");
		// The true flag marks the lower bound exclusive, shown as exclusiveBound="true".
		jsdl.addResourceLowerRange("FileSystem//DiskSpace", 10, true);
		// Each bound has its own flag: the lower bound with false gets no attribute, and the upper
		// bound with true is exclusive.
		jsdl.addResourceRange("FileSystem//DiskSpace", 1, false, 5, true);
		// Neither this path nor the one below was added, so nothing is stored and their counts
		// read -1.
		jsdl.addResourceUpperRange("FileSystem//Missing", 3);
		jsdl.addResourceExactValue("Nowhere", 1, "0.1");
		// With every field null, no DataStaging element is written, as the assertion at the end
		// checks.
		jsdl.addDataStaging(null, null, null, null);

		assertEquals(1, jsdl.getResourceLowerRangeCount("FileSystem//DiskSpace"));
		assertEquals(1, jsdl.getResourceRangeCount("FileSystem//DiskSpace"));
		// 0 means the path exists but holds no upper ranges, unlike -1 for a path that does not
		// exist.
		assertEquals(0, jsdl.getResourceUpperRangeCount("FileSystem//DiskSpace"));
		assertEquals(-1, jsdl.getResourceExactsCount("Nowhere"));
		assertEquals(-1, jsdl.getResourceUpperRangeCount("FileSystem//Missing"));

		String s = jsdl.toString();
		assertTrue(s.contains("\t<FileSystem>\n\t\t\t<DiskSpace>\n"
				+ "\t\t\t\t<LowerBoundedRange exclusiveBound=\"true\">10.0</LowerBoundedRange>\n"
				+ "\t\t\t\t<Range>\n"
				+ "\t\t\t\t\t<LowerBound>1.0</LowerBound>\n"
				+ "\t\t\t\t\t<UpperBound exclusiveBound=\"true\">5.0</UpperBound>\n"
				+ "\t\t\t\t</Range>\n"));
		assertTrue(!s.contains("DataStaging"));

		// A new path under an existing resource is added.
		jsdl.addResource("FileSystem//MountPoint", "/scratch");
		// The new child exists, so its count is 0 rather than -1, and its text value is printed on
		// its own line inside the element.
		assertEquals(0, jsdl.getResourceRangeCount("FileSystem//MountPoint"));
		assertTrue(jsdl.toString().contains("<MountPoint>\n\t\t\t\t/scratch\n"));
	}
}
