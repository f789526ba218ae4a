package eu.fenmevan.xosd.utilities;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * String wrapper for a GregorianCalendar: its time in milliseconds and the id
 * of its time zone, separated by a space.
 *
 */
public class GregorianCalendarWrapper {

	private String stringDate;

	public GregorianCalendarWrapper(String stringDate) {
		this.stringDate = stringDate;
	}

	public GregorianCalendarWrapper(GregorianCalendar calendar) {
		// Example: 1000 ms in zone Europe/Paris gives "1000 Europe/Paris"; the first space
		// separates the two parts.
		this.stringDate = calendar.getTimeInMillis() + " " + calendar.getTimeZone().getID();
	}

	public String getStringDate() {
		return stringDate;
	}

	/**
	 * Rebuilds the calendar: the same time in the same time zone.
	 */
	public GregorianCalendar generateCalendar() {
		// With no space, sep is -1 and substring(0, -1) throws.
		int sep = stringDate.indexOf(' ');
		// An unknown zone id gives GMT, not an error.
		GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone(stringDate.substring(sep + 1)));
		calendar.setTimeInMillis(Long.parseLong(stringDate.substring(0, sep)));
		return calendar;
	}
}
