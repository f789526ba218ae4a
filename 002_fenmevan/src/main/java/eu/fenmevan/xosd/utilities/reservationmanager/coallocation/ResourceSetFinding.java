package eu.fenmevan.xosd.utilities.reservationmanager.coallocation;

import eu.fenmevan.xosd.utilities.reservationmanager.coallocation.common.ResourceProperty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class looks for a set of resources that can run the job together: totalResCount resources
 * available at one common start time whose summed properties reach the total requirements.
 */
public class ResourceSetFinding {

	final static Logger logger = Logger.getLogger(ResourceSetFinding.class);

	/**
	 * Tries the start times in the given order. At each one, the resources available then are
	 * combined, totalResCount at a time and in list order, until a combination meets every total
	 * requirement.
	 * 
	 * @param resources
	 * 			the candidate resources with their availability times
	 * @param startTimes
	 * 			the candidate start times, e.g. from StartTimesFiltering
	 * @param totalRequirements
	 * 			the minimum sum of each property over the chosen resources
	 * @param totalResCount
	 * 			the number of resources to choose
	 * @return the first set found with its start time, or null when no start time has one
	 */
	public static Solution findResourceSet(List<Resource> resources, List<Calendar> startTimes,
			HashMap<ResourceProperty, Object> totalRequirements, int totalResCount) {
		logger.debug("Entering findResourceSet");

		for (Calendar startTime : startTimes) {
			// A fresh list per start time, filtered in the order of resources, which sets the
			// combination order.
			List<Resource> available = new ArrayList<Resource>();
			for (Resource resource : resources) {
				if (resource.isAvailable(startTime))
					available.add(resource);
			}
			logger.debug(available.size() + " resources available at " + startTime.getTime());

			List<Resource> chosen = new ArrayList<Resource>();
			// chosen is filled only on success; a failed search leaves it empty, since every add
			// is undone.
			if (choose(available, 0, chosen, totalRequirements, totalResCount)) {
				logger.debug("Resource set found: " + chosen);
				return new Solution(chosen, startTime);
			}
		}

		logger.debug("No resource set meets the requirements.");
		return null;
	}

	/**
	 * Depth-first over the combinations: extends chosen with resources from index from on. On
	 * success chosen holds the set.
	 */
	private static boolean choose(List<Resource> available, int from, List<Resource> chosen,
			HashMap<ResourceProperty, Object> totalRequirements, int totalResCount) {
		// A full set counts only if its sums meet the requirements, else the search backtracks.
		// With totalResCount 0 the empty set is tested at once.
		if (chosen.size() == totalResCount)
			return meetsRequirements(chosen, totalRequirements);

		// Not enough resources left to fill the set.
		if (available.size() - from < totalResCount - chosen.size())
			return false;

		// Worst case visits every combination: 20 resources taken 5 at a time give 15504 sets.
		for (int i = from; i < available.size(); i++) {
			chosen.add(available.get(i));
			if (choose(available, i + 1, chosen, totalRequirements, totalResCount))
				return true;
			// Undo the add, so chosen again holds only the prefix before the next index is tried.
			chosen.remove(chosen.size() - 1);
		}
		return false;
	}

	/**
	 * True when, for every required property, the chosen resources together offer at least the
	 * required amount.
	 */
	private static boolean meetsRequirements(List<Resource> chosen,
			HashMap<ResourceProperty, Object> totalRequirements) {
		for (ResourceProperty rp : totalRequirements.keySet()) {
			double total = 0;
			for (Resource resource : chosen)
				total += ((Number) resource.getValue(rp)).doubleValue();
			// Integers and Doubles are compared as doubles; an empty requirements map accepts any
			// full set.
			if (total < ((Number) totalRequirements.get(rp)).doubleValue())
				return false;
		}
		return true;
	}
}
