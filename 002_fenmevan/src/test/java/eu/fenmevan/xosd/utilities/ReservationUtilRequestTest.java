/*
 * Tests how ReservationUtil turns a JSDL LifeTime into local reservation requests, each checked
 * for resource CPU0 and for its start and end. Without constraints the job gets one element from
 * its start time, as long as its execution time in seconds. With weekly windows the execution time
 * is split over the windows that follow the start, wrapping into the next week when they run out.
 * A missing LifeTime is an error. Schemas come from a path relative to the working directory, set
 * before each test.
 */
package eu.fenmevan.xosd.utilities;

import eu.fenmevan.xosd.localallocmgr.attributes.EndTime;
import eu.fenmevan.xosd.localallocmgr.attributes.StartTime;
import eu.fenmevan.xosd.localallocmgr.basic.TTElm;
import eu.fenmevan.xosd.localallocmgr.frontend.TTElmRequest;
import eu.fenmevan.xosd.reservationmanager.base.ReservationRequest;
import eu.fenmevan.xosd.utilities.xmlextractor.XMLSearchContextFactory;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * The reservation request ReservationUtil builds from a JSDL LifeTime.
 */
public class ReservationUtilRequestTest {

	/**
	 * Template with a single %s that takes the LifeTime content.
	 */
	private static final String JSDL = "<JobDefinition xmlns=\"http://schemas.ggf.org/jsdl/2005/11/jsdl\">"
			+ "<JobDescription><LifeTime>%s</LifeTime></JobDescription></JobDefinition>";

	/**
	 * Days 0 and 2, which these tests treat as Monday and Wednesday, each from 09:00 to 12:00.
	 */
	private static final String WINDOW_MON_WED = "<Constraint><DayOfWeek>0</DayOfWeek>"
			+ "<DayOfWeek>2</DayOfWeek><TimeInterval><Start>09:00:00</Start><End>12:00:00</End>"
			+ "</TimeInterval></Constraint>";

	@Before
	public void setUp() {
		// The path is relative, so the tests must run from the directory that holds the project
		// folder.
		XMLSearchContextFactory.setPathToSchemas("002_fenmevan/src/test/resources/Schemas");
	}

	/**
	 * Sunday 20:00 lies before the Monday and Wednesday 08:00-12:00 windows; 5 h of work take the
	 * whole Monday window and the first hour of the Wednesday one.
	 */
	@Test
	public void spreadsExecutionTimeOverWeeklyWindows() throws Exception {
		String jsdl = new String(Files.readAllBytes(Paths
				.get("002_fenmevan/src/test/resources/files/isolation2.jsdl")));
		List<TTElmRequest> elements = ReservationUtil.extractReservations(jsdl, null, "owner",
				"fullname").localRequest.getRequests();

		Assert.assertEquals(2, elements.size());
		assertElement(elements.get(0), new GregorianCalendar(2030, Calendar.JANUARY, 7, 8, 0),
				new GregorianCalendar(2030, Calendar.JANUARY, 7, 12, 0));
		assertElement(elements.get(1), new GregorianCalendar(2030, Calendar.JANUARY, 9, 8, 0),
				new GregorianCalendar(2030, Calendar.JANUARY, 9, 9, 0));
	}

	@Test
	public void withoutConstraintsOneElementFromStartForExecutionTime() throws Exception {
		String jsdl = String.format(JSDL, "<StartTime>2030-01-06T20:00:00</StartTime>"
				+ "<ExecutionTime>600</ExecutionTime><Sharing>NonExclusive</Sharing>");
		ReservationRequest request = ReservationUtil.extractReservations(jsdl, null, "owner",
				"fullname");

		// 600 s from Sunday 20:00 gives one element that ends at 20:10 the same day.
		Assert.assertEquals(1, request.localRequest.getRequests().size());
		assertElement(request.localRequest.getRequests().get(0), new GregorianCalendar(2030,
				Calendar.JANUARY, 6, 20, 0), new GregorianCalendar(2030, Calendar.JANUARY, 6, 20, 10));
	}

	/**
	 * Mon+Wed 09:00-12:00 and Fri 14:00-18:00: a 1 h job from Friday 15:00 runs in the last window.
	 * A start on a window's start, or inside a window that crosses midnight, is booked in it.
	 */
	@Test
	public void startInsideTheLastOfSeveralWindowsIsBookedThere() throws Exception {
		// Friday 15:00 lies inside the Friday 14:00-18:00 window, so the hour is booked at once
		// from 15:00 to 16:00 as one element.
		List<TTElmRequest> elements = extract("2030-01-11T15:00:00", 3600, WINDOW_MON_WED
				+ "<Constraint><DayOfWeek>4</DayOfWeek><TimeInterval><Start>14:00:00</Start>"
				+ "<End>18:00:00</End></TimeInterval></Constraint>");

		Assert.assertEquals(1, elements.size());
		assertElement(elements.get(0), new GregorianCalendar(2030, Calendar.JANUARY, 11, 15, 0),
				new GregorianCalendar(2030, Calendar.JANUARY, 11, 16, 0));

		// A start on the Wednesday window's start is booked there.
		elements = extract("2030-01-09T09:00:00", 3600, WINDOW_MON_WED);
		// The start equals the window start, 09:00, so booking begins there rather than at a later
		// window.
		assertElement(elements.get(0), new GregorianCalendar(2030, Calendar.JANUARY, 9, 9, 0),
				new GregorianCalendar(2030, Calendar.JANUARY, 9, 10, 0));

		// Saturday 22:00-02:00 crosses midnight: a start at 23:00 lies inside it.
		elements = extract("2030-01-12T23:00:00", 3600, "<Constraint><DayOfWeek>5</DayOfWeek>"
				+ "<TimeInterval><Start>22:00:00</Start><End>02:00:00</End></TimeInterval></Constraint>");
		// Saturday 23:00 plus 3600 s ends at 00:00 the next day, still inside the window that runs
		// until 02:00.
		assertElement(elements.get(0), new GregorianCalendar(2030, Calendar.JANUARY, 12, 23, 0),
				new GregorianCalendar(2030, Calendar.JANUARY, 13, 0, 0));
	}

	/**
	 * One Monday 09:00-12:00 window: a 4 h job from Monday 10:00 runs its last 2 h on the next
	 * Monday.
	 */
	@Test
	public void restWrapsToTheSameWindowNextWeek() throws Exception {
		// Removing day 2 leaves only Monday 09:00-12:00. 14400 s is 4 h: 10:00-12:00 fits this
		// week and the remaining 2 h take 09:00-11:00 the next Monday.
		List<TTElmRequest> elements = extract("2030-01-07T10:00:00", 14400, WINDOW_MON_WED
				.replace("<DayOfWeek>2</DayOfWeek>", ""));

		Assert.assertEquals(2, elements.size());
		assertElement(elements.get(0), new GregorianCalendar(2030, Calendar.JANUARY, 7, 10, 0),
				new GregorianCalendar(2030, Calendar.JANUARY, 7, 12, 0));
		assertElement(elements.get(1), new GregorianCalendar(2030, Calendar.JANUARY, 14, 9, 0),
				new GregorianCalendar(2030, Calendar.JANUARY, 14, 11, 0));

		// From Sunday 20:00 the job takes the whole window and the first hour a week later.
		elements = extract("2030-01-06T20:00:00", 14400, WINDOW_MON_WED
				.replace("<DayOfWeek>2</DayOfWeek>", ""));
		// From Sunday 20:00 the first element fills Monday's whole 3 h window, leaving 1 h for
		// 09:00-10:00 a week later.
		Assert.assertEquals(2, elements.size());
		assertElement(elements.get(1), new GregorianCalendar(2030, Calendar.JANUARY, 14, 9, 0),
				new GregorianCalendar(2030, Calendar.JANUARY, 14, 10, 0));
	}

	@Test(expected = Exception.class)
	public void withoutLifeTimeFails() throws Exception {
		// The test passes on any Exception, so it does not show which check refuses the missing
		// LifeTime.
		ReservationUtil.extractReservations(
				"<JobDefinition><JobDescription/></JobDefinition>", null, "owner", "fullname");
	}

	private static List<TTElmRequest> extract(String start, int executionTime, String constraints)
			throws Exception {
		// Builds a LifeTime with StartTime, ExecutionTime in seconds, Exclusive sharing and the
		// given constraints, and returns only the local requests.
		return ReservationUtil.extractReservations(String.format(JSDL, "<StartTime>" + start
				+ "</StartTime><ExecutionTime>" + executionTime + "</ExecutionTime>"
				+ "<Sharing>Exclusive</Sharing><Constraints>" + constraints + "</Constraints>"),
				null, "owner", "fullname").localRequest.getRequests();
	}

	private static void assertElement(TTElmRequest request, Calendar start, Calendar end) {
		// Every element is expected on resource CPU0.
		Assert.assertEquals("CPU0", request.getResourceId());
		TTElm ttelm = request.getTTElm();
		// The expected times come from GregorianCalendar in the default time zone and are compared
		// as epoch milliseconds.
		Assert.assertEquals(start.getTimeInMillis(), ((StartTime) ttelm
				.getAttribute(StartTime.class)).getValue().getTimeInMillis());
		Assert.assertEquals(end.getTimeInMillis(), ((EndTime) ttelm.getAttribute(EndTime.class))
				.getValue().getTimeInMillis());
	}
}
