package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import org.apache.log4j.Logger;

public class SResMng {

    public static String servicename ="eu.fenmevan.xosd.resmng.ResMng";
    static final Logger logger = Logger.getLogger(SResMng.class);
    private final Context context;
    private CommunicationAddress _accesspoint_remoteaddress = null;
    private boolean directedMessages = false;

    public void retrieveMDinfoCB(
        java.lang.String ret,
        eu.fenmevan.system.communication.bus.CallbackMessage callback,
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "retrieveMDinfoCB";

        // context may be null
        if (context != null) {
            if (callback==null){
                callback = new CallbackMessage();
            //preset "caller" callback to "default_response" method within new context
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            callback.setUniqueCallId();
        //For default callback the same callId is sent.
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
            sm.exceptionCallback =  exceptionCallback;
            sm.canBeRedirected = directedMessages ? false : true;
            // if one wants a reply, then reply count needs to be increased,
            // the reply will be stored in a context:
            // (the default_response has the ticket to the context and will fill an object with it)
            // replyCount is preventing premature deallocation of context

            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                /// @todo add an output of a context, to debug what is going on
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }
        sm.setDataDim(1);
        sm.setParam(ret, 0); //ret
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    public void getCoordinatesSucceededCentral(
        java.util.ArrayList<java.lang.String> coord
    ) {
	getCoordinatesSucceededCentral(coord, (CallbackMessage) null, (CallbackMessage) null);
    }

    public void getCoordinatesSucceededCentral(
        java.util.ArrayList<java.lang.String> coord,
        eu.fenmevan.system.communication.bus.CallbackMessage callback
    ) {
	getCoordinatesSucceededCentral(coord, callback, (CallbackMessage) null);
    }

    public void getCoordinatesSucceededCentral(
        java.util.ArrayList<java.lang.String> coord,
        eu.fenmevan.system.communication.bus.IServiceCallback callback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getCoordinatesSucceededCentral";
        // check for null context:
        if (context == null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
        //create a new callback message: 
        CallbackMessage successCallback = new CallbackMessage();
        //set default address of current context to callback message:
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();;
        //set this callback as default response:
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        //This ticket is used to match response with the request.
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        //For the exception the same callId is sent.
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address =  context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        //Required to be able to run the code with use of callback class
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // add tracking info to the message
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount(); // replyCount to handle premature deleting of contexts.
        sm.setDataDim(1); 
        sm.setParam(coord, 0); //coord
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    public void getCoordinatesSucceededCentral(
        java.util.ArrayList<java.lang.String> coord,
        eu.fenmevan.system.communication.bus.CallbackMessage callback,
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getCoordinatesSucceededCentral";
        // context may be null
        if (context != null) {
            if (callback==null){
                callback = new CallbackMessage();
            //preset "caller" callback to "default_response" method within new context
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            callback.setUniqueCallId();
        //For default callback the same callId is sent.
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
            sm.exceptionCallback =  exceptionCallback;
            sm.canBeRedirected = directedMessages ? false : true;
            // if one wants a reply, then reply count needs to be increased,
            // the reply will be stored in a context:
            // (the default_response has the ticket to the context and will fill an object with it)
            // replyCount is preventing premature deallocation of context

            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                /// @todo add an output of a context, to debug what is going on
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }
        sm.setDataDim(1);
        sm.setParam(coord, 0); //coord
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    public void getResourcesFromPath(
        java.lang.String queryFileName
    ) {
	getResourcesFromPath(queryFileName, (CallbackMessage) null, (CallbackMessage) null);
    }

    public void getResourcesFromPath(
        java.lang.String queryFileName,
        eu.fenmevan.system.communication.bus.CallbackMessage callback
    ) {
	getResourcesFromPath(queryFileName, callback, (CallbackMessage) null);
    }

    public void getResourcesFromPath(
        java.lang.String queryFileName,
        eu.fenmevan.system.communication.bus.IServiceCallback callback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesFromPath";
        // check for null context:
        if (context == null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
        //create a new callback message: 
        CallbackMessage successCallback = new CallbackMessage();
        //set default address of current context to callback message:
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();;
        //set this callback as default response:
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        //This ticket is used to match response with the request.
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        //For the exception the same callId is sent.
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address =  context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        //Required to be able to run the code with use of callback class
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // add tracking info to the message
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount(); // replyCount to handle premature deleting of contexts.
        sm.setDataDim(1); 
        sm.setParam(queryFileName, 0); //queryFileName
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    public void getResourcesFromPath(
        java.lang.String queryFileName,
        eu.fenmevan.system.communication.bus.CallbackMessage callback,
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesFromPath";
        // context may be null
        if (context != null) {
            if (callback==null){
                callback = new CallbackMessage();
            //preset "caller" callback to "default_response" method within new context
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            callback.setUniqueCallId();
        //For default callback the same callId is sent.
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
            sm.exceptionCallback =  exceptionCallback;
            sm.canBeRedirected = directedMessages ? false : true;
            // if one wants a reply, then reply count needs to be increased,
            // the reply will be stored in a context:
            // (the default_response has the ticket to the context and will fill an object with it)
            // replyCount is preventing premature deallocation of context

            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                /// @todo add an output of a context, to debug what is going on
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }
        sm.setDataDim(1);
        sm.setParam(queryFileName, 0); //queryFileName
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    public void getResourcesADS(
        java.lang.String query,
        java.security.cert.X509Certificate userCtx,
        java.lang.Integer howMany
    ) {
	getResourcesADS(query, userCtx, howMany, (CallbackMessage) null, (CallbackMessage) null);
    }

    public void getResourcesADS(
        java.lang.String query,
        java.security.cert.X509Certificate userCtx,
        java.lang.Integer howMany,
        eu.fenmevan.system.communication.bus.CallbackMessage callback
    ) {
	getResourcesADS(query, userCtx, howMany, callback, (CallbackMessage) null);
    }

    public void getResourcesADS(
        java.lang.String query,
        java.security.cert.X509Certificate userCtx,
        java.lang.Integer howMany,
        eu.fenmevan.system.communication.bus.IServiceCallback callback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesADS";
        // check for null context:
        if (context == null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
        //create a new callback message: 
        CallbackMessage successCallback = new CallbackMessage();
        //set default address of current context to callback message:
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();;
        //set this callback as default response:
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        //This ticket is used to match response with the request.
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        //For the exception the same callId is sent.
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address =  context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        //Required to be able to run the code with use of callback class
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // add tracking info to the message
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount(); // replyCount to handle premature deleting of contexts.
        sm.setDataDim(3); 
        sm.setParam(query, 0); //query
        sm.setParam(userCtx, 1); //userCtx
        sm.setParam(howMany, 2); //howMany
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    public void getResourcesADS(
        java.lang.String query,
        java.security.cert.X509Certificate userCtx,
        java.lang.Integer howMany,
        eu.fenmevan.system.communication.bus.CallbackMessage callback,
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesADS";
        // context may be null
        if (context != null) {
            if (callback==null){
                callback = new CallbackMessage();
            //preset "caller" callback to "default_response" method within new context
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            callback.setUniqueCallId();
        //For default callback the same callId is sent.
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
            sm.exceptionCallback =  exceptionCallback;
            sm.canBeRedirected = directedMessages ? false : true;
            // if one wants a reply, then reply count needs to be increased,
            // the reply will be stored in a context:
            // (the default_response has the ticket to the context and will fill an object with it)
            // replyCount is preventing premature deallocation of context

            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                /// @todo add an output of a context, to debug what is going on
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }
        sm.setDataDim(3);
        sm.setParam(query, 0); //query
        sm.setParam(userCtx, 1); //userCtx
        sm.setParam(howMany, 2); //howMany
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    public void getResourcesCentral(
        java.lang.String query,
        java.security.cert.X509Certificate userCtx,
        java.lang.Integer howMany
    ) {
	getResourcesCentral(query, userCtx, howMany, (CallbackMessage) null, (CallbackMessage) null);
    }

    public void getResourcesCentral(
        java.lang.String query,
        java.security.cert.X509Certificate userCtx,
        java.lang.Integer howMany,
        eu.fenmevan.system.communication.bus.CallbackMessage callback
    ) {
	getResourcesCentral(query, userCtx, howMany, callback, (CallbackMessage) null);
    }

    public void getResourcesCentral(
        java.lang.String query,
        java.security.cert.X509Certificate userCtx,
        java.lang.Integer howMany,
        eu.fenmevan.system.communication.bus.IServiceCallback callback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesCentral";
        // check for null context:
        if (context == null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
        //create a new callback message: 
        CallbackMessage successCallback = new CallbackMessage();
        //set default address of current context to callback message:
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();;
        //set this callback as default response:
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        //This ticket is used to match response with the request.
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        //For the exception the same callId is sent.
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address =  context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        //Required to be able to run the code with use of callback class
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // add tracking info to the message
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount(); // replyCount to handle premature deleting of contexts.
        sm.setDataDim(3); 
        sm.setParam(query, 0); //query
        sm.setParam(userCtx, 1); //userCtx
        sm.setParam(howMany, 2); //howMany
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    public void getResourcesCentral(
        java.lang.String query,
        java.security.cert.X509Certificate userCtx,
        java.lang.Integer howMany,
        eu.fenmevan.system.communication.bus.CallbackMessage callback,
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesCentral";
        // context may be null
        if (context != null) {
            if (callback==null){
                callback = new CallbackMessage();
            //preset "caller" callback to "default_response" method within new context
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            callback.setUniqueCallId();
        //For default callback the same callId is sent.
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
            sm.exceptionCallback =  exceptionCallback;
            sm.canBeRedirected = directedMessages ? false : true;
            // if one wants a reply, then reply count needs to be increased,
            // the reply will be stored in a context:
            // (the default_response has the ticket to the context and will fill an object with it)
            // replyCount is preventing premature deallocation of context

            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                /// @todo add an output of a context, to debug what is going on
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }
        sm.setDataDim(3);
        sm.setParam(query, 0); //query
        sm.setParam(userCtx, 1); //userCtx
        sm.setParam(howMany, 2); //howMany
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    public void validateAndExtractJSDL(
        java.lang.String jsdl
    ) {
	validateAndExtractJSDL(jsdl, (CallbackMessage) null, (CallbackMessage) null);
    }

    public void validateAndExtractJSDL(
        java.lang.String jsdl,
        eu.fenmevan.system.communication.bus.CallbackMessage callback
    ) {
	validateAndExtractJSDL(jsdl, callback, (CallbackMessage) null);
    }

}
