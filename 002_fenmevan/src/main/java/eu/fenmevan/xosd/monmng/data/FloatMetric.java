package eu.fenmevan.xosd.monmng.data;

import eu.fenmevan.xosd.monmng.metric.ValueUnit;

import java.util.Date;

/**
 * Object representation of (32 bit) floating point metric values. This class
 * expects primitive Java float data type.
 * 
 */
public class FloatMetric extends Metric {

	private static final long serialVersionUID = 9142182223884476220L;

	/**
	 * Float keeps about 7 significant digits, so 16777217 is stored as 16777216.
	 */
	private float value;

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	/**
	 * Creates a new empty FloatMetric object.
	 */
	public FloatMetric() {
		// The value stays 0.0f, the name and unit stay null, the time is now and the Domains is
		// empty.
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
	 *            the primitive float type representation of the metric's value
	 * @param valueUnit
	 *            the value's unit (see ValueUnit)
	 * @param domains
	 *            the object carrying the values for all domains that apply to
	 *            this metric
	 */
	public FloatMetric(Date timeStamp, String metricName, float value,
			ValueUnit valueUnit, Domains domains) {
		// The Domains object is stored by reference, not copied, so later changes the caller makes
		// to it affect this metric.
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
	 *            the primitive float type representation of the metric's value
	 * @param valueUnit
	 *            the value's unit (see ValueUnit)
	 * @param domains
	 *            the object carrying the values for all domains that apply to
	 *            this metric
	 */
	public FloatMetric(String metricName, float value, ValueUnit valueUnit,
			Domains domains) {
		// The time stamp is the current time in milliseconds.
		this(new Date(System.currentTimeMillis()), metricName, value, valueUnit,
				domains);
	}

}
