/*
 * Keeps metric descriptors per job in a two-level table that maps job id to metric name to
 * descriptor. Callers add or replace descriptors, query them, and remove them one at a time or per
 * job. A job's inner table is created on first add and dropped when its last metric is removed, so
 * existsJob turns false again. Lookups on an unknown job log an error and then return null or an
 * empty list, depending on the method.
 */
package eu.fenmevan.xosd.utilities.metrics;

import eu.fenmevan.xosd.metrics.MetricsDesc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * JobMetrics class where the metrics of a job are stored.
 */
public class JobMetrics {

	private Hashtable<String, Hashtable<String, MetricsDesc>> metrics = new Hashtable<>();
	static final Logger logger = Logger.getLogger( JobMetrics.class );

	/**
	 * Descriptors are keyed by getName, so a later descriptor with the same name replaces the
	 * earlier one. An empty list still creates the job entry, making existsJob true.
	 */
	public void addMetrics(String jobId, ArrayList<MetricsDesc> metricsList){
		Hashtable<String,MetricsDesc> jmetrics = metrics.get(jobId);
		if(jmetrics==null){
			jmetrics = new Hashtable<>();
			metrics.put(jobId, jmetrics);
		}

		for(MetricsDesc m: metricsList){
			jmetrics.put(m.getName(), m);
		}
	}

	public void updateOrAdd(String jobId, MetricsDesc metric){
		Hashtable<String,MetricsDesc> jmetrics = metrics.get(jobId);
		if(jmetrics==null){
			jmetrics = new Hashtable<>();
			metrics.put(jobId, jmetrics);
		}

		jmetrics.put(metric.getName(), metric);

	}

	public boolean exists(String jobId, String name){
		Hashtable<String,MetricsDesc> jmetrics = metrics.get(jobId);
		return (jmetrics != null)?jmetrics.containsKey(name):false;
	}

	public boolean existsJob(String jobId){
		return (metrics.get(jobId) != null);
	}

	public MetricsDesc get(String jobId, String name){
		Hashtable<String,MetricsDesc> jmetrics = metrics.get(jobId);
		if(jmetrics == null){
			logger.error("getJobMetrics method for non-existent job");
			return null;
		}else{
			return jmetrics.get(name);
		}
	}

	public ArrayList<MetricsDesc> getJobMetrics(String jobId){
		Hashtable<String,MetricsDesc> jmetrics = metrics.get(jobId);
		if(jmetrics == null){
			logger.error("getJobMetrics method for non-existent job");
			return new ArrayList<>();
		}else{
			// Returns a new list of the descriptors in Hashtable enumeration order, which is not
			// insertion order.
			return Collections.list(jmetrics.elements());
		}
	}

	public void remove(String jobId, String metricName){
		Hashtable<String,MetricsDesc> jmetrics = metrics.get(jobId);
		if(jmetrics == null){
			logger.error("remove method for non-existent job");
		}else{
			jmetrics.remove(metricName);
			if(jmetrics.isEmpty()){
				metrics.remove(jobId);
			}
		}

		// This debug line runs even when the job was unknown and nothing was removed.
		logger.debug("Removed metric: " + jobId + metricName);
	}

	/**
	 * Unlike getJobMetrics, an unknown job yields null here, so callers must check before
	 * iterating.
	 */
	public Enumeration<MetricsDesc> elements(String jobId){
		Hashtable<String,MetricsDesc> jmetrics = metrics.get(jobId);
		if(jmetrics == null){
			logger.error("elements method for non-existent job");
			return null;
		}else{
			return jmetrics.elements();
		}
	}

	/**
	 * Drops the whole job entry, and an unknown id is a silent no-op.
	 */
	public void removeAll(String jobId){
		metrics.remove(jobId);
	}

}
