/*
 * Exercises StartTimesFiltering.filterStartTimes on two resources that have two availability
 * windows each, so the window starts give four candidate times. Each test edits the requirements
 * and res1's properties from setUp, then checks how many start times remain. setUp runs before
 * every test, so these edits do not carry over.
 */
package eu.fenmevan.xosd.utilities.reservationmanager.coallocation;

import eu.fenmevan.xosd.utilities.reservationmanager.coallocation.common.ResourceProperty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class StartTimesFilteringTest {

	public List<Resource> resources;

	public int totalResCount;

	public HashMap<ResourceProperty, Object> totalRequirements;

	@Before
	public void setUp() throws Exception {
		int executionTime = 300;

		Resource res1 = new Resource("res1");
		Resource res2 = new Resource("res2");
		new Resource("res3");
		new Resource("res4");

		Calendar time1 = Calendar.getInstance();
		time1.add(Calendar.SECOND, 1);
		res1.getAvailabilityTimes().add(new AvailabilityTime(time1, 9));

		Calendar time2 = Calendar.getInstance();
		time2.add(Calendar.SECOND, 12);
		res1.getAvailabilityTimes().add(new AvailabilityTime(time2, 2));

		res1.getProperties().put(ResourceProperty.VIRTUAL_MEMORY, new Double(100));

		Calendar time21 = Calendar.getInstance();
		time21.add(Calendar.SECOND, 2);
		res2.getAvailabilityTimes().add(new AvailabilityTime(time21, 8));

		Calendar time22 = Calendar.getInstance();
		time22.add(Calendar.SECOND, 13);
		res2.getAvailabilityTimes().add(new AvailabilityTime(time22, 1));

		res2.getProperties().put(ResourceProperty.VIRTUAL_MEMORY, new Double(200));

		totalRequirements = new HashMap<ResourceProperty, Object>();
		// With only memory required, res1's two starts total 100 (res1 alone), and res2's starts
		// total 200 plus res1's 100. All four meet 100, and totalResCount 1 needs just one
		// available resource.
		totalRequirements.put(ResourceProperty.VIRTUAL_MEMORY, new Double(100));

		totalResCount = 1;
		resources = new ArrayList<Resource>();
		resources.add(res1);
		resources.add(res2);
	}

	@Test
	public void testFilterStartTimes() {
		// Four results means one entry per window start, since every start passes the single
		// requirement.
		List<Calendar> res=StartTimesFiltering.filterStartTimes(resources, totalRequirements, totalResCount);
		Assert.assertNotNull(res);
		Assert.assertTrue(res.size()==4);
		System.out.println(res);
	}

	/**
	 * res2 has no CPU count: at its start times only res1's 2 CPUs count, which is enough. When
	 * neither has one, no start time qualifies.
	 */
	@Test
	public void aResourceWithoutThePropertyAddsNothing() {
		totalRequirements.clear();
		totalRequirements.put(ResourceProperty.CPU_COUNT, new Integer(2));
		resources.get(0).getProperties().put(ResourceProperty.CPU_COUNT, new Integer(2));
		Assert.assertEquals(4, StartTimesFiltering.filterStartTimes(resources, totalRequirements, totalResCount).size());

		resources.get(0).getProperties().remove(ResourceProperty.CPU_COUNT);
		// The CPU totals are now null at every start, and obtainUnion skips a null total instead
		// of comparing it, so the list is empty.
		Assert.assertEquals(0, StartTimesFiltering.filterStartTimes(resources, totalRequirements, totalResCount).size());
	}

	/**
	 * 300 of memory is there only at res2's start times, when res1 is available too, while res1's
	 * 2 CPUs are there at all four. A start time must meet both requirements.
	 */
	@Test
	public void aTimeMeetingOnlyOneRequirementIsNoStartTime() {
		// put replaces the memory requirement of 100 from setUp.
		totalRequirements.put(ResourceProperty.VIRTUAL_MEMORY, new Double(300));
		totalRequirements.put(ResourceProperty.CPU_COUNT, new Integer(2));
		resources.get(0).getProperties().put(ResourceProperty.CPU_COUNT, new Integer(2));
		// Memory keeps res2's two starts (200 + 100 = 300) and drops res1's (100 alone). CPUs keep
		// all four starts, and retainAll on the second property leaves the two times both share.
		Assert.assertEquals(2, StartTimesFiltering.filterStartTimes(resources, totalRequirements, totalResCount).size());
	}

}
