/*
 * Stores process-level metrics in a ProcMetricsDataHT, so each job's data is split per pid, and
 * lets a child process take on the buffering layout of its parent.
 */
package eu.fenmevan.xosd.utilities.metrics;

import java.util.Hashtable;
import java.util.Set;

public class ProcMetricsData extends MetricsData {

	public ProcMetricsData()
	{
		super(new ProcMetricsDataHT());
	}
	
	public void inheritBuffering(String jobId, Integer ppid, Integer pid)
	{
		Hashtable<String,Hashtable<String, BufferedData>> parentBuffers = htm.getBufferedData(jobId, ppid);
		Hashtable<String,Hashtable<String, BufferedData>> childBuffers  = htm.getBufferedData(jobId, pid);
		for(String metricName : parentBuffers.keySet())
		{
			Hashtable<String,BufferedData> parentBuffer = parentBuffers.get(metricName);
			Hashtable<String,BufferedData> childBuffer = new Hashtable<String,BufferedData>();
			for(String userName : parentBuffer.keySet())
			{
				BufferedData pbd = parentBuffer.get(userName);
				// The child gets a new buffer built from the parent's length, not the parent's
				// object; any existing child entry for the same metric is replaced.
				BufferedData cbd = new BufferedData(pbd.getLength());
				childBuffer.put(userName, cbd);
			}
			childBuffers.put(metricName, childBuffer);
		}
	}
	
	public Set<Integer> getBufferedPids(String jobId)
	{
		return ((ProcMetricsDataHT)htm).getBufferedPids(jobId);
	}
	
}
