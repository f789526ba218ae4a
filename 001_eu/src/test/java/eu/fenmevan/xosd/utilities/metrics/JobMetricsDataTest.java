/*
 * Checks how metric values are kept per job and per process. JobMetrics holds metric descriptions
 * by job, while JobMetricsData and ProcMetricsData store the latest value of each metric. For
 * users who turn buffering on, they also store a list of timed values. Reading a buffered metric
 * drains that user's list, and a user without buffering sees only the latest value.
 */
package eu.fenmevan.xosd.utilities.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eu.fenmevan.xosd.metrics.MetricBufSize;
import eu.fenmevan.xosd.metrics.MetricScope;
import eu.fenmevan.xosd.metrics.MetricType;
import eu.fenmevan.xosd.metrics.MetricsDesc;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class JobMetricsDataTest {

	@Test
	public void aJobMetricIsBufferedPerUserAndSharedByAllPidsOfTheJob() {
		JobMetrics metrics = new JobMetrics();
		metrics.addMetrics("job1", new ArrayList<MetricsDesc>(Arrays.asList(
				new MetricsDesc("cpu", MetricType.int_t, "cpu use", MetricScope.job, true, MetricBufSize.short_s))));
		MetricsDesc cpu = metrics.get("job1", "cpu");

		JobMetricsData data = new JobMetricsData();
		// The true flag turns buffering on, here for one user only.
		data.setBuffering("job1", cpu, true, "alice");
		// For a job-scope metric the pid does not separate values, so both pids write into the
		// same job buffer.
		data.setValue("job1", 7, "cpu", "10");
		data.setValue("job1", 8, "cpu", "20");

		assertEquals(Arrays.asList("10", "20"), values(data.getValue("job1", cpu, "alice")));
		// A user without buffering gets only the most recent value.
		assertEquals(Arrays.asList("20"), values(data.getValue("job1", cpu, "bob")));
		assertEquals(Arrays.asList("alice"), data.bufferedUsers("job1", "cpu"));

		// Removing the job's only metric removes the job as well.
		metrics.remove("job1", "cpu");
		assertFalse(metrics.existsJob("job1"));
	}

	/**
	 * Copies the value strings out of the timed values, keeping list order.
	 */
	static ArrayList<String> values(ArrayList<TimedValue> tvs) {
		ArrayList<String> vs = new ArrayList<String>();
		for (TimedValue tv : tvs) {
			vs.add(tv.getValue());
		}
		return vs;
	}

	@Test
	public void procMetricsKeepPidsApartAndAChildInheritsEmptyBuffersOfTheParentsLength() {
		MetricsDesc mem = new MetricsDesc("mem", MetricType.int_t, "memory", MetricScope.process, true, MetricBufSize.short_s);
		ProcMetricsData data = new ProcMetricsData();
		data.setValue("job", 1, "mem", "100");
		data.setBuffering("job", 1, mem, true, "alice");
		data.setValue("job", 1, "mem", "150");

		// The child pid 2 gets a buffer for the metric the parent buffers, but it starts empty
		// instead of copying 100 and 150.
		data.inheritBuffering("job", 1, 2);
		data.setValue("job", 2, "mem", "5");

		// the parent's buffer was seeded with the value stored when buffering began
		assertEquals(Arrays.asList("100", "150"), values(data.getValue("job", 1, mem, "alice")));
		assertEquals(Arrays.asList("5"), values(data.getValue("job", 2, mem, "alice")));
		// Both the parent and the child now count as buffered pids.
		assertTrue(data.getBufferedPids("job").containsAll(Arrays.asList(1, 2)));

		// Removing pid 2 leaves the latest value of pid 1, 150, in place.
		data.removeAll("job", 2);
		// With no data the result is an empty list, not null.
		assertTrue(data.getValue("job", 2, mem, "bob").isEmpty());
		assertEquals(Arrays.asList("150"), values(data.getValue("job", 1, mem, "bob")));
	}

	@Test
	public void disablingBufferingDropsTheBufferAndTheUserSeesThePlainValueAgain() {
		MetricsDesc cpu = new MetricsDesc("cpu", MetricType.int_t, "cpu", MetricScope.job, true, MetricBufSize.short_s);
		JobMetricsData data = new JobMetricsData();
		data.enableBuffering("job", cpu, "alice");
		data.setValue("job", cpu, "1");
		// Enabling again for the same user still leaves both 1 and 2 in the list read below.
		data.enableBuffering("job", cpu, "alice");
		data.setValue("job", cpu, "2");
		assertEquals(Arrays.asList("1", "2"), values(data.getValue("job", cpu, "alice")));
		// The read above drained the buffer, so a second read finds nothing.
		assertTrue(data.getValue("job", cpu, "alice").isEmpty());

		data.setValue("job", cpu, "3");
		// Disabling drops the user's buffer, and that user then reads the latest value, 3.
		data.disableBuffering("job", cpu, "alice");
		assertTrue(data.bufferedUsers("job", "cpu").isEmpty());
		assertEquals(Arrays.asList("3"), values(data.getValue("job", cpu, "alice")));

		// removeAll with only a job name clears every value of that job.
		data.removeAll("job");
		assertTrue(data.getValue("job", cpu, "alice").isEmpty());
	}

	@Test
	public void jobMetricsForAnUnknownJobGiveAnEmptyListOrNull() {
		JobMetrics metrics = new JobMetrics();
		// For an unknown job, getJobMetrics gives an empty list, but elements and get give null.
		assertTrue(metrics.getJobMetrics("none").isEmpty());
		assertEquals(null, metrics.elements("none"));
		assertEquals(null, metrics.get("none", "cpu"));
		assertFalse(metrics.exists("none", "cpu"));
	}
}
