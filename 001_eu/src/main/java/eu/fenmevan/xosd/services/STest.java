package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.ICallback;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/* The ServiceLayer for the service Test.
 * It contains all functions from the interface, the user is expected to use.
 */



public class STest{
	/**
	 * Name of the remote service every request goes to; it is written into the service field of
	 * each ServiceMessage built here. It is public, static and not final, so changing it changes
	 * the target of every STest instance at once. testCallbackClassSecondary also uses it as the
	 * service its replies come back to.
	 */
	public static String servicename = "eu.fenmevan.service.test.Test";
	
	
	/**
	 * log4j category
	 */
	static final Logger logger = Logger.getLogger(STest.class);
	/**
	 * Context the calls are made from. Every call that registers a callback needs it, and the
	 * callback paths throw an IllegalStateException when it is null. Without a callback, a null
	 * context makes the request go out through Site.netSend unwrapped instead of through the
	 * context's sink.
	 */
	private Context context = null;
	/**
	 * Target site of every request. It is handed as is to Site.wrapNetworkMessage or Site.netSend,
	 * so a null value is passed on unchanged.
	 */
	private CommunicationAddress accessPointRemoteAddress = null;
	/**
	 * When true, requests that carry a CallbackMessage are marked as not redirectable, so they
	 * must run on accessPointRemoteAddress itself. Only the CallbackMessage variants read this
	 * flag; the IServiceCallback variants never set canBeRedirected.
	 */
	private boolean directedMessages = false;

	/**
	 * Standard constuctor
	 * @param _context context that this instance is used in
	 */
    public STest(Context _context){
        // The context is stored as given. A null context is accepted here and only fails later,
        // when a method that needs a callback is called.
        context = _context;
    }

	/**
	 * Sets the remoteaddress for messages to me send to
	 * @param ra address of the remotesite
	 */
    public void setRemoteaddress(CommunicationAddress ra){
		// Setting the address also switches directed messages on, and passing null switches them
		// off. Call setDirectedMessages after this method if a different flag is wanted.
		accessPointRemoteAddress = ra;
		directedMessages = ra != null;
	}
	
	/**
	 * controls whether messages should be directed to specified site
	 * @param newValue new value for directed messages
	 */
	public void setDirectedMessages(boolean newValue) {
		// Overrides the flag set by setRemoteaddress until that method is called again. It only
		// affects requests sent with a CallbackMessage after this call.
		directedMessages = newValue;
	}

	public boolean getDirectedMessages() {
		return directedMessages;
	}

//
// getInt
//

	/**
	 * @see #getInt
	 */
	public void getInt(){
		// No callbacks. The request is fire and forget: no reply is counted on the context, and
		// canBeRedirected keeps its initial value.
		getInt(null, null);
	}

	/**
	 * @see #getInt
	 * @param callback callback message
	 */
	public void getInt(CallbackMessage callback){
		// The exception callback is left null, so the main variant builds a default one from this
		// callback.
		getInt(callback, null);
	}

	/**
	 * @see #getInt
	 * @param callback callback message with extended handling
	 */
	public void getInt(IServiceCallback callback){
		// Variant for an IServiceCallback object. It builds a success and an exception
		// CallbackMessage itself, both pointing back to this site and to the calling context's
		// service. It then stores the callback object under their shared call id. This variant
		// always needs a context and always counts one reply. The directed messages flag is not
		// applied here.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getInt";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			// A callback cannot be registered without a context. An IllegalStateException is
			// thrown to the caller.
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		// Replies return to this site, to the service that owns the calling context.
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		// The context id is used as the ticket, which ties the reply to this context.
		successCallback.ticket = context.contextID;
		// The call id must be generated here, before it is copied to the exception callback and
		// used as the key in context.callbacks. If this step moves later, both the copy and the
		// key get an unset id.
		successCallback.setUniqueCallId();
		// Both callbacks carry this flag, so a success and a failure reply are treated the same
		// way on return.
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Both callbacks share one call id, so a success reply and a failure reply find the same
		// entry in context.callbacks.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		// Both callbacks travel inside the request, so the remote side picks which one to send
		// back.
		sm.exceptionCallback = exceptionCallback;

		// This call has no try around it. An exception here reaches the caller before the request
		// is sent, and the callback has already been stored above.
		sm.setTracker(context.getTracker());
		
		// One more reply is now expected on the context. The count is raised before sending, so it
		// is already in place when the reply arrives.
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			// The request is wrapped for accessPointRemoteAddress and passed to the context's sink
			// instead of being sent directly.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				// A failed enqueue is only logged. The request is not sent, and the reply count
				// and the stored callback set above are left as they are.
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method getInt on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void getInt(CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant; every shorter overload of getInt ends here. With a null callback the
		// request carries no callback messages and counts no reply, and exceptionCallback is
		// ignored even when it is given.
		sm.service = servicename;
		sm.method = "getInt";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			// A callback without a context throws an IllegalStateException.
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			// Without an explicit exception callback, failures go to the same site and service
    			// as the success callback, using the default failure handler. This default gets
    			// neither a ticket nor a call id from this method.
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		// Only the success callback gets the context's ticket; a caller's exception callback
    		// is sent with whatever ticket it already has. This writes into the caller's object,
    		// so one CallbackMessage reused across contexts keeps the last ticket set.
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		// The redirect flag below is set only when a callback is given. Otherwise the message
    		// keeps its initial value, whatever directedMessages says.
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			// With a null context this throws a NullPointerException. It is caught here and only
			// logged, and the request then goes out without a tracker.
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			// Reached only without a callback, because a callback with a null context throws an
			// IllegalStateException above. The request goes straight to accessPointRemoteAddress
			// and bypasses the sink.
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			// A failed enqueue is only logged. The reply count raised above is not lowered, and no
			// callback is sent to the caller.
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// setInt
//

	/**
	 * @see #setInt
	 */
	public void setInt(Integer v){
		// Fire and forget: v is sent, and no reply is counted.
		setInt(v, null, null);
	}

	/**
	 * @see #setInt
	 * @param callback callback message
	 */
	public void setInt(Integer v, CallbackMessage callback){
		// The exception callback defaults to the failure handler of the same service as callback.
		setInt(v, callback, null);
	}

	/**
	 * @see #setInt
	 * @param callback callback message with extended handling
	 */
	public void setInt(Integer v, IServiceCallback callback){
		// IServiceCallback variant of setInt. It always needs a context, always counts one reply
		// and ignores directedMessages. Its two callbacks share one call id, which is the key of
		// the callback object in context.callbacks.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "setInt";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			// Without a context an IllegalStateException is thrown here.
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// Must run before the call id is copied to the exception callback and used as the key
		// below.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// v is the only parameter, so it goes into slot 0, and the dimension set above must be 1.
		// A null v is placed as is.
		sm.setParam(v,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method setInt on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void setInt(Integer v, CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of setInt. A null callback sends v without callbacks and counts no reply.
		sm.service = servicename;
		sm.method = "setInt";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		// Only the success callback gets the ticket; a given exception callback keeps its own.
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// The slot count and the slot index must stay in step: dimension 1, one value in slot 0.
		sm.setParam(v,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// getDaemons
//

	/**
	 * @see #getDaemons
	 */
	public void getDaemons(){
		// Fire and forget: no parameters and no callbacks, so nothing can come back to this
		// caller.
		getDaemons(null, null);
	}

	/**
	 * @see #getDaemons
	 * @param callback callback message
	 */
	public void getDaemons(CallbackMessage callback){
		// The exception callback is derived from callback in the main variant.
		getDaemons(callback, null);
	}

	/**
	 * @see #getDaemons
	 * @param callback callback message with extended handling
	 */
	public void getDaemons(IServiceCallback callback){
		// IServiceCallback variant of getDaemons. It always needs a context and counts one reply,
		// and the request is not marked by directedMessages.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getDaemons";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			// Without a context an IllegalStateException is thrown here.
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// Must precede the copy of the call id to the exception callback and the key used in
		// context.callbacks.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method getDaemons on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void getDaemons(CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of getDaemons. It sends no parameters, so the data dimension is 0; only the
		// callbacks, if given, come with the request.
		sm.service = servicename;
		sm.method = "getDaemons";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		// Writes the context id into the caller's CallbackMessage; a given exception callback
    		// is not stamped.
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			// With a null context the exception is caught here and only logged, and the request
			// goes out through Site.netSend.
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// getDCB
//

	/**
	 * @see #getDCB
	 */
	public void getDCB(Object ret){
		// ret is sent without callbacks, so no reply is counted.
		getDCB(ret, null, null);
	}

	/**
	 * @see #getDCB
	 * @param callback callback message
	 */
	public void getDCB(Object ret, CallbackMessage callback){
		// The exception callback is derived from callback in the main variant.
		getDCB(ret, callback, null);
	}

	/**
	 * @see #getDCB
	 * @param callback callback message with extended handling
	 */
	public void getDCB(Object ret, IServiceCallback callback){
		// IServiceCallback variant of getDCB. It always needs a context, counts one reply and does
		// not apply directedMessages.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getDCB";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// ret is the single parameter, in slot 0, matching dimension 1. Any object, or null, is
		// placed as is.
		sm.setParam(ret,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method getDCB on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void getDCB(Object ret, CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of getDCB. A null callback sends ret without callbacks and counts no reply.
		sm.service = servicename;
		sm.method = "getDCB";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// The dimension of 1 and slot 0 must change together if a parameter is added.
		sm.setParam(ret,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// strangeMethod
//

	/**
	 * @see #strangeMethod
	 */
	public void strangeMethod(Hashtable<String, ArrayList<Integer>> p ){
		// p is sent without callbacks, so no reply is counted.
		strangeMethod(p, null, null);
	}

	/**
	 * @see #strangeMethod
	 * @param callback callback message
	 */
	public void strangeMethod(Hashtable<String, ArrayList<Integer>> p , CallbackMessage callback){
		// The exception callback is derived from callback in the main variant.
		strangeMethod(p, callback, null);
	}

	/**
	 * @see #strangeMethod
	 * @param callback callback message with extended handling
	 */
	public void strangeMethod(Hashtable<String, ArrayList<Integer>> p , IServiceCallback callback){
		// IServiceCallback variant of strangeMethod. It always needs a context and counts one
		// reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "strangeMethod";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// The whole table p goes into slot 0 as one object; nothing here copies it or checks the
		// lists inside it.
		sm.setParam(p,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method strangeMethod on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void strangeMethod(Hashtable<String, ArrayList<Integer>> p , CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of strangeMethod. A null callback sends p without callbacks and counts no
		// reply.
		sm.service = servicename;
		sm.method = "strangeMethod";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// One slot for the table: dimension 1, index 0.
		sm.setParam(p,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// testLateInvocation
//

	/**
	 * @see #testLateInvocation
	 */
	public void testLateInvocation(Object p ){
		// p is sent without callbacks, so no reply is counted.
		testLateInvocation(p, null, null);
	}

	/**
	 * @see #testLateInvocation
	 * @param callback callback message
	 */
	public void testLateInvocation(Object p , CallbackMessage callback){
		// The exception callback is derived from callback in the main variant.
		testLateInvocation(p, callback, null);
	}

	/**
	 * @see #testLateInvocation
	 * @param callback callback message with extended handling
	 */
	public void testLateInvocation(Object p , IServiceCallback callback){
		// IServiceCallback variant of testLateInvocation. It always needs a context and counts one
		// reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "testLateInvocation";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// p goes into slot 0, matching dimension 1; null is placed as is.
		sm.setParam(p,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method testLateInvocation on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void testLateInvocation(Object p , CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of testLateInvocation. A null callback sends p without callbacks and counts
		// no reply.
		sm.service = servicename;
		sm.method = "testLateInvocation";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// Dimension 1 and slot 0 must stay in step.
		sm.setParam(p,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// activateLateInvocation
//

	/**
	 * @see #activateLateInvocation
	 */
	public void activateLateInvocation(){
		// Fire and forget: no parameters and no callbacks.
		activateLateInvocation(null, null);
	}

	/**
	 * @see #activateLateInvocation
	 * @param callback callback message
	 */
	public void activateLateInvocation(CallbackMessage callback){
		// The exception callback is derived from callback in the main variant.
		activateLateInvocation(callback, null);
	}

	/**
	 * @see #activateLateInvocation
	 * @param callback callback message with extended handling
	 */
	public void activateLateInvocation(IServiceCallback callback){
		// IServiceCallback variant of activateLateInvocation. It always needs a context and counts
		// one reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "activateLateInvocation";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method activateLateInvocation on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void activateLateInvocation(CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of activateLateInvocation. It sends no parameters, so the data dimension is
		// 0. A null callback also means no reply is counted.
		sm.service = servicename;
		sm.method = "activateLateInvocation";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// delegateExecution
//

	/**
	 * @see #delegateExecution
	 */
	public void delegateExecution(CommunicationAddress p ){
		// p is sent without callbacks, so no reply is counted.
		delegateExecution(p, null, null);
	}

	/**
	 * @see #delegateExecution
	 * @param callback callback message
	 */
	public void delegateExecution(CommunicationAddress p , CallbackMessage callback){
		// The exception callback is derived from callback in the main variant.
		delegateExecution(p, callback, null);
	}

	/**
	 * @see #delegateExecution
	 * @param callback callback message with extended handling
	 */
	public void delegateExecution(CommunicationAddress p , IServiceCallback callback){
		// IServiceCallback variant of delegateExecution. It always needs a context and counts one
		// reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "delegateExecution";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// p is only a parameter of the remote call. Where this request goes is still decided by
		// accessPointRemoteAddress.
		sm.setParam(p,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method delegateExecution on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void delegateExecution(CommunicationAddress p , CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of delegateExecution. A null callback sends p without callbacks and counts
		// no reply.
		sm.service = servicename;
		sm.method = "delegateExecution";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// p is a parameter only, in slot 0; the request itself is still wrapped for
		// accessPointRemoteAddress below.
		sm.setParam(p,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// blockThread
//

	/**
	 * @see #blockThread
	 */
	public void blockThread(String seconds){
		// seconds is sent without callbacks, so no reply is counted.
		blockThread(seconds, null, null);
	}

	/**
	 * @see #blockThread
	 * @param callback callback message
	 */
	public void blockThread(String seconds, CallbackMessage callback){
		// The exception callback is derived from callback in the main variant.
		blockThread(seconds, callback, null);
	}

	/**
	 * @see #blockThread
	 * @param callback callback message with extended handling
	 */
	public void blockThread(String seconds, IServiceCallback callback){
		// IServiceCallback variant of blockThread. It always needs a context and counts one reply;
		// directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "blockThread";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// seconds travels as a String and is neither parsed nor checked here, so a value that is
		// not a number is only seen on the remote side.
		sm.setParam(seconds,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method blockThread on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void blockThread(String seconds, CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of blockThread. A null callback sends seconds without callbacks and counts
		// no reply.
		sm.service = servicename;
		sm.method = "blockThread";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// The String goes as is into slot 0, matching dimension 1.
		sm.setParam(seconds,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// secondBlockThread
//

	/**
	 * @see #secondBlockThread
	 */
	public void secondBlockThread(Integer p ){
		// p is sent without callbacks, so no reply is counted.
		secondBlockThread(p, null, null);
	}

	/**
	 * @see #secondBlockThread
	 * @param callback callback message
	 */
	public void secondBlockThread(Integer p , CallbackMessage callback){
		// The exception callback is derived from callback in the main variant.
		secondBlockThread(p, callback, null);
	}

	/**
	 * @see #secondBlockThread
	 * @param callback callback message with extended handling
	 */
	public void secondBlockThread(Integer p , IServiceCallback callback){
		// IServiceCallback variant of secondBlockThread. It always needs a context and counts one
		// reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "secondBlockThread";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// p goes into slot 0, matching dimension 1; a null Integer is placed as is.
		sm.setParam(p,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method secondBlockThread on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void secondBlockThread(Integer p , CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of secondBlockThread. A null callback sends p without callbacks and counts
		// no reply.
		sm.service = servicename;
		sm.method = "secondBlockThread";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// Dimension 1 and slot 0 must stay in step.
		sm.setParam(p,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// blockThreadCallback
//

	/**
	 * @see #blockThreadCallback
	 */
	public void blockThreadCallback(Integer p ){
		// p is sent without callbacks, so no reply is counted.
		blockThreadCallback(p, null, null);
	}

	/**
	 * @see #blockThreadCallback
	 * @param callback callback message
	 */
	public void blockThreadCallback(Integer p , CallbackMessage callback){
		// The exception callback is derived from callback in the main variant.
		blockThreadCallback(p, callback, null);
	}

	/**
	 * @see #blockThreadCallback
	 * @param callback callback message with extended handling
	 */
	public void blockThreadCallback(Integer p , IServiceCallback callback){
		// IServiceCallback variant of blockThreadCallback. It always needs a context and counts
		// one reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "blockThreadCallback";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// p goes into slot 0, matching dimension 1.
		sm.setParam(p,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method blockThreadCallback on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void blockThreadCallback(Integer p , CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of blockThreadCallback. A null callback sends p without callbacks and
		// counts no reply.
		sm.service = servicename;
		sm.method = "blockThreadCallback";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// Dimension 1 and slot 0 must stay in step.
		sm.setParam(p,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// testPackets
//

	/**
	 * @see #testPackets
	 */
	public void testPackets(Integer messagePrefix , Integer messageLen){
		// Both values are sent without callbacks, so no reply is counted.
		testPackets(messagePrefix, messageLen, null, null);
	}

	/**
	 * @see #testPackets
	 * @param callback callback message
	 */
	public void testPackets(Integer messagePrefix , Integer messageLen, CallbackMessage callback){
		// The exception callback is derived from callback in the main variant.
		testPackets(messagePrefix, messageLen, callback, null);
	}

	/**
	 * @see #testPackets
	 * @param callback callback message with extended handling
	 */
	public void testPackets(Integer messagePrefix , Integer messageLen, IServiceCallback callback){
		// IServiceCallback variant of testPackets. It always needs a context and counts one reply;
		// directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "testPackets";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(2);
		// Two parameters need dimension 2. Slot order follows the parameter order, so
		// messagePrefix is at index 0 and messageLen at index 1; swapping them swaps the values on
		// the remote side.
		sm.setParam(messagePrefix,0);
		// Neither value is range checked here; a negative or null length is sent as given.
		sm.setParam(messageLen,1);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method testPackets on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void testPackets(Integer messagePrefix , Integer messageLen, CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of testPackets. A null callback sends both values without callbacks and
		// counts no reply.
		sm.service = servicename;
		sm.method = "testPackets";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(2);
		// Slot 0 holds messagePrefix and slot 1 holds messageLen, within the dimension of 2 set
		// above.
		sm.setParam(messagePrefix,0);
		sm.setParam(messageLen,1);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

	
//
// testPacketsCallback
//

	/**
	 * @see #testPacketsCallback
	 */
	public void testPacketsCallback(ArrayList data){
		// data is sent without callbacks, so no reply is counted.
		testPacketsCallback(data, null, null);
	}

	/**
	 * @see #testPacketsCallback
	 * @param callback callback message
	 */
	public void testPacketsCallback(ArrayList data, CallbackMessage callback){
		testPacketsCallback(data, callback, null);
	}

	/**
	 * @see #testPacketsCallback
	 * @param callback callback message with extended handling
	 */
	public void testPacketsCallback(ArrayList data, IServiceCallback callback){
		// IServiceCallback variant of testPacketsCallback. It always needs a context and counts
		// one reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "testPacketsCallback";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// The raw ArrayList goes into slot 0 as one object. Its elements are not typed or checked
		// here, and an empty list is sent as is.
		sm.setParam(data,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method testPacketsCallback on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void testPacketsCallback(ArrayList data, CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of testPacketsCallback. A null callback sends data without callbacks and
		// counts no reply.
		sm.service = servicename;
		sm.method = "testPacketsCallback";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// The whole list goes into one slot: dimension 1, index 0.
		sm.setParam(data,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// testCallbackClass
//

	/**
	 * @see #testCallbackClass
	 */
	public void testCallbackClass(Integer input ){
		// input is sent without callbacks, so no reply is counted.
		testCallbackClass(input, null, null);
	}

	/**
	 * @see #testCallbackClass
	 * @param callback callback message
	 */
	public void testCallbackClass(Integer input , CallbackMessage callback){
		testCallbackClass(input, callback, null);
	}

	/**
	 * @see #testCallbackClass
	 * @param callback callback message with extended handling
	 */
	public void testCallbackClass(Integer input , IServiceCallback callback){
		// IServiceCallback variant of testCallbackClass. It always needs a context and counts one
		// reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "testCallbackClass";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// input goes into slot 0, matching dimension 1.
		sm.setParam(input,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method testCallbackClass on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void testCallbackClass(Integer input , CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of testCallbackClass. A null callback sends input without callbacks and
		// counts no reply.
		sm.service = servicename;
		sm.method = "testCallbackClass";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// Dimension 1 and slot 0 must stay in step.
		sm.setParam(input,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// testCallbackClassSecondary
//

	/**
	 * @see #testCallbackClassSecondary
	 */
	public void testCallbackClassSecondary(Integer input ){
		// input is sent without callbacks, so no reply is counted.
		testCallbackClassSecondary(input, null, null);
	}

	/**
	 * @see #testCallbackClassSecondary
	 * @param callback callback message
	 */
	public void testCallbackClassSecondary(Integer input , CallbackMessage callback){
		testCallbackClassSecondary(input, callback, null);
	}

	/**
	 * @see #testCallbackClassSecondary
	 * @param callback callback message with extended handling
	 */
	public void testCallbackClassSecondary(Integer input , IServiceCallback callback){
		// IServiceCallback variant of testCallbackClassSecondary. It always needs a context and
		// counts one reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "testCallbackClassSecondary";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		// Unlike every other method here, the replies are addressed to servicename rather than to
		// the calling context's service. The call id entry is still stored in this context's
		// callbacks table.
		successCallback.service = servicename;
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		// The exception callback names the same service as the success callback, so both replies
		// reach the same place.
		exceptionCallback.service = servicename;
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// input goes into slot 0, matching dimension 1.
		sm.setParam(input,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method testCallbackClassSecondary on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void testCallbackClassSecondary(Integer input , CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of testCallbackClassSecondary. Here the callbacks are those of the caller,
		// so their service is whatever the caller set.
		sm.service = servicename;
		sm.method = "testCallbackClassSecondary";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		sm.setParam(input,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// dumpText
//

	/**
	 * @see #dumpText
   * @param v Some Text
	 */
	public void dumpText(String v){
		// v is sent without callbacks, so no reply is counted.
		dumpText(v, null, null);
	}

	/**
	 * @see #dumpText
   * @param v Some Text
	 * @param callback callback message
	 */
	public void dumpText(String v, CallbackMessage callback){
		dumpText(v, callback, null);
	}

	/**
	 * @see #dumpText
   * @param v Some Text
	 * @param callback callback message with extended handling
	 */
	public void dumpText(String v, IServiceCallback callback){
		// IServiceCallback variant of dumpText. It always needs a context and counts one reply;
		// directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "dumpText";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// The text goes into slot 0 as is; an empty or null String is not checked here.
		sm.setParam(v,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method dumpText on the service Test.
   * Some Text
   * @param v Some Text
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void dumpText(String v, CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of dumpText. A null callback sends v without callbacks and counts no reply.
		sm.service = servicename;
		sm.method = "dumpText";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// Dimension 1 and slot 0 must stay in step.
		sm.setParam(v,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// externalProcess
//

	/**
	 * @see #externalProcess
	 */
	public void externalProcess(Integer millis ){
		// millis is sent without callbacks, so no reply is counted.
		externalProcess(millis, null, null);
	}

	/**
	 * @see #externalProcess
	 * @param callback callback message
	 */
	public void externalProcess(Integer millis , CallbackMessage callback){
		externalProcess(millis, callback, null);
	}

	/**
	 * @see #externalProcess
	 * @param callback callback message with extended handling
	 */
	public void externalProcess(Integer millis , IServiceCallback callback){
		// IServiceCallback variant of externalProcess. It always needs a context and counts one
		// reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "externalProcess";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// millis is not range checked here; zero, a negative value or null is sent as given.
		sm.setParam(millis,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method externalProcess on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void externalProcess(Integer millis , CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of externalProcess. A null callback sends millis without callbacks and
		// counts no reply.
		sm.service = servicename;
		sm.method = "externalProcess";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// Dimension 1 and slot 0 must stay in step.
		sm.setParam(millis,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// indirectExternalProcess
//

	/**
	 * @see #indirectExternalProcess
	 */
	public void indirectExternalProcess(Integer millis ){
		// millis is sent without callbacks, so no reply is counted.
		indirectExternalProcess(millis, null, null);
	}

	/**
	 * @see #indirectExternalProcess
	 * @param callback callback message
	 */
	public void indirectExternalProcess(Integer millis , CallbackMessage callback){
		indirectExternalProcess(millis, callback, null);
	}

	/**
	 * @see #indirectExternalProcess
	 * @param callback callback message with extended handling
	 */
	public void indirectExternalProcess(Integer millis , IServiceCallback callback){
		// IServiceCallback variant of indirectExternalProcess. It always needs a context and
		// counts one reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "indirectExternalProcess";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// millis is not range checked here and goes into slot 0 as given.
		sm.setParam(millis,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method indirectExternalProcess on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void indirectExternalProcess(Integer millis , CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of indirectExternalProcess. A null callback sends millis without callbacks
		// and counts no reply.
		sm.service = servicename;
		sm.method = "indirectExternalProcess";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// Dimension 1 and slot 0 must stay in step.
		sm.setParam(millis,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// externalProcessSuccess
//

	/**
	 * @see #externalProcessSuccess
   * @param success Should the external process result in success or not
	 */
	public void externalProcessSuccess(Integer success){
		// success is sent without callbacks, so no reply is counted.
		externalProcessSuccess(success, null, null);
	}

	/**
	 * @see #externalProcessSuccess
   * @param success Should the external process result in success or not
	 * @param callback callback message
	 */
	public void externalProcessSuccess(Integer success, CallbackMessage callback){
		externalProcessSuccess(success, callback, null);
	}

	/**
	 * @see #externalProcessSuccess
   * @param success Should the external process result in success or not
	 * @param callback callback message with extended handling
	 */
	public void externalProcessSuccess(Integer success, IServiceCallback callback){
		// IServiceCallback variant of externalProcessSuccess. It always needs a context and counts
		// one reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "externalProcessSuccess";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// success is an Integer, not a boolean. Its value is sent as given and is only read on the
		// remote side.
		sm.setParam(success,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method externalProcessSuccess on the service Test.
   * Should the external process result in success or not
   * @param success Should the external process result in success or not
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void externalProcessSuccess(Integer success, CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of externalProcessSuccess. A null callback sends success without callbacks
		// and counts no reply.
		sm.service = servicename;
		sm.method = "externalProcessSuccess";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// Dimension 1 and slot 0 must stay in step.
		sm.setParam(success,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// externalProcessFailure
//

	/**
	 * @see #externalProcessFailure
   * @param ex the exception thrown
	 */
	public void externalProcessFailure(Exception ex){
		// ex is sent without callbacks, so no reply is counted.
		externalProcessFailure(ex, null, null);
	}

	/**
	 * @see #externalProcessFailure
   * @param ex the exception thrown
	 * @param callback callback message
	 */
	public void externalProcessFailure(Exception ex, CallbackMessage callback){
		externalProcessFailure(ex, callback, null);
	}

	/**
	 * @see #externalProcessFailure
   * @param ex the exception thrown
	 * @param callback callback message with extended handling
	 */
	public void externalProcessFailure(Exception ex, IServiceCallback callback){
		// IServiceCallback variant of externalProcessFailure. It always needs a context and counts
		// one reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "externalProcessFailure";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// The exception object itself is the parameter, in slot 0. It is data of the request and
		// is not thrown here.
		sm.setParam(ex,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method externalProcessFailure on the service Test.
   * the exception thrown
   * @param ex the exception thrown
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void externalProcessFailure(Exception ex, CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of externalProcessFailure. A null callback sends ex without callbacks and
		// counts no reply.
		sm.service = servicename;
		sm.method = "externalProcessFailure";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// Dimension 1 and slot 0 must stay in step.
		sm.setParam(ex,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// registerClientCallback
//

	/**
	 * @see #registerClientCallback
	 */
	public void registerClientCallback(Integer callToCall , Integer delayBetweenCalls , ICallback clientCallback){
		// The three values are sent without callbacks, so no reply is counted for this request.
		registerClientCallback(callToCall, delayBetweenCalls, clientCallback, null, null);
	}

	/**
	 * @see #registerClientCallback
	 * @param clientCallback Callback message for the client callback
	 */
	public void registerClientCallback(Integer callToCall , Integer delayBetweenCalls , ICallback clientCallback, CallbackMessage callback){
		// The exception callback is derived from callback in the main variant.
		registerClientCallback(callToCall, delayBetweenCalls, clientCallback, callback, null);
	}

	/**
	 * @see #registerClientCallback
	 * @param clientCallback Callback message for the client callback
	 * @param callback callback message with extended handling
	 */
	public void registerClientCallback(Integer callToCall , Integer delayBetweenCalls , ICallback clientCallback, IServiceCallback callback){
		// IServiceCallback variant of registerClientCallback. callback handles the reply to this
		// request, while clientCallback is only sent as a parameter. Nothing here stores
		// clientCallback in the context.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "registerClientCallback";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(3);
		// Three parameters need dimension 3, in parameter order: callToCall at index 0,
		// delayBetweenCalls at 1 and clientCallback at 2.
		sm.setParam(callToCall,0);
		sm.setParam(delayBetweenCalls,1);
		// The ICallback object itself goes into slot 2 and is not registered with the context
		// here.
		sm.setParam(clientCallback,2);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method registerClientCallback on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void registerClientCallback(Integer callToCall , Integer delayBetweenCalls , ICallback clientCallback, CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of registerClientCallback. A null callback sends all three values without
		// callbacks and counts no reply, even though clientCallback is still sent.
		sm.service = servicename;
		sm.method = "registerClientCallback";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(3);
		// Slots 0 to 2 follow the parameter order within the dimension of 3 set above.
		sm.setParam(callToCall,0);
		sm.setParam(delayBetweenCalls,1);
		sm.setParam(clientCallback,2);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// clientCallbackFailedCallback
//

	/**
	 * @see #clientCallbackFailedCallback
   * @param ex clientCallbackFailedCallback
	 */
	public void clientCallbackFailedCallback(Exception ex){
		// ex is sent without callbacks, so no reply is counted.
		clientCallbackFailedCallback(ex, null, null);
	}

	/**
	 * @see #clientCallbackFailedCallback
   * @param ex clientCallbackFailedCallback
	 * @param callback callback message
	 */
	public void clientCallbackFailedCallback(Exception ex, CallbackMessage callback){
		clientCallbackFailedCallback(ex, callback, null);
	}

	/**
	 * @see #clientCallbackFailedCallback
   * @param ex clientCallbackFailedCallback
	 * @param callback callback message with extended handling
	 */
	public void clientCallbackFailedCallback(Exception ex, IServiceCallback callback){
		// IServiceCallback variant of clientCallbackFailedCallback. It always needs a context and
		// counts one reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "clientCallbackFailedCallback";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// The exception object is the single parameter, in slot 0.
		sm.setParam(ex,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method clientCallbackFailedCallback on the service Test.
   * clientCallbackFailedCallback
   * @param ex clientCallbackFailedCallback
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void clientCallbackFailedCallback(Exception ex, CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of clientCallbackFailedCallback. A null callback sends ex without callbacks
		// and counts no reply.
		sm.service = servicename;
		sm.method = "clientCallbackFailedCallback";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// Dimension 1 and slot 0 must stay in step.
		sm.setParam(ex,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// callServicesTestOn
//

	/**
	 * @see #callServicesTestOn
   * @param amountOfRemoteCalls how many calls should be executed on the remote sites
   * @param remoteSite the remoteSite on which should be called
	 */
	public void callServicesTestOn(Integer amountOfRemoteCalls , CommunicationAddress remoteSite ){
		// Both values are sent without callbacks, so no reply is counted.
		callServicesTestOn(amountOfRemoteCalls, remoteSite, null, null);
	}

	/**
	 * @see #callServicesTestOn
   * @param amountOfRemoteCalls how many calls should be executed on the remote sites
   * @param remoteSite the remoteSite on which should be called
	 * @param callback callback message
	 */
	public void callServicesTestOn(Integer amountOfRemoteCalls , CommunicationAddress remoteSite , CallbackMessage callback){
		callServicesTestOn(amountOfRemoteCalls, remoteSite, callback, null);
	}

	/**
	 * @see #callServicesTestOn
   * @param amountOfRemoteCalls how many calls should be executed on the remote sites
   * @param remoteSite the remoteSite on which should be called
	 * @param callback callback message with extended handling
	 */
	public void callServicesTestOn(Integer amountOfRemoteCalls , CommunicationAddress remoteSite , IServiceCallback callback){
		// IServiceCallback variant of callServicesTestOn. It always needs a context and counts one
		// reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "callServicesTestOn";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(2);
		// Two parameters need dimension 2: amountOfRemoteCalls at index 0 and remoteSite at index
		// 1. The count is not range checked here.
		sm.setParam(amountOfRemoteCalls,0);
		// remoteSite is only a parameter. This request itself still goes to
		// accessPointRemoteAddress.
		sm.setParam(remoteSite,1);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method callServicesTestOn on the service Test.
   * how many calls should be executed on the remote sites
   * @param amountOfRemoteCalls how many calls should be executed on the remote sites
   * @param remoteSite the remoteSite on which should be called
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void callServicesTestOn(Integer amountOfRemoteCalls , CommunicationAddress remoteSite , CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of callServicesTestOn. A null callback sends both values without callbacks
		// and counts no reply.
		sm.service = servicename;
		sm.method = "callServicesTestOn";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(2);
		// Slot order follows the parameter order within the dimension of 2 set above.
		sm.setParam(amountOfRemoteCalls,0);
		sm.setParam(remoteSite,1);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// callServicesTestSuccess
//

	/**
	 * @see #callServicesTestSuccess
   * @param result the result generated by calling all services
	 */
	public void callServicesTestSuccess(Integer result){
		// result is sent without callbacks, so no reply is counted.
		callServicesTestSuccess(result, null, null);
	}

	/**
	 * @see #callServicesTestSuccess
   * @param result the result generated by calling all services
	 * @param callback callback message
	 */
	public void callServicesTestSuccess(Integer result, CallbackMessage callback){
		callServicesTestSuccess(result, callback, null);
	}

	/**
	 * @see #callServicesTestSuccess
   * @param result the result generated by calling all services
	 * @param callback callback message with extended handling
	 */
	public void callServicesTestSuccess(Integer result, IServiceCallback callback){
		// IServiceCallback variant of callServicesTestSuccess. It always needs a context and
		// counts one reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "callServicesTestSuccess";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// result goes into slot 0, matching dimension 1.
		sm.setParam(result,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method callServicesTestSuccess on the service Test.
   * the result generated by calling all services
   * @param result the result generated by calling all services
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void callServicesTestSuccess(Integer result, CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of callServicesTestSuccess. A null callback sends result without callbacks
		// and counts no reply.
		sm.service = servicename;
		sm.method = "callServicesTestSuccess";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// Dimension 1 and slot 0 must stay in step.
		sm.setParam(result,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// callServicesTestFailure
//

	/**
	 * @see #callServicesTestFailure
   * @param ex the exception sent from a remote service
	 */
	public void callServicesTestFailure(Exception ex){
		// ex is sent without callbacks, so no reply is counted.
		callServicesTestFailure(ex, null, null);
	}

	/**
	 * @see #callServicesTestFailure
   * @param ex the exception sent from a remote service
	 * @param callback callback message
	 */
	public void callServicesTestFailure(Exception ex, CallbackMessage callback){
		callServicesTestFailure(ex, callback, null);
	}

	/**
	 * @see #callServicesTestFailure
   * @param ex the exception sent from a remote service
	 * @param callback callback message with extended handling
	 */
	public void callServicesTestFailure(Exception ex, IServiceCallback callback){
		// IServiceCallback variant of callServicesTestFailure. It always needs a context and
		// counts one reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "callServicesTestFailure";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// The exception object is the single parameter, in slot 0.
		sm.setParam(ex,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method callServicesTestFailure on the service Test.
   * the exception sent from a remote service
   * @param ex the exception sent from a remote service
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void callServicesTestFailure(Exception ex, CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of callServicesTestFailure. A null callback sends ex without callbacks and
		// counts no reply.
		sm.service = servicename;
		sm.method = "callServicesTestFailure";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// Dimension 1 and slot 0 must stay in step.
		sm.setParam(ex,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// callServicesTest
//

	/**
	 * @see #callServicesTest
   * @param amountOfRemoteCalls amount of remote services that should be called
	 */
	public void callServicesTest(Integer amountOfRemoteCalls){
		// amountOfRemoteCalls is sent without callbacks, so no reply is counted.
		callServicesTest(amountOfRemoteCalls, null, null);
	}

	/**
	 * @see #callServicesTest
   * @param amountOfRemoteCalls amount of remote services that should be called
	 * @param callback callback message
	 */
	public void callServicesTest(Integer amountOfRemoteCalls, CallbackMessage callback){
		callServicesTest(amountOfRemoteCalls, callback, null);
	}

	/**
	 * @see #callServicesTest
   * @param amountOfRemoteCalls amount of remote services that should be called
	 * @param callback callback message with extended handling
	 */
	public void callServicesTest(Integer amountOfRemoteCalls, IServiceCallback callback){
		// IServiceCallback variant of callServicesTest. It always needs a context and counts one
		// reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "callServicesTest";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// The count goes into slot 0 and is not range checked here; zero or a negative value is
		// sent as given.
		sm.setParam(amountOfRemoteCalls,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method callServicesTest on the service Test.
   * amount of remote services that should be called
   * @param amountOfRemoteCalls amount of remote services that should be called
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void callServicesTest(Integer amountOfRemoteCalls, CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of callServicesTest. A null callback sends the count without callbacks and
		// counts no reply.
		sm.service = servicename;
		sm.method = "callServicesTest";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// Dimension 1 and slot 0 must stay in step.
		sm.setParam(amountOfRemoteCalls,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// someServiceCallSuccess
//

	/**
	 * @see #someServiceCallSuccess
	 */
	public void someServiceCallSuccess(Object x){
		// x is sent without callbacks, so no reply is counted.
		someServiceCallSuccess(x, null, null);
	}

	/**
	 * @see #someServiceCallSuccess
	 * @param callback callback message
	 */
	public void someServiceCallSuccess(Object x, CallbackMessage callback){
		someServiceCallSuccess(x, callback, null);
	}

	/**
	 * @see #someServiceCallSuccess
	 * @param callback callback message with extended handling
	 */
	public void someServiceCallSuccess(Object x, IServiceCallback callback){
		// IServiceCallback variant of someServiceCallSuccess. It always needs a context and counts
		// one reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "someServiceCallSuccess";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// x goes into slot 0 as any object, matching dimension 1; null is placed as is.
		sm.setParam(x,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method someServiceCallSuccess on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void someServiceCallSuccess(Object x, CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of someServiceCallSuccess. A null callback sends x without callbacks and
		// counts no reply.
		sm.service = servicename;
		sm.method = "someServiceCallSuccess";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// Dimension 1 and slot 0 must stay in step.
		sm.setParam(x,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	

//
// someServiceCallFailure
//

	/**
	 * @see #someServiceCallFailure
	 */
	public void someServiceCallFailure(Exception ex){
		// ex is sent without callbacks, so no reply is counted.
		someServiceCallFailure(ex, null, null);
	}

	/**
	 * @see #someServiceCallFailure
	 * @param callback callback message
	 */
	public void someServiceCallFailure(Exception ex, CallbackMessage callback){
		someServiceCallFailure(ex, callback, null);
	}

	/**
	 * @see #someServiceCallFailure
	 * @param callback callback message with extended handling
	 */
	public void someServiceCallFailure(Exception ex, IServiceCallback callback){
		// IServiceCallback variant of someServiceCallFailure. It always needs a context and counts
		// one reply; directedMessages is not applied.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "someServiceCallFailure";	
		
		// Create Callbackmessages
		// if context is NULL, what shall we do? 
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Prepare the Callbackhandling
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass=true;

		//Add to callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// Link the returncallback into the message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		
		context.incReplyCount();
		
		// Set data in the parameter field

		sm.setDataDim(1);
		// The exception object is the single parameter, in slot 0.
		sm.setParam(ex,0);
	
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	/**
	 * Calls the method someServiceCallFailure on the service Test.
	 * @param callback message send as a successcallback
	 * @param exceptionCallback message send if an exception occur during processing
	 */
	
	public void someServiceCallFailure(Exception ex, CallbackMessage callback, CallbackMessage exceptionCallback){
		// Implements a generic non-method specific part of interface 
		
		// Create a 'request'-message
		ServiceMessage sm = new ServiceMessage();
		// Main variant of someServiceCallFailure. A null callback sends ex without callbacks and
		// counts no reply.
		sm.service = servicename;
		sm.method = "someServiceCallFailure";	
		
		// Create Callbackmessages
		// if the message is given, what shall we do?
		if(callback != null){

    		// if context is NULL, what shall we do? 
    		if(context == null){
    			System.out.println("You can not call remote method, with callback with no context");
    			throw new IllegalStateException("You can not call remote method, with callback with no context");
    		}
			
    		// Prepare the Callbackhandling
    		if(exceptionCallback==null){
    			exceptionCallback = new CallbackMessage();
    			exceptionCallback.address = callback.address;
    			exceptionCallback.service = callback.service;
    			exceptionCallback.method = "serviceDefaultFailureCallback";
    			exceptionCallback.param = "Exception";
    		}
			
    		callback.ticket = context.contextID;
		    
    		// Link the returncallback into the message

    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;

    		// if the directedMessages ServiceFlag is set, 
    		// it means that the method must be exactly
    		// invoked in the given remoteAddress
    		sm.canBeRedirected = !directedMessages;

    		// wait for one more reply.
    		context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		
		// Set data in the parameter field

	    sm.setDataDim(1);
		// Dimension 1 and slot 0 must stay in step.
		sm.setParam(ex,0);

		// Dispatch the message
		// If the context is null, just send the message without wrapping it.
		if(context == null){
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(accessPointRemoteAddress, sm);
		} else {
		  // enqueue message to the specific Sink object
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
			try {
			    context.enqueueToSink(wrappedMessage);// maybe only, if there are no problems with queue
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
}
