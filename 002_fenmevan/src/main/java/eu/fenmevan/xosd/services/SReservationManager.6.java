package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import org.apache.log4j.Logger;

/**
 * Client-side access point for the reservation manager service. Each method builds a
 * ServiceMessage with the remote method name and exactly one parameter at index 0. It attaches
 * success and exception callbacks when a context exists, then either queues the message through
 * the context or sends it straight to the network.
 */
public class SReservationManager
{	
	/**
	 * Target service of every message. It is public, static and not final, so reassigning it
	 * changes where all later calls from every instance go.
	 */
	public static String servicename = "eu.fenmevan.xosd.reservationmanager.ReservationManager";	
	
	final static Logger logger = Logger.getLogger(SReservationManager.class);	
	
	/**
	 * A null context changes behaviour. The CallbackMessage overloads then send with no callbacks,
	 * reply count or tracker, and the IServiceCallback overloads end the process.
	 */
	private final Context context;
		
	/**
	 * Destination address for every message sent by this class; it starts out null.
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;	

	/**
	 * When false, messages built by the CallbackMessage overloads are marked as redirectable. The
	 * IServiceCallback overloads never set canBeRedirected.
	 */
	private boolean directedMessages = false;
	
	public void updateReservationExplicitSucceeded (Boolean result, IServiceCallback callback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "updateReservationExplicitSucceeded";
    	
    	// The IServiceCallback variant cannot work without a context, because the callback object
    	// is stored in context.callbacks under the call id. It exits the whole JVM with status -1
    	// rather than throwing.
    	if(context == null)
    	{
    		System.out.println("You can not call remote method, with callback with no context");
    		System.exit(-1);
    	}
    	
    	CallbackMessage successCallback = new CallbackMessage();    	
    	successCallback.address = context.getCbAddress();
        successCallback.service  =  context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The call id must be generated here, before it is copied to the exception callback and
        // used as the key in context.callbacks.
        successCallback.setUniqueCallId();
        // useCallbackClass is set only in the overloads that register an IServiceCallback object
        // under this call id.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service  =  context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Both callbacks share one call id, so a reply on either path maps to the same stored
        // IServiceCallback.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass =  true;
        
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker( context.getTracker() );
        // One reply is expected per call, whichever callback fires.
        context.incReplyCount();
    	

        // The message carries a single parameter; setParam uses index 0 of that one slot.
        sm.setDataDim(1);
        sm.setParam(result, 0);

		if (context == null)
        {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else
        {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	        try 
			{

	            context.enqueueToSink(wrappedMessage);
	        }
			catch (Exception e)
			{
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * The caller may pass either callback as null, and defaults addressed to the context's
	 * callback address and service are built. A supplied callback is modified in place: its ticket
	 * and call id are overwritten.
	 */
	public void updateReservationExplicitSucceeded (Boolean result, CallbackMessage callback, CallbackMessage exceptionCallback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "updateReservationExplicitSucceeded";
    	
        //Without a context, callbacks and replies cannot be managed.
    	if(context != null)
    	{
        	if(callback == null)
        	{
        		callback = new CallbackMessage();
        		callback.address = context.getCbAddress();
	            callback.service  =  context.getServiceName();
	            callback.method = "serviceDefaultSuccessCallback";
	            callback.param = "Object";
        	}
            // Ticket and call id are always replaced, even on a caller-supplied callback. Reusing
            // one CallbackMessage for two calls therefore gives the earlier call's object the
            // newer id.
            callback.ticket = context.contextID;
            callback.setUniqueCallId();
            
            if(exceptionCallback == null)
            {
                exceptionCallback = new CallbackMessage();
                // The default exception callback copies address and service from the success
                // callback, which may be the caller's own, so failures go to the same endpoint as
                // successes.
                exceptionCallback.address = callback.address;
                exceptionCallback.service  =  callback.service; 
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            // The shared call id ties the failure reply to the same call as the success reply.
            exceptionCallback.callId = callback.callId;
            
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            // The reply count is incremented before enqueueing and is not decremented if
            // enqueueing fails below.
            context.incReplyCount();
            // A missing tracker is only logged; the message is still sent.
            try { sm.setTracker( context.getTracker() ); } 
            catch (Exception e) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
    	}

        sm.setDataDim(1);
        sm.setParam(result, 0);

		// Reached only without a context. The message then goes directly to the network with no
		// callbacks, so no reply can be matched to this call.
		if (context == null)
        {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else
        {
			// With a context, the message is wrapped for the remote address and handed to the
			// context's sink instead of being sent directly.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	        try 
			{

	            context.enqueueToSink(wrappedMessage);
	        }
			catch (Exception e)
			{
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Passes null for both callbacks, so default callbacks are built when a context exists.
	 */
	public void updateReservationSuccess (Boolean result)
	                {
		updateReservationSuccess (result, (CallbackMessage) null, (CallbackMessage) null);
    }
	/**
	 * Passes null for the exception callback; a default sharing the success callback's call id is
	 * built.
	 */
	public void updateReservationSuccess (Boolean result, CallbackMessage callback)
	                {
		updateReservationSuccess (result, callback, (CallbackMessage) null);
    }
	/**
	 * Sends updateReservationSuccess and routes the reply to the given IServiceCallback through
	 * the context. It requires a non-null context.
	 */
	public void updateReservationSuccess (Boolean result, IServiceCallback callback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "updateReservationSuccess";
    	
    	if(context == null)
    	{
    		System.out.println("You can not call remote method, with callback with no context");
    		System.exit(-1);
    	}
    	
    	CallbackMessage successCallback = new CallbackMessage();    	
    	successCallback.address = context.getCbAddress();
        successCallback.service  =  context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service  =  context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass =  true;
        
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker( context.getTracker() );
        context.incReplyCount();
    	

        sm.setDataDim(1);
        sm.setParam(result, 0);

		if (context == null)
        {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else
        {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	        try 
			{

	            context.enqueueToSink(wrappedMessage);
	        }
			catch (Exception e)
			{
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Sends updateReservationSuccess with result as parameter 0. Null callbacks get defaults;
	 * without a context, the message is sent with no callbacks.
	 */
	public void updateReservationSuccess (Boolean result, CallbackMessage callback, CallbackMessage exceptionCallback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "updateReservationSuccess";
    	
        //Without a context, callbacks and replies cannot be managed.
    	if(context != null)
    	{
        	if(callback == null)
        	{
        		callback = new CallbackMessage();
        		callback.address = context.getCbAddress();
	            callback.service  =  context.getServiceName();
	            callback.method = "serviceDefaultSuccessCallback";
	            callback.param = "Object";
        	}
            callback.ticket = context.contextID;
            callback.setUniqueCallId();
            
            if(exceptionCallback == null)
            {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service  =  callback.service; 
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = callback.callId;
            
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try { sm.setTracker( context.getTracker() ); } 
            catch (Exception e) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
    	}

        sm.setDataDim(1);
        sm.setParam(result, 0);

		if (context == null)
        {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else
        {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	        try 
			{

	            context.enqueueToSink(wrappedMessage);
	        }
			catch (Exception e)
			{
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Passes null for both callbacks, so default callbacks are built when a context exists.
	 */
	public void updateReservationFailure (Exception ex)
	                {
		updateReservationFailure (ex, (CallbackMessage) null, (CallbackMessage) null);
	}
	/**
	 * Passes null for the exception callback; a default sharing the success callback's call id is
	 * built.
	 */
	public void updateReservationFailure (Exception ex, CallbackMessage callback)
	                {
		updateReservationFailure (ex, callback, (CallbackMessage) null);
    }
	/**
	 * Sends updateReservationFailure and routes the reply to the given IServiceCallback. It
	 * requires a non-null context.
	 */
	public void updateReservationFailure (Exception ex, IServiceCallback callback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "updateReservationFailure";
    	
    	if(context == null)
    	{
    		System.out.println("You can not call remote method, with callback with no context");
    		System.exit(-1);
    	}
    	
    	CallbackMessage successCallback = new CallbackMessage();    	
    	successCallback.address = context.getCbAddress();
        successCallback.service  =  context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service  =  context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass =  true;
        
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker( context.getTracker() );
        context.incReplyCount();
    	

        sm.setDataDim(1);
        // The exception object itself is the message parameter.
        sm.setParam(ex, 0);

		if (context == null)
        {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else
        {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	        try 
			{

	            context.enqueueToSink(wrappedMessage);
	        }
			catch (Exception e)
			{
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Sends updateReservationFailure with the exception as parameter 0. Callback defaults and the
	 * no-context path match updateReservationSuccess.
	 */
	public void updateReservationFailure (Exception ex, CallbackMessage callback, CallbackMessage exceptionCallback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "updateReservationFailure";
    	
        //Without a context, callbacks and replies cannot be managed.
    	if(context != null)
    	{
        	if(callback == null)
        	{
        		callback = new CallbackMessage();
        		callback.address = context.getCbAddress();
	            callback.service  =  context.getServiceName();
	            callback.method = "serviceDefaultSuccessCallback";
	            callback.param = "Object";
        	}
            callback.ticket = context.contextID;
            callback.setUniqueCallId();
            
            if(exceptionCallback == null)
            {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service  =  callback.service; 
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = callback.callId;
            
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try { sm.setTracker( context.getTracker() ); } 
            catch (Exception e) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
    	}

        sm.setDataDim(1);
        // The exception object itself is the message parameter.
        sm.setParam(ex, 0);

		if (context == null)
        {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else
        {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	        try 
			{

	            context.enqueueToSink(wrappedMessage);
	        }
			catch (Exception e)
			{
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Passes null for both callbacks, so default callbacks are built when a context exists.
	 */
	public void createReservationExAddSucceeded (String result)
	                {
		createReservationExAddSucceeded (result, (CallbackMessage) null, (CallbackMessage) null);
    }
	/**
	 * Passes null for the exception callback; a default sharing the success callback's call id is
	 * built.
	 */
	public void createReservationExAddSucceeded (String result, CallbackMessage callback)
	                {
		createReservationExAddSucceeded (result, callback, (CallbackMessage) null);
    }
	/**
	 * Sends createReservationExAddSucceeded with the String result and routes the reply to the
	 * given IServiceCallback. It requires a non-null context.
	 */
	public void createReservationExAddSucceeded (String result, IServiceCallback callback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "createReservationExAddSucceeded";
    	
    	if(context == null)
    	{
    		System.out.println("You can not call remote method, with callback with no context");
    		System.exit(-1);
    	}
    	
    	CallbackMessage successCallback = new CallbackMessage();    	
    	successCallback.address = context.getCbAddress();
        successCallback.service  =  context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service  =  context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass =  true;
        
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker( context.getTracker() );
        context.incReplyCount();
    	

        sm.setDataDim(1);
        sm.setParam(result, 0);

		if (context == null)
        {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else
        {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	        try 
			{

	            context.enqueueToSink(wrappedMessage);
	        }
			catch (Exception e)
			{
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Sends createReservationExAddSucceeded with the String result as parameter 0. Null callbacks
	 * get defaults; without a context, the message is sent with no callbacks.
	 */
	public void createReservationExAddSucceeded (String result, CallbackMessage callback, CallbackMessage exceptionCallback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "createReservationExAddSucceeded";
    	
        //Without a context, callbacks and replies cannot be managed.
    	if(context != null)
    	{
        	if(callback == null)
        	{
        		callback = new CallbackMessage();
        		callback.address = context.getCbAddress();
	            callback.service  =  context.getServiceName();
	            callback.method = "serviceDefaultSuccessCallback";
	            callback.param = "Object";
        	}
            callback.ticket = context.contextID;
            callback.setUniqueCallId();
            
            if(exceptionCallback == null)
            {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service  =  callback.service; 
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = callback.callId;
            
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try { sm.setTracker( context.getTracker() ); } 
            catch (Exception e) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
    	}

        sm.setDataDim(1);
        sm.setParam(result, 0);

		if (context == null)
        {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else
        {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	        try 
			{

	            context.enqueueToSink(wrappedMessage);
	        }
			catch (Exception e)
			{
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Passes null for both callbacks, so default callbacks are built when a context exists.
	 */
	public void createReservationExAddFailed (Exception ex)
	                {
		createReservationExAddFailed (ex, (CallbackMessage) null, (CallbackMessage) null);
	}
	/**
	 * Passes null for the exception callback; a default sharing the success callback's call id is
	 * built.
	 */
	public void createReservationExAddFailed (Exception ex, CallbackMessage callback)
	                {
		createReservationExAddFailed (ex, callback, (CallbackMessage) null);
    }
	/**
	 * Sends createReservationExAddFailed and routes the reply to the given IServiceCallback. It
	 * requires a non-null context.
	 */
	public void createReservationExAddFailed (Exception ex, IServiceCallback callback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "createReservationExAddFailed";
    	
    	if(context == null)
    	{
    		System.out.println("You can not call remote method, with callback with no context");
    		System.exit(-1);
    	}
    	
    	CallbackMessage successCallback = new CallbackMessage();    	
    	successCallback.address = context.getCbAddress();
        successCallback.service  =  context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service  =  context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass =  true;
        
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker( context.getTracker() );
        context.incReplyCount();
    	

        sm.setDataDim(1);
        // The exception object itself is the message parameter.
        sm.setParam(ex, 0);

		if (context == null)
        {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else
        {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	        try 
			{

	            context.enqueueToSink(wrappedMessage);
	        }
			catch (Exception e)
			{
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Sends createReservationExAddFailed with the exception as parameter 0. Null callbacks get
	 * defaults; without a context, the message is sent with no callbacks.
	 */
	public void createReservationExAddFailed (Exception ex, CallbackMessage callback, CallbackMessage exceptionCallback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "createReservationExAddFailed";
    	
        //Without a context, callbacks and replies cannot be managed.
    	if(context != null)
    	{
        	if(callback == null)
        	{
        		callback = new CallbackMessage();
        		callback.address = context.getCbAddress();
	            callback.service  =  context.getServiceName();
	            callback.method = "serviceDefaultSuccessCallback";
	            callback.param = "Object";
        	}
            callback.ticket = context.contextID;
            callback.setUniqueCallId();
            
            if(exceptionCallback == null)
            {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service  =  callback.service; 
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = callback.callId;
            
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try { sm.setTracker( context.getTracker() ); } 
            catch (Exception e) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
    	}

        sm.setDataDim(1);
        // The exception object itself is the message parameter.
        sm.setParam(ex, 0);

		if (context == null)
        {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else
        {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	        try 
			{

	            context.enqueueToSink(wrappedMessage);
	        }
			catch (Exception e)
			{
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Passes null for both callbacks to the three-argument overload.
	 */
	public void rollbackUntilSuccessBool (Boolean result)
	                {
		rollbackUntilSuccessBool (result, (CallbackMessage) null, (CallbackMessage) null);
	}
	/**
	 * Passes null for the exception callback to the three-argument overload.
	 */
	public void rollbackUntilSuccessBool (Boolean result, CallbackMessage callback)
	                {
		rollbackUntilSuccessBool (result, callback, (CallbackMessage) null);
	}
	
}
