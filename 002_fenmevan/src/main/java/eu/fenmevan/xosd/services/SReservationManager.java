package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import java.security.cert.X509Certificate;

import org.apache.log4j.Logger;
import eu.fenmevan.xosd.localallocmgr.basic.manipulators.FreeSlots;
import java.util.ArrayList;
import eu.fenmevan.xosd.reservationmanager.base.ReservationRequest;
import eu.fenmevan.xosd.reservationmanager.base.ReservationSlot;
import java.util.GregorianCalendar;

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
    /**
     * Every call branches on this. With a context, replies are routed back through it. Without
     * one, the IServiceCallback overloads throw an IllegalStateException and the CallbackMessage
     * overloads send the bare message with no callbacks attached.
     */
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
     * over the network without callbacks, and every IServiceCallback overload throws an
     * IllegalStateException.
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

        // Without a context there is no fallback: an IllegalStateException is thrown before
        // anything is sent.
        if(context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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

        // An IllegalStateException is thrown here when no context exists.
        if(context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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
     * Throws an IllegalStateException when there is no context. Otherwise the IServiceCallback
     * is registered under a fresh call id.
     */
    public void publishEmptyReservationSuccess(Object __result, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();


        sm.service = servicename;


        sm.method = "publishEmptyReservationSuccess";

        if(context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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
     * Needs a context. Without one, an IllegalStateException is thrown before the message is
     * built further.
     */
    public void publishEmptyReservationFailure(Exception __ex, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();


        sm.service = servicename;


        sm.method = "publishEmptyReservationFailure";

        if(context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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

	/**
	 * Informs whether there has been an error during the creation of the 
	 * reservation. 
	 * 
	 * @param __ex
	 */
	public void publishCreatedReservationFailure(Exception __ex){
		// With both callbacks null, the three-argument overload builds default callbacks from the
		// context.
		this.publishCreatedReservationFailure(__ex, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	public void publishCreatedReservationFailure(Exception __ex, CallbackMessage callback) {
		this.publishCreatedReservationFailure(__ex, callback, (CallbackMessage)null);
	}
	
	/**
	 * Continuation form: the given IServiceCallback stays local in context.callbacks, and only
	 * default callbacks with useCallbackClass set go on the wire. A context is required; without
	 * one an IllegalStateException is thrown.
	 */
	public void publishCreatedReservationFailure (Exception __ex, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "publishCreatedReservationFailure";
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// Success Call Back message
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// Must run before the exception callback copies callId below, or the two callbacks would
		// carry different ids.
		successCallback.setUniqueCallId(); // from now the callback will be unique
		successCallback.useCallbackClass = true; // this is used to invoke the callback class
		
		// Exception Call Back Message
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Both callbacks share one id, so a reply on either path finds the same continuation
		// stored under it.
		exceptionCallback.callId = successCallback.callId; // same ID
		exceptionCallback.useCallbackClass = true;

		// the callback is stored under the call ID to retrieve the continuation 
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Not guarded here. If setting the tracker throws, the exception reaches the caller before
		// the reply count is raised and before anything is sent.
		sm.setTracker(context.getTracker());
		// One expected reply per message sent. The count is raised before enqueueing and stays
		// raised if enqueueToSink throws.
		context.incReplyCount();
		// Declares a single argument, which is then placed at index 0.
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		if(context==null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// The wrapped message carries the destination address, so the context sink can forward
			// it to the remote access point.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// An enqueue failure is only logged, and the caller is not told the message was
				// not sent.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	
	/**
	 * Callbacks supplied by the caller are changed in place: their ticket and callId are always
	 * overwritten. A null callback is replaced by a default one built from the context. Without a
	 * context, both callbacks are ignored and the message goes out bare through Site.netSend.
	 */
	public void publishCreatedReservationFailure(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {		
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "publishCreatedReservationFailure";
		if (context != null) {
    		// Success Call Back message
    		if (callback == null) {
    			callback = new CallbackMessage();
	    		callback.address = context.getCbAddress();
	    		callback.service = context.getServiceName();
	    		callback.method = "serviceDefaultSuccessCallback";
	    		callback.param = "Object";
    		}
			// The ticket is set even on a callback the caller supplied, which ties the reply to
			// this context.
			callback.ticket = context.contextID;
			// A fresh id is made on every call, so reusing one CallbackMessage object for two
			// calls changes the id the first call was registered under.
			callback.setUniqueCallId(); // from now the callback will be unique
			
			// Exception Call Back Message
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// The default exception callback goes to the same address and service as the
				// success callback, even when that callback came from the caller.
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// Copied after setUniqueCallId so both callbacks carry the id that was just made.
			exceptionCallback.callId = callback.callId; // same ID
    		
    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;
    		// Redirection is allowed unless directedMessages is set.
    		sm.canBeRedirected = !directedMessages;
    		context.incReplyCount();
			// A missing tracker is only logged, and the message is still sent without one.
			try { sm.setTracker(context.getTracker());
			} catch (Exception e1) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
		}
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		// Without a context there is no sink, so the message goes straight to the network with no
		// callbacks, tracker or reply count.
		if(context==null) {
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
	 * returns the results of the getResources call.
	 * 
	 * @param __result The list of addresses of the resources that matched the request.
	 */
	public void getResourcesSuccess(ArrayList<CommunicationAddress> __result){
		// Default callbacks are used, as in publishCreatedReservationFailure.
		this.getResourcesSuccess(__result, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	public void getResourcesSuccess(ArrayList<CommunicationAddress> __result, CallbackMessage callback) {
		this.getResourcesSuccess(__result, callback, (CallbackMessage)null);
	}
	
	/**
	 * Same continuation flow as the IServiceCallback form of publishCreatedReservationFailure,
	 * with the result list as the only argument.
	 */
	public void getResourcesSuccess (ArrayList<CommunicationAddress> __result, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "getResourcesSuccess";
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// Success Call Back message
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId(); // from now the callback will be unique
		successCallback.useCallbackClass = true; // this is used to invoke the callback class
		
		// Exception Call Back Message
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId; // same ID
		exceptionCallback.useCallbackClass = true;

		// the callback is stored under the call ID to retrieve the continuation 
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// An exception here escapes before the reply count is raised and before anything is sent.
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		sm.setDataDim(1);
		sm.setParam(__result, 0);
		if(context==null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	
	/**
	 * Same callback rules as the three-argument publishCreatedReservationFailure: supplied
	 * callbacks get their ticket and callId overwritten.
	 */
	public void getResourcesSuccess(ArrayList<CommunicationAddress> __result, CallbackMessage callback, CallbackMessage exceptionCallback) {		
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "getResourcesSuccess";
		if (context != null) {
    		// Success Call Back message
    		if (callback == null) {
    			callback = new CallbackMessage();
	    		callback.address = context.getCbAddress();
	    		callback.service = context.getServiceName();
	    		callback.method = "serviceDefaultSuccessCallback";
	    		callback.param = "Object";
    		}
			callback.ticket = context.contextID;
			// Must come before the id is copied to the exception callback.
			callback.setUniqueCallId(); // from now the callback will be unique
			
			// Exception Call Back Message
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId; // same ID
    		
    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;
    		sm.canBeRedirected = !directedMessages;
    		context.incReplyCount();
			try { sm.setTracker(context.getTracker());
			} catch (Exception e1) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
		}
		sm.setDataDim(1);
		sm.setParam(__result, 0);
		if(context==null) {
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
	 * returns whether an error occurred during the getResources call
	 * 
	 * @param __ex would indicate what the error was.
	 */
	public void getResourcesFailure(Exception __ex){
		// Default callbacks are used, as in publishCreatedReservationFailure.
		this.getResourcesFailure(__ex, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	public void getResourcesFailure(Exception __ex, CallbackMessage callback) {
		this.getResourcesFailure(__ex, callback, (CallbackMessage)null);
	}
	
	/**
	 * Throws an IllegalStateException if there is no context. The continuation is stored under
	 * the shared call id.
	 */
	public void getResourcesFailure (Exception __ex, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "getResourcesFailure";
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// Success Call Back message
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId(); // from now the callback will be unique
		successCallback.useCallbackClass = true; // this is used to invoke the callback class
		
		// Exception Call Back Message
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId; // same ID
		exceptionCallback.useCallbackClass = true;

		// the callback is stored under the call ID to retrieve the continuation 
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// An exception here escapes before the reply count is raised and before anything is sent.
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		if(context==null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	
	/**
	 * Supplied callbacks are changed in place, and without a context they are ignored.
	 */
	public void getResourcesFailure(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {		
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "getResourcesFailure";
		if (context != null) {
    		// Success Call Back message
    		if (callback == null) {
    			callback = new CallbackMessage();
	    		callback.address = context.getCbAddress();
	    		callback.service = context.getServiceName();
	    		callback.method = "serviceDefaultSuccessCallback";
	    		callback.param = "Object";
    		}
			callback.ticket = context.contextID;
			// Must come before the id is copied to the exception callback.
			callback.setUniqueCallId(); // from now the callback will be unique
			
			// Exception Call Back Message
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId; // same ID
    		
    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;
    		sm.canBeRedirected = !directedMessages;
    		context.incReplyCount();
			try { sm.setTracker(context.getTracker());
			} catch (Exception e1) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
		}
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		if(context==null) {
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
	 * returns the results of the getAllFreeSlotsFor call.
	 * 
	 * @param __result A FreeSlots object containing a list of FreeSlot objects
	 */
	public void getAllFreeSlotsForSuccess(FreeSlots __result){
		// Default callbacks are used, as in publishCreatedReservationFailure.
		this.getAllFreeSlotsForSuccess(__result, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	public void getAllFreeSlotsForSuccess(FreeSlots __result, CallbackMessage callback) {
		this.getAllFreeSlotsForSuccess(__result, callback, (CallbackMessage)null);
	}
	
	/**
	 * Throws an IllegalStateException if there is no context. The FreeSlots result is the only
	 * argument.
	 */
	public void getAllFreeSlotsForSuccess (FreeSlots __result, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "getAllFreeSlotsForSuccess";
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// Success Call Back message
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId(); // from now the callback will be unique
		successCallback.useCallbackClass = true; // this is used to invoke the callback class
		
		// Exception Call Back Message
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId; // same ID
		exceptionCallback.useCallbackClass = true;

		// the callback is stored under the call ID to retrieve the continuation 
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// An exception here escapes before the reply count is raised and before anything is sent.
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		sm.setDataDim(1);
		sm.setParam(__result, 0);
		if(context==null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	
	/**
	 * Supplied callbacks get their ticket and callId overwritten, and without a context they are
	 * ignored.
	 */
	public void getAllFreeSlotsForSuccess(FreeSlots __result, CallbackMessage callback, CallbackMessage exceptionCallback) {		
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "getAllFreeSlotsForSuccess";
		if (context != null) {
    		// Success Call Back message
    		if (callback == null) {
    			callback = new CallbackMessage();
	    		callback.address = context.getCbAddress();
	    		callback.service = context.getServiceName();
	    		callback.method = "serviceDefaultSuccessCallback";
	    		callback.param = "Object";
    		}
			callback.ticket = context.contextID;
			// Must come before the id is copied to the exception callback.
			callback.setUniqueCallId(); // from now the callback will be unique
			
			// Exception Call Back Message
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId; // same ID
    		
    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;
    		sm.canBeRedirected = !directedMessages;
    		context.incReplyCount();
			try { sm.setTracker(context.getTracker());
			} catch (Exception e1) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
		}
		sm.setDataDim(1);
		sm.setParam(__result, 0);
		if(context==null) {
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
	 * reports that a failure occurred during the getAllFreeSlotsFor call
	 * 
	 * @param __ex An exception specifying why the call failed
	 */
	public void getAllFreeSlotsForFailure(Exception __ex){
		// Default callbacks are used, as in publishCreatedReservationFailure.
		this.getAllFreeSlotsForFailure(__ex, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	public void getAllFreeSlotsForFailure(Exception __ex, CallbackMessage callback) {
		this.getAllFreeSlotsForFailure(__ex, callback, (CallbackMessage)null);
	}
	
	/**
	 * Throws an IllegalStateException if there is no context. The continuation is stored under
	 * the shared call id.
	 */
	public void getAllFreeSlotsForFailure (Exception __ex, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "getAllFreeSlotsForFailure";
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// Success Call Back message
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId(); // from now the callback will be unique
		successCallback.useCallbackClass = true; // this is used to invoke the callback class
		
		// Exception Call Back Message
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId; // same ID
		exceptionCallback.useCallbackClass = true;

		// the callback is stored under the call ID to retrieve the continuation 
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// An exception here escapes before the reply count is raised and before anything is sent.
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		if(context==null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	
	/**
	 * Supplied callbacks are changed in place, and without a context they are ignored.
	 */
	public void getAllFreeSlotsForFailure(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {		
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "getAllFreeSlotsForFailure";
		if (context != null) {
    		// Success Call Back message
    		if (callback == null) {
    			callback = new CallbackMessage();
	    		callback.address = context.getCbAddress();
	    		callback.service = context.getServiceName();
	    		callback.method = "serviceDefaultSuccessCallback";
	    		callback.param = "Object";
    		}
			callback.ticket = context.contextID;
			// Must come before the id is copied to the exception callback.
			callback.setUniqueCallId(); // from now the callback will be unique
			
			// Exception Call Back Message
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId; // same ID
    		
    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;
    		sm.canBeRedirected = !directedMessages;
    		context.incReplyCount();
			try { sm.setTracker(context.getTracker());
			} catch (Exception e1) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
		}
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		if(context==null) {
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
	 * Requests all free slots of a resource on a node.
	 * 
	 * @param __nodeAddress Network address of a node, which contains __resourceID
	 * @param __resourceID The name of the resource on the node
	 * @param __userCert User certificate of the requesting user
	 */
	public void getAllFreeSlotsFor(CommunicationAddress __nodeAddress, String __resourceID, X509Certificate __userCert){
		// Passes no callbacks, so the reply callbacks are left for the five-argument form to
		// choose.
		this.getAllFreeSlotsFor(__nodeAddress, __resourceID, __userCert, (CallbackMessage)null, (CallbackMessage)null);
	}

	public void getAllFreeSlotsFor(eu.fenmevan.system.communication.net.CommunicationAddress __nodeAddress,java.lang.String __resourceID,java.security.cert.X509Certificate __userCert,eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		// Passing null for the failure callback lets the full overload build the default
		// serviceDefaultFailureCallback.
		eu.fenmevan.xosd.services.SReservationManager.this.getAllFreeSlotsFor(__nodeAddress,__resourceID,__userCert,callback,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void getAllFreeSlotsFor(eu.fenmevan.system.communication.net.CommunicationAddress __nodeAddress,java.lang.String __resourceID,java.security.cert.X509Certificate __userCert,eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="getAllFreeSlotsFor";
		// This form stores the callback object in context.callbacks, so it cannot work without a
		// context and throws an IllegalStateException instead.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		eu.fenmevan.system.communication.bus.CallbackMessage successCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		successCallback.address=context.getCbAddress();
		successCallback.service= context.getServiceName();
		successCallback.method="serviceDefaultSuccessCallback";
		successCallback.param="Object";
		successCallback.ticket=context.contextID;
		successCallback.setUniqueCallId();
		// Set only on the IServiceCallback path, where the callback object was stored under the
		// call id.
		successCallback.useCallbackClass=true;
		eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		exceptionCallback.address=context.getCbAddress();
		exceptionCallback.service= context.getServiceName();
		exceptionCallback.method="serviceDefaultFailureCallback";
		exceptionCallback.param="Exception";
		exceptionCallback.ticket=context.contextID;
		// Both callbacks share one call id, so a success reply or a failure reply resolves to the
		// same entry in context.callbacks. This must come after setUniqueCallId on line 34, or the
		// failure callback would carry a stale id.
		exceptionCallback.callId=successCallback.callId;
		exceptionCallback.useCallbackClass=true;
		// The IServiceCallback object is kept locally under the call id, and only the
		// CallbackMessage descriptors travel with the request. The key must be read after
		// setUniqueCallId.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb=successCallback;
		sm.exceptionCallback=exceptionCallback;
		// Unlike the CallbackMessage form, an exception from getTracker is not caught here.
		sm.setTracker(context.getTracker());
		// One expected reply is counted per request that carries callbacks. The count is raised
		// before enqueuing and is not lowered if enqueuing fails.
		context.incReplyCount();
		// The dimension must equal the number of setParam slots: here three, indices 0 to 2, in
		// the order of the remote method's parameters.
		sm.setDataDim(3);
		// Parameter order must match the remote method's signature. Index 0 is the node address, 1
		// the resource id, 2 the certificate.
		sm.setParam(__nodeAddress, 0);
		sm.setParam(__resourceID, 1);
		sm.setParam(__userCert, 2);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Every send targets _accesspoint_remoteaddress. On the context path, the message is
			// wrapped for the network and handed to the context's sink rather than sent directly.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Enqueue errors are only logged. The callback entry and the raised reply count
				// stay in place.
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void getAllFreeSlotsFor(eu.fenmevan.system.communication.net.CommunicationAddress __nodeAddress,java.lang.String __resourceID,java.security.cert.X509Certificate __userCert,eu.fenmevan.system.communication.bus.CallbackMessage callback,eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="getAllFreeSlotsFor";
		// With no context, no callbacks are attached, canBeRedirected keeps its default, the reply
		// count is untouched, and the message goes straight out through Site.netSend. No reply is
		// tracked.
		if (context!=null) {
			if (callback==null) {
				callback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				callback.address=context.getCbAddress();
				callback.service= context.getServiceName();
				callback.method="serviceDefaultSuccessCallback";
				callback.param="Object";
			}
			// Ticket and call id are overwritten even on a caller-supplied callback, so the
			// caller's CallbackMessage object is changed by this call.
			callback.ticket=context.contextID;
			// A new id is generated on every call, so reusing one CallbackMessage for several
			// calls gives each call its own id.
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				// The default failure callback reuses the success callback's address and service.
				// A caller who supplies only a success callback also receives failures at that
				// same service.
				exceptionCallback.address=callback.address;
				exceptionCallback.service= callback.service;
				exceptionCallback.method="serviceDefaultFailureCallback";
				exceptionCallback.param="Exception";
			}
			exceptionCallback.ticket=context.contextID;
			// The failure callback takes the success callback's freshly generated id, even when
			// the caller supplied it. Without this, an error reply could not be matched to the
			// pending call.
			exceptionCallback.callId=callback.callId;

			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			// Nothing shown here sets directedMessages, so messages sent from this path are marked
			// as redirectable.
			sm.canBeRedirected=!directedMessages;
			// The count is raised only on the context path. Direct sends below are not counted.
			context.incReplyCount();
			// A tracker failure here is logged and the call still goes out. The IServiceCallback
			// form on line 47 lets the same failure propagate.
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception exc) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}
		sm.setDataDim(3);
		sm.setParam(__nodeAddress, 0);
		sm.setParam(__resourceID, 1);
		sm.setParam(__userCert, 2);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void getResourceDescriptorsSuccess(java.util.ArrayList<eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord> __result) {
		// Both callbacks are null, so on the context path defaults pointing at the context's own
		// service are built. Without a context the message carries no callbacks.
		eu.fenmevan.xosd.services.SReservationManager.this.getResourceDescriptorsSuccess(__result,(eu.fenmevan.system.communication.bus.CallbackMessage) null,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void getResourceDescriptorsSuccess(java.util.ArrayList<eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord> __result,eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		eu.fenmevan.xosd.services.SReservationManager.this.getResourceDescriptorsSuccess(__result,callback,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void getResourceDescriptorsSuccess(java.util.ArrayList<eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord> __result,eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="getResourceDescriptorsSuccess";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		eu.fenmevan.system.communication.bus.CallbackMessage successCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		successCallback.address=context.getCbAddress();
		successCallback.service= context.getServiceName();
		successCallback.method="serviceDefaultSuccessCallback";
		successCallback.param="Object";
		successCallback.ticket=context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		exceptionCallback.address=context.getCbAddress();
		exceptionCallback.service= context.getServiceName();
		exceptionCallback.method="serviceDefaultFailureCallback";
		exceptionCallback.param="Exception";
		exceptionCallback.ticket=context.contextID;
		// Same pairing as line 42: the failure reply must resolve to the success callback's id.
		exceptionCallback.callId=successCallback.callId;
		exceptionCallback.useCallbackClass=true;
		// Same rule as line 44: the stored object is found again by the shared call id.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb=successCallback;
		sm.exceptionCallback=exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// A single parameter, so the dimension is 1 and the value goes at index 0.
		sm.setDataDim(1);
		sm.setParam(__result, 0);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void getResourceDescriptorsSuccess(java.util.ArrayList<eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord> __result,eu.fenmevan.system.communication.bus.CallbackMessage callback,eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="getResourceDescriptorsSuccess";
		if (context!=null) {
			if (callback==null) {
				callback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				callback.address=context.getCbAddress();
				callback.service= context.getServiceName();
				callback.method="serviceDefaultSuccessCallback";
				callback.param="Object";
			}
			callback.ticket=context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				exceptionCallback.address=callback.address;
				exceptionCallback.service= callback.service;
				exceptionCallback.method="serviceDefaultFailureCallback";
				exceptionCallback.param="Exception";
			}
			exceptionCallback.ticket=context.contextID;
			// The caller's failure callback, if given, is bound to this call's new id, the same as
			// on line 90.
			exceptionCallback.callId=callback.callId;

			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			// Marks this message as redirectable, since nothing shown here sets directedMessages.
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception exc) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}
		sm.setDataDim(1);
		sm.setParam(__result, 0);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void getResourceDescriptorsFailure(java.lang.Exception __ex) {
		eu.fenmevan.xosd.services.SReservationManager.this.getResourceDescriptorsFailure(__ex,(eu.fenmevan.system.communication.bus.CallbackMessage) null,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void getResourceDescriptorsFailure(java.lang.Exception __ex,eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		eu.fenmevan.xosd.services.SReservationManager.this.getResourceDescriptorsFailure(__ex,callback,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void getResourceDescriptorsFailure(java.lang.Exception __ex,eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="getResourceDescriptorsFailure";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		eu.fenmevan.system.communication.bus.CallbackMessage successCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		successCallback.address=context.getCbAddress();
		successCallback.service= context.getServiceName();
		successCallback.method="serviceDefaultSuccessCallback";
		successCallback.param="Object";
		successCallback.ticket=context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		exceptionCallback.address=context.getCbAddress();
		exceptionCallback.service= context.getServiceName();
		exceptionCallback.method="serviceDefaultFailureCallback";
		exceptionCallback.param="Exception";
		exceptionCallback.ticket=context.contextID;
		exceptionCallback.callId=successCallback.callId;
		exceptionCallback.useCallbackClass=true;
		// Same rule as line 44: the IServiceCallback is stored under the call id shared by both
		// callbacks.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb=successCallback;
		sm.exceptionCallback=exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		sm.setDataDim(1);
		// The exception is sent as the only parameter at index 0, so it must be serialisable by
		// the message layer.
		sm.setParam(__ex, 0);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void getResourceDescriptorsFailure(java.lang.Exception __ex,eu.fenmevan.system.communication.bus.CallbackMessage callback,eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="getResourceDescriptorsFailure";
		if (context!=null) {
			if (callback==null) {
				callback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				callback.address=context.getCbAddress();
				callback.service= context.getServiceName();
				callback.method="serviceDefaultSuccessCallback";
				callback.param="Object";
			}
			callback.ticket=context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				exceptionCallback.address=callback.address;
				exceptionCallback.service= callback.service;
				exceptionCallback.method="serviceDefaultFailureCallback";
				exceptionCallback.param="Exception";
			}
			exceptionCallback.ticket=context.contextID;
			exceptionCallback.callId=callback.callId;

			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception exc) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}
		sm.setDataDim(1);
		// The exception is sent as the only parameter at index 0, so it must be serialisable by
		// the message layer.
		sm.setParam(__ex, 0);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void createReservationExplicitSuccess(java.lang.String __result) {
		eu.fenmevan.xosd.services.SReservationManager.this.createReservationExplicitSuccess(__result,(eu.fenmevan.system.communication.bus.CallbackMessage) null,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void createReservationExplicitSuccess(java.lang.String __result,eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		eu.fenmevan.xosd.services.SReservationManager.this.createReservationExplicitSuccess(__result,callback,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void createReservationExplicitSuccess(java.lang.String __result,eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="createReservationExplicitSuccess";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		eu.fenmevan.system.communication.bus.CallbackMessage successCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		successCallback.address=context.getCbAddress();
		successCallback.service= context.getServiceName();
		successCallback.method="serviceDefaultSuccessCallback";
		successCallback.param="Object";
		successCallback.ticket=context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		exceptionCallback.address=context.getCbAddress();
		exceptionCallback.service= context.getServiceName();
		exceptionCallback.method="serviceDefaultFailureCallback";
		exceptionCallback.param="Exception";
		exceptionCallback.ticket=context.contextID;
		exceptionCallback.callId=successCallback.callId;
		exceptionCallback.useCallbackClass=true;
		// Same rule as line 44: the stored callback is found again by the shared call id.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb=successCallback;
		sm.exceptionCallback=exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		sm.setDataDim(1);
		// The result string is the only parameter, at index 0.
		sm.setParam(__result, 0);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void createReservationExplicitSuccess(java.lang.String __result,eu.fenmevan.system.communication.bus.CallbackMessage callback,eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="createReservationExplicitSuccess";
		if (context!=null) {
			if (callback==null) {
				callback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				callback.address=context.getCbAddress();
				callback.service= context.getServiceName();
				callback.method="serviceDefaultSuccessCallback";
				callback.param="Object";
			}
			callback.ticket=context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				exceptionCallback.address=callback.address;
				exceptionCallback.service= callback.service;
				exceptionCallback.method="serviceDefaultFailureCallback";
				exceptionCallback.param="Exception";
			}
			exceptionCallback.ticket=context.contextID;
			// Same pairing as line 90: both replies map to one pending call.
			exceptionCallback.callId=callback.callId;

			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception exc) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}
		sm.setDataDim(1);
		sm.setParam(__result, 0);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void createReservationExplicitFailure(java.lang.Exception __ex) {
		eu.fenmevan.xosd.services.SReservationManager.this.createReservationExplicitFailure(__ex,(eu.fenmevan.system.communication.bus.CallbackMessage) null,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void createReservationExplicitFailure(java.lang.Exception __ex,eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		eu.fenmevan.xosd.services.SReservationManager.this.createReservationExplicitFailure(__ex,callback,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void createReservationExplicitFailure(java.lang.Exception __ex,eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="createReservationExplicitFailure";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		eu.fenmevan.system.communication.bus.CallbackMessage successCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		successCallback.address=context.getCbAddress();
		successCallback.service= context.getServiceName();
		successCallback.method="serviceDefaultSuccessCallback";
		successCallback.param="Object";
		successCallback.ticket=context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		exceptionCallback.address=context.getCbAddress();
		exceptionCallback.service= context.getServiceName();
		exceptionCallback.method="serviceDefaultFailureCallback";
		exceptionCallback.param="Exception";
		exceptionCallback.ticket=context.contextID;
		exceptionCallback.callId=successCallback.callId;
		exceptionCallback.useCallbackClass=true;
		// Same rule as line 44: the stored callback is found again by the shared call id.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb=successCallback;
		sm.exceptionCallback=exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void createReservationExplicitFailure(java.lang.Exception __ex,eu.fenmevan.system.communication.bus.CallbackMessage callback,eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="createReservationExplicitFailure";
		if (context!=null) {
			if (callback==null) {
				callback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				callback.address=context.getCbAddress();
				callback.service= context.getServiceName();
				callback.method="serviceDefaultSuccessCallback";
				callback.param="Object";
			}
			callback.ticket=context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				exceptionCallback.address=callback.address;
				exceptionCallback.service= callback.service;
				exceptionCallback.method="serviceDefaultFailureCallback";
				exceptionCallback.param="Exception";
			}
			exceptionCallback.ticket=context.contextID;
			// Same pairing as line 90: both replies map to one pending call.
			exceptionCallback.callId=callback.callId;

			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception exc) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}

	public void createReservationExplicit(ArrayList<ReservationRequest> __requests, X509Certificate __userCertificate) {
		createReservationExplicit(__requests, __userCertificate, (CallbackMessage)null, (CallbackMessage)null);
	}


	public void createReservationExplicit(ArrayList<ReservationRequest> __requests, X509Certificate __userCertificate, CallbackMessage callback) {
		createReservationExplicit(__requests, __userCertificate, callback, (CallbackMessage) null);
	}


	/**
	 * Needs a context. The callback object is kept in context.callbacks, keyed by the generated
	 * call id. Both reply messages point at the default handler methods with useCallbackClass set,
	 * which the four-argument overload never sets.
	 */
	public void createReservationExplicit(ArrayList<ReservationRequest> __requests, X509Certificate __userCertificate, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createReservationExplicit";
		
		// With no context an IllegalStateException is thrown.
		if(context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The id must exist before it is copied to the exception callback and used as the map key
		// below.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Success and failure replies share one call id, so either reply matches the single map
		// entry registered below.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		
		// Registration happens before sending, so a reply that arrives quickly already finds its
		// callback.
		context.callbacks.put(successCallback.getCallId(),callback);
		
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Unlike the four-argument overload, an exception from getTracker or setTracker is not
		// caught here. It reaches the caller after the callback has been registered and before the
		// reply count is raised.
		sm.setTracker(context.getTracker());
		// One expected reply is counted per outgoing call.
		context.incReplyCount();

		// The dimension must equal the number of parameters set below. Indices run from 0 to n-1
		// in the order the remote method takes them: the request list at 0, the certificate at 1.
		sm.setDataDim(2);
		
		sm.setParam(__requests,0);
		sm.setParam(__userCertificate,1);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			// With a context, the message is wrapped with the remote address and handed to the
			// context's sink rather than sent directly.
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}
	
	
	/**
	 * Works with or without a context. With a context, the caller's CallbackMessages, or defaults,
	 * are attached and one reply is counted. Without one, the message goes out with no callbacks
	 * at all.
	 */
	public void createReservationExplicit(ArrayList<ReservationRequest> __requests, X509Certificate __userCertificate, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createReservationExplicit";
		
		if(context != null) {			
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			// Caller-supplied CallbackMessage objects are modified here: ticket and callId are
			// overwritten. Reusing one instance across calls changes what earlier calls refer to.
			callback.ticket = context.contextID;
			// The call id must be generated before it is copied to the exception callback below.
			// Otherwise the two callbacks would carry different ids.
			callback.setUniqueCallId();
			
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// A default exception callback takes its address and service from the success
				// callback, not from the context. A custom success callback therefore also
				// redirects failures to the same place.
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Only this overload family sets canBeRedirected. The IServiceCallback overloads leave
			// the ServiceMessage's own value.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			// Failure to attach a tracker is logged and the call still goes ahead.
			try {
				sm.setTracker(context.getTracker());
			} catch(Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		
		sm.setDataDim(2);
		
		sm.setParam(__requests,0);
		sm.setParam(__userCertificate,1);

		// Without a context the message is sent straight to the remote address, unwrapped. It also
		// bypasses the context's sink.
		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}

	/**
	 * Same four-overload pattern as above, with the single result object as parameter 0.
	 */
	public void unpublishReservationSuccess(Object __result) {
		unpublishReservationSuccess(__result, (CallbackMessage)null, (CallbackMessage)null);
	}


	public void unpublishReservationSuccess(Object __result, CallbackMessage callback) {
		unpublishReservationSuccess(__result, callback, (CallbackMessage) null);
	}


	public void unpublishReservationSuccess(Object __result, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unpublishReservationSuccess";
		
		if(context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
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

		// One parameter, so the dimension is 1.
		sm.setDataDim(1);
		
		sm.setParam(__result,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}
	
	
	public void unpublishReservationSuccess(Object __result, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unpublishReservationSuccess";
		
		if(context != null) {			
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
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
			try {
				sm.setTracker(context.getTracker());
			} catch(Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		
		sm.setDataDim(1);
		
		sm.setParam(__result,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}

	/**
	 * Same pattern. The exception itself is sent as parameter 0.
	 */
	public void unpublishReservationFailure(Exception __ex) {
		unpublishReservationFailure(__ex, (CallbackMessage)null, (CallbackMessage)null);
	}


	public void unpublishReservationFailure(Exception __ex, CallbackMessage callback) {
		unpublishReservationFailure(__ex, callback, (CallbackMessage) null);
	}


	public void unpublishReservationFailure(Exception __ex, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unpublishReservationFailure";
		
		if(context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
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
		
		sm.setParam(__ex,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}
	

	public void unpublishReservationFailure(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unpublishReservationFailure";
		
		if(context != null) {			
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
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
			try {
				sm.setTracker(context.getTracker());
			} catch(Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		
		sm.setDataDim(1);
		
		sm.setParam(__ex,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}

	/**
	 * Same pattern, carrying a result object as parameter 0.
	 */
	public void publishCreatedReservationExplicitSucceeded(Object __result) {
		publishCreatedReservationExplicitSucceeded(__result, (CallbackMessage)null, (CallbackMessage)null);
	}


	public void publishCreatedReservationExplicitSucceeded(Object __result, CallbackMessage callback) {
		publishCreatedReservationExplicitSucceeded(__result, callback, (CallbackMessage) null);
	}


	public void publishCreatedReservationExplicitSucceeded(Object __result, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "publishCreatedReservationExplicitSucceeded";
		
		if(context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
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
		
		sm.setParam(__result,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}
	
	
	public void publishCreatedReservationExplicitSucceeded(Object __result, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "publishCreatedReservationExplicitSucceeded";
		
		if(context != null) {			
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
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
			try {
				sm.setTracker(context.getTracker());
			} catch(Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		
		sm.setDataDim(1);
		
		sm.setParam(__result,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}

	/**
	 * Same pattern, carrying an exception as parameter 0.
	 */
	public void publishCreatedReservationExplicitFailed(Exception __ex) {
		publishCreatedReservationExplicitFailed(__ex, (CallbackMessage)null, (CallbackMessage)null);
	}


	public void publishCreatedReservationExplicitFailed(Exception __ex, CallbackMessage callback) {
		publishCreatedReservationExplicitFailed(__ex, callback, (CallbackMessage) null);
	}


	public void publishCreatedReservationExplicitFailed(Exception __ex, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "publishCreatedReservationExplicitFailed";
		
		if(context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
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
		
		sm.setParam(__ex,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}
	

	public void publishCreatedReservationExplicitFailed(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "publishCreatedReservationExplicitFailed";
		
		if(context != null) {			
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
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
			try {
				sm.setTracker(context.getTracker());
			} catch(Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		
		sm.setDataDim(1);
		
		sm.setParam(__ex,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}

	/**
	 * Passes nulls so the three-argument form builds the default success and exception callbacks.
	 */
	public void createReservationsSuccess(ArrayList<String> __result) {
		createReservationsSuccess(__result, (CallbackMessage)null, (CallbackMessage)null);
	}


	public void createReservationsSuccess(ArrayList<String> __result, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "createReservationsSuccess";
		
		if(context != null) {			
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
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
			try {
				sm.setTracker(context.getTracker());
			} catch(Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		
		sm.setDataDim(1);
		
		sm.setParam(__result,0);

		if (context == null){
			logger.warn("Context is null in access point! " + sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress,sm);
		} else {
			ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}	
	}

	/**
	 * Sends lookupUpdateReservationSuccess with the result and registers the callback object for
	 * the reply. Requires a context.
	 */
	public void lookupUpdateReservationSuccess(
			CommunicationAddress result,
			eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "lookupUpdateReservationSuccess";

		// A callback object can only be registered in a context, so without one this variant
		// throws an IllegalStateException instead of sending.
		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage success = new CallbackMessage();

		success.address = context.getCbAddress();
		success.service = context.getServiceName();
		success.method = "serviceDefaultSuccessCallback";
		success.param = "Object";
		success.ticket = context.contextID;
		// The call id must be generated before it is copied to the failure callback and used as
		// the map key.
		success.setUniqueCallId();
		success.useCallbackClass = true;
		CallbackMessage failure = new CallbackMessage();
		failure.address = context.getCbAddress();
		failure.service = context.getServiceName();
		failure.method = "serviceDefaultFailureCallback";
		failure.param = "Exception";
		failure.ticket = context.contextID;
		// The failure callback takes the success callback's call id, so a reply of either kind
		// matches the one entry registered below.
		failure.callId = success.callId;
		failure.useCallbackClass = true;
		// The caller's callback object is kept in the context under the call id, so the reply can
		// be routed back to it; useCallbackClass marks both messages for that path.
		context.callbacks.put(success.getCallId(), callback);
		message.cb = success;
		message.exceptionCallback = failure;

		// Unlike the CallbackMessage variant, a failure here is not caught, so the reply count is
		// not raised and nothing is sent.
		message.setTracker(context.getTracker());

		// Counts one expected reply for this call, before the message is queued.
		context.incReplyCount();
		// The dimension must equal the number of parameter slots filled below, here one, at index
		// 0.
		message.setDataDim(1);
		message.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			// The message is wrapped for the remote access point and handed to the context's sink
			// rather than sent directly.
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends lookupUpdateReservationSuccess with explicit callback messages. Null callbacks are
	 * replaced by defaults addressed back to the context.
	 */
	public void lookupUpdateReservationSuccess(
			CommunicationAddress result,
			eu.fenmevan.system.communication.bus.CallbackMessage callback,
			eu.fenmevan.system.communication.bus.CallbackMessage errcb) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "lookupUpdateReservationSuccess";

		// With no context, no callbacks, reply count or tracker are attached, and the message
		// below goes out unwrapped through Site.netSend.
		if (context == null) {
			// do nothing for now
		} else {
			if (callback == null) {
				callback = new CallbackMessage();

				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			// Ticket and call id are overwritten even on a caller-supplied callback, so reusing
			// one CallbackMessage for two calls leaves it holding the later id.
			callback.ticket = context.contextID;
			callback.setUniqueCallId();

			if (errcb == null) {
				errcb = new CallbackMessage();
				// The default error callback copies the success callback's address and service, so
				// failures go wherever a caller-supplied success callback points.
				errcb.address = callback.address;
				errcb.service = callback.service;
				errcb.method = "serviceDefaultFailureCallback";
				errcb.param = "Exception";
			}
			errcb.ticket = context.contextID;
			// Both callbacks share one call id, so either reply closes the same pending call.
			errcb.callId = callback.callId;
			message.cb = callback;
			message.exceptionCallback = errcb;
			// With directedMessages false, as set here, the message is marked redirectable.
			message.canBeRedirected = !directedMessages;
			context.incReplyCount();
			// A missing tracker is only logged; the message is still sent.
			try {
				message.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "
						+ message.service + " " + message.method);
			}
		}

		message.setDataDim(1);
		message.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends lookupFailure with default callbacks built from the context.
	 */
	public void lookupFailure(java.lang.Exception result) {
		lookupFailure(
				result,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Sends lookupFailure with the given success callback and a default error callback.
	 */
	public void lookupFailure(
			java.lang.Exception result,
			eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		lookupFailure(result, callback,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Same scheme as the callback-object variant of lookupUpdateReservationSuccess, carrying the
	 * exception as its only parameter. Requires a context.
	 */
	public void lookupFailure(
			java.lang.Exception result,
			eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "lookupFailure";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage success = new CallbackMessage();

		success.address = context.getCbAddress();
		success.service = context.getServiceName();
		success.method = "serviceDefaultSuccessCallback";
		success.param = "Object";
		success.ticket = context.contextID;
		success.setUniqueCallId();
		success.useCallbackClass = true;
		CallbackMessage failure = new CallbackMessage();
		failure.address = context.getCbAddress();
		failure.service = context.getServiceName();
		failure.method = "serviceDefaultFailureCallback";
		failure.param = "Exception";
		failure.ticket = context.contextID;
		failure.callId = success.callId;
		failure.useCallbackClass = true;
		context.callbacks.put(success.getCallId(), callback);
		message.cb = success;
		message.exceptionCallback = failure;

		message.setTracker(context.getTracker());

		context.incReplyCount();
		message.setDataDim(1);
		message.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Same scheme as the CallbackMessage variant of lookupUpdateReservationSuccess, carrying the
	 * exception as its only parameter.
	 */
	public void lookupFailure(
			java.lang.Exception result,
			eu.fenmevan.system.communication.bus.CallbackMessage callback,
			eu.fenmevan.system.communication.bus.CallbackMessage errcb) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "lookupFailure";

		if (context == null) {
			// do nothing for now
		} else {
			if (callback == null) {
				callback = new CallbackMessage();

				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();

			if (errcb == null) {
				errcb = new CallbackMessage();
				errcb.address = callback.address;
				errcb.service = callback.service;
				errcb.method = "serviceDefaultFailureCallback";
				errcb.param = "Exception";
			}
			errcb.ticket = context.contextID;
			errcb.callId = callback.callId;
			message.cb = callback;
			message.exceptionCallback = errcb;
			message.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				message.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "
						+ message.service + " " + message.method);
			}
		}

		message.setDataDim(1);
		message.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends updateReservationSucceeded with default callbacks built from the context.
	 */
	public void updateReservationSucceeded(java.lang.Boolean result) {
		updateReservationSucceeded(
				result,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Sends updateReservationSucceeded with the given success callback and a default error
	 * callback.
	 */
	public void updateReservationSucceeded(
			java.lang.Boolean result,
			eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		updateReservationSucceeded(result, callback,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Registers the callback object and sends the Boolean result. Requires a context.
	 */
	public void updateReservationSucceeded(
			java.lang.Boolean result,
			eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "updateReservationSucceeded";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage success = new CallbackMessage();

		success.address = context.getCbAddress();
		success.service = context.getServiceName();
		success.method = "serviceDefaultSuccessCallback";
		success.param = "Object";
		success.ticket = context.contextID;
		success.setUniqueCallId();
		success.useCallbackClass = true;
		CallbackMessage failure = new CallbackMessage();
		failure.address = context.getCbAddress();
		failure.service = context.getServiceName();
		failure.method = "serviceDefaultFailureCallback";
		failure.param = "Exception";
		failure.ticket = context.contextID;
		failure.callId = success.callId;
		failure.useCallbackClass = true;
		context.callbacks.put(success.getCallId(), callback);
		message.cb = success;
		message.exceptionCallback = failure;

		message.setTracker(context.getTracker());

		context.incReplyCount();
		message.setDataDim(1);
		message.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends the Boolean result with explicit or default callback messages.
	 */
	public void updateReservationSucceeded(
			java.lang.Boolean result,
			eu.fenmevan.system.communication.bus.CallbackMessage callback,
			eu.fenmevan.system.communication.bus.CallbackMessage errcb) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "updateReservationSucceeded";

		if (context == null) {
			// do nothing for now
		} else {
			if (callback == null) {
				callback = new CallbackMessage();

				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();

			if (errcb == null) {
				errcb = new CallbackMessage();
				errcb.address = callback.address;
				errcb.service = callback.service;
				errcb.method = "serviceDefaultFailureCallback";
				errcb.param = "Exception";
			}
			errcb.ticket = context.contextID;
			errcb.callId = callback.callId;
			message.cb = callback;
			message.exceptionCallback = errcb;
			message.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				message.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "
						+ message.service + " " + message.method);
			}
		}

		message.setDataDim(1);
		message.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends updateReservationExplicit with default callbacks built from the context.
	 */
	public void updateReservationExplicit(
			java.lang.String agreementID,
			java.util.ArrayList<eu.fenmevan.xosd.reservationmanager.base.UpdateRequest> reservations,
			java.security.cert.X509Certificate cert) {
		updateReservationExplicit(
				agreementID,
				reservations,
				cert,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Sends updateReservationExplicit with the given success callback and a default error
	 * callback.
	 */
	public void updateReservationExplicit(
			java.lang.String agreementID,
			java.util.ArrayList<eu.fenmevan.xosd.reservationmanager.base.UpdateRequest> reservations,
			java.security.cert.X509Certificate cert,
			eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		updateReservationExplicit(agreementID, reservations, cert, callback,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Registers the callback object and sends the agreement id, update requests and certificate.
	 * Requires a context.
	 */
	public void updateReservationExplicit(
			java.lang.String agreementID,
			java.util.ArrayList<eu.fenmevan.xosd.reservationmanager.base.UpdateRequest> reservations,
			java.security.cert.X509Certificate cert,
			eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "updateReservationExplicit";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage success = new CallbackMessage();

		success.address = context.getCbAddress();
		success.service = context.getServiceName();
		success.method = "serviceDefaultSuccessCallback";
		success.param = "Object";
		success.ticket = context.contextID;
		success.setUniqueCallId();
		success.useCallbackClass = true;
		CallbackMessage failure = new CallbackMessage();
		failure.address = context.getCbAddress();
		failure.service = context.getServiceName();
		failure.method = "serviceDefaultFailureCallback";
		failure.param = "Exception";
		failure.ticket = context.contextID;
		failure.callId = success.callId;
		failure.useCallbackClass = true;
		context.callbacks.put(success.getCallId(), callback);
		message.cb = success;
		message.exceptionCallback = failure;

		message.setTracker(context.getTracker());

		context.incReplyCount();
		// Three slots, in the remote method's order: agreementID at 0, reservations at 1, cert at
		// 2.
		message.setDataDim(3);
		message.setParam(agreementID, 0);
		message.setParam(reservations, 1);
		message.setParam(cert, 2);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends the agreement id, update requests and certificate with explicit or default callback
	 * messages.
	 */
	public void updateReservationExplicit(
			java.lang.String agreementID,
			java.util.ArrayList<eu.fenmevan.xosd.reservationmanager.base.UpdateRequest> reservations,
			java.security.cert.X509Certificate cert,
			eu.fenmevan.system.communication.bus.CallbackMessage callback,
			eu.fenmevan.system.communication.bus.CallbackMessage errcb) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "updateReservationExplicit";

		if (context == null) {
			// do nothing for now
		} else {
			if (callback == null) {
				callback = new CallbackMessage();

				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();

			if (errcb == null) {
				errcb = new CallbackMessage();
				errcb.address = callback.address;
				errcb.service = callback.service;
				errcb.method = "serviceDefaultFailureCallback";
				errcb.param = "Exception";
			}
			errcb.ticket = context.contextID;
			errcb.callId = callback.callId;
			message.cb = callback;
			message.exceptionCallback = errcb;
			message.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				message.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "
						+ message.service + " " + message.method);
			}
		}

		// The slot order must match that of the callback-object variant: agreementID,
		// reservations, cert.
		message.setDataDim(3);
		message.setParam(agreementID, 0);
		message.setParam(reservations, 1);
		message.setParam(cert, 2);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends lookupUpdateReservationExplicitSuccess with default callbacks built from the context.
	 */
	public void lookupUpdateReservationExplicitSuccess(
			CommunicationAddress result) {
		lookupUpdateReservationExplicitSuccess(
				result,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Sends lookupUpdateReservationExplicitSuccess with the given success callback and a default
	 * error callback.
	 */
	public void lookupUpdateReservationExplicitSuccess(
			CommunicationAddress result,
			eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		lookupUpdateReservationExplicitSuccess(result, callback,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Registers the callback object and sends the address. Requires a context.
	 */
	public void lookupUpdateReservationExplicitSuccess(
			CommunicationAddress result,
			eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "lookupUpdateReservationExplicitSuccess";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage success = new CallbackMessage();

		success.address = context.getCbAddress();
		success.service = context.getServiceName();
		success.method = "serviceDefaultSuccessCallback";
		success.param = "Object";
		success.ticket = context.contextID;
		success.setUniqueCallId();
		success.useCallbackClass = true;
		CallbackMessage failure = new CallbackMessage();
		failure.address = context.getCbAddress();
		failure.service = context.getServiceName();
		failure.method = "serviceDefaultFailureCallback";
		failure.param = "Exception";
		failure.ticket = context.contextID;
		failure.callId = success.callId;
		failure.useCallbackClass = true;
		context.callbacks.put(success.getCallId(), callback);
		message.cb = success;
		message.exceptionCallback = failure;

		message.setTracker(context.getTracker());

		context.incReplyCount();
		message.setDataDim(1);
		message.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends the address with explicit or default callback messages.
	 */
	public void lookupUpdateReservationExplicitSuccess(
			CommunicationAddress result,
			eu.fenmevan.system.communication.bus.CallbackMessage callback,
			eu.fenmevan.system.communication.bus.CallbackMessage errcb) {
		ServiceMessage message = new ServiceMessage();
		message.service = servicename;

		message.method = "lookupUpdateReservationExplicitSuccess";

		if (context == null) {
			// do nothing for now
		} else {
			if (callback == null) {
				callback = new CallbackMessage();

				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;
			callback.setUniqueCallId();

			if (errcb == null) {
				errcb = new CallbackMessage();
				errcb.address = callback.address;
				errcb.service = callback.service;
				errcb.method = "serviceDefaultFailureCallback";
				errcb.param = "Exception";
			}
			errcb.ticket = context.contextID;
			errcb.callId = callback.callId;
			message.cb = callback;
			message.exceptionCallback = errcb;
			message.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				message.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "
						+ message.service + " " + message.method);
			}
		}

		message.setDataDim(1);
		message.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + message);
			Site.netSend(_accesspoint_remoteaddress, message);
		} else {
			ServiceMessage tmp = Site.wrapNetworkMessage(_accesspoint_remoteaddress,
					message);
			try {
				context.enqueueToSink(tmp);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + message);
			}
		}
	}

	/**
	 * Sends updateReservationExplicitSucceeded with default callbacks built from the context.
	 */
	public void updateReservationExplicitSucceeded(java.lang.Boolean result) {
		updateReservationExplicitSucceeded(
				result,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	/**
	 * Sends updateReservationExplicitSucceeded with the given success callback and a default error
	 * callback.
	 */
	public void updateReservationExplicitSucceeded(
			java.lang.Boolean result,
			eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		updateReservationExplicitSucceeded(result, callback,
				(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}

	public void updateReservationExplicitSucceeded (Boolean result, IServiceCallback callback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "updateReservationExplicitSucceeded";
    	
    	// The IServiceCallback variant cannot work without a context, because the callback object
    	// is stored in context.callbacks under the call id. It throws an IllegalStateException.
    	if(context == null)
    	{
    		System.out.println("You can not call remote method, with callback with no context");
    		throw new IllegalStateException("You can not call remote method, with callback with no context");
    	}
    	
    	CallbackMessage successCallback = new CallbackMessage();    	
    	successCallback.address = context.getCbAddress();
        successCallback.service  =  context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The call id must be generated here, before it is copied to the exception callback and
        // used as the key in context.callbacks.
        successCallback.setUniqueCallId();
        // useCallbackClass is set only in the overloads that register an IServiceCallback object
        // under this call id.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service  =  context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Both callbacks share one call id, so a reply on either path maps to the same stored
        // IServiceCallback.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass =  true;
        
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker( context.getTracker() );
        // One reply is expected per call, whichever callback fires.
        context.incReplyCount();
    	

        // The message carries a single parameter; setParam uses index 0 of that one slot.
        sm.setDataDim(1);
        sm.setParam(result, 0);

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
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * The caller may pass either callback as null, and defaults addressed to the context's
	 * callback address and service are built. A supplied callback is modified in place: its ticket
	 * and call id are overwritten.
	 */
	public void updateReservationExplicitSucceeded (Boolean result, CallbackMessage callback, CallbackMessage exceptionCallback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "updateReservationExplicitSucceeded";
    	
        //Without a context, callbacks and replies cannot be managed.
    	if(context != null)
    	{
        	if(callback == null)
        	{
        		callback = new CallbackMessage();
        		callback.address = context.getCbAddress();
	            callback.service  =  context.getServiceName();
	            callback.method = "serviceDefaultSuccessCallback";
	            callback.param = "Object";
        	}
            // Ticket and call id are always replaced, even on a caller-supplied callback. Reusing
            // one CallbackMessage for two calls therefore gives the earlier call's object the
            // newer id.
            callback.ticket = context.contextID;
            callback.setUniqueCallId();
            
            if(exceptionCallback == null)
            {
                exceptionCallback = new CallbackMessage();
                // The default exception callback copies address and service from the success
                // callback, which may be the caller's own, so failures go to the same endpoint as
                // successes.
                exceptionCallback.address = callback.address;
                exceptionCallback.service  =  callback.service; 
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            // The shared call id ties the failure reply to the same call as the success reply.
            exceptionCallback.callId = callback.callId;
            
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            // The reply count is incremented before enqueueing and is not decremented if
            // enqueueing fails below.
            context.incReplyCount();
            // A missing tracker is only logged; the message is still sent.
            try { sm.setTracker( context.getTracker() ); } 
            catch (Exception e) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
    	}

        sm.setDataDim(1);
        sm.setParam(result, 0);

		// Reached only without a context. The message then goes directly to the network with no
		// callbacks, so no reply can be matched to this call.
		if (context == null)
        {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else
        {
			// With a context, the message is wrapped for the remote address and handed to the
			// context's sink instead of being sent directly.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	        try 
			{

	            context.enqueueToSink(wrappedMessage);
	        }
			catch (Exception e)
			{
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Passes null for both callbacks, so default callbacks are built when a context exists.
	 */
	public void updateReservationSuccess (Boolean result)
	                {
		updateReservationSuccess (result, (CallbackMessage) null, (CallbackMessage) null);
    }
	/**
	 * Passes null for the exception callback; a default sharing the success callback's call id is
	 * built.
	 */
	public void updateReservationSuccess (Boolean result, CallbackMessage callback)
	                {
		updateReservationSuccess (result, callback, (CallbackMessage) null);
    }
	/**
	 * Sends updateReservationSuccess and routes the reply to the given IServiceCallback through
	 * the context. It requires a non-null context.
	 */
	public void updateReservationSuccess (Boolean result, IServiceCallback callback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "updateReservationSuccess";
    	
    	if(context == null)
    	{
    		System.out.println("You can not call remote method, with callback with no context");
    		throw new IllegalStateException("You can not call remote method, with callback with no context");
    	}
    	
    	CallbackMessage successCallback = new CallbackMessage();    	
    	successCallback.address = context.getCbAddress();
        successCallback.service  =  context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service  =  context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass =  true;
        
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker( context.getTracker() );
        context.incReplyCount();
    	

        sm.setDataDim(1);
        sm.setParam(result, 0);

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
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Sends updateReservationSuccess with result as parameter 0. Null callbacks get defaults;
	 * without a context, the message is sent with no callbacks.
	 */
	public void updateReservationSuccess (Boolean result, CallbackMessage callback, CallbackMessage exceptionCallback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "updateReservationSuccess";
    	
        //Without a context, callbacks and replies cannot be managed.
    	if(context != null)
    	{
        	if(callback == null)
        	{
        		callback = new CallbackMessage();
        		callback.address = context.getCbAddress();
	            callback.service  =  context.getServiceName();
	            callback.method = "serviceDefaultSuccessCallback";
	            callback.param = "Object";
        	}
            callback.ticket = context.contextID;
            callback.setUniqueCallId();
            
            if(exceptionCallback == null)
            {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service  =  callback.service; 
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = callback.callId;
            
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try { sm.setTracker( context.getTracker() ); } 
            catch (Exception e) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
    	}

        sm.setDataDim(1);
        sm.setParam(result, 0);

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
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Passes null for both callbacks, so default callbacks are built when a context exists.
	 */
	public void updateReservationFailure (Exception ex)
	                {
		updateReservationFailure (ex, (CallbackMessage) null, (CallbackMessage) null);
	}
	/**
	 * Passes null for the exception callback; a default sharing the success callback's call id is
	 * built.
	 */
	public void updateReservationFailure (Exception ex, CallbackMessage callback)
	                {
		updateReservationFailure (ex, callback, (CallbackMessage) null);
    }
	/**
	 * Sends updateReservationFailure and routes the reply to the given IServiceCallback. It
	 * requires a non-null context.
	 */
	public void updateReservationFailure (Exception ex, IServiceCallback callback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "updateReservationFailure";
    	
    	if(context == null)
    	{
    		System.out.println("You can not call remote method, with callback with no context");
    		throw new IllegalStateException("You can not call remote method, with callback with no context");
    	}
    	
    	CallbackMessage successCallback = new CallbackMessage();    	
    	successCallback.address = context.getCbAddress();
        successCallback.service  =  context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service  =  context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass =  true;
        
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker( context.getTracker() );
        context.incReplyCount();
    	

        sm.setDataDim(1);
        // The exception object itself is the message parameter.
        sm.setParam(ex, 0);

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
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Sends updateReservationFailure with the exception as parameter 0. Callback defaults and the
	 * no-context path match updateReservationSuccess.
	 */
	public void updateReservationFailure (Exception ex, CallbackMessage callback, CallbackMessage exceptionCallback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "updateReservationFailure";
    	
        //Without a context, callbacks and replies cannot be managed.
    	if(context != null)
    	{
        	if(callback == null)
        	{
        		callback = new CallbackMessage();
        		callback.address = context.getCbAddress();
	            callback.service  =  context.getServiceName();
	            callback.method = "serviceDefaultSuccessCallback";
	            callback.param = "Object";
        	}
            callback.ticket = context.contextID;
            callback.setUniqueCallId();
            
            if(exceptionCallback == null)
            {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service  =  callback.service; 
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = callback.callId;
            
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try { sm.setTracker( context.getTracker() ); } 
            catch (Exception e) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
    	}

        sm.setDataDim(1);
        // The exception object itself is the message parameter.
        sm.setParam(ex, 0);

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
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Passes null for both callbacks, so default callbacks are built when a context exists.
	 */
	public void createReservationExAddSucceeded (String result)
	                {
		createReservationExAddSucceeded (result, (CallbackMessage) null, (CallbackMessage) null);
    }
	/**
	 * Passes null for the exception callback; a default sharing the success callback's call id is
	 * built.
	 */
	public void createReservationExAddSucceeded (String result, CallbackMessage callback)
	                {
		createReservationExAddSucceeded (result, callback, (CallbackMessage) null);
    }
	/**
	 * Sends createReservationExAddSucceeded with the String result and routes the reply to the
	 * given IServiceCallback. It requires a non-null context.
	 */
	public void createReservationExAddSucceeded (String result, IServiceCallback callback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "createReservationExAddSucceeded";
    	
    	if(context == null)
    	{
    		System.out.println("You can not call remote method, with callback with no context");
    		throw new IllegalStateException("You can not call remote method, with callback with no context");
    	}
    	
    	CallbackMessage successCallback = new CallbackMessage();    	
    	successCallback.address = context.getCbAddress();
        successCallback.service  =  context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service  =  context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass =  true;
        
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker( context.getTracker() );
        context.incReplyCount();
    	

        sm.setDataDim(1);
        sm.setParam(result, 0);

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
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Sends createReservationExAddSucceeded with the String result as parameter 0. Null callbacks
	 * get defaults; without a context, the message is sent with no callbacks.
	 */
	public void createReservationExAddSucceeded (String result, CallbackMessage callback, CallbackMessage exceptionCallback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "createReservationExAddSucceeded";
    	
        //Without a context, callbacks and replies cannot be managed.
    	if(context != null)
    	{
        	if(callback == null)
        	{
        		callback = new CallbackMessage();
        		callback.address = context.getCbAddress();
	            callback.service  =  context.getServiceName();
	            callback.method = "serviceDefaultSuccessCallback";
	            callback.param = "Object";
        	}
            callback.ticket = context.contextID;
            callback.setUniqueCallId();
            
            if(exceptionCallback == null)
            {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service  =  callback.service; 
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = callback.callId;
            
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try { sm.setTracker( context.getTracker() ); } 
            catch (Exception e) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
    	}

        sm.setDataDim(1);
        sm.setParam(result, 0);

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
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Passes null for both callbacks, so default callbacks are built when a context exists.
	 */
	public void createReservationExAddFailed (Exception ex)
	                {
		createReservationExAddFailed (ex, (CallbackMessage) null, (CallbackMessage) null);
	}
	/**
	 * Passes null for the exception callback; a default sharing the success callback's call id is
	 * built.
	 */
	public void createReservationExAddFailed (Exception ex, CallbackMessage callback)
	                {
		createReservationExAddFailed (ex, callback, (CallbackMessage) null);
    }
	/**
	 * Sends createReservationExAddFailed and routes the reply to the given IServiceCallback. It
	 * requires a non-null context.
	 */
	public void createReservationExAddFailed (Exception ex, IServiceCallback callback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "createReservationExAddFailed";
    	
    	if(context == null)
    	{
    		System.out.println("You can not call remote method, with callback with no context");
    		throw new IllegalStateException("You can not call remote method, with callback with no context");
    	}
    	
    	CallbackMessage successCallback = new CallbackMessage();    	
    	successCallback.address = context.getCbAddress();
        successCallback.service  =  context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service  =  context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass =  true;
        
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker( context.getTracker() );
        context.incReplyCount();
    	

        sm.setDataDim(1);
        // The exception object itself is the message parameter.
        sm.setParam(ex, 0);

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
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Sends createReservationExAddFailed with the exception as parameter 0. Null callbacks get
	 * defaults; without a context, the message is sent with no callbacks.
	 */
	public void createReservationExAddFailed (Exception ex, CallbackMessage callback, CallbackMessage exceptionCallback)
	                {
		//****************
        // ACCESS POINTER
        //****************
	    ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
    	sm.method = "createReservationExAddFailed";
    	
        //Without a context, callbacks and replies cannot be managed.
    	if(context != null)
    	{
        	if(callback == null)
        	{
        		callback = new CallbackMessage();
        		callback.address = context.getCbAddress();
	            callback.service  =  context.getServiceName();
	            callback.method = "serviceDefaultSuccessCallback";
	            callback.param = "Object";
        	}
            callback.ticket = context.contextID;
            callback.setUniqueCallId();
            
            if(exceptionCallback == null)
            {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service  =  callback.service; 
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = callback.callId;
            
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try { sm.setTracker( context.getTracker() ); } 
            catch (Exception e) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
    	}

        sm.setDataDim(1);
        // The exception object itself is the message parameter.
        sm.setParam(ex, 0);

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
		        logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
			                }
	/**
	 * Passes null for both callbacks to the three-argument overload.
	 */
	public void rollbackUntilSuccessBool (Boolean result)
	                {
		rollbackUntilSuccessBool (result, (CallbackMessage) null, (CallbackMessage) null);
	}
	/**
	 * Passes null for the exception callback to the three-argument overload.
	 */
	public void rollbackUntilSuccessBool (Boolean result, CallbackMessage callback)
	                {
		rollbackUntilSuccessBool (result, callback, (CallbackMessage) null);
	}

    /**
     * Sends a rollbackUntilSuccessBool call carrying the given result; the reply
     * is delivered to the given callback object.
     * @param __result result to send
     */
    public void rollbackUntilSuccessBool(Boolean __result, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SReservationManager.servicename;
        sm.method = "rollbackUntilSuccessBool";


        // Without a context there is nowhere to register the callback object, so an
        // IllegalStateException is thrown instead of sending. Past this check context is never null
        // in this method.
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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


        // Same rule as the other overloads taking a callback object: a null context throws an
        // IllegalStateException.
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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


        // A null context throws an IllegalStateException instead of sending.
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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


        // A null context throws an IllegalStateException instead of sending.
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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


        // A null context throws an IllegalStateException instead of sending.
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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

    /**
     * Sends a releaseReservationLocalFailure call carrying the given exception, using the
     * given callback messages or default ones.
     * @param __ex exception to send
     */
    public void releaseReservationLocalFailure(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SReservationManager.servicename;
        sm.method = "releaseReservationLocalFailure";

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
            // context nothing is sent. An IllegalStateException is thrown.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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
     * and an IllegalStateException is thrown when there is no context.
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
            // Throws an IllegalStateException before any message is sent.
            throw new IllegalStateException("You can not call remote method, with callback with no context");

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
     * Handler-object variant. Without a context, an IllegalStateException is thrown.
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
            throw new IllegalStateException("You can not call remote method, with callback with no context");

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
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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
     * Handler-object variant. Without a context, an IllegalStateException is thrown.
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
            throw new IllegalStateException("You can not call remote method, with callback with no context");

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
    // These overloads need a context to register the callback, so a null context throws an
    // IllegalStateException.
    if (context == null){
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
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
        throw new IllegalStateException("You can not call remote method, with callback with no context");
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
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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

    /**
     * Passes a null exception callback, so the three-argument overload builds a default one when a
     * context exists.
     */
    public void lookupGetReservationResourcesSuccess(CommunicationAddress result, CallbackMessage callback) {
        lookupGetReservationResourcesSuccess(result, callback, (CallbackMessage) null);
    }

    /**
     * Callback-object variant: the reply is delivered to the registered IServiceCallback rather
     * than to a named method. A context is required. Without one an IllegalStateException is
     * thrown.
     */
    public void lookupGetReservationResourcesSuccess(CommunicationAddress result, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "lookupGetReservationResourcesSuccess";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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
     * Same steps as the IServiceCallback form of lookupGetReservationResourcesSuccess. An
     * IllegalStateException is thrown if there is no context.
     */
    public void getReservationsInfoSuccess(ArrayList<ReservationSlot> result, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationsInfoSuccess";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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
     * Requires a context, or an IllegalStateException is thrown. The exception travels as
     * parameter 0. Replies come back through the registered IServiceCallback under the shared
     * call id.
     */
    public void getReservationsInfoFailure(Exception ex, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationsInfoFailure";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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
     * Same steps as the other IServiceCallback overloads. It throws an IllegalStateException
     * without a context.
     */
    public void getReservationResourcesSuccess(ArrayList<ReservationSlot> result, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getReservationResourcesSuccess";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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
     * Same steps as the other IServiceCallback overloads. It throws an IllegalStateException
     * without a context.
     */
    public void getAllFreeSlotsForPxySuccess(FreeSlots result, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getAllFreeSlotsForPxySuccess";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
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

	/**
	@brief Retrieve the free slots for a given resource ID in the period bounded by <from,to>
    @par nodeAddress The address of the RM wher the localallocmgr processing a request should go and ask its 
                    resources ID free slots
    @par resourceID the ID of the resource the caller wants to retrieve the free slots for
    @par from <to is the period the client is interested in. ALL slots will be reported, even partial ones,
                that extend before "from" and after "to"
    @return ... A non zero exception info is reported on error
	 */ 
	public void getFreeSlotsFor (CommunicationAddress __nodeAddress, String __resourceID, GregorianCalendar __from, GregorianCalendar __to, X509Certificate __userCert){ 
		// Passes null for both callbacks so that the full overload builds default success and
		// failure callbacks when a context exists.
		getFreeSlotsFor ( __nodeAddress, __resourceID, __from, __to, __userCert, (CallbackMessage)null,(CallbackMessage)null);
	}
	
	
	/**
	@brief Retrieve the free slots for a given resource ID in the period bounded by <from,to>
    @par nodeAddress The address of the RM wher the localallocmgr processing a request should go and ask its 
                    resources ID free slots
    @par resourceID the ID of the resource the caller wants to retrieve the free slots for
    @par from <to is the period the client is interested in. ALL slots will be reported, even partial ones,
                that extend before "from" and after "to"
    @return ... A non zero exception info is reported on error
	 */ 
	public void getFreeSlotsFor (CommunicationAddress __nodeAddress, String __resourceID, GregorianCalendar __from, GregorianCalendar __to, X509Certificate __userCert, CallbackMessage callback){ 
		getFreeSlotsFor ( __nodeAddress, __resourceID, __from, __to, __userCert, callback,(CallbackMessage)null);
	}
	
	
	/**
	@brief Retrieve the free slots for a given resource ID in the period bounded by <from,to>
    @par nodeAddress The address of the RM wher the localallocmgr processing a request should go and ask its 
                    resources ID free slots
    @par resourceID the ID of the resource the caller wants to retrieve the free slots for
    @par from <to is the period the client is interested in. ALL slots will be reported, even partial ones,
                that extend before "from" and after "to"
    @return ... A non zero exception info is reported on error
	 */ 
	public void getFreeSlotsFor (CommunicationAddress __nodeAddress, String __resourceID, GregorianCalendar __from, GregorianCalendar __to, X509Certificate __userCert, IServiceCallback callback){ 
		// The IServiceCallback object itself is not put into the message. It is stored in
		// context.callbacks under the call id, and the message carries default callbacks flagged
		// useCallbackClass, which the reply is matched against.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getFreeSlotsFor";
		
		// A context is required because the IServiceCallback can only be kept in
		// context.callbacks. Without one an IllegalStateException is thrown.
		if(context==null) { // a service callback can only be kept in a context
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
			
		CallbackMessage sCB = new CallbackMessage();
		sCB.address    = context.getCbAddress();
		sCB.service    = context.getServiceName();
		sCB.method     = "serviceDefaultSuccessCallback";
		sCB.param      = "Object"; // service callback overload with ServiceMessage only
		sCB.ticket     = context.contextID; // I assign a ticket
		// This must run before eCB copies callId and before the put below. Otherwise the exception
		// callback and the stored IServiceCallback would not carry the success callback's id.
		sCB.setUniqueCallId();
		sCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		CallbackMessage eCB = new CallbackMessage();
		eCB.address    = context.getCbAddress();
		eCB.service    = context.getServiceName();
		eCB.method     = "serviceDefaultFailureCallback";
		eCB.param      = "Exception"; // service callback overload with Exception only
		eCB.ticket     = context.contextID; // I assign a ticket
		// Success and failure share one call id, so either reply resolves the same
		// context.callbacks entry.
		eCB.callId     = sCB.callId; //I use the same callId
		eCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		// The key must be the call id set on sCB, or the reply cannot find this callback.
		context.callbacks.put(sCB.getCallId(),callback); // memorize service callback in context keyed by callId 
		
		sm.cb = sCB; // installing callback into message
		sm.exceptionCallback = eCB; // installing exception callback into message
		
		// Not guarded here: an exception from setTracker propagates after the callback has been
		// stored but before the reply count is raised.
		sm.setTracker(context.getTracker()); // setting the tracker
		
		// Each sent call adds one expected reply to the context.
		context.incReplyCount(); // increment the number of replies if result must be collected
		
		// The data dimension equals the parameter count. Slots 0 to 4 must follow the remote
		// parameter order: node address, resource ID, from, to, user certificate.
		sm.setDataDim(5);
		sm.setParam(__nodeAddress,0);
		sm.setParam(__resourceID,1);
		sm.setParam(__from,2);
		sm.setParam(__to,3);
		sm.setParam(__userCert,4);
		
		 // try to resolve the address where to send interpreting the address
		//as it was carrying the access point coordinates
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			// With a context, the message is wrapped for the access point address and queued to
			// the context sink rather than sent directly. An enqueue failure is only logged. The
			// caller gets no exception, and the reply count raised above stays raised.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}
		
	};
	
	
	/**
	@brief Retrieve the free slots for a given resource ID in the period bounded by <from,to>
    @par nodeAddress The address of the RM wher the localallocmgr processing a request should go and ask its 
                    resources ID free slots
    @par resourceID the ID of the resource the caller wants to retrieve the free slots for
    @par from <to is the period the client is interested in. ALL slots will be reported, even partial ones,
                that extend before "from" and after "to"
    @return ... A non zero exception info is reported on error
	 */ 
	public void getFreeSlotsFor (CommunicationAddress __nodeAddress, String __resourceID, GregorianCalendar __from, GregorianCalendar __to, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback){ 
		// Caller-supplied CallbackMessage objects are modified in place. Their ticket and call id
		// are overwritten below. Without a context, no callbacks or tracker are attached, and the
		// message goes straight out through Site.netSend.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getFreeSlotsFor";
		
		if(context!=null) { // callbacks are only prepared when a context exists
				
				// prepare callback
				if(callback==null){ // is I do not have an user defined callback, I create a default
						// The default success callback targets this context's callback address and
						// service. It uses the overload that takes a single Object.
						callback = new CallbackMessage();
						callback.address    = context.getCbAddress();
						callback.service    = context.getServiceName();
						callback.method     = "serviceDefaultSuccessCallback";
						callback.param      = "Object"; // service callback overload with ServiceMessage only
				}
				
				// The ticket and a fresh call id are set even on a callback passed in by the
				// caller. Reusing one CallbackMessage for two calls therefore changes the id of
				// the earlier one.
				callback.ticket = context.contextID; // I assign a ticket
				callback.setUniqueCallId();
				
				if (exceptionCallback ==null) { // if exception callback is null I create a default
						exceptionCallback = new CallbackMessage();
						// The default exception callback copies address and service from the
						// success callback, which may be the caller's own. Failures are therefore
						// delivered to the same endpoint as successes.
						exceptionCallback.address    = callback.address; 
						exceptionCallback.service    = callback.service; 
						exceptionCallback.method     = "serviceDefaultFailureCallback";
						exceptionCallback.param      = "Exception"; // service callback overload with Exception only
				}
				exceptionCallback.ticket = context.contextID; // I assign a ticket
				// The id is copied after setUniqueCallId above, so both callbacks carry the id
				// just generated. Moving this line earlier would pair them with a stale or unset
				// id.
				exceptionCallback.callId = callback.callId; //I use the same callId
				
				sm.cb = callback; // installing callback into message
				sm.exceptionCallback = exceptionCallback; // installing exception callback into message
				
				
				// Only the CallbackMessage overloads set this. Messages from the IServiceCallback
				// overloads keep the ServiceMessage default.
				sm.canBeRedirected = !directedMessages; // change default policy for routing a certain tracker type
				
				// Here the reply is counted before the tracker is set, so it is counted even when
				// setting the tracker fails.
				context.incReplyCount(); // increment the number of replies if result must be collected
				
				// A tracker failure is logged and the call still proceeds without a tracker. In
				// the IServiceCallback overloads the same failure propagates instead.
				try{ sm.setTracker(context.getTracker()); } // setting the tracker
				catch (Exception e) { logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method); }
		}
		// Parameters are filled outside the context block, so they are sent with or without a
		// context.
		sm.setDataDim(5);
		sm.setParam(__nodeAddress,0);
		sm.setParam(__resourceID,1);
		sm.setParam(__from,2);
		sm.setParam(__to,3);
		sm.setParam(__userCert,4);
		
		// Without a context the message carries no callbacks, so no reply to it can be correlated.
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			// Same routing as the IServiceCallback overload. Queue errors are logged, not
			// rethrown.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}

	};
	/**
	@brief Report utility function for getFreeSlotsFor export
	@result __result
	*/
	public void getFreeSlotsForPxySuccess(eu.fenmevan.xosd.localallocmgr.basic.manipulators.FreeSlots __result){ 
		// Reports a FreeSlots result back to the service. It uses the same callback and routing
		// scheme as getFreeSlotsFor, with a single parameter.
		getFreeSlotsForPxySuccess(__result,(CallbackMessage)null,(CallbackMessage)null);
	}
	
	
	/**
	@brief Report utility function for getFreeSlotsFor export
	@result __result
	*/
	public void getFreeSlotsForPxySuccess(eu.fenmevan.xosd.localallocmgr.basic.manipulators.FreeSlots __result, CallbackMessage callback){ 
		getFreeSlotsForPxySuccess(__result, callback,(CallbackMessage)null);
	}
	
	
	/**
	@brief Report utility function for getFreeSlotsFor export
	@result __result
	*/
	public void getFreeSlotsForPxySuccess(eu.fenmevan.xosd.localallocmgr.basic.manipulators.FreeSlots __result, IServiceCallback callback){ 
		// Requires a context, exactly as the IServiceCallback form of getFreeSlotsFor does. The
		// stored callback is keyed by sCB's call id.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getFreeSlotsForPxySuccess";
		
		// With no context an IllegalStateException is thrown.
		if(context==null) { // a service callback can only be kept in a context
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
			
		CallbackMessage sCB = new CallbackMessage();
		sCB.address    = context.getCbAddress();
		sCB.service    = context.getServiceName();
		sCB.method     = "serviceDefaultSuccessCallback";
		sCB.param      = "Object"; // service callback overload with ServiceMessage only
		sCB.ticket     = context.contextID; // I assign a ticket
		sCB.setUniqueCallId();
		sCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		CallbackMessage eCB = new CallbackMessage();
		eCB.address    = context.getCbAddress();
		eCB.service    = context.getServiceName();
		eCB.method     = "serviceDefaultFailureCallback";
		eCB.param      = "Exception"; // service callback overload with Exception only
		eCB.ticket     = context.contextID; // I assign a ticket
		eCB.callId     = sCB.callId; //I use the same callId
		eCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		context.callbacks.put(sCB.getCallId(),callback); // memorize service callback in context keyed by callId 
		
		sm.cb = sCB; // installing callback into message
		sm.exceptionCallback = eCB; // installing exception callback into message
		
		sm.setTracker(context.getTracker()); // setting the tracker
		
		context.incReplyCount(); // increment the number of replies if result must be collected
		
		// One slot, holding the FreeSlots result at index 0.
		sm.setDataDim(1);
		sm.setParam(__result,0);
		
		 // try to resolve the address where to send interpreting the address
		//as it was carrying the access point coordinates
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}
		
	};
	
	
	/**
	@brief Report utility function for getFreeSlotsFor export
	@result __result
	*/
	public void getFreeSlotsForPxySuccess(eu.fenmevan.xosd.localallocmgr.basic.manipulators.FreeSlots __result, CallbackMessage callback, CallbackMessage exceptionCallback){ 
		// Any CallbackMessage passed in gets its ticket and call id overwritten when a context
		// exists.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getFreeSlotsForPxySuccess";
		
		if(context!=null) { // callbacks are only prepared when a context exists
				
				// prepare callback
				if(callback==null){ // is I do not have an user defined callback, I create a default
						callback = new CallbackMessage();
						callback.address    = context.getCbAddress();
						callback.service    = context.getServiceName();
						callback.method     = "serviceDefaultSuccessCallback";
						callback.param      = "Object"; // service callback overload with ServiceMessage only
				}
				
				callback.ticket = context.contextID; // I assign a ticket
				callback.setUniqueCallId();
				
				if (exceptionCallback ==null) { // if exception callback is null I create a default
						exceptionCallback = new CallbackMessage();
						exceptionCallback.address    = callback.address; 
						exceptionCallback.service    = callback.service; 
						exceptionCallback.method     = "serviceDefaultFailureCallback";
						exceptionCallback.param      = "Exception"; // service callback overload with Exception only
				}
				exceptionCallback.ticket = context.contextID; // I assign a ticket
				exceptionCallback.callId = callback.callId; //I use the same callId
				
				sm.cb = callback; // installing callback into message
				sm.exceptionCallback = exceptionCallback; // installing exception callback into message
				
				
				sm.canBeRedirected = !directedMessages; // change default policy for routing a certain tracker type
				
				context.incReplyCount(); // increment the number of replies if result must be collected
				
				try{ sm.setTracker(context.getTracker()); } // setting the tracker
				catch (Exception e) { logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method); }
		}
		// The FreeSlots result is the only parameter and goes in slot 0.
		sm.setDataDim(1);
		sm.setParam(__result,0);
		
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}

	};
	
	
	/**
	@brief Present the callee with the collection of the reservations of a given user
    @par userCertificate user certificate
    @return the collection of slotIDs of the user is the node
	 */ 
	public void getUserReservations (X509Certificate __userCertificate){ 
		// Null callbacks mean defaults are created only when a context exists. Otherwise the
		// request is sent with no way to receive the reply.
		getUserReservations ( __userCertificate, (CallbackMessage)null,(CallbackMessage)null);
	}
	
	
	/**
	@brief Present the callee with the collection of the reservations of a given user
    @par userCertificate user certificate
    @return the collection of slotIDs of the user is the node
	 */ 
	public void getUserReservations (X509Certificate __userCertificate, CallbackMessage callback){ 
		getUserReservations ( __userCertificate, callback,(CallbackMessage)null);
	}
	
	
	/**
	@brief Present the callee with the collection of the reservations of a given user
    @par userCertificate user certificate
    @return the collection of slotIDs of the user is the node
	 */ 
	public void getUserReservations (X509Certificate __userCertificate, IServiceCallback callback){ 
		// Context-required form. An IllegalStateException is thrown if context is null, and the
		// certificate is sent as the only parameter.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getUserReservations";
		
		if(context==null) { // a service callback can only be kept in a context
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
			
		CallbackMessage sCB = new CallbackMessage();
		sCB.address    = context.getCbAddress();
		sCB.service    = context.getServiceName();
		sCB.method     = "serviceDefaultSuccessCallback";
		sCB.param      = "Object"; // service callback overload with ServiceMessage only
		sCB.ticket     = context.contextID; // I assign a ticket
		sCB.setUniqueCallId();
		sCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		CallbackMessage eCB = new CallbackMessage();
		eCB.address    = context.getCbAddress();
		eCB.service    = context.getServiceName();
		eCB.method     = "serviceDefaultFailureCallback";
		eCB.param      = "Exception"; // service callback overload with Exception only
		eCB.ticket     = context.contextID; // I assign a ticket
		eCB.callId     = sCB.callId; //I use the same callId
		eCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		context.callbacks.put(sCB.getCallId(),callback); // memorize service callback in context keyed by callId 
		
		sm.cb = sCB; // installing callback into message
		sm.exceptionCallback = eCB; // installing exception callback into message
		
		sm.setTracker(context.getTracker()); // setting the tracker
		
		context.incReplyCount(); // increment the number of replies if result must be collected
		
		sm.setDataDim(1);
		// The certificate is the only parameter and goes in slot 0.
		sm.setParam(__userCertificate,0);
		
		 // try to resolve the address where to send interpreting the address
		//as it was carrying the access point coordinates
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}
		
	};
	
	
	/**
	@brief Present the callee with the collection of the reservations of a given user
    @par userCertificate user certificate
    @return the collection of slotIDs of the user is the node
	 */ 
	public void getUserReservations (X509Certificate __userCertificate, CallbackMessage callback, CallbackMessage exceptionCallback){ 
		// If no context exists the certificate is still sent, but without callbacks or tracker.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getUserReservations";
		
		if(context!=null) { // callbacks are only prepared when a context exists
				
				// prepare callback
				if(callback==null){ // is I do not have an user defined callback, I create a default
						callback = new CallbackMessage();
						callback.address    = context.getCbAddress();
						callback.service    = context.getServiceName();
						callback.method     = "serviceDefaultSuccessCallback";
						callback.param      = "Object"; // service callback overload with ServiceMessage only
				}
				
				callback.ticket = context.contextID; // I assign a ticket
				callback.setUniqueCallId();
				
				if (exceptionCallback ==null) { // if exception callback is null I create a default
						exceptionCallback = new CallbackMessage();
						exceptionCallback.address    = callback.address; 
						exceptionCallback.service    = callback.service; 
						exceptionCallback.method     = "serviceDefaultFailureCallback";
						exceptionCallback.param      = "Exception"; // service callback overload with Exception only
				}
				exceptionCallback.ticket = context.contextID; // I assign a ticket
				exceptionCallback.callId = callback.callId; //I use the same callId
				
				sm.cb = callback; // installing callback into message
				sm.exceptionCallback = exceptionCallback; // installing exception callback into message
				
				
				sm.canBeRedirected = !directedMessages; // change default policy for routing a certain tracker type
				
				context.incReplyCount(); // increment the number of replies if result must be collected
				
				try{ sm.setTracker(context.getTracker()); } // setting the tracker
				catch (Exception e) { logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method); }
		}
		// The argument order of the remote method is a single slot: the certificate at index 0.
		sm.setDataDim(1);
		sm.setParam(__userCertificate,0);
		
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}

	};
	/**
	@brief Called in response to a query to LookupMgrs::getManagersForURI
    @querier The Sakle::/compman/xosd URI
     @schemename sql
     @par schemeMetadata 
            -Attribute "query": the where clause EG: 'query="%%resourcetype<=3%%"'
     @cart predicate FuSE LookupMgr compatible predicate
     @destination Proxies,Schedulers
    @result Report the list of resourceManagers matching the request
	*/
	public void lookupMgrsGetUserReservationsSuccess(java.util.ArrayList<eu.fenmevan.system.communication.net.CommunicationAddress> __nodes){ 
		// Sends the list of node addresses as one parameter. A null or empty list is passed on
		// unchanged.
		lookupMgrsGetUserReservationsSuccess(__nodes,(CallbackMessage)null,(CallbackMessage)null);
	}
	
	
	/**
	@brief Called in response to a query to LookupMgrs::getManagersForURI
    @querier The Sakle::/compman/xosd URI
     @schemename sql
     @par schemeMetadata 
            -Attribute "query": the where clause EG: 'query="%%resourcetype<=3%%"'
     @cart predicate FuSE LookupMgr compatible predicate
     @destination Proxies,Schedulers
    @result Report the list of resourceManagers matching the request
	*/
	public void lookupMgrsGetUserReservationsSuccess(java.util.ArrayList<eu.fenmevan.system.communication.net.CommunicationAddress> __nodes, CallbackMessage callback){ 
		lookupMgrsGetUserReservationsSuccess(__nodes, callback,(CallbackMessage)null);
	}
	
	
	/**
	@brief Called in response to a query to LookupMgrs::getManagersForURI
    @querier The Sakle::/compman/xosd URI
     @schemename sql
     @par schemeMetadata 
            -Attribute "query": the where clause EG: 'query="%%resourcetype<=3%%"'
     @cart predicate FuSE LookupMgr compatible predicate
     @destination Proxies,Schedulers
    @result Report the list of resourceManagers matching the request
	*/
	public void lookupMgrsGetUserReservationsSuccess(java.util.ArrayList<eu.fenmevan.system.communication.net.CommunicationAddress> __nodes, IServiceCallback callback){ 
		// Context-required form. The IServiceCallback is stored under the generated call id before
		// the message is queued.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "lookupMgrsGetUserReservationsSuccess";
		
		if(context==null) { // a service callback can only be kept in a context
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
			
		CallbackMessage sCB = new CallbackMessage();
		sCB.address    = context.getCbAddress();
		sCB.service    = context.getServiceName();
		sCB.method     = "serviceDefaultSuccessCallback";
		sCB.param      = "Object"; // service callback overload with ServiceMessage only
		sCB.ticket     = context.contextID; // I assign a ticket
		sCB.setUniqueCallId();
		sCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		CallbackMessage eCB = new CallbackMessage();
		eCB.address    = context.getCbAddress();
		eCB.service    = context.getServiceName();
		eCB.method     = "serviceDefaultFailureCallback";
		eCB.param      = "Exception"; // service callback overload with Exception only
		eCB.ticket     = context.contextID; // I assign a ticket
		eCB.callId     = sCB.callId; //I use the same callId
		eCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		context.callbacks.put(sCB.getCallId(),callback); // memorize service callback in context keyed by callId 
		
		sm.cb = sCB; // installing callback into message
		sm.exceptionCallback = eCB; // installing exception callback into message
		
		sm.setTracker(context.getTracker()); // setting the tracker
		
		context.incReplyCount(); // increment the number of replies if result must be collected
		
		sm.setDataDim(1);
		// The whole list goes into slot 0 as one object, not one slot per address.
		sm.setParam(__nodes,0);
		
		 // try to resolve the address where to send interpreting the address
		//as it was carrying the access point coordinates
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}
		
	};
	
	
	/**
	@brief Called in response to a query to LookupMgrs::getManagersForURI
    @querier The Sakle::/compman/xosd URI
     @schemename sql
     @par schemeMetadata 
            -Attribute "query": the where clause EG: 'query="%%resourcetype<=3%%"'
     @cart predicate FuSE LookupMgr compatible predicate
     @destination Proxies,Schedulers
    @result Report the list of resourceManagers matching the request
	*/
	public void lookupMgrsGetUserReservationsSuccess(java.util.ArrayList<eu.fenmevan.system.communication.net.CommunicationAddress> __nodes, CallbackMessage callback, CallbackMessage exceptionCallback){ 
		// Without a context only the node list is sent, through Site.netSend, with no callbacks
		// attached.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "lookupMgrsGetUserReservationsSuccess";
		
		if(context!=null) { // callbacks are only prepared when a context exists
				
				// prepare callback
				if(callback==null){ // is I do not have an user defined callback, I create a default
						callback = new CallbackMessage();
						callback.address    = context.getCbAddress();
						callback.service    = context.getServiceName();
						callback.method     = "serviceDefaultSuccessCallback";
						callback.param      = "Object"; // service callback overload with ServiceMessage only
				}
				
				callback.ticket = context.contextID; // I assign a ticket
				callback.setUniqueCallId();
				
				if (exceptionCallback ==null) { // if exception callback is null I create a default
						exceptionCallback = new CallbackMessage();
						exceptionCallback.address    = callback.address; 
						exceptionCallback.service    = callback.service; 
						exceptionCallback.method     = "serviceDefaultFailureCallback";
						exceptionCallback.param      = "Exception"; // service callback overload with Exception only
				}
				exceptionCallback.ticket = context.contextID; // I assign a ticket
				exceptionCallback.callId = callback.callId; //I use the same callId
				
				sm.cb = callback; // installing callback into message
				sm.exceptionCallback = exceptionCallback; // installing exception callback into message
				
				
				sm.canBeRedirected = !directedMessages; // change default policy for routing a certain tracker type
				
				context.incReplyCount(); // increment the number of replies if result must be collected
				
				try{ sm.setTracker(context.getTracker()); } // setting the tracker
				catch (Exception e) { logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method); }
		}
		sm.setDataDim(1);
		// The node list is the only parameter and goes in slot 0.
		sm.setParam(__nodes,0);
		
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}

	};
	/**
	@brief Report the collection of the reservations of a given user
    @par __result the collection of slotIDs of the user is the calling node
	*/
	public void getUserReservationsLocalSuccess(java.util.ArrayList<java.lang.String> __result){ 
		// Sends the list of slot IDs as one parameter, with callback defaults chosen by the full
		// overload.
		getUserReservationsLocalSuccess(__result,(CallbackMessage)null,(CallbackMessage)null);
	}
	
	
	/**
	@brief Report the collection of the reservations of a given user
    @par __result the collection of slotIDs of the user is the calling node
	*/
	public void getUserReservationsLocalSuccess(java.util.ArrayList<java.lang.String> __result, CallbackMessage callback){ 
		getUserReservationsLocalSuccess(__result, callback,(CallbackMessage)null);
	}
	
	
	/**
	@brief Report the collection of the reservations of a given user
    @par __result the collection of slotIDs of the user is the calling node
	*/
	public void getUserReservationsLocalSuccess(java.util.ArrayList<java.lang.String> __result, IServiceCallback callback){ 
		// Context-required form. An IllegalStateException is thrown if context is null.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getUserReservationsLocalSuccess";
		
		if(context==null) { // a service callback can only be kept in a context
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		} 
			
		CallbackMessage sCB = new CallbackMessage();
		sCB.address    = context.getCbAddress();
		sCB.service    = context.getServiceName();
		sCB.method     = "serviceDefaultSuccessCallback";
		sCB.param      = "Object"; // service callback overload with ServiceMessage only
		sCB.ticket     = context.contextID; // I assign a ticket
		sCB.setUniqueCallId();
		sCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		CallbackMessage eCB = new CallbackMessage();
		eCB.address    = context.getCbAddress();
		eCB.service    = context.getServiceName();
		eCB.method     = "serviceDefaultFailureCallback";
		eCB.param      = "Exception"; // service callback overload with Exception only
		eCB.ticket     = context.contextID; // I assign a ticket
		eCB.callId     = sCB.callId; //I use the same callId
		eCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		// The reply is matched to this IServiceCallback through sCB's call id, which eCB shares.
		context.callbacks.put(sCB.getCallId(),callback); // memorize service callback in context keyed by callId 
		
		sm.cb = sCB; // installing callback into message
		sm.exceptionCallback = eCB; // installing exception callback into message
		
		sm.setTracker(context.getTracker()); // setting the tracker
		
		context.incReplyCount(); // increment the number of replies if result must be collected
		
		sm.setDataDim(1);
		// The list of slot IDs is the only parameter and goes in slot 0.
		sm.setParam(__result,0);
		
		 // try to resolve the address where to send interpreting the address
		//as it was carrying the access point coordinates
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}
		
	}

	//Service Methods
	/**
	 * Sends the result of getUserReservationsLocal to the access point.
	 * If callbacks are missing and a context is present, default callbacks are created.
	 * @param result the reservations found
	 */
	public void getUserReservationsLocalSuccess(
			ArrayList<String> result, CallbackMessage callback, CallbackMessage exceptionCallback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getUserReservationsLocalSuccess";
		if (context != null) {

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			// The context id is the ticket, so the reply can be matched to the context that sent
			// the request.
			callback.ticket = this.context.contextID;
			// A callback passed in by the caller is changed here: its ticket and call id are
			// overwritten, so reusing one CallbackMessage for two calls leaves only the latest id
			// on it.
			callback.setUniqueCallId();
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// A default exception callback goes to the same address and service as the success
				// callback, including a success callback the caller supplied.
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = this.context.contextID;
			// Both callbacks share one call id, so a reply or a failure is matched to the same
			// pending call. This must come after setUniqueCallId, or the exception callback keeps
			// a stale id.
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Messages may be redirected unless this access point sends directed messages.
			sm.canBeRedirected = !this.directedMessages;
			// One expected reply is counted for each message that goes through the context. It is
			// counted before the message is queued.
			this.context.incReplyCount();
			// A missing tracker is only logged, and the message is still sent.
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				this.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		// The data dimension is set before the single parameter at index 0. Parameter indexes must
		// stay below this count.
		sm.setDataDim(1);
		sm.setParam(result, 0);
		// Without a context the message carries no callbacks and is sent straight to the network,
		// so no reply can be routed back to a caller.
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// With a context, the message is wrapped for the access point address and handed to
			// the context's sink instead of being sent at once.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

	/**
	 * Reports a failure of getUserReservationsLocal with default callbacks.
	 * @param ex the failure
	 */
	public void getUserReservationsLocalFailure(Exception ex) {


		// Passes null for both callbacks, so the three-argument overload builds the defaults when
		// a context is present.
		getUserReservationsLocalFailure(ex, (CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * Reports a failure of getUserReservationsLocal with a default exception callback.
	 * @param ex the failure
	 */
	public void getUserReservationsLocalFailure(Exception ex, CallbackMessage callback) {


		// Keeps the caller's success callback and lets a default exception callback be built with
		// the same address and service.
		getUserReservationsLocalFailure(ex, callback, (CallbackMessage) null);
	}

	/**
	 * Reports a failure of getUserReservationsLocal; the reply is delivered to the
	 * given callback object. Throws an IllegalStateException if there is no context.
	 * @param ex the failure
	 */
	public void getUserReservationsLocalFailure(Exception ex, IServiceCallback callback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getUserReservationsLocalFailure";

		CallbackMessage exceptionCallback;
		if (this.context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			// This throws an IllegalStateException, because a callback object can only be
			// registered in a context.
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage cb = new CallbackMessage();
		cb.address = this.context.getCbAddress();
		cb.service = this.context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket = this.context.contextID;
		cb.setUniqueCallId();
		// The reply goes to the IServiceCallback stored under this call id, not to a named method
		// on the receiving service.
		cb.useCallbackClass = true;
		exceptionCallback = new CallbackMessage();
		exceptionCallback.address = this.context.getCbAddress();
		exceptionCallback.service = this.context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = cb.callId;
		exceptionCallback.useCallbackClass = true;
		// The call id is set before this line, so the reply can find the registered callback
		// through this key.
		this.context.callbacks.put(cb.getCallId(), callback);

		sm.cb = cb;
		sm.exceptionCallback = exceptionCallback;
		// Unlike the overload that takes CallbackMessage, a failure to set the tracker is not
		// caught here. It is thrown after the callback has been registered and before the reply
		// count is raised.
		sm.setTracker(this.context.getTracker());
		this.context.incReplyCount();
		sm.setDataDim(1);
		// The exception itself is the only parameter of the message.
		sm.setParam(ex, 0);
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

	/**
	 * Reports a failure of getUserReservationsLocal to the access point.
	 * If callbacks are missing and a context is present, default callbacks are created.
	 * @param ex the failure
	 */
	public void getUserReservationsLocalFailure(Exception ex,
			CallbackMessage callback, CallbackMessage exceptionCallback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getUserReservationsLocalFailure";
		if (context != null) {

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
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
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				this.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		sm.setDataDim(1);
		sm.setParam(ex, 0);
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

	/**
	 * Requests the local reservations of a user, with default callbacks.
	 * @param userCertificate The user certificate
	 */
	public void getUserReservationsLocal(X509Certificate userCertificate) {


		// Passes null for both callbacks, so defaults are built when a context is present.
		getUserReservationsLocal(userCertificate, (CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * Requests the local reservations of a user, with a default exception callback.
	 * @param userCertificate The user certificate
	 */
	public void getUserReservationsLocal(X509Certificate userCertificate, CallbackMessage callback) {


		getUserReservationsLocal(userCertificate, callback, (CallbackMessage) null);
	}

	/**
	 * Requests the local reservations of a user; the reply is delivered to the
	 * given callback object. Throws an IllegalStateException if there is no context.
	 * @param userCertificate The user certificate
	 */
	public void getUserReservationsLocal(X509Certificate userCertificate, IServiceCallback callback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getUserReservationsLocal";

		CallbackMessage exceptionCallback;
		if (this.context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage cb = new CallbackMessage();
		cb.address = this.context.getCbAddress();
		cb.service = this.context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket = this.context.contextID;
		cb.setUniqueCallId();
		cb.useCallbackClass = true;
		exceptionCallback = new CallbackMessage();
		exceptionCallback.address = this.context.getCbAddress();
		exceptionCallback.service = this.context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = cb.callId;
		exceptionCallback.useCallbackClass = true;
		// The IServiceCallback is stored in the context under the call id that the reply will
		// carry.
		this.context.callbacks.put(cb.getCallId(), callback);

		sm.cb = cb;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(this.context.getTracker());
		this.context.incReplyCount();
		sm.setDataDim(1);
		// The certificate is the only parameter of the request.
		sm.setParam(userCertificate, 0);
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

	/**
	 * Requests the local reservations of a user from the access point.
	 * If callbacks are missing and a context is present, default callbacks are created.
	 * @param userCertificate The user certificate
	 */
	public void getUserReservationsLocal(X509Certificate userCertificate,
			CallbackMessage callback, CallbackMessage exceptionCallback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getUserReservationsLocal";
		if (context != null) {

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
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
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				this.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		sm.setDataDim(1);
		// The certificate is the only parameter, at index 0.
		sm.setParam(userCertificate, 0);
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

	/**
	 * Triggers the next step of collecting user reservations, with default callbacks.
	 * @param stepContext
	 */
	public void nextGetUserReservationsStep(Context stepContext) {


		// Passes null for both callbacks, so defaults are built when a context is present.
		nextGetUserReservationsStep(stepContext, (CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * Triggers the next step of collecting user reservations, with a default exception callback.
	 * @param stepContext
	 */
	public void nextGetUserReservationsStep(Context stepContext, CallbackMessage callback) {


		nextGetUserReservationsStep(stepContext, callback, (CallbackMessage) null);
	}

	/**
	 * Triggers the next step of collecting user reservations; the reply is delivered
	 * to the given callback object. Throws an IllegalStateException if there is no context.
	 * @param stepContext
	 */
	public void nextGetUserReservationsStep(Context stepContext, IServiceCallback callback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "nextGetUserReservationsStep";

		CallbackMessage exceptionCallback;
		if (this.context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage cb = new CallbackMessage();
		cb.address = this.context.getCbAddress();
		cb.service = this.context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket = this.context.contextID;
		cb.setUniqueCallId();
		cb.useCallbackClass = true;
		exceptionCallback = new CallbackMessage();
		exceptionCallback.address = this.context.getCbAddress();
		exceptionCallback.service = this.context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = cb.callId;
		exceptionCallback.useCallbackClass = true;
		// The IServiceCallback is stored in the context under the call id that the reply will
		// carry.
		this.context.callbacks.put(cb.getCallId(), callback);

		sm.cb = cb;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(this.context.getTracker());
		this.context.incReplyCount();
		sm.setDataDim(1);
		// The step context given by the caller is the message parameter. It is separate from this
		// access point's own context, which only supplies the callbacks.
		sm.setParam(stepContext, 0);
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

	/**
	 * Triggers the next step of collecting user reservations at the access point.
	 * If callbacks are missing and a context is present, default callbacks are created.
	 * @param stepContext
	 */
	public void nextGetUserReservationsStep(Context stepContext,
			CallbackMessage callback, CallbackMessage exceptionCallback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "nextGetUserReservationsStep";
		if (context != null) {

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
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
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				this.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		sm.setDataDim(1);
		// The step context is the message parameter. The callbacks come from this access point's
		// context.
		sm.setParam(stepContext, 0);
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

	/**
	 * Invokes onInit on the remote service, with default callbacks.
	 */
	public void onInit() {


		// Passes null for both callbacks, so defaults are built when a context is present.
		onInit((CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * Invokes onInit on the remote service, with a default exception callback.
	 */
	public void onInit(CallbackMessage callback) {


		onInit(callback, (CallbackMessage) null);
	}

	/**
	 * Invokes onInit on the remote service; the reply is delivered to the given
	 * callback object. Throws an IllegalStateException if there is no context.
	 */
	public void onInit(IServiceCallback callback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "onInit";

		CallbackMessage exceptionCallback;
		if (this.context == null) {
			System.out.println(
					"You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage cb = new CallbackMessage();
		cb.address = this.context.getCbAddress();
		cb.service = this.context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket = this.context.contextID;
		cb.setUniqueCallId();
		cb.useCallbackClass = true;
		exceptionCallback = new CallbackMessage();
		exceptionCallback.address = this.context.getCbAddress();
		exceptionCallback.service = this.context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = cb.callId;
		exceptionCallback.useCallbackClass = true;
		// The IServiceCallback is stored in the context under the call id that the reply will
		// carry.
		this.context.callbacks.put(cb.getCallId(), callback);

		sm.cb = cb;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(this.context.getTracker());
		this.context.incReplyCount();
		// onInit takes no parameters, so the data dimension is 0 and no setParam follows.
		sm.setDataDim(0);
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}

	/**
	 * Invokes onInit on the remote service through the access point.
	 * If callbacks are missing and a context is present, default callbacks are created.
	 */
	public void onInit(CallbackMessage callback,
			CallbackMessage exceptionCallback) {


		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "onInit";
		if (context != null) {

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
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
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				this.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}
		// No parameters are sent for onInit.
		sm.setDataDim(0);
		if (context == null) {

			this.logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				this.logger.error("Error enqueuing the message.", e);
				this.logger.warn("This error is not handled yet! " + sm);
			}
		}


	}
}
