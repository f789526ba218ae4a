/*
 * Converts between GregorianCalendar values and the "day-month-year hour:minute:second" text found
 * in the first bracket of a log line; convertToString writes a form that convertFromString reads
 * back.
 */
package eu.fenmevan.xosd.utilities.logger.handlers;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

public class Utils {

	/**
	 * A part count other than 2, 3 and 3 yields null, but a non-numeric field makes
	 * Integer.valueOf throw NumberFormatException instead.
	 */
	public static GregorianCalendar convertFromString(String time) {
		StringTokenizer st = new StringTokenizer(time, " ");
		if (st.countTokens() != 2) return null;
		String datePart = st.nextToken();
		String timePart = st.nextToken();

		// date is written as day-month-year, like convertToString does
		StringTokenizer dst = new StringTokenizer(datePart, "-");
		if (dst.countTokens() != 3) return null;
		int day = Integer.valueOf(dst.nextToken());
		int month = Integer.valueOf(dst.nextToken());
		int year = Integer.valueOf(dst.nextToken());

		StringTokenizer tst = new StringTokenizer(timePart, ":");
		if (tst.countTokens() != 3) return null;
		int hour = Integer.valueOf(tst.nextToken());
		int minute = Integer.valueOf(tst.nextToken());
		int second = Integer.valueOf(tst.nextToken());

		// Calendar months start at 0, so "26-11-2007 12:13:14" becomes year 2007, month 10
		// (November), day 26.
		return new GregorianCalendar(year, month-1, day, hour, minute, second);
	}

	public static String convertToString(GregorianCalendar time) {
		String s = "";
		s += String.valueOf(time.get(Calendar.DAY_OF_MONTH)) + "-";
		// Fields are not zero-padded, so 5 March 2007 09:05:07 prints as "5-3-2007 9:5:7", which
		// still parses.
		s += String.valueOf( time.get(Calendar.MONTH)+1 ) + "-";
		s += String.valueOf( time.get(Calendar.YEAR) ) + " ";

		s += String.valueOf (time.get(Calendar.HOUR_OF_DAY)) + ":";
		s += String.valueOf( time.get(Calendar.MINUTE)) + ":";
		s += String.valueOf( time.get(Calendar.SECOND));
		return s;
	}

}
