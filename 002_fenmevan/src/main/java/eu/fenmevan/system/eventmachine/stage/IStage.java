package eu.fenmevan.system.eventmachine.stage;

/**
 * A stage of the event machine.
 *
 */
public interface IStage {

	/**
	 * Returns the name of the stage.
	 *
	 * @return the name
	 */
	public String getName();

	/**
	 * Initialises the stage.
	 */
	public void init();

	/**
	 * Starts processing events.
	 */
	public void start();

	/**
	 * Stops processing events.
	 */
	public void stop();
}
