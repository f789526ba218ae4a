/*
 * Checks how MetricsInfo builds the XML report for one resource, named by the address and port it
 * is given, from plain and per-process metrics. Also checks how MetricValue formats and validates
 * values by metric type. Time values are hundredths of a second written as
 * minutes:seconds.hundredths. For example, 12345 is 123.45 s, which prints as 02:03.45, and 600000
 * is 6000 s, which prints as 100:00.00.
 */
package eu.fenmevan.xosd.utilities.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.xosd.metrics.MetricType;

import java.net.InetAddress;
import java.util.ArrayList;

import org.junit.Test;

public class MetricsInfoTest {

	private static MetricsInfo info() throws Exception {
		// The address and port become the resourceId attribute, written as address:port.
		return new MetricsInfo("resource", new CommunicationAddress(InetAddress.getByName("127.0.0.1"), 4000));
	}

	@Test
	public void aResourceReportHoldsPlainMetricsThenPerProcessMetrics() throws Exception {
		MetricsInfo info = info();
		// A metric with a pid goes inside a procInfo element, which is written after all plain
		// metrics even though it was added first.
		info.addMetric(12, "cpu_time", "time", MetricValue.parse("12345", MetricType.time_t), 2000L);
		info.addMetric("load", "double", MetricValue.parse("0.5", MetricType.double_t), 1000L);

		assertEquals("<resource resourceId=\"127.0.0.1:4000\">"
				+ "<metric><name>load</name><type>double</type><value timestamp=\"1000\">0.5</value></metric>"
				+ "<procInfo pid=\"12\"><metric><name>cpu_time</name><type>time</type>"
				+ "<value timestamp=\"2000\">02:03.45</value></metric></procInfo>"
				+ "</resource>", info.toString());
	}

	@Test
	public void bufferedValuesShareOneMetricAndTheFirstAddOfANameWins() throws Exception {
		MetricsInfo info = info();
		ArrayList<TimedValue> values = new ArrayList<TimedValue>();
		// Values added to this list later still appear in the output. The later adds of mem put no
		// extra value in it, not even 3 at time 30.
		info.addMetric("mem", "int", values);
		info.addMetric("mem", "int", (String) null);
		TimedValue a = new TimedValue("1");
		a.setTime(10L);
		TimedValue b = new TimedValue("2");
		b.setTime(20L);
		values.add(a);
		values.add(b);
		info.addMetric("mem", "int", values);
		info.addMetric("mem", "int", "3", 30L);

		assertEquals("<resource resourceId=\"127.0.0.1:4000\"><metric><name>mem</name><type>int</type>"
				+ "<value timestamp=\"10\">1</value><value timestamp=\"20\">2</value></metric></resource>",
				info.toString());
	}

	@Test
	public void valuesAreFormattedAndCheckedByType() {
		// Every ampersand is escaped, so an entity that is already escaped is escaped again.
		assertEquals("a &amp;lt; b &lt; c", MetricValue.parse("a &lt; b < c", MetricType.string_t));
		assertEquals("100:00.00", MetricValue.parse("600000", MetricType.time_t));
		// Text that is not a number prints as a dash for a time.
		assertEquals("-", MetricValue.parse("soon", MetricType.time_t));
		// A null value formats as empty text.
		assertEquals("", MetricValue.parse(null, MetricType.int_t));

		assertTrue(MetricValue.checkValidity("42", MetricType.int_t));
		// An int must have no fraction, and a null is invalid even for the string type.
		assertFalse(MetricValue.checkValidity("4.2", MetricType.int_t));
		assertTrue(MetricValue.checkValidity("4.2", MetricType.double_t));
		assertFalse(MetricValue.checkValidity(null, MetricType.string_t));
	}
}
