/*
 * Reads a JSDL and an XACML policy from test resource files and checks getIsolationConstraints.
 * Each isolation attribute maps to a two-element array: the JSDL's requested value, then the
 * policy's limit.
 */
package eu.fenmevan.xosd.utilities.reservationmanager;

import eu.fenmevan.security.vops.xacml.utils.common.XACMLConstants.ResourceJSDLConstants;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

import org.junit.Assert;
import org.junit.Test;

public class IsolationConstraintsHelperTest {

	/**
	 * The JSDL asks for CpuSpeed, MemorySize and MaxCPULoadUsed; the policy limits CpuSpeed,
	 * MemorySize and DiskSpace and also matches on a VO, which is no isolation attribute.
	 */
	@Test
	public void pairsRequestedValuesWithPolicyLimits() throws Exception {
		// The paths are relative to the repository root, so the test only finds the files when run
		// from there.
		String jsdl = new String(Files.readAllBytes(Paths
				.get("002_fenmevan/src/test/resources/files/isolation.jsdl")));
		String xacml = new String(Files.readAllBytes(Paths
				.get("002_fenmevan/src/test/resources/files/policy.xacml")));
		HashMap<ResourceJSDLConstants, Double[]> constraints = IsolationConstraintsHelper
				.getIsolationConstraints(jsdl, xacml);

		// There is one key for each isolation attribute named in either file: two shared, one
		// policy-only and one JSDL-only. The VO match adds no key.
		Assert.assertEquals(4, constraints.size());
		Assert.assertArrayEquals(new Double[] { 1500.0, 2000.0 },
				constraints.get(ResourceJSDLConstants.JsdlResourcesResourceIsolationCPUSpeed));
		Assert.assertArrayEquals(new Double[] { 512.0, 1024.0 },
				constraints.get(ResourceJSDLConstants.JsdlResourcesResourceIsolationMemorySize));
		// DiskSpace appears only in the policy, so its requested slot is null. MaxCPULoadUsed
		// below is the reverse case, with a null limit.
		Assert.assertArrayEquals(new Double[] { null, 5000.0 },
				constraints.get(ResourceJSDLConstants.JsdlResourcesResourceIsolationDiskSpace));
		Assert.assertArrayEquals(new Double[] { 50.0, null },
				constraints.get(ResourceJSDLConstants.JsdlResourcesResourceIsolationMaxCPULoadUsed));
	}
}
