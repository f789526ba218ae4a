package eu.fenmevan.system.eventmachine.queue;

/**
 * A link of a stage's handler chain.
 *
 */
public interface IEventHandler {

	/**
	 * Processes an event taken from the stage's queue.
	 *
	 * @param ev the event
	 * @throws Exception if the event cannot be handled
	 */
	public void handleEvent(Object ev) throws Exception;
}
