/*
 * Client-side proxy that turns local method calls into ServiceMessage requests for the remote
 * service named by servicename, one remote method per local method name, with the arguments placed
 * into numbered slots. Each operation has four overloads: two delegate with null callbacks, one
 * takes an IServiceCallback and builds paired success and failure CallbackMessages aimed back at
 * the calling context's service, and one takes caller-built CallbackMessages. Whenever a reply is
 * expected, the Context supplies the ticket, the callback table keyed by call ID, the tracker and
 * the reply counter, so it must be non-null. Finished messages are wrapped for the remote address
 * and queued to the context's sink. In the caller-built forms, a call with no context and no
 * callback is sent straight over the network instead. The remote address and the directed flag are
 * set through the setters and read by every later call.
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

public class SResAllocator {

	/**
	 * Remote service name written into the service field of each outgoing message; it is public,
	 * static and non-final, so reassigning it changes the target for every instance at once.
	 */
	public static String servicename =
			"eu.fenmevan.xosd.resallocator.ResAllocator";

	/**
	 * Shared by all instances; it records enqueue failures and missing trackers, neither of which
	 * is reported back to the caller.
	 */
	static final Logger logger = Logger.getLogger(SResAllocator.class);

	/**
	 * Source of the ticket ID, the callback table, the reply counter, the tracker and the sink
	 * queue; any call that registers a reply needs it to be non-null.
	 */
	private Context context = null;

	/**
	 * Destination handed to Site.wrapNetworkMessage or Site.netSend for each message; it stays
	 * null until setRemoteaddress is called.
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;

	/**
	 * When true, requests that carry a caller-built callback are marked as not redirectable; the
	 * IServiceCallback overloads never read this flag.
	 */
	private boolean directedMessages = false;

	/**
	 * The context may be null, but then only the callback-less overloads can send; an
	 * IServiceCallback overload, or a CallbackMessage overload given a callback, throws
	 * IllegalStateException.
	 */
	public SResAllocator(Context context) {
		this.context = context;
	}

	/**
	 * Also derives the directed flag: a non-null address turns it on and null turns it off, so
	 * calling this after setDirectedMessages discards the earlier choice.
	 */
	public void setRemoteaddress(
			CommunicationAddress _accesspoint_remoteaddress) {
		this._accesspoint_remoteaddress = _accesspoint_remoteaddress;
		this.directedMessages = this._accesspoint_remoteaddress != null;
	}

	/**
	 * Overrides the flag derived by setRemoteaddress; each send reads the flag while it builds its
	 * message, so only later calls see the change.
	 */
	public void setDirectedMessages(boolean newValue) {
		this.directedMessages = newValue;
	}

	/**
	 * Reports the flag as last written by either setter.
	 */
	public boolean getDirectedMessages() {
		return this.directedMessages;
	}

	/**
	 * Fire-and-forget form: both callbacks are null, so no ticket is stamped, no reply is counted
	 * and no redirect flag is set.
	 */
	public void invokeInit() {
		this.invokeInit(null, null);
	}

	/**
	 * Only the success target is given; the full form derives the failure target from it.
	 */
	public void invokeInit(CallbackMessage callback) {
		this.invokeInit(callback, null);
	}

	/**
	 * Registers a local callback object instead of a message target: two CallbackMessages point
	 * back at this site and the context's service, share one call ID, and the object is stored
	 * under that ID. The context check is unconditional here, so even a null IServiceCallback
	 * needs a context.
	 */
	public void invokeInit(IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "invokeInit";

		// Without a context there is no ticket or callback table to route the reply to, so an
		// IllegalStateException is thrown.
		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		// Success route back to the caller: this site, the context's own service, the default
		// success method with an Object parameter, and the context ID as ticket; setUniqueCallId
		// produces the key reused below.
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// The failure route mirrors the success one but names the default failure method with an
		// Exception parameter, and it copies the success call ID instead of generating a new one,
		// so both outcomes resolve to the same table entry.
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// The callback object is keyed by the call ID that both reply routes carry, and it is
		// registered before the message is queued.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Unlike the full form, this tracker lookup has no try block, so an exception from
		// getTracker propagates to the caller before anything is queued.
		sm.setTracker(context.getTracker());
		// Raised once per call that expects a reply, after both reply routes are attached to the
		// message.
		context.incReplyCount();

		// Zero slots: the remote invokeInit takes no arguments.
		sm.setDataDim(0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// The message is wrapped for the remote address and handed to the context's sink queue
			// rather than sent directly.
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Queueing errors are logged and not rethrown, so the method returns normally either
			// way.
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends invokeInit with caller-built reply messages. With a callback, the context becomes
	 * mandatory, the callback gets the context ID as ticket and a missing failure callback is
	 * derived from it; without one, the request goes out with no reply routing at all.
	 */
	public void invokeInit(
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "invokeInit";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// The derived failure callback copies only the address and service of the success
			// callback and names the default failure method with an Exception parameter.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// This writes into the caller's own CallbackMessage object, so one object reused
			// across contexts carries the ticket of the latest call.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Example: after setRemoteaddress(addr) with a non-null addr, directedMessages is true
			// and this becomes false; with no address ever set, directedMessages is false and this
			// is true.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		// With a null context, context.getTracker() throws NullPointerException; this catch
		// absorbs it, logs a warning and lets the send continue without a tracker.
		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		// Declares zero argument slots; other operations size this to their own argument count
		// before filling slots with setParam.
		sm.setDataDim(0);

		// Reached only without a context, which in this form means no callback was given: the bare
		// message goes straight to Site.netSend instead of through a sink.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// With a context, the message is wrapped for the remote address and queued to the
			// sink; any enqueue error is logged and swallowed.
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends an init result to the remote invokeInitSucceeded with no reply expected.
	 */
	public void invokeInitSucceeded(ArrayList<ResourceDescriptorRecord> __result) {
		this.invokeInitSucceeded(__result, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void invokeInitSucceeded(ArrayList<ResourceDescriptorRecord> __result, CallbackMessage callback) {
		this.invokeInitSucceeded(__result, callback, null);
	}

	/**
	 * Same reply routing as the IServiceCallback form of invokeInit, and it throws an
	 * IllegalStateException when there is no context. The result list travels as the only
	 * argument.
	 */
	public void invokeInitSucceeded(ArrayList<ResourceDescriptorRecord> __result, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "invokeInitSucceeded";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Keyed by the shared call ID, so the success and the failure reply both look up this same
		// callback object.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// One slot: the ResourceDescriptorRecord list sits at index 0; this method makes no check
		// on a null or empty list.
		sm.setDataDim(1);
		sm.setParam(__result, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for invokeInitSucceeded: a callback requires a context and receives the context ID
	 * as ticket, while a null callback leaves the message without reply routing.
	 */
	public void invokeInitSucceeded(
			ArrayList<ResourceDescriptorRecord> __result,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "invokeInitSucceeded";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// Only consulted when a success callback exists; a caller-built failure callback is
			// used exactly as given.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// Mutates the caller's callback so the reply can be matched to this context.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Set only on messages that carry a callback; callback-less messages keep whatever
			// default ServiceMessage has.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		// Tracker failures, including the NullPointerException raised when there is no context,
		// are logged and ignored.
		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		sm.setDataDim(1);
		// The result list is the sole argument, at index 0 of a one-slot message.
		sm.setParam(__result, 0);

		// Without a context (and therefore without a callback), the message skips wrapping and
		// goes directly to the remote address.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Reports an init failure to the remote service with no reply expected; the exception itself
	 * is the payload.
	 */
	public void invokeInitFailed(Exception __ex) {
		this.invokeInitFailed(__ex, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void invokeInitFailed(Exception __ex, CallbackMessage callback) {
		this.invokeInitFailed(__ex, callback, null);
	}

	/**
	 * Same reply routing as the other IServiceCallback forms: a fresh call ID, both routes aimed
	 * at the context's service, the callback object stored under that ID and the reply count
	 * raised; a missing context throws IllegalStateException.
	 */
	public void invokeInitFailed(Exception __ex, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "invokeInitFailed";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// One slot holding the Exception at index 0; a null exception would be placed as given,
		// since no check is made here.
		sm.setDataDim(1);
		sm.setParam(__ex, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for invokeInitFailed; the exception being reported travels as data, distinct from
	 * the exceptionCallback that routes a failure reply.
	 */
	public void invokeInitFailed(
			Exception __ex,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "invokeInitFailed";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// The derived failure target reuses the address and service of the given callback.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		// Getting the tracker is attempted even without a callback; with no context it fails and
		// is only logged.
		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		// The Exception goes into slot 0 of a one-slot message.
		sm.setDataDim(1);
		sm.setParam(__ex, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends initializeResource with a resource ID and no reply routing.
	 */
	public void initializeResource(String __id) {
		this.initializeResource(__id, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void initializeResource(String __id, CallbackMessage callback) {
		this.initializeResource(__id, callback, null);
	}

	/**
	 * Asks for initializeResource with the reply delivered to a registered IServiceCallback; a
	 * missing context throws before anything is built.
	 */
	public void initializeResource(String __id, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "initializeResource";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// One slot: the resource ID string at index 0.
		sm.setDataDim(1);
		sm.setParam(__id, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for initializeResource; a callback forces a context check, the context ID as
	 * ticket, a raised reply count and a redirect flag taken from directedMessages.
	 */
	public void initializeResource(
			String __id,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "initializeResource";

		// Every decision about reply routing hangs on this null check; the tracker, the slots and
		// the send happen either way.
		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// The ticket ties the eventual reply to this context's ID.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		// The resource ID goes into the only slot.
		sm.setDataDim(1);
		sm.setParam(__id, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends addResourceProperty with no reply routing.
	 */
	public void addResourceProperty(String __resID, IResourceProperty __property) {
		this.addResourceProperty(__resID, __property, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void addResourceProperty(String __resID, IResourceProperty __property, CallbackMessage callback) {
		this.addResourceProperty(__resID, __property, callback, null);
	}

	/**
	 * Asks for addResourceProperty with the reply delivered to a registered IServiceCallback; a
	 * missing context throws IllegalStateException.
	 */
	public void addResourceProperty(String __resID, IResourceProperty __property, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "addResourceProperty";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// Two slots in fixed order: index 0 is the resource ID and index 1 the IResourceProperty,
		// so addResourceProperty("r1", p) yields slots ["r1", p].
		sm.setDataDim(2);
		sm.setParam(__resID, 0);
		sm.setParam(__property, 1);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for addResourceProperty; routing depends on whether a success callback is given.
	 */
	public void addResourceProperty(
			String __resID,
			IResourceProperty __property,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "addResourceProperty";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// A caller may pass only the success callback; the failure callback is then built from
			// its address and service.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Redirection is allowed exactly when directedMessages is false.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		// Slot order must match the remote method's parameter order: resource ID first, property
		// second.
		sm.setDataDim(2);
		sm.setParam(__resID, 0);
		sm.setParam(__property, 1);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends getAllResources with no reply routing; with no callback the result has nowhere to go.
	 */
	public void getAllResources() {
		this.getAllResources(null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void getAllResources(CallbackMessage callback) {
		this.getAllResources(callback, null);
	}

	/**
	 * Asks for getAllResources with the result delivered to a registered IServiceCallback; a
	 * missing context throws IllegalStateException.
	 */
	public void getAllResources(IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getAllResources";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// No arguments, so zero slots are declared and no setParam follows.
		sm.setDataDim(0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for getAllResources; with a null callback the request carries no reply routing.
	 */
	public void getAllResources(
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getAllResources";

		// A callback without a context is rejected with IllegalStateException, after printing the
		// same text to standard output.
		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		// The tracker is attached when the context can supply one; otherwise only a warning is
		// logged.
		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		sm.setDataDim(0);

		// The no-context path sends immediately over the network; the context path defers to the
		// sink queue.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends getDaemonsReply with a raw ArrayList, so element types are not checked at compile
	 * time, and with no reply routing.
	 */
	public void getDaemonsReply(ArrayList __list) {
		this.getDaemonsReply(__list, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void getDaemonsReply(ArrayList __list, CallbackMessage callback) {
		this.getDaemonsReply(__list, callback, null);
	}

	/**
	 * Sends getDaemonsReply with the reply delivered to a registered IServiceCallback; the list is
	 * passed on unchanged by this method.
	 */
	public void getDaemonsReply(ArrayList __list, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getDaemonsReply";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// One slot: the raw list at index 0.
		sm.setDataDim(1);
		sm.setParam(__list, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for getDaemonsReply; a given callback is stamped with the context ID and counted
	 * as a pending reply.
	 */
	public void getDaemonsReply(ArrayList __list, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getDaemonsReply";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// Derived only when the caller supplies a success callback but no failure callback.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		// The list is the sole argument.
		sm.setDataDim(1);
		sm.setParam(__list, 0);

		// No context means this call had no callback; the unwrapped message is sent directly to
		// the remote address.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends createReservation with one Request and no reply routing.
	 */
	public void createReservation(Request __info) {
		this.createReservation(__info, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void createReservation(Request __info, CallbackMessage callback) {
		this.createReservation(__info, callback, null);
	}

	/**
	 * Sends createReservation with the reply delivered to a registered IServiceCallback; a missing
	 * context throws before anything is registered.
	 */
	public void createReservation(Request __info, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createReservation";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// One slot: the Request at index 0.
		sm.setDataDim(1);
		sm.setParam(__info, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for createReservation; the request is sent whether or not a callback is supplied.
	 */
	public void createReservation(
			Request __info,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createReservation";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// The derived failure callback targets the same address and service as the success
			// callback, but the method name is fixed to the default failure handler.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// Both the ticket and the reply count come from the context, which was checked just
			// above.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		sm.setDataDim(1);
		sm.setParam(__info, 0);

		// Callback-less calls without a context bypass the sink and use Site.netSend.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends updateReservation with a reservation ID and a Request and no reply routing.
	 */
	public void updateReservation(String __reservationID, Request __info) {
		this.updateReservation(__reservationID, __info, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void updateReservation(String __reservationID, Request __info, CallbackMessage callback) {
		this.updateReservation(__reservationID, __info, callback, null);
	}

	/**
	 * Sends updateReservation with the reply delivered to a registered IServiceCallback.
	 */
	public void updateReservation(String __reservationID, Request __info, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "updateReservation";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// Two slots: index 0 is the reservation ID and index 1 the new Request; swapping them
		// would send mismatched arguments.
		sm.setDataDim(2);
		sm.setParam(__reservationID, 0);
		sm.setParam(__info, 1);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for updateReservation; callback handling matches the other full forms.
	 */
	public void updateReservation(
			String __reservationID,
			Request __info,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "updateReservation";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// Default failure routing comes from the success callback's address and service.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Marks the message as redirectable unless directed messages are on.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		sm.setDataDim(2);
		sm.setParam(__reservationID, 0);
		sm.setParam(__info, 1);

		// Without a context the message is sent unwrapped; with one it is wrapped and queued.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends updateReservations with a list of UpdateRequest and no reply routing.
	 */
	public void updateReservations(ArrayList<UpdateRequest> __requests) {
		this.updateReservations(__requests, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void updateReservations(ArrayList<UpdateRequest> __requests, CallbackMessage callback) {
		this.updateReservations(__requests, callback, null);
	}

	/**
	 * Batch counterpart of updateReservation with the reply delivered to a registered
	 * IServiceCallback; a missing context throws IllegalStateException.
	 */
	public void updateReservations(ArrayList<UpdateRequest> __requests, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "updateReservations";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// The whole list travels in a single slot at index 0, not one slot per request.
		sm.setDataDim(1);
		sm.setParam(__requests, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for updateReservations.
	 */
	public void updateReservations(
			ArrayList<UpdateRequest> __requests,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "updateReservations";

		// Only a non-null callback triggers the context check, the ticket, the reply count and the
		// redirect flag.
		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// The context ID set here lets the reply be matched to this context.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		// A tracker failure does not stop the batch from being sent.
		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		sm.setDataDim(1);
		sm.setParam(__requests, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends restoreForCheckpointBefore with a list of reservation IDs and no reply routing.
	 */
	public void restoreForCheckpointBefore(ArrayList<String> __reservationIDs) {
		this.restoreForCheckpointBefore(__reservationIDs, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void restoreForCheckpointBefore(ArrayList<String> __reservationIDs, CallbackMessage callback) {
		this.restoreForCheckpointBefore(__reservationIDs, callback, null);
	}

	/**
	 * Sends restoreForCheckpointBefore with the reply delivered to a registered IServiceCallback.
	 */
	public void restoreForCheckpointBefore(ArrayList<String> __reservationIDs, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "restoreForCheckpointBefore";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// The ID list sits in slot 0; an empty list is passed on as is.
		sm.setDataDim(1);
		sm.setParam(__reservationIDs, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for restoreForCheckpointBefore.
	 */
	public void restoreForCheckpointBefore(
			ArrayList<String> __reservationIDs,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "restoreForCheckpointBefore";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// A caller-built failure callback takes precedence; only a null one is replaced.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		// One slot for the whole ID list.
		sm.setDataDim(1);
		sm.setParam(__reservationIDs, 0);

		// Sink queueing is used whenever a context exists, even for callback-less calls.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends releaseReservation for one reservation ID with no reply routing.
	 */
	public void releaseReservation(String __reservationID) {
		this.releaseReservation(__reservationID, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void releaseReservation(String __reservationID, CallbackMessage callback) {
		this.releaseReservation(__reservationID, callback, null);
	}

	/**
	 * Sends releaseReservation with the reply delivered to a registered IServiceCallback.
	 */
	public void releaseReservation(String __reservationID, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "releaseReservation";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// One slot: the reservation ID at index 0.
		sm.setDataDim(1);
		sm.setParam(__reservationID, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for releaseReservation.
	 */
	public void releaseReservation(
			String __reservationID,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "releaseReservation";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// The default failure callback is built fresh, so the caller's success callback is not
			// shared with it.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		// A null context makes this lookup throw; the catch turns that into a logged warning.
		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		sm.setDataDim(1);
		sm.setParam(__reservationID, 0);

		// Context-less sends go out directly and are not tracked by any reply count.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends removeReservations with a list of reservation IDs and no reply routing.
	 */
	public void removeReservations(ArrayList<String> __reservationIDs) {
		this.removeReservations(__reservationIDs, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void removeReservations(ArrayList<String> __reservationIDs, CallbackMessage callback) {
		this.removeReservations(__reservationIDs, callback, null);
	}

	/**
	 * Sends removeReservations with the reply delivered to a registered IServiceCallback.
	 */
	public void removeReservations(ArrayList<String> __reservationIDs, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "removeReservations";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// The full ID list goes into a single slot.
		sm.setDataDim(1);
		sm.setParam(__reservationIDs, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for removeReservations.
	 */
	public void removeReservations(
			ArrayList<String> __reservationIDs,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "removeReservations";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// Substitutes a default failure route when the caller gave only a success route.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// The caller's callback is modified in place with this context's ID.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		sm.setDataDim(1);
		sm.setParam(__reservationIDs, 0);

		// Direct network send only when there is no context to queue through.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends getReservationResources for one reservation ID; with no callback the answer has
	 * nowhere to go.
	 */
	public void getReservationResources(String __reservationID) {
		this.getReservationResources(__reservationID, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void getReservationResources(String __reservationID, CallbackMessage callback) {
		this.getReservationResources(__reservationID, callback, null);
	}

	/**
	 * Sends getReservationResources with the answer delivered to a registered IServiceCallback.
	 */
	public void getReservationResources(String __reservationID, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getReservationResources";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// One slot: the reservation ID.
		sm.setDataDim(1);
		sm.setParam(__reservationID, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for getReservationResources.
	 */
	public void getReservationResources(
			String __reservationID,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getReservationResources";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// Failure routing defaults to the success callback's address and service with the
			// default failure method.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Counted as pending only when a callback was supplied.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		sm.setDataDim(1);
		sm.setParam(__reservationID, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the remote address before being queued; a failed enqueue is logged and
			// swallowed.
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends attachToJob with a job ID and a reservation ID and no reply routing.
	 */
	public void attachToJob(String __jobID, String __reservationID) {
		this.attachToJob(__jobID, __reservationID, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void attachToJob(String __jobID, String __reservationID, CallbackMessage callback) {
		this.attachToJob(__jobID, __reservationID, callback, null);
	}

	/**
	 * Sends attachToJob with the reply delivered to a registered IServiceCallback.
	 */
	public void attachToJob(String __jobID, String __reservationID, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "attachToJob";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// Two string slots whose order matters: index 0 is the job ID and index 1 the reservation
		// ID, so attachToJob("j1", "r1") yields ["j1", "r1"].
		sm.setDataDim(2);
		sm.setParam(__jobID, 0);
		sm.setParam(__reservationID, 1);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for attachToJob; both IDs are strings, so a swapped call still compiles.
	 */
	public void attachToJob(
			String __jobID,
			String __reservationID,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "attachToJob";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// Only replaces a missing failure callback.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		// Job ID first, reservation ID second, matching the parameter order.
		sm.setDataDim(2);
		sm.setParam(__jobID, 0);
		sm.setParam(__reservationID, 1);

		// Choice between direct send and sink queueing depends only on whether a context exists.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends detachFromJob with a job ID and a reservation ID and no reply routing.
	 */
	public void detachFromJob(String __jobID, String __reservationID) {
		this.detachFromJob(__jobID, __reservationID, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void detachFromJob(String __jobID, String __reservationID, CallbackMessage callback) {
		this.detachFromJob(__jobID, __reservationID, callback, null);
	}

	/**
	 * Sends detachFromJob with the reply delivered to a registered IServiceCallback.
	 */
	public void detachFromJob(String __jobID, String __reservationID, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "detachFromJob";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// Same two-slot layout as attachToJob: job ID at index 0, reservation ID at index 1.
		sm.setDataDim(2);
		sm.setParam(__jobID, 0);
		sm.setParam(__reservationID, 1);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for detachFromJob.
	 */
	public void detachFromJob(
			String __jobID,
			String __reservationID,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "detachFromJob";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// A missing failure callback is derived from the success callback.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		// Job ID in slot 0, reservation ID in slot 1.
		sm.setDataDim(2);
		sm.setParam(__jobID, 0);
		sm.setParam(__reservationID, 1);

		// No context: direct send; context: wrap and queue.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends removeJob for one job ID with no reply routing.
	 */
	public void removeJob(String __jobID) {
		this.removeJob(__jobID, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void removeJob(String __jobID, CallbackMessage callback) {
		this.removeJob(__jobID, callback, null);
	}

	/**
	 * Sends removeJob with the reply delivered to a registered IServiceCallback.
	 */
	public void removeJob(String __jobID, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "removeJob";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// One slot: the job ID.
		sm.setDataDim(1);
		sm.setParam(__jobID, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for removeJob.
	 */
	public void removeJob(
			String __jobID,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "removeJob";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// Default failure routing mirrors the given success callback's destination.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		// Tracker lookup errors are logged, not propagated.
		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		sm.setDataDim(1);
		sm.setParam(__jobID, 0);

		// Without a context, the unwrapped message goes straight out.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends reservationsForJob for one job ID; without a callback no answer can be delivered.
	 */
	public void reservationsForJob(String __jobID) {
		this.reservationsForJob(__jobID, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void reservationsForJob(String __jobID, CallbackMessage callback) {
		this.reservationsForJob(__jobID, callback, null);
	}

	/**
	 * Sends reservationsForJob with the answer delivered to a registered IServiceCallback.
	 */
	public void reservationsForJob(String __jobID, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "reservationsForJob";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// One slot: the job ID.
		sm.setDataDim(1);
		sm.setParam(__jobID, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for reservationsForJob.
	 */
	public void reservationsForJob(
			String __jobID,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "reservationsForJob";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// A derived failure callback is built only when a success callback exists.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		// With a context present the tracker is attached; otherwise the failure is only logged.
		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		sm.setDataDim(1);
		sm.setParam(__jobID, 0);

		// Direct send only on the no-context path.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends getAllFreeSlotsFor one resource ID with no reply routing.
	 */
	public void getAllFreeSlotsFor(String __resourceID) {
		this.getAllFreeSlotsFor(__resourceID, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void getAllFreeSlotsFor(String __resourceID, CallbackMessage callback) {
		this.getAllFreeSlotsFor(__resourceID, callback, null);
	}

	/**
	 * Sends getAllFreeSlotsFor with the answer delivered to a registered IServiceCallback.
	 */
	public void getAllFreeSlotsFor(String __resourceID, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getAllFreeSlotsFor";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// One slot: the resource ID, with no time window, unlike getFreeSlotsFor.
		sm.setDataDim(1);
		sm.setParam(__resourceID, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for getAllFreeSlotsFor.
	 */
	public void getAllFreeSlotsFor(
			String __resourceID,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getAllFreeSlotsFor";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// Failure route defaults to the success route's address and service.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		// Only the resource ID is sent.
		sm.setDataDim(1);
		sm.setParam(__resourceID, 0);

		// Context-less calls send directly; others queue through the sink.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends getFreeSlotsFor with a resource ID and a from and to calendar, and no reply routing.
	 */
	public void getFreeSlotsFor(String __resourceID, GregorianCalendar __from, GregorianCalendar __to) {
		this.getFreeSlotsFor(__resourceID, __from, __to, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void getFreeSlotsFor(
			String __resourceID,
			GregorianCalendar __from,
			GregorianCalendar __to,
			CallbackMessage callback) {
		this.getFreeSlotsFor(__resourceID, __from, __to, callback, null);
	}

	/**
	 * Sends getFreeSlotsFor with the answer delivered to a registered IServiceCallback; no check
	 * that from precedes to is made here.
	 */
	public void getFreeSlotsFor(
			String __resourceID,
			GregorianCalendar __from,
			GregorianCalendar __to,
			IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getFreeSlotsFor";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// Three slots: index 0 resource ID, index 1 from, index 2 to; passing the calendars in the
		// wrong order is not detected here.
		sm.setDataDim(3);
		sm.setParam(__resourceID, 0);
		sm.setParam(__from, 1);
		sm.setParam(__to, 2);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for getFreeSlotsFor.
	 */
	public void getFreeSlotsFor(
			String __resourceID,
			GregorianCalendar __from,
			GregorianCalendar __to,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getFreeSlotsFor";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// A missing failure callback is derived from the success callback.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		// Same three-slot layout: resource ID, start calendar, end calendar.
		sm.setDataDim(3);
		sm.setParam(__resourceID, 0);
		sm.setParam(__from, 1);
		sm.setParam(__to, 2);

		// Without a context the message is sent unwrapped to the remote address.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends selectAvailable with a resource ID and an amount and no reply routing; the amount is a
	 * boxed Integer, so null can be passed.
	 */
	public void selectAvailable(String __resourceID, Integer __amount) {
		this.selectAvailable(__resourceID, __amount, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void selectAvailable(String __resourceID, Integer __amount, CallbackMessage callback) {
		this.selectAvailable(__resourceID, __amount, callback, null);
	}

	/**
	 * Sends selectAvailable with the answer delivered to a registered IServiceCallback.
	 */
	public void selectAvailable(String __resourceID, Integer __amount, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "selectAvailable";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// Two slots: index 0 the resource ID, index 1 the amount; a null amount is placed without
		// any check here.
		sm.setDataDim(2);
		sm.setParam(__resourceID, 0);
		sm.setParam(__amount, 1);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for selectAvailable.
	 */
	public void selectAvailable(
			String __resourceID,
			Integer __amount,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "selectAvailable";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// Default failure callback built from the success callback's destination.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		// Resource ID then amount, matching the parameter order.
		sm.setDataDim(2);
		sm.setParam(__resourceID, 0);
		sm.setParam(__amount, 1);

		// Direct send only when there is no context.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends selectAvailableDT with a resource ID, an amount and a time window, and no reply
	 * routing.
	 */
	public void selectAvailableDT(
			String __resourceID,
			Integer __amount,
			GregorianCalendar __from,
			GregorianCalendar __to) {
		this.selectAvailableDT(__resourceID, __amount, __from, __to, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void selectAvailableDT(
			String __resourceID,
			Integer __amount,
			GregorianCalendar __from,
			GregorianCalendar __to,
			CallbackMessage callback) {
		this.selectAvailableDT(__resourceID, __amount, __from, __to, callback, null);
	}

	/**
	 * Sends selectAvailableDT with the answer delivered to a registered IServiceCallback.
	 */
	public void selectAvailableDT(
			String __resourceID,
			Integer __amount,
			GregorianCalendar __from,
			GregorianCalendar __to,
			IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "selectAvailableDT";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// Four slots: 0 resource ID, 1 amount, 2 from, 3 to; for example selectAvailableDT("r1",
		// 2, a, b) yields ["r1", 2, a, b].
		sm.setDataDim(4);
		sm.setParam(__resourceID, 0);
		sm.setParam(__amount, 1);
		sm.setParam(__from, 2);
		sm.setParam(__to, 3);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for selectAvailableDT, the widest call in this class at four arguments.
	 */
	public void selectAvailableDT(
			String __resourceID,
			Integer __amount,
			GregorianCalendar __from,
			GregorianCalendar __to,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "selectAvailableDT";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// Only a missing failure callback is replaced.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		// Same four-slot order as the IServiceCallback form.
		sm.setDataDim(4);
		sm.setParam(__resourceID, 0);
		sm.setParam(__amount, 1);
		sm.setParam(__from, 2);
		sm.setParam(__to, 3);

		// Context-less sends bypass wrapping and the sink.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends getInitializedResources with no arguments and no reply routing.
	 */
	public void getInitializedResources() {
		this.getInitializedResources(null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void getInitializedResources(CallbackMessage callback) {
		this.getInitializedResources(callback, null);
	}

	/**
	 * Sends getInitializedResources with the answer delivered to a registered IServiceCallback.
	 */
	public void getInitializedResources(IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getInitializedResources";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// No arguments, so zero slots.
		sm.setDataDim(0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for getInitializedResources.
	 */
	public void getInitializedResources(
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getInitializedResources";

		// Reply setup happens only for a non-null callback.
		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		// The tracker is optional for the send; a lookup failure is only logged.
		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		sm.setDataDim(0);

		// Direct send on the no-context path.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends createRequestsPurgeReservationsBefore with one calendar and no reply routing.
	 */
	public void createRequestsPurgeReservationsBefore(GregorianCalendar __date) {
		this.createRequestsPurgeReservationsBefore(__date, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void createRequestsPurgeReservationsBefore(GregorianCalendar __date, CallbackMessage callback) {
		this.createRequestsPurgeReservationsBefore(__date, callback, null);
	}

	/**
	 * Sends createRequestsPurgeReservationsBefore with the answer delivered to a registered
	 * IServiceCallback.
	 */
	public void createRequestsPurgeReservationsBefore(GregorianCalendar __date, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createRequestsPurgeReservationsBefore";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// One slot: the calendar at index 0.
		sm.setDataDim(1);
		sm.setParam(__date, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for createRequestsPurgeReservationsBefore.
	 */
	public void createRequestsPurgeReservationsBefore(
			GregorianCalendar __date,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createRequestsPurgeReservationsBefore";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// Derives the failure route when only a success route was given.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		// The calendar is the sole argument.
		sm.setDataDim(1);
		sm.setParam(__date, 0);

		// Without a context, the message is sent directly and unwrapped.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends getSelection with a resource ID and a raw Hashtable of constraints, unchecked for key
	 * and value types, and no reply routing.
	 */
	public void getSelection(String __resID, Hashtable __constraints) {
		this.getSelection(__resID, __constraints, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void getSelection(String __resID, Hashtable __constraints, CallbackMessage callback) {
		this.getSelection(__resID, __constraints, callback, null);
	}

	/**
	 * Sends getSelection with the answer delivered to a registered IServiceCallback.
	 */
	public void getSelection(String __resID, Hashtable __constraints, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getSelection";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// Two slots: index 0 the resource ID, index 1 the constraints table.
		sm.setDataDim(2);
		sm.setParam(__resID, 0);
		sm.setParam(__constraints, 1);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for getSelection.
	 */
	public void getSelection(
			String __resID,
			Hashtable __constraints,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getSelection";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// Default failure callback from the success callback's address and service.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		// Resource ID first, constraints second.
		sm.setDataDim(2);
		sm.setParam(__resID, 0);
		sm.setParam(__constraints, 1);

		// Queued through the sink when a context exists, else sent directly.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends getReservationsInfo with a list of IDs and no reply routing.
	 */
	public void getReservationsInfo(ArrayList<String> __ids) {
		this.getReservationsInfo(__ids, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void getReservationsInfo(ArrayList<String> __ids, CallbackMessage callback) {
		this.getReservationsInfo(__ids, callback, null);
	}

	/**
	 * Sends getReservationsInfo with the answer delivered to a registered IServiceCallback.
	 */
	public void getReservationsInfo(ArrayList<String> __ids, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getReservationsInfo";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// The whole ID list sits in slot 0.
		sm.setDataDim(1);
		sm.setParam(__ids, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for getReservationsInfo.
	 */
	public void getReservationsInfo(
			ArrayList<String> __ids,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getReservationsInfo";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// Replaces only a null failure callback.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		// One slot for the ID list.
		sm.setDataDim(1);
		sm.setParam(__ids, 0);

		// No context: direct send without wrapping.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends createReservations with a list of Request and no reply routing.
	 */
	public void createReservations(ArrayList<Request> __reservations) {
		this.createReservations(__reservations, null, null);
	}

	/**
	 * Success target only; the full form derives the failure target.
	 */
	public void createReservations(ArrayList<Request> __reservations, CallbackMessage callback) {
		this.createReservations(__reservations, callback, null);
	}

	/**
	 * Batch counterpart of createReservation with the reply delivered to a registered
	 * IServiceCallback.
	 */
	public void createReservations(ArrayList<Request> __reservations, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createReservations";

		if(context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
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

		// The list of Request travels as one slot, not one message per request.
		sm.setDataDim(1);
		sm.setParam(__reservations, 0);

		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Full form for createReservations.
	 */
	public void createReservations(
			ArrayList<Request> __reservations,
			CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createReservations";

		if(callback != null) {
			if(context == null) {
				System.out.println(
						"You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			} 

			// A missing failure callback is built from the success callback's destination.
			if(exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		} 

		try {
			sm.setTracker(context.getTracker());
		} catch(Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service +
                        " " + sm.method);
		}

		// One slot holding the whole list.
		sm.setDataDim(1);
		sm.setParam(__reservations, 0);

		// Without a context the message goes straight to the remote address; otherwise it is
		// wrapped and queued, and enqueue errors are only logged.
		if(context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

}
