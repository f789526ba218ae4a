package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import org.apache.log4j.Logger;

/**
 * Proxy class for ReservationManager
 */
public class SReservationManager {
	/**
	 * Every message built here names this as its target service.
	 */
	public static String servicename = "eu.fenmevan.xosd.reservationmanager.ReservationManager";
	final static Logger logger = Logger.getLogger(SReservationManager.class);

	/**
	 * Supplies callback address, service name, ticket, tracker and the sink; when null, the
	 * CallbackMessage variants send without callbacks.
	 */
	private final Context context;

	private CommunicationAddress _accesspoint_remoteaddress = null;
	/**
	 * Messages built by the CallbackMessage overloads are marked redirectable unless this is true.
	 */
	private boolean directedMessages = false;

	/**
	 * Sends lookupUpdateReservationSuccess with the result and registers the callback object for
	 * the reply. Requires a context.
	 */
	public void lookupUpdateReservationSuccess(
			CommunicationAddress result,
			eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "lookupUpdateReservationSuccess";

		// A callback object can only be registered in a context, so without one this variant ends
		// the whole process instead of sending.
		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}

		CallbackMessage success = new CallbackMessage();

		success.address = context.getCbAddress();
		success.service = context.getServiceName();
		success.method = "serviceDefaultSuccessCallback";
		success.param = "Object";
		success.ticket = context.contextID;
		// The call id must be generated before it is copied to the failure callback and used as
		// the map key.
		success.setUniqueCallId();
		success.useCallbackClass = true;
		CallbackMessage failure = new CallbackMessage();
		failure.address = context.getCbAddress();
		failure.service = context.getServiceName();
		failure.method = "serviceDefaultFailureCallback";
		failure.param = "Exception";
		failure.ticket = context.contextID;
		// The failure callback takes the success callback's call id, so a reply of either kind
		// matches the one entry registered below.
		failure.callId = success.callId;
		failure.useCallbackClass = true;
		// The caller's callback object is kept in the context under the call id, so the reply can
		// be routed back to it; useCallbackClass marks both messages for that path.
		context.callbacks.put(success.getCallId(), callback);
		message.cb = success;
		message.exceptionCallback = failure;

		// Unlike the CallbackMessage variant, a failure here is not caught, so the reply count is
		// not raised and nothing is sent.
		message.setTracker(context.getTracker());

		// Counts one expected reply for this call, before the message is queued.
		context.incReplyCount();
		// The dimension must equal the number of parameter slots filled below, here one, at index
		// 0.
		message.setDataDim(1);
		message.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			// The message is wrapped for the remote access point and handed to the context's sink
			// rather than sent directly.
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends lookupUpdateReservationSuccess with explicit callback messages. Null callbacks are
	 * replaced by defaults addressed back to the context.
	 */
	public void lookupUpdateReservationSuccess(
			CommunicationAddress result,
			eu.fenmevan.system.communication.bus.CallbackMessage callback,
			eu.fenmevan.system.communication.bus.CallbackMessage errcb) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "lookupUpdateReservationSuccess";

		// With no context, no callbacks, reply count or tracker are attached, and the message
		// below goes out unwrapped through Site.netSend.
		if (context == null) {
			// do nothing for now
		} else {
			if (callback == null) {
				callback = new CallbackMessage();

				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			// Ticket and call id are overwritten even on a caller-supplied callback, so reusing
			// one CallbackMessage for two calls leaves it holding the later id.
			callback.ticket = context.contextID;
			callback.setUniqueCallId();

			if (errcb == null) {
				errcb = new CallbackMessage();
				// The default error callback copies the success callback's address and service, so
				// failures go wherever a caller-supplied success callback points.
				errcb.address = callback.address;
				errcb.service = callback.service;
				errcb.method = "serviceDefaultFailureCallback";
				errcb.param = "Exception";
			}
			errcb.ticket = context.contextID;
			// Both callbacks share one call id, so either reply closes the same pending call.
			errcb.callId = callback.callId;
			message.cb = callback;
			message.exceptionCallback = errcb;
			// With directedMessages false, as set here, the message is marked redirectable.
			message.canBeRedirected = !directedMessages;
			context.incReplyCount();
			// A missing tracker is only logged; the message is still sent.
			try {
				message.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "
						+ message.service + " " + message.method);
			}
		}

		message.setDataDim(1);
		message.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends lookupFailure with default callbacks built from the context.
	 */
	public void lookupFailure(java.lang.Exception result) {
		lookupFailure(
				result,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Sends lookupFailure with the given success callback and a default error callback.
	 */
	public void lookupFailure(
			java.lang.Exception result,
			eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		lookupFailure(result, callback,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Same scheme as the callback-object variant of lookupUpdateReservationSuccess, carrying the
	 * exception as its only parameter. Requires a context.
	 */
	public void lookupFailure(
			java.lang.Exception result,
			eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "lookupFailure";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}

		CallbackMessage success = new CallbackMessage();

		success.address = context.getCbAddress();
		success.service = context.getServiceName();
		success.method = "serviceDefaultSuccessCallback";
		success.param = "Object";
		success.ticket = context.contextID;
		success.setUniqueCallId();
		success.useCallbackClass = true;
		CallbackMessage failure = new CallbackMessage();
		failure.address = context.getCbAddress();
		failure.service = context.getServiceName();
		failure.method = "serviceDefaultFailureCallback";
		failure.param = "Exception";
		failure.ticket = context.contextID;
		failure.callId = success.callId;
		failure.useCallbackClass = true;
		context.callbacks.put(success.getCallId(), callback);
		message.cb = success;
		message.exceptionCallback = failure;

		message.setTracker(context.getTracker());

		context.incReplyCount();
		message.setDataDim(1);
		message.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Same scheme as the CallbackMessage variant of lookupUpdateReservationSuccess, carrying the
	 * exception as its only parameter.
	 */
	public void lookupFailure(
			java.lang.Exception result,
			eu.fenmevan.system.communication.bus.CallbackMessage callback,
			eu.fenmevan.system.communication.bus.CallbackMessage errcb) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "lookupFailure";

		if (context == null) {
			// do nothing for now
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

			if (errcb == null) {
				errcb = new CallbackMessage();
				errcb.address = callback.address;
				errcb.service = callback.service;
				errcb.method = "serviceDefaultFailureCallback";
				errcb.param = "Exception";
			}
			errcb.ticket = context.contextID;
			errcb.callId = callback.callId;
			message.cb = callback;
			message.exceptionCallback = errcb;
			message.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				message.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "
						+ message.service + " " + message.method);
			}
		}

		message.setDataDim(1);
		message.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends updateReservationSucceeded with default callbacks built from the context.
	 */
	public void updateReservationSucceeded(java.lang.Boolean result) {
		updateReservationSucceeded(
				result,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Sends updateReservationSucceeded with the given success callback and a default error
	 * callback.
	 */
	public void updateReservationSucceeded(
			java.lang.Boolean result,
			eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		updateReservationSucceeded(result, callback,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Registers the callback object and sends the Boolean result. Requires a context.
	 */
	public void updateReservationSucceeded(
			java.lang.Boolean result,
			eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "updateReservationSucceeded";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}

		CallbackMessage success = new CallbackMessage();

		success.address = context.getCbAddress();
		success.service = context.getServiceName();
		success.method = "serviceDefaultSuccessCallback";
		success.param = "Object";
		success.ticket = context.contextID;
		success.setUniqueCallId();
		success.useCallbackClass = true;
		CallbackMessage failure = new CallbackMessage();
		failure.address = context.getCbAddress();
		failure.service = context.getServiceName();
		failure.method = "serviceDefaultFailureCallback";
		failure.param = "Exception";
		failure.ticket = context.contextID;
		failure.callId = success.callId;
		failure.useCallbackClass = true;
		context.callbacks.put(success.getCallId(), callback);
		message.cb = success;
		message.exceptionCallback = failure;

		message.setTracker(context.getTracker());

		context.incReplyCount();
		message.setDataDim(1);
		message.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends the Boolean result with explicit or default callback messages.
	 */
	public void updateReservationSucceeded(
			java.lang.Boolean result,
			eu.fenmevan.system.communication.bus.CallbackMessage callback,
			eu.fenmevan.system.communication.bus.CallbackMessage errcb) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "updateReservationSucceeded";

		if (context == null) {
			// do nothing for now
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

			if (errcb == null) {
				errcb = new CallbackMessage();
				errcb.address = callback.address;
				errcb.service = callback.service;
				errcb.method = "serviceDefaultFailureCallback";
				errcb.param = "Exception";
			}
			errcb.ticket = context.contextID;
			errcb.callId = callback.callId;
			message.cb = callback;
			message.exceptionCallback = errcb;
			message.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				message.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "
						+ message.service + " " + message.method);
			}
		}

		message.setDataDim(1);
		message.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends updateReservationExplicit with default callbacks built from the context.
	 */
	public void updateReservationExplicit(
			java.lang.String agreementID,
			java.util.ArrayList<eu.fenmevan.xosd.reservationmanager.base.UpdateRequest> reservations,
			java.security.cert.X509Certificate cert) {
		updateReservationExplicit(
				agreementID,
				reservations,
				cert,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Sends updateReservationExplicit with the given success callback and a default error
	 * callback.
	 */
	public void updateReservationExplicit(
			java.lang.String agreementID,
			java.util.ArrayList<eu.fenmevan.xosd.reservationmanager.base.UpdateRequest> reservations,
			java.security.cert.X509Certificate cert,
			eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		updateReservationExplicit(agreementID, reservations, cert, callback,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Registers the callback object and sends the agreement id, update requests and certificate.
	 * Requires a context.
	 */
	public void updateReservationExplicit(
			java.lang.String agreementID,
			java.util.ArrayList<eu.fenmevan.xosd.reservationmanager.base.UpdateRequest> reservations,
			java.security.cert.X509Certificate cert,
			eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "updateReservationExplicit";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}

		CallbackMessage success = new CallbackMessage();

		success.address = context.getCbAddress();
		success.service = context.getServiceName();
		success.method = "serviceDefaultSuccessCallback";
		success.param = "Object";
		success.ticket = context.contextID;
		success.setUniqueCallId();
		success.useCallbackClass = true;
		CallbackMessage failure = new CallbackMessage();
		failure.address = context.getCbAddress();
		failure.service = context.getServiceName();
		failure.method = "serviceDefaultFailureCallback";
		failure.param = "Exception";
		failure.ticket = context.contextID;
		failure.callId = success.callId;
		failure.useCallbackClass = true;
		context.callbacks.put(success.getCallId(), callback);
		message.cb = success;
		message.exceptionCallback = failure;

		message.setTracker(context.getTracker());

		context.incReplyCount();
		// Three slots, in the remote method's order: agreementID at 0, reservations at 1, cert at
		// 2.
		message.setDataDim(3);
		message.setParam(agreementID, 0);
		message.setParam(reservations, 1);
		message.setParam(cert, 2);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends the agreement id, update requests and certificate with explicit or default callback
	 * messages.
	 */
	public void updateReservationExplicit(
			java.lang.String agreementID,
			java.util.ArrayList<eu.fenmevan.xosd.reservationmanager.base.UpdateRequest> reservations,
			java.security.cert.X509Certificate cert,
			eu.fenmevan.system.communication.bus.CallbackMessage callback,
			eu.fenmevan.system.communication.bus.CallbackMessage errcb) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "updateReservationExplicit";

		if (context == null) {
			// do nothing for now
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

			if (errcb == null) {
				errcb = new CallbackMessage();
				errcb.address = callback.address;
				errcb.service = callback.service;
				errcb.method = "serviceDefaultFailureCallback";
				errcb.param = "Exception";
			}
			errcb.ticket = context.contextID;
			errcb.callId = callback.callId;
			message.cb = callback;
			message.exceptionCallback = errcb;
			message.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				message.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "
						+ message.service + " " + message.method);
			}
		}

		// The slot order must match that of the callback-object variant: agreementID,
		// reservations, cert.
		message.setDataDim(3);
		message.setParam(agreementID, 0);
		message.setParam(reservations, 1);
		message.setParam(cert, 2);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends lookupUpdateReservationExplicitSuccess with default callbacks built from the context.
	 */
	public void lookupUpdateReservationExplicitSuccess(
			CommunicationAddress result) {
		lookupUpdateReservationExplicitSuccess(
				result,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Sends lookupUpdateReservationExplicitSuccess with the given success callback and a default
	 * error callback.
	 */
	public void lookupUpdateReservationExplicitSuccess(
			CommunicationAddress result,
			eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		lookupUpdateReservationExplicitSuccess(result, callback,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Registers the callback object and sends the address. Requires a context.
	 */
	public void lookupUpdateReservationExplicitSuccess(
			CommunicationAddress result,
			eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "lookupUpdateReservationExplicitSuccess";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}

		CallbackMessage success = new CallbackMessage();

		success.address = context.getCbAddress();
		success.service = context.getServiceName();
		success.method = "serviceDefaultSuccessCallback";
		success.param = "Object";
		success.ticket = context.contextID;
		success.setUniqueCallId();
		success.useCallbackClass = true;
		CallbackMessage failure = new CallbackMessage();
		failure.address = context.getCbAddress();
		failure.service = context.getServiceName();
		failure.method = "serviceDefaultFailureCallback";
		failure.param = "Exception";
		failure.ticket = context.contextID;
		failure.callId = success.callId;
		failure.useCallbackClass = true;
		context.callbacks.put(success.getCallId(), callback);
		message.cb = success;
		message.exceptionCallback = failure;

		message.setTracker(context.getTracker());

		context.incReplyCount();
		message.setDataDim(1);
		message.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends the address with explicit or default callback messages.
	 */
	public void lookupUpdateReservationExplicitSuccess(
			CommunicationAddress result,
			eu.fenmevan.system.communication.bus.CallbackMessage callback,
			eu.fenmevan.system.communication.bus.CallbackMessage errcb) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "lookupUpdateReservationExplicitSuccess";

		if (context == null) {
			// do nothing for now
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

			if (errcb == null) {
				errcb = new CallbackMessage();
				errcb.address = callback.address;
				errcb.service = callback.service;
				errcb.method = "serviceDefaultFailureCallback";
				errcb.param = "Exception";
			}
			errcb.ticket = context.contextID;
			errcb.callId = callback.callId;
			message.cb = callback;
			message.exceptionCallback = errcb;
			message.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				message.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "
						+ message.service + " " + message.method);
			}
		}

		message.setDataDim(1);
		message.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends updateReservationExplicitSucceeded with default callbacks built from the context.
	 */
	public void updateReservationExplicitSucceeded(java.lang.Boolean result) {
		updateReservationExplicitSucceeded(
				result,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Sends updateReservationExplicitSucceeded with the given success callback and a default error
	 * callback.
	 */
	public void updateReservationExplicitSucceeded(
			java.lang.Boolean result,
			eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		updateReservationExplicitSucceeded(result, callback,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

}
