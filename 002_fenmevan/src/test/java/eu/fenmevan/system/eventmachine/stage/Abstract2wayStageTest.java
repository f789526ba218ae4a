package eu.fenmevan.system.eventmachine.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.ICallback;
import eu.fenmevan.system.communication.bus.MessageBusStage;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.eventmachine.EventMachine;
import eu.fenmevan.system.eventmachine.queue.FifoQueue;
import eu.fenmevan.system.eventmachine.queue.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A service stage serves calls and answers its callers through the message bus.
 */
public class Abstract2wayStageTest {

	private final EventMachine em = new EventMachine();
	private final Echo echo = new Echo();
	private final Caller caller = new Caller();
	/**
	 * The call id of the latest call; the caller's answer carries it in data[2].
	 */
	private Long lastCallId;

	/**
	 * Answers "call" with "echo:" and the parameter, "fail" with an exception,
	 * "forward" by sending the parameter to the callback in data[1], and "hold"
	 * with a null reply while a call of its own is pending.
	 */
	static class Echo extends Abstract2wayStage {
		Echo() {
			super("eu.fenmevan.test.Echo");
		}

		@Override
		public void handleEvent(Object ev) {
			ServiceMessage sm = (ServiceMessage) ev;
			// getContext(-1) opens a new context for this call.
			Context ctx = getContext(-1);
			// SendReply and SendException answer through the callbacks stored in the current
			// context.
			ctx.callback = sm.cb;
			ctx.exceptionCallback = sm.exceptionCallback;
			if ("fail".equals(sm.method)) {
				SendException(new Exception("boom:" + sm.data[0]));
			} else if ("forward".equals(sm.method)) {
				SendCallback((ICallback) sm.data[1], "fwd:" + sm.data[0], null);
			} else if ("hold".equals(sm.method)) {
				// While the reply count is above zero, the null reply below is held back.
				ctx.incReplyCount();
				SendReply(null);
				ctx.decReplyCount();
				// With no call pending, this null reply is the one that is sent.
				SendReply(null);
				// Only the first reply is sent, so this one never reaches the caller.
				SendReply("too late");
			} else {
				SendReply("echo:" + sm.data[0]);
			}
			// The context is dropped once answered, so contexts do not pile up across calls.
			removeContext(ctx.contextID);
		}

		@Override
		public String getHandledEventType() {
			return ServiceMessage.class.getName();
		}
	}

	/**
	 * Takes the answers: resumes the context named by the ticket and records
	 * the method, the result, the context and its pending reply count.
	 */
	static class Caller extends Abstract2wayStage {
		final LinkedBlockingQueue<Object[]> answers = new LinkedBlockingQueue<Object[]>();

		Caller() {
			super("eu.fenmevan.test.Caller");
		}

		@Override
		public void handleEvent(Object ev) {
			ServiceMessage sm = (ServiceMessage) ev;
			// data[1] carries the ticket, which is the caller's context id from call(); data[0] is
			// the result and data[2] the call id.
			Context ctx = getContext((Integer) sm.data[1]);
			answers.offer(new Object[] {sm.method, sm.data[0], ctx, ctx.getReplyCount(), sm.data[2]});
			// The context stays open while calls are still pending; call() counted one, and the
			// answer is expected to bring it back to 0.
			if (ctx.getReplyCount() == 0) {
				removeContext(ctx.contextID);
			}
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
		// The sinks are set after the bus is replaced, so the stages send to this test's bus.
		echo.setSink(Site.messageBus);
		caller.setSink(Site.messageBus);
		em.addStage(new MessageBusStage(em));
		em.addStage(echo);
		em.addStage(caller);
		em.stagesInit();
		em.start();
	}

	@After
	public void stop() {
		em.stop();
	}

	/**
	 * Opens a context of the caller with one pending call and sends the call.
	 */
	private Context call(String method, Object param, Object extra) {
		Context ctx = caller.getContext(-1);
		CallbackMessage cb = new CallbackMessage();
		cb.service = caller.getFullName();
		cb.method = "done";
		// The ticket names the caller's context, so the answer resumes that very context.
		cb.ticket = ctx.contextID;
		cb.setUniqueCallId();
		lastCallId = cb.getCallId();
		CallbackMessage ecb = new CallbackMessage();
		ecb.service = caller.getFullName();
		ecb.method = "failed";
		ecb.ticket = ctx.contextID;
		// One pending call, which the answer is expected to clear.
		ctx.incReplyCount();
		ServiceMessage sm = new ServiceMessage(echo.getFullName(), method, cb);
		sm.exceptionCallback = ecb;
		sm.setData(param, extra);
		Site.messageBus.enqueue(sm);
		ContextManager.INSTANCE.eraseContext();
		return ctx;
	}

	@Test
	public void aReplyReachesTheCallersStageAndContext() throws Exception {
		Context ctx = call("call", "x", null);
		Object[] answer = caller.answers.poll(5, TimeUnit.SECONDS);
		assertEquals("done", answer[0]);
		assertEquals("echo:x", answer[1]);
		assertSame(ctx, answer[2]);
		assertEquals(0, answer[3]);
		assertEquals(lastCallId, answer[4]);
	}

	@Test
	public void anExceptionGoesToTheExceptionCallback() throws Exception {
		call("fail", "y", null);
		Object[] answer = caller.answers.poll(5, TimeUnit.SECONDS);
		assertEquals("failed", answer[0]);
		assertEquals("boom:y", ((Exception) answer[1]).getMessage());
	}

	@Test
	public void aCallbackCanBeSentToAnotherService() throws Exception {
		// A second caller context, used as the forward target; the answer must resume this one and
		// not the context of the call.
		Context other = caller.getContext(-1);
		ContextManager.INSTANCE.eraseContext();
		CallbackMessage target = new CallbackMessage();
		target.service = caller.getFullName();
		target.method = "forwarded";
		target.ticket = other.contextID;
		call("forward", "z", target);
		Object[] answer = caller.answers.poll(5, TimeUnit.SECONDS);
		assertEquals("forwarded", answer[0]);
		assertEquals("fwd:z", answer[1]);
		assertSame(other, answer[2]);
	}

	@Test
	public void aNullReplyWaitsForPendingCallsAndOnlyTheFirstReplyIsSent() throws Exception {
		call("hold", "w", null);
		Object[] answer = caller.answers.poll(5, TimeUnit.SECONDS);
		assertEquals("done", answer[0]);
		assertNull(answer[1]);
		// Waits 300 ms to show that the "too late" reply never arrives.
		assertNull(caller.answers.poll(300, TimeUnit.MILLISECONDS));
	}
}
