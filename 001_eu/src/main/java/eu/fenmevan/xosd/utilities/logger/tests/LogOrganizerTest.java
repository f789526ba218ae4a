/*
 * Feeds a file through a LogOrganizer whose only handler is EchoHandler, waits for tokens to
 * appear, prints the count, then finishes.
 */
package eu.fenmevan.xosd.utilities.logger.tests;

import eu.fenmevan.xosd.utilities.logger.LogOrganizer;
import eu.fenmevan.xosd.utilities.logger.collector.StaticFileReader;
import eu.fenmevan.xosd.utilities.logger.handlers.EchoHandler;
import eu.fenmevan.xosd.utilities.logger.handlers.ITokenHandler;

public class LogOrganizerTest {

	public static void main (String [] args) {
		LogOrganizer logo = new LogOrganizer();

		ITokenHandler sth = new EchoHandler();
		logo.getHandlers().add(sth);

		StaticFileReader fr = new StaticFileReader("LogOrganizerTest.java");

		logo.getCollector().addReader("simple", fr);
		logo.getCollector().startReader("simple");

		// Busy-waits with no timeout; because EchoHandler accepts every line, the first line
		// collected ends the wait.
		while (logo.numStoredTokens() == 0) {}

		System.out.println(" Count: " + logo.numStoredTokens());

		logo.finish();
	}
}
