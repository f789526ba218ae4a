package eu.fenmevan.xosd.metrics;

/**
 * Type of a metric's value. toString gives the text MetricsDesc writes and
 * MetricAttributes.getMetricType reads back: "int", "double", "char", "string", "time".
 */
public enum MetricType {

	/**
	 * Changing a text here changes what MetricAttributes.getMetricType must read back.
	 */
	int_t("int"), double_t("double"), char_t("char"), string_t("string"), time_t("time");

	private final String text;

	MetricType(String text){
		this.text = text;
	}

	@Override
	public String toString(){
		return text;
	}
}
