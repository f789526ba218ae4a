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

// Access point for the job management service: the overloads build and send
// remote calls carrying success and failure callbacks.
public class SCRJobMng {

/**
 * The remote service name every message in this class is addressed to; it is a mutable static, so
 * changing it redirects calls from every instance.
 */
static public String servicename = "eu.fenmevan.xosd.crjobmng.CRJobMng";
static final Logger logger = Logger.getLogger(SCRJobMng.class);

// remote call helper variables
private Context context = null;

/**
 * The destination passed to Site.wrapNetworkMessage and Site.netSend for every call made through
 * this accesspoint.
 */
private CommunicationAddress _accesspoint_remoteaddress = null;	// destination
/**
 * Left false, calls that carry a CallbackMessage are marked canBeRedirected = true.
 */
private boolean directedMessages = false;

/**
 * Sends matchUnitsSmallerNodesCB with the list as its single parameter. The reply goes to the
 * caller's service default handlers, which reach the given IServiceCallback through its call id.
 */
public void matchUnitsSmallerNodesCB(ArrayList<CommunicationAddress> __list,IServiceCallback callback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "matchUnitsSmallerNodesCB";
		    
		    // A context is required here, because the reply handlers and callback table come from
		    // it; without one the whole process exits with status -1.
		    if (context == null) {
		    	System.out.println("You can not call remote method, with callback with no context");
		    	System.exit(-1);
		    }

		    // Success and failure replies both return to this site, to the service that owns the
		    // context, and carry the context id as ticket.
		    CallbackMessage successCallback = new CallbackMessage();
		    successCallback.address = Site.address;
		    successCallback.service = context.getServiceName();
		    successCallback.method = "serviceDefaultSuccessCallback";
		    successCallback.param = "Object";
		    successCallback.ticket = context.contextID;
            // The call id must be generated before the exception callback copies it, so both
            // replies resolve to the same callbacks entry.
            successCallback.setUniqueCallId();
	  	    successCallback.useCallbackClass = true;

		    CallbackMessage exceptionCallback = new CallbackMessage();
		    exceptionCallback.address = Site.address;
		    exceptionCallback.service = context.getServiceName();
		    exceptionCallback.method = "serviceDefaultFailureCallback";
		    exceptionCallback.param = "Exception";
		    exceptionCallback.ticket = context.contextID;
		    // The failure reply shares the success call id, so either outcome finds the one
		    // registered IServiceCallback.
		    exceptionCallback.callId = successCallback.callId;
	  	    exceptionCallback.useCallbackClass = true;
	  	    
		    // Registration happens before sending, so the entry exists however soon the reply
		    // arrives.
		    context.callbacks.put(successCallback.getCallId(),callback);

	  	    sm.cb = successCallback;
		    sm.exceptionCallback = exceptionCallback;

		    	// Unlike the CallbackMessage overloads, a failure in getTracker is not caught
		    	// here. It leaves the method after the callback is registered and before the reply
		    	// count is raised or anything is sent.
		    	sm.setTracker(context.getTracker());
		    	context.incReplyCount();


		    // The dimension must equal the number of setParam calls that follow; the list travels
		    // as one parameter at index 0.
		    sm.setDataDim(1);
		    sm.setParam(__list,0);
		    
		    
            if (context == null) {
            	logger.warn("Context is null in access point! " + sm);
            	Site.netSend(_accesspoint_remoteaddress, sm);
            }
            else {
            	// With a context, the message is wrapped with its destination and queued on the
            	// context sink instead of being sent directly.
            	ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            	try {
            		this.context.enqueueToSink(wrappedMessage);
            	} catch (Exception e) {
            		// An enqueue failure is only logged; the caller gets no exception, and the
            		// reply count raised above is not lowered.
            		logger.error("Error enqueuing the message.",e);
            		logger.warn("This error is not handled yet! " + sm);
            	}
            }

}

/**
 * Sends matchUnitsSmallerNodesCB with caller-built callbacks. If callback is null, the message
 * goes out with no reply handlers and no reply count.
 */
public void matchUnitsSmallerNodesCB(ArrayList<CommunicationAddress> __list, CallbackMessage callback, CallbackMessage exceptionCallback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "matchUnitsSmallerNodesCB";
		    
		    // A context is only required when a reply is expected; without a callback, a missing
		    // context leads to a direct network send below.
		    if (callback != null) {
            if (context == null) {
            	System.out.println("You can not call remote method, with callback with no context");
            	System.exit(-1);
            }

            // The default failure callback copies only the address and service of the success
            // callback; it gets no ticket or call id here.
            if (exceptionCallback == null) { // default failure callback on the caller's service

            	exceptionCallback = new CallbackMessage();
            	exceptionCallback.address = callback.address;
            	exceptionCallback.service = callback.service;
            	exceptionCallback.method = "serviceDefaultFailureCallback";
            	exceptionCallback.param = "Exception";
            }						
            // This writes into the caller's CallbackMessage object, so its previous ticket is
            // replaced by this context's id.
            callback.ticket = context.contextID;
            
		    	sm.cb = callback;
		    	sm.exceptionCallback = exceptionCallback;
		    	// Redirection is only marked when a callback is given; without one,
		    	// canBeRedirected keeps whatever value ServiceMessage starts with.
		    	sm.canBeRedirected = (!directedMessages);

		    	// Counted once per call that expects a reply.
		    	context.incReplyCount();
			   }

		    // With no context, context.getTracker() throws a NullPointerException, which lands
		    // here; the message is then sent without a tracker.
		    try {
		    	sm.setTracker(context.getTracker());
	} catch (Exception e) {
logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
	}


		    sm.setDataDim(1);
		    sm.setParam(__list,0);
		    
            // Reached only when no callback was given; the message goes out unwrapped through
            // Site.netSend.
            if (context == null) {
            	logger.warn("Context is null in access point! " + sm);
            	Site.netSend(_accesspoint_remoteaddress, sm);
            }
            else {
            	ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            	try {
            		this.context.enqueueToSink(wrappedMessage);
            	} catch (Exception e) {
            		logger.error("Error enqueuing the message.",e);
            		logger.warn("This error is not handled yet! " + sm);
            	}
            }

}

/**
 * Sends returnFromCheckDestinationNodeCB with no callbacks, so no reply is expected and no context
 * is needed.
 */
public void returnFromCheckDestinationNodeCB(Integer __ret) {
		    returnFromCheckDestinationNodeCB(__ret,null,null);
}

/**
 * Same call with a success callback; the failure callback is defaulted by the four-argument
 * overload.
 */
public void returnFromCheckDestinationNodeCB(Integer __ret, CallbackMessage callback) {
		    returnFromCheckDestinationNodeCB(__ret,callback,null);
}

/**
 * Sends returnFromCheckDestinationNodeCB with the Integer as its single parameter and routes the
 * reply to the given IServiceCallback, as in matchUnitsSmallerNodesCB.
 */
public void returnFromCheckDestinationNodeCB(Integer __ret,IServiceCallback callback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "returnFromCheckDestinationNodeCB";
		    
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
	  	    
		    context.callbacks.put(successCallback.getCallId(),callback);

	  	    sm.cb = successCallback;
		    sm.exceptionCallback = exceptionCallback;

    		// A throwing getTracker is not caught here; by then the callback is already in
    		// context.callbacks.
    		sm.setTracker(context.getTracker());
    		context.incReplyCount();
		    sm.setDataDim(1);
		    sm.setParam(__ret,0);
		    
		    
            if (context == null) {
            	logger.warn("Context is null in access point! " + sm);
            	Site.netSend(_accesspoint_remoteaddress, sm);
            }
            else {
		    	ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            	try {
            		this.context.enqueueToSink(wrappedMessage);
            	} catch (Exception e) {
            		logger.error("Error enqueuing the message.",e);
            		logger.warn("This error is not handled yet! " + sm);
            	}
            }

}

/**
 * Sends returnFromCheckDestinationNodeCB with caller-built callbacks; a null callback means no
 * reply handlers and no context requirement.
 */
public void returnFromCheckDestinationNodeCB(Integer __ret, CallbackMessage callback,CallbackMessage exceptionCallback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "returnFromCheckDestinationNodeCB";
		    
		    if (callback != null) {
            if (context == null) {
            	System.out.println("You can not call remote method, with callback with no context");
            	System.exit(-1);
            }

		    if (exceptionCallback == null) { // default failure callback on the caller's service
		    	
		    	exceptionCallback = new CallbackMessage();
			    exceptionCallback.address = callback.address;
			    exceptionCallback.service = callback.service;
			    exceptionCallback.method = "serviceDefaultFailureCallback";
			    exceptionCallback.param = "Exception";
		    }						
		    // Overwrites the ticket on the caller's object with this context's id.
		    callback.ticket = context.contextID;
		    
		    	sm.cb = callback;
		    	sm.exceptionCallback = exceptionCallback;
		    	sm.canBeRedirected = (!directedMessages);
    	
		    	context.incReplyCount();
			   }

    	// Also reached with a null context when no callback was given; the warning is logged and
    	// the send below still happens.
    	try {
    		sm.setTracker(context.getTracker());
} catch (Exception e) {
logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
}

		    sm.setDataDim(1);
		    sm.setParam(__ret,0);
		    
            if (context == null) {
            	logger.warn("Context is null in access point! " + sm);
            	Site.netSend(_accesspoint_remoteaddress, sm);
            }
            else {
		    	ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            	try {
            		this.context.enqueueToSink(wrappedMessage);
            	} catch (Exception e) {
            		logger.error("Error enqueuing the message.",e);
            		logger.warn("This error is not handled yet! " + sm);
            	}
            }

}

/**
 * Sends dynamicMatchingCB with no callbacks, so no reply is expected and no context is needed.
 */
public void dynamicMatchingCB(ArrayList<CommunicationAddress> __list) {
		    dynamicMatchingCB(__list,null,null);
}

/**
 * Same call with a success callback; the failure callback is defaulted by the four-argument
 * overload.
 */
public void dynamicMatchingCB(ArrayList<CommunicationAddress> __list, CallbackMessage callback) {
		    dynamicMatchingCB(__list,callback,null);
}

/**
 * Sends dynamicMatchingCB with the list as its single parameter and routes the reply to the given
 * IServiceCallback by call id.
 */
public void dynamicMatchingCB(ArrayList<CommunicationAddress> __list,IServiceCallback callback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "dynamicMatchingCB";
		    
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
	  	    
		    context.callbacks.put(successCallback.getCallId(),callback);

	  	    sm.cb = successCallback;
		    sm.exceptionCallback = exceptionCallback;

		    	sm.setTracker(context.getTracker());
		    	context.incReplyCount();


		    sm.setDataDim(1);
		    sm.setParam(__list,0);
		    
		    
            if (context == null) {
            	logger.warn("Context is null in access point! " + sm);
            	Site.netSend(_accesspoint_remoteaddress, sm);
            }
            else {
            	ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            	try {
            		this.context.enqueueToSink(wrappedMessage);
            	} catch (Exception e) {
            		logger.error("Error enqueuing the message.",e);
            		logger.warn("This error is not handled yet! " + sm);
            	}
            }

}

/**
 * Sends dynamicMatchingCB with caller-built callbacks; a null callback means no reply handlers and
 * no context requirement.
 */
public void dynamicMatchingCB(ArrayList<CommunicationAddress> __list, CallbackMessage callback, CallbackMessage exceptionCallback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "dynamicMatchingCB";
		    
		    if (callback != null) {
            if (context == null) {
            	System.out.println("You can not call remote method, with callback with no context");
            	System.exit(-1);
            }

            if (exceptionCallback == null) { // default failure callback on the caller's service

            	exceptionCallback = new CallbackMessage();
            	exceptionCallback.address = callback.address;
            	exceptionCallback.service = callback.service;
            	exceptionCallback.method = "serviceDefaultFailureCallback";
            	exceptionCallback.param = "Exception";
            }						
            callback.ticket = context.contextID;
            
		    	sm.cb = callback;
		    	sm.exceptionCallback = exceptionCallback;
		    	sm.canBeRedirected = (!directedMessages);

		    	context.incReplyCount();
			   }

		    try {
		    	sm.setTracker(context.getTracker());
	} catch (Exception e) {
logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
	}


		    sm.setDataDim(1);
		    sm.setParam(__list,0);
		    
            if (context == null) {
            	logger.warn("Context is null in access point! " + sm);
            	Site.netSend(_accesspoint_remoteaddress, sm);
            }
            else {
            	ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            	try {
            		this.context.enqueueToSink(wrappedMessage);
            	} catch (Exception e) {
            		logger.error("Error enqueuing the message.",e);
            		logger.warn("This error is not handled yet! " + sm);
            	}
            }

}

/**
 * Sends readRestartMetaData with no callbacks, so no reply is expected and no context is needed.
 */
public void readRestartMetaData(String __jobId, String __initialJobId, String __checkpointVersion, CommunicationAddress __superJobCpAddr, String __jobUnitAddresses, X509Certificate __userCert) {
		    readRestartMetaData(__jobId,__initialJobId,__checkpointVersion,__superJobCpAddr,__jobUnitAddresses,__userCert,null,null);
}

/**
 * Same call with a success callback; the failure callback is defaulted by the eight-argument
 * overload.
 */
public void readRestartMetaData(String __jobId, String __initialJobId, String __checkpointVersion, CommunicationAddress __superJobCpAddr, String __jobUnitAddresses, X509Certificate __userCert, CallbackMessage callback) {
		    readRestartMetaData(__jobId,__initialJobId,__checkpointVersion,__superJobCpAddr,__jobUnitAddresses,__userCert,callback,null);
}

/**
 * Sends readRestartMetaData with six parameters and routes the reply to the given IServiceCallback
 * by call id.
 */
public void readRestartMetaData(String __jobId, String __initialJobId, String __checkpointVersion, CommunicationAddress __superJobCpAddr, String __jobUnitAddresses, X509Certificate __userCert,IServiceCallback callback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "readRestartMetaData";
		    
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
	  	    
		    context.callbacks.put(successCallback.getCallId(),callback);

	  	    sm.cb = successCallback;
		    sm.exceptionCallback = exceptionCallback;

		    	sm.setTracker(context.getTracker());
		    	context.incReplyCount();


		    // Six slots, filled in signature order: job id 0, initial job id 1, checkpoint version
		    // 2, super job address 3, unit addresses 4, certificate 5. Reordering them changes
		    // what the remote side reads in each slot.
		    sm.setDataDim(6);
		    sm.setParam(__jobId,0);
		    sm.setParam(__initialJobId,1);
		    sm.setParam(__checkpointVersion,2);
		    sm.setParam(__superJobCpAddr,3);
		    sm.setParam(__jobUnitAddresses,4);
		    sm.setParam(__userCert,5);
		    
		    
            if (context == null) {
            	logger.warn("Context is null in access point! " + sm);
            	Site.netSend(_accesspoint_remoteaddress, sm);
            }
            else {
            	ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            	try {
            		this.context.enqueueToSink(wrappedMessage);
            	} catch (Exception e) {
            		logger.error("Error enqueuing the message.",e);
            		logger.warn("This error is not handled yet! " + sm);
            	}
            }

}

/**
 * Sends readRestartMetaData with caller-built callbacks; a null callback means no reply handlers
 * and no context requirement.
 */
public void readRestartMetaData(String __jobId, String __initialJobId, String __checkpointVersion, CommunicationAddress __superJobCpAddr, String __jobUnitAddresses, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "readRestartMetaData";
		    
		    if (callback != null) {
            if (context == null) {
            	System.out.println("You can not call remote method, with callback with no context");
            	System.exit(-1);
            }

            if (exceptionCallback == null) { // default failure callback on the caller's service

            	exceptionCallback = new CallbackMessage();
            	exceptionCallback.address = callback.address;
            	exceptionCallback.service = callback.service;
            	exceptionCallback.method = "serviceDefaultFailureCallback";
            	exceptionCallback.param = "Exception";
            }						
            callback.ticket = context.contextID;
            
		    	sm.cb = callback;
		    	sm.exceptionCallback = exceptionCallback;
		    	sm.canBeRedirected = (!directedMessages);

		    	context.incReplyCount();
			   }

		    try {
		    	sm.setTracker(context.getTracker());
	} catch (Exception e) {
logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
	}


		    // Slot order must match the other readRestartMetaData overload, from job id at 0 to
		    // certificate at 5.
		    sm.setDataDim(6);
		    sm.setParam(__jobId,0);
		    sm.setParam(__initialJobId,1);
		    sm.setParam(__checkpointVersion,2);
		    sm.setParam(__superJobCpAddr,3);
		    sm.setParam(__jobUnitAddresses,4);
		    sm.setParam(__userCert,5);
		    
            if (context == null) {
            	logger.warn("Context is null in access point! " + sm);
            	Site.netSend(_accesspoint_remoteaddress, sm);
            }
            else {
            	ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            	try {
            		this.context.enqueueToSink(wrappedMessage);
            	} catch (Exception e) {
            		logger.error("Error enqueuing the message.",e);
            		logger.warn("This error is not handled yet! " + sm);
            	}
            }

}

/**
 * Sends proceedWithRebuilding with no callbacks, so no reply is expected and no context is needed.
 */
public void proceedWithRebuilding(String __jobId, String __initialJobId) {
		    proceedWithRebuilding(__jobId,__initialJobId,null,null);
}

/**
 * Same call with a success callback; the failure callback is defaulted by the four-argument
 * overload.
 */
public void proceedWithRebuilding(String __jobId, String __initialJobId, CallbackMessage callback) {
		    proceedWithRebuilding(__jobId,__initialJobId,callback,null);
}

/**
 * Sends proceedWithRebuilding with two parameters and routes the reply to the given
 * IServiceCallback by call id.
 */
public void proceedWithRebuilding(String __jobId, String __initialJobId,IServiceCallback callback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "proceedWithRebuilding";
		    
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
	  	    
		    context.callbacks.put(successCallback.getCallId(),callback);

	  	    sm.cb = successCallback;
		    sm.exceptionCallback = exceptionCallback;

		    	sm.setTracker(context.getTracker());
		    	context.incReplyCount();


		    // Two slots: job id at 0, initial job id at 1.
		    sm.setDataDim(2);
		    sm.setParam(__jobId,0);
		    sm.setParam(__initialJobId,1);
		    
		    
            if (context == null) {
            	logger.warn("Context is null in access point! " + sm);
            	Site.netSend(_accesspoint_remoteaddress, sm);
            }
            else {
            	ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            	try {
            		this.context.enqueueToSink(wrappedMessage);
            	} catch (Exception e) {
            		logger.error("Error enqueuing the message.",e);
            		logger.warn("This error is not handled yet! " + sm);
            	}
            }

}

/**
 * Sends proceedWithRebuilding with caller-built callbacks; a null callback means no reply handlers
 * and no context requirement.
 */
public void proceedWithRebuilding(String __jobId, String __initialJobId, CallbackMessage callback, CallbackMessage exceptionCallback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "proceedWithRebuilding";
		    
		    if (callback != null) {
            if (context == null) {
            	System.out.println("You can not call remote method, with callback with no context");
            	System.exit(-1);
            }

            if (exceptionCallback == null) { // default failure callback on the caller's service

            	exceptionCallback = new CallbackMessage();
            	exceptionCallback.address = callback.address;
            	exceptionCallback.service = callback.service;
            	exceptionCallback.method = "serviceDefaultFailureCallback";
            	exceptionCallback.param = "Exception";
            }						
            callback.ticket = context.contextID;
            
		    	sm.cb = callback;
		    	sm.exceptionCallback = exceptionCallback;
		    	sm.canBeRedirected = (!directedMessages);

		    	context.incReplyCount();
			   }

		    try {
		    	sm.setTracker(context.getTracker());
	} catch (Exception e) {
logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
	}


		    sm.setDataDim(2);
		    sm.setParam(__jobId,0);
		    sm.setParam(__initialJobId,1);
		    
            if (context == null) {
            	logger.warn("Context is null in access point! " + sm);
            	Site.netSend(_accesspoint_remoteaddress, sm);
            }
            else {
            	ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            	try {
            		this.context.enqueueToSink(wrappedMessage);
            	} catch (Exception e) {
            		logger.error("Error enqueuing the message.",e);
            		logger.warn("This error is not handled yet! " + sm);
            	}
            }

}

/**
 * Delegates with both callbacks null.
 */
public void rebuildJob(String __jobId, String __initialJobId) {
		    rebuildJob(__jobId,__initialJobId,null,null);
}

/**
 * Delegates with a success callback and no failure callback.
 */
public void rebuildJob(String __jobId, String __initialJobId, CallbackMessage callback) {
		    rebuildJob(__jobId,__initialJobId,callback,null);
}

/**
 * Sends rebuildJob with two parameters and routes the reply to the given IServiceCallback by call
 * id.
 */
public void rebuildJob(String __jobId, String __initialJobId,IServiceCallback callback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "rebuildJob";
		    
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
	  	    
		    context.callbacks.put(successCallback.getCallId(),callback);

	  	    sm.cb = successCallback;
		    sm.exceptionCallback = exceptionCallback;

		    	sm.setTracker(context.getTracker());
		    	context.incReplyCount();


		    // Two slots: job id at 0, initial job id at 1.
		    sm.setDataDim(2);
		    sm.setParam(__jobId,0);
		    sm.setParam(__initialJobId,1);
		    
		    
            if (context == null) {
            	logger.warn("Context is null in access point! " + sm);
            	Site.netSend(_accesspoint_remoteaddress, sm);
            }
            else {
            	ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            	try {
            		this.context.enqueueToSink(wrappedMessage);
            	} catch (Exception e) {
            		logger.error("Error enqueuing the message.",e);
            		logger.warn("This error is not handled yet! " + sm);
            	}
            }

}

}
