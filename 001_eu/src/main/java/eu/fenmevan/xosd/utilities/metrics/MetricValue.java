/*
 * Provides static helpers that turn raw metric strings into display text by MetricType and check
 * whether a string parses as that type. Integers and doubles pass through unchanged, time values
 * become mm:ss.hh, and strings get & and < escaped for XML.
 */
package eu.fenmevan.xosd.utilities.metrics;

import eu.fenmevan.xosd.metrics.MetricType;

public class MetricValue{

	public static String parseForXml(String value){
		// The ampersand is escaped first; otherwise the & in a freshly inserted &lt; would become
		// &amp;lt;.
		return value.replace("&", "&amp;").replace("<", "&lt;");
	}

	// formats a jiffies count (hundredths of a second) as mm:ss.hh
	private static String formatJiffies(String value){
		// A null value gives eight spaces instead of a time.
		if(value==null) return "        ";
		
		String time;
		try{
			int milliSec = new Integer(value);
			int seconds = milliSec/100;
			// Example: 12345 gives 123 seconds with remainder 45, then 2 minutes 3 seconds,
			// printed as 02:03.45.
			milliSec = milliSec%100;
			int minutes = seconds/60;
			seconds = seconds%60;

			if(minutes < 10)
				time = "0"+minutes;
			else
				time = ""+minutes;
			if(seconds < 10)
				time += ":0"+seconds;
			else
				time += ":"+seconds;
			if(milliSec < 10)
				time += ".0"+milliSec;
			else
				time += "."+milliSec;
			return time;
		}catch (Exception e) {
			// Non-numeric text, or a number outside int range, prints as a dash.
			return "-";
		}

	}
	
	public static String parse(String value, MetricType type){
		String rv = "";		
		// A null value gives an empty string for every type.
		if(value==null) return rv;					
		switch(type){
		case int_t: rv = value; break;
		case double_t: rv = value; break;
		case time_t: rv = formatJiffies(value); break;
		case string_t: rv = parseForXml(value); break;			
		}
		return rv;
	}
	
	/**
	 * A value is valid when it is non-null and parses as the type's Java number; any non-null
	 * string passes for string_t.
	 */
	public static boolean checkValidity(String value, MetricType type){
		boolean rv = (value!=null);
		if(rv){
			try{
			switch(type){
			case int_t: new Integer(value); break;
			case double_t: new Double(value); break;
			case time_t: new Long(value); break;
			case string_t: break;			
			}
			}catch(Exception e){
				rv=false;
			}
		}
		return rv;
	}
	
}
