/*
 * Builds and sends asynchronous requests to the monitoring service named by servicename. Each
 * public method puts a method-name string and positional arguments into a ServiceMessage, attaches
 * success and failure CallbackMessages tied to the caller's Context, and passes the message to
 * that context's sink, wrapped for the current access-point address. Each operation has four
 * overloads. Two shorter ones delegate to the explicit CallbackMessage form, passing null for
 * whatever they omit. One takes an IServiceCallback and requires a context. All methods return
 * void, so a caller learns the outcome only through callbacks.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.ICallback;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.monmng.data.DoubleMetric;
import eu.fenmevan.xosd.monmng.data.Event;
import eu.fenmevan.xosd.monmng.data.FloatMetric;
import eu.fenmevan.xosd.monmng.data.IntegerMetric;
import eu.fenmevan.xosd.monmng.data.LongMetric;
import eu.fenmevan.xosd.monmng.data.StringMetric;

import java.security.cert.X509Certificate;

import org.apache.log4j.Logger;

/**
 * The only mutable per-instance state is the access-point address and the directedMessages flag.
 * Each request builds a fresh ServiceMessage and reads both fields while it builds, so one stub
 * can issue any number of calls. A setter affects only requests built after it runs.
 */
public class SMonMng
{
	/**
	 * This field is public, static and not final. Reassigning it changes the target service for
	 * the later calls of every SMonMng instance, including instances already constructed. Each
	 * request copies the current reference into sm.service at build time, so a message that is
	 * already built keeps the old name.
	 */
	public static String servicename = "eu.fenmevan.xosd.monmng.MonMng";

	/**
	 * There is one logger for the class. It is shared by all instances and used for the
	 * null-context, tracker and enqueue warnings in every request method.
	 */
	final static Logger logger = Logger.getLogger(SMonMng.class);

	/**
	 * The context supplies the callback address, service name, ticket (contextID), tracker, reply
	 * counter, callback map and the sink that receives wrapped messages. It is fixed for the
	 * stub's lifetime, so a stub cannot be moved to another context after construction.
	 */
	private final Context context;

	/**
	 * Every request is sent to this address, through either Site.wrapNetworkMessage or
	 * Site.netSend. The constructor sets it to Site.address, and only setRemoteaddress changes it
	 * afterwards.
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;

	/**
	 * When this flag is true, requests built with a context go out with canBeRedirected set to
	 * false. Requests sent on the null-context path never read it.
	 */
	private boolean directedMessages = false;

	/**
	 * A null context is accepted with only a warning. The IServiceCallback overloads then throw an
	 * IllegalStateException, and the CallbackMessage overloads send without callbacks.
	 */
	public SMonMng(Context context)
	{
		if (context == null) {
			logger.warn("It's a bad practice to construct S stubs with a null context");
		}
		// The context is stored even when null. Each request method tests it again before touching
		// callbacks, counters or the sink.
		this.context = context;

		// by default the service is local
		this._accesspoint_remoteaddress = Site.address;
	}

	/**
	 * Sets both the address and the directedMessages flag. A non-null address makes later requests
	 * non-redirectable, and null turns directing off. Example: setDirectedMessages(true) followed
	 * by setRemoteaddress(null) leaves the flag false, because the last call wins.
	 */
	public void setRemoteaddress(CommunicationAddress _accesspoint_remoteaddress) {
		this._accesspoint_remoteaddress = _accesspoint_remoteaddress;
		// The flag is derived only from nullness. Setting the address back to Site.address still
		// turns directing on, because that address is non-null.
		directedMessages = (_accesspoint_remoteaddress != null);
	}

	/**
	 * Overrides the flag without touching the address. The value is copied into canBeRedirected
	 * when each message is built, so only later requests see the change.
	 */
	public void setDirectedMessages(boolean newValue) {
		directedMessages = newValue;
	}

	/**
	 * Returns the value the next request will use, whether it came from setRemoteaddress or from
	 * setDirectedMessages.
	 */
	public boolean getDirectedMessages() {
		return directedMessages;
	}

	/**
	 * Sends "query" without caller callbacks. When a context exists, the four-argument overload
	 * creates default success and failure callbacks that point at the context's serviceDefault
	 * methods.
	 */
	public void query( String __monRule, X509Certificate __userCrt  )
	{
		// Both callbacks are null. With a context, the explicit overload replaces them with
		// defaults; without one, the request goes out with no callbacks.
		query(__monRule, __userCrt, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Keeps the caller's success callback. The four-argument overload builds the failure callback
	 * from that callback's address and service, with method serviceDefaultFailureCallback.
	 */
	public void query( String __monRule, X509Certificate __userCrt, CallbackMessage callback )
	{
		// Only the failure callback is left null here, so only that one is generated.
		query(__monRule, __userCrt, callback, (CallbackMessage)null);
	}

	/**
	 * Handler variant. Both callbacks point at the context's default success and failure methods,
	 * and the IServiceCallback is stored in context.callbacks under their shared call id. Slot 0
	 * holds the monitoring rule and slot 1 the user certificate.
	 */
	public void query( String __monRule, X509Certificate __userCrt, IServiceCallback callback )
	{
		// A fresh message is built for every call, so concurrent calls on one stub share no
		// message object.
		ServiceMessage sm = new ServiceMessage();
		// Assigns the current static servicename. A later change to that field does not alter this
		// message.
		sm.service = servicename;
		// Names the remote operation. The parameter slots set below must follow that operation's
		// argument order.
		sm.method = "query";

		// A null context throws an IllegalStateException. Callers of any
		// IServiceCallback overload must hold a context.
		if (context == null) {
			// The message is printed to standard output as well as thrown, so it appears even if
			// the caller catches and ignores the exception.
			System.out.println("You can not call remote method, with callback with no context");
			// Throws before any callback is built, so nothing is registered in context.callbacks
			// and the reply count is not raised.
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		// The success callback returns to this context's own callback address, not to the
		// monitoring service.
		successCallback.address = context.getCbAddress();
		// Names the context's service as the callback service, so both outcomes of the request are
		// addressed back to the calling side.
		successCallback.service = context.getServiceName();
		// This is the generic success entry on the calling service. It receives one result, which
		// is why param is "Object".
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		// Both callbacks carry contextID as their ticket, which ties them to this context.
		successCallback.ticket = context.contextID;
		// This must run before the id is read. The exception callback and the context.callbacks
		// key both copy the id set here.
		successCallback.setUniqueCallId();
		// Set on both generated callbacks in this overload. The CallbackMessage overloads never
		// set this flag, so it keeps whatever value the caller's object or a new CallbackMessage
		// already holds.
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		// The failure callback goes to the same address as the success callback, so both outcomes
		// reach the same context.
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		// This is the generic failure entry. Its param is "Exception" instead of "Object".
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		// Uses the same ticket as the success callback, so the pair names one context.
		exceptionCallback.ticket = context.contextID;
		// Copies the success callback's id, which is also the key under which the handler is
		// stored just below.
		exceptionCallback.callId = successCallback.callId;
		// Matches the success callback's flag, so the pair is marked the same way.
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		// Attached after the handler is stored, so the registration is already in place by the
		// time the message is queued.
		sm.cb = successCallback;
		// The failure callback travels in its own field beside cb, so a failure reply has its own
		// destination.
		sm.exceptionCallback = exceptionCallback;
		// Unlike in the CallbackMessage overloads, this call is not wrapped in try. If getTracker
		// or setTracker throws, the handler is already registered, but the reply count is not
		// raised and nothing is sent.
		sm.setTracker(context.getTracker());
		// A stub with directedMessages set to true marks this request as not redirectable.
		sm.canBeRedirected = !directedMessages;
		// Raised once per request, before the send. A failed enqueue below does not undo it.
		context.incReplyCount();

		// Two slots: 0 holds the monitoring rule and 1 the user certificate. The dimension is set
		// first, then the slots are filled by index.
		sm.setDataDim(2);
		// The rule string is stored as given, including null.
		sm.setParam(__monRule , 0);

		// The certificate object is placed in slot 1 as a parameter value.
		sm.setParam(__userCrt , 1);


		// The guard above has already ruled out a null context, so in this overload the wrapped
		// branch below is the one that runs.
		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			// Site.netSend sends the unwrapped message straight to the configured address.
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			// Wraps the request for the current access-point address. That address is Site.address
			// unless setRemoteaddress changed it.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// The wrapped message goes to the context's sink. This call returns without
				// waiting for a reply.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Enqueue failures are logged and not rethrown, so the caller gets no exception.
				// The handler and reply count set earlier stay as they are.
				logger.error("Error enqueuing the message.", e);
				// The warning includes the message's string form, so the failed request can be
				// identified in the log.
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback variant. With a context, any missing callback is filled with a default
	 * that points at the context's service. With a null context, no callbacks are attached and the
	 * raw message goes out through Site.netSend. Slots: 0 holds the monitoring rule and 1 the user
	 * certificate.
	 */
	public void query( String __monRule, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		// The header is set before the context test, so both the context path and the null-context
		// path send the same service and method names.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "query";

		// All callback, ticket, redirect, counter and tracker settings are inside this block. A
		// null context skips all of them.
		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				// The default success callback uses the context's callback address, the same
				// target the handler overload uses.
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				// Only the default callback gets param "Object". A caller-supplied callback keeps
				// its own param.
				callback.param = "Object";
			}
			// Overwrites the ticket even on a caller-supplied callback, so the caller's object is
			// changed in place.
			callback.ticket = context.contextID;

			// Also replaces any call id the caller had set. If one CallbackMessage object is
			// reused for two calls, it holds the second call's id afterwards.
			callback.setUniqueCallId();

			// When no failure callback is given, one is built from the success callback's address
			// and service, which may be caller-supplied. Example: a success callback aimed at
			// service X yields a failure callback to X's serviceDefaultFailureCallback.
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// Copies the address from the success callback, which at this point is either the
				// caller's object or the default just built.
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				// A default failure callback always targets serviceDefaultFailureCallback,
				// whatever method the success callback names.
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// The ticket is forced on a caller-supplied failure callback too, so both callbacks
			// name this context.
			exceptionCallback.ticket = context.contextID;
			// Assigned after setUniqueCallId, so the pair shares the fresh id. A caller-supplied
			// failure callback loses its own id.
			exceptionCallback.callId = callback.callId;

			// Attached only on the context path. On the null-context path, cb and
			// exceptionCallback keep ServiceMessage's defaults.
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Set only when a context exists. With a null context, the message keeps
			// ServiceMessage's own default for this flag.
			sm.canBeRedirected = !directedMessages;
			// Counts the request before tracker setup and sending, as the handler overload does,
			// but registers nothing in context.callbacks.
			context.incReplyCount();
			// A tracker failure here is only logged, and the request still goes out. In the
			// IServiceCallback overload the same failure propagates to the caller.
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				// The warning names the service and method, because the exception itself is not
				// logged here.
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// Filled whether or not a context exists, so the null-context path still sends the rule
		// and the certificate.
		sm.setDataDim(2);
		sm.setParam(__monRule , 0);

		sm.setParam(__userCrt , 1);


		// On the null-context path, the unwrapped message is sent straight to the access point
		// with no success or failure callback, no ticket and no tracker.
		if (context == null)  {
			// Logs the whole message, so every request sent without a context leaves a warning.
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			// Context path: the same wrapping and sink as the handler overload. The address is
			// read now, not when the stub was built.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// The sink gets the wrapper, not sm itself. The wrapper is what carries the
				// access-point address.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and swallowed. Any callbacks the caller passed in have already been
				// changed in place by this point.
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "addNotification" with two strings, the rule in slot 0 and the rule name in slot 1,
	 * and no certificate. When a context exists, default callbacks receive the outcome.
	 */
	public void addNotification( String __monRule, String __monRuleName  )
	{
		// Passes null for both callbacks, so the explicit overload builds defaults when it has a
		// context.
		addNotification(__monRule, __monRuleName, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Keeps the caller's success callback. The failure callback is built from its address and
	 * service by the four-argument overload.
	 */
	public void addNotification( String __monRule, String __monRuleName, CallbackMessage callback )
	{
		addNotification(__monRule, __monRuleName, callback, (CallbackMessage)null);
	}

	/**
	 * Sends "addNotification" with slots 0 = __monRule, 1 = __monRuleName. Callback setup and the
	 * null-context IllegalStateException are as in the IServiceCallback query overload.
	 */
	public void addNotification( String __monRule, String __monRuleName, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		// Must match the operation name used by the explicit overload below, so both forms reach
		// the same remote method.
		sm.method = "addNotification";

		// Checked before any callback is built, so a missing context leaves context.callbacks and
		// the reply count untouched.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			// The exception is unchecked, so callers that do not catch it stop at this point.
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		// The success callback returns to the calling context's address.
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The id is generated here and copied by the failure callback a few lines later.
		successCallback.setUniqueCallId();
		// Set on both generated callbacks here. The explicit-callback overloads never set this
		// flag.
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Copies the success callback's id, so both callbacks carry the key the handler is stored
		// under.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// This call is unguarded. A failure escapes after the handler is stored but before the
		// reply count rises.
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		// The reply count is raised after the tracker is set, so a tracker failure leaves it
		// unchanged.
		context.incReplyCount();

		// Dimension 2 matches the two strings. Adding an argument to the remote operation would
		// need a larger dimension and a new slot here.
		sm.setDataDim(2);
		sm.setParam(__monRule , 0);

		// The rule name goes in slot 1, after the rule text in slot 0.
		sm.setParam(__monRuleName , 1);


		// The context is non-null here, so this test is false and the request goes to the sink.
		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the context's sink, so the send happens after this method returns.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of addNotification. Without a context, the two strings still go out
	 * through Site.netSend, but with neither a success nor a failure callback.
	 */
	public void addNotification( String __monRule, String __monRuleName, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "addNotification";

		// Everything tied to replies depends on this test. Without a context there is no address
		// to send replies back to.
		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				// The default success callback takes one Object result, the same as the handler
				// overload's default.
				callback.param = "Object";
			}
			// The ticket is forced to this context's id, even if the caller built the callback for
			// another context.
			callback.ticket = context.contextID;

			// A new id is generated on each call, even for a callback object the caller has
			// already used.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// The default failure callback follows the success callback's address and service,
				// so a caller who redirects results also redirects failures there.
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback shares the success callback's fresh id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Copies the stub's current flag. Later changes to directedMessages do not affect this
			// message.
			sm.canBeRedirected = !directedMessages;
			// The reply count is raised only on the context path. The null-context send below
			// counts nothing.
			context.incReplyCount();
			try {
				// Tracker errors are logged and then ignored, and the message is still queued.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// Two slots on both paths: the rule, then the rule name.
		sm.setDataDim(2);
		sm.setParam(__monRule , 0);

		sm.setParam(__monRuleName , 1);


		// True only if the stub was constructed without a context. The message is then sent
		// without wrapping.
		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			// Wrapped for the address held right now, which may differ from the one used by
			// earlier calls.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "unsubscribeXATI" with the subscription id in slot 0 and the user certificate in slot
	 * 1, using default callbacks when a context exists.
	 */
	public void unsubscribeXATI( String __subscriptionId, X509Certificate __userCrt  )
	{
		// Both callbacks are left to the explicit overload, which fills them in only when a
		// context exists.
		unsubscribeXATI(__subscriptionId, __userCrt, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Uses the caller's success callback, plus a failure callback derived from it.
	 */
	public void unsubscribeXATI( String __subscriptionId, X509Certificate __userCrt, CallbackMessage callback )
	{
		unsubscribeXATI(__subscriptionId, __userCrt, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form. Registers the IServiceCallback, then sends the subscription id and certificate
	 * to the current access point.
	 */
	public void unsubscribeXATI( String __subscriptionId, X509Certificate __userCrt, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		// The method name sent in the message, which selects the remote operation.
		sm.method = "unsubscribeXATI";

		// A missing context is an error here because the handler would have no context.callbacks
		// map to go into.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// Generates the id before the failure callback copies it. Swapping these steps would make
		// the failure callback copy whatever id the object held before this call.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Both callbacks now carry one id, the key used for the handler stored next.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// The tracker comes from the context. An exception here escapes to the caller after the
		// handler is registered.
		sm.setTracker(context.getTracker());
		// The redirect flag is taken from the stub at build time.
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		sm.setDataDim(2);
		// Subscription id first, certificate second. The order must match the remote operation's
		// parameters.
		sm.setParam(__subscriptionId , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// The message is queued, not sent at once, and any failure is only logged.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of unsubscribeXATI, with the same two slots as the handler form.
	 */
	public void unsubscribeXATI( String __subscriptionId, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unsubscribeXATI";

		// Callback preparation happens only with a context. Without one, the request is sent bare.
		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			// The ticket is set whether the callback came from the caller or was just created.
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
			// The failure callback's id is overwritten even if the caller supplied one, so both
			// callbacks identify the same request.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			// One reply is counted per request sent through the context.
			context.incReplyCount();
			try {
				// Tracker errors are tolerated: they are logged with the service and method name,
				// and the request is still queued.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// Both slots are filled on either path, so a request without a context still carries its
		// arguments.
		sm.setDataDim(2);
		sm.setParam(__subscriptionId , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			// Sent without a tracker, ticket or callbacks, since none of them are set on this
			// path.
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "cancelNotification" with the rule name in slot 0 and the user certificate in slot 1.
	 * No callbacks are passed in, so defaults apply when a context exists.
	 */
	public void cancelNotification( String __monRuleName, X509Certificate __userCrt  )
	{
		cancelNotification(__monRuleName, __userCrt, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Derives the failure callback from the supplied success callback.
	 */
	public void cancelNotification( String __monRuleName, X509Certificate __userCrt, CallbackMessage callback )
	{
		cancelNotification(__monRuleName, __userCrt, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of cancelNotification. The IServiceCallback is keyed by the generated call id.
	 */
	public void cancelNotification( String __monRuleName, X509Certificate __userCrt, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "cancelNotification";

		// Checked before any callback is built, so a missing context fails fast.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		// The success callback carries contextID as its ticket, and the failure callback copies
		// the same value.
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		// Flag set here on the generated success callback; the explicit overloads leave it alone.
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// The failure callback shares the id that keys the handler.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		// Copies the stub's current flag, so calling setDirectedMessages afterwards does not
		// affect this message.
		sm.canBeRedirected = !directedMessages;
		// One increment per request, after the handler is registered and before the send.
		context.incReplyCount();

		sm.setDataDim(2);
		// The rule name is the first argument of this operation.
		sm.setParam(__monRuleName , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// The context's sink receives the wrapped request.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of cancelNotification.
	 */
	public void cancelNotification( String __monRuleName, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "cancelNotification";

		// All callback, ticket, redirect and tracker settings are inside this block, and a null
		// context skips all of them.
		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// Regenerates the call id. The failure callback below copies it.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				// A default failure callback always targets serviceDefaultFailureCallback with
				// param "Exception", whatever method the success callback names.
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The id is copied after regeneration, so it matches the success callback.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// The tracker is set last inside the block. If it fails, the callbacks and reply
				// count are already in place.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// Two slots in every overload of cancelNotification: the rule name, then the certificate.
		sm.setDataDim(2);
		sm.setParam(__monRuleName , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			// Without a context, the request goes to the access point directly and unwrapped.
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "getFailureCallback" with no arguments. The result comes back only through callbacks.
	 */
	public void getFailureCallback(  )
	{
		// Both callbacks are null, so defaults are built only when a context exists.
		getFailureCallback((CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates. A null callback passed here still gets a default when a context exists.
	 */
	public void getFailureCallback( CallbackMessage callback )
	{
		getFailureCallback(callback, (CallbackMessage)null);
	}

	/**
	 * Handler form with no payload. The registered handler is the only way this call's answer is
	 * received.
	 */
	public void getFailureCallback( IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getFailureCallback";

		// A missing context throws before any callback exists.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The id is generated before the failure callback copies it.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// This call is unguarded, so a tracker failure propagates to the caller.
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// Dimension 0: no setParam calls follow, so the message carries only the method name and
		// callbacks.
		sm.setDataDim(0);
		// The earlier guard makes this test false here, so delivery goes through the sink.
		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Enqueue failures are logged and not rethrown.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form. With a null context, the message goes out with no arguments and no
	 * callback attached to receive its result.
	 */
	public void getFailureCallback( CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getFailureCallback";

		// Only this block attaches callbacks, and it needs a context.
		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A fresh call id even when the callback object came from the caller.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback is tied to the same call id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			// The request is counted before the tracker is set.
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// No parameters to set, only the dimension.
		sm.setDataDim(0);

		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			// Sent bare, with neither arguments nor callbacks.
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "subscriptionSendCallbackFailed" with one slot holding the exception object itself.
	 */
	public void subscriptionSendCallbackFailed( Exception __ex  )
	{
		// Default callbacks are used when a context exists.
		subscriptionSendCallbackFailed(__ex, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Caller's success callback, with a derived failure callback.
	 */
	public void subscriptionSendCallbackFailed( Exception __ex, CallbackMessage callback )
	{
		subscriptionSendCallbackFailed(__ex, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form. The Exception is passed as a parameter value, not thrown, so this call sends
	 * it to the service instead of raising it locally.
	 */
	public void subscriptionSendCallbackFailed( Exception __ex, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "subscriptionSendCallbackFailed";

		// Throws IllegalStateException for a missing context before anything is registered.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The call id is fixed here and shared with the failure callback.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// The tracker is set without a guard here.
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// Dimension 1 for the single Exception argument.
		sm.setDataDim(1);
		// The exception object is placed in slot 0 as data.
		sm.setParam(__ex , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the context's sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form. The exception goes in slot 0 on both the context path and the
	 * null-context path.
	 */
	public void subscriptionSendCallbackFailed( Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "subscriptionSendCallbackFailed";

		// Callback setup requires a context.
		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// Replaces any call id on the caller's callback.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback's id matches the success callback's.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// A tracker failure is logged, and the request still goes out.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		sm.setDataDim(1);
		// The exception is in slot 0 whichever path sends the message.
		sm.setParam(__ex , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			// Without a context, the message is sent directly, with no callbacks.
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "addTimedNotification" with four slots: 0 is the rule, 1 the period, 2 the rule name
	 * and 3 the user certificate.
	 */
	public void addTimedNotification( String __monRule, Integer __period, String __monRuleName, X509Certificate __userCrt  )
	{
		// All four arguments are passed through, with both callbacks null.
		addTimedNotification(__monRule, __period, __monRuleName, __userCrt, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Keeps the caller's success callback and leaves the failure callback to be derived.
	 */
	public void addTimedNotification( String __monRule, Integer __period, String __monRuleName, X509Certificate __userCrt, CallbackMessage callback )
	{
		addTimedNotification(__monRule, __period, __monRuleName, __userCrt, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of the only four-argument operation in this stub. The period is an Integer
	 * object and may be null, and it is passed to setParam as it is.
	 */
	public void addTimedNotification( String __monRule, Integer __period, String __monRuleName, X509Certificate __userCrt, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "addTimedNotification";

		// A missing context throws before the four arguments are packed.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The id used both by the failure callback and as the handler key.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// An unguarded tracker call. A failure leaves the handler registered and nothing sent.
		sm.setTracker(context.getTracker());
		// The redirect flag depends only on directedMessages. The period plays no part in routing.
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// Worked layout: addTimedNotification("r", 60, "n", crt) sets dimension 4 and fills slot 0
		// with "r", slot 1 with 60, slot 2 with "n" and slot 3 with crt.
		sm.setDataDim(4);
		sm.setParam(__monRule , 0);

		// The period is stored as an Integer object in slot 1, between the rule and the rule name.
		sm.setParam(__period , 1);

		sm.setParam(__monRuleName , 2);

		// The certificate is the last of the four slots.
		sm.setParam(__userCrt , 3);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink. This method does not wait for the timed notification to be
				// set up.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form, with the same four-slot layout.
	 */
	public void addTimedNotification( String __monRule, Integer __period, String __monRuleName, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "addTimedNotification";

		// All reply handling is skipped when the context is null.
		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// Regenerates the call id on the callback object.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The pair shares one call id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			// Counted before tracker setup.
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// The dimension and slot order must stay in step with the remote operation. Inserting a
		// parameter shifts every later index.
		sm.setDataDim(4);
		sm.setParam(__monRule , 0);

		sm.setParam(__period , 1);

		sm.setParam(__monRuleName , 2);

		sm.setParam(__userCrt , 3);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			// Without a context, the four arguments are sent unwrapped and with no callbacks.
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "existsMonRuleNameXATI" with the rule name in slot 0 and the user certificate in slot
	 * 1. The method returns void, so the answer arrives only through a callback.
	 */
	public void existsMonRuleNameXATI( String __monRuleName, X509Certificate __userCrt  )
	{
		// Both callbacks are left for the explicit overload to default.
		existsMonRuleNameXATI(__monRuleName, __userCrt, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Uses the caller's success callback, with a derived failure callback.
	 */
	public void existsMonRuleNameXATI( String __monRuleName, X509Certificate __userCrt, CallbackMessage callback )
	{
		existsMonRuleNameXATI(__monRuleName, __userCrt, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form. A null context throws before anything is registered.
	 */
	public void existsMonRuleNameXATI( String __monRuleName, X509Certificate __userCrt, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "existsMonRuleNameXATI";

		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The id set now is also the key stored in context.callbacks just below.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// If the tracker call fails, the request is neither counted nor sent.
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// Two slots: the name, then the certificate.
		sm.setDataDim(2);
		sm.setParam(__monRuleName , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// The request is queued for the sink, and failures are only logged.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form. A caller-supplied exceptionCallback keeps its own address, service
	 * and method; only its ticket and call id are replaced.
	 */
	public void existsMonRuleNameXATI( String __monRuleName, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "existsMonRuleNameXATI";

		// Callbacks are prepared only when a context exists.
		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// Caller-supplied callbacks get a new call id here.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback is linked by the same id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Guarded: tracker errors are logged and sending continues.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// The same two slots whether or not a context exists.
		sm.setDataDim(2);
		sm.setParam(__monRuleName , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			// Without a context, the request goes out with no reply path attached.
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "timedNotificationCB" with three slots: 0 is the rule, 1 the rule name and 2 the user
	 * certificate.
	 */
	public void timedNotificationCB( String __monRule, String __monRuleName, X509Certificate __userCrt  )
	{
		// Uses default callbacks when a context exists.
		timedNotificationCB(__monRule, __monRuleName, __userCrt, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void timedNotificationCB( String __monRule, String __monRuleName, X509Certificate __userCrt, CallbackMessage callback )
	{
		timedNotificationCB(__monRule, __monRuleName, __userCrt, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form. It uses the same default success and failure targets as every other handler
	 * overload; only the method name and slots differ.
	 */
	public void timedNotificationCB( String __monRule, String __monRuleName, X509Certificate __userCrt, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "timedNotificationCB";

		// A missing context throws before any message content is set.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The call id is generated here and reused by the failure callback.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// An unguarded tracker call.
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// Dimension 3. Example: timedNotificationCB("r", "n", crt) yields slots ["r", "n", crt].
		sm.setDataDim(3);
		sm.setParam(__monRule , 0);

		sm.setParam(__monRuleName , 1);

		// The certificate follows the two strings, in slot 2.
		sm.setParam(__userCrt , 2);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Sent through the context's sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form, with the same three slots.
	 */
	public void timedNotificationCB( String __monRule, String __monRuleName, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "timedNotificationCB";

		// Callback setup happens only with a context.
		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A fresh id on the callback object.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback shares that id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors do not stop the send.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// The three slots are filled on both paths.
		sm.setDataDim(3);
		sm.setParam(__monRule , 0);

		sm.setParam(__monRuleName , 1);

		sm.setParam(__userCrt , 2);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			// Without a context, the message is sent bare and unwrapped.
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "timedNotificationFailed" with the exception as its single slot.
	 */
	public void timedNotificationFailed( Exception __e  )
	{
		// Defaults are built by the explicit overload when a context exists.
		timedNotificationFailed(__e, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void timedNotificationFailed( Exception __e, CallbackMessage callback )
	{
		timedNotificationFailed(__e, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form. The exception is carried as data in slot 0.
	 */
	public void timedNotificationFailed( Exception __e, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "timedNotificationFailed";

		// Throws for a missing context before the exception is packed.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The call id is set before the failure callback copies it.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// Dimension 1. No certificate goes with this operation, unlike the XATI operations.
		sm.setDataDim(1);
		sm.setParam(__e , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// The request is queued, and failures are logged.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form. A null exception is placed in slot 0 unchanged.
	 */
	public void timedNotificationFailed( Exception __e, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "timedNotificationFailed";

		// Reply handling needs a context.
		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// Replaces the id on the success callback.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// Copies the id into the failure callback.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are only logged.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		sm.setDataDim(1);
		// The exception goes in slot 0 on either path.
		sm.setParam(__e , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "addNotificationXATI", which is like addNotification but adds the user certificate as
	 * a third slot: 0 is the rule, 1 the rule name and 2 the certificate.
	 */
	public void addNotificationXATI( String __monRule, String __monRuleName, X509Certificate __userCrt  )
	{
		// Default callbacks are used when a context exists.
		addNotificationXATI(__monRule, __monRuleName, __userCrt, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void addNotificationXATI( String __monRule, String __monRuleName, X509Certificate __userCrt, CallbackMessage callback )
	{
		addNotificationXATI(__monRule, __monRuleName, __userCrt, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of addNotificationXATI.
	 */
	public void addNotificationXATI( String __monRule, String __monRuleName, X509Certificate __userCrt, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "addNotificationXATI";

		// A missing context throws first.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The shared call id for both callbacks and the handler key.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Tracker failures propagate from here.
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// Three slots here against two in addNotification. The extra slot 2 holds the certificate.
		sm.setDataDim(3);
		sm.setParam(__monRule , 0);

		sm.setParam(__monRuleName , 1);

		sm.setParam(__userCrt , 2);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of addNotificationXATI.
	 */
	public void addNotificationXATI( String __monRule, String __monRuleName, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "addNotificationXATI";

		// Callback preparation is skipped without a context.
		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A new call id on the callback object.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback takes the same id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// The tracker is guarded, and the request still goes out on failure.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// Three slots on both paths.
		sm.setDataDim(3);
		sm.setParam(__monRule , 0);

		sm.setParam(__monRuleName , 1);

		sm.setParam(__userCrt , 2);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			// Without a context, the message is sent without wrapping or callbacks.
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "existsMonRuleName" with the rule name alone in slot 0. The variant that carries a
	 * certificate is existsMonRuleNameXATI.
	 */
	public void existsMonRuleName( String __monRuleName  )
	{
		// Defaults apply when a context exists.
		existsMonRuleName(__monRuleName, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void existsMonRuleName( String __monRuleName, CallbackMessage callback )
	{
		existsMonRuleName(__monRuleName, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form. The handler is stored under the generated call id.
	 */
	public void existsMonRuleName( String __monRuleName, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "existsMonRuleName";

		// Throws for a missing context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The id is generated before the failure callback copies it.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// A single slot for the rule name.
		sm.setDataDim(1);
		sm.setParam(__monRuleName , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the context's sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of existsMonRuleName.
	 */
	public void existsMonRuleName( String __monRuleName, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "existsMonRuleName";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// Replaces the caller's call id.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback matches it.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are logged only.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// One slot on either path.
		sm.setDataDim(1);
		sm.setParam(__monRuleName , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "subscribeXATI" with the rule name in slot 0, the ICallback to pass along in slot 1
	 * and the user certificate in slot 2.
	 */
	public void subscribeXATI( String __monRuleName, ICallback __callback, X509Certificate __userCrt  )
	{
		// All three values are passed through, with no reply callbacks.
		subscribeXATI(__monRuleName, __callback, __userCrt, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void subscribeXATI( String __monRuleName, ICallback __callback, X509Certificate __userCrt, CallbackMessage callback )
	{
		subscribeXATI(__monRuleName, __callback, __userCrt, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form. Two kinds of callback meet here: __callback is sent as a parameter value in
	 * slot 1, while the IServiceCallback is registered locally for this call's own result.
	 */
	public void subscribeXATI( String __monRuleName, ICallback __callback, X509Certificate __userCrt, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "subscribeXATI";

		// A missing context throws before anything is packed.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The call id that keys the IServiceCallback. The ICallback argument gets no key.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Unguarded, so a tracker failure reaches the caller.
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// Slot 1 carries the ICallback object as data. It is not registered in context.callbacks.
		sm.setDataDim(3);
		sm.setParam(__monRuleName , 0);

		sm.setParam(__callback , 1);

		// The certificate is last, in slot 2.
		sm.setParam(__userCrt , 2);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form. __callback still travels as slot 1 and is separate from the callback
	 * and exceptionCallback arguments.
	 */
	public void subscribeXATI( String __monRuleName, ICallback __callback, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "subscribeXATI";

		// Reply callbacks are prepared only with a context.
		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A new call id for this request.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback gets the same id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are logged, and sending continues.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		sm.setDataDim(3);
		sm.setParam(__monRuleName , 0);

		// The ICallback is sent in slot 1 on both paths.
		sm.setParam(__callback , 1);

		sm.setParam(__userCrt , 2);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			// Without a context, the three arguments go out with no reply callbacks.
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "subscribe" with the rule name in slot 0 and the ICallback in slot 1, without a
	 * certificate.
	 */
	public void subscribe( String __monRuleName, ICallback __callback  )
	{
		// Defaults are used when a context exists.
		subscribe(__monRuleName, __callback, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void subscribe( String __monRuleName, ICallback __callback, CallbackMessage callback )
	{
		subscribe(__monRuleName, __callback, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of subscribe. The IServiceCallback and the ICallback argument are handled
	 * separately.
	 */
	public void subscribe( String __monRuleName, ICallback __callback, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "subscribe";

		// A missing context throws before any packing.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The id is shared by both callbacks and the handler key.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// An unguarded tracker call.
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// Two slots. subscribeXATI has the same first two plus a certificate.
		sm.setDataDim(2);
		sm.setParam(__monRuleName , 0);

		sm.setParam(__callback , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of subscribe.
	 */
	public void subscribe( String __monRuleName, ICallback __callback, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "subscribe";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A fresh call id on the callback object.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback gets the matching id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are tolerated.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		sm.setDataDim(2);
		sm.setParam(__monRuleName , 0);

		sm.setParam(__callback , 1);


		// With a null context, the ICallback is still sent in slot 1, but no reply callback is
		// attached for this call.
		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "unsubscribe" with the subscription id in slot 0.
	 */
	public void unsubscribe( String __subscriptionId  )
	{
		// Defaults are used when a context exists.
		unsubscribe(__subscriptionId, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void unsubscribe( String __subscriptionId, CallbackMessage callback )
	{
		unsubscribe(__subscriptionId, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of unsubscribe.
	 */
	public void unsubscribe( String __subscriptionId, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unsubscribe";

		// Throws for a missing context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The id is generated before the failure callback copies it.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// One slot. Compare unsubscribeXATI, which adds the certificate in slot 1.
		sm.setDataDim(1);
		sm.setParam(__subscriptionId , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of unsubscribe.
	 */
	public void unsubscribe( String __subscriptionId, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "unsubscribe";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// The caller's call id is replaced.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback shares it.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are logged only.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// One slot on either path.
		sm.setDataDim(1);
		sm.setParam(__subscriptionId , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "getMonitoringRulesXATI" with only the user certificate, in slot 0.
	 */
	public void getMonitoringRulesXATI( X509Certificate __userCrt  )
	{
		// Default callbacks are used when a context exists.
		getMonitoringRulesXATI(__userCrt, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void getMonitoringRulesXATI( X509Certificate __userCrt, CallbackMessage callback )
	{
		getMonitoringRulesXATI(__userCrt, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of getMonitoringRulesXATI.
	 */
	public void getMonitoringRulesXATI( X509Certificate __userCrt, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getMonitoringRulesXATI";

		// A missing context throws.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The shared call id.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// The certificate is the sole argument, so it occupies slot 0. In the other XATI
		// operations it takes the last slot.
		sm.setDataDim(1);
		sm.setParam(__userCrt , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of getMonitoringRulesXATI.
	 */
	public void getMonitoringRulesXATI( X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getMonitoringRulesXATI";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A new call id.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback's id matches.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are logged, and the send proceeds.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// The certificate is in slot 0 on either path.
		sm.setDataDim(1);
		sm.setParam(__userCrt , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "getMonitoringRules" with no arguments.
	 */
	public void getMonitoringRules(  )
	{
		// Both callbacks are null, so defaults are built only with a context.
		getMonitoringRules((CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void getMonitoringRules( CallbackMessage callback )
	{
		getMonitoringRules(callback, (CallbackMessage)null);
	}

	/**
	 * Handler form. With dimension 0 and a void return, the registered handler is the only channel
	 * for the answer.
	 */
	public void getMonitoringRules( IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getMonitoringRules";

		// Throws for a missing context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The call id is generated before it is copied.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// No slots, and no setParam call follows.
		sm.setDataDim(0);
		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form. With a null context this sends a bare request with nothing attached
	 * to receive a result.
	 */
	public void getMonitoringRules( CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getMonitoringRules";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A fresh call id.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback matches.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker failures are only logged.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// Only the dimension is set; there are no parameters.
		sm.setDataDim(0);

		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "saveEventXATI" with the Event in slot 0 and the user certificate in slot 1.
	 */
	public void saveEventXATI( Event __event, X509Certificate __userCrt  )
	{
		// Default callbacks are used when a context exists.
		saveEventXATI(__event, __userCrt, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void saveEventXATI( Event __event, X509Certificate __userCrt, CallbackMessage callback )
	{
		saveEventXATI(__event, __userCrt, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of saveEventXATI.
	 */
	public void saveEventXATI( Event __event, X509Certificate __userCrt, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveEventXATI";

		// Throws for a missing context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The shared call id.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// Event first, certificate second, as in every saveXxxXATI operation in this stub.
		sm.setDataDim(2);
		sm.setParam(__event , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of saveEventXATI.
	 */
	public void saveEventXATI( Event __event, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveEventXATI";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A new id on the callback object.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback gets the same id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are tolerated.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// Both slots are filled on either path.
		sm.setDataDim(2);
		sm.setParam(__event , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "saveEvent" with the Event alone in slot 0.
	 */
	public void saveEvent( Event __event  )
	{
		// Defaults are used when a context exists.
		saveEvent(__event, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void saveEvent( Event __event, CallbackMessage callback )
	{
		saveEvent(__event, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of saveEvent.
	 */
	public void saveEvent( Event __event, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveEvent";

		// Throws for a missing context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The call id is set before copying.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// A single slot for the event, with no certificate.
		sm.setDataDim(1);
		sm.setParam(__event , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of saveEvent.
	 */
	public void saveEvent( Event __event, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveEvent";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A fresh call id.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The matching id on the failure callback.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are logged.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// One slot on either path.
		sm.setDataDim(1);
		sm.setParam(__event , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "saveFloatMetricXATI" with the FloatMetric in slot 0 and the user certificate in slot
	 * 1.
	 */
	public void saveFloatMetricXATI( FloatMetric __floatMetric, X509Certificate __userCrt  )
	{
		// Defaults are used when a context exists.
		saveFloatMetricXATI(__floatMetric, __userCrt, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void saveFloatMetricXATI( FloatMetric __floatMetric, X509Certificate __userCrt, CallbackMessage callback )
	{
		saveFloatMetricXATI(__floatMetric, __userCrt, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of saveFloatMetricXATI.
	 */
	public void saveFloatMetricXATI( FloatMetric __floatMetric, X509Certificate __userCrt, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveFloatMetricXATI";

		// Throws for a missing context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The shared call id.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// Two slots: the metric, then the certificate.
		sm.setDataDim(2);
		sm.setParam(__floatMetric , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of saveFloatMetricXATI.
	 */
	public void saveFloatMetricXATI( FloatMetric __floatMetric, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveFloatMetricXATI";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A new call id.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback's id matches.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are tolerated.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// The same two slots on either path.
		sm.setDataDim(2);
		sm.setParam(__floatMetric , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "saveFloatMetric" with the FloatMetric alone in slot 0.
	 */
	public void saveFloatMetric( FloatMetric __floatMetric  )
	{
		// Defaults are used when a context exists.
		saveFloatMetric(__floatMetric, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void saveFloatMetric( FloatMetric __floatMetric, CallbackMessage callback )
	{
		saveFloatMetric(__floatMetric, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of saveFloatMetric.
	 */
	public void saveFloatMetric( FloatMetric __floatMetric, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveFloatMetric";

		// Throws for a missing context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The call id is set before copying.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// A single slot, with no certificate.
		sm.setDataDim(1);
		sm.setParam(__floatMetric , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of saveFloatMetric.
	 */
	public void saveFloatMetric( FloatMetric __floatMetric, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveFloatMetric";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A fresh call id.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The matching id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are logged.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// One slot on either path.
		sm.setDataDim(1);
		sm.setParam(__floatMetric , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "saveDoubleMetricXATI" with the DoubleMetric in slot 0 and the user certificate in
	 * slot 1.
	 */
	public void saveDoubleMetricXATI( DoubleMetric __doubleMetric, X509Certificate __userCrt  )
	{
		// Defaults are used when a context exists.
		saveDoubleMetricXATI(__doubleMetric, __userCrt, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void saveDoubleMetricXATI( DoubleMetric __doubleMetric, X509Certificate __userCrt, CallbackMessage callback )
	{
		saveDoubleMetricXATI(__doubleMetric, __userCrt, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of saveDoubleMetricXATI.
	 */
	public void saveDoubleMetricXATI( DoubleMetric __doubleMetric, X509Certificate __userCrt, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveDoubleMetricXATI";

		// Throws for a missing context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The shared call id.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// Two slots: the metric, then the certificate.
		sm.setDataDim(2);
		sm.setParam(__doubleMetric , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of saveDoubleMetricXATI.
	 */
	public void saveDoubleMetricXATI( DoubleMetric __doubleMetric, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveDoubleMetricXATI";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A new call id.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback matches.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are tolerated.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// Two slots on either path.
		sm.setDataDim(2);
		sm.setParam(__doubleMetric , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "saveDoubleMetric" with the DoubleMetric alone in slot 0.
	 */
	public void saveDoubleMetric( DoubleMetric __doubleMetric  )
	{
		// Defaults are used when a context exists.
		saveDoubleMetric(__doubleMetric, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void saveDoubleMetric( DoubleMetric __doubleMetric, CallbackMessage callback )
	{
		saveDoubleMetric(__doubleMetric, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of saveDoubleMetric.
	 */
	public void saveDoubleMetric( DoubleMetric __doubleMetric, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveDoubleMetric";

		// Throws for a missing context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The call id is set before copying.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// A single slot.
		sm.setDataDim(1);
		sm.setParam(__doubleMetric , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of saveDoubleMetric.
	 */
	public void saveDoubleMetric( DoubleMetric __doubleMetric, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveDoubleMetric";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A fresh call id.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The matching id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are logged.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// One slot on either path.
		sm.setDataDim(1);
		sm.setParam(__doubleMetric , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "saveIntegerMetricXATI" with the IntegerMetric in slot 0 and the user certificate in
	 * slot 1.
	 */
	public void saveIntegerMetricXATI( IntegerMetric __integerMetric, X509Certificate __userCrt  )
	{
		// Defaults are used when a context exists.
		saveIntegerMetricXATI(__integerMetric, __userCrt, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void saveIntegerMetricXATI( IntegerMetric __integerMetric, X509Certificate __userCrt, CallbackMessage callback )
	{
		saveIntegerMetricXATI(__integerMetric, __userCrt, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of saveIntegerMetricXATI.
	 */
	public void saveIntegerMetricXATI( IntegerMetric __integerMetric, X509Certificate __userCrt, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveIntegerMetricXATI";

		// Throws for a missing context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The shared call id.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// Two slots: the metric, then the certificate.
		sm.setDataDim(2);
		sm.setParam(__integerMetric , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of saveIntegerMetricXATI.
	 */
	public void saveIntegerMetricXATI( IntegerMetric __integerMetric, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveIntegerMetricXATI";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A new call id.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback matches.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are tolerated.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// Two slots on either path.
		sm.setDataDim(2);
		sm.setParam(__integerMetric , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "saveIntegerMetric" with the IntegerMetric alone in slot 0.
	 */
	public void saveIntegerMetric( IntegerMetric __integerMetric  )
	{
		// Defaults are used when a context exists.
		saveIntegerMetric(__integerMetric, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void saveIntegerMetric( IntegerMetric __integerMetric, CallbackMessage callback )
	{
		saveIntegerMetric(__integerMetric, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of saveIntegerMetric.
	 */
	public void saveIntegerMetric( IntegerMetric __integerMetric, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveIntegerMetric";

		// Throws for a missing context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The call id is set before copying.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// A single slot.
		sm.setDataDim(1);
		sm.setParam(__integerMetric , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of saveIntegerMetric.
	 */
	public void saveIntegerMetric( IntegerMetric __integerMetric, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveIntegerMetric";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A fresh call id.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The matching id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are logged.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// One slot on either path.
		sm.setDataDim(1);
		sm.setParam(__integerMetric , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "saveLongMetricXATI" with the LongMetric in slot 0 and the user certificate in slot 1.
	 */
	public void saveLongMetricXATI( LongMetric __longMetric, X509Certificate __userCrt  )
	{
		// Defaults are used when a context exists.
		saveLongMetricXATI(__longMetric, __userCrt, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void saveLongMetricXATI( LongMetric __longMetric, X509Certificate __userCrt, CallbackMessage callback )
	{
		saveLongMetricXATI(__longMetric, __userCrt, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of saveLongMetricXATI.
	 */
	public void saveLongMetricXATI( LongMetric __longMetric, X509Certificate __userCrt, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveLongMetricXATI";

		// Throws for a missing context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The shared call id.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// Two slots: the metric, then the certificate.
		sm.setDataDim(2);
		sm.setParam(__longMetric , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of saveLongMetricXATI.
	 */
	public void saveLongMetricXATI( LongMetric __longMetric, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveLongMetricXATI";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A new call id.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback matches.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are tolerated.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// Two slots on either path.
		sm.setDataDim(2);
		sm.setParam(__longMetric , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "saveLongMetric" with the LongMetric alone in slot 0.
	 */
	public void saveLongMetric( LongMetric __longMetric  )
	{
		// Defaults are used when a context exists.
		saveLongMetric(__longMetric, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void saveLongMetric( LongMetric __longMetric, CallbackMessage callback )
	{
		saveLongMetric(__longMetric, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of saveLongMetric.
	 */
	public void saveLongMetric( LongMetric __longMetric, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveLongMetric";

		// Throws for a missing context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The call id is set before copying.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// A single slot.
		sm.setDataDim(1);
		sm.setParam(__longMetric , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of saveLongMetric.
	 */
	public void saveLongMetric( LongMetric __longMetric, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveLongMetric";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A fresh call id.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The matching id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are logged.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// One slot on either path.
		sm.setDataDim(1);
		sm.setParam(__longMetric , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "saveStringMetricXATI" with the StringMetric in slot 0 and the user certificate in
	 * slot 1.
	 */
	public void saveStringMetricXATI( StringMetric __stringMetric, X509Certificate __userCrt  )
	{
		// Defaults are used when a context exists.
		saveStringMetricXATI(__stringMetric, __userCrt, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void saveStringMetricXATI( StringMetric __stringMetric, X509Certificate __userCrt, CallbackMessage callback )
	{
		saveStringMetricXATI(__stringMetric, __userCrt, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of saveStringMetricXATI.
	 */
	public void saveStringMetricXATI( StringMetric __stringMetric, X509Certificate __userCrt, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveStringMetricXATI";

		// Throws for a missing context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The shared call id.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// Two slots: the metric, then the certificate.
		sm.setDataDim(2);
		sm.setParam(__stringMetric , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of saveStringMetricXATI.
	 */
	public void saveStringMetricXATI( StringMetric __stringMetric, X509Certificate __userCrt, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveStringMetricXATI";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A new call id.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback matches.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are tolerated.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// Two slots on either path.
		sm.setDataDim(2);
		sm.setParam(__stringMetric , 0);

		sm.setParam(__userCrt , 1);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Sends "saveStringMetric" with the StringMetric alone in slot 0.
	 */
	public void saveStringMetric( StringMetric __stringMetric  )
	{
		// Defaults are used when a context exists.
		saveStringMetric(__stringMetric, (CallbackMessage)null, (CallbackMessage)null);
	}

	/**
	 * Delegates with the caller's success callback.
	 */
	public void saveStringMetric( StringMetric __stringMetric, CallbackMessage callback )
	{
		saveStringMetric(__stringMetric, callback, (CallbackMessage)null);
	}

	/**
	 * Handler form of saveStringMetric.
	 */
	public void saveStringMetric( StringMetric __stringMetric, IServiceCallback callback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveStringMetric";

		// Throws for a missing context.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		// adds success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The call id is set before copying.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// adds exception callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// adds the callback
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;
		context.incReplyCount();

		// A single slot.
		sm.setDataDim(1);
		sm.setParam(__stringMetric , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// Queued on the sink.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * Explicit-callback form of saveStringMetric.
	 */
	public void saveStringMetric( StringMetric __stringMetric, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "saveStringMetric";

		if (context != null) {
			if (callback == null) {
				// adds success callback
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A fresh call id.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The matching id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			try {
				// Tracker errors are logged.
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}


		// One slot on either path.
		sm.setDataDim(1);
		sm.setParam(__stringMetric , 0);


		if (context == null)  {
			logger.warn("Context is null in access point! " + sm);
			// Without a context, the metric goes to the access point unwrapped, with no callbacks.
			Site.netSend(_accesspoint_remoteaddress, sm); // sends the message to the default access point
		}  else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Requirement to local site or specified remote site
			try {
				// The last send path in the stub works like all the others: it queues to the sink
				// and logs any failure without rethrowing.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}

}
