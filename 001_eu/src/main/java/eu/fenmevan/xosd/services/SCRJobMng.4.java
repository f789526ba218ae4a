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

/**
 * Remote-call wrappers for the CRJobMng service: checkpointing, resuming and terminating jobs,
 * each in overloads that build a service message and send it through the context or the
 * network address.
 */
public class SCRJobMng {
    /**
     * Every message built here is sent to this service, and the remote method name sits next to it
     * in sm.method. The field is public, static and not final, so reassigning it changes the
     * target for all instances.
     */
    public static String servicename="eu.fenmevan.xosd.crjobmng.CRJobMng";

    static final Logger logger = Logger.getLogger(SCRJobMng.class);

 private Context context=null;
    /**
     * Destination passed to Site.wrapNetworkMessage or Site.netSend on every call.
     */
    private CommunicationAddress _accesspoint_remoteaddress=null;
    /**
     * When true, messages that carry a callback get canBeRedirected set to false. Messages sent
     * without a callback never have the flag touched here.
     */
    private boolean directedMessages=false;

        /**
         * Sends checkpointJob with two string arguments. A callback needs a context: with a
         * callback and no context the process exits with status -1. Without a callback, no reply
         * is counted in the context.
         */
        public void checkpointJob( String __jobId,String __initialJobId
	, CallbackMessage callback
	, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="checkpointJob";

        // get the context to store the callback
        if(callback!=null){
            if(context==null){
                System.out.println("You can not call remote method, with callback with no context");
                System.exit(-1);
            }
            // A missing failure callback is derived from the success one. It reuses the address
            // and service and targets serviceDefaultFailureCallback, but only the success callback
            // gets the context ticket.
            if(exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            // This writes into the caller's CallbackMessage, so an object reused across calls
            // carries the most recent context ID.
            callback.ticket=context.contextID;
            sm.cb=callback;
            sm.exceptionCallback=exceptionCallback;
            sm.canBeRedirected =!directedMessages;
            // One expected reply is counted for each call that carries a callback.
            context.incReplyCount();
        }
        // With a null context, getTracker throws a NullPointerException that lands here. The
        // message then goes out without a tracker and only a warning is logged.
        try {

            sm.setTracker(context.getTracker());
        } catch (Exception e) {

            logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
        }
		// The dimension must equal the number of slots filled below, here indices 0 and 1.
		sm.setDataDim(2);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
if (context!=null) {
            // With a context, the message is wrapped for the remote address and queued on the
            // context's sink. An enqueue failure is only logged, so the caller sees no error and
            // the reply count raised above stays raised.
            ServiceMessage wrappedMessage= Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        } else {
            logger.warn("Context is null in access point! " + sm);
            // Without a context, the unwrapped message is sent straight to the remote address.
            Site.netSend(_accesspoint_remoteaddress,sm);
        }
    }
	/**
	 * No success or failure callback, so no reply is tracked.
	 */
	public void checkpointJobComplete( String __jobId,String __initialJobId, String __jobUnitId, Integer __ret) {
		checkpointJobComplete(__jobId,__initialJobId,__jobUnitId,__ret,null,null);
	}
	/**
	 * Success callback only; the failure callback is then derived from it.
	 */
	public void checkpointJobComplete( String __jobId,String __initialJobId, String __jobUnitId, Integer __ret, CallbackMessage callback) {
		checkpointJobComplete(__jobId,__initialJobId,__jobUnitId,__ret,callback,null);
	}

	/**
	 * Overload for an IServiceCallback object. It always needs a context and exits the process
	 * with status -1 without one, even though the caller passed no CallbackMessage.
	 */
	public void checkpointJobComplete( String __jobId,String __initialJobId, String __jobUnitId, Integer __ret, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="checkpointJobComplete";

        // get the context to store the callback
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        // Both replies are addressed to this site and to the calling service's default handlers.
        // useCallbackClass is set on both, tying them to the object registered below.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address=Site.address;
        successCallback.service=context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket=context.contextID;
        // The call ID must be generated here, before it is copied into the failure callback and
        // used as the registry key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass=true;



        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address=Site.address;
        exceptionCallback.service=context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket=context.contextID;
        // Both callbacks share one call ID, so a success reply and a failure reply point to the
        // same entry in context.callbacks.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass=true;


        // The caller's object is registered under the shared call ID before the message is sent.
        context.callbacks.put(successCallback.getCallId(), callback);




            sm.cb=successCallback;
            sm.exceptionCallback=exceptionCallback;
            sm.setTracker(       context.getTracker());
            // Unlike the CallbackMessage overloads, canBeRedirected is left unchanged here and the
            // tracker is set without a guard.
            context.incReplyCount();

		// Four slots in this order: job ID, initial job ID, job unit ID, then the Integer result.
		sm.setDataDim(4);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__jobUnitId,2);
		sm.setParam(__ret,3);
// After the exit check above, context is non-null here, so this overload always wraps and
// enqueues.
if (context!=null) {
            ServiceMessage wrappedMessage= Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        } else {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress,sm);
        }
    }
	/**
	 * Same flow as checkpointJob, with four arguments. The process exits only when a callback is
	 * given and there is no context.
	 */
	public void checkpointJobComplete( String __jobId,String __initialJobId, String __jobUnitId, Integer __ret
	, CallbackMessage callback
	, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="checkpointJobComplete";

        // get the context to store the callback
        if(callback!=null){
            if(context==null){
                System.out.println("You can not call remote method, with callback with no context");
                System.exit(-1);
            }
            if(exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            callback.ticket=context.contextID;
            sm.cb=callback;
            sm.exceptionCallback=exceptionCallback;
            sm.canBeRedirected =!directedMessages;
            context.incReplyCount();
        }
        try {

            sm.setTracker(context.getTracker());
        } catch (Exception e) {

            logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
        }
		// Slot order must match the IServiceCallback overload above, so both forms send the same
		// layout.
		sm.setDataDim(4);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__jobUnitId,2);
		sm.setParam(__ret,3);
if (context!=null) {
            ServiceMessage wrappedMessage= Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        } else {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress,sm);
        }
    }
	/**
	 * No callbacks, so nothing is counted as a pending reply.
	 */
	public void proceedWithResuming( String __jobId,String __initialJobId) {
		proceedWithResuming(__jobId,__initialJobId,null,null);
	}
	/**
	 * The failure callback is derived from the given success callback.
	 */
	public void proceedWithResuming( String __jobId,String __initialJobId, CallbackMessage callback) {
		proceedWithResuming(__jobId,__initialJobId,callback,null);
	}

	/**
	 * Same flow as the IServiceCallback form of checkpointJobComplete, with two string slots.
	 */
	public void proceedWithResuming( String __jobId,String __initialJobId, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="proceedWithResuming";

        // get the context to store the callback
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address=Site.address;
        successCallback.service=context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket=context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass=true;



        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address=Site.address;
        exceptionCallback.service=context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket=context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass=true;


        context.callbacks.put(successCallback.getCallId(), callback);




            sm.cb=successCallback;
            sm.exceptionCallback=exceptionCallback;
            sm.setTracker(       context.getTracker());
            context.incReplyCount();

		sm.setDataDim(2);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
if (context!=null) {
            ServiceMessage wrappedMessage= Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        } else {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress,sm);
        }
    }
	/**
	 * Same flow as checkpointJob, sending proceedWithResuming.
	 */
	public void proceedWithResuming( String __jobId,String __initialJobId
	, CallbackMessage callback
	, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="proceedWithResuming";

        // get the context to store the callback
        if(callback!=null){
            if(context==null){
                System.out.println("You can not call remote method, with callback with no context");
                System.exit(-1);
            }
            if(exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            callback.ticket=context.contextID;
            sm.cb=callback;
            sm.exceptionCallback=exceptionCallback;
            sm.canBeRedirected =!directedMessages;
            context.incReplyCount();
        }
        try {

            sm.setTracker(context.getTracker());
        } catch (Exception e) {

            logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
        }
		sm.setDataDim(2);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
if (context!=null) {
            ServiceMessage wrappedMessage= Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        } else {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress,sm);
        }
    }
	/**
	 * No callbacks. Without a context, the message goes out directly through netSend.
	 */
	public void resumeJob( String __jobId) {
		resumeJob(__jobId,null,null);
	}
	/**
	 * The failure callback is derived from the given success callback.
	 */
	public void resumeJob( String __jobId, CallbackMessage callback) {
		resumeJob(__jobId,callback,null);
	}

	/**
	 * IServiceCallback form. A missing context ends the process, and the single slot carries the
	 * job ID.
	 */
	public void resumeJob( String __jobId, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="resumeJob";

        // get the context to store the callback
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address=Site.address;
        successCallback.service=context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket=context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass=true;



        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address=Site.address;
        exceptionCallback.service=context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket=context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass=true;


        context.callbacks.put(successCallback.getCallId(), callback);




            sm.cb=successCallback;
            sm.exceptionCallback=exceptionCallback;
            sm.setTracker(       context.getTracker());
            context.incReplyCount();

		// Only one slot, since resumeJob takes only the job ID.
		sm.setDataDim(1);

		sm.setParam(__jobId,0);
if (context!=null) {
            ServiceMessage wrappedMessage= Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        } else {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress,sm);
        }
    }
	/**
	 * Same flow as checkpointJob with one argument. A callback given with no context ends the
	 * process.
	 */
	public void resumeJob( String __jobId
	, CallbackMessage callback
	, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="resumeJob";

        // get the context to store the callback
        if(callback!=null){
            if(context==null){
                System.out.println("You can not call remote method, with callback with no context");
                System.exit(-1);
            }
            if(exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            callback.ticket=context.contextID;
            sm.cb=callback;
            sm.exceptionCallback=exceptionCallback;
            sm.canBeRedirected =!directedMessages;
            context.incReplyCount();
        }
        try {

            sm.setTracker(context.getTracker());
        } catch (Exception e) {

            logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
        }
		sm.setDataDim(1);

		sm.setParam(__jobId,0);
if (context!=null) {
            ServiceMessage wrappedMessage= Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        } else {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress,sm);
        }
    }
	/**
	 * No callbacks. The four slots are filled as in checkpointJobComplete.
	 */
	public void resumeJobComplete( String __jobId,String __initialJobId, String __jobUnitId, Integer __ret) {
		resumeJobComplete(__jobId,__initialJobId,__jobUnitId,__ret,null,null);
	}
	/**
	 * The failure callback is derived from the given success callback.
	 */
	public void resumeJobComplete( String __jobId,String __initialJobId, String __jobUnitId, Integer __ret, CallbackMessage callback) {
		resumeJobComplete(__jobId,__initialJobId,__jobUnitId,__ret,callback,null);
	}

	/**
	 * IServiceCallback form. Success and failure share one call ID, and a missing context ends the
	 * process.
	 */
	public void resumeJobComplete( String __jobId,String __initialJobId, String __jobUnitId, Integer __ret, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="resumeJobComplete";

        // get the context to store the callback
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address=Site.address;
        successCallback.service=context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket=context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass=true;



        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address=Site.address;
        exceptionCallback.service=context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket=context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass=true;


        context.callbacks.put(successCallback.getCallId(), callback);




            sm.cb=successCallback;
            sm.exceptionCallback=exceptionCallback;
            sm.setTracker(       context.getTracker());
            context.incReplyCount();

		sm.setDataDim(4);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__jobUnitId,2);
		sm.setParam(__ret,3);
if (context!=null) {
            ServiceMessage wrappedMessage= Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        } else {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress,sm);
        }
    }
	/**
	 * Same flow as checkpointJobComplete with callbacks. The caller's callback receives the
	 * context ticket.
	 */
	public void resumeJobComplete( String __jobId,String __initialJobId, String __jobUnitId, Integer __ret
	, CallbackMessage callback
	, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="resumeJobComplete";

        // get the context to store the callback
        if(callback!=null){
            if(context==null){
                System.out.println("You can not call remote method, with callback with no context");
                System.exit(-1);
            }
            if(exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            callback.ticket=context.contextID;
            sm.cb=callback;
            sm.exceptionCallback=exceptionCallback;
            sm.canBeRedirected =!directedMessages;
            context.incReplyCount();
        }
        try {

            sm.setTracker(context.getTracker());
        } catch (Exception e) {

            logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
        }
		sm.setDataDim(4);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__jobUnitId,2);
		sm.setParam(__ret,3);
if (context!=null) {
            ServiceMessage wrappedMessage= Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        } else {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress,sm);
        }
    }
	/**
	 * No callbacks, so no reply is counted.
	 */
	public void terminateSingleMultiJobCheckpointing( String __jobId,String __initialJobId) {
		terminateSingleMultiJobCheckpointing(__jobId,__initialJobId,null,null);
	}
	/**
	 * The failure callback is derived from the given success callback.
	 */
	public void terminateSingleMultiJobCheckpointing( String __jobId,String __initialJobId, CallbackMessage callback) {
		terminateSingleMultiJobCheckpointing(__jobId,__initialJobId,callback,null);
	}

	/**
	 * IServiceCallback form with two string slots. A missing context ends the process.
	 */
	public void terminateSingleMultiJobCheckpointing( String __jobId,String __initialJobId, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="terminateSingleMultiJobCheckpointing";

        // get the context to store the callback
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address=Site.address;
        successCallback.service=context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket=context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass=true;



        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address=Site.address;
        exceptionCallback.service=context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket=context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass=true;


        context.callbacks.put(successCallback.getCallId(), callback);




            sm.cb=successCallback;
            sm.exceptionCallback=exceptionCallback;
            sm.setTracker(       context.getTracker());
            context.incReplyCount();

		sm.setDataDim(2);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
if (context!=null) {
            ServiceMessage wrappedMessage= Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        } else {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress,sm);
        }
    }
	/**
	 * Same flow as checkpointJob, sending terminateSingleMultiJobCheckpointing.
	 */
	public void terminateSingleMultiJobCheckpointing( String __jobId,String __initialJobId
	, CallbackMessage callback
	, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="terminateSingleMultiJobCheckpointing";

        // get the context to store the callback
        if(callback!=null){
            if(context==null){
                System.out.println("You can not call remote method, with callback with no context");
                System.exit(-1);
            }
            if(exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            callback.ticket=context.contextID;
            sm.cb=callback;
            sm.exceptionCallback=exceptionCallback;
            sm.canBeRedirected =!directedMessages;
            context.incReplyCount();
        }
        try {

            sm.setTracker(context.getTracker());
        } catch (Exception e) {

            logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
        }
		sm.setDataDim(2);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
if (context!=null) {
            ServiceMessage wrappedMessage= Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        } else {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress,sm);
        }
    }
	/**
	 * Both callbacks are passed as null. The certificate and the two address lists are forwarded
	 * as given.
	 */
	public void restartJobInit( String __jobId,String __checkpointVersion,Integer __restartDependentJobs, ArrayList<String>  __ip, ArrayList<String>  __port,String __mode, X509Certificate __userCert) {
		restartJobInit(__jobId,__checkpointVersion,__restartDependentJobs,__ip,__port,__mode,__userCert,null,null);
	}
    }
