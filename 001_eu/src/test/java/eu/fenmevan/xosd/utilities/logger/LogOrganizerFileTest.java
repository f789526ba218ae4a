/*
 * Writes a temporary log file with two bracketed lines around one line that cannot be parsed. It
 * then reads the file through a LogOrganizer whose collector runs a file reader and whose handler
 * turns lines into tokens, and checks the stored tokens. The test polls the stored-token count,
 * always calls finish, and the 10-second timeout ends it if the tokens never arrive.
 */
package eu.fenmevan.xosd.utilities.logger;

import static org.junit.Assert.assertEquals;

import eu.fenmevan.xosd.utilities.logger.collector.StaticFileReader;
import eu.fenmevan.xosd.utilities.logger.handlers.SimpleTokenHandler;
import eu.fenmevan.xosd.utilities.logger.tokens.IToken;

import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class LogOrganizerFileTest {

	@Test(timeout = 10000)
	public void readsTheBracketedLinesOfALogFileIntoTokens() throws Exception {
		File log = File.createTempFile("organizer", ".log");
		log.deleteOnExit();
		FileWriter w = new FileWriter(log);
		w.write("[26-11-2007 12:13:14] [10.0.0.1] [10.0.0.2] [send_msg] [wait] [first]\n");
		w.write("not a log line\n");
		w.write("[26-11-2007 12:13:15] [10.0.0.2] [10.0.0.1] [recv_msg] [done] [second]\n");
		w.close();

		LogOrganizer organizer = new LogOrganizer();
		try {
			organizer.getHandlers().add(new SimpleTokenHandler());
			organizer.getCollector().addReader("file", new StaticFileReader(log.getPath()));
			organizer.getCollector().startReader("file");
			// Lines are read apart from this thread, so the test polls every 50 ms until two
			// tokens are stored.
			while (organizer.numStoredTokens() < 2) {
				Thread.sleep(50);
			}
		} finally {
			// finish sits in a finally block so it runs even if the wait is interrupted or times
			// out.
			organizer.finish();
		}

		// the line the handler cannot read is dropped, so the second token is the third line
		IToken first = organizer.tokens.nextToken();
		IToken second = organizer.tokens.nextToken();
		assertEquals("first", first.getValue("message"));
		// The month field 11 in the line becomes Calendar.MONTH 10, because GregorianCalendar
		// counts months from zero.
		assertEquals(10, ((GregorianCalendar) first.getValue("time")).get(Calendar.MONTH));
		// The source is the second bracket of the third line.
		assertEquals("10.0.0.2", second.getValue("source"));
		assertEquals("second", second.getValue("message"));
	}
}
