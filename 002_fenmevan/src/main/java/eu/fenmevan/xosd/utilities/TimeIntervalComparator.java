package eu.fenmevan.xosd.utilities;

import java.util.Calendar;
import java.util.Comparator;

/**
 * Comparator class for objects of type TimeInterval.
 */
public class TimeIntervalComparator implements Comparator<TimeInterval> {

	/**
	 * Compare the start point for each TimeInteval
	 */
	@Override
	public int compare(TimeInterval ti1, TimeInterval ti2) {
		// Orders by start only, so intervals with equal starts keep their list order under the
		// stable Collections.sort.
		return compareCalendars(ti1.getStart(), ti2.getStart());
	}

	/**
	 * Generic compare method for each Calendar object by day of week and time
	 */
	public static int compareCalendars(Calendar c1, Calendar c2) {
		// Compares by weekday, then hour, minute, second and millisecond; the date fields are
		// ignored. Sunday sorts first.
		if (c1.get(Calendar.DAY_OF_WEEK) < c2.get(Calendar.DAY_OF_WEEK))
			return -1;
		if (c1.get(Calendar.DAY_OF_WEEK) == c2.get(Calendar.DAY_OF_WEEK)) {
			if (c1.get(Calendar.HOUR_OF_DAY) < c2.get(Calendar.HOUR_OF_DAY))
				return -1;
			if (c1.get(Calendar.HOUR_OF_DAY) == c2.get(Calendar.HOUR_OF_DAY)) {
				if (c1.get(Calendar.MINUTE) < c2.get(Calendar.MINUTE))
					return -1;
				if (c1.get(Calendar.MINUTE) == c2.get(Calendar.MINUTE)) {
					if (c1.get(Calendar.SECOND) < c2.get(Calendar.SECOND))
						return -1;
					if (c1.get(Calendar.SECOND) == c2.get(Calendar.SECOND)) {
						if (c1.get(Calendar.MILLISECOND) < c2
								.get(Calendar.MILLISECOND))
							return -1;
						return 0;
					}
				}
			}
			return 1;
		} else
			return 1;
	}
}
