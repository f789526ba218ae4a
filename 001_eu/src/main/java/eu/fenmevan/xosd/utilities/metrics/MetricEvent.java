package eu.fenmevan.xosd.utilities.metrics;

import eu.fenmevan.xosd.metrics.MetricAttributes;

/**
 * An event on a metric: the metric's name, the kind of event and the value it refers to (for
 * example GREATER_THAN 90). Written by toString as "metric;TYPE;value" and read back by parse.
 */
public class MetricEvent {

	private String metricName;
	private EventType type;
	private String value;

	public MetricEvent(String metricName, EventType type, String value){
		this.metricName = metricName;
		this.type = type;
		this.value = value;
	}

	public String getMetricName(){
		return metricName;
	}

	public EventType getType(){
		return type;
	}

	public String getValue(){
		return value;
	}

	/**
	 * A null field is written as the text "null".
	 */
	@Override
	public String toString(){
		return metricName + ";" + type + ";" + value;
	}

	/**
	 * Reads the form toString writes. The value is everything after the second ';', so it may hold
	 * ';' itself.
	 * @throws Exception when there are fewer than three fields or the type is no EventType name
	 */
	public static MetricEvent parse(String me) throws Exception{
		// The limit of 3 keeps any ';' in the value. A metric name holding ';' does not
		// round-trip, since its first ';' is taken as the separator.
		String[] split = me.split(";", 3);
		if(split.length != 3)
			throw new Exception("Could not parse " + me + ".");
		EventType type = MetricAttributes.getEventType(split[1]);
		if(type == null)
			throw new Exception("Unknown event type " + split[1] + ".");
		// A null value is written as "null" and comes back as the string "null", not as null.
		return new MetricEvent(split[0], type, split[2]);
	}
}
