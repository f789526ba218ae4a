/*
 * Turns a JSDL job description into a ReservationRequest of booking elements on CPU0. Without
 * Constraints, one block of ExecutionTime seconds is booked from the start time. With them, weekly
 * TimeInterval windows are built, sorted and merged, then filled window by window until the
 * execution time is used up. Window tests compare only weekday and time of day, while the booked
 * calendars carry real dates that move forward.
 */
package eu.fenmevan.xosd.utilities;

import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.xosd.factory.utils.parsers.XMLSearchEngine;
import eu.fenmevan.xosd.localallocmgr.attributes.CurrentAmount;
import eu.fenmevan.xosd.localallocmgr.attributes.IAttribute;
import eu.fenmevan.xosd.localallocmgr.attributes.OwnersInfo;
import eu.fenmevan.xosd.localallocmgr.attributes.SharingValues;
import eu.fenmevan.xosd.localallocmgr.basic.TTElm;
import eu.fenmevan.xosd.localallocmgr.basic.TTElmFactory;
import eu.fenmevan.xosd.localallocmgr.frontend.Request;
import eu.fenmevan.xosd.localallocmgr.frontend.TTElmRequest;
import eu.fenmevan.xosd.localallocmgr.frontend.utils.TTElmRequestAdd;
import eu.fenmevan.xosd.reservationmanager.base.ReservationRequest;
import eu.fenmevan.xosd.utilities.xmlextractor.XMLSearchContextFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

public class ReservationUtil {

	// FIXME: Code CPU0 SHOULD be configurable
	private static final String CPU0 = "CPU0";

	/**
	 * This method takes the JSDL xml and generates ReservationRequest from it.
	 */
	public static ReservationRequest extractReservations(String jsdl,
			CommunicationAddress ca, String owner, String fullname)
			throws Exception {

		// Get searchEngine for the JSDL to search the JSDL for the needed
		// content
		Hashtable<String, Object> htData = XMLSearchContextFactory
				.getXMLObjectFromString(jsdl,
						XMLSearchContextFactory.SchemaType.JSDLSchema);
		// Lookups return lists, and get(0) on an empty one throws, so Sharing and ExecutionTime
		// must be present.
		XMLSearchEngine xse = new XMLSearchEngine(htData);

		// LifeTime is mandatory
		if (xse.get("LifeTime").size() > 0) {

			// StartTime is optional
			Calendar startTime = null;
			ArrayList startTimeList = xse.get("StartTime");
			if (startTimeList.size() > 0) {
				startTime = DatatypeConverter.parseDateTime((String) xse.get(
						"StartTime").get(0));
			} else {
				// Without StartTime, booking begins at the current moment.
				startTime = new GregorianCalendar();
				startTime.setTimeInMillis(System.currentTimeMillis());
			}

			// Sharing is mandatory
			SharingValues sharingValue = SharingValues.valueOf((String) xse
					.get("Sharing").get(0));

			// The Constraints element chooses the path; its Constraint children are read only in
			// the constrained path.
			if (xse.get("Constraints").size() == 0) {
				return generateRequestWithNoConstraints(ca, owner, fullname,
						xse, sharingValue, (GregorianCalendar) startTime);
			} else {
				return generateRequestWithConstraints(ca, owner, fullname, xse,
						sharingValue, (GregorianCalendar) startTime);
			}

		} else {
			// Only the presence of LifeTime is checked; its value is not read here.
			throw new Exception("LifeTime not defined.");
		}
	}

	private static ReservationRequest generateRequestWithNoConstraints(
			CommunicationAddress ca, String owner, String fullname,
			XMLSearchEngine xse, SharingValues sharingValues,
			GregorianCalendar startTime) {

		ReservationRequest request = new ReservationRequest();
		request.nodeAddress = ca;
		request.localRequest = new Request();

		// Cloned so startTime stays unchanged. ExecutionTime counts seconds, so a start of 10:00
		// plus 5400 gives an end of 11:30.
		GregorianCalendar endTime = (GregorianCalendar) startTime.clone();
		endTime
				.add(Calendar.SECOND, Integer.parseInt((String) xse.get(
						"ExecutionTime").get(0)));
		addTTelmRequest(owner, fullname, sharingValues, startTime, endTime,
				request);
		return request;
	}

	private static ReservationRequest generateRequestWithConstraints(
			CommunicationAddress ca, String owner, String fullname,
			XMLSearchEngine xse, SharingValues sharingValue,
			GregorianCalendar startTime) {

		ReservationRequest request = new ReservationRequest();
		request.nodeAddress = ca;
		request.localRequest = new Request();

		int executionTime = Integer.parseInt((String) xse.get("ExecutionTime")
				.get(0));

		List<TimeInterval> timeIntervals = new ArrayList<TimeInterval>();
		ArrayList constraints = xse.get("Constraint");
		for (Object constraintIter : constraints) {
			XMLSearchEngine constraint = new XMLSearchEngine(
					(Hashtable) constraintIter);
			String start = (String) constraint.get("Start").get(0);
			String end = (String) constraint.get("End").get(0);

			ArrayList dayOfWeekList = constraint.get("DayOfWeek");
			for (Object dayOfWeekIter : dayOfWeekList) {
				// Each DayOfWeek gives its own window with the same Start and End; JSDL days 0 to
				// 6 map to Monday to Sunday.
				timeIntervals.add(new TimeInterval(Integer
						.parseInt((String) dayOfWeekIter), start, end));
			}
		}

		// This order is required: merging and start-time lookup compare only neighbouring entries.
		Collections.sort(timeIntervals, new TimeIntervalComparator());
		optimizeTimeIntervals(timeIntervals);
		fillRequest(request, timeIntervals, startTime, executionTime, owner,
				fullname, sharingValue);

		return request;
	}

	/**
	 * Merges overlapping neighbours in place. When current strictly contains next's start, next is
	 * removed and current takes over next's end if it is later, so Mon 08:00-12:00 and Mon
	 * 10:00-14:00 become Mon 08:00-14:00. Windows that only touch stay apart, and the last window
	 * is never compared with the first.
	 */
	private static void optimizeTimeIntervals(List<TimeInterval> timeIntervals) {
		if (timeIntervals.size() > 0) {
			TimeInterval current = null;
			TimeInterval next = null;
			for (int i = 0; i < timeIntervals.size(); i++) {

				current = timeIntervals.get(i);
				if (timeIntervals.size() > i + 1) {
					next = timeIntervals.get(i + 1);

					// current contains start of next
					if (current.isInTimeTimeInterval(next.getStart())) {

						// curret contains end of the next
						if (current.isInTimeTimeInterval(next.getEnd())) {
							timeIntervals.remove(next);
						} else {
							current.setEnd(next.getEnd());
							timeIntervals.remove(next);
						}

						i--;
						next = null;
					}
				}
			}
		}
	}

	/**
	 * Worked case: windows Mon 08:00-10:00 and Wed 08:00-10:00, start Mon 09:00, 10800 s. The
	 * partial window Mon 09:00-10:00 is booked, leaving 7200. The loop then moves start 165600 s
	 * forward to Wed 08:00 and books Wed 08:00-10:00, leaving 0.
	 */
	private static void fillRequest(ReservationRequest request,
			List<TimeInterval> timeIntervals, GregorianCalendar startTime,
			int executionTime, String owner, String fullname,
			SharingValues sharingValues) {
		// result[0] is the rest of the window holding startTime, or null; result[1] is the index
		// of the window to use next.
		Object[] result = findStartTimeInterval(startTime, timeIntervals);
		TimeInterval partial = (TimeInterval) result[0];
		boolean isParital = partial != null;
		// index of startTime TimeTimeInterval
		Integer index = (Integer) result[1];
		int diff = 0, remaining = executionTime;

		GregorianCalendar start = (GregorianCalendar) startTime.clone();
		GregorianCalendar end = (GregorianCalendar) start.clone();

		if (isParital) {

			// When diff < 0 the job ends inside this part, so only the remaining seconds are
			// booked; diff == 0 leaves nothing for the loop.
			diff = remaining - partial.getTimeRange();
			if (diff < 0) {
				end.add(Calendar.SECOND, remaining);
				addTTelmRequest(owner, fullname, sharingValues, start, end,
						request);
				return;
			} else {
				remaining -= partial.getTimeRange();

				end.add(Calendar.SECOND, partial.getTimeRange());
				addTTelmRequest(owner, fullname, sharingValues, start, end,
						request);
			}
		}
		if (!isParital) {
			// start jumps forward to the chosen window's start, which is zero seconds when
			// startTime already equals it.
			TimeInterval first = timeIntervals.get(index);
			start.add(Calendar.SECOND, TimeInterval.getTimeRange(startTime,
					first.getStart()));
			end.setTime(start.getTime());
		}
		// Each pass books a window, or only the needed part of the last one, and subtracts its
		// length. An empty interval list would throw here.
		for (; remaining > 0; remaining -= TimeInterval.getTimeRange(start,
				end)) {
			TimeInterval next = timeIntervals.get(index);
			// The index wraps to 0 after the last window, so booking cycles through the week.
			index = getNextIndex(timeIntervals, index);

			start.setTime(end.getTime());
			start.add(Calendar.SECOND, TimeInterval.getTimeRange(start, next
					.getStart()));
			end.setTime(start.getTime());
			end.add(Calendar.SECOND, Math.min(remaining, next.getTimeRange()));

			addTTelmRequest(owner, fullname, sharingValues, start, end, request);
		}
	}

	private static int getNextIndex(List<TimeInterval> timeIntervals, int index) {
		if (index == timeIntervals.size() - 1) {
			return 0;
		} else {
			return index + 1;
		}
	}

	/**
	 * A start strictly inside window i gives the part from startTime to that window's end, plus
	 * the following index. A start between two windows, bounds included, gives null and the later
	 * window, so a start exactly at a window's start selects that window.
	 */
	private static Object[] findStartTimeInterval(GregorianCalendar startTime,
			List<TimeInterval> timeIntervals) {
		if (timeIntervals.size() > 0) {
			TimeInterval current = null;
			TimeInterval next = null;
			for (int i = 0; i < timeIntervals.size(); i++) {

				current = timeIntervals.get(i);
				if (timeIntervals.size() > i + 1) {
					next = timeIntervals.get(i + 1);

					// startTime is in the middle of a TimeInterval
					if (current.isInTimeTimeInterval(startTime)) {

						// TimeInterval representing the rest of the TimeInterval
						// which contains startTime
						TimeInterval partial = new TimeInterval(
								new LifeTimeCalendar(startTime), current.getEnd());

						return new Object[] { partial, i + 1 };
					}

					// startTime is in between two TimeTimeInterval objects
					if (TimeInterval.isInBetweenTimeIntervals(startTime,
							current, next)) {
						return new Object[] { null, i + 1 };
					}
				} else {

					// startTime is inside of the last TimeTimeInterval obj
					if (current.isInTimeTimeInterval(startTime)) {
						TimeInterval partial = new TimeInterval(
								new LifeTimeCalendar(startTime), current.getEnd());
						return new Object[] { partial, 0 };
					}
				}
			}
		}
		// For a start before the first window or after the last, or an empty list, booking begins
		// at window 0.
		return new Object[] { null, 0 };
	}

	/**
	 * Each start-end pair becomes one add element for CPU0 carrying the sharing mode, the owner
	 * details and a CurrentAmount of 100.
	 */
	private static void addTTelmRequest(String owner, String fullname,
			SharingValues sharingValues, GregorianCalendar startTime,
			GregorianCalendar endTime, ReservationRequest request) {
		TTElm ttelm = TTElmFactory.createBasic(startTime, endTime,
				sharingValues);
		// Set owner/job information
		TTElmFactory.addOwnerInfo(ttelm, new OwnersInfo(owner, fullname));
		// Set needed amount. For now we are using currentAmount and requested
		// all available resources
		TTElmFactory.addAttribute(ttelm, (IAttribute) new CurrentAmount(100));
		TTElmRequest elmreq = new TTElmRequestAdd(CPU0, ttelm);
		request.localRequest.add(elmreq);
	}

	/**
	 * Debug aid that prints each window's start and end to standard output.
	 */
	private static void printIntervals(List<TimeInterval> timeIntervals) {

		for (TimeInterval timeInterval : timeIntervals) {
			System.out.println("start: " + timeInterval.getStart().getTime());
			System.out.println("end: " + timeInterval.getEnd().getTime());
			System.out.println("----");
		}
		System.out.println("--------------------------");
	}
}
