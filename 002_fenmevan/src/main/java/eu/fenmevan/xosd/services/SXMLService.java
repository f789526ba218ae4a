/*
 * Builds requests for the service named in servicename: executeCommand sends a ByteBuffer and a
 * SocketAddress in two parameter slots, and getReply sends one response object in a single slot.
 * Each operation offers shorthand overloads that pass null callbacks to a four-argument form. That
 * form builds default success and failure CallbackMessages from the context, stamps both with
 * contextID and one call id, and raises the context's reply count. A third overload registers an
 * IServiceCallback in context.callbacks under that id. With a context the request is wrapped for
 * the access-point address and queued to the context's sink; otherwise it goes out through
 * Site.netSend.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import java.net.SocketAddress;
import java.nio.ByteBuffer;

import org.apache.log4j.Logger;

/**
 * ****************************************************************************
 * SXMLService will be the communication stub to perform
 * the current service callbacks/requests to itself or to a remote service.
 * This class is the service access point.
 * I.e. : Service A is a building block of service B. Service B contains
 * an access to service A. This SXMLService is an access
 * point that will serve service B to get services from A.
 * ****************************************************************************
 */
public class SXMLService {

	// Informacion sobre el servicio
	public static String servicename = "eu.fenmevan.xosd.xml_access.XMLService";
	static final Logger logger = Logger.getLogger(SXMLService.class);
	/**
	 * Supplies reply address, service name, ticket, tracker, callback registry and sink; when
	 * null, requests carry no callbacks and bypass the sink.
	 */
	private final Context context;

	/**
	 * Starts as Site.address and is read at each send, so a change applies only to later requests.
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;

	/**
	 * Read only by the four-argument overloads, which set canBeRedirected to its negation.
	 */
	private boolean directedMessages = false;

	public SXMLService(Context context) {
		if (context == null) logger.warn("It's a bad practice to construct S stubs with a null context");
		this.context = context;
		_accesspoint_remoteaddress = Site.address;
	}

	/**
	 * A non-null address turns directedMessages on; null turns it off and leaves the destination
	 * null.
	 */
	public void setRemoteaddress(CommunicationAddress _accesspoint_remoteaddress) {
		this._accesspoint_remoteaddress = _accesspoint_remoteaddress;
		directedMessages = (_accesspoint_remoteaddress != null);
	}

	/**
	 * Overrides the value derived by setRemoteaddress, so it must be called after that to stick.
	 */
	public void setDirectedMessages(boolean newValue) {
		directedMessages = newValue;
	}

	public boolean getDirectedMessages() {
		return directedMessages;
	}

	/**
	 * Shorthand with no callbacks; with a context, default success and failure callbacks are built
	 * for the calling service.
	 */
	public void executeCommand(ByteBuffer buffer, SocketAddress remoteAddress) {
		executeCommand(buffer, remoteAddress, (CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * The failure callback is derived from the given success callback's address and service.
	 */
	public void executeCommand(ByteBuffer buffer, SocketAddress remoteAddress, CallbackMessage callback) {
		executeCommand(buffer, remoteAddress, callback, (CallbackMessage) null);
	}
	
	/**
	 * Needs a context: without one an IllegalStateException is thrown. The callback object is
	 * registered under the call id, which is shared with the failure callback.
	 */
	public void executeCommand(ByteBuffer buffer, SocketAddress remoteAddress, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "executeCommand";

		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";	// The return message of executeCommand
		successCallback.param = "Object";		// The name of the return parameter
		successCallback.ticket = context.contextID;
		// Generated before the failure callback copies it and before it becomes the registry key
		// below.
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
		// One more awaited reply is counted before the send, and the catch below does not lower
		// it.
		context.incReplyCount();

		// Buffer at slot 0 and remote address at slot 1.
		sm.setDataDim(2);
		sm.setParam(buffer, 0);
		sm.setParam(remoteAddress, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// A failed enqueue is only logged; the caller sees no exception.
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Fills in missing callbacks and stamps ticket and call id only when a context exists.
	 */
	public void executeCommand(ByteBuffer buffer, SocketAddress remoteAddress, CallbackMessage callback, CallbackMessage exceptionCallback) {

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "executeCommand";

		if (context != null) {
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			// Caller-supplied callbacks keep their targets but get this context's ticket and a new
			// call id.
			callback.ticket = context.contextID;
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// The default failure reply goes to the same address and service as the success
				// reply.
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			exceptionCallback.ticket = context.contextID;
			// Shared call id lets either reply be matched to this one request.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Example: after setRemoteaddress(addr), canBeRedirected is false; with no address set
			// it stays true.
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();

			try {
				// A tracker failure only logs a warning; the request is still sent.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}

		sm.setDataDim(2);
		sm.setParam(buffer, 0);
		sm.setParam(remoteAddress, 1);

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
	 * Shorthand with no callbacks for sending one response object.
	 */
	public void getReply(Object response) {
		getReply(response, (CallbackMessage) null, (CallbackMessage) null);
	}

	public void getReply(Object response, CallbackMessage callback) {
		getReply(response, callback, (CallbackMessage) null);
	}
	
	/**
	 * Needs a context, otherwise an IllegalStateException is thrown. The reply reaches the given
	 * IServiceCallback through context.callbacks.
	 */
	public void getReply(Object response, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getReply";

		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Built exactly as in executeCommand; only the method name and parameter count differ.
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";	// The return message of getReply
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

		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// One slot only: the response object at index 0.
		sm.setDataDim(1);
		sm.setParam(response, 0);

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
	 * Same callback defaults and stamping as executeCommand's four-argument form, with a single
	 * parameter.
	 */
	public void getReply(Object response, CallbackMessage callback, CallbackMessage exceptionCallback) {

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getReply";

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
			// Redirectability follows the instance flag at call time.
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();

			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}

		sm.setDataDim(1);
		sm.setParam(response, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// With a context the request goes through the sink after being wrapped for the
			// destination.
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
