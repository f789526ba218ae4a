package eu.fenmevan.system.eventmachine.queue;

/**
 * A queue of events between stages.
 *
 */
public interface IQueue {

	/**
	 * Adds an event to the end of the queue. Never blocks.
	 *
	 * @param ev the event
	 */
	public void enqueue(Object ev);

	/**
	 * Takes the event at the head of the queue, waiting until there is one.
	 *
	 * @return the event
	 * @throws InterruptedException if the waiting thread is interrupted
	 */
	public Object dequeue() throws InterruptedException;
}
