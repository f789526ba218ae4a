package eu.fenmevan.xosd.metrics;

/**
 * Scope of a metric as MetricsDesc carries it. The constants are those of
 * eu.fenmevan.xosd.utilities.metrics.MetricScope, which keeps the rules; toString gives the text
 * MetricsDesc writes and MetricAttributes.getMetricScope reads back: "Job", "Resource", "JobUnit",
 * "Process", "ExecMng".
 */
public enum MetricScope {

	job("Job"), resource("Resource"), jobUnit("JobUnit"), process("Process"), execMng("ExecMng");

	private final String text;

	MetricScope(String text){
		this.text = text;
	}

	/**
	 * Asks the scope of the same name in eu.fenmevan.xosd.utilities.metrics.
	 */
	public boolean isValid(){
		// valueOf matches by constant name, so every constant here needs one of the same name in
		// the utilities enum, or this throws IllegalArgumentException.
		return eu.fenmevan.xosd.utilities.metrics.MetricScope.valueOf(name()).isValid();
	}

	@Override
	public String toString(){
		return text;
	}
}
