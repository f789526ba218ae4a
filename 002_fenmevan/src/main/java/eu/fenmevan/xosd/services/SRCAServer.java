/*
 * Turns local calls into ServiceMessage requests for the remote service named by servicename.
 * Every method returns void, and any reply comes back through callback messages. Each operation
 * has four overloads: two delegate to the CallbackMessage pair form, which fills in default
 * success and failure callbacks. The IServiceCallback form builds both callbacks itself and stores
 * the caller's object in the context's callback map under their shared call id. With a Context,
 * the message is wrapped for the target address and enqueued on the context's sink; without one,
 * the pair form sends it through Site.netSend and the IServiceCallback form throws. The target
 * address and directedMessages are read at send time.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord;
import eu.fenmevan.xosd.security.rca.ResourceID;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.bouncycastle.jce.PKCS10CertificationRequest;

/**
 * Each call builds a fresh ServiceMessage, so one instance can issue many calls. All of those
 * calls still share the context's callback map and reply count, and they all go to whichever
 * address was set last.
 */
@SuppressWarnings("all")
public class SRCAServer {


    /**
     * Every method writes this into sm.service. It is public, static and not final, so an
     * assignment anywhere retargets the calls made afterwards by every instance of this class.
     */
    public static String servicename = "eu.fenmevan.xosd.security.rca.server.RCAServer";
    /**
     * Shared by all instances. It records null-context sends, tracker failures and sink enqueue
     * errors.
     */
    final static Logger logger = Logger.getLogger(SRCAServer.class);
    /**
     * Final, so each stub stays bound to the context it was built with. The context supplies the
     * reply address, service name, contextID ticket, tracker, callback map, reply counter and
     * sink. When it is null, every step that needs it is skipped or refused.
     */
    private final Context context;
    /**
     * Null only until the constructor replaces it with Site.address. Every send passes this value
     * to Site.wrapNetworkMessage or Site.netSend.
     */
    private CommunicationAddress _accesspoint_remoteaddress = null;
    /**
     * Starts false. Only the CallbackMessage pair overloads read it, and they send its negation as
     * canBeRedirected.
     */
    private boolean directedMessages = false;


    /**
     * A null context is accepted with only a warning. That instance can still use the
     * CallbackMessage overloads, which then send directly without callbacks. Any IServiceCallback
     * overload throws an IllegalStateException.
     */
    public SRCAServer(Context __context) {
        if (__context == null) {
            logger.warn("""
                    It's a bad practice to construct S stubs with a null context""");
        }
        this.context = __context;
        // Copies the reference held in Site.address at construction time. If Site.address is
        // reassigned later, this stub keeps the old value until setRemoteaddress is called.
        // directedMessages stays false here, so sends to the default address still allow
        // redirection.
        _accesspoint_remoteaddress = Site.address;
    }

    /**
     * Changes the target for every later call and ties the directed flag to it. Example:
     * setRemoteaddress(addr) makes directedMessages true, so the pair overloads send
     * canBeRedirected false. setRemoteaddress(null) makes it false, so later sends get
     * canBeRedirected true and carry a null target address.
     */
    public void setRemoteaddress(CommunicationAddress remoteAddress) {
        this._accesspoint_remoteaddress = remoteAddress;
        directedMessages = !(remoteAddress == null);
    }

    /**
     * Overrides the flag that setRemoteaddress derived, so the order of calls matters: a later
     * setRemoteaddress replaces this value again. The address itself is left unchanged.
     */
    public void setDirectedMessages(boolean newValue) {
        directedMessages = newValue;
    }

    public boolean getDirectedMessages() {
        return directedMessages;
    }


    /**
     * Sends with no caller callbacks. Both are passed as null, so the pair overload creates
     * default success and failure callbacks when a context exists, and sends without any when it
     * does not.
     */
    public void getRegisteredResources(X509Certificate __userCert) {
        getRegisteredResources(__userCert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The given callback becomes the success callback, and the pair overload derives the failure
     * callback from its address and service. The pair overload also writes a new ticket and call
     * id into the object passed here.
     */
    public void getRegisteredResources(X509Certificate __userCert, CallbackMessage callback) {
        getRegisteredResources(__userCert, callback, (CallbackMessage) null);
    }

    /**
     * Routes the reply to an IServiceCallback object instead of a caller-built CallbackMessage.
     * Both callback messages point at the context's default handlers, and the object is linked
     * only through the call id the two share. directedMessages has no effect in this form, because
     * canBeRedirected is never set.
     */
    public void getRegisteredResources(X509Certificate __userCert, IServiceCallback callback) {
        // A new message for each call, so nothing from an earlier call carries over into this one.
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "getRegisteredResources";

        // Without a context there is nowhere to store the callback, so this prints a line and
        // throws an IllegalStateException to the caller, and nothing is sent.
        if (this.context == null) {
            // Printed to standard output and also used as the exception message. No stub or
            // context state has changed at this point, because the message is still only a local
            // variable.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // The reply address and service name come from the context, so the reply goes to the
        // component that owns the context, not to this stub or its target address.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        // Fixed handler method name. The caller's IServiceCallback is not named in the message; it
        // is tied to the call only through the call id stored in context.callbacks.
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        // The contextID is the ticket on both callback messages, which ties each reply to this
        // context.
        successCallback.ticket = this.context.contextID;
        // Generates the call id once. The failure callback copies it instead of generating its
        // own, so the success and failure replies carry the same id and one map entry serves both.
        successCallback.setUniqueCallId();
        // Only the IServiceCallback overloads set this flag, on both callbacks. The pair overloads
        // never touch it, so CallbackMessage objects passed by callers keep whatever value they
        // already had.
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        // Attaches both callbacks to the request, so the reply routing travels with the message.
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Not wrapped in a try, unlike the pair overloads, so an exception from the tracker calls
        // propagates to the caller and nothing is enqueued.
        sm.setTracker(this.context.getTracker());

        // Raised once per call, before the message is queued, so it is raised even when enqueueing
        // fails below.
        this.context.incReplyCount();
        // Declares one parameter slot. setParam fills slots by index, counting from zero.
        sm.setDataDim(1);
        sm.setParam(__userCert, 0);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wraps the request for the target address, and the wrapper, not sm, goes to the sink.
            // A null target address, as left by setRemoteaddress(null), is passed through as is.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                // Hands the wrapped message to the context's sink and returns. Any reply arrives
                // later through the callbacks, not as a return value.
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // The exception is logged and not rethrown, so the caller sees a normal return.
                // The stored callback and the raised reply count both remain.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Main builder for getRegisteredResources; the other CallbackMessage overloads end here.
     * Callbacks are filled in only when a context exists. Without one, the message goes out with
     * the callback fields a new ServiceMessage starts with.
     */
    public void getRegisteredResources(X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "getRegisteredResources";

// Every step that needs the context sits inside this block. A null-context stub therefore skips
// the callbacks, the redirection flag, the reply count and the tracker together.
if (this.context != null) {
            // Builds a default success callback aimed at the context's
            // serviceDefaultSuccessCallback handler. A caller-supplied callback keeps its own
            // address, service, method and param.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // The ticket and call id are overwritten even on a caller-supplied callback, so that
            // object is changed in place. Reusing one CallbackMessage across calls leaves it
            // holding the id of the latest call.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // The default failure callback copies address and service from the success callback,
            // which may be the caller's. Example: a caller callback with address A and service S
            // gives a failure callback to A and S naming serviceDefaultFailureCallback.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // As with the success callback, a caller-supplied failure callback has its ticket and
            // call id replaced, so both replies share the id just generated.
            exceptionCallback.ticket = this.context.contextID;
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Negation of the stub flag. Example: after setRemoteaddress(addr) the flag is true,
            // so this sends false; after construction or setRemoteaddress(null) it sends true.
            sm.canBeRedirected = !this.directedMessages;
            // Raised only on this context path; a null-context send changes no counter.
            this.context.incReplyCount();
            // A failure here costs only the tracker. It is logged as a warning and the message is
            // still sent.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // The parameters are set outside the context block, so they are present on both send
        // paths.
        sm.setDataDim(1);
        sm.setParam(__userCert, 0);
        // Without a context, the raw request is sent straight to the target address instead of a
        // wrapped one, after a warning that includes the message's string form.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Same wrap-and-enqueue step as the IServiceCallback form, and an enqueue failure is
            // likewise logged and swallowed.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Same delegation as the other no-callback overloads: both callbacks are null, and the pair
     * overload below picks the defaults.
     */
    public void getPendingResources(X509Certificate __userCert) {
        getPendingResources(__userCert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The caller's callback handles success; when a context exists, the failure callback is
     * derived from it.
     */
    public void getPendingResources(X509Certificate __userCert, CallbackMessage callback) {
        getPendingResources(__userCert, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form. Without a context an IllegalStateException is thrown. The callback is
     * stored under the shared call id, and canBeRedirected is not set.
     */
    public void getPendingResources(X509Certificate __userCert, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "getPendingResources";

        // Throws an IllegalStateException. Nothing after this runs for a null context.
        if (this.context == null) {
            // Nothing has been stored or counted before this point, so the exception leaves the
            // context unchanged.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // The reply target is the context's callback address and service name, whatever the stub's
        // target address is.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One fresh call id per invocation. It is copied to the failure callback below and is the
        // key under which the caller's IServiceCallback is stored.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // The tracker call sits outside any try, so a failure stops the method before the reply
        // count is raised or anything is queued.
        sm.setTracker(this.context.getTracker());

        // One increment per call on this path, made before queueing.
        this.context.incReplyCount();
        sm.setDataDim(1);
        // A single argument: the user certificate at index 0.
        sm.setParam(__userCert, 0);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // The wrapped message targets the stub's current address, so a setRemoteaddress made
            // before this call takes effect here.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // Logged only. The caller receives no exception, and no reply is likely for a
                // message that never reached the sink.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of getPendingResources. It takes the same steps as the other pair overloads and
     * differs only in method name and arguments.
     */
    public void getPendingResources(X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "getPendingResources";

// The defaults, ticket, call id, redirect flag, reply count and tracker all depend on the context,
// so all of them are gated here.
if (this.context != null) {
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // Modifies the caller-supplied callback object: its ticket becomes the contextID, and
            // the next line gives it a new unique call id.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // Defaults to the success callback's address and service, whether that callback came
            // from the caller or was just built above.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Links the failure callback to the same call id, so either reply can be matched to
            // this call.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // True unless directed messages were requested through setRemoteaddress or
            // setDirectedMessages.
            sm.canBeRedirected = !this.directedMessages;
            this.context.incReplyCount();
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                // The warning names the service and method, so the affected call can be found in
                // the log.
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // One parameter slot, holding the user certificate.
        sm.setDataDim(1);
        sm.setParam(__userCert, 0);
        // With no context, the message is sent directly, with no callbacks set by this method and
        // no reply counting.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Both callbacks null. When a context exists, the pair overload attaches default handlers for
     * the record lookup reply.
     */
    public void getResourceRecord(ResourceID __id, X509Certificate __userCert) {
        getResourceRecord(__id, __userCert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The failure callback is derived from the given success callback in the pair overload. That
     * overload also overwrites the callback's ticket and call id.
     */
    public void getResourceRecord(ResourceID __id, X509Certificate __userCert, CallbackMessage callback) {
        getResourceRecord(__id, __userCert, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of getResourceRecord. It sends two arguments, the resource id and the
     * user certificate, and links the caller's object through the shared call id.
     */
    public void getResourceRecord(ResourceID __id, X509Certificate __userCert, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourceRecord";

        // A null context throws an IllegalStateException here.
        if (this.context == null) {
            // Nothing is queued or stored when this path is taken.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // The reply comes back to the context's own callback address and service, not to the
        // target address.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // The call id generated here is the key for the caller's callback object and is also
        // copied onto the failure callback.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // Shares the success callback's id, so a failure reply resolves to the same stored
        // callback object.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // No try here, so a tracker failure propagates and the message is never enqueued.
        sm.setTracker(this.context.getTracker());

        // Counted before the enqueue attempt.
        this.context.incReplyCount();
        // Two slots: the resource id at index 0 and the user certificate at index 1, following
        // this method's argument order.
        sm.setDataDim(2);
        sm.setParam(__id, 0);
        sm.setParam(__userCert, 1);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wraps the request for the stub's current target address before it goes to the sink.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // The enqueue failure is logged and the method returns normally.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of getResourceRecord. Its defaults and flags depend on the context; its two
     * parameters are set on every path.
     */
    public void getResourceRecord(ResourceID __id, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourceRecord";

// All callback handling is skipped when there is no context.
if (this.context != null) {
            // A null callback is replaced by the context's default success handler with param
            // "Object".
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // Ticket and call id are rewritten here even for a caller's callback, so the passed
            // object is mutated.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // With no failure callback given, one is built that shares the success callback's
            // address and service and names serviceDefaultFailureCallback.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Both callbacks now carry one call id, so success and failure replies correlate to
            // the same request.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Example: with directedMessages false this is true; after setDirectedMessages(true)
            // it is false.
            sm.canBeRedirected = !this.directedMessages;
            // The reply count is raised only on the context path.
            this.context.incReplyCount();
            // Tracker failure is tolerated: it is logged and the send continues.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // The resource id comes first and the user certificate second, as in the argument list.
        sm.setDataDim(2);
        sm.setParam(__id, 0);
        sm.setParam(__userCert, 1);
        // The direct-send path skips wrapping and enqueueing and uses Site.netSend with the stub's
        // address.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wraps the message for the target address and queues it on the context's sink.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * No callbacks given. The pair overload supplies defaults if the stub has a context.
     */
    public void getVOList(X509Certificate __userCert) {
        getVOList(__userCert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Success callback from the caller; the failure callback is derived in the pair overload.
     */
    public void getVOList(X509Certificate __userCert, CallbackMessage callback) {
        getVOList(__userCert, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of getVOList. It sends only the user certificate, and the reply is
     * routed to the context's default handlers plus the stored callback object.
     */
    public void getVOList(X509Certificate __userCert, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "getVOList";

        // Throws an IllegalStateException when there is no context.
        if (this.context == null) {
            // No state has changed yet, so the throw has no side effects on the context.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // Address and service both come from the context, not from the stub.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // Fresh unique call id for this request. It is used as the map key and copied to the
        // failure callback.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // Copies the id instead of generating a second one, which keeps the pair matched.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // A tracker exception is not caught here, so it propagates before the count is raised.
        sm.setTracker(this.context.getTracker());

        // Raised before queueing, so a failed enqueue still leaves it raised.
        this.context.incReplyCount();
        // One slot, for the user certificate.
        sm.setDataDim(1);
        sm.setParam(__userCert, 0);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // The wrapped message carries the stub's current target address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // Logged and swallowed; the caller cannot detect the failure from the return.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of getVOList. It mirrors the other pair overloads, with the user certificate as
     * its only argument.
     */
    public void getVOList(X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "getVOList";

// Context-only block: callbacks, redirect flag, reply count and tracker.
if (this.context != null) {
            // Builds the default success callback when none is given.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // Stamps the context ticket and a new call id onto the callback, which may be the
            // caller's own object.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // Builds the failure callback from the success callback's address and service when
            // none is given.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Links the failure callback to the success callback's id.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Negation of the stub flag, so redirection is allowed unless a directed target was
            // set.
            sm.canBeRedirected = !this.directedMessages;
            // Incremented only when a context exists.
            this.context.incReplyCount();
            // Tracker problems are logged as warnings and do not block the send.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // One slot, set on both the context and the null-context path.
        sm.setDataDim(1);
        sm.setParam(__userCert, 0);
        // Without a context the message is sent directly and unwrapped, with no callbacks added
        // here.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Queued on the context's sink after wrapping for the target address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Both callbacks null. The pair overload fills in defaults when a context exists.
     */
    public void applyForRegistration(ResourceDescriptorRecord __resource, X509Certificate __userCert) {
        applyForRegistration(__resource, __userCert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The given callback handles success, and a matching failure callback is built from it.
     */
    public void applyForRegistration(ResourceDescriptorRecord __resource, X509Certificate __userCert, CallbackMessage callback) {
        applyForRegistration(__resource, __userCert, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of applyForRegistration. It sends the resource descriptor and the user
     * certificate, and the caller's object is found through the shared call id.
     */
    public void applyForRegistration(ResourceDescriptorRecord __resource, X509Certificate __userCert, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "applyForRegistration";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // Thrown before any message or callback state is created in the context.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // The success reply returns to the context's callback address and service.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // This id links the request, both callbacks and the stored callback object.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The failure callback reuses the success id, so one map entry serves either outcome.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // No try, so a tracker error propagates out of the method.
        sm.setTracker(this.context.getTracker());

        // Raised once, before queueing.
        this.context.incReplyCount();
        // Two slots: the resource descriptor at index 0 and the user certificate at index 1.
        sm.setDataDim(2);
        sm.setParam(__resource, 0);
        sm.setParam(__userCert, 1);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wraps for the target address; the result is what gets enqueued.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // An enqueue error only reaches the log.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of applyForRegistration; the descriptor and certificate are placed in argument
     * order.
     */
    public void applyForRegistration(ResourceDescriptorRecord __resource, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "applyForRegistration";

// Nothing in this block runs for a null context.
if (this.context != null) {
            // Default success callback when the caller gives none.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // Overwrites the ticket and call id on whichever callback object is used, including a
            // caller's.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // A missing failure callback is built from the success callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Same call id on both callbacks.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The redirect permission follows the inverse of directedMessages.
            sm.canBeRedirected = !this.directedMessages;
            // The reply count rises only with a context.
            this.context.incReplyCount();
            // A tracker failure is only logged.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // Two slots, filled in argument order on both send paths.
        sm.setDataDim(2);
        sm.setParam(__resource, 0);
        sm.setParam(__userCert, 1);
        // Direct send, without wrapping or queueing, when there is no context.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the stub's target address and enqueued on the sink.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Both callbacks null; the defaults come from the pair overload.
     */
    public void updateResource(ResourceDescriptorRecord __resource, X509Certificate __userCert) {
        updateResource(__resource, __userCert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The caller's success callback is passed on, and the failure callback is derived from it.
     */
    public void updateResource(ResourceDescriptorRecord __resource, X509Certificate __userCert, CallbackMessage callback) {
        updateResource(__resource, __userCert, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of updateResource. It carries the resource descriptor and the user
     * certificate, and the callback object is registered under the shared call id.
     */
    public void updateResource(ResourceDescriptorRecord __resource, X509Certificate __userCert, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "updateResource";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // The context is left untouched when this exception is thrown.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // Reply address and service name are taken from the context.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // A single id generated per call, shared with the failure callback and used as the map
        // key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // Copying the id keeps the failure reply matched to the same stored callback.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // The tracker call is unguarded; an exception here propagates.
        sm.setTracker(this.context.getTracker());

        // Counted before the enqueue attempt.
        this.context.incReplyCount();
        // Two slots: the descriptor first, then the user certificate.
        sm.setDataDim(2);
        sm.setParam(__resource, 0);
        sm.setParam(__userCert, 1);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // The wrapped message uses the current target address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // Logged without rethrowing.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of updateResource. It has the same structure as applyForRegistration's pair form,
     * with a different method name.
     */
    public void updateResource(ResourceDescriptorRecord __resource, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "updateResource";

// Context-dependent steps are grouped here and skipped without a context.
if (this.context != null) {
            // Builds the default success handler callback when none is supplied.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // The callback object receives the contextID ticket and a new call id, even when the
            // caller supplied it.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // Builds a default failure callback from the success callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Shares the call id between the two callbacks.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // True unless the stub was set to directed messages.
            sm.canBeRedirected = !this.directedMessages;
            // The reply count increases only on this path.
            this.context.incReplyCount();
            // A tracker failure is logged and the send proceeds.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // Descriptor at index 0 and certificate at index 1.
        sm.setDataDim(2);
        sm.setParam(__resource, 0);
        sm.setParam(__userCert, 1);
        // Null context: sent as is, with no wrapping, callbacks or counting.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the target address and placed on the sink.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * No callbacks; the pair overload decides the defaults.
     */
    public void getResourceStatus(ResourceID __id, X509Certificate __userCert) {
        getResourceStatus(__id, __userCert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Success callback from the caller; the pair overload derives the failure callback.
     */
    public void getResourceStatus(ResourceID __id, X509Certificate __userCert, CallbackMessage callback) {
        getResourceStatus(__id, __userCert, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of getResourceStatus. It sends the resource id and the user
     * certificate, and routes both outcomes to the stored callback object through the shared call
     * id.
     */
    public void getResourceStatus(ResourceID __id, X509Certificate __userCert, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourceStatus";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // Nothing has been stored or counted yet.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // Replies are addressed to the context, not to this stub.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One id per call, reused for the failure callback and as the map key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The same id as the success callback.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An exception here propagates, because no try surrounds it.
        sm.setTracker(this.context.getTracker());

        // Raised before queueing.
        this.context.incReplyCount();
        // Two slots: the resource id at index 0 and the user certificate at index 1.
        sm.setDataDim(2);
        sm.setParam(__id, 0);
        sm.setParam(__userCert, 1);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the current target address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // The failure is logged and the method returns normally.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of getResourceStatus, with the resource id and user certificate as arguments.
     */
    public void getResourceStatus(ResourceID __id, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourceStatus";

// Skipped entirely without a context.
if (this.context != null) {
            // The default success callback targets the context's default handler.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // Writes the ticket and a new call id into the callback object, mutating a
            // caller-supplied one.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // When absent, the failure callback is built from the success callback's address and
            // service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Gives the failure callback the success callback's id.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Set from the inverted stub flag.
            sm.canBeRedirected = !this.directedMessages;
            // Only counted with a context.
            this.context.incReplyCount();
            // A tracker failure produces a warning only.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // Same two slots, in argument order, on both paths.
        sm.setDataDim(2);
        sm.setParam(__id, 0);
        sm.setParam(__userCert, 1);
        // Direct network send of the unwrapped request.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Enqueued on the context's sink after wrapping.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Both callbacks null, and defaults are applied in the pair overload.
     */
    public void confirmRegistration(ResourceID __id, X509Certificate __userCert) {
        confirmRegistration(__id, __userCert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The given callback is used for success; the failure callback is derived from it.
     */
    public void confirmRegistration(ResourceID __id, X509Certificate __userCert, CallbackMessage callback) {
        confirmRegistration(__id, __userCert, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of confirmRegistration. It carries the resource id and the user
     * certificate, with the callback object stored under the call id.
     */
    public void confirmRegistration(ResourceID __id, X509Certificate __userCert, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "confirmRegistration";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // The throw leaves the context's callback map and reply count unchanged.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // Reply routing comes from the context's callback address and service.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // The unique id generated here is shared by both callbacks and the map entry.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // Reuses the success callback's id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Unguarded tracker call; failures propagate to the caller.
        sm.setTracker(this.context.getTracker());

        // Counted before queueing.
        this.context.incReplyCount();
        // Two slots: the resource id then the user certificate.
        sm.setDataDim(2);
        sm.setParam(__id, 0);
        sm.setParam(__userCert, 1);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the current target address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // Logged; the caller is not told.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of confirmRegistration.
     */
    public void confirmRegistration(ResourceID __id, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "confirmRegistration";

// All context-dependent setup happens inside this block.
if (this.context != null) {
            // Default success callback when none is given.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // The ticket and call id are set on the callback object even if it belongs to the
            // caller.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // Default failure callback built from the success callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Same call id for failure and success.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Redirection allowed unless directed messages are on.
            sm.canBeRedirected = !this.directedMessages;
            // Counted on the context path only.
            this.context.incReplyCount();
            // Tracker errors are logged and ignored.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // Resource id at index 0 and certificate at index 1.
        sm.setDataDim(2);
        sm.setParam(__id, 0);
        sm.setParam(__userCert, 1);
        // Without a context, sent directly and unwrapped.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped and enqueued on the context's sink.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Both callbacks null; the pair overload fills in defaults.
     */
    public void unregisterResource(ResourceID __id, X509Certificate __userCert) {
        unregisterResource(__id, __userCert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Success callback from the caller; the failure callback is derived in the pair overload.
     */
    public void unregisterResource(ResourceID __id, X509Certificate __userCert, CallbackMessage callback) {
        unregisterResource(__id, __userCert, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of unregisterResource. It carries the resource id and the user
     * certificate, and the callback object is keyed by the shared call id.
     */
    public void unregisterResource(ResourceID __id, X509Certificate __userCert, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "unregisterResource";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // No context state has been touched when this exception is raised.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // The reply goes to the context's callback address and service.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One id per request, copied to the failure callback and used as the map key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The failure callback takes the same id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // No try; a tracker exception propagates before counting and queueing.
        sm.setTracker(this.context.getTracker());

        // Incremented before the message is queued.
        this.context.incReplyCount();
        // Two slots: the resource id and then the user certificate.
        sm.setDataDim(2);
        sm.setParam(__id, 0);
        sm.setParam(__userCert, 1);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Uses the stub's current target address for the wrapper.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // An enqueue failure is logged and not rethrown.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of unregisterResource.
     */
    public void unregisterResource(ResourceID __id, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "unregisterResource";

// Nothing here runs for a null context.
if (this.context != null) {
            // Builds the default success callback if none is passed.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // Stamps the ticket and a fresh call id onto the callback object, the caller's
            // included.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // Failure callback defaults to the success callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Matches the failure callback's id to the success callback's.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The inverse of directedMessages.
            sm.canBeRedirected = !this.directedMessages;
            // The reply count rises only with a context.
            this.context.incReplyCount();
            // A tracker failure is logged and the send continues.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // Resource id first, user certificate second.
        sm.setDataDim(2);
        sm.setParam(__id, 0);
        sm.setParam(__userCert, 1);
        // The null-context path sends the raw request directly.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the target address and queued.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Both callbacks null, and defaults are applied in the pair overload.
     */
    public void requestCertificate(ResourceID __id, PKCS10CertificationRequest __certRequest, X509Certificate __userCert) {
        requestCertificate(__id, __certRequest, __userCert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The caller's success callback is passed through; the failure callback is derived later.
     */
    public void requestCertificate(ResourceID __id, PKCS10CertificationRequest __certRequest, X509Certificate __userCert, CallbackMessage callback) {
        requestCertificate(__id, __certRequest, __userCert, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of requestCertificate. It sends three arguments, with the
     * certification request converted by CustomSerializer before it is placed.
     */
    public void requestCertificate(ResourceID __id, PKCS10CertificationRequest __certRequest, X509Certificate __userCert, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "requestCertificate";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // Thrown before anything is stored, counted or serialized.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // The reply address and service come from the context.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // A single call id links both callbacks and the stored callback object.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // Copies the success callback's id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An unguarded tracker call; an exception here propagates before serialization.
        sm.setTracker(this.context.getTracker());

        // Counted before serialization and queueing, so a serializer exception below leaves it
        // raised.
        this.context.incReplyCount();
        // Three slots: resource id, serialized request and user certificate.
        sm.setDataDim(3);
        sm.setParam(__id, 0);
        // Only the PKCS10 request is converted through
        // CustomSerializer.serializeCertificationRequest, and the converted value is placed
        // instead of the request object. Any exception from the serializer is not caught and
        // reaches the caller.
        sm.setParam(eu.fenmevan.xosd.utilities.CustomSerializer.serializeCertificationRequest(__certRequest), 1);
        sm.setParam(__userCert, 2);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // The wrapper uses the current target address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // An enqueue failure is logged only.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of requestCertificate. The serializer is called on both the context and
     * null-context paths.
     */
    public void requestCertificate(ResourceID __id, PKCS10CertificationRequest __certRequest, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "requestCertificate";

// Context-only setup: callbacks, redirect flag, reply count and tracker.
if (this.context != null) {
            // The default success callback is used when the caller passes none.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // Ticket and call id are written into the callback object, so a caller's object is
            // mutated.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // A missing failure callback is built from the success callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Both callbacks share one call id.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Negation of the stub flag.
            sm.canBeRedirected = !this.directedMessages;
            // Counted only with a context.
            this.context.incReplyCount();
            // Tracker failures are logged as warnings.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // Three slots in argument order, with the middle one holding the serialized request.
        sm.setDataDim(3);
        sm.setParam(__id, 0);
        // Serialization happens after the context block, so an exception here comes after the
        // reply count was already raised on the context path.
        sm.setParam(eu.fenmevan.xosd.utilities.CustomSerializer.serializeCertificationRequest(__certRequest), 1);
        sm.setParam(__userCert, 2);
        // The direct send skips wrapping and queueing.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the target address and enqueued.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Both callbacks null; the pair overload supplies the defaults.
     */
    public void requestVOCertificate(ResourceID __id, X509Certificate __certificate, String __vo, X509Certificate __userCert) {
        requestVOCertificate(__id, __certificate, __vo, __userCert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The caller's success callback goes through, and the failure callback is derived from it.
     */
    public void requestVOCertificate(ResourceID __id, X509Certificate __certificate, String __vo, X509Certificate __userCert, CallbackMessage callback) {
        requestVOCertificate(__id, __certificate, __vo, __userCert, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of requestVOCertificate. It sends four arguments, including the target
     * certificate and the VO string.
     */
    public void requestVOCertificate(ResourceID __id, X509Certificate __certificate, String __vo, X509Certificate __userCert, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "requestVOCertificate";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // No stored callback or count change happens before this throw.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // Reply routing comes from the context.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // The call id generated here is shared by both callbacks and the map entry.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // Same id on the failure callback.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // No try around the tracker; failures propagate.
        sm.setTracker(this.context.getTracker());

        // Raised before queueing.
        this.context.incReplyCount();
        // Four slots: resource id, certificate, VO string and user certificate, in that order.
        sm.setDataDim(4);
        sm.setParam(__id, 0);
        sm.setParam(__certificate, 1);
        // The VO string is placed with no null or empty check in this method.
        sm.setParam(__vo, 2);
        sm.setParam(__userCert, 3);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the current target address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // The enqueue failure is logged and not rethrown.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of requestVOCertificate.
     */
    public void requestVOCertificate(ResourceID __id, X509Certificate __certificate, String __vo, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "requestVOCertificate";

// Skipped without a context.
if (this.context != null) {
            // Default success callback when none is passed.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // Rewrites the ticket and call id on the callback object, even the caller's.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // Default failure callback from the success callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Both callbacks carry the same call id.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Redirection allowed unless directed messages are set.
            sm.canBeRedirected = !this.directedMessages;
            // Counted on the context path only.
            this.context.incReplyCount();
            // Tracker failures are logged only.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // Four slots, filled in argument order on both paths.
        sm.setDataDim(4);
        sm.setParam(__id, 0);
        sm.setParam(__certificate, 1);
        sm.setParam(__vo, 2);
        sm.setParam(__userCert, 3);
        // The unwrapped request is sent directly when there is no context.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped and queued on the sink.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Both callbacks null; defaults come from the pair overload.
     */
    public void requestServiceCertificate(ResourceID __id, X509Certificate __certificate, ArrayList<String> __services, X509Certificate __userCert) {
        requestServiceCertificate(__id, __certificate, __services, __userCert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The caller's success callback is used, and the failure callback is derived from it.
     */
    public void requestServiceCertificate(ResourceID __id, X509Certificate __certificate, ArrayList<String> __services, X509Certificate __userCert, CallbackMessage callback) {
        requestServiceCertificate(__id, __certificate, __services, __userCert, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of requestServiceCertificate. It sends the resource id, certificate,
     * list of service names and user certificate.
     */
    public void requestServiceCertificate(ResourceID __id, X509Certificate __certificate, ArrayList<String> __services, X509Certificate __userCert, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "requestServiceCertificate";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // Nothing in the context changes before this throw.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // The reply target is the context's callback address and service.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One id per call, shared by both callbacks and the callback map entry.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The failure callback copies the success id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An unguarded tracker call; exceptions propagate.
        sm.setTracker(this.context.getTracker());

        // Counted before queueing.
        this.context.incReplyCount();
        // Four slots, with the service name list at index 2.
        sm.setDataDim(4);
        sm.setParam(__id, 0);
        sm.setParam(__certificate, 1);
        // The ArrayList is passed to setParam without a null or size check here.
        sm.setParam(__services, 2);
        sm.setParam(__userCert, 3);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // The wrapper uses the current target address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // Logged and not rethrown.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of requestServiceCertificate.
     */
    public void requestServiceCertificate(ResourceID __id, X509Certificate __certificate, ArrayList<String> __services, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "requestServiceCertificate";

// Only runs with a context.
if (this.context != null) {
            // Default success callback if none is given.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // Sets the ticket and a new call id on the callback object, mutating a caller's.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // A missing failure callback is derived from the success callback's address and
            // service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Shares the call id with the success callback.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Inverse of directedMessages.
            sm.canBeRedirected = !this.directedMessages;
            // Counted only with a context.
            this.context.incReplyCount();
            // Tracker failures produce a warning and nothing more.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // Four slots in argument order; the list sits at index 2.
        sm.setDataDim(4);
        sm.setParam(__id, 0);
        sm.setParam(__certificate, 1);
        sm.setParam(__services, 2);
        sm.setParam(__userCert, 3);
        // The direct send uses the raw request.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the target address and enqueued.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Both callbacks null; the pair overload applies defaults.
     */
    public void notifyVOMembershipChange(ResourceID __id, String __vo, Boolean __addition, X509Certificate __userCert) {
        notifyVOMembershipChange(__id, __vo, __addition, __userCert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The caller's success callback is passed through; the failure callback is derived from it.
     */
    public void notifyVOMembershipChange(ResourceID __id, String __vo, Boolean __addition, X509Certificate __userCert, CallbackMessage callback) {
        notifyVOMembershipChange(__id, __vo, __addition, __userCert, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of notifyVOMembershipChange. It sends the resource id, VO string,
     * addition flag and user certificate.
     */
    public void notifyVOMembershipChange(ResourceID __id, String __vo, Boolean __addition, X509Certificate __userCert, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "notifyVOMembershipChange";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // No context changes have been made before this throw.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // The reply goes to the context's callback address and service.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // A unique id per call, shared with the failure callback and used as the map key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // Same id as the success callback.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // No try around the tracker; exceptions propagate.
        sm.setTracker(this.context.getTracker());

        // Raised before queueing.
        this.context.incReplyCount();
        // Four slots, with the VO at index 1 and the addition flag at index 2.
        sm.setDataDim(4);
        sm.setParam(__id, 0);
        sm.setParam(__vo, 1);
        // A boxed Boolean that is never unboxed here, so a null value is passed on as null.
        sm.setParam(__addition, 2);
        sm.setParam(__userCert, 3);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the current target address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // The enqueue failure is only logged.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of notifyVOMembershipChange.
     */
    public void notifyVOMembershipChange(ResourceID __id, String __vo, Boolean __addition, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "notifyVOMembershipChange";

// Context-gated setup.
if (this.context != null) {
            // Default success callback when none is passed.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // The ticket and call id are overwritten on the callback object.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // Default failure callback built from the success callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Both callbacks get the same call id.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Set from the inverted stub flag.
            sm.canBeRedirected = !this.directedMessages;
            // Counted only with a context.
            this.context.incReplyCount();
            // Tracker errors are logged only.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // Four slots in argument order; the Boolean is passed boxed.
        sm.setDataDim(4);
        sm.setParam(__id, 0);
        sm.setParam(__vo, 1);
        sm.setParam(__addition, 2);
        sm.setParam(__userCert, 3);
        // The null-context path sends the unwrapped request.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped and enqueued.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Both callbacks null; the pair overload supplies the defaults.
     */
    public void setVOMembership(String __vo, Boolean __setMember, X509Certificate __userCert) {
        setVOMembership(__vo, __setMember, __userCert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The caller's success callback is passed on; the failure callback is derived from it.
     */
    public void setVOMembership(String __vo, Boolean __setMember, X509Certificate __userCert, CallbackMessage callback) {
        setVOMembership(__vo, __setMember, __userCert, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of setVOMembership. It sends three arguments, with no resource id: the
     * VO string, the membership flag and the user certificate.
     */
    public void setVOMembership(String __vo, Boolean __setMember, X509Certificate __userCert, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "setVOMembership";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // The context is unchanged when this throws.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // Reply routing comes from the context.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // A single id for this call, shared by both callbacks and the map entry.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The failure callback reuses the success id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An unguarded tracker call.
        sm.setTracker(this.context.getTracker());

        // Counted before queueing.
        this.context.incReplyCount();
        // Three slots: VO at index 0, the flag at index 1 and the user certificate at index 2.
        sm.setDataDim(3);
        sm.setParam(__vo, 0);
        // Passed as a boxed Boolean; no unboxing happens here, so null is not rejected.
        sm.setParam(__setMember, 1);
        sm.setParam(__userCert, 2);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the current target address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // Logged without rethrowing.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of setVOMembership.
     */
    public void setVOMembership(String __vo, Boolean __setMember, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "setVOMembership";

// Skipped without a context.
if (this.context != null) {
            // Default success callback when none is supplied.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // Writes the ticket and a fresh call id into the callback object, the caller's
            // included.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // Default failure callback from the success callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Shares the call id across both callbacks.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Negated directed flag.
            sm.canBeRedirected = !this.directedMessages;
            // The reply count rises only with a context.
            this.context.incReplyCount();
            // Tracker failures are logged only.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // Three slots in argument order.
        sm.setDataDim(3);
        sm.setParam(__vo, 0);
        sm.setParam(__setMember, 1);
        sm.setParam(__userCert, 2);
        // A direct send of the unwrapped request when there is no context.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped and placed on the sink.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Both callbacks null; the pair overload applies defaults.
     */
    public void processMachineCertForNodeNotification(X509Certificate __cert) {
        processMachineCertForNodeNotification(__cert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The caller's success callback is used; the failure callback is derived from it.
     */
    public void processMachineCertForNodeNotification(X509Certificate __cert, CallbackMessage callback) {
        processMachineCertForNodeNotification(__cert, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of processMachineCertForNodeNotification. Its only argument is a
     * certificate, and no user certificate is sent.
     */
    public void processMachineCertForNodeNotification(X509Certificate __cert, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "processMachineCertForNodeNotification";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // Thrown with the context untouched.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // Reply address and service come from the context.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One id per call, used for both callbacks and the map key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The failure callback shares the success id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // No try around the tracker call.
        sm.setTracker(this.context.getTracker());

        // Counted before queueing.
        this.context.incReplyCount();
        // One slot, holding the certificate.
        sm.setDataDim(1);
        sm.setParam(__cert, 0);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // The wrapper targets the current address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // Logged only.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of processMachineCertForNodeNotification.
     */
    public void processMachineCertForNodeNotification(X509Certificate __cert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "processMachineCertForNodeNotification";

// Only runs with a context.
if (this.context != null) {
            // Default success callback when none is passed.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // The callback object gets the context ticket and a new call id.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // Default failure callback derived from the success callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Same call id on both callbacks.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Inverse of directedMessages.
            sm.canBeRedirected = !this.directedMessages;
            // Counted with a context only.
            this.context.incReplyCount();
            // Tracker errors produce a warning.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // A single slot, set on both paths.
        sm.setDataDim(1);
        sm.setParam(__cert, 0);
        // A direct send when there is no context.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped and enqueued.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Both callbacks null; defaults are applied in the pair overload.
     */
    public void processMachineCertForNodeNotificationFailed(Exception __ex) {
        processMachineCertForNodeNotificationFailed(__ex, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The caller's success callback is passed on; the failure callback is derived from it.
     */
    public void processMachineCertForNodeNotificationFailed(Exception __ex, CallbackMessage callback) {
        processMachineCertForNodeNotificationFailed(__ex, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of processMachineCertForNodeNotificationFailed. The only argument is
     * an Exception object carried as a parameter.
     */
    public void processMachineCertForNodeNotificationFailed(Exception __ex, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "processMachineCertForNodeNotificationFailed";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // The throw leaves the context unchanged.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // The reply routes to the context's callback address and service.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // A fresh id shared by both callbacks and the map entry.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // Copies the success callback's id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // The tracker call is unguarded.
        sm.setTracker(this.context.getTracker());

        // Counted before queueing.
        this.context.incReplyCount();
        // One slot, holding the exception object.
        sm.setDataDim(1);
        // The exception is placed as data; nothing here throws it or inspects it.
        sm.setParam(__ex, 0);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the current target address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // Logged and not rethrown.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of processMachineCertForNodeNotificationFailed.
     */
    public void processMachineCertForNodeNotificationFailed(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "processMachineCertForNodeNotificationFailed";

// Context-only setup.
if (this.context != null) {
            // Default success callback if none is given.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // The ticket and call id are rewritten on the callback object.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // Default failure callback from the success callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Both callbacks share the call id.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Set from the negated directed flag.
            sm.canBeRedirected = !this.directedMessages;
            // Counted only with a context.
            this.context.incReplyCount();
            // Tracker failures are logged only.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // One slot, holding the exception object.
        sm.setDataDim(1);
        sm.setParam(__ex, 0);
        // The raw request is sent directly without a context.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped and enqueued.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Both callbacks null; the pair overload supplies the defaults.
     */
    public void processClientCertificateDeletion(Integer __result) {
        processClientCertificateDeletion(__result, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The caller's success callback is passed through; the failure callback is derived from it.
     */
    public void processClientCertificateDeletion(Integer __result, CallbackMessage callback) {
        processClientCertificateDeletion(__result, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of processClientCertificateDeletion. It sends a single boxed Integer
     * result.
     */
    public void processClientCertificateDeletion(Integer __result, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "processClientCertificateDeletion";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // The context is unchanged when this throws.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // Reply address and service come from the context.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One id per call, shared with the failure callback and used as the map key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // Same id as the success callback.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An unguarded tracker call.
        sm.setTracker(this.context.getTracker());

        // Raised before queueing.
        this.context.incReplyCount();
        // One slot, for the result.
        sm.setDataDim(1);
        // A boxed Integer, placed without unboxing or a range check, so null is passed on as is.
        sm.setParam(__result, 0);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the current target address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // Logged only.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of processClientCertificateDeletion.
     */
    public void processClientCertificateDeletion(Integer __result, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "processClientCertificateDeletion";

// Skipped without a context.
if (this.context != null) {
            // Default success callback when none is passed.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // Sets the ticket and a new call id on the callback object, even the caller's.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // Default failure callback from the success callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Same call id for both callbacks.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Inverse of directedMessages.
            sm.canBeRedirected = !this.directedMessages;
            // Counted only with a context.
            this.context.incReplyCount();
            // Tracker failures only warn.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // One slot, holding the Integer result.
        sm.setDataDim(1);
        sm.setParam(__result, 0);
        // A direct send of the unwrapped request.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped and enqueued.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Both callbacks null; defaults come from the pair overload.
     */
    public void processClientCertificateDeletionFailure(Exception __ex) {
        processClientCertificateDeletionFailure(__ex, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The caller's success callback is used; the failure callback is derived from it.
     */
    public void processClientCertificateDeletionFailure(Exception __ex, CallbackMessage callback) {
        processClientCertificateDeletionFailure(__ex, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of processClientCertificateDeletionFailure. The only argument is an
     * Exception object.
     */
    public void processClientCertificateDeletionFailure(Exception __ex, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "processClientCertificateDeletionFailure";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // Thrown before any context state changes.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // Replies go to the context's callback address and service.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // A single id per call, shared by both callbacks and the map entry.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The failure callback copies the success id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // No try around the tracker.
        sm.setTracker(this.context.getTracker());

        // Counted before queueing.
        this.context.incReplyCount();
        // One slot, holding the exception object.
        sm.setDataDim(1);
        sm.setParam(__ex, 0);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the current target address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // Logged and not rethrown.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of processClientCertificateDeletionFailure.
     */
    public void processClientCertificateDeletionFailure(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "processClientCertificateDeletionFailure";

// Only runs with a context.
if (this.context != null) {
            // Default success callback when none is given.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // The ticket and call id are written into the callback object.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // A default failure callback is derived from the success callback's address and
            // service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Both callbacks share the id.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The negated directed flag.
            sm.canBeRedirected = !this.directedMessages;
            // Counted with a context only.
            this.context.incReplyCount();
            // Tracker failures produce a warning.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // One slot, holding the exception.
        sm.setDataDim(1);
        sm.setParam(__ex, 0);
        // A direct send when there is no context.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped and enqueued.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Takes no arguments and no callbacks; the pair overload supplies the defaults.
     */
    public void fetchPublicCertificates() {
        fetchPublicCertificates((CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The caller's success callback is passed on; the failure callback is derived from it.
     */
    public void fetchPublicCertificates(CallbackMessage callback) {
        fetchPublicCertificates(callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of fetchPublicCertificates. The request carries no parameters, only
     * the method name and callbacks.
     */
    public void fetchPublicCertificates(IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "fetchPublicCertificates";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // The context is unchanged when this throws.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // Reply address and service come from the context.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One id per call, shared by both callbacks and the map entry.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The same id as the success callback.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // The tracker call is unguarded.
        sm.setTracker(this.context.getTracker());

        // Counted before queueing.
        this.context.incReplyCount();
        // Zero slots, so no setParam call follows.
        sm.setDataDim(0);
if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the current target address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // Logged only.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of fetchPublicCertificates, with no arguments to set.
     */
    public void fetchPublicCertificates(CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "fetchPublicCertificates";

// Context-gated setup.
if (this.context != null) {
            // Default success callback when none is passed.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // Rewrites the ticket and call id on the callback object, including a caller's.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // Default failure callback from the success callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Both callbacks share the call id.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Inverse of directedMessages.
            sm.canBeRedirected = !this.directedMessages;
            // Counted only with a context.
            this.context.incReplyCount();
            // Tracker errors are logged only.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // Zero slots; the request carries only its method name and any callbacks.
        sm.setDataDim(0);
// A direct send of the unwrapped request without a context.
if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped and enqueued.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Both callbacks null; the pair overload applies defaults.
     */
    public void getMachineIdentityCertificates(ArrayList<ResourceID> __resources) {
        getMachineIdentityCertificates(__resources, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The caller's success callback is passed through; the failure callback is derived from it.
     */
    public void getMachineIdentityCertificates(ArrayList<ResourceID> __resources, CallbackMessage callback) {
        getMachineIdentityCertificates(__resources, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of getMachineIdentityCertificates. It sends one list of resource ids.
     */
    public void getMachineIdentityCertificates(ArrayList<ResourceID> __resources, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "getMachineIdentityCertificates";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // Thrown with the context untouched.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // The reply routes to the context's callback address and service.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One id per call, shared with the failure callback and used as the map key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // Copies the success id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // No try around the tracker call.
        sm.setTracker(this.context.getTracker());

        // Raised before queueing.
        this.context.incReplyCount();
        // One slot, holding the resource id list.
        sm.setDataDim(1);
        // The list is passed to setParam without a null or size check here.
        sm.setParam(__resources, 0);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the current target address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // Logged and not rethrown.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of getMachineIdentityCertificates.
     */
    public void getMachineIdentityCertificates(ArrayList<ResourceID> __resources, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "getMachineIdentityCertificates";

// Skipped without a context.
if (this.context != null) {
            // Default success callback when none is given.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // Writes the ticket and a new call id into the callback object.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // Default failure callback derived from the success callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Both callbacks share the call id.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The negated directed flag.
            sm.canBeRedirected = !this.directedMessages;
            // Counted only with a context.
            this.context.incReplyCount();
            // Tracker failures only warn.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // One slot, holding the resource id list.
        sm.setDataDim(1);
        sm.setParam(__resources, 0);
        // A direct send of the raw request without a context.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped and enqueued.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Both callbacks null; defaults come from the pair overload.
     */
    public void getMachineAttributeCertificates(ArrayList<ResourceID> __resources) {
        getMachineAttributeCertificates(__resources, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The caller's success callback is used; the failure callback is derived from it.
     */
    public void getMachineAttributeCertificates(ArrayList<ResourceID> __resources, CallbackMessage callback) {
        getMachineAttributeCertificates(__resources, callback, (CallbackMessage) null);
    }

    /**
     * IServiceCallback form of getMachineAttributeCertificates. It sends one list of resource ids,
     * in the same layout as the identity certificate request.
     */
    public void getMachineAttributeCertificates(ArrayList<ResourceID> __resources, IServiceCallback callback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "getMachineAttributeCertificates";

        // IllegalStateException on a null context.
        if (this.context == null) {
            // The context is unchanged when this throws.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //preparing the default success callback
        eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        // Reply address and service come from the context.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // A single id per call, shared by both callbacks and the map entry.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;


        //preparing the default failure callback
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The same id as the success callback.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        //the eventual callback is saved and linked to a call id (same as the default success callback)
        this.context.callbacks.put(successCallback.getCallId(), callback);


        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // The tracker call is unguarded.
        sm.setTracker(this.context.getTracker());

        // Counted before queueing.
        this.context.incReplyCount();
        // One slot, for the resource id list.
        sm.setDataDim(1);
        // Passed without a null or size check in this method.
        sm.setParam(__resources, 0);
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the current target address.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                // Logged only.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /**
     * Pair form of getMachineAttributeCertificates.
     */
    public void getMachineAttributeCertificates(ArrayList<ResourceID> __resources, CallbackMessage callback, CallbackMessage exceptionCallback) {
        eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
        sm.service = servicename;
        sm.method = "getMachineAttributeCertificates";

// Only runs with a context.
if (this.context != null) {
            // Default success callback when none is passed.
            if (callback == null) {
                callback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            // The ticket and call id are set on the callback object, even a caller-supplied one.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();
            // Default failure callback from the success callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = this.context.contextID;
            // Both callbacks carry one call id.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Inverse of directedMessages.
            sm.canBeRedirected = !this.directedMessages;
            // Counted with a context only.
            this.context.incReplyCount();
            // Tracker errors are logged as warnings.
            try {
                sm.setTracker(this.context.getTracker());
            }
            catch(Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }


        // One slot, holding the resource id list, on both paths.
        sm.setDataDim(1);
        sm.setParam(__resources, 0);
        // Without a context, the unwrapped request is sent directly to the target address.
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(this._accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the target address and queued on the context's sink.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            }

            catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


}
