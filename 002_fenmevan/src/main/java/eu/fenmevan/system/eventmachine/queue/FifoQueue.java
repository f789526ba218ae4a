package eu.fenmevan.system.eventmachine.queue;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * An unbounded first-in first-out queue, safe for several producers and
 * consumers.
 *
 */
public class FifoQueue implements IQueue {

	/**
	 * The queued events.
	 */
	private final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

	/**
	 * @see IQueue
	 */
	@Override
	public void enqueue(Object ev) {
		// offer on this unbounded queue always succeeds, so nothing is dropped. A null event
		// throws NullPointerException.
		events.offer(ev);
	}

	/**
	 * @see IQueue
	 */
	@Override
	public Object dequeue() throws InterruptedException {
		// Blocks until an event arrives or the thread is interrupted.
		return events.take();
	}
}
