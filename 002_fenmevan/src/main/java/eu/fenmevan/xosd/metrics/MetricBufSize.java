package eu.fenmevan.xosd.metrics;

/**
 * Length of the buffer kept for a buffered metric (see BufferedData, which holds one value less
 * than its length). toString gives the text MetricsDesc writes and
 * MetricAttributes.getMetricBufSize reads back: "SHORT", "MEDIUM", "LONG".
 */
public enum MetricBufSize {

	/**
	 * The lengths are 10, 100 and 1000, so a buffered metric holds 9, 99 or 999 values.
	 */
	short_s(10, "SHORT"), medium_s(100, "MEDIUM"), long_s(1000, "LONG");

	private final int val;
	private final String text;

	MetricBufSize(int val, String text){
		this.val = val;
		this.text = text;
	}

	/**
	 * @return the buffer length
	 */
	public int val(){
		return val;
	}

	@Override
	public String toString(){
		return text;
	}
}
