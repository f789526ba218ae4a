/*
 * Storage contract keyed by job id and pid. It gives a table of current values, per-metric buffers
 * keyed by user, and removal by job or process.
 */
package eu.fenmevan.xosd.utilities.metrics;

import java.util.Hashtable;

public interface IMetricsDataHT {
	public Hashtable<String, String> getData(String jobId, Integer pid);
	public Hashtable<String, Hashtable<String, BufferedData>> getBufferedData(String jobId, Integer pid);
	public void removeAll(String jobId);
	public void removeAll(String jobId, Integer pid);
	public void removeBufferedAll(String jobId);
}
