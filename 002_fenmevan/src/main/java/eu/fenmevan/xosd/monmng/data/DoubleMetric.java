package eu.fenmevan.xosd.monmng.data;

import eu.fenmevan.xosd.monmng.metric.ValueUnit;

import java.util.Date;

/**
 * Object representation of 64 bit floating point metric values. This class
 * expects primitive Java double data type.
 * 
 */
public class DoubleMetric extends Metric {

	private static final long serialVersionUID = -3106384008932429200L;

	/**
	 * Stays 0.0 when the empty constructor is used and setValue is never called.
	 */
	private double value;

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	/**
	 * Creates a new empty DoubleMetric object.
	 */
	public DoubleMetric() {
		// Leaves the current time and an empty Domains, with a null metric name and unit.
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
	 *            the primitive double type representation of the metric's value
	 * @param valueUnit
	 *            the value's unit (see ValueUnit)
	 * @param domains
	 *            the object carrying the values for all domains that apply to
	 *            this metric
	 */
	public DoubleMetric(Date timeStamp, String metricName, double value,
			ValueUnit valueUnit, Domains domains) {
		// The Domains object is stored as given, so later changes the caller makes to it show
		// through this metric.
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
	 *            the primitive double type representation of the metric's value
	 * @param valueUnit
	 *            the value's unit (see ValueUnit)
	 * @param domains
	 *            the object carrying the values for all domains that apply to
	 *            this metric
	 */
	public DoubleMetric(String metricName, double value, ValueUnit valueUnit,
			Domains domains) {
		// The time stamp is taken here, to the millisecond.
		this(new Date(System.currentTimeMillis()), metricName, value, valueUnit,
				domains);
	}

}
