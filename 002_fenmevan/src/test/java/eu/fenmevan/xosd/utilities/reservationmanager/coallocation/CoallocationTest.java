package eu.fenmevan.xosd.utilities.reservationmanager.coallocation;

import eu.fenmevan.xosd.localallocmgr.attributes.SharingValues;
import eu.fenmevan.xosd.localallocmgr.basic.TTElmFactory;
import eu.fenmevan.xosd.localallocmgr.basic.manipulators.FreeSlots;
import eu.fenmevan.xosd.utilities.reservationmanager.coallocation.common.ResourceProperty;
import eu.fenmevan.xosd.utilities.xmlextractor.XMLSearchContextFactory;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Start-time windows from free slots, JSDL checks and resource set finding.
 */
public class CoallocationTest {

	/**
	 * Free slots of 1 h and 2 h give start windows 30 min shorter than each slot, the last one
	 * included, for a 30 min job.
	 */
	@Test
	public void freeSlotsGiveStartWindowsShortenedByExecutionTime() {
		// All offsets come from one captured instant, so slots and bounds share a base.
		long now = System.currentTimeMillis();
		FreeSlots free = new FreeSlots();
		free.free.add(TTElmFactory.createBasic(at(now, 3600), at(now, 7200), SharingValues.Exclusive));
		free.free.add(TTElmFactory.createBasic(at(now, 10800), at(now, 18000), SharingValues.Exclusive));

		Resource res = StartTimesCalculation.calculateStartTimes(free, 1800, 1, 0, 0, 0);
		res.calculateAvailableTimes(1800, at(now, 0), at(now, 36000));

		List<AvailabilityTime> times = res.getAvailabilityTimes();
		// The windows are the slot length minus the job: 3600 - 1800 = 1800 s and 7200 - 1800 =
		// 5400 s.
		Assert.assertEquals(2, times.size());
		Assert.assertEquals(now / 1000 + 3600, times.get(0).getStartTime().getTimeInMillis() / 1000);
		Assert.assertEquals(1800, times.get(0).getDuration());
		Assert.assertEquals(now / 1000 + 10800, times.get(1).getStartTime().getTimeInMillis() / 1000);
		Assert.assertEquals(5400, times.get(1).getDuration());
	}

	/**
	 * A slot that began 1 h ago and one touching it up to 3 h ahead make one window from now.
	 */
	@Test
	public void pastAndTouchingSlotsGiveOneWindowFromNow() {
		long now = System.currentTimeMillis();
		FreeSlots free = new FreeSlots();
		free.free.add(TTElmFactory.createBasic(at(now, -3600), at(now, 3600), SharingValues.Exclusive));
		free.free.add(TTElmFactory.createBasic(at(now, 3600), at(now, 10800), SharingValues.Exclusive));

		Resource res = StartTimesCalculation.calculateStartTimes(free, 1800, 1, 0, 0, 0);
		res.calculateAvailableTimes(1800, at(now, 0), at(now, 36000));

		List<AvailabilityTime> times = res.getAvailabilityTimes();
		// The touching slots merge and the past part is cut at now. The span is 10800 - 1800 =
		// 9000 s.
		Assert.assertEquals(1, times.size());
		// A delta of 1 absorbs the whole-second truncation of now.
		Assert.assertEquals(now / 1000, times.get(0).getStartTime().getTimeInMillis() / 1000, 1);
		Assert.assertEquals(9000, times.get(0).getDuration(), 1);
	}

	/**
	 * Slot 6-9 h ahead, 30 min job, latest start 8 h 15 ahead: starts span 2 h 15.
	 */
	@Test
	public void latestCutsTheStartSpan() {
		long now = System.currentTimeMillis();
		FreeSlots free = new FreeSlots();
		free.free.add(TTElmFactory.createBasic(at(now, 21600), at(now, 32400), SharingValues.Exclusive));

		Resource res = StartTimesCalculation.calculateStartTimes(free, 1800, 1, 0, 0, 0);
		res.calculateAvailableTimes(1800, at(now, 0), at(now, 29700));

		// Starts run from 21600 to the latest start at 29700, giving 8100 s. The slot alone would
		// allow starts up to 32400 - 1800 = 30600.
		Assert.assertEquals(8100, res.getAvailabilityTimes().get(0).getDuration());
	}

	@Test
	public void validJsdlGivesExecutionTimeAndRangeResourceCountIsRejected() throws Exception {
		XMLSearchContextFactory.setPathToSchemas("002_fenmevan/src/test/resources/Schemas");
		String jsdl = new String(Files.readAllBytes(Paths
				.get("002_fenmevan/src/test/resources/files/coallocation/jsdl_validation/accept.jsdl")));

		// Element 1 of an accepted result is the execution time in seconds.
		Assert.assertEquals(3600, JsdlValidator.validateJSDL(jsdl)[1]);
		Object[] result = JsdlValidator.validateJSDL(jsdl.replace(
				"<TotalResourceCount><Exact>4</Exact>",
				"<TotalResourceCount><LowerBoundedRange>4</LowerBoundedRange>"));
		// A rejected result holds only the verdict.
		Assert.assertEquals(1, result.length);
		Assert.assertFalse((Boolean) result[0]);
	}

	/**
	 * At the first start time the two resources available offer 4 CPUs of the 6 needed; at the
	 * second, b and c offer 6. Asking for 7 finds nothing.
	 */
	@Test
	public void resourceSetIsSearchedAtEachStartTimeInTurn() {
		Calendar t1 = Calendar.getInstance();
		t1.add(Calendar.HOUR, 1);
		Calendar t2 = Calendar.getInstance();
		t2.add(Calendar.HOUR, 3);
		Resource a = resource("a", 2, t1);
		Resource b = resource("b", 2, t1, t2);
		Resource c = resource("c", 4, t2);
		List<Resource> resources = Arrays.asList(a, b, c);
		HashMap<ResourceProperty, Object> totals = new HashMap<ResourceProperty, Object>();
		totals.put(ResourceProperty.CPU_COUNT, new Integer(6));

		Solution solution = ResourceSetFinding.findResourceSet(resources, Arrays.asList(t1, t2),
				totals, 2);
		// The very Calendar instance from the candidate list is returned.
		Assert.assertSame(t2, solution.getStartTime());
		Assert.assertEquals(Arrays.asList(b, c), solution.getResources());

		totals.put(ResourceProperty.CPU_COUNT, new Integer(7));
		// No start time reaches 7 CPUs, so the result is null.
		Assert.assertNull(ResourceSetFinding.findResourceSet(resources, Arrays.asList(t1, t2),
				totals, 2));
	}

	private static GregorianCalendar at(long now, int seconds) {
		GregorianCalendar cal = new GregorianCalendar();
		// The 1000L keeps the product a long.
		cal.setTimeInMillis(now + seconds * 1000L);
		return cal;
	}

	/**
	 * A resource with cpuCount CPUs, available for 10 min from each of the times.
	 */
	private static Resource resource(String name, int cpuCount, Calendar... times) {
		Resource res = new Resource(name);
		res.getProperties().put(ResourceProperty.CPU_COUNT, new Integer(cpuCount));
		for (Calendar time : times)
			res.getAvailabilityTimes().add(new AvailabilityTime(time, 600));
		return res;
	}
}
