package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/** Access point for remote calls to the CRJobMng service: restart and
 * reallocation requests, and the unit matching callbacks. */
public class SCRJobMng {
	/**
	 * Name of the target service written into every outgoing message. It is public and not final,
	 * so a change affects every later call from this class.
	 */
	public static String servicename = "eu.fenmevan.xosd.crjobmng.CRJobMng";

	static final Logger logger = Logger.getLogger(SCRJobMng.class);

	/**
	 * Supplies the reply routing, callback table, reply count and tracker. Every variant that
	 * takes a callback exits the JVM when it is null.
	 */
	private Context context = null;
	private CommunicationAddress _accesspoint_remoteaddress = null;
	/**
	 * When false, messages that expect a reply are marked as redirectable.
	 */
	private boolean directedMessages = false;

	/**
	 * Delegates with a null failure callback, so a default failure reply is built from this
	 * callback's address and service.
	 */
	public void restartJobInit(String __jobId, String __checkpointVersion,
			Integer __restartDependentJobs, ArrayList<String> __ip,
			ArrayList<String> __port, String __mode,
			X509Certificate __userCert,
			CallbackMessage callback){
		restartJobInit(__jobId, __checkpointVersion, __restartDependentJobs, __ip, __port, __mode, __userCert, callback, null);
	}

	/**
	 * Variant for a local IServiceCallback. It needs a context and builds its own success and
	 * failure reply messages. Both point back to this site and to the calling service, and the
	 * handler is registered under their shared call id.
	 */
	public void restartJobInit(String __jobId, String __checkpointVersion,
			Integer __restartDependentJobs, ArrayList<String> __ip,
			ArrayList<String> __port, String __mode,
			X509Certificate __userCert,
			IServiceCallback callback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "restartJobInit";


		// Without a context there is nowhere to register the handler or route the reply, so the
		// whole JVM exits with status -1 instead of throwing.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The id has to be generated before the failure callback copies it. Copying first would
		// give the failure callback an unset id.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Both replies carry the same call id, so a success or a failure reply finds the one
		// handler registered just below.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// The handler is registered before the message is enqueued, so it is in place before any
		// reply can be produced.
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(this.context.getTracker());

		// Counts one expected reply on the context for this call.
		this.context.incReplyCount();

		// The dimension must equal the number of positional parameters. Indices 0 to 6 are jobId,
		// checkpointVersion, restartDependentJobs, ip, port, mode and userCert, and the receiving
		// method reads them in this order.
		sm.setDataDim(7);
		sm.setParam(__jobId, 0);
		sm.setParam(__checkpointVersion, 1);
		sm.setParam(__restartDependentJobs, 2);
		sm.setParam(__ip, 3);
		sm.setParam(__port, 4);
		sm.setParam(__mode, 5);
		sm.setParam(__userCert, 6);


		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {

			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			// An enqueue failure is only logged; the caller gets no exception and the callback
			// stays registered.
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+ sm);
			}
		}

	}

	/**
	 * Variant with explicit reply messages. With a null callback the call is one-way: no context
	 * check, no reply count and no redirect flag.
	 */
	public void restartJobInit(String __jobId, String __checkpointVersion,
			Integer __restartDependentJobs, ArrayList<String> __ip,
			ArrayList<String> __port, String __mode,
			X509Certificate __userCert,
			CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "restartJobInit";


		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				System.exit(-1);
			}

			// The default failure reply goes to the same address and service as the success reply.
			// Only those two fields are copied, so it gets no call id here.
			if (exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// This sets the ticket on the caller's own callback object, so a reused callback
			// carries the ticket of the latest context.
			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Only calls that expect a reply get this flag. It is set only when directedMessages
			// is false.
			sm.canBeRedirected = !this.directedMessages;

			this.context.incReplyCount();
		}
		// Reached with a null context on one-way calls, where getTracker throws. The exception is
		// caught, and the message goes out without a tracker.
		try{
			sm.setTracker(this.context.getTracker());
		}catch(Exception e){
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}

		sm.setDataDim(7);
		sm.setParam(__jobId, 0);
		sm.setParam(__checkpointVersion, 1);
		sm.setParam(__restartDependentJobs, 2);
		sm.setParam(__ip, 3);
		sm.setParam(__port, 4);
		sm.setParam(__mode, 5);
		sm.setParam(__userCert, 6);


		// Without a context the message goes straight to the network through Site.netSend instead
		// of through the context's sink.
		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {

			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+ sm);
			}
		}

	}

	/**
	 * One-way call: no reply is requested and no context is needed.
	 */
	public void prepResReallocation(String __jobId,
			String __checkpointVersion, Integer __restartDependentJobs,
			String __desiredRestartDestination, String __mode,
			X509Certificate __userCert){

		prepResReallocation(__jobId, __checkpointVersion, __restartDependentJobs, __desiredRestartDestination, __mode, __userCert, null, null);

	}

	public void prepResReallocation(String __jobId,
			String __checkpointVersion, Integer __restartDependentJobs,
			String __desiredRestartDestination, String __mode,
			X509Certificate __userCert,
			CallbackMessage callback){

		prepResReallocation(__jobId, __checkpointVersion, __restartDependentJobs, __desiredRestartDestination, __mode, __userCert, callback, null);

	}

	/**
	 * Same flow as the IServiceCallback restartJobInit, with six parameters instead of seven.
	 */
	public void prepResReallocation(String __jobId,
			String __checkpointVersion, Integer __restartDependentJobs,
			String __desiredRestartDestination, String __mode,
			X509Certificate __userCert,
			IServiceCallback callback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "prepResReallocation";


		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}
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

		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(this.context.getTracker());

		this.context.incReplyCount();

		// Indices 0 to 5 are jobId, checkpointVersion, restartDependentJobs,
		// desiredRestartDestination, mode and userCert. The dimension must stay equal to that
		// count.
		sm.setDataDim(6);
		sm.setParam(__jobId, 0);
		sm.setParam(__checkpointVersion, 1);
		sm.setParam(__restartDependentJobs, 2);
		sm.setParam(__desiredRestartDestination, 3);
		sm.setParam(__mode, 4);
		sm.setParam(__userCert, 5);


		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {

			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+ sm);
			}
		}

	}

	/**
	 * Same rules as the CallbackMessage variant of restartJobInit: with a null callback the call
	 * is one-way and may run without a context.
	 */
	public void prepResReallocation(String __jobId,
			String __checkpointVersion, Integer __restartDependentJobs,
			String __desiredRestartDestination, String __mode,
			X509Certificate __userCert,
			CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "prepResReallocation";


		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				System.exit(-1);
			}

			if (exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;

			this.context.incReplyCount();
		}
		try{
			sm.setTracker(this.context.getTracker());
		}catch(Exception e){
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}

		sm.setDataDim(6);
		sm.setParam(__jobId, 0);
		sm.setParam(__checkpointVersion, 1);
		sm.setParam(__restartDependentJobs, 2);
		sm.setParam(__desiredRestartDestination, 3);
		sm.setParam(__mode, 4);
		sm.setParam(__userCert, 5);


		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {

			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+ sm);
			}
		}

	}

	/**
	 * One-way call carrying a single list of addresses.
	 */
	public void matchUnitsBiggerNodesCB(ArrayList<CommunicationAddress> __list){
		matchUnitsBiggerNodesCB(__list, null, null);
	}

	public void matchUnitsBiggerNodesCB(ArrayList<CommunicationAddress> __list,
			CallbackMessage callback){
		matchUnitsBiggerNodesCB(__list, callback, null);
	}

	/**
	 * Reply handled by a local IServiceCallback; a context is required, as in restartJobInit.
	 */
	public void matchUnitsBiggerNodesCB(ArrayList<CommunicationAddress> __list,
			IServiceCallback callback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "matchUnitsBiggerNodesCB";


		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}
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

		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(this.context.getTracker());

		this.context.incReplyCount();

		// Single parameter at index 0, so the dimension is 1.
		sm.setDataDim(1);
		sm.setParam(__list, 0);


		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {

			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+ sm);
			}
		}

	}

	/**
	 * With a null callback the call is one-way and the context may be null.
	 */
	public void matchUnitsBiggerNodesCB(ArrayList<CommunicationAddress> __list,
			CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "matchUnitsBiggerNodesCB";


		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				System.exit(-1);
			}

			if (exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;

			this.context.incReplyCount();
		}
		try{
			sm.setTracker(this.context.getTracker());
		}catch(Exception e){
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}

		sm.setDataDim(1);
		sm.setParam(__list, 0);


		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {

			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+ sm);
			}
		}

	}

	/**
	 * One-way call carrying a single list of addresses.
	 */
	public void matchUnitsEqualNodesCB(ArrayList<CommunicationAddress> __list){
		matchUnitsEqualNodesCB(__list, null, null);
	}

	public void matchUnitsEqualNodesCB(ArrayList<CommunicationAddress> __list,
			CallbackMessage callback){
		matchUnitsEqualNodesCB(__list, callback, null);
	}

	/**
	 * Same flow as matchUnitsBiggerNodesCB with an IServiceCallback; only the method name differs.
	 */
	public void matchUnitsEqualNodesCB(ArrayList<CommunicationAddress> __list,
			IServiceCallback callback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "matchUnitsEqualNodesCB";


		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}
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

		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(this.context.getTracker());

		this.context.incReplyCount();

		sm.setDataDim(1);
		sm.setParam(__list, 0);


		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {

			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+ sm);
			}
		}

	}

	/**
	 * Same flow as matchUnitsBiggerNodesCB with CallbackMessage replies; only the method name
	 * differs.
	 */
	public void matchUnitsEqualNodesCB(ArrayList<CommunicationAddress> __list,
			CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "matchUnitsEqualNodesCB";


		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				System.exit(-1);
			}

			if (exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;

			this.context.incReplyCount();
		}
		try{
			sm.setTracker(this.context.getTracker());
		}catch(Exception e){
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}

		sm.setDataDim(1);
		sm.setParam(__list, 0);


		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {

			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+ sm);
			}
		}

	}

	/**
	 * One-way call: no reply and no context needed.
	 */
	public void proceedWithRestart(String __initialJobId,
			X509Certificate __userCert){

		proceedWithRestart(__initialJobId, __userCert, null, null);

	}

	public void proceedWithRestart(String __initialJobId,
			X509Certificate __userCert,
			CallbackMessage callback){

		proceedWithRestart(__initialJobId, __userCert, callback, null);

	}

	/**
	 * A context is required here, as in the other IServiceCallback variants.
	 */
	public void proceedWithRestart(String __initialJobId,
			X509Certificate __userCert,
			IServiceCallback callback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "proceedWithRestart";


		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}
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

		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(this.context.getTracker());

		this.context.incReplyCount();

		// Index 0 is initialJobId and index 1 is userCert, so the dimension is 2.
		sm.setDataDim(2);
		sm.setParam(__initialJobId, 0);
		sm.setParam(__userCert, 1);


		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {

			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+ sm);
			}
		}

	}

	/**
	 * With a null callback the call is one-way and the context may be null.
	 */
	public void proceedWithRestart(String __initialJobId,
			X509Certificate __userCert,
			CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "proceedWithRestart";


		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				System.exit(-1);
			}

			if (exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;

			this.context.incReplyCount();
		}
		try{
			sm.setTracker(this.context.getTracker());
		}catch(Exception e){
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}

		sm.setDataDim(2);
		sm.setParam(__initialJobId, 0);
		sm.setParam(__userCert, 1);


		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {

			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+ sm);
			}
		}

	}

	/**
	 * One-way call carrying a single list of addresses.
	 */
	public void matchUnitsSmallerNodesCB(ArrayList<CommunicationAddress> __list){
		matchUnitsSmallerNodesCB(__list, null, null);
	}

	public void matchUnitsSmallerNodesCB(ArrayList<CommunicationAddress> __list,
			CallbackMessage callback){
		matchUnitsSmallerNodesCB(__list, callback, null);
	}

}
