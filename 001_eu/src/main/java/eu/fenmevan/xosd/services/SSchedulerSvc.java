/*
 * Builds and sends remote calls to the scheduler service named in servicename, one ServiceMessage
 * per call to selectResource, selectResourceProcess or removeUserRev. Each operation has four
 * overloads: the one- and two-callback forms pass nulls to the CallbackMessage form, and a
 * separate form takes an IServiceCallback. Each form names the method, attaches reply callbacks
 * when it has any, and stores the arguments in fixed slots. With a context the message is wrapped
 * for _accesspoint_remoteaddress and queued to the context's sink; without one it goes out
 * directly through Site.netSend. A constructor context and an optional target address set with
 * setRemoteaddress are the only state shared across calls.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.utilities.jobmng.ConstXJob;

import org.apache.log4j.Logger;

public class SSchedulerSvc{
	/**
	 * Written into sm.service of every outgoing message, so the receiving side dispatches on this
	 * exact string.
	 */
	public static String servicename = "eu.fenmevan.xosd.schedulersvc.SchedulerSvc";
	static final Logger logger = Logger.getLogger(SSchedulerSvc.class);
	/**
	 * When null, only calls without callbacks can be made. Those messages are sent straight to the
	 * network rather than through the context's sink.
	 */
	private Context context = null;
	/**
	 * The destination handed to Site.wrapNetworkMessage or Site.netSend. It stays null until
	 * setRemoteaddress is called.
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;
	/**
	 * Inverted into sm.canBeRedirected, but only on calls that carry a CallbackMessage.
	 */
	private boolean directedMessages = false;
	public SSchedulerSvc(Context context) {
		this.context = context;
	}
	/**
	 * Setting a non-null address also turns directed messages on, and null turns them off. Call
	 * setDirectedMessages afterwards to override that.
	 */
	public void setRemoteaddress(CommunicationAddress _accesspoint_remoteaddress) {
		this._accesspoint_remoteaddress = _accesspoint_remoteaddress;
		this.directedMessages = _accesspoint_remoteaddress != null;
	}
	public void setDirectedMessages(boolean newValue) {
		this.directedMessages = newValue;
	}
	public boolean getDirectedMessages() {
		return this.directedMessages;
	}
	/**
	 * A call with no reply expected: no ticket is set and the context's reply count is not raised.
	 */
	public void selectResource(ConstXJob __job, java.util.ArrayList<CommunicationAddress> __list){
this.selectResource(__job, __list, (CallbackMessage) null, (CallbackMessage) null);
		}
	/**
	 * The exception callback is derived from this callback's address and service by the
	 * four-argument form.
	 */
	public void selectResource(ConstXJob __job, java.util.ArrayList<CommunicationAddress> __list, CallbackMessage callback){
this.selectResource(__job, __list, callback, (CallbackMessage) null);
		}
	/**
	 * Reply goes to a registered IServiceCallback rather than to a caller-built CallbackMessage.
	 * This overload needs a context and throws an IllegalStateException when there is
	 * none.
	 */
	public void selectResource( ConstXJob __job
, java.util.ArrayList<CommunicationAddress> __list
, IServiceCallback callback){
		// The IServiceCallback forms build both reply messages here, pointing them back at this
		// site and the context's own service.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "selectResource";
		CallbackMessage successCallback;
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The generated call id is the key under which the IServiceCallback is stored below. It is
		// also copied onto the failure callback, so either kind of reply finds the same handler.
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
		// Registered before the message is queued, so a reply arriving right after sending already
		// has its handler.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		// Counts one outstanding reply on the context for this call.
		context.incReplyCount();

		// Two parameter slots: slot 0 holds the job and slot 1 the address list. The receiver
		// reads them by index, so the order must match.
		sm.setDataDim(2);
		sm.setParam(__job, 0);
		sm.setParam(__list, 1);
		if (context == null)
		{
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		}
		else
		{
			// The message is wrapped with the destination address and handed to the context's sink
			// instead of being sent here. An enqueue failure is only logged, and the caller gets
			// no exception.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Core form that the shorter overloads delegate to. A null callback makes it a one-way call
	 * that works even without a context.
	 */
	public void selectResource( ConstXJob __job
, java.util.ArrayList<CommunicationAddress> __list
, CallbackMessage callback
, CallbackMessage exceptionCallback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "selectResource";
		// Ticket, redirect flag and reply count are only set up when a reply is expected.
		if(callback != null){
			if(context == null){
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// With no exception callback given, failures are routed to
			// serviceDefaultFailureCallback on the same address and service as the success
			// callback.
			if(exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// Writes the context ID into the caller's own CallbackMessage object, so reusing that
			// object later carries this ticket.
			callback.ticket  = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Example: after setRemoteaddress(addr) with addr non-null, directedMessages is true,
			// so canBeRedirected becomes false.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// With a null context and no callback, getTracker throws a NullPointerException. It is
		// caught here, so the message is still sent, just without a tracker.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method );
		}
		sm.setDataDim(2);
		sm.setParam(__job, 0);
		sm.setParam(__list, 1);

		// Only reachable with a null context when no callback was given, because the callback path
		// throws earlier.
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
	 * Same message layout as selectResource; only the remote method name differs.
	 */
	public void selectResourceProcess(ConstXJob __job, java.util.ArrayList<CommunicationAddress> __list){
this.selectResourceProcess(__job, __list, (CallbackMessage) null, (CallbackMessage) null);
		}
	public void selectResourceProcess(ConstXJob __job, java.util.ArrayList<CommunicationAddress> __list, CallbackMessage callback){
this.selectResourceProcess(__job, __list, callback, (CallbackMessage) null);
		}
	/**
	 * The IServiceCallback form for selectResourceProcess, with the same callback pairing and
	 * registration as selectResource.
	 */
	public void selectResourceProcess( ConstXJob __job
, java.util.ArrayList<CommunicationAddress> __list
, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "selectResourceProcess";
		CallbackMessage successCallback;
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		successCallback = new CallbackMessage();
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
		// Keyed by the shared call id; replies to either default callback method look up this
		// handler.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		context.incReplyCount();

		sm.setDataDim(2);
		sm.setParam(__job, 0);
		sm.setParam(__list, 1);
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
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Mirrors the four-argument selectResource except for the method name written into the
	 * message.
	 */
	public void selectResourceProcess( ConstXJob __job
, java.util.ArrayList<CommunicationAddress> __list
, CallbackMessage callback
, CallbackMessage exceptionCallback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "selectResourceProcess";
		if(callback != null){
			if(context == null){
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if(exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket  = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Computed after the callback is attached and before the reply count rises, as in the
			// other operations.
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method );
		}
		sm.setDataDim(2);
		sm.setParam(__job, 0);
		sm.setParam(__list, 1);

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
	 * One-way removal request for a job, with no callback and no reply tracking.
	 */
	public void removeUserRev(ConstXJob __job){
		this.removeUserRev(__job, (CallbackMessage) null, (CallbackMessage) null);
		}
	public void removeUserRev(ConstXJob __job, CallbackMessage callback){
		this.removeUserRev(__job, callback, (CallbackMessage) null);
		}
	/**
	 * The IServiceCallback form of removeUserRev. It needs a context and fills a single parameter
	 * slot.
	 */
	public void removeUserRev( ConstXJob __job
, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "removeUserRev";
		CallbackMessage successCallback;
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		successCallback = new CallbackMessage();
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
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());
		context.incReplyCount();

		// A single slot: removeUserRev carries only the job, at index 0.
		sm.setDataDim(1);
		sm.setParam(__job, 0);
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
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	}
	/**
	 * Core removeUserRev form. The callback handling and send path match the other operations.
	 */
	public void removeUserRev( ConstXJob __job
, CallbackMessage callback
, CallbackMessage exceptionCallback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "removeUserRev";
		if(callback != null){
			if(context == null){
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if(exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket  = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;
			context.incReplyCount();
		}

		// Same fallback as in the other operations: a tracker failure is only logged and does not
		// stop the send.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method );
		}
		sm.setDataDim(1);
		sm.setParam(__job, 0);

		// Without a context the message skips the sink and is sent immediately to the stored
		// remote address.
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
