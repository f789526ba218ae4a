package eu.fenmevan.xosd.utilities.reservationmanager.coallocation;

import eu.fenmevan.xosd.utilities.reservationmanager.coallocation.common.PropertyType;
import eu.fenmevan.xosd.utilities.reservationmanager.coallocation.common.ResourceProperty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class performs the filtering of start times 
 * It intersects the availability graphs of all the considered resources 
 * and obtains the union of availability graphs (AG)   
 *
 */
public class StartTimesFiltering {
	
	final static Logger logger = Logger.getLogger(StartTimesFiltering.class);
	
	/**
	 * Returns the map keys in ascending time order; the map itself is unchanged.
	 */
	private static List<Calendar> sortAG(Map<Calendar, Object> ag) {
		ArrayList<Calendar> retVal = new ArrayList<Calendar>();
		
		for(Calendar time : ag.keySet()){
			retVal.add(time);
		}
		Collections.sort(retVal);
		return retVal;
	}

	private static AvailabilityTime getInterval(List<AvailabilityTime> zones, Calendar time){
		for(AvailabilityTime at : zones){
			Calendar startTime = Calendar.getInstance();
			Calendar endTime = Calendar.getInstance();;

			startTime.setTime(at.getStartTime().getTime());
			endTime.setTime(at.getStartTime().getTime());
			endTime.add(Calendar.SECOND,at.getDuration());
			
			// Both ends are inclusive, so a time equal to start plus duration still matches. The
			// first matching zone wins; null if none.
			if(startTime.compareTo(time) <=0 
					&& endTime.compareTo(time) >=0 ){
				return at;
			}
		}
		
		return null;
	}
	/**
	 * This methods performed the actual filtering of start times
	 * 
	 * @param resources 
	 * 			a list of resources to check
	 * @param totalRequirements 
	 * 			a requirements to match
	 * @param totalResCount a
	 *        total number of resources
	 * @return
	 */
	public static List<Calendar> filterStartTimes(List<Resource> resources, Map<ResourceProperty, Object> totalRequirements, int totalResCount){
		logger.debug("Entering totalRequirements");
		
		// This map will store time-point <-> aggregated property pairs for all the resources 
		Map<ResourceProperty, HashMap<Calendar, Object>> as_totals = new HashMap<ResourceProperty, HashMap<Calendar, Object>>();
		
		// Every property gets a map, even if it is not required, so later lookups by
		// asTotals.get(rp) never return null.
		for(ResourceProperty rp : ResourceProperty.values())
			as_totals.put(rp, new HashMap<Calendar, Object>());
			
		for(ResourceProperty rp : as_totals.keySet()){
			logger.debug("Inspecting resource property "+rp);
			for(Resource resource : resources){
					for(AvailabilityTime at : resource.getAvailabilityTimes()){
						// This checks the map values, which hold property totals, not the start
						// times, so an already seen time is normally handled again and its total
						// recomputed.
						if(as_totals.get(rp).containsValue(at.getStartTime())){
							//has already been added from a previous iteration
							
							logger.debug("We have already done inspection for this time");
						}
						else{
							if(rp.getType() == PropertyType.INTEGER){
								//create a new elem in case
								Integer val = (Integer)resource.getValue(rp); 

								as_totals.get(rp).put(at.getStartTime(), val);
							}
							else if(rp.getType() == PropertyType.DOUBLE){
								Double val = (Double)resource.getValue(rp); 

								as_totals.get(rp).put(at.getStartTime(), val);
							}
							for(Resource resInner : resources){
								// add each overlapping (in time) resource to the totals
								if(resInner != resource && resInner.isAvailable(at.getStartTime())
										&& resInner.getValue(rp) != null){
									if(rp.getType() == PropertyType.INTEGER){
										Integer before = (Integer) as_totals.get(rp).get(at.getStartTime());
										as_totals.get(rp).put(at.getStartTime(), before == null ? (Integer)resInner.getValue(rp) : before+(Integer)resInner.getValue(rp));
									}
									else if(rp.getType() == PropertyType.DOUBLE){
										Double before = (Double) as_totals.get(rp).get(at.getStartTime());
										as_totals.get(rp).put(at.getStartTime(), before == null ? (Double)resInner.getValue(rp) : before + (Double)resInner.getValue(rp));
									}
								}	
							}
						}
					}
			}
		}
		
		// Only properties listed in totalRequirements are checked; the others' totals are computed
		// but unused.
		List<Calendar> asTotalUnion = obtainUnion(resources, as_totals, totalRequirements, totalResCount);
		logger.debug("Entering totalRequirements");
		return asTotalUnion;
	}

	
	/**
	 * This method obtains the time points at which every required resource property wins, in
	 * order to obtain time points satisfying resource requirements of the jobs	
	 * 
	 * @param resources
	 * @param asTotals
	 * @param totalRequirements
	 * @param totalResCount
	 * @return
	 */
	private static List<Calendar> obtainUnion(List<Resource> resources, Map<ResourceProperty, HashMap<Calendar, Object>> asTotals, 
			Map<ResourceProperty, Object> totalRequirements, int totalResCount){
		
		List<Calendar> asTotal = new ArrayList<Calendar>();
		boolean first = true;

		logger.debug("Entering obtainUnion");
		for(ResourceProperty rp : totalRequirements.keySet()){
			logger.debug("Inspecting resource property "+ rp);
			List<Calendar> rpTotal = new ArrayList<Calendar>();
			if(rp.getType() == PropertyType.DOUBLE){
				logger.debug("Double case");
				for(Calendar time : asTotals.get(rp).keySet()){
					// A time passes this property when its total meets the requirement and enough
					// resources are available; it is kept only if it passes every required property.
					if(asTotals.get(rp).get(time) != null && (Double)asTotals.get(rp).get(time) >= (Double)totalRequirements.get(rp)){
						logger.debug("Property " + rp + " filling up total requirements. " );
						logger.debug("Checking the number of available resources");
						
						// check the number of available resource at a current time point
						int resNum = 0;
						for(Resource resource : resources){
							// Counts every resource available at this time, whether or not it has
							// the property.
							if(resource.isAvailable(time))
								resNum ++;
						}
						
						if(resNum >= totalResCount){
							logger.debug("Appropriate number of resources found.");
							rpTotal.add(time);
						}
						else{
							logger.debug("Not enough resources. Skipping time candidat.");
						}
					}
				}
			}
			if(rp.getType() == PropertyType.INTEGER){
				logger.debug("Integer case");
				for(Calendar time : asTotals.get(rp).keySet()){
					logger.debug(String.format("Comparing resource's %s to required %s", 
							asTotals.get(rp).get(time), (Integer)totalRequirements.get(rp)));
					if(asTotals.get(rp).get(time) != null && (Integer)asTotals.get(rp).get(time) >= (Integer)totalRequirements.get(rp)){
						logger.debug("Property " + rp + " filling up total requirements. " );
						logger.debug("Checking the number of available resources");
						
						// check the number of available resource at a current time point
						int resNum = 0;
						for(Resource resource : resources){
							if(resource.isAvailable(time))
								resNum ++;
						}
						
						if(resNum >= totalResCount){
							logger.debug("Appropriate number of resources found.");
							rpTotal.add(time);
						}
						else{
							logger.debug("Not enough resources. Skipping time candidat.");
						}
					}
				}
			}
			if(first)
				asTotal.addAll(rpTotal);
			else
				asTotal.retainAll(rpTotal);
			first = false;
		}
		
		// Candidates are returned in ascending time order, or empty if no time qualifies.
		Collections.sort(asTotal);
		logger.debug("Obtained "+ asTotal.size() + " candidates.");
		logger.debug("Candidates: "+asTotal);
		logger.debug("Exiting obtainUnion");
		
		return asTotal;
	}
	
	/**
	 * Same data as StartTimesFilteringTest; res3 and res4 are created but never used.
	 */
	public static void main(String[] args) {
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

		HashMap<ResourceProperty, Object> totalRequirements = new HashMap<ResourceProperty, Object>();
		totalRequirements.put(ResourceProperty.VIRTUAL_MEMORY, new Double(100));

		int totalResCount = 1;
		List<Resource> resources = new ArrayList<Resource>();
		resources.add(res1);
		resources.add(res2);

		List<Calendar> res=StartTimesFiltering.filterStartTimes(resources, totalRequirements, totalResCount);
		
		
		System.out.println(res);
	}

}
