package eu.fenmevan.xosd.utilities.metrics;

/**
 * A metric value with its time in milliseconds since the epoch. The time is taken when the value
 * is created; setTime replaces it with the time the value was measured.
 */
public class TimedValue {

	private String value;
	private long time;

	public TimedValue(String value){
		this.value = value;
		// This is wall-clock time, so it can jump when the system clock is changed.
		this.time = System.currentTimeMillis();
	}

	public String getValue(){
		return value;
	}

	public long getTime(){
		return time;
	}

	public void setTime(long time){
		this.time = time;
	}
}
