package eu.fenmevan.xosd.monmng.data;

import eu.fenmevan.xosd.monmng.metric.ValueUnit;

import java.util.Date;

/**
 * Object representation of integer 32 bit metric values
 * 
 */
public class IntegerMetric extends Metric {

	private static final long serialVersionUID = 4383007592456070885L;

	/**
	 * The value is a 32-bit int, so the range is -2147483648 to 2147483647. Larger readings need
	 * LongMetric.
	 */
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Creates a new empty IntegerMetric object.
	 */
	public IntegerMetric() {
		// The value is 0, the name and unit are null, the time is now and the Domains is empty.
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
	 *            the primitive integer type representation of the metric's
	 *            value
	 * @param valueUnit
	 *            the value's unit (see ValueUnit)
	 * @param domains
	 *            the object carrying the values for all domains that apply to
	 *            this metric
	 */
	public IntegerMetric(Date timeStamp, String metricName, int value,
			ValueUnit valueUnit, Domains domains) {
		// The given Domains is kept by reference, so the caller and this metric share one object.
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
	 *            the primitive integer type representation of the metric's
	 *            value
	 * @param valueUnit
	 *            the value's unit (see ValueUnit)
	 * @param domains
	 *            the object carrying the values for all domains that apply to
	 *            this metric
	 */
	public IntegerMetric(String metricName, int value, ValueUnit valueUnit,
			Domains domains) {
		// The time stamp is fixed at construction time.
		this(new Date(System.currentTimeMillis()), metricName, value, valueUnit,
				domains);
	}

}
