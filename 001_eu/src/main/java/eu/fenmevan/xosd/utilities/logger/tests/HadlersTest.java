/*
 * Parses one sample log line with SimpleTokenHandler and prints a message only on failure.
 */
package eu.fenmevan.xosd.utilities.logger.tests;

import eu.fenmevan.xosd.utilities.logger.handlers.SimpleTokenHandler;

public class HadlersTest {

	public static void main (String [] args) {
		SimpleTokenHandler sth = new SimpleTokenHandler();
		String s = "[26-11-2007 12:13:14] [192.168.0.1] [http://some.bork.com/site]";
		// Joined, the string holds six '[' characters, so the tokenizer yields the six fields the
		// handler requires.
		s+= "[send_msg] [wait] [Message in the bottle!]";

		Object o = sth.handle(s);
		if (o == null) System.out.println("error parsing string");
	}

}
