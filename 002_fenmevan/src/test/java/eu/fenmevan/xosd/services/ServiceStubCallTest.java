package eu.fenmevan.xosd.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.fenmevan.Site;
import eu.fenmevan.standin.StandInService;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.MessageBusStage;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.communication.net.CommunicationStage;
import eu.fenmevan.system.eventmachine.EventMachine;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.system.eventmachine.queue.FifoQueue;
import eu.fenmevan.system.eventmachine.queue.IQueue;
import eu.fenmevan.system.eventmachine.stage.Abstract2wayStage;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Stub calls through the site runtime over TCP loopback: the stand-in service
 * gets each call and answers through the caller's callback.
 */
public class ServiceStubCallTest {

	private static final String CALLER = "eu.fenmevan.test.Caller";

	/**
	 * Saved during setup and restored after each test, because these Site fields are static and
	 * other tests use them.
	 */
	private CommunicationAddress oldAddress;
	private IQueue oldBus;
	private final EventMachine em = new EventMachine();
	private final Remote resMng = new Remote(SResMng.servicename);
	private final Remote reservationManager = new Remote(SReservationManager.servicename);
	private Caller caller;

	/**
	 * A stand-in service that also records each call it gets; while failWith
	 * is set it answers with that exception.
	 */
	static class Remote extends StandInService {
		final LinkedBlockingQueue<ServiceMessage> got = new LinkedBlockingQueue<ServiceMessage>();
		/**
		 * volatile because the test thread sets it while the stage thread reads it in handleEvent.
		 */
		volatile Throwable failWith;

		Remote(String servicename) {
			super(servicename);
		}

		@Override
		public void handleEvent(Object receivedObject) throws Exception {
			ServiceMessage sm = (ServiceMessage) receivedObject;
			// Recorded before answering, so a test can inspect the call even when the answer is an
			// exception.
			got.offer(sm);
			if (failWith == null) {
				super.handleEvent(receivedObject);
				return;
			}
			// A fresh context holds the caller's callbacks so SendException has somewhere to send;
			// it is removed at once because nothing more is awaited on it.
			Context ctx = getContext(-1);
			ctx.callback = sm.cb;
			ctx.exceptionCallback = sm.exceptionCallback;
			SendException(ctx, failWith);
			removeContext(ctx.contextID);
		}
	}

	/**
	 * A call that the caller runs with its new context.
	 */
	interface Call {
		void run(Context ctx);
	}

	/**
	 * The calling service: runs a call in its own thread with a new context and
	 * records the answers; passes the default callback methods to their
	 * handlers.
	 */
	static class Caller extends Abstract2wayStage {
		final LinkedBlockingQueue<ServiceMessage> answers = new LinkedBlockingQueue<ServiceMessage>();

		Caller() {
			super(CALLER);
		}

		void call(Call call) {
			// The call travels as data of a message the caller sends to itself, so run executes on
			// the caller's stage thread with a context of that stage rather than on the test
			// thread.
			ServiceMessage sm = new ServiceMessage(CALLER, "call", null);
			sm.setData(call);
			getSource().enqueue(sm);
		}

		@Override
		public void handleEvent(Object receivedObject) {
			ServiceMessage sm = (ServiceMessage) receivedObject;
			// A call message runs the call with a new context and returns before anything is
			// recorded.
			if ("call".equals(sm.method)) {
				((Call) sm.data[0]).run(getContext(-1));
				return;
			}
			if ("serviceDefaultSuccessCallback".equals(sm.method)) {
				// Default callback methods go to the base class, which is expected to route them
				// to the IServiceCallback of the call.
				serviceDefaultSuccessCallback(sm);
			} else if ("serviceDefaultFailureCallback".equals(sm.method)) {
				serviceDefaultFailureCallback(sm);
			} else {
				// Other answers carry the context ticket as their second data item; the context is
				// dropped once no reply is pending on it.
				Context ctx = getContext((Integer) sm.data[1]);
				if (ctx.getReplyCount() == 0) {
					removeContext(ctx.contextID);
				}
			}
			// Every answer other than a call, default callbacks included, is recorded for the
			// tests.
			answers.offer(sm);
		}

		@Override
		public String getHandledEventType() {
			return ServiceMessage.class.getName();
		}
	}

	@Before
	public void startSite() throws Exception {
		oldAddress = Site.address;
		oldBus = Site.messageBus;
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		// Port 0 lets the system pick a free port; the probe is closed so the communication stage
		// can bind that port.
		ServerSocket probe = new ServerSocket(0, 1, loopback);
		Site.address = new CommunicationAddress(loopback, probe.getLocalPort());
		probe.close();
		// A fresh bus, so this test's messages reach only the stages started here.
		Site.messageBus = new FifoQueue();
		caller = new Caller();
		// Every stage sends through the same bus, set before the stages are added.
		resMng.setSink(Site.messageBus);
		reservationManager.setSink(Site.messageBus);
		caller.setSink(Site.messageBus);
		em.addStage(new MessageBusStage(em));
		em.addStage(new CommunicationStage());
		em.addStage(resMng);
		em.addStage(reservationManager);
		em.addStage(caller);
		em.stagesInit();
		em.start();
	}

	@After
	public void stopSite() {
		// The machine stops before the statics are restored, so no stage of this test sends
		// through them afterwards.
		em.stop();
		Site.address = oldAddress;
		Site.messageBus = oldBus;
	}

	/**
	 * Builds a callback that returns to the caller: the address and service come from the context
	 * and only the method is chosen here; ticket and call id are not set.
	 */
	private static CallbackMessage callbackTo(Context ctx, String method) {
		CallbackMessage cb = new CallbackMessage();
		cb.address = ctx.getCbAddress();
		cb.service = ctx.getServiceName();
		cb.method = method;
		return cb;
	}

	/**
	 * Waits up to 10 s and fails with a message instead of returning null.
	 */
	private static <T> T next(LinkedBlockingQueue<T> q) throws InterruptedException {
		T t = q.poll(10, TimeUnit.SECONDS);
		assertNotNull("nothing arrived within 10 s", t);
		return t;
	}

	@Test
	public void callbackMessageCallReachesTheServiceAndAnswersTheCallbackMethod() throws Exception {
		final CallbackMessage[] sent = new CallbackMessage[1];
		caller.call(new Call() {
			public void run(Context ctx) {
				sent[0] = callbackTo(ctx, "mdInfoPushed");
				new SResMng(ctx).pushMDinfo("cpu=4", sent[0]);
			}
		});
		ServiceMessage call = next(resMng.got);
		assertEquals(SResMng.servicename, call.service);
		assertEquals("pushMDinfo", call.method);
		assertArrayEquals(new Object[] {"cpu=4"}, call.data);

		ServiceMessage answer = next(caller.answers);
		assertEquals(CALLER, answer.service);
		assertEquals("mdInfoPushed", answer.method);
		// The answer data holds the result, then the callback's ticket and call id as they stand
		// in sent[0] after the call.
		assertArrayEquals(new Object[] {"pushMDinfo(cpu=4)", sent[0].ticket, sent[0].callId}, answer.data);
	}

	/**
	 * The answer reaches onSuccess; an exception the service sends reaches
	 * onFailure.
	 */
	@Test
	public void serviceCallbackGetsTheResultOrTheException() throws Exception {
		final LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<Object>();
		final IServiceCallback callback = new IServiceCallback() {
			public void onSuccess(Object result) {
				results.offer(result);
			}

			public void onFailure(Throwable error) {
				results.offer(error);
			}
		};
		Call call = new Call() {
			public void run(Context ctx) {
				// The IServiceCallback form; the success result or the thrown error is expected to
				// reach the matching method of callback.
				new SResMng(ctx).getResources("cpu>2", null, 3, callback);
			}
		};
		caller.call(call);
		assertEquals("getResources(cpu>2, null, 3)", next(results));

		resMng.failWith = new ArithmeticException("no inverse of 0");
		caller.call(call);
		Throwable error = (Throwable) next(results);
		assertEquals(ArithmeticException.class, error.getClass());
		assertEquals("no inverse of 0", error.getMessage());
	}

	@Test
	public void callWithoutContextGoesOutThroughNetSendAndGetsNoAnswer() throws Exception {
		// Without a context there is no callback address, so the call goes out with no callbacks
		// and nothing comes back.
		new SReservationManager(null).releaseReservationLocalFailure(new Exception("no slot"));
		ServiceMessage call = next(reservationManager.got);
		assertEquals("releaseReservationLocalFailure", call.method);
		assertEquals(Exception.class, call.data[0].getClass());
		assertNull(call.cb);
		assertNull(call.exceptionCallback);
		assertNull(caller.answers.poll(500, TimeUnit.MILLISECONDS));

		try {
			// The callback form needs a context to build its callbacks, so it is expected to throw
			// IllegalStateException before anything is sent.
			new SResMng(null).getResources("cpu>2", null, 3, (IServiceCallback) null);
			fail("a callback call without a context went through");
		} catch (IllegalStateException expected) {
		}
		assertNull(resMng.got.poll(500, TimeUnit.MILLISECONDS));
	}

	@Test
	public void newLongFormsSendTheirArgumentsAndCallbacks() throws Exception {
		final CallbackMessage[] failure = new CallbackMessage[1];
		caller.call(new Call() {
			public void run(Context ctx) {
				failure[0] = callbackTo(ctx, "jsdlFailed");
				SResMng stub = new SResMng(ctx);
				stub.setRemoteaddress(Site.address);
				stub.validateAndExtractJSDL("<jsdl/>", callbackTo(ctx, "jsdlDone"), failure[0]);
				new SReservationManager(ctx).createReservationsSuccess(
						new ArrayList<String>(Arrays.asList("r1", "r2")), callbackTo(ctx, "created"), null);
				new SReservationManager(ctx).releaseReservationLocalFailure(
						new Exception("busy"), callbackTo(ctx, "releaseFailed"), null);
			}
		});
		ServiceMessage jsdl = next(resMng.got);
		assertEquals("validateAndExtractJSDL", jsdl.method);
		// validateAndExtractJSDL is expected to go out with canBeRedirected false, unlike
		// createReservationsSuccess below.
		assertFalse(jsdl.canBeRedirected);
		CallbackMessage ok = (CallbackMessage) jsdl.cb;
		CallbackMessage failed = (CallbackMessage) jsdl.exceptionCallback;
		assertEquals("jsdlFailed", failed.method);
		// Both callbacks are expected to share ticket and call id, so either answer resumes the
		// same call.
		assertEquals(ok.ticket, failed.ticket);
		assertEquals(ok.callId, failed.callId);

		ServiceMessage created = next(reservationManager.got);
		assertTrue(created.canBeRedirected);
		// A null failure callback is expected to become the caller's default failure callback,
		// tied to the success callback by call id.
		CallbackMessage defaultFailure = (CallbackMessage) created.exceptionCallback;
		assertEquals(CALLER, defaultFailure.service);
		assertEquals("serviceDefaultFailureCallback", defaultFailure.method);
		assertEquals(((CallbackMessage) created.cb).callId, defaultFailure.callId);

		Hashtable<String, Object> answers = new Hashtable<String, Object>();
		// The three answers may arrive in any order, so they are keyed by callback method before
		// checking.
		for (int i = 0; i < 3; i++) {
			ServiceMessage answer = next(caller.answers);
			answers.put(answer.method, answer.data[0]);
		}
		assertEquals("validateAndExtractJSDL(<jsdl/>)", answers.get("jsdlDone"));
		assertEquals("createReservationsSuccess([r1, r2])", answers.get("created"));
		// Only the start is compared, because the rest depends on the exception's string form.
		assertTrue(((String) answers.get("releaseFailed")).startsWith("releaseReservationLocalFailure(java.lang.Exception"));
	}
}
