/*
 * Holds a fixed-size circular buffer of TimedValue entries that values are appended to and readers
 * drain. One slot always stays empty to tell full from empty, so a buffer of length n holds at
 * most n minus 1 values.
 */
package eu.fenmevan.xosd.utilities.metrics;

import eu.fenmevan.xosd.metrics.MetricBufSize;

import java.util.ArrayList;

public class BufferedData {

	private TimedValue[] buffer;

	// circular buffer indexes: next write position and next read position
	private int in;
	private int out;

	public BufferedData(MetricBufSize size){
		buffer = new TimedValue[size.val()];
	}

	public BufferedData(Integer size){
		buffer = new TimedValue[size];
	}

	/**
	 * Each returned value is consumed by moving the read index, so an immediate second call, or a
	 * call on an empty buffer, returns an empty list.
	 */
	public ArrayList<TimedValue> get(){
		ArrayList<TimedValue> retVal = new ArrayList<TimedValue>();
		while(out != in){
			retVal.add(buffer[out]);
			out = (out + 1) % buffer.length;
		}
		return retVal;
	}

	public void add(String value) throws Exception{
		// Example: with length 4, in at 3 and out at 0, (3+1)%4 is 0, which equals out, so the add
		// throws instead of overwriting.
		if(((in + 1) % buffer.length) != out){
			buffer[in] = new TimedValue(value);
			in = (in + 1) % buffer.length;
		}else{
			throw new Exception("Full buffer");
		}
	}

	public int getLength(){
		return buffer.length;
	}

	public void add(String value, long timestamp) throws Exception{
		if(((in + 1) % buffer.length) != out){
			TimedValue tv = new TimedValue(value);
			tv.setTime(timestamp);
			buffer[in] = tv;
			in = (in + 1) % buffer.length;
		}else{
			throw new Exception("Full buffer");
		}
	}

}
