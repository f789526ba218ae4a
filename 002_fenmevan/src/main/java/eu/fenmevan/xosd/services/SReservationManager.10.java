package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.localallocmgr.basic.manipulators.FreeSlots;
import eu.fenmevan.xosd.reservationmanager.base.ReservationSlot;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Client-side access point for the remote service named in servicename. Each remote method has up
 * to four overloads: no callbacks, a success callback, an IServiceCallback object, and explicit
 * success and exception callback messages. Every overload puts its single argument into one
 * ServiceMessage and hands it to the Site layer.
 */
public class SReservationManager {
    /**
     * Every message built here carries this as its target service name. Changing it redirects all
     * calls from this class.
     */
    public static String servicename = "eu.fenmevan.xosd.reservationmanager.ReservationManager";
    static final Logger logger = Logger.getLogger(SReservationManager.class);
    private final Context context;
    /**
     * Destination for every message sent here, both when wrapping for the sink and when sending
     * directly with Site.netSend.
     */
    private CommunicationAddress _accesspoint_remoteaddress = null;
    /**
     * Read only by the overloads that take CallbackMessage arguments. When true, those messages go
     * out with canBeRedirected set to false. The IServiceCallback overloads never set
     * canBeRedirected.
     */
    private boolean directedMessages = false;

    /**
     * Passes a null exception callback, so the three-argument overload builds a default one when a
     * context exists.
     */
    public void lookupGetReservationResourcesSuccess(CommunicationAddress result, CallbackMessage callback) {
        lookupGetReservationResourcesSuccess(result, callback, (CallbackMessage) null);
    }

    /**
     * Callback-object variant: the reply is delivered to the registered IServiceCallback rather
     * than to a named method. A context is required. Without one the whole JVM exits with status
     * -1, not just this call.
     */
    public void lookupGetReservationResourcesSuccess(CommunicationAddress result, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "lookupGetReservationResourcesSuccess";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // The call id must be generated before it is copied to the exception callback and used as
        // the registry key below. If this call moved later, both would hold a stale id.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // Both replies share one call id, so either a success or a failure reply resolves to the
        // single callback object registered below.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Registered before the message is queued, so a fast reply already finds its handler. A
        // key that repeats would replace the earlier callback object.
        this.context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Unlike the three-argument overload, a failure in getTracker or setTracker is not caught
        // here and propagates to the caller. By then the callback is already registered.
        sm.setTracker(this.context.getTracker());

        // Counted once per outgoing call, before sending. It is not undone if enqueueing fails
        // below.
        this.context.incReplyCount();

        // One parameter, so the dimension is 1 and the value goes at index 0. The dimension must
        // be set before setParam, or index 0 would be out of range.
        sm.setDataDim(1);
        sm.setParam(result, 0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // With a context the message is wrapped with the remote address and passed through the
            // context's sink instead of being sent directly.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * General form, used by the shorter overloads. A null context is allowed here: the message
     * then goes out through Site.netSend with no callbacks, ticket, call id, tracker or reply
     * count.
     */
    public void lookupGetReservationResourcesSuccess(CommunicationAddress result, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "lookupGetReservationResourcesSuccess";

        if (this.context != null) {
            // When no success callback is given, replies go to serviceDefaultSuccessCallback of
            // the service that owns the context.
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // A caller-supplied CallbackMessage is modified in place. Its ticket and call id are
            // overwritten, so reusing one object across calls gives it a new id each time.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();

            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                // The default failure target copies address and service from the success callback.
                // If the caller's callback points at another service, failures go there too.
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = this.context.contextID;
            // The exception callback always takes the success callback's id, even when the caller
            // supplied both, so both replies can be matched to this one call.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Messages may be redirected unless directedMessages is set.
            sm.canBeRedirected = !this.directedMessages;

            this.context.incReplyCount();

            // A missing or failing tracker does not stop the call. It is logged and the message is
            // sent without one.
            try {
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }

        sm.setDataDim(1);
        sm.setParam(result, 0);

        // Reached only without a context: the message is sent immediately with no callbacks
        // attached.
        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Sends the ReservationSlot list with default callbacks. Built the same way as
     * lookupGetReservationResourcesSuccess.
     */
    public void getReservationsInfoSuccess(ArrayList<ReservationSlot> result) {
        getReservationsInfoSuccess(result, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Given success callback, default exception callback.
     */
    public void getReservationsInfoSuccess(ArrayList<ReservationSlot> result, CallbackMessage callback) {
        getReservationsInfoSuccess(result, callback, (CallbackMessage) null);
    }

    /**
     * Same steps as the IServiceCallback form of lookupGetReservationResourcesSuccess. The JVM
     * exits if there is no context.
     */
    public void getReservationsInfoSuccess(ArrayList<ReservationSlot> result, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationsInfoSuccess";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        this.context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(this.context.getTracker());

        this.context.incReplyCount();

        sm.setDataDim(1);
        sm.setParam(result, 0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Same rules as the three-argument lookupGetReservationResourcesSuccess. The result list is
     * the only parameter, at index 0.
     */
    public void getReservationsInfoSuccess(ArrayList<ReservationSlot> result, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationsInfoSuccess";

        if (this.context != null) {
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();

            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = this.context.contextID;
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !this.directedMessages;

            this.context.incReplyCount();

            try {
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }

        sm.setDataDim(1);
        sm.setParam(result, 0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Sends the exception as the call's only argument, with default callbacks.
     */
    public void getReservationsInfoFailure(Exception ex) {
        getReservationsInfoFailure(ex, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Given success callback, default exception callback.
     */
    public void getReservationsInfoFailure(Exception ex, CallbackMessage callback) {
        getReservationsInfoFailure(ex, callback, (CallbackMessage) null);
    }

    /**
     * Requires a context, or the JVM exits. The exception travels as parameter 0. Replies come
     * back through the registered IServiceCallback under the shared call id.
     */
    public void getReservationsInfoFailure(Exception ex, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationsInfoFailure";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        this.context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(this.context.getTracker());

        this.context.incReplyCount();

        sm.setDataDim(1);
        // The exception object is the payload here, not a failure of this call.
        sm.setParam(ex, 0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Same rules as the three-argument lookupGetReservationResourcesSuccess, with the exception as
     * parameter 0.
     */
    public void getReservationsInfoFailure(Exception ex, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationsInfoFailure";

        if (this.context != null) {
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();

            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = this.context.contextID;
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !this.directedMessages;

            this.context.incReplyCount();

            try {
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }

        sm.setDataDim(1);
        sm.setParam(ex, 0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Sends the ReservationSlot list with default callbacks.
     */
    public void getReservationResourcesSuccess(ArrayList<ReservationSlot> result) {
        getReservationResourcesSuccess(result, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Given success callback, default exception callback.
     */
    public void getReservationResourcesSuccess(ArrayList<ReservationSlot> result, CallbackMessage callback) {
        getReservationResourcesSuccess(result, callback, (CallbackMessage) null);
    }

    /**
     * Same steps as the other IServiceCallback overloads. It exits the JVM without a context.
     */
    public void getReservationResourcesSuccess(ArrayList<ReservationSlot> result, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationResourcesSuccess";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        this.context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(this.context.getTracker());

        this.context.incReplyCount();

        sm.setDataDim(1);
        sm.setParam(result, 0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Same rules as the other three-argument overloads. The result list is parameter 0.
     */
    public void getReservationResourcesSuccess(ArrayList<ReservationSlot> result, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationResourcesSuccess";

        if (this.context != null) {
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();

            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = this.context.contextID;
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !this.directedMessages;

            this.context.incReplyCount();

            try {
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }

        sm.setDataDim(1);
        sm.setParam(result, 0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Sends the FreeSlots result with default callbacks.
     */
    public void getAllFreeSlotsForPxySuccess(FreeSlots result) {
        getAllFreeSlotsForPxySuccess(result, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Given success callback, default exception callback.
     */
    public void getAllFreeSlotsForPxySuccess(FreeSlots result, CallbackMessage callback) {
        getAllFreeSlotsForPxySuccess(result, callback, (CallbackMessage) null);
    }

    /**
     * Same steps as the other IServiceCallback overloads. It exits the JVM without a context.
     */
    public void getAllFreeSlotsForPxySuccess(FreeSlots result, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getAllFreeSlotsForPxySuccess";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        this.context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(this.context.getTracker());

        this.context.incReplyCount();

        sm.setDataDim(1);
        sm.setParam(result, 0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Same rules as the other three-argument overloads. The FreeSlots result is parameter 0.
     */
    public void getAllFreeSlotsForPxySuccess(FreeSlots result, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getAllFreeSlotsForPxySuccess";

        if (this.context != null) {
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();

            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = this.context.contextID;
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !this.directedMessages;

            this.context.incReplyCount();

            try {
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }

        sm.setDataDim(1);
        sm.setParam(result, 0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

}
