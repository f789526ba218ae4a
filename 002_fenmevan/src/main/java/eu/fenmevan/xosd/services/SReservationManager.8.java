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
 * ReservationManager base class
 * 
 */
public class SReservationManager {

    /** the service name */
    public static String servicename = "eu.fenmevan.xosd.reservationmanager.ReservationManager";

    /**
     * implement the logger for the service
     */
    final static Logger logger = Logger.getLogger(SReservationManager.class);

    /**
     * Target address for every message built here; it is either wrapped for the context sink or
     * passed to Site.netSend. It starts null.
     */
    private CommunicationAddress _accesspoint_remoteaddress = null;

    /**
     * Inverted into canBeRedirected, but only by the overloads that take CallbackMessage
     * arguments; the IServiceCallback overloads leave that flag at its default.
     */
    private boolean directedMessages = false;

    /**
     * Every call branches on this. With a context, replies are routed back through it. Without
     * one, the IServiceCallback overloads end the process and the CallbackMessage overloads send
     * the bare message with no callbacks attached.
     */
    private final Context context;

    /**
     * Sends "detachJob" with a handler object instead of callback messages. The handler is kept in
     * context.callbacks, so a context is required.
     */
    public void detachJob(String __reservationId, String __jobId, X509Certificate __userCertificate, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "detachJob";

        if (context != null) {
            /**
             * if there is a context add the same context to the successCallback in order to corectly pass the context
             * to the callback
             */
            CallbackMessage successCallback = new CallbackMessage();
            successCallback.address = context.getCbAddress();
            successCallback.service = context.getServiceName();
            successCallback.method = "serviceDefaultSuccessCallback";
            successCallback.param = "Object";
            successCallback.ticket = context.contextID;
            // Must run before line 61, which copies this id. Otherwise the failure callback would
            // carry a stale or unset id.
            successCallback.setUniqueCallId();
            successCallback.useCallbackClass = true; // when using a callback class
            CallbackMessage exceptionCallback = new CallbackMessage();
            exceptionCallback.address = context.getCbAddress();
            exceptionCallback.service = context.getServiceName();
            exceptionCallback.method = "serviceDefaultFailureCallback";
            exceptionCallback.param = "Exception";
            exceptionCallback.ticket = context.contextID;
            // Success and failure share one call id, so either reply matches the single entry
            // stored on the next lines.
            exceptionCallback.callId = successCallback.callId;
            exceptionCallback.useCallbackClass = true; // when using a callback class
            // The handler is keyed by the success callback's id. Both callbacks set
            // useCallbackClass and point at the default handler methods of the context's own
            // service.
            context.callbacks.put(successCallback.getCallId(), callback);
            sm.cb = successCallback;
            sm.exceptionCallback = exceptionCallback;
            sm.setTracker(context.getTracker());
            // Raised once for each request sent with callbacks attached, after both callbacks are
            // already set on the message.
            context.incReplyCount();
        } else {
            // A handler object can only be held in the context's callback map, so without a
            // context nothing is sent. The JVM exits with status -1.
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
        // Parameters are positional. The dimension fixes three slots: 0 reservation id, 1 job id,
        // 2 user certificate. Keep the dimension and the indices in step when adding arguments.
        sm.setDataDim(3);
        sm.setParam(__reservationId, 0);
        sm.setParam(__jobId, 1);
        sm.setParam(__userCertificate, 2);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // With a context, the message is wrapped with the access point address and handed to
            // the context's sink instead of being sent directly.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // A failure here is logged and swallowed. The method still returns normally, so
                // the caller is not told the request never left.
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Sends "detachJob" with explicit callback messages. Either one may be null, and a default is
     * built for it.
     */
    public void detachJob(String __reservationId, String __jobId, X509Certificate __userCertificate, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "detachJob";
        if (context != null) {

            // The default success callback targets "serviceDefaultSuccessCallback" in the
            // context's own service, at the context's callback address.
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            /**
             * A callback is always set to passthrough the context of this implementation
             */
            callback.ticket = context.contextID;
            // This overwrites any call id already on a caller-supplied callback, so a reused
            // CallbackMessage gets a fresh id on each call. It must stay before line 117.
            callback.setUniqueCallId();

            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                // The default failure callback copies address and service from the success
                // callback, which may be the caller's. Failures therefore go wherever successes
                // go.
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // Ticket and call id are overwritten even on a caller-supplied failure callback, so
            // both callbacks always carry this context's id and one shared call id.
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Only these overloads set the redirect flag. It is the negation of directedMessages.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            /** set the tracker */
            try {
                // Unlike the IServiceCallback overload, a tracker failure here is only logged and
                // the message is still sent.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        sm.setDataDim(3);
        sm.setParam(__reservationId, 0);
        sm.setParam(__jobId, 1);
        sm.setParam(__userCertificate, 2);
        // Without a context, no callbacks, reply count or tracker are attached, and the message is
        // sent unwrapped through Site.netSend.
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
     * Passes null for both callbacks, so the three-argument overload builds both defaults.
     */
    public void lookupDetachJobSuccess(CommunicationAddress __result) {
        lookupDetachJobSuccess(__result, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Passes null for the failure callback, so it is derived from the given callback's address and
     * service.
     */
    public void lookupDetachJobSuccess(CommunicationAddress __result, CallbackMessage callback) {
        lookupDetachJobSuccess(__result, callback, (CallbackMessage) null);
    }

    /**
     * Same handler-object pattern as detachJob: the callback is stored under a generated call id,
     * and the process exits when there is no context.
     */
    public void lookupDetachJobSuccess(CommunicationAddress __result, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "lookupDetachJobSuccess";
        if (context != null) {
            /**
             * if there is a context add the same context to the successCallback in order to corectly pass the context
             * to the callback
             */
            CallbackMessage successCallback = new CallbackMessage();
            successCallback.address = context.getCbAddress();
            successCallback.service = context.getServiceName();
            successCallback.method = "serviceDefaultSuccessCallback";
            successCallback.param = "Object";
            successCallback.ticket = context.contextID;
            // Must precede line 179, which copies the id to the failure callback.
            successCallback.setUniqueCallId();
            successCallback.useCallbackClass = true; // when using a callback class
            CallbackMessage exceptionCallback = new CallbackMessage();
            exceptionCallback.address = context.getCbAddress();
            exceptionCallback.service = context.getServiceName();
            exceptionCallback.method = "serviceDefaultFailureCallback";
            exceptionCallback.param = "Exception";
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = successCallback.callId;
            exceptionCallback.useCallbackClass = true; // when using a callback class
            context.callbacks.put(successCallback.getCallId(), callback);
            sm.cb = successCallback;
            sm.exceptionCallback = exceptionCallback;
            sm.setTracker(context.getTracker());
            context.incReplyCount();
        } else {
            System.out.println("You can not call remote method, with callback with no context");
            // Exits with status -1 before any message is sent.
            System.exit(-1);

        }
        // One slot: the looked-up address.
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
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Same defaults and overwriting as the callback-message detachJob. Caller-supplied callbacks
     * are mutated: ticket and call id are replaced.
     */
    public void lookupDetachJobSuccess(CommunicationAddress __result, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "lookupDetachJobSuccess";
        if (context != null) {

            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            /**
             * A callback is always set to passthrough the context of this implementation
             */
            callback.ticket = context.contextID;
            // Must stay before line 234, which copies this id.
            callback.setUniqueCallId();

            if (exceptionCallback == null) {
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
            /** set the tracker */
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        // One slot: the looked-up address.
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
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Passes null for both callbacks, so defaults are built when a context exists.
     */
    public void detachJobSuccess(Integer __result) {
        detachJobSuccess(__result, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Passes null for the failure callback, so it is derived from the given one.
     */
    public void detachJobSuccess(Integer __result, CallbackMessage callback) {
        detachJobSuccess(__result, callback, (CallbackMessage) null);
    }

    /**
     * Handler-object variant. Without a context, the process exits with status -1.
     */
    public void detachJobSuccess(Integer __result, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "detachJobSuccess";
        if (context != null) {
            /**
             * if there is a context add the same context to the successCallback in order to corectly pass the context
             * to the callback
             */
            CallbackMessage successCallback = new CallbackMessage();
            successCallback.address = context.getCbAddress();
            successCallback.service = context.getServiceName();
            successCallback.method = "serviceDefaultSuccessCallback";
            successCallback.param = "Object";
            successCallback.ticket = context.contextID;
            // Must precede line 294.
            successCallback.setUniqueCallId();
            successCallback.useCallbackClass = true; // when using a callback class
            CallbackMessage exceptionCallback = new CallbackMessage();
            exceptionCallback.address = context.getCbAddress();
            exceptionCallback.service = context.getServiceName();
            exceptionCallback.method = "serviceDefaultFailureCallback";
            exceptionCallback.param = "Exception";
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = successCallback.callId;
            exceptionCallback.useCallbackClass = true; // when using a callback class
            context.callbacks.put(successCallback.getCallId(), callback);
            sm.cb = successCallback;
            sm.exceptionCallback = exceptionCallback;
            sm.setTracker(context.getTracker());
            context.incReplyCount();
        } else {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);

        }
        // One slot: the Integer result. A null Integer is placed as-is.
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
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Callback-message variant. Both callbacks get this context's ticket and a shared, freshly
     * generated call id.
     */
    public void detachJobSuccess(Integer __result, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "detachJobSuccess";
        if (context != null) {

            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            /**
             * A callback is always set to passthrough the context of this implementation
             */
            callback.ticket = context.contextID;
            // Must stay before line 349.
            callback.setUniqueCallId();

            if (exceptionCallback == null) {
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
            /** set the tracker */
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        // One slot: the Integer result.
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
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Passes null for both callbacks.
     */
    public void getReservationFromJob(String __jobId, X509Certificate __userCertificate) {
        getReservationFromJob(__jobId, __userCertificate, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Passes null for the failure callback, so it mirrors the given callback's address and
     * service.
     */
    public void getReservationFromJob(String __jobId, X509Certificate __userCertificate, CallbackMessage callback) {
        getReservationFromJob(__jobId, __userCertificate, callback, (CallbackMessage) null);
    }

    /**
     * Handler-object variant of "getReservationFromJob". It needs a context.
     */
    public void getReservationFromJob(String __jobId, X509Certificate __userCertificate, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationFromJob";

        if (context != null) {
            /**
             * if there is a context add the same context to the successCallback in order to corectly pass the context
             * to the callback
             */
            CallbackMessage successCallback = new CallbackMessage();
            successCallback.address = context.getCbAddress();
            successCallback.service = context.getServiceName();
            successCallback.method = "serviceDefaultSuccessCallback";
            successCallback.param = "Object";
            successCallback.ticket = context.contextID;
            // Must precede line 410.
            successCallback.setUniqueCallId();
            successCallback.useCallbackClass = true; // when using a callback class
            CallbackMessage exceptionCallback = new CallbackMessage();
            exceptionCallback.address = context.getCbAddress();
            exceptionCallback.service = context.getServiceName();
            exceptionCallback.method = "serviceDefaultFailureCallback";
            exceptionCallback.param = "Exception";
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = successCallback.callId;
            exceptionCallback.useCallbackClass = true; // when using a callback class
            context.callbacks.put(successCallback.getCallId(), callback);
            sm.cb = successCallback;
            sm.exceptionCallback = exceptionCallback;
            sm.setTracker(context.getTracker());
            context.incReplyCount();
        } else {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }
        // Two positional slots: 0 job id, 1 user certificate.
        sm.setDataDim(2);
        sm.setParam(__jobId, 0);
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
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Callback-message variant. Null callbacks are replaced with defaults that target the
     * context's own service.
     */
    public void getReservationFromJob(String __jobId, X509Certificate __userCertificate, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationFromJob";
        if (context != null) {

            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            /**
             * A callback is always set to passthrough the context of this implementation
             */
            callback.ticket = context.contextID;
            // Must stay before line 465.
            callback.setUniqueCallId();

            if (exceptionCallback == null) {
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
            /** set the tracker */
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        // Two positional slots: 0 job id, 1 user certificate.
        sm.setDataDim(2);
        sm.setParam(__jobId, 0);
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
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Passes null for both callbacks.
     */
    public void lookupMgrsGetReservationFromJobSuccess(ArrayList<CommunicationAddress> __nodes) {
        lookupMgrsGetReservationFromJobSuccess(__nodes, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Passes null for the failure callback.
     */
    public void lookupMgrsGetReservationFromJobSuccess(ArrayList<CommunicationAddress> __nodes, CallbackMessage callback) {
        lookupMgrsGetReservationFromJobSuccess(__nodes, callback, (CallbackMessage) null);
    }

    /**
     * Handler-object variant. Without a context, the process exits with status -1.
     */
    public void lookupMgrsGetReservationFromJobSuccess(ArrayList<CommunicationAddress> __nodes, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "lookupMgrsGetReservationFromJobSuccess";
        if (context != null) {
            /**
             * if there is a context add the same context to the successCallback in order to corectly pass the context
             * to the callback
             */
            CallbackMessage successCallback = new CallbackMessage();
            successCallback.address = context.getCbAddress();
            successCallback.service = context.getServiceName();
            successCallback.method = "serviceDefaultSuccessCallback";
            successCallback.param = "Object";
            successCallback.ticket = context.contextID;
            // Must precede line 526.
            successCallback.setUniqueCallId();
            successCallback.useCallbackClass = true; // when using a callback class
            CallbackMessage exceptionCallback = new CallbackMessage();
            exceptionCallback.address = context.getCbAddress();
            exceptionCallback.service = context.getServiceName();
            exceptionCallback.method = "serviceDefaultFailureCallback";
            exceptionCallback.param = "Exception";
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = successCallback.callId;
            exceptionCallback.useCallbackClass = true; // when using a callback class
            context.callbacks.put(successCallback.getCallId(), callback);
            sm.cb = successCallback;
            sm.exceptionCallback = exceptionCallback;
            sm.setTracker(context.getTracker());
            context.incReplyCount();
        } else {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);

        }
        // The whole list goes into a single slot, not one slot per address.
        sm.setDataDim(1);
        sm.setParam(__nodes, 0);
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
     * Callback-message variant. Caller-supplied callbacks are mutated as in the others.
     */
    public void lookupMgrsGetReservationFromJobSuccess(ArrayList<CommunicationAddress> __nodes, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "lookupMgrsGetReservationFromJobSuccess";
        if (context != null) {

            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            /**
             * A callback is always set to passthrough the context of this implementation
             */
            callback.ticket = context.contextID;
            // Must stay before line 581.
            callback.setUniqueCallId();

            if (exceptionCallback == null) {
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
            /** set the tracker */
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        // The whole list occupies one slot.
        sm.setDataDim(1);
        sm.setParam(__nodes, 0);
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
     * Passes null for both callback arguments.
     */
    public void getReservationFromJobLocalSuccess(String __result) {
        getReservationFromJobLocalSuccess(__result, (CallbackMessage) null, (CallbackMessage) null);
    }

}
