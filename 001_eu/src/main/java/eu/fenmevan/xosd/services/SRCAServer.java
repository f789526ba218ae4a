/*
 * Client-side stub for a remote resource certification service. Each public method packs its
 * arguments into a ServiceMessage addressed to the service named by servicename, with the method
 * name given as a string and the arguments placed in numbered slots, then dispatches it without
 * waiting for an answer. Every operation has four overloads: two delegate with nulls to a form
 * taking a pair of CallbackMessages, and one takes an IServiceCallback that is stored in the
 * context's callbacks map under a generated call ID. With a non-null context the message is
 * wrapped for remoteAddress and handed to the context's sink; without one, only calls that ask for
 * no reply go out, directly through Site.netSend. The three instance fields are shared by every
 * call on an instance, so setRemoteaddress and setDirectedMessages affect all later requests.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord;
import eu.fenmevan.xosd.security.rca.ResourceID;
import eu.fenmevan.xosd.utilities.CustomSerializer;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.bouncycastle.jce.PKCS10CertificationRequest;

/**
 * Resource Certification Authority (RCA) API Definition.
 */
public class SRCAServer {

    /**
     * Every message built here takes its service field from this value, and the remote side is
     * addressed by it together with the method-name string. It is public, static and not final, so
     * reassigning it changes the target of every later call from every instance.
     */
    public static String servicename = "eu.fenmevan.xosd.security.rca.server.RCAServer";
    /**
     * Shared by all instances. Enqueue failures are logged at error level; a missing context or
     * tracker is logged at warn level.
     */
    static final Logger logger = Logger.getLogger(SRCAServer.class);
    /**
     * Read on every call rather than checked once. When it is null, calls that request a reply
     * throw IllegalStateException, and calls without a reply bypass the sink and go straight to
     * Site.netSend.
     */
    private Context context = null;
    /**
     * Destination passed unchanged to Site.wrapNetworkMessage or Site.netSend for every message.
     * It stays null until setRemoteaddress is called.
     */
    private CommunicationAddress remoteAddress = null;
    /**
     * Read only by the overloads that take a CallbackMessage, and only when that callback is
     * non-null. There it becomes the inverse of canBeRedirected on the outgoing message.
     */
    private boolean directedMessages = false;

    /**
     * A null context is accepted, but any call that asks for a reply will then throw an
     * IllegalStateException.
     */
    public SRCAServer (Context context) {
        // Keeps the reference. The context's callbacks map, reply count, tracker, service name and
        // contextID are all read from it at call time, not captured here.
        this.context = context;
    }

    public void setRemoteaddress(CommunicationAddress ca) {
        remoteAddress = ca;
        // Setting an address also pins messages to it. For example, a non-null address makes
        // directedMessages true, so canBeRedirected later becomes false; passing null clears both,
        // making later callback messages redirectable again.
        directedMessages = (ca != null);
    }

    /**
     * Overrides the flag derived by setRemoteaddress. Call it after setRemoteaddress, because a
     * later setRemoteaddress call recomputes the flag from the address and discards this value.
     */
    public void setDirectedMessages(boolean newValue) {
        directedMessages = newValue;
    }
    public boolean getDirectedMessages() {
        return directedMessages;
    }

    
    public void getRegisteredResources() {
    	// Fire-and-forget form. With both callbacks null, the full overload neither requires the
    	// context nor raises its reply count, so no reply is tracked for this request.
    	getRegisteredResources(null, null);
    }

    public void getRegisteredResources(CallbackMessage callback) {
    	// Only a success callback is given, so the full overload derives the failure callback from
    	// that callback's address and service.
    	getRegisteredResources(callback, null);
    }

    /**
     * Replies go to a local callback object instead of a caller-built CallbackMessage. The message
     * carries two generated descriptors pointing back at this site and the context's service. The
     * callback object is kept in context.callbacks under the generated call ID. The context check
     * does not depend on callback, and this overload never sets canBeRedirected, so
     * directedMessages has no effect on this path.
     */
    public void getRegisteredResources(IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "getRegisteredResources";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	// Site.address points the reply at the local site, whatever remoteAddress the request
    	// itself is sent to.
    	successCallback.address = Site.address;
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	// The contextID ticket ties the reply back to this context; the failure descriptor
    	// receives the same ticket below.
    	successCallback.ticket = context.contextID;
        // A call ID is generated only for the success descriptor. The failure descriptor copies it
        // below, so either reply resolves to the same map entry.
        successCallback.setUniqueCallId();
        // Set on both generated descriptors. The CallbackMessage overloads never set it.
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Sharing the call ID pairs the failure reply with the same registered callback object as
        // the success reply.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	// The callback object was put in the map just above, before the message is completed and
    	// enqueued, so the entry already exists when the request leaves this method.
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // In this overload getTracker is called outside any try block, so an exception from it
        // propagates to the caller. The CallbackMessage overloads catch and log it instead.
        sm.setTracker(context.getTracker());
        // Raised once per request, even though two descriptors are attached.
        context.incReplyCount();
        // No params...
        sm.setDataDim(0);
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // The request is wrapped for the network with remoteAddress and handed to the
            // context's sink rather than sent from here.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                // A failure to enqueue is only logged and the method returns normally. The map
                // entry and the raised reply count stay as they were.
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /* Get resources registered with the RCS.
     * (includes all registered resources (active, suspended...), including entries created by applyForRegistration but not yet confirmed by a contact)
     */
    
    public void getRegisteredResources(CallbackMessage callback, CallbackMessage exceptionCallback) {
        // One request is built whose reply routing depends on callback. If callback is null, no
        // reply is set up and the context may be absent. If it is non-null, the context is
        // required and the callback is stamped with the context's ticket.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "getRegisteredResources";
        if (callback != null) {
            // The ticket and reply count below need the context, so asking for a reply without one
            // throws an IllegalStateException.
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // When no failure callback is given, a default one is made with the same address and
            // service as callback but method serviceDefaultFailureCallback and an Exception
            // parameter. For example, a callback aimed at service S gets failures at
            // S.serviceDefaultFailureCallback.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // Only callback receives the context's ticket. A caller-supplied or default
            // exceptionCallback keeps whatever ticket it already has. This assignment writes into
            // the caller's object.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Example: after setRemoteaddress with a non-null address, directedMessages is true
            // and this sets canBeRedirected to false; with no address set, it is true.
            sm.canBeRedirected = ! directedMessages;
            // Raised only when a reply was requested, so the fire-and-forget overloads leave the
            // context's count unchanged.
            context.incReplyCount();
        }
        try {
            // With a null context this call throws a NullPointerException, which is caught and
            // logged here. That lets a call without callbacks still reach the direct send below.
            sm.setTracker(context.getTracker());
        } catch (Exception ex) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
        sm.setDataDim(0);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Without a context the message goes out at once through Site.netSend, unwrapped and
            // with no tracker. This branch is reached only when callback was null, because a
            // non-null callback with a null context has already thrown.
            Site.netSend(remoteAddress, sm);
        } else {
            // With a context, the message is wrapped for remoteAddress and queued on the context's
            // sink instead of being sent directly.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                // The enqueue failure is only logged. When a callback was given, the reply count
                // raised above is not lowered again.
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    public void getPendingResources() {
        // Same fire-and-forget shape as the other no-callback forms for the pending-resource
        // query: no ticket, no descriptors and no reply count.
        getPendingResources(null, null);
    }

    public void getPendingResources(CallbackMessage callback) {
        // Delegates with a null failure callback, which the full overload replaces with a default
        // built from callback.
        getPendingResources(callback, null);
    }
    
    /**
     * The call ID is produced per call by setUniqueCallId, and the map entry is keyed by it. The
     * callback object is therefore tied to this one request rather than to the method name.
     */
    public void getPendingResources(IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "getPendingResources";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	// No context means no service name or ticket for the replies, so an
        	// IllegalStateException is thrown.
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	successCallback.address = Site.address;
    	// The service name comes from the context, so the reply is addressed to whichever service
    	// owns this context, not to the service named by servicename.
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Copying the call ID instead of generating another keeps a single map entry per request.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	// The message carries only the two descriptors; the callback object itself stays in
    	// context.callbacks.
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        // The reply count is raised after the tracker is set. If getTracker throws, the map entry
        // exists but the count is not raised.
        context.incReplyCount();
        // No params...
        sm.setDataDim(0);
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // remoteAddress may still be null here if setRemoteaddress was never called; it is
            // passed on unchanged.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                // The error is logged with the exception itself; the warning then logs the full
                // message for the same failure.
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }
    
    /* Get resources yet to be confirmed by a contact.
     */
    
    public void getPendingResources(CallbackMessage callback, CallbackMessage exceptionCallback) {
        // Full overload for the pending-resource query; it sends no arguments, only the method
        // name.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "getPendingResources";
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // The default failure callback is created fresh on each call, so nothing is shared
            // between requests that omit it.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // The caller's CallbackMessage is modified in place, so reusing one callback object
            // with another instance overwrites its ticket with that instance's contextID.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Only this overload family lets directedMessages decide whether the message may be
            // redirected.
            sm.canBeRedirected = ! directedMessages;
            context.incReplyCount();
        }
        try {
            // A failure here, such as a null context, only skips the tracker; the request is still
            // sent.
            sm.setTracker(context.getTracker());
        } catch (Exception ex) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
        sm.setDataDim(0);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Direct send path for context-less calls; no tracker was set, since getTracker failed
            // above.
            Site.netSend(remoteAddress, sm);
        } else {
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    
    public void getVOList() {
        // Asks for the VO list with no reply handling at all.
        getVOList(null, null);
    }

    public void getVOList(CallbackMessage callback) {
        // A single-callback form; the failure route comes from the default built in the full
        // overload.
        getVOList(callback, null);
    }
    
    /**
     * Queries the VO list with replies dispatched through the registered callback object. The
     * request itself carries no arguments.
     */
    public void getVOList(IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "getVOList";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	// Throws an IllegalStateException when there is no context.
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	successCallback.address = Site.address;
    	// The success and failure descriptors both name the context's service and this site's
    	// address, so replies come back here whatever remoteAddress the request targets.
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	successCallback.ticket = context.contextID;
        // Generated before the failure descriptor is built, because that descriptor copies the
        // value.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Without this copy the failure reply would carry a different call ID from the one used as
        // the map key.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	// The descriptors attached here are what the remote side receives; the success and failure
    	// paths differ only in method name and parameter type.
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        // One outstanding reply is recorded for the context per VO-list request.
        context.incReplyCount();
        // No params...
        sm.setDataDim(0);
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // Wrapping uses remoteAddress as it is at send time; changing it later does not affect
            // this message.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                // The exception is swallowed after logging, so the caller cannot tell that the
                // request was not queued.
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    
    /* Get list of VOs the RCA belongs to.
     */
    
    public void getVOList(CallbackMessage callback, CallbackMessage exceptionCallback) {
        // Full VO-list overload; argument slots stay empty because the remote method takes none.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "getVOList";
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // The default failure callback copies address and service but not the call ID or
            // ticket of callback.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // Stamped only after the context check, so the caller's object is left untouched when
            // the call throws.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Example: with directedMessages false (no address set), canBeRedirected is true.
            sm.canBeRedirected = ! directedMessages;
            context.incReplyCount();
        }
        try {
            // The tracker is set whether or not a reply was requested, as long as the context
            // exists.
            sm.setTracker(context.getTracker());
        } catch (Exception ex) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
        sm.setDataDim(0);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Reached only without a context and without a callback; the request then goes out
            // immediately.
            Site.netSend(remoteAddress, sm);
        } else {
            // Queued through the context's sink when a context exists, even if no callback was
            // given.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


   /* Apply for Registration.
    */
    
    public void applyForRegistration(ResourceDescriptorRecord resource) {
        // Registration request with a ResourceDescriptorRecord and no reply handling.
        applyForRegistration(resource, null, null);
    }

    public void applyForRegistration(ResourceDescriptorRecord resource, CallbackMessage callback) {
        // Passes the success callback on; the full overload fills in a default failure callback.
        applyForRegistration(resource, callback, null);
    }   
    
    /**
     * Sends the resource descriptor for registration and registers callback under the generated
     * call ID. The context is checked first, so nothing is registered if it is missing.
     */
    public void applyForRegistration(ResourceDescriptorRecord resource, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "applyForRegistration";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	// No context: throw an IllegalStateException before any callback is registered.
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	successCallback.address = Site.address;
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	// Gives the success descriptor the same ticket as the failure descriptor below.
    	successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Links both replies to the same map entry.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	// The request carries the generated descriptors; a CallbackMessage passed by a caller
    	// plays no part on this path.
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        // Counted before the arguments are packed. An exception from setParam would leave the
        // count raised and the callback registered.
        context.incReplyCount();
    	
        /**
         * Pack the method parameters
         */
        sm.setDataDim(1);
        // The descriptor is packed as given in the only slot declared by setDataDim(1); a null
        // resource is not rejected here.
        sm.setParam(resource, 0);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // Handed to the sink with the registration descriptor already packed.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                // A queuing failure is logged but not reported to callback.
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }
    

    
    /**
     * Full registration overload. The resource goes into slot 0 whether or not a callback was
     * given.
     */
    public void applyForRegistration(ResourceDescriptorRecord resource, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "applyForRegistration";
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // The default failure callback is built here only when callback is non-null, so a null
            // callback also leaves exceptionCallback unused.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // The success callback carries the ticket; the default failure callback built above
            // carries none.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // The redirect flag is set only inside the callback branch; fire-and-forget
            // registrations leave it untouched.
            sm.canBeRedirected = ! directedMessages;
            context.incReplyCount();
        }
        try {
            // A null context makes this throw, which is caught; registration then proceeds to the
            // direct send.
            sm.setTracker(context.getTracker());
        } catch (Exception ex) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
        sm.setDataDim(1);
        // One argument: the descriptor record in slot 0.
        sm.setParam(resource, 0);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Direct send of the packed registration when there is no context.
            Site.netSend(remoteAddress, sm);
        } else {
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              // Queued on the sink when a context exists.
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    
    /*
     * Confirm the resource registration.
     */
    
    public void confirmRegistration(ResourceID id) {
        // Confirms a registration by ResourceID without asking for a reply.
        confirmRegistration(id, null, null);
    }

    public void confirmRegistration(ResourceID id, CallbackMessage callback) {
        // Success callback only; the failure callback is derived in the full overload.
        confirmRegistration(id, callback, null);
    }
    
    /**
     * Confirms a registration by ResourceID and routes the reply to callback through the context's
     * map. The failure descriptor shares the success descriptor's call ID.
     */
    public void confirmRegistration(ResourceID id, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "confirmRegistration";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	// No context: throw an IllegalStateException.
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	successCallback.address = Site.address;
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	successCallback.ticket = context.contextID;
        // Generated per call, so the map key differs from that of any earlier confirmation.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Same call ID as the success descriptor, so one map entry serves both outcomes.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Not guarded, unlike the full overload; an exception from getTracker reaches the caller.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
    	
        /**
         * Pack the method parameters
         */
        sm.setDataDim(1);
        // The ResourceID object is packed as is into the single slot.
        sm.setParam(id, 0);

        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // Wrapping and queuing happen only after both descriptors and the argument are in
            // place.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    
    /**
     * Full confirmation overload; id is packed into slot 0.
     */
    public void confirmRegistration(ResourceID id, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "confirmRegistration";
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // A caller-supplied exceptionCallback is used unchanged, including its own method and
            // parameter type.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // Ties the reply to this context's contextID.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Example: if setDirectedMessages(true) was called with no address set,
            // canBeRedirected is still false.
            sm.canBeRedirected = ! directedMessages;
            context.incReplyCount();
        }
        try {
            // The tracker is only attempted; failure is logged with the service and method names.
            sm.setTracker(context.getTracker());
        } catch (Exception ex) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
        sm.setDataDim(1);
        // id is the only argument.
        sm.setParam(id, 0);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Direct send when no context exists; only reachable without a callback.
            Site.netSend(remoteAddress, sm);
        } else {
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    
    /*
     * Unregister the given resource.
     */
    
    public void unregisterResource(ResourceID id) {
        // Unregistration with no reply tracking.
        unregisterResource(id, null, null);
    }

    public void unregisterResource(ResourceID id, CallbackMessage callback) {
        // Delegates with a null failure callback.
        unregisterResource(id, callback, null);
    }
    
    /**
     * Sends an unregistration for id, with the result reported to callback through the context's
     * map.
     */
    public void unregisterResource(ResourceID id, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "unregisterResource";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	// No context: throw an IllegalStateException.
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	successCallback.address = Site.address;
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	successCallback.ticket = context.contextID;
        // The key under which callback is stored is this generated call ID.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Shared call ID, so a failed unregistration reaches the same callback object.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Tracker from the context. It is not inside a try block here, so an exception from it
        // propagates.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
    	
        /**
         * Pack the method parameters
         */
        sm.setDataDim(1);
        // The single argument is the ResourceID to remove.
        sm.setParam(id, 0);

        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // Wrapped for remoteAddress and queued through the sink.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }
    
    /**
     * Full unregistration overload. Fire-and-forget calls still get the tracker and sink path when
     * a context exists.
     */
    public void unregisterResource(ResourceID id, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "unregisterResource";
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // The default failure callback mirrors callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // Overwrites any ticket already in the caller's callback.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = ! directedMessages;
            // Counts one pending reply for this context.
            context.incReplyCount();
        }
        try {
            // Caught so that a context-less, callback-less call still sends.
            sm.setTracker(context.getTracker());
        } catch (Exception ex) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
        sm.setDataDim(1);
        // id in slot 0, the only slot.
        sm.setParam(id, 0);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Unwrapped direct send.
            Site.netSend(remoteAddress, sm);
        } else {
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    

    /*
     * Grant a certificate to the resource.
     */

    public void requestCertificate(ResourceID id, PKCS10CertificationRequest certRequest) {
        // Certificate request with no reply handling; the CSR is still serialized in the full
        // overload.
        requestCertificate(id, certRequest, null, null);
    }

    public void requestCertificate(ResourceID id, PKCS10CertificationRequest certRequest, CallbackMessage callback) {
        // Single-callback form; failures go to the default callback derived from it.
        requestCertificate(id, certRequest, callback, null);
    }

    /**
     * Requests a certificate for id from a PKCS#10 request, with the outcome delivered to
     * callback. The request is serialized only after registration and counting, so a serialization
     * error leaves both in place.
     */
    public void requestCertificate(ResourceID id, PKCS10CertificationRequest certRequest, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "requestCertificate";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	// No context: throw an IllegalStateException.
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	successCallback.address = Site.address;
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	successCallback.ticket = context.contextID;
        // New call ID for this certificate request; the failure descriptor reuses it.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Both outcomes map to the same callback object.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        // Raised before packing, so the count reflects the request even if packing throws.
        context.incReplyCount();
    	
        /**
         * Pack the method parameters
         */
        sm.setDataDim(2);
        // The resource ID occupies slot 0 and is packed as the object itself.
        sm.setParam(id, 0);
    	// The PKCS10CertificationRequest is not put into the message directly. CustomSerializer
    	// converts it first, and the result fills slot 1 of the two declared.
    	sm.setParam(CustomSerializer.serializeCertificationRequest(certRequest), 1);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // Sent only after both slots are filled.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    
    /**
     * Full certificate-request overload. Argument order is id, then the serialized request.
     */
    public void requestCertificate(ResourceID id, PKCS10CertificationRequest certRequest, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "requestCertificate";
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // A default failure callback is built only when one is missing and a reply was
            // requested.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // The ticket goes on the caller's callback object.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Example: remoteAddress set and not overridden gives canBeRedirected false.
            sm.canBeRedirected = ! directedMessages;
            context.incReplyCount();
        }
        try {
            // With no context this throws and is logged; packing and direct sending continue.
            sm.setTracker(context.getTracker());
        } catch (Exception ex) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
        sm.setDataDim(2);
        sm.setParam(id, 0);
        // Serialization happens for every call, including fire-and-forget ones, before the send
        // branch is chosen.
        sm.setParam(CustomSerializer.serializeCertificationRequest(certRequest), 1);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Direct send path when there is no context.
            Site.netSend(remoteAddress, sm);
        } else {
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /*
     * Request RCA for a VO certificate for the given resource.
    */

    public void requestVOCertificate(ResourceID id, X509Certificate certificate, String vo) {
        // VO certificate request with no reply handling.
        requestVOCertificate(id, certificate, vo, null, null);
    }

    public void requestVOCertificate(ResourceID id, X509Certificate certificate, String vo, CallbackMessage callback) {
        // Delegates with a null failure callback.
        requestVOCertificate(id, certificate, vo, callback, null);
    }
    
    /**
     * Asks for a VO certificate for id, passing an existing X509Certificate and the VO name, with
     * the reply going to callback.
     */
    public void requestVOCertificate(ResourceID id, X509Certificate certificate, String vo, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "requestVOCertificate";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	// No context: throw an IllegalStateException.
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	successCallback.address = Site.address;
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	successCallback.ticket = context.contextID;
        // Per-call ID that keys callback in context.callbacks.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Copies the call ID so failures resolve to the same entry.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        // One reply counted for the context.
        context.incReplyCount();
    	
        /**
         * Pack the method parameters
         */
        sm.setDataDim(3);
        sm.setParam(id, 0);
    	// Unlike requestCertificate, the X509Certificate goes in as the object itself, without
    	// CustomSerializer, in slot 1.
    	sm.setParam(certificate, 1);
        // The VO name is in slot 2 of the three declared; null is not rejected.
        sm.setParam(vo, 2);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // Queued once all three arguments are packed.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    
    /**
     * Full VO certificate overload; its argument order is id, certificate, vo.
     */
    public void requestVOCertificate(ResourceID id, X509Certificate certificate, String vo, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "requestVOCertificate";
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // Default failure callback built from callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // The caller's callback is stamped with the ticket.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Example: with no address and the flag at its default, canBeRedirected is true.
            sm.canBeRedirected = ! directedMessages;
            context.incReplyCount();
        }
        try {
            // Failure to get a tracker does not stop the request.
            sm.setTracker(context.getTracker());
        } catch (Exception ex) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
        sm.setDataDim(3);
        sm.setParam(id, 0);
    	sm.setParam(certificate, 1);
        // The VO name is the last of three positional arguments.
        sm.setParam(vo, 2);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Reached only when both context and callback are null.
            Site.netSend(remoteAddress, sm);
        } else {
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    
    /*
     * Request RCA for a Service certificate for the given resource.
     */
    
    public void requestServiceCertificate(ResourceID id, X509Certificate certificate, ArrayList<String> services) {
        // Service certificate request with no reply handling.
        requestServiceCertificate(id, certificate, services, null, null);
    }

    public void requestServiceCertificate(ResourceID id, X509Certificate certificate, ArrayList<String> services, CallbackMessage callback) {
        // Success callback only; the failure route is derived in the full overload.
        requestServiceCertificate(id, certificate, services, callback, null);
    }
    
    /**
     * Requests a certificate covering the listed services for id, with the outcome sent to
     * callback through the context's map.
     */
    public void requestServiceCertificate(ResourceID id, X509Certificate certificate, ArrayList<String> services, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "requestServiceCertificate";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	// No context: throw an IllegalStateException.
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	successCallback.address = Site.address;
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	successCallback.ticket = context.contextID;
        // Generates the call ID used as the map key for callback.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Ties the failure reply to the same map entry.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        // Raised after the tracker is set and before packing.
        context.incReplyCount();
    	
        /**
         * Pack the method parameters
         */
        sm.setDataDim(3);
        sm.setParam(id, 0);
    	// The certificate is passed as an object in slot 1, as in requestVOCertificate.
    	sm.setParam(certificate, 1);
        // The service list reference is packed in slot 2 as given. A null or empty list is not
        // checked here.
        sm.setParam(services, 2);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // Queued after all three slots are set.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    
    /**
     * Full service certificate overload; the argument order is id, certificate, services.
     */
    public void requestServiceCertificate(ResourceID id, X509Certificate certificate, ArrayList<String> services, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "requestServiceCertificate";
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // Default failure callback when none is given and a reply is wanted.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // Writes this context's ticket into the caller's callback.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Only reached when a callback was given; otherwise the flag is left as it is.
            sm.canBeRedirected = ! directedMessages;
            context.incReplyCount();
        }
        try {
            // Caught so that a missing context downgrades to a logged warning.
            sm.setTracker(context.getTracker());
        } catch (Exception ex) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
        sm.setDataDim(3);
        sm.setParam(id, 0);
        sm.setParam(certificate, 1);
        // The list occupies the last slot.
        sm.setParam(services, 2);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Direct send without wrapping when no context exists.
            Site.netSend(remoteAddress, sm);
        } else {
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    
    /*
     * Get status of the resource with the given resourceID.
     */
    
    public void getResourceStatus(ResourceID id) {
        // Status query with no reply handling, which leaves the status result untracked locally.
        getResourceStatus(id, null, null);
    }
    
    public void getResourceStatus(ResourceID id, CallbackMessage callback) {
        // Status query with a success callback; the failure callback is derived.
        getResourceStatus(id, callback, null);
    }
    
    /**
     * Queries the status of id with the result delivered to callback, which is registered before
     * the message is sent.
     */
    public void getResourceStatus(ResourceID id, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "getResourceStatus";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	// No context: throw an IllegalStateException.
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	successCallback.address = Site.address;
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	successCallback.ticket = context.contextID;
        // Call ID for this status query; the failure descriptor copies it.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Same key for both outcomes.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        // One pending reply recorded.
        context.incReplyCount();
    	
        /**
         * Pack the method parameters
         */
        sm.setDataDim(1);
        // The resource ID is the only argument.
        sm.setParam(id, 0);
    	
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // Wrapped for remoteAddress and queued.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    
    /**
     * Full status overload with id in slot 0.
     */
    public void getResourceStatus(ResourceID id, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "getResourceStatus";
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // Default failure callback built from callback when none is given.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // Ticket stamped on the caller's callback.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Inverse of directedMessages, set only when a reply is requested.
            sm.canBeRedirected = ! directedMessages;
            context.incReplyCount();
        }
        try {
            // An exception here is logged, not rethrown.
            sm.setTracker(context.getTracker());
        } catch (Exception ex) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
        sm.setDataDim(1);
        sm.setParam(id, 0);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Sent directly when there is no context.
            Site.netSend(remoteAddress, sm);
        } else {
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }


    /*
     * Notify RCA about VO membership change of a resource.
     */
    
    public void notifyVOMembershipChange(ResourceID id, String vo, Boolean addition) {
    	// Membership-change notice with no reply handling.
    	notifyVOMembershipChange(id, vo, addition, null, null);
    }
    
    public void notifyVOMembershipChange(ResourceID id, String vo, Boolean addition, CallbackMessage callback) {
    	// Single-callback form of the membership notice.
    	notifyVOMembershipChange(id, vo, addition, callback, null);
    }
    
    /**
     * Reports that id joined or left vo, with the answer going to callback. Addition is a boxed
     * Boolean, so null is packed as given.
     */
    public void notifyVOMembershipChange(ResourceID id, String vo, Boolean addition, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "notifyVOMembershipChange";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	// No context: throw an IllegalStateException.
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	successCallback.address = Site.address;
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	successCallback.ticket = context.contextID;
        // Per-call ID that keys callback in the map.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Shared with the success descriptor.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        // One outstanding reply counted.
        context.incReplyCount();
        
	    /**
	     * Pack the method parameters
	     */
	    sm.setDataDim(3);
	    // Slot 0 holds the resource ID.
	    sm.setParam(id, 0);
		// Slot 1 holds the VO name.
		sm.setParam(vo, 1);
		// Slot 2 holds the boxed flag; a null Boolean is not converted.
		sm.setParam(addition, 2);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // Wrapped and queued after all three slots are set.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    
    /**
     * Full membership-change overload; the argument order is id, vo, addition.
     */
    public void notifyVOMembershipChange(ResourceID id, String vo, Boolean addition, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "notifyVOMembershipChange";
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // Default failure callback from callback's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // Caller's callback stamped with the ticket.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Example: remoteAddress set gives false here, unless setDirectedMessages(false) was
            // called afterwards.
            sm.canBeRedirected = ! directedMessages;
            context.incReplyCount();
        }
        try {
            // Missing tracker is logged and ignored.
            sm.setTracker(context.getTracker());
        } catch (Exception ex) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
	    sm.setDataDim(3);
	    sm.setParam(id, 0);
		sm.setParam(vo, 1);
		// The addition flag is the third positional argument.
		sm.setParam(addition, 2);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Direct send path when there is no context.
            Site.netSend(remoteAddress, sm);
        } else {
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    
    /*
     * Processes the notification from the monitor that a user cert was revoked.
     */
    
    public void
    processClientCertificateDeletion(Integer result) {
    	// Deletion result passed on with no reply handling.
    	processClientCertificateDeletion(result, null, null);
    }
    
    public void
    processClientCertificateDeletion(Integer result, CallbackMessage callback) {
    	// Single-callback form.
    	processClientCertificateDeletion(result, callback, null);
    }
    
    /**
     * Forwards a deletion result as a boxed Integer, with the reply handled by callback through
     * the context's map.
     */
    public void
    processClientCertificateDeletion(Integer result, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "processClientCertificateDeletion";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	// No context: throw an IllegalStateException.
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	successCallback.address = Site.address;
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	successCallback.ticket = context.contextID;
        // Per-call ID for this deletion report.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Copies the ID so both outcomes reach callback.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        // Reply counted before the argument is packed.
        context.incReplyCount();
    	
        /**
         * Pack the method parameters
         */
        sm.setDataDim(1);
        // The Integer is packed as given; a null result is not rejected.
        sm.setParam(result, 0);
    	
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // Wrapped for remoteAddress and queued.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }

    }

    
    /**
     * Full deletion-result overload with result in slot 0.
     */
    public void
    processClientCertificateDeletion(Integer result, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "processClientCertificateDeletion";
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // Default failure callback when none is given.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // Stamps the ticket on the caller's callback.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Redirect flag derived from directedMessages.
            sm.canBeRedirected = ! directedMessages;
            context.incReplyCount();
        }
        try {
            // Caught so a missing context does not stop a call without callbacks.
            sm.setTracker(context.getTracker());
        } catch (Exception ex) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
        sm.setDataDim(1);
        sm.setParam(result, 0);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Direct send without a context.
            Site.netSend(remoteAddress, sm);
        } else {
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }


    }


    /*
     * Reports failure of revocation to the RCA.
     */
    
    public void
    processClientCertificateDeletionFailure(Exception ex) {
    	// Deletion-failure report with no reply handling.
    	processClientCertificateDeletionFailure(ex, null, null);
    }

    public void
    processClientCertificateDeletionFailure(Exception ex, CallbackMessage callback) {
    	// Single-callback form.
    	processClientCertificateDeletionFailure(ex, callback, null);
    }
    
    /**
     * Sends the given exception itself as the single argument, with the reply going to callback.
     * The catch variable below is named ex2 because Java does not allow it to reuse the parameter
     * name ex.
     */
    public void
    processClientCertificateDeletionFailure(Exception ex, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "processClientCertificateDeletionFailure";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	// No context: throw an IllegalStateException.
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	successCallback.address = Site.address;
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	successCallback.ticket = context.contextID;
        // Call ID generated for this failure report.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Shared call ID for the failure descriptor.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        // One reply counted for the context.
        context.incReplyCount();
    	
        /**
         * Pack the method parameters
         */
        sm.setDataDim(1);
        // The exception object is the argument; it is packed as given.
        sm.setParam(ex, 0);
    	
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // Queued through the sink after wrapping.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex2) {
                SRCAServer.logger.error("Error enqueuing the message.", ex2);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    
    /**
     * Full deletion-failure overload; ex goes into slot 0.
     */
    public void
    processClientCertificateDeletionFailure(Exception ex, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "processClientCertificateDeletionFailure";
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // Default failure callback built when none is supplied.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // Stamps the caller's callback with the ticket.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Set only when a callback was given.
            sm.canBeRedirected = ! directedMessages;
            context.incReplyCount();
        }
        try {
            sm.setTracker(context.getTracker());
        } catch (Exception ex2) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
        sm.setDataDim(1);
        sm.setParam(ex, 0);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Direct send when no context exists.
            Site.netSend(remoteAddress, sm);
        } else {
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex2) {
                SRCAServer.logger.error("Error enqueuing the message.", ex2);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }


    }


    /* Processes the notification from the monitor that the machine certificate got
     * deprecated because the node certificate was revoked.
     */
    
    public void 
    processMachineCertForNodeNotification(X509Certificate cert) {
    	// Certificate notice with no reply handling.
    	processMachineCertForNodeNotification(cert, null, null);
    }
    
    public void 
    processMachineCertForNodeNotification(X509Certificate cert, CallbackMessage callback) {
    	// Single-callback form.
    	processMachineCertForNodeNotification(cert, callback, null);
    }
    
    /**
     * Sends the given X509Certificate as the sole argument, with the reply handled through
     * callback in the context's map.
     */
    public void 
    processMachineCertForNodeNotification(X509Certificate cert, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "processMachineCertForNodeNotification";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	// No context: throw an IllegalStateException.
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	successCallback.address = Site.address;
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	successCallback.ticket = context.contextID;
        // New call ID for this notice.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Same call ID on the failure descriptor.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        // Reply counted for the context.
        context.incReplyCount();
    	
        /**
         * Pack the method parameters
         */
        sm.setDataDim(1);
        // The certificate object itself fills slot 0; no serializer is applied.
        sm.setParam(cert, 0);
    	
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // Wrapped for remoteAddress and queued.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }


    }

    
    /**
     * Full overload for the certificate notice.
     */
    public void 
    processMachineCertForNodeNotification(X509Certificate cert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "processMachineCertForNodeNotification";
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // Default failure callback when none is given.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // Caller's callback stamped with the ticket.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Inverse of directedMessages.
            sm.canBeRedirected = ! directedMessages;
            context.incReplyCount();
        }
        try {
            // Tracker failure is logged only.
            sm.setTracker(context.getTracker());
        } catch (Exception ex) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
        sm.setDataDim(1);
        sm.setParam(cert, 0);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Direct send without a context.
            Site.netSend(remoteAddress, sm);
        } else {
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex) {
                SRCAServer.logger.error("Error enqueuing the message.", ex);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }


    }


    /*
     * Reports failure of invalidating machine certificate for node cert
     */
    
    public void
    processMachineCertForNodeNotificationFailed(Exception ex) {
    	// Failure report with no reply handling.
    	processMachineCertForNodeNotificationFailed(ex, null, null);
    }
    
    public void
    processMachineCertForNodeNotificationFailed(Exception ex, CallbackMessage callback) {
    	// Single-callback form.
    	processMachineCertForNodeNotificationFailed(ex, callback, null);
    }

    /**
     * Sends the exception as the single argument, with replies through callback. The catch uses
     * ex2 because ex names the parameter.
     */
    public void
    processMachineCertForNodeNotificationFailed(Exception ex, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "processMachineCertForNodeNotificationFailed";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	// No context: throw an IllegalStateException.
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	successCallback.address = Site.address;
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	successCallback.ticket = context.contextID;
        // Call ID for this report.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Shared with the success descriptor.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        // Counts the pending reply.
        context.incReplyCount();
    	
        /**
         * Pack the method parameters
         */
        sm.setDataDim(1);
        // The exception object in slot 0.
        sm.setParam(ex, 0);
    	
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // Queued after wrapping.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex2) {
                SRCAServer.logger.error("Error enqueuing the message.", ex2);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }
    
    
    /**
     * Full overload for the failure report.
     */
    public void
    processMachineCertForNodeNotificationFailed(Exception ex, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "processMachineCertForNodeNotificationFailed";
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // Default failure callback when needed.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // Ticket on the caller's callback.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Redirect flag derived from directedMessages.
            sm.canBeRedirected = ! directedMessages;
            context.incReplyCount();
        }
        try {
            // Catch variable is ex2 because ex is taken by the parameter.
            sm.setTracker(context.getTracker());
        } catch (Exception ex2) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
        sm.setDataDim(1);
        sm.setParam(ex, 0);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Direct send path without a context.
            Site.netSend(remoteAddress, sm);
        } else {
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex2) {
                SRCAServer.logger.error("Error enqueuing the message.", ex2);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }


    }


    /*
     * Marks calling RCA as part of VO; called with setMember==false
     * removes the VO from the list of managed VOs.
     */
    
    public void
    setVOMembership(String vo, Boolean setMember) {
    	// Membership change with no reply handling.
    	setVOMembership(vo, setMember, null, null);
    }
    
    public void
    setVOMembership(String vo, Boolean setMember, CallbackMessage callback) {
    	// Single-callback form.
    	setVOMembership(vo, setMember, callback, null);
    }
    
    /**
     * Sends the VO name and the boxed setMember flag, with the reply going to callback through the
     * context's map.
     */
    public void
    setVOMembership(String vo, Boolean setMember, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "setVOMembership";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	// No context: throw an IllegalStateException.
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	successCallback.address = Site.address;
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	successCallback.ticket = context.contextID;
        // New call ID keying callback.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Same ID for failures.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        // Reply counted.
        context.incReplyCount();
    	
        /**
         * Pack the method parameters
         */
        sm.setDataDim(2);
        // VO name in slot 0; unlike notifyVOMembershipChange, no resource ID is sent.
        sm.setParam(vo, 0);
        // Boxed flag in slot 1; null is packed as given.
        sm.setParam(setMember, 1);
    	
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // Wrapped and queued.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex2) {
                SRCAServer.logger.error("Error enqueuing the message.", ex2);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }
    }
    
    /**
     * Full membership overload; the argument order is vo, setMember.
     */
    public void
    setVOMembership(String vo, Boolean setMember, CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "setVOMembership";
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // Default failure callback when none is supplied.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // Ticket on the caller's callback.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Set only in the callback branch.
            sm.canBeRedirected = ! directedMessages;
            context.incReplyCount();
        }
        try {
            // Tracker failure is logged and the call continues.
            sm.setTracker(context.getTracker());
        } catch (Exception ex) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
        sm.setDataDim(2);
        sm.setParam(vo, 0);
        sm.setParam(setMember, 1);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Direct send when there is no context.
            Site.netSend(remoteAddress, sm);
        } else {
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex2) {
                SRCAServer.logger.error("Error enqueuing the message.", ex2);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }


    }


    /*
     * Obtains the public certificates from the RCA.
     */
    
    public void
    fetchPublicCertificates() {
    	// Certificate fetch with no reply handling; nothing is returned to the caller either way.
    	fetchPublicCertificates(null, null);
    }
    
    public void
    fetchPublicCertificates(CallbackMessage callback) {
    	// Single-callback form.
    	fetchPublicCertificates(callback, null);
    }
    
    /**
     * Fetches the public certificates with the result delivered to callback. The request has no
     * arguments, so the reply is the only data flow.
     */
    public void
    fetchPublicCertificates(IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "fetchPublicCertificates";
        
        /**
         * Creation of callback messages
         */
        if (context == null) {
        	// No context: throw an IllegalStateException.
        	System.out.println("You can not call remote method, with callback with no context");
        	throw new IllegalStateException("You can not call remote method, with callback with no context");
        }        
        
        CallbackMessage successCallback = new CallbackMessage();
    	successCallback.address = Site.address;
    	successCallback.service = context.getServiceName();
    	successCallback.method = "serviceDefaultSuccessCallback";
    	successCallback.param = "Object";
    	successCallback.ticket = context.contextID;
        // Call ID keying callback for this fetch.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
    	exceptionCallback.service = context.getServiceName();
    	exceptionCallback.method = "serviceDefaultFailureCallback";
    	exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Failure descriptor shares the ID.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        /**
         * Put the callback into callbacks map
         */
        context.callbacks.put(successCallback.getCallId(), callback);
        
    	sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        // One reply counted for the fetch.
        context.incReplyCount();
        
        // No params...
        sm.setDataDim(0);
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            Site.netSend(remoteAddress, sm);
        } else {
            // Wrapped for remoteAddress and queued.
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex2) {
                SRCAServer.logger.error("Error enqueuing the message.", ex2);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }


    }

    
    /**
     * Full fetch overload; no argument slots are used.
     */
    public void
    fetchPublicCertificates(CallbackMessage callback, CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = SRCAServer.servicename;
        sm.method = "fetchPublicCertificates";
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // Default failure callback when none is given.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // Ticket on the caller's callback.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Inverse of directedMessages when a reply is requested.
            sm.canBeRedirected = ! directedMessages;
            context.incReplyCount();
        }
        try {
            // Caught so a context-less fire-and-forget fetch can still send.
            sm.setTracker(context.getTracker());
        } catch (Exception ex2) {
            SRCAServer.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        /**
         * Pack the method parameters
         */
        sm.setDataDim(0);
        
        if (context == null) {
            SRCAServer.logger.warn("Context is null in access point! " + sm);
            // Direct send path without a context.
            Site.netSend(remoteAddress, sm);
        } else {
            ServiceMessage wm = Site.wrapNetworkMessage(remoteAddress, sm);
            try {
              context.enqueueToSink(wm);
            } catch (Exception ex2) {
                SRCAServer.logger.error("Error enqueuing the message.", ex2);
                SRCAServer.logger.warn("This error is not handled yet! " + sm);
            }
        }


    }

}
