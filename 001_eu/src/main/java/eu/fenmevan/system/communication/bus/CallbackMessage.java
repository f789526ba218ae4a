package eu.fenmevan.system.communication.bus;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.net.CommunicationAddress;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The callback a caller attaches to a ServiceMessage: the site, service and
 * method that receive the answer. The answer is a ServiceMessage to
 * <code>service</code>/<code>method</code> whose data are
 * <code>{result, ticket, callId}</code>.
 *
 */
public class CallbackMessage implements ICallback {

	/**
	 * Source of the call ids of this site.
	 */
	private static final AtomicLong callIds = new AtomicLong();

	/**
	 * The site of the caller; null for a caller on the same site.
	 */
	public CommunicationAddress address;
	/**
	 * The full name of the service to call back.
	 */
	public String service;
	/**
	 * The method of the service to call back.
	 */
	public String method;
	/**
	 * The kind of the value the callback method takes.
	 */
	public String param;
	/**
	 * The context id of the caller.
	 */
	public int ticket;
	/**
	 * Identifies the call; the key of its IServiceCallback in the caller's
	 * context.
	 */
	public Long callId;
	/**
	 * Whether the caller's stage hands the answer to the IServiceCallback
	 * registered under <code>callId</code>.
	 */
	public boolean useCallbackClass;

	/**
	 * Gives this callback a call id not used before on this site.
	 */
	public void setUniqueCallId() {
		// The counter is static and atomic, so concurrent callers on this site never get the same
		// id; the first id handed out is 1.
		callId = callIds.incrementAndGet();
	}

	/**
	 * @return the call id, the key of the IServiceCallback in the caller's
	 *         context
	 */
	public Long getCallId() {
		return callId;
	}

	/**
	 * @see ICallback
	 */
	@Override
	public ServiceMessage reply(Object result, int ticket, ICallback failureCallback) {
		// A reply built this way belongs to no tracked flow.
		return reply(result, ticket, failureCallback, null);
	}

	/**
	 * @see ICallback
	 */
	@Override
	public ServiceMessage reply(Object result, int ticket, ICallback failureCallback, IFlowTracker tracker) {
		// The reply has no callback of its own, so its receiver sends no answer back in turn.
		ServiceMessage sm = new ServiceMessage(service, method, null);
		// The callback method reads its arguments in this order: result, ticket, call id.
		sm.setData(result, ticket, callId);
		sm.exceptionCallback = failureCallback;
		sm.setTracker(tracker);
		// A caller on another site gets the reply wrapped for the communication stage. The tracker
		// is set on the wrapper too, because only the wrapper is routed on this site.
		if (address != null) {
			ServiceMessage wrapped = Site.wrapNetworkMessage(address, sm);
			wrapped.setTracker(tracker);
			return wrapped;
		}
		return sm;
	}

	/**
	 * @see ICallback
	 */
	@Override
	public int getTicket() {
		return ticket;
	}

	/**
	 * @see ICallback
	 */
	@Override
	public CommunicationAddress getAddress() {
		return address;
	}

	/**
	 * @see ICallback
	 */
	@Override
	public String getService() {
		return service;
	}

	@Override
	public String toString() {
		return "CallbackMessage [address = " + address + "; service = " + service
				+ "; method = " + method + "; ticket = " + ticket + "; callId = " + callId + "]";
	}
}
