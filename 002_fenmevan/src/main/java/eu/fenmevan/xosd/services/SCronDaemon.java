/*
 * Client-side proxy for a remote cron daemon service. Each public operation packs its method name
 * and arguments into a ServiceMessage addressed to servicename, then hands it off without waiting,
 * so every method returns void and any result comes back later through callback messages. Each
 * operation has four overloads. The plain and single-CallbackMessage forms fill in nulls and
 * delegate to the two-CallbackMessage form, while the IServiceCallback form builds its own
 * callback descriptors and registers the handler object in the context. All sends share the
 * instance's context, target address and directed-messages flag, and they read those values at the
 * moment of each call.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.cron.CronDaemonEntry;

import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * The target address and the directed flag are ordinary mutable fields. Changing them affects only
 * messages built after the change; a message already handed to the sink keeps the address and
 * canBeRedirected value it was built with.
 */
public class SCronDaemon {
	/**
	 * Every operation copies this value into sm.service when it runs. Because the field is static
	 * and not final, reassigning it changes the service targeted by later calls on every instance.
	 */
	public static String servicename = "eu.fenmevan.xosd.crondaemon.CronDaemon";
	
	/**
	 * Shared by all instances. It logs the null-context warnings, tracker failures in the
	 * CallbackMessage overloads, and errors thrown by enqueueToSink.
	 */
	@SuppressWarnings("unused")
	static final Logger logger = Logger.getLogger(SCronDaemon.class);
	
	/**
	 * Set once in the constructor. It supplies the callback address, the service name, the
	 * contextID ticket, the callbacks map, the tracker, the reply counter and the sink. When it is
	 * null, the IServiceCallback overloads throw, and the CallbackMessage overloads skip all of
	 * these and send directly.
	 */
	private final Context context;
	
	/**
	 * Destination for every message, whether it is wrapped for the sink or passed to Site.netSend.
	 * It starts as Site.address, so an unconfigured stub targets the local site.
	 * setRemoteaddress(null) can set it to null.
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;
	/**
	 * Each context-backed send copies the inverse of this flag into canBeRedirected. It starts
	 * false, so messages may be redirected unless directed mode is switched on.
	 */
	private boolean directedMessages = false;
	
	
	/**
	 * A null context is accepted with only a warning. The IServiceCallback overloads then throw an
	 * IllegalStateException, and the other overloads send without callbacks.
	 */
	public SCronDaemon(Context context) {
		// Construction continues after the warning, so a stub with a null context is fully usable
		// for the CallbackMessage overloads and fails only later, on an IServiceCallback call.
		if (context == null) {
			logger.warn("It's a bad practice to construct S stubs with a null context");
		}
		this.context = context;
		
		// Defaults the target to the local site. Code that never calls setRemoteaddress therefore
		// sends every operation there.
		this._accesspoint_remoteaddress = Site.address;
	}
	
	
	/**
	 * Sets where remote calls are sent.
	 * Passing a reference to the local site makes a local call.
	 * @param remoteaddress The remote address for redirecting messages, or null if no redirection.
	 */
	public void setRemoteaddress(CommunicationAddress remoteaddress) {
		this._accesspoint_remoteaddress = remoteaddress;
		// Setting an address also switches directed mode on, and clearing it switches directed
		// mode off. That makes call order matter: setDirectedMessages(false) followed by
		// setRemoteaddress(addr) leaves directedMessages true. To allow redirection toward a given
		// address, call setDirectedMessages(false) after setRemoteaddress.
		this.directedMessages = (remoteaddress != null);
	}
	
	
	/**
	 * Sets directed messages mode. If true, messages will be really sent to the access point
	 * and NOT re-directed to any closer address.
	 * If false, every message will be re-directed to any closer address if possible.
	 * @param newValue
	 */
	public void setDirectedMessages(boolean newValue) {
		// Changes only the flag and leaves the target address alone, so it can undo the directed
		// mode that setRemoteaddress turned on.
		this.directedMessages = newValue;
	}
	
	/**
	 * @return true if messages will be really sent to the access point
	 * and NOT re-directed to any closer address.
	 * Otherwise, every message will be re-directed to any closer address if possible.
	 */
	public boolean getDirectedMessages() {
		return this.directedMessages;
	}
	
	
	
	/**
	 * The casts select the two-CallbackMessage overload, because a bare null would also match the
	 * IServiceCallback form. With a context, both the success and failure callbacks are then
	 * generated with their defaults.
	 */
	public void resume() {
		resume((CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * Supplies only the success callback. The two-argument form then builds the failure callback
	 * from this one's address and service.
	 */
	public void resume(CallbackMessage callback) {
		resume(callback, (CallbackMessage)null);
	}
	
	
	/**
	 * Sends resume with no arguments and routes the eventual reply to the given handler object. It
	 * requires a non-null context. It builds both callback descriptors itself, stores the handler
	 * in context.callbacks under the new call id, counts one expected reply, and hands the wrapped
	 * message to the context's sink.
	 */
	public void resume(IServiceCallback callback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "resume";
	 	
		
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			// This throws an IllegalStateException. The IServiceCallback overloads need a
			// context because the callback is kept in context.callbacks, so a stub built with a
			// null context must use the CallbackMessage overloads instead.
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		// The message carries only CallbackMessage descriptors and cannot carry the handler
		// object. So the stub builds a descriptor pointing back at the context's own callback
		// address and service, and stores the handler separately under this descriptor's call id.
		CallbackMessage successCallback  = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method  = "serviceDefaultSuccessCallback";
		successCallback.param	= "Object";
		successCallback.ticket  = context.contextID;
		successCallback.setUniqueCallId();
		// The CallbackMessage overloads never set this flag. It is what distinguishes replies
		// meant for a handler registered in context.callbacks.
		successCallback.useCallbackClass = true;
		
		// This failure descriptor takes its address and service straight from the context, not
		// from the success descriptor. In this overload both come from the same context calls
		// anyway.
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method  = "serviceDefaultFailureCallback";
		exceptionCallback.param	= "Exception";
		exceptionCallback.ticket  = context.contextID;
		// The failure descriptor gets no id of its own. Sharing the success callId means a success
		// reply and an error reply for this call both resolve to the same registered handler.
		exceptionCallback.callId  = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		
		// The handler is stored before anything is sent. A reply therefore cannot arrive ahead of
		// its registration, however fast the sink delivers.
		context.callbacks.put(successCallback.getCallId(), callback);
		
    	sm.cb = successCallback;
    	sm.exceptionCallback = exceptionCallback;
    	
    	sm.setTracker( context.getTracker() );
    	// The flag is captured now. Later calls to setDirectedMessages or setRemoteaddress do not
    	// affect this message.
    	sm.canBeRedirected = ! this.directedMessages;
    	// One expected reply is counted per call. The count rises before the message is enqueued,
    	// so a failure in enqueueToSink still leaves it raised.
    	context.incReplyCount();
		
		// resume takes no arguments, so the parameter array has size zero and no setParam follows.
		sm.setDataDim(0);
		
		// TODO enqueue access point return?
		
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Past the throw above the context is never null, so in this overload this branch
			// always runs: the message is wrapped for _accesspoint_remoteaddress and handed to the
			// context's sink instead of being sent here.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logging is the only reaction. The caller has no return value or exception that
				// would reveal the message never left.
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	
	
	/**
	 * The general form that the other CallbackMessage overloads delegate to. With a context, it
	 * completes or defaults both callbacks, stamps them with the context's ticket and a shared
	 * call id, counts a reply, sets a tracker if it can, and enqueues the wrapped message. Without
	 * a context, it ignores both callback arguments and sends the bare message directly.
	 */
	public void resume(CallbackMessage callback, CallbackMessage exceptionCallback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "resume";
	 	
	 	// Everything inside this block depends on the context. When it is null, sm.cb,
	 	// sm.exceptionCallback, the tracker and canBeRedirected are never assigned, and no reply
	 	// is counted.
	 	if (context != null) {
			// ASYNC CALL
	 		
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method  = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
	 		
			// These fields are written even on a caller-supplied object, so the caller's
			// CallbackMessage is modified. Reusing one object for two calls leaves it holding the
			// second call's ticket and call id.
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			
			// The default failure callback copies address and service from the success callback,
			// not from the context. For example, a success callback aimed at service S on address
			// A yields a failure callback to serviceDefaultFailureCallback of S on A.
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			
	    	sm.cb = callback;
	    	sm.exceptionCallback = exceptionCallback;
	    	sm.canBeRedirected = ! this.directedMessages;
	    	// The reply is counted before the tracker is set. A tracker failure below therefore
	    	// leaves the count raised and the send still goes ahead.
	    	context.incReplyCount();
			
			// A failure to get or set the tracker is only logged, and the message is sent without
			// one. This differs from the IServiceCallback form, where the same failure aborts the
			// call.
			try {
				sm.setTracker( context.getTracker() );
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			
		}
		
		// Sized after the context block, so both the context and no-context paths carry the same
		// zero-length parameter list.
		sm.setDataDim(0);
		
		// TODO enqueue access point return?
		
		if (context == null) {
			// With no context there is no sink, so the bare message goes out directly to the
			// target address. It has no callbacks, so any result from the daemon has nowhere to
			// go.
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// The network message is wrapped for the target address and queued on the context's
			// sink instead of being sent from this thread. Delivery therefore follows the
			// context's queue order.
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
	 * With a context, the entry is added and both default callbacks are generated. Without one,
	 * the entry is sent with no callbacks at all.
	 */
	public void addEntry(CronDaemonEntry __entry) {
		addEntry(__entry, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * The given callback is stamped with this context's ticket and a fresh call id before use.
	 */
	public void addEntry(CronDaemonEntry __entry, CallbackMessage callback) {
		addEntry(__entry, callback, (CallbackMessage)null);
	}
	
	
	/**
	 * Sends addEntry with one argument and routes the reply to the handler object. The throw below
	 * comes before any descriptor is built or stored, so a null context leaves no trace in any
	 * map.
	 */
	public void addEntry(CronDaemonEntry __entry, IServiceCallback callback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "addEntry";
	 	
		
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		CallbackMessage successCallback  = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method  = "serviceDefaultSuccessCallback";
		successCallback.param	= "Object";
		successCallback.ticket  = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method  = "serviceDefaultFailureCallback";
		exceptionCallback.param	= "Exception";
		exceptionCallback.ticket  = context.contextID;
		exceptionCallback.callId  = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		
		// Each call stores the handler under its own generated id. Two addEntry calls with the
		// same handler object create two separate entries in context.callbacks.
		context.callbacks.put(successCallback.getCallId(), callback);
		
    	sm.cb = successCallback;
    	sm.exceptionCallback = exceptionCallback;
    	
    	sm.setTracker( context.getTracker() );
    	sm.canBeRedirected = ! this.directedMessages;
    	context.incReplyCount();
		
		// One argument. The entry goes into slot 0, the only index allowed by a size of 1.
		sm.setDataDim(1);
		sm.setParam(__entry, 0);
		
		// TODO enqueue access point return?
		
		if (context == null) {
			// As in resume(IServiceCallback), the throw above means a call that gets this far
			// always has a context, so only the wrapping branch below runs.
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
	 * Same flow as the two-callback resume, with the entry attached as the single parameter after
	 * the callback setup, so the entry travels with or without a context.
	 */
	public void addEntry(CronDaemonEntry __entry, CallbackMessage callback, CallbackMessage exceptionCallback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "addEntry";
	 	
	 	// Only this branch stamps and links the callbacks. On the null-context path, arguments
	 	// such as the entry are still sent, but the passed CallbackMessage objects are left
	 	// untouched.
	 	if (context != null) {
			// ASYNC CALL
	 		
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method  = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
	 		
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			// Copying the id here, after the optional default is built, means the caller's own
			// exceptionCallback and the generated default are treated the same way.
			exceptionCallback.callId = callback.callId;
			
	    	sm.cb = callback;
	    	sm.exceptionCallback = exceptionCallback;
	    	sm.canBeRedirected = ! this.directedMessages;
	    	context.incReplyCount();
			
			try {
				sm.setTracker( context.getTracker() );
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			
		}
		
		sm.setDataDim(1);
		// The entry is set after setDataDim(1). Calling setParam before the dimension is set would
		// have no slot to fill.
		sm.setParam(__entry, 0);
		
		// TODO enqueue access point return?
		
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// The wrapper is built at call time from _accesspoint_remoteaddress, which may still
			// be the Site.address set in the constructor.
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
	 * Requests the daemon list. Because the stub returns void, the list can only arrive through
	 * the default success callback that the two-argument form generates for this context.
	 */
	public void getDaemons() {
		getDaemons((CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * A caller-supplied success callback decides where the daemon list is delivered. The failure
	 * callback follows its address and service.
	 */
	public void getDaemons(CallbackMessage callback) {
		getDaemons(callback, (CallbackMessage)null);
	}
	
	
	/**
	 * Sends getDaemons with no arguments and delivers the reply to the handler object. It shares
	 * the resume(IServiceCallback) sequence apart from the method name.
	 */
	public void getDaemons(IServiceCallback callback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "getDaemons";
	 	
		
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		CallbackMessage successCallback  = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method  = "serviceDefaultSuccessCallback";
		successCallback.param	= "Object";
		successCallback.ticket  = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method  = "serviceDefaultFailureCallback";
		exceptionCallback.param	= "Exception";
		exceptionCallback.ticket  = context.contextID;
		exceptionCallback.callId  = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		
		context.callbacks.put(successCallback.getCallId(), callback);
		
    	sm.cb = successCallback;
    	sm.exceptionCallback = exceptionCallback;
    	
    	sm.setTracker( context.getTracker() );
    	sm.canBeRedirected = ! this.directedMessages;
    	context.incReplyCount();
		
		// No parameters, so the parameter array is sized zero.
		sm.setDataDim(0);
		
		// TODO enqueue access point return?
		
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
	 * Same steps as the two-argument resume, differing only in the method name written to
	 * sm.method.
	 */
	public void getDaemons(CallbackMessage callback, CallbackMessage exceptionCallback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "getDaemons";
	 	
	 	if (context != null) {
			// ASYNC CALL
	 		
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method  = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
	 		
			// The ticket is the context's contextID, so every call made through the same context
			// carries the same ticket and only the call id tells them apart.
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			
	    	sm.cb = callback;
	    	sm.exceptionCallback = exceptionCallback;
	    	sm.canBeRedirected = ! this.directedMessages;
	    	context.incReplyCount();
			
			try {
				sm.setTracker( context.getTracker() );
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			
		}
		
		// Zero parameters are sized after the optional callback setup, the same as for every
		// no-argument operation here.
		sm.setDataDim(0);
		
		// TODO enqueue access point return?
		
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			// Without a context the message goes straight to netSend. It is neither wrapped nor
			// queued, so it may leave before messages still waiting in other sinks.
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
	 * Delegates with both callbacks null. Only with a context does the resulting count have
	 * anywhere to be delivered.
	 */
	public void numExecutions() {
		numExecutions((CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * The passed callback receives the result, and the default failure callback is derived from
	 * it.
	 */
	public void numExecutions(CallbackMessage callback) {
		numExecutions(callback, (CallbackMessage)null);
	}
	
	
	/**
	 * Sends numExecutions with no arguments and reports through the handler object. It needs a
	 * context, like every IServiceCallback overload here.
	 */
	public void numExecutions(IServiceCallback callback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "numExecutions";
	 	
		
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		CallbackMessage successCallback  = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method  = "serviceDefaultSuccessCallback";
		successCallback.param	= "Object";
		successCallback.ticket  = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method  = "serviceDefaultFailureCallback";
		exceptionCallback.param	= "Exception";
		exceptionCallback.ticket  = context.contextID;
		exceptionCallback.callId  = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		
		// The same callback-map entry pattern as the other handler overloads. The handler stays
		// stored even if the sink rejects the message later.
		context.callbacks.put(successCallback.getCallId(), callback);
		
    	sm.cb = successCallback;
    	sm.exceptionCallback = exceptionCallback;
    	
    	sm.setTracker( context.getTracker() );
    	sm.canBeRedirected = ! this.directedMessages;
    	context.incReplyCount();
		
		// numExecutions takes no arguments, so the parameter array has size zero.
		sm.setDataDim(0);
		
		// TODO enqueue access point return?
		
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
	 * Same sequence as the other two-callback forms. Only the method name differs.
	 */
	public void numExecutions(CallbackMessage callback, CallbackMessage exceptionCallback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "numExecutions";
	 	
	 	if (context != null) {
			// ASYNC CALL
	 		
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method  = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
	 		
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			
	    	sm.cb = callback;
	    	sm.exceptionCallback = exceptionCallback;
	    	sm.canBeRedirected = ! this.directedMessages;
	    	// Counted once per call regardless of outcome. On a null context nothing is counted,
	    	// because this line sits inside the context block.
	    	context.incReplyCount();
			
			try {
				sm.setTracker( context.getTracker() );
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			
		}
		
		// Sized to zero after the context block, so the no-context send has an empty parameter
		// list too.
		sm.setDataDim(0);
		
		// TODO enqueue access point return?
		
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			// On this path the message has no tracker, because setTracker runs only inside the
			// context block.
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
	 * Sends killEntries with both callbacks defaulted when a context exists. Without a context,
	 * any acknowledgement from the daemon has nowhere to go.
	 */
	public void killEntries() {
		killEntries((CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * The given callback object is modified with the context's ticket and a new call id before it
	 * is attached.
	 */
	public void killEntries(CallbackMessage callback) {
		killEntries(callback, (CallbackMessage)null);
	}
	
	
	/**
	 * Sends killEntries with no arguments and routes its reply to the handler object. A null
	 * context throws before any state changes.
	 */
	public void killEntries(IServiceCallback callback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "killEntries";
	 	
		
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		CallbackMessage successCallback  = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method  = "serviceDefaultSuccessCallback";
		successCallback.param	= "Object";
		successCallback.ticket  = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method  = "serviceDefaultFailureCallback";
		exceptionCallback.param	= "Exception";
		exceptionCallback.ticket  = context.contextID;
		exceptionCallback.callId  = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		
		// This is stored before the send. The handler stays registered even if the message is
		// never enqueued.
		context.callbacks.put(successCallback.getCallId(), callback);
		
    	sm.cb = successCallback;
    	sm.exceptionCallback = exceptionCallback;
    	
    	sm.setTracker( context.getTracker() );
    	sm.canBeRedirected = ! this.directedMessages;
    	context.incReplyCount();
		
		// killEntries carries no arguments, so the parameter array has size zero.
		sm.setDataDim(0);
		
		// TODO enqueue access point return?
		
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
	 * Same flow as the other two-callback forms, with killEntries as the method name.
	 */
	public void killEntries(CallbackMessage callback, CallbackMessage exceptionCallback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "killEntries";
	 	
	 	if (context != null) {
			// ASYNC CALL
	 		
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method  = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
	 		
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			
	    	sm.cb = callback;
	    	sm.exceptionCallback = exceptionCallback;
	    	// Copies directed mode into the message. setDirectedMessages(true) beforehand makes
	    	// killEntries go to the configured address without redirection.
	    	sm.canBeRedirected = ! this.directedMessages;
	    	context.incReplyCount();
			
			try {
				sm.setTracker( context.getTracker() );
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			
		}
		
		// Zero parameters, applied on both the context and no-context paths.
		sm.setDataDim(0);
		
		// TODO enqueue access point return?
		
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped with the current target address. If setRemoteaddress(null) was called, that
			// address is null here.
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
	 * The duration is a boxed Long, so a null value is not rejected here and is passed to setParam
	 * unchanged.
	 */
	public void pause(Long __ms) {
		pause(__ms, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * The given callback is used for the pause result, and the failure callback is derived from
	 * its address and service.
	 */
	public void pause(Long __ms, CallbackMessage callback) {
		pause(__ms, callback, (CallbackMessage)null);
	}
	
	
	/**
	 * Sends pause with the duration as its only argument and routes the reply to the handler
	 * object. The argument is attached only after all callback setup, right before the send.
	 */
	public void pause(Long __ms, IServiceCallback callback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "pause";
	 	
		
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		CallbackMessage successCallback  = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method  = "serviceDefaultSuccessCallback";
		successCallback.param	= "Object";
		successCallback.ticket  = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method  = "serviceDefaultFailureCallback";
		exceptionCallback.param	= "Exception";
		exceptionCallback.ticket  = context.contextID;
		exceptionCallback.callId  = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		
		context.callbacks.put(successCallback.getCallId(), callback);
		
    	sm.cb = successCallback;
    	sm.exceptionCallback = exceptionCallback;
    	
    	sm.setTracker( context.getTracker() );
    	sm.canBeRedirected = ! this.directedMessages;
    	context.incReplyCount();
		
		sm.setDataDim(1);
		// Slot 0 of the one-element parameter array holds the duration, matching the size set just
		// above.
		sm.setParam(__ms, 0);
		
		// TODO enqueue access point return?
		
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
	 * Same flow as the other two-callback forms, with one Long parameter added after the callback
	 * setup.
	 */
	public void pause(Long __ms, CallbackMessage callback, CallbackMessage exceptionCallback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "pause";
	 	
	 	if (context != null) {
			// ASYNC CALL
	 		
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method  = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
	 		
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			
	    	sm.cb = callback;
	    	sm.exceptionCallback = exceptionCallback;
	    	sm.canBeRedirected = ! this.directedMessages;
	    	context.incReplyCount();
			
			try {
				sm.setTracker( context.getTracker() );
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			
		}
		
		sm.setDataDim(1);
		// The duration is placed in slot 0 whether or not a context exists, so even a bare netSend
		// carries it.
		sm.setParam(__ms, 0);
		
		// TODO enqueue access point return?
		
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
	 * Delegates with null callbacks. The entry is sent on every path; only the reply routing
	 * depends on the context.
	 */
	public void removeEntry(CronDaemonEntry __entry) {
		removeEntry(__entry, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * The entry travels in slot 0, and this callback gets the reply once it is stamped with a new
	 * call id.
	 */
	public void removeEntry(CronDaemonEntry __entry, CallbackMessage callback) {
		removeEntry(__entry, callback, (CallbackMessage)null);
	}
	
	
	/**
	 * Sends removeEntry with the entry as its single argument, following the
	 * resume(IServiceCallback) sequence for callback setup and registration.
	 */
	public void removeEntry(CronDaemonEntry __entry, IServiceCallback callback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "removeEntry";
	 	
		
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		CallbackMessage successCallback  = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method  = "serviceDefaultSuccessCallback";
		successCallback.param	= "Object";
		successCallback.ticket  = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method  = "serviceDefaultFailureCallback";
		exceptionCallback.param	= "Exception";
		exceptionCallback.ticket  = context.contextID;
		exceptionCallback.callId  = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		
		context.callbacks.put(successCallback.getCallId(), callback);
		
    	sm.cb = successCallback;
    	sm.exceptionCallback = exceptionCallback;
    	
    	sm.setTracker( context.getTracker() );
    	sm.canBeRedirected = ! this.directedMessages;
    	context.incReplyCount();
		
		// One argument, so the size is 1 and the entry is set at index 0 on the next line.
		sm.setDataDim(1);
		sm.setParam(__entry, 0);
		
		// TODO enqueue access point return?
		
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
	 * Same flow as the two-callback addEntry. Only the method name differs, and the entry is
	 * carried the same way.
	 */
	public void removeEntry(CronDaemonEntry __entry, CallbackMessage callback, CallbackMessage exceptionCallback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "removeEntry";
	 	
	 	if (context != null) {
			// ASYNC CALL
	 		
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method  = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
	 		
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			
	    	sm.cb = callback;
	    	sm.exceptionCallback = exceptionCallback;
	    	sm.canBeRedirected = ! this.directedMessages;
	    	context.incReplyCount();
			
			try {
				sm.setTracker( context.getTracker() );
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			
		}
		
		sm.setDataDim(1);
		// Index 0 is the only valid slot for the size of 1 set above.
		sm.setParam(__entry, 0);
		
		// TODO enqueue access point return?
		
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
	 * Removes by a string id. The string is passed through unchecked, so an empty or null value
	 * reaches the daemon as is.
	 */
	public void removeUUID(String __uuid) {
		removeUUID(__uuid, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * The callback is stamped and used for the result. The failure callback follows its address
	 * and service.
	 */
	public void removeUUID(String __uuid, CallbackMessage callback) {
		removeUUID(__uuid, callback, (CallbackMessage)null);
	}
	
	
	/**
	 * Sends removeUUID with the id string as its single argument and routes the reply to the
	 * handler object.
	 */
	public void removeUUID(String __uuid, IServiceCallback callback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "removeUUID";
	 	
		
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		CallbackMessage successCallback  = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method  = "serviceDefaultSuccessCallback";
		successCallback.param	= "Object";
		successCallback.ticket  = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method  = "serviceDefaultFailureCallback";
		exceptionCallback.param	= "Exception";
		exceptionCallback.ticket  = context.contextID;
		exceptionCallback.callId  = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		
		context.callbacks.put(successCallback.getCallId(), callback);
		
    	sm.cb = successCallback;
    	sm.exceptionCallback = exceptionCallback;
    	
    	sm.setTracker( context.getTracker() );
    	sm.canBeRedirected = ! this.directedMessages;
    	context.incReplyCount();
		
		sm.setDataDim(1);
		// The id string goes into slot 0 of a one-element parameter array.
		sm.setParam(__uuid, 0);
		
		// TODO enqueue access point return?
		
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
	 * Same flow as the other one-argument two-callback forms, with the id string as the parameter.
	 */
	public void removeUUID(String __uuid, CallbackMessage callback, CallbackMessage exceptionCallback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "removeUUID";
	 	
	 	if (context != null) {
			// ASYNC CALL
	 		
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method  = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
	 		
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			
	    	sm.cb = callback;
	    	sm.exceptionCallback = exceptionCallback;
	    	sm.canBeRedirected = ! this.directedMessages;
	    	context.incReplyCount();
			
			try {
				sm.setTracker( context.getTracker() );
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			
		}
		
		sm.setDataDim(1);
		// The id is attached after the optional callback setup, so it is present on both paths.
		sm.setParam(__uuid, 0);
		
		// TODO enqueue access point return?
		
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
	 * Removes by a single tag string. The list and hash variants below send the same method family
	 * with a different parameter type.
	 */
	public void removeTaggedByStr(String __tag) {
		removeTaggedByStr(__tag, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * The callback is stamped and attached. The failure callback gets its address and service from
	 * it.
	 */
	public void removeTaggedByStr(String __tag, CallbackMessage callback) {
		removeTaggedByStr(__tag, callback, (CallbackMessage)null);
	}
	
	
	/**
	 * Sends removeTaggedByStr with one tag string and delivers the reply to the handler object.
	 */
	public void removeTaggedByStr(String __tag, IServiceCallback callback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "removeTaggedByStr";
	 	
		
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		CallbackMessage successCallback  = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method  = "serviceDefaultSuccessCallback";
		successCallback.param	= "Object";
		successCallback.ticket  = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method  = "serviceDefaultFailureCallback";
		exceptionCallback.param	= "Exception";
		exceptionCallback.ticket  = context.contextID;
		exceptionCallback.callId  = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		
		context.callbacks.put(successCallback.getCallId(), callback);
		
    	sm.cb = successCallback;
    	sm.exceptionCallback = exceptionCallback;
    	
    	sm.setTracker( context.getTracker() );
    	sm.canBeRedirected = ! this.directedMessages;
    	context.incReplyCount();
		
		sm.setDataDim(1);
		// The single tag occupies slot 0. A one-element array is used even though
		// removeTaggedByArr can carry several tags.
		sm.setParam(__tag, 0);
		
		// TODO enqueue access point return?
		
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
	 * Same flow as the other one-argument two-callback forms, with a tag string as the parameter.
	 */
	public void removeTaggedByStr(String __tag, CallbackMessage callback, CallbackMessage exceptionCallback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "removeTaggedByStr";
	 	
	 	if (context != null) {
			// ASYNC CALL
	 		
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method  = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
	 		
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			
	    	sm.cb = callback;
	    	sm.exceptionCallback = exceptionCallback;
	    	sm.canBeRedirected = ! this.directedMessages;
	    	context.incReplyCount();
			
			try {
				sm.setTracker( context.getTracker() );
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			
		}
		
		sm.setDataDim(1);
		// The tag is set at index 0 after setDataDim(1), on both the context and no-context paths.
		sm.setParam(__tag, 0);
		
		// TODO enqueue access point return?
		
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
	 * Sends a whole list of tags as one parameter, rather than one message per tag.
	 */
	public void removeTaggedByArr(ArrayList<String> __tags) {
		removeTaggedByArr(__tags, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * The callback gets the result for the whole list in one reply, because the list travels as a
	 * single message.
	 */
	public void removeTaggedByArr(ArrayList<String> __tags, CallbackMessage callback) {
		removeTaggedByArr(__tags, callback, (CallbackMessage)null);
	}
	
	
	/**
	 * Sends removeTaggedByArr with the list as its single argument and routes the reply to the
	 * handler object.
	 */
	public void removeTaggedByArr(ArrayList<String> __tags, IServiceCallback callback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "removeTaggedByArr";
	 	
		
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		CallbackMessage successCallback  = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method  = "serviceDefaultSuccessCallback";
		successCallback.param	= "Object";
		successCallback.ticket  = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method  = "serviceDefaultFailureCallback";
		exceptionCallback.param	= "Exception";
		exceptionCallback.ticket  = context.contextID;
		exceptionCallback.callId  = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		
		context.callbacks.put(successCallback.getCallId(), callback);
		
    	sm.cb = successCallback;
    	sm.exceptionCallback = exceptionCallback;
    	
    	sm.setTracker( context.getTracker() );
    	sm.canBeRedirected = ! this.directedMessages;
    	context.incReplyCount();
		
		sm.setDataDim(1);
		// The list counts as one parameter, so the size stays 1 however many tags it holds. For
		// example, three tags still mean setDataDim(1) and index 0.
		sm.setParam(__tags, 0);
		
		// TODO enqueue access point return?
		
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
	 * Same flow as the other one-argument two-callback forms, with the tag list as the parameter.
	 */
	public void removeTaggedByArr(ArrayList<String> __tags, CallbackMessage callback, CallbackMessage exceptionCallback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "removeTaggedByArr";
	 	
	 	if (context != null) {
			// ASYNC CALL
	 		
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method  = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
	 		
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			
	    	sm.cb = callback;
	    	sm.exceptionCallback = exceptionCallback;
	    	sm.canBeRedirected = ! this.directedMessages;
	    	context.incReplyCount();
			
			try {
				sm.setTracker( context.getTracker() );
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			
		}
		
		sm.setDataDim(1);
		// The list object is set into slot 0 as is, without being expanded into separate
		// parameters.
		sm.setParam(__tags, 0);
		
		// TODO enqueue access point return?
		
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
	 * Takes a Hashtable from tag names to value lists and sends it as one parameter.
	 */
	public void removeTaggedByHash(Hashtable<String,ArrayList<Object>> __tags) {
		removeTaggedByHash(__tags, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * The callback is stamped and attached. The failure callback is derived from its address and
	 * service.
	 */
	public void removeTaggedByHash(Hashtable<String,ArrayList<Object>> __tags, CallbackMessage callback) {
		removeTaggedByHash(__tags, callback, (CallbackMessage)null);
	}
	
	
	/**
	 * Sends removeTaggedByHash with the table as its single argument and routes the reply to the
	 * handler object.
	 */
	public void removeTaggedByHash(Hashtable<String,ArrayList<Object>> __tags, IServiceCallback callback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "removeTaggedByHash";
	 	
		
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		CallbackMessage successCallback  = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method  = "serviceDefaultSuccessCallback";
		successCallback.param	= "Object";
		successCallback.ticket  = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method  = "serviceDefaultFailureCallback";
		exceptionCallback.param	= "Exception";
		exceptionCallback.ticket  = context.contextID;
		exceptionCallback.callId  = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		
		context.callbacks.put(successCallback.getCallId(), callback);
		
    	sm.cb = successCallback;
    	sm.exceptionCallback = exceptionCallback;
    	
    	sm.setTracker( context.getTracker() );
    	sm.canBeRedirected = ! this.directedMessages;
    	context.incReplyCount();
		
		sm.setDataDim(1);
		// The whole table goes into slot 0. A table with several keys still counts as a single
		// parameter.
		sm.setParam(__tags, 0);
		
		// TODO enqueue access point return?
		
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
	 * Same flow as the other one-argument two-callback forms, with the tag table as the parameter.
	 */
	public void removeTaggedByHash(Hashtable<String,ArrayList<Object>> __tags, CallbackMessage callback, CallbackMessage exceptionCallback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "removeTaggedByHash";
	 	
	 	if (context != null) {
			// ASYNC CALL
	 		
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method  = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
	 		
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			
	    	sm.cb = callback;
	    	sm.exceptionCallback = exceptionCallback;
	    	sm.canBeRedirected = ! this.directedMessages;
	    	context.incReplyCount();
			
			try {
				sm.setTracker( context.getTracker() );
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			
		}
		
		sm.setDataDim(1);
		// The table is attached after the callback setup, so it is sent on both paths.
		sm.setParam(__tags, 0);
		
		// TODO enqueue access point return?
		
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
	 * The only operation here with several arguments. All three strings are forwarded in order,
	 * together with two null callbacks.
	 */
	public void test1(String __s1, String __s2, String __s3) {
		test1(__s1, __s2, __s3, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	/**
	 * The three strings keep their positions, and the given callback is stamped and used for the
	 * reply.
	 */
	public void test1(String __s1, String __s2, String __s3, CallbackMessage callback) {
		test1(__s1, __s2, __s3, callback, (CallbackMessage)null);
	}
	
	
	/**
	 * Sends test1 with three string arguments and routes the reply to the handler object.
	 */
	public void test1(String __s1, String __s2, String __s3, IServiceCallback callback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "test1";
	 	
		
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		CallbackMessage successCallback  = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method  = "serviceDefaultSuccessCallback";
		successCallback.param	= "Object";
		successCallback.ticket  = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method  = "serviceDefaultFailureCallback";
		exceptionCallback.param	= "Exception";
		exceptionCallback.ticket  = context.contextID;
		exceptionCallback.callId  = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		
		context.callbacks.put(successCallback.getCallId(), callback);
		
    	sm.cb = successCallback;
    	sm.exceptionCallback = exceptionCallback;
    	
    	sm.setTracker( context.getTracker() );
    	sm.canBeRedirected = ! this.directedMessages;
    	context.incReplyCount();
		
		// The size must equal the number of setParam calls that follow. Here it is 3, filling
		// indices 0, 1 and 2 with __s1, __s2 and __s3 in that order.
		sm.setDataDim(3);
		sm.setParam(__s1, 0);
		sm.setParam(__s2, 1);
		sm.setParam(__s3, 2);
		
		// TODO enqueue access point return?
		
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
	 * Same flow as the other two-callback forms, except that three parameters are attached after
	 * the callback setup.
	 */
	public void test1(String __s1, String __s2, String __s3, CallbackMessage callback, CallbackMessage exceptionCallback) {
	 	ServiceMessage sm = new ServiceMessage();
	 	sm.service = SCronDaemon.servicename;
	 	sm.method  = "test1";
	 	
	 	if (context != null) {
			// ASYNC CALL
	 		
			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method  = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
	 		
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			
	    	sm.cb = callback;
	    	sm.exceptionCallback = exceptionCallback;
	    	sm.canBeRedirected = ! this.directedMessages;
	    	context.incReplyCount();
			
			try {
				sm.setTracker( context.getTracker() );
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
			
		}
		
		// Three slots. Their order, s1 at 0, s2 at 1 and s3 at 2, is the order in which the
		// arguments are sent.
		sm.setDataDim(3);
		sm.setParam(__s1, 0);
		sm.setParam(__s2, 1);
		sm.setParam(__s3, 2);
		
		// TODO enqueue access point return?
		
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
	
	
	
}
