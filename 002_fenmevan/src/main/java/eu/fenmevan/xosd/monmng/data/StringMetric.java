package eu.fenmevan.xosd.monmng.data;

import eu.fenmevan.xosd.monmng.metric.ValueUnit;

import java.util.Date;

/**
 * Object representation of textual metric values
 * 
 */
public class StringMetric extends Metric {

	private static final long serialVersionUID = -9043723373991791498L;

	/**
	 * The value is null when the empty constructor is used and setValue is never called.
	 */
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Creates a new empty StringMetric object.
	 */
	public StringMetric() {
		// The current time and an empty Domains come from MonDbRecord; the name, unit and value
		// stay null.
		super();
	}

	/**
	 * Creates a new Metric object with the given values
	 * 
	 * @param timeStamp
	 *            the point of time at which the host's metric value was obtained
	 * @param metricName
	 *            the obtained metric's name (see MetricMetaService)
	 * @param value
	 *            the String representation of the metric's value
	 * @param valueUnit
	 *            the value's unit (see ValueUnit)
	 * @param domains
	 *            the object carrying the values for all domains that apply to
	 *            this metric
	 */
	public StringMetric(Date timeStamp, String metricName, String value,
			ValueUnit valueUnit, Domains domains) {
		// The Domains object is stored by reference, so changes the caller makes to it later
		// affect this metric.
		super(timeStamp, metricName, valueUnit, domains);
		this.value = value;
	}

	/**
	 * Creates a new Metric object with the given values and the current time
	 * stamp
	 * 
	 * @param metricName
	 *            the obtained metric's name (see MetricMetaService)
	 * @param value
	 *            the String representation of the metric's value
	 * @param valueUnit
	 *            the value's unit (see ValueUnit)
	 * @param domains
	 *            the object carrying the values for all domains that apply to
	 *            this metric
	 */
	public StringMetric(String metricName, String value, ValueUnit valueUnit,
			Domains domains) {
		// The time stamp is the current time, taken at construction.
		this(new Date(System.currentTimeMillis()), metricName, value, valueUnit,
				domains);
	}

}
