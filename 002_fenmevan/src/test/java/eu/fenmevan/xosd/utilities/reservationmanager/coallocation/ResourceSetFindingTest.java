/*
 * Builds four resources with timed availability windows and properties, then passes them to
 * ResourceSetFinding.findResourceSet with two candidate start times, summed requirements and a
 * minimum resource count. Nothing is asserted about the result, so the test fails only if that
 * call throws. Every time is an offset from the moment setUp runs, and setUp rebuilds the fixture
 * before each test.
 */
package eu.fenmevan.xosd.utilities.reservationmanager.coallocation;

import eu.fenmevan.xosd.utilities.reservationmanager.coallocation.common.ResourceProperty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class ResourceSetFindingTest {

	public List<Resource> resources;

	public int totalResCount;

	public HashMap<ResourceProperty, Object> totalRequirements;

	public List<Calendar> startTimes;

	@Before
	public void setUp() {
		int executionTime = 300;

		Resource res1 = new Resource("res1");
		Resource res2 = new Resource("res2");
		Resource res3 = new Resource("res3");
		Resource res4 = new Resource("res4");

		res1.getProperties().put(ResourceProperty.CPU_COUNT, new Integer(2));
		// Each window is a start instant plus a length in seconds, so res1 covers now+1 to now+10
		// and now+12 to now+14.
		Calendar time1 = Calendar.getInstance();
		time1.add(Calendar.SECOND, 1);
		res1.getAvailabilityTimes().add(new AvailabilityTime(time1, 9));

		Calendar time2 = Calendar.getInstance();
		time2.add(Calendar.SECOND, 12);
		res1.getAvailabilityTimes().add(new AvailabilityTime(time2, 2));

		 res1.getProperties().put(ResourceProperty.VIRTUAL_MEMORY, new Double(100));
		 res1.getProperties().put(ResourceProperty.CPU_COUNT, new Integer(2));
		 res1.getProperties().put(ResourceProperty.DISK_SPACE, new Double(2000));

		// res2, res3 and res4 share the same windows, now+2 to now+10 and now+13 to now+14, so the
		// windows of all four resources contain both handed-over start times.
		Calendar time21 = Calendar.getInstance();
		time21.add(Calendar.SECOND, 2);
		res2.getAvailabilityTimes().add(new AvailabilityTime(time21, 8));

		Calendar time22 = Calendar.getInstance();
		time22.add(Calendar.SECOND, 13);
		res2.getAvailabilityTimes().add(new AvailabilityTime(time22, 1));

		 res2.getProperties().put(ResourceProperty.VIRTUAL_MEMORY, new Double(200));
		 res2.getProperties().put(ResourceProperty.CPU_COUNT, new Integer(2));
		 res2.getProperties().put(ResourceProperty.DISK_SPACE, new Double(1000));

		Calendar time31 = Calendar.getInstance();
		time31.add(Calendar.SECOND, 2);
		res3.getAvailabilityTimes().add(new AvailabilityTime(time31, 8));

		Calendar time32 = Calendar.getInstance();
		time32.add(Calendar.SECOND, 13);
		res3.getAvailabilityTimes().add(new AvailabilityTime(time32, 1));

		 res3.getProperties().put(ResourceProperty.VIRTUAL_MEMORY, new Double(0));
		 res3.getProperties().put(ResourceProperty.CPU_COUNT, new Integer(1));
		 res3.getProperties().put(ResourceProperty.DISK_SPACE, new Double(1000));


		Calendar time41 = Calendar.getInstance();
		time41.add(Calendar.SECOND, 2);
		res4.getAvailabilityTimes().add(new AvailabilityTime(time41, 8));

		Calendar time42 = Calendar.getInstance();
		time42.add(Calendar.SECOND, 13);
		res4.getAvailabilityTimes().add(new AvailabilityTime(time42, 1));

		 res4.getProperties().put(ResourceProperty.VIRTUAL_MEMORY, new Double(200));
		 res4.getProperties().put(ResourceProperty.CPU_COUNT, new Integer(2));
		 res4.getProperties().put(ResourceProperty.DISK_SPACE, new Double(1000));


		// Summed over all four resources: memory 100+200+0+200 = 500 meets 500, CPUs 2+2+1+2 = 7
		// exceed 6, and disk 2000+1000+1000+1000 = 5000 exceeds 3000.
		totalRequirements = new HashMap<ResourceProperty, Object>();
		 totalRequirements.put(ResourceProperty.VIRTUAL_MEMORY, new Double(500));
		 totalRequirements.put(ResourceProperty.CPU_COUNT, new Integer(6));
		 totalRequirements.put(ResourceProperty.DISK_SPACE, new Double(3000));


		// StartTimesFiltering compares this count with how many resources are available at a time;
		// here four are available at each start time.
		totalResCount = 3;
		resources = new ArrayList<Resource>();
		resources.add(res1);
		resources.add(res2);
		resources.add(res3);
		resources.add(res4);

		startTimes = new ArrayList<Calendar>();
		// The clones are separate Calendar objects holding the same instants as res4's window
		// starts (now+2 and now+13), so changing the list's entries leaves time41 and time42
		// untouched.
		startTimes.add((Calendar) time41.clone());
		startTimes.add((Calendar) time42.clone());
	}

	@Test
	public void findResourceSetTest() {
		ResourceSetFinding.findResourceSet(resources,	startTimes, totalRequirements, totalResCount);
	}

}
