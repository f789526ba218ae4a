/*
 * Checks that SimpleTokenHandler returns null for any line that is not six closed brackets from
 * its start with a full date and time. Also checks that Utils writes a calendar as day-month-year
 * hour:minute:second without padding and parses that text back.
 */
package eu.fenmevan.xosd.utilities.logger.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.GregorianCalendar;

import org.junit.Test;

public class SimpleTokenHandlerTest {

	private final SimpleTokenHandler handler = new SimpleTokenHandler();

	@Test
	public void linesThatAreNotSixClosedBracketsGiveNoToken() {
		// Text before the first bracket rejects the line.
		assertNull(handler.handle("prefix [1-1-2008 1:2:3] [a] [b] [c] [d] [e]"));
		assertNull(handler.handle("[1-1-2008 1:2:3] [a] [b] [c] [d]"));
		assertNull(handler.handle("[1-1-2008 1:2:3] [a] [b] [c] [d] [e"));
		// The first bracket must also hold a time of day.
		assertNull(handler.handle("[1-1-2008] [a] [b] [c] [d] [e]"));
	}

	@Test
	public void timeTextRoundTripsThroughUtils() {
		GregorianCalendar t = new GregorianCalendar(2008, 0, 2, 9, 5, 3);
		// Month 0 in the constructor prints as 1, and no field is zero-padded.
		assertEquals("2-1-2008 9:5:3", Utils.convertToString(t));
		assertEquals(t, Utils.convertFromString(Utils.convertToString(t)));
	}
}
