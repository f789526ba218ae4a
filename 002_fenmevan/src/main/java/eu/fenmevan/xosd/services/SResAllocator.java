/*
 * Client-side proxy for a remote resource-allocation service: each public method packs its
 * arguments into a ServiceMessage naming servicename and the operation, then returns without
 * waiting for any result. Every operation has four overloads: two shortcuts that fall through to
 * the form taking a success and an exception CallbackMessage, plus an IServiceCallback form that
 * builds its own callback pair and stores the listener in the context's callback table. With a
 * Context, the message is wrapped for _accesspoint_remoteaddress and queued through
 * context.enqueueToSink after the context's reply count is raised. Without one, the
 * explicit-callback forms send a bare message through Site.netSend, and the listener forms throw.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.localallocmgr.frontend.Request;
import eu.fenmevan.xosd.localallocmgr.frontend.properties.IResourceProperty;
import eu.fenmevan.xosd.reservationmanager.base.UpdateRequest;
import eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Holds one Context for its whole life. Every public operation returns void, so any result can
 * only come back as a callback message aimed at that context's callback address and service.
 */
public class SResAllocator {

	/**
	 * Service name stamped on every outgoing message. It is public, static and not final, so
	 * assigning it changes the target for every instance at once, including messages built later
	 * by other callers.
	 */
	public static String servicename = "eu.fenmevan.xosd.resallocator.ResAllocator";

	/**
	 * One logger shared by all instances. Enqueue failures and tracker failures in the
	 * explicit-callback forms are reported here instead of reaching the caller.
	 */
	static final Logger logger = Logger.getLogger(SResAllocator.class);
	/**
	 * Fixed at construction. When null, the explicit-callback overloads send bare messages over
	 * Site.netSend and the IServiceCallback overloads throw IllegalStateException before building
	 * callbacks.
	 */
	private final Context context;

	/**
	 * Destination for every message this instance sends. The constructor sets it to Site.address,
	 * and setRemoteaddress replaces it; it is read fresh on each send.
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;
	/**
	 * Read only by the explicit-callback overloads, which set canBeRedirected to its negation. The
	 * IServiceCallback overloads never consult it.
	 */
	private boolean directedMessages = false;

	/**
	 * A null context is accepted with only a warning. Afterwards the listener overloads throw an
	 * IllegalStateException, and the other overloads send without callbacks.
	 */
	public SResAllocator(Context context) {
		if (context==null)
			logger.warn("It's a bad practice to construct S stubs with a null context");
		this.context=context;
		// Defaults the target to Site.address while directedMessages stays false, so
		// explicit-callback messages are marked redirectable until setRemoteaddress or
		// setDirectedMessages changes that.
		_accesspoint_remoteaddress=Site.address;
	}

	/**
	 * Points later calls at another address and ties directed mode to it: a non-null address turns
	 * directedMessages on and null turns it off. Call setDirectedMessages afterwards to override
	 * that choice without moving the address.
	 */
	public void setRemoteaddress(CommunicationAddress remoteaddress) {
		_accesspoint_remoteaddress=remoteaddress;
		directedMessages = remoteaddress != null;
	}

	/**
	 * Changes only the flag, never the address. The new value affects messages built after this
	 * call; messages already queued keep the canBeRedirected value they were built with.
	 */
	public void setDirectedMessages(boolean newValue) {
		directedMessages = newValue;
	}

	/**
	 * Reports the flag as last set by the constructor default, setRemoteaddress or
	 * setDirectedMessages.
	 */
	public boolean getDirectedMessages() {
		return directedMessages;
	}

	/**
	 * Sends invokeInit with both callbacks null. With a context, the explicit form then generates
	 * serviceDefaultSuccessCallback and serviceDefaultFailureCallback messages; without one, the
	 * request goes out with no callbacks at all.
	 */
	public void invokeInit() {
		this.invokeInit(null, null);
	}

	/**
	 * Caller supplies only the success callback. The explicit form derives the failure callback
	 * from its address and service, and overwrites its ticket and call id.
	 */
	public void invokeInit(CallbackMessage callback) {
		this.invokeInit(callback, null);
	}

	/**
	 * Listener variant. Both callback messages are freshly built here and set useCallbackClass,
	 * and the listener is stored in context.callbacks. invokeInit carries no arguments, so the
	 * data dimension is zero.
	 */
	public void invokeInit(IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		// The operation travels as a plain string, so renaming this Java method does not change
		// which remote operation is invoked.
		sm.service = servicename;
		sm.method = "invokeInit";
		// A null context throws an IllegalStateException. Only the
		// constructor's warning hints at this beforehand.
		if (context==null) {
			// Printed to standard output as well as thrown, before any callback, listener entry or
			// reply count has been touched.
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// Success callback aims back at this context's callback address and service. Its ticket
		// carries the context id, and setUniqueCallId gives this one call its own id.
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		// useCallbackClass is set on both messages in this overload only; the explicit-callback
		// overload leaves it as CallbackMessage's default.
		successCallback.useCallbackClass = true;
		// Failure callback mirrors the success one, with the same address and service, but names
		// serviceDefaultFailureCallback and an Exception parameter.
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Copies the success call id instead of drawing a new one. Both outcomes of this request
		// then carry the same id, which is also the key the listener is stored under below.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// The listener entry is made before the tracker and reply count are handled and before the
		// message is queued, so it already exists when the send is attempted.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// No try block here, unlike the explicit-callback form. An exception from getTracker or
		// setTracker reaches the caller after the listener is stored, before the reply count is
		// raised and before anything is sent.
		sm.setTracker(context.getTracker());
		// Counts one more expected reply on the context before the send. The catch around the
		// enqueue below does not lower it again.
		context.incReplyCount();
		// Zero parameters, so no setParam calls follow.
		sm.setDataDim(0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);

			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wraps the message for the configured remote address and hands the wrapper to the
			// context's sink. The method returns once the wrapper is queued, not when the remote
			// side answers.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// A failed enqueue is logged at error and warn level and then swallowed. The
				// caller gets no exception, and the listener entry and reply count set above stay
				// as they are.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form that both invokeInit shortcuts call. With a context it fills in
	 * missing callbacks, stamps both with the context id and one shared call id, and queues the
	 * message. With a null context it sends the bare request through Site.netSend.
	 */
	public void invokeInit(CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "invokeInit";
		// All callback wiring sits inside this guard, so a context-less call leaves sm.cb and
		// sm.exceptionCallback unset and raises no reply count.
		if (context!=null) {
			// Default success callback targets this context's own callback address and service,
			// with method serviceDefaultSuccessCallback and an Object parameter.
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			// Ticket and call id are written even onto a caller-supplied callback. Reusing one
			// CallbackMessage object for two calls leaves it holding the second call's id.
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			// Default failure callback copies address and service from the success callback, which
			// may be the caller's, so failures go wherever successes go.
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// Both callbacks end up with the same ticket and the same call id, pairing the two
			// outcomes of this one request.
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Redirection is allowed unless directed mode is on. For example, after
			// setRemoteaddress(addr) with a non-null addr, directedMessages is true and
			// canBeRedirected becomes false.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			// Tracker failure is logged and ignored here, so the message is still sent without a
			// tracker.
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The data dimension is set after the callback block, so both the context and the netSend
		// path carry it; zero for this operation.
		sm.setDataDim(0);
		// Without a context the message is sent at once, unwrapped, straight to the configured
		// address.
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// With a context the message is wrapped for the address and queued on the context's
			// sink instead of being sent directly.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Enqueue errors are logged and not rethrown. The reply count raised above is not
				// lowered.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends the result list with default callbacks. The list goes into parameter slot 0 exactly as
	 * passed.
	 */
	public void invokeInitSucceeded(ArrayList<ResourceDescriptorRecord> __result) {
		this.invokeInitSucceeded(__result, null, null);
	}

	/**
	 * Same send with a caller-chosen success callback. The three-argument form overwrites that
	 * callback's ticket and call id.
	 */
	public void invokeInitSucceeded(ArrayList<ResourceDescriptorRecord> __result, CallbackMessage callback) {
		this.invokeInitSucceeded(__result, callback, null);
	}

	/**
	 * Listener form of invokeInitSucceeded. It has the same null-context IllegalStateException
	 * and callback wiring as the invokeInit listener form.
	 */
	public void invokeInitSucceeded(ArrayList<ResourceDescriptorRecord> __result, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "invokeInitSucceeded";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// The listener is filed under the success call id, which the failure callback copied just
		// above, so both callback messages carry the key it is filed under.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// Dimension 1 matches the single setParam call at index 0 that holds __result.
		sm.setDataDim(1);
		sm.setParam(__result, 0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);

			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form that the two shortcuts above delegate to. Its wiring matches
	 * invokeInit's; the only difference is that __result is sent as the one parameter.
	 */
	public void invokeInitSucceeded(ArrayList<ResourceDescriptorRecord> __result, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "invokeInitSucceeded";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The result list is attached after the context block, so a context-less call still
		// carries it over Site.netSend.
		sm.setDataDim(1);
		sm.setParam(__result, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Swallowed: the method returns normally even when the wrapped result never
				// reached the sink.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends an exception to the remote invokeInitFailed operation with default callbacks. __ex is
	 * the message's single parameter.
	 */
	public void invokeInitFailed(Exception __ex) {
		this.invokeInitFailed(__ex, null, null);
	}

	/**
	 * Two-argument shortcut. The failure callback is derived from the given success callback's
	 * address and service.
	 */
	public void invokeInitFailed(Exception __ex, CallbackMessage callback) {
		this.invokeInitFailed(__ex, callback, null);
	}

	/**
	 * Listener form. With a null context it throws IllegalStateException after only the service
	 * and method names are set on a message that is then discarded.
	 */
	public void invokeInitFailed(Exception __ex, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "invokeInitFailed";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Unguarded tracker call: a failure here propagates after the listener is stored but
		// before incReplyCount runs.
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// Slot 0 holds the exception object itself, and dimension 1 matches that one setParam
		// call.
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of invokeInitFailed. With no context it still sends __ex, but through
	 * Site.netSend and with no callbacks attached.
	 */
	public void invokeInitFailed(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "invokeInitFailed";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// canBeRedirected is assigned only in the explicit forms; the listener form above
			// never sets it, so its messages keep ServiceMessage's default.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The exception is attached after the context block, so it is sent whether or not
		// callbacks were built.
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Asks the remote initializeResource operation for the given id, with default callbacks when a
	 * context exists.
	 */
	public void initializeResource(String __id) {
		this.initializeResource(__id, null, null);
	}

	/**
	 * Caller's success callback plus a derived failure callback that shares its call id.
	 */
	public void initializeResource(String __id, CallbackMessage callback) {
		this.initializeResource(__id, callback, null);
	}

	/**
	 * Listener form of initializeResource. It builds a fresh callback pair with useCallbackClass
	 * set, stores the listener under the shared call id, then attaches one String parameter.
	 */
	public void initializeResource(String __id, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "initializeResource";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// Stored before the tracker and reply count are handled. If setTracker throws on the next
		// lines, this entry stays in the table.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// Single parameter __id in slot 0.
		sm.setDataDim(1);
		sm.setParam(__id, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of initializeResource. Both callback objects are changed in place,
	 * ticket and call id, which matters when the caller keeps or reuses them.
	 */
	public void initializeResource(String __id, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "initializeResource";
		if (context!=null) {
			// Only a missing success callback is replaced. A supplied one keeps its own address,
			// service, method and param.
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// __id goes to slot 0 on both the context and the netSend path.
		sm.setDataDim(1);
		sm.setParam(__id, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a resource id and a property object to the remote addressResourceProperty operation,
	 * with default callbacks.
	 */
	public void addResourceProperty(String __resID, IResourceProperty __property) {
		this.addResourceProperty(__resID, __property, null, null);
	}

	/**
	 * Shortcut with a caller-chosen success callback. The failure callback is filled in by the
	 * four-argument form.
	 */
	public void addResourceProperty(String __resID, IResourceProperty __property, CallbackMessage callback) {
		this.addResourceProperty(__resID, __property, callback, null);
	}

	/**
	 * Listener form. The two arguments become slots 0 and 1 of a two-slot message.
	 */
	public void addResourceProperty(String __resID, IResourceProperty __property, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "addResourceProperty";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// Dimension 2: __resID at index 0 and __property at index 1. Swapping the indices swaps
		// the arguments the remote side receives.
		sm.setDataDim(2);
		sm.setParam(__resID, 0);
		sm.setParam(__property, 1);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of addResourceProperty, reached by both shortcuts with a null
	 * exceptionCallback.
	 */
	public void addResourceProperty(String __resID, IResourceProperty __property, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "addResourceProperty";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				// A derived failure callback inherits address and service from the success
				// callback, even a caller-supplied one that points elsewhere.
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// Two slots filled in argument order, id first and property second, on both paths.
		sm.setDataDim(2);
		sm.setParam(__resID, 0);
		sm.setParam(__property, 1);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// The error is logged with its stack trace and the message is dumped at warn;
				// nothing reaches the caller.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Parameterless request to getAllResources. The method returns nothing, so any answer can only
	 * arrive through the callbacks.
	 */
	public void getAllResources() {
		this.getAllResources(null, null);
	}

	/**
	 * Caller's success callback; the explicit form derives the failure callback from it.
	 */
	public void getAllResources(CallbackMessage callback) {
		this.getAllResources(callback, null);
	}

	/**
	 * Listener form. With a zero data dimension, the message carries only routing, tracker and
	 * callback data.
	 */
	public void getAllResources(IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getAllResources";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// Listener keyed by the success call id that setUniqueCallId produced a few lines above.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// No parameters, so dimension 0 and no setParam calls.
		sm.setDataDim(0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);

			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of getAllResources. With a null context, the bare message goes out
	 * with only its service and method names set, and dimension 0.
	 */
	public void getAllResources(CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getAllResources";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Reads directedMessages at build time, so a later setRemoteaddress or
			// setDirectedMessages does not affect messages already built.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// Dimension 0 set on both paths.
		sm.setDataDim(0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a raw ArrayList to getDaemonsReply, so element types are not checked at compile time;
	 * the annotation suppresses unchecked warnings.
	 */
	@SuppressWarnings("unchecked")
	public void getDaemonsReply(ArrayList __list) {
		this.getDaemonsReply(__list, null, null);
	}

	/**
	 * Shortcut with a caller-chosen success callback for getDaemonsReply.
	 */
	@SuppressWarnings("unchecked")
	public void getDaemonsReply(ArrayList __list, CallbackMessage callback) {
		this.getDaemonsReply(__list, callback, null);
	}

	/**
	 * Listener form of getDaemonsReply, with the same null-context exception as the other listener
	 * forms.
	 */
	@SuppressWarnings("unchecked")
	public void getDaemonsReply(ArrayList __list, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getDaemonsReply";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// The listener is stored under the shared call id before the reply count is raised.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// The raw list fills slot 0 of a one-slot message.
		sm.setDataDim(1);
		sm.setParam(__list, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of getDaemonsReply, with the same defaults and the same null-context
	 * fallback as the other explicit forms.
	 */
	@SuppressWarnings("unchecked")
	public void getDaemonsReply(ArrayList __list, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getDaemonsReply";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The list is placed in slot 0 on both paths.
		sm.setDataDim(1);
		sm.setParam(__list, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends one Request to createReservation with default callbacks.
	 */
	public void createReservation(Request __info) {
		this.createReservation(__info, null, null);
	}

	/**
	 * Shortcut that keeps the caller's success callback and derives the failure one from it.
	 */
	public void createReservation(Request __info, CallbackMessage callback) {
		this.createReservation(__info, callback, null);
	}

	/**
	 * Listener form of createReservation; the Request is the only parameter.
	 */
	public void createReservation(Request __info, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createReservation";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// There is no catch around setTracker in this form, so its exception aborts the call with
		// the listener already stored.
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// Request in slot 0, dimension 1.
		sm.setDataDim(1);
		sm.setParam(__info, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of createReservation.
	 */
	public void createReservation(Request __info, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createReservation";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// With the constructor defaults, directedMessages is false, so this becomes true and
			// the message is marked redirectable.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The Request is attached to slot 0 whether or not a context exists.
		sm.setDataDim(1);
		sm.setParam(__info, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// An enqueue failure is only logged; the method still returns normally.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a reservation id and a Request to updateReservation, in that order, with default
	 * callbacks.
	 */
	public void updateReservation(String __reservationID, Request __info) {
		this.updateReservation(__reservationID, __info, null, null);
	}

	/**
	 * Shortcut with a caller success callback; the four-argument form supplies the failure
	 * callback.
	 */
	public void updateReservation(String __reservationID, Request __info, CallbackMessage callback) {
		this.updateReservation(__reservationID, __info, callback, null);
	}

	/**
	 * Listener form of updateReservation.
	 */
	public void updateReservation(String __reservationID, Request __info, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "updateReservation";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// Dimension 2: the id in slot 0 and the Request in slot 1, following the argument order of
		// the signature.
		sm.setDataDim(2);
		sm.setParam(__reservationID, 0);
		sm.setParam(__info, 1);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of updateReservation.
	 */
	public void updateReservation(String __reservationID, Request __info, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "updateReservation";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Redirect permission is copied from directedMessages at this moment. For example,
			// calling setDirectedMessages(true) first gives canBeRedirected false.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// Same two-slot layout as the listener form, filled whether or not a context exists.
		sm.setDataDim(2);
		sm.setParam(__reservationID, 0);
		sm.setParam(__info, 1);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a whole list of UpdateRequest objects as one parameter to updateReservations, so one
	 * message, one call id and one reply count cover the batch.
	 */
	public void updateReservations(ArrayList<UpdateRequest> __requests) {
		this.updateReservations(__requests, null, null);
	}

	/**
	 * Shortcut with a caller-chosen success callback for the batch update.
	 */
	public void updateReservations(ArrayList<UpdateRequest> __requests, CallbackMessage callback) {
		this.updateReservations(__requests, callback, null);
	}

	/**
	 * Listener form; a single listener entry covers the entire list.
	 */
	public void updateReservations(ArrayList<UpdateRequest> __requests, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "updateReservations";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		// Raised once per call, not once per list element.
		context.incReplyCount();
		// The list occupies slot 0 alone.
		sm.setDataDim(1);
		sm.setParam(__requests, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of updateReservations.
	 */
	public void updateReservations(ArrayList<UpdateRequest> __requests, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "updateReservations";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The list is attached after the callback block, on both paths.
		sm.setDataDim(1);
		sm.setParam(__requests, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a list of reservation id strings to restoreForCheckpointBefore, with default
	 * callbacks.
	 */
	public void restoreForCheckpointBefore(ArrayList<String> __reservationIDs) {
		this.restoreForCheckpointBefore(__reservationIDs, null, null);
	}

	/**
	 * Shortcut keeping the caller's success callback.
	 */
	public void restoreForCheckpointBefore(ArrayList<String> __reservationIDs, CallbackMessage callback) {
		this.restoreForCheckpointBefore(__reservationIDs, callback, null);
	}

	/**
	 * Listener form, with the id list as slot 0.
	 */
	public void restoreForCheckpointBefore(ArrayList<String> __reservationIDs, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "restoreForCheckpointBefore";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Shared call id, so the failure message refers to the same request as the success
		// message.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// Dimension 1, with the id list at index 0.
		sm.setDataDim(1);
		sm.setParam(__reservationIDs, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of restoreForCheckpointBefore.
	 */
	public void restoreForCheckpointBefore(ArrayList<String> __reservationIDs, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "restoreForCheckpointBefore";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			// A caller-supplied failure callback is used as is, except for its ticket and call id,
			// which are overwritten just below.
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The list goes to slot 0 on both paths.
		sm.setDataDim(1);
		sm.setParam(__reservationIDs, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends one reservation id to releaseReservation with default callbacks.
	 */
	public void releaseReservation(String __reservationID) {
		this.releaseReservation(__reservationID, null, null);
	}

	/**
	 * Shortcut with a caller success callback.
	 */
	public void releaseReservation(String __reservationID, CallbackMessage callback) {
		this.releaseReservation(__reservationID, callback, null);
	}

	/**
	 * Listener form of releaseReservation.
	 */
	public void releaseReservation(String __reservationID, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "releaseReservation";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// An unguarded tracker call; its failure reaches the caller before the reply count
		// changes.
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// One String parameter in slot 0.
		sm.setDataDim(1);
		sm.setParam(__reservationID, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of releaseReservation.
	 */
	public void releaseReservation(String __reservationID, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "releaseReservation";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Marked redirectable unless directed mode is on for this instance.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The id is placed in slot 0 after the callback block, so context-less sends carry it too.
		sm.setDataDim(1);
		sm.setParam(__reservationID, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a list of reservation ids to removeReservations in one message, with default
	 * callbacks.
	 */
	public void removeReservations(ArrayList<String> __reservationIDs) {
		this.removeReservations(__reservationIDs, null, null);
	}

	/**
	 * Shortcut with a caller-chosen success callback.
	 */
	public void removeReservations(ArrayList<String> __reservationIDs, CallbackMessage callback) {
		this.removeReservations(__reservationIDs, callback, null);
	}

	/**
	 * Listener form of removeReservations.
	 */
	public void removeReservations(ArrayList<String> __reservationIDs, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "removeReservations";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// One listener entry for the whole id list, keyed by the shared call id.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// The list sits alone in slot 0.
		sm.setDataDim(1);
		sm.setParam(__reservationIDs, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of removeReservations.
	 */
	public void removeReservations(ArrayList<String> __reservationIDs, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "removeReservations";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			// The context id becomes the ticket even on a caller's callback, replacing whatever
			// ticket it held.
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// Dimension 1 and slot 0 set on both paths.
		sm.setDataDim(1);
		sm.setParam(__reservationIDs, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a reservation id to getReservationResources. The method returns nothing, so any answer
	 * arrives only through the callbacks.
	 */
	public void getReservationResources(String __reservationID) {
		this.getReservationResources(__reservationID, null, null);
	}

	/**
	 * Shortcut with a caller success callback.
	 */
	public void getReservationResources(String __reservationID, CallbackMessage callback) {
		this.getReservationResources(__reservationID, callback, null);
	}

	/**
	 * Listener form of getReservationResources.
	 */
	public void getReservationResources(String __reservationID, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getReservationResources";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		// The reply count goes up before the send is attempted; the enqueue catch below leaves it
		// unchanged.
		context.incReplyCount();
		// One String parameter in slot 0.
		sm.setDataDim(1);
		sm.setParam(__reservationID, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of getReservationResources.
	 */
	public void getReservationResources(String __reservationID, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getReservationResources";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			// Raised only on the context path; the netSend path below touches no context state.
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The id goes to slot 0 on both paths.
		sm.setDataDim(1);
		sm.setParam(__reservationID, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a job id and a reservation id to attachToJob, job id first, with default callbacks.
	 */
	public void attachToJob(String __jobID, String __reservationID) {
		this.attachToJob(__jobID, __reservationID, null, null);
	}

	/**
	 * Shortcut with a caller-chosen success callback.
	 */
	public void attachToJob(String __jobID, String __reservationID, CallbackMessage callback) {
		this.attachToJob(__jobID, __reservationID, callback, null);
	}

	/**
	 * Listener form of attachToJob.
	 */
	public void attachToJob(String __jobID, String __reservationID, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "attachToJob";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// Dimension 2: __jobID at index 0 and __reservationID at index 1. Both are Strings, so
		// swapping arguments at a call site compiles but sends them in the wrong slots.
		sm.setDataDim(2);
		sm.setParam(__jobID, 0);
		sm.setParam(__reservationID, 1);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of attachToJob.
	 */
	public void attachToJob(String __jobID, String __reservationID, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "attachToJob";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The same job-then-reservation layout as the listener form.
		sm.setDataDim(2);
		sm.setParam(__jobID, 0);
		sm.setParam(__reservationID, 1);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and swallowed, so the caller cannot tell from the return that the message
				// was not queued.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a job id and a reservation id to detachFromJob, in the same order as attachToJob.
	 */
	public void detachFromJob(String __jobID, String __reservationID) {
		this.detachFromJob(__jobID, __reservationID, null, null);
	}

	/**
	 * Shortcut with a caller success callback.
	 */
	public void detachFromJob(String __jobID, String __reservationID, CallbackMessage callback) {
		this.detachFromJob(__jobID, __reservationID, callback, null);
	}

	/**
	 * Listener form of detachFromJob.
	 */
	public void detachFromJob(String __jobID, String __reservationID, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "detachFromJob";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// Two String slots, job id at 0 and reservation id at 1; the compiler cannot catch a
		// swapped pair.
		sm.setDataDim(2);
		sm.setParam(__jobID, 0);
		sm.setParam(__reservationID, 1);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of detachFromJob.
	 */
	public void detachFromJob(String __jobID, String __reservationID, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "detachFromJob";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The layout is filled after the callback block, on both paths.
		sm.setDataDim(2);
		sm.setParam(__jobID, 0);
		sm.setParam(__reservationID, 1);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			// A context-less call skips wrapping and the sink and goes straight out through
			// Site.netSend.
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a job id to removeJob with default callbacks.
	 */
	public void removeJob(String __jobID) {
		this.removeJob(__jobID, null, null);
	}

	/**
	 * Shortcut with a caller-chosen success callback.
	 */
	public void removeJob(String __jobID, CallbackMessage callback) {
		this.removeJob(__jobID, callback, null);
	}

	/**
	 * Listener form of removeJob.
	 */
	public void removeJob(String __jobID, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "removeJob";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// One String parameter in slot 0.
		sm.setDataDim(1);
		sm.setParam(__jobID, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of removeJob.
	 */
	public void removeJob(String __jobID, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "removeJob";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The job id goes into slot 0 on both paths.
		sm.setDataDim(1);
		sm.setParam(__jobID, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			// The wrapper for the current remote address is queued on the context's sink; failures
			// are only logged.
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a job id to reservationsForJob. Any answer arrives only through the callbacks, since
	 * the method returns nothing.
	 */
	public void reservationsForJob(String __jobID) {
		this.reservationsForJob(__jobID, null, null);
	}

	/**
	 * Shortcut with a caller success callback.
	 */
	public void reservationsForJob(String __jobID, CallbackMessage callback) {
		this.reservationsForJob(__jobID, callback, null);
	}

	/**
	 * Listener form of reservationsForJob.
	 */
	public void reservationsForJob(String __jobID, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "reservationsForJob";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// Job id in slot 0, dimension 1.
		sm.setDataDim(1);
		sm.setParam(__jobID, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of reservationsForJob.
	 */
	public void reservationsForJob(String __jobID, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "reservationsForJob";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Raised once for this request, after both callbacks are wired and before the tracker
			// is set.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The job id is attached on both paths.
		sm.setDataDim(1);
		sm.setParam(__jobID, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a resource id to getAllFreeSlotsFor with no time range, unlike getFreeSlotsFor.
	 */
	public void getAllFreeSlotsFor(String __resourceID) {
		this.getAllFreeSlotsFor(__resourceID, null, null);
	}

	/**
	 * Shortcut with a caller-chosen success callback.
	 */
	public void getAllFreeSlotsFor(String __resourceID, CallbackMessage callback) {
		this.getAllFreeSlotsFor(__resourceID, callback, null);
	}

	/**
	 * Listener form of getAllFreeSlotsFor.
	 */
	public void getAllFreeSlotsFor(String __resourceID, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getAllFreeSlotsFor";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// A single String parameter in slot 0.
		sm.setDataDim(1);
		sm.setParam(__resourceID, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of getAllFreeSlotsFor.
	 */
	public void getAllFreeSlotsFor(String __resourceID, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getAllFreeSlotsFor";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			// The count is raised before setTracker, so a tracker failure, which is only logged
			// here, still leaves it raised.
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The resource id goes to slot 0 on both paths.
		sm.setDataDim(1);
		sm.setParam(__resourceID, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a resource id and two calendar bounds to getFreeSlotsFor with default callbacks. No
	 * check is made here that __from precedes __to.
	 */
	public void getFreeSlotsFor(String __resourceID, GregorianCalendar __from, GregorianCalendar __to) {
		this.getFreeSlotsFor(__resourceID, __from, __to, null, null);
	}

	/**
	 * Shortcut with a caller success callback.
	 */
	public void getFreeSlotsFor(String __resourceID, GregorianCalendar __from, GregorianCalendar __to, CallbackMessage callback) {
		this.getFreeSlotsFor(__resourceID, __from, __to, callback, null);
	}

	/**
	 * Listener form of getFreeSlotsFor.
	 */
	public void getFreeSlotsFor(String __resourceID, GregorianCalendar __from, GregorianCalendar __to, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getFreeSlotsFor";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// Dimension 3: resource id at 0, __from at 1 and __to at 2. The two GregorianCalendar
		// slots have the same type, so their order is kept only by these indices.
		sm.setDataDim(3);
		sm.setParam(__resourceID, 0);
		sm.setParam(__from, 1);
		sm.setParam(__to, 2);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of getFreeSlotsFor.
	 */
	public void getFreeSlotsFor(String __resourceID, GregorianCalendar __from, GregorianCalendar __to, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getFreeSlotsFor";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The same three-slot layout, set after the callback block so context-less sends carry it.
		sm.setDataDim(3);
		sm.setParam(__resourceID, 0);
		sm.setParam(__from, 1);
		sm.setParam(__to, 2);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			// An enqueue failure is logged and swallowed, with the callbacks and reply count
			// already set.
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a resource id and an Integer amount to selectAvailable, with default callbacks. The
	 * amount is boxed, so null passes the compiler.
	 */
	public void selectAvailable(String __resourceID, Integer __amount) {
		this.selectAvailable(__resourceID, __amount, null, null);
	}

	/**
	 * Shortcut with a caller-chosen success callback.
	 */
	public void selectAvailable(String __resourceID, Integer __amount, CallbackMessage callback) {
		this.selectAvailable(__resourceID, __amount, callback, null);
	}

	/**
	 * Listener form of selectAvailable.
	 */
	public void selectAvailable(String __resourceID, Integer __amount, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "selectAvailable";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// Dimension 2: the id at index 0 and __amount at index 1.
		sm.setDataDim(2);
		sm.setParam(__resourceID, 0);
		sm.setParam(__amount, 1);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of selectAvailable.
	 */
	public void selectAvailable(String __resourceID, Integer __amount, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "selectAvailable";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The two slots are filled on both paths.
		sm.setDataDim(2);
		sm.setParam(__resourceID, 0);
		sm.setParam(__amount, 1);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// With a context, the message is wrapped for the configured address and queued instead
			// of being sent directly.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends the selectAvailable arguments plus a from and a to calendar to selectAvailableDT, with
	 * default callbacks.
	 */
	public void selectAvailableDT(String __resourceID, Integer __amount, GregorianCalendar __from, GregorianCalendar __to) {
		this.selectAvailableDT(__resourceID, __amount, __from, __to, null, null);
	}

	/**
	 * Shortcut with a caller success callback.
	 */
	public void selectAvailableDT(String __resourceID, Integer __amount, GregorianCalendar __from, GregorianCalendar __to, CallbackMessage callback) {
		this.selectAvailableDT(__resourceID, __amount, __from, __to, callback, null);
	}

	/**
	 * Listener form of selectAvailableDT.
	 */
	public void selectAvailableDT(String __resourceID, Integer __amount, GregorianCalendar __from, GregorianCalendar __to, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "selectAvailableDT";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// Dimension 4: resource id 0, amount 1, __from 2 and __to 3, which is selectAvailable's
		// layout with the two calendars appended.
		sm.setDataDim(4);
		sm.setParam(__resourceID, 0);
		sm.setParam(__amount, 1);
		sm.setParam(__from, 2);
		sm.setParam(__to, 3);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of selectAvailableDT.
	 */
	public void selectAvailableDT(String __resourceID, Integer __amount, GregorianCalendar __from, GregorianCalendar __to, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "selectAvailableDT";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The four slots are set after the context block, so they are present on both paths.
		sm.setDataDim(4);
		sm.setParam(__resourceID, 0);
		sm.setParam(__amount, 1);
		sm.setParam(__from, 2);
		sm.setParam(__to, 3);
		if (context == null){
			// Without a context the four-slot message is sent unwrapped, with no callbacks and no
			// reply tracking.
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Parameterless request to getInitializedResources, with default callbacks.
	 */
	public void getInitializedResources() {
		this.getInitializedResources(null, null);
	}

	/**
	 * Shortcut with a caller-chosen success callback.
	 */
	public void getInitializedResources(CallbackMessage callback) {
		this.getInitializedResources(callback, null);
	}

	/**
	 * Listener form of getInitializedResources.
	 */
	public void getInitializedResources(IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getInitializedResources";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// No parameters, so dimension 0.
		sm.setDataDim(0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);

			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of getInitializedResources.
	 */
	public void getInitializedResources(CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getInitializedResources";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Directed mode, from a non-null setRemoteaddress or setDirectedMessages(true), yields
			// canBeRedirected false here.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// Dimension 0 on both paths.
		sm.setDataDim(0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends one calendar value to createRequestsPurgeReservationsBefore, with default callbacks.
	 */
	public void createRequestsPurgeReservationsBefore(GregorianCalendar __date) {
		this.createRequestsPurgeReservationsBefore(__date, null, null);
	}

	/**
	 * Shortcut with a caller success callback.
	 */
	public void createRequestsPurgeReservationsBefore(GregorianCalendar __date, CallbackMessage callback) {
		this.createRequestsPurgeReservationsBefore(__date, callback, null);
	}

	/**
	 * Listener form of createRequestsPurgeReservationsBefore.
	 */
	public void createRequestsPurgeReservationsBefore(GregorianCalendar __date, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createRequestsPurgeReservationsBefore";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// The date goes to slot 0 as the only parameter.
		sm.setDataDim(1);
		sm.setParam(__date, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of createRequestsPurgeReservationsBefore.
	 */
	public void createRequestsPurgeReservationsBefore(GregorianCalendar __date, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createRequestsPurgeReservationsBefore";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The date is attached on both paths.
		sm.setDataDim(1);
		sm.setParam(__date, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			// The enqueue is wrapped in a catch, so sink errors never propagate from this method.
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a resource id and a raw Hashtable of constraints to getSelection; the annotation
	 * suppresses unchecked warnings for the raw type.
	 */
	@SuppressWarnings("unchecked")
	public void getSelection(String __resID, Hashtable __constraints) {
		this.getSelection(__resID, __constraints, null, null);
	}

	/**
	 * Shortcut with a caller-chosen success callback.
	 */
	@SuppressWarnings("unchecked")
	public void getSelection(String __resID, Hashtable __constraints, CallbackMessage callback) {
		this.getSelection(__resID, __constraints, callback, null);
	}

	/**
	 * Listener form of getSelection.
	 */
	@SuppressWarnings("unchecked")
	public void getSelection(String __resID, Hashtable __constraints, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getSelection";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// Dimension 2: __resID at index 0 and the constraint table at index 1.
		sm.setDataDim(2);
		sm.setParam(__resID, 0);
		sm.setParam(__constraints, 1);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of getSelection.
	 */
	@SuppressWarnings("unchecked")
	public void getSelection(String __resID, Hashtable __constraints, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getSelection";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The same two-slot layout on both paths.
		sm.setDataDim(2);
		sm.setParam(__resID, 0);
		sm.setParam(__constraints, 1);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged at error with the stack trace and at warn with the message; the caller
				// sees a normal return.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a list of reservation ids to getReservationsInfo as one parameter, with default
	 * callbacks.
	 */
	public void getReservationsInfo(ArrayList<String> __ids) {
		this.getReservationsInfo(__ids, null, null);
	}

	/**
	 * Shortcut with a caller success callback.
	 */
	public void getReservationsInfo(ArrayList<String> __ids, CallbackMessage callback) {
		this.getReservationsInfo(__ids, callback, null);
	}

	/**
	 * Listener form of getReservationsInfo.
	 */
	public void getReservationsInfo(ArrayList<String> __ids, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getReservationsInfo";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// The id list alone fills slot 0.
		sm.setDataDim(1);
		sm.setParam(__ids, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of getReservationsInfo.
	 */
	public void getReservationsInfo(ArrayList<String> __ids, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getReservationsInfo";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The list is attached on both paths.
		sm.setDataDim(1);
		sm.setParam(__ids, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			// A context-less call sends the list directly with Site.netSend, so no reply is tied
			// to any context.
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends a list of Request objects to createReservations in one message, unlike
	 * createReservation, which sends one Request.
	 */
	public void createReservations(ArrayList<Request> __reservations) {
		this.createReservations(__reservations, null, null);
	}

	/**
	 * Shortcut with a caller-chosen success callback.
	 */
	public void createReservations(ArrayList<Request> __reservations, CallbackMessage callback) {
		this.createReservations(__reservations, callback, null);
	}

	/**
	 * Listener form of createReservations; one listener and one reply count cover the whole list.
	 */
	public void createReservations(ArrayList<Request> __reservations, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createReservations";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// The request list alone fills slot 0.
		sm.setDataDim(1);
		sm.setParam(__reservations, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of createReservations, the last of the per-operation forms with the
	 * shared wiring.
	 */
	public void createReservations(ArrayList<Request> __reservations, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createReservations";
		if (context!=null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service +" "+ sm.method);
			}
		}
		// The list is attached after the callback block, on both paths.
		sm.setDataDim(1);
		sm.setParam(__reservations, 0);
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
			// The wrapped batch is queued on the context's sink; an exception is only logged, and
			// the method returns normally.
			context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

}
