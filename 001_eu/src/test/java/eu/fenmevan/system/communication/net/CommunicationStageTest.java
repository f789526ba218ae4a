/*
 * Tests CommunicationStage over a real TCP port on the loopback address. Messages sent with
 * Site.netSend to this site's own address arrive as decoded copies at the stage they name, and a
 * message with a null address stays local. Replies to a callback that carries an address travel
 * back over TCP, and stopping the event machine releases the port. Each test starts a fresh bus, a
 * free port and four stages, then waits on the collector's queue.
 */
package eu.fenmevan.system.communication.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.MessageBusStage;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.eventmachine.EventMachine;
import eu.fenmevan.system.eventmachine.queue.FifoQueue;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.system.eventmachine.stage.Abstract2wayStage;
import eu.fenmevan.system.eventmachine.stage.AbstractReceivingStage;

import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.GregorianCalendar;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Messages sent to a site go through TCP to its communication stage and on to
 * the stage they name.
 */
public class CommunicationStageTest {

	private final EventMachine em = new EventMachine();
	private final Collector receiver = new Collector();
	private InetAddress loopback;

	static class Collector extends AbstractReceivingStage {
		final LinkedBlockingQueue<ServiceMessage> got = new LinkedBlockingQueue<ServiceMessage>();

		Collector() {
			super("eu.fenmevan.test.Receiver");
		}

		@Override
		public void handleEvent(Object ev) {
			got.offer((ServiceMessage) ev);
		}

		@Override
		public String getHandledEventType() {
			return ServiceMessage.class.getName();
		}
	}

	/**
	 * Answers every call with "echo:" and its parameter.
	 */
	static class Echo extends Abstract2wayStage {
		Echo() {
			super("eu.fenmevan.test.Echo");
			// setSink takes Site.messageBus as it is at construction, which is why Echo is built
			// in start only after the bus has been replaced.
			setSink(Site.messageBus);
		}

		@Override
		public void handleEvent(Object ev) {
			ServiceMessage sm = (ServiceMessage) ev;
			// Takes a context and gives it the caller's callback, so SendReply addresses the
			// answer to it, then removes the context once the reply is sent.
			Context ctx = getContext(-1);
			ctx.callback = sm.cb;
			SendReply("echo:" + sm.data[0]);
			removeContext(ctx.contextID);
		}

		@Override
		public String getHandledEventType() {
			return ServiceMessage.class.getName();
		}
	}

	@Before
	public void start() throws Exception {
		// a bus of its own, so no stopped bus of an earlier test takes a message
		Site.messageBus = new FifoQueue();
		loopback = InetAddress.getByName("127.0.0.1");
		// Binding port 0 lets the system pick a free port; closing the socket right after frees it
		// for CommunicationStage to take.
		ServerSocket free = new ServerSocket(0, 1, loopback);
		Site.address = new CommunicationAddress(loopback, free.getLocalPort());
		free.close();
		em.addStage(new MessageBusStage(em));
		em.addStage(new CommunicationStage());
		em.addStage(receiver);
		em.addStage(new Echo());
		em.stagesInit();
		em.start();
	}

	@After
	public void stop() {
		em.stop();
		// Site.address is static, so it is cleared to keep it out of later tests.
		Site.address = null;
	}

	@Test
	public void aMessageSentToThisSiteComesBackThroughTcp() throws Exception {
		ServiceMessage sm = new ServiceMessage(receiver.getFullName(), "ping", null);
		GregorianCalendar when = new GregorianCalendar();
		sm.setData(Site.address, when);
		Site.netSend(Site.address, sm);
		ServiceMessage got = receiver.got.poll(10, TimeUnit.SECONDS);
		assertNotNull(got);
		// A different object with equal contents shows the message was encoded and decoded on its
		// way through the socket rather than passed by reference.
		assertNotSame(sm, got);
		assertEquals("ping", got.method);
		assertEquals(Site.address, got.data[0]);
		assertEquals(when, got.data[1]);
	}

	@Test
	public void aMessageWithoutAddressStaysOnThisSite() throws Exception {
		ServiceMessage sm = new ServiceMessage(receiver.getFullName(), "local", null);
		new Context().netSend(null, sm);
		// The very same object arrives, so a null address is delivered through the local bus
		// without any encoding.
		assertSame(sm, receiver.got.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void aReplyToACallerWithAnAddressComesBackThroughTcp() throws Exception {
		CallbackMessage cb = new CallbackMessage();
		cb.address = Site.address;
		cb.service = receiver.getFullName();
		cb.method = "answer";
		cb.ticket = 3;
		ServiceMessage call = new ServiceMessage("eu.fenmevan.test.Echo", "call", cb);
		call.setData("x");
		Site.netSend(Site.address, call);
		ServiceMessage answer = receiver.got.poll(10, TimeUnit.SECONDS);
		assertEquals("answer", answer.method);
		assertEquals("echo:x", answer.data[0]);
		// The reply goes to the callback's service and method, with the echo text first and the
		// ticket 3 second in its data.
		assertEquals(3, answer.data[1]);
	}

	@Test
	public void stoppingClosesThePort() throws Exception {
		Site.netSend(Site.address, new ServiceMessage(receiver.getFullName(), "open", null));
		// Receiving one message proves the port was listening before stop is called.
		assertNotNull(receiver.got.poll(10, TimeUnit.SECONDS));
		em.stop();
		// the selector lets the listening socket go a moment after unbinding
		for (int i = 0; ; i++) {
			try {
				new ServerSocket(Site.address.getPort(), 1, loopback).close();
				break;
			} catch (BindException ex) {
				if (i == 50) {
					throw ex;
				}
				Thread.sleep(100);
			}
		}
	}
}
