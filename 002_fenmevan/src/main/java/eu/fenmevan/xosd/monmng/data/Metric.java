package eu.fenmevan.xosd.monmng.data;

import eu.fenmevan.xosd.monmng.metric.ValueUnit;

import java.util.Date;

/**
 * Superclass for all objects representing a monitored metric. It carries an
 * object of ValueUnit to represent the metric and its value unit and an object
 * of Domains to carry the values for all supported domains.
 * 
 */
public class Metric extends MonDbRecord {

	private static final long serialVersionUID = -8603460524719297845L;

	// Constants of the METRICS table names
	public final static String TIME_STAMP = "timeStamp";
	public final static String DOMAINS = "domains";

	private String metricName;
	private ValueUnit valueUnit;

	public String getMetricName() {
		return metricName;
	}

	public void setMetricName(String metricName) {
		this.metricName = metricName;
	}

	public ValueUnit getValueUnit() {
		return valueUnit;
	}

	public void setValueUnit(ValueUnit valueUnit) {
		this.valueUnit = valueUnit;
	}

	/**
	 * Creates a new empty Metric object.
	 */
	public Metric() {
		// The empty constructor leaves metricName and valueUnit null but still sets the current
		// time and an empty Domains.
		super();
	}

	/**
	 * Creates a new Metric object with given values
	 * 
	 * @param timeStamp
	 *            the point of time at which the metric was obtained
	 * @param metricName
	 *            the obtained metric's name (see MetricMetaService)
	 * @param valueUnit
	 *            the value's unit (see ValueUnit)
	 * @param domains
	 *            the object carrying the values for all domains that apply to
	 *            this metric
	 */
	public Metric(Date timeStamp, String metricName, ValueUnit valueUnit,
			Domains domains) {
		// The Domains is stored by reference and not checked, so null passes through.
		super(timeStamp, domains);
		this.metricName = metricName;
		this.valueUnit = valueUnit;
	}
}
