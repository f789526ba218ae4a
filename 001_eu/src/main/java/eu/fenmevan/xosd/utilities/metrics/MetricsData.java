package eu.fenmevan.xosd.utilities.metrics;

import eu.fenmevan.xosd.metrics.MetricsDesc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Class that manages some of the job metadata related to job metrics.
 * It handles the retrieval and update of the job metrics values, and the use of the buffers
 */
public class MetricsData {

	/**
	 * Decides how jobId and pid map to tables; the job-level store ignores pid.
	 */
	protected IMetricsDataHT htm;
	static final Logger logger = Logger.getLogger( MetricsData.class );
	
	public MetricsData(IMetricsDataHT htm){
		this.htm = htm;
	}
	
	/**
	 * Updates a metric value
	 * If the metric was buffered this will be updated too
	 *
	 * @param jobId the id of the job
	 * @param pid the id of the process
	 * @param metricName the name of the metric that has to be updated
	 * @param value the new value of the metric
	 */
	public void setValue(String jobId, Integer pid, String metricName, String value){
		// Buffers receive the value before the plain table. A full buffer only logs, so it never
		// blocks storing the latest value. Each user's buffer fails on its own without affecting
		// the others.
		Hashtable<String,String> data = htm.getData(jobId, pid);
		Hashtable<String,Hashtable<String,BufferedData>> bufferedData = htm.getBufferedData(jobId, pid);

		Hashtable<String,BufferedData> metricBuffers = bufferedData.get(metricName);
		if(metricBuffers!=null){
			Collection<BufferedData> buffers = metricBuffers.values();
			for(BufferedData buffer : buffers){
				//this buffer was associated to a metric
				logger.debug("Adding buffered data for: "+ jobId + pid + metricName);
				try {
					buffer.add(value);
				} catch (Exception e) {
					logger.error(e);
				}
			}
		}
		logger.debug("Adding non-buffered data for: "+ jobId + pid + metricName);
		// Hashtable rejects null, so a null value throws here, after the buffer loop has already
		// run.
		data.put(metricName, value);
	}

	/**
	 * Gets the value of a metric
	 * If buffering is enabled it will return data from the buffer
	 * a job metric uses user "VOIDUSER" when get from the hashtable
	 * @param jobId the id of the job
	 * @param pid the id of the process
	 * @param metricName the name of the metric
	 * @param user the user that asks for the information
	 * @return the requested metric value
	 */
	public ArrayList<TimedValue> getValue(String jobId, Integer pid, String metricName, String user){
		// If this user has a buffer, returns and drains everything buffered since the last read.
		// Otherwise returns at most one element, the latest plain value, which stays stored.
		Hashtable<String,String> data = htm.getData(jobId, pid);
		Hashtable<String,Hashtable<String,BufferedData>> bufferedData = htm.getBufferedData(jobId, pid);

		Hashtable<String,BufferedData> metricBuffers = bufferedData.get(metricName);
		BufferedData buffer = null;
		if(metricBuffers!=null){
			buffer = metricBuffers.get(user);
		}


		ArrayList<TimedValue> retVal = new ArrayList<>();
		// A buffered user never sees the plain value, even when the buffer is empty.
		if(buffer != null){
			retVal = buffer.get();
		}else{
			logger.debug("Getting unbuffered value for: "+ jobId + pid + metricName);
			String val = data.get(metricName);
			if(val!=null)
				retVal.add(new TimedValue(val));
		}
		return retVal;
	}




	/**
	 * Enables buffering for this metric and the given user.
	 * @param jobId the id of the job
	 * @param pid the id of the process
	 * @param metric information about the requested metric
	 * @param user the user that enables the buffer
	 */
	public void enableBuffering(String jobId, Integer pid, MetricsDesc metric, String user){

		//Data structures
		Hashtable<String,Hashtable<String,BufferedData>> bufferedData = htm.getBufferedData(jobId, pid);
		// A repeated request for the same user returns early and keeps the existing buffer with
		// its contents.
		Hashtable<String,BufferedData> metricBuffers = bufferedData.get(metric.getName());
		if(metricBuffers == null){
			metricBuffers = new Hashtable<String,BufferedData>();
			bufferedData.put(metric.getName(), metricBuffers);
		}

		//Check for not valid requests
		if(metricBuffers.containsKey(user)) return; //already buffered

		//Buffer initialization
		BufferedData md = new BufferedData(metric.getBufsize());
		// Registered before the seed read. For user "VOIDUSER" the read below finds and drains
		// this new empty buffer, so no seed is added.
		metricBuffers.put(user, md);
		//set the initial value
		ArrayList<TimedValue> v = getValue(jobId,pid,metric,"VOIDUSER");
		try
		{
			// Seeds the buffer with the current plain value. With no stored value, get(0) throws
			// IndexOutOfBoundsException. A buffer of length 1 rejects the seed as full, and that
			// is only logged.
			md.add(v.get(0).getValue());
		}
		catch(IndexOutOfBoundsException e)
		{
			//No data for this metric and pid. Ok with the action.
			logger.debug("No initial value for this buffer");
		}catch (Exception e) {
			//Unhandled exception
			logger.error(e);
		}
	}

	/**
	 * Stops buffering new values for this job and metric.
	 * Data in the buffer will be lost.
	 * @param jobId the id of the job
	 * @param pid the id of the process
	 * @param metric information about the requested metric
	 * @param user the user that disables the buffer
	 */
	public void disableBuffering(String jobId, Integer pid, MetricsDesc metric, String user){
		Hashtable<String,Hashtable<String,BufferedData>> bufferedData = htm.getBufferedData(jobId, pid);
		BufferedData buffer = null;
		Hashtable<String,BufferedData> metricBuffers = bufferedData.get(metric.getName());
		if(metricBuffers != null){
			buffer = metricBuffers.remove(user);
			// Removing the last user drops the metric entry, so setValue finds no buffers for it
			// and bufferedUsers returns empty.
			if(metricBuffers.isEmpty())
				bufferedData.remove(metric.getName());
		}

		if(buffer == null){
			logger.warn("disableBuffering method on not enabled job, metric and user");
			return;
		}

	}

	/**
	 * Updates a metric value for a given timestamp
	 * If the metric was buffered this will be updated too
	 *
	 * @param jobId the id of the job
	 * @param pid the id of the process
	 * @param metricName the name of the metric that has to be updated
	 * @param value the new value of the metric
	 * @param timestamp a long representing the timestamp for which the metric is valid
	 */
	public void setValue(String jobId, Integer pid, String metricName,
			String value, long timestamp){
		Hashtable<String,String> data = htm.getData(jobId, pid);
		// Same order as the untimed setValue. The timestamp reaches only the buffered entries; the
		// plain table keeps just the value.
		Hashtable<String,Hashtable<String,BufferedData>> bufferedData = htm.getBufferedData(jobId, pid);

		Hashtable<String,BufferedData> metricBuffers = bufferedData.get(metricName);
		if(metricBuffers!=null){
			Collection<BufferedData> buffers = metricBuffers.values();
			for(BufferedData buffer : buffers){
				//this buffer was associated to a metric
				try {
					buffer.add(value,timestamp);
				} catch (Exception e) {
					logger.error(e);
				}
			}
		}
		data.put(metricName, value);
	}

	/**
	 * Gets the list of users that enabled buffering for this metric
	 * @param jobId the id of the job
	 * @param pid the id of the process
	 * @param metricName the name of the metric
	 * @return the list of user who enabled buffering for this metric
	 */
	public ArrayList<String> bufferedUsers(String jobId, Integer pid,
			String metricName) {
		Hashtable<String,Hashtable<String,BufferedData>> bufferedData = htm.getBufferedData(jobId, pid);

		Hashtable<String,BufferedData> metricBuffers = bufferedData.get(metricName);
		// Collections.list returns an ArrayList, so the cast holds. The list is a copy, detached
		// from the table.
		return (ArrayList<String>) ((metricBuffers!=null)?
				Collections.list(metricBuffers.keys()):new ArrayList<String>());

	}

	/**
	 * Removes a metric from the hashtable
	 * @param jobId the id of the job
	 * @param pid the id of the process
	 * @param metricName the name of the metric
	 */
	public void remove(String jobId, Integer pid, String metricName) {
		// Only the plain value is removed; buffers stay registered and keep receiving later
		// values.
		Hashtable<String,String> data = htm.getData(jobId, pid);
		data.remove(metricName);
	}

	/**
	 * Updates a metric value
	 * If the metric was buffered this will be updated too
	 *
	 * @param jobId
	 * @param metricName
	 * @param value
	 */
	public void setValue(String jobId, String metricName, String value){
		// The overloads without pid use pid 0.
		setValue(jobId,Integer.valueOf(0),metricName,value);
	}

	/**
	 * Updates a metric value for a given timestamp
	 * If the metric was buffered this will be updated too
	 *
	 * @param jobId
	 * @param metricName
	 * @param value
	 * @param timestamp
	 */
	public void setValue(String jobId, String metricName,
			String value, long timestamp) {
		setValue(jobId,Integer.valueOf(0),metricName,value, timestamp);
	}

	/**
	 * Gets the value of a metric.
	 * If buffering is enabled it will return data from the buffer
	 * a job metric uses user "VOIDUSER" when get from the hashtable
	 * @param jobId
	 * @param metricName
	 * @param user
	 * @return
	 */
	public ArrayList<TimedValue> getValue(String jobId, String metricName,
			String user) {
		return getValue( jobId, Integer.valueOf(0),  metricName,  user);
	}

	/**
	 * Gets the list of users that enabled buffering for this metric
	 * @param jobId
	 * @param metricName
	 * @return
	 */
	public ArrayList<String> bufferedUsers(String jobId, String metricName) {
		return bufferedUsers(jobId,0,metricName);
	}

	/**
	 * Stops buffering new values for this job and metric.
	 * Data in the buffer will be lost.
	 * @param jobId
	 * @param metric
	 * @param user
	 */
	public void disableBuffering(String jobId, MetricsDesc metric,
			String user) {
		disableBuffering(jobId,0,metric,user);

	}

	/**
	 * Enables buffering for this metric and the given user.
	 * @param jobId
	 * @param metric
	 * @param user
	 */
	public void enableBuffering(String jobId, MetricsDesc metric, String user) {
		enableBuffering(jobId,0,metric,user);

	}

	/**
	 * Removes a metric from the hashtable
	 * @param jobId
	 * @param metricName
	 */
	public void remove(String jobId, String metricName) {
		remove(jobId,Integer.valueOf(0),metricName);
	}


	/**
	 * Removes the stored metric values related with the job Id.
	 * @param jobId
	 */
	public void removeAll(String jobId){
		// Removes plain values only; buffered data needs removeBufferedAll.
		htm.removeAll(jobId);
	}

	public void removeAll(String jobId, Integer pid) {
		htm.removeAll(jobId, pid);
	}

	public void removeBufferedAll(String jobId) {
		htm.removeBufferedAll(jobId);

	}

	/**
	 * 
	 * Allows to use metricsDesc object instead of the name of the metric
	 * 
	 */

	public void setValue(String jobId, MetricsDesc metric,
			String value) {
		setValue(jobId,metric.getName(),value);
	}

	public ArrayList<TimedValue> getValue(String jobId, MetricsDesc metric,
			String user) {
		return getValue( jobId,  metric.getName(),  user);
	}

	public void setBuffering(String jobId, MetricsDesc metric,
			Boolean enable, String user) {
		// A null enable throws NullPointerException on unboxing.
		if(enable)
			enableBuffering(jobId, metric, user);
		else
			disableBuffering(jobId, metric, user);
	}

	/**
	 * Updates a metric value
	 * If the metric was buffered this will be updated too
	 *
	 * @param jobId the id of the job
	 * @param pid the id of the process
	 * @param metric information about the metric that has to be updated
	 * @param value the new value of the metric
	 */
	public void setValue(String jobId, Integer pid, MetricsDesc metric,
			String value) {
		setValue(jobId,pid,metric.getName(),value);
	}

	/**
	 * Gets the value of a metric
	 * If buffering is enabled it will return data from the buffer
	 * a job metric uses user "VOIDUSER" when get from the hashtable
	 * @param jobId the id of the job
	 * @param pid the id of the process
	 * @param metric information about the metric
	 * @param user the user that asked for the information
	 * @return the requested metric value
	 */
	public ArrayList<TimedValue> getValue(String jobId, Integer pid,
			MetricsDesc metric, String user) {
		// Only the metric name is used; nothing else in the description affects the read.
		return getValue( jobId,  pid,   metric.getName(),  user);
	}

	/**
	 * Enables or disables buffering for this metric and the given user.
	 * @param jobId the id of the job
	 * @param pid the id of the process
	 * @param metric information about the metric that has to be buffered
	 * @param enable true to enable buffering, false to disable it
	 * @param user the user that enabled buffering
	 */
	public void setBuffering(String jobId, Integer pid, MetricsDesc metric,
			Boolean enable, String user) {
		if(enable)
			enableBuffering(jobId, pid, metric, user);
		else
			disableBuffering(jobId, pid, metric, user);
	}


}
