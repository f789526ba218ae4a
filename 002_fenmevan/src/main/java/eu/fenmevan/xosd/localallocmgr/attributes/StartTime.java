/*
 * Holds the calendar at which a time-table element begins, stored in a TTElm under its class;
 * TTElmFactory passes it a copy.
 */
package eu.fenmevan.xosd.localallocmgr.attributes;

import java.util.GregorianCalendar;

/**
 * The moment a time-table element begins.
 */
public class StartTime implements IAttribute {

	private static final long serialVersionUID = 1L;

	private GregorianCalendar value;

	public StartTime(GregorianCalendar value) {
		this.value = value;
	}

	public GregorianCalendar getValue() {
		return value;
	}
}
