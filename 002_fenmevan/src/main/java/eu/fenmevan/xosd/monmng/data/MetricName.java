package eu.fenmevan.xosd.monmng.data;

/**
 * Container class for metric names used by monitoring services.
 * 
 */
public final class MetricName {
	
	public final static String JOBS_RUNNING	= "jobs_running";
	public final static String CPU_SYSTEM = "cpu_system";
	public final static String CPU_USER = "cpu_user";
	public final static String MEM_TOTAL = "mem_total";
	public final static String MEM_FREE = "mem_free";
	public final static String DISK_FREE = "disk_free";
	public final static String DISK_TOTAL = "disk_total";
	public final static String JOB_USER_TIME = "user_time";
	public final static String JOB_SYSTEM_TIME = "system_time";
	 
	/**
	 * Private MetricName constructor to ensure single static use of this class
	 */
	private MetricName() {
		// Thrown even if the constructor is reached by reflection; the class only holds name
		// constants.
		throw new AssertionError();
	}
}
