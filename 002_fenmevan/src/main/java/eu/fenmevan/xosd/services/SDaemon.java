package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.basic.IServicesHandler;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Stub that forwards calls to the remote daemon service as service messages.
 * 
 */
public class SDaemon {
	/*
	 * Constants
	 */
	public static String servicename = "eu.fenmevan.xosd.daemon.Daemon";
	/*
	 * Log4j
	 */
	final static Logger logger = Logger.getLogger(SDaemon.class);
	
	/*
	 * Class finals
	 */	
	private final Context context;
	
	/*
	 * Internal control
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;
	/**
	 * When true, outgoing messages are marked as not redirectable (canBeRedirected = false), so
	 * they are delivered only to _accesspoint_remoteaddress.
	 */
	private boolean  directedMessages = false;
	
	/*
	 * Constructor
	 */
	public SDaemon(Context context) {
		// A null context is accepted here. Later, the IServiceCallback overloads throw an
		// IllegalStateException when they see it, and the CallbackMessage overloads send directly
		// with no reply callbacks.
		if (context== null) logger.warn("It's a bad practice to construct S stubs with a null context");
		this.context = context;
		// By default calls target Site.address, and directedMessages stays false, so the bus may
		// still redirect them.
		_accesspoint_remoteaddress = Site.address;
	}

	/*
	 * control functions
	 */
	public void setRemoteaddress(CommunicationAddress address) {
		// Setting an address also pins delivery to it. Passing null clears the pin and lets
		// messages be redirected again.
		this._accesspoint_remoteaddress = address;
		directedMessages = (address != null);
	}
	
	/**
	 * Can override the flag set by setRemoteaddress without changing the target address.
	 */
	public void setDirectedMessages(boolean newValue) {
		/*
		 * When this flag is set on true the system will 
		 * not try to redirect the message if the object you are using
		 * is not in this system.
		 * On the other hand, if this flag is set on false, the system 
		 * will try to redirect the message to the node that has
		 * the object you are using (wherever it is).
		*/
		this.directedMessages = newValue; 
	}
	/**
	 * Reports the flag copied, negated, into canBeRedirected of every later message.
	 */
	public boolean getDirectedMessages() {
		/*
		 * When this flag is set on true the system will 
		 * not try to redirect the message if the object you are using
		 * is not in this system.
		 * On the other hand, if this flag is set on false, the system 
		 * will try to redirect the message to the node that has
		 * the object you are using (wherever it is).
		*/
		return this.directedMessages;
	}
	
	
	/*******************************************************************************
	 * <method name="startService" local="false">
	 * <comment>Allows the execution of a service in the FenmeVan architecture, automatically deploying it once the host is selected for execution.</comment>
	 * <params>
	 * <param name="__serviceName" type="String">Service name to be executed in the FenmeVan Architecture</param>
	 * <param name="__numThreads" type="Integer">Number of threads to be created for this service</param>
	 * <param name="__userCert" type="X509Certificate">User's certificate</param>
	 * </params>
	 * <CallbackResult type="Object">Address information of the host that has been selected to execute the service</CallbackResult>
	 * <exceptions>
	 * <exception name="NoSuchHostException">In case no host could be found to execute the service.</exception>
	 * <exception name="UntrustedCertificateException">In case the certification path from the current user's Certificate Holder to the user's certificate can not be established.</exception>
	 * <exception name="RevokedCertificateException">In case one of the certificates in the chain is known to be revoked.</exception>
	 * </exceptions>
	 * </method>
	 ********************************************************************************/
	public void startService(String __serviceName,Integer __numThreads,X509Certificate __userCert, eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		// A null exception callback makes the four-argument overload build a default failure
		// callback that shares this callback's call id.
		startService(__serviceName, __numThreads, __userCert, callback,(CallbackMessage) null);
	}
	
	public void startService(String __serviceName,Integer __numThreads,X509Certificate __userCert) {
		// Both callbacks null: replies go to the context's default success and failure methods, or
		// nowhere when the context is null.
		startService(__serviceName, __numThreads, __userCert, (CallbackMessage) null,(CallbackMessage) null);
	}
			
	/**
	 * IServiceCallback variant: the reply is routed through context.callbacks under a fresh call
	 * id, so a context is mandatory.
	 */
	public void startService(String __serviceName,Integer __numThreads,X509Certificate __userCert, IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Must match the remote method name exactly; the receiver dispatches on this string.
		sm.method = "startService"; // non overloaded function
		
		// Throws an IllegalStateException, because the callback cannot be registered without a
		// context.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		// Success reply is addressed back to this context's service and tagged with its contextID
		// as ticket.
		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The call id must be generated before it is copied to the exception callback and used as
        // the map key below.
        successCallback.setUniqueCallId();
        // useCallbackClass is set only on this path. It marks the reply for delivery to the
        // IServiceCallback stored in context.callbacks, not to a named method.
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Success and failure share one call id, so either reply finds the same entry in
        // context.callbacks.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Registered before sending so that a fast reply cannot arrive ahead of its handler.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// Unlike the CallbackMessage variant, an exception from getTracker is not caught here and
		// aborts the call before anything is sent.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		// Inverse of directedMessages: true lets the bus forward the call to whichever node holds
		// the target.
		sm.canBeRedirected = (directedMessages ? false : true);
		// Counts one outstanding reply on the context. This happens before enqueueing, so an
		// enqueue failure below still leaves the count raised.
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(3);
		// Parameter positions must follow the remote signature: 0 service name, 1 thread count, 2
		// certificate. setDataDim(3) must equal the number of slots.
		sm.setParam(__serviceName,0);
		sm.setParam(__numThreads,1);
		sm.setParam(__userCert,2);
		
		// Message have been prepared
		
		if (context == null){
			// Unreachable after the throw above, but it mirrors the CallbackMessage variant's
			// direct-send path.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// With a context, the message is wrapped for _accesspoint_remoteaddress and handed to
			// the context's sink queue, not sent on the network from this thread.
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Any exception is logged and swallowed. The caller gets no signal, and the
				// registered callback is never invoked.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant. Any supplied callback objects are modified in place (ticket and
	 * call id are overwritten), so they should not be shared between calls.
	 */
	public void startService(String __serviceName,Integer __numThreads,X509Certificate __userCert,eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "startService"; // non overloaded function
		
				
		// Without a context nothing below runs: no callbacks, tracker or reply count are set, and
		// the message is sent directly further down.
		if (context != null) {
			// Default success target is serviceDefaultSuccessCallback on the context's own
			// service, taking one Object.
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			// The ticket and a new call id are set even on a caller-supplied callback, replacing
			// any values it carried.
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			
			// The default failure callback copies address and service from the success callback,
			// which may be caller-supplied, so failures go to the same place.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// Pairs the failure reply with the success reply under one call id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			// Set only when a context exists. With a null context the message keeps
			// ServiceMessage's own default for this field.
			sm.canBeRedirected = (directedMessages ? false : true);
			// One outstanding reply per call, counted on the context before sending.
			context.incReplyCount();
			try { 
				// Tracker failure here is only logged and the call still proceeds, unlike the
				// IServiceCallback variant.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(3);
		// Same positional layout as the other startService overload: name, threads, certificate.
		sm.setParam(__serviceName,0);
		sm.setParam(__numThreads,1);
		sm.setParam(__userCert,2);
		
		// Message have been prepared
		
		if (context == null){
			// Null context: the unwrapped message goes straight to Site.netSend with no callbacks,
			// so no reply can be matched.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped for the remote access point and queued through the context's sink.
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Enqueue failures are only logged and the message is dropped. The reply count
				// raised above is not lowered.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
	/*******************************************************************************
	 * <method name="stopService" local="false">
	 * <comment>Allows to stop a service running in the FenmeVan architecture.</comment>
	 * <params>
	 * <param name="__serviceName" type="String">Service name to be executed in the FenmeVan Architecture</param>
	 * <param name="__userCert" type="X509Certificate">User's certificate</param>
	 * </params>
	 * <CallbackResult type="Object">Address information of the host that has been selected to execute the service</CallbackResult>
	 * <exceptions>
	 * <exception name="NoSuchHostException">In case no host could be found to execute the service.</exception>
	 * <exception name="UntrustedCertificateException">In case the certification path from the current user's Certificate Holder to the user's certificate can not be established.</exception>
	 * <exception name="RevokedCertificateException">In case one of the certificates in the chain is known to be revoked.</exception>
	 * </exceptions>
	 * </method>
	 ********************************************************************************/
	public void stopService(String __serviceName,X509Certificate __userCert, eu.fenmevan.system.communication.bus.CallbackMessage cb) {
		// Null exception callback: the four-argument overload supplies a default failure callback
		// sharing this call id.
		stopService(__serviceName,__userCert,cb,(eu.fenmevan.system.communication.bus.CallbackMessage)null);
	}

	/**
	 * Fire-and-forget unless a context exists, in which case defaults route replies to the
	 * context's service.
	 */
	public void stopService(String __serviceName,X509Certificate __userCert) {
		stopService(__serviceName,__userCert,(CallbackMessage) null, (CallbackMessage) null);
	}
			
	/**
	 * Same protocol as startService's IServiceCallback variant: it needs a context, registers the
	 * callback under the call id, and sends two parameters.
	 */
	public void stopService(String __serviceName,X509Certificate __userCert, IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Remote method name used for dispatch.
		sm.method = "stopService"; // non overloaded function
		
		// Throws an IllegalStateException when no context can hold the callback.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The call id is created here and then reused as the exception callback's id and as the
        // map key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        // Routes the reply to the IServiceCallback kept in context.callbacks.
        exceptionCallback.useCallbackClass = true;
        
        // Registered before the message is queued.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// An uncaught tracker exception stops the call here.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		sm.canBeRedirected = (directedMessages ? false : true);
		// Reply count raised before sending.
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(2);
		// Slot 0 is the service name and slot 1 the certificate, matching setDataDim(2).
		sm.setParam(__serviceName,0);
		sm.setParam(__userCert,1);
		
		// Message have been prepared
		
		if (context == null){
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Queued through the context sink toward the access point.
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Failures are logged only, and the registered callback stays in the map.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant of stopService. Supplied callbacks are modified in place.
	 */
	public void stopService(String __serviceName,X509Certificate __userCert,eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "stopService"; // non overloaded function
		
				
		// With a null context the message leaves without callbacks or tracker.
		if (context != null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			// Overwrites the ticket and call id on the success callback, whether defaulted or
			// supplied.
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			
			// The default failure callback inherits the success callback's address and service.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// Both replies share one call id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = (directedMessages ? false : true);
			context.incReplyCount();
			try { 
				// Tracker errors are tolerated here, and the message is still sent.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(2);
		// Same two-slot layout as the other stopService overload.
		sm.setParam(__serviceName,0);
		sm.setParam(__userCert,1);
		
		// Message have been prepared
		
		if (context == null){
			// Direct network send without a context; no reply can be correlated.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped and queued through the context when it exists.
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Enqueue errors are logged and the message is lost.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
	/*******************************************************************************
	 * <method name="restartService" local="false">
	 * <comment>Allows to restart an already stopped service in the FenmeVan architecture.</comment>
	 * <params>
	 * <param name="__serviceName" type="String">Service name to be executed in the FenmeVan Architecture</param>
	 * <param name="__userCert" type="X509Certificate">User's certificate</param>
	 * </params>
	 * <CallbackResult type="Object">Address information of the host where the service has been restarted</CallbackResult>
	 * <exceptions>
	 * <exception name="NoSuchHostException">In case no host could be found to execute the service.</exception>
	 * <exception name="UntrustedCertificateException">In case the certification path from the current user's Certificate Holder to the user's certificate can not be established.</exception>
	 * <exception name="RevokedCertificateException">In case one of the certificates in the chain is known to be revoked.</exception>
	 * </exceptions>
	 * </method>
	 ********************************************************************************/
	public void restartService(String __serviceName,X509Certificate __userCert, eu.fenmevan.system.communication.bus.CallbackMessage cb) {
		// Delegates with a default failure callback.
		restartService(__serviceName,__userCert,cb,(eu.fenmevan.system.communication.bus.CallbackMessage)null);
	}

	public void restartService(String __serviceName,X509Certificate __userCert) {
		// No callbacks supplied, so context defaults are used if there is a context.
		restartService(__serviceName,__userCert,(CallbackMessage) null, (CallbackMessage) null);
	}
			
	/**
	 * IServiceCallback variant of restartService. It needs a context and sends name and
	 * certificate.
	 */
	public void restartService(String __serviceName,X509Certificate __userCert, IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Remote method name used for dispatch.
		sm.method = "restartService"; // non overloaded function
		
		// Throws an IllegalStateException when there is no context.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The call id must exist before it is copied and used as the key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Failure reply shares the success call id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Handler registered ahead of sending.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// A tracker exception here propagates to the caller.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		sm.canBeRedirected = (directedMessages ? false : true);
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(2);
		// Slot 0 is the name and slot 1 the certificate.
		sm.setParam(__serviceName,0);
		sm.setParam(__userCert,1);
		
		// Message have been prepared
		
		if (context == null){
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Queued via the sink; failures are only logged.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant of restartService. It mutates supplied callbacks.
	 */
	public void restartService(String __serviceName,X509Certificate __userCert,eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "restartService"; // non overloaded function
		
				
		// All callback setup is skipped when there is no context.
		if (context != null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			// Ticket and fresh call id are set on the success callback.
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			
			// A missing failure callback is derived from the success callback's address and
			// service.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// The shared call id links the two replies.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = (directedMessages ? false : true);
			context.incReplyCount();
			try { 
				// Tracker failure is logged and ignored.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(2);
		// Two slots: name, certificate.
		sm.setParam(__serviceName,0);
		sm.setParam(__userCert,1);
		
		// Message have been prepared
		
		if (context == null){
			// Null context: direct send with no callbacks.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Enqueue failure only logged.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
	/*******************************************************************************
	 * <method name="getServiceStatus" local="false">
	 * <comment>Allows to get the status of a service that is running in the FenmeVan architecture.</comment>
	 * <params>
	 * <param name="__serviceName" type="String">Service name to be executed in the FenmeVan Architecture</param>
	 * <param name="__userCert" type="X509Certificate">User's certificate</param>
	 * </params>
	 * <CallbackResult type="Object">Host's information address and the status of the given service (started or stopped)</CallbackResult>
	 * <exceptions>
	 * <exception name="NoSuchHostException">In case no host could be found to execute the service.</exception>
	 * <exception name="UntrustedCertificateException">In case the certification path from the current user's Certificate Holder to the user's certificate can not be established.</exception>
	 * <exception name="RevokedCertificateException">In case one of the certificates in the chain is known to be revoked.</exception>
	 * </exceptions>
	 * </method>
	 ********************************************************************************/
	public void getServiceStatus(String __serviceName,X509Certificate __userCert, eu.fenmevan.system.communication.bus.CallbackMessage cb) {
		// Delegates with a default failure callback.
		getServiceStatus(__serviceName,__userCert,cb,(eu.fenmevan.system.communication.bus.CallbackMessage)null);
	}

	public void getServiceStatus(String __serviceName,X509Certificate __userCert) {
		// No callbacks supplied, so defaults apply when a context exists.
		getServiceStatus(__serviceName,__userCert,(CallbackMessage) null, (CallbackMessage) null);
	}
			
	/**
	 * IServiceCallback variant of getServiceStatus. The reply arrives through the registered
	 * IServiceCallback.
	 */
	public void getServiceStatus(String __serviceName,X509Certificate __userCert, IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Remote method name used for dispatch.
		sm.method = "getServiceStatus"; // non overloaded function
		
		// Throws an IllegalStateException without a context.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // Call id generated first; it is copied and used as the key below.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Registered before the send so the reply can be matched.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// An uncaught tracker exception aborts before sending.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		sm.canBeRedirected = (directedMessages ? false : true);
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(2);
		// Slot 0 is the service name and slot 1 the certificate.
		sm.setParam(__serviceName,0);
		sm.setParam(__userCert,1);
		
		// Message have been prepared
		
		if (context == null){
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Queued through the sink; errors are swallowed after logging.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant of getServiceStatus. Supplied callbacks get their ticket and call id
	 * replaced.
	 */
	public void getServiceStatus(String __serviceName,X509Certificate __userCert,eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "getServiceStatus"; // non overloaded function
		
				
		// Skipped entirely for a null context.
		if (context != null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			callback.ticket = context.contextID;
			// A new call id on every call, even for a reused callback object.
			callback.setUniqueCallId();
			
			// The default failure target mirrors the success target's address and service.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// Shared id across both replies.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = (directedMessages ? false : true);
			context.incReplyCount();
			try { 
				// Tracker failure is logged, and the call continues.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(2);
		// Two slots, same order as the other overload.
		sm.setParam(__serviceName,0);
		sm.setParam(__userCert,1);
		
		// Message have been prepared
		
		if (context == null){
			// Direct send without wrapping or callbacks.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Enqueue failure is logged; the message is dropped.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
	/*******************************************************************************
	 * <method name="unregisterDaemon" local="false">
	 * <comment>Allows a registered daemon to be removed from the daemon's list inside the daemon responsible for the VO.</comment>
	 * <params>
	 * <param name="__address" type="CommunicationAddress">Address information of the daemon to be unregistered.</param>
	 * </params>
	 * <CallbackResult type="Object">True in case the daemon could be unregistered and false if it could not.</CallbackResult>
	 * </method>
	 ********************************************************************************/
	public void unregisterDaemon(CommunicationAddress __address, eu.fenmevan.system.communication.bus.CallbackMessage cb) {
		// Delegates with a default failure callback.
		unregisterDaemon(__address,cb,(eu.fenmevan.system.communication.bus.CallbackMessage)null);
	}

	public void unregisterDaemon(CommunicationAddress __address) {
		// No callbacks given; context defaults are used when present.
		unregisterDaemon(__address,(CallbackMessage) null, (CallbackMessage) null);
	}
			
	/**
	 * IServiceCallback variant of unregisterDaemon. It sends a single address parameter.
	 */
	public void unregisterDaemon(CommunicationAddress __address, IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Remote method name used for dispatch.
		sm.method = "unregisterDaemon"; // non overloaded function
		
		// Throws an IllegalStateException when the callback cannot be registered.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The call id must be set before the copy and the map put.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Both replies carry the same call id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Handler stored under the call id before sending.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// A tracker exception propagates here.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		sm.canBeRedirected = (directedMessages ? false : true);
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(1);
		// The single slot holds the address of the daemon to remove; setDataDim(1) must match.
		sm.setParam(__address,0);
		
		// Message have been prepared
		
		if (context == null){
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Sink failures are only logged.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant of unregisterDaemon. Supplied callbacks are mutated.
	 */
	public void unregisterDaemon(CommunicationAddress __address,eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "unregisterDaemon"; // non overloaded function
		
				
		// No callbacks, tracker or reply count without a context.
		if (context != null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			callback.ticket = context.contextID;
			// Fresh call id per invocation.
			callback.setUniqueCallId();
			
			// The derived failure callback copies the success address and service.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// Shared call id pairs the replies.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = (directedMessages ? false : true);
			context.incReplyCount();
			try { 
				// Tracker problems are logged, not raised.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(1);
		// One slot: the daemon address.
		sm.setParam(__address,0);
		
		// Message have been prepared
		
		if (context == null){
			// Direct send when there is no context.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Queue failures are logged only.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
	/*******************************************************************************
	 * <method name="registerDaemon" local="false">
	 * <comment>Allows to register this daemon to the daemon that is responsible for the VO.</comment>
	 * <params>
	 * <param name="__address" type="CommunicationAddress">Address information of the daemon which will try to register.</param>
	 * </params>
	 * <CallbackResult type="Object">True in case the daemon could be registered and false if it could not.</CallbackResult>
	 * </method>
	 ********************************************************************************/
	public void registerDaemon(CommunicationAddress __address, eu.fenmevan.system.communication.bus.CallbackMessage cb) {
		// Delegates with a default failure callback.
		registerDaemon(__address,cb,(eu.fenmevan.system.communication.bus.CallbackMessage)null);
	}

	public void registerDaemon(CommunicationAddress __address) {
		// No callbacks supplied.
		registerDaemon(__address,(CallbackMessage) null, (CallbackMessage) null);
	}
			
	/**
	 * IServiceCallback variant of registerDaemon. It sends one address parameter.
	 */
	public void registerDaemon(CommunicationAddress __address, IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Remote method name used for dispatch.
		sm.method = "registerDaemon"; // non overloaded function
		
		// No context throws an IllegalStateException.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The id is generated before being shared and used as the key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure reply reuses the success call id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Registered prior to sending.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// A tracker exception is not caught here.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		sm.canBeRedirected = (directedMessages ? false : true);
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(1);
		// Slot 0 holds the address of the daemon registering.
		sm.setParam(__address,0);
		
		// Message have been prepared
		
		if (context == null){
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Enqueue errors are logged and swallowed.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant of registerDaemon. It mutates supplied callbacks.
	 */
	public void registerDaemon(CommunicationAddress __address,eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "registerDaemon"; // non overloaded function
		
				
		// Callback setup only when a context exists.
		if (context != null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			callback.ticket = context.contextID;
			// The call id is regenerated on every send.
			callback.setUniqueCallId();
			
			// The default failure callback follows the success callback's target.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// One id for both replies.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = (directedMessages ? false : true);
			context.incReplyCount();
			try { 
				// Tracker failure is tolerated.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(1);
		// One slot: the address.
		sm.setParam(__address,0);
		
		// Message have been prepared
		
		if (context == null){
			// Null context means a direct, uncorrelated send.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Failures only logged.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
	/*******************************************************************************
	 * <method name="getDaemons" local="false">
	 * <comment>Get the list of registred daemons that this OD is aware of.</comment>
	 * <params>
	 * </params>
	 * <CallbackResult type="Object">CommunicationAddress Hashmap from the FenmeVan network registered daemons.</CallbackResult>
	 * </method>
	 ********************************************************************************/
	public void getDaemons( eu.fenmevan.system.communication.bus.CallbackMessage cb) {
		// Delegates with a default failure callback.
		getDaemons(cb,(eu.fenmevan.system.communication.bus.CallbackMessage)null);
	}

	public void getDaemons() {
		// No callbacks supplied.
		getDaemons((CallbackMessage) null, (CallbackMessage) null);
	}
			
	/**
	 * IServiceCallback variant of getDaemons. It has no parameters; the result comes through the
	 * callback.
	 */
	public void getDaemons(IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Remote method name used for dispatch.
		sm.method = "getDaemons"; // non overloaded function
		
		// Throws an IllegalStateException without a context.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // Call id set before reuse.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Shared id with the failure reply.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Handler stored before sending.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// A tracker exception propagates.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		sm.canBeRedirected = (directedMessages ? false : true);
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(0);
		
		// Message have been prepared
		
		if (context == null){
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Queued through the sink; errors are logged only.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant of getDaemons. setDataDim(0) sends no parameters.
	 */
	public void getDaemons(eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "getDaemons"; // non overloaded function
		
				
		// Skipped for a null context.
		if (context != null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			callback.ticket = context.contextID;
			// A fresh id overwrites any earlier id on a reused callback.
			callback.setUniqueCallId();
			
			// The default failure callback copies the success target.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// Both replies are linked by id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = (directedMessages ? false : true);
			context.incReplyCount();
			try { 
				// Tracker failure is logged only.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(0);
		
		// Message have been prepared
		
		if (context == null){
			// Direct send with no reply routing.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Enqueue errors are swallowed after logging.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
	/*******************************************************************************
	 * <method name="getNodesRunningService" local="false">
	 * <comment>Get a list of nodes that are running a given service</comment>
	 * <params>
	 * <param name="__serviceName" type="String">Service name to be executed in the FenmeVan Architecture</param>
	 * </params>
	 * <CallbackResult type="Object">List of IP's which are running the given service</CallbackResult>
	 * </method>
	 ********************************************************************************/
	public void getNodesRunningService(String __serviceName, eu.fenmevan.system.communication.bus.CallbackMessage cb) {
		// Delegates with a default failure callback.
		getNodesRunningService(__serviceName,cb,(eu.fenmevan.system.communication.bus.CallbackMessage)null);
	}

	public void getNodesRunningService(String __serviceName) {
		// No callbacks supplied.
		getNodesRunningService(__serviceName,(CallbackMessage) null, (CallbackMessage) null);
	}
			
	/**
	 * IServiceCallback variant of getNodesRunningService. It sends the service name only.
	 */
	public void getNodesRunningService(String __serviceName, IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Remote method name used for dispatch.
		sm.method = "getNodesRunningService"; // non overloaded function
		
		// No context throws an IllegalStateException.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The id must exist before being copied and used as the key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure reply shares the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Registered before queueing.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// A tracker exception aborts the call.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		sm.canBeRedirected = (directedMessages ? false : true);
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(1);
		// One slot: the service name to look up.
		sm.setParam(__serviceName,0);
		
		// Message have been prepared
		
		if (context == null){
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Failures are only logged.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant of getNodesRunningService. Supplied callbacks are mutated.
	 */
	public void getNodesRunningService(String __serviceName,eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "getNodesRunningService"; // non overloaded function
		
				
		// Callback setup only with a context.
		if (context != null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			callback.ticket = context.contextID;
			// A new call id on each call.
			callback.setUniqueCallId();
			
			// The default failure target is taken from the success callback.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// Shared call id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = (directedMessages ? false : true);
			context.incReplyCount();
			try { 
				// Tracker failure is tolerated.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(1);
		// One slot: the service name.
		sm.setParam(__serviceName,0);
		
		// Message have been prepared
		
		if (context == null){
			// Direct send without a context.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Enqueue failure is logged.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
	/*******************************************************************************
	 * <method name="kill" local="false">
	 * <comment>This function will be called when a user wants to kill a daemon. Should be executed inside the daemon that is going to be killed.</comment>
	 * <params>
	 * </params>
	 * <CallbackResult type="Object">True if the daemon could be killed and either false otherwise.</CallbackResult>
	 * <exceptions>
	 * <exception name="FenmeVanException">A exception to notify a problem has been detected during the execution.</exception>
	 * </exceptions>
	 * </method>
	 ********************************************************************************/
	public void kill( eu.fenmevan.system.communication.bus.CallbackMessage cb) {
		// Delegates with a default failure callback.
		kill(cb,(eu.fenmevan.system.communication.bus.CallbackMessage)null);
	}

	public void kill() {
		// No callbacks supplied.
		kill((CallbackMessage) null, (CallbackMessage) null);
	}
			
	/**
	 * IServiceCallback variant of kill. It has no parameters; it targets whatever daemon the
	 * access point address resolves to, or a redirect target when redirection is allowed.
	 */
	public void kill( IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Remote method name used for dispatch.
		sm.method = "kill"; // non overloaded function
		
		// Throws an IllegalStateException without a context.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The id is created before sharing.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure reply uses the same id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Handler registered before sending.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// A tracker exception propagates.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		sm.canBeRedirected = (directedMessages ? false : true);
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(0);
		
		// Message have been prepared
		
		if (context == null){
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Sink errors are logged only.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant of kill. Supplied callbacks get a new ticket and call id.
	 */
	public void kill(eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "kill"; // non overloaded function
		
				
		// Nothing here runs for a null context.
		if (context != null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			callback.ticket = context.contextID;
			// A fresh id per invocation.
			callback.setUniqueCallId();
			
			// The derived failure callback targets the success callback's service.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// Replies are paired by id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = (directedMessages ? false : true);
			context.incReplyCount();
			try { 
				// Tracker failure is only logged.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(0);
		
		// Message have been prepared
		
		if (context == null){
			// Direct send with no callbacks.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Enqueue errors are swallowed.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
	/*******************************************************************************
	 * <method name="registerDaemonCallback" local="false">
	 * <comment>Allows a daemon that is requesting job resources to get a request ticket to be informed once become available at least one resource to fulfill its resource requirements.</comment>
	 * <params>
	 * <param name="__arg" type="Object">Object that contains the job's resource requirements and address information of the daemon which will try to be registered for job requirements notification.</param>
	 * </params>
	 * <CallbackResult type="Object">A handler of the request issued.</CallbackResult>
	 * </method>
	 ********************************************************************************/
	public void registerDaemonCallback(Object __arg, eu.fenmevan.system.communication.bus.CallbackMessage cb) {
		// Delegates with a default failure callback.
		registerDaemonCallback(__arg,cb,(eu.fenmevan.system.communication.bus.CallbackMessage)null);
	}

	public void registerDaemonCallback(Object __arg) {
		// No callbacks supplied.
		registerDaemonCallback(__arg,(CallbackMessage) null, (CallbackMessage) null);
	}
			
	/**
	 * IServiceCallback variant of registerDaemonCallback. The single argument is sent as an opaque
	 * Object.
	 */
	public void registerDaemonCallback(Object __arg, IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Remote method name used for dispatch.
		sm.method = "registerDaemonCallback"; // non overloaded function
		
		// No context throws an IllegalStateException.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The id is generated before copy and key use.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Shared id for the failure reply.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Stored before sending.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// A tracker exception is not caught.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		sm.canBeRedirected = (directedMessages ? false : true);
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(1);
		// One slot holds __arg unchanged; the remote side must accept its runtime type.
		sm.setParam(__arg,0);
		
		// Message have been prepared
		
		if (context == null){
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Failures are logged only.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant of registerDaemonCallback. Supplied callbacks are mutated.
	 */
	public void registerDaemonCallback(Object __arg,eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "registerDaemonCallback"; // non overloaded function
		
				
		// Callback setup needs a context.
		if (context != null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			callback.ticket = context.contextID;
			// A new call id is assigned.
			callback.setUniqueCallId();
			
			// The default failure callback copies the success target.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// Shared id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = (directedMessages ? false : true);
			context.incReplyCount();
			try { 
				// Tracker failure is tolerated.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(1);
		// One opaque slot.
		sm.setParam(__arg,0);
		
		// Message have been prepared
		
		if (context == null){
			// Direct send without a context.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Errors are logged only.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
	/*******************************************************************************
	 * <method name="getServiceList" local="false">
	 * <comment>Get the list of services running inside the daemon</comment>
	 * <params>
	 * </params>
	 * <CallbackResult type="Object">A list with all the names of services running in the daemon.</CallbackResult>
	 * </method>
	 ********************************************************************************/
	public void getServiceList( eu.fenmevan.system.communication.bus.CallbackMessage cb) {
		// Delegates with a default failure callback.
		getServiceList(cb,(eu.fenmevan.system.communication.bus.CallbackMessage)null);
	}

	public void getServiceList() {
		// No callbacks supplied.
		getServiceList((CallbackMessage) null, (CallbackMessage) null);
	}
			
	/**
	 * IServiceCallback variant of getServiceList. It has no parameters.
	 */
	public void getServiceList( IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Remote method name used for dispatch.
		sm.method = "getServiceList"; // non overloaded function
		
		// Throws an IllegalStateException without a context.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // The id is set before it is reused.
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        // Failure and success share the id.
        exceptionCallback.useCallbackClass = true;
        
        // Registered before queueing.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// A tracker exception propagates.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		sm.canBeRedirected = (directedMessages ? false : true);
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(0);
		
		// Message have been prepared
		
		if (context == null){
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Sink failures are logged only.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant of getServiceList. It has no parameters.
	 */
	public void getServiceList(eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "getServiceList"; // non overloaded function
		
				
		// Skipped for a null context.
		if (context != null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			callback.ticket = context.contextID;
			// A fresh id each call.
			callback.setUniqueCallId();
			
			// The default failure callback mirrors the success target.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// Shared id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = (directedMessages ? false : true);
			context.incReplyCount();
			try { 
				// Tracker failure is logged.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(0);
		
		// Message have been prepared
		
		if (context == null){
			// Direct, uncorrelated send.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Errors are swallowed after logging.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
	/*******************************************************************************
	 * <method name="registerMyServices" local="false">
	 * <comment>Register services running in this daemon into the management structure used for load-balancing algorithms.</comment>
	 * <params>
	 * </params>
	 * <CallbackResult type="Object">True if no errors are detected otherwise an exception.</CallbackResult>
	 * <exceptions>
	 * <exception name="FenmeVanException">Exception that could be throw during the execution of this functionality.</exception>
	 * </exceptions>
	 * </method>
	 ********************************************************************************/
	public void registerMyServices( eu.fenmevan.system.communication.bus.CallbackMessage cb) {
		// Delegates with a default failure callback.
		registerMyServices(cb,(eu.fenmevan.system.communication.bus.CallbackMessage)null);
	}

	public void registerMyServices() {
		// No callbacks supplied.
		registerMyServices((CallbackMessage) null, (CallbackMessage) null);
	}
			
	/**
	 * IServiceCallback variant of registerMyServices. It has no parameters.
	 */
	public void registerMyServices( IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Remote method name used for dispatch.
		sm.method = "registerMyServices"; // non overloaded function
		
		// No context throws an IllegalStateException.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The id is generated first.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure reply shares the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Handler stored before sending.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// A tracker exception aborts the call.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		sm.canBeRedirected = (directedMessages ? false : true);
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(0);
		
		// Message have been prepared
		
		if (context == null){
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Failures are only logged.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant of registerMyServices. It mutates supplied callbacks.
	 */
	public void registerMyServices(eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "registerMyServices"; // non overloaded function
		
				
		// Callback setup only with a context.
		if (context != null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			callback.ticket = context.contextID;
			// A new call id.
			callback.setUniqueCallId();
			
			// The default failure callback follows the success target.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// Shared id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = (directedMessages ? false : true);
			context.incReplyCount();
			try { 
				// Tracker failure is tolerated.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(0);
		
		// Message have been prepared
		
		if (context == null){
			// Direct send without a context.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Enqueue errors are logged only.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
	/*******************************************************************************
	 * <method name="registerServices" local="false">
	 * <comment>Sends the address of a daemon together with the list of its active services.</comment>
	 * </method>
	 ********************************************************************************/
	public void registerServices(CommunicationAddress __address,ArrayList<String> __activeServices, eu.fenmevan.system.communication.bus.CallbackMessage cb) {
		// Delegates with a default failure callback.
		registerServices(__address,__activeServices,cb,(eu.fenmevan.system.communication.bus.CallbackMessage)null);
	}

	public void registerServices(CommunicationAddress __address,ArrayList<String> __activeServices) {
		// No callbacks supplied.
		registerServices(__address,__activeServices,(CallbackMessage) null, (CallbackMessage) null);
	}
			
	/**
	 * IServiceCallback variant of registerServices. It sends the address and the list of active
	 * service names.
	 */
	public void registerServices(CommunicationAddress __address,ArrayList<String> __activeServices, IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Remote method name used for dispatch.
		sm.method = "registerServices"; // non overloaded function
		
		// Throws an IllegalStateException without a context.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The id is set before copy and key use.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Shared id for the failure reply.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Registered ahead of the send.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// A tracker exception propagates.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		sm.canBeRedirected = (directedMessages ? false : true);
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(2);
		// Slot 0 is the daemon address and slot 1 the ArrayList of active service names;
		// setDataDim(2) must match.
		sm.setParam(__address,0);
		sm.setParam(__activeServices,1);
		
		// Message have been prepared
		
		if (context == null){
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Sink errors are logged only.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant of registerServices. It mutates supplied callbacks.
	 */
	public void registerServices(CommunicationAddress __address,ArrayList<String> __activeServices,eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "registerServices"; // non overloaded function
		
				
		// Skipped for a null context.
		if (context != null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			callback.ticket = context.contextID;
			// A fresh call id.
			callback.setUniqueCallId();
			
			// The default failure callback copies the success target.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// Shared id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = (directedMessages ? false : true);
			context.incReplyCount();
			try { 
				// Tracker failure is logged.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(2);
		// Same order as the other overload: address, then the service list.
		sm.setParam(__address,0);
		sm.setParam(__activeServices,1);
		
		// Message have been prepared
		
		if (context == null){
			// Direct send with no callbacks.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Errors are logged only.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
	/*******************************************************************************
	 * <method name="finishKill" local="false">
	 * <comment>This function will be called on the killed daemon, after the execution of the function kill.</comment>
	 * </method>
	 ********************************************************************************/
	public void finishKill(Object __param, eu.fenmevan.system.communication.bus.CallbackMessage cb) {
		// Delegates with a default failure callback.
		finishKill(__param,cb,(eu.fenmevan.system.communication.bus.CallbackMessage)null);
	}

	public void finishKill(Object __param) {
		// No callbacks supplied.
		finishKill(__param,(CallbackMessage) null, (CallbackMessage) null);
	}
			
	/**
	 * IServiceCallback variant of finishKill. The single parameter is sent as an opaque Object.
	 */
	public void finishKill(Object __param, IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Remote method name used for dispatch.
		sm.method = "finishKill"; // non overloaded function
		
		// No context throws an IllegalStateException.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The id is generated before sharing.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure reply shares the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Stored before sending.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// A tracker exception is not caught.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		sm.canBeRedirected = (directedMessages ? false : true);
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(1);
		// One opaque slot.
		sm.setParam(__param,0);
		
		// Message have been prepared
		
		if (context == null){
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Failures are only logged.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant of finishKill. Supplied callbacks are mutated.
	 */
	public void finishKill(Object __param,eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "finishKill"; // non overloaded function
		
				
		// Callback setup needs a context.
		if (context != null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			callback.ticket = context.contextID;
			// A new call id each time.
			callback.setUniqueCallId();
			
			// The default failure callback mirrors the success target.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// Shared id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = (directedMessages ? false : true);
			context.incReplyCount();
			try { 
				// Tracker failure is tolerated.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(1);
		// One opaque slot.
		sm.setParam(__param,0);
		
		// Message have been prepared
		
		if (context == null){
			// Direct send without a context.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Enqueue errors are logged only.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
	/*******************************************************************************
	 * <method name="setServicesHandler" local="false">
	 * <comment>This function will be internally called by the service that will be in charge of managing the services running inside the daemons.</comment>
	 * <params>
	 * <param name="__servicesHandler" type="IServicesHandler">The object used to interact with the handler service</param>
	 * </params>
	 * <exceptions>
	 * <exception name="FenmeVanException">General exception to be thrown when something weird happens.</exception>
	 * </exceptions>
	 * </method>
	 ********************************************************************************/
	public void setServicesHandler(IServicesHandler __servicesHandler, eu.fenmevan.system.communication.bus.CallbackMessage cb) {
		// Delegates with a default failure callback.
		setServicesHandler(__servicesHandler,cb,(eu.fenmevan.system.communication.bus.CallbackMessage)null);
	}

	public void setServicesHandler(IServicesHandler __servicesHandler) {
		// No callbacks supplied.
		setServicesHandler(__servicesHandler,(CallbackMessage) null, (CallbackMessage) null);
	}
			
	/**
	 * IServiceCallback variant of setServicesHandler. The handler object itself travels as the
	 * message parameter.
	 */
	public void setServicesHandler(IServicesHandler __servicesHandler, IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Remote method name used for dispatch.
		sm.method = "setServicesHandler"; // non overloaded function
		
		// Throws an IllegalStateException without a context.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The id is set before reuse.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Shared id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Registered before the send.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// A tracker exception propagates.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		sm.canBeRedirected = (directedMessages ? false : true);
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(1);
		// One slot holds the IServicesHandler instance as passed.
		sm.setParam(__servicesHandler,0);
		
		// Message have been prepared
		
		if (context == null){
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Sink failures are logged only.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant of setServicesHandler. Supplied callbacks are mutated.
	 */
	public void setServicesHandler(IServicesHandler __servicesHandler,eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "setServicesHandler"; // non overloaded function
		
				
		// Skipped for a null context.
		if (context != null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			callback.ticket = context.contextID;
			// A fresh call id.
			callback.setUniqueCallId();
			
			// The default failure callback copies the success target.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// Shared id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = (directedMessages ? false : true);
			context.incReplyCount();
			try { 
				// Tracker failure is logged.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(1);
		// One slot: the handler.
		sm.setParam(__servicesHandler,0);
		
		// Message have been prepared
		
		if (context == null){
			// Direct send with no callbacks.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Errors are swallowed after logging.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
	/*******************************************************************************
	 * <method name="registerClient" local="false">
	 * <comment>This function will be called when a client connects so it will added to the monitoring services</comment>
	 * <params>
	 * </params>
	 * <CallbackResult type="Object">True in case the client could be registered and false if it could not.</CallbackResult>
	 * <exceptions>
	 * <exception name="FenmeVanException">A exception to notify that a problem has been detected during the execution.</exception>
	 * </exceptions>
	 * </method>
	 ********************************************************************************/
	public void registerClient( eu.fenmevan.system.communication.bus.CallbackMessage cb) {
		// Delegates with a default failure callback.
		registerClient(cb,(eu.fenmevan.system.communication.bus.CallbackMessage)null);
	}

	public void registerClient() {
		// No callbacks supplied.
		registerClient((CallbackMessage) null, (CallbackMessage) null);
	}
			
	/**
	 * IServiceCallback variant of registerClient. It has no parameters.
	 */
	public void registerClient( IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Remote method name used for dispatch.
		sm.method = "registerClient"; // non overloaded function
		
		// No context throws an IllegalStateException.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The id is generated first.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure reply shares the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Handler stored before sending.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// A tracker exception aborts the call.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		sm.canBeRedirected = (directedMessages ? false : true);
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(0);
		
		// Message have been prepared
		
		if (context == null){
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Failures are only logged.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant of registerClient. It has no parameters.
	 */
	public void registerClient(eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "registerClient"; // non overloaded function
		
				
		// Callback setup only with a context.
		if (context != null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			callback.ticket = context.contextID;
			// A new call id.
			callback.setUniqueCallId();
			
			// The default failure callback follows the success target.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// Shared id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = (directedMessages ? false : true);
			context.incReplyCount();
			try { 
				// Tracker failure is tolerated.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(0);
		
		// Message have been prepared
		
		if (context == null){
			// Direct send without a context.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Enqueue errors are logged only.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
	/*******************************************************************************
	 * <method name="unregisterClient" local="false">
	 * <comment>This function will be called when a client disconnects so it will be removed from the monitoring services</comment>
	 * <params>
	 * </params>
	 * <CallbackResult type="Object">True in case the client could be unregistered and false if it could not.</CallbackResult>
	 * <exceptions>
	 * <exception name="FenmeVanException">A exception to notify that a problem has been detected during the execution.</exception>
	 * </exceptions>
	 * </method>
	 ********************************************************************************/
	public void unregisterClient( eu.fenmevan.system.communication.bus.CallbackMessage cb) {
		// Delegates with a default failure callback.
		unregisterClient(cb,(eu.fenmevan.system.communication.bus.CallbackMessage)null);
	}

	public void unregisterClient() {
		// No callbacks supplied.
		unregisterClient((CallbackMessage) null, (CallbackMessage) null);
	}
			
	/**
	 * IServiceCallback variant of unregisterClient. It has no parameters.
	 */
	public void unregisterClient( IServiceCallback callback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		// Remote method name used for dispatch.
		sm.method = "unregisterClient"; // non overloaded function
		
		// Throws an IllegalStateException without a context.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback =  new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName(); 
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The id is set before it is shared.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback =  new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName(); 
		exceptionCallback.method =  "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Shared id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Registered before queueing.
        context.callbacks.put(successCallback.getCallId(),  callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		
		// A tracker exception propagates.
		sm.setTracker(context.getTracker());  /////// Tracker control
		
		sm.canBeRedirected = (directedMessages ? false : true);
		context.incReplyCount();

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(0);
		
		// Message have been prepared
		
		if (context == null){
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Sink errors are logged only.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}
	/**
	 * CallbackMessage variant of unregisterClient. Supplied callbacks are mutated.
	 */
	public void unregisterClient(eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {		
		// Creates a service message
		ServiceMessage sm = new ServiceMessage();
		
		/*****************;
		 * Message header *;
		 * **************/
		// Service and method name;
		sm.service = SDaemon.servicename;
		sm.method = "unregisterClient"; // non overloaded function
		
				
		// Skipped for a null context.
		if (context != null) {
			if (callback==null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName(); 
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			
			callback.ticket = context.contextID;
			// A fresh call id.
			callback.setUniqueCallId();
			
			// The default failure callback copies the success target.
			if (exceptionCallback==null) {
				exceptionCallback =  new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service; 
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// Shared id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = (directedMessages ? false : true);
			context.incReplyCount();
			try { 
				// Tracker failure is logged.
				sm.setTracker(context.getTracker());  /////// Tracker control
			} catch(Exception t) {
				logger.warn("No tracker could be set invoking: "+sm.service +" "+sm.method);
			}
		}

		/******************;
		 * Message Content *;
		 * ***************/ 
		sm.setDataDim(0);
		
		// Message have been prepared
		
		if (context == null){
			// Direct, uncorrelated send.
			logger.warn("Context is null in access point! "+sm);
			
			// DIRECT   CALL
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage  wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Errors are logged only.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
			
		}
	}	
		
}
