package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Proxy for the reservation manager service. Each method packs its arguments into a ServiceMessage
 * addressed to servicename and to the method's own name, then sends it. Results come back through
 * callbacks, never as return values.
 */
public class SReservationManager {

    /**
     * Every message from this class is addressed to this name. It is public and not final, so
     * reassigning it changes the target of all later calls from every instance.
     */
    public static String servicename = "eu.fenmevan.xosd.reservationmanager.ReservationManager";
    static final Logger logger = Logger.getLogger(SReservationManager.class);
    private final Context context;
    /**
     * Destination passed to Site for every call. It starts out null.
     */
    private CommunicationAddress _accesspoint_remoteaddress = null;
    /**
     * When true, messages sent with a context are marked as not redirectable.
     */
    private boolean directedMessages = false;

    /**
     * Sends a rollbackUntilSuccessBool call carrying the given result; the reply
     * is delivered to the given callback object.
     * @param __result result to send
     */
    public void rollbackUntilSuccessBool(Boolean __result, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SReservationManager.servicename;
        sm.method = "rollbackUntilSuccessBool";


        // Without a context there is nowhere to register the callback object, so the whole JVM
        // exits with status -1 instead of sending. Past this check context is never null in this
        // method.
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
        CallbackMessage cb = new CallbackMessage();
        cb.address = context.getCbAddress();
        cb.service = context.getServiceName();
        cb.method = "serviceDefaultSuccessCallback";
        cb.param = "Object";
        cb.ticket = context.contextID;
        // The unique call id is generated here and copied to the failure callback below. It has to
        // exist before the callback object is put into context.callbacks, which is keyed by it.
        cb.setUniqueCallId();
        cb.useCallbackClass =true;

        CallbackMessage excb = new CallbackMessage();
        excb.address = context.getCbAddress();
        excb.service = context.getServiceName();
        excb.method = "serviceDefaultFailureCallback";
        excb.param = "Exception";
        excb.ticket = context.contextID;
        // Success and failure callbacks share one call id, so either reply finds the same entry in
        // context.callbacks.
        excb.callId = cb.callId;
        excb.useCallbackClass =true;


        // connect callback and object
        context.callbacks.put(cb.getCallId(), callback);

        sm.cb = cb;
        sm.exceptionCallback = excb;

        // Not guarded, unlike the overloads taking CallbackMessage. An exception from getTracker
        // or setTracker reaches the caller after the callback object is registered, and nothing is
        // sent.
        sm.setTracker(context.getTracker());
        // One expected reply is counted for each call made through a context.
        context.incReplyCount();

        // The dimension is set before the parameters. Slots run from 0 to n-1 in the order of the
        // remote method's arguments; here n is 1.
        sm.setDataDim(1);
        sm.setParam( __result, 0);

        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // The message is wrapped with the access point address and handed to the context sink
            // rather than sent directly.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // An enqueue failure is logged and swallowed. The caller gets no exception, and
                // the reply count and the callback registration made above stay as they are.
                logger.error("Error enqueuing the message.", e);
                // TODO this error is not handled
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Sends a rollbackUntilSuccessBool call carrying the given result, using the
     * given callback messages or default ones.
     * @param __result result to send
     */
    public void rollbackUntilSuccessBool(Boolean __result, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SReservationManager.servicename;
        sm.method = "rollbackUntilSuccessBool";

        // Callbacks, the redirection flag, the reply count and the tracker are set up only when a
        // context exists. Without one, the bare message goes out with none of them.
        if (context != null) {

            // A null callback is replaced by one aimed at this context's default success handler,
            // with an Object parameter.
            if (callback == null) {
                // create callback class based on the default success callback
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // The ticket and a fresh call id are written even into a caller-supplied callback,
            // overwriting whatever that object held.
            callback.ticket = context.contextID;
            callback.setUniqueCallId();


            if (exceptionCallback == null) {
                // set defaults
                exceptionCallback = new CallbackMessage();
                // A defaulted failure callback goes to the same address and service as the success
                // callback, including a caller-supplied one.
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }


            exceptionCallback.ticket = context.contextID;
            // The failure callback always takes the success callback's call id, replacing any id
            // it carried, so both map to one pending call.
            exceptionCallback.callId = callback.callId;

            // connect callback and object

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Redirection is allowed unless directedMessages is set, which it is not by default.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();


            // we try to set the message tracker
            try {
                // A tracker failure is only logged, and the call still goes on to send the
                // message.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }

        sm.setDataDim(1);
        sm.setParam(__result, 0);

        // Without a context the message is sent at once through Site.netSend, unwrapped and not
        // queued.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                // TODO this error is not handled
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Sends a rollbackUntilFailureBool call carrying the given exception.
     * @param __ex exception to send
     */
    public void rollbackUntilFailureBool(Exception __ex) {
        // Null callbacks make the full overload build the default success and failure handlers.
        this.rollbackUntilFailureBool(__ex, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Sends a rollbackUntilFailureBool call carrying the given exception.
     * @param __ex exception to send
     */
    public void rollbackUntilFailureBool(Exception __ex, CallbackMessage callback) {
        // Only the failure callback is defaulted here. The caller's success callback still gets
        // its ticket and call id overwritten.
        this.rollbackUntilFailureBool(__ex, callback, (CallbackMessage) null);
    }

    /**
     * Sends a rollbackUntilFailureBool call carrying the given exception; the reply
     * is delivered to the given callback object.
     * @param __ex exception to send
     */
    public void rollbackUntilFailureBool(Exception __ex, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SReservationManager.servicename;
        sm.method = "rollbackUntilFailureBool";


        // Same rule as the other overloads taking a callback object: a null context ends the
        // process.
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
        CallbackMessage cb = new CallbackMessage();
        cb.address = context.getCbAddress();
        cb.service = context.getServiceName();
        cb.method = "serviceDefaultSuccessCallback";
        cb.param = "Object";
        cb.ticket = context.contextID;
        cb.setUniqueCallId();
        cb.useCallbackClass =true;

        CallbackMessage excb = new CallbackMessage();
        excb.address = context.getCbAddress();
        excb.service = context.getServiceName();
        excb.method = "serviceDefaultFailureCallback";
        excb.param = "Exception";
        excb.ticket = context.contextID;
        excb.callId = cb.callId;
        excb.useCallbackClass =true;


        // connect callback and object
        context.callbacks.put(cb.getCallId(), callback);

        sm.cb = cb;
        sm.exceptionCallback = excb;

        // An exception here reaches the caller after the callback object is registered, and
        // nothing is sent.
        sm.setTracker(context.getTracker());
        context.incReplyCount();

        sm.setDataDim(1);
        sm.setParam( __ex, 0);

        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                // TODO this error is not handled
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Sends a rollbackUntilFailureBool call carrying the given exception, using the
     * given callback messages or default ones.
     * @param __ex exception to send
     */
    public void rollbackUntilFailureBool(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SReservationManager.servicename;
        sm.method = "rollbackUntilFailureBool";

        // Without a context the exception is sent bare through Site.netSend, with no callbacks and
        // no tracker.
        if (context != null) {

            if (callback == null) {
                // create callback class based on the default success callback
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // A caller-supplied callback is modified in place with this context's ticket and a new
            // call id.
            callback.ticket = context.contextID;
            callback.setUniqueCallId();


            if (exceptionCallback == null) {
                // set defaults
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }


            exceptionCallback.ticket = context.contextID;
            // Both callbacks share the success callback's call id.
            exceptionCallback.callId = callback.callId;

            // connect callback and object

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();


            // we try to set the message tracker
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }

        sm.setDataDim(1);
        sm.setParam(__ex, 0);

        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                // TODO this error is not handled
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Requests the release of a reservation for the given user.
     * @param __reservationId Reservation Identifier
     * @param __userCertificate User identity
     */
    public void releaseReservation(String __reservationId, X509Certificate __userCertificate) {
        // Both callbacks fall back to the context's default handlers.
        this.releaseReservation(__reservationId, __userCertificate, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Requests the release of a reservation for the given user.
     * @param __reservationId Reservation Identifier
     * @param __userCertificate User identity
     */
    public void releaseReservation(String __reservationId, X509Certificate __userCertificate, CallbackMessage callback) {
        // Only the failure callback is defaulted, and it copies the success callback's address and
        // service.
        this.releaseReservation(__reservationId, __userCertificate, callback, (CallbackMessage) null);
    }

    /**
     * Requests the release of a reservation for the given user; the reply is
     * delivered to the given callback object.
     * @param __reservationId Reservation Identifier
     * @param __userCertificate User identity
     */
    public void releaseReservation(String __reservationId, X509Certificate __userCertificate, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SReservationManager.servicename;
        sm.method = "releaseReservation";


        // A null context ends the process instead of sending.
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
        CallbackMessage cb = new CallbackMessage();
        cb.address = context.getCbAddress();
        cb.service = context.getServiceName();
        cb.method = "serviceDefaultSuccessCallback";
        cb.param = "Object";
        cb.ticket = context.contextID;
        cb.setUniqueCallId();
        cb.useCallbackClass =true;

        CallbackMessage excb = new CallbackMessage();
        excb.address = context.getCbAddress();
        excb.service = context.getServiceName();
        excb.method = "serviceDefaultFailureCallback";
        excb.param = "Exception";
        excb.ticket = context.contextID;
        excb.callId = cb.callId;
        excb.useCallbackClass =true;


        // connect callback and object
        context.callbacks.put(cb.getCallId(), callback);

        sm.cb = cb;
        sm.exceptionCallback = excb;

        // An exception here reaches the caller and the release request is not sent.
        sm.setTracker(context.getTracker());
        context.incReplyCount();

        // Two slots: the reservation id at index 0 and the certificate at index 1. The receiving
        // method must take them in that order.
        sm.setDataDim(2);
        sm.setParam( __reservationId, 0);
        sm.setParam( __userCertificate, 1);

        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                // TODO this error is not handled
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Requests the release of a reservation for the given user, using the given
     * callback messages or default ones.
     * @param __reservationId Reservation Identifier
     * @param __userCertificate User identity
     */
    public void releaseReservation(String __reservationId, X509Certificate __userCertificate, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SReservationManager.servicename;
        sm.method = "releaseReservation";

        if (context != null) {

            if (callback == null) {
                // create callback class based on the default success callback
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // The caller's callback gets this context's ticket and a new call id.
            callback.ticket = context.contextID;
            callback.setUniqueCallId();


            if (exceptionCallback == null) {
                // set defaults
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }


            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = callback.callId;

            // connect callback and object

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();


            // we try to set the message tracker
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }

        // Same layout as the other releaseReservation overload: id at 0, certificate at 1.
        sm.setDataDim(2);
        sm.setParam(__reservationId, 0);
        sm.setParam(__userCertificate, 1);

        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                // TODO this error is not handled
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Sends a lookupReleaseReservationSuccess call carrying the given address.
     * @param __result address to send
     */
    public void lookupReleaseReservationSuccess(CommunicationAddress __result) {
        // Null callbacks select the default handlers in the full overload.
        this.lookupReleaseReservationSuccess(__result, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Sends a lookupReleaseReservationSuccess call carrying the given address.
     * @param __result address to send
     */
    public void lookupReleaseReservationSuccess(CommunicationAddress __result, CallbackMessage callback) {
        this.lookupReleaseReservationSuccess(__result, callback, (CallbackMessage) null);
    }

    /**
     * Sends a lookupReleaseReservationSuccess call carrying the given address; the
     * reply is delivered to the given callback object.
     * @param __result address to send
     */
    public void lookupReleaseReservationSuccess(CommunicationAddress __result, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SReservationManager.servicename;
        sm.method = "lookupReleaseReservationSuccess";


        // A null context ends the process instead of sending.
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
        CallbackMessage cb = new CallbackMessage();
        cb.address = context.getCbAddress();
        cb.service = context.getServiceName();
        cb.method = "serviceDefaultSuccessCallback";
        cb.param = "Object";
        cb.ticket = context.contextID;
        cb.setUniqueCallId();
        cb.useCallbackClass =true;

        CallbackMessage excb = new CallbackMessage();
        excb.address = context.getCbAddress();
        excb.service = context.getServiceName();
        excb.method = "serviceDefaultFailureCallback";
        excb.param = "Exception";
        excb.ticket = context.contextID;
        excb.callId = cb.callId;
        excb.useCallbackClass =true;


        // connect callback and object
        context.callbacks.put(cb.getCallId(), callback);

        sm.cb = cb;
        sm.exceptionCallback = excb;

        sm.setTracker(context.getTracker());
        context.incReplyCount();

        sm.setDataDim(1);
        sm.setParam( __result, 0);

        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                // TODO this error is not handled
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Sends a lookupReleaseReservationSuccess call carrying the given address, using
     * the given callback messages or default ones.
     * @param __result address to send
     */
    public void lookupReleaseReservationSuccess(CommunicationAddress __result, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SReservationManager.servicename;
        sm.method = "lookupReleaseReservationSuccess";

        if (context != null) {

            if (callback == null) {
                // create callback class based on the default success callback
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // The caller's callback gets this context's ticket and a new call id.
            callback.ticket = context.contextID;
            callback.setUniqueCallId();


            if (exceptionCallback == null) {
                // set defaults
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }


            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = callback.callId;

            // connect callback and object

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();


            // we try to set the message tracker
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }

        sm.setDataDim(1);
        sm.setParam(__result, 0);

        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                // TODO this error is not handled
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Sends a releaseReservationLocalSuccess call carrying the given list.
     * @param __result list of released reservations
     */
    public void releaseReservationLocalSuccess(ArrayList<String> __result) {
        // Null callbacks select the default handlers in the full overload.
        this.releaseReservationLocalSuccess(__result, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Sends a releaseReservationLocalSuccess call carrying the given list.
     * @param __result list of released reservations
     */
    public void releaseReservationLocalSuccess(ArrayList<String> __result, CallbackMessage callback) {
        this.releaseReservationLocalSuccess(__result, callback, (CallbackMessage) null);
    }

    /**
     * Sends a releaseReservationLocalSuccess call carrying the given list; the reply
     * is delivered to the given callback object.
     * @param __result list of released reservations
     */
    public void releaseReservationLocalSuccess(ArrayList<String> __result, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SReservationManager.servicename;
        sm.method = "releaseReservationLocalSuccess";


        // A null context ends the process instead of sending.
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
        CallbackMessage cb = new CallbackMessage();
        cb.address = context.getCbAddress();
        cb.service = context.getServiceName();
        cb.method = "serviceDefaultSuccessCallback";
        cb.param = "Object";
        cb.ticket = context.contextID;
        cb.setUniqueCallId();
        cb.useCallbackClass =true;

        CallbackMessage excb = new CallbackMessage();
        excb.address = context.getCbAddress();
        excb.service = context.getServiceName();
        excb.method = "serviceDefaultFailureCallback";
        excb.param = "Exception";
        excb.ticket = context.contextID;
        excb.callId = cb.callId;
        excb.useCallbackClass =true;


        // connect callback and object
        context.callbacks.put(cb.getCallId(), callback);

        sm.cb = cb;
        sm.exceptionCallback = excb;

        sm.setTracker(context.getTracker());
        context.incReplyCount();

        sm.setDataDim(1);
        // The whole list travels as the single parameter in slot 0. An empty list is sent as is.
        sm.setParam( __result, 0);

        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                // TODO this error is not handled
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Sends a releaseReservationLocalSuccess call carrying the given list, using the
     * given callback messages or default ones.
     * @param __result list of released reservations
     */
    public void releaseReservationLocalSuccess(ArrayList<String> __result, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SReservationManager.servicename;
        sm.method = "releaseReservationLocalSuccess";

        if (context != null) {

            if (callback == null) {
                // create callback class based on the default success callback
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // The caller's callback gets this context's ticket and a new call id.
            callback.ticket = context.contextID;
            callback.setUniqueCallId();


            if (exceptionCallback == null) {
                // set defaults
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }


            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = callback.callId;

            // connect callback and object

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();


            // we try to set the message tracker
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }

        sm.setDataDim(1);
        sm.setParam(__result, 0);

        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                // TODO this error is not handled
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Sends a releaseReservationLocalFailure call carrying the given exception.
     * @param __ex exception to send
     */
    public void releaseReservationLocalFailure(Exception __ex) {
        // Null callbacks select the default handlers in the full overload.
        this.releaseReservationLocalFailure(__ex, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Sends a releaseReservationLocalFailure call carrying the given exception.
     * @param __ex exception to send
     */
    public void releaseReservationLocalFailure(Exception __ex, CallbackMessage callback) {
        // Only the failure callback is defaulted.
        this.releaseReservationLocalFailure(__ex, callback, (CallbackMessage) null);
    }
}
