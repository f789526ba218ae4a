/*
 * Holds per-job, per-pid tables in two separate trees, one for plain string data and one for
 * buffered data keyed by metric and then by user name. The getters create missing job and pid
 * levels on demand, so they never return null. Removing plain data leaves buffered data untouched;
 * buffered data has its own removeBufferedAll.
 */
package eu.fenmevan.xosd.utilities.metrics;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Set;

public class ProcMetricsDataHT implements IMetricsDataHT {

	@SuppressWarnings("unchecked")
	private Hashtable<String, Hashtable> jobLevelData = new Hashtable<String, Hashtable>();

	@SuppressWarnings("unchecked")
	private Hashtable<String, Hashtable> jobLevelBufferedData = new Hashtable<String, Hashtable>();
	
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable<String, String> getData(String jobId, Integer pid) {
		// A null jobId or pid makes Hashtable throw NullPointerException.
		Hashtable<Integer, Hashtable> job = jobLevelData.get(jobId);
		if (job == null) {
			job = new Hashtable<Integer, Hashtable>();
			jobLevelData.put(jobId, job);
		}

		Hashtable<String, String> proc = (Hashtable<String, String>) job.get(pid);
		if (proc == null) {
			proc = new Hashtable<String, String>();
			job.put(pid, proc);
		}

		return proc;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public Hashtable<String, Hashtable<String, BufferedData>> getBufferedData(String jobId, Integer pid) {
		Hashtable<Integer, Hashtable> job = jobLevelBufferedData.get(jobId);
		if (job == null) {
			job = new Hashtable<Integer, Hashtable>();
			jobLevelBufferedData.put(jobId, job);
		}

		Hashtable<String, Hashtable<String, BufferedData>> proc = 
			(Hashtable<String, Hashtable<String, BufferedData>>) job.get(pid);
		if (proc == null) {
			proc = new Hashtable<String, Hashtable<String, BufferedData>>();
			job.put(pid, proc);
		}

		return proc;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void removeAll(String jobId)
	{
		jobLevelData.remove(jobId);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void removeAll(String jobId, Integer pid)
	{
		Hashtable job = jobLevelData.get(jobId);
		if (job != null) {
			job.remove(pid);
		}
	}
	
	@Override
	public void removeBufferedAll(String jobId) {
		jobLevelBufferedData.remove(jobId);		
	}
	
	@SuppressWarnings("unchecked")
	public Set<Integer> getBufferedPids(String jobId)
	{
		Hashtable<Integer, Hashtable> job = jobLevelBufferedData.get(jobId);
		if(job != null){
			// Returns the live key set, so it reflects later changes, and removing from it removes
			// those pids' buffers; an unknown job gives an immutable empty set.
			return job.keySet();
		}
			
		return Collections.emptySet();
	}
	
}
