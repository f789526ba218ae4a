/*
 * STAND-IN for the remote services that the client stubs in eu.fenmevan.xosd.services call
 * (the service named by a stub's servicename, e.g. SResMng.servicename), which are not part of
 * this project. It answers every call through the caller's callback with a text made of the
 * called method and its arguments.
 */
package eu.fenmevan.standin;

import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.system.eventmachine.stage.Abstract2wayStage;

import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * A remote service registered under the name of a stub's service; every call
 * it receives is answered with {@link #answer(ServiceMessage)}.
 *
 */
public class StandInService extends Abstract2wayStage {

	/**
	 * Used for logging purposes.
	 */
	private static final Logger logger = Logger.getLogger(StandInService.class);

	/**
	 * Creates the service under the given name.
	 *
	 * @param servicename the full name of the service, the
	 *                    <code>servicename</code> of the stub that calls it
	 */
	public StandInService(String servicename) {
		super(servicename);
	}

	/**
	 * Answers a call through its callback; a call without a callback gets no
	 * answer.
	 */
	@Override
	public void handleEvent(Object receivedObject) throws Exception {
		ServiceMessage sm = (ServiceMessage) receivedObject;
		logger.debug(getName() + " received " + sm);
		Context ctx = getContext(-1);
		try {
			ctx.callback = sm.cb;
			ctx.exceptionCallback = sm.exceptionCallback;
			ctx.setTracker(sm.getTracker());
			if (sm.cb != null) {
				SendReply(ctx, answer(sm));
			}
		} finally {
			removeContext(ctx.contextID);
		}
	}

	/**
	 * Computes the answer to a call.
	 *
	 * @param sm the call
	 * @return "method(arg, ...)", each argument as its text
	 */
	private Object answer(ServiceMessage sm) {
		String args = Arrays.toString(sm.data == null ? new Object[0] : sm.data);
		return sm.method + "(" + args.substring(1, args.length() - 1) + ")";
	}

	@Override
	public String getHandledEventType() {
		return ServiceMessage.class.getName();
	}
}
