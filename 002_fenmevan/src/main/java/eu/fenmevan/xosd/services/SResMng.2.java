package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.resmng.data.ResourceMatching;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class SResMng{
       public static String servicename = "eu.fenmevan.xosd.resmng.ResMng";
    static final Logger logger = Logger.getLogger(SResMng.class);
    private final Context context;

    private CommunicationAddress _accesspoint_remoteaddress =  null;
    private boolean directedMessages = false;
    

    public void verifyPolicyCertResHandler(ResourceMatching rmList,CallbackMessage callback,CallbackMessage exceptionCallback ){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "verifyPolicyCertResHandler";

        if (context != null){
            if ( callback == null){
                callback =new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback" ;
                callback.param = "Object";
            } 
            callback.ticket = context.contextID;
            callback.setUniqueCallId();   
            if ( exceptionCallback == null ){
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
            try{
                sm.setTracker( context.getTracker() );
            }catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method );
            }
        }

        sm.setDataDim(1);
        sm.setParam(rmList,0);

        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    public void createRequest(Hashtable<String,Object> jsdlTable){
        createRequest(jsdlTable,(CallbackMessage)null,(CallbackMessage)null);
    }
    
    public void createRequest(Hashtable<String,Object> jsdlTable,CallbackMessage callback){
        createRequest(jsdlTable,callback,(CallbackMessage)null);
    }
    
    public void createRequest(Hashtable<String,Object> jsdlTable,IServiceCallback callback){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "createRequest";

        if (context != null){
        } else {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
                CallbackMessage successCallback = new CallbackMessage();
                successCallback.address = context.getCbAddress();
                successCallback.service = context.getServiceName();
                successCallback.method = "serviceDefaultSuccessCallback" ;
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

                context.callbacks.put(successCallback.getCallId(), callback);
                sm.cb = successCallback;
                sm.exceptionCallback = exceptionCallback;
                sm.setTracker( context.getTracker() );
                sm.canBeRedirected = !directedMessages; 
                
                context.incReplyCount();
                sm.setDataDim(1);
                sm.setParam(jsdlTable,0);
        
        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    public void createRequest(Hashtable<String,Object> jsdlTable,CallbackMessage callback,CallbackMessage exceptionCallback ){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "createRequest";

        if (context != null){
            if ( callback == null){
                callback =new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback" ;
                callback.param = "Object";
            } 
            callback.ticket = context.contextID;
            callback.setUniqueCallId();   
            if ( exceptionCallback == null ){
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
            try{
                sm.setTracker( context.getTracker() );
            }catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method );
            }
        }

        sm.setDataDim(1);
        sm.setParam(jsdlTable,0);

        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    public void createRequestAnswer(ArrayList<CommunicationAddress> alRes){
        createRequestAnswer(alRes,(CallbackMessage)null,(CallbackMessage)null);
    }
    
    public void createRequestAnswer(ArrayList<CommunicationAddress> alRes,CallbackMessage callback){
        createRequestAnswer(alRes,callback,(CallbackMessage)null);
    }
    
    public void createRequestAnswer(ArrayList<CommunicationAddress> alRes,IServiceCallback callback){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "createRequestAnswer";

        if (context != null){
        } else {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
                CallbackMessage successCallback = new CallbackMessage();
                successCallback.address = context.getCbAddress();
                successCallback.service = context.getServiceName();
                successCallback.method = "serviceDefaultSuccessCallback" ;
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

                context.callbacks.put(successCallback.getCallId(), callback);
                sm.cb = successCallback;
                sm.exceptionCallback = exceptionCallback;
                sm.setTracker( context.getTracker() );
                sm.canBeRedirected = !directedMessages; 
                
                context.incReplyCount();
                sm.setDataDim(1);
                sm.setParam(alRes,0);
        
        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    public void createRequestAnswer(ArrayList<CommunicationAddress> alRes,CallbackMessage callback,CallbackMessage exceptionCallback ){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "createRequestAnswer";

        if (context != null){
            if ( callback == null){
                callback =new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback" ;
                callback.param = "Object";
            } 
            callback.ticket = context.contextID;
            callback.setUniqueCallId();   
            if ( exceptionCallback == null ){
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
            try{
                sm.setTracker( context.getTracker() );
            }catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method );
            }
        }

        sm.setDataDim(1);
        sm.setParam(alRes,0);

        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    public void getDaemonsReplyAndProcess(ArrayList list){
        getDaemonsReplyAndProcess(list,(CallbackMessage)null,(CallbackMessage)null);
    }
    
    public void getDaemonsReplyAndProcess(ArrayList list,CallbackMessage callback){
        getDaemonsReplyAndProcess(list,callback,(CallbackMessage)null);
    }
    
    public void getDaemonsReplyAndProcess(ArrayList list,IServiceCallback callback){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getDaemonsReplyAndProcess";

        if (context != null){
        } else {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
                CallbackMessage successCallback = new CallbackMessage();
                successCallback.address = context.getCbAddress();
                successCallback.service = context.getServiceName();
                successCallback.method = "serviceDefaultSuccessCallback" ;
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

                context.callbacks.put(successCallback.getCallId(), callback);
                sm.cb = successCallback;
                sm.exceptionCallback = exceptionCallback;
                sm.setTracker( context.getTracker() );
                sm.canBeRedirected = !directedMessages; 
                
                context.incReplyCount();
                sm.setDataDim(1);
                sm.setParam(list,0);
        
        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    public void getDaemonsReplyAndProcess(ArrayList list,CallbackMessage callback,CallbackMessage exceptionCallback ){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getDaemonsReplyAndProcess";

        if (context != null){
            if ( callback == null){
                callback =new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback" ;
                callback.param = "Object";
            } 
            callback.ticket = context.contextID;
            callback.setUniqueCallId();   
            if ( exceptionCallback == null ){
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
            try{
                sm.setTracker( context.getTracker() );
            }catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method );
            }
        }

        sm.setDataDim(1);
        sm.setParam(list,0);

        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    public void getResourceMonitorReply(Hashtable glue){
        getResourceMonitorReply(glue,(CallbackMessage)null,(CallbackMessage)null);
    }
    
    public void getResourceMonitorReply(Hashtable glue,CallbackMessage callback){
        getResourceMonitorReply(glue,callback,(CallbackMessage)null);
    }
    
    public void getResourceMonitorReply(Hashtable glue,IServiceCallback callback){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourceMonitorReply";

        if (context != null){
        } else {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
                CallbackMessage successCallback = new CallbackMessage();
                successCallback.address = context.getCbAddress();
                successCallback.service = context.getServiceName();
                successCallback.method = "serviceDefaultSuccessCallback" ;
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

                context.callbacks.put(successCallback.getCallId(), callback);
                sm.cb = successCallback;
                sm.exceptionCallback = exceptionCallback;
                sm.setTracker( context.getTracker() );
                sm.canBeRedirected = !directedMessages; 
                
                context.incReplyCount();
                sm.setDataDim(1);
                sm.setParam(glue,0);
        
        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    public void getResourceMonitorReply(Hashtable glue,CallbackMessage callback,CallbackMessage exceptionCallback ){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourceMonitorReply";

        if (context != null){
            if ( callback == null){
                callback =new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback" ;
                callback.param = "Object";
            } 
            callback.ticket = context.contextID;
            callback.setUniqueCallId();   
            if ( exceptionCallback == null ){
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
            try{
                sm.setTracker( context.getTracker() );
            }catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method );
            }
        }

        sm.setDataDim(1);
        sm.setParam(glue,0);

        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    public void getResourceMonitorReplyFailure(Exception ex){
        getResourceMonitorReplyFailure(ex,(CallbackMessage)null,(CallbackMessage)null);
    }
    
    public void getResourceMonitorReplyFailure(Exception ex,CallbackMessage callback){
        getResourceMonitorReplyFailure(ex,callback,(CallbackMessage)null);
    }
    
}
