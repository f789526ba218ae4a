package eu.fenmevan.xosd.services;

import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Client proxy for the remote service named by servicename. Each remote method has several
 * overloads: no callback (one-way), a CallbackMessage pair, or an IServiceCallback kept in this
 * process. Parameters are packed in declaration order, so the order here must match the remote
 * method's signature.
 */
public class SCRJobMng
{

	/**
	 * Every ServiceMessage built here is addressed to this name, so changing it sends all calls to
	 * a different service.
	 */
	public static String servicename = "eu.fenmevan.xosd.crjobmng.CRJobMng";
	static final Logger logger = Logger.getLogger(SCRJobMng.class);
	private Context context = null;
	/**
	 * Destination of every call, both for the direct netSend path and for the wrapped message
	 * queued through the context.
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;
	/**
	 * While this is false, calls made with a CallbackMessage are marked as redirectable.
	 */
	private boolean directedMessages = false;
	
	/**
	 * With no exception callback given, the full overload derives a default failure callback from
	 * this one.
	 */
	public void proceedWithStopping(String __jobId,String __initialJobId, CallbackMessage callback)
	{
		proceedWithStopping( __jobId,__initialJobId, callback, null);
	}

	/**
	 * Local-callback variant. The IServiceCallback stays in this process, stored under a fresh
	 * call id. The remote side answers to the default success and failure callbacks of this
	 * context's service. A context is required; without one the process exits.
	 */
	public void proceedWithStopping(String __jobId,String __initialJobId, eu.fenmevan.system.communication.bus.IServiceCallback callback)
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "proceedWithStopping";
		
		// With no context there is nowhere to register the callback, so the process ends instead
		// of sending a call whose reply could not be delivered.
		if (context == null) {
            System.out.println("You can not call remote method, " +
                "with callback with no context");
            java.lang.System.exit(-1);
        }

        CallbackMessage successCallback =  new CallbackMessage();
        successCallback.address = eu.fenmevan.Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The id must be generated before it is copied to the failure callback and used as the
        // registry key below.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = eu.fenmevan.Site.address;
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Both callbacks share one call id, so success and failure both find the same registered
        // IServiceCallback.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The callback is registered before the message is queued, so the entry already exists
        // when the reply comes back.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
		
        	sm.setTracker(context.getTracker());
        // Counts the reply this call will produce against the context.
        context.incReplyCount();
	    
	    // Must equal the number of setParam calls below: two, the job id and the initial job id.
	    sm.setDataDim( 2 );
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {       
            // The message is wrapped for the remote address and leaves through the context's sink
            // instead of being sent directly.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                // A failure here is only logged. The reply count raised above and the registered
                // callback both stay in place.
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * Full CallbackMessage variant. With a null callback the call is one-way: no context is
	 * needed, no reply is counted and canBeRedirected is left as it was. With a callback the
	 * context is required, and the caller's callback object gets this context's ticket.
	 */
	public void proceedWithStopping(String __jobId,String __initialJobId, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "proceedWithStopping";
		
		// Everything in this block applies only to calls that expect a reply.
		if( callback != null)
		{	
			if (context == null) {
	            System.out.println("You can not call remote method, " +
	                "with callback with no context");
	            java.lang.System.exit(-1);
	        }

	        // Without an exception callback, failures go to the
	        // default failure callback of the caller's service.
	        if (exceptionCallback == null) {
	            exceptionCallback = new CallbackMessage();
	            exceptionCallback.address = callback.address;
	            exceptionCallback.service = callback.service;
	            exceptionCallback.method = "serviceDefaultFailureCallback";
	            exceptionCallback.param = "Exception";
	        }

	        // The ticket routes the callback to this context.
	        callback.ticket = context.contextID;
		
	        sm.cb = callback;
	        sm.exceptionCallback = exceptionCallback;
		
    	    // Redirection is allowed only while directedMessages is false.
    	    sm.canBeRedirected = !directedMessages;

    	    context.incReplyCount();	        		   
		}
		
		// The context may be null here when no callback was given. The resulting exception is
		// caught, so the call still goes out, just without a tracker.
		try {
        sm.setTracker(context.getTracker());
    } catch (Exception e) {
            logger.warn("No tracker could be set invoking: "
                        + sm.service + " " + sm.method);
            // We cannot do anything about it...
        }
		
		// Two parameters, in the order the remote method declares them.
		sm.setDataDim( 2 );
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
	    // With no context the message goes straight to the remote address over the network.
	    // Otherwise it is wrapped and queued through the context.
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * One-way call: there is no callback, so no reply is expected and no context is needed.
	 */
	public void createJobMetaData(ArrayList<String> __jobList)
	{
		createJobMetaData(__jobList, null, null);
	}

	/**
	 * Failures go to a default failure callback derived from this callback.
	 */
	public void createJobMetaData(ArrayList<String> __jobList, CallbackMessage callback)
	{
		createJobMetaData(__jobList, callback, null);
	}

	/**
	 * Same local-callback pattern as proceedWithStopping; the only parameter is the job list.
	 */
	public void createJobMetaData(ArrayList<String> __jobList, eu.fenmevan.system.communication.bus.IServiceCallback callback)
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "createJobMetaData";
		
		if (context == null) {
            System.out.println("You can not call remote method, " +
                "with callback with no context");
            java.lang.System.exit(-1);
        }

        CallbackMessage successCallback =  new CallbackMessage();
        successCallback.address = eu.fenmevan.Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = eu.fenmevan.Site.address;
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
        context.incReplyCount();
	    
	    // One parameter: the whole job list travels as a single value.
	    sm.setDataDim( 1 );
		int index = 0;
		sm.setParam( __jobList ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {       
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * Same pattern as the CallbackMessage variant of proceedWithStopping, with the job list as the
	 * only parameter.
	 */
	public void createJobMetaData(ArrayList<String> __jobList, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "createJobMetaData";
		
		if( callback != null)
		{	
			if (context == null) {
	            System.out.println("You can not call remote method, " +
	                "with callback with no context");
	            java.lang.System.exit(-1);
	        }

	        // Without an exception callback, failures go to the
	        // default failure callback of the caller's service.
	        if (exceptionCallback == null) {
	            exceptionCallback = new CallbackMessage();
	            exceptionCallback.address = callback.address;
	            exceptionCallback.service = callback.service;
	            exceptionCallback.method = "serviceDefaultFailureCallback";
	            exceptionCallback.param = "Exception";
	        }

	        // The ticket routes the callback to this context.
	        callback.ticket = context.contextID;
		
	        sm.cb = callback;
	        sm.exceptionCallback = exceptionCallback;
		
    	    sm.canBeRedirected = !directedMessages;

    	    context.incReplyCount();	        		   
		}
		
		try {
        sm.setTracker(context.getTracker());
    } catch (Exception e) {
            logger.warn("No tracker could be set invoking: "
                        + sm.service + " " + sm.method);
            // We cannot do anything about it...
        }
		
		// A dimension of 1 matches the single setParam call below.
		sm.setDataDim( 1 );
		int index = 0;
		sm.setParam( __jobList ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * One-way stop request; no context or reply is involved.
	 */
	public void stopJob(String __jobId,String __initialJobId)
	{
		stopJob(__jobId,__initialJobId, null, null);
	}

	/**
	 * Failures go to a default failure callback derived from this callback.
	 */
	public void stopJob(String __jobId,String __initialJobId, CallbackMessage callback)
	{
		stopJob(__jobId,__initialJobId, callback, null);
	}

	/**
	 * Local-callback variant. The call-id and registration rules are the same as in
	 * proceedWithStopping.
	 */
	public void stopJob(String __jobId,String __initialJobId, eu.fenmevan.system.communication.bus.IServiceCallback callback)
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "stopJob";
		
		if (context == null) {
            System.out.println("You can not call remote method, " +
                "with callback with no context");
            java.lang.System.exit(-1);
        }

        CallbackMessage successCallback =  new CallbackMessage();
        successCallback.address = eu.fenmevan.Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = eu.fenmevan.Site.address;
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
        context.incReplyCount();
	    
	    // Two parameters: the job id, then the initial job id.
	    sm.setDataDim( 2 );
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {       
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * CallbackMessage variant. A null callback makes the call one-way.
	 */
	public void stopJob(String __jobId,String __initialJobId, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "stopJob";
		
		if( callback != null)
		{	
			if (context == null) {
	            System.out.println("You can not call remote method, " +
	                "with callback with no context");
	            java.lang.System.exit(-1);
	        }

	        // Without an exception callback, failures go to the
	        // default failure callback of the caller's service.
	        if (exceptionCallback == null) {
	            exceptionCallback = new CallbackMessage();
	            exceptionCallback.address = callback.address;
	            exceptionCallback.service = callback.service;
	            exceptionCallback.method = "serviceDefaultFailureCallback";
	            exceptionCallback.param = "Exception";
	        }

	        // The ticket routes the callback to this context.
	        callback.ticket = context.contextID;
		
	        sm.cb = callback;
	        sm.exceptionCallback = exceptionCallback;
		
    	    sm.canBeRedirected = !directedMessages;

    	    context.incReplyCount();	        		   
		}
		
		try {
        sm.setTracker(context.getTracker());
    } catch (Exception e) {
            logger.warn("No tracker could be set invoking: "
                        + sm.service + " " + sm.method);
            // We cannot do anything about it...
        }
		
		// The dimension and the setParam calls must change together.
		sm.setDataDim( 2 );
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * One-way report that stopping a job unit has finished. __ret is passed as a boxed Integer.
	 */
	public void stopJobComplete(String __jobId,String __initialJobId, String __jobUnitId, Integer __ret)
	{
		stopJobComplete(__jobId,__initialJobId, __jobUnitId, __ret, null, null);
	}

	/**
	 * Failures go to a default failure callback derived from this callback.
	 */
	public void stopJobComplete(String __jobId,String __initialJobId, String __jobUnitId, Integer __ret, CallbackMessage callback)
	{
		stopJobComplete(__jobId,__initialJobId, __jobUnitId, __ret, callback, null);
	}

	/**
	 * Local-callback variant of the completion report; the reply goes to this context's default
	 * callbacks.
	 */
	public void stopJobComplete(String __jobId,String __initialJobId, String __jobUnitId, Integer __ret, eu.fenmevan.system.communication.bus.IServiceCallback callback)
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "stopJobComplete";
		
		if (context == null) {
            System.out.println("You can not call remote method, " +
                "with callback with no context");
            java.lang.System.exit(-1);
        }

        CallbackMessage successCallback =  new CallbackMessage();
        successCallback.address = eu.fenmevan.Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = eu.fenmevan.Site.address;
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
        context.incReplyCount();
	    
	    // Four parameters in order: job id, initial job id, job unit id, return value.
	    sm.setDataDim( 4 );
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
		sm.setParam( __jobUnitId ,index++);
		sm.setParam( __ret ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {       
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * CallbackMessage variant. A null callback makes the report one-way, with no context needed.
	 */
	public void stopJobComplete(String __jobId,String __initialJobId, String __jobUnitId, Integer __ret, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "stopJobComplete";
		
		if( callback != null)
		{	
			if (context == null) {
	            System.out.println("You can not call remote method, " +
	                "with callback with no context");
	            java.lang.System.exit(-1);
	        }

	        // Without an exception callback, failures go to the
	        // default failure callback of the caller's service.
	        if (exceptionCallback == null) {
	            exceptionCallback = new CallbackMessage();
	            exceptionCallback.address = callback.address;
	            exceptionCallback.service = callback.service;
	            exceptionCallback.method = "serviceDefaultFailureCallback";
	            exceptionCallback.param = "Exception";
	        }

	        // The ticket routes the callback to this context.
	        callback.ticket = context.contextID;
		
	        sm.cb = callback;
	        sm.exceptionCallback = exceptionCallback;
		
    	    sm.canBeRedirected = !directedMessages;

    	    context.incReplyCount();	        		   
		}
		
		try {
        sm.setTracker(context.getTracker());
    } catch (Exception e) {
            logger.warn("No tracker could be set invoking: "
                        + sm.service + " " + sm.method);
            // We cannot do anything about it...
        }
		
		// Four values here too. Adding or removing a parameter means changing this count as well.
		sm.setDataDim( 4 );
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
		sm.setParam( __jobUnitId ,index++);
		sm.setParam( __ret ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * One-way request; no context or reply is involved.
	 */
	public void proceedWithCheckpointing(String __jobId,String __initialJobId)
	{
		proceedWithCheckpointing(__jobId,__initialJobId, null, null);
	}

	/**
	 * Failures go to a default failure callback derived from this callback.
	 */
	public void proceedWithCheckpointing(String __jobId,String __initialJobId, CallbackMessage callback)
	{
		proceedWithCheckpointing(__jobId,__initialJobId, callback, null);
	}

	/**
	 * Local-callback variant. The call-id and registration rules are the same as in
	 * proceedWithStopping.
	 */
	public void proceedWithCheckpointing(String __jobId,String __initialJobId, eu.fenmevan.system.communication.bus.IServiceCallback callback)
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "proceedWithCheckpointing";
		
		if (context == null) {
            System.out.println("You can not call remote method, " +
                "with callback with no context");
            java.lang.System.exit(-1);
        }

        CallbackMessage successCallback =  new CallbackMessage();
        successCallback.address = eu.fenmevan.Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = eu.fenmevan.Site.address;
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
        context.incReplyCount();
	    
	    // Two parameters: the job id, then the initial job id.
	    sm.setDataDim( 2 );
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {       
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * CallbackMessage variant. A null callback makes the call one-way.
	 */
	public void proceedWithCheckpointing(String __jobId,String __initialJobId, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "proceedWithCheckpointing";
		
		if( callback != null)
		{	
			if (context == null) {
	            System.out.println("You can not call remote method, " +
	                "with callback with no context");
	            java.lang.System.exit(-1);
	        }

	        // Without an exception callback, failures go to the
	        // default failure callback of the caller's service.
	        if (exceptionCallback == null) {
	            exceptionCallback = new CallbackMessage();
	            exceptionCallback.address = callback.address;
	            exceptionCallback.service = callback.service;
	            exceptionCallback.method = "serviceDefaultFailureCallback";
	            exceptionCallback.param = "Exception";
	        }

	        // The ticket routes the callback to this context.
	        callback.ticket = context.contextID;
		
	        sm.cb = callback;
	        sm.exceptionCallback = exceptionCallback;
		
    	    sm.canBeRedirected = !directedMessages;

    	    context.incReplyCount();	        		   
		}
		
		try {
        sm.setTracker(context.getTracker());
    } catch (Exception e) {
            logger.warn("No tracker could be set invoking: "
                        + sm.service + " " + sm.method);
            // We cannot do anything about it...
        }
		
		// The dimension must match the two setParam calls below.
		sm.setDataDim( 2 );
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * One-way checkpoint request; no context or reply is involved.
	 */
	public void checkpointJob(String __jobId,String __initialJobId)
	{
		checkpointJob(__jobId,__initialJobId, null, null);
	}

	/**
	 * Failures go to a default failure callback derived from this callback.
	 */
	public void checkpointJob(String __jobId,String __initialJobId, CallbackMessage callback)
	{
		checkpointJob(__jobId,__initialJobId, callback, null);
	}

	/**
	 * Local-callback variant. The IServiceCallback is stored under the call id shared by both
	 * default callbacks.
	 */
	public void checkpointJob(String __jobId,String __initialJobId, eu.fenmevan.system.communication.bus.IServiceCallback callback)
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "checkpointJob";
		
		if (context == null) {
            System.out.println("You can not call remote method, " +
                "with callback with no context");
            java.lang.System.exit(-1);
        }

        CallbackMessage successCallback =  new CallbackMessage();
        successCallback.address = eu.fenmevan.Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = eu.fenmevan.Site.address;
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
        context.incReplyCount();
	    
	    // Two parameters, in the order the remote method declares them.
	    sm.setDataDim( 2 );
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {       
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}
}
