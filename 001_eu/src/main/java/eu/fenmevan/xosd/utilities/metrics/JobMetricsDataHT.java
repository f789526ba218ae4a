/*
 * Provides job-level storage for MetricsData. Values and buffers are keyed by job id only and
 * every pid argument is ignored, so one table serves the whole job. getData and getBufferedData
 * create the inner table on first access and return the live table, so callers' writes go straight
 * into storage.
 */
package eu.fenmevan.xosd.utilities.metrics;

import java.util.Hashtable;

import org.apache.log4j.Logger;

public class JobMetricsDataHT implements IMetricsDataHT{


	/**
	 * Job metrics data storage
	 *
	 */
	public Hashtable<String, Hashtable<String, String>> jobLevelData = new Hashtable<>();
	private Hashtable<String, Hashtable<String, Hashtable<String, BufferedData>>> jobLevelBufferedData = new Hashtable<>();
	protected static final Logger logger = Logger.getLogger( JobMetricsDataHT.class );

	public JobMetricsDataHT(){

	}

	@Override
	public Hashtable<String, String> getData(String jobId, Integer pid) {
		Hashtable<String,String> job = jobLevelData.get(jobId);
		// A lookup for an unknown job therefore leaves an empty entry behind until removeAll
		// clears it.
		if(job == null){
			job = new Hashtable<String, String>();
			jobLevelData.put(jobId, job);
		}
		return job;
	}

	@Override
	public Hashtable<String, Hashtable<String, BufferedData>> getBufferedData(
			String jobId, Integer pid) {
		Hashtable<String,Hashtable<String,BufferedData>> job = jobLevelBufferedData.get(jobId);
		if(job == null){
			job = new Hashtable<String, Hashtable<String,BufferedData>>();
			jobLevelBufferedData.put(jobId, job);
		}
		return job;
	}

	@Override
	public void removeAll(String jobId) {
		// Clears only the current values. Buffers stay until removeBufferedAll is called for the
		// same job.
		jobLevelData.remove(jobId);		
	}

	@Override
	public void removeAll(String jobId, Integer pid) {
		//no removal. Each job-level metric is unique; pid is not used at all		
	}

	@Override
	public void removeBufferedAll(String jobId) {
		jobLevelBufferedData.remove(jobId);		
	}

}
