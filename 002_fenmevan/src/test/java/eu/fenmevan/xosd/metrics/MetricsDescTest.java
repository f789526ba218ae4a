/*
 * Tests that a MetricsDesc written by toString parses back to the same fields and the same text.
 * It also covers the rules checkValidity applies, and expects unknown enum words to read as null
 * and XML that is not well formed to raise DataFormatException.
 */
package eu.fenmevan.xosd.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.zip.DataFormatException;

import org.junit.Test;

public class MetricsDescTest {

	@Test
	public void aDescriptionSurvivesItsOwnXml() throws Exception {
		MetricsDesc desc = new MetricsDesc("cpu", MetricType.double_t, "cpu load",
				MetricScope.jobUnit, true, MetricBufSize.long_s);

		MetricsDesc back = MetricsDesc.parse(desc.toString());

		assertEquals("cpu", back.getName());
		assertEquals("cpu load", back.getDescription());
		assertEquals(MetricType.double_t, back.getType());
		assertEquals(MetricScope.jobUnit, back.getScope());
		assertTrue(back.isBufferable());
		assertEquals(MetricBufSize.long_s, back.getBufsize());
		// The six-argument constructor builds a description that checkValidity(false) is expected
		// to accept.
		assertTrue(back.checkValidity(false));
		assertEquals(desc.toString(), back.toString());

		MetricsDesc plain = new MetricsDesc("mem", MetricType.int_t, "memory", MetricScope.process, false, null);
		MetricsDesc plainBack = MetricsDesc.parse(plain.toString());
		// Without buffering, the size stays null through the round trip.
		assertNull(plainBack.getBufsize());
		assertTrue(plainBack.checkValidity(false));
	}

	@Test
	public void validityNeedsTypeAValidScopeTheRightSystemFlagAndASizeExactlyWhenBuffered() {
		assertTrue(new MetricsDesc("m", MetricType.int_t, "d", MetricScope.process, false, null).checkValidity(false));
		// The seventh argument is a flag that checkValidity's argument has to match; the last case
		// below shows a mismatch failing.
		assertTrue(new MetricsDesc("m", MetricType.int_t, "d", MetricScope.job, true, MetricBufSize.short_s, true).checkValidity(true));

		// execMng is a scope this check rejects, unlike process and job.
		assertFalse(new MetricsDesc("m", MetricType.int_t, "d", MetricScope.execMng, false, null).checkValidity(false));
		assertFalse(new MetricsDesc("m", null, "d", MetricScope.job, false, null).checkValidity(false));
		// A buffered description needs a size, and an unbuffered one must have none.
		assertFalse(new MetricsDesc("m", MetricType.int_t, "d", MetricScope.job, true, null).checkValidity(false));
		assertFalse(new MetricsDesc("m", MetricType.int_t, "d", MetricScope.job, false, MetricBufSize.short_s).checkValidity(false));
		assertFalse(new MetricsDesc("m", MetricType.int_t, "d", MetricScope.job, false, null).checkValidity(true));
	}

	@Test
	public void unknownWordsParseToNullAndBrokenXmlIsADataFormatException() throws Exception {
		MetricsDesc odd = MetricsDesc.parse("<metricsDesc><name>m</name><description>d</description>"
				+ "<type>float</type><scope>Planet</scope><buffering>true</buffering>"
				+ "<bufferingSize>HUGE</bufferingSize></metricsDesc>");
		// float, Planet and HUGE match no enum constant, so each field reads as null instead of
		// failing the parse.
		assertNull(odd.getType());
		assertNull(odd.getScope());
		assertNull(odd.getBufsize());
		assertFalse(odd.checkValidity(false));

		try {
			// The root element is never closed, so the parse is expected to fail with
			// DataFormatException.
			MetricsDesc.parse("<metricsDesc><name>m</name>");
			fail("not well-formed");
		} catch (DataFormatException e) {
			// expected
		}
	}
}
