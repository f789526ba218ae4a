/*
 * Manual check that registers two StaticFileReader objects on a Collector under keys "1" and "2",
 * starts both, and prints lines while hasLines reports more.
 */
package eu.fenmevan.xosd.utilities.logger.tests;

import eu.fenmevan.xosd.utilities.logger.collector.Collector;
import eu.fenmevan.xosd.utilities.logger.collector.StaticFileReader;

public class CollectorTest {

	private static void simpleTest() {
		Collector c = new Collector();
		StaticFileReader fr = new StaticFileReader("CollectorTest.java");
		StaticFileReader fr1 = new StaticFileReader("Collector.java");

		c.addReader("1", fr);
		c.addReader("2", fr1);

		c.startReader("2");
		c.startReader("1");
		while (c.hasLines()) {
			System.out.println(c.nextLine());
		}
	}

	public static void main (String [] argv) {
		simpleTest();
	}

}
