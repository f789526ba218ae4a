/*
 * Checks how the event machine runs a receiving stage. The stage's own handleEvent runs first,
 * then its added handlers in list order, and a handler that throws is expected to let the rest of
 * the chain run. Listeners are expected to hear initialise, start and stop in that order. Stages
 * are looked up by the part of their name after the last dot. A stopped stage can start again, and
 * a stage added to a running machine starts too. Each test adds its stages and starts the machine,
 * and the @After method stops it.
 */
package eu.fenmevan.system.eventmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import eu.fenmevan.system.eventmachine.queue.IEventHandler;
import eu.fenmevan.system.eventmachine.stage.AbstractReceivingStage;
import eu.fenmevan.system.eventmachine.stage.IServiceListener;
import eu.fenmevan.system.eventmachine.stage.IStage;
import eu.fenmevan.system.eventmachine.stage.StageStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * Stages run by the event machine: handler chains, names and life cycle.
 */
public class EventMachineTest {

	/**
	 * JUnit makes a new test instance for each test method, so every test gets a fresh machine
	 * with no stages left over.
	 */
	private final EventMachine em = new EventMachine();

	/**
	 * A stage that records "stage:event" for each event it handles.
	 */
	static class RecordingStage extends AbstractReceivingStage {
		/**
		 * Blocking queue, so the test thread can wait with a timed poll for events handled on the
		 * stage's thread.
		 */
		final LinkedBlockingQueue<String> seen = new LinkedBlockingQueue<String>();

		RecordingStage(String name) {
			super(name);
		}

		@Override
		public void handleEvent(Object ev) {
			seen.offer("stage:" + ev);
		}

		@Override
		public String getHandledEventType() {
			return String.class.getName();
		}
	}

	@After
	public void stop() {
		em.stop();
	}

	@Test
	public void eventsPassTheHandlersInOrderAndListenersHearTheLifeCycle() throws Exception {
		final RecordingStage stage = new RecordingStage("eu.fenmevan.test.Recorder");
		stage.addHandler(new IEventHandler() {
			public void handleEvent(Object ev) throws Exception {
				throw new Exception("a failing handler does not stop the chain");
			}
		});
		stage.addHandler(new IEventHandler() {
			public void handleEvent(Object ev) {
				stage.seen.offer("second:" + ev);
			}
		});
		// Inserted at index 1, after the failing handler and before second, so the chain reads
		// failing, first, second and "first:" is expected before "second:".
		stage.addHandler(new IEventHandler() {
			public void handleEvent(Object ev) {
				stage.seen.offer("first:" + ev);
			}
		}, 1);
		final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
		stage.addServiceListener(new IServiceListener() {
			public void onServiceStarted(IStage s) {
				heard.add("started " + s.getName());
			}

			public void onServiceInitialised(IStage s) {
				heard.add("initialised " + s.getName());
			}

			public void onServiceStopped(IStage s) {
				heard.add("stopped " + s.getName());
			}
		});
		em.addStage(stage);
		em.stagesInit();
		em.start();
		// Lookup takes the name after its last dot, so "Recorder" finds the stage and the full
		// dotted name finds nothing.
		assertSame(stage, em.getStage("Recorder"));
		assertNull(em.getStage("eu.fenmevan.test.Recorder"));
		assertEquals(StageStatus.RUNNING, stage.getStatus());

		// Events enter through the stage's source queue; the stage records "stage:" before any
		// added handler runs.
		stage.getSource().enqueue("e1");
		assertEquals("stage:e1", stage.seen.poll(5, TimeUnit.SECONDS));
		assertEquals("first:e1", stage.seen.poll(5, TimeUnit.SECONDS));
		assertEquals("second:e1", stage.seen.poll(5, TimeUnit.SECONDS));

		em.stop();
		assertEquals(StageStatus.NOT_RUNNING, stage.getStatus());
		// Each life cycle step is expected exactly once, in this order, and reported with the
		// short name.
		assertEquals("[initialised Recorder, started Recorder, stopped Recorder]", heard.toString());

		// A stopped stage starts again.
		em.start();
		// After a restart the same source queue still feeds the same stage.
		stage.getSource().enqueue("e2");
		assertEquals("stage:e2", stage.seen.poll(5, TimeUnit.SECONDS));
	}

	@Test
	public void aStageAddedToARunningMachineStarts() throws Exception {
		em.start();
		RecordingStage late = new RecordingStage("Late");
		// Added after start and without stagesInit, yet expected to handle an event.
		em.addStage(late);
		late.getSource().enqueue("e");
		assertEquals("stage:e", late.seen.poll(5, TimeUnit.SECONDS));
	}
}
