package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import org.apache.log4j.Logger;

/**
 * This class implements the access point for the application for Metadata Event Proxy server (SMDEventProxy). 
 */
public class SMDEventProxy {
	/** Creates the access point for the remote service. Calls made with a <code>null</code> context are sent
	 * directly over the network; calls with an IServiceCallback need a context.
	 * The destination defaults to the local site address and can be changed with setRemoteaddress.
	 */
	public SMDEventProxy(Context ctx) {
		// A null context is accepted and only logged. The CallbackMessage overloads then send
		// straight over the network with no callbacks or reply counting. The IServiceCallback
		// overloads throw an IllegalStateException.
		if (ctx == null) logger.warn("It's a bad practice to construct S stubs with a null context");
		// Fixed for the life of the stub. Every call decides between queuing and direct send by
		// whether this is null.
		context = ctx;
		// default destination
		this._accesspoint_remoteaddress = Site.address;
	}

	// sets the destination; a non-null address makes the messages directed (not redirectable)
	public void setRemoteaddress(CommunicationAddress address) {
		// A null address is stored as is and makes directedMessages false. Later sends then go to
		// a null destination.
		this._accesspoint_remoteaddress = address;
		// Choosing an explicit destination pins messages to it. Calling setDirectedMessages after
		// this line overrides the choice.
		directedMessages = (address != null);
	}
	
	/**
	 * Only affects calls made after this point, because canBeRedirected is copied into each
	 * message as it is built.
	 */
	public void setDirectedMessages(boolean newValue) {
		directedMessages = newValue;
	}
	
	public boolean getDirectedMessages() {
		return directedMessages;
	}
	
	/**
	 * This method invokes the SMDEventProxy methode shareGPS on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 */
	public void shareGPS(java.lang.String __uuid, java.security.cert.X509Certificate __userCtx) {
		this.shareGPS(__uuid, __userCtx, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * This method invokes the SMDEventProxy methode shareGPS on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback to be executed in result message, if <code>null</code> is 
	 * passed, a default success callback is used.
	 */
	public void shareGPS(java.lang.String __uuid, java.security.cert.X509Certificate __userCtx, CallbackMessage callback) {
		this.shareGPS(__uuid, __userCtx, callback, (CallbackMessage)null);
	}
	
	/**
	 * This method invokes the SMDEventProxy methode shareGPS on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback notified with the result or the failure of the call; a context is required.
	 */
	public void shareGPS(java.lang.String __uuid, java.security.cert.X509Certificate __userCtx, IServiceCallback callback) {
                // The IServiceCallback overload requires a context. Without one it prints a
                // message and throws an IllegalStateException, so the null-context branch below is
                // never reached here.
                ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "shareGPS";
				// create a callback and send back the callbacks!
		    	if (context == null) {
			    	System.out.println("You can not call remote method, with callback with no context");
			    	throw new IllegalStateException("You can not call remote method, with callback with no context");
			    }
		    	CallbackMessage cb = new CallbackMessage();
		    	cb.address = context.getCbAddress();
		    	cb.service = context.getServiceName();
		    	cb.method= "serviceDefaultSuccessCallback";
		    	cb.param = "Object";
		    	cb.ticket = context.contextID;
		    	// Must run before cbFail copies callId and before the callbacks map is keyed.
		    	// Otherwise the failure reply and the registered IServiceCallback would not match
		    	// this call.
		    	cb.setUniqueCallId();
		    	// useCallbackClass routes the reply to the IServiceCallback stored in
		    	// context.callbacks rather than to a named method. The method name only marks the
		    	// default handler.
		    	cb.useCallbackClass = true;
			CallbackMessage cbFail = new CallbackMessage();
		    	cbFail.address = context.getCbAddress();
		    	cbFail.service = context.getServiceName();
		    	cbFail.method= "serviceDefaultFailureCallback";
		    	cbFail.param = "Exception";
		    	cbFail.ticket = context.contextID;
		    	// Success and failure callbacks share one callId so that either reply resolves the
		    	// same pending entry in context.callbacks.
		    	cbFail.callId = cb.callId;
		    	cbFail.useCallbackClass = true;
		    	// add the IServiceCallback to the context!
		    	context.callbacks.put(cb.getCallId(), callback);
		    	sm.cb = cb;
		    	sm.exceptionCallback = cbFail;
 		// tracker
			sm.setTracker(context.getTracker());
			// Copied now, so a later setDirectedMessages call does not change this message.
			sm.canBeRedirected = !directedMessages;

			// increment the expected response from the stack
			context.incReplyCount();
		// The dimension must equal the number of setParam calls, with indexes 0..n-1 in the order
		// the remote method declares its parameters.
		sm.setDataDim(2);
		// set parameter no. 0 
		sm.setParam(__uuid, 0);
		// set parameter no. 1 
		sm.setParam(__userCtx, 1);
		// without a context the message is sent directly over the network
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message and post to sink
			ServiceMessage wrap = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// An enqueue failure is only logged. The caller gets no exception, and no callback
			// fires for it.
			try {
				// post the wrapped message to the queue
				context.enqueueToSink(wrap);
			} catch (Exception e1) {
				logger.error("Error enqueuing the message.", e1);
logger.warn("This error is not handled yet! " + sm);
			} 
		}

	}

	/**
	 * This method invokes the SMDEventProxy methode shareGPS on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback to be executed in result message, if <code>null</code> is 
	 * passed, a default success callback is used.
	 * @param coserviceFailedCallback : this is the callback to be executed in case of exception; if <code>null</code>,
	 * a default failure callback is used.
	 */
	public void shareGPS(java.lang.String __uuid, java.security.cert.X509Certificate __userCtx, CallbackMessage callback, CallbackMessage coserviceFailedCallback) {
                // Unlike the IServiceCallback overload, a null context is allowed here. The
                // message is then sent without callbacks, tracker or reply counting.
                ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "shareGPS";
			// Callbacks, redirect flag, reply count and tracker are all set only with a context.
			// Without one the message carries none of them.
			if (context != null) {
				// A null callback becomes a default success callback addressed back to this
				// context's service.
				if (callback == null) {
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method= "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				// A caller-supplied CallbackMessage is changed in place. Its ticket and callId are
				// overwritten, so reusing one object for two calls leaves it holding the second
				// call's id.
				callback.ticket = context.contextID;
				// This must come before the failure callback copies callId. Otherwise the two
				// replies would carry different ids.
				callback.setUniqueCallId();
				
				if (coserviceFailedCallback == null) {
					coserviceFailedCallback = new CallbackMessage();
					// The default failure callback takes its address and service from the success
					// callback, which may be the caller's. Failures therefore go wherever
					// successes go.
					coserviceFailedCallback.address = callback.address;
					coserviceFailedCallback.service = callback.service;
					coserviceFailedCallback.method= "serviceDefaultFailureCallback";
					coserviceFailedCallback.param = "Exception";
				}
				coserviceFailedCallback.ticket = context.contextID;
				// Shared callId ties the failure reply to the same call as the success reply.
				coserviceFailedCallback.callId = callback.callId;									
				sm.cb = callback;
				sm.exceptionCallback = coserviceFailedCallback ;
				sm.canBeRedirected = !directedMessages;
					// increment the expected response from the stack in that context
				context.incReplyCount();
			// A tracker failure is only logged and the call still goes out. In the
			// IServiceCallback overload the same call is not guarded.
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception killex) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			}						
		// Two parameters: index 0 is __uuid and index 1 is __userCtx. The order must match the
		// remote shareGPS.
		sm.setDataDim(2);
		// set parameter no. 0 
		sm.setParam(__uuid, 0);
		// set parameter no. 1 
		sm.setParam(__userCtx, 1);

		// without a context the message is sent directly over the network
		if (context == null) {
			// The direct path sends the bare message without wrapping and bypasses the context
			// queue.
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message and post to sink
			ServiceMessage wrap = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// As above, an enqueue failure is logged only, after the reply count was already
			// incremented.
			try {
				// post the wrapped message to the queue
				context.enqueueToSink(wrap);
			} catch (Exception e1) {
				logger.error("Error enqueuing the message.", e1);
logger.warn("This error is not handled yet! " + sm);
			} 
		}

	}

	/**
	 * This method invokes the SMDEventProxy methode unshareGPS on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 */
	public void unshareGPS(java.lang.String __uuid, java.security.cert.X509Certificate __userCtx) {
		this.unshareGPS(__uuid, __userCtx, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * This method invokes the SMDEventProxy methode unshareGPS on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback to be executed in result message, if <code>null</code> is 
	 * passed, a default success callback is used.
	 */
	public void unshareGPS(java.lang.String __uuid, java.security.cert.X509Certificate __userCtx, CallbackMessage callback) {
		this.unshareGPS(__uuid, __userCtx, callback, (CallbackMessage)null);
	}
	
	/**
	 * This method invokes the SMDEventProxy methode unshareGPS on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback notified with the result or the failure of the call; a context is required.
	 */
	public void unshareGPS(java.lang.String __uuid, java.security.cert.X509Certificate __userCtx, IServiceCallback callback) {
                // Same flow as the IServiceCallback shareGPS overload: a null context throws an
                // IllegalStateException.
                ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unshareGPS";
				// create a callback and send back the callbacks!
		    	if (context == null) {
			    	System.out.println("You can not call remote method, with callback with no context");
			    	throw new IllegalStateException("You can not call remote method, with callback with no context");
			    }
		    	CallbackMessage cb = new CallbackMessage();
		    	cb.address = context.getCbAddress();
		    	cb.service = context.getServiceName();
		    	cb.method= "serviceDefaultSuccessCallback";
		    	cb.param = "Object";
		    	cb.ticket = context.contextID;
		    	// The id is set first because cbFail and the callbacks map both reuse it below.
		    	cb.setUniqueCallId();
		    	cb.useCallbackClass = true;
			CallbackMessage cbFail = new CallbackMessage();
		    	cbFail.address = context.getCbAddress();
		    	cbFail.service = context.getServiceName();
		    	cbFail.method= "serviceDefaultFailureCallback";
		    	cbFail.param = "Exception";
		    	cbFail.ticket = context.contextID;
		    	// A shared callId lets either reply find the registered IServiceCallback.
		    	cbFail.callId = cb.callId;
		    	cbFail.useCallbackClass = true;
		    	// add the IServiceCallback to the context!
		    	context.callbacks.put(cb.getCallId(), callback);
		    	sm.cb = cb;
		    	sm.exceptionCallback = cbFail;
 		// tracker
			sm.setTracker(context.getTracker());
			// Copied into this message only, so later flag changes do not affect it.
			sm.canBeRedirected = !directedMessages;

			// increment the expected response from the stack
			context.incReplyCount();
		// Parameter order uuid then userCtx must match the remote unshareGPS.
		sm.setDataDim(2);
		// set parameter no. 0 
		sm.setParam(__uuid, 0);
		// set parameter no. 1 
		sm.setParam(__userCtx, 1);
		// without a context the message is sent directly over the network
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message and post to sink
			ServiceMessage wrap = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Enqueue failure is logged only; the caller is not told.
			try {
				// post the wrapped message to the queue
				context.enqueueToSink(wrap);
			} catch (Exception e1) {
				logger.error("Error enqueuing the message.", e1);
logger.warn("This error is not handled yet! " + sm);
			} 
		}

	}

	/**
	 * This method invokes the SMDEventProxy methode unshareGPS on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback to be executed in result message, if <code>null</code> is 
	 * passed, a default success callback is used.
	 * @param coserviceFailedCallback : this is the callback to be executed in case of exception; if <code>null</code>,
	 * a default failure callback is used.
	 */
	public void unshareGPS(java.lang.String __uuid, java.security.cert.X509Certificate __userCtx, CallbackMessage callback, CallbackMessage coserviceFailedCallback) {
                // With a null context the message goes out without callbacks or reply counting.
                ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unshareGPS";
			if (context != null) {
				if (callback == null) {
					// A default success callback is created only when none is passed.
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method= "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				// Overwrites ticket and callId on a caller-supplied object, so one CallbackMessage
				// should not serve two calls.
				callback.ticket = context.contextID;
				// Must come before line 318 copies the id.
				callback.setUniqueCallId();
				
				if (coserviceFailedCallback == null) {
					coserviceFailedCallback = new CallbackMessage();
					// The default failure target mirrors the success target.
					coserviceFailedCallback.address = callback.address;
					coserviceFailedCallback.service = callback.service;
					coserviceFailedCallback.method= "serviceDefaultFailureCallback";
					coserviceFailedCallback.param = "Exception";
				}
				coserviceFailedCallback.ticket = context.contextID;
				// Both replies carry one callId.
				coserviceFailedCallback.callId = callback.callId;									
				sm.cb = callback;
				sm.exceptionCallback = coserviceFailedCallback ;
				sm.canBeRedirected = !directedMessages;
					// increment the expected response from the stack in that context
				context.incReplyCount();
			// A missing tracker is logged and does not stop the call.
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception killex) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			}						
		// Two parameters in order uuid, userCtx.
		sm.setDataDim(2);
		// set parameter no. 0 
		sm.setParam(__uuid, 0);
		// set parameter no. 1 
		sm.setParam(__userCtx, 1);

		// without a context the message is sent directly over the network
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			// Unwrapped direct send, used only without a context.
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message and post to sink
			ServiceMessage wrap = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Enqueue failure is logged only.
			try {
				// post the wrapped message to the queue
				context.enqueueToSink(wrap);
			} catch (Exception e1) {
				logger.error("Error enqueuing the message.", e1);
logger.warn("This error is not handled yet! " + sm);
			} 
		}

	}

	/**
	 * This method invokes the SMDEventProxy methode updateGPSPosition on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __position : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 */
	public void updateGPSPosition(java.lang.String __uuid, java.lang.String __position, java.security.cert.X509Certificate __userCtx) {
		this.updateGPSPosition(__uuid, __position, __userCtx, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * This method invokes the SMDEventProxy methode updateGPSPosition on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __position : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback to be executed in result message, if <code>null</code> is 
	 * passed, a default success callback is used.
	 */
	public void updateGPSPosition(java.lang.String __uuid, java.lang.String __position, java.security.cert.X509Certificate __userCtx, CallbackMessage callback) {
		this.updateGPSPosition(__uuid, __position, __userCtx, callback, (CallbackMessage)null);
	}
	
	/**
	 * This method invokes the SMDEventProxy methode updateGPSPosition on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __position : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback notified with the result or the failure of the call; a context is required.
	 */
	public void updateGPSPosition(java.lang.String __uuid, java.lang.String __position, java.security.cert.X509Certificate __userCtx, IServiceCallback callback) {
                // A null context throws an IllegalStateException here, since the IServiceCallback
                // needs context.callbacks.
                ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "updateGPSPosition";
				// create a callback and send back the callbacks!
		    	if (context == null) {
			    	System.out.println("You can not call remote method, with callback with no context");
			    	throw new IllegalStateException("You can not call remote method, with callback with no context");
			    }
		    	CallbackMessage cb = new CallbackMessage();
		    	cb.address = context.getCbAddress();
		    	cb.service = context.getServiceName();
		    	cb.method= "serviceDefaultSuccessCallback";
		    	cb.param = "Object";
		    	cb.ticket = context.contextID;
		    	// The id is generated before it is copied to cbFail and used as the map key.
		    	cb.setUniqueCallId();
		    	cb.useCallbackClass = true;
			CallbackMessage cbFail = new CallbackMessage();
		    	cbFail.address = context.getCbAddress();
		    	cbFail.service = context.getServiceName();
		    	cbFail.method= "serviceDefaultFailureCallback";
		    	cbFail.param = "Exception";
		    	cbFail.ticket = context.contextID;
		    	// Shared callId joins the success and failure replies to one pending call.
		    	cbFail.callId = cb.callId;
		    	cbFail.useCallbackClass = true;
		    	// add the IServiceCallback to the context!
		    	context.callbacks.put(cb.getCallId(), callback);
		    	sm.cb = cb;
		    	sm.exceptionCallback = cbFail;
 		// tracker
			sm.setTracker(context.getTracker());
			sm.canBeRedirected = !directedMessages;

			// increment the expected response from the stack
			context.incReplyCount();
		// Three parameters: 0 is __uuid, 1 is __position, 2 is __userCtx. Dimension and indexes
		// must change together.
		sm.setDataDim(3);
		// set parameter no. 0 
		sm.setParam(__uuid, 0);
		// set parameter no. 1 
		sm.setParam(__position, 1);
		// set parameter no. 2 
		sm.setParam(__userCtx, 2);
		// without a context the message is sent directly over the network
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message and post to sink
			ServiceMessage wrap = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Enqueue failure is logged only.
			try {
				// post the wrapped message to the queue
				context.enqueueToSink(wrap);
			} catch (Exception e1) {
				logger.error("Error enqueuing the message.", e1);
logger.warn("This error is not handled yet! " + sm);
			} 
		}

	}

	/**
	 * This method invokes the SMDEventProxy methode updateGPSPosition on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __position : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback to be executed in result message, if <code>null</code> is 
	 * passed, a default success callback is used.
	 * @param coserviceFailedCallback : this is the callback to be executed in case of exception; if <code>null</code>,
	 * a default failure callback is used.
	 */
	public void updateGPSPosition(java.lang.String __uuid, java.lang.String __position, java.security.cert.X509Certificate __userCtx, CallbackMessage callback, CallbackMessage coserviceFailedCallback) {
                // A null context skips callbacks, tracker and reply counting, and sends directly.
                ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "updateGPSPosition";
			if (context != null) {
				if (callback == null) {
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method= "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				// A caller-supplied callback is mutated here.
				callback.ticket = context.contextID;
				// Must precede copying callId to the failure callback.
				callback.setUniqueCallId();
				
				if (coserviceFailedCallback == null) {
					coserviceFailedCallback = new CallbackMessage();
					// The default failure target follows the success callback's address and
					// service.
					coserviceFailedCallback.address = callback.address;
					coserviceFailedCallback.service = callback.service;
					coserviceFailedCallback.method= "serviceDefaultFailureCallback";
					coserviceFailedCallback.param = "Exception";
				}
				coserviceFailedCallback.ticket = context.contextID;
				// Same callId on both callbacks.
				coserviceFailedCallback.callId = callback.callId;									
				sm.cb = callback;
				sm.exceptionCallback = coserviceFailedCallback ;
				sm.canBeRedirected = !directedMessages;
					// increment the expected response from the stack in that context
				context.incReplyCount();
			// Tracker errors are logged and the call proceeds.
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception killex) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			}						
		// Three parameters in order uuid, position, userCtx.
		sm.setDataDim(3);
		// set parameter no. 0 
		sm.setParam(__uuid, 0);
		// set parameter no. 1 
		sm.setParam(__position, 1);
		// set parameter no. 2 
		sm.setParam(__userCtx, 2);

		// without a context the message is sent directly over the network
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message and post to sink
			ServiceMessage wrap = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Enqueue failure is logged only.
			try {
				// post the wrapped message to the queue
				context.enqueueToSink(wrap);
			} catch (Exception e1) {
				logger.error("Error enqueuing the message.", e1);
logger.warn("This error is not handled yet! " + sm);
			} 
		}

	}

	/**
	 * This method invokes the SMDEventProxy methode getSubscribers on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 */
	public void getSubscribers(java.lang.String __uuid, java.security.cert.X509Certificate __userCtx) {
		this.getSubscribers(__uuid, __userCtx, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * This method invokes the SMDEventProxy methode getSubscribers on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback to be executed in result message, if <code>null</code> is 
	 * passed, a default success callback is used.
	 */
	public void getSubscribers(java.lang.String __uuid, java.security.cert.X509Certificate __userCtx, CallbackMessage callback) {
		this.getSubscribers(__uuid, __userCtx, callback, (CallbackMessage)null);
	}
	
	/**
	 * This method invokes the SMDEventProxy methode getSubscribers on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback notified with the result or the failure of the call; a context is required.
	 */
	public void getSubscribers(java.lang.String __uuid, java.security.cert.X509Certificate __userCtx, IServiceCallback callback) {
                // A null context throws an IllegalStateException.
                ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getSubscribers";
				// create a callback and send back the callbacks!
		    	if (context == null) {
			    	System.out.println("You can not call remote method, with callback with no context");
			    	throw new IllegalStateException("You can not call remote method, with callback with no context");
			    }
		    	CallbackMessage cb = new CallbackMessage();
		    	cb.address = context.getCbAddress();
		    	cb.service = context.getServiceName();
		    	cb.method= "serviceDefaultSuccessCallback";
		    	cb.param = "Object";
		    	cb.ticket = context.contextID;
		    	// The id must exist before cbFail and the callbacks map use it.
		    	cb.setUniqueCallId();
		    	cb.useCallbackClass = true;
			CallbackMessage cbFail = new CallbackMessage();
		    	cbFail.address = context.getCbAddress();
		    	cbFail.service = context.getServiceName();
		    	cbFail.method= "serviceDefaultFailureCallback";
		    	cbFail.param = "Exception";
		    	cbFail.ticket = context.contextID;
		    	// Shared callId for both replies.
		    	cbFail.callId = cb.callId;
		    	cbFail.useCallbackClass = true;
		    	// add the IServiceCallback to the context!
		    	context.callbacks.put(cb.getCallId(), callback);
		    	sm.cb = cb;
		    	sm.exceptionCallback = cbFail;
 		// tracker
			sm.setTracker(context.getTracker());
			sm.canBeRedirected = !directedMessages;

			// increment the expected response from the stack
			context.incReplyCount();
		// Two parameters: uuid, userCtx.
		sm.setDataDim(2);
		// set parameter no. 0 
		sm.setParam(__uuid, 0);
		// set parameter no. 1 
		sm.setParam(__userCtx, 1);
		// without a context the message is sent directly over the network
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message and post to sink
			ServiceMessage wrap = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Enqueue failure is logged only.
			try {
				// post the wrapped message to the queue
				context.enqueueToSink(wrap);
			} catch (Exception e1) {
				logger.error("Error enqueuing the message.", e1);
logger.warn("This error is not handled yet! " + sm);
			} 
		}

	}

	/**
	 * This method invokes the SMDEventProxy methode getSubscribers on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback to be executed in result message, if <code>null</code> is 
	 * passed, a default success callback is used.
	 * @param coserviceFailedCallback : this is the callback to be executed in case of exception; if <code>null</code>,
	 * a default failure callback is used.
	 */
	public void getSubscribers(java.lang.String __uuid, java.security.cert.X509Certificate __userCtx, CallbackMessage callback, CallbackMessage coserviceFailedCallback) {
                // Null context means a direct send without callbacks.
                ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getSubscribers";
			if (context != null) {
				if (callback == null) {
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method= "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				// Overwrites ticket and callId on a caller-supplied callback.
				callback.ticket = context.contextID;
				// Runs before line 638 copies the id.
				callback.setUniqueCallId();
				
				if (coserviceFailedCallback == null) {
					coserviceFailedCallback = new CallbackMessage();
					coserviceFailedCallback.address = callback.address;
					coserviceFailedCallback.service = callback.service;
					coserviceFailedCallback.method= "serviceDefaultFailureCallback";
					coserviceFailedCallback.param = "Exception";
				}
				coserviceFailedCallback.ticket = context.contextID;
				// Failure reply shares the success callId.
				coserviceFailedCallback.callId = callback.callId;									
				sm.cb = callback;
				sm.exceptionCallback = coserviceFailedCallback ;
				sm.canBeRedirected = !directedMessages;
					// increment the expected response from the stack in that context
				context.incReplyCount();
			// A tracker failure is only logged.
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception killex) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			}						
		// Two parameters: uuid, userCtx.
		sm.setDataDim(2);
		// set parameter no. 0 
		sm.setParam(__uuid, 0);
		// set parameter no. 1 
		sm.setParam(__userCtx, 1);

		// without a context the message is sent directly over the network
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message and post to sink
			ServiceMessage wrap = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Enqueue failure is logged only.
			try {
				// post the wrapped message to the queue
				context.enqueueToSink(wrap);
			} catch (Exception e1) {
				logger.error("Error enqueuing the message.", e1);
logger.warn("This error is not handled yet! " + sm);
			} 
		}

	}

	/**
	 * This method invokes the SMDEventProxy methode subscribeToGPS on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __jobId : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 */
	public void subscribeToGPS(java.lang.String __uuid, java.lang.String __jobId, java.security.cert.X509Certificate __userCtx) {
		this.subscribeToGPS(__uuid, __jobId, __userCtx, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * This method invokes the SMDEventProxy methode subscribeToGPS on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __jobId : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback to be executed in result message, if <code>null</code> is 
	 * passed, a default success callback is used.
	 */
	public void subscribeToGPS(java.lang.String __uuid, java.lang.String __jobId, java.security.cert.X509Certificate __userCtx, CallbackMessage callback) {
		this.subscribeToGPS(__uuid, __jobId, __userCtx, callback, (CallbackMessage)null);
	}
	
	/**
	 * This method invokes the SMDEventProxy methode subscribeToGPS on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __jobId : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback notified with the result or the failure of the call; a context is required.
	 */
	public void subscribeToGPS(java.lang.String __uuid, java.lang.String __jobId, java.security.cert.X509Certificate __userCtx, IServiceCallback callback) {
                // A null context throws an IllegalStateException.
                ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "subscribeToGPS";
				// create a callback and send back the callbacks!
		    	if (context == null) {
			    	System.out.println("You can not call remote method, with callback with no context");
			    	throw new IllegalStateException("You can not call remote method, with callback with no context");
			    }
		    	CallbackMessage cb = new CallbackMessage();
		    	cb.address = context.getCbAddress();
		    	cb.service = context.getServiceName();
		    	cb.method= "serviceDefaultSuccessCallback";
		    	cb.param = "Object";
		    	cb.ticket = context.contextID;
		    	// The id is generated before it is shared and used as the map key.
		    	cb.setUniqueCallId();
		    	cb.useCallbackClass = true;
			CallbackMessage cbFail = new CallbackMessage();
		    	cbFail.address = context.getCbAddress();
		    	cbFail.service = context.getServiceName();
		    	cbFail.method= "serviceDefaultFailureCallback";
		    	cbFail.param = "Exception";
		    	cbFail.ticket = context.contextID;
		    	// One callId for success and failure.
		    	cbFail.callId = cb.callId;
		    	cbFail.useCallbackClass = true;
		    	// add the IServiceCallback to the context!
		    	context.callbacks.put(cb.getCallId(), callback);
		    	sm.cb = cb;
		    	sm.exceptionCallback = cbFail;
 		// tracker
			sm.setTracker(context.getTracker());
			sm.canBeRedirected = !directedMessages;

			// increment the expected response from the stack
			context.incReplyCount();
		// Three parameters: 0 is __uuid, 1 is __jobId, 2 is __userCtx.
		sm.setDataDim(3);
		// set parameter no. 0 
		sm.setParam(__uuid, 0);
		// set parameter no. 1 
		sm.setParam(__jobId, 1);
		// set parameter no. 2 
		sm.setParam(__userCtx, 2);
		// without a context the message is sent directly over the network
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message and post to sink
			ServiceMessage wrap = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Enqueue failure is logged only.
			try {
				// post the wrapped message to the queue
				context.enqueueToSink(wrap);
			} catch (Exception e1) {
				logger.error("Error enqueuing the message.", e1);
logger.warn("This error is not handled yet! " + sm);
			} 
		}

	}

	/**
	 * This method invokes the SMDEventProxy methode subscribeToGPS on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __jobId : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback to be executed in result message, if <code>null</code> is 
	 * passed, a default success callback is used.
	 * @param coserviceFailedCallback : this is the callback to be executed in case of exception; if <code>null</code>,
	 * a default failure callback is used.
	 */
	public void subscribeToGPS(java.lang.String __uuid, java.lang.String __jobId, java.security.cert.X509Certificate __userCtx, CallbackMessage callback, CallbackMessage coserviceFailedCallback) {
                // Null context means a direct send without callbacks.
                ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "subscribeToGPS";
			if (context != null) {
				if (callback == null) {
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method= "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				// A caller-supplied callback is mutated.
				callback.ticket = context.contextID;
				// Must precede line 800.
				callback.setUniqueCallId();
				
				if (coserviceFailedCallback == null) {
					coserviceFailedCallback = new CallbackMessage();
					coserviceFailedCallback.address = callback.address;
					coserviceFailedCallback.service = callback.service;
					coserviceFailedCallback.method= "serviceDefaultFailureCallback";
					coserviceFailedCallback.param = "Exception";
				}
				coserviceFailedCallback.ticket = context.contextID;
				// Shared callId.
				coserviceFailedCallback.callId = callback.callId;									
				sm.cb = callback;
				sm.exceptionCallback = coserviceFailedCallback ;
				sm.canBeRedirected = !directedMessages;
					// increment the expected response from the stack in that context
				context.incReplyCount();
			// A tracker failure is logged only.
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception killex) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			}						
		// Three parameters: uuid, jobId, userCtx.
		sm.setDataDim(3);
		// set parameter no. 0 
		sm.setParam(__uuid, 0);
		// set parameter no. 1 
		sm.setParam(__jobId, 1);
		// set parameter no. 2 
		sm.setParam(__userCtx, 2);

		// without a context the message is sent directly over the network
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message and post to sink
			ServiceMessage wrap = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Enqueue failure is logged only.
			try {
				// post the wrapped message to the queue
				context.enqueueToSink(wrap);
			} catch (Exception e1) {
				logger.error("Error enqueuing the message.", e1);
logger.warn("This error is not handled yet! " + sm);
			} 
		}

	}

	/**
	 * This method invokes the SMDEventProxy methode unsubscribeToGPS on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __jobId : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 */
	public void unsubscribeToGPS(java.lang.String __uuid, java.lang.String __jobId, java.security.cert.X509Certificate __userCtx) {
		this.unsubscribeToGPS(__uuid, __jobId, __userCtx, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * This method invokes the SMDEventProxy methode unsubscribeToGPS on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __jobId : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback to be executed in result message, if <code>null</code> is 
	 * passed, a default success callback is used.
	 */
	public void unsubscribeToGPS(java.lang.String __uuid, java.lang.String __jobId, java.security.cert.X509Certificate __userCtx, CallbackMessage callback) {
		this.unsubscribeToGPS(__uuid, __jobId, __userCtx, callback, (CallbackMessage)null);
	}
	
	/**
	 * This method invokes the SMDEventProxy methode unsubscribeToGPS on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __jobId : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback notified with the result or the failure of the call; a context is required.
	 */
	public void unsubscribeToGPS(java.lang.String __uuid, java.lang.String __jobId, java.security.cert.X509Certificate __userCtx, IServiceCallback callback) {
                // A null context throws an IllegalStateException.
                ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unsubscribeToGPS";
				// create a callback and send back the callbacks!
		    	if (context == null) {
			    	System.out.println("You can not call remote method, with callback with no context");
			    	throw new IllegalStateException("You can not call remote method, with callback with no context");
			    }
		    	CallbackMessage cb = new CallbackMessage();
		    	cb.address = context.getCbAddress();
		    	cb.service = context.getServiceName();
		    	cb.method= "serviceDefaultSuccessCallback";
		    	cb.param = "Object";
		    	cb.ticket = context.contextID;
		    	// The id is generated before it is copied and used as the map key.
		    	cb.setUniqueCallId();
		    	cb.useCallbackClass = true;
			CallbackMessage cbFail = new CallbackMessage();
		    	cbFail.address = context.getCbAddress();
		    	cbFail.service = context.getServiceName();
		    	cbFail.method= "serviceDefaultFailureCallback";
		    	cbFail.param = "Exception";
		    	cbFail.ticket = context.contextID;
		    	// One callId for both replies.
		    	cbFail.callId = cb.callId;
		    	cbFail.useCallbackClass = true;
		    	// add the IServiceCallback to the context!
		    	context.callbacks.put(cb.getCallId(), callback);
		    	sm.cb = cb;
		    	sm.exceptionCallback = cbFail;
 		// tracker
			sm.setTracker(context.getTracker());
			sm.canBeRedirected = !directedMessages;

			// increment the expected response from the stack
			context.incReplyCount();
		// Three parameters: uuid, jobId, userCtx.
		sm.setDataDim(3);
		// set parameter no. 0 
		sm.setParam(__uuid, 0);
		// set parameter no. 1 
		sm.setParam(__jobId, 1);
		// set parameter no. 2 
		sm.setParam(__userCtx, 2);
		// without a context the message is sent directly over the network
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message and post to sink
			ServiceMessage wrap = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Enqueue failure is logged only.
			try {
				// post the wrapped message to the queue
				context.enqueueToSink(wrap);
			} catch (Exception e1) {
				logger.error("Error enqueuing the message.", e1);
logger.warn("This error is not handled yet! " + sm);
			} 
		}

	}

	/**
	 * This method invokes the SMDEventProxy methode unsubscribeToGPS on remote server. All the remote calls do not return
	 * parameter. The request is queued upon calling this method and response/error/timeout is posted via callbacks. 
	 * @param __uuid : java.lang.String
	 * @param __jobId : java.lang.String
	 * @param __userCtx : java.security.cert.X509Certificate
	 * @param callback : this is the callback to be executed in result message, if <code>null</code> is 
	 * passed, a default success callback is used.
	 * @param coserviceFailedCallback : this is the callback to be executed in case of exception; if <code>null</code>,
	 * a default failure callback is used.
	 */
	public void unsubscribeToGPS(java.lang.String __uuid, java.lang.String __jobId, java.security.cert.X509Certificate __userCtx, CallbackMessage callback, CallbackMessage coserviceFailedCallback) {
                // Null context means a direct send without callbacks.
                ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unsubscribeToGPS";
			if (context != null) {
				if (callback == null) {
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method= "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				// A caller-supplied callback is mutated.
				callback.ticket = context.contextID;
				// Must precede line 964.
				callback.setUniqueCallId();
				
				if (coserviceFailedCallback == null) {
					coserviceFailedCallback = new CallbackMessage();
					coserviceFailedCallback.address = callback.address;
					coserviceFailedCallback.service = callback.service;
					coserviceFailedCallback.method= "serviceDefaultFailureCallback";
					coserviceFailedCallback.param = "Exception";
				}
				coserviceFailedCallback.ticket = context.contextID;
				// Shared callId.
				coserviceFailedCallback.callId = callback.callId;									
				sm.cb = callback;
				sm.exceptionCallback = coserviceFailedCallback ;
				sm.canBeRedirected = !directedMessages;
					// increment the expected response from the stack in that context
				context.incReplyCount();
			// A tracker failure is logged only.
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception killex) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			}						
		// Three parameters: uuid, jobId, userCtx.
		sm.setDataDim(3);
		// set parameter no. 0 
		sm.setParam(__uuid, 0);
		// set parameter no. 1 
		sm.setParam(__jobId, 1);
		// set parameter no. 2 
		sm.setParam(__userCtx, 2);

		// without a context the message is sent directly over the network
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message and post to sink
			ServiceMessage wrap = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Enqueue failure is logged only.
			try {
				// post the wrapped message to the queue
				context.enqueueToSink(wrap);
			} catch (Exception e1) {
				logger.error("Error enqueuing the message.", e1);
logger.warn("This error is not handled yet! " + sm);
			} 
		}

	}

	/**
	 * Destination for every call; the constructor sets it to Site.address, and setRemoteaddress
	 * replaces it. It is read at send time, so a change affects later calls only.
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;
    	/**
    	 * Target service name written into every ServiceMessage. It is public, static and not
    	 * final, so a change applies to all instances.
    	 */
    	public static String servicename = "eu.fenmevan.xosd.mdeventproxy.MDEventProxy";
	private final Context context;
	/**
	 * False lets the bus redirect messages (canBeRedirected = !directedMessages). setRemoteaddress
	 * sets it, and setDirectedMessages can override it afterwards, so the last of the two calls
	 * wins.
	 */
	private boolean directedMessages = false;
	static final Logger logger = Logger.getLogger(SMDEventProxy.class);
}
