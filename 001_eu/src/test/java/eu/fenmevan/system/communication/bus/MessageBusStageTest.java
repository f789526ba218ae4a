/*
 * Tests that MessageBusStage routes each ServiceMessage put on Site.messageBus to the receiving
 * stage registered for its service, and that messages no stage takes are dropped without stalling
 * the bus. Each test builds an event machine with the bus stage and two collector stages, then
 * waits on the collectors' queues with a timeout.
 */
package eu.fenmevan.system.communication.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import eu.fenmevan.Site;
import eu.fenmevan.system.eventmachine.EventMachine;
import eu.fenmevan.system.eventmachine.queue.FifoQueue;
import eu.fenmevan.system.eventmachine.stage.AbstractReceivingStage;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The message bus hands each message to the stage named by its service.
 */
public class MessageBusStageTest {

	private final EventMachine em = new EventMachine();
	private final Collector a = new Collector("eu.fenmevan.test.ServiceA");
	private final Collector b = new Collector("eu.fenmevan.test.ServiceB");

	/**
	 * Stands in for a service stage: it keeps each event it handles in a blocking queue, so the
	 * test thread can wait for delivery with poll and a timeout.
	 */
	static class Collector extends AbstractReceivingStage {
		final LinkedBlockingQueue<Object> got = new LinkedBlockingQueue<Object>();

		Collector(String name) {
			super(name);
		}

		@Override
		public void handleEvent(Object ev) {
			got.offer(ev);
		}

		@Override
		public String getHandledEventType() {
			return ServiceMessage.class.getName();
		}
	}

	@Before
	public void start() {
		// a bus of its own, so no stopped bus of an earlier test takes a message
		Site.messageBus = new FifoQueue();
		em.addStage(new MessageBusStage(em));
		em.addStage(a);
		em.addStage(b);
		em.stagesInit();
		em.start();
	}

	@After
	public void stop() {
		em.stop();
	}

	@Test
	public void messagesReachTheStageNamedByTheirService() throws Exception {
		ServiceMessage toB = new ServiceMessage("eu.fenmevan.test.ServiceB", "m", null);
		// The package differs from stage a's full name, yet a must get this message, so delivery
		// must not hinge on the package part of the service name.
		ServiceMessage toA = new ServiceMessage("other.pkg.ServiceA", "m", null);
		Site.messageBus.enqueue(toB);
		Site.messageBus.enqueue(toA);
		assertSame(toB, b.got.poll(5, TimeUnit.SECONDS));
		assertSame(toA, a.got.poll(5, TimeUnit.SECONDS));
	}

	@Test
	public void messagesToNoStageAreDroppedAndTheBusGoesOn() throws Exception {
		Site.messageBus.enqueue(new ServiceMessage("eu.fenmevan.test.Nobody", "m", null));
		Site.messageBus.enqueue(new ServiceMessage(null, "m", null));
		ServiceMessage toA = new ServiceMessage("eu.fenmevan.test.ServiceA", "m", null);
		Site.messageBus.enqueue(toA);
		assertSame(toA, a.got.poll(5, TimeUnit.SECONDS));
		// b must get nothing, and after its one poll a holds nothing more, so the unknown service
		// and the null service reached neither stage.
		assertNull(b.got.poll(100, TimeUnit.MILLISECONDS));
		assertEquals(0, a.got.size());
	}
}
