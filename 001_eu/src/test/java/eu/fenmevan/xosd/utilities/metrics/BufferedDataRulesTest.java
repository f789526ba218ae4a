/*
 * Checks BufferedData, a ring buffer in which a length of n holds n minus one timed values. When
 * it is full it refuses a new value with an exception. get returns the held values oldest first
 * and empties the buffer, so adding can go on past the end of the array.
 */
package eu.fenmevan.xosd.utilities.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;

import org.junit.Test;

public class BufferedDataRulesTest {

	@Test
	public void aFullBufferRejectsTheNewValueAndKeepsTheOlderOnes() throws Exception {
		// Length 3 leaves one slot always free, so two values fill it.
		BufferedData buffer = new BufferedData(3);
		buffer.add("a", 1000L);
		buffer.add("b", 2000L);
		try {
			// The third add throws, and the two values already held stay as they were.
			buffer.add("c");
			fail("a buffer of length 3 holds only 2 values");
		} catch (Exception e) {
			assertEquals("Full buffer", e.getMessage());
		}
		// get returns the values in the order they were added and empties the buffer.
		ArrayList<TimedValue> held = buffer.get();
		assertEquals(2, held.size());
		assertEquals("a", held.get(0).getValue());
		assertEquals(1000L, held.get(0).getTime());
		assertEquals(2000L, held.get(1).getTime());

		// after draining there is room again, across the wrap of the indexes
		buffer.add("c");
		buffer.add("d");
		// The first value added after draining still comes out first.
		assertEquals("c", buffer.get().get(0).getValue());
	}

	@Test
	public void anUntimedValueIsStampedWhenAdded() throws Exception {
		long before = System.currentTimeMillis();
		BufferedData buffer = new BufferedData(2);
		buffer.add("a");
		long t = buffer.get().get(0).getTime();
		// The stamp lies between the clock readings taken before and after the add.
		assertEquals(true, t >= before && t <= System.currentTimeMillis());
	}
}
