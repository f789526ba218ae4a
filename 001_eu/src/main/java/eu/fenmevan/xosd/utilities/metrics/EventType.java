/*
 * Lists the event kinds: comparisons, changes and a full buffer.
 */
package eu.fenmevan.xosd.utilities.metrics;

public enum EventType {
	CHANGE_TO, GREATER_THAN, GREATER_OR_EQUAL_TO, EQUAL_TO, LESS_THAN, LESS_THAN_OR_EQUAL_TO, FULL_BUFFER
}
