/*
 * Checks that MEWrapper turns a metric event into content and back, keeping name, type and value.
 * generateME is expected to give null for no content, an empty string, an unknown type word or too
 * few fields.
 */
package eu.fenmevan.xosd.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import eu.fenmevan.xosd.utilities.metrics.EventType;
import eu.fenmevan.xosd.utilities.metrics.MetricEvent;

import org.junit.Test;

public class MEWrapperTest {

	@Test
	public void aMetricEventComesBackFromItsWrapper() {
		MEWrapper out = new MEWrapper();
		out.fillContent(new MetricEvent("cpu", EventType.GREATER_THAN, "90"));

		MetricEvent me = new MEWrapper(out.getContent()).generateME();

		assertEquals("cpu", me.getMetricName());
		assertEquals(EventType.GREATER_THAN, me.getType());
		assertEquals("90", me.getValue());
	}

	@Test
	public void emptyOrUnreadableContentGivesNoEvent() {
		assertNull(new MEWrapper().generateME());
		assertNull(new MEWrapper("").generateME());
		// LOUDER names no EventType, and generateME returns null instead of throwing.
		assertNull(new MEWrapper("cpu;LOUDER;1").generateME());
		assertNull(new MEWrapper("cpu").generateME());
	}
}
