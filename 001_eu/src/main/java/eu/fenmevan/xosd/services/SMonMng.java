package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.ICallback;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.monmng.mondata.MonData;

import java.security.cert.X509Certificate;

import org.apache.log4j.Logger;

/**
 * Client-side stub for the monitoring manager service. Each remote operation comes in four
 * overloads: no callback, a success CallbackMessage only, a success and exception CallbackMessage
 * pair, and an IServiceCallback object. Every overload builds a ServiceMessage addressed to
 * servicename and hands it to the context sink, or sends it straight to the network when there is
 * no context.
 */
public class SMonMng {
    /**
     * Service name written into every outgoing message. Changing it redirects every call made
     * through this class.
     */
    public static String servicename ="eu.fenmevan.xosd.monmng.MonMng";

    /**
     * Creates a logger only for this class
     */
    static final Logger logger = Logger.getLogger(SMonMng.class);
    /**
	 * Context where the service is called
	 */
	private Context context = null;
	/**
	 * Address to use in a remote call using Access Point
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;
	/**
	 * Value to encode if messages marked as this class has to be directed or not
	 */
	private boolean directedMessages = false;
	
	/**
	 * Constructor for this class
	 * @param context Execution context where this service is used. If there is no context place null
	 */
	public SMonMng(Context context) {
		// A null context is accepted here. A later call that supplies a callback then throws an
		// IllegalStateException, while a call without one goes out directly through Site.netSend.
		this.context = context;
	}

	/**
	 * Sets a new address for creating an AccessPoint
	 * @param address Address used in the remote call
	 */
	public void setRemoteaddress(CommunicationAddress address)
	{
		// Address used for the message, whether it is wrapped for the sink or sent directly. It
		// may stay null if this setter is never called.
		_accesspoint_remoteaddress = address;
		// Setting an address turns directed messages on, and clearing it with null turns them off.
		// A later setDirectedMessages call overrides this, so the order of the two setters
		// matters.
		directedMessages = (address != null)?true:false;
	}
	
	/**
	 * Sets the value to mark if messages has or not to be directed
	 * @param newValue New value to mark messages for redirection
	 */
	public void setDirectedMessages(boolean newValue)
	{
		// Read only by the CallbackMessage overloads with a non-null callback, where it becomes
		// the inverse of canBeRedirected. The IServiceCallback overloads never consult it.
		this.directedMessages = newValue;
	}
	
	/**
	 * Returns the current value to decide if messages are or not for redirection
	 * @return Returns the current value to decide if messages are or not for redirection
	 */
	public boolean getDirectedMessages()
	{
		return this.directedMessages;
	}
	

 	
  	/**
 	 * 
     * Method that receives a query
     * 
     * No callback 
     * 
     * No returned parameters
     * 
     *
   *
	 * @param __monRule MonRule which will be used to resolve the query
	 * @param __userCrt UserCrt which will be used to resolve the query
	
     */
    public void query(String __monRule, X509Certificate __userCrt ){
        // Both callbacks are null, so the four-argument overload skips the callback block. No
        // reply is counted and no cb is attached to the message.
        this.query( __monRule,  __userCrt, (CallbackMessage)null, (CallbackMessage)null );
    }

    /**
     * 
     * Method that receives a query
     * 
     * 
     * No returned parameters
     * @param __monRule MonRule which will be used to resolve the query
	 * @param __userCrt UserCrt which will be used to resolve the query
	 * @param callback Callback to use when the call ends without errors.
     *
     */
    public void query(String __monRule, X509Certificate __userCrt, CallbackMessage callback ){
        // A null exception callback makes the four-argument overload derive a default failure
        // callback from this one.
        this.query( __monRule,  __userCrt, callback, (CallbackMessage)null );
    }

    /**
     * Routes the reply to a callback object instead of a named method. The context must be
     * non-null, or an IllegalStateException is thrown before anything is sent.
     */
    public void query(String __monRule, X509Certificate __userCrt, IServiceCallback callback )
    {
    	    ServiceMessage sm = new ServiceMessage();
            sm.service = servicename;
            sm.method = "query";

            // Throwing an IllegalStateException ends this call. Every branch after this point
            // can therefore assume the context is non-null.
            if( context == null)
            {
            	System.out.println("You can not call remote method, with callback with no context");
            	throw new IllegalStateException("You can not call remote method, with callback with no context");
            }	
            	
            //Building the success callback
        	CallbackMessage successCallback = new CallbackMessage();
        	// The reply comes back to this site and this context's own service, which then looks
        	// up the stored callback object.
        	successCallback.address = Site.address;
            successCallback.service = context.getServiceName();
            successCallback.method = "serviceDefaultSuccessCallback";
            successCallback.param = "Object";
    	    successCallback.ticket = context.contextID;
    	    // The call id must be generated before the map put and before it is copied into the
    	    // exception callback. Otherwise both would use an unset id.
    	    successCallback.setUniqueCallId();
    	    // Marks both callbacks so the reply is delivered through the object registered in
    	    // context.callbacks rather than to a method named by the caller.
    	    successCallback.useCallbackClass = true;
    	    
    	    //Building the exception callback
    	    CallbackMessage exceptionCallback = new CallbackMessage();
    	    exceptionCallback.address = Site.address;
    	    exceptionCallback.service = context.getServiceName();
    	    exceptionCallback.method = "serviceDefaultFailureCallback";
    	    exceptionCallback.param = "Exception";
    	    exceptionCallback.ticket = context.contextID;
    	    // The success and failure replies share one call id, so either reply finds the same
    	    // entry in context.callbacks.
    	    exceptionCallback.callId = successCallback.callId;
    	    exceptionCallback.useCallbackClass = true;
    	    
    	    
    	    //Adding the callback in execution context
    	    context.callbacks.put(successCallback.getCallId(), callback);
    	    
    	    sm.cb = successCallback;
    	    sm.exceptionCallback = exceptionCallback;
    	    // Unlike the CallbackMessage overloads, a failure here is not caught and propagates to
    	    // the caller after the callback is already registered.
    	    sm.setTracker(context.getTracker());
    	    // Exactly one pending reply is counted per call, whichever callback eventually fires.
    	    context.incReplyCount();
  

            // The dimension must equal the number of parameters set below: 2 here, at indices 0
            // and 1. The order must match the parameter order of the remote query method.
            sm.setDataDim(2);
            sm.setParam(__monRule, 0);
            sm.setParam(__userCrt, 1);
            
            // After the throw above, the context is never null here, so this path always wraps and
            // enqueues.
            if (context == null) {
    			logger.warn("Context is null in access point! " + sm);
    			Site.netSend(_accesspoint_remoteaddress, sm);
    		} else {
    			// The message is wrapped for the access-point address and passed to the context
    			// sink, not sent from this thread.
    			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    			try {
    				// An enqueue failure is only logged. The callback stays registered and the
    				// reply count stays incremented, with no reply expected.
    				context.enqueueToSink(wrappedMessage);
    			} catch (Exception e) {
    				logger.error("Error enqueuing the message.", e);
    				logger.warn("This error is not handled yet! " + sm);
    			}
    		}
    	

      
    }

   


    /**
     * General form of query. With a null callback the message is fire-and-forget; otherwise the
     * reply goes to the caller-supplied callback and failures go to exceptionCallback.
     */
    public void query(String __monRule, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
    {
            ServiceMessage sm = new ServiceMessage();
            sm.service = servicename;
            sm.method = "query";

            // The callback block only runs when a success callback is given. Without one, no reply
            // is counted and no redirect flag is set.
            if(callback != null)
            {
                // A callback needs a context to carry the ticket and reply count. Without one an
                // IllegalStateException is thrown.
                if( context == null)
                {
                	System.out.println("You can not call remote method, with callback with no context");
                	throw new IllegalStateException("You can not call remote method, with callback with no context");
                }
                // The default failure callback reuses the address and service of the success
                // callback. It gets no ticket and no call id from here.
                if (exceptionCallback == null)
                {
                        exceptionCallback = new CallbackMessage();
                        exceptionCallback.address = callback.address;
                        exceptionCallback.service = callback.service;
                        exceptionCallback.method = "serviceDefaultFailureCallback";
                        exceptionCallback.param = "Exception";
                }
                    // This writes into the caller's CallbackMessage object, so reusing the same
                    // object across contexts overwrites the earlier ticket.
                    callback.ticket = context.contextID;
                     /* Saving the callbacks for future use */
                    sm.cb = callback;
                    sm.exceptionCallback = exceptionCallback;
                    // Directed messages must reach the given address, so they are marked as not
                    // redirectable. For example, after setRemoteaddress with a non-null address,
                    // this value is false.
                    sm.canBeRedirected = !directedMessages;
                    // One pending reply is counted for each call that expects a callback.
                    context.incReplyCount();
             }

           	// With a null context, getTracker throws a NullPointerException, which is caught here.
           	// The call then continues without a tracker.
           	try 
            {
				sm.setTracker(context.getTracker());
			} 
            catch (Exception e) 
			{
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
  

            // Two slots: rule at index 0 and certificate at index 1, matching the remote method's
            // order.
            sm.setDataDim(2);
            sm.setParam(__monRule, 0);
            sm.setParam(__userCrt, 1);
            
            // Reached only when there is no callback and no context. The message is then sent
            // directly to the network, unwrapped and without a tracker.
            if (context == null) {
    			logger.warn("Context is null in access point! " + sm);
    			Site.netSend(_accesspoint_remoteaddress, sm);
    		} else {
    			// The access-point address is given to the wrapper, so the sink forwards the
    			// message to that address.
    			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    			try {
    				context.enqueueToSink(wrappedMessage);
    			} catch (Exception e) {
    				// A failed enqueue is logged. With a callback, the reply count has already
    				// been raised for a message that was never queued.
    				logger.error("Error enqueuing the message.", e);
    				logger.warn("This error is not handled yet! " + sm);
    			}
    		}
    	

      
    }

    

   
  	/**
 	 * 
     * Method that adds a timed notification
     * 
     * No callback 
     * 
     * No returned parameters
     * 
     *
   *
	 * @param __monRule MonRule base to generate the timed notification
	 * @param __period Amount of time the server will reply via callback with MonData
	 * @param __monRuleName Generated name for the timed notification
	 * @param __userCrt UserCrt used to resolve the monrule query
	
     */
    public void addTimedNotification(String __monRule, Integer __period, String __monRuleName, X509Certificate __userCrt ){
        // Fire-and-forget form. Nothing is counted and no reply is routed back.
        this.addTimedNotification( __monRule,  __period,  __monRuleName,  __userCrt, (CallbackMessage)null, (CallbackMessage)null );
    }

    /**
     * 
     * Method that adds a timed notification
     * 
     * 
     * No returned parameters
     * @param __monRule MonRule base to generate the timed notification
	 * @param __period Amount of time the server will reply via callback with MonData
	 * @param __monRuleName Generated name for the timed notification
	 * @param __userCrt UserCrt used to resolve the monrule query
	 * @param callback Callback to use when the call ends without errors.
     *
     */
    public void addTimedNotification(String __monRule, Integer __period, String __monRuleName, X509Certificate __userCrt, CallbackMessage callback ){
        // A null exception callback causes a default failure callback to be derived from the
        // success callback.
        this.addTimedNotification( __monRule,  __period,  __monRuleName,  __userCrt, callback, (CallbackMessage)null );
    }

    /**
     * Object-callback form. It needs a context, or an IllegalStateException is thrown. It registers
     * the callback under a fresh call id that is shared by the success and failure replies.
     */
    public void addTimedNotification(String __monRule, Integer __period, String __monRuleName, X509Certificate __userCrt, IServiceCallback callback )
    {
    	    ServiceMessage sm = new ServiceMessage();
            sm.service = servicename;
            sm.method = "addTimedNotification";

            // Throws an IllegalStateException when there is no context, because the reply must be
            // matched through context.callbacks.
            if( context == null)
            {
            	System.out.println("You can not call remote method, with callback with no context");
            	throw new IllegalStateException("You can not call remote method, with callback with no context");
            }	
            	
            //Building the success callback
        	CallbackMessage successCallback = new CallbackMessage();
        	successCallback.address = Site.address;
            successCallback.service = context.getServiceName();
            successCallback.method = "serviceDefaultSuccessCallback";
            successCallback.param = "Object";
    	    successCallback.ticket = context.contextID;
    	    // The id is generated before it is copied to the exception callback and used as the
    	    // map key, so both refer to the same value.
    	    successCallback.setUniqueCallId();
    	    successCallback.useCallbackClass = true;
    	    
    	    //Building the exception callback
    	    CallbackMessage exceptionCallback = new CallbackMessage();
    	    exceptionCallback.address = Site.address;
    	    exceptionCallback.service = context.getServiceName();
    	    exceptionCallback.method = "serviceDefaultFailureCallback";
    	    exceptionCallback.param = "Exception";
    	    exceptionCallback.ticket = context.contextID;
    	    // Both replies carry the same call id, so either one resolves the single registered
    	    // callback.
    	    exceptionCallback.callId = successCallback.callId;
    	    exceptionCallback.useCallbackClass = true;
    	    
    	    
    	    //Adding the callback in execution context
    	    context.callbacks.put(successCallback.getCallId(), callback);
    	    
    	    sm.cb = successCallback;
    	    sm.exceptionCallback = exceptionCallback;
    	    // Not guarded here. A failure after the put leaves the callback registered.
    	    sm.setTracker(context.getTracker());
    	    context.incReplyCount();
  

            // Four slots in the remote method's order: rule, period, rule name, certificate. The
            // dimension must stay equal to the highest index plus one.
            sm.setDataDim(4);
            sm.setParam(__monRule, 0);
            // The period is passed as the boxed Integer and may be null. No check is made here.
            sm.setParam(__period, 1);
            sm.setParam(__monRuleName, 2);
            sm.setParam(__userCrt, 3);
            
            // The context is non-null here because of the throw above, so the else branch always
            // runs.
            if (context == null) {
    			logger.warn("Context is null in access point! " + sm);
    			Site.netSend(_accesspoint_remoteaddress, sm);
    		} else {
    			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    			try {
    				context.enqueueToSink(wrappedMessage);
    			} catch (Exception e) {
    				// Enqueue failures are logged only. The counted reply and the registered
    				// callback are left in place.
    				logger.error("Error enqueuing the message.", e);
    				logger.warn("This error is not handled yet! " + sm);
    			}
    		}
    	

      
    }

   


    /**
     * General form. A null callback means nothing is counted and the redirect flag is left at its
     * default.
     */
    public void addTimedNotification(String __monRule, Integer __period, String __monRuleName, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
    {
            ServiceMessage sm = new ServiceMessage();
            sm.service = servicename;
            sm.method = "addTimedNotification";

            // Everything that ties a reply to this context happens only when a success callback is
            // supplied.
            if(callback != null)
            {
                if( context == null)
                {
                	System.out.println("You can not call remote method, with callback with no context");
                	throw new IllegalStateException("You can not call remote method, with callback with no context");
                }
                // The derived failure callback copies only the address and service. Its method and
                // parameter type are fixed.
                if (exceptionCallback == null)
                {
                        exceptionCallback = new CallbackMessage();
                        exceptionCallback.address = callback.address;
                        exceptionCallback.service = callback.service;
                        exceptionCallback.method = "serviceDefaultFailureCallback";
                        exceptionCallback.param = "Exception";
                }
                    // Overwrites the ticket on the caller's object with this context's id.
                    callback.ticket = context.contextID;
                     /* Saving the callbacks for future use */
                    sm.cb = callback;
                    sm.exceptionCallback = exceptionCallback;
                    // Inverse of directedMessages: a message bound to the access-point address is
                    // not allowed to be redirected.
                    sm.canBeRedirected = !directedMessages;
                    context.incReplyCount();
             }

           	// With no context, the NullPointerException from getTracker is logged as a warning and
           	// the message is still sent.
           	try 
            {
				sm.setTracker(context.getTracker());
			} 
            catch (Exception e) 
			{
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
  

            // Index order must match the remote signature: 0 rule, 1 period, 2 name, 3
            // certificate.
            sm.setDataDim(4);
            sm.setParam(__monRule, 0);
            sm.setParam(__period, 1);
            sm.setParam(__monRuleName, 2);
            sm.setParam(__userCrt, 3);
            
            // Direct network send, used only when there is no callback and no context.
            if (context == null) {
    			logger.warn("Context is null in access point! " + sm);
    			Site.netSend(_accesspoint_remoteaddress, sm);
    		} else {
    			// The wrapped copy, not sm itself, is what goes into the sink.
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
 	 * 
     * Method used internally to notify a timed notification error
     * 
     * No callback 
     * 
     * No returned parameters
     * 
     *
   *
	 * @param __e User Exception
	
     */
    public void timedNotificationFailed(Exception __e ){
        // No reply is expected. The exception is sent as the only parameter.
        this.timedNotificationFailed( __e, (CallbackMessage)null, (CallbackMessage)null );
    }

    /**
     * 
     * Method used internally to notify a timed notification error
     * 
     * 
     * No returned parameters
     * @param __e User Exception
	 * @param callback Callback to use when the call ends without errors.
     *
     */
    public void timedNotificationFailed(Exception __e, CallbackMessage callback ){
        // A default failure callback is built in the three-argument overload when none is given.
        this.timedNotificationFailed( __e, callback, (CallbackMessage)null );
    }

    /**
     * Object-callback form. It requires a context and registers the callback under one call id
     * that serves both the success and failure replies.
     */
    public void timedNotificationFailed(Exception __e, IServiceCallback callback )
    {
    	    ServiceMessage sm = new ServiceMessage();
            sm.service = servicename;
            sm.method = "timedNotificationFailed";

            // Throws an IllegalStateException when there is no context to register the callback in.
            if( context == null)
            {
            	System.out.println("You can not call remote method, with callback with no context");
            	throw new IllegalStateException("You can not call remote method, with callback with no context");
            }	
            	
            //Building the success callback
        	CallbackMessage successCallback = new CallbackMessage();
        	successCallback.address = Site.address;
            successCallback.service = context.getServiceName();
            successCallback.method = "serviceDefaultSuccessCallback";
            successCallback.param = "Object";
    	    successCallback.ticket = context.contextID;
    	    // Must run before the id is copied and used as the key in context.callbacks.
    	    successCallback.setUniqueCallId();
    	    successCallback.useCallbackClass = true;
    	    
    	    //Building the exception callback
    	    CallbackMessage exceptionCallback = new CallbackMessage();
    	    exceptionCallback.address = Site.address;
    	    exceptionCallback.service = context.getServiceName();
    	    exceptionCallback.method = "serviceDefaultFailureCallback";
    	    exceptionCallback.param = "Exception";
    	    exceptionCallback.ticket = context.contextID;
    	    // Both reply paths share this id, so a failure reply finds the same registered
    	    // callback.
    	    exceptionCallback.callId = successCallback.callId;
    	    exceptionCallback.useCallbackClass = true;
    	    
    	    
    	    //Adding the callback in execution context
    	    context.callbacks.put(successCallback.getCallId(), callback);
    	    
    	    sm.cb = successCallback;
    	    sm.exceptionCallback = exceptionCallback;
    	    sm.setTracker(context.getTracker());
    	    context.incReplyCount();
  

            // Single slot: the exception is at index 0.
            sm.setDataDim(1);
            sm.setParam(__e, 0);
            
            // Unreachable with a null context because of the throw above, so the message is always
            // enqueued.
            if (context == null) {
    			logger.warn("Context is null in access point! " + sm);
    			Site.netSend(_accesspoint_remoteaddress, sm);
    		} else {
    			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    			try {
    				context.enqueueToSink(wrappedMessage);
    			} catch (Exception e) {
    				// Logged only. The callback and reply count remain as if the message had been
    				// sent.
    				logger.error("Error enqueuing the message.", e);
    				logger.warn("This error is not handled yet! " + sm);
    			}
    		}
    	

      
    }

   


    /**
     * General form. Without a callback the exception is sent with no reply handling.
     */
    public void timedNotificationFailed(Exception __e, CallbackMessage callback, CallbackMessage exceptionCallback )
    {
            ServiceMessage sm = new ServiceMessage();
            sm.service = servicename;
            sm.method = "timedNotificationFailed";

            // Reply bookkeeping happens only when a success callback is present.
            if(callback != null)
            {
                if( context == null)
                {
                	System.out.println("You can not call remote method, with callback with no context");
                	throw new IllegalStateException("You can not call remote method, with callback with no context");
                }
                // The default failure callback targets the same address and service as the success
                // callback.
                if (exceptionCallback == null)
                {
                        exceptionCallback = new CallbackMessage();
                        exceptionCallback.address = callback.address;
                        exceptionCallback.service = callback.service;
                        exceptionCallback.method = "serviceDefaultFailureCallback";
                        exceptionCallback.param = "Exception";
                }
                    // Mutates the caller's callback object so the reply carries this context's id.
                    callback.ticket = context.contextID;
                     /* Saving the callbacks for future use */
                    sm.cb = callback;
                    sm.exceptionCallback = exceptionCallback;
                    // A directed message is fixed to its destination and cannot be redirected.
                    sm.canBeRedirected = !directedMessages;
                    context.incReplyCount();
             }

           	// A null context makes getTracker throw. The exception is caught and the send proceeds
           	// without a tracker.
           	try 
            {
				sm.setTracker(context.getTracker());
			} 
            catch (Exception e) 
			{
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
  

            // One parameter, so the dimension is 1.
            sm.setDataDim(1);
            sm.setParam(__e, 0);
            
            // Only reached with no callback and no context, through a direct unwrapped send.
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
 	 * 
     * Adds a new notification to be notified when the MonData changes
     * 
     * No callback 
     * 
     * No returned parameters
     * 
     *
   *
	 * @param __monRule MonRule with the query
	 * @param __monRuleName String containing a name for this monitorization
	 * @param __userCrt UserCredential
	
     */
    public void addNotification(String __monRule, String __monRuleName, X509Certificate __userCrt ){
        // Fire-and-forget registration. Any result of the call is not routed back.
        this.addNotification( __monRule,  __monRuleName,  __userCrt, (CallbackMessage)null, (CallbackMessage)null );
    }

    /**
     * 
     * Adds a new notification to be notified when the MonData changes
     * 
     * 
     * No returned parameters
     * @param __monRule MonRule with the query
	 * @param __monRuleName String containing a name for this monitorization
	 * @param __userCrt UserCredential
	 * @param callback Callback to use when the call ends without errors.
     *
     */
    public void addNotification(String __monRule, String __monRuleName, X509Certificate __userCrt, CallbackMessage callback ){
        // The failure callback is derived from this one when it is left null.
        this.addNotification( __monRule,  __monRuleName,  __userCrt, callback, (CallbackMessage)null );
    }

    /**
     * Object-callback form. A null context throws an IllegalStateException before anything is
     * registered or sent.
     */
    public void addNotification(String __monRule, String __monRuleName, X509Certificate __userCrt, IServiceCallback callback )
    {
    	    ServiceMessage sm = new ServiceMessage();
            sm.service = servicename;
            sm.method = "addNotification";

            // Prevents a NullPointerException on context below by throwing an IllegalStateException
            // instead.
            if( context == null)
            {
            	System.out.println("You can not call remote method, with callback with no context");
            	throw new IllegalStateException("You can not call remote method, with callback with no context");
            }	
            	
            //Building the success callback
        	CallbackMessage successCallback = new CallbackMessage();
        	successCallback.address = Site.address;
            successCallback.service = context.getServiceName();
            successCallback.method = "serviceDefaultSuccessCallback";
            successCallback.param = "Object";
    	    successCallback.ticket = context.contextID;
    	    // Generated first because the map key and the exception callback both copy this id.
    	    successCallback.setUniqueCallId();
    	    successCallback.useCallbackClass = true;
    	    
    	    //Building the exception callback
    	    CallbackMessage exceptionCallback = new CallbackMessage();
    	    exceptionCallback.address = Site.address;
    	    exceptionCallback.service = context.getServiceName();
    	    exceptionCallback.method = "serviceDefaultFailureCallback";
    	    exceptionCallback.param = "Exception";
    	    exceptionCallback.ticket = context.contextID;
    	    // A shared id lets one map entry serve both the success and failure replies.
    	    exceptionCallback.callId = successCallback.callId;
    	    exceptionCallback.useCallbackClass = true;
    	    
    	    
    	    //Adding the callback in execution context
    	    context.callbacks.put(successCallback.getCallId(), callback);
    	    
    	    sm.cb = successCallback;
    	    sm.exceptionCallback = exceptionCallback;
    	    sm.setTracker(context.getTracker());
    	    context.incReplyCount();
  

            // Three slots in the remote order: rule, name, certificate.
            sm.setDataDim(3);
            sm.setParam(__monRule, 0);
            sm.setParam(__monRuleName, 1);
            sm.setParam(__userCrt, 2);
            
            // Always false here because of the throw above, so the message is enqueued.
            if (context == null) {
    			logger.warn("Context is null in access point! " + sm);
    			Site.netSend(_accesspoint_remoteaddress, sm);
    		} else {
    			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    			try {
    				context.enqueueToSink(wrappedMessage);
    			} catch (Exception e) {
    				// Logged only. The registered callback and reply count are not rolled back.
    				logger.error("Error enqueuing the message.", e);
    				logger.warn("This error is not handled yet! " + sm);
    			}
    		}
    	

      
    }

    

    /**
     * General form. A null callback skips all reply bookkeeping.
     */
    public void addNotification(String __monRule, String __monRuleName, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
    {
            ServiceMessage sm = new ServiceMessage();
            sm.service = servicename;
            sm.method = "addNotification";

            // Only callers that expect a reply need a context.
            if(callback != null)
            {
                if( context == null)
                {
                	System.out.println("You can not call remote method, with callback with no context");
                	throw new IllegalStateException("You can not call remote method, with callback with no context");
                }
                // The derived failure callback has the same address and service, with fixed method
                // and parameter type.
                if (exceptionCallback == null)
                {
                        exceptionCallback = new CallbackMessage();
                        exceptionCallback.address = callback.address;
                        exceptionCallback.service = callback.service;
                        exceptionCallback.method = "serviceDefaultFailureCallback";
                        exceptionCallback.param = "Exception";
                }
                    // Writes this context's id into the caller's object.
                    callback.ticket = context.contextID;
                     /* Saving the callbacks for future use */
                    sm.cb = callback;
                    sm.exceptionCallback = exceptionCallback;
                    // Directed messages are marked not redirectable.
                    sm.canBeRedirected = !directedMessages;
                    context.incReplyCount();
             }

           	// Catches the NullPointerException thrown when the context is null and continues
           	// without a tracker.
           	try 
            {
				sm.setTracker(context.getTracker());
			} 
            catch (Exception e) 
			{
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
  

            // The order must match the remote method: 0 rule, 1 name, 2 certificate.
            sm.setDataDim(3);
            sm.setParam(__monRule, 0);
            sm.setParam(__monRuleName, 1);
            sm.setParam(__userCrt, 2);
            
            // Direct send path for the no-context, no-callback case.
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
 	 * 
     * Deletes a notification
     * 
     * No callback 
     * 
     * No returned parameters
     * 
     *
   *
	 * @param __notificationId String containing the notification identifier
	 * @param __userCrt UserCredential
	
     */
    public void cancelNotification(String __notificationId, X509Certificate __userCrt ){
        // No reply is expected. The notification id and certificate are sent.
        this.cancelNotification( __notificationId,  __userCrt, (CallbackMessage)null, (CallbackMessage)null );
    }

    /**
     * 
     * Deletes a notification
     * 
     * 
     * No returned parameters
     * @param __notificationId String containing the notification identifier
	 * @param __userCrt UserCredential
	 * @param callback Callback to use when the call ends without errors.
     *
     */
    public void cancelNotification(String __notificationId, X509Certificate __userCrt, CallbackMessage callback ){
        // A default failure callback is derived from the success callback in the next overload.
        this.cancelNotification( __notificationId,  __userCrt, callback, (CallbackMessage)null );
    }

    /**
     * Object-callback form. It needs a context and registers the callback under a single shared
     * call id.
     */
    public void cancelNotification(String __notificationId, X509Certificate __userCrt, IServiceCallback callback )
    {
    	    ServiceMessage sm = new ServiceMessage();
            sm.service = servicename;
            sm.method = "cancelNotification";

            // Throws an IllegalStateException if there is no context in which to register the
            // callback.
            if( context == null)
            {
            	System.out.println("You can not call remote method, with callback with no context");
            	throw new IllegalStateException("You can not call remote method, with callback with no context");
            }	
            	
            //Building the success callback
        	CallbackMessage successCallback = new CallbackMessage();
        	successCallback.address = Site.address;
            successCallback.service = context.getServiceName();
            successCallback.method = "serviceDefaultSuccessCallback";
            successCallback.param = "Object";
    	    successCallback.ticket = context.contextID;
    	    // The id must exist before the map put and before it is copied to the exception
    	    // callback.
    	    successCallback.setUniqueCallId();
    	    successCallback.useCallbackClass = true;
    	    
    	    //Building the exception callback
    	    CallbackMessage exceptionCallback = new CallbackMessage();
    	    exceptionCallback.address = Site.address;
    	    exceptionCallback.service = context.getServiceName();
    	    exceptionCallback.method = "serviceDefaultFailureCallback";
    	    exceptionCallback.param = "Exception";
    	    exceptionCallback.ticket = context.contextID;
    	    // Both replies resolve the same registered callback through this shared id.
    	    exceptionCallback.callId = successCallback.callId;
    	    exceptionCallback.useCallbackClass = true;
    	    
    	    
    	    //Adding the callback in execution context
    	    context.callbacks.put(successCallback.getCallId(), callback);
    	    
    	    sm.cb = successCallback;
    	    sm.exceptionCallback = exceptionCallback;
    	    sm.setTracker(context.getTracker());
    	    context.incReplyCount();
  

            // Two slots: notification id at index 0 and certificate at index 1.
            sm.setDataDim(2);
            sm.setParam(__notificationId, 0);
            sm.setParam(__userCrt, 1);
            
            // Never true after the throw above.
            if (context == null) {
    			logger.warn("Context is null in access point! " + sm);
    			Site.netSend(_accesspoint_remoteaddress, sm);
    		} else {
    			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    			try {
    				context.enqueueToSink(wrappedMessage);
    			} catch (Exception e) {
    				// Logged only. The bookkeeping done above remains.
    				logger.error("Error enqueuing the message.", e);
    				logger.warn("This error is not handled yet! " + sm);
    			}
    		}
    	

      
    }

    

    /**
     * General form. A null callback means no reply handling.
     */
    public void cancelNotification(String __notificationId, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
    {
            ServiceMessage sm = new ServiceMessage();
            sm.service = servicename;
            sm.method = "cancelNotification";

            // Reply bookkeeping only when a success callback is given.
            if(callback != null)
            {
                if( context == null)
                {
                	System.out.println("You can not call remote method, with callback with no context");
                	throw new IllegalStateException("You can not call remote method, with callback with no context");
                }
                // Defaults the failure target to the success callback's address and service.
                if (exceptionCallback == null)
                {
                        exceptionCallback = new CallbackMessage();
                        exceptionCallback.address = callback.address;
                        exceptionCallback.service = callback.service;
                        exceptionCallback.method = "serviceDefaultFailureCallback";
                        exceptionCallback.param = "Exception";
                }
                    // The ticket is written into the caller-owned object.
                    callback.ticket = context.contextID;
                     /* Saving the callbacks for future use */
                    sm.cb = callback;
                    sm.exceptionCallback = exceptionCallback;
                    // Directed messages are not redirectable.
                    sm.canBeRedirected = !directedMessages;
                    context.incReplyCount();
             }

           	// Survives a null context by logging the tracker failure.
           	try 
            {
				sm.setTracker(context.getTracker());
			} 
            catch (Exception e) 
			{
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
  

            // The order must match the remote cancelNotification parameters.
            sm.setDataDim(2);
            sm.setParam(__notificationId, 0);
            sm.setParam(__userCrt, 1);
            
            // Unwrapped direct send when there is neither a context nor a callback.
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
 	 * 
     * Subscribes the client to receive notifications about some requests made by the user
     * 
     * No callback 
     * 
     * No returned parameters
     * 
     *
   *
	 * @param __monRuleName The name of the monrule
	 * @param __callback The callback object to be notified when an event occurs
	 * @param __userCrt UserCredential
	
     */
    public void subscribe(String __monRuleName, ICallback __callback, X509Certificate __userCrt ){
        // The ICallback argument is sent as message data to the service. It is separate from the
        // reply callbacks, which are null here.
        this.subscribe( __monRuleName,  __callback,  __userCrt, (CallbackMessage)null, (CallbackMessage)null );
    }

    /**
     * 
     * Subscribes the client to receive notifications about some requests made by the user
     * 
     * 
     * No returned parameters
     * @param __monRuleName The name of the monrule
	 * @param __callback The callback object to be notified when an event occurs
	 * @param __userCrt UserCredential
	 * @param callback Callback to use when the call ends without errors.
     *
     */
    public void subscribe(String __monRuleName, ICallback __callback, X509Certificate __userCrt, CallbackMessage callback ){
        // Only the reply callback is given. The failure callback is derived in the next overload.
        this.subscribe( __monRuleName,  __callback,  __userCrt, callback, (CallbackMessage)null );
    }

    /**
     * Two callbacks are involved: __callback is sent as parameter 1, while callback handles this
     * call's reply locally.
     */
    public void subscribe(String __monRuleName, ICallback __callback, X509Certificate __userCrt, IServiceCallback callback )
    {
    	    ServiceMessage sm = new ServiceMessage();
            sm.service = servicename;
            sm.method = "subscribe";

            // An IllegalStateException is thrown when there is no context to register the reply
            // callback in.
            if( context == null)
            {
            	System.out.println("You can not call remote method, with callback with no context");
            	throw new IllegalStateException("You can not call remote method, with callback with no context");
            }	
            	
            //Building the success callback
        	CallbackMessage successCallback = new CallbackMessage();
        	successCallback.address = Site.address;
            successCallback.service = context.getServiceName();
            successCallback.method = "serviceDefaultSuccessCallback";
            successCallback.param = "Object";
    	    successCallback.ticket = context.contextID;
    	    // Created before it is used as the map key and copied to the failure callback.
    	    successCallback.setUniqueCallId();
    	    successCallback.useCallbackClass = true;
    	    
    	    //Building the exception callback
    	    CallbackMessage exceptionCallback = new CallbackMessage();
    	    exceptionCallback.address = Site.address;
    	    exceptionCallback.service = context.getServiceName();
    	    exceptionCallback.method = "serviceDefaultFailureCallback";
    	    exceptionCallback.param = "Exception";
    	    exceptionCallback.ticket = context.contextID;
    	    // The shared id lets either reply find the one registered callback.
    	    exceptionCallback.callId = successCallback.callId;
    	    exceptionCallback.useCallbackClass = true;
    	    
    	    
    	    //Adding the callback in execution context
    	    context.callbacks.put(successCallback.getCallId(), callback);
    	    
    	    sm.cb = successCallback;
    	    sm.exceptionCallback = exceptionCallback;
    	    sm.setTracker(context.getTracker());
    	    context.incReplyCount();
  

            // Three slots: name, subscriber callback, certificate, in the remote order.
            sm.setDataDim(3);
            sm.setParam(__monRuleName, 0);
            sm.setParam(__callback, 1);
            sm.setParam(__userCrt, 2);
            
            // Always false here after the throw.
            if (context == null) {
    			logger.warn("Context is null in access point! " + sm);
    			Site.netSend(_accesspoint_remoteaddress, sm);
    		} else {
    			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    			try {
    				context.enqueueToSink(wrappedMessage);
    			} catch (Exception e) {
    				// Logged only. Nothing registered above is removed.
    				logger.error("Error enqueuing the message.", e);
    				logger.warn("This error is not handled yet! " + sm);
    			}
    		}
    	

      
    }

    

   


    /**
     * General form. __callback is always sent as data, even when no reply callback is given.
     */
    public void subscribe(String __monRuleName, ICallback __callback, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
    {
            ServiceMessage sm = new ServiceMessage();
            sm.service = servicename;
            sm.method = "subscribe";

            // Reply bookkeeping only when a success callback exists.
            if(callback != null)
            {
                if( context == null)
                {
                	System.out.println("You can not call remote method, with callback with no context");
                	throw new IllegalStateException("You can not call remote method, with callback with no context");
                }
                // The derived failure callback reuses the success callback's address and service.
                if (exceptionCallback == null)
                {
                        exceptionCallback = new CallbackMessage();
                        exceptionCallback.address = callback.address;
                        exceptionCallback.service = callback.service;
                        exceptionCallback.method = "serviceDefaultFailureCallback";
                        exceptionCallback.param = "Exception";
                }
                    // Writes the ticket into the caller's object.
                    callback.ticket = context.contextID;
                     /* Saving the callbacks for future use */
                    sm.cb = callback;
                    sm.exceptionCallback = exceptionCallback;
                    // Directed messages cannot be redirected.
                    sm.canBeRedirected = !directedMessages;
                    context.incReplyCount();
             }

           	// A null context makes getTracker throw. The exception is logged and the send
           	// continues.
           	try 
            {
				sm.setTracker(context.getTracker());
			} 
            catch (Exception e) 
			{
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
  

            // Index order must match subscribe: 0 name, 1 subscriber callback, 2 certificate.
            sm.setDataDim(3);
            sm.setParam(__monRuleName, 0);
            sm.setParam(__callback, 1);
            sm.setParam(__userCrt, 2);
            
            // Direct send when there is no context and no callback.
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
 	 * 
     * Unsubscribes the client of receiving notifications
     * 
     * No callback 
     * 
     * No returned parameters
     * 
     *
   *
	 * @param __subscriptionId The identifier containing the subscription that shall be stopped
	 * @param __userCrt UserCredential
	
     */
    public void unsubscribe(String __subscriptionId, X509Certificate __userCrt ){
        // Fire-and-forget cancellation of a subscription.
        this.unsubscribe( __subscriptionId,  __userCrt, (CallbackMessage)null, (CallbackMessage)null );
    }

    /**
     * 
     * Unsubscribes the client of receiving notifications
     * 
     * 
     * No returned parameters
     * @param __subscriptionId The identifier containing the subscription that shall be stopped
	 * @param __userCrt UserCredential
	 * @param callback Callback to use when the call ends without errors.
     *
     */
    public void unsubscribe(String __subscriptionId, X509Certificate __userCrt, CallbackMessage callback ){
        // The failure callback is derived when left null.
        this.unsubscribe( __subscriptionId,  __userCrt, callback, (CallbackMessage)null );
    }

    /**
     * Object-callback form. It requires a context and shares one call id across both replies.
     */
    public void unsubscribe(String __subscriptionId, X509Certificate __userCrt, IServiceCallback callback )
    {
    	    ServiceMessage sm = new ServiceMessage();
            sm.service = servicename;
            sm.method = "unsubscribe";

            // Throws an IllegalStateException when there is no context.
            if( context == null)
            {
            	System.out.println("You can not call remote method, with callback with no context");
            	throw new IllegalStateException("You can not call remote method, with callback with no context");
            }	
            	
            //Building the success callback
        	CallbackMessage successCallback = new CallbackMessage();
        	successCallback.address = Site.address;
            successCallback.service = context.getServiceName();
            successCallback.method = "serviceDefaultSuccessCallback";
            successCallback.param = "Object";
    	    successCallback.ticket = context.contextID;
    	    // Must precede the put and the copy into the exception callback.
    	    successCallback.setUniqueCallId();
    	    successCallback.useCallbackClass = true;
    	    
    	    //Building the exception callback
    	    CallbackMessage exceptionCallback = new CallbackMessage();
    	    exceptionCallback.address = Site.address;
    	    exceptionCallback.service = context.getServiceName();
    	    exceptionCallback.method = "serviceDefaultFailureCallback";
    	    exceptionCallback.param = "Exception";
    	    exceptionCallback.ticket = context.contextID;
    	    // A single id serves the success and failure replies.
    	    exceptionCallback.callId = successCallback.callId;
    	    exceptionCallback.useCallbackClass = true;
    	    
    	    
    	    //Adding the callback in execution context
    	    context.callbacks.put(successCallback.getCallId(), callback);
    	    
    	    sm.cb = successCallback;
    	    sm.exceptionCallback = exceptionCallback;
    	    sm.setTracker(context.getTracker());
    	    context.incReplyCount();
  

            // Two slots: subscription id, then certificate.
            sm.setDataDim(2);
            sm.setParam(__subscriptionId, 0);
            sm.setParam(__userCrt, 1);
            
            // Unreachable as true after the throw above.
            if (context == null) {
    			logger.warn("Context is null in access point! " + sm);
    			Site.netSend(_accesspoint_remoteaddress, sm);
    		} else {
    			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    			try {
    				context.enqueueToSink(wrappedMessage);
    			} catch (Exception e) {
    				// Logged only. The pending reply stays counted.
    				logger.error("Error enqueuing the message.", e);
    				logger.warn("This error is not handled yet! " + sm);
    			}
    		}
    	

      
    }

    

    /**
     * General form. A null callback means no reply handling.
     */
    public void unsubscribe(String __subscriptionId, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
    {
            ServiceMessage sm = new ServiceMessage();
            sm.service = servicename;
            sm.method = "unsubscribe";

            // Bookkeeping only when a reply is wanted.
            if(callback != null)
            {
                if( context == null)
                {
                	System.out.println("You can not call remote method, with callback with no context");
                	throw new IllegalStateException("You can not call remote method, with callback with no context");
                }
                // The default failure callback targets the success callback's address and service.
                if (exceptionCallback == null)
                {
                        exceptionCallback = new CallbackMessage();
                        exceptionCallback.address = callback.address;
                        exceptionCallback.service = callback.service;
                        exceptionCallback.method = "serviceDefaultFailureCallback";
                        exceptionCallback.param = "Exception";
                }
                    // Mutates the caller's callback object.
                    callback.ticket = context.contextID;
                     /* Saving the callbacks for future use */
                    sm.cb = callback;
                    sm.exceptionCallback = exceptionCallback;
                    // Directed messages are not redirectable.
                    sm.canBeRedirected = !directedMessages;
                    context.incReplyCount();
             }

           	// Tolerates a null context by logging the tracker failure.
           	try 
            {
				sm.setTracker(context.getTracker());
			} 
            catch (Exception e) 
			{
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
  

            // The order must match the remote unsubscribe parameters.
            sm.setDataDim(2);
            sm.setParam(__subscriptionId, 0);
            sm.setParam(__userCrt, 1);
            
            // Direct unwrapped send in the no-context, no-callback case.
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
 	 * 
     * Creates a MonData for an entity managed by the calling client
     * 
     * No callback 
     * 
     * No returned parameters
     * 
     *
   *
	 * @param __monData The data to be sent to the MonMng
	 * @param __userCrt UserCredential
	
     */
    public void provideMonData(MonData __monData, X509Certificate __userCrt ){
        // Sends the data with no reply expected.
        this.provideMonData( __monData,  __userCrt, (CallbackMessage)null, (CallbackMessage)null );
    }

    /**
     * 
     * Creates a MonData for an entity managed by the calling client
     * 
     * 
     * No returned parameters
     * @param __monData The data to be sent to the MonMng
	 * @param __userCrt UserCredential
	 * @param callback Callback to use when the call ends without errors.
     *
     */
    public void provideMonData(MonData __monData, X509Certificate __userCrt, CallbackMessage callback ){
        // The failure callback is derived in the next overload when it is null.
        this.provideMonData( __monData,  __userCrt, callback, (CallbackMessage)null );
    }

    /**
     * Object-callback form. It needs a context and registers one callback for both outcomes.
     */
    public void provideMonData(MonData __monData, X509Certificate __userCrt, IServiceCallback callback )
    {
    	    ServiceMessage sm = new ServiceMessage();
            sm.service = servicename;
            sm.method = "provideMonData";

            // Throws an IllegalStateException when there is no context.
            if( context == null)
            {
            	System.out.println("You can not call remote method, with callback with no context");
            	throw new IllegalStateException("You can not call remote method, with callback with no context");
            }	
            	
            //Building the success callback
        	CallbackMessage successCallback = new CallbackMessage();
        	successCallback.address = Site.address;
            successCallback.service = context.getServiceName();
            successCallback.method = "serviceDefaultSuccessCallback";
            successCallback.param = "Object";
    	    successCallback.ticket = context.contextID;
    	    // Generated before it is used as the key and copied.
    	    successCallback.setUniqueCallId();
    	    successCallback.useCallbackClass = true;
    	    
    	    //Building the exception callback
    	    CallbackMessage exceptionCallback = new CallbackMessage();
    	    exceptionCallback.address = Site.address;
    	    exceptionCallback.service = context.getServiceName();
    	    exceptionCallback.method = "serviceDefaultFailureCallback";
    	    exceptionCallback.param = "Exception";
    	    exceptionCallback.ticket = context.contextID;
    	    // The shared id links both replies to the same map entry.
    	    exceptionCallback.callId = successCallback.callId;
    	    exceptionCallback.useCallbackClass = true;
    	    
    	    
    	    //Adding the callback in execution context
    	    context.callbacks.put(successCallback.getCallId(), callback);
    	    
    	    sm.cb = successCallback;
    	    sm.exceptionCallback = exceptionCallback;
    	    sm.setTracker(context.getTracker());
    	    context.incReplyCount();
  

            // Two slots: data at index 0 and certificate at index 1.
            sm.setDataDim(2);
            sm.setParam(__monData, 0);
            sm.setParam(__userCrt, 1);
            
            // Always false after the throw above.
            if (context == null) {
    			logger.warn("Context is null in access point! " + sm);
    			Site.netSend(_accesspoint_remoteaddress, sm);
    		} else {
    			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    			try {
    				context.enqueueToSink(wrappedMessage);
    			} catch (Exception e) {
    				// Logged only. The registered callback and count remain.
    				logger.error("Error enqueuing the message.", e);
    				logger.warn("This error is not handled yet! " + sm);
    			}
    		}
    	

      
    }

    

    /**
     * General form. A null callback sends the data without reply handling.
     */
    public void provideMonData(MonData __monData, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
    {
            ServiceMessage sm = new ServiceMessage();
            sm.service = servicename;
            sm.method = "provideMonData";

            // Reply bookkeeping happens only with a success callback.
            if(callback != null)
            {
                if( context == null)
                {
                	System.out.println("You can not call remote method, with callback with no context");
                	throw new IllegalStateException("You can not call remote method, with callback with no context");
                }
                // The failure callback defaults to the success callback's address and service.
                if (exceptionCallback == null)
                {
                        exceptionCallback = new CallbackMessage();
                        exceptionCallback.address = callback.address;
                        exceptionCallback.service = callback.service;
                        exceptionCallback.method = "serviceDefaultFailureCallback";
                        exceptionCallback.param = "Exception";
                }
                    // Writes the ticket into the caller's object.
                    callback.ticket = context.contextID;
                     /* Saving the callbacks for future use */
                    sm.cb = callback;
                    sm.exceptionCallback = exceptionCallback;
                    // Directed messages cannot be redirected.
                    sm.canBeRedirected = !directedMessages;
                    context.incReplyCount();
             }

           	// A null context is tolerated here. The tracker failure is only logged.
           	try 
            {
				sm.setTracker(context.getTracker());
			} 
            catch (Exception e) 
			{
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
  

            // The order must match provideMonData: 0 data, 1 certificate.
            sm.setDataDim(2);
            sm.setParam(__monData, 0);
            sm.setParam(__userCrt, 1);
            
            // Direct send when there is no context and no callback.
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
