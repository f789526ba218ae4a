package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord;
import eu.fenmevan.xosd.security.rca.RCASignedResponse;
import eu.fenmevan.xosd.security.rca.ResourceID;

import java.util.ArrayList;

import org.apache.log4j.Logger;

 /*
  * This class implements methods to send messages to a remote
  * or node local instance of the RCA client service.
  * Each remote method comes in four variants: without callback, with a
  * callback message, with a callback message and an exception callback
  * message, or with an IServiceCallback that is registered in the context.
  */
public class SRCAClient {

	/**
	 * Public, static and not final, so assigning it changes sm.service for every instance's later
	 * requests; each send reads the field again rather than keeping a copy.
	 */
	public static String servicename = "eu.fenmevan.xosd.security.rca.client.RCAClient";
	
	/**
	 * One logger is shared by all instances. Its warnings mark a missing tracker or the
	 * null-context send path, and its errors mark a failed enqueue to the context sink.
	 */
	static final Logger logger = Logger.getLogger(SRCAClient.class);

	/*
	 * The context used to register callbacks and enqueue the messages.
	 */
	private Context context = null;

	/*
	 * Field _accesspoint_remoteaddress: The next hop address to send requests.
	 * This field can only be set through API calls (setter methods) or defaults
	 * to null
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;

	/*
	 * Control directed messages
	 */
	private boolean directedMessages = false;

	/*
	 * This constructor must be used with the context object initiated
	 * 
	 * @param ctx the context for the proxy
	 */
	public SRCAClient(Context ctx) {
		// ctx may be null only if no callback is ever passed; every callback path throws an
		// IllegalStateException without it.
		this.context = ctx;
	}

	/*
	 * Set the next hop address for the requests. A non-null address turns
	 * directed messages on, null turns them off.
	 * 
	 * @param addr the next hop address for the messages.
	 */
	public void setRemoteaddress(CommunicationAddress addr) {
		// Read on every later send: by wrapNetworkMessage on the queued path and by netSend on the
		// null-context path. A null address is accepted and passed on as it is.
		_accesspoint_remoteaddress = addr;
		// Overwrites whatever setDirectedMessages stored, so call order matters.
		// setRemoteaddress(a) followed by setDirectedMessages(false) leaves the address set with
		// redirection allowed, while the opposite order ends with the flag true because a is
		// non-null.
		this.directedMessages = (_accesspoint_remoteaddress != null);
	}

	/*
	 * Control return path setting. If true the messages may not be redirected;
	 * defaults to false.
	 * 
	 * @param newValue
	 */
	public void setDirectedMessages(boolean newValue) {
		// Read at send time only by the CallbackMessage pair overloads, and there only when a
		// success callback is given. The IServiceCallback overloads do not touch canBeRedirected,
		// so this value has no effect on them.
		directedMessages = newValue;
	}

	/*
	 * @see setDirectedMessages
	 */
	public boolean getDirectedMessages() {
		// Returns the value written by whichever of setDirectedMessages or setRemoteaddress ran
		// last.
		return this.directedMessages;
	}

	/*
	 *
	 * 
	 * param: __vo java.lang.String
	 * 
	 */
	public void getMachineAttributeCertificate(String __vo) {
		// With both callbacks null, the three-argument form sends with no reply path and does not
		// raise the reply count. On a proxy with a null context it still sends, through the direct
		// netSend branch.
		getMachineAttributeCertificate(__vo, null, null);
	}

	/*
	 *
	 * 
	 * param: __vo java.lang.String
	 * 
	 */
	public void getMachineAttributeCertificate(String __vo, CallbackMessage callback) {
		// A bare null argument does not compile here, because it fits both this overload and the
		// IServiceCallback one; cast it to choose. A null failure message lets the three-argument
		// form derive one from this callback.
		getMachineAttributeCertificate(__vo, callback, null);
	}

	/*
	 *
	 * 
	 * param: __vo java.lang.String
	 * 
	 */
	public void getMachineAttributeCertificate(String __vo, IServiceCallback callback) {
		// Unlike the CallbackMessage forms, this one always builds its own reply messages and
		// registers the given callback. The context check below is therefore unconditional, and a
		// null callback object still needs a context; that null is handed to context.callbacks.put
		// as it is.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		// The operation is named only by this string in sm.method, so renaming the Java method
		// leaves what is sent unchanged.
		sm.method = "getMachineAttributeCertificate";

		// This throws an IllegalStateException to the caller. A proxy built with a null
		// context may only be used through the variants that pass no callback.
		if (context == null) {
			// Printed to standard output as well as thrown, so the text shows even when a caller
			// catches the exception and discards it.
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		// The reply is addressed to this node, using Site.address as read at call time, and to the
		// service that owns the context, not to anything the caller chose.
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		// Every IServiceCallback request uses this same generic handler name. Two calls are told
		// apart by the call id generated below, which is also the key under which the caller's
		// callback object is stored.
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		// The context's id is written as the ticket on both reply messages, which ties each reply
		// to this context.
		successCallback.ticket = context.contextID;
		// Must run before the failure message copies callId and before the callback is stored
		// under getCallId(). If moved later, both would read an id that has not yet been
		// generated.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// The failure reply matches the success reply field for field, except for the handler
		// method and the "Exception" parameter tag.
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Copied rather than generated again, so success and failure replies carry the one id used
		// as the key of the stored callback. A second setUniqueCallId call here would give
		// failures an id that is not that key.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);

		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Not wrapped in a try as in the pair forms: context is known to be non-null at this
		// point, so any exception getTracker throws reaches the caller.
		sm.setTracker(context.getTracker());
		// Raised once for each request sent with a reply path, before the message is wrapped and
		// enqueued.
		context.incReplyCount();

		// The dimension declares how many parameter slots follow and must match the setParam
		// indexes used: one slot here, with index 0 holding the VO string.
		sm.setDataDim(1);
		// The string is stored without any null or empty check.
		sm.setParam(__vo, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wraps the request for the next hop stored by setRemoteaddress; if none was ever set,
			// a null address goes into the wrap.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// The wrapped message is queued on the context's sink rather than sent from this
				// method.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and swallowed: the caller sees a normal return, while the callback stored
				// above and the raised reply count stay as they are even though nothing was
				// queued.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __vo java.lang.String
	 * 
	 */
	public void getMachineAttributeCertificate(String __vo, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// A fresh message is built for every call; nothing from earlier requests carries over
		// apart from the instance's address and directed flag.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "getMachineAttributeCertificate";

		// All reply handling sits inside this check. With callback null the message gets no cb or
		// exceptionCallback, canBeRedirected is not touched, the reply count is not raised, and a
		// failure message passed on its own is dropped.
		if (callback != null) {
			// Checked only when a reply path is wanted, which is what lets the no-callback
			// overloads run on a proxy with a null context.
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// A failure message supplied by the caller is attached unchanged; unlike the success
			// message, its ticket is not set here.
			if (exceptionCallback != null) {
			} else {
				// The default failure reply targets the success callback's address and service
				// with the generic failure handler. Here it gets no ticket, call id or
				// useCallbackClass setting, unlike the pair the IServiceCallback form builds.
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Writes to the caller's own CallbackMessage object, so reusing one object for calls
			// from two contexts leaves it holding the ticket of the later call.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// The inverse of the directed flag. After setRemoteaddress with a non-null address the
			// flag is true, so this becomes false; after setRemoteaddress(null) it becomes true.
			sm.canBeRedirected = !this.directedMessages;
			// Counted only here, once per request that carries a success callback.
			context.incReplyCount();
		}

		// With a null context this line is reached only when callback was null. getTracker then
		// throws a NullPointerException, and the catch turns it into a warning so the send still
		// goes ahead without a tracker.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// One parameter slot, index 0, for the VO string; the dimension is declared before any
		// slot is filled.
		sm.setDataDim(1);
		sm.setParam(__vo, 0);
		// True only when no callback was passed, since a callback with a null context already
		// threw above. The message then goes straight out through Site.netSend, neither wrapped
		// nor queued on a sink.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// With a context present, the message takes the same wrap-and-enqueue route as in the
			// IServiceCallback form.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Swallowed after logging; if a callback was given, the reply count was already
				// raised above.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/**
	 * No arguments and no callbacks. The two nulls can only match the CallbackMessage pair
	 * overload, because both one-argument forms take a single value.
	 */
	public void applyForRegistration() {
		applyForRegistration(null, null);
	}

	/**
	 * Delegates with a null failure message, so the pair form derives one from this callback's
	 * address and service.
	 */
	public void applyForRegistration(CallbackMessage callback) {
		applyForRegistration(callback, null);
	}

	/**
	 * Runs the same steps as the IServiceCallback form of getMachineAttributeCertificate, except
	 * that this request carries no parameters.
	 */
	public void applyForRegistration(IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "applyForRegistration";

		// Checked before anything touches context, so a null context fails here with an
		// IllegalStateException rather than with a NullPointerException further down.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		// Site.address is read at call time, so a change to it affects only requests built
		// afterwards.
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// Generates the id that the failure message copies a few lines below; the two must be
		// equal for both replies to map to the stored callback.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		// Both reply messages built here set useCallbackClass; the pair forms do not set it on
		// either message.
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		// One increment per request, made after the callback entry is stored and the tracker is
		// set.
		context.incReplyCount();

		// No parameters, so dimension 0 and no setParam call. Adding an argument to this request
		// means raising this to 1 and filling index 0.
		sm.setDataDim(0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// The wrap uses whatever address the instance holds when this line runs.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// An enqueue failure ends here as a log entry; the method returns normally.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/**
	 * Of the four applyForRegistration overloads, only this one (and the two that delegate to it)
	 * reads the directed flag, through canBeRedirected.
	 */
	public void applyForRegistration(CallbackMessage callback, CallbackMessage exceptionCallback) {

		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "applyForRegistration";

		// applyForRegistration() arrives with callback null and skips this whole block, sending a
		// bare request.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// A caller-built failure message is used as given, including whatever address and
			// service it holds.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				// Copying the address from the success callback means that a callback aimed at
				// another node also has its failures sent there.
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Only the success message receives the context ticket.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// With directedMessages false, the default, this sets canBeRedirected to true.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// Guarded so that a null context, reachable here only without a callback, costs a warning
		// instead of aborting the send.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// Zero parameter slots, matching the argument-free request.
		sm.setDataDim(0);
		// The no-context path: sent directly to the stored address by Site.netSend, with no
		// wrapping.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// The error is logged with its stack trace and then followed by a warning that
				// includes the message; nothing is rethrown.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __services java.util.ArrayList<java.lang.String>
	 * 
	 */
	public void requestServiceCertificate(ArrayList<String> __services) {
		// Sends the whole list as one parameter, with no reply path.
		requestServiceCertificate(__services, null, null);
	}

	/*
	 *
	 * 
	 * param: __services java.util.ArrayList<java.lang.String>
	 * 
	 */
	public void requestServiceCertificate(ArrayList<String> __services, CallbackMessage callback) {
		// The single callback becomes the success reply; the failure reply is derived from it in
		// the three-argument form.
		requestServiceCertificate(__services, callback, null);
	}

	/*
	 *
	 * 
	 * param: __services java.util.ArrayList<java.lang.String>
	 * 
	 */
	public void requestServiceCertificate(ArrayList<String> __services, IServiceCallback callback) {
		// Same construction as the other IServiceCallback forms, carrying one list parameter.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "requestServiceCertificate";

		// Unconditional context check; it fires even when callback is null.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The call id is created here and shared with the failure message at the copy below.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// The failure message reuses the success message's call id, the key passed to
		// context.callbacks.put.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Called directly, because context is non-null past the check above.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// The whole list occupies one slot, so the dimension is 1 whatever the list's size: a list
		// of three service names still gives dimension 1, with the list at index 0.
		sm.setDataDim(1);
		// The list object itself goes into the slot, not its elements; an empty or null list is
		// passed without checks.
		sm.setParam(__services, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// The wrap targets the next hop held by the instance at this moment.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// A failed enqueue is logged, not rethrown.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __services java.util.ArrayList<java.lang.String>
	 * 
	 */
	public void requestServiceCertificate(ArrayList<String> __services, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Each call builds its own message, so concurrent calls on one proxy do not share message
		// objects, though they do share the context and address fields.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "requestServiceCertificate";

		// Without a success callback, none of the reply fields are set and the reply count is left
		// alone.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			if (exceptionCallback != null) {
			} else {
				// The failure reply defaults to the success callback's address and service.
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Sets the ticket on the caller's success message, overwriting any ticket it already
			// held.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// For example, setDirectedMessages(true) before this call makes canBeRedirected false
			// on this message.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		try {
			// A failure to fetch the tracker only logs the service and method names, and the
			// request is still sent.
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// One slot, the list at index 0.
		sm.setDataDim(1);
		// The same list reference the caller passed in.
		sm.setParam(__services, 0);
		// Reachable only with no callback given and no context set.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and dropped.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/**
	 * No argument and no callbacks, so the pair form sends a request with no reply path.
	 */
	public void getMachineIdentityCertificate() {
		getMachineIdentityCertificate(null, null);
	}

	/**
	 * The single callback becomes the success reply, and a default failure reply is derived from
	 * it.
	 */
	public void getMachineIdentityCertificate(CallbackMessage callback) {
		getMachineIdentityCertificate(callback, null);
	}

	/**
	 * Builds the default success and failure replies and registers the callback object under their
	 * shared call id.
	 */
	public void getMachineIdentityCertificate(IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "getMachineIdentityCertificate";

		// A null context stops the call here, before any reply message is built.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		// The success reply is aimed at this node.
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// Generates the key for context.callbacks; it must come before the failure message copies
		// callId.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Shares the id, so either reply finds the same registered callback.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// The tracker is read from the context and attached to the request.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// No parameters are sent for this operation.
		sm.setDataDim(0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the configured next hop before queuing.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Enqueue errors stop here and are not reported to the caller.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/**
	 * The CallbackMessage pair form; the single-callback and no-callback overloads end up here.
	 */
	public void getMachineIdentityCertificate(CallbackMessage callback, CallbackMessage exceptionCallback) {

		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "getMachineIdentityCertificate";

		// A null callback skips reply setup entirely, so a failure message passed alone is not
		// attached.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			if (exceptionCallback != null) {
			} else {
				// The default failure reply is built only when the caller gave none.
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// The success message's ticket now names this context.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// The directed flag decides whether this message may be redirected.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// Wrapped in a try so the no-context path survives the NullPointerException from
		// getTracker.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// Dimension 0, because the operation takes no arguments.
		sm.setDataDim(0);
		// No context: sent immediately through Site.netSend instead of the sink.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// The failure is recorded in the log only.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __vo java.lang.String
	 * 
	 */
	public void removeVOAttributeCertificate(String __vo) {
		// Both callbacks null: the VO string is sent with no reply path.
		removeVOAttributeCertificate(__vo, null, null);
	}

	/*
	 *
	 * 
	 * param: __vo java.lang.String
	 * 
	 */
	public void removeVOAttributeCertificate(String __vo, CallbackMessage callback) {
		// A null callback here also ends up sending without a reply path, because the
		// three-argument form checks callback first.
		removeVOAttributeCertificate(__vo, callback, null);
	}

	/*
	 *
	 * 
	 * param: __vo java.lang.String
	 * 
	 */
	public void removeVOAttributeCertificate(String __vo, IServiceCallback callback) {
		// IServiceCallback form carrying the VO string as its single parameter.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "removeVOAttributeCertificate";

		// A missing context raises IllegalStateException before the callback map is used.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		// The ticket on both replies is the context's id.
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// The same call id on both replies, matching the key of the stored callback.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Set without a try, because context is known to be present here.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// One slot for the VO string.
		sm.setDataDim(1);
		// A null or empty VO string is passed along unchecked.
		sm.setParam(__vo, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// The next hop may be null if setRemoteaddress was never called or was called with
			// null.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// An enqueue failure leaves the registered callback entry in place.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __vo java.lang.String
	 * 
	 */
	public void removeVOAttributeCertificate(String __vo, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Fresh message for the pair form.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "removeVOAttributeCertificate";

		// Reply setup, the context check and the reply count all depend on a non-null success
		// callback.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			if (exceptionCallback != null) {
			} else {
				// The default failure message copies only the address and service from the success
				// message.
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Mutates the caller's CallbackMessage by stamping this context's id onto it.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// canBeRedirected is the negation of getDirectedMessages().
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// The tracker is optional on this path; a failure to obtain it is logged and ignored.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// Single parameter slot.
		sm.setDataDim(1);
		// Slot 0 receives the VO string.
		sm.setParam(__vo, 0);
		// Taken only when context is null and no callback was passed.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged; the method still returns normally.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __certResponse
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void pushVOAttributeCertificate(RCASignedResponse __certResponse) {
		// Sends the signed response with no reply path.
		pushVOAttributeCertificate(__certResponse, null, null);
	}

	/*
	 *
	 * 
	 * param: __certResponse
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void pushVOAttributeCertificate(RCASignedResponse __certResponse, CallbackMessage callback) {
		// Delegates with a null failure message.
		pushVOAttributeCertificate(__certResponse, callback, null);
	}

	/*
	 *
	 * 
	 * param: __certResponse
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void pushVOAttributeCertificate(RCASignedResponse __certResponse, IServiceCallback callback) {
		// IServiceCallback form; the signed response is its one parameter.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "pushVOAttributeCertificate";

		// The context must exist even if callback is null.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// A unique id is created once per call and later copied to the failure message.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// The shared id lets both reply kinds map back to the one registered callback.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker taken directly from the context.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// One parameter slot.
		sm.setDataDim(1);
		// The RCASignedResponse object goes into slot 0 unchecked.
		sm.setParam(__certResponse, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// The request is wrapped for the stored next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Errors from the sink are logged and not rethrown.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __certResponse
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void pushVOAttributeCertificate(RCASignedResponse __certResponse, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Pair form; a new message is built per call.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "pushVOAttributeCertificate";

		// Only a non-null success callback sets up replies.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// The caller's failure message, if any, is attached unchanged.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				// The default failure reply follows the success callback's address.
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// The ticket is written onto the caller's success message.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Example: directedMessages false gives canBeRedirected true.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// The tracker is attempted even without a callback; on a null context this throws and is
		// only logged.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// One slot for the signed response.
		sm.setDataDim(1);
		// The response object sits at index 0.
		sm.setParam(__certResponse, 0);
		// Null context and no callback: sent directly and unwrapped.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and dropped.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/**
	 * No arguments: delegates with two nulls.
	 */
	public void getMachineCertificateDetails() {
		getMachineCertificateDetails(null, null);
	}

	/**
	 * The single callback supplies the success reply; the failure reply is derived from it.
	 */
	public void getMachineCertificateDetails(CallbackMessage callback) {
		getMachineCertificateDetails(callback, null);
	}

	/**
	 * IServiceCallback form with no request parameters.
	 */
	public void getMachineCertificateDetails(IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "getMachineCertificateDetails";

		// Unconditional check; a null context fails here.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		// Replies come back to this node's address.
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The call id used as the map key is created here.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// The failure message copies the same id.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker attached without a guard.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// Dimension 0 and no setParam calls.
		sm.setDataDim(0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the stored next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// An enqueue failure is only logged.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/**
	 * Pair form for the parameterless request.
	 */
	public void getMachineCertificateDetails(CallbackMessage callback, CallbackMessage exceptionCallback) {

		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "getMachineCertificateDetails";

		// Without a success callback, the request goes out bare.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// A caller-supplied failure message is kept as it is.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				// The default failure reply copies the success reply's address.
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Stamps the context id onto the caller's success message.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Inverse of the directed flag.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// A missing tracker is tolerated with a warning.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// No parameter slots.
		sm.setDataDim(0);
		// The null-context send bypasses wrapping and the sink.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged, not rethrown.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/**
	 * No arguments and no reply path.
	 */
	public void requestNewCertificate() {
		requestNewCertificate(null, null);
	}

	/**
	 * One callback: the failure reply is derived from it.
	 */
	public void requestNewCertificate(CallbackMessage callback) {
		requestNewCertificate(callback, null);
	}

	/**
	 * IServiceCallback form with no parameters.
	 */
	public void requestNewCertificate(IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "requestNewCertificate";

		// Requires a context before it builds anything.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		// The reply goes to this node.
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// Unique call id, the key for the stored callback.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// The failure reply shares that id.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker set directly.
		sm.setTracker(context.getTracker());
		// The reply count is raised once for this request.
		context.incReplyCount();

		// No parameters.
		sm.setDataDim(0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Enqueue errors are logged only.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/**
	 * Pair form, the end point for the simpler overloads.
	 */
	public void requestNewCertificate(CallbackMessage callback, CallbackMessage exceptionCallback) {

		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "requestNewCertificate";

		// Reply setup happens only with a success callback.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// An explicit failure message bypasses the default built below.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				// The default failure reply shares the success callback's address.
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// The caller's success message gets this context's id as its ticket.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// With directedMessages true, the message is marked as not redirectable.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// A null context makes getTracker throw; the catch logs it and the send continues.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// Zero slots.
		sm.setDataDim(0);
		// Context absent: direct, unwrapped send.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Swallowed after logging.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __retval java.lang.Integer
	 * 
	 */
	public void processInitialisationForRqNewCert(Integer __retval) {
		// Sends the Integer with no reply path.
		processInitialisationForRqNewCert(__retval, null, null);
	}

	/*
	 *
	 * 
	 * param: __retval java.lang.Integer
	 * 
	 */
	public void processInitialisationForRqNewCert(Integer __retval, CallbackMessage callback) {
		// Delegates with a null failure message.
		processInitialisationForRqNewCert(__retval, callback, null);
	}

	/*
	 *
	 * 
	 * param: __retval java.lang.Integer
	 * 
	 */
	public void processInitialisationForRqNewCert(Integer __retval, IServiceCallback callback) {
		// IServiceCallback form carrying one Integer.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processInitialisationForRqNewCert";

		// Unconditional context check.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The call id is generated before the failure message copies it.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Same id on the failure reply.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker set directly.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// One slot.
		sm.setDataDim(1);
		// The Integer is placed at index 0 with no null or range check.
		sm.setParam(__retval, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the next hop held by the instance.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// An enqueue failure is logged; the caller is not told.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __retval java.lang.Integer
	 * 
	 */
	public void processInitialisationForRqNewCert(Integer __retval, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Pair form for the Integer request.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processInitialisationForRqNewCert";

		// A null callback skips reply setup and the reply count.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// A caller-supplied failure message is attached without changes.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Sets the ticket on the success message only.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// The directed flag inverted into canBeRedirected.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// Tolerates a missing tracker.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// One parameter slot.
		sm.setDataDim(1);
		// The Integer goes into slot 0.
		sm.setParam(__retval, 0);
		// Taken when no context was given and no callback was passed.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and dropped.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __response
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void processRequestCertificate(RCASignedResponse __response) {
		// Sends the response with no reply path.
		processRequestCertificate(__response, null, null);
	}

	/*
	 *
	 * 
	 * param: __response
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void processRequestCertificate(RCASignedResponse __response, CallbackMessage callback) {
		// One callback; the failure reply is defaulted.
		processRequestCertificate(__response, callback, null);
	}

	/*
	 *
	 * 
	 * param: __response
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void processRequestCertificate(RCASignedResponse __response, IServiceCallback callback) {
		// IServiceCallback form with the response as its one parameter.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processRequestCertificate";

		// Context required before building the reply messages.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The key for the callback map is created here.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// The failure message carries the same key.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Called without a try, because context is non-null here.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// One slot.
		sm.setDataDim(1);
		// The response object at index 0.
		sm.setParam(__response, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped using the stored next hop address.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Enqueue errors end in the log.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __response
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void processRequestCertificate(RCASignedResponse __response, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Pair form; a new message per call.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processRequestCertificate";

		// Replies are attached only with a non-null success callback.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// An explicit failure message is used as given.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Overwrites the caller's success message ticket.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// canBeRedirected mirrors the negated directed flag.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// A tracker failure is logged by service and method name only.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// One slot.
		sm.setDataDim(1);
		// The response sits at index 0.
		sm.setParam(__response, 0);
		// Direct send when there is no context.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged, not rethrown.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __dummyResId
	 * eu.fenmevan.xosd.security.rca.ResourceID
	 * 
	 */
	public void createDummyCertificate(ResourceID __dummyResId, String __outputPath) {
		// Two data arguments and no callbacks; the four-argument form is the only match.
		createDummyCertificate(__dummyResId, __outputPath, null, null);
	}

	/*
	 *
	 * 
	 * param: __dummyResId
	 * eu.fenmevan.xosd.security.rca.ResourceID
	 * 
	 */
	public void createDummyCertificate(ResourceID __dummyResId, String __outputPath, CallbackMessage callback) {
		// A single callback; the failure reply is defaulted downstream.
		createDummyCertificate(__dummyResId, __outputPath, callback, null);
	}

	/*
	 *
	 * 
	 * param: __dummyResId
	 * eu.fenmevan.xosd.security.rca.ResourceID
	 * 
	 */
	public void createDummyCertificate(ResourceID __dummyResId, String __outputPath, IServiceCallback callback) {
		// IServiceCallback form carrying two parameters.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "createDummyCertificate";

		// A null context fails here regardless of the callback.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// A unique id keys the callback registration.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// The failure reply copies that id.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker taken straight from the context.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// Two slots, the only operation here with more than one: index 0 and index 1.
		sm.setDataDim(2);
		// The resource id takes slot 0, and the order must match the dimension just declared.
		sm.setParam(__dummyResId, 0);
		// The output path takes slot 1; swapping the indexes would swap the arguments in the
		// request.
		sm.setParam(__outputPath, 1);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the stored next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Errors are logged only.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __dummyResId
	 * eu.fenmevan.xosd.security.rca.ResourceID
	 * 
	 */
	public void createDummyCertificate(ResourceID __dummyResId, String __outputPath, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Pair form with two data arguments.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "createDummyCertificate";

		// Reply setup depends on a non-null success callback.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// The caller's failure message is kept unchanged.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// The context id is stamped onto the caller's success message.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Set from the directed flag only on this callback path.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// A missing tracker produces a warning, and the send continues.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// Dimension 2 for the two arguments.
		sm.setDataDim(2);
		// Slot 0: the resource id.
		sm.setParam(__dummyResId, 0);
		// Slot 1: the output path, passed without checks.
		sm.setParam(__outputPath, 1);
		// Null context, no callback: direct send.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and swallowed.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __response
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void processRequestDummyCertificate(RCASignedResponse __response) {
		// Sends the response with no reply path.
		processRequestDummyCertificate(__response, null, null);
	}

	/*
	 *
	 * 
	 * param: __response
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void processRequestDummyCertificate(RCASignedResponse __response, CallbackMessage callback) {
		// The failure reply is derived from this callback.
		processRequestDummyCertificate(__response, callback, null);
	}

	/*
	 *
	 * 
	 * param: __response
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void processRequestDummyCertificate(RCASignedResponse __response, IServiceCallback callback) {
		// IServiceCallback form with one response parameter.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processRequestDummyCertificate";

		// Context check before any use of context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The id for the callback map is created here.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Shared by the failure reply.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker set unguarded.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// One slot.
		sm.setDataDim(1);
		// The response at index 0.
		sm.setParam(__response, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Failures are logged only.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __response
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void processRequestDummyCertificate(RCASignedResponse __response, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Pair form.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processRequestDummyCertificate";

		// Without a success callback the message goes out with no replies.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// An explicit failure message takes precedence over the default.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// The ticket is written onto the caller's object.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Inverse of the directed flag.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// The tracker is attempted even without a context, and the resulting error is only logged.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// One slot.
		sm.setDataDim(1);
		// The response at index 0.
		sm.setParam(__response, 0);
		// Direct unwrapped send without a context.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and dropped.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __vo java.lang.String
	 * 
	 */
	public void requestAttributeCertificate(String __vo) {
		// Sends the VO string with no reply path.
		requestAttributeCertificate(__vo, null, null);
	}

	/*
	 *
	 * 
	 * param: __vo java.lang.String
	 * 
	 */
	public void requestAttributeCertificate(String __vo, CallbackMessage callback) {
		// A single callback; the failure reply is defaulted.
		requestAttributeCertificate(__vo, callback, null);
	}

	/*
	 *
	 * 
	 * param: __vo java.lang.String
	 * 
	 */
	public void requestAttributeCertificate(String __vo, IServiceCallback callback) {
		// IServiceCallback form with one string parameter.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "requestAttributeCertificate";

		// Requires a context even for a null callback.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// Unique call id, the map key.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// The failure reply shares it.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker set directly.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// One slot.
		sm.setDataDim(1);
		// The VO string at index 0, unchecked.
		sm.setParam(__vo, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the stored next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Enqueue failures are logged only.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __vo java.lang.String
	 * 
	 */
	public void requestAttributeCertificate(String __vo, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Pair form.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "requestAttributeCertificate";

		// A null callback means no reply fields and no reply count.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// A caller failure message is attached unchanged.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// The caller's success message now carries this context's id.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// False after setRemoteaddress with a non-null address.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// The tracker call is guarded for the no-context path.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// One slot.
		sm.setDataDim(1);
		// The VO string at index 0.
		sm.setParam(__vo, 0);
		// Null context: direct send.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged, not rethrown.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __val java.lang.Integer
	 * 
	 */
	public void processInitialisationForAttribCert(Integer __val) {
		// Sends the Integer with no reply path.
		processInitialisationForAttribCert(__val, null, null);
	}

	/*
	 *
	 * 
	 * param: __val java.lang.Integer
	 * 
	 */
	public void processInitialisationForAttribCert(Integer __val, CallbackMessage callback) {
		// Delegates with a null failure message.
		processInitialisationForAttribCert(__val, callback, null);
	}

	/*
	 *
	 * 
	 * param: __val java.lang.Integer
	 * 
	 */
	public void processInitialisationForAttribCert(Integer __val, IServiceCallback callback) {
		// IServiceCallback form with one Integer.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processInitialisationForAttribCert";

		// Unconditional context check.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The id is generated before it is copied.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// The same id on the failure reply.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker unguarded.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// One slot.
		sm.setDataDim(1);
		// The Integer goes in unchecked at index 0.
		sm.setParam(__val, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Errors are logged only.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __val java.lang.Integer
	 * 
	 */
	public void processInitialisationForAttribCert(Integer __val, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Pair form.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processInitialisationForAttribCert";

		// Only a success callback turns on reply setup.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// An explicit failure message is kept.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Ticket stamped onto the caller's success message.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// The negated directed flag.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// A tracker failure only warns.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// One slot.
		sm.setDataDim(1);
		// The Integer at index 0.
		sm.setParam(__val, 0);
		// Direct send without a context.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and dropped.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __certResponse
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void processAttributeVOCertificate(RCASignedResponse __certResponse) {
		// Sends the response with no reply path.
		processAttributeVOCertificate(__certResponse, null, null);
	}

	/*
	 *
	 * 
	 * param: __certResponse
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void processAttributeVOCertificate(RCASignedResponse __certResponse, CallbackMessage callback) {
		// The failure reply is derived from this callback.
		processAttributeVOCertificate(__certResponse, callback, null);
	}

	/*
	 *
	 * 
	 * param: __certResponse
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void processAttributeVOCertificate(RCASignedResponse __certResponse, IServiceCallback callback) {
		// IServiceCallback form with the response as its parameter.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processAttributeVOCertificate";

		// Context required.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The callback map key is generated here.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Shared with the failure reply.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker set directly.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// One slot.
		sm.setDataDim(1);
		// The response at index 0.
		sm.setParam(__certResponse, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the stored next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged only.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __certResponse
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void processAttributeVOCertificate(RCASignedResponse __certResponse, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Pair form.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processAttributeVOCertificate";

		// No callback, no reply setup.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// A caller-supplied failure message is used as is.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Overwrites the ticket on the caller's success message.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Inverse of the directed flag.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// A tracker error is logged and ignored.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// One slot.
		sm.setDataDim(1);
		// The response at index 0.
		sm.setParam(__certResponse, 0);
		// Null context: direct, unwrapped send.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged, not rethrown.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __certResponse
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void requestServiceCertificateSuccess(RCASignedResponse __certResponse) {
		// Sends the response with no reply path.
		requestServiceCertificateSuccess(__certResponse, null, null);
	}

	/*
	 *
	 * 
	 * param: __certResponse
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void requestServiceCertificateSuccess(RCASignedResponse __certResponse, CallbackMessage callback) {
		// A single callback; the failure reply is defaulted.
		requestServiceCertificateSuccess(__certResponse, callback, null);
	}

	/*
	 *
	 * 
	 * param: __certResponse
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void requestServiceCertificateSuccess(RCASignedResponse __certResponse, IServiceCallback callback) {
		// IServiceCallback form carrying one response.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "requestServiceCertificateSuccess";

		// A null context stops the call here.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The key for the callback entry.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// The failure reply reuses that key.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker unguarded.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// One slot.
		sm.setDataDim(1);
		// The response at index 0, unchecked.
		sm.setParam(__certResponse, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Enqueue errors are logged only.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __certResponse
	 * eu.fenmevan.xosd.security.rca.RCASignedResponse
	 * 
	 */
	public void requestServiceCertificateSuccess(RCASignedResponse __certResponse, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Pair form.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "requestServiceCertificateSuccess";

		// Reply setup only with a success callback.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// An explicit failure message is kept as given.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// The context id is written onto the caller's success message.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Derived from the directed flag.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// Guarded tracker call.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// One slot.
		sm.setDataDim(1);
		// The response at index 0.
		sm.setParam(__certResponse, 0);
		// Direct send when there is no context.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and dropped.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __value java.lang.Integer
	 * 
	 */
	public void processInitalisationForApplication(Integer __value) {
		// Sends the Integer with no reply path.
		processInitalisationForApplication(__value, null, null);
	}

	/*
	 *
	 * 
	 * param: __value java.lang.Integer
	 * 
	 */
	public void processInitalisationForApplication(Integer __value, CallbackMessage callback) {
		// Delegates with a null failure message.
		processInitalisationForApplication(__value, callback, null);
	}

	/*
	 *
	 * 
	 * param: __value java.lang.Integer
	 * 
	 */
	public void processInitalisationForApplication(Integer __value, IServiceCallback callback) {
		// IServiceCallback form with one Integer.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processInitalisationForApplication";

		// Unconditional context check.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The call id is generated here.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Copied to the failure reply.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker set directly.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// One slot.
		sm.setDataDim(1);
		// The Integer at index 0, with no null check.
		sm.setParam(__value, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the stored next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged only.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __value java.lang.Integer
	 * 
	 */
	public void processInitalisationForApplication(Integer __value, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Pair form.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processInitalisationForApplication";

		// A null callback leaves the message without replies.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// An explicit failure message is attached unchanged.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// The caller's success message receives the ticket.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// The negated directed flag.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// A tracker failure is logged and the send continues.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// One slot.
		sm.setDataDim(1);
		// The Integer at index 0.
		sm.setParam(__value, 0);
		// No context: direct send.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged, not rethrown.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/**
	 * No arguments and no reply path.
	 */
	public void initData() {
		initData(null, null);
	}

	/**
	 * The failure reply is derived from this callback.
	 */
	public void initData(CallbackMessage callback) {
		initData(callback, null);
	}

	/**
	 * IServiceCallback form with no parameters.
	 */
	public void initData(IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "initData";

		// Requires a context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The callback map key is created here.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// The failure reply shares the key.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker set directly.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// Zero slots.
		sm.setDataDim(0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Errors are logged only.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/**
	 * Pair form for the parameterless request.
	 */
	public void initData(CallbackMessage callback, CallbackMessage exceptionCallback) {

		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "initData";

		// No success callback means a bare request.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// An explicit failure message is kept.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Stamps the context id onto the caller's success message.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// The directed flag, inverted.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// A missing tracker is tolerated.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// No parameter slots.
		sm.setDataDim(0);
		// Context absent: unwrapped direct send.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and dropped.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __descrs
	 * java.util.ArrayList<eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord>
	 * 
	 */
	public void processMyDescriptor(ArrayList<ResourceDescriptorRecord> __descrs) {
		// Sends the descriptor list with no reply path.
		processMyDescriptor(__descrs, null, null);
	}

	/*
	 *
	 * 
	 * param: __descrs
	 * java.util.ArrayList<eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord>
	 * 
	 */
	public void processMyDescriptor(ArrayList<ResourceDescriptorRecord> __descrs, CallbackMessage callback) {
		// One callback; the failure reply is defaulted.
		processMyDescriptor(__descrs, callback, null);
	}

	/*
	 *
	 * 
	 * param: __descrs
	 * java.util.ArrayList<eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord>
	 * 
	 */
	public void processMyDescriptor(ArrayList<ResourceDescriptorRecord> __descrs, IServiceCallback callback) {
		// IServiceCallback form carrying the list.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processMyDescriptor";

		// Unconditional context check.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// Unique id, the map key.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Shared with the failure reply.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker unguarded.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// The whole list is one slot, so the dimension stays 1 whether it holds zero or many
		// records.
		sm.setDataDim(1);
		// The list reference goes in at index 0.
		sm.setParam(__descrs, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the stored next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged only.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __descrs
	 * java.util.ArrayList<eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord>
	 * 
	 */
	public void processMyDescriptor(ArrayList<ResourceDescriptorRecord> __descrs, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Pair form.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processMyDescriptor";

		// Replies only with a success callback.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// A caller failure message is used unchanged.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// The ticket is written onto the caller's object.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Inverse of the directed flag.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// A tracker error is only warned about.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// One slot for the entire list.
		sm.setDataDim(1);
		// The list at index 0, unchecked.
		sm.setParam(__descrs, 0);
		// Direct send without a context.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged, not rethrown.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __ex java.lang.Exception
	 * 
	 */
	public void processMyDescriptorFailure(Exception __ex) {
		// Sends the exception object as data, with no reply path.
		processMyDescriptorFailure(__ex, null, null);
	}

	/*
	 *
	 * 
	 * param: __ex java.lang.Exception
	 * 
	 */
	public void processMyDescriptorFailure(Exception __ex, CallbackMessage callback) {
		// The failure reply is derived from this callback.
		processMyDescriptorFailure(__ex, callback, null);
	}

	/*
	 *
	 * 
	 * param: __ex java.lang.Exception
	 * 
	 */
	public void processMyDescriptorFailure(Exception __ex, IServiceCallback callback) {
		// IServiceCallback form whose one parameter is an Exception value.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processMyDescriptorFailure";

		// A null context stops the call here.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The callback key is generated here.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Copied to the failure reply.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker set directly.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// One slot.
		sm.setDataDim(1);
		// The exception is a request parameter at index 0, separate from the reply's "Exception"
		// tag.
		sm.setParam(__ex, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Enqueue errors are logged only.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __ex java.lang.Exception
	 * 
	 */
	public void processMyDescriptorFailure(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Pair form.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processMyDescriptorFailure";

		// No callback, no reply setup.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// An explicit failure message is kept.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// The context ticket on the caller's success message.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// The negated directed flag.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// A tracker failure is logged and ignored.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// One slot.
		sm.setDataDim(1);
		// The exception object at index 0.
		sm.setParam(__ex, 0);
		// Null context: direct send.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and dropped.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __stages java.util.ArrayList<java.lang.String>
	 * 
	 */
	public void processMyServices(ArrayList<String> __stages) {
		// Sends the string list with no reply path.
		processMyServices(__stages, null, null);
	}

	/*
	 *
	 * 
	 * param: __stages java.util.ArrayList<java.lang.String>
	 * 
	 */
	public void processMyServices(ArrayList<String> __stages, CallbackMessage callback) {
		// One callback; the failure reply is defaulted.
		processMyServices(__stages, callback, null);
	}

	/*
	 *
	 * 
	 * param: __stages java.util.ArrayList<java.lang.String>
	 * 
	 */
	public void processMyServices(ArrayList<String> __stages, IServiceCallback callback) {
		// IServiceCallback form with one list parameter.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processMyServices";

		// Context required.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The map key is created here.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Shared by the failure reply.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker unguarded.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// The list counts as one slot regardless of its length.
		sm.setDataDim(1);
		// The list at index 0.
		sm.setParam(__stages, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the stored next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged only.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __stages java.util.ArrayList<java.lang.String>
	 * 
	 */
	public void processMyServices(ArrayList<String> __stages, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Pair form.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processMyServices";

		// Reply setup only when a success callback exists.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// A caller failure message is attached as given.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Overwrites the caller's ticket.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Inverse of the directed flag.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// The tracker call is guarded.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// One slot.
		sm.setDataDim(1);
		// The list at index 0.
		sm.setParam(__stages, 0);
		// No context: direct send.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged, not rethrown.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __ex java.lang.Exception
	 * 
	 */
	public void processMyServicesFailure(Exception __ex) {
		// Sends the exception object with no reply path.
		processMyServicesFailure(__ex, null, null);
	}

	/*
	 *
	 * 
	 * param: __ex java.lang.Exception
	 * 
	 */
	public void processMyServicesFailure(Exception __ex, CallbackMessage callback) {
		// Delegates with a null failure message.
		processMyServicesFailure(__ex, callback, null);
	}

	/*
	 *
	 * 
	 * param: __ex java.lang.Exception
	 * 
	 */
	public void processMyServicesFailure(Exception __ex, IServiceCallback callback) {
		// IServiceCallback form with one exception parameter.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processMyServicesFailure";

		// Unconditional context check.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The callback key is generated here.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// The same key on the failure reply.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker set directly.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// One slot.
		sm.setDataDim(1);
		// The exception at index 0.
		sm.setParam(__ex, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Errors are logged only.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __ex java.lang.Exception
	 * 
	 */
	public void processMyServicesFailure(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Pair form.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "processMyServicesFailure";

		// A null callback skips the reply fields and the reply count.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// An explicit failure message is used unchanged.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Ticket stamped onto the caller's success message.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// The negated directed flag.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// A tracker error only warns.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// One slot.
		sm.setDataDim(1);
		// The exception at index 0.
		sm.setParam(__ex, 0);
		// Direct send without a context.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and dropped.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __descriptor
	 * eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord
	 * 
	 */
	public void setResourceDescription(ResourceDescriptorRecord __descriptor) {
		// Sends the descriptor with no reply path.
		setResourceDescription(__descriptor, null, null);
	}

	/*
	 *
	 * 
	 * param: __descriptor
	 * eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord
	 * 
	 */
	public void setResourceDescription(ResourceDescriptorRecord __descriptor, CallbackMessage callback) {
		// The failure reply is derived from this callback.
		setResourceDescription(__descriptor, callback, null);
	}

	/*
	 *
	 * 
	 * param: __descriptor
	 * eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord
	 * 
	 */
	public void setResourceDescription(ResourceDescriptorRecord __descriptor, IServiceCallback callback) {
		// IServiceCallback form with one descriptor.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "setResourceDescription";

		// Requires a context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The callback key is created here.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Shared by the failure reply.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker unguarded.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// One slot.
		sm.setDataDim(1);
		// The descriptor at index 0, unchecked.
		sm.setParam(__descriptor, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the stored next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged only.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/*
	 *
	 * 
	 * param: __descriptor
	 * eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord
	 * 
	 */
	public void setResourceDescription(ResourceDescriptorRecord __descriptor, CallbackMessage callback, CallbackMessage exceptionCallback) {

		// Pair form.
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "setResourceDescription";

		// Replies only with a success callback.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// An explicit failure message is kept.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// The caller's success message gets the context id.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Inverse of the directed flag.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// A missing tracker is tolerated.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// One slot.
		sm.setDataDim(1);
		// The descriptor at index 0.
		sm.setParam(__descriptor, 0);
		// Null context: direct, unwrapped send.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged, not rethrown.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/**
	 * No arguments and no reply path.
	 */
	public void getResourceDescription() {
		getResourceDescription(null, null);
	}

	/**
	 * One callback; the failure reply is defaulted.
	 */
	public void getResourceDescription(CallbackMessage callback) {
		getResourceDescription(callback, null);
	}

	/**
	 * IServiceCallback form with no parameters.
	 */
	public void getResourceDescription(IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "getResourceDescription";

		// A null context fails here.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The callback key is generated here.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// The failure reply shares the key.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Setting remote user defined callback
		context.callbacks.put(successCallback.getCallId(), callback);
		// Setting our callbacks
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker set directly.
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// Zero slots.
		sm.setDataDim(0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the next hop.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged only.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/**
	 * Pair form for the parameterless request.
	 */
	public void getResourceDescription(CallbackMessage callback, CallbackMessage exceptionCallback) {

		ServiceMessage sm = new ServiceMessage();
		sm.service = SRCAClient.servicename;
		sm.method = "getResourceDescription";

		// Without a success callback the request carries no replies.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// An explicit failure message is attached unchanged.
			if (exceptionCallback != null) {
			} else {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Stamps the context id onto the caller's success message.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// The inverted directed flag.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// The tracker call is guarded for the no-context path.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}

		// No parameter slots.
		sm.setDataDim(0);
		// No context: sent directly through Site.netSend.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// An enqueue failure ends as a log entry; the method returns normally.
				logger.error("Error enqueuing the message.", e);
				// TODO handle network failure, call some context method
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

}
