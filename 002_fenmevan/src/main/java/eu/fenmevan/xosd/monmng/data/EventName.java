package eu.fenmevan.xosd.monmng.data;

/**
 * Container class for event names used by monitoring services.
 */
public final class EventName {

	public final static String JOB_STARTED = "job_started";
	public final static String JOB_FINISHED = "job_finished";
	public final static String JOB_FAILED = "job_failed";

	public final static String LOGIN_FAILED = "login_failed";

	public final static String RCA_APPLY = "rca_apply";
	public final static String RCA_CONFIRM = "rca_confirm";
	public final static String RCA_REQUEST = "rca_request";
	public final static String RCA_UNREGISTER = "rca_unregisters";

	public final static String RCA_VO_MEMBERSHIP_ADD = "rca_vo_membership_add";
	public final static String RCA_VO_MEMBERSHIP_REMOVE = "rca_vo_membership_remove";

	public final static String JOBUNIT_FINISHED = "jobunit_finished";

	/**
	 * Private EventName constructor to ensure single static use of this class
	 */
	private EventName() {
		// Throwing stops even reflective instantiation; the class only holds name constants.
		throw new AssertionError();
	}
}
