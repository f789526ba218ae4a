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
 * Client stub that sends calls to the reservation manager service, either
 * directly over the network or through the sink of its context.
 */
public class SReservationManager {
    /**
     * Target service name written into every outgoing message. It is a mutable static, so
     * reassigning it changes the target for every instance.
     */
    public static String servicename = "eu.fenmevan.xosd.reservationmanager.ReservationManager";
    static final Logger logger = Logger.getLogger(SReservationManager.class);
    private final Context context;
    /**
     * Destination passed to Site.netSend or Site.wrapNetworkMessage. The constructor sets it to
     * Site.address.
     */
    private CommunicationAddress _accesspoint_remoteaddress = null;
    /**
     * When true, messages built by the CallbackMessage overloads are marked as not redirectable.
     * The IServiceCallback overloads never read it.
     */
    private boolean directedMessages = false;

    /**
     * A null context gets only a warning here. The CallbackMessage overloads then send straight
     * over the network without callbacks, and every IServiceCallback overload ends the process.
     */
    public SReservationManager(Context context) {
        if (context == null) {
            logger.warn("It's a bad practice to construct S stubs with a null context");
        }
        this.context = context;
        // Calls go to Site.address until setRemoteaddress is called.
        _accesspoint_remoteaddress = Site.address;
    }

    /**
     * Passing null clears directed mode as well as the address, and any non-null address turns it
     * on. A later setDirectedMessages call overrides either.
     */
    public void setRemoteaddress(CommunicationAddress _accesspoint_remoteaddress) {
        this._accesspoint_remoteaddress = _accesspoint_remoteaddress;
        directedMessages = _accesspoint_remoteaddress != null;
    }

    /**
     * Changes only the redirect flag and leaves the address as it is.
     */
    public void setDirectedMessages(boolean newValue) {
        directedMessages = newValue;
    }

    public boolean getDirectedMessages() {
        return directedMessages;
    }

    /**
     * Same as the three-argument form with both callbacks left null, so defaults are built when a
     * context exists.
     */
    public void createEmptyReservation(X509Certificate __userCertificate) {
        createEmptyReservation(__userCertificate, (CallbackMessage)null, (CallbackMessage)null);
    }

    public void createEmptyReservation(X509Certificate __userCertificate, CallbackMessage callback) {
        createEmptyReservation(__userCertificate, callback, (CallbackMessage)null);
    }

    /**
     * The reply is routed to an IServiceCallback that is registered in the context under the call
     * id. This overload requires a context.
     */
    public void createEmptyReservation(X509Certificate __userCertificate, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();


        sm.service = servicename;


        sm.method = "createEmptyReservation";

        // Without a context there is no fallback: the whole JVM exits with status -1 before
        // anything is sent.
        if(context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The unique id must be set before the put below, because it is the key that the reply is
        // matched by.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback reuses the success call id, so either kind of reply finds the same
        // registered IServiceCallback.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        // Registration comes before the message is queued, so the handler is in place before the
        // message leaves.
        context.callbacks.put(successCallback.getCallId(),callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Tracker errors are not caught on this path, unlike the CallbackMessage overloads.
        // canBeRedirected is never assigned here either.
        sm.setTracker(context.getTracker());
        // One reply is expected per call. The count is raised before the message is queued.
        context.incReplyCount();



        // The dimension must equal the number of setParam calls. Here there is one slot, index 0,
        // holding the certificate.
        sm.setDataDim(1);

        sm.setParam(__userCertificate, 0);




        if(context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else{
            ServiceMessage wrappedMessage = null;


            // The message is wrapped for the remote address and handed to the context's sink
            // instead of being sent from this thread.
            wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);


            // Enqueue failures are logged and swallowed. The caller is not told, and the callback
            // registration and reply count made above remain.
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.",e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Either callback may be null. With a context, a null one is replaced by a default that points
     * at the context's serviceDefaultSuccessCallback or serviceDefaultFailureCallback.
     */
    public void createEmptyReservation(X509Certificate __userCertificate, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();


        sm.service = servicename;


        sm.method = "createEmptyReservation";

        // Without a context, no callbacks, reply count or tracker are set, and the message goes
        // out through Site.netSend directly.
        if(context != null) {

            if(callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";

            }
            // Caller-supplied callbacks are changed in place: ticket and call id are overwritten
            // on every call. One object reused across calls therefore carries only the latest id.
            callback.ticket = context.contextID;
            callback.setUniqueCallId();

            if(exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                // A defaulted failure callback copies address and service from the success
                // callback, whether that one was supplied or defaulted, so both replies reach the
                // same endpoint.
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // Sharing the id lets a success reply or a failure reply be matched to the same
            // pending call.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // In directed mode the message is marked as not redirectable, so it stays bound to the
            // chosen address.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try {

                // A tracker failure is only logged, and the call still goes out without a tracker.
                sm.setTracker(context.getTracker());
            } catch(Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }

        }

    
        sm.setDataDim(1);
    
        sm.setParam(__userCertificate, 0);


        // With a null context the message is sent at once, and no reply is counted or awaited.
        if(context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else{
            ServiceMessage wrappedMessage = null;


            wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);


            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.",e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }



    /**
     * Same as the four-argument form with both callbacks left null.
     */
    public void createReservation(String __query, X509Certificate __userCertificate) {
        createReservation(__query, __userCertificate, (CallbackMessage)null, (CallbackMessage)null);
    }

    public void createReservation(String __query, X509Certificate __userCertificate, CallbackMessage callback) {
        createReservation(__query, __userCertificate, callback, (CallbackMessage)null);
    }

    /**
     * Same pattern as createEmptyReservation with an IServiceCallback, carrying two parameters
     * instead of one.
     */
    public void createReservation(String __query, X509Certificate __userCertificate, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();


        sm.service = servicename;


        sm.method = "createReservation";

        // The process exits here when no context exists.
        if(context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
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
        // The key is the call id shared by both callbacks, so either reply resolves this entry.
        context.callbacks.put(successCallback.getCallId(),callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        context.incReplyCount();



        // Two slots: the query at index 0 and the certificate at index 1. The parameters are set
        // in that order.
        sm.setDataDim(2);

        sm.setParam(__query, 0);
        sm.setParam(__userCertificate, 1);




        if(context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else{
            ServiceMessage wrappedMessage = null;


            wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);


            // A failure here is only logged. The registered callback and the raised reply count
            // are left in place.
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.",e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Caller callbacks are mutated and defaults are built only when a context exists, as in
     * createEmptyReservation.
     */
    public void createReservation(String __query, X509Certificate __userCertificate, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();


        sm.service = servicename;


        sm.method = "createReservation";

        if(context != null) {

            if(callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";

            }
            callback.ticket = context.contextID;
            callback.setUniqueCallId();

            if(exceptionCallback == null) {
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
            // This is the only place where directedMessages affects a createReservation message.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try {

                sm.setTracker(context.getTracker());
            } catch(Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }

        }

    
        // Same layout as the IServiceCallback overload: query first, certificate second.
        sm.setDataDim(2);
    
        sm.setParam(__query, 0);
        sm.setParam(__userCertificate, 1);


        if(context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else{
            ServiceMessage wrappedMessage = null;


            wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);


            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.",e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }



    /**
     * Sends the result object as the only parameter, with default callbacks when a context exists.
     */
    public void publishEmptyReservationSuccess(Object __result) {
        publishEmptyReservationSuccess(__result, (CallbackMessage)null, (CallbackMessage)null);
    }

    public void publishEmptyReservationSuccess(Object __result, CallbackMessage callback) {
        publishEmptyReservationSuccess(__result, callback, (CallbackMessage)null);
    }

    /**
     * Exits the process when there is no context. Otherwise the IServiceCallback is registered
     * under a fresh call id.
     */
    public void publishEmptyReservationSuccess(Object __result, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();


        sm.service = servicename;


        sm.method = "publishEmptyReservationSuccess";

        if(context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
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
        context.callbacks.put(successCallback.getCallId(),callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        context.incReplyCount();



        // One slot, index 0, holding the result object.
        sm.setDataDim(1);

        sm.setParam(__result, 0);




        if(context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else{
            ServiceMessage wrappedMessage = null;


            wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);


            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.",e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Supplied callbacks get their ticket and call id overwritten. Null ones are defaulted only
     * when a context exists.
     */
    public void publishEmptyReservationSuccess(Object __result, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();


        sm.service = servicename;


        sm.method = "publishEmptyReservationSuccess";

        if(context != null) {

            if(callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";

            }
            callback.ticket = context.contextID;
            callback.setUniqueCallId();

            if(exceptionCallback == null) {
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
            try {

                sm.setTracker(context.getTracker());
            } catch(Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }

        }

    
        sm.setDataDim(1);
    
        sm.setParam(__result, 0);


        if(context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else{
            ServiceMessage wrappedMessage = null;


            wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);


            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.",e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }



    /**
     * Sends the exception object itself as the only parameter.
     */
    public void publishEmptyReservationFailure(Exception __ex) {
        publishEmptyReservationFailure(__ex, (CallbackMessage)null, (CallbackMessage)null);
    }

    public void publishEmptyReservationFailure(Exception __ex, CallbackMessage callback) {
        publishEmptyReservationFailure(__ex, callback, (CallbackMessage)null);
    }

    /**
     * Needs a context. Without one, the JVM exits before the message is built further.
     */
    public void publishEmptyReservationFailure(Exception __ex, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();


        sm.service = servicename;


        sm.method = "publishEmptyReservationFailure";

        if(context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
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
        context.callbacks.put(successCallback.getCallId(),callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        context.incReplyCount();



        sm.setDataDim(1);

        // The exception goes in slot 0, the single slot declared above.
        sm.setParam(__ex, 0);




        if(context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else{
            ServiceMessage wrappedMessage = null;


            wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);


            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.",e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * With a null context this sends the exception over the network with no callbacks and no reply
     * counted.
     */
    public void publishEmptyReservationFailure(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();


        sm.service = servicename;


        sm.method = "publishEmptyReservationFailure";

        if(context != null) {

            if(callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";

            }
            callback.ticket = context.contextID;
            callback.setUniqueCallId();

            if(exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The failure callback shares the success call id, so both replies resolve the same
            // pending call.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try {

                sm.setTracker(context.getTracker());
            } catch(Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }

        }

    
        sm.setDataDim(1);
    
        sm.setParam(__ex, 0);


        if(context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else{
            ServiceMessage wrappedMessage = null;


            wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);


            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.",e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }



    /**
     * Sends the result as the only parameter and uses default callbacks.
     */
    public void publishCreatedReservationSuccess(Object __result) {
        publishCreatedReservationSuccess(__result, (CallbackMessage)null, (CallbackMessage)null);
    }

    public void publishCreatedReservationSuccess(Object __result, CallbackMessage callback) {
        publishCreatedReservationSuccess(__result, callback, (CallbackMessage)null);
    }

    /**
     * Requires a context. The IServiceCallback is stored under the success call id before the
     * message is queued.
     */
    public void publishCreatedReservationSuccess(Object __result, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();


        sm.service = servicename;


        sm.method = "publishCreatedReservationSuccess";

        if(context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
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
        context.callbacks.put(successCallback.getCallId(),callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        context.incReplyCount();



        sm.setDataDim(1);

        sm.setParam(__result, 0);




        if(context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else{
            ServiceMessage wrappedMessage = null;


            wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);


            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.",e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Supplied callbacks are modified in place. Defaults target the context's own service.
     */
    public void publishCreatedReservationSuccess(Object __result, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();


        sm.service = servicename;


        sm.method = "publishCreatedReservationSuccess";

        if(context != null) {

            if(callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";

            }
            callback.ticket = context.contextID;
            callback.setUniqueCallId();

            if(exceptionCallback == null) {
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
            // The reply count is raised only on the context path. The null-context send at the end
            // never touches it.
            context.incReplyCount();
            try {

                sm.setTracker(context.getTracker());
            } catch(Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }

        }

    
        sm.setDataDim(1);
    
        sm.setParam(__result, 0);


        if(context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else{
            ServiceMessage wrappedMessage = null;


            wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);


            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.",e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


}
