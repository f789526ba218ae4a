/*
 * Smoke test that points schema lookup at the test schemas, then runs extractReservations on a
 * JSDL file with a null node address; it fails only if an exception is thrown.
 */
package eu.fenmevan.xosd.utilities;

import eu.fenmevan.xosd.utilities.xmlextractor.XMLSearchContextFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Test;

public class ReservationUtilTest {

	@Test
	public void test() throws Exception {
		XMLSearchContextFactory.setPathToSchemas("002_fenmevan/src/test/resources/Schemas");
		String jsdl = readFromFile("002_fenmevan/src/test/resources/files/isolation2.jsdl");
		ReservationUtil.extractReservations(jsdl, null, "owner", "fullname");
	}

	/**
	 * Buffer sized from the file length, filled by one read call and decoded with the platform
	 * default charset.
	 */
	private String readFromFile(String path) throws IOException {
		byte[] buffer = new byte[(int) new File(path).length()];
		BufferedInputStream inputStream = new BufferedInputStream(
				new FileInputStream(path));
		inputStream.read(buffer);
		return new String(buffer);
	}
}
