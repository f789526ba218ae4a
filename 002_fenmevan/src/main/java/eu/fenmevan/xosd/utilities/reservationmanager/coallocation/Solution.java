/*
 * Pairs a list of resources with a single start time; the constructor keeps both references as
 * passed, and the getters return those same objects, not copies.
 */
package eu.fenmevan.xosd.utilities.reservationmanager.coallocation;

import java.util.Calendar;
import java.util.List;

public class Solution {

	private List<Resource> resources;

	private Calendar startTime;

	public Solution(List<Resource> resources, Calendar startTime) {
		super();
		this.resources = resources;
		this.startTime = startTime;
	}

	/**
	 * @return the resources
	 */
	public List<Resource> getResources() {
		return this.resources;
	}

	/**
	 * @return the startTime
	 */
	public Calendar getStartTime() {
		return this.startTime;
	}

}
