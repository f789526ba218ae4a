/*
 * Exercises per-user buffering on a shared ProcMetricsData instance. The test enables buffering
 * for one user and sets two values. It expects that user's read to return both values in order and
 * a second read to come back empty.
 */
package eu.fenmevan.xosd.utilities.metrics;

import eu.fenmevan.xosd.metrics.MetricBufSize;
import eu.fenmevan.xosd.metrics.MetricType;
import eu.fenmevan.xosd.metrics.MetricsDesc;

import java.util.ArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MetricsDataTest {

	private static final ProcMetricsData procMetricsData = new ProcMetricsData();

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {

	}

	@After
	public void tearDown() throws Exception {
	}


	@Test
	public void bufferedProcData() throws Exception{
		MetricsDesc metricJU = new MetricsDesc("metricJU",MetricType.string_t,
				"",eu.fenmevan.xosd.metrics.MetricScope.jobUnit,true,MetricBufSize.medium_s );
		// Buffering is enabled before any value exists, so the test expects the buffer to hold
		// only the two values set next.
		procMetricsData.setBuffering("job",metricJU,true,"user");
		procMetricsData.setValue("job", "metricJU", "5");
		procMetricsData.setValue("job", "metricJU", "4");

		ArrayList<TimedValue> buffer = procMetricsData.getValue("job", "metricJU", "user");
		Assert.assertTrue(buffer.get(0).getValue().equals("5"));
		Assert.assertTrue(buffer.get(1).getValue().equals("4"));

		// The previous read drained the buffer, so with no new values the same user gets an empty
		// list rather than the last stored value.
		ArrayList<TimedValue> empty = procMetricsData.getValue("job", "metricJU", "user");
		Assert.assertTrue(empty.isEmpty());
	}

}
