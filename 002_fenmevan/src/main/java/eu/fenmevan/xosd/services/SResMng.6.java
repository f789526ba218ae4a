package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import org.apache.log4j.Logger;

// Service stubs that send resource-manager requests (scored resources, node resource
// queries and proxy monitor replies) through the context, with default success and
// failure callbacks.
public class SResMng
{
    public static String servicename = "eu.fenmevan.xosd.resmng.ResMng";
    static final Logger logger = Logger.getLogger(SResMng.class);
	
    private final Context context;
    private CommunicationAddress _accesspoint_remoteaddress = null;
    
    private boolean directedMessages = false;

    public void getResourcesScoredWeighted(String __query, java.util.Hashtable<Integer, Double> __weights, eu.fenmevan.system.communication.bus.CallbackMessage callback)
    {
        getResourcesScoredWeighted(__query, __weights, callback, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }


    public void getResourcesScoredWeighted(String __query, java.util.Hashtable<Integer, Double> __weights, eu.fenmevan.system.communication.bus.IServiceCallback callback)
    {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesScoredWeighted";

        if(context == null)
        {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage success=new CallbackMessage();
        success.address=context.getCbAddress();
        success.service = context.getServiceName();
        success.method = "serviceDefaultSuccessCallback";
        success.param = "Object";
        success.ticket = context.contextID;
        success.setUniqueCallId();
        success.useCallbackClass=true;

        CallbackMessage error=new CallbackMessage();
        error.address=context.getCbAddress();
        error.service = context.getServiceName();
        error.method = "serviceDefaultFailureCallback";
        error.param = "Exception";
        error.ticket = context.contextID;
        error.callId=success.callId;
        error.useCallbackClass=true;

        context.callbacks.put(success.getCallId(), callback);

        sm.cb=success;
        sm.exceptionCallback=error;
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount();

        sm.setDataDim(2);
        sm.setParam(__query, 0);
        sm.setParam(__weights, 1);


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
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }
    
    public void getResourcesScoredWeighted(String __query, java.util.Hashtable<Integer, Double> __weights, eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage errCallback)
    {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "getResourcesScoredWeighted";

	if(context != null)
	{
	    if(callback==null)
		{
	    	callback=new CallbackMessage();
		    callback.address=context.getCbAddress();
		    callback.service = context.getServiceName();
		    callback.method = "serviceDefaultSuccessCallback";
		    callback.param = "Object";
		}
	    callback.ticket = context.contextID;
	    callback.setUniqueCallId();

	    if(errCallback==null)
	    {
		    errCallback=new CallbackMessage();
		    errCallback.address=callback.address;
		    errCallback.service = callback.service;
		    errCallback.method = "serviceDefaultFailureCallback";
		    errCallback.param = "Exception";
	    }
	    errCallback.ticket = context.contextID;
	    errCallback.callId=callback.callId;

	    sm.cb=callback;
	    sm.exceptionCallback=errCallback;
	    sm.canBeRedirected = directedMessages ? false : true;
	    
	    context.incReplyCount();
	    
	    try
	    {
		sm.setTracker(context.getTracker());
	    }
	    catch(Exception ex)
	    {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
	    }
	}
	

	sm.setDataDim(2);
	sm.setParam(__query, 0);
	sm.setParam(__weights, 1);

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
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }

    public void getNodeResourceGLUE(eu.fenmevan.system.communication.net.CommunicationAddress __address)
    {
        getNodeResourceGLUE(__address, (eu.fenmevan.system.communication.bus.CallbackMessage)null, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }

    public void getNodeResourceGLUE(eu.fenmevan.system.communication.net.CommunicationAddress __address, eu.fenmevan.system.communication.bus.CallbackMessage callback)
    {
        getNodeResourceGLUE(__address, callback, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }

    public void getNodeResourceGLUE(eu.fenmevan.system.communication.net.CommunicationAddress __address, eu.fenmevan.system.communication.bus.IServiceCallback callback)
    {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getNodeResourceGLUE";

        if(context == null)
        {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage success=new CallbackMessage();
        success.address=context.getCbAddress();
        success.service = context.getServiceName();
        success.method = "serviceDefaultSuccessCallback";
        success.param = "Object";
        success.ticket = context.contextID;
        success.setUniqueCallId();
        success.useCallbackClass=true;

        CallbackMessage error=new CallbackMessage();
        error.address=context.getCbAddress();
        error.service = context.getServiceName();
        error.method = "serviceDefaultFailureCallback";
        error.param = "Exception";
        error.ticket = context.contextID;
        error.callId=success.callId;
        error.useCallbackClass=true;

        context.callbacks.put(success.getCallId(), callback);

        sm.cb=success;
        sm.exceptionCallback=error;
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount();

        sm.setDataDim(1);
        sm.setParam(__address, 0);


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
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }
    
    public void getNodeResourceGLUE(eu.fenmevan.system.communication.net.CommunicationAddress __address, eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage errCallback)
    {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "getNodeResourceGLUE";

	if(context != null)
	{
	    if(callback==null)
		{
	    	callback=new CallbackMessage();
		    callback.address=context.getCbAddress();
		    callback.service = context.getServiceName();
		    callback.method = "serviceDefaultSuccessCallback";
		    callback.param = "Object";
		}
	    callback.ticket = context.contextID;
	    callback.setUniqueCallId();

	    if(errCallback==null)
	    {
		    errCallback=new CallbackMessage();
		    errCallback.address=callback.address;
		    errCallback.service = callback.service;
		    errCallback.method = "serviceDefaultFailureCallback";
		    errCallback.param = "Exception";
	    }
	    errCallback.ticket = context.contextID;
	    errCallback.callId=callback.callId;

	    sm.cb=callback;
	    sm.exceptionCallback=errCallback;
	    sm.canBeRedirected = directedMessages ? false : true;
	    
	    context.incReplyCount();
	    
	    try
	    {
		sm.setTracker(context.getTracker());
	    }
	    catch(Exception ex)
	    {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
	    }
	}
	

	sm.setDataDim(1);
	sm.setParam(__address, 0);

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
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }

    public void getProxyResMonReply(java.util.Hashtable<String, Object> __glue)
    {
        getProxyResMonReply(__glue, (eu.fenmevan.system.communication.bus.CallbackMessage)null, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }

    public void getProxyResMonReply(java.util.Hashtable<String, Object> __glue, eu.fenmevan.system.communication.bus.CallbackMessage callback)
    {
        getProxyResMonReply(__glue, callback, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }

    public void getProxyResMonReply(java.util.Hashtable<String, Object> __glue, eu.fenmevan.system.communication.bus.IServiceCallback callback)
    {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getProxyResMonReply";

        if(context == null)
        {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage success=new CallbackMessage();
        success.address=context.getCbAddress();
        success.service = context.getServiceName();
        success.method = "serviceDefaultSuccessCallback";
        success.param = "Object";
        success.ticket = context.contextID;
        success.setUniqueCallId();
        success.useCallbackClass=true;

        CallbackMessage error=new CallbackMessage();
        error.address=context.getCbAddress();
        error.service = context.getServiceName();
        error.method = "serviceDefaultFailureCallback";
        error.param = "Exception";
        error.ticket = context.contextID;
        error.callId=success.callId;
        error.useCallbackClass=true;

        context.callbacks.put(success.getCallId(), callback);

        sm.cb=success;
        sm.exceptionCallback=error;
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount();

        sm.setDataDim(1);
        sm.setParam(__glue, 0);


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
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }
    
    public void getProxyResMonReply(java.util.Hashtable<String, Object> __glue, eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage errCallback)
    {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "getProxyResMonReply";

	if(context != null)
	{
	    if(callback==null)
		{
	    	callback=new CallbackMessage();
		    callback.address=context.getCbAddress();
		    callback.service = context.getServiceName();
		    callback.method = "serviceDefaultSuccessCallback";
		    callback.param = "Object";
		}
	    callback.ticket = context.contextID;
	    callback.setUniqueCallId();

	    if(errCallback==null)
	    {
		    errCallback=new CallbackMessage();
		    errCallback.address=callback.address;
		    errCallback.service = callback.service;
		    errCallback.method = "serviceDefaultFailureCallback";
		    errCallback.param = "Exception";
	    }
	    errCallback.ticket = context.contextID;
	    errCallback.callId=callback.callId;

	    sm.cb=callback;
	    sm.exceptionCallback=errCallback;
	    sm.canBeRedirected = directedMessages ? false : true;
	    
	    context.incReplyCount();
	    
	    try
	    {
		sm.setTracker(context.getTracker());
	    }
	    catch(Exception ex)
	    {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
	    }
	}
	

	sm.setDataDim(1);
	sm.setParam(__glue, 0);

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
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }

    public void getNodeResourceDescriptor(eu.fenmevan.system.communication.net.CommunicationAddress __address)
    {
        getNodeResourceDescriptor(__address, (eu.fenmevan.system.communication.bus.CallbackMessage)null, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }

    public void getNodeResourceDescriptor(eu.fenmevan.system.communication.net.CommunicationAddress __address, eu.fenmevan.system.communication.bus.CallbackMessage callback)
    {
        getNodeResourceDescriptor(__address, callback, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }

    public void getNodeResourceDescriptor(eu.fenmevan.system.communication.net.CommunicationAddress __address, eu.fenmevan.system.communication.bus.IServiceCallback callback)
    {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getNodeResourceDescriptor";

        if(context == null)
        {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage success=new CallbackMessage();
        success.address=context.getCbAddress();
        success.service = context.getServiceName();
        success.method = "serviceDefaultSuccessCallback";
        success.param = "Object";
        success.ticket = context.contextID;
        success.setUniqueCallId();
        success.useCallbackClass=true;

        CallbackMessage error=new CallbackMessage();
        error.address=context.getCbAddress();
        error.service = context.getServiceName();
        error.method = "serviceDefaultFailureCallback";
        error.param = "Exception";
        error.ticket = context.contextID;
        error.callId=success.callId;
        error.useCallbackClass=true;

        context.callbacks.put(success.getCallId(), callback);

        sm.cb=success;
        sm.exceptionCallback=error;
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount();

        sm.setDataDim(1);
        sm.setParam(__address, 0);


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
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }
    
    public void getNodeResourceDescriptor(eu.fenmevan.system.communication.net.CommunicationAddress __address, eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage errCallback)
    {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "getNodeResourceDescriptor";

	if(context != null)
	{
	    if(callback==null)
		{
	    	callback=new CallbackMessage();
		    callback.address=context.getCbAddress();
		    callback.service = context.getServiceName();
		    callback.method = "serviceDefaultSuccessCallback";
		    callback.param = "Object";
		}
	    callback.ticket = context.contextID;
	    callback.setUniqueCallId();

	    if(errCallback==null)
	    {
		    errCallback=new CallbackMessage();
		    errCallback.address=callback.address;
		    errCallback.service = callback.service;
		    errCallback.method = "serviceDefaultFailureCallback";
		    errCallback.param = "Exception";
	    }
	    errCallback.ticket = context.contextID;
	    errCallback.callId=callback.callId;

	    sm.cb=callback;
	    sm.exceptionCallback=errCallback;
	    sm.canBeRedirected = directedMessages ? false : true;
	    
	    context.incReplyCount();
	    
	    try
	    {
		sm.setTracker(context.getTracker());
	    }
	    catch(Exception ex)
	    {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
	    }
	}
	

	sm.setDataDim(1);
	sm.setParam(__address, 0);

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
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }

    public void getProxyResMonDescrReply(java.util.Hashtable<String, Object> __glue)
    {
        getProxyResMonDescrReply(__glue, (eu.fenmevan.system.communication.bus.CallbackMessage)null, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }

    public void getProxyResMonDescrReply(java.util.Hashtable<String, Object> __glue, eu.fenmevan.system.communication.bus.CallbackMessage callback)
    {
        getProxyResMonDescrReply(__glue, callback, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }

    public void getProxyResMonDescrReply(java.util.Hashtable<String, Object> __glue, eu.fenmevan.system.communication.bus.IServiceCallback callback)
    {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getProxyResMonDescrReply";

        if(context == null)
        {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage success=new CallbackMessage();
        success.address=context.getCbAddress();
        success.service = context.getServiceName();
        success.method = "serviceDefaultSuccessCallback";
        success.param = "Object";
        success.ticket = context.contextID;
        success.setUniqueCallId();
        success.useCallbackClass=true;

        CallbackMessage error=new CallbackMessage();
        error.address=context.getCbAddress();
        error.service = context.getServiceName();
        error.method = "serviceDefaultFailureCallback";
        error.param = "Exception";
        error.ticket = context.contextID;
        error.callId=success.callId;
        error.useCallbackClass=true;

        context.callbacks.put(success.getCallId(), callback);

        sm.cb=success;
        sm.exceptionCallback=error;
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount();

        sm.setDataDim(1);
        sm.setParam(__glue, 0);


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
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }

}
