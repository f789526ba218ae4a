package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.resmng.data.ResourceMatching;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class SResMng {
    
    public static String servicename = "eu.fenmevan.xosd.resmng.ResMng";
    static final Logger logger = Logger.getLogger(SResMng.class);
    private final Context context;
    private CommunicationAddress _accesspoint_remoteaddress=null;
    private boolean directedMessages=false;

    
    
    public void getResourceMonitorReplyFailure (java.lang.Exception __ex, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourceMonitorReplyFailure";

        if (context==null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address= context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;           
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address= context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Save the callback into the context
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Set the XID Tracker
        sm.setTracker(context.getTracker());

        // Set the redirection flag
        sm.canBeRedirected = !directedMessages;

        // This is a reply
        context.incReplyCount();

        // Set parameters
        sm.setDataDim(1);
        sm.setParam(__ex, 0);
        
        // And finally send message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
    public void getResourceMonitorReplyFailure (java.lang.Exception __ex, CallbackMessage callback, 
        CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourceMonitorReplyFailure";

        if (context!=null){

            if (callback==null){
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
                callback.ticket = context.contextID;
                callback.setUniqueCallId();
            if (exceptionCallback==null){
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

            // Set the redirection flag
            sm.canBeRedirected = !directedMessages;

            // This is a reply
            context.incReplyCount();

            // Set the XID Tracker
            try{
                sm.setTracker(context.getTracker());
            }catch(Exception e){
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        
        // Set parameters
        sm.setDataDim(1);
        sm.setParam(__ex, 0);
        
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
    
    public void getXMLExtractorReply (Hashtable __list) {
        getXMLExtractorReply(__list, (CallbackMessage)null, (CallbackMessage)null);
    }
    
    public void getXMLExtractorReply (Hashtable __list, CallbackMessage callback) {
        getXMLExtractorReply(__list, callback, (CallbackMessage)null);
    }
    
    public void getXMLExtractorReply (Hashtable __list, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getXMLExtractorReply";

        if (context==null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address= context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;           
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address= context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Save the callback into the context
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Set the XID Tracker
        sm.setTracker(context.getTracker());

        // Set the redirection flag
        sm.canBeRedirected = !directedMessages;

        // This is a reply
        context.incReplyCount();

        // Set parameters
        sm.setDataDim(1);
        sm.setParam(__list, 0);
        
        // And finally send message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
    public void getXMLExtractorReply (Hashtable __list, CallbackMessage callback, 
        CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getXMLExtractorReply";

        if (context!=null){

            if (callback==null){
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
                callback.ticket = context.contextID;
                callback.setUniqueCallId();
            if (exceptionCallback==null){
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

            // Set the redirection flag
            sm.canBeRedirected = !directedMessages;

            // This is a reply
            context.incReplyCount();

            // Set the XID Tracker
            try{
                sm.setTracker(context.getTracker());
            }catch(Exception e){
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        
        // Set parameters
        sm.setDataDim(1);
        sm.setParam(__list, 0);
        
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
    
    public void VerifyPolicyAEMSuccess (ResourceMatching __verifiedMatching) {
        VerifyPolicyAEMSuccess(__verifiedMatching, (CallbackMessage)null, (CallbackMessage)null);
    }
    
    public void VerifyPolicyAEMSuccess (ResourceMatching __verifiedMatching, CallbackMessage callback) {
        VerifyPolicyAEMSuccess(__verifiedMatching, callback, (CallbackMessage)null);
    }
    
    public void VerifyPolicyAEMSuccess (ResourceMatching __verifiedMatching, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "VerifyPolicyAEMSuccess";

        if (context==null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address= context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;           
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address= context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Save the callback into the context
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Set the XID Tracker
        sm.setTracker(context.getTracker());

        // Set the redirection flag
        sm.canBeRedirected = !directedMessages;

        // This is a reply
        context.incReplyCount();

        // Set parameters
        sm.setDataDim(1);
        sm.setParam(__verifiedMatching, 0);
        
        // And finally send message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
    public void VerifyPolicyAEMSuccess (ResourceMatching __verifiedMatching, CallbackMessage callback, 
        CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "VerifyPolicyAEMSuccess";

        if (context!=null){

            if (callback==null){
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
                callback.ticket = context.contextID;
                callback.setUniqueCallId();
            if (exceptionCallback==null){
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

            // Set the redirection flag
            sm.canBeRedirected = !directedMessages;

            // This is a reply
            context.incReplyCount();

            // Set the XID Tracker
            try{
                sm.setTracker(context.getTracker());
            }catch(Exception e){
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        
        // Set parameters
        sm.setDataDim(1);
        sm.setParam(__verifiedMatching, 0);
        
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
    
    public void getResourcesADSSucceeded (java.lang.String __selectionGLUE) {
        getResourcesADSSucceeded(__selectionGLUE, (CallbackMessage)null, (CallbackMessage)null);
    }
    
    public void getResourcesADSSucceeded (java.lang.String __selectionGLUE, CallbackMessage callback) {
        getResourcesADSSucceeded(__selectionGLUE, callback, (CallbackMessage)null);
    }
    
    public void getResourcesADSSucceeded (java.lang.String __selectionGLUE, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesADSSucceeded";

        if (context==null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address= context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;           
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address= context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Save the callback into the context
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Set the XID Tracker
        sm.setTracker(context.getTracker());

        // Set the redirection flag
        sm.canBeRedirected = !directedMessages;

        // This is a reply
        context.incReplyCount();

        // Set parameters
        sm.setDataDim(1);
        sm.setParam(__selectionGLUE, 0);
        
        // And finally send message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
    public void getResourcesADSSucceeded (java.lang.String __selectionGLUE, CallbackMessage callback, 
        CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesADSSucceeded";

        if (context!=null){

            if (callback==null){
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
                callback.ticket = context.contextID;
                callback.setUniqueCallId();
            if (exceptionCallback==null){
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

            // Set the redirection flag
            sm.canBeRedirected = !directedMessages;

            // This is a reply
            context.incReplyCount();

            // Set the XID Tracker
            try{
                sm.setTracker(context.getTracker());
            }catch(Exception e){
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        
        // Set parameters
        sm.setDataDim(1);
        sm.setParam(__selectionGLUE, 0);
        
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
    
    public void storeCoordinates (CommunicationAddress __ca, java.lang.Double __x, java.lang.Double __y) {
        storeCoordinates(__ca, __x, __y, (CallbackMessage)null, (CallbackMessage)null);
    }
    
    public void storeCoordinates (CommunicationAddress __ca, java.lang.Double __x, java.lang.Double __y, CallbackMessage callback) {
        storeCoordinates(__ca, __x, __y, callback, (CallbackMessage)null);
    }
    
    public void storeCoordinates (CommunicationAddress __ca, java.lang.Double __x, java.lang.Double __y, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "storeCoordinates";

        if (context==null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address= context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;           
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address= context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Save the callback into the context
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Set the XID Tracker
        sm.setTracker(context.getTracker());

        // Set the redirection flag
        sm.canBeRedirected = !directedMessages;

        // This is a reply
        context.incReplyCount();

        // Set parameters
        sm.setDataDim(3);
        sm.setParam(__ca, 0);
        sm.setParam(__x, 1);
        sm.setParam(__y, 2);
        
        // And finally send message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
}
