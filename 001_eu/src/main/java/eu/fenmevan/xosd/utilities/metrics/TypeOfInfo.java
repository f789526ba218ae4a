/*
 * Kinds of information as distinct powers of two, so they can be combined into one bit mask.
 */
package eu.fenmevan.xosd.utilities.metrics;

public enum TypeOfInfo {
	NONE(0),
	BASIC(2),
	JOB_DEFINITION(4),
	RESOURCES_ALLOCATED(8),
	RESOURCES_CONSUMED(16),
	USER_METRICS(32),
	NO_BUFFER(64),
    XTRACE(128),
    ENABLE(256);
	
	private Integer val;

	private TypeOfInfo(Integer x) {
		val = x;
	}
	
	public Integer val() {
		return val;
	}
}
