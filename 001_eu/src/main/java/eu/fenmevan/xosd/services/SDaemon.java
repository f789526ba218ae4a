/*
 * Client-side proxy for a remote daemon service: each public method builds a ServiceMessage that
 * names the service in servicename and one remote method, fills its parameter slots, and hands it
 * to the event machine. Each remote operation comes in four overloads. The no-callback and
 * single-CallbackMessage forms pass down to the form taking a pair of CallbackMessages, while the
 * IServiceCallback form builds its own success and failure CallbackMessages addressed back to this
 * site and stores the handler in the context. Messages are wrapped for _accesspoint_remoteaddress
 * and queued on the context's sink, or sent straight over the network when there is no context.
 * The context, the target address and directedMessages are shared by all calls, so
 * setRemoteaddress or setDirectedMessages must run before the calls they are meant to affect.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.basic.IServicesHandler;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Bound to one Context for its whole life, since the class has no setter for it. A proxy built
 * with a null context can still send calls that ask for no reply, but it throws
 * IllegalStateException on any call that asks for one.
 */
public class SDaemon {
	/**
	 * Target service of every message this proxy builds. The field is public, static and not
	 * final, so reassigning it changes the target for every instance, including instances that
	 * already exist.
	 */
	public static String servicename = "eu.fenmevan.xosd.daemon.Daemon";
	/**
	 * Shared by all instances. It receives the warnings for a failed tracker lookup, for a missing
	 * context and for enqueue errors.
	 */
	final static Logger logger = Logger.getLogger(SDaemon.class);
	/**
	 * Every call with a callback needs this field: it supplies the ticket, the tracker, the reply
	 * counter, the callback map and the sink. If a call needs it and finds it null, an
	 * IllegalStateException is thrown.
	 */
	private Context context = null;

	/**
	 * Destination handed to Site.wrapNetworkMessage or Site.netSend on every call. It starts null
	 * and changes only through setRemoteaddress.
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;

	/**
	 * When true, calls made with a CallbackMessage mark their message as not redirectable
	 * (canBeRedirected = !directedMessages). The IServiceCallback forms never read this flag.
	 */
	private boolean directedMessages = false;

	/**
	 * Stores the context as given. A null context is accepted here and is rejected only later, by
	 * calls that request a reply.
	 */
	public SDaemon(Context context) {
		this.context = context;
		
	}

	/**
	 * Setting a target also switches directedMessages on, and passing null switches it off. The
	 * two setters therefore overwrite each other, and whichever runs last wins. Example:
	 * setDirectedMessages(true) followed by setRemoteaddress(null) leaves redirection allowed.
	 */
	public void setRemoteaddress(CommunicationAddress addr) {
		this._accesspoint_remoteaddress = addr;
		directedMessages = (addr != null);
	}

	/**
	 * Allows to control whether the calls can be redirected among daemons. true =
	 * no redirection 
	 * 
	 * false = redirection allowed (default)
	 * 
	 */
	public void setDirectedMessages(boolean newValue) {
		// Leaves the remote address alone. A later setRemoteaddress call replaces this value with
		// (addr != null).
		directedMessages = newValue;
		
	}

	public boolean getDirectedMessages() {
		return directedMessages;
		
	}
	/**
	 * Fire-and-forget form. The casts make the call resolve to the CallbackMessage pair overload;
	 * a bare null would be ambiguous between the CallbackMessage and IServiceCallback overloads
	 * and would not compile.
	 */
	public void setServicesHandler(IServicesHandler __servicesHandler){
		setServicesHandler(__servicesHandler, (CallbackMessage)null, (CallbackMessage)null);
	}
	/**
	 * Passes null for the failure callback, so the pair overload builds a default one from
	 * callback's address and service.
	 */
	public void setServicesHandler(IServicesHandler __servicesHandler, CallbackMessage callback){
		setServicesHandler(__servicesHandler, callback, (CallbackMessage)null);
	}
	/**
	 * Handler-object form. It needs a context in every case, because the handler is kept in
	 * context.callbacks and the reply is counted on the context rather than sent to an address the
	 * caller chose.
	 */
	public void setServicesHandler(IServicesHandler __servicesHandler, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "setServicesHandler";

		// Checked before anything reads context, so a proxy without a context fails here before it
		// counts a reply or stores the handler. The text is printed to standard output and then
		// thrown.
		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Send after the callback and exception callback to the destination
		// object
		CallbackMessage successCallback = new CallbackMessage();
		// Replies are addressed to this site (Site.address) and to the service that owns the
		// context, not to the remote daemon.
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		// Both callbacks carry the same ticket, this context's ID.
		successCallback.ticket = context.contextID;
		// Must run before the failure callback copies callId and before getCallId is used as the
		// map key, so that both read the id assigned here.
		successCallback.setUniqueCallId();
		// useCallbackClass is set on both messages only in the handler forms. The pair forms leave
		// it as the caller set it.
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Sharing the success call id means a success reply and a failure reply both resolve to
		// the one handler stored below.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Register the callback under the call id so the reply can be dispatched to it
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// No try block surrounds this, unlike the pair form, so any exception thrown by getTracker
		// reaches the caller.
		sm.setTracker(context.getTracker());

		// One pending reply is counted per call; for example, three calls through this proxy raise
		// the count by three. The count rises before the message is queued, so it stays raised if
		// queuing then fails.
		context.incReplyCount();

		// The dimension is declared first and each slot is then filled by index. Here there is one
		// slot, and slot 0 carries the handler argument.
		sm.setDataDim(1);
		sm.setParam(__servicesHandler, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// The message is wrapped for _accesspoint_remoteaddress, and it is the wrapper, not
			// sm, that enters the sink.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// An enqueue failure is only logged. The caller gets no exception, and the reply
				// count and stored callback from above stay in place.
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * The form all CallbackMessage overloads end in. When callback is null, no reply is requested:
	 * context may be null, no reply is counted, sm.cb and sm.exceptionCallback stay unset, and any
	 * exceptionCallback argument is ignored.
	 */
	public void setServicesHandler(IServicesHandler __servicesHandler, CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "setServicesHandler";

		if (callback != null) {

			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// A missing failure callback gets a default aimed at the same address and service as
			// the success callback, calling serviceDefaultFailureCallback. This code gives it no
			// ticket or call id.
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// The caller's callback object is changed in place: its ticket becomes this context's
			// ID, replacing any value it had. A caller-supplied failure callback is sent
			// unchanged.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// The message is pinned only when directedMessages is true. For example, after
			// setRemoteaddress with a non-null address, canBeRedirected becomes false.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		}
		// A tracker is attached even when there is no callback. If context is null,
		// context.getTracker() throws a NullPointerException, which this catch turns into a
		// warning, and the message goes out untracked.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(1);
		sm.setParam(__servicesHandler, 0);

		// With no context there is no sink, so the raw message goes straight to the remote
		// address. Otherwise it is wrapped and queued as in the handler form.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Sends unregisterDaemon without requesting a reply. The four-argument form then skips its
	 * callback block, so this works on a proxy with a null context.
	 */
	public void unregisterDaemon(CommunicationAddress __address){
		unregisterDaemon(__address, (CallbackMessage)null, (CallbackMessage)null);
	}
	/**
	 * Requests a reply to callback. The null failure argument makes the four-argument form build a
	 * default failure callback aimed at callback's address and service.
	 */
	public void unregisterDaemon(CommunicationAddress __address, CallbackMessage callback){
		unregisterDaemon(__address, callback, (CallbackMessage)null);
	}
	/**
	 * Builds its own success and failure callbacks addressed to this site and stores callback in
	 * the context. A null context is rejected before any of that happens.
	 */
	public void unregisterDaemon(CommunicationAddress __address, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unregisterDaemon";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Send after the callback and exception callback to the destination
		// object
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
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
		// The failure callback takes the success call id, so either reply path looks up the
		// callback stored on the next statement.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Register the callback under the call id so the reply can be dispatched to it
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		// Raised once per call, whatever callback is, including null.
		context.incReplyCount();

		sm.setDataDim(1);
		// One slot in total, holding __address at index 0.
		sm.setParam(__address, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Without a callback, this call changes neither canBeRedirected nor the reply count.
	 */
	public void unregisterDaemon(CommunicationAddress __address, CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unregisterDaemon";

		if (callback != null) {

			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// Overwrites any ticket the caller had already put on callback.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(1);
		// The address goes into slot 0 whether or not a reply was requested.
		sm.setParam(__address, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			// Sent unwrapped to _accesspoint_remoteaddress, because without a context there is no
			// sink to queue on.
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Requests no reply. The casts select the CallbackMessage overloads, as in the other
	 * operations.
	 */
	public void registerDaemon(CommunicationAddress __address){
		registerDaemon(__address, (CallbackMessage)null, (CallbackMessage)null);
	}
	public void registerDaemon(CommunicationAddress __address, CallbackMessage callback){
		registerDaemon(__address, callback, (CallbackMessage)null);
	}
	/**
	 * Needs a context, because the handler can be reached only through context.callbacks and the
	 * context's reply counter.
	 */
	public void registerDaemon(CommunicationAddress __address, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "registerDaemon";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Send after the callback and exception callback to the destination
		// object
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// Runs on every invocation, so each call's handler is stored under the id assigned to that
		// call's own success message.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Register the callback under the call id so the reply can be dispatched to it
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();

		sm.setDataDim(1);
		// One slot, with __address at index 0.
		sm.setParam(__address, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Same sequence as the other pair forms; only the method name registerDaemon and the address
	 * argument differ.
	 */
	public void registerDaemon(CommunicationAddress __address, CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "registerDaemon";

		if (callback != null) {

			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// The default failure callback is created only on this branch. A caller-supplied one
			// keeps its own address, service and method.
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// The flag is copied into the message at this point, so a setDirectedMessages call
			// made after this method returns does not change this message.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(1);
		sm.setParam(__address, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				// Errors from the sink are logged together with the inner message sm and then
				// swallowed.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Sends registerDaemonCallback with one Object argument and requests no reply.
	 */
	public void registerDaemonCallback(Object __arg){
		registerDaemonCallback(__arg, (CallbackMessage)null, (CallbackMessage)null);
	}
	public void registerDaemonCallback(Object __arg, CallbackMessage callback){
		registerDaemonCallback(__arg, callback, (CallbackMessage)null);
	}
	/**
	 * __arg is typed Object, and this method passes any value, including null, into slot 0 without
	 * checking it.
	 */
	public void registerDaemonCallback(Object __arg, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "registerDaemonCallback";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Send after the callback and exception callback to the destination
		// object
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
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
		// The shared call id pairs this failure route with the handler stored on the next
		// statement.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Register the callback under the call id so the reply can be dispatched to it
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		// Counted even though callback itself might be null. Only the context's state decides
		// whether a reply is expected.
		context.incReplyCount();

		sm.setDataDim(1);
		sm.setParam(__arg, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * With a callback, a context must exist. Without one, the call proceeds on a null context and
	 * ends in the direct network send.
	 */
	public void registerDaemonCallback(Object __arg, CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "registerDaemonCallback";

		if (callback != null) {

			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Redirection follows directedMessages. False, the field's initial value, lets the
			// message be redirected.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(1);
		// The Object argument occupies the single slot.
		sm.setParam(__arg, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Sends getDaemons with no arguments and no reply.
	 */
	public void getDaemons(){
		getDaemons((CallbackMessage)null, (CallbackMessage)null);
	}
	/**
	 * Every method in this class returns void, so the daemon list can come back only through
	 * callback.
	 */
	public void getDaemons(CallbackMessage callback){
		getDaemons(callback, (CallbackMessage)null);
	}
	/**
	 * The result can reach callback only through the context.callbacks entry made below. This
	 * method itself returns nothing.
	 */
	public void getDaemons(IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getDaemons";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Send after the callback and exception callback to the destination
		// object
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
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
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Register the callback under the call id so the reply can be dispatched to it
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();

		// Zero-slot payload: the dimension is declared as 0 and no setParam follows.
		sm.setDataDim(0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Pair form with no arguments; otherwise the same as the other pair forms.
	 */
	public void getDaemons(CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getDaemons";

		if (callback != null) {

			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		// The dimension is set to 0 whether or not a reply was requested.
		sm.setDataDim(0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Sends getServiceList with no arguments and no reply.
	 */
	public void getServiceList(){
		getServiceList((CallbackMessage)null, (CallbackMessage)null);
	}
	public void getServiceList(CallbackMessage callback){
		getServiceList(callback, (CallbackMessage)null);
	}
	/**
	 * Success and failure callbacks both name this context's service, so replies are addressed to
	 * the service that owns the context.
	 */
	public void getServiceList(IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getServiceList";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Send after the callback and exception callback to the destination
		// object
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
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
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Register the callback under the call id so the reply can be dispatched to it
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();

		// No arguments to send, so only the method name, the callbacks and the tracker travel.
		sm.setDataDim(0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * With a null context and a null callback, the message goes out untracked and straight over
	 * the network. With a callback, the same null context throws instead.
	 */
	public void getServiceList(CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getServiceList";

		if (callback != null) {

			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Evaluated per call, so two calls made around a setDirectedMessages change can differ
			// in redirectability.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Sends registerMyServices with an empty payload. Unlike registerServices, it passes no
	 * address and no service list.
	 */
	public void registerMyServices(){
		registerMyServices((CallbackMessage)null, (CallbackMessage)null);
	}
	public void registerMyServices(CallbackMessage callback){
		registerMyServices(callback, (CallbackMessage)null);
	}
	/**
	 * Handler form with an empty payload.
	 */
	public void registerMyServices(IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "registerMyServices";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Send after the callback and exception callback to the destination
		// object
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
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
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Register the callback under the call id so the reply can be dispatched to it
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();

		// Dimension 0, so no parameters follow.
		sm.setDataDim(0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Pair form with an empty payload.
	 */
	public void registerMyServices(CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "registerMyServices";

		if (callback != null) {

			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Only the pair forms assign canBeRedirected, and only when a callback is given.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Two arguments, an address followed by a list of service names, with no reply.
	 */
	public void registerServices(CommunicationAddress __address, ArrayList<String> __activeServices){
		registerServices(__address, __activeServices, (CallbackMessage)null, (CallbackMessage)null);
	}
	public void registerServices(CommunicationAddress __address, ArrayList<String> __activeServices, CallbackMessage callback){
		registerServices(__address, __activeServices, callback, (CallbackMessage)null);
	}
	/**
	 * The list is passed as given; this method neither reads nor checks it.
	 */
	public void registerServices(CommunicationAddress __address, ArrayList<String> __activeServices, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "registerServices";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Send after the callback and exception callback to the destination
		// object
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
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
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Register the callback under the call id so the reply can be dispatched to it
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();

		// Two slots filled by index: 0 takes the address and 1 takes the service-name list.
		sm.setDataDim(2);
		sm.setParam(__address, 0);
		sm.setParam(__activeServices, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Pair form of registerServices. The payload is the same with or without a callback.
	 */
	public void registerServices(CommunicationAddress __address, ArrayList<String> __activeServices, CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "registerServices";

		if (callback != null) {

			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(2);
		sm.setParam(__address, 0);
		// The list goes into slot 1 after the tracker step, so it is sent even when the tracker
		// lookup failed.
		sm.setParam(__activeServices, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * One String argument, no reply.
	 */
	public void getNodesRunningService(String __serviceName){
		getNodesRunningService(__serviceName, (CallbackMessage)null, (CallbackMessage)null);
	}
	public void getNodesRunningService(String __serviceName, CallbackMessage callback){
		getNodesRunningService(__serviceName, callback, (CallbackMessage)null);
	}
	/**
	 * Rejects a null context before building any callbacks, so a rejected call neither counts a
	 * reply nor stores callback.
	 */
	public void getNodesRunningService(String __serviceName, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getNodesRunningService";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Send after the callback and exception callback to the destination
		// object
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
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
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Register the callback under the call id so the reply can be dispatched to it
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();

		sm.setDataDim(1);
		// The name string goes in slot 0.
		sm.setParam(__serviceName, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * The callback block and the payload are independent of each other; the name is set whether or
	 * not a callback was given.
	 */
	public void getNodesRunningService(String __serviceName, CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getNodesRunningService";

		if (callback != null) {

			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Pinned to its first target only while directedMessages is true.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(1);
		sm.setParam(__serviceName, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Sends kill with no arguments and no reply. No local state of this proxy changes.
	 */
	public void kill(){
		kill((CallbackMessage)null, (CallbackMessage)null);
	}
	public void kill(CallbackMessage callback){
		kill(callback, (CallbackMessage)null);
	}
	/**
	 * Handler form of kill. Its reply counts toward the context's reply count like any other
	 * call's.
	 */
	public void kill(IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "kill";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Send after the callback and exception callback to the destination
		// object
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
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
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Register the callback under the call id so the reply can be dispatched to it
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();

		// Empty payload.
		sm.setDataDim(0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Pair form of kill, with the same argument-free payload as the other forms.
	 */
	public void kill(CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "kill";

		if (callback != null) {

			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Without a callback this line is skipped, and the message keeps whatever
			// canBeRedirected value ServiceMessage starts with.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * One Object argument, no reply.
	 */
	public void finishKill(Object __param){
		finishKill(__param, (CallbackMessage)null, (CallbackMessage)null);
	}
	public void finishKill(Object __param, CallbackMessage callback){
		finishKill(__param, callback, (CallbackMessage)null);
	}
	/**
	 * __param goes into slot 0 without any type check, as in registerDaemonCallback.
	 */
	public void finishKill(Object __param, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "finishKill";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Send after the callback and exception callback to the destination
		// object
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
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
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Register the callback under the call id so the reply can be dispatched to it
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();

		sm.setDataDim(1);
		// Single slot, holding __param.
		sm.setParam(__param, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Pair form. __param is placed in slot 0 after the tracker step.
	 */
	public void finishKill(Object __param, CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "finishKill";

		if (callback != null) {

			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(1);
		sm.setParam(__param, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Three arguments passed on with null callbacks. The certificate is sent as a message
	 * parameter like any other value.
	 */
	public void startService(String __serviceName, Integer __numThreads, X509Certificate __userCert){
		startService(__serviceName, __numThreads, __userCert, (CallbackMessage)null, (CallbackMessage)null);
	}
	public void startService(String __serviceName, Integer __numThreads, X509Certificate __userCert, CallbackMessage callback){
		startService(__serviceName, __numThreads, __userCert, callback, (CallbackMessage)null);
	}
	/**
	 * Handler form with a three-slot payload. The Integer thread count may be null, since nothing
	 * here unboxes it.
	 */
	public void startService(String __serviceName, Integer __numThreads, X509Certificate __userCert, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "startService";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Send after the callback and exception callback to the destination
		// object
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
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
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Register the callback under the call id so the reply can be dispatched to it
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();

		// Slots follow the parameter order: name 0, thread count 1, certificate 2, in a dimension
		// of 3.
		sm.setDataDim(3);
		sm.setParam(__serviceName, 0);
		sm.setParam(__numThreads, 1);
		sm.setParam(__userCert, 2);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Pair form of startService; the three slots are filled the same way whether or not a callback
	 * is given.
	 */
	public void startService(String __serviceName, Integer __numThreads, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "startService";

		if (callback != null) {

			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		// The dimension must stay at 3 to match the three setParam indices below.
		sm.setDataDim(3);
		sm.setParam(__serviceName, 0);
		sm.setParam(__numThreads, 1);
		sm.setParam(__userCert, 2);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Service name and certificate, with no reply.
	 */
	public void stopService(String __serviceName, X509Certificate __userCert){
		stopService(__serviceName, __userCert, (CallbackMessage)null, (CallbackMessage)null);
	}
	public void stopService(String __serviceName, X509Certificate __userCert, CallbackMessage callback){
		stopService(__serviceName, __userCert, callback, (CallbackMessage)null);
	}
	/**
	 * Handler form with a two-slot payload.
	 */
	public void stopService(String __serviceName, X509Certificate __userCert, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "stopService";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Send after the callback and exception callback to the destination
		// object
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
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
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Register the callback under the call id so the reply can be dispatched to it
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();

		// Name at index 0 and certificate at index 1. restartService and getServiceStatus use the
		// same layout.
		sm.setDataDim(2);
		sm.setParam(__serviceName, 0);
		sm.setParam(__userCert, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Pair form of stopService.
	 */
	public void stopService(String __serviceName, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "stopService";

		if (callback != null) {

			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// The message can be redirected unless directedMessages was set, for example by a
			// non-null setRemoteaddress.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(2);
		sm.setParam(__serviceName, 0);
		sm.setParam(__userCert, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Same two-argument layout as stopService, sent under the method name restartService.
	 */
	public void restartService(String __serviceName, X509Certificate __userCert){
		restartService(__serviceName, __userCert, (CallbackMessage)null, (CallbackMessage)null);
	}
	public void restartService(String __serviceName, X509Certificate __userCert, CallbackMessage callback){
		restartService(__serviceName, __userCert, callback, (CallbackMessage)null);
	}
	/**
	 * Handler form of restartService. As in every handler form, a null context throws before
	 * anything is sent.
	 */
	public void restartService(String __serviceName, X509Certificate __userCert, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "restartService";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Send after the callback and exception callback to the destination
		// object
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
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
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Register the callback under the call id so the reply can be dispatched to it
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();

		// Name at 0, certificate at 1, dimension 2.
		sm.setDataDim(2);
		sm.setParam(__serviceName, 0);
		sm.setParam(__userCert, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Pair form of restartService; a default failure callback is built only when one is missing
	 * and callback is present.
	 */
	public void restartService(String __serviceName, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "restartService";

		if (callback != null) {

			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(2);
		sm.setParam(__serviceName, 0);
		sm.setParam(__userCert, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Two arguments and no reply. No success callback is attached, so the message carries no
	 * return address for a status.
	 */
	public void getServiceStatus(String __serviceName, X509Certificate __userCert){
		getServiceStatus(__serviceName, __userCert, (CallbackMessage)null, (CallbackMessage)null);
	}
	public void getServiceStatus(String __serviceName, X509Certificate __userCert, CallbackMessage callback){
		getServiceStatus(__serviceName, __userCert, callback, (CallbackMessage)null);
	}
	/**
	 * Any status reply is addressed to serviceDefaultSuccessCallback of this context's service,
	 * under the call id that callback is stored with.
	 */
	public void getServiceStatus(String __serviceName, X509Certificate __userCert, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getServiceStatus";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// Send after the callback and exception callback to the destination
		// object
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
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
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// Register the callback under the call id so the reply can be dispatched to it
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();

		// Same two-slot layout as stopService: name, then certificate.
		sm.setDataDim(2);
		sm.setParam(__serviceName, 0);
		sm.setParam(__userCert, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Pair form following the same steps as setServicesHandler's pair form, with the two-slot name
	 * and certificate payload.
	 */
	public void getServiceStatus(String __serviceName, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getServiceStatus";

		if (callback != null) {

			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
		}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(2);
		sm.setParam(__serviceName, 0);
		sm.setParam(__userCert, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				// As in every method here, an enqueue failure ends the call after logging and
				// raises nothing to the caller.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
}
