package eu.fenmevan.system.eventmachine.stage;

/**
 * Whether a stage is processing events.
 *
 */
public enum StageStatus {
	/**
	 * Only two states: an initialised stage that has not started counts as NOT_RUNNING.
	 */
	RUNNING,
	NOT_RUNNING
}
