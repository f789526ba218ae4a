package eu.fenmevan.xosd.utilities;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * We have redefined the default implementation of GregorianCalendar as for 
 * our use case we need to care only about seconds, miliseconds, minutes, hours,
 * day of the week. All other informations like year, month are not needed.
 */
public class LifeTimeCalendar extends GregorianCalendar {

	private static final long serialVersionUID = 3407298197280705796L;

	public LifeTimeCalendar() {
		super();
	}

	/**
	 * Copy an instance of GregorianCalendar to an instance of LifeTimeCalendar.
	 * We need structure for storing time and day of the week, but not the date
	 * itself. 
	 */
	public LifeTimeCalendar(GregorianCalendar cal) {
		// The day of week is set before setTime, so the time copied afterwards overrides it; only
		// hour, minute, second and day of week matter to the comparisons.
		this();
		set(Calendar.DAY_OF_WEEK, cal.get(Calendar.DAY_OF_WEEK));
		setTime(cal.getTime());
	}

	public int getSeconds() {
		return getSeconds(this);
	}

	@Override
	public int compareTo(Calendar anotherCalendar) {
		// Ordering ignores year and month, comparing day of week first and then time of day, so
		// two dates a week apart compare equal.
		return TimeIntervalComparator.compareCalendars(this, anotherCalendar);
	}

	/**
	 * Static method for counting seconds for calendar's instance that 
	 * represents time range and not calendar period instance.
	 */
	public static int getSeconds(Calendar cal) {
		// Seconds since midnight, for example 01:02:03 gives 3600 + 120 + 3 = 3723; the day of
		// week is not included.
		return cal.get(Calendar.HOUR_OF_DAY) * 60 * 60 + cal.get(Calendar.MINUTE)
				* 60 + cal.get(Calendar.SECOND);
	}
}
