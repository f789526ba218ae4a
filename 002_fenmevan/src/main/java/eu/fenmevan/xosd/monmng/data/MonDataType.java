package eu.fenmevan.xosd.monmng.data;

/**
 * Enumeration for data types that are stored in the monitoring database.
 * 
 */
public enum MonDataType {

	/**
	 * These are the two kinds of record kept in the monitoring database.
	 */
	METRIC, EVENT;

}
