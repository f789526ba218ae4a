package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import java.security.cert.X509Certificate;

import org.apache.log4j.Logger;

/**
 * Client-side proxy for the reservation manager. Each method packs its arguments into a
 * ServiceMessage named by servicename and method, then sends it to _accesspoint_remoteaddress,
 * through the context sink when there is a context and with Site.netSend when there is none.
 */
public class SReservationManager {

    /**
     * The remote side is found by this name, since every message's service field is set from it.
     * It is a public, non-final static, so changing it redirects every later call from every
     * instance.
     */
    public static String servicename = "eu.fenmevan.xosd.reservationmanager.ReservationManager";
    static final Logger logger = Logger.getLogger(SReservationManager.class);    
	private final Context context;
    /**
     * This is the destination for every send on both paths. It starts null, so it must be set
     * before any call is made.
     */
    private CommunicationAddress _accesspoint_remoteaddress = null; 
	/**
	 * Starts false, so messages built by the CallbackMessage overloads are marked as redirectable.
	 */
	private boolean directedMessages = false;
    
    /**
     * A null errCb makes the core overload build the default failure callback.
     */
    public void getReservationFromJobLocalSuccess(String __result, CallbackMessage callback) {
    getReservationFromJobLocalSuccess(__result,callback,null);
    }
    
    /**
     * Callback-object form. The given IServiceCallback is registered in context.callbacks, and
     * both reply messages are marked with useCallbackClass.
     */
    public void getReservationFromJobLocalSuccess(String __result, IServiceCallback callback) {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "getReservationFromJobLocalSuccess";
    CallbackMessage cb ;
    // These overloads need a context to register the callback, so a null context ends the whole
    // process with exit status -1 rather than throwing.
    if (context == null){
        System.out.println("You can not call remote method, with callback with no context");
        System.exit(-1);
    }
    cb = new CallbackMessage();
    cb.address = context.getCbAddress();
    cb.service = context.getServiceName();
    cb.method = "serviceDefaultSuccessCallback";
    cb.param="Object";
    cb.ticket = context.contextID;
    cb.setUniqueCallId();
    cb.useCallbackClass = true;
    CallbackMessage errCb = new CallbackMessage();
    errCb.address = context.getCbAddress();
    errCb.service = context.getServiceName();
    errCb.method = "serviceDefaultFailureCallback";
    errCb.param="Exception";
    errCb.ticket = context.contextID;
    // This copy has to come after setUniqueCallId. If the order were swapped, the failure message
    // would carry a stale or empty id that matches no entry in context.callbacks.
    errCb.callId = cb.callId;
    errCb.useCallbackClass = true;
    // The callback is stored under the call id that cb now carries, and errCb carries the same id,
    // so a success reply or a failure reply can each be matched to this one entry.
    context.callbacks.put(cb.getCallId(), callback);
    sm.cb = cb;
    sm.exceptionCallback = errCb;
    sm.setTracker(context.getTracker());
	// One outstanding reply is counted for each request built here. The count and the callback
	// entry are set before enqueueing, so if enqueueToSink throws they both remain and the failure
	// is only logged.
	context.incReplyCount();
    sm.setDataDim(1);
    sm.setParam(__result,0);
    if (context == null) {
        logger.warn("Context is null in access point! " + sm);
        Site.netSend(this._accesspoint_remoteaddress, sm);
    } else {
        ServiceMessage smTemp = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
        try {
            context.enqueueToSink(smTemp);
        } catch (Exception e) {
            logger.error("Error enqueuing the message.", e);
            logger.warn("This error is not handled yet! " + sm);
        }
    }
}
    /**
     * This is the core form of the call. Null cb or errCb are replaced by defaults that target the
     * context's own serviceDefaultSuccessCallback and serviceDefaultFailureCallback handlers.
     */
    public void getReservationFromJobLocalSuccess(String __result, CallbackMessage cb, CallbackMessage errCb) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationFromJobLocalSuccess";


        // With no context, no cb or exceptionCallback is attached and no reply is counted, so the
        // request goes out with nothing to receive an answer.
        if (context != null) { //in case context==null then replies from the server wouldn't be handled.
            if (cb == null) {
                cb = new CallbackMessage();
                cb.address = context.getCbAddress();
                cb.service = context.getServiceName();
                cb.method = "serviceDefaultSuccessCallback";
                cb.param = "Object";
            }
            cb.ticket = context.contextID;
            // This runs on a caller-supplied cb too, replacing any call id it already had. The
            // ticket is also overwritten with this context's id, so callers cannot choose either
            // value.
            cb.setUniqueCallId();

            if (errCb == null) {
                errCb = new CallbackMessage();
                // A default errCb routes failures to the same address and service as cb, including
                // a caller-supplied cb.
                errCb.address = cb.address;
                errCb.service = cb.service;
                errCb.method = "serviceDefaultFailureCallback";
                errCb.param = "Exception";
            }
            errCb.ticket = context.contextID;
            // Copying the id after setUniqueCallId ties a caller-supplied errCb to the same call
            // as cb.
            errCb.callId = cb.callId;

            sm.cb = cb;
            sm.exceptionCallback = errCb;
            // Redirection is allowed unless directedMessages is set. Only these CallbackMessage
            // overloads set canBeRedirected, and the IServiceCallback overloads leave its default.
            sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
            // A failure to get or set the tracker is only logged, and the message is still sent
            // without one.
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        } 

        // The payload is positional. The dimension must equal the number of setParam calls, and
        // indices 0 to n-1 must follow the remote method's parameter order.
        sm.setDataDim(1);
        sm.setParam(__result,0);

        // This path sends the bare message straight to the access point. It is not wrapped and
        // does not go through any event queue.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // With a context, the message is wrapped for the access point address and handed to
            // the context's sink, so the send happens through the event machine and not in this
            // call.
            ServiceMessage smTemp = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(smTemp);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }
    
    /**
     * Passing null for both cb and errCb means that, with a context, both reply routes are the
     * context's default handlers.
     */
    public void getReservationFromJobLocalFailure(Exception __ex) {
        getReservationFromJobLocalFailure(__ex,null,null);
}


public void getReservationFromJobLocalFailure(Exception __ex, CallbackMessage callback) {
    getReservationFromJobLocalFailure(__ex,callback,null);
}

public void getReservationFromJobLocalFailure(Exception __ex, IServiceCallback callback) {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "getReservationFromJobLocalFailure";
    CallbackMessage cb ;
    if (context == null){
        System.out.println("You can not call remote method, with callback with no context");
        System.exit(-1);
    }
    cb = new CallbackMessage();
    cb.address = context.getCbAddress();
    cb.service = context.getServiceName();
    cb.method = "serviceDefaultSuccessCallback";
    cb.param="Object";
    cb.ticket = context.contextID;
    cb.setUniqueCallId();
    cb.useCallbackClass = true;
    CallbackMessage errCb = new CallbackMessage();
    errCb.address = context.getCbAddress();
    errCb.service = context.getServiceName();
    errCb.method = "serviceDefaultFailureCallback";
    errCb.param="Exception";
    errCb.ticket = context.contextID;
    errCb.callId = cb.callId;
    errCb.useCallbackClass = true;
    context.callbacks.put(cb.getCallId(), callback);
    sm.cb = cb;
    sm.exceptionCallback = errCb;
    sm.setTracker(context.getTracker());
	context.incReplyCount();
    sm.setDataDim(1);
    sm.setParam(__ex,0);
    if (context == null) {
        logger.warn("Context is null in access point! " + sm);
        Site.netSend(this._accesspoint_remoteaddress, sm);
    } else {
        ServiceMessage smTemp = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
        try {
            context.enqueueToSink(smTemp);
        } catch (Exception e) {
            logger.error("Error enqueuing the message.", e);
            logger.warn("This error is not handled yet! " + sm);
        }
    }
}




    /**
     * Same flow as the success report, but it carries the exception as the single payload item.
     */
    public void getReservationFromJobLocalFailure(Exception __ex, CallbackMessage cb, CallbackMessage errCb) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationFromJobLocalFailure";


        if (context != null) { //in case context==null then replies from the server wouldn't be handled.
            if (cb == null) {
                cb = new CallbackMessage();
                cb.address = context.getCbAddress();
                cb.service = context.getServiceName();
                cb.method = "serviceDefaultSuccessCallback";
                cb.param = "Object";
            }
            cb.ticket = context.contextID;
            cb.setUniqueCallId();

            if (errCb == null) {
                errCb = new CallbackMessage();
                errCb.address = cb.address;
                errCb.service = cb.service;
                errCb.method = "serviceDefaultFailureCallback";
                errCb.param = "Exception";
            }
            errCb.ticket = context.contextID;
            errCb.callId = cb.callId;

            sm.cb = cb;
            sm.exceptionCallback = errCb;
            sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        } 

        sm.setDataDim(1);
        sm.setParam(__ex,0);
        
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage smTemp = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(smTemp);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }





    /**
     * This method return a reference to the reservation Id use byt an active job
     * @param __jobId The id of the job for which the reservationId is asked
     * @param __userCertificate the user certificate 
     */
    
    public void getReservationFromJobLocal(String __jobId, X509Certificate __userCertificate) {
        getReservationFromJobLocal(__jobId, __userCertificate,null,null);
    }

    public void getReservationFromJobLocal(String __jobId, X509Certificate __userCertificate, CallbackMessage callback) {
        getReservationFromJobLocal(__jobId, __userCertificate,callback, null);
    }

    public void getReservationFromJobLocal(String __jobId, X509Certificate __userCertificate, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationFromJobLocal";
        CallbackMessage cb;
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
        cb = new CallbackMessage();
        cb.address = context.getCbAddress();
        cb.service = context.getServiceName();
        cb.method = "serviceDefaultSuccessCallback";
        cb.param = "Object";
        cb.ticket = context.contextID;
        cb.setUniqueCallId();
        cb.useCallbackClass = true;
        CallbackMessage errCb = new CallbackMessage();
        errCb.address = context.getCbAddress();
        errCb.service = context.getServiceName();
        errCb.method = "serviceDefaultFailureCallback";
        errCb.param = "Exception";
        errCb.ticket = context.contextID;
        errCb.callId = cb.callId;
        errCb.useCallbackClass = true;
        context.callbacks.put(cb.getCallId(), callback);
        sm.cb = cb;
        sm.exceptionCallback = errCb;
        sm.setTracker(context.getTracker());
		context.incReplyCount();
        // Two slots are used here: slot 0 holds the job id and slot 1 holds the certificate.
        // Swapping them would pass the arguments to the remote method in the wrong order.
        sm.setDataDim(2);
        sm.setParam(__jobId,0);
        sm.setParam(__userCertificate,1);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage smTemp = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(smTemp);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


	/**
     * This method return a reference to the reservation Id use byt an active job
     * @param __jobId The id of the job for which the reservationId is asked
     * @param __userCertificate the user certificate 
     */
    public void getReservationFromJobLocal(String __jobId, X509Certificate __userCertificate, CallbackMessage cb, CallbackMessage errCb) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationFromJobLocal";


        if (context != null) { //in case context==null then replies from the server wouldn't be handled.
            if (cb == null) {
                cb = new CallbackMessage();
                cb.address = context.getCbAddress();
                cb.service = context.getServiceName();
                cb.method = "serviceDefaultSuccessCallback";
                cb.param = "Object";
            }
            cb.ticket = context.contextID;
            cb.setUniqueCallId();

            if (errCb == null) {
                errCb = new CallbackMessage();
                errCb.address = cb.address;
                errCb.service = cb.service;
                errCb.method = "serviceDefaultFailureCallback";
                errCb.param = "Exception";
            }
            errCb.ticket = context.contextID;
            errCb.callId = cb.callId;

            sm.cb = cb;
            sm.exceptionCallback = errCb;
            sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        } 

        sm.setDataDim(2);
        sm.setParam(__jobId,0);
        sm.setParam(__userCertificate,1);

        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage smTemp = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(smTemp);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }






    /**
     * Delegates with null callbacks, so the defaults are built when a context exists.
     */
    public void nextGetReservationFromJobStep(Context __context) {
        nextGetReservationFromJobStep(__context,null,null);
    }

    public void nextGetReservationFromJobStep(Context __context, CallbackMessage callback) {
        nextGetReservationFromJobStep(__context,callback, null);
    }

    public void nextGetReservationFromJobStep(Context __context, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "nextGetReservationFromJobStep";
        CallbackMessage cb;
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
        cb = new CallbackMessage();
        cb.address = context.getCbAddress();
        cb.service = context.getServiceName();
        cb.method = "serviceDefaultSuccessCallback";
        cb.param = "Object";
        cb.ticket = context.contextID;
        cb.setUniqueCallId();
        cb.useCallbackClass = true;
        CallbackMessage errCb = new CallbackMessage();
        errCb.address = context.getCbAddress();
        errCb.service = context.getServiceName();
        errCb.method = "serviceDefaultFailureCallback";
        errCb.param = "Exception";
        errCb.ticket = context.contextID;
        errCb.callId = cb.callId;
        errCb.useCallbackClass = true;
        context.callbacks.put(cb.getCallId(), callback);
        sm.cb = cb;
        sm.exceptionCallback = errCb;
        sm.setTracker(context.getTracker());
		context.incReplyCount();
        sm.setDataDim(1);
        // The argument Context is sent as payload. It is separate from the context field, which is
        // what builds the callbacks and routes the message.
        sm.setParam(__context,0);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage smTemp = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(smTemp);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    public void nextGetReservationFromJobStep(Context __context, CallbackMessage cb, CallbackMessage errCb) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "nextGetReservationFromJobStep";


        if (context != null) { //in case context==null then replies from the server wouldn't be handled.
            if (cb == null) {
                cb = new CallbackMessage();
                cb.address = context.getCbAddress();
                cb.service = context.getServiceName();
                cb.method = "serviceDefaultSuccessCallback";
                cb.param = "Object";
            }
            cb.ticket = context.contextID;
            cb.setUniqueCallId();

            if (errCb == null) {
                errCb = new CallbackMessage();
                errCb.address = cb.address;
                errCb.service = cb.service;
                errCb.method = "serviceDefaultFailureCallback";
                errCb.param = "Exception";
            }
            errCb.ticket = context.contextID;
            errCb.callId = cb.callId;

            sm.cb = cb;
            sm.exceptionCallback = errCb;
            sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        } 

        sm.setDataDim(1);
        sm.setParam(__context,0);

        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage smTemp = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(smTemp);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


	/**
     * 
     * @param __reservationId The Id for which the site resources are wanted
     * @param __userCertificate user certificate
     */
    
    public void getReservationResources(String __reservationId, X509Certificate __userCertificate) {
        // Null cb and errCb let the core overload fill in the default handlers.
        getReservationResources(__reservationId, __userCertificate, null, null);
    }

    public void getReservationResources(String __reservationId, X509Certificate __userCertificate, CallbackMessage callback) {
        getReservationResources(__reservationId, __userCertificate,callback, null);
    }

    public void getReservationResources(String __reservationId, X509Certificate __userCertificate, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationResources";
        CallbackMessage cb;
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
        cb = new CallbackMessage();
        cb.address = context.getCbAddress();
        cb.service = context.getServiceName();
        cb.method = "serviceDefaultSuccessCallback";
        cb.param = "Object";
        cb.ticket = context.contextID;
        cb.setUniqueCallId();
        cb.useCallbackClass = true;
        CallbackMessage errCb = new CallbackMessage();
        errCb.address = context.getCbAddress();
        errCb.service = context.getServiceName();
        errCb.method = "serviceDefaultFailureCallback";
        errCb.param = "Exception";
        errCb.ticket = context.contextID;
        errCb.callId = cb.callId;
        errCb.useCallbackClass = true;
        context.callbacks.put(cb.getCallId(), callback);
        sm.cb = cb;
        sm.exceptionCallback = errCb;
        sm.setTracker(context.getTracker());
		context.incReplyCount();
        sm.setDataDim(2);
        sm.setParam(__reservationId,0);
        sm.setParam(__userCertificate,1);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage smTemp = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(smTemp);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


	/**
     * 
     * @param __reservationId The Id for which the site resources are wanted
     * @param __userCertificate user certificate
     */
    public void getReservationResources(String __reservationId, X509Certificate __userCertificate, CallbackMessage cb, CallbackMessage errCb) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationResources";


        if (context != null) { //in case context==null then replies from the server wouldn't be handled.
            if (cb == null) {
                cb = new CallbackMessage();
                cb.address = context.getCbAddress();
                cb.service = context.getServiceName();
                cb.method = "serviceDefaultSuccessCallback";
                cb.param = "Object";
            }
            cb.ticket = context.contextID;
            cb.setUniqueCallId();

            if (errCb == null) {
                errCb = new CallbackMessage();
                errCb.address = cb.address;
                errCb.service = cb.service;
                errCb.method = "serviceDefaultFailureCallback";
                errCb.param = "Exception";
            }
            errCb.ticket = context.contextID;
            errCb.callId = cb.callId;

            sm.cb = cb;
            sm.exceptionCallback = errCb;
            sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        } 

        // Slot 0 holds the reservation id and slot 1 holds the certificate, in the remote
        // parameter order.
        sm.setDataDim(2);
        sm.setParam(__reservationId,0);
        sm.setParam(__userCertificate,1);

        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage smTemp = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(smTemp);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    public void lookupGetReservationResourcesSuccess(CommunicationAddress __result) {
    	lookupGetReservationResourcesSuccess(__result,null,null);
    }
    
}
