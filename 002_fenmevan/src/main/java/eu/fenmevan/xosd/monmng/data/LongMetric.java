package eu.fenmevan.xosd.monmng.data;

import eu.fenmevan.xosd.monmng.metric.ValueUnit;

import java.util.Date;

/**
 * Object representation of long (64 bit) integer metric values
 * 
 */
public class LongMetric extends Metric {

	private static final long serialVersionUID = 6618170726958361726L;

	/**
	 * The value is 64-bit and defaults to 0 with the empty constructor.
	 */
	private long value;

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

	/**
	 * Creates a new empty LongMetric object.
	 */
	public LongMetric() {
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
	 *            the long type representation of the metric's value
	 * @param valueUnit
	 *            the value's unit (see ValueUnit)
	 * @param domains
	 *            the object carrying the values for all domains that apply to
	 *            this metric
	 */
	public LongMetric(Date timeStamp, String metricName, long value,
			ValueUnit valueUnit, Domains domains) {
		// The given Domains is stored as is; a null is accepted here and leaves getDomains()
		// returning null.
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
	 *            the long type representation of the metric's value
	 * @param valueUnit
	 *            the value's unit (see ValueUnit)
	 * @param domains
	 *            the object carrying the values for all domains that apply to
	 *            this metric
	 */
	public LongMetric(String metricName, long value, ValueUnit valueUnit,
			Domains domains) {
		// This delegates with the current time, taken when the object is constructed.
		this(new Date(System.currentTimeMillis()), metricName, value, valueUnit,
				domains);
	}

	/**
	 * Creates a new Metric object with given values and the current time stamp
	 * 
	 * @param metricName
	 *            the obtained metric's name (see MetricMetaService)
	 * @param value
	 *            the long type representation of the metric's value
	 * @param valueUnit
	 *            the value's unit (see ValueUnit)
	 * @param vo
	 *            the metric's value for domain 'vo' (set null if domain does not
	 *            apply)
	 * @param userGroup
	 *            the metric's value for domain 'userGroup' (set null if domain
	 *            does not apply)
	 * @param user
	 *            the metric's value for domain 'user' (set null if domain does
	 *            not apply)
	 * @param job
	 *            the metric's value for domain 'job' (set null if domain does not
	 *            apply)
	 * @param resource
	 *            the metric's value for domain 'resource' (set null if domain
	 *            does not apply)
	 */
	public LongMetric(String metricName, long value, ValueUnit valueUnit,
			String vo, String userGroup, String user, String job,
			String resource) {
		// Unlike the other constructors, this one creates its own Domains from the five values, so
		// nothing is shared with the caller. Any of the values may be null where a domain does not
		// apply.
		super(new Date(System.currentTimeMillis()), metricName, valueUnit,
				new Domains(vo, userGroup, user, job, resource));
		this.value = value;
	}

}
