package eu.fenmevan.xosd.utilities;

import java.util.Calendar;

import javax.xml.bind.DatatypeConverter;

/**
 * TimeTimeInterval is the range defined by its start and end.
 */
public class TimeInterval {

	private LifeTimeCalendar start;
	private LifeTimeCalendar end;

	public LifeTimeCalendar getStart() {
		return start;
	}

	public void setStart(LifeTimeCalendar start) {
		this.start = start;
	}

	public LifeTimeCalendar getEnd() {
		return end;
	}

	public void setEnd(LifeTimeCalendar end) {
		this.end = end;
	}

	public TimeInterval(LifeTimeCalendar start, LifeTimeCalendar end) {
		this.start = start;
		this.end = end;
	}

	/**
	 * The other constructor TimeInterval takes the start and end as Strings read
	 * from JSDL xml document and parse them depending on each other. Also, it
	 * converts the dayOfWeek read from the JSDL document to calculate correctly
	 * with days of week in java Calendar implementation.
	 */
	public TimeInterval(int dayOfWeek, String start, String end) {
		// Only the time of day is parsed; the weekday is assigned afterwards.
		Calendar startTmp = DatatypeConverter.parseTime(start);
		Calendar endTmp = DatatypeConverter.parseTime(end);

		this.start = createLifeTimeCalendar(startTmp);
		this.end = createLifeTimeCalendar(endTmp);

		this.start.set(Calendar.DAY_OF_WEEK, mapDayOfWeek(dayOfWeek));

		this.end.set(Calendar.DAY_OF_WEEK, this.start.get(Calendar.DAY_OF_WEEK));
		// An end earlier than the start means the window crosses midnight, so the end moves to the
		// following weekday (Saturday wraps to Sunday).
		if (this.end.compareTo(this.start) < 0) {
			this.end.set(Calendar.DAY_OF_WEEK, addToDaysOfWeek(this.end
					.get(Calendar.DAY_OF_WEEK)));
		}
	}

	/**
	 * Length in seconds including whole days. For example, Mon 22:00 to Tue 02:00 gives 14400 -
	 * 79200 + 86400 = 7200.
	 */
	public int getTimeRange() {
		int diff = end.getSeconds() - start.getSeconds();
		diff += countDaysDiff() * 86400;
		return diff;
	}

	private int countDaysDiff() {
		return countDaysDiff(start, end);
	}

	/**
	 * Days forward from cal1's weekday to cal2's, wrapping at the week end. For example, Sat(7) to
	 * Mon(2) gives 7 - 7 + 2 = 2.
	 */
	private static int countDaysDiff(Calendar cal1, Calendar cal2) {
		int startDay = cal1.get(Calendar.DAY_OF_WEEK);
		int lastDay = cal2.get(Calendar.DAY_OF_WEEK);
		if (startDay <= lastDay) {
			return lastDay - startDay;
		} else {
			return 7 - startDay + lastDay;
		}
	}

	/**
	 * Check if this TimeTimeInterval contains param cal
	 */
	public boolean isInTimeTimeInterval(Calendar cal) {
		// Both bounds are exclusive, so a time equal to the start or end is not inside.
		if (end.compareTo(start) < 0) {
			return start.compareTo(cal) < 0 || end.compareTo(cal) > 0;
		}
		if (start.compareTo(cal) < 0 && end.compareTo(cal) > 0) {
			return true;
		}
		return false;
	}

	private static LifeTimeCalendar createLifeTimeCalendar(Calendar cal) {
		LifeTimeCalendar lifeTimeCalendar = new LifeTimeCalendar();
		lifeTimeCalendar.setTime(cal.getTime());
		return lifeTimeCalendar;
	}

	private static int addToDaysOfWeek(int dayOfWeek) {
		if (dayOfWeek == 7) {
			dayOfWeek = 1;
		} else {
			dayOfWeek += 1;
		}
		return dayOfWeek;
	}

	/**
	 * Convert JSDL day of the week to day of the week in java
	 */
	private static int mapDayOfWeek(int dayOfWeek) {
		// JSDL counts Monday as 0; Calendar uses SUNDAY=1 ... SATURDAY=7. Unknown values map to
		// Sunday.
		switch (dayOfWeek) {
		case 0:
			return 2;
		case 1:
			return 3;
		case 2:
			return 4;
		case 3:
			return 5;
		case 4:
			return 6;
		case 5:
			return 7;
		case 6:
			return 1;
		default:
			return 1;
		}
	}

	public static boolean isInBetweenTimeIntervals(Calendar cal,
			TimeInterval ti1, TimeInterval ti2) {
		if (ti1.getEnd().compareTo(cal) <= 0 && ti2.getStart().compareTo(cal) >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * Forward seconds from cal1 to cal2 across the week. When cal2's time of day is earlier, one
	 * day is taken off the day count because the wrap already covers it; on the same weekday the
	 * range wraps a whole week.
	 */
	public static int getTimeRange(Calendar cal1, Calendar cal2) {
		int sec1 = 0;
		int sec2 = 0;
		int diff = 0;
		sec1 = LifeTimeCalendar.getSeconds(cal1);
		sec2 = LifeTimeCalendar.getSeconds(cal2);

		if (sec1 <= sec2) {
			diff = sec2 - sec1;
			diff += countDaysDiff(cal1, cal2) * 86400;
		} else {
			diff = 86400 - sec1 + sec2;
			diff += (countDaysDiff(cal1, cal2) + 6) % 7 * 86400;
		}

		return diff;
	}
}
