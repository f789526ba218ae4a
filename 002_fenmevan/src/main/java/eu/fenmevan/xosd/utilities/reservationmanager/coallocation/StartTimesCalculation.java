package eu.fenmevan.xosd.utilities.reservationmanager.coallocation;

import eu.fenmevan.xosd.localallocmgr.attributes.EndTime;
import eu.fenmevan.xosd.localallocmgr.attributes.StartTime;
import eu.fenmevan.xosd.localallocmgr.basic.TTElm;
import eu.fenmevan.xosd.localallocmgr.basic.manipulators.FreeSlots;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Calculation of all busy time slices for a given free time slots.
 */
public class StartTimesCalculation {

	public static Resource calculateStartTimes(FreeSlots ffs, int executionTime, int cpuCount, double physicalMemory,
			double virtulMemory, double diskSpace) {
		Resource res = new Resource(executionTime, cpuCount, physicalMemory, virtulMemory, diskSpace);
		
		int duration = 0;
		int diff = 0;
		Calendar startTime = null;
		Calendar endTime = Calendar.getInstance();

		List<TTElm> timesheet = ffs.free;

		for (TTElm ttElm : timesheet) {
			
			if (ttElm.hasAttribute(StartTime.class) && ttElm.hasAttribute(EndTime.class)) {
				
				// Slots ending by the end of the previous slot, or by the current time on the first
				// pass, are skipped; a slot that began before then starts there.
				if (!((GregorianCalendar) ((EndTime) ttElm.getAttribute(EndTime.class)).getValue()).after(endTime)) {
					continue;
				}

				// gap before this free slot
				startTime = (Calendar) ((StartTime) ttElm.getAttribute(StartTime.class)).getValue();
				if (startTime.before(endTime)) {
					startTime = endTime;
				}
				// A gap from the previous end to this start is recorded with availability 0; the
				// free slot itself follows with availability 100 (fully free).
				diff = getDiffSeconds(endTime, startTime);
				if (diff > 0) {
					res.addTimesheetTime(endTime, diff, 0);
					duration += diff;
				}

				// the free slot itself
				endTime = (Calendar) ((EndTime) ttElm.getAttribute(EndTime.class)).getValue();
				diff = getDiffSeconds(startTime, endTime);
				res.addTimesheetTime(startTime, diff, 100);
				duration += diff;
			}
		}
		
		return res;
	}

	private static int getDiffSeconds(Calendar cal1, Calendar cal2) {
		// Whole seconds, order-insensitive; e.g. 12:00:00 to 12:00:02.9 gives 2. Truncated to int.
		return (int) (Math.abs(cal2.getTimeInMillis() - cal1.getTimeInMillis()) / 1000);
	}

}
