package eu.fenmevan.system.eventmachine.stage;

import eu.fenmevan.system.eventmachine.queue.FifoQueue;
import eu.fenmevan.system.eventmachine.queue.IEventHandler;
import eu.fenmevan.system.eventmachine.queue.IQueue;

import org.apache.log4j.Logger;

/**
 * Similar to AbstractStage, but this one has an <code>IQueue</code> that
 * receives messages from other senders (stages).
 *
 */
public abstract class AbstractReceivingStage extends AbstractStage
        implements IEventHandler {

	/**
	 * Used for logging purposes.
	 */
	static Logger logger = Logger.getLogger(AbstractReceivingStage.class);
	/**
	 * The incoming queue of this stage.
	 */
	protected IQueue queue;

	/**
	 * Constructor to be used in case the queue is generic and doesn't need a
	 * handler.
	 */
	public AbstractReceivingStage() {
		this("");
	}

	/**
	 * Constructor to be used in case the queue is generic and doesn't need a
	 * handler.
	 *
	 * @param name the name of the stage
	 */
	public AbstractReceivingStage(String name) {
		super(name);
		// Each stage has its own queue, and all of the stage's threads take events from it.
		queue = new FifoQueue();
		// The stage is the first handler in its own chain, so handleEvent sees every event.
		// addHandler(hnd) appends after it, and addHandler(hnd, 0) places a handler before it.
		this.addHandler(this);
	}

	/**
	 * Returns the receiving queue of this stage. This may be used by other
	 * stages to enqueue their output.
	 *
	 * @return the receiving queue
	 */
	public IQueue getSource() {
		return queue;
	}

	/**
	 * Takes the next object from the receiving queue.
	 *
	 * @return the next object from the queue
	 * @throws InterruptedException
	 */
	@Override
	public Object dequeue() throws InterruptedException {
		// This is called by every worker thread of the stage, so events are shared among them, not
		// duplicated.
		return queue.dequeue();
	}

	/**
	 * Processes a received object.
	 *
	 * @param receivedObject the object to be processed
	 */
	@Override
	public abstract void handleEvent(Object receivedObject) throws Exception;

	/**
	 * Defines expected type of the object to be received.
	 *
	 * @return a string that defines the expected type
	 */
	public abstract String getHandledEventType();
}
