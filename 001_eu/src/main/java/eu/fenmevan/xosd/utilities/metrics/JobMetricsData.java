package eu.fenmevan.xosd.utilities.metrics;

public class JobMetricsData extends MetricsData{

	/**
	 * Creates a new MetricsData structure backed by job-level storage.
	 */
	public JobMetricsData() {
		// Job-level storage ignores pid, so every pid of a job shares one value table.
		super(new JobMetricsDataHT());
	}

}
