package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord;
import eu.fenmevan.xosd.resmng.data.ResourceMatching;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class SResMng {

	private final Context context;
	static final Logger logger = Logger.getLogger(SResMng.class);
	private CommunicationAddress _accesspoint_remoteaddress = null;

	private boolean directedMessages = false;

	public static String servicename = "eu.fenmevan.xosd.resmng.ResMng";

	public void VerifyPolicyForResMetrics(ResourceMatching resmatching,
			IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "VerifyPolicyForResMetrics";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			System.exit(-1);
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

		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		sm.setDataDim(1);
		sm.setParam(resmatching, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}

	}

	public void VerifyPolicyForResMetrics(ResourceMatching resmatching,
			CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "VerifyPolicyForResMetrics";

		if (context == null) {
		} else {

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
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();

			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service
						+ " " + sm.method);
			}
		}

		sm.setDataDim(1);
		sm.setParam(resmatching, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}
	}

	public void getResMetricsSuccess(ArrayList<String> metrics) {
		getResMetricsSuccess(metrics, (CallbackMessage) null,
				(CallbackMessage) null);
	}

	public void getResMetricsSuccess(ArrayList<String> metrics,
			CallbackMessage callback) {
		getResMetricsSuccess(metrics, callback, (CallbackMessage) null);
	}

	public void getResMetricsSuccess(ArrayList<String> metrics,
			IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResMetricsSuccess";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			System.exit(-1);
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

		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		sm.setDataDim(1);
		sm.setParam(metrics, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}

	}

	public void getResMetricsSuccess(ArrayList<String> metrics,
			CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResMetricsSuccess";

		if (context == null) {
		} else {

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
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();

			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service
						+ " " + sm.method);
			}
		}

		sm.setDataDim(1);
		sm.setParam(metrics, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}
	}

	public void getResourceDescriptors(ArrayList<CommunicationAddress> resources) {
		getResourceDescriptors(resources, (CallbackMessage) null,
				(CallbackMessage) null);
	}

	public void getResourceDescriptors(ArrayList<CommunicationAddress> resources,
			CallbackMessage callback) {
		getResourceDescriptors(resources, callback, (CallbackMessage) null);
	}

	public void getResourceDescriptors(ArrayList<CommunicationAddress> resources,
			IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResourceDescriptors";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			System.exit(-1);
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

		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		sm.setDataDim(1);
		sm.setParam(resources, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}

	}

	public void getResourceDescriptors(ArrayList<CommunicationAddress> resources,
			CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResourceDescriptors";

		if (context == null) {
		} else {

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
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();

			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service
						+ " " + sm.method);
			}
		}

		sm.setDataDim(1);
		sm.setParam(resources, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}
	}

	public void getResourceDescriptorsSuccess(ArrayList<ResourceDescriptorRecord> result) {
		getResourceDescriptorsSuccess(result, (CallbackMessage) null,
				(CallbackMessage) null);
	}

	public void getResourceDescriptorsSuccess(ArrayList<ResourceDescriptorRecord> result,
			CallbackMessage callback) {
		getResourceDescriptorsSuccess(result, callback, (CallbackMessage) null);
	}

	public void getResourceDescriptorsSuccess(ArrayList<ResourceDescriptorRecord> result,
			IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResourceDescriptorsSuccess";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			System.exit(-1);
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

		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		sm.setDataDim(1);
		sm.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}

	}

	public void getResourceDescriptorsSuccess(ArrayList<ResourceDescriptorRecord> result,
			CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResourceDescriptorsSuccess";

		if (context == null) {
		} else {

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
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();

			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service
						+ " " + sm.method);
			}
		}

		sm.setDataDim(1);
		sm.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}
	}

	public void getResourceDescriptorsFailure(Exception ex) {
		getResourceDescriptorsFailure(ex, (CallbackMessage) null,
				(CallbackMessage) null);
	}

	public void getResourceDescriptorsFailure(Exception ex, CallbackMessage callback) {
		getResourceDescriptorsFailure(ex, callback, (CallbackMessage) null);
	}

	public void getResourceDescriptorsFailure(Exception ex, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResourceDescriptorsFailure";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			System.exit(-1);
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

		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		sm.setDataDim(1);
		sm.setParam(ex, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}

	}

	public void getResourceDescriptorsFailure(Exception ex, CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResourceDescriptorsFailure";

		if (context == null) {
		} else {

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
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();

			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service
						+ " " + sm.method);
			}
		}

		sm.setDataDim(1);
		sm.setParam(ex, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}
	}

}
