/*
 * Builds remote calls to the service named in servicename and queues them for delivery. Each call
 * becomes a ServiceMessage whose method string is the Java method's name, with any single argument
 * placed in parameter slot 0. Each remote method has four overloads. The no-callback and
 * one-callback forms pass nulls down to the two-CallbackMessage form, and a separate
 * IServiceCallback form registers a handler object in the context instead. With a context, the
 * message carries success and failure callback messages that share one call id, raises the
 * context's reply count, and is wrapped for accessPointRemoteAddress and queued on the context's
 * sink. Without a context, the CallbackMessage forms send the bare message through Site.netSend.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Client stub classes
 */

public class SResourceMonitor {

    /**
     * Public, static and not final, so every instance reads the current value each time it builds
     * a message; reassigning it changes the target service for all later calls from every stub.
     */
    public static String servicename = "eu.fenmevan.xosd.resourcemonitor.ResourceMonitor";
    static final Logger logger = Logger.getLogger(SResourceMonitor.class);
    /**
     * Fixed at construction. When it is null, the CallbackMessage overloads ignore their callback
     * arguments and the IServiceCallback overloads refuse to run.
     */
    private final Context context;
    /**
     * Destination for every outgoing message, whether wrapped for the sink or sent directly; the
     * constructor replaces this null start value with Site.address.
     */
    private CommunicationAddress accessPointRemoteAddress = null;

    /**
     * A non-null address also switches directedMessages on, so later messages carry
     * canBeRedirected false. Passing null switches it off and leaves the destination null.
     */
    public void setRemoteaddress(CommunicationAddress remoteAddress) {
        this.accessPointRemoteAddress = remoteAddress;
        directedMessages = remoteAddress != null;
    }
    /**
     * Field initializers run before the constructor body, so this starts false; the constructor
     * never changes it, so a stub aimed at Site.address starts with redirection allowed.
     */
    private boolean directedMessages = false;

    /**
     * A null context is allowed, but it limits the stub. The CallbackMessage overloads then send
     * bare messages with no callbacks and no reply count. The IServiceCallback overloads throw an
     * IllegalStateException.
     */
    public SResourceMonitor(Context context) {
        // Only a warning: construction still completes and the null context is stored.
        if (context == null) {
            logger.warn("It's a bad practice to construct S stubs with a " +
                    "null context");
        }
        this.context = context;
        // Defaults to the site's own address until setRemoteaddress points the stub elsewhere.
        this.accessPointRemoteAddress = Site.address;
    }

    /**
     * Changes only the redirect flag, unlike setRemoteaddress, which also moves the destination.
     */
    public void setDirectedMessages(boolean newValue) {
        directedMessages = newValue;
    }

    /**
     * Reports the flag as it stands now; messages already built keep the value copied when they
     * were made.
     */
    public boolean getDirectedMessages() {
        return directedMessages;
    }
	
		/**
		 * Both nulls reach the two-callback overload, which builds default success and failure
		 * callbacks when a context exists, and sends without callbacks when it does not.
		 */
		public void query() {
			query((CallbackMessage) null, (CallbackMessage) null);
		}
	
		/**
		 * The caller's success callback is kept, but the two-callback overload stamps it with the
		 * context ticket and a new call id, and derives the failure callback from it.
		 */
		public void query(CallbackMessage callback) {
			query(callback, (CallbackMessage) null);
		}
	
		/**
		 * The IServiceCallback form needs a context, and with none it prints a message and throws
		 * an IllegalStateException. The callback object is not sent. It is kept in
		 * context.callbacks under the call id that both reply messages carry, so either reply can
		 * be matched back to it.
		 */
		public void query(IServiceCallback callback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "query";
			
			// The check runs before any callback is built or registered, so a stub without a
			// context leaves no entry in any context when it throws here.
			if (context == null)
			{
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			
			// Both callback messages point back at this context's callback address and service
			// name; param is "Object" for success and "Exception" for failure.
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = context.getCbAddress();
			successCallback.service = context.getServiceName();
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = context.contextID;
			// The success message draws the id, and the failure message copies it below, so one id
			// stands for the whole call; if the success message gets 42, the failure message also
			// carries 42.
			successCallback.setUniqueCallId();
			// Set on both messages in the IServiceCallback overloads only; the CallbackMessage
			// overloads never assign useCallbackClass.
			successCallback.useCallbackClass = true;
	
			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = context.getCbAddress();
			exceptionCallback.service = context.getServiceName();
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// Registered under the id drawn above and before the message is queued, so no reply
			// can come back for this call before its handler is in place.
			context.callbacks.put(successCallback.getCallId(), callback);
			
			sm.cb =(CallbackMessage) successCallback;
			sm.exceptionCallback = (CallbackMessage) exceptionCallback;
			// Not wrapped in try/catch here, so an exception from the tracker reaches the caller
			// after the handler is already registered and before the reply count is raised.
			sm.setTracker(context.getTracker());
			// Copied inverted at build time: with directedMessages true the message is marked as
			// not redirectable, and a later flag change does not reach this message.
			sm.canBeRedirected = !directedMessages;
	
			// Update the reply waiting count
			context.incReplyCount();
			// query takes no arguments, so the dimension is 0 and no parameter slot is filled.
			sm.setDataDim(0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				// The sink receives the wrapper made for accessPointRemoteAddress, not sm itself.
				ServiceMessage wrappedMessage =
						Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				// Enqueue failures are logged and not rethrown, so the caller returns normally;
				// the raised reply count and the registered handler stay as they are.
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception ex) {
					logger.error("Error enqueuing the message.", ex);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Core of the CallbackMessage path for query. With a context, null callbacks become
		 * defaults aimed at this context, the given or built messages are stamped with ticket and
		 * call id, and the reply count rises by one. Without a context, both callback arguments
		 * are ignored.
		 */
		public void query(CallbackMessage callback, CallbackMessage exceptionCallback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "query";
			if (context != null){
				// The default success callback targets this context; useCallbackClass is left as
				// the new message has it.
				if (callback == null) {
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method = "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				// Overwrites the ticket and call id on a caller-supplied message, so one
				// CallbackMessage object reused for two calls ends up holding only the second
				// call's id.
				callback.ticket = context.contextID;
				callback.setUniqueCallId();
	
				// A default failure callback copies address and service from the success callback,
				// including a caller-supplied one, so failures go to the same endpoint as
				// successes.
				if (exceptionCallback == null) {
					exceptionCallback = new CallbackMessage();
					exceptionCallback.address = callback.address;
					exceptionCallback.service = callback.service;
					exceptionCallback.method = "serviceDefaultFailureCallback";
						exceptionCallback.param = "Exception";
				}
				exceptionCallback.ticket = context.contextID;
				// Assigned after the null check so a caller-supplied failure callback is tied to
				// this call's id as well.
				exceptionCallback.callId = callback.callId;
	
				sm.cb = callback;
				sm.exceptionCallback = exceptionCallback;
				// Set only on the context path; the bare path leaves canBeRedirected at the
				// message's own default.
				sm.canBeRedirected = !directedMessages;
				// Update the reply waiting count;
				context.incReplyCount();
				// Here a tracker failure only logs a warning, and the message still goes out
				// without a tracker.
				try {
					sm.setTracker(context.getTracker());
				} catch (Exception e) {
					logger.warn("No tracker could be set " +
						"invoking: " + sm.service + " " +
						sm.method);
				}
			}
			// Runs on both paths, so a bare message still carries its dimension.
			sm.setDataDim(0);
			// Bare path: no callbacks, ticket or reply count, and the message goes through
			// Site.netSend unwrapped, skipping the sink.
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				// Errors stop here with a log entry; the method returns normally either way.
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception ex) {
					logger.error("Error enqueuing the message.", ex);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * ex travels as the call's one argument; with no callbacks given, defaults are built only
		 * when a context exists.
		 */
		public void getResMonResponseFailure(Exception ex) {
			getResMonResponseFailure(ex, (CallbackMessage) null, (CallbackMessage) null);
		}
	
		/**
		 * Only the success callback is chosen by the caller; the failure callback is derived from
		 * it on the context path.
		 */
		public void getResMonResponseFailure(Exception ex, CallbackMessage callback) {
			getResMonResponseFailure(ex, callback, (CallbackMessage) null);
		}
	
		/**
		 * Same rules as query(IServiceCallback): a context is required, or an IllegalStateException
		 * is thrown. The handler is registered under the shared call id.
		 */
		public void getResMonResponseFailure(Exception ex, IServiceCallback callback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "getResMonResponseFailure";
			
			// Throws before anything is built or registered, so a failed call leaves the context
			// untouched.
			if (context == null)
			{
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
			
			// Keyed by the success id, which the failure message shares, so one entry answers
			// either reply.
			context.callbacks.put(successCallback.getCallId(), callback);
			
			sm.cb =(CallbackMessage) successCallback;
			sm.exceptionCallback = (CallbackMessage) exceptionCallback;
			sm.setTracker(context.getTracker());
			sm.canBeRedirected = !directedMessages;
	
			// Update the reply waiting count
			context.incReplyCount();
			// Dimension 1 gives one parameter slot; ex goes into slot 0, after the dimension is
			// set, the order used throughout this stub.
			sm.setDataDim(1);
	
			sm.setParam(ex, 0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
						Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception exc) {
					logger.error("Error enqueuing the message.", exc);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Follows query(CallbackMessage, CallbackMessage) step for step, with one addition: ex is
		 * written into slot 0 after the callback setup.
		 */
		public void getResMonResponseFailure(Exception ex, CallbackMessage callback, CallbackMessage exceptionCallback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "getResMonResponseFailure";
			if (context != null){
				if (callback == null) {
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method = "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				callback.ticket = context.contextID;
				// Draws a fresh call id for every call, even when the caller passes the same
				// success message again.
				callback.setUniqueCallId();
	
				if (exceptionCallback == null) {
					exceptionCallback = new CallbackMessage();
					exceptionCallback.address = callback.address;
					exceptionCallback.service = callback.service;
					exceptionCallback.method = "serviceDefaultFailureCallback";
						exceptionCallback.param = "Exception";
				}
				exceptionCallback.ticket = context.contextID;
				// The failure callback always ends with the success callback's id, whether the
				// caller supplied it or it was built above.
				exceptionCallback.callId = callback.callId;
	
				sm.cb = callback;
				sm.exceptionCallback = exceptionCallback;
				sm.canBeRedirected = !directedMessages;
				// Update the reply waiting count;
				context.incReplyCount();
				try {
					sm.setTracker(context.getTracker());
				} catch (Exception e) {
					logger.warn("No tracker could be set " +
						"invoking: " + sm.service + " " +
						sm.method);
				}
			}
			// Placed after the context block, so a stub with a null context still sends ex as its
			// argument.
			sm.setDataDim(1);
			sm.setParam(ex, 0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception exc) {
					logger.error("Error enqueuing the message.", exc);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * glue is typed Hashtable<String, Object> and goes as the single argument; this stub does
		 * not inspect its entries.
		 */
		public void getResMonResponse(Hashtable<String, Object> glue) {
			getResMonResponse(glue, (CallbackMessage) null, (CallbackMessage) null);
		}
	
		/**
		 * Supplying only a success callback still yields a failure callback, built from the
		 * success callback's address and service.
		 */
		public void getResMonResponse(Hashtable<String, Object> glue, CallbackMessage callback) {
			getResMonResponse(glue, callback, (CallbackMessage) null);
		}
	
		/**
		 * Needs a context, or an IllegalStateException is thrown; the handler is kept in
		 * context.callbacks under the call id.
		 */
		public void getResMonResponse(Hashtable<String, Object> glue, IServiceCallback callback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "getResMonResponse";
			
			// No fallback to a bare send here: without a context the call fails instead of going
			// out with no callbacks.
			if (context == null)
			{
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
			
			// The handler object itself never travels; only the call id in both callback messages
			// links a reply back to it.
			context.callbacks.put(successCallback.getCallId(), callback);
			
			sm.cb =(CallbackMessage) successCallback;
			sm.exceptionCallback = (CallbackMessage) exceptionCallback;
			sm.setTracker(context.getTracker());
			sm.canBeRedirected = !directedMessages;
	
			// Update the reply waiting count
			context.incReplyCount();
			// One slot, holding glue; a null glue is passed to setParam unchanged.
			sm.setDataDim(1);
	
			sm.setParam(glue, 0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
						Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception exc) {
					logger.error("Error enqueuing the message.", exc);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Same two-callback flow as the others; glue fills slot 0 whether or not a context exists.
		 */
		public void getResMonResponse(Hashtable<String, Object> glue, CallbackMessage callback, CallbackMessage exceptionCallback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "getResMonResponse";
			if (context != null){
				if (callback == null) {
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method = "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				// The ticket ties the reply to this context, and the new call id pairs it with the
				// failure callback filled in next.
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
				// Reflects the flag at this moment, as set by setDirectedMessages or
				// setRemoteaddress.
				sm.canBeRedirected = !directedMessages;
				// Update the reply waiting count;
				context.incReplyCount();
				try {
					sm.setTracker(context.getTracker());
				} catch (Exception e) {
					logger.warn("No tracker could be set " +
						"invoking: " + sm.service + " " +
						sm.method);
				}
			}
			sm.setDataDim(1);
			// The argument is attached on both paths, after any callbacks are in place.
			sm.setParam(glue, 0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception exc) {
					logger.error("Error enqueuing the message.", exc);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * No arguments: dimension 0, and the overloads differ only in how replies are routed.
		 */
		public void queryResInfo() {
			queryResInfo((CallbackMessage) null, (CallbackMessage) null);
		}
	
		public void queryResInfo(CallbackMessage callback) {
			queryResInfo(callback, (CallbackMessage) null);
		}
	
		/**
		 * Needs a context, or an IllegalStateException is thrown; both replies share the registered
		 * call id.
		 */
		public void queryResInfo(IServiceCallback callback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "queryResInfo";
			
			// Thrown after sm is created but before anything is registered or queued, so sm is
			// simply dropped.
			if (context == null)
			{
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
			
			// Registration comes before the tracker and reply count are set, so a tracker
			// exception leaves this entry behind.
			context.callbacks.put(successCallback.getCallId(), callback);
			
			sm.cb =(CallbackMessage) successCallback;
			sm.exceptionCallback = (CallbackMessage) exceptionCallback;
			sm.setTracker(context.getTracker());
			// Captures directedMessages now; switching the stub to directed later affects only
			// later calls.
			sm.canBeRedirected = !directedMessages;
	
			// Update the reply waiting count
			context.incReplyCount();
			// Dimension 0, so no setParam call follows.
			sm.setDataDim(0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
						Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception ex) {
					logger.error("Error enqueuing the message.", ex);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Two-callback form with no payload; everything else matches query.
		 */
		public void queryResInfo(CallbackMessage callback, CallbackMessage exceptionCallback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "queryResInfo";
			if (context != null){
				if (callback == null) {
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method = "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				callback.ticket = context.contextID;
				callback.setUniqueCallId();
	
				// Built only when the caller passes none; a caller's own failure message is kept
				// and only its ticket and id are overwritten.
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
				// Update the reply waiting count;
				context.incReplyCount();
				try {
					sm.setTracker(context.getTracker());
				} catch (Exception e) {
					logger.warn("No tracker could be set " +
						"invoking: " + sm.service + " " +
						sm.method);
				}
			}
			// The bare path reaches here with an empty dimension and no callbacks at all.
			sm.setDataDim(0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception ex) {
					logger.error("Error enqueuing the message.", ex);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Delegates with two nulls; on the context path the success and failure replies go to the
		 * context's default handlers.
		 */
		public void queryResourceDescriptor() {
			queryResourceDescriptor((CallbackMessage) null, (CallbackMessage) null);
		}
	
		/**
		 * The failure callback defaults from this success callback's address and service.
		 */
		public void queryResourceDescriptor(CallbackMessage callback) {
			queryResourceDescriptor(callback, (CallbackMessage) null);
		}
	
		/**
		 * Needs a context, or an IllegalStateException is thrown; the handler is registered before
		 * the message is queued.
		 */
		public void queryResourceDescriptor(IServiceCallback callback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "queryResourceDescriptor";
			
			// Unlike the CallbackMessage overloads, this form has no path that works without a
			// context.
			if (context == null)
			{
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
			
			// One entry per call, keyed by the freshly drawn id shared by both reply messages.
			context.callbacks.put(successCallback.getCallId(), callback);
			
			sm.cb =(CallbackMessage) successCallback;
			sm.exceptionCallback = (CallbackMessage) exceptionCallback;
			sm.setTracker(context.getTracker());
			sm.canBeRedirected = !directedMessages;
	
			// Update the reply waiting count
			context.incReplyCount();
			// No parameters for this method.
			sm.setDataDim(0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
						Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception ex) {
					logger.error("Error enqueuing the message.", ex);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Two-callback form with dimension 0; a null context skips every callback step and sends
		 * directly.
		 */
		public void queryResourceDescriptor(CallbackMessage callback, CallbackMessage exceptionCallback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "queryResourceDescriptor";
			if (context != null){
				if (callback == null) {
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method = "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				// Ticket from the context and a new id are written even into caller-owned
				// messages.
				callback.ticket = context.contextID;
				callback.setUniqueCallId();
	
				// The defaulted failure callback inherits its target from the success callback,
				// not from the context.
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
				// Update the reply waiting count;
				context.incReplyCount();
				try {
					sm.setTracker(context.getTracker());
				} catch (Exception e) {
					logger.warn("No tracker could be set " +
						"invoking: " + sm.service + " " +
						sm.method);
				}
			}
			// Same dimension on both paths, since the method takes no argument.
			sm.setDataDim(0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception ex) {
					logger.error("Error enqueuing the message.", ex);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * list is a raw Hashtable, so no key or value types are checked at compile time before it
		 * is sent.
		 */
		public void getXMLExtractorReplyXMon(Hashtable list) {
			getXMLExtractorReplyXMon(list, (CallbackMessage) null, (CallbackMessage) null);
		}
	
		/**
		 * The caller's success callback is mutated with this call's ticket and id on the context
		 * path.
		 */
		public void getXMLExtractorReplyXMon(Hashtable list, CallbackMessage callback) {
			getXMLExtractorReplyXMon(list, callback, (CallbackMessage) null);
		}
	
		/**
		 * Needs a context, or an IllegalStateException is thrown; list goes in parameter slot 0.
		 */
		public void getXMLExtractorReplyXMon(Hashtable list, IServiceCallback callback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "getXMLExtractorReplyXMon";
			
			// Fails fast without a context; the callback argument is never stored.
			if (context == null)
			{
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
			// The failure message reuses the success id so the handler registered next covers both
			// outcomes.
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			context.callbacks.put(successCallback.getCallId(), callback);
			
			sm.cb =(CallbackMessage) successCallback;
			sm.exceptionCallback = (CallbackMessage) exceptionCallback;
			sm.setTracker(context.getTracker());
			sm.canBeRedirected = !directedMessages;
	
			// Update the reply waiting count
			context.incReplyCount();
			// One slot; list goes into slot 0 as passed.
			sm.setDataDim(1);
	
			sm.setParam(list, 0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
						Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception exc) {
					logger.error("Error enqueuing the message.", exc);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Two-callback form; list goes into slot 0 on both the context and bare paths.
		 */
		public void getXMLExtractorReplyXMon(Hashtable list, CallbackMessage callback, CallbackMessage exceptionCallback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "getXMLExtractorReplyXMon";
			if (context != null){
				if (callback == null) {
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method = "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				// A caller passing the same success message to two calls sees it re-stamped each
				// time.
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
				// Update the reply waiting count;
				context.incReplyCount();
				try {
					sm.setTracker(context.getTracker());
				} catch (Exception e) {
					logger.warn("No tracker could be set " +
						"invoking: " + sm.service + " " +
						sm.method);
				}
			}
			// Set after the context block so the argument is present even in a bare message.
			sm.setDataDim(1);
			sm.setParam(list, 0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception exc) {
					logger.error("Error enqueuing the message.", exc);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Same parameter shape as getXMLExtractorReplyXMon; only the method string sent differs.
		 */
		public void getXMLExtractorReply(Hashtable list) {
			getXMLExtractorReply(list, (CallbackMessage) null, (CallbackMessage) null);
		}
	
		/**
		 * Passes the caller's success callback on, with null for the failure callback.
		 */
		public void getXMLExtractorReply(Hashtable list, CallbackMessage callback) {
			getXMLExtractorReply(list, callback, (CallbackMessage) null);
		}
	
		/**
		 * Needs a context, or an IllegalStateException is thrown; the handler is registered under
		 * the shared call id.
		 */
		public void getXMLExtractorReply(Hashtable list, IServiceCallback callback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			// The method string must be this exact name; it is the only thing telling this call
			// apart from getXMLExtractorReplyXMon.
			sm.method = "getXMLExtractorReply";
			
			if (context == null)
			{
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
			
			// Stored under the shared call id before the tracker is set, so an exception from the
			// tracker leaves this handler registered with nothing queued.
			context.callbacks.put(successCallback.getCallId(), callback);
			
			sm.cb =(CallbackMessage) successCallback;
			sm.exceptionCallback = (CallbackMessage) exceptionCallback;
			sm.setTracker(context.getTracker());
			sm.canBeRedirected = !directedMessages;
	
			// Update the reply waiting count
			context.incReplyCount();
			// Single slot holding list.
			sm.setDataDim(1);
	
			sm.setParam(list, 0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
						Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception exc) {
					logger.error("Error enqueuing the message.", exc);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Two-callback form for getXMLExtractorReply, with list in slot 0.
		 */
		public void getXMLExtractorReply(Hashtable list, CallbackMessage callback, CallbackMessage exceptionCallback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "getXMLExtractorReply";
			if (context != null){
				if (callback == null) {
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method = "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				callback.ticket = context.contextID;
				callback.setUniqueCallId();
	
				// The default failure callback takes address and service from whichever success
				// callback is in use.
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
				// Update the reply waiting count;
				context.incReplyCount();
				try {
					sm.setTracker(context.getTracker());
				} catch (Exception e) {
					logger.warn("No tracker could be set " +
						"invoking: " + sm.service + " " +
						sm.method);
				}
			}
			// The argument is attached regardless of context, after the callback setup.
			sm.setDataDim(1);
			sm.setParam(list, 0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception exc) {
					logger.error("Error enqueuing the message.", exc);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Delegates with no callbacks; defaults are built only on the context path.
		 */
		public void getResMetrics() {
			getResMetrics((CallbackMessage) null, (CallbackMessage) null);
		}
	
		/**
		 * A supplied success callback keeps its address, service and method, but its ticket and id
		 * are replaced.
		 */
		public void getResMetrics(CallbackMessage callback) {
			getResMetrics(callback, (CallbackMessage) null);
		}
	
		/**
		 * Needs a context, or an IllegalStateException is thrown.
		 */
		public void getResMetrics(IServiceCallback callback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "getResMetrics";
			
			// Without a context this overload throws instead of falling back to a bare send.
			if (context == null)
			{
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
			
			// The handler is looked up by call id, and both reply messages carry the same one.
			context.callbacks.put(successCallback.getCallId(), callback);
			
			sm.cb =(CallbackMessage) successCallback;
			sm.exceptionCallback = (CallbackMessage) exceptionCallback;
			sm.setTracker(context.getTracker());
			sm.canBeRedirected = !directedMessages;
	
			// Update the reply waiting count
			context.incReplyCount();
			// getResMetrics sends no arguments.
			sm.setDataDim(0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
						Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception ex) {
					logger.error("Error enqueuing the message.", ex);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Two-callback form with dimension 0; otherwise identical to query.
		 */
		public void getResMetrics(CallbackMessage callback, CallbackMessage exceptionCallback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "getResMetrics";
			if (context != null){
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
				// Only messages built with a context get canBeRedirected set from the flag.
				sm.canBeRedirected = !directedMessages;
				// Update the reply waiting count;
				context.incReplyCount();
				try {
					sm.setTracker(context.getTracker());
				} catch (Exception e) {
					logger.warn("No tracker could be set " +
						"invoking: " + sm.service + " " +
						sm.method);
				}
			}
			// Zero dimension on both paths.
			sm.setDataDim(0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception ex) {
					logger.error("Error enqueuing the message.", ex);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * res is an ArrayList<String> sent as the single argument.
		 */
		public void getProxyResMetricsReply(ArrayList<String> res) {
			getProxyResMetricsReply(res, (CallbackMessage) null, (CallbackMessage) null);
		}
	
		/**
		 * A null failure callback is filled in from the success callback on the context path.
		 */
		public void getProxyResMetricsReply(ArrayList<String> res, CallbackMessage callback) {
			getProxyResMetricsReply(res, callback, (CallbackMessage) null);
		}
	
		/**
		 * Needs a context, or an IllegalStateException is thrown; res goes in parameter slot 0.
		 */
		public void getProxyResMetricsReply(ArrayList<String> res, IServiceCallback callback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "getProxyResMetricsReply";
			
			// Refuses to run without a context before any message fields beyond service and method
			// are set.
			if (context == null)
			{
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
			
			// Registered before queuing, so the entry exists by the time any reply can arrive.
			context.callbacks.put(successCallback.getCallId(), callback);
			
			sm.cb =(CallbackMessage) successCallback;
			sm.exceptionCallback = (CallbackMessage) exceptionCallback;
			sm.setTracker(context.getTracker());
			sm.canBeRedirected = !directedMessages;
	
			// Update the reply waiting count
			context.incReplyCount();
			// One slot, and res goes into slot 0 just after.
			sm.setDataDim(1);
	
			sm.setParam(res, 0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
						Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception exc) {
					logger.error("Error enqueuing the message.", exc);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Two-callback form; res fills slot 0 on both paths after the callback block.
		 */
		public void getProxyResMetricsReply(ArrayList<String> res, CallbackMessage callback, CallbackMessage exceptionCallback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "getProxyResMetricsReply";
			if (context != null){
				if (callback == null) {
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method = "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				// The ticket and a new call id overwrite whatever the supplied success message
				// held.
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
				// Taken from directedMessages at this moment.
				sm.canBeRedirected = !directedMessages;
				// Update the reply waiting count;
				context.incReplyCount();
				try {
					sm.setTracker(context.getTracker());
				} catch (Exception e) {
					logger.warn("No tracker could be set " +
						"invoking: " + sm.service + " " +
						sm.method);
				}
			}
			// Dimension and argument are set on both paths, so a bare message carries res too.
			sm.setDataDim(1);
			sm.setParam(res, 0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception exc) {
					logger.error("Error enqueuing the message.", exc);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * attribute is a String sent as the single argument; a null string is passed on unchanged.
		 */
		public void addResAttribute(String attribute) {
			addResAttribute(attribute, (CallbackMessage) null, (CallbackMessage) null);
		}
	
		/**
		 * The given success callback is used; the failure callback is derived from it when a
		 * context exists.
		 */
		public void addResAttribute(String attribute, CallbackMessage callback) {
			addResAttribute(attribute, callback, (CallbackMessage) null);
		}
	
		/**
		 * Needs a context, or an IllegalStateException is thrown; the handler is registered under
		 * the shared call id.
		 */
		public void addResAttribute(String attribute, IServiceCallback callback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "addResAttribute";
			
			// Throws before touching the context, so nothing is registered on failure.
			if (context == null)
			{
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
			
			// The shared id lets either reply find this handler.
			context.callbacks.put(successCallback.getCallId(), callback);
			
			sm.cb =(CallbackMessage) successCallback;
			sm.exceptionCallback = (CallbackMessage) exceptionCallback;
			sm.setTracker(context.getTracker());
			sm.canBeRedirected = !directedMessages;
	
			// Update the reply waiting count
			context.incReplyCount();
			// One slot; attribute goes into slot 0.
			sm.setDataDim(1);
	
			sm.setParam(attribute, 0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
						Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception exc) {
					logger.error("Error enqueuing the message.", exc);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Two-callback form; attribute goes into slot 0 on both the context and bare paths.
		 */
		public void addResAttribute(String attribute, CallbackMessage callback, CallbackMessage exceptionCallback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "addResAttribute";
			if (context != null){
				if (callback == null) {
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method = "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				callback.ticket = context.contextID;
				callback.setUniqueCallId();
	
				// A caller-supplied failure callback is kept, and only its ticket and id are
				// overwritten.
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
				// Update the reply waiting count;
				context.incReplyCount();
				try {
					sm.setTracker(context.getTracker());
				} catch (Exception e) {
					logger.warn("No tracker could be set " +
						"invoking: " + sm.service + " " +
						sm.method);
				}
			}
			// Runs on both paths after the callbacks are handled.
			sm.setDataDim(1);
			sm.setParam(attribute, 0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception exc) {
					logger.error("Error enqueuing the message.", exc);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * No arguments; both callbacks come from defaults when a context exists.
		 */
		public void invokeInit() {
			invokeInit((CallbackMessage) null, (CallbackMessage) null);
		}
	
		/**
		 * The caller's success message is stamped with this call's ticket and id before sending.
		 */
		public void invokeInit(CallbackMessage callback) {
			invokeInit(callback, (CallbackMessage) null);
		}
	
		/**
		 * Needs a context, or an IllegalStateException is thrown.
		 */
		public void invokeInit(IServiceCallback callback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "invokeInit";
			
			// Without a context this form throws, while the CallbackMessage forms of invokeInit
			// would send bare.
			if (context == null)
			{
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
			
			// Registered before the message is wrapped and queued.
			context.callbacks.put(successCallback.getCallId(), callback);
			
			sm.cb =(CallbackMessage) successCallback;
			sm.exceptionCallback = (CallbackMessage) exceptionCallback;
			sm.setTracker(context.getTracker());
			sm.canBeRedirected = !directedMessages;
	
			// Update the reply waiting count
			context.incReplyCount();
			// invokeInit carries no parameters.
			sm.setDataDim(0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
						Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception ex) {
					logger.error("Error enqueuing the message.", ex);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Two-callback form with dimension 0; otherwise follows query.
		 */
		public void invokeInit(CallbackMessage callback, CallbackMessage exceptionCallback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "invokeInit";
			if (context != null){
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
				// Only set on the context path; the bare message keeps its default.
				sm.canBeRedirected = !directedMessages;
				// Update the reply waiting count;
				context.incReplyCount();
				try {
					sm.setTracker(context.getTracker());
				} catch (Exception e) {
					logger.warn("No tracker could be set " +
						"invoking: " + sm.service + " " +
						sm.method);
				}
			}
			// No slots to fill, on either path.
			sm.setDataDim(0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception ex) {
					logger.error("Error enqueuing the message.", ex);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * No arguments; on the context path the default callbacks target this context.
		 */
		public void getGangliaResInfo() {
			getGangliaResInfo((CallbackMessage) null, (CallbackMessage) null);
		}
	
		/**
		 * A supplied success callback is re-stamped; the failure callback is derived from it.
		 */
		public void getGangliaResInfo(CallbackMessage callback) {
			getGangliaResInfo(callback, (CallbackMessage) null);
		}
	
		/**
		 * Needs a context, or an IllegalStateException is thrown.
		 */
		public void getGangliaResInfo(IServiceCallback callback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "getGangliaResInfo";
			
			// A context is required here; none means an exception before any registration.
			if (context == null)
			{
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
			
			// Keyed by the success message's id, which the failure message copies.
			context.callbacks.put(successCallback.getCallId(), callback);
			
			sm.cb =(CallbackMessage) successCallback;
			sm.exceptionCallback = (CallbackMessage) exceptionCallback;
			sm.setTracker(context.getTracker());
			sm.canBeRedirected = !directedMessages;
	
			// Update the reply waiting count
			context.incReplyCount();
			// Dimension 0; no parameter follows.
			sm.setDataDim(0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
						Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception ex) {
					logger.error("Error enqueuing the message.", ex);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Two-callback form without a payload.
		 */
		public void getGangliaResInfo(CallbackMessage callback, CallbackMessage exceptionCallback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "getGangliaResInfo";
			if (context != null){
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
				// Copied from the flag at build time.
				sm.canBeRedirected = !directedMessages;
				// Update the reply waiting count;
				context.incReplyCount();
				try {
					sm.setTracker(context.getTracker());
				} catch (Exception e) {
					logger.warn("No tracker could be set " +
						"invoking: " + sm.service + " " +
						sm.method);
				}
			}
			// Zero dimension on both paths.
			sm.setDataDim(0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception ex) {
					logger.error("Error enqueuing the message.", ex);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * metricName is a String sent as the single argument; this stub does not check it.
		 */
		public void getGangliaResMetricInfo(String metricName) {
			getGangliaResMetricInfo(metricName, (CallbackMessage) null, (CallbackMessage) null);
		}
	
		/**
		 * Passes the success callback with a null failure callback, which is filled in on the
		 * context path.
		 */
		public void getGangliaResMetricInfo(String metricName, CallbackMessage callback) {
			getGangliaResMetricInfo(metricName, callback, (CallbackMessage) null);
		}
	
		/**
		 * Needs a context, or an IllegalStateException is thrown; metricName goes in
		 * parameter slot 0.
		 */
		public void getGangliaResMetricInfo(String metricName, IServiceCallback callback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "getGangliaResMetricInfo";
			
			// Throws before building callbacks, so nothing reaches the context's callback table.
			if (context == null)
			{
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
			
			// Put before queuing, so the handler is ready for the first reply.
			context.callbacks.put(successCallback.getCallId(), callback);
			
			sm.cb =(CallbackMessage) successCallback;
			sm.exceptionCallback = (CallbackMessage) exceptionCallback;
			sm.setTracker(context.getTracker());
			sm.canBeRedirected = !directedMessages;
	
			// Update the reply waiting count
			context.incReplyCount();
			// One slot; metricName goes into slot 0.
			sm.setDataDim(1);
	
			sm.setParam(metricName, 0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
						Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception exc) {
					logger.error("Error enqueuing the message.", exc);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Two-callback form; metricName goes into slot 0 whether or not a context exists.
		 */
		public void getGangliaResMetricInfo(String metricName, CallbackMessage callback, CallbackMessage exceptionCallback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "getGangliaResMetricInfo";
			if (context != null){
				if (callback == null) {
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method = "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				// Overwrites the ticket and id on a caller-supplied success message.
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
				// Update the reply waiting count;
				context.incReplyCount();
				try {
					sm.setTracker(context.getTracker());
				} catch (Exception e) {
					logger.warn("No tracker could be set " +
						"invoking: " + sm.service + " " +
						sm.method);
				}
			}
			// Set after the context block, so bare messages also carry metricName.
			sm.setDataDim(1);
			sm.setParam(metricName, 0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception exc) {
					logger.error("Error enqueuing the message.", exc);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * No arguments; both callbacks default when a context exists.
		 */
		public void sendMetricsCB() {
			sendMetricsCB((CallbackMessage) null, (CallbackMessage) null);
		}
	
		/**
		 * A supplied success callback is re-stamped, and a failure callback is derived from it.
		 */
		public void sendMetricsCB(CallbackMessage callback) {
			sendMetricsCB(callback, (CallbackMessage) null);
		}
	
		/**
		 * Needs a context, or an IllegalStateException is thrown; the handler is registered under
		 * the shared call id.
		 */
		public void sendMetricsCB(IServiceCallback callback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "sendMetricsCB";
			
			// Without a context this form throws, with no fallback send.
			if (context == null)
			{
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
			
			// Handler registration precedes the tracker and reply count updates.
			context.callbacks.put(successCallback.getCallId(), callback);
			
			sm.cb =(CallbackMessage) successCallback;
			sm.exceptionCallback = (CallbackMessage) exceptionCallback;
			sm.setTracker(context.getTracker());
			sm.canBeRedirected = !directedMessages;
	
			// Update the reply waiting count
			context.incReplyCount();
			// sendMetricsCB sends no parameters.
			sm.setDataDim(0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
						Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception ex) {
					logger.error("Error enqueuing the message.", ex);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}
		/**
		 * Two-callback form with dimension 0, following the same steps as query.
		 */
		public void sendMetricsCB(CallbackMessage callback, CallbackMessage exceptionCallback) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method = "sendMetricsCB";
			if (context != null){
				if (callback == null) {
					callback = new CallbackMessage();
					callback.address = context.getCbAddress();
					callback.service = context.getServiceName();
					callback.method = "serviceDefaultSuccessCallback";
					callback.param = "Object";
				}
				// Ticket and a fresh call id for this call, even on a reused message.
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
				// Update the reply waiting count;
				context.incReplyCount();
				// A tracker failure is only logged; the call still proceeds.
				try {
					sm.setTracker(context.getTracker());
				} catch (Exception e) {
					logger.warn("No tracker could be set " +
						"invoking: " + sm.service + " " +
						sm.method);
				}
			}
			// Zero dimension on both paths.
			sm.setDataDim(0);
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);
				Site.netSend(accessPointRemoteAddress, sm);
			} else {
				ServiceMessage wrappedMessage =
					Site.wrapNetworkMessage(accessPointRemoteAddress, sm);
				// Enqueue errors are logged and not rethrown; the reply count already raised is
				// left as is.
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception ex) {
					logger.error("Error enqueuing the message.", ex);
					logger.warn("This error is not handled yet! " + sm);
				}
			}
		}

}
