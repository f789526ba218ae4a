/*
 * Builds ServiceMessage requests for the service named in servicename and hands them to the
 * messaging layer. getXMLObject sends a path, getXMLObjectFromString sends raw XML text and
 * getXMLObjectFromDocument sends a DOM Document, each with schemaType as the second parameter.
 * Each operation has shorthand overloads that pass null callbacks into a four-argument form. That
 * form builds default success and failure CallbackMessages from the context, stamps both with one
 * ticket and call id, and raises the context's reply count. A third overload instead registers an
 * IServiceCallback in context.callbacks under that call id; the destination and directedMessages
 * flag are instance state read at each send.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * ****************************************************************************
 * SXMLExtractor will be the communication stub to perform
 * the current service callbacks/requests to itself or to a remote service.
 * This class is the service access point.
 * I.e. : Service A is a building block of service B. Service B contains
 * an access to service A. This SXMLExtractor is an access
 * point that will serve service B to get services from A.
 * ****************************************************************************
 */
public class SXMLExtractor {

	// Informacion sobre el servicio
	public static String servicename = "eu.fenmevan.xosd.xmlextractor.XMLExtractor";
	static final Logger logger = Logger.getLogger(SXMLExtractor.class);
	/**
	 * Supplies the reply address, calling service name, contextID ticket, tracker, callback
	 * registry and outgoing sink for every request sent with a context.
	 */
	private final Context context;

	/**
	 * Destination of each request. It starts as Site.address, so an unconfigured stub addresses
	 * the local site, and it is read at send time, so changing it affects only later calls.
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;

	/**
	 * Only the four-argument overloads read this, as canBeRedirected = !directedMessages; it
	 * starts false, so requests are redirectable until an address or the flag is set.
	 */
	private boolean directedMessages = false;

	/**
	 * A null context is allowed here, with only a warning. The CallbackMessage calls then send the
	 * bare request straight through Site.netSend with no callbacks or tracker. The
	 * IServiceCallback calls throw an IllegalStateException.
	 */
	public SXMLExtractor(Context context) {
		if (context == null) logger.warn("It's a bad practice to construct S stubs with a null context");
		this.context = context;
		_accesspoint_remoteaddress = Site.address;
	}

	/**
	 * Sets the destination and derives the flag from it: a non-null address pins requests to that
	 * address, while null clears the flag and leaves the destination null.
	 */
	public void setRemoteaddress(CommunicationAddress _accesspoint_remoteaddress) {
		this._accesspoint_remoteaddress = _accesspoint_remoteaddress;
		directedMessages = (_accesspoint_remoteaddress != null);
	}

	/**
	 * Overrides the flag that setRemoteaddress derived, so when both are used this call must come
	 * after it to take effect.
	 */
	public void setDirectedMessages(boolean newValue) {
		directedMessages = newValue;
	}

	public boolean getDirectedMessages() {
		return directedMessages;
	}

	/**
	 * Shorthand with no callbacks; with a context, replies then go to
	 * serviceDefaultSuccessCallback and serviceDefaultFailureCallback on the calling service.
	 */
	public void getXMLObject(String path, Integer schemaType) {
		getXMLObject(path, schemaType, (CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * Only the success callback is supplied; the failure callback is then built from its address
	 * and service.
	 */
	public void getXMLObject(String path, Integer schemaType, CallbackMessage callback) {
		getXMLObject(path, schemaType, callback, (CallbackMessage) null);
	}
	
	/**
	 * Routes the reply to a callback object: both messages name the default success and failure
	 * methods and carry useCallbackClass, and the object is stored in context.callbacks under
	 * their shared call id.
	 */
	public void getXMLObject(String path, Integer schemaType, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getXMLObject";

		// This overload cannot work without a context: the callback registry and reply address
		// both come from it. An IllegalStateException is thrown.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		// Replies come back to this context's callback address and service name, with contextID as
		// the ticket.
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";	// The return message of getXMLObject
		successCallback.param = "Object";		// The name of the return parameter
		successCallback.ticket = context.contextID;
		// The call id is generated here, before it is copied to the failure callback and used as
		// the registry key, so this line must stay ahead of both.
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
		// Counts one awaited reply before sending; the enqueue failure path below does not undo
		// it.
		context.incReplyCount();

		// Two parameter slots are sized first and then filled by index: the path at 0 and
		// schemaType at 1.
		sm.setDataDim(2);
		sm.setParam(path, 0);
		sm.setParam(schemaType, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// With a context the request is not sent directly: it is wrapped with the destination
			// address and queued to the context's sink.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Enqueue failures are only logged; the caller gets no exception and no failure
				// callback is produced here.
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Fills in missing callbacks, stamps ticket and call id, sets redirectability and tracker,
	 * then sends; all callback work is skipped without a context.
	 */
	public void getXMLObject(String path, Integer schemaType, CallbackMessage callback, CallbackMessage exceptionCallback) {

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getXMLObject";

		if (context != null) {
			// A caller-supplied callback keeps its address, service, method and param, but its
			// ticket and call id are overwritten below.
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();

			// A default failure callback copies address and service from the success callback, so
			// it follows a caller-supplied reply target: a callback aimed at service X gives
			// failures to X's serviceDefaultFailureCallback.
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			exceptionCallback.ticket = context.contextID;
			// The failure callback gets the success callback's call id even when the caller built
			// it, so both possible replies match one request.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Example: after setRemoteaddress(addr), directedMessages is true and canBeRedirected
			// becomes false; in the default state it is true.
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();

			// A tracker failure is logged as a warning and the request is still sent without one.
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}

		sm.setDataDim(2);
		sm.setParam(path, 0);
		sm.setParam(schemaType, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Same flow as getXMLObject, but slot 0 carries the XML text itself rather than a path.
	 */
	public void getXMLObjectFromString(String xmlDocument, Integer schemaType) {
		getXMLObjectFromString(xmlDocument, schemaType, (CallbackMessage) null, (CallbackMessage) null);
	}

	public void getXMLObjectFromString(String xmlDocument, Integer schemaType, CallbackMessage callback) {
		getXMLObjectFromString(xmlDocument, schemaType, callback, (CallbackMessage) null);
	}
	
	/**
	 * This overload throws an IllegalStateException when there is no context, as the path-based form does.
	 */
	public void getXMLObjectFromString(String xmlDocument, Integer schemaType, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getXMLObjectFromString";

		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Same callback construction as the path form; only the remote method name differs.
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";	// The return message of getXMLObjectFromString
		successCallback.param = "Object";		// The name of the return parameter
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

		// The callback object is registered under the shared call id before the request is queued.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		sm.setDataDim(2);
		// XML text at slot 0, schemaType at slot 1.
		sm.setParam(xmlDocument, 0);
		sm.setParam(schemaType, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Four-argument form for XML text; caller callbacks are re-stamped with this context's ticket
	 * and a fresh call id.
	 */
	public void getXMLObjectFromString(String xmlDocument, Integer schemaType, CallbackMessage callback, CallbackMessage exceptionCallback) {

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getXMLObjectFromString";

		if (context != null) {
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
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
			// Not redirectable when a remote address was set or the flag was turned on.
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();

			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}

		sm.setDataDim(2);
		sm.setParam(xmlDocument, 0);
		sm.setParam(schemaType, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Same flow as getXMLObject with a DOM Document in slot 0.
	 */
	public void getXMLObjectFromDocument(Document xmlDocument, Integer schemaType) {
		getXMLObjectFromDocument(xmlDocument, schemaType, (CallbackMessage) null, (CallbackMessage) null);
	}

	public void getXMLObjectFromDocument(Document xmlDocument, Integer schemaType, CallbackMessage callback) {
		getXMLObjectFromDocument(xmlDocument, schemaType, callback, (CallbackMessage) null);
	}
	
	/**
	 * This overload throws an IllegalStateException when there is no context. Success and failure replies share
	 * one call id.
	 */
	public void getXMLObjectFromDocument(Document xmlDocument, Integer schemaType, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getXMLObjectFromDocument";

		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";	// The return message of getXMLObjectFromDocument
		successCallback.param = "Object";		// The name of the return parameter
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

		// Registers the callback object under the call id shared by both reply messages.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		sm.setDataDim(2);
		sm.setParam(xmlDocument, 0);
		sm.setParam(schemaType, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Four-argument form for a Document; defaults and stamping match the path and string forms.
	 */
	public void getXMLObjectFromDocument(Document xmlDocument, Integer schemaType, CallbackMessage callback, CallbackMessage exceptionCallback) {

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getXMLObjectFromDocument";

		if (context != null) {
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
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
			// Redirectability follows the instance flag at the moment of this call.
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();

			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}

		sm.setDataDim(2);
		// Document at slot 0, schemaType at slot 1.
		sm.setParam(xmlDocument, 0);
		sm.setParam(schemaType, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
}
