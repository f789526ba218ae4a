package eu.fenmevan.system.eventmachine;

import eu.fenmevan.system.eventmachine.stage.IStage;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Implements the event machine. Holds all the stages of a site. These are
 * responsible for all the communication between the site services.
 *
 */
public class EventMachine {

    /**
     * The stages registered with the event machine.
     */
    protected ArrayList<IStage> stages;
    /**
     * <code>true</code> if all stages are started, <code>false</code> -
     * otherwise.
     */
    protected boolean started;
    /**
     * Used for logging purposes.
     */
    protected Logger logger = Logger.getLogger(EventMachine.class);

    /**
     * Creates an event machine without any stages.
     */
    public EventMachine() {
        stages = new ArrayList<IStage>();
        started = false;
    }

    /**
     * Adds a new stage to the stages collection.
     *
     * @param stage the stage to be added
     */
    public void addStage(IStage stage) {
        // The add and the started check share one lock with start() and stop(), so a stage added
        // at any moment is started exactly once: either by start() or here.
        synchronized (stages) {
            stages.add(stage);
            if (started) {
                stage.start();
            }
        }
    }

    /**
     * Removes a stage from the stages collection.
     *
     * @param stage the stage to be removed
     */
    public void removeStage(IStage stage) {
        synchronized (stages) {
            // Removal does not stop the stage; a running stage keeps processing after it is taken
            // out of the collection.
            if (stages.contains(stage)) {
                stages.remove(stage);
            }
        }
    }

    /**
     * Runs all the stages registered to the event machine.
     */
    public void start() {
        synchronized (stages) {
            Iterator<IStage> it = stages.iterator();
            IStage stage;
            while (it.hasNext()) {
                stage = it.next();
                // Failures are caught per stage so one broken stage does not keep the others from
                // starting, and started is set to true even if some stages failed.
                try {
                    stage.start();
                } catch (Exception ex) {
                    logger.error("Error starting stage " + stage.getName(), ex);
                } catch (NoClassDefFoundError ex) {
                    logger.error("The system is missing the libraries necessary to run "
                            + stage.getClass().getName(), ex);
                }
            }
            started = true;
        }
    }

    /**
     * Forces all stages to stop listening and altering the event message.
     */
    public void stop() {
        synchronized (stages) {
            // Cleared first so that, once the lock is released, stages added later are not started
            // automatically.
            started = false;
            Iterator<IStage> it = stages.iterator();
            IStage stage;
            while (it.hasNext()) {
                stage = it.next();
                try {
                    stage.stop();
                } catch (Exception ex) {
                    logger.error("Error stopping stage " + stage.getName(), ex);
                }
            }
        }
    }

    /**
     * Retrieves the stage with the specified name.
     *
     * @param name the name of the sought stage
     * @return the stage with the specified name
     */
    public IStage getStage(String name) {
        synchronized (stages) {
            Iterator<IStage> it = stages.iterator();
            IStage stage;
            while (it.hasNext()) {
                stage = it.next();
                // The first stage with a matching name is returned, and names are not checked for
                // uniqueness.
                if (stage.getName().equals(name)) {

                    return stage;
                }
            }
        }
        // Reached when no stage has the given name, including when the name is null.
        return null;
    }

    /**
     * Initialises all stages.
     */
    public void stagesInit() {
        // A failing init is logged and the loop moves on, and this does not change started.
        synchronized (stages) {
            Iterator<IStage> it = stages.iterator();
            IStage stage;
            while (it.hasNext()) {
                stage = it.next();
                logger.debug("Next stage to init: " + stage.getName());
                try {
                    stage.init();
                } catch (Exception ex) {
                    logger.error("Error initialising stage " + stage.getName(), ex);
                } catch (NoClassDefFoundError ex) {
                    logger.error("The system is missing the libraries necessary to run "
                            + stage.getClass().getName(), ex);
                }
            }
        }
    }
}
