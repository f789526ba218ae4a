/*
 * Converts configuration strings into metric enum values. Each lookup compares the input against
 * fixed spellings and returns null when none matches, so callers must check for null rather than
 * catch an exception.
 */
package eu.fenmevan.xosd.metrics;

import eu.fenmevan.xosd.utilities.metrics.EventType;

public class MetricAttributes {
    /**
     * @param mt: metric type
     * @return:   metric type object
     */
    public static MetricType getMetricType(String mt) {
            // Matching is exact and case-sensitive, and a null argument throws
            // NullPointerException because equals is called on it.
            if (mt.equals("int"))
                    return MetricType.int_t;
            else if (mt.equals("double"))
                    return MetricType.double_t;
            else if (mt.equals("char"))
                    return MetricType.char_t;
            else if (mt.equals("string"))
                    return MetricType.string_t;
            else if (mt.equals("time"))
                    return MetricType.time_t;
            else return null;
    }

    /**
     * 
     * @param ms: metric scope
     * @return:   metric scope object
     */
    public static MetricScope getMetricScope(String ms) {
            if (ms.equals("Job"))
                    return MetricScope.job;
            else if (ms.equals("Resource"))
                    return MetricScope.resource;
            else if (ms.equals("JobUnit"))
                    return MetricScope.jobUnit;
            else if (ms.equals("Process"))
                    return MetricScope.process;
            else if (ms.equals("ExecMng"))
                    return MetricScope.execMng;
            else return null;
    }
    
    /**
     * 
     * @param ms: buffer size
     * @return:   buffer size object
     */
    public static MetricBufSize getMetricBufSize(String ms) {
	    // Sizes are upper-case while scopes are capitalised, e.g. "Job" but "SHORT"; a lower-case
	    // "short" yields null.
	    if (ms.equals("SHORT"))
	            return MetricBufSize.short_s;
	    else if (ms.equals("MEDIUM"))
	            return MetricBufSize.medium_s;
	    else if (ms.equals("LONG"))
	            return MetricBufSize.long_s;
	    
	    else return null;
    }
    
    public static EventType getEventType(String mt) {

	try {
	    // valueOf needs the exact constant name; an unknown name raises IllegalArgumentException
	    // and null raises NullPointerException, and both become a null result here.
	    return EventType.valueOf(mt);
	}
	catch(Exception e) {
		return null;
	}
    }	
}
