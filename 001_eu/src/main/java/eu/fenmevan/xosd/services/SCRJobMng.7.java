package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import org.apache.log4j.Logger;

/**
 * Access point that builds remote job-management calls (rebuild, resume and terminate of jobs)
 * as service messages and sends them to the CRJobMng service.
 */
public class SCRJobMng {

	/**
	 * Target service of every message built here. It is public and non-final, so changing it
	 * affects every later call from any instance.
	 */
	public static String servicename = "eu.fenmevan.xosd.crjobmng.CRJobMng";

    static final Logger logger = Logger.getLogger(SCRJobMng.class);

    private Context context = null;
    
    /**
     * Remote address that every message is sent to. Each call reads it at send time, whether the
     * message goes through the sink or straight to the network.
     */
    private CommunicationAddress _accesspoint_remoteaddress = null;
    /**
     * When true, messages that carry a callback are marked as not redirectable. Messages without a
     * callback keep the ServiceMessage default.
     */
    private boolean directedMessages = false;

	/**
	 * Sends rebuildJob with jobId and initialJobId. If a callback is given, the context must be
	 * set or the process exits with status -1. Without a callback the call is fire-and-forget and
	 * no reply is counted.
	 */
	public void rebuildJob(String __jobId, String __initialJobId, CallbackMessage callback, CallbackMessage exceptionCallback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "rebuildJob";
		if(callback != null){
			if(context == null){
				System.out.println("You can not call remote method, with callback with no context");
				System.exit(-1);
			}
			// A missing exception callback is derived from the success one. It gets the same
			// address and service, and the failure reply goes to serviceDefaultFailureCallback
			// with an "Exception" parameter.
			if(exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param   = "Exception";
			}    			
			// The ticket ties the reply to this context. It is written onto the caller's own
			// CallbackMessage, so an instance reused across contexts carries the latest context
			// id.
			callback.ticket           = context.contextID;
			sm.cb   = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			// A pending reply is counted only when a callback is attached. Calls without one leave
			// the count unchanged.
			context.incReplyCount();
    	}
		// With a null context, getTracker throws NullPointerException, which is caught here. The
		// message is then sent without a tracker.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		// The dimension must equal the number of parameters set below. The indexes fix the
		// argument order the remote method receives: 0 is jobId, 1 is initialJobId.
		sm.setDataDim(2);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
		// Without a context, the message goes straight to the network through Site.netSend. In
		// this overload that happens only when no callback was given.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// With a context, the message is wrapped for the remote address and handed to the
			// context's sink instead of being sent directly.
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
	 * Fire-and-forget form: with no callbacks, no context is needed.
	 */
	public void rebuildJobComplete(String __jobId, String __initialJobId, Integer __jobUnitId, CommunicationAddress __jucAddr, Integer __ret){
		rebuildJobComplete(__jobId, __initialJobId, __jobUnitId, __jucAddr, __ret, null, null);
	}

	/**
	 * Only the success callback is given, so an exception callback is derived from it.
	 */
	public void rebuildJobComplete(String __jobId, String __initialJobId, Integer __jobUnitId, CommunicationAddress __jucAddr, Integer __ret, CallbackMessage callback){
		rebuildJobComplete(__jobId, __initialJobId, __jobUnitId, __jucAddr, __ret, callback, null);
	}

	/**
	 * Variant for an in-process IServiceCallback. It needs a context in every case, because
	 * replies are addressed to this site under the context's service name and the handler is
	 * stored in context.callbacks.
	 */
	public void rebuildJobComplete(String __jobId, String __initialJobId, Integer __jobUnitId, CommunicationAddress __jucAddr, Integer __ret, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "rebuildJobComplete";
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}    			
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address  = Site.address;
		successCallback.service  = context.getServiceName();
		successCallback.method   = "serviceDefaultSuccessCallback";
		// Evaluates to "Object".
		successCallback.param    = Object.class.getSimpleName();
		successCallback.ticket   = context.contextID;
		// The id must be generated before it is copied into the exception callback and used as the
		// map key below. Otherwise both would carry an unset id.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		    			
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address  = Site.address;
		exceptionCallback.service  = context.getServiceName();
		exceptionCallback.method   = "serviceDefaultFailureCallback";
		exceptionCallback.param    = "Exception";
		exceptionCallback.ticket   = context.contextID;
		// Both replies share one call id, which is the key the handler is stored under. This way
		// success and failure resolve to the same IServiceCallback.
		exceptionCallback.callId   = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		    			
		// Registered before the message is queued, so the handler is in place before any reply can
		// be processed.
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb  = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Unlike the CallbackMessage overloads, a tracker failure here is not caught and
		// propagates to the caller.
		sm.setTracker(context.getTracker());
		context.incReplyCount();			
		// Five parameters in the order the remote method expects: 0 jobId, 1 initialJobId, 2
		// jobUnitId, 3 jucAddr, 4 ret.
		sm.setDataDim(5);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
		sm.setParam(__jobUnitId, 2);
		sm.setParam(__jucAddr, 3);
		sm.setParam(__ret, 4);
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
	 * Same sending rules as rebuildJob, carrying the five rebuildJobComplete parameters.
	 */
	public void rebuildJobComplete(String __jobId, String __initialJobId, Integer __jobUnitId, CommunicationAddress __jucAddr, Integer __ret, CallbackMessage callback, CallbackMessage exceptionCallback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "rebuildJobComplete";
		if(callback != null){
			if(context == null){
				System.out.println("You can not call remote method, with callback with no context");
				System.exit(-1);
			}
			if(exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param   = "Exception";
			}    			
			callback.ticket           = context.contextID;
			sm.cb   = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
    	}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		sm.setDataDim(5);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
		sm.setParam(__jobUnitId, 2);
		sm.setParam(__jucAddr, 3);
		sm.setParam(__ret, 4);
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
	 * Fire-and-forget form: with no callbacks, no context is needed.
	 */
	public void proceedWithResumingRST(String __jobId, String __initialJobId){
		proceedWithResumingRST(__jobId, __initialJobId, null, null);
	}

	/**
	 * Only the success callback is given, so an exception callback is derived from it.
	 */
	public void proceedWithResumingRST(String __jobId, String __initialJobId, CallbackMessage callback){
		proceedWithResumingRST(__jobId, __initialJobId, callback, null);
	}

	/**
	 * IServiceCallback variant. It requires a context and registers the handler under a fresh call
	 * id shared by both replies.
	 */
	public void proceedWithResumingRST(String __jobId, String __initialJobId, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "proceedWithResumingRST";
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}    			
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address  = Site.address;
		successCallback.service  = context.getServiceName();
		successCallback.method   = "serviceDefaultSuccessCallback";
		successCallback.param    = Object.class.getSimpleName();
		successCallback.ticket   = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		    			
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address  = Site.address;
		exceptionCallback.service  = context.getServiceName();
		exceptionCallback.method   = "serviceDefaultFailureCallback";
		exceptionCallback.param    = "Exception";
		exceptionCallback.ticket   = context.contextID;
		exceptionCallback.callId   = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		    			
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb  = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();			
		// Two parameters: 0 jobId, 1 initialJobId.
		sm.setDataDim(2);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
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
	 * Same sending rules as rebuildJob, for proceedWithResumingRST.
	 */
	public void proceedWithResumingRST(String __jobId, String __initialJobId, CallbackMessage callback, CallbackMessage exceptionCallback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "proceedWithResumingRST";
		if(callback != null){
			if(context == null){
				System.out.println("You can not call remote method, with callback with no context");
				System.exit(-1);
			}
			if(exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param   = "Exception";
			}    			
			callback.ticket           = context.contextID;
			sm.cb   = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
    	}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		sm.setDataDim(2);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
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
	 * Fire-and-forget form: with no callbacks, no context is needed.
	 */
	public void resumeJobRST(String __jobId, String __initialJobId){
		resumeJobRST(__jobId, __initialJobId, null, null);
	}

	/**
	 * Only the success callback is given, so an exception callback is derived from it.
	 */
	public void resumeJobRST(String __jobId, String __initialJobId, CallbackMessage callback){
		resumeJobRST(__jobId, __initialJobId, callback, null);
	}

	/**
	 * IServiceCallback variant. It requires a context and registers the handler under a fresh call
	 * id shared by both replies.
	 */
	public void resumeJobRST(String __jobId, String __initialJobId, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "resumeJobRST";
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}    			
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address  = Site.address;
		successCallback.service  = context.getServiceName();
		successCallback.method   = "serviceDefaultSuccessCallback";
		successCallback.param    = Object.class.getSimpleName();
		successCallback.ticket   = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		    			
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address  = Site.address;
		exceptionCallback.service  = context.getServiceName();
		exceptionCallback.method   = "serviceDefaultFailureCallback";
		exceptionCallback.param    = "Exception";
		exceptionCallback.ticket   = context.contextID;
		exceptionCallback.callId   = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		    			
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb  = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();			
		sm.setDataDim(2);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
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
	 * Same sending rules as rebuildJob, for resumeJobRST.
	 */
	public void resumeJobRST(String __jobId, String __initialJobId, CallbackMessage callback, CallbackMessage exceptionCallback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "resumeJobRST";
		if(callback != null){
			if(context == null){
				System.out.println("You can not call remote method, with callback with no context");
				System.exit(-1);
			}
			if(exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param   = "Exception";
			}    			
			callback.ticket           = context.contextID;
			sm.cb   = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
    	}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		sm.setDataDim(2);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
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
	 * Here jobUnitId is a String, whereas rebuildJobComplete sends an Integer in the same
	 * position.
	 */
	public void resumeJobCompleteRST(String __jobId, String __initialJobId, String __jobUnitId, Integer __ret){
		resumeJobCompleteRST(__jobId, __initialJobId, __jobUnitId, __ret, null, null);
	}

	public void resumeJobCompleteRST(String __jobId, String __initialJobId, String __jobUnitId, Integer __ret, CallbackMessage callback){
		resumeJobCompleteRST(__jobId, __initialJobId, __jobUnitId, __ret, callback, null);
	}

	/**
	 * IServiceCallback variant. It requires a context and registers the handler under a fresh call
	 * id shared by both replies.
	 */
	public void resumeJobCompleteRST(String __jobId, String __initialJobId, String __jobUnitId, Integer __ret, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "resumeJobCompleteRST";
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}    			
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address  = Site.address;
		successCallback.service  = context.getServiceName();
		successCallback.method   = "serviceDefaultSuccessCallback";
		successCallback.param    = Object.class.getSimpleName();
		successCallback.ticket   = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		    			
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address  = Site.address;
		exceptionCallback.service  = context.getServiceName();
		exceptionCallback.method   = "serviceDefaultFailureCallback";
		exceptionCallback.param    = "Exception";
		exceptionCallback.ticket   = context.contextID;
		exceptionCallback.callId   = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		    			
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb  = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();			
		// Four parameters: 0 jobId, 1 initialJobId, 2 jobUnitId, 3 ret.
		sm.setDataDim(4);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
		sm.setParam(__jobUnitId, 2);
		sm.setParam(__ret, 3);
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
	 * Same sending rules as rebuildJob, with the four resumeJobCompleteRST parameters.
	 */
	public void resumeJobCompleteRST(String __jobId, String __initialJobId, String __jobUnitId, Integer __ret, CallbackMessage callback, CallbackMessage exceptionCallback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "resumeJobCompleteRST";
		if(callback != null){
			if(context == null){
				System.out.println("You can not call remote method, with callback with no context");
				System.exit(-1);
			}
			if(exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param   = "Exception";
			}    			
			callback.ticket           = context.contextID;
			sm.cb   = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
    	}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		sm.setDataDim(4);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
		sm.setParam(__jobUnitId, 2);
		sm.setParam(__ret, 3);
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
	 * Fire-and-forget form: with no callbacks, no context is needed.
	 */
	public void terminateSingleMultiJobRestart(String __jobId, String __initialJobId){
		terminateSingleMultiJobRestart(__jobId, __initialJobId, null, null);
	}

	/**
	 * Only the success callback is given, so an exception callback is derived from it.
	 */
	public void terminateSingleMultiJobRestart(String __jobId, String __initialJobId, CallbackMessage callback){
		terminateSingleMultiJobRestart(__jobId, __initialJobId, callback, null);
	}

	/**
	 * IServiceCallback variant. It requires a context and registers the handler under a fresh call
	 * id shared by both replies.
	 */
	public void terminateSingleMultiJobRestart(String __jobId, String __initialJobId, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "terminateSingleMultiJobRestart";
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}    			
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address  = Site.address;
		successCallback.service  = context.getServiceName();
		successCallback.method   = "serviceDefaultSuccessCallback";
		successCallback.param    = Object.class.getSimpleName();
		successCallback.ticket   = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;
		    			
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address  = Site.address;
		exceptionCallback.service  = context.getServiceName();
		exceptionCallback.method   = "serviceDefaultFailureCallback";
		exceptionCallback.param    = "Exception";
		exceptionCallback.ticket   = context.contextID;
		exceptionCallback.callId   = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		    			
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb  = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();			
		sm.setDataDim(2);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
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
	 * Same sending rules as rebuildJob, for terminateSingleMultiJobRestart.
	 */
	public void terminateSingleMultiJobRestart(String __jobId, String __initialJobId, CallbackMessage callback, CallbackMessage exceptionCallback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "terminateSingleMultiJobRestart";
		if(callback != null){
			if(context == null){
				System.out.println("You can not call remote method, with callback with no context");
				System.exit(-1);
			}
			if(exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param   = "Exception";
			}    			
			callback.ticket           = context.contextID;
			sm.cb   = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
    	}
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		sm.setDataDim(2);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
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
