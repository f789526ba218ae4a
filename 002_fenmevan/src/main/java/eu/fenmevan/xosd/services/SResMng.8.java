package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.resmng.data.ResourceMatching;

import java.security.cert.X509Certificate;
import java.util.Hashtable;

import org.apache.log4j.Logger;

// Remote-call wrappers for the resource manager service. Each call builds a service
// message and sends it through the context or, without a context, straight to the
// access point.
public class SResMng {

	/**
	 * Contains the unique name of the  head service.
	 */
	public static String servicename = "eu.fenmevan.xosd.resmng.ResMng";
	/**
	 * The log used with this class
	 */
	final static Logger logger = Logger.getLogger(SResMng.class);
	/**
	 * Context used to construct and send XOM messages.
	 */
	private final Context context;
	/**
	 * Contains the remote address where the messages will be sent.
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;
	/**
	 * If true, than the message is never redirected.
	 */
	private boolean directedMessages = false;

	public void testCallCallback2(Hashtable __glue, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "testCallCallback2";

		// callbacks are only set up when there is a context to return to
		if (this.context != null) {
			if (callback == null) {
				callback = new CallbackMessage();
				// where to return the execution of the callback to
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				// this is the method that is invoked if the operation was successful.
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = this.context.contextID;
			callback.setUniqueCallId();

			// Now we add the exception callback if there is no predefined exception callback
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// shared
				exceptionCallback.address = callback.address;
				// shared
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = this.context.contextID;
			// both callbacks share the same id
			exceptionCallback.callId = callback.callId;

			// now we set both callbacks in the service message
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;

			sm.canBeRedirected = !directedMessages;
			// we enable receiving messages
			this.context.incReplyCount();

			try {
				sm.setTracker(this.context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}

		// Now we set the parameters
		sm.setDataDim(1);
		sm.setParam(__glue, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	public void getResInfo(CommunicationAddress __resource, X509Certificate __userCtx) {
		getResInfo(__resource, __userCtx, (CallbackMessage) null, (CallbackMessage) null);
	}

	public void getResInfo(CommunicationAddress __resource, X509Certificate __userCtx, CallbackMessage callback) {
		getResInfo(__resource, __userCtx, callback, (CallbackMessage) null);
	}

	public void getResInfo(final CommunicationAddress __resource, final X509Certificate __userCtx, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResInfo";

		if (this.context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}

		CallbackMessage successCallback = new CallbackMessage();
		// where to return the execution of the callback to
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		// this is the method that is invoked if the operation was successful.
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// Now we add the exception callback.
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// both callbacks share the same id
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// bind the supplied callback to the call id so it is available in the context.
		context.callbacks.put(successCallback.getCallId(), callback);

		// now we set both callbacks in the service message

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		// Now we set the parameters
		sm.setDataDim(2);
		sm.setParam(__resource, 0);
		sm.setParam(__userCtx, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	public void getResInfo(final CommunicationAddress __resource, final X509Certificate __userCtx, CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResInfo";

		// callbacks are only set up when there is a context to return to
		if (this.context != null) {
			if (callback == null) {
				callback = new CallbackMessage();
				// where to return the execution of the callback to
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				// this is the method that is invoked if the operation was successful.
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = this.context.contextID;
			callback.setUniqueCallId();

			// Now we add the exception callback if there is no predefined exception callback
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// shared
				exceptionCallback.address = callback.address;
				// shared
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = this.context.contextID;
			// both callbacks share the same id
			exceptionCallback.callId = callback.callId;

			// now we set both callbacks in the service message
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;

			sm.canBeRedirected = !directedMessages;
			// we enable receiving messages
			this.context.incReplyCount();

			try {
				sm.setTracker(this.context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}

		// Now we set the parameters
		sm.setDataDim(2);
		sm.setParam(__resource, 0);
		sm.setParam(__userCtx, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	public void VerifyPolicyForResInfo(ResourceMatching __resmatching) {
		VerifyPolicyForResInfo(__resmatching, (CallbackMessage) null, (CallbackMessage) null);
	}

	public void VerifyPolicyForResInfo(ResourceMatching __resmatching, CallbackMessage callback) {
		VerifyPolicyForResInfo(__resmatching, callback, (CallbackMessage) null);
	}

	public void VerifyPolicyForResInfo(final ResourceMatching __resmatching, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "VerifyPolicyForResInfo";

		if (this.context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}

		CallbackMessage successCallback = new CallbackMessage();
		// where to return the execution of the callback to
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		// this is the method that is invoked if the operation was successful.
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// Now we add the exception callback.
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// both callbacks share the same id
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// bind the supplied callback to the call id so it is available in the context.
		context.callbacks.put(successCallback.getCallId(), callback);

		// now we set both callbacks in the service message

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		// Now we set the parameters
		sm.setDataDim(1);
		sm.setParam(__resmatching, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	public void VerifyPolicyForResInfo(final ResourceMatching __resmatching, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "VerifyPolicyForResInfo";

		// callbacks are only set up when there is a context to return to
		if (this.context != null) {
			if (callback == null) {
				callback = new CallbackMessage();
				// where to return the execution of the callback to
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				// this is the method that is invoked if the operation was successful.
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = this.context.contextID;
			callback.setUniqueCallId();

			// Now we add the exception callback if there is no predefined exception callback
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// shared
				exceptionCallback.address = callback.address;
				// shared
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = this.context.contextID;
			// both callbacks share the same id
			exceptionCallback.callId = callback.callId;

			// now we set both callbacks in the service message
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;

			sm.canBeRedirected = !directedMessages;
			// we enable receiving messages
			this.context.incReplyCount();

			try {
				sm.setTracker(this.context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}

		// Now we set the parameters
		sm.setDataDim(1);
		sm.setParam(__resmatching, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	public void getResInfoSuccess(Hashtable<String, String> __list) {
		getResInfoSuccess(__list, (CallbackMessage) null, (CallbackMessage) null);
	}

	public void getResInfoSuccess(Hashtable<String, String> __list, CallbackMessage callback) {
		getResInfoSuccess(__list, callback, (CallbackMessage) null);
	}

	public void getResInfoSuccess(final Hashtable<String, String> __list, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResInfoSuccess";

		if (this.context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}

		CallbackMessage successCallback = new CallbackMessage();
		// where to return the execution of the callback to
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		// this is the method that is invoked if the operation was successful.
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// Now we add the exception callback.
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// both callbacks share the same id
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// bind the supplied callback to the call id so it is available in the context.
		context.callbacks.put(successCallback.getCallId(), callback);

		// now we set both callbacks in the service message

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		// Now we set the parameters
		sm.setDataDim(1);
		sm.setParam(__list, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	public void getResInfoSuccess(final Hashtable<String, String> __list, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResInfoSuccess";

		// callbacks are only set up when there is a context to return to
		if (this.context != null) {
			if (callback == null) {
				callback = new CallbackMessage();
				// where to return the execution of the callback to
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				// this is the method that is invoked if the operation was successful.
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = this.context.contextID;
			callback.setUniqueCallId();

			// Now we add the exception callback if there is no predefined exception callback
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// shared
				exceptionCallback.address = callback.address;
				// shared
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = this.context.contextID;
			// both callbacks share the same id
			exceptionCallback.callId = callback.callId;

			// now we set both callbacks in the service message
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;

			sm.canBeRedirected = !directedMessages;
			// we enable receiving messages
			this.context.incReplyCount();

			try {
				sm.setTracker(this.context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}

		// Now we set the parameters
		sm.setDataDim(1);
		sm.setParam(__list, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	public void getResMetrics(CommunicationAddress __resource, X509Certificate __userCtx) {
		getResMetrics(__resource, __userCtx, (CallbackMessage) null, (CallbackMessage) null);
	}

	public void getResMetrics(CommunicationAddress __resource, X509Certificate __userCtx, CallbackMessage callback) {
		getResMetrics(__resource, __userCtx, callback, (CallbackMessage) null);
	}

	public void getResMetrics(final CommunicationAddress __resource, final X509Certificate __userCtx, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResMetrics";

		if (this.context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}

		CallbackMessage successCallback = new CallbackMessage();
		// where to return the execution of the callback to
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		// this is the method that is invoked if the operation was successful.
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// Now we add the exception callback.
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// both callbacks share the same id
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// bind the supplied callback to the call id so it is available in the context.
		context.callbacks.put(successCallback.getCallId(), callback);

		// now we set both callbacks in the service message

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		// Now we set the parameters
		sm.setDataDim(2);
		sm.setParam(__resource, 0);
		sm.setParam(__userCtx, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	public void getResMetrics(final CommunicationAddress __resource, final X509Certificate __userCtx, CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResMetrics";

		// callbacks are only set up when there is a context to return to
		if (this.context != null) {
			if (callback == null) {
				callback = new CallbackMessage();
				// where to return the execution of the callback to
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				// this is the method that is invoked if the operation was successful.
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = this.context.contextID;
			callback.setUniqueCallId();

			// Now we add the exception callback if there is no predefined exception callback
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// shared
				exceptionCallback.address = callback.address;
				// shared
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = this.context.contextID;
			// both callbacks share the same id
			exceptionCallback.callId = callback.callId;

			// now we set both callbacks in the service message
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;

			sm.canBeRedirected = !directedMessages;
			// we enable receiving messages
			this.context.incReplyCount();

			try {
				sm.setTracker(this.context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}

		// Now we set the parameters
		sm.setDataDim(2);
		sm.setParam(__resource, 0);
		sm.setParam(__userCtx, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	public void VerifyPolicyForResMetrics(ResourceMatching __resmatching) {
		VerifyPolicyForResMetrics(__resmatching, (CallbackMessage) null, (CallbackMessage) null);
	}

	public void VerifyPolicyForResMetrics(ResourceMatching __resmatching, CallbackMessage callback) {
		VerifyPolicyForResMetrics(__resmatching, callback, (CallbackMessage) null);
	}

}
