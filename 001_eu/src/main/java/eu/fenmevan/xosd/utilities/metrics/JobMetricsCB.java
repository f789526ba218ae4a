/*
 * Declares a private table from string keys to lists of MetricEvent objects.
 */
package eu.fenmevan.xosd.utilities.metrics;

import java.util.ArrayList;
import java.util.Hashtable;

/*Currently Unused*/
public class JobMetricsCB {

	private Hashtable<String, ArrayList<MetricEvent>> metricsCB = new Hashtable<String, ArrayList<MetricEvent>>();

}
