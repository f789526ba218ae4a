/*
 * Smoke test that reads a JSDL job and an XACML policy from paths relative to the working
 * directory and passes them to IsolationConstraintsHelper; it fails only if an exception is
 * thrown.
 */
package eu.fenmevan.xosd.utilities;

import eu.fenmevan.xosd.utilities.reservationmanager.IsolationConstraintsHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Test;

public class IsolationConstraintsTest {

	@Test
	public void test() throws Exception {
		String jsdl = readFromFile("002_fenmevan/src/test/resources/files/isolation.jsdl");
		String xacml = readFromFile("002_fenmevan/src/test/resources/files/policy.xacml");
		IsolationConstraintsHelper.getIsolationConstraints(jsdl, xacml);
	}

	/**
	 * Sizes the buffer from the file length, reads once and decodes with the platform default
	 * charset.
	 */
	private String readFromFile(String path) throws IOException {
		byte[] buffer = new byte[(int) new File(path).length()];
		BufferedInputStream inputStream = new BufferedInputStream(
				new FileInputStream(path));
		inputStream.read(buffer);
		return new String(buffer);
	}
}
