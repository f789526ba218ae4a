/*
 * Checks chains of token filters. A ContainsFilter passes tokens whose named field holds a
 * substring. A TimeMachine holds tokens until a mark and then releases them sorted by time.
 * Filters are linked by name through ITokenFilterManager.connect or directly through
 * filters().register. A filter with downstream filters keeps nothing itself, while the last stage
 * keeps what it receives.
 */
package eu.fenmevan.xosd.utilities.logger.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import eu.fenmevan.xosd.utilities.logger.handlers.SimpleTokenHandler;
import eu.fenmevan.xosd.utilities.logger.tokens.IToken;

import org.junit.Test;

public class FilterPipelineTest {

	private static IToken token(String time, String action) {
		// Only the time and action vary; the type field is always t and the line always has the
		// six brackets the handler needs.
		return new SimpleTokenHandler().handle("[26-11-2007 " + time + "] [a] [b] [" + action + "] [t] [m]");
	}

	@Test
	public void containsFilterFeedsATimeMachineThatSortsOnTheMark() {
		ITokenFilterManager manager = new ITokenFilterManager();
		TimeMachine sorted = new TimeMachine();
		manager.add("send", new ContainsFilter("action", "send"));
		manager.add("sorted", sorted);
		// After this, send forwards matching tokens to sorted instead of keeping them.
		manager.connect("send", "sorted");

		ITokenFilter send = manager.get("send");
		send.add(token("12:00:20", "send_msg"));
		send.add(token("12:00:10", "recv_msg"));
		send.add(token("12:00:15", "send_msg"));
		// Nothing reaches the end of the chain before filtering is started.
		assertNull(sorted.topToken());

		// Filtering from send marks the subtree; the recv_msg token fails the filter, so two
		// tokens remain.
		manager.startFilteringForSubtree("send");

		// the last stage keeps what it holds after the mark
		assertEquals(2, sorted.numTokens());
		// topToken removes and returns the earliest token, so 12:00:15 comes out before 12:00:20
		// even though it was added after it.
		assertEquals("26-11-2007 12:00:15", time(sorted.topToken()));
		assertEquals("26-11-2007 12:00:20", time(sorted.topToken()));
	}

	@Test
	public void aTimeMachineInTheMiddleForwardsInTimeOrderOnTheMark() {
		TimeMachine sorter = new TimeMachine();
		ContainsFilter all = new ContainsFilter("type", "t");
		// all matches every token built by token(), whose type is always t.
		sorter.filters().register(all);

		sorter.add(token("12:00:30", "x"));
		sorter.add(token("12:00:05", "x"));
		// Until it is marked, the time machine forwards nothing.
		assertEquals(0, all.numTokens());

		// The mark sends every held token downstream in time order and leaves the sorter empty.
		sorter.markLastToken();
		assertEquals(0, sorter.numTokens());
		assertEquals("26-11-2007 12:00:05", time(all.topToken()));
		assertEquals("26-11-2007 12:00:30", time(all.topToken()));
	}

	@Test
	public void aFilterWithDownstreamFiltersKeepsNothingAndYieldsNothing() {
		ContainsFilter first = new ContainsFilter("action", "msg");
		ContainsFilter last = new ContainsFilter("action", "send");
		first.filters().register(last);
		// Registering the same filter twice still delivers each token to it only once, as the
		// count of 1 below shows.
		first.filters().register(last);

		first.add(token("12:00:00", "send_msg"));
		first.add(token("12:00:01", "recv_msg"));
		first.add(token("12:00:02", "connect"));

		// first forwarded the two tokens containing msg and kept neither; last kept only send_msg.
		assertEquals(0, first.numTokens());
		assertNull(first.topToken());
		assertEquals(1, last.numTokens());
	}

	private static String time(IToken t) {
		// toString begins with the bracketed time; characters 1 to 19 are the time text without
		// the opening bracket.
		return t.toString().substring(1, 20);
	}
}
