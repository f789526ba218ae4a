package eu.fenmevan.xosd.services;

import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.reservationmanager.base.ReservationRequest;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Client-side proxy for the reservation manager service. Every remote method has four overloads:
 * no callback, one CallbackMessage, an IServiceCallback, or explicit success and exception
 * CallbackMessages. The shorter CallbackMessage forms pass nulls to the four-argument form, which
 * fills in defaults.
 */
public class SReservationManager {

	public static String servicename = "eu.fenmevan.xosd.reservationmanager.ReservationManager";
	static final Logger logger = Logger.getLogger(SReservationManager.class);
	private final Context context;
	private CommunicationAddress _accesspoint_remoteaddress = null;
	private boolean directedMessages = false;
	
	
	public void createReservationExplicit(ArrayList<ReservationRequest> __requests, X509Certificate __userCertificate) {
		createReservationExplicit(__requests, __userCertificate, (CallbackMessage)null, (CallbackMessage)null);
	}


	public void createReservationExplicit(ArrayList<ReservationRequest> __requests, X509Certificate __userCertificate, CallbackMessage callback) {
		createReservationExplicit(__requests, __userCertificate, callback, (CallbackMessage) null);
	}


	/**
	 * Needs a context. The callback object is kept in context.callbacks, keyed by the generated
	 * call id. Both reply messages point at the default handler methods with useCallbackClass set,
	 * which the four-argument overload never sets.
	 */
	public void createReservationExplicit(ArrayList<ReservationRequest> __requests, X509Certificate __userCertificate, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createReservationExplicit";
		
		// With no context the whole process ends with status -1. No exception is thrown.
		if(context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}
		
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The id must exist before it is copied to the exception callback and used as the map key
		// below.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Success and failure replies share one call id, so either reply matches the single map
		// entry registered below.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		
		// Registration happens before sending, so a reply that arrives quickly already finds its
		// callback.
		context.callbacks.put(successCallback.getCallId(),callback);
		
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Unlike the four-argument overload, an exception from getTracker or setTracker is not
		// caught here. It reaches the caller after the callback has been registered and before the
		// reply count is raised.
		sm.setTracker(context.getTracker());
		// One expected reply is counted per outgoing call.
		context.incReplyCount();

		// The dimension must equal the number of parameters set below. Indices run from 0 to n-1
		// in the order the remote method takes them: the request list at 0, the certificate at 1.
		sm.setDataDim(2);
		
		sm.setParam(__requests,0);
		sm.setParam(__userCertificate,1);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			// With a context, the message is wrapped with the remote address and handed to the
			// context's sink rather than sent directly.
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}
	
	
	/**
	 * Works with or without a context. With a context, the caller's CallbackMessages, or defaults,
	 * are attached and one reply is counted. Without one, the message goes out with no callbacks
	 * at all.
	 */
	public void createReservationExplicit(ArrayList<ReservationRequest> __requests, X509Certificate __userCertificate, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createReservationExplicit";
		
		if(context != null) {			
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			// Caller-supplied CallbackMessage objects are modified here: ticket and callId are
			// overwritten. Reusing one instance across calls changes what earlier calls refer to.
			callback.ticket = context.contextID;
			// The call id must be generated before it is copied to the exception callback below.
			// Otherwise the two callbacks would carry different ids.
			callback.setUniqueCallId();
			
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// A default exception callback takes its address and service from the success
				// callback, not from the context. A custom success callback therefore also
				// redirects failures to the same place.
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Only this overload family sets canBeRedirected. The IServiceCallback overloads leave
			// the ServiceMessage's own value.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			// Failure to attach a tracker is logged and the call still goes ahead.
			try {
				sm.setTracker(context.getTracker());
			} catch(Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		
		sm.setDataDim(2);
		
		sm.setParam(__requests,0);
		sm.setParam(__userCertificate,1);

		// Without a context the message is sent straight to the remote address, unwrapped. It also
		// bypasses the context's sink.
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}

	/**
	 * Same four-overload pattern as above, with the single result object as parameter 0.
	 */
	public void unpublishReservationSuccess(Object __result) {
		unpublishReservationSuccess(__result, (CallbackMessage)null, (CallbackMessage)null);
	}


	public void unpublishReservationSuccess(Object __result, CallbackMessage callback) {
		unpublishReservationSuccess(__result, callback, (CallbackMessage) null);
	}


	public void unpublishReservationSuccess(Object __result, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unpublishReservationSuccess";
		
		if(context == null) {
			System.out.println("You can not call remote method, with callback with no context");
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
		
		context.callbacks.put(successCallback.getCallId(),callback);
		
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// One parameter, so the dimension is 1.
		sm.setDataDim(1);
		
		sm.setParam(__result,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}
	
	
	public void unpublishReservationSuccess(Object __result, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unpublishReservationSuccess";
		
		if(context != null) {			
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
			} catch(Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		
		sm.setDataDim(1);
		
		sm.setParam(__result,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}

	/**
	 * Same pattern. The exception itself is sent as parameter 0.
	 */
	public void unpublishReservationFailure(Exception __ex) {
		unpublishReservationFailure(__ex, (CallbackMessage)null, (CallbackMessage)null);
	}


	public void unpublishReservationFailure(Exception __ex, CallbackMessage callback) {
		unpublishReservationFailure(__ex, callback, (CallbackMessage) null);
	}


	public void unpublishReservationFailure(Exception __ex, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unpublishReservationFailure";
		
		if(context == null) {
			System.out.println("You can not call remote method, with callback with no context");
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
		
		context.callbacks.put(successCallback.getCallId(),callback);
		
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		sm.setDataDim(1);
		
		sm.setParam(__ex,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}
	

	public void unpublishReservationFailure(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unpublishReservationFailure";
		
		if(context != null) {			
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
			} catch(Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		
		sm.setDataDim(1);
		
		sm.setParam(__ex,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}

	/**
	 * Same pattern, carrying a result object as parameter 0.
	 */
	public void publishCreatedReservationExplicitSucceeded(Object __result) {
		publishCreatedReservationExplicitSucceeded(__result, (CallbackMessage)null, (CallbackMessage)null);
	}


	public void publishCreatedReservationExplicitSucceeded(Object __result, CallbackMessage callback) {
		publishCreatedReservationExplicitSucceeded(__result, callback, (CallbackMessage) null);
	}


	public void publishCreatedReservationExplicitSucceeded(Object __result, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "publishCreatedReservationExplicitSucceeded";
		
		if(context == null) {
			System.out.println("You can not call remote method, with callback with no context");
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
		
		context.callbacks.put(successCallback.getCallId(),callback);
		
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		sm.setDataDim(1);
		
		sm.setParam(__result,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}
	
	
	public void publishCreatedReservationExplicitSucceeded(Object __result, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "publishCreatedReservationExplicitSucceeded";
		
		if(context != null) {			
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
			} catch(Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		
		sm.setDataDim(1);
		
		sm.setParam(__result,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}

	/**
	 * Same pattern, carrying an exception as parameter 0.
	 */
	public void publishCreatedReservationExplicitFailed(Exception __ex) {
		publishCreatedReservationExplicitFailed(__ex, (CallbackMessage)null, (CallbackMessage)null);
	}


	public void publishCreatedReservationExplicitFailed(Exception __ex, CallbackMessage callback) {
		publishCreatedReservationExplicitFailed(__ex, callback, (CallbackMessage) null);
	}


	public void publishCreatedReservationExplicitFailed(Exception __ex, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "publishCreatedReservationExplicitFailed";
		
		if(context == null) {
			System.out.println("You can not call remote method, with callback with no context");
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
		
		context.callbacks.put(successCallback.getCallId(),callback);
		
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();

		sm.setDataDim(1);
		
		sm.setParam(__ex,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}
	

	public void publishCreatedReservationExplicitFailed(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "publishCreatedReservationExplicitFailed";
		
		if(context != null) {			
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
			} catch(Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		
		sm.setDataDim(1);
		
		sm.setParam(__ex,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}

	/**
	 * Passes nulls so the three-argument form builds the default success and exception callbacks.
	 */
	public void createReservationsSuccess(ArrayList<String> __result) {
		createReservationsSuccess(__result, (CallbackMessage)null, (CallbackMessage)null);
	}
	
}
