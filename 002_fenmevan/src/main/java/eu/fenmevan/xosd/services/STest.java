/*
 * Client-side stub for the remote service named by servicename. Each remote operation becomes a
 * ServiceMessage naming that service, the method and positional parameters. Every operation has
 * four overloads: two that fill in nulls and delegate, a variant that takes an IServiceCallback
 * handler, and a variant that takes CallbackMessage objects. When a Context is present, the
 * success and failure callbacks share one call id and the context's ticket, the context's reply
 * count is raised, and the message is wrapped for the chosen address and put on the context's
 * sink. Without a context, the CallbackMessage variants send the bare message straight to the
 * address.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.ICallback;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Access point to access remotely the S service
 * This access point has the possibility to provide some
 * context to say to interceptors or paraxtreemos
 * who is using the service.
 * This object provides access to all service methods
 */
public class STest {
    /**
     * Service name
     */
    public static String servicename = "eu.fenmevan.service.test.Test";

    /**
     * One log4j logger is shared by all instances; every send path reports null contexts and
     * enqueue failures through it.
     */
    static final Logger logger = Logger.getLogger(eu.fenmevan.xosd.services.STest.class);
    /**
     * May be null. The constructor only logs a warning in that case. With a null context, every
     * IServiceCallback overload throws an IllegalStateException, and the CallbackMessage
     * overloads send without attaching any callbacks.
     */
    private final Context context;

    /**
     * Destination for every message this stub sends. The constructor sets it to Site.address, and
     * setRemoteaddress replaces it.
     */
    private CommunicationAddress _accesspoint_remoteaddress = null;
    /**
     * Read only by the CallbackMessage variants, which copy its negation into each message's
     * canBeRedirected flag when a context exists.
     */
    private boolean directedMessages = false;

    /**
     * The constructor does not reject a null context; it only logs. Each later call then picks its
     * own null-context behaviour.
     */
    public STest(Context context) {
        if (context == null) logger.warn("It's a bad practice to construct S stubs with a null context");
        this.context = context;
            // With no call to setRemoteaddress, messages go to Site.address while directedMessages
            // stays false, so the CallbackMessage variants mark them as redirectable.
            _accesspoint_remoteaddress = Site.address;
    }

    /**
     * Setting an address also sets the directed flag: a non-null address gives directedMessages =
     * true, and null gives false. This overwrites any earlier setDirectedMessages call, so call
     * setDirectedMessages after this method if both are needed.
     */
    public void setRemoteaddress(CommunicationAddress remoteAddress) {
        _accesspoint_remoteaddress = remoteAddress;
        // Example: setRemoteaddress(addr) makes canBeRedirected false in later CallbackMessage
        // calls, while setRemoteaddress(null) makes it true and also clears the destination
        // address itself.
        directedMessages = (remoteAddress != null);
    }

    /**
     * Overrides the flag without changing the address. For example, after setRemoteaddress(addr),
     * calling setDirectedMessages(false) lets later messages be redirected even though they are
     * aimed at addr.
     */
    public void setDirectedMessages(boolean newValue) {
        this.directedMessages = newValue;
    }

    public boolean getDirectedMessages() {
        return this.directedMessages;
    }


        /** Bouncy method **/
    public void getInt() {
        // Both callbacks are null, so with a context the two-argument variant builds default
        // success and failure callbacks aimed at the context; without one it sends with none. The
        // casts make the CallbackMessage overload explicit.
        getInt((CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void getInt(CallbackMessage callback) {
        // Only the failure callback is defaulted. It is built from the given callback's address
        // and service, so both replies go to the same place.
        getInt(callback, null);
    }

    /**
     * Handler form of getInt. Instead of naming a callback method of the caller, the reply is
     * routed by call id to the IServiceCallback object stored in the context. The steps run in a
     * fixed order: check the context, build both callback messages, register the handler, set the
     * tracker, raise the reply count, then wrap and enqueue.
     */
    public void getInt(IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getInt";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            // A null context throws an IllegalStateException, because the callback object needs
            // the context's table to be stored in. Nothing is sent.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback points back at this context's callback address and service name.
        // The ticket (the context id) ties it to this context, and setUniqueCallId gives the id
        // under which the handler is filed.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is set to true on both callback messages here, while the
        // CallbackMessage variants leave it untouched. This flag is one of the differences between
        // the two overload styles.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback reuses the success callback's id rather than drawing a new one. A
        // success reply and a failure reply therefore both carry the key that the handler is
        // stored under.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is filed before the message is built further or sent, so it is in the table
        // by the time the message leaves. The key is the fresh id from setUniqueCallId, so two
        // calls do not overwrite each other's entry.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Unlike the CallbackMessage variant, there is no try/catch here. If getTracker or
        // setTracker throws, the exception reaches the caller after the handler is registered but
        // before the reply count is raised or anything is sent.
        sm.setTracker(context.getTracker());
        // The reply count is raised once for each call that reaches this point, in step with the
        // one handler just registered.
        context.incReplyCount();
        

        // getInt takes no arguments, so the parameter array size is zero and no setParam follows.
        sm.setDataDim(0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // The message is not sent directly. It is wrapped for the stored address, and the
            // wrapper goes to the context's sink, so delivery happens wherever that sink is
            // drained.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // The enqueue error is logged and not rethrown. The caller returns normally, and
                // the handler and reply count set above remain in place.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void getInt(CallbackMessage callback, CallbackMessage exceptionCallback) {
        // A new message is built on every call. servicename is read at this moment, so a change to
        // that static field affects later calls from every instance.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getInt";
        // All callback, reply-count and tracker work needs the context. With a null context, any
        // callbacks passed by the caller are ignored and the message goes out without them.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // With no success callback given, the default one targets this context's callback
                // address and service. It uses the generic success method name with an Object
                // parameter.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // The ticket and id are written even onto a callback object the caller supplied. If
            // one CallbackMessage is reused for two calls, it ends up holding the second call's
            // id.
            callback.ticket = context.contextID;
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback copies its address and service from the success
                // callback. For example, if the caller's success callback targets service X at
                // address A, failures also go to X at A, not to the context.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            // A caller-supplied failure callback also has its ticket and id overwritten, so it
            // always pairs with this call's success callback.
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The directed flag is inverted: with directedMessages true (an address set through
            // setRemoteaddress), canBeRedirected is false. This flag is only set on this path,
            // when a context exists.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            // The reply count is raised first. A tracker failure is only logged as a warning, and
            // the message is still sent without tracking information.
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        // No arguments, so the parameter array has length zero.
        sm.setDataDim(0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // Without a context, the bare message goes to Site.netSend unwrapped. It has no
                // callbacks, tracker or redirect flag set.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // With a context, the message is wrapped for the stored address and queued on the
            // context's sink instead of being sent at once.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // As in the handler variant, an enqueue failure is logged and swallowed. The reply
                // count raised earlier is not lowered.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends setInt with only value1 and default callbacks. The null casts route the call to the
     * three-argument CallbackMessage form.
     */
    public void setInt(Integer value1) {
        setInt( value1, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void setInt(Integer value1, CallbackMessage callback) {
        // A null failure callback makes the three-argument form derive one from the given success
        // callback, when a context exists.
        setInt( value1,callback, null);
    }

    /**
     * Handler-object variant. A null context throws an IllegalStateException before value1 is used.
     */
    public void setInt(Integer value1, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "setInt";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback is built from the context's callback address and service name. It
        // gets the context id as its ticket and a fresh call id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Both callback messages are marked with useCallbackClass. The reply is then handled
        // through the object registered below rather than through the named default method alone.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The shared id means either kind of reply finds the same stored handler.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored under the success callback's id before the message is sent.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Tracker errors are not caught in this variant. They propagate to the caller after
        // registration and before the reply count changes.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One argument: the size is set before the single setParam at index 0.
        sm.setDataDim(1);

                // value1 goes in slot 0 unchanged; a null Integer is passed along as it is.
                sm.setParam(value1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message, not sm itself, is what enters the context's sink.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // A sink failure is logged only. The caller gets no exception and the handler
                // stays registered.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void setInt(Integer value1, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "setInt";
        // The callback setup below runs only with a context. Otherwise the caller's callbacks are
        // dropped and sm goes out bare.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // A missing success callback is replaced by one aimed at this context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A new id is drawn on every call, even for a callback object the caller passes in, so
            // that object's previous id is lost.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback inherits the success callback's address and
                // service, so both replies for setInt reach the same receiver.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // Pairing the ids lets the receiver match a failure to the same call as the success.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // canBeRedirected is the negation of directedMessages, so a stub pointed at a fixed
            // address asks that its setInt not be redirected.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            // The reply count rises before the tracker attempt, and a tracker exception is reduced
            // to a warning.
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // The argument is placed in slot 0 after the size is set to 1; setting the size
                // first gives the slot somewhere to go.
                sm.setParam(value1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // On the contextless path the message is sent immediately and unwrapped to the
                // stored address.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The enqueue is wrapped in try/catch so a sink problem never propagates out of
            // setInt.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Requests getDaemons with no arguments and default callbacks.
     */
    public void getDaemons() {
        // Both callbacks are null, so the two-argument form creates default ones when the context
        // allows it.
        getDaemons((CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void getDaemons(CallbackMessage callback) {
        // The failure callback passed on is null, so it is derived from the given success
        // callback.
        getDaemons(callback, null);
    }

    /**
     * With a null context this throws an IllegalStateException. The CallbackMessage overloads
     * instead send without callbacks.
     */
    public void getDaemons(IServiceCallback callback) {
        // The message names the service and method before the context check, but it is thrown away
        // if the check fails.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getDaemons";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback carries the context's address, service, ticket and a new call id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is true here and is also set on the failure callback below.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback takes the success callback's id instead of a new one.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The result of getDaemons reaches the caller through this stored handler, keyed by that
        // id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // The tracker is set without a guard, so an error here leaves the handler registered but
        // nothing sent.
        sm.setTracker(context.getTracker());
        // The reply count goes up only once everything before it has succeeded.
        context.incReplyCount();
        

        // getDaemons sends no arguments, so the size is 0.
        sm.setDataDim(0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message is queued on the context's sink rather than sent at once.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // A queueing error is logged and ignored, so the caller sees a normal return.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void getDaemons(CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getDaemons";
        // Only with a context are callbacks, ticket, reply count and tracker attached.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback uses the context's own callback address and service
                // name.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // The context id and a fresh call id overwrite whatever the callback carried before.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // A default failure callback follows the success callback's destination.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The id is shared so both possible replies refer to one getDaemons call.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // A stub fixed to an address through setRemoteaddress sends this with canBeRedirected
            // false.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // Tracker failure is only a warning; the request still goes out.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        // Empty parameter array: no arguments follow.
        sm.setDataDim(0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // With no context, the message leaves directly and unwrapped, with no way set for
                // a reply to be routed back.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped copy is handed to the context's sink for delivery.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends getDCB with result1 as its single argument and default callbacks.
     */
    public void getDCB(Object result1) {
        // Null callbacks make the three-argument form build defaults when a context exists.
        getDCB( result1, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void getDCB(Object result1, CallbackMessage callback) {
        // The supplied success callback is used, and the failure callback is derived from it.
        getDCB( result1,callback, null);
    }

    /**
     * The handler is stored in the context, so a null context throws an IllegalStateException first.
     */
    public void getDCB(Object result1, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getDCB";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // This callback is aimed at the calling context, using its ticket and a newly drawn id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Marked for handling through the registered callback object.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Both callbacks share one id so the stored handler can be found for either outcome.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler goes into the context's table before sending, keyed by that id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An exception from the tracker escapes here, after registration.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // getDCB carries one parameter.
        sm.setDataDim(1);

                // result1 is stored in slot 0 without inspection, whatever its runtime type.
                sm.setParam(result1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The message is wrapped for the stored address and queued on the sink.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Sink errors are only logged.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void getDCB(Object result1, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getDCB";
        // The callback work below depends on the context; without it the caller's callbacks play
        // no part.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // A missing success callback defaults to the context's callback endpoint.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A fresh id is assigned even when the caller passed a callback in.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback goes to the same address and service as the success
                // callback.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // Id pairing ties the failure reply to this getDCB call.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The redirect flag is the opposite of directedMessages.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker error is downgraded to a warning after the reply count has been
                // raised.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // result1 fills the single slot reserved just above.
                sm.setParam(result1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // Contextless path: direct network send with no callbacks.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued rather than sent; a failure here is logged and does not reach the caller.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends strangeMethod with the Hashtable as its only argument and default callbacks.
     */
    public void strangeMethod(Hashtable<String,ArrayList<Integer>> param1) {
        // The casts select the CallbackMessage overload with both callbacks null.
        strangeMethod( param1, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void strangeMethod(Hashtable<String,ArrayList<Integer>> param1, CallbackMessage callback) {
        // The failure callback is derived from the supplied success callback when a context
        // exists.
        strangeMethod( param1,callback, null);
    }

    /**
     * The Hashtable is not inspected here. A null context throws an IllegalStateException before
     * it is used.
     */
    public void strangeMethod(Hashtable<String,ArrayList<Integer>> param1, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "strangeMethod";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback targets this context, with its ticket and a fresh call id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is set so the reply is delivered through the stored object.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback shares the success id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is filed under that id before the request leaves.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An unguarded tracker call; an exception here stops the send after registration.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter slot is reserved for the table.
        sm.setDataDim(1);

                // The Hashtable reference is placed in slot 0. Any later change the caller makes
                // to it before the message is serialized is not guarded against here.
                sm.setParam(param1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message goes on the sink instead of being sent directly.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // An enqueue failure is logged, and strangeMethod returns as usual.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void strangeMethod(Hashtable<String,ArrayList<Integer>> param1, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "strangeMethod";
        // The context gates all callback and tracking setup.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback is addressed back to this context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // The caller's callback, if given, gets its ticket and id rewritten here.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback mirrors the success callback's address and service.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The shared id links the failure reply to this call.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // directedMessages true gives canBeRedirected false.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker exception is logged and the send goes ahead.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // The table fills the one slot reserved above.
                sm.setParam(param1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // Without a context: sent immediately, unwrapped, with no callbacks.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Otherwise the message is wrapped and queued; an error is only logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends testLateInvocation with parameter as its single argument and default callbacks.
     */
    public void testLateInvocation(Object parameter) {
        // Null callbacks lead to defaults built from the context, if there is one.
        testLateInvocation( parameter, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void testLateInvocation(Object parameter, CallbackMessage callback) {
        // Only the failure callback is left for the full form to derive.
        testLateInvocation( parameter,callback, null);
    }

    /**
     * Requires a context; without one an IllegalStateException is thrown.
     */
    public void testLateInvocation(Object parameter, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "testLateInvocation";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback gets the context's address, service and ticket, plus a unique id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Marked for delivery through the registered callback object.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback reuses the success id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is registered before sending, under that id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An unguarded tracker call; an exception here propagates with the handler already filed.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One argument slot.
        sm.setDataDim(1);

                // parameter goes to index 0 as given, null included.
                sm.setParam(parameter, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The message is queued on the context's sink after wrapping.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Enqueue errors are logged and not rethrown.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void testLateInvocation(Object parameter, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "testLateInvocation";
        // Callback setup, reply counting and tracking all require a context.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback is aimed at this context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // The context id and a unique call id are stamped on the callback, whoever created it.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback uses the success callback's address and service.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // One id for both replies.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The redirect permission follows the inverse of the directed flag.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker failure only produces a warning.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // The single argument fills slot 0.
                sm.setParam(parameter, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // With no context the message is sent at once, bare.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // With a context it is queued; failures are only logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends activateLateInvocation with no arguments and default callbacks.
     */
    public void activateLateInvocation() {
        // Both callbacks are null; the two-argument form decides the defaults.
        activateLateInvocation((CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void activateLateInvocation(CallbackMessage callback) {
        // The failure callback is derived from the given success callback when a context exists.
        activateLateInvocation(callback, null);
    }

    /**
     * An IllegalStateException is thrown if the context is null.
     */
    public void activateLateInvocation(IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "activateLateInvocation";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback is tied to this context by its ticket and to this call by a new id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is set on both messages.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback shares the success id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Registering before sending puts the handler in place before the request leaves.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // No guard here, so a tracker error escapes before the reply count changes.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // activateLateInvocation carries no parameters.
        sm.setDataDim(0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message is put on the sink.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Sink errors are swallowed after logging.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void activateLateInvocation(CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "activateLateInvocation";
        // Without a context none of this block runs, and the caller's callbacks are unused.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback targets the context's callback address.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A new unique id is assigned on every call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback copies the success callback's destination.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are linked so either reply maps to this call.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // A fixed address set through setRemoteaddress means canBeRedirected is false.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // Tracker errors become warnings; the message is still sent.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        // Empty parameter list.
        sm.setDataDim(0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // The contextless send is direct and unwrapped.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // With a context, the wrapped message is queued and errors are logged only.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends delegateExecution with targetAddress as payload. The message still goes to the stub's
     * stored address.
     */
    public void delegateExecution(CommunicationAddress targetAddress) {
        // Default callbacks are built in the three-argument form.
        delegateExecution( targetAddress, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void delegateExecution(CommunicationAddress targetAddress, CallbackMessage callback) {
        // The failure callback is derived from the supplied success callback.
        delegateExecution( targetAddress,callback, null);
    }

    /**
     * targetAddress does not change where this message is sent. A null context throws an
     * IllegalStateException.
     */
    public void delegateExecution(CommunicationAddress targetAddress, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "delegateExecution";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback returns to this context, with its ticket and a new id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Flagged for the callback-object route.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The id is shared with the failure callback.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored under that id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // The tracker is set without catching errors.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter slot for the target address.
        sm.setDataDim(1);

                // targetAddress travels only as data in slot 0; routing uses the stored address.
                sm.setParam(targetAddress, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The message is wrapped for the stored address, not for targetAddress, and then
            // queued.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Errors are logged and not passed on.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void delegateExecution(CommunicationAddress targetAddress, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "delegateExecution";
        // The context governs all callback setup below.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback goes back to the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // The caller's callback object is stamped with this call's id.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // Failures go where successes go unless a failure callback is supplied.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // Shared id for both outcomes.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The redirect flag is derived from directedMessages.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker error is logged as a warning only.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // targetAddress occupies the only slot.
                sm.setParam(targetAddress, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // With no context it is sent straight to the stored address, not to targetAddress.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Otherwise it is queued on the sink; failures are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends dumpText with data as its only argument and default callbacks.
     */
    public void dumpText(String data) {
        // Null callbacks are passed; the full form fills defaults when a context exists.
        dumpText( data, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void dumpText(String data, CallbackMessage callback) {
        // Only the failure callback is left for derivation.
        dumpText( data,callback, null);
    }

    /**
     * A null context throws an IllegalStateException before data is used.
     */
    public void dumpText(String data, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "dumpText";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // A success callback is built for this context with a unique id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is set on the success callback and again on the failure callback below.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback takes the same id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is filed under that id for the reply.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An unguarded tracker call.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One argument.
        sm.setDataDim(1);

                // The string is passed as it is, whether empty or null.
                sm.setParam(data, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued on the context's sink after wrapping.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Logged and swallowed on failure.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void dumpText(String data, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "dumpText";
        // All of the callback work is skipped without a context.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback points back at the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A unique id is drawn on every call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback shares the success callback's address and service.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are linked.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // canBeRedirected is the opposite of directedMessages.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker failure is a warning only.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // data fills slot 0.
                sm.setParam(data, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // Direct, unwrapped send without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Wrapped and queued with a context; failures are only logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends blockThread with param1 as its single argument and default callbacks.
     */
    public void blockThread(String param1) {
        // The casts pick the CallbackMessage overload with both callbacks null.
        blockThread( param1, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void blockThread(String param1, CallbackMessage callback) {
        // The failure callback will be derived from the supplied one.
        blockThread( param1,callback, null);
    }

    /**
     * Throws an IllegalStateException on a null context.
     */
    public void blockThread(String param1, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "blockThread";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback gets the context's address and service, its ticket and a fresh id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Marked for handling through the registered object.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback reuses the success id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored before sending.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An exception from the tracker propagates with the handler already filed.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter slot.
        sm.setDataDim(1);

                // param1 goes to slot 0 unchanged.
                sm.setParam(param1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message is put on the sink. The call returns after queueing, without
            // waiting for the remote side.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Queueing failures are only logged.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void blockThread(String param1, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "blockThread";
        // Without a context, the callback setup here is skipped entirely.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback targets this context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // The context id and a new call id are written onto the callback.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback shares the success destination.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The shared id pairs both replies with this call.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The directed flag is inverted into canBeRedirected.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker error is logged and the send continues.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // param1 goes into the single reserved slot.
                sm.setParam(param1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // The contextless path sends sm directly.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The context path queues the wrapped message and logs any error.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends blockThreadCallback with value1 and default callbacks.
     */
    public void blockThreadCallback(Integer value1) {
        // Both callbacks are null, so defaults come from the context.
        blockThreadCallback( value1, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void blockThreadCallback(Integer value1, CallbackMessage callback) {
        // The failure callback is derived from the given success callback.
        blockThreadCallback( value1,callback, null);
    }

    /**
     * A context is required here; a null one throws an IllegalStateException.
     */
    public void blockThreadCallback(Integer value1, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "blockThreadCallback";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // A success callback aimed at this context with a unique id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Flagged for the callback-object route.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback shares the success id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is keyed by that id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Tracker errors are not caught here.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // A single parameter.
        sm.setDataDim(1);

                // value1 occupies slot 0.
                sm.setParam(value1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued on the sink after wrapping.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Failures are logged and not rethrown.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void blockThreadCallback(Integer value1, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "blockThreadCallback";
        // The context is required for the callback setup below.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback is addressed to the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A fresh id is set even on a caller-supplied callback.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The failure default copies the success callback's address and service.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are paired.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Redirect permission is the inverse of directedMessages.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // Tracker failure is reduced to a warning.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // value1 fills the one slot.
                sm.setParam(value1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // With no context, the message is sent unwrapped at once.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // With a context, it is queued; errors are logged only.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends secondBlockThread with param1 and default callbacks.
     */
    public void secondBlockThread(Integer param1) {
        // Null callbacks lead to context-built defaults.
        secondBlockThread( param1, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void secondBlockThread(Integer param1, CallbackMessage callback) {
        // The failure callback will be derived.
        secondBlockThread( param1,callback, null);
    }

    /**
     * A null context throws an IllegalStateException.
     */
    public void secondBlockThread(Integer param1, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "secondBlockThread";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback is tied to the context and given a new id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is set.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback shares the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored under the id before the send.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An unguarded tracker call.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter.
        sm.setDataDim(1);

                // param1 goes to index 0.
                sm.setParam(param1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message is queued.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Errors are logged and swallowed.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void secondBlockThread(Integer param1, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "secondBlockThread";
        // Callback setup happens only with a context.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback targets the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A unique id is assigned per call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback follows the success destination.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are linked.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // canBeRedirected is derived from the directed flag.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // Tracker problems become warnings.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // param1 goes into slot 0.
                sm.setParam(param1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // The contextless path is a direct, unwrapped send.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The context path queues the wrapped message; failures are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends testPackets with prefix and length as two positional arguments and default callbacks.
     */
    public void testPackets(Integer prefix, Integer length) {
        // Both callbacks are null, so defaults are built when a context is present.
        testPackets( prefix, length, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void testPackets(Integer prefix, Integer length, CallbackMessage callback) {
        // The failure callback is derived from the given success callback.
        testPackets( prefix, length,callback, null);
    }

    /**
     * A null context throws an IllegalStateException before either argument is used.
     */
    public void testPackets(Integer prefix, Integer length, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "testPackets";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // A success callback for this context, with its ticket and a fresh id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Marked for the callback-object route.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback shares the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored under that id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Tracker errors escape from this variant.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // Two slots, for prefix and length in that order. For example, testPackets(3, 10, handler)
        // yields slot 0 = 3 and slot 1 = 10.
        sm.setDataDim(2);

                // prefix goes first, at index 0.
                sm.setParam(prefix, 0);

                // length goes second, at index 1. Swapping these indexes would swap the arguments
                // on the receiving side.
                sm.setParam(length, 1);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message is queued on the sink.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Enqueue failures are logged only.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void testPackets(Integer prefix, Integer length, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "testPackets";
        // The context gates all callback handling.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback is aimed at this context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A new id is stamped on the callback, whoever created it.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback copies the success callback's address and service.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The shared id identifies this testPackets call.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The directed flag is inverted into canBeRedirected.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker failure is only a warning.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        // The size is 2 and must match the two setParam calls that follow.
        sm.setDataDim(2);

                // prefix goes at index 0.
                sm.setParam(prefix, 0);

                // length goes at index 1.
                sm.setParam(length, 1);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // Without a context the message is sent directly.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // With a context it is queued; errors are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends testPacketsCallback with a raw ArrayList as its only argument and default callbacks.
     */
    public void testPacketsCallback(ArrayList result1) {
        // The casts choose the CallbackMessage form with null callbacks.
        testPacketsCallback( result1, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void testPacketsCallback(ArrayList result1, CallbackMessage callback) {
        // The failure callback is derived from the supplied one.
        testPacketsCallback( result1,callback, null);
    }

    /**
     * Throws an IllegalStateException on a null context.
     */
    public void testPacketsCallback(ArrayList result1, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "testPacketsCallback";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // A success callback for this context with a unique id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is set.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback reuses the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored before sending.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // The tracker is set without a guard.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter.
        sm.setDataDim(1);

                // The list reference goes into slot 0 without being checked.
                sm.setParam(result1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued after wrapping.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Failures are logged and swallowed.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void testPacketsCallback(ArrayList result1, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "testPacketsCallback";
        // Callback handling needs the context.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback targets the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A fresh id is drawn on every call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback shares the success destination.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are paired.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // canBeRedirected is the inverse of directedMessages.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker error is a warning only.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // result1 fills slot 0.
                sm.setParam(result1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // A direct send without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // A queued send with a context; errors are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends testCallbackClass with input and default callbacks.
     */
    public void testCallbackClass(Integer input) {
        // Null callbacks lead to defaults from the context.
        testCallbackClass( input, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void testCallbackClass(Integer input, CallbackMessage callback) {
        // Only the failure callback is derived.
        testCallbackClass( input,callback, null);
    }

    /**
     * An IllegalStateException is thrown without a context.
     */
    public void testCallbackClass(Integer input, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "testCallbackClass";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback returns to this context with a unique id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is set to true here, where the CallbackMessage form leaves it unset.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback shares the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is keyed by the success id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Tracker errors propagate from this variant.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter.
        sm.setDataDim(1);

                // input goes in slot 0.
                sm.setParam(input, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message is queued.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Logged, not rethrown.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void testCallbackClass(Integer input, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "testCallbackClass";
        // The context is required for the callback block.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback is addressed to the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A unique id is assigned even to a supplied callback.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback copies the success callback's address and service.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // Ids are linked across both callbacks.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // canBeRedirected is false whenever directedMessages is true.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker failure only warns.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // input fills slot 0.
                sm.setParam(input, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // Without a context: a direct send.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // With a context: wrapped, queued, and errors logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends testCallbackClassSecondary with input and default callbacks.
     */
    public void testCallbackClassSecondary(Integer input) {
        // Null callbacks go to the three-argument form.
        testCallbackClassSecondary( input, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void testCallbackClassSecondary(Integer input, CallbackMessage callback) {
        // The failure callback is derived from the supplied one.
        testCallbackClassSecondary( input,callback, null);
    }

    /**
     * Throws an IllegalStateException on a null context.
     */
    public void testCallbackClassSecondary(Integer input, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "testCallbackClassSecondary";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // A success callback for the context with a fresh id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Flagged for the callback-object route.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback uses the same id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored under that id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // The tracker is set without catching errors.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter.
        sm.setDataDim(1);

                // input at slot 0.
                sm.setParam(input, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued after wrapping.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Failures are only logged.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void testCallbackClassSecondary(Integer input, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "testCallbackClassSecondary";
        // Callback setup requires the context.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback targets the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A new id is drawn per call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback mirrors the success destination.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are paired.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The directed flag is inverted into canBeRedirected.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker failure is reduced to a warning.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // input fills slot 0.
                sm.setParam(input, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // The contextless path sends directly.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The context path queues; errors are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends externalProcess with input and default callbacks.
     */
    public void externalProcess(Integer input) {
        // Both callbacks are null; defaults are built when a context exists.
        externalProcess( input, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void externalProcess(Integer input, CallbackMessage callback) {
        // The failure callback is derived from the given one.
        externalProcess( input,callback, null);
    }

    /**
     * A null context throws an IllegalStateException.
     */
    public void externalProcess(Integer input, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "externalProcess";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback is tied to this context and given a new id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is set.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback shares the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is filed before the send.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An exception from the tracker propagates here.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter.
        sm.setDataDim(1);

                // input is placed at index 0.
                sm.setParam(input, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued on the sink after wrapping; the method does not wait for a reply.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Errors are logged only.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void externalProcess(Integer input, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "externalProcess";
        // The context is needed for the callback block.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback points to the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A fresh id is set on every call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback goes where the success callback goes.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are linked.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // canBeRedirected is derived from directedMessages.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker failure becomes a warning.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // input occupies slot 0.
                sm.setParam(input, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // Sent directly without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued with a context; failures are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends indirectExternalProcess with input and default callbacks.
     */
    public void indirectExternalProcess(Integer input) {
        // The casts select the CallbackMessage form with null callbacks.
        indirectExternalProcess( input, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void indirectExternalProcess(Integer input, CallbackMessage callback) {
        // The failure callback is left null for derivation.
        indirectExternalProcess( input,callback, null);
    }

    /**
     * Throws an IllegalStateException without a context.
     */
    public void indirectExternalProcess(Integer input, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "indirectExternalProcess";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // A success callback for this context with a unique id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Marked for the callback-object route.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback uses the same id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored under that id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An unguarded tracker call.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter.
        sm.setDataDim(1);

                // input goes to slot 0.
                sm.setParam(input, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message is queued.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Enqueue errors are swallowed after logging.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void indirectExternalProcess(Integer input, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "indirectExternalProcess";
        // Without a context, this block and the caller's callbacks are skipped.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback targets the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A new id is stamped on the callback.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback shares the success callback's address and service.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are paired.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The inverse of directedMessages becomes canBeRedirected.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker error is only a warning.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // input fills slot 0.
                sm.setParam(input, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // A direct, unwrapped send without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // With a context, queued; errors are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends externalProcessSuccess with value and default callbacks.
     */
    public void externalProcessSuccess(Integer value) {
        // Null callbacks lead to defaults from the context.
        externalProcessSuccess( value, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void externalProcessSuccess(Integer value, CallbackMessage callback) {
        // The failure callback is derived from the given one.
        externalProcessSuccess( value,callback, null);
    }

    /**
     * A null context throws an IllegalStateException.
     */
    public void externalProcessSuccess(Integer value, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "externalProcessSuccess";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback is built for this context with a fresh id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is set.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback shares the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is keyed by the id before sending.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Tracker errors escape here.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter.
        sm.setDataDim(1);

                // value goes in slot 0.
                sm.setParam(value, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued after wrapping.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Logged, not rethrown.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void externalProcessSuccess(Integer value, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "externalProcessSuccess";
        // The context is required for the callback block.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback is aimed at the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A unique id is assigned per call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback copies the success destination.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are linked.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // canBeRedirected is the opposite of directedMessages.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker failure warns only.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // value fills slot 0.
                sm.setParam(value, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // A direct send without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // A queued send with a context; errors are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends externalProcessFailure with the exception as data and default callbacks.
     */
    public void externalProcessFailure(Exception exception) {
        // Both callbacks are null; the full form fills defaults.
        externalProcessFailure( exception, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void externalProcessFailure(Exception exception, CallbackMessage callback) {
        // The failure callback is derived from the given success callback.
        externalProcessFailure( exception,callback, null);
    }

    /**
     * The exception argument is data. A null context still throws an IllegalStateException.
     */
    public void externalProcessFailure(Exception exception, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "externalProcessFailure";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // A success callback for this context with a new id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Flagged for the callback-object route.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback shares the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored under that id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An unguarded tracker call.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter.
        sm.setDataDim(1);

                // The exception object is placed in slot 0 as an ordinary argument.
                sm.setParam(exception, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message is queued.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Failures are logged only.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void externalProcessFailure(Exception exception, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "externalProcessFailure";
        // Callback setup requires the context.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback targets the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A fresh id is set even on a supplied callback.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback mirrors the success callback.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are paired.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The directed flag is inverted.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker error is only a warning.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // exception fills slot 0.
                sm.setParam(exception, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // Sent directly without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued with a context; errors are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends registerClientCallback with three positional arguments and default callbacks.
     */
    public void registerClientCallback(Integer callCount, Integer pause, ICallback clientCallback) {
        // The casts route to the five-argument form with null callbacks.
        registerClientCallback( callCount, pause, clientCallback, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void registerClientCallback(Integer callCount, Integer pause, ICallback clientCallback, CallbackMessage callback) {
        // The failure callback is derived from the supplied success callback.
        registerClientCallback( callCount, pause, clientCallback,callback, null);
    }

    /**
     * clientCallback is sent as data. Only the IServiceCallback is stored in context.callbacks. A
     * null context throws an IllegalStateException.
     */
    public void registerClientCallback(Integer callCount, Integer pause, ICallback clientCallback, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "registerClientCallback";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback is for this context, with a unique id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is set.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback reuses the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored under that id. clientCallback is never stored; it only travels in
        // the message.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Tracker errors propagate from this variant.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // Three slots: callCount, pause and clientCallback in that order.
        sm.setDataDim(3);

                // callCount goes at index 0.
                sm.setParam(callCount, 0);

                // pause goes at index 1.
                sm.setParam(pause, 1);

                // clientCallback goes at index 2, as plain message data.
                sm.setParam(clientCallback, 2);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message is queued.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Errors are logged and not passed on.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void registerClientCallback(Integer callCount, Integer pause, ICallback clientCallback, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "registerClientCallback";
        // The context gates all callback handling.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback targets the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A new id is drawn for every call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback shares the success callback's address and service.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are linked.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // canBeRedirected is derived from directedMessages.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker failure becomes a warning.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        // The size is 3, matching the three setParam calls below.
        sm.setDataDim(3);

                // callCount goes at index 0.
                sm.setParam(callCount, 0);

                // pause goes at index 1.
                sm.setParam(pause, 1);

                // clientCallback goes at index 2, separate from the reply callbacks set above.
                sm.setParam(clientCallback, 2);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // A direct send without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // A queued send with a context; failures are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends clientCallbackFailedCallback with the exception and default callbacks.
     */
    public void clientCallbackFailedCallback(Exception exception) {
        // Null callbacks lead to context-built defaults.
        clientCallbackFailedCallback( exception, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void clientCallbackFailedCallback(Exception exception, CallbackMessage callback) {
        // The failure callback is derived from the given one.
        clientCallbackFailedCallback( exception,callback, null);
    }

    /**
     * Throws an IllegalStateException without a context.
     */
    public void clientCallbackFailedCallback(Exception exception, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "clientCallbackFailedCallback";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // A success callback for the context with a fresh id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Marked for the callback-object route.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback shares the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored before sending.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // The tracker is set without a guard.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter.
        sm.setDataDim(1);

                // exception goes into slot 0 as data.
                sm.setParam(exception, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued after wrapping.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Errors are logged only.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void clientCallbackFailedCallback(Exception exception, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "clientCallbackFailedCallback";
        // Callback setup requires the context.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback is aimed at the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A unique id is assigned per call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback copies the success destination.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are paired.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The directed flag is inverted into canBeRedirected.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker failure is a warning.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // exception fills slot 0.
                sm.setParam(exception, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // A direct send without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // A queued send with a context; errors are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends callServicesTestOn with param1 and target. The message itself goes to the stored
     * address.
     */
    public void callServicesTestOn(Integer param1, CommunicationAddress target) {
        // The casts choose the four-argument form with null callbacks.
        callServicesTestOn( param1, target, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void callServicesTestOn(Integer param1, CommunicationAddress target, CallbackMessage callback) {
        // The failure callback is derived from the supplied one.
        callServicesTestOn( param1, target,callback, null);
    }

    /**
     * target does not change the destination. A null context throws an IllegalStateException.
     */
    public void callServicesTestOn(Integer param1, CommunicationAddress target, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "callServicesTestOn";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback is built for this context with a new id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is set.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback reuses the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored under that id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Tracker errors escape here.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // Two slots: param1, then target.
        sm.setDataDim(2);

                // param1 goes at index 0.
                sm.setParam(param1, 0);

                // target goes at index 1, as data only.
                sm.setParam(target, 1);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The message is wrapped for the stored address, not target, and queued.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Failures are logged and swallowed.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void callServicesTestOn(Integer param1, CommunicationAddress target, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "callServicesTestOn";
        // Without a context, none of the callback setup happens.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback targets the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A fresh id is stamped per call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback follows the success destination.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are linked.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // canBeRedirected is the inverse of directedMessages.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker failure only warns.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        // The size is 2 for the two arguments.
        sm.setDataDim(2);

                // param1 goes at index 0.
                sm.setParam(param1, 0);

                // target goes at index 1.
                sm.setParam(target, 1);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // Sent directly to the stored address without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued with a context; errors are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends callServicesTestSuccess with result and default callbacks.
     */
    public void callServicesTestSuccess(Integer result) {
        // Null callbacks lead to defaults from the context.
        callServicesTestSuccess( result, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void callServicesTestSuccess(Integer result, CallbackMessage callback) {
        // The failure callback is derived from the given one.
        callServicesTestSuccess( result,callback, null);
    }

    /**
     * Throws an IllegalStateException without a context.
     */
    public void callServicesTestSuccess(Integer result, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "callServicesTestSuccess";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // A success callback for this context with a unique id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Flagged for the callback-object route.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback shares the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored under the id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An unguarded tracker call.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter.
        sm.setDataDim(1);

                // result goes in slot 0.
                sm.setParam(result, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued after wrapping.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Logged, not rethrown.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void callServicesTestSuccess(Integer result, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "callServicesTestSuccess";
        // Callback setup requires the context.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback is addressed to the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A new id is set on every call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback shares the success destination.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are paired.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The directed flag is inverted.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker error becomes a warning.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // result fills slot 0.
                sm.setParam(result, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // A direct send without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // A queued send with a context; errors are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends callServicesTestFailure with the exception and default callbacks.
     */
    public void callServicesTestFailure(Exception exception) {
        // The casts select the CallbackMessage form with nulls.
        callServicesTestFailure( exception, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void callServicesTestFailure(Exception exception, CallbackMessage callback) {
        // The failure callback is derived from the supplied one.
        callServicesTestFailure( exception,callback, null);
    }

    /**
     * A null context throws an IllegalStateException.
     */
    public void callServicesTestFailure(Exception exception, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "callServicesTestFailure";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // A success callback for the context with a fresh id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is set.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback reuses the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is filed before the send.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Tracker errors propagate.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter.
        sm.setDataDim(1);

                // exception is placed at index 0.
                sm.setParam(exception, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message is queued.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Failures are logged only.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void callServicesTestFailure(Exception exception, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "callServicesTestFailure";
        // The context gates the callback block.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback targets the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A unique id is drawn per call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback mirrors the success callback.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are linked.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // canBeRedirected is derived from directedMessages.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker failure is a warning only.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // exception fills slot 0.
                sm.setParam(exception, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // Sent directly without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued with a context; errors are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends callServicesTest with param1 and default callbacks.
     */
    public void callServicesTest(Integer param1) {
        // Both callbacks are null; defaults come from the context.
        callServicesTest( param1, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void callServicesTest(Integer param1, CallbackMessage callback) {
        // The failure callback is derived from the given success callback.
        callServicesTest( param1,callback, null);
    }

    /**
     * Throws an IllegalStateException without a context.
     */
    public void callServicesTest(Integer param1, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "callServicesTest";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback is built for this context with a new id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Marked for the callback-object route.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback shares the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is keyed by that id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // The tracker is set without a guard.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter.
        sm.setDataDim(1);

                // param1 goes in slot 0.
                sm.setParam(param1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued after wrapping.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Errors are logged and swallowed.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void callServicesTest(Integer param1, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "callServicesTest";
        // Callback setup requires the context.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback targets the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A fresh id is assigned per call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback copies the success destination.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are paired.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The directed flag is inverted into canBeRedirected.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker error only warns.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // param1 fills slot 0.
                sm.setParam(param1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // A direct send without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // A queued send with a context; failures are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends someServiceCallSuccess with result and default callbacks.
     */
    public void someServiceCallSuccess(Object result) {
        // Null callbacks go to the three-argument form.
        someServiceCallSuccess( result, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void someServiceCallSuccess(Object result, CallbackMessage callback) {
        // The failure callback is derived from the supplied one.
        someServiceCallSuccess( result,callback, null);
    }

    /**
     * A null context throws an IllegalStateException.
     */
    public void someServiceCallSuccess(Object result, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "someServiceCallSuccess";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // A success callback for this context with a unique id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is set.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback uses the same id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored under that id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Tracker errors escape.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter.
        sm.setDataDim(1);

                // result goes into slot 0 whatever its type.
                sm.setParam(result, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message is queued.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Failures are logged only.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void someServiceCallSuccess(Object result, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "someServiceCallSuccess";
        // The context is required for the callback block.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback is aimed at the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A new id is stamped per call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback shares the success callback's address and service.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are linked.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // canBeRedirected is the inverse of directedMessages.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker failure is a warning.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // result fills slot 0.
                sm.setParam(result, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // Sent directly without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued with a context; errors are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends someServiceCallFailure with the exception and default callbacks.
     */
    public void someServiceCallFailure(Exception exception) {
        // The casts pick the CallbackMessage form with null callbacks.
        someServiceCallFailure( exception, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void someServiceCallFailure(Exception exception, CallbackMessage callback) {
        // The failure callback is derived from the given one.
        someServiceCallFailure( exception,callback, null);
    }

    /**
     * Throws an IllegalStateException without a context.
     */
    public void someServiceCallFailure(Exception exception, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "someServiceCallFailure";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // A success callback for the context with a fresh id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Flagged for the callback-object route.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback reuses the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored before sending.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An unguarded tracker call.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter.
        sm.setDataDim(1);

                // exception goes at index 0.
                sm.setParam(exception, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued after wrapping.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Logged, not rethrown.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void someServiceCallFailure(Exception exception, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "someServiceCallFailure";
        // Callback setup requires the context.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback targets the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A unique id is assigned per call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback follows the success destination.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are paired.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // canBeRedirected is derived from the directed flag.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker failure warns only.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // exception fills slot 0.
                sm.setParam(exception, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // A direct send without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // A queued send with a context; failures are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends dummyStringProcessor with input and default callbacks.
     */
    public void dummyStringProcessor(String input) {
        // Null callbacks lead to context-built defaults.
        dummyStringProcessor( input, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void dummyStringProcessor(String input, CallbackMessage callback) {
        // The failure callback is derived from the supplied one.
        dummyStringProcessor( input,callback, null);
    }

    /**
     * A null context throws an IllegalStateException.
     */
    public void dummyStringProcessor(String input, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "dummyStringProcessor";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback is built for this context with a new id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is set.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback shares the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is keyed by that id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Tracker errors propagate.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter.
        sm.setDataDim(1);

                // input goes in slot 0 as given.
                sm.setParam(input, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message is queued.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Failures are swallowed after logging.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void dummyStringProcessor(String input, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "dummyStringProcessor";
        // The context gates the callback block.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback is addressed to the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A fresh id is set per call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback copies the success destination.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are linked.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The directed flag is inverted.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker error becomes a warning.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // input fills slot 0.
                sm.setParam(input, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // Sent directly without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued with a context; errors are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends administer with n and userCert as two positional arguments and default callbacks.
     */
    public void administer(Integer n, X509Certificate userCert) {
        // The casts route to the four-argument form with null callbacks.
        administer( n, userCert, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void administer(Integer n, X509Certificate userCert, CallbackMessage callback) {
        // The failure callback is derived from the given one.
        administer( n, userCert,callback, null);
    }

    /**
     * userCert goes out as data. A null context throws an IllegalStateException first.
     */
    public void administer(Integer n, X509Certificate userCert, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "administer";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // A success callback for this context with a unique id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Marked for the callback-object route.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback reuses the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored under that id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An unguarded tracker call.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // Two slots: n first, then the certificate.
        sm.setDataDim(2);

                // n goes at index 0.
                sm.setParam(n, 0);

                // userCert goes at index 1; the certificate object is passed without checks here.
                sm.setParam(userCert, 1);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message is queued.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Errors are logged only.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void administer(Integer n, X509Certificate userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "administer";
        // Callback setup requires the context.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback targets the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A new id is drawn per call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback shares the success callback's destination.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are paired.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // canBeRedirected is the inverse of directedMessages.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker failure only warns.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        // The size is 2 for n and userCert.
        sm.setDataDim(2);

                // n goes at index 0.
                sm.setParam(n, 0);

                // userCert goes at index 1.
                sm.setParam(userCert, 1);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // A direct send without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // A queued send with a context; errors are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends voAdminister with n and userCert and default callbacks.
     */
    public void voAdminister(Integer n, X509Certificate userCert) {
        // Null callbacks go to the four-argument form.
        voAdminister( n, userCert, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void voAdminister(Integer n, X509Certificate userCert, CallbackMessage callback) {
        // The failure callback is derived from the supplied one.
        voAdminister( n, userCert,callback, null);
    }

    /**
     * Throws an IllegalStateException without a context.
     */
    public void voAdminister(Integer n, X509Certificate userCert, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "voAdminister";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // A success callback for the context with a fresh id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is set.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback shares the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is filed under that id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Tracker errors escape here.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // Two parameter slots.
        sm.setDataDim(2);

                // n goes at index 0.
                sm.setParam(n, 0);

                // userCert goes at index 1, unchecked.
                sm.setParam(userCert, 1);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message is queued.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Failures are logged and swallowed.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void voAdminister(Integer n, X509Certificate userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "voAdminister";
        // The context is required for the callback block.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback is aimed at the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A unique id is stamped per call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback mirrors the success callback.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are linked.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // canBeRedirected is derived from directedMessages.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker error is only a warning.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        // Two slots are reserved.
        sm.setDataDim(2);

                // n goes at index 0.
                sm.setParam(n, 0);

                // userCert goes at index 1.
                sm.setParam(userCert, 1);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // Sent directly without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued with a context; errors are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends administerRemote with n and userCert and default callbacks.
     */
    public void administerRemote(Integer n, X509Certificate userCert) {
        // The casts select the CallbackMessage form with nulls.
        administerRemote( n, userCert, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void administerRemote(Integer n, X509Certificate userCert, CallbackMessage callback) {
        // The failure callback is derived from the given success callback.
        administerRemote( n, userCert,callback, null);
    }

    /**
     * A null context throws an IllegalStateException.
     */
    public void administerRemote(Integer n, X509Certificate userCert, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "administerRemote";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success callback is built for this context with a new id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Flagged for the callback-object route.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback reuses the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored before the send.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // The tracker is set without a guard.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // Two parameters.
        sm.setDataDim(2);

                // n goes at index 0.
                sm.setParam(n, 0);

                // userCert goes at index 1.
                sm.setParam(userCert, 1);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued after wrapping.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Errors are logged only.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void administerRemote(Integer n, X509Certificate userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "administerRemote";
        // Callback setup requires the context.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback targets the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A fresh id is drawn per call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback copies the success destination.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are paired.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The directed flag is inverted into canBeRedirected.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker failure is a warning only.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        // The size is 2 for the two arguments below.
        sm.setDataDim(2);

                // n goes at index 0.
                sm.setParam(n, 0);

                // userCert goes at index 1.
                sm.setParam(userCert, 1);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // A direct send without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // A queued send with a context; failures are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends localAdministerParameter with n and userCert and default callbacks.
     */
    public void localAdministerParameter(Integer n, X509Certificate userCert) {
        // Null callbacks lead to defaults from the context.
        localAdministerParameter( n, userCert, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void localAdministerParameter(Integer n, X509Certificate userCert, CallbackMessage callback) {
        // The failure callback is derived from the supplied one.
        localAdministerParameter( n, userCert,callback, null);
    }

    /**
     * Throws an IllegalStateException without a context.
     */
    public void localAdministerParameter(Integer n, X509Certificate userCert, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "localAdministerParameter";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // A success callback for this context with a unique id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // useCallbackClass is set.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback shares the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is keyed by the id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Tracker errors propagate.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // Two slots.
        sm.setDataDim(2);

                // n goes at index 0.
                sm.setParam(n, 0);

                // userCert goes at index 1.
                sm.setParam(userCert, 1);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message is queued.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Failures are logged and not rethrown.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void localAdministerParameter(Integer n, X509Certificate userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "localAdministerParameter";
        // The context gates the callback block.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback is addressed to the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A new id is set per call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback follows the success destination.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are linked.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // canBeRedirected is the inverse of directedMessages.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker error becomes a warning.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        // Two slots are reserved.
        sm.setDataDim(2);

                // n goes at index 0.
                sm.setParam(n, 0);

                // userCert goes at index 1.
                sm.setParam(userCert, 1);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // Sent directly without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // Queued with a context; errors are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }


    /**
     * Sends identifySelf with value1 and default callbacks.
     */
    public void identifySelf(Integer value1) {
        // The casts choose the three-argument form with null callbacks.
        identifySelf( value1, (CallbackMessage)null, (CallbackMessage)null);
    }
    /** Bouncy method **/
    public void identifySelf(Integer value1, CallbackMessage callback) {
        // The failure callback is derived from the given one.
        identifySelf( value1,callback, null);
    }

    /**
     * A null context throws an IllegalStateException.
     */
    public void identifySelf(Integer value1, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "identifySelf";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // A success callback for the context with a fresh id.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // Marked for the callback-object route.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback reuses the id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored under that id.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An unguarded tracker call.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        

        // One parameter.
        sm.setDataDim(1);

                // value1 goes in slot 0.
                sm.setParam(value1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // The wrapped message is queued.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Errors are logged only.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
    /** High elaborated method **/
    public void identifySelf(Integer value1, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "identifySelf";
        // Callback setup requires the context.
        if (context != null) {

            // Setting return call management
            if (callback == null) {
                // The default success callback targets the context.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            callback.ticket = context.contextID;
            // A unique id is assigned per call.
            callback.setUniqueCallId();

            // Setting exception call management
            if (exceptionCallback == null) {
                // The default failure callback shares the success callback's address and service.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            exceptionCallback.ticket = context.contextID;
            // The ids are paired.
            exceptionCallback.callId = callback.callId;


            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // canBeRedirected is derived from the directed flag.
            sm.canBeRedirected = !directedMessages;

            // set tracking information
            context.incReplyCount();
            try {
                // A tracker failure is only a warning.
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }

        sm.setDataDim(1);

                // value1 fills slot 0.
                sm.setParam(value1, 0);

        if (context == null) {
                logger.warn("Context is null in access point! "+sm);
                // A direct, unwrapped send without a context.
                Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
            // A queued send with a context; failures are logged.
            context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }
        }
    }
}
