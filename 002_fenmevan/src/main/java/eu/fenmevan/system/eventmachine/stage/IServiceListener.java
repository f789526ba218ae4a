package eu.fenmevan.system.eventmachine.stage;

/**
 * Hears the life cycle events of a stage.
 *
 */
public interface IServiceListener {

	/**
	 * Called when the stage has started.
	 *
	 * @param stage the stage
	 */
	public void onServiceStarted(IStage stage);

	/**
	 * Called when the stage has been initialised.
	 *
	 * @param stage the stage
	 */
	public void onServiceInitialised(IStage stage);

	/**
	 * Called when the stage has stopped.
	 *
	 * @param stage the stage
	 */
	public void onServiceStopped(IStage stage);
}
