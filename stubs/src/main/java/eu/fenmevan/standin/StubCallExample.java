/*
 * STAND-IN for the host's part: the daemon that hosts the services, which is not part of this
 * project. This short example does no more than that part needs: it sets Site.address on
 * 127.0.0.1, builds the event machine with the message bus, the communication stage, a
 * StandInService for ResMng and a caller stage, calls SResMng over TCP loopback, prints the
 * answer that its IServiceCallback's onSuccess receives, then stops.
 */
package eu.fenmevan.standin;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.MessageBusStage;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.communication.net.CommunicationStage;
import eu.fenmevan.system.eventmachine.EventMachine;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.system.eventmachine.stage.Abstract2wayStage;
import eu.fenmevan.xosd.services.SResMng;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Calls SResMng.getResources on a stand-in ResMng of the same site, over TCP
 * loopback, and prints the answer.
 *
 */
public class StubCallExample {

	/**
	 * The service that makes the call: on "call" it sends its argument through
	 * SResMng with an IServiceCallback, which the default handlers hand the
	 * answer.
	 */
	static class CallerStage extends Abstract2wayStage {

		final CountDownLatch answered = new CountDownLatch(1);
		volatile Object answer;

		CallerStage() {
			super("eu.fenmevan.standin.Caller");
		}

		@Override
		public void handleEvent(Object receivedObject) throws Exception {
			ServiceMessage sm = (ServiceMessage) receivedObject;
			if ("call".equals(sm.method)) {
				Context ctx = getContext(-1);
				new SResMng(ctx).getResources((String) sm.data[0], null, 1, new IServiceCallback() {
					public void onSuccess(Object result) {
						answer = "onSuccess: " + result;
						answered.countDown();
					}

					public void onFailure(Throwable error) {
						answer = "onFailure: " + error;
						answered.countDown();
					}
				});
			} else if ("serviceDefaultSuccessCallback".equals(sm.method)) {
				serviceDefaultSuccessCallback(sm);
			} else if ("serviceDefaultFailureCallback".equals(sm.method)) {
				serviceDefaultFailureCallback(sm);
			}
		}

		@Override
		public String getHandledEventType() {
			return ServiceMessage.class.getName();
		}
	}

	public static void main(String[] args) throws Exception {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		ServerSocket probe = new ServerSocket(0, 1, loopback);
		int port = probe.getLocalPort();
		probe.close();
		Site.address = new CommunicationAddress(loopback, port);

		EventMachine em = new EventMachine();
		StandInService resMng = new StandInService(SResMng.servicename);
		CallerStage caller = new CallerStage();
		resMng.setSink(Site.messageBus);
		caller.setSink(Site.messageBus);
		em.addStage(new MessageBusStage(em));
		em.addStage(new CommunicationStage());
		em.addStage(resMng);
		em.addStage(caller);
		em.stagesInit();
		em.start();
		try {
			ServiceMessage call = new ServiceMessage(caller.getFullName(), "call", null);
			call.setData("<jsdl:JobDefinition/>");
			caller.getSource().enqueue(call);
			if (caller.answered.await(10, TimeUnit.SECONDS)) {
				System.out.println(caller.answer);
			} else {
				System.out.println("No answer within 10 seconds");
			}
		} finally {
			em.stop();
		}
	}
}
