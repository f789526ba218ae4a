package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Access point to the reservation manager service. Each service call builds a
 * message, attaches the callbacks and sends it to the remote access point,
 * either directly or through the context's sink.
 */
public class SReservationManager {


	/**
	 * Every message built here is addressed to the service with this name.
	 */
	public static String servicename = "eu.fenmevan.xosd.reservationmanager.ReservationManager";

	/**
	 * One logger shared by all instances. It is reached through this in the methods.
	 */
	static final Logger logger = Logger.getLogger(SReservationManager.class);

	/**
	 * When null, messages are sent directly with no callbacks, reply counting or tracker. The
	 * IServiceCallback overloads stop the process instead.
	 */
	private final Context context;
	/**
	 * Every message is addressed to this remote access point.
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;
	/**
	 * When true, outgoing messages are marked as not redirectable.
	 */
	private boolean directedMessages = false;

	//Service Methods
	/**
	 * Sends the result of getUserReservationsLocal to the access point.
	 * If callbacks are missing and a context is present, default callbacks are created.
	 * @param result the reservations found
	 */
	public void getUserReservationsLocalSuccess(
			ArrayList<String> result, CallbackMessage callback, CallbackMessage exceptionCallback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getUserReservationsLocalSuccess";
		if (context != null) {

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			// The context id is the ticket, so the reply can be matched to the context that sent
			// the request.
			callback.ticket = this.context.contextID;
			// A callback passed in by the caller is changed here: its ticket and call id are
			// overwritten, so reusing one CallbackMessage for two calls leaves only the latest id
			// on it.
			callback.setUniqueCallId();
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// A default exception callback goes to the same address and service as the success
				// callback, including a success callback the caller supplied.
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = this.context.contextID;
			// Both callbacks share one call id, so a reply or a failure is matched to the same
			// pending call. This must come after setUniqueCallId, or the exception callback keeps
			// a stale id.
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Messages may be redirected unless this access point sends directed messages.
			sm.canBeRedirected = !this.directedMessages;
			// One expected reply is counted for each message that goes through the context. It is
			// counted before the message is queued.
			this.context.incReplyCount();
			// A missing tracker is only logged, and the message is still sent.
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				this.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		// The data dimension is set before the single parameter at index 0. Parameter indexes must
		// stay below this count.
		sm.setDataDim(1);
		sm.setParam(result, 0);
		// Without a context the message carries no callbacks and is sent straight to the network,
		// so no reply can be routed back to a caller.
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// With a context, the message is wrapped for the access point address and handed to
			// the context's sink instead of being sent at once.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

	/**
	 * Reports a failure of getUserReservationsLocal with default callbacks.
	 * @param ex the failure
	 */
	public void getUserReservationsLocalFailure(Exception ex) {


		// Passes null for both callbacks, so the three-argument overload builds the defaults when
		// a context is present.
		getUserReservationsLocalFailure(ex, (CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * Reports a failure of getUserReservationsLocal with a default exception callback.
	 * @param ex the failure
	 */
	public void getUserReservationsLocalFailure(Exception ex, CallbackMessage callback) {


		// Keeps the caller's success callback and lets a default exception callback be built with
		// the same address and service.
		getUserReservationsLocalFailure(ex, callback, (CallbackMessage) null);
	}

	/**
	 * Reports a failure of getUserReservationsLocal; the reply is delivered to the
	 * given callback object. Exits the process if there is no context.
	 * @param ex the failure
	 */
	public void getUserReservationsLocalFailure(Exception ex, IServiceCallback callback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getUserReservationsLocalFailure";

		CallbackMessage exceptionCallback;
		if (this.context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			// This ends the whole JVM, not just this call, because a callback object can only be
			// registered in a context.
			System.exit(-1);
		}
		CallbackMessage cb = new CallbackMessage();
		cb.address = this.context.getCbAddress();
		cb.service = this.context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket = this.context.contextID;
		cb.setUniqueCallId();
		// The reply goes to the IServiceCallback stored under this call id, not to a named method
		// on the receiving service.
		cb.useCallbackClass = true;
		exceptionCallback = new CallbackMessage();
		exceptionCallback.address = this.context.getCbAddress();
		exceptionCallback.service = this.context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = cb.callId;
		exceptionCallback.useCallbackClass = true;
		// The call id is set before this line, so the reply can find the registered callback
		// through this key.
		this.context.callbacks.put(cb.getCallId(), callback);

		sm.cb = cb;
		sm.exceptionCallback = exceptionCallback;
		// Unlike the overload that takes CallbackMessage, a failure to set the tracker is not
		// caught here. It is thrown after the callback has been registered and before the reply
		// count is raised.
		sm.setTracker(this.context.getTracker());
		this.context.incReplyCount();
		sm.setDataDim(1);
		// The exception itself is the only parameter of the message.
		sm.setParam(ex, 0);
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

	/**
	 * Reports a failure of getUserReservationsLocal to the access point.
	 * If callbacks are missing and a context is present, default callbacks are created.
	 * @param ex the failure
	 */
	public void getUserReservationsLocalFailure(Exception ex,
			CallbackMessage callback, CallbackMessage exceptionCallback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getUserReservationsLocalFailure";
		if (context != null) {

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = this.context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = this.context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;
			this.context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				this.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		sm.setDataDim(1);
		sm.setParam(ex, 0);
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

	/**
	 * Requests the local reservations of a user, with default callbacks.
	 * @param userCertificate The user certificate
	 */
	public void getUserReservationsLocal(X509Certificate userCertificate) {


		// Passes null for both callbacks, so defaults are built when a context is present.
		getUserReservationsLocal(userCertificate, (CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * Requests the local reservations of a user, with a default exception callback.
	 * @param userCertificate The user certificate
	 */
	public void getUserReservationsLocal(X509Certificate userCertificate, CallbackMessage callback) {


		getUserReservationsLocal(userCertificate, callback, (CallbackMessage) null);
	}

	/**
	 * Requests the local reservations of a user; the reply is delivered to the
	 * given callback object. Exits the process if there is no context.
	 * @param userCertificate The user certificate
	 */
	public void getUserReservationsLocal(X509Certificate userCertificate, IServiceCallback callback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getUserReservationsLocal";

		CallbackMessage exceptionCallback;
		if (this.context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			System.exit(-1);
		}
		CallbackMessage cb = new CallbackMessage();
		cb.address = this.context.getCbAddress();
		cb.service = this.context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket = this.context.contextID;
		cb.setUniqueCallId();
		cb.useCallbackClass = true;
		exceptionCallback = new CallbackMessage();
		exceptionCallback.address = this.context.getCbAddress();
		exceptionCallback.service = this.context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = cb.callId;
		exceptionCallback.useCallbackClass = true;
		// The IServiceCallback is stored in the context under the call id that the reply will
		// carry.
		this.context.callbacks.put(cb.getCallId(), callback);

		sm.cb = cb;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(this.context.getTracker());
		this.context.incReplyCount();
		sm.setDataDim(1);
		// The certificate is the only parameter of the request.
		sm.setParam(userCertificate, 0);
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

	/**
	 * Requests the local reservations of a user from the access point.
	 * If callbacks are missing and a context is present, default callbacks are created.
	 * @param userCertificate The user certificate
	 */
	public void getUserReservationsLocal(X509Certificate userCertificate,
			CallbackMessage callback, CallbackMessage exceptionCallback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getUserReservationsLocal";
		if (context != null) {

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = this.context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = this.context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;
			this.context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				this.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		sm.setDataDim(1);
		// The certificate is the only parameter, at index 0.
		sm.setParam(userCertificate, 0);
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

	/**
	 * Triggers the next step of collecting user reservations, with default callbacks.
	 * @param stepContext
	 */
	public void nextGetUserReservationsStep(Context stepContext) {


		// Passes null for both callbacks, so defaults are built when a context is present.
		nextGetUserReservationsStep(stepContext, (CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * Triggers the next step of collecting user reservations, with a default exception callback.
	 * @param stepContext
	 */
	public void nextGetUserReservationsStep(Context stepContext, CallbackMessage callback) {


		nextGetUserReservationsStep(stepContext, callback, (CallbackMessage) null);
	}

	/**
	 * Triggers the next step of collecting user reservations; the reply is delivered
	 * to the given callback object. Exits the process if there is no context.
	 * @param stepContext
	 */
	public void nextGetUserReservationsStep(Context stepContext, IServiceCallback callback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "nextGetUserReservationsStep";

		CallbackMessage exceptionCallback;
		if (this.context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			System.exit(-1);
		}
		CallbackMessage cb = new CallbackMessage();
		cb.address = this.context.getCbAddress();
		cb.service = this.context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket = this.context.contextID;
		cb.setUniqueCallId();
		cb.useCallbackClass = true;
		exceptionCallback = new CallbackMessage();
		exceptionCallback.address = this.context.getCbAddress();
		exceptionCallback.service = this.context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = cb.callId;
		exceptionCallback.useCallbackClass = true;
		// The IServiceCallback is stored in the context under the call id that the reply will
		// carry.
		this.context.callbacks.put(cb.getCallId(), callback);

		sm.cb = cb;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(this.context.getTracker());
		this.context.incReplyCount();
		sm.setDataDim(1);
		// The step context given by the caller is the message parameter. It is separate from this
		// access point's own context, which only supplies the callbacks.
		sm.setParam(stepContext, 0);
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

	/**
	 * Triggers the next step of collecting user reservations at the access point.
	 * If callbacks are missing and a context is present, default callbacks are created.
	 * @param stepContext
	 */
	public void nextGetUserReservationsStep(Context stepContext,
			CallbackMessage callback, CallbackMessage exceptionCallback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "nextGetUserReservationsStep";
		if (context != null) {

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = this.context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = this.context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;
			this.context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				this.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		sm.setDataDim(1);
		// The step context is the message parameter. The callbacks come from this access point's
		// context.
		sm.setParam(stepContext, 0);
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

	/**
	 * Invokes onInit on the remote service, with default callbacks.
	 */
	public void onInit() {


		// Passes null for both callbacks, so defaults are built when a context is present.
		onInit((CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * Invokes onInit on the remote service, with a default exception callback.
	 */
	public void onInit(CallbackMessage callback) {


		onInit(callback, (CallbackMessage) null);
	}

	/**
	 * Invokes onInit on the remote service; the reply is delivered to the given
	 * callback object. Exits the process if there is no context.
	 */
	public void onInit(IServiceCallback callback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "onInit";

		CallbackMessage exceptionCallback;
		if (this.context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			System.exit(-1);
		}
		CallbackMessage cb = new CallbackMessage();
		cb.address = this.context.getCbAddress();
		cb.service = this.context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket = this.context.contextID;
		cb.setUniqueCallId();
		cb.useCallbackClass = true;
		exceptionCallback = new CallbackMessage();
		exceptionCallback.address = this.context.getCbAddress();
		exceptionCallback.service = this.context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = cb.callId;
		exceptionCallback.useCallbackClass = true;
		// The IServiceCallback is stored in the context under the call id that the reply will
		// carry.
		this.context.callbacks.put(cb.getCallId(), callback);

		sm.cb = cb;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(this.context.getTracker());
		this.context.incReplyCount();
		// onInit takes no parameters, so the data dimension is 0 and no setParam follows.
		sm.setDataDim(0);
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

	/**
	 * Invokes onInit on the remote service through the access point.
	 * If callbacks are missing and a context is present, default callbacks are created.
	 */
	public void onInit(CallbackMessage callback,
			CallbackMessage exceptionCallback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "onInit";
		if (context != null) {

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = this.context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = this.context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;
			this.context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				this.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		// No parameters are sent for onInit.
		sm.setDataDim(0);
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

}
