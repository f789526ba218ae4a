package eu.fenmevan.system.eventmachine.stage;

import eu.fenmevan.system.eventmachine.queue.IEventHandler;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Represents the default implementation of a stage.
 *
 */
public abstract class AbstractStage implements IStage {
	/**
	 * The link to the logger for this class.
	 */
	private final static Logger logger = Logger.getLogger(AbstractStage.class);
	/**
	 * How many threads to use by default for processing the events.
	 */
	private final static int DEFAULT_THREAD_COUNT = 1;

	/**
	 * Worker thread that processes the events of this stage.
	 */
	private class StageThread extends Thread {

		/**
		 * If the thread is running or not.
		 */
		private boolean live = false;

		public StageThread() {
			// Threads are named "name-N". N is per stage and keeps growing across restarts; for
			// example, a one-thread stage named Foo runs Foo-0, and after a stop, Foo-1.
			super(handlerGroup, (name + "-" + threadCounter++));
		}

		@Override
		public void start() {
			// live must be true before run() begins, or the loop exits at once.
			live = true;
			super.start();
		}

		public void kill() {
			live = false;
			// The interrupt wakes a dequeue that is waiting. An event already being handled runs
			// to the end before the loop sees that live is false.
			this.interrupt();
		}

		@Override
		public void run() {
			// Code that runs the processing of all incoming messages
			while (live) {
				try {
					Object ev = dequeue();
					processEvent(ev);
				} catch (InterruptedException ex) {
					// Ignored; the loop ends once the thread is no longer live.
				}
			}
		}
	}

	private Iterator<IEventHandler> getHandlerChainIterator() {
		synchronized(handlerChain) {
			// A copy is iterated so handlers can be added or removed while events are in flight.
			// Each event sees the chain as it was when its processing began.
			ArrayList<IEventHandler> chainCopy = new ArrayList<IEventHandler>(handlerChain);
			return chainCopy.iterator();
		}
	}

	private void setUpThreads(int newThreads) {
		synchronized(handlerThreads) {
			// Example: three threads and a request for one gives diff -2, so the two oldest
			// threads at the front of the list are killed.
			int diff = newThreads - handlerThreads.size();

			if (0 == diff) return;

			// have to create new threads
			for (; diff>0; diff--) {
				StageThread thr = new StageThread();
				handlerThreads.add(thr);
				// While the stage is stopped, new threads are only created, and start() starts
				// them later.
				if (running) {
					thr.start();
				}
			}
						
			// have to remove surplus threads
			while (!handlerThreads.isEmpty() && diff<0) {
				StageThread thr = handlerThreads.remove(0);
				thr.kill();
				diff++;
			}
		}
	}
	/**
	 * The counter for each and every thread of this stage.
	 */
	private int threadCounter = 0;
	/**
	 * The name of the stage - the short name as opposed to fullname
	 */
	protected String name;
        /**
	 * The full name of the stage
	 */
	protected String fullname;
	/**
	 * An list of event handlers
	 */
	protected ArrayList<IEventHandler> handlerChain;
	/**
	 * The thread group where all the stages will be placed so they can be
	 * managed.
	 */
	protected ThreadGroup handlerGroup;
	/**
	 * The list of threads associated with the stage
	 */
	protected ArrayList<StageThread> handlerThreads;
	/**
	 * If the stage should be running or not
	 */
	protected boolean running;
	/**
	 * If the stage has been properly initialised or not.
	 */
	protected boolean isInitialised = true;

	/**
	 * Returns whether the stage is running.
	 */
	public StageStatus getStatus() {
		// The status reflects only the running flag, not isInitialised.
		if (running) return StageStatus.RUNNING;
		else return StageStatus.NOT_RUNNING;
	}
	/**
	 * An error message to tell the user what is wrong.
	 * If an error occurred at init the isInitialised is set to false and the
	 * errorMessage is displayed to the user when the status for the specific
	 * service is shown.
	 */
	protected String errorMessage = "Unknown initialisation error.";
	/**
	 * Listeners for service events such as status changed to starting or stopping.   
	 */
	protected ArrayList<IServiceListener> serviceListeners = new ArrayList<IServiceListener>();

	/**
	 * Creates a stage with 1 thread as default.
	 *
	 * @param name the name of the stage - also the default fullname for the
	 *             service
	 */
	public AbstractStage(String name) {
		this(name, DEFAULT_THREAD_COUNT);
	}

	/**
	 * Creates a stage with the specified number of threads.
	 *
	 * @param name	the name of the stage - also the default fullname for the
	 *              service
	 * @param nThreads the number of threads required
	 */
	public AbstractStage(String name, int nThreads) {
		// A null or empty name becomes the class name; for example, "a.b.Foo" gives the short name
		// "Foo".
		if (name == null || name.isEmpty()) {
			name = this.getClass().getName();
		}
		this.name = getShortName(name);
		this.fullname = name;
		handlerChain = new ArrayList<IEventHandler>();
		handlerGroup = new ThreadGroup(name);
		handlerThreads = new ArrayList<StageThread>();
		running = false;
		// This must come last because StageThread's constructor reads handlerGroup, name and
		// threadCounter.
		setUpThreads(nThreads);
	}

	/**
	 * @see IStage
	 */
	@Override
	public String getName() {
            return name;
	}
        /**
         * Returns the full name of the stage.
         */
	public String getFullName() {
            return fullname;
	}
	
	/**
	 * Changes the number of threads processing the events of this stage.
	 */
	public void setThreadCount(int nThreads) {
		setUpThreads(nThreads);
	}

	/**
	 * Returns the number of threads processing the events of this stage.
	 */
	public int getThreadCount() {
		return handlerThreads.size();
	}

	/**
	 * @see IStage
	 */
	@Override
	public void init() {
		// Only success is recorded here. Subclasses report failures by setting isInitialised and
		// errorMessage.
		isInitialised = true;
    errorMessage = "No error.";
    this.notifyServiceInitialised();
	}
	/**
	 * @see IStage
	 */
	@Override
	public void start() {
		// start must not be called twice without a stop in between, because a Thread can be
		// started only once and a second start throws IllegalThreadStateException.
		running = true;
		synchronized(handlerThreads) {
			Iterator it = handlerThreads.iterator();
			StageThread thr;
			while(it.hasNext()) {
				thr = (StageThread) it.next();
				thr.start();
			}
		}
    this.notifyServiceStarted();
	}
	/**
	 * @see IStage
	 */
	@Override
	public void stop() {
		running = false;
		synchronized(handlerThreads) {
			Iterator it = handlerThreads.iterator();
			StageThread thr;
			while(it.hasNext()) {
				thr = (StageThread) it.next();
				thr.kill();
			}
			// replace the stopped threads with fresh ones so the stage can start again
			int count = handlerThreads.size();
			// Killed threads cannot be restarted, so the list is rebuilt with the same number of
			// new, unstarted threads.
			handlerThreads.clear();
			setUpThreads(count);
		}
    this.notifyServiceStopped();
	}
	/**
	 * Adds an event handler to the end of the handler chain.
	 * @param hnd the event handler to be added.
	 */
	public void addHandler(IEventHandler hnd) {
		synchronized(handlerChain) {
			handlerChain.add(hnd);
		}
	}
	/**
	 * Adds an event handler at the given position in the handler chain.
	 * @param hnd the event handler to be added.
	 * @param pos position in the chain
	 */
	public void addHandler(IEventHandler hnd, int pos) {
		synchronized(handlerChain) {
			// pos must lie between 0 and the chain size, otherwise an IndexOutOfBoundsException is
			// thrown.
			handlerChain.add(pos, hnd);
		}
	}
	/**
	 * Removes the specified event handler from the handler chain.
	 * @param hnd the event handler to be removed.
	 */
	public void removeHandler(IEventHandler hnd) {
		synchronized(handlerChain) {
			handlerChain.remove(hnd);
		}
	}

	/**
	 * For each handler this method will call <code>handleEvent()</code>.
	 * @param ev the event to be processed.
	 * @see IEventHandler#handleEvent(java.lang.Object)
	 */
	protected void processEvent(Object ev) {
            logger.debug("Processing " + ev);
            Iterator<IEventHandler> it = getHandlerChainIterator();
            IEventHandler hnd;

            while(it.hasNext()) {
                    hnd = it.next();
                    try {
                        // Each handler receives the event even if an earlier handler threw an
                        // Exception.
                        hnd.handleEvent(ev);
                    }
                    catch (Exception ex) {
                        logger.error("Uncaught exception occured while handling event.", ex);
                    }
            }
	}

	/**
	 * Takes the next object from the receiving queue.
	 *
	 * @return the next object from the queue
	 * @throws InterruptedException
	 */
	protected abstract Object dequeue() throws InterruptedException;

    public static String getShortName(String c) {
    	// The text after the last dot is returned; a name with no dot is returned whole, because
    	// lastIndexOf gives -1.
    	return c.substring(c.lastIndexOf(".")+1);
    }
    
    /**
     * Adds a new listener to this stage to let it know when a service is started 
     * or when it's stopped.
     *  
     * @param listener - the listener
     */
    public void addServiceListener(IServiceListener listener) {
        // Listeners run on the thread that calls init, start or stop. Adding or removing a
        // listener from inside a callback throws ConcurrentModificationException.
        serviceListeners.add(listener);
    }

    /**
     * Removes a listener from this stage.
     * @param listener - the listener
     */
    public void removeServiceListener(IServiceListener listener) {
        serviceListeners.remove(listener);
    }
    
    /**
     * Notifies all the listeners that the service has started.
     */
    protected void notifyServiceStarted() {
        for (IServiceListener listener : this.serviceListeners) {
            listener.onServiceStarted(this);
        }
    }
    
    /**
     * Notifies all the listeners that the service has been initialised.
     */
    protected void notifyServiceInitialised() {
        for (IServiceListener listener : this.serviceListeners) {
            listener.onServiceInitialised(this);
        }
    }

    /**
     * Notifies all the listeners that the service has stopped.
     */
    protected void notifyServiceStopped() {
        for (IServiceListener listener : this.serviceListeners) {
            listener.onServiceStopped(this);
        }
    }

}
