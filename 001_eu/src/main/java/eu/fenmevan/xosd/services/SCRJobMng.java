/*
 * Builds ServiceMessage requests for the remote service named in servicename and hands them to the
 * calling service's Context, which queues them for delivery; when no Context is set, the message
 * goes to Site.netSend instead. Each remote operation has four overloads: two shorthands that fill
 * in nulls, an IServiceCallback form, and a CallbackMessage form. The IServiceCallback form
 * registers a local handler in context.callbacks under a fresh call id and points replies at the
 * caller's default success and failure handlers. The CallbackMessage form attaches reply targets
 * the caller supplies. All overloads share the constructor's Context, the remote address and the
 * directedMessages flag, which the CallbackMessage forms copy, negated, into canBeRedirected.
 * Arguments travel by position: setDataDim fixes the slot count and setParam fills slots 0 to n-1
 * in a fixed order that the receiver must read back the same way.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import org.apache.log4j.Logger;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

// Service proxy that builds and sends job-management messages, with or without callbacks,
// to the CRJobMng service.
public class SCRJobMng {   


    /**
     * Public, static and not final: every method copies it into sm.service at call time, so
     * reassigning it retargets later calls from all instances at once.
     */
    public static String servicename = "eu.fenmevan.xosd.crjobmng.CRJobMng";

/**
 * Shared by all instances. It records a warning when no tracker can be set or the context is
 * missing, and an error when enqueuing fails.
 */
static final Logger logger = Logger.getLogger(SCRJobMng.class);


    /**
     * May be null only for calls without a callback; every reply-bearing call throws an
     * IllegalStateException when it is null.
     */
    private Context context = null;

    /**
     * Target of every send, passed to Site.wrapNetworkMessage or Site.netSend. It stays null until
     * setRemoteaddress is called, and no method checks it before use.
     */
    private CommunicationAddress _accesspoint_remoteaddress = null;

    /**
     * False until set. Only the CallbackMessage overloads read it, and only when a callback is
     * given; they store its negation in canBeRedirected.
     */
    private boolean directedMessages = false;
    /**
     * The context is stored as given and nothing else replaces it, so whether reply-bearing calls
     * can succeed is fixed at construction.
     */
    public SCRJobMng(Context newContext){
		this.context = newContext;
    }

    /**
     * Also derives directedMessages from the address: a non-null address makes it true, so later
     * CallbackMessage calls send canBeRedirected = false; null makes it false.
     */
    public void setRemoteaddress( CommunicationAddress myaddress ){
		this._accesspoint_remoteaddress = myaddress;
		if( _accesspoint_remoteaddress != null ) directedMessages =true;
		else directedMessages = false;
    }

    /**
     * Overrides the flag that setRemoteaddress derived; a later setRemoteaddress call resets it
     * again, so call this one afterwards.
     */
    public void setDirectedMessages( boolean newValue ){
		directedMessages = newValue;
    }

    public boolean getDirectedMessages( ){
		return directedMessages;
    }

/**
 * Fire-and-forget shorthand: both callbacks are null, so the full form adds no reply wiring and
 * does not touch the reply count.
 */
public void checkpointJobInit (java.lang.String __jobId, java.lang.Integer __resolveJobDependencies, java.lang.String __modeType, java.lang.String __options, java.security.cert.X509Certificate __userCert)
 {
	// Passing null twice selects the two-CallbackMessage overload by arity, which avoids any clash
	// between the CallbackMessage and IServiceCallback forms.
	checkpointJobInit( __jobId,  __resolveJobDependencies,  __modeType, __options, __userCert,  null, null);
}





/**
 * The exceptionCallback argument is null here, so the full form builds a default failure target
 * from the callback's address and service.
 */
public void checkpointJobInit (java.lang.String __jobId, java.lang.Integer __resolveJobDependencies, java.lang.String __modeType, java.lang.String __options, java.security.cert.X509Certificate __userCert, CallbackMessage callback)
 {
	checkpointJobInit( __jobId,  __resolveJobDependencies,  __modeType, __options, __userCert,  callback, null);
}



/**
 * Replies are routed to the calling service's default success and failure handlers, which look up
 * this IServiceCallback by call id. A null context throws an IllegalStateException.
 */
public void checkpointJobInit (java.lang.String __jobId, java.lang.Integer __resolveJobDependencies, java.lang.String __modeType, java.lang.String __options, java.security.cert.X509Certificate __userCert, IServiceCallback callback)
 {
	// The message is created before the context check, so a throw only discards this local object
	// and leaves no shared state changed.
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "checkpointJobInit";

        // The check runs before context.callbacks or the reply count are touched, so a throw
        // leaves the context unchanged.
        if( context == null ){
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }else{

          // The reply goes to this node (Site.address) and to this context's own service, not to
          // the IServiceCallback directly; that service's default handler finds the callback
          // object later.
          CallbackMessage successCallback = new CallbackMessage();
          successCallback.address=Site.address;
          successCallback.service = context.getServiceName();
          successCallback.method = "serviceDefaultSuccessCallback";

          // The param strings tell the handler the payload type: a plain Object on success, an
          // Exception on failure.
          successCallback.param = "Object";

          successCallback.ticket = context.contextID;
          // This call id is the key into context.callbacks, and the failure callback copies it, so
          // either kind of reply finds the same entry.
          successCallback.setUniqueCallId();
          successCallback.useCallbackClass = true;

          // Built the same way as the success target, but with the failure method and the
          // "Exception" param.
          CallbackMessage exceptionCallback = new CallbackMessage();
          exceptionCallback.address=Site.address;
          exceptionCallback.service = context.getServiceName();
          exceptionCallback.method = "serviceDefaultFailureCallback";
          exceptionCallback.param = "Exception";
          exceptionCallback.ticket = context.contextID;
          exceptionCallback.callId = successCallback.callId;
          exceptionCallback.useCallbackClass = true;

          // The handler is registered before the message is enqueued, so its entry is already in
          // the table when this method hands the message on.
          context.callbacks.put(successCallback.getCallId(), callback);
          sm.cb = successCallback;
          sm.exceptionCallback = exceptionCallback;
          // No try block is needed here because context is known to be non-null at this point.
          sm.setTracker(context.getTracker());

          // Counted once per call, matching the single callbacks entry registered above.
          context.incReplyCount();


        }

	// Five slots, indices 0 to 4: job id, the Integer dependency flag, mode type, options, user
	// certificate. The receiver reads them by these indices.
	sm.setDataDim(5);
        sm.setParam( __jobId , 0);
        sm.setParam( __resolveJobDependencies , 1);
        sm.setParam( __modeType , 2);
        sm.setParam( __options , 3);
        sm.setParam( __userCert , 4);

		if ( context == null ){
			logger.warn("Context is null in access point! "+sm);
            		Site.netSend(_accesspoint_remoteaddress, sm );
		}else{
			// The message is wrapped for the remote address and placed on the context's sink
			// rather than sent here, so delivery happens on the context's own queue.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
			try{
		   		// A failure here is logged and not rethrown, so the caller returns normally even
		   		// though the message was not queued.
		   		context.enqueueToSink(wrappedMessage);
			}catch(Exception e){
		   		logger.error("Error enqueuing the message." , e);
		   		//TODO: Use the service unavialable to answer the call
		   		logger.warn("This error is not handled yet! "+sm);
			}
		}
        }



public void checkpointJobInit (java.lang.String __jobId, java.lang.Integer __resolveJobDependencies, java.lang.String __modeType, java.lang.String __options, java.security.cert.X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback)
 {
	// Two overloads share this form: a null callback means no reply is requested.
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "checkpointJobInit";

        // Without a callback, sm.cb and sm.exceptionCallback stay unset and the reply count is not
        // touched, so a null context is allowed on this path.
        if( callback != null ){
            // Throwing an IllegalStateException is the only outcome of asking for a reply
            // without a context.
            if( context == null ){
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            
            // The default failure target copies address and service from the success callback and
            // names serviceDefaultFailureCallback; unlike the IServiceCallback form, it sets no
            // call id or useCallbackClass here.
            if( exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // This writes into the caller's own CallbackMessage object, so a callback reused later
            // still carries this context's id.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Example: after setRemoteaddress(addr) with a non-null addr, directedMessages is true
            // and canBeRedirected is sent as false.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();

        }

    // With a null context (possible only when callback is null), context.getTracker() throws
    // NullPointerException; it is caught, a warning is logged, and the message still goes out.
    try{
        sm.setTracker(context.getTracker());
    }catch(Exception e){
        logger.warn("No tracker could be set invoking: "+sm.service +" "+ sm.method);
    }
	// Same five-slot layout as the IServiceCallback form, so both overloads send identical
	// payloads.
	sm.setDataDim(5);
        sm.setParam( __jobId , 0);
        sm.setParam( __resolveJobDependencies , 1);
        sm.setParam( __modeType , 2);
        sm.setParam( __options , 3);
        sm.setParam( __userCert , 4);

		// Reached only with a null callback and no context: the unwrapped message goes straight to
		// Site.netSend.
		if ( context == null ){
			logger.warn("Context is null in access point! "+sm);
            		Site.netSend(_accesspoint_remoteaddress, sm );
		}else{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
			try{
		   		context.enqueueToSink(wrappedMessage);
			}catch(Exception e){
		   		logger.error("Error enqueuing the message." , e);
		   		//TODO: Use the service unavialable to answer the call
		   		logger.warn("This error is not handled yet! "+sm);
			}
		}
        }

/**
 * One-argument fire-and-forget form of getDependentJobs; with no context it still sends through
 * Site.netSend after the tracker warning.
 */
public void getDependentJobs (java.lang.String __jobId)
 {
	getDependentJobs( __jobId,  null, null);
}





/**
 * Gives only a success target; the four-argument form then builds a default failure target on the
 * same service.
 */
public void getDependentJobs (java.lang.String __jobId, CallbackMessage callback)
 {
	getDependentJobs( __jobId,  callback, null);
}



/**
 * Needs a context: the handler is kept locally in context.callbacks, and only the default handler
 * names travel with the message.
 */
public void getDependentJobs (java.lang.String __jobId, IServiceCallback callback)
 {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "getDependentJobs";

        // The throw is preceded by a line on standard output; the logger is not used for this
        // case.
        if( context == null ){
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }else{

          // The success and failure targets point at Site.address and the current context's
          // service, so the answer comes back to this node.
          CallbackMessage successCallback = new CallbackMessage();
          successCallback.address=Site.address;
          successCallback.service = context.getServiceName();
          successCallback.method = "serviceDefaultSuccessCallback";

          successCallback.param = "Object";

          successCallback.ticket = context.contextID;
          successCallback.setUniqueCallId();
          successCallback.useCallbackClass = true;

          CallbackMessage exceptionCallback = new CallbackMessage();
          exceptionCallback.address=Site.address;
          exceptionCallback.service = context.getServiceName();
          exceptionCallback.method = "serviceDefaultFailureCallback";
          exceptionCallback.param = "Exception";
          exceptionCallback.ticket = context.contextID;
          exceptionCallback.callId = successCallback.callId;
          exceptionCallback.useCallbackClass = true;

          // Stored under the success callback's id; the failure target reuses that id, so either
          // kind of reply finds this one entry.
          context.callbacks.put(successCallback.getCallId(), callback);
          sm.cb = successCallback;
          sm.exceptionCallback = exceptionCallback;
          sm.setTracker(context.getTracker());

          context.incReplyCount();


        }

	// A single slot holds the job id at index 0.
	sm.setDataDim(1);
        sm.setParam( __jobId , 0);

		if ( context == null ){
			logger.warn("Context is null in access point! "+sm);
            		Site.netSend(_accesspoint_remoteaddress, sm );
		}else{
			// Queued on the context sink; errors are swallowed after logging, so the reply counted
			// above may never come.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
			try{
		   		context.enqueueToSink(wrappedMessage);
			}catch(Exception e){
		   		logger.error("Error enqueuing the message." , e);
		   		//TODO: Use the service unavialable to answer the call
		   		logger.warn("This error is not handled yet! "+sm);
			}
		}
        }



/**
 * Full getDependentJobs form; the shorthands delegate here with nulls as needed.
 */
public void getDependentJobs (java.lang.String __jobId, CallbackMessage callback, CallbackMessage exceptionCallback)
 {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "getDependentJobs";

        // All reply state is set inside this block, so a null callback yields a one-way message.
        if( callback != null ){
            if( context == null ){
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            
            // Only a missing failure target is filled in; a caller-supplied exceptionCallback is
            // sent as it is.
            if( exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // Only the success callback gets the context id; the failure target keeps whatever
            // ticket it had.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Left at its default when no callback is given, because this assignment sits inside
            // the callback block.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();

        }

    // Guarded, because context may be null on the no-callback path.
    try{
        sm.setTracker(context.getTracker());
    }catch(Exception e){
        logger.warn("No tracker could be set invoking: "+sm.service +" "+ sm.method);
    }
	// Same one-slot layout as the IServiceCallback overload: the job id at index 0.
	sm.setDataDim(1);
        sm.setParam( __jobId , 0);

		// Only reachable without a callback, so no reply is expected from a message sent this way.
		if ( context == null ){
			logger.warn("Context is null in access point! "+sm);
            		Site.netSend(_accesspoint_remoteaddress, sm );
		}else{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
			try{
		   		context.enqueueToSink(wrappedMessage);
			}catch(Exception e){
		   		logger.error("Error enqueuing the message." , e);
		   		//TODO: Use the service unavialable to answer the call
		   		logger.warn("This error is not handled yet! "+sm);
			}
		}
        }

/**
 * Seven-argument fire-and-forget shorthand; the two ArrayList arguments are passed on as they are.
 */
public void checkpointFromSuperJobCheckpointerNode (java.lang.String __initialJobId, java.util.ArrayList<String> __jobId_jobMng_List, java.util.ArrayList<String> __dependentJobs, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.security.cert.X509Certificate __userCert)
 {
	checkpointFromSuperJobCheckpointerNode( __initialJobId,  __jobId_jobMng_List,  __dependentJobs,  __strategy, __options,  __mode,  __userCert,  null, null);
}





/**
 * Adds a success target only; the failure target is built by the full form from the callback's
 * address and service.
 */
public void checkpointFromSuperJobCheckpointerNode (java.lang.String __initialJobId, java.util.ArrayList<String> __jobId_jobMng_List, java.util.ArrayList<String> __dependentJobs, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.security.cert.X509Certificate __userCert, CallbackMessage callback)
 {
	checkpointFromSuperJobCheckpointerNode( __initialJobId,  __jobId_jobMng_List,  __dependentJobs,  __strategy, __options,  __mode,  __userCert,  callback, null);
}



/**
 * Sends seven parameters with reply wiring through context.callbacks; a null context throws an
 * IllegalStateException.
 */
public void checkpointFromSuperJobCheckpointerNode (java.lang.String __initialJobId, java.util.ArrayList<String> __jobId_jobMng_List, java.util.ArrayList<String> __dependentJobs, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.security.cert.X509Certificate __userCert, IServiceCallback callback)
 {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "checkpointFromSuperJobCheckpointerNode";

        // Checked before any callback object is created, so a throw leaves context.callbacks
        // untouched.
        if( context == null ){
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }else{

          // Points back at this node's default success handler for the calling service; the
          // handler then dispatches to the registered IServiceCallback.
          CallbackMessage successCallback = new CallbackMessage();
          successCallback.address=Site.address;
          successCallback.service = context.getServiceName();
          successCallback.method = "serviceDefaultSuccessCallback";

          successCallback.param = "Object";

          successCallback.ticket = context.contextID;
          successCallback.setUniqueCallId();
          successCallback.useCallbackClass = true;

          CallbackMessage exceptionCallback = new CallbackMessage();
          exceptionCallback.address=Site.address;
          exceptionCallback.service = context.getServiceName();
          exceptionCallback.method = "serviceDefaultFailureCallback";
          exceptionCallback.param = "Exception";
          exceptionCallback.ticket = context.contextID;
          exceptionCallback.callId = successCallback.callId;
          exceptionCallback.useCallbackClass = true;

          // One entry per call, removed or used only by code outside this class.
          context.callbacks.put(successCallback.getCallId(), callback);
          sm.cb = successCallback;
          sm.exceptionCallback = exceptionCallback;
          sm.setTracker(context.getTracker());

          context.incReplyCount();


        }

	// Slot layout: 0 initial job id, 1 job-id/job-manager list, 2 dependent jobs, 3 strategy, 4
	// options, 5 mode, 6 certificate. Slots 1 and 2 carry ArrayList<String> values.
	sm.setDataDim(7);
        sm.setParam( __initialJobId , 0);
        sm.setParam( __jobId_jobMng_List , 1);
        sm.setParam( __dependentJobs , 2);
        sm.setParam( __strategy , 3);
        sm.setParam( __options , 4);
        sm.setParam( __mode , 5);
        sm.setParam( __userCert , 6);

		if ( context == null ){
			logger.warn("Context is null in access point! "+sm);
            		Site.netSend(_accesspoint_remoteaddress, sm );
		}else{
			// The message leaves this method only by being queued on the context's sink.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
			try{
		   		context.enqueueToSink(wrappedMessage);
			}catch(Exception e){
		   		logger.error("Error enqueuing the message." , e);
		   		//TODO: Use the service unavialable to answer the call
		   		logger.warn("This error is not handled yet! "+sm);
			}
		}
        }



/**
 * Full form of checkpointFromSuperJobCheckpointerNode with caller-built reply targets.
 */
public void checkpointFromSuperJobCheckpointerNode (java.lang.String __initialJobId, java.util.ArrayList<String> __jobId_jobMng_List, java.util.ArrayList<String> __dependentJobs, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.security.cert.X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback)
 {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "checkpointFromSuperJobCheckpointerNode";

        // The callback decides everything: non-null requires a context and counts a reply; null
        // sends one-way.
        if( callback != null ){
            if( context == null ){
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            
            // The default failure target goes to the same address and service as the success
            // callback, using the generic failure method.
            if( exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // Stamps the caller's CallbackMessage with this context's id before it is attached to
            // the message.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Tells the transport whether the message may be sent somewhere other than the set
            // remote address; it is false whenever directedMessages is true.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();

        }

    // A failed tracker lookup only logs a warning; the call goes ahead without a tracker.
    try{
        sm.setTracker(context.getTracker());
    }catch(Exception e){
        logger.warn("No tracker could be set invoking: "+sm.service +" "+ sm.method);
    }
	// Seven slots in the same order as the IServiceCallback overload; the receiver relies on this
	// order.
	sm.setDataDim(7);
        sm.setParam( __initialJobId , 0);
        sm.setParam( __jobId_jobMng_List , 1);
        sm.setParam( __dependentJobs , 2);
        sm.setParam( __strategy , 3);
        sm.setParam( __options , 4);
        sm.setParam( __mode , 5);
        sm.setParam( __userCert , 6);

		// The no-context branch sends the bare message; the context branch wraps it first.
		if ( context == null ){
			logger.warn("Context is null in access point! "+sm);
            		Site.netSend(_accesspoint_remoteaddress, sm );
		}else{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
			try{
		   		context.enqueueToSink(wrappedMessage);
			}catch(Exception e){
		   		logger.error("Error enqueuing the message." , e);
		   		//TODO: Use the service unavialable to answer the call
		   		logger.warn("This error is not handled yet! "+sm);
			}
		}
        }

/**
 * Twelve-argument fire-and-forget shorthand; the job-unit addresses travel as an
 * ArrayList<CommunicationAddress>.
 */
public void returnFromJobLocking (java.lang.String __jobId, java.lang.String __initialJobId, java.lang.String __jsdlFile, java.lang.String __executable, java.util.ArrayList<CommunicationAddress> __jobUnitAddresses, CommunicationAddress __superJobCpAddr, java.util.ArrayList<String> __dependentJobs, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.lang.Integer __ret, java.security.cert.X509Certificate __userCert)
 {
	returnFromJobLocking( __jobId,  __initialJobId,  __jsdlFile, __executable,  __jobUnitAddresses,  __superJobCpAddr,  __dependentJobs,  __strategy,  __options,  __mode,  __ret, __userCert,  null, null);
}





/**
 * Supplies a success target only; a default failure target is derived in the full form.
 */
public void returnFromJobLocking (java.lang.String __jobId, java.lang.String __initialJobId, java.lang.String __jsdlFile, java.lang.String __executable, java.util.ArrayList<CommunicationAddress> __jobUnitAddresses, CommunicationAddress __superJobCpAddr, java.util.ArrayList<String> __dependentJobs, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.lang.Integer __ret, java.security.cert.X509Certificate __userCert, CallbackMessage callback)
 {
	returnFromJobLocking( __jobId,  __initialJobId,  __jsdlFile, __executable,  __jobUnitAddresses,  __superJobCpAddr,  __dependentJobs,  __strategy,  __options,  __mode,  __ret,  __userCert, callback, null);
}



/**
 * Twelve parameters with reply wiring; a null context throws an IllegalStateException.
 */
public void returnFromJobLocking (java.lang.String __jobId, java.lang.String __initialJobId, java.lang.String __jsdlFile, java.lang.String __executable, java.util.ArrayList<CommunicationAddress> __jobUnitAddresses, CommunicationAddress __superJobCpAddr, java.util.ArrayList<String> __dependentJobs, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.lang.Integer __ret, java.security.cert.X509Certificate __userCert, IServiceCallback callback)
 {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "returnFromJobLocking";

        // Failing fast here means nothing is sent for a reply-bearing call that no handler could
        // receive.
        if( context == null ){
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }else{

          // Success goes back to serviceDefaultSuccessCallback of the calling service on
          // Site.address, with the call id generated next.
          CallbackMessage successCallback = new CallbackMessage();
          successCallback.address=Site.address;
          successCallback.service = context.getServiceName();
          successCallback.method = "serviceDefaultSuccessCallback";

          successCallback.param = "Object";

          successCallback.ticket = context.contextID;
          successCallback.setUniqueCallId();
          successCallback.useCallbackClass = true;

          // The failure target mirrors the success target, but with the failure method and
          // "Exception" as param.
          CallbackMessage exceptionCallback = new CallbackMessage();
          exceptionCallback.address=Site.address;
          exceptionCallback.service = context.getServiceName();
          exceptionCallback.method = "serviceDefaultFailureCallback";
          exceptionCallback.param = "Exception";
          exceptionCallback.ticket = context.contextID;
          exceptionCallback.callId = successCallback.callId;
          exceptionCallback.useCallbackClass = true;

          // The local handler is tied to the call id that both reply targets carry.
          context.callbacks.put(successCallback.getCallId(), callback);
          sm.cb = successCallback;
          sm.exceptionCallback = exceptionCallback;
          sm.setTracker(context.getTracker());

          // One expected reply is added per call, whether the reply turns out to be a success or a
          // failure.
          context.incReplyCount();


        }

	// Slots: 0 job id, 1 initial job id, 2 JSDL file, 3 executable, 4 job-unit address list, 5
	// super-job checkpointer address, 6 dependent jobs, 7 strategy, 8 options, 9 mode, 10 Integer
	// return code, 11 certificate.
	sm.setDataDim(12);
        sm.setParam( __jobId , 0);
        sm.setParam( __initialJobId , 1);
        sm.setParam( __jsdlFile , 2);
        sm.setParam( __executable , 3);
        sm.setParam( __jobUnitAddresses , 4);
        sm.setParam( __superJobCpAddr , 5);
        sm.setParam( __dependentJobs , 6);
        sm.setParam( __strategy , 7);
        sm.setParam( __options , 8);
        sm.setParam( __mode , 9);
        sm.setParam( __ret , 10);
        sm.setParam( __userCert , 11);

		if ( context == null ){
			logger.warn("Context is null in access point! "+sm);
            		Site.netSend(_accesspoint_remoteaddress, sm );
		}else{
			// Only the wrapped form reaches the sink; the wrapper carries the remote address.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
			try{
		   		context.enqueueToSink(wrappedMessage);
			}catch(Exception e){
		   		logger.error("Error enqueuing the message." , e);
		   		//TODO: Use the service unavialable to answer the call
		   		logger.warn("This error is not handled yet! "+sm);
			}
		}
        }



/**
 * Full returnFromJobLocking form used by both shorthands.
 */
public void returnFromJobLocking (java.lang.String __jobId, java.lang.String __initialJobId, java.lang.String __jsdlFile, java.lang.String __executable, java.util.ArrayList<CommunicationAddress> __jobUnitAddresses, CommunicationAddress __superJobCpAddr, java.util.ArrayList<String> __dependentJobs, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.lang.Integer __ret, java.security.cert.X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback)
 {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "returnFromJobLocking";

        // A null callback skips the context requirement entirely, so callers without a context can
        // still send this one-way.
        if( callback != null ){
            if( context == null ){
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            
            // The failure target copies routing from the callback; its method name is fixed to the
            // default failure handler.
            if( exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // The caller's callback object is changed in place with the context id.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Negates directedMessages; example: with no remote address set, the flag is false and
            // the message may be redirected.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();

        }

    // With a null context this throws NullPointerException inside the try, which is caught and
    // logged as a warning.
    try{
        sm.setTracker(context.getTracker());
    }catch(Exception e){
        logger.warn("No tracker could be set invoking: "+sm.service +" "+ sm.method);
    }
	// Twelve slots in the same order as the IServiceCallback form.
	sm.setDataDim(12);
        sm.setParam( __jobId , 0);
        sm.setParam( __initialJobId , 1);
        sm.setParam( __jsdlFile , 2);
        sm.setParam( __executable , 3);
        sm.setParam( __jobUnitAddresses , 4);
        sm.setParam( __superJobCpAddr , 5);
        sm.setParam( __dependentJobs , 6);
        sm.setParam( __strategy , 7);
        sm.setParam( __options , 8);
        sm.setParam( __mode , 9);
        sm.setParam( __ret , 10);
        sm.setParam( __userCert , 11);

		// Taken only when callback is null and context is null; Site.netSend gets the unwrapped
		// message.
		if ( context == null ){
			logger.warn("Context is null in access point! "+sm);
            		Site.netSend(_accesspoint_remoteaddress, sm );
		}else{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
			try{
		   		context.enqueueToSink(wrappedMessage);
			}catch(Exception e){
		   		logger.error("Error enqueuing the message." , e);
		   		//TODO: Use the service unavialable to answer the call
		   		logger.warn("This error is not handled yet! "+sm);
			}
		}
        }

/**
 * Fifteen-argument fire-and-forget shorthand; the job unit id is an Integer here.
 */
public void returnFromSelectCheckpointer (java.lang.String __initialJobId, java.lang.String __jobId, java.lang.Integer __jobUnitId, java.lang.String __jsdlFile, java.lang.String __executable, java.lang.String __kernelCheckpointer, CommunicationAddress __jobUnitCpAddr, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, java.lang.String __lastCheckpointVersion, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.util.ArrayList<String> __dependentJobs, java.security.cert.X509Certificate __userCert)
 {
	returnFromSelectCheckpointer( __initialJobId,  __jobId,  __jobUnitId,  __jsdlFile, __executable,  __kernelCheckpointer,  __jobUnitCpAddr,  __jobCpAddr,  __superJobCpAddr,  __lastCheckpointVersion,  __strategy,  __options,  __mode,  __dependentJobs, __userCert,  null, null);
}





/**
 * Only a success target is supplied; the full form builds the failure target.
 */
public void returnFromSelectCheckpointer (java.lang.String __initialJobId, java.lang.String __jobId, java.lang.Integer __jobUnitId, java.lang.String __jsdlFile, java.lang.String __executable, java.lang.String __kernelCheckpointer, CommunicationAddress __jobUnitCpAddr, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, java.lang.String __lastCheckpointVersion, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.util.ArrayList<String> __dependentJobs, java.security.cert.X509Certificate __userCert, CallbackMessage callback)
 {
	returnFromSelectCheckpointer( __initialJobId,  __jobId,  __jobUnitId,  __jsdlFile, __executable,  __kernelCheckpointer,  __jobUnitCpAddr,  __jobCpAddr,  __superJobCpAddr,  __lastCheckpointVersion,  __strategy,  __options,  __mode,  __dependentJobs,  __userCert, callback, null);
}

    /**
     * Invokes returnFromSelectCheckpointer on the remote service; the reply is
     * delivered to the given callback through the context.
     *
     * @param callback callback receiving the reply
     **/
    public void returnFromSelectCheckpointer(String __initialJobId, String __jobId, Integer __jobUnitId, String __jsdlFile, String __executable, String __kernelCheckpointer, CommunicationAddress __jobUnitCpAddr, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __lastCheckpointVersion, String __strategy, String __options, String __mode, ArrayList<String> __dependentJobs, X509Certificate __userCert, IServiceCallback callback) {

        // The message is built first, but nothing is attached to it until the context has been
        // checked.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "returnFromSelectCheckpointer";

        // Throws an IllegalStateException. The IServiceCallback form has nowhere to
        // register the reply handler without a context, so the context must be set before any such
        // call.
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the default success callback
        CallbackMessage successCallback = new CallbackMessage();
        // Replies come to this node's address and to the calling service named by the context.
        successCallback.address = Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // This id is generated once and copied onto the failure target, linking both targets to
        // one callbacks entry.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        // Set the default exception callback
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Both callbacks share the same call id
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Now the callback to use in the context fiber
        context.callbacks.put(successCallback.getCallId(), callback);

        // Send the callbacks into the service invocation message
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Set through the tracker Id
        sm.setTracker(context.getTracker());

        // Increment the number of expected replies
        context.incReplyCount();

        // Fifteen slots: 0 initial job id, 1 job id, 2 Integer job unit id, 3 JSDL, 4 executable,
        // 5 kernel checkpointer, 6 to 8 three checkpointer addresses, 9 last version, 10 strategy,
        // 11 options, 12 mode, 13 dependent jobs, 14 certificate.
        sm.setDataDim(15);

        sm.setParam(__initialJobId, 0);
        sm.setParam(__jobId, 1);
        sm.setParam(__jobUnitId, 2);
        sm.setParam(__jsdlFile, 3);
        sm.setParam(__executable, 4);
        sm.setParam(__kernelCheckpointer, 5);
        sm.setParam(__jobUnitCpAddr, 6);
        sm.setParam(__jobCpAddr, 7);
        sm.setParam(__superJobCpAddr, 8);
        sm.setParam(__lastCheckpointVersion, 9);
        sm.setParam(__strategy, 10);
        sm.setParam(__options, 11);
        sm.setParam(__mode, 12);
        sm.setParam(__dependentJobs, 13);
        sm.setParam(__userCert, 14);

        // Send the message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // Wrapping adds the remote address before the message goes onto the context's sink.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            // Insert in the context fiber of the invoking service
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // The failure is logged at error level with its stack trace, then the call returns
                // normally.
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Full CallbackMessage form; both shorthands end up here.
     */
    public void returnFromSelectCheckpointer(String __initialJobId, String __jobId, Integer __jobUnitId, String __jsdlFile, String __executable, String __kernelCheckpointer, CommunicationAddress __jobUnitCpAddr, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __lastCheckpointVersion, String __strategy, String __options, String __mode, ArrayList<String> __dependentJobs, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "returnFromSelectCheckpointer";

        // Set the user callback
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }

            // A default failure target is built only when none is given, sharing address and
            // service with the success callback.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            // Writes the context id into the caller's callback object; the exception callback is
            // left as it is.
            callback.ticket = context.contextID;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Only set when a callback is present; a one-way message leaves the field at its
            // default.
            sm.canBeRedirected = !directedMessages;
            // A callback is set, so an answer is expected
            context.incReplyCount();
        }

        // Set through the tracker Id
        try {
            // Wrapped in a try because context can be null when no callback was given.
            sm.setTracker(context.getTracker());
        } catch (Exception e) {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        // Same fifteen-slot layout as the IServiceCallback overload.
        sm.setDataDim(15);

        sm.setParam(__initialJobId, 0);
        sm.setParam(__jobId, 1);
        sm.setParam(__jobUnitId, 2);
        sm.setParam(__jsdlFile, 3);
        sm.setParam(__executable, 4);
        sm.setParam(__kernelCheckpointer, 5);
        sm.setParam(__jobUnitCpAddr, 6);
        sm.setParam(__jobCpAddr, 7);
        sm.setParam(__superJobCpAddr, 8);
        sm.setParam(__lastCheckpointVersion, 9);
        sm.setParam(__strategy, 10);
        sm.setParam(__options, 11);
        sm.setParam(__mode, 12);
        sm.setParam(__dependentJobs, 13);
        sm.setParam(__userCert, 14);

        // Send the message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // The no-context path sends the unwrapped message and expects no reply.
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            // Insert in the context fiber of the invoking service
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Invokes returnFromGetProcessList on the remote service without callbacks.
     **/
    public void returnFromGetProcessList(String __jobId, String __initialJobId, String __jsdlFile, String __jobUnitId, ArrayList<String> __dependentJobs, String __executable, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, CommunicationAddress __jobUnitAddr, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __kernelCheckpointer, String __checkpointVersion, String __pidCGroupName, String __strategy, String __options, String __mode, Integer __ret, X509Certificate __userCert, String __containerId, Integer __serverPort) {
        // Passes two nulls, so the full overload neither needs a context for reply wiring nor
        // counts a reply.
        returnFromGetProcessList(__jobId, __initialJobId, __jsdlFile, __jobUnitId, __dependentJobs, __executable, __jobCpAddr, __superJobCpAddr, __jobUnitAddr, __processList, __processGroupReferenceId, __processGroupReferenceType, __kernelCheckpointer, __checkpointVersion, __pidCGroupName, __strategy, __options, __mode, __ret, __userCert, __containerId, __serverPort, null, null);
    }

    /**
     * Invokes returnFromGetProcessList on the remote service with a user callback
     * and the default exception callback.
     **/
    public void returnFromGetProcessList(String __jobId, String __initialJobId, String __jsdlFile, String __jobUnitId, ArrayList<String> __dependentJobs, String __executable, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, CommunicationAddress __jobUnitAddr, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __kernelCheckpointer, String __checkpointVersion, String __pidCGroupName, String __strategy, String __options, String __mode, Integer __ret, X509Certificate __userCert, String __containerId, Integer __serverPort, CallbackMessage callback) {
        // The full overload derives the failure target from this callback.
        returnFromGetProcessList(__jobId, __initialJobId, __jsdlFile, __jobUnitId, __dependentJobs, __executable, __jobCpAddr, __superJobCpAddr, __jobUnitAddr, __processList, __processGroupReferenceId, __processGroupReferenceType, __kernelCheckpointer, __checkpointVersion, __pidCGroupName, __strategy, __options, __mode, __ret, __userCert, __containerId, __serverPort, callback, null);
    }

    /**
     * Invokes returnFromGetProcessList on the remote service; the reply is
     * delivered to the given callback through the context.
     *
     * @param callback callback receiving the reply
     **/
    public void returnFromGetProcessList(String __jobId, String __initialJobId, String __jsdlFile, String __jobUnitId, ArrayList<String> __dependentJobs, String __executable, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, CommunicationAddress __jobUnitAddr, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __kernelCheckpointer, String __checkpointVersion, String __pidCGroupName, String __strategy, String __options, String __mode, Integer __ret, X509Certificate __userCert, String __containerId, Integer __serverPort, IServiceCallback callback) {
        // Both callback targets and the local handler depend on the context, which is checked
        // first.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "returnFromGetProcessList";

        // Throws an IllegalStateException when no context is set, as the handler has to be
        // registered in context.callbacks.
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the default success callback
        CallbackMessage successCallback = new CallbackMessage();
        // The reply goes to the default success handler of the calling service on this node.
        successCallback.address = Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        // Set the default exception callback
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Both callbacks share the same call id
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Now the callback to use in the context fiber
        context.callbacks.put(successCallback.getCallId(), callback);

        // Send the callbacks into the service invocation message
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Set through the tracker Id
        sm.setTracker(context.getTracker());

        // Increment the number of expected replies
        context.incReplyCount();

        // Twenty-two slots, in this order; note that the job unit id here is a String in slot 3,
        // unlike the Integer used by returnFromSelectCheckpointer.
        sm.setDataDim(22);
        sm.setParam(__jobId, 0);
        sm.setParam(__initialJobId, 1);
        sm.setParam(__jsdlFile, 2);
        sm.setParam(__jobUnitId, 3);
        sm.setParam(__dependentJobs, 4);
        sm.setParam(__executable, 5);
        sm.setParam(__jobCpAddr, 6);
        sm.setParam(__superJobCpAddr, 7);
        sm.setParam(__jobUnitAddr, 8);
        sm.setParam(__processList, 9);
        sm.setParam(__processGroupReferenceId, 10);
        sm.setParam(__processGroupReferenceType, 11);
        sm.setParam(__kernelCheckpointer, 12);
        sm.setParam(__checkpointVersion, 13);
        sm.setParam(__pidCGroupName, 14);
        sm.setParam(__strategy, 15);
        sm.setParam(__options, 16);
        sm.setParam(__mode, 17);
        // The Integer return code sits in slot 18, between mode and certificate.
        sm.setParam(__ret, 18);
        sm.setParam(__userCert, 19);
        sm.setParam(__containerId, 20);
        sm.setParam(__serverPort, 21);

        // Send the message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the remote address and queued on the invoking service's sink.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            // Insert in the context fiber of the invoking service
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Invokes returnFromGetProcessList on the remote service.
     *
     * @param callback          Callback user
     * @param exceptionCallback exception callback, a default one is built when null
     **/
    public void returnFromGetProcessList(String __jobId, String __initialJobId, String __jsdlFile, String __jobUnitId, ArrayList<String> __dependentJobs, String __executable, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, CommunicationAddress __jobUnitAddr, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __kernelCheckpointer, String __checkpointVersion, String __pidCGroupName, String __strategy, String __options, String __mode, Integer __ret, X509Certificate __userCert, String __containerId, Integer __serverPort, CallbackMessage callback, CallbackMessage exceptionCallback) {

        // Full returnFromGetProcessList form with caller-built targets.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "returnFromGetProcessList";

        // Set the user callback
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }

            // The failure target is built only when missing; it reuses the callback's address and
            // service.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            // Only the success callback receives this context's id.
            callback.ticket = context.contextID;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Copies the negated directed flag, so a set remote address stops redirection.
            sm.canBeRedirected = !directedMessages;
            // A callback is set, so an answer is expected
            context.incReplyCount();
        }

        // Set through the tracker Id
        try {
            // Errors from getTracker are caught here, including the NullPointerException thrown
            // when context is null.
            sm.setTracker(context.getTracker());
        } catch (Exception e) {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        // Same twenty-two-slot order as the IServiceCallback form.
        sm.setDataDim(22);
        sm.setParam(__jobId, 0);
        sm.setParam(__initialJobId, 1);
        sm.setParam(__jsdlFile, 2);
        sm.setParam(__jobUnitId, 3);
        sm.setParam(__dependentJobs, 4);
        sm.setParam(__executable, 5);
        sm.setParam(__jobCpAddr, 6);
        sm.setParam(__superJobCpAddr, 7);
        sm.setParam(__jobUnitAddr, 8);
        sm.setParam(__processList, 9);
        sm.setParam(__processGroupReferenceId, 10);
        sm.setParam(__processGroupReferenceType, 11);
        sm.setParam(__kernelCheckpointer, 12);
        sm.setParam(__checkpointVersion, 13);
        sm.setParam(__pidCGroupName, 14);
        sm.setParam(__strategy, 15);
        sm.setParam(__options, 16);
        sm.setParam(__mode, 17);
        sm.setParam(__ret, 18);
        sm.setParam(__userCert, 19);
        sm.setParam(__containerId, 20);
        sm.setParam(__serverPort, 21);

        // Send the message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Without a context the message is sent directly, and no reply was counted for it.
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            // Insert in the context fiber of the invoking service
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Invokes envPreparationComplete on the remote service without callbacks.
     **/
    public void envPreparationComplete(String __jobId, String __jobUnitId, String __jsdlFile, ArrayList<String> __dependentJobs, String __initialJobId, String __oldMetaData, String __newMetaData, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __executable, String __kernelCheckpointer, String __jobUnitCpVersion, String __pidCGroupName, CommunicationAddress __jucAddress, String __options, Integer __ret, X509Certificate __userCert, String __containerId) {
        // Nineteen-argument one-way shorthand of envPreparationComplete.
        envPreparationComplete(__jobId, __jobUnitId, __jsdlFile, __dependentJobs, __initialJobId, __oldMetaData, __newMetaData, __processList, __processGroupReferenceId, __processGroupReferenceType, __executable, __kernelCheckpointer, __jobUnitCpVersion, __pidCGroupName, __jucAddress, __options, __ret, __userCert, __containerId, null, null);
    }

    /**
     * Invokes envPreparationComplete on the remote service with a user callback
     * and the default exception callback.
     **/
    public void envPreparationComplete(String __jobId, String __jobUnitId, String __jsdlFile, ArrayList<String> __dependentJobs, String __initialJobId, String __oldMetaData, String __newMetaData, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __executable, String __kernelCheckpointer, String __jobUnitCpVersion, String __pidCGroupName, CommunicationAddress __jucAddress, String __options, Integer __ret, X509Certificate __userCert, String __containerId, CallbackMessage callback) {
        // Supplies a success target; the default failure target comes from the full form.
        envPreparationComplete(__jobId, __jobUnitId, __jsdlFile, __dependentJobs, __initialJobId, __oldMetaData, __newMetaData, __processList, __processGroupReferenceId, __processGroupReferenceType, __executable, __kernelCheckpointer, __jobUnitCpVersion, __pidCGroupName, __jucAddress, __options, __ret, __userCert, __containerId, callback, null);
    }

    /**
     * Invokes envPreparationComplete on the remote service; the reply is
     * delivered to the given callback through the context.
     *
     * @param callback callback receiving the reply
     **/
    public void envPreparationComplete(String __jobId, String __jobUnitId, String __jsdlFile, ArrayList<String> __dependentJobs, String __initialJobId, String __oldMetaData, String __newMetaData, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __executable, String __kernelCheckpointer, String __jobUnitCpVersion, String __pidCGroupName, CommunicationAddress __jucAddress, String __options, Integer __ret, X509Certificate __userCert, String __containerId, IServiceCallback callback) {

        // Nothing is attached until the context check below has passed.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "envPreparationComplete";

        // Throws an IllegalStateException when no context is set, as the handler has to be
        // registered in context.callbacks.
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the default success callback
        CallbackMessage successCallback = new CallbackMessage();
        // The success target names this node and the context's service, so the reply returns to
        // the caller's service.
        successCallback.address = Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        // Set the default exception callback
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Both callbacks share the same call id
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Now the callback to use in the context fiber
        context.callbacks.put(successCallback.getCallId(), callback);

        // Send the callbacks into the service invocation message
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Set through the tracker Id
        sm.setTracker(context.getTracker());

        // Increment the number of expected replies
        context.incReplyCount();

        // Nineteen slots: 0 job id, 1 job unit id, 2 JSDL, 3 dependent jobs, 4 initial job id, 5
        // and 6 old and new metadata, 7 process list, 8 and 9 process group reference id and type,
        // 10 executable, 11 kernel checkpointer, 12 job-unit version, 13 cgroup name, 14 address,
        // 15 options, 16 return code, 17 certificate, 18 container id.
        sm.setDataDim(19);
        sm.setParam(__jobId, 0);
        sm.setParam(__jobUnitId, 1);
        sm.setParam(__jsdlFile, 2);
        sm.setParam(__dependentJobs, 3);
        sm.setParam(__initialJobId, 4);
        sm.setParam(__oldMetaData, 5);
        sm.setParam(__newMetaData, 6);
        sm.setParam(__processList, 7);
        sm.setParam(__processGroupReferenceId, 8);
        sm.setParam(__processGroupReferenceType, 9);
        sm.setParam(__executable, 10);
        sm.setParam(__kernelCheckpointer, 11);
        sm.setParam(__jobUnitCpVersion, 12);
        sm.setParam(__pidCGroupName, 13);
        // The one CommunicationAddress argument sits in slot 14.
        sm.setParam(__jucAddress, 14);
        sm.setParam(__options, 15);
        sm.setParam(__ret, 16);
        sm.setParam(__userCert, 17);
        sm.setParam(__containerId, 18);

        // Send the message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // This branch is where the message leaves through the context's sink.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            // Insert in the context fiber of the invoking service
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Invokes envPreparationComplete on the remote service.
     *
     * @param callback          Callback user
     * @param exceptionCallback exception callback, a default one is built when null
     **/
    public void envPreparationComplete(String __jobId, String __jobUnitId, String __jsdlFile, ArrayList<String> __dependentJobs, String __initialJobId, String __oldMetaData, String __newMetaData, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __executable, String __kernelCheckpointer, String __jobUnitCpVersion, String __pidCGroupName, CommunicationAddress __jucAddress, String __options, Integer __ret, X509Certificate __userCert, String __containerId, CallbackMessage callback, CallbackMessage exceptionCallback) {

        // Full envPreparationComplete form.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "envPreparationComplete";

        // Set the user callback
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }

            // The default failure target reuses the callback's address and service and names the
            // generic failure handler.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            // Marks the caller's callback with this context's id so the reply is tied to it.
            callback.ticket = context.contextID;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // A directed proxy (remote address set) sends false here, so the message is not
            // redirected.
            sm.canBeRedirected = !directedMessages;
            // A callback is set, so an answer is expected
            context.incReplyCount();
        }

        // Set through the tracker Id
        try {
            // A null context makes this throw; the catch turns that into a warning and the call
            // continues.
            sm.setTracker(context.getTracker());
        } catch (Exception e) {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        // Nineteen slots, in the same order as the IServiceCallback overload.
        sm.setDataDim(19);
        sm.setParam(__jobId, 0);
        sm.setParam(__jobUnitId, 1);
        sm.setParam(__jsdlFile, 2);
        sm.setParam(__dependentJobs, 3);
        sm.setParam(__initialJobId, 4);
        sm.setParam(__oldMetaData, 5);
        sm.setParam(__newMetaData, 6);
        sm.setParam(__processList, 7);
        sm.setParam(__processGroupReferenceId, 8);
        sm.setParam(__processGroupReferenceType, 9);
        sm.setParam(__executable, 10);
        sm.setParam(__kernelCheckpointer, 11);
        sm.setParam(__jobUnitCpVersion, 12);
        sm.setParam(__pidCGroupName, 13);
        sm.setParam(__jucAddress, 14);
        sm.setParam(__options, 15);
        sm.setParam(__ret, 16);
        sm.setParam(__userCert, 17);
        sm.setParam(__containerId, 18);

        // Send the message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Reached only for one-way calls made without a context.
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            // Insert in the context fiber of the invoking service
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Proceed with stopping the job, without callbacks.
     *
     * @param __jobId        jobId to proceed with stopping
     * @param __initialJobId initialJobId to proceed with stopping
     **/
    public void proceedWithStopping(String __jobId, String __initialJobId) {
        // Two-string shorthand that sends proceedWithStopping with no reply requested.
        proceedWithStopping(__jobId, __initialJobId, null, null);
    }

	/**
	 * Success-only form; the failure target is filled in by the four-argument overload.
	 */
	public void proceedWithStopping(String __jobId,String __initialJobId, CallbackMessage callback)
	{
		proceedWithStopping( __jobId,__initialJobId, callback, null);
	}

	/**
	 * Local-callback variant. The IServiceCallback stays in this process, stored under a fresh
	 * call id. The remote side answers to the default success and failure callbacks of this
	 * context's service. A context is required; without one an IllegalStateException is thrown.
	 */
	public void proceedWithStopping(String __jobId,String __initialJobId, eu.fenmevan.system.communication.bus.IServiceCallback callback)
	{
		// Fully qualified names here refer to the same ServiceMessage and Site classes imported at
		// the top.
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "proceedWithStopping";
		
		// With no context there is nowhere to register the callback, so an IllegalStateException is
		// thrown instead of sending a call whose reply could not be delivered.
		if (context == null) {
            // The message is split across two string literals but prints the same text as the
            // exception.
            System.out.println("You can not call remote method, " +
                "with callback with no context");
            throw new java.lang.IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The reply targets the calling service's default success handler on this node.
        CallbackMessage successCallback =  new CallbackMessage();
        successCallback.address = eu.fenmevan.Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = eu.fenmevan.Site.address;
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Shares the success callback's id so that a failure reply resolves to the same handler.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is keyed by call id and stays in this process; only the default handler
        // names are sent.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
		
        	// Context is non-null here, so the tracker is read without a guard.
        	sm.setTracker(context.getTracker());
        context.incReplyCount();
	    
	    sm.setDataDim( 2 );
		// The counter assigns slots in order: jobId goes to 0, initialJobId to 1, and the counter
		// ends at 2, equal to the data dimension.
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {       
            // Wrapping attaches the remote address before the message is queued on the sink.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * Full proceedWithStopping form; the shorthands pass nulls into it.
	 */
	public void proceedWithStopping(String __jobId,String __initialJobId, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "proceedWithStopping";
		
		// A null callback means a one-way message with no reply count.
		if( callback != null)
		{	
			if (context == null) {
	            System.out.println("You can not call remote method, " +
	                "with callback with no context");
	            throw new java.lang.IllegalStateException("You can not call remote method, with callback with no context");
	        }

	        // Without an exception callback, failures go to the
	        // default failure callback of the caller's service.
	        if (exceptionCallback == null) {
	            exceptionCallback = new CallbackMessage();
	            // The failure target's routing is copied from the success callback; the failure
	            // method name is fixed.
	            exceptionCallback.address = callback.address;
	            exceptionCallback.service = callback.service;
	            exceptionCallback.method = "serviceDefaultFailureCallback";
	            exceptionCallback.param = "Exception";
	        }

	        // The ticket routes the callback to this context.
	        callback.ticket = context.contextID;
		
	        sm.cb = callback;
	        sm.exceptionCallback = exceptionCallback;
		
    	    // Negated directed flag: false after a non-null setRemoteaddress, true otherwise
    	    // unless changed by setDirectedMessages.
    	    sm.canBeRedirected = !directedMessages;

    	    context.incReplyCount();	        		   
		}
		
		// Guarded because context can be null when no callback was given.
		try {
        sm.setTracker(context.getTracker());
    } catch (Exception e) {
            logger.warn("No tracker could be set invoking: "
                        + sm.service + " " + sm.method);
            // We cannot do anything about it...
        }
		
		sm.setDataDim( 2 );
		// The counter starts at 0 and yields slots 0 and 1, matching setDataDim(2).
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            // Without a context the bare message goes to Site.netSend.
            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * One-argument shorthand: sends the job list with no reply wiring.
	 */
	public void createJobMetaData(ArrayList<String> __jobList)
	{
		createJobMetaData(__jobList, null, null);
	}

	/**
	 * Success-only variant; the failure target is derived downstream.
	 */
	public void createJobMetaData(ArrayList<String> __jobList, CallbackMessage callback)
	{
		createJobMetaData(__jobList, callback, null);
	}

	/**
	 * Reply-bearing form keyed on a fresh call id; a context is required.
	 */
	public void createJobMetaData(ArrayList<String> __jobList, eu.fenmevan.system.communication.bus.IServiceCallback callback)
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "createJobMetaData";
		
		// Checked up front so that nothing is registered for a call that cannot be routed back.
		if (context == null) {
            System.out.println("You can not call remote method, " +
                "with callback with no context");
            throw new java.lang.IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Success and failure targets both point at the current context's service on Site.address.
        CallbackMessage successCallback =  new CallbackMessage();
        successCallback.address = eu.fenmevan.Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = eu.fenmevan.Site.address;
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The local handler is stored under the id that both targets share.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
		
        	sm.setTracker(context.getTracker());
        context.incReplyCount();
	    
	    // One slot, which holds the whole ArrayList<String> of jobs.
	    sm.setDataDim( 1 );
		// The counter just supplies index 0 for the single slot.
		int index = 0;
		sm.setParam( __jobList ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {       
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * Full createJobMetaData form.
	 */
	public void createJobMetaData(ArrayList<String> __jobList, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "createJobMetaData";
		
		// All reply handling depends on the callback being present.
		if( callback != null)
		{	
			if (context == null) {
	            System.out.println("You can not call remote method, " +
	                "with callback with no context");
	            throw new java.lang.IllegalStateException("You can not call remote method, with callback with no context");
	        }

	        // Without an exception callback, failures go to the
	        // default failure callback of the caller's service.
	        if (exceptionCallback == null) {
	            exceptionCallback = new CallbackMessage();
	            exceptionCallback.address = callback.address;
	            exceptionCallback.service = callback.service;
	            exceptionCallback.method = "serviceDefaultFailureCallback";
	            exceptionCallback.param = "Exception";
	        }

	        // The ticket routes the callback to this context.
	        callback.ticket = context.contextID;
		
	        // The caller's CallbackMessage objects are attached as they are, after the ticket has
	        // been set.
	        sm.cb = callback;
	        sm.exceptionCallback = exceptionCallback;
		
    	    // Carries the negated directed flag to the transport.
    	    sm.canBeRedirected = !directedMessages;

    	    context.incReplyCount();	        		   
		}
		
		// A null context makes getTracker throw; the catch logs a warning and the call continues.
		try {
        sm.setTracker(context.getTracker());
    } catch (Exception e) {
            logger.warn("No tracker could be set invoking: "
                        + sm.service + " " + sm.method);
            // We cannot do anything about it...
        }
		
		// Single slot: the job list at index 0.
		sm.setDataDim( 1 );
		int index = 0;
		sm.setParam( __jobList ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            // Only one-way calls without a context reach this direct send.
            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * Fire-and-forget stopJob with two string ids.
	 */
	public void stopJob(String __jobId,String __initialJobId)
	{
		stopJob(__jobId,__initialJobId, null, null);
	}

	/**
	 * Success target only; the four-argument form supplies the failure target.
	 */
	public void stopJob(String __jobId,String __initialJobId, CallbackMessage callback)
	{
		stopJob(__jobId,__initialJobId, callback, null);
	}

	/**
	 * Reply-bearing stopJob form with a local IServiceCallback.
	 */
	public void stopJob(String __jobId,String __initialJobId, eu.fenmevan.system.communication.bus.IServiceCallback callback)
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "stopJob";
		
		// Prints to standard output and throws before any state is touched.
		if (context == null) {
            System.out.println("You can not call remote method, " +
                "with callback with no context");
            throw new java.lang.IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Replies come back to this node and the calling service's default success method.
        CallbackMessage successCallback =  new CallbackMessage();
        successCallback.address = eu.fenmevan.Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = eu.fenmevan.Site.address;
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The copied id lets a failure reply find the same callbacks entry as a success reply.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Registered before the send; it is the only place this handler is kept.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
		
        	sm.setTracker(context.getTracker());
        context.incReplyCount();
	    
	    // Two slots filled by the counter: 0 job id, 1 initial job id.
	    sm.setDataDim( 2 );
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {       
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * Full stopJob form with caller-supplied reply targets.
	 */
	public void stopJob(String __jobId,String __initialJobId, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "stopJob";
		
		// Skipping this block sends stopJob one-way, with no context needed.
		if( callback != null)
		{	
			if (context == null) {
	            System.out.println("You can not call remote method, " +
	                "with callback with no context");
	            throw new java.lang.IllegalStateException("You can not call remote method, with callback with no context");
	        }

	        // Without an exception callback, failures go to the
	        // default failure callback of the caller's service.
	        if (exceptionCallback == null) {
	            // The default failure target reuses the callback's address and service.
	            exceptionCallback = new CallbackMessage();
	            exceptionCallback.address = callback.address;
	            exceptionCallback.service = callback.service;
	            exceptionCallback.method = "serviceDefaultFailureCallback";
	            exceptionCallback.param = "Exception";
	        }

	        // The ticket routes the callback to this context.
	        callback.ticket = context.contextID;
		
	        // Both targets ride on the message; the local callbacks table is not used in this
	        // form.
	        sm.cb = callback;
	        sm.exceptionCallback = exceptionCallback;
		
    	    sm.canBeRedirected = !directedMessages;

    	    context.incReplyCount();	        		   
		}
		
		// Tracker errors, including the one a null context causes, are only logged.
		try {
        sm.setTracker(context.getTracker());
    } catch (Exception e) {
            logger.warn("No tracker could be set invoking: "
                        + sm.service + " " + sm.method);
            // We cannot do anything about it...
        }
		
		// Two slots in the same order as the IServiceCallback form.
		sm.setDataDim( 2 );
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            // The direct send is used only when there is no context.
            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * Four-argument one-way stopJobComplete; the job unit id is a String and the return code an
	 * Integer.
	 */
	public void stopJobComplete(String __jobId,String __initialJobId, String __jobUnitId, Integer __ret)
	{
		stopJobComplete(__jobId,__initialJobId, __jobUnitId, __ret, null, null);
	}

	/**
	 * Success-only variant; the failure target is derived in the full form.
	 */
	public void stopJobComplete(String __jobId,String __initialJobId, String __jobUnitId, Integer __ret, CallbackMessage callback)
	{
		stopJobComplete(__jobId,__initialJobId, __jobUnitId, __ret, callback, null);
	}

	/**
	 * Reply-bearing form: requires a context and registers the IServiceCallback under a new call
	 * id.
	 */
	public void stopJobComplete(String __jobId,String __initialJobId, String __jobUnitId, Integer __ret, eu.fenmevan.system.communication.bus.IServiceCallback callback)
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "stopJobComplete";
		
		// Throws before creating any callback, so a missing context costs nothing but the local
		// message.
		if (context == null) {
            System.out.println("You can not call remote method, " +
                "with callback with no context");
            throw new java.lang.IllegalStateException("You can not call remote method, with callback with no context");
        }

        CallbackMessage successCallback =  new CallbackMessage();
        successCallback.address = eu.fenmevan.Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = eu.fenmevan.Site.address;
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Stores the handler under the shared id that both reply targets carry.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
		
        	sm.setTracker(context.getTracker());
        // Exactly one reply is counted, matching the single entry just stored.
        context.incReplyCount();
	    
	    // Four slots: job id, initial job id, job unit id, return code.
	    sm.setDataDim( 4 );
		// The counter walks 0 to 3 and ends at 4, equal to the dimension.
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
		sm.setParam( __jobUnitId ,index++);
		sm.setParam( __ret ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {       
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * Full stopJobComplete form.
	 */
	public void stopJobComplete(String __jobId,String __initialJobId, String __jobUnitId, Integer __ret, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "stopJobComplete";
		
		// With no callback, the message is sent without a reply target.
		if( callback != null)
		{	
			if (context == null) {
	            System.out.println("You can not call remote method, " +
	                "with callback with no context");
	            throw new java.lang.IllegalStateException("You can not call remote method, with callback with no context");
	        }

	        // Without an exception callback, failures go to the
	        // default failure callback of the caller's service.
	        if (exceptionCallback == null) {
	            exceptionCallback = new CallbackMessage();
	            exceptionCallback.address = callback.address;
	            exceptionCallback.service = callback.service;
	            exceptionCallback.method = "serviceDefaultFailureCallback";
	            exceptionCallback.param = "Exception";
	        }

	        // The ticket routes the callback to this context.
	        callback.ticket = context.contextID;
		
	        // Attaches the caller-provided targets after the success callback has been stamped
	        // with the context id.
	        sm.cb = callback;
	        sm.exceptionCallback = exceptionCallback;
		
    	    // A set remote address makes directedMessages true, so the message is marked as not
    	    // redirectable.
    	    sm.canBeRedirected = !directedMessages;

    	    context.incReplyCount();	        		   
		}
		
		// A missing context makes getTracker throw; the message is still sent.
		try {
        sm.setTracker(context.getTracker());
    } catch (Exception e) {
            logger.warn("No tracker could be set invoking: "
                        + sm.service + " " + sm.method);
            // We cannot do anything about it...
        }
		
		// Four slots filled by a running counter, as in the IServiceCallback form.
		sm.setDataDim( 4 );
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
		sm.setParam( __jobUnitId ,index++);
		sm.setParam( __ret ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            // Only one-way calls without a context reach this branch.
            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * One-way proceedWithCheckpointing with two string ids.
	 */
	public void proceedWithCheckpointing(String __jobId,String __initialJobId)
	{
		proceedWithCheckpointing(__jobId,__initialJobId, null, null);
	}

	/**
	 * Success-only variant that delegates to the full form.
	 */
	public void proceedWithCheckpointing(String __jobId,String __initialJobId, CallbackMessage callback)
	{
		proceedWithCheckpointing(__jobId,__initialJobId, callback, null);
	}

	/**
	 * Reply-bearing form with a locally held IServiceCallback.
	 */
	public void proceedWithCheckpointing(String __jobId,String __initialJobId, eu.fenmevan.system.communication.bus.IServiceCallback callback)
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "proceedWithCheckpointing";
		
		// A context is needed for the callbacks table, the service name and the reply count.
		if (context == null) {
            System.out.println("You can not call remote method, " +
                "with callback with no context");
            throw new java.lang.IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Reply targets name this node and the calling service's default handlers.
        CallbackMessage successCallback =  new CallbackMessage();
        successCallback.address = eu.fenmevan.Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = eu.fenmevan.Site.address;
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The call id is the only link between the reply and this handler.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
		
        	sm.setTracker(context.getTracker());
        context.incReplyCount();
	    
	    // Two slots: the counter gives 0 to jobId and 1 to initialJobId.
	    sm.setDataDim( 2 );
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {       
            // The message is queued on the invoking context's sink after wrapping.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * Full proceedWithCheckpointing form.
	 */
	public void proceedWithCheckpointing(String __jobId,String __initialJobId, CallbackMessage callback, CallbackMessage exceptionCallback )
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "proceedWithCheckpointing";
		
		// The context requirement applies only when a reply is wanted.
		if( callback != null)
		{	
			if (context == null) {
	            System.out.println("You can not call remote method, " +
	                "with callback with no context");
	            throw new java.lang.IllegalStateException("You can not call remote method, with callback with no context");
	        }

	        // Without an exception callback, failures go to the
	        // default failure callback of the caller's service.
	        if (exceptionCallback == null) {
	            exceptionCallback = new CallbackMessage();
	            exceptionCallback.address = callback.address;
	            exceptionCallback.service = callback.service;
	            exceptionCallback.method = "serviceDefaultFailureCallback";
	            exceptionCallback.param = "Exception";
	        }

	        // The ticket routes the callback to this context.
	        callback.ticket = context.contextID;
		
	        // The caller's objects are used as reply targets with no copying.
	        sm.cb = callback;
	        sm.exceptionCallback = exceptionCallback;
		
    	    // Negates directedMessages for the transport.
    	    sm.canBeRedirected = !directedMessages;

    	    context.incReplyCount();	        		   
		}
		
		// Tracker failure, including from a null context, is only logged.
		try {
        sm.setTracker(context.getTracker());
    } catch (Exception e) {
            logger.warn("No tracker could be set invoking: "
                        + sm.service + " " + sm.method);
            // We cannot do anything about it...
        }
		
		// Two slots in the same order as the other overload.
		sm.setDataDim( 2 );
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            // A one-way message without a context goes straight to Site.netSend.
            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

	/**
	 * Two-id shorthand sending checkpointJob with no reply requested.
	 */
	public void checkpointJob(String __jobId,String __initialJobId)
	{
		checkpointJob(__jobId,__initialJobId, null, null);
	}

	/**
	 * Success-only shorthand; the full form fills in a failure target.
	 */
	public void checkpointJob(String __jobId,String __initialJobId, CallbackMessage callback)
	{
		checkpointJob(__jobId,__initialJobId, callback, null);
	}

	/**
	 * IServiceCallback form: the handler stays local, keyed by call id.
	 */
	public void checkpointJob(String __jobId,String __initialJobId, eu.fenmevan.system.communication.bus.IServiceCallback callback)
	{
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service =  servicename;
		sm.method = "checkpointJob";
		
		// Checked before the callback objects are built.
		if (context == null) {
            System.out.println("You can not call remote method, " +
                "with callback with no context");
            throw new java.lang.IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Routes success to this node's calling service; useCallbackClass is set true here.
        CallbackMessage successCallback =  new CallbackMessage();
        successCallback.address = eu.fenmevan.Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = eu.fenmevan.Site.address;
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The handler is stored first, then the reply count and the send follow.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
		
        	sm.setTracker(context.getTracker());
        context.incReplyCount();
	    
	    // Two slots, filled by a running counter from 0.
	    sm.setDataDim( 2 );
		int index = 0;
		sm.setParam( __jobId ,index++);
		sm.setParam( __initialJobId ,index++);
	    if (context == null) {
            logger.warn("Context is null in access point! " + sm);

            eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
            
        } else {       
            // Queued on the context sink; a failure here is only logged.
            eu.fenmevan.system.communication.bus.ServiceMessage wrappedMessage = eu.fenmevan.Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                
                logger.warn("This error is not handled yet! " + sm);
            }
        }
	}

        /**
         * Sends checkpointJob with two string arguments. A callback needs a context: with a
         * callback and no context an IllegalStateException is thrown. Without a callback, no reply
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
            // Throws only when a reply was asked for; one-way calls need no context.
            if(context==null){
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // Fills in a failure target on the callback's address and service when none was given.
            if(exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            // Only the success callback is stamped with the context id.
            callback.ticket=context.contextID;
            sm.cb=callback;
            sm.exceptionCallback=exceptionCallback;
            // Copies the negated directed flag; this is the only place this overload sets it.
            sm.canBeRedirected =!directedMessages;
            context.incReplyCount();
        }
        // Catches the NullPointerException that a null context causes on the one-way path.
        try {

            sm.setTracker(context.getTracker());
        } catch (Exception e) {

            logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
        }
		// Two slots: job id at 0, initial job id at 1.
		sm.setDataDim(2);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
// The branches are in the opposite order from most other methods, but the outcome is the same:
// wrap and enqueue when a context exists, else send directly.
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
	 * One-way checkpointJobComplete with four values.
	 */
	public void checkpointJobComplete( String __jobId,String __initialJobId, String __jobUnitId, Integer __ret) {
		checkpointJobComplete(__jobId,__initialJobId,__jobUnitId,__ret,null,null);
	}
	/**
	 * Success-only variant; the failure target is derived in the full form.
	 */
	public void checkpointJobComplete( String __jobId,String __initialJobId, String __jobUnitId, Integer __ret, CallbackMessage callback) {
		checkpointJobComplete(__jobId,__initialJobId,__jobUnitId,__ret,callback,null);
	}

	/**
	 * Overload for an IServiceCallback object. It always needs a context and throws an
	 * IllegalStateException without one, even though the caller passed no CallbackMessage.
	 */
	public void checkpointJobComplete( String __jobId,String __initialJobId, String __jobUnitId, Integer __ret, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="checkpointJobComplete";

        // get the context to store the callback
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success target is built only after the context check has passed.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address=Site.address;
        successCallback.service=context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket=context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass=true;



        // The failure target copies the success target's call id, so both replies resolve to one
        // entry.
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address=Site.address;
        exceptionCallback.service=context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket=context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass=true;


        // The local handler is stored under that shared id.
        context.callbacks.put(successCallback.getCallId(), callback);




            // Attaches both targets and then counts one expected reply.
            sm.cb=successCallback;
            sm.exceptionCallback=exceptionCallback;
            sm.setTracker(       context.getTracker());
            context.incReplyCount();

		// Four slots: job id, initial job id, job unit id as a String, Integer return code.
		sm.setDataDim(4);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__jobUnitId,2);
		sm.setParam(__ret,3);
// After the throwing check above, context is non-null here, so this overload always wraps and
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
	 * Same flow as checkpointJob, with four arguments. An IllegalStateException is thrown only when
	 * a callback is given and there is no context.
	 */
	public void checkpointJobComplete( String __jobId,String __initialJobId, String __jobUnitId, Integer __ret
	, CallbackMessage callback
	, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="checkpointJobComplete";

        // get the context to store the callback
        if(callback!=null){
            // Only callers asking for a reply must have a context.
            if(context==null){
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // Supplies the default failure target when the caller gave none.
            if(exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            // The caller's callback object is stamped with the context id.
            callback.ticket=context.contextID;
            sm.cb=callback;
            sm.exceptionCallback=exceptionCallback;
            // Negated directed flag, so a proxy with a remote address forbids redirection.
            sm.canBeRedirected =!directedMessages;
            context.incReplyCount();
        }
        // A null context makes getTracker throw; this is caught and only a warning is logged.
        try {

            sm.setTracker(context.getTracker());
        } catch (Exception e) {

            logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
        }
		// Four slots in the same order as the IServiceCallback form.
		sm.setDataDim(4);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__jobUnitId,2);
		sm.setParam(__ret,3);
// A context means wrap and enqueue; no context means a direct, unwrapped send.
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
	 * Two-id one-way shorthand for proceedWithResuming.
	 */
	public void proceedWithResuming( String __jobId,String __initialJobId) {
		proceedWithResuming(__jobId,__initialJobId,null,null);
	}
	/**
	 * Success-only shorthand; the four-argument form builds the failure target.
	 */
	public void proceedWithResuming( String __jobId,String __initialJobId, CallbackMessage callback) {
		proceedWithResuming(__jobId,__initialJobId,callback,null);
	}

	/**
	 * Reply-bearing form: throws without a context, otherwise registers the handler.
	 */
	public void proceedWithResuming( String __jobId,String __initialJobId, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="proceedWithResuming";

        // get the context to store the callback
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The reply is routed to this node's default success handler for the context's service.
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


        // Registered under the success call id, which the failure target shares.
        context.callbacks.put(successCallback.getCallId(), callback);




            // Attaches both targets, sets the tracker and counts the expected reply.
            sm.cb=successCallback;
            sm.exceptionCallback=exceptionCallback;
            sm.setTracker(       context.getTracker());
            context.incReplyCount();

		// Two slots: job id and initial job id.
		sm.setDataDim(2);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
// Context is non-null here, so the message is wrapped and enqueued.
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
	 * Full proceedWithResuming form.
	 */
	public void proceedWithResuming( String __jobId,String __initialJobId
	, CallbackMessage callback
	, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="proceedWithResuming";

        // get the context to store the callback
        if(callback!=null){
            // Throws only if a callback was given without a context.
            if(context==null){
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // The default failure target shares the callback's address and service.
            if(exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            // The context id goes onto the caller's own callback object.
            callback.ticket=context.contextID;
            sm.cb=callback;
            sm.exceptionCallback=exceptionCallback;
            // Carries the negated directed flag.
            sm.canBeRedirected =!directedMessages;
            context.incReplyCount();
        }
        // A null context is tolerated here; the resulting exception is caught and logged.
        try {

            sm.setTracker(context.getTracker());
        } catch (Exception e) {

            logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
        }
		// Two slots in fixed order.
		sm.setDataDim(2);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
// Same dispatch rule: wrap and enqueue with a context, send directly without one.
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
	 * One-argument shorthand sending resumeJob one-way.
	 */
	public void resumeJob( String __jobId) {
		resumeJob(__jobId,null,null);
	}
	/**
	 * Success-only variant; the failure target comes from the full form.
	 */
	public void resumeJob( String __jobId, CallbackMessage callback) {
		resumeJob(__jobId,callback,null);
	}

	/**
	 * IServiceCallback form. A missing context throws an IllegalStateException, and the single slot
	 * carries the job ID.
	 */
	public void resumeJob( String __jobId, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="resumeJob";

        // get the context to store the callback
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Reply targets are built only after the context check, pointing at this node.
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


        // The handler is stored by the shared call id for the default handlers to find.
        context.callbacks.put(successCallback.getCallId(), callback);




            sm.cb=successCallback;
            sm.exceptionCallback=exceptionCallback;
            sm.setTracker(       context.getTracker());
            context.incReplyCount();

		// One slot holds the job id; resumeJob carries no initial job id.
		sm.setDataDim(1);

		sm.setParam(__jobId,0);
// With the context confirmed, the message is wrapped and queued.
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
	 * Same flow as checkpointJob with one argument. A callback given with no context throws an
	 * IllegalStateException.
	 */
	public void resumeJob( String __jobId
	, CallbackMessage callback
	, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="resumeJob";

        // get the context to store the callback
        if(callback!=null){
            // A callback without a context throws before anything is attached.
            if(context==null){
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // The failure target is built from the callback's routing when missing.
            if(exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            // Stamps the caller's callback with the context id.
            callback.ticket=context.contextID;
            sm.cb=callback;
            sm.exceptionCallback=exceptionCallback;
            // Negated directed flag, copied only when a reply is wanted.
            sm.canBeRedirected =!directedMessages;
            context.incReplyCount();
        }
        // Guarded because context may be null on the one-way path.
        try {

            sm.setTracker(context.getTracker());
        } catch (Exception e) {

            logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
        }
		// Single slot with the job id.
		sm.setDataDim(1);

		sm.setParam(__jobId,0);
// Wrap and enqueue with a context; direct send otherwise.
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
	 * Four-value one-way shorthand of resumeJobComplete.
	 */
	public void resumeJobComplete( String __jobId,String __initialJobId, String __jobUnitId, Integer __ret) {
		resumeJobComplete(__jobId,__initialJobId,__jobUnitId,__ret,null,null);
	}
	/**
	 * Success-only variant that delegates to the full form.
	 */
	public void resumeJobComplete( String __jobId,String __initialJobId, String __jobUnitId, Integer __ret, CallbackMessage callback) {
		resumeJobComplete(__jobId,__initialJobId,__jobUnitId,__ret,callback,null);
	}

	/**
	 * IServiceCallback form. Success and failure share one call ID, and a missing context throws an
	 * IllegalStateException.
	 */
	public void resumeJobComplete( String __jobId,String __initialJobId, String __jobUnitId, Integer __ret, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="resumeJobComplete";

        // get the context to store the callback
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // The success target goes to the calling service on Site.address under a new call id.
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


        // The map entry is the only link from the reply back to this IServiceCallback.
        context.callbacks.put(successCallback.getCallId(), callback);




            sm.cb=successCallback;
            sm.exceptionCallback=exceptionCallback;
            // The tracker is set without a guard because context is non-null here.
            sm.setTracker(       context.getTracker());
            context.incReplyCount();

		// Four slots: job id, initial job id, job unit id, return code.
		sm.setDataDim(4);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__jobUnitId,2);
		sm.setParam(__ret,3);
// The context is known to be present, so the message is wrapped and enqueued.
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
	public void resumeJobComplete( String __jobId,String __initialJobId, String __jobUnitId, Integer __ret
	, CallbackMessage callback
	, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="resumeJobComplete";

        // get the context to store the callback
        if(callback!=null){
            // A reply-bearing call without a context throws at this point.
            if(context==null){
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // Fills in the default failure target from the callback's address and service.
            if(exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            // The context id is written into the caller's callback.
            callback.ticket=context.contextID;
            sm.cb=callback;
            sm.exceptionCallback=exceptionCallback;
            // A set remote address makes this false.
            sm.canBeRedirected =!directedMessages;
            context.incReplyCount();
        }
        // Tracker errors, such as from a null context, are logged and ignored.
        try {

            sm.setTracker(context.getTracker());
        } catch (Exception e) {

            logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
        }
		// Four slots, matching the IServiceCallback form.
		sm.setDataDim(4);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__jobUnitId,2);
		sm.setParam(__ret,3);
// Chooses the sink or the direct send depending on the context.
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
	 * Two-id one-way shorthand for terminateSingleMultiJobCheckpointing.
	 */
	public void terminateSingleMultiJobCheckpointing( String __jobId,String __initialJobId) {
		terminateSingleMultiJobCheckpointing(__jobId,__initialJobId,null,null);
	}
	/**
	 * Success-only variant; the failure target is built downstream.
	 */
	public void terminateSingleMultiJobCheckpointing( String __jobId,String __initialJobId, CallbackMessage callback) {
		terminateSingleMultiJobCheckpointing(__jobId,__initialJobId,callback,null);
	}

	/**
	 * IServiceCallback form with two string slots. A missing context throws an IllegalStateException.
	 */
	public void terminateSingleMultiJobCheckpointing( String __jobId,String __initialJobId, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="terminateSingleMultiJobCheckpointing";

        // get the context to store the callback
        if(context==null){
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Success goes to this node's default handler for the calling service, with a fresh id.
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


        // The handler is registered under the id that both targets share.
        context.callbacks.put(successCallback.getCallId(), callback);




            // Attaches the targets, then the tracker, then counts one reply.
            sm.cb=successCallback;
            sm.exceptionCallback=exceptionCallback;
            sm.setTracker(       context.getTracker());
            context.incReplyCount();

		// Two slots: job id and initial job id.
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
	public void terminateSingleMultiJobCheckpointing( String __jobId,String __initialJobId
	, CallbackMessage callback
	, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service=servicename;
		sm.method="terminateSingleMultiJobCheckpointing";

        // get the context to store the callback
        if(callback!=null){
            // Only a reply-bearing call requires the context.
            if(context==null){
                System.out.println("You can not call remote method, with callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
            }
            // The missing failure target is derived from the callback.
            if(exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            // The caller's callback object receives the context id.
            callback.ticket=context.contextID;
            sm.cb=callback;
            sm.exceptionCallback=exceptionCallback;
            // Negated directed flag for the transport.
            sm.canBeRedirected =!directedMessages;
            context.incReplyCount();
        }
        // Guarded because context can be null here.
        try {

            sm.setTracker(context.getTracker());
        } catch (Exception e) {

            logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
        }
		// Two slots in fixed order.
		sm.setDataDim(2);

		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
// Wrap and enqueue with a context, otherwise send directly.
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
	 * Seven-argument one-way shorthand; the ip and port lists are passed through as they are.
	 */
	public void restartJobInit( String __jobId,String __checkpointVersion,Integer __restartDependentJobs, ArrayList<String>  __ip, ArrayList<String>  __port,String __mode, X509Certificate __userCert) {
		restartJobInit(__jobId,__checkpointVersion,__restartDependentJobs,__ip,__port,__mode,__userCert,null,null);
	}

	/**
	 * Success-only variant; the full form derives the failure target.
	 */
	public void restartJobInit(String __jobId, String __checkpointVersion,
			Integer __restartDependentJobs, ArrayList<String> __ip,
			ArrayList<String> __port, String __mode,
			X509Certificate __userCert,
			CallbackMessage callback){
		restartJobInit(__jobId, __checkpointVersion, __restartDependentJobs, __ip, __port, __mode, __userCert, callback, null);
	}

	/**
	 * Reply-bearing restartJobInit with a local IServiceCallback.
	 */
	public void restartJobInit(String __jobId, String __checkpointVersion,
			Integer __restartDependentJobs, ArrayList<String> __ip,
			ArrayList<String> __port, String __mode,
			X509Certificate __userCert,
			IServiceCallback callback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "restartJobInit";


		// Without a context there is nowhere to register the handler or route the reply, so an
		// IllegalStateException is thrown.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// Both targets are built only after the context check, routed to this node's calling
		// service.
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

		// Stored by call id; the failure target copies that id below it.
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// this.context is the same field as context; the qualifier makes no difference.
		sm.setTracker(this.context.getTracker());

		this.context.incReplyCount();

		// Seven slots: 0 job id, 1 checkpoint version, 2 Integer restart-dependents flag, 3 ip
		// list, 4 port list, 5 mode, 6 certificate. The ip and port lists are separate slots, so
		// the receiver must pair them by position.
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

			// Wrapped with the remote address before queuing on the sink.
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
	 * Full restartJobInit form with caller-built targets.
	 */
	public void restartJobInit(String __jobId, String __checkpointVersion,
			Integer __restartDependentJobs, ArrayList<String> __ip,
			ArrayList<String> __port, String __mode,
			X509Certificate __userCert,
			CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "restartJobInit";


		// All reply wiring is gated on a non-null callback.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// The default failure target shares the callback's address and service.
			if (exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Writes the context id into the caller's callback object.
			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Example: no remote address set, so directedMessages is false and canBeRedirected is
			// true.
			sm.canBeRedirected = !this.directedMessages;

			this.context.incReplyCount();
		}
		// A null context makes this throw inside the try; the warning is logged and the send goes
		// ahead.
		try{
			sm.setTracker(this.context.getTracker());
		}catch(Exception e){
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}

		// Seven slots, in the same order as the IServiceCallback form.
		sm.setDataDim(7);
		sm.setParam(__jobId, 0);
		sm.setParam(__checkpointVersion, 1);
		sm.setParam(__restartDependentJobs, 2);
		sm.setParam(__ip, 3);
		sm.setParam(__port, 4);
		sm.setParam(__mode, 5);
		sm.setParam(__userCert, 6);


		// Only one-way calls without a context take this direct send.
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
	 * Six-argument one-way shorthand of prepResReallocation.
	 */
	public void prepResReallocation(String __jobId,
			String __checkpointVersion, Integer __restartDependentJobs,
			String __desiredRestartDestination, String __mode,
			X509Certificate __userCert){

		prepResReallocation(__jobId, __checkpointVersion, __restartDependentJobs, __desiredRestartDestination, __mode, __userCert, null, null);

	}

	/**
	 * Success-only variant delegating to the full form.
	 */
	public void prepResReallocation(String __jobId,
			String __checkpointVersion, Integer __restartDependentJobs,
			String __desiredRestartDestination, String __mode,
			X509Certificate __userCert,
			CallbackMessage callback){

		prepResReallocation(__jobId, __checkpointVersion, __restartDependentJobs, __desiredRestartDestination, __mode, __userCert, callback, null);

	}

	/**
	 * Reply-bearing form; a context is required for the callbacks table.
	 */
	public void prepResReallocation(String __jobId,
			String __checkpointVersion, Integer __restartDependentJobs,
			String __desiredRestartDestination, String __mode,
			X509Certificate __userCert,
			IServiceCallback callback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "prepResReallocation";


		// Throws before any reply state exists.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// The reply targets name this node and the calling service's default handlers.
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

		// The handler is stored under the shared call id.
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(this.context.getTracker());

		this.context.incReplyCount();

		// Six slots: job id, checkpoint version, restart flag, desired destination as a String,
		// mode, certificate.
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

			// Queued on the context sink after wrapping with the remote address.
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
	 * Full prepResReallocation form.
	 */
	public void prepResReallocation(String __jobId,
			String __checkpointVersion, Integer __restartDependentJobs,
			String __desiredRestartDestination, String __mode,
			X509Certificate __userCert,
			CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "prepResReallocation";


		// A null callback makes this a one-way call with no context needed.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// The failure target is derived from the callback when missing.
			if (exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// The context id is set on the caller's callback.
			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Negated directed flag.
			sm.canBeRedirected = !this.directedMessages;

			this.context.incReplyCount();
		}
		// Tracker failure is logged only.
		try{
			sm.setTracker(this.context.getTracker());
		}catch(Exception e){
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}

		// Six slots, same order as the other overload.
		sm.setDataDim(6);
		sm.setParam(__jobId, 0);
		sm.setParam(__checkpointVersion, 1);
		sm.setParam(__restartDependentJobs, 2);
		sm.setParam(__desiredRestartDestination, 3);
		sm.setParam(__mode, 4);
		sm.setParam(__userCert, 5);


		// The direct send is reached only without a context.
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
	 * Sends a list of addresses one-way.
	 */
	public void matchUnitsBiggerNodesCB(ArrayList<CommunicationAddress> __list){
		matchUnitsBiggerNodesCB(__list, null, null);
	}

	/**
	 * Success-only variant; the failure target is built in the full form.
	 */
	public void matchUnitsBiggerNodesCB(ArrayList<CommunicationAddress> __list,
			CallbackMessage callback){
		matchUnitsBiggerNodesCB(__list, callback, null);
	}

	/**
	 * Reply-bearing form for the address list.
	 */
	public void matchUnitsBiggerNodesCB(ArrayList<CommunicationAddress> __list,
			IServiceCallback callback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "matchUnitsBiggerNodesCB";


		// A context is required before any callback is created.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// Success target on this node, for the calling service.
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

		// The handler is kept under the call id shared by both targets.
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(this.context.getTracker());

		this.context.incReplyCount();

		// One slot holding the ArrayList<CommunicationAddress>.
		sm.setDataDim(1);
		sm.setParam(__list, 0);


		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {

			// Wrapped and queued on the sink.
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
	 * Full matchUnitsBiggerNodesCB form.
	 */
	public void matchUnitsBiggerNodesCB(ArrayList<CommunicationAddress> __list,
			CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "matchUnitsBiggerNodesCB";


		// Reply wiring only with a callback.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// The default failure target copies the callback's routing.
			if (exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Stamps the caller's callback with the context id.
			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Negated directed flag.
			sm.canBeRedirected = !this.directedMessages;

			this.context.incReplyCount();
		}
		// Caught if context is null.
		try{
			sm.setTracker(this.context.getTracker());
		}catch(Exception e){
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}

		// Single slot: the address list.
		sm.setDataDim(1);
		sm.setParam(__list, 0);


		// Direct send for one-way calls without a context.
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
	 * One-way shorthand sending the address list.
	 */
	public void matchUnitsEqualNodesCB(ArrayList<CommunicationAddress> __list){
		matchUnitsEqualNodesCB(__list, null, null);
	}

	/**
	 * Success-only variant.
	 */
	public void matchUnitsEqualNodesCB(ArrayList<CommunicationAddress> __list,
			CallbackMessage callback){
		matchUnitsEqualNodesCB(__list, callback, null);
	}

	/**
	 * Reply-bearing form with the IServiceCallback kept locally.
	 */
	public void matchUnitsEqualNodesCB(ArrayList<CommunicationAddress> __list,
			IServiceCallback callback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "matchUnitsEqualNodesCB";


		// Throws when the context is absent.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// The targets are routed to this node's calling service.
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

		// Keyed by the shared call id.
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(this.context.getTracker());

		this.context.incReplyCount();

		// A single slot carries the list.
		sm.setDataDim(1);
		sm.setParam(__list, 0);


		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {

			// Queued on the context sink.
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
	 * Full matchUnitsEqualNodesCB form.
	 */
	public void matchUnitsEqualNodesCB(ArrayList<CommunicationAddress> __list,
			CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "matchUnitsEqualNodesCB";


		// Callback presence decides whether a context is needed.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// Fills in the default failure target.
			if (exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Sets the ticket on the caller's callback.
			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Negated directed flag.
			sm.canBeRedirected = !this.directedMessages;

			this.context.incReplyCount();
		}
		// A null context is logged, not fatal.
		try{
			sm.setTracker(this.context.getTracker());
		}catch(Exception e){
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}

		// One slot: the list.
		sm.setDataDim(1);
		sm.setParam(__list, 0);


		// Direct send when there is no context.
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
	 * One-way shorthand; the certificate is the second argument.
	 */
	public void proceedWithRestart(String __initialJobId,
			X509Certificate __userCert){

		proceedWithRestart(__initialJobId, __userCert, null, null);

	}

	/**
	 * Success-only variant.
	 */
	public void proceedWithRestart(String __initialJobId,
			X509Certificate __userCert,
			CallbackMessage callback){

		proceedWithRestart(__initialJobId, __userCert, callback, null);

	}

	/**
	 * Reply-bearing proceedWithRestart.
	 */
	public void proceedWithRestart(String __initialJobId,
			X509Certificate __userCert,
			IServiceCallback callback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "proceedWithRestart";


		// The context is checked before any callback is built.
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// Success is routed to this node's default handler.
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

		// The handler is stored by call id.
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(this.context.getTracker());

		this.context.incReplyCount();

		// Two slots: initial job id at 0, certificate at 1; no job id travels with this call.
		sm.setDataDim(2);
		sm.setParam(__initialJobId, 0);
		sm.setParam(__userCert, 1);


		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {

			// Wrapped and queued.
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
	 * Full proceedWithRestart form.
	 */
	public void proceedWithRestart(String __initialJobId,
			X509Certificate __userCert,
			CallbackMessage callback, CallbackMessage exceptionCallback){

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "proceedWithRestart";


		// Only a reply-bearing call needs the context.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// The default failure target copies the callback's routing.
			if (exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// The caller's callback gets the context id.
			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Negated directed flag.
			sm.canBeRedirected = !this.directedMessages;

			this.context.incReplyCount();
		}
		// Tracker errors are swallowed with a warning.
		try{
			sm.setTracker(this.context.getTracker());
		}catch(Exception e){
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}

		// Two slots, as in the other form.
		sm.setDataDim(2);
		sm.setParam(__initialJobId, 0);
		sm.setParam(__userCert, 1);


		// Direct send without a context.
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
	 * One-way shorthand for the address list.
	 */
	public void matchUnitsSmallerNodesCB(ArrayList<CommunicationAddress> __list){
		matchUnitsSmallerNodesCB(__list, null, null);
	}

	/**
	 * Success-only variant.
	 */
	public void matchUnitsSmallerNodesCB(ArrayList<CommunicationAddress> __list,
			CallbackMessage callback){
		matchUnitsSmallerNodesCB(__list, callback, null);
	}

public void matchUnitsSmallerNodesCB(ArrayList<CommunicationAddress> __list,IServiceCallback callback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "matchUnitsSmallerNodesCB";
		    
		    // A context is required here, because the reply handlers and callback table come from
		    // it; without one an IllegalStateException is thrown.
		    if (context == null) {
		    	System.out.println("You can not call remote method, with callback with no context");
		    	throw new IllegalStateException("You can not call remote method, with callback with no context");
		    }

		    // Success routed to this node's calling service with a fresh call id.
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
	  	    
		    // The handler is keyed by the shared id.
		    context.callbacks.put(successCallback.getCallId(),callback);

	  	    sm.cb = successCallback;
		    sm.exceptionCallback = exceptionCallback;

		    	// Tracker and reply count are set once the context is confirmed.
		    	sm.setTracker(context.getTracker());
		    	context.incReplyCount();


		    // One slot with the address list.
		    sm.setDataDim(1);
		    sm.setParam(__list,0);
		    
		    
            if (context == null) {
            	logger.warn("Context is null in access point! " + sm);
            	Site.netSend(_accesspoint_remoteaddress, sm);
            }
            else {
            	// Wrapped and queued on the context's sink.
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
 * Full matchUnitsSmallerNodesCB form.
 */
public void matchUnitsSmallerNodesCB(ArrayList<CommunicationAddress> __list, CallbackMessage callback, CallbackMessage exceptionCallback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "matchUnitsSmallerNodesCB";
		    
		    // A callback triggers the context requirement and the reply count.
		    if (callback != null) {
            if (context == null) {
            	System.out.println("You can not call remote method, with callback with no context");
            	throw new IllegalStateException("You can not call remote method, with callback with no context");
            }

            if (exceptionCallback == null) { // default failure callback on the caller's service

            	exceptionCallback = new CallbackMessage();
            	exceptionCallback.address = callback.address;
            	exceptionCallback.service = callback.service;
            	exceptionCallback.method = "serviceDefaultFailureCallback";
            	exceptionCallback.param = "Exception";
            }						
            // The context id goes onto the caller's callback.
            callback.ticket = context.contextID;
            
		    	sm.cb = callback;
		    	sm.exceptionCallback = exceptionCallback;
		    	// Negated directed flag.
		    	sm.canBeRedirected = (!directedMessages);

		    	context.incReplyCount();
			   }

		    // Guarded because context may be null.
		    try {
		    	sm.setTracker(context.getTracker());
	} catch (Exception e) {
logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
	}


		    // Single slot with the list.
		    sm.setDataDim(1);
		    sm.setParam(__list,0);
		    
            // Direct send for one-way calls without a context.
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
 * Sends only an Integer return code, one-way.
 */
public void returnFromCheckDestinationNodeCB(Integer __ret) {
		    returnFromCheckDestinationNodeCB(__ret,null,null);
}

/**
 * Success-only variant.
 */
public void returnFromCheckDestinationNodeCB(Integer __ret, CallbackMessage callback) {
		    returnFromCheckDestinationNodeCB(__ret,callback,null);
}

/**
 * Reply-bearing form for the return code.
 */
public void returnFromCheckDestinationNodeCB(Integer __ret,IServiceCallback callback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "returnFromCheckDestinationNodeCB";
		    
		    // Throws first if there is no context.
		    if (context == null) {
		    	System.out.println("You can not call remote method, with callback with no context");
		    	throw new IllegalStateException("You can not call remote method, with callback with no context");
		    }

		    // The reply targets point at this node's calling service.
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
	  	    
		    // Stored by the shared call id.
		    context.callbacks.put(successCallback.getCallId(),callback);

	  	    sm.cb = successCallback;
		    sm.exceptionCallback = exceptionCallback;

    		// Tracker set and one reply counted before the payload is added.
    		sm.setTracker(context.getTracker());
    		context.incReplyCount();
		    // One slot: the Integer return code.
		    sm.setDataDim(1);
		    sm.setParam(__ret,0);
		    
		    
            if (context == null) {
            	logger.warn("Context is null in access point! " + sm);
            	Site.netSend(_accesspoint_remoteaddress, sm);
            }
            else {
		    	// Wrapped and queued.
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
 * Full returnFromCheckDestinationNodeCB form.
 */
public void returnFromCheckDestinationNodeCB(Integer __ret, CallbackMessage callback,CallbackMessage exceptionCallback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "returnFromCheckDestinationNodeCB";
		    
		    // Reply wiring requires a callback and a context.
		    if (callback != null) {
            if (context == null) {
            	System.out.println("You can not call remote method, with callback with no context");
            	throw new IllegalStateException("You can not call remote method, with callback with no context");
            }

		    if (exceptionCallback == null) { // default failure callback on the caller's service
		    	
		    	exceptionCallback = new CallbackMessage();
			    exceptionCallback.address = callback.address;
			    exceptionCallback.service = callback.service;
			    exceptionCallback.method = "serviceDefaultFailureCallback";
			    exceptionCallback.param = "Exception";
		    }						
		    // The caller's callback gets the context id.
		    callback.ticket = context.contextID;
		    
		    	sm.cb = callback;
		    	sm.exceptionCallback = exceptionCallback;
		    	// Negated directed flag.
		    	sm.canBeRedirected = (!directedMessages);
    	
		    	context.incReplyCount();
			   }

    	// A null context makes getTracker throw; this is logged only.
    	try {
    		sm.setTracker(context.getTracker());
} catch (Exception e) {
logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
}

		    // One slot with the return code.
		    sm.setDataDim(1);
		    sm.setParam(__ret,0);
		    
            // Direct send for one-way calls without a context.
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
 * One-way shorthand sending an address list.
 */
public void dynamicMatchingCB(ArrayList<CommunicationAddress> __list) {
		    dynamicMatchingCB(__list,null,null);
}

/**
 * Success-only variant.
 */
public void dynamicMatchingCB(ArrayList<CommunicationAddress> __list, CallbackMessage callback) {
		    dynamicMatchingCB(__list,callback,null);
}

/**
 * Reply-bearing dynamicMatchingCB.
 */
public void dynamicMatchingCB(ArrayList<CommunicationAddress> __list,IServiceCallback callback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "dynamicMatchingCB";
		    
		    // The context is checked first.
		    if (context == null) {
		    	System.out.println("You can not call remote method, with callback with no context");
		    	throw new IllegalStateException("You can not call remote method, with callback with no context");
		    }

		    // Success target on this node with a new call id.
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
	  	    
		    // The handler is stored under that id.
		    context.callbacks.put(successCallback.getCallId(),callback);

	  	    sm.cb = successCallback;
		    sm.exceptionCallback = exceptionCallback;

		    	sm.setTracker(context.getTracker());
		    	context.incReplyCount();


		    // One slot with the list.
		    sm.setDataDim(1);
		    sm.setParam(__list,0);
		    
		    
            if (context == null) {
            	logger.warn("Context is null in access point! " + sm);
            	Site.netSend(_accesspoint_remoteaddress, sm);
            }
            else {
            	// Queued on the sink after wrapping.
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
 * Full dynamicMatchingCB form.
 */
public void dynamicMatchingCB(ArrayList<CommunicationAddress> __list, CallbackMessage callback, CallbackMessage exceptionCallback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "dynamicMatchingCB";
		    
		    // Callback presence gates the reply wiring.
		    if (callback != null) {
            if (context == null) {
            	System.out.println("You can not call remote method, with callback with no context");
            	throw new IllegalStateException("You can not call remote method, with callback with no context");
            }

            if (exceptionCallback == null) { // default failure callback on the caller's service

            	exceptionCallback = new CallbackMessage();
            	exceptionCallback.address = callback.address;
            	exceptionCallback.service = callback.service;
            	exceptionCallback.method = "serviceDefaultFailureCallback";
            	exceptionCallback.param = "Exception";
            }						
            // The context id is set on the caller's callback.
            callback.ticket = context.contextID;
            
		    	sm.cb = callback;
		    	sm.exceptionCallback = exceptionCallback;
		    	// Negated directed flag.
		    	sm.canBeRedirected = (!directedMessages);

		    	context.incReplyCount();
			   }

		    // Guarded against a null context.
		    try {
		    	sm.setTracker(context.getTracker());
	} catch (Exception e) {
logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
	}


		    // Single slot: the list.
		    sm.setDataDim(1);
		    sm.setParam(__list,0);
		    
            // Direct send when no context exists.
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
 * Six-argument one-way shorthand; the job-unit addresses arrive as a single String here, not as a
 * list.
 */
public void readRestartMetaData(String __jobId, String __initialJobId, String __checkpointVersion, CommunicationAddress __superJobCpAddr, String __jobUnitAddresses, X509Certificate __userCert) {
		    readRestartMetaData(__jobId,__initialJobId,__checkpointVersion,__superJobCpAddr,__jobUnitAddresses,__userCert,null,null);
}

/**
 * Success-only variant.
 */
public void readRestartMetaData(String __jobId, String __initialJobId, String __checkpointVersion, CommunicationAddress __superJobCpAddr, String __jobUnitAddresses, X509Certificate __userCert, CallbackMessage callback) {
		    readRestartMetaData(__jobId,__initialJobId,__checkpointVersion,__superJobCpAddr,__jobUnitAddresses,__userCert,callback,null);
}

/**
 * Reply-bearing readRestartMetaData.
 */
public void readRestartMetaData(String __jobId, String __initialJobId, String __checkpointVersion, CommunicationAddress __superJobCpAddr, String __jobUnitAddresses, X509Certificate __userCert,IServiceCallback callback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "readRestartMetaData";
		    
		    // Throws before any reply state is created.
		    if (context == null) {
		    	System.out.println("You can not call remote method, with callback with no context");
		    	throw new IllegalStateException("You can not call remote method, with callback with no context");
		    }

		    // Success routed to this node's calling service.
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
	  	    
		    // The handler is keyed by the shared call id.
		    context.callbacks.put(successCallback.getCallId(),callback);

	  	    sm.cb = successCallback;
		    sm.exceptionCallback = exceptionCallback;

		    	sm.setTracker(context.getTracker());
		    	context.incReplyCount();


		    // Six slots: job id, initial job id, checkpoint version, super-job checkpointer
		    // address, job-unit addresses String, certificate.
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
            	// Wrapped and queued.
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
 * Full readRestartMetaData form.
 */
public void readRestartMetaData(String __jobId, String __initialJobId, String __checkpointVersion, CommunicationAddress __superJobCpAddr, String __jobUnitAddresses, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "readRestartMetaData";
		    
		    // A context is required only with a callback.
		    if (callback != null) {
            if (context == null) {
            	System.out.println("You can not call remote method, with callback with no context");
            	throw new IllegalStateException("You can not call remote method, with callback with no context");
            }

            if (exceptionCallback == null) { // default failure callback on the caller's service

            	exceptionCallback = new CallbackMessage();
            	exceptionCallback.address = callback.address;
            	exceptionCallback.service = callback.service;
            	exceptionCallback.method = "serviceDefaultFailureCallback";
            	exceptionCallback.param = "Exception";
            }						
            // The caller's callback gets the context id.
            callback.ticket = context.contextID;
            
		    	sm.cb = callback;
		    	sm.exceptionCallback = exceptionCallback;
		    	// Negated directed flag.
		    	sm.canBeRedirected = (!directedMessages);

		    	context.incReplyCount();
			   }

		    // Tracker failure is only logged.
		    try {
		    	sm.setTracker(context.getTracker());
	} catch (Exception e) {
logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
	}


		    // Six slots in the same order as the other form.
		    sm.setDataDim(6);
		    sm.setParam(__jobId,0);
		    sm.setParam(__initialJobId,1);
		    sm.setParam(__checkpointVersion,2);
		    sm.setParam(__superJobCpAddr,3);
		    sm.setParam(__jobUnitAddresses,4);
		    sm.setParam(__userCert,5);
		    
            // Direct send for one-way calls without a context.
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
 * One-way proceedWithRebuilding.
 */
public void proceedWithRebuilding(String __jobId, String __initialJobId) {
		    proceedWithRebuilding(__jobId,__initialJobId,null,null);
}

/**
 * Success-only variant.
 */
public void proceedWithRebuilding(String __jobId, String __initialJobId, CallbackMessage callback) {
		    proceedWithRebuilding(__jobId,__initialJobId,callback,null);
}

/**
 * Reply-bearing form.
 */
public void proceedWithRebuilding(String __jobId, String __initialJobId,IServiceCallback callback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "proceedWithRebuilding";
		    
		    // The context is checked first.
		    if (context == null) {
		    	System.out.println("You can not call remote method, with callback with no context");
		    	throw new IllegalStateException("You can not call remote method, with callback with no context");
		    }

		    // Success target on this node.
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
	  	    
		    // Stored by call id.
		    context.callbacks.put(successCallback.getCallId(),callback);

	  	    sm.cb = successCallback;
		    sm.exceptionCallback = exceptionCallback;

		    	sm.setTracker(context.getTracker());
		    	context.incReplyCount();


		    // Two slots: job id and initial job id.
		    sm.setDataDim(2);
		    sm.setParam(__jobId,0);
		    sm.setParam(__initialJobId,1);
		    
		    
            if (context == null) {
            	logger.warn("Context is null in access point! " + sm);
            	Site.netSend(_accesspoint_remoteaddress, sm);
            }
            else {
            	// Wrapped and queued.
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
 * Full proceedWithRebuilding form.
 */
public void proceedWithRebuilding(String __jobId, String __initialJobId, CallbackMessage callback, CallbackMessage exceptionCallback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "proceedWithRebuilding";
		    
		    // Callback presence gates the reply wiring.
		    if (callback != null) {
            if (context == null) {
            	System.out.println("You can not call remote method, with callback with no context");
            	throw new IllegalStateException("You can not call remote method, with callback with no context");
            }

            if (exceptionCallback == null) { // default failure callback on the caller's service

            	exceptionCallback = new CallbackMessage();
            	exceptionCallback.address = callback.address;
            	exceptionCallback.service = callback.service;
            	exceptionCallback.method = "serviceDefaultFailureCallback";
            	exceptionCallback.param = "Exception";
            }						
            // The context id goes onto the caller's callback.
            callback.ticket = context.contextID;
            
		    	sm.cb = callback;
		    	sm.exceptionCallback = exceptionCallback;
		    	// Negated directed flag.
		    	sm.canBeRedirected = (!directedMessages);

		    	context.incReplyCount();
			   }

		    // A null context is caught here.
		    try {
		    	sm.setTracker(context.getTracker());
	} catch (Exception e) {
logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
	}


		    // Two slots.
		    sm.setDataDim(2);
		    sm.setParam(__jobId,0);
		    sm.setParam(__initialJobId,1);
		    
            // Direct send without a context.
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
 * One-way rebuildJob.
 */
public void rebuildJob(String __jobId, String __initialJobId) {
		    rebuildJob(__jobId,__initialJobId,null,null);
}

/**
 * Success-only variant.
 */
public void rebuildJob(String __jobId, String __initialJobId, CallbackMessage callback) {
		    rebuildJob(__jobId,__initialJobId,callback,null);
}

/**
 * Reply-bearing form.
 */
public void rebuildJob(String __jobId, String __initialJobId,IServiceCallback callback) {
		    
		    ServiceMessage sm = new ServiceMessage();
		    sm.service = servicename;
		    sm.method = "rebuildJob";
		    
		    // Throws without a context.
		    if (context == null) {
		    	System.out.println("You can not call remote method, with callback with no context");
		    	throw new IllegalStateException("You can not call remote method, with callback with no context");
		    }

		    // Success routed to this node's calling service.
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
	  	    
		    // The handler is stored under the shared id.
		    context.callbacks.put(successCallback.getCallId(),callback);

	  	    sm.cb = successCallback;
		    sm.exceptionCallback = exceptionCallback;

		    	sm.setTracker(context.getTracker());
		    	context.incReplyCount();


		    // Two slots: job id, initial job id.
		    sm.setDataDim(2);
		    sm.setParam(__jobId,0);
		    sm.setParam(__initialJobId,1);
		    
		    
            if (context == null) {
            	logger.warn("Context is null in access point! " + sm);
            	Site.netSend(_accesspoint_remoteaddress, sm);
            }
            else {
            	// Wrapped and queued.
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
	 * Sends rebuildJob with jobId and initialJobId. If a callback is given, the context must be
	 * set or an IllegalStateException is thrown. Without a callback the call is fire-and-forget and
	 * no reply is counted.
	 */
	public void rebuildJob(String __jobId, String __initialJobId, CallbackMessage callback, CallbackMessage exceptionCallback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "rebuildJob";
		// Reply wiring only with a callback.
		if(callback != null){
			if(context == null){
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// Builds the default failure target when it is missing.
			if(exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param   = "Exception";
			}    			
			// The caller's callback gets the context id.
			callback.ticket           = context.contextID;
			sm.cb   = callback;
			sm.exceptionCallback = exceptionCallback;
			// Negated directed flag.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
    	}
		// Caught if context is null.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		// Two slots in fixed order.
		sm.setDataDim(2);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
		// Direct send for the one-way, context-less case.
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
	 * Five-argument one-way shorthand; the job unit id is an Integer and jucAddr a
	 * CommunicationAddress.
	 */
	public void rebuildJobComplete(String __jobId, String __initialJobId, Integer __jobUnitId, CommunicationAddress __jucAddr, Integer __ret){
		rebuildJobComplete(__jobId, __initialJobId, __jobUnitId, __jucAddr, __ret, null, null);
	}

	/**
	 * Success-only variant.
	 */
	public void rebuildJobComplete(String __jobId, String __initialJobId, Integer __jobUnitId, CommunicationAddress __jucAddr, Integer __ret, CallbackMessage callback){
		rebuildJobComplete(__jobId, __initialJobId, __jobUnitId, __jucAddr, __ret, callback, null);
	}

	/**
	 * Reply-bearing rebuildJobComplete.
	 */
	public void rebuildJobComplete(String __jobId, String __initialJobId, Integer __jobUnitId, CommunicationAddress __jucAddr, Integer __ret, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "rebuildJobComplete";
		// The context check comes before anything else.
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}    			
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address  = Site.address;
		successCallback.service  = context.getServiceName();
		successCallback.method   = "serviceDefaultSuccessCallback";
		// Object.class.getSimpleName() evaluates to "Object", the same param value the other
		// methods write as a literal.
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
		    			
		// The handler is keyed by the shared call id.
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb  = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();			
		// Five slots: job id, initial job id, Integer job unit id, address, return code.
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
			// Wrapped and queued.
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
	 * Full rebuildJobComplete form.
	 */
	public void rebuildJobComplete(String __jobId, String __initialJobId, Integer __jobUnitId, CommunicationAddress __jucAddr, Integer __ret, CallbackMessage callback, CallbackMessage exceptionCallback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "rebuildJobComplete";
		// A callback requires a context and counts a reply.
		if(callback != null){
			if(context == null){
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// The default failure target copies the callback's routing.
			if(exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param   = "Exception";
			}    			
			// Stamps the caller's callback with the context id.
			callback.ticket           = context.contextID;
			sm.cb   = callback;
			sm.exceptionCallback = exceptionCallback;
			// Negated directed flag.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
    	}
		// Tracker errors are logged only.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		// Five slots in the same order as the IServiceCallback form.
		sm.setDataDim(5);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
		sm.setParam(__jobUnitId, 2);
		sm.setParam(__jucAddr, 3);
		sm.setParam(__ret, 4);
		// Direct send without a context.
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
	 * One-way proceedWithResumingRST.
	 */
	public void proceedWithResumingRST(String __jobId, String __initialJobId){
		proceedWithResumingRST(__jobId, __initialJobId, null, null);
	}

	/**
	 * Success-only variant.
	 */
	public void proceedWithResumingRST(String __jobId, String __initialJobId, CallbackMessage callback){
		proceedWithResumingRST(__jobId, __initialJobId, callback, null);
	}

	/**
	 * Reply-bearing form.
	 */
	public void proceedWithResumingRST(String __jobId, String __initialJobId, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "proceedWithResumingRST";
		// Throws without a context.
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}    			
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address  = Site.address;
		successCallback.service  = context.getServiceName();
		successCallback.method   = "serviceDefaultSuccessCallback";
		// The simple class name gives "Object", as in the other overloads.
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
		    			
		// Stored by call id.
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb  = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();			
		// Two slots.
		sm.setDataDim(2);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped and queued.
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
	 * Full proceedWithResumingRST form.
	 */
	public void proceedWithResumingRST(String __jobId, String __initialJobId, CallbackMessage callback, CallbackMessage exceptionCallback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "proceedWithResumingRST";
		// Callback presence gates the reply wiring.
		if(callback != null){
			if(context == null){
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// The default failure target is built from the callback's routing.
			if(exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param   = "Exception";
			}    			
			// The context id goes onto the caller's callback.
			callback.ticket           = context.contextID;
			sm.cb   = callback;
			sm.exceptionCallback = exceptionCallback;
			// Negated directed flag.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
    	}
		// Guarded against a null context.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		// Two slots.
		sm.setDataDim(2);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
		// Direct send for one-way calls without a context.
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
	 * One-way resumeJobRST.
	 */
	public void resumeJobRST(String __jobId, String __initialJobId){
		resumeJobRST(__jobId, __initialJobId, null, null);
	}

	/**
	 * Success-only variant.
	 */
	public void resumeJobRST(String __jobId, String __initialJobId, CallbackMessage callback){
		resumeJobRST(__jobId, __initialJobId, callback, null);
	}

	/**
	 * Reply-bearing form.
	 */
	public void resumeJobRST(String __jobId, String __initialJobId, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "resumeJobRST";
		// The context is checked first.
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}    			
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address  = Site.address;
		successCallback.service  = context.getServiceName();
		successCallback.method   = "serviceDefaultSuccessCallback";
		// The param resolves to "Object".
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
		    			
		// The handler is keyed by the shared id.
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb  = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();			
		// Two slots: job id, initial job id.
		sm.setDataDim(2);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped and queued.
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
	 * Full resumeJobRST form.
	 */
	public void resumeJobRST(String __jobId, String __initialJobId, CallbackMessage callback, CallbackMessage exceptionCallback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "resumeJobRST";
		// A callback requires a context.
		if(callback != null){
			if(context == null){
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// The default failure target copies the callback's routing.
			if(exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param   = "Exception";
			}    			
			// The caller's callback gets the context id.
			callback.ticket           = context.contextID;
			sm.cb   = callback;
			sm.exceptionCallback = exceptionCallback;
			// Negated directed flag.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
    	}
		// A null context is caught and logged.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		// Two slots.
		sm.setDataDim(2);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
		// Direct send without a context.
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
	 * Four-value one-way resumeJobCompleteRST.
	 */
	public void resumeJobCompleteRST(String __jobId, String __initialJobId, String __jobUnitId, Integer __ret){
		resumeJobCompleteRST(__jobId, __initialJobId, __jobUnitId, __ret, null, null);
	}

	/**
	 * Success-only variant.
	 */
	public void resumeJobCompleteRST(String __jobId, String __initialJobId, String __jobUnitId, Integer __ret, CallbackMessage callback){
		resumeJobCompleteRST(__jobId, __initialJobId, __jobUnitId, __ret, callback, null);
	}

	/**
	 * Reply-bearing form.
	 */
	public void resumeJobCompleteRST(String __jobId, String __initialJobId, String __jobUnitId, Integer __ret, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "resumeJobCompleteRST";
		// Throws without a context.
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}    			
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address  = Site.address;
		successCallback.service  = context.getServiceName();
		successCallback.method   = "serviceDefaultSuccessCallback";
		// The param resolves to "Object".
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
		    			
		// Stored by call id.
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb  = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();			
		// Four slots: job id, initial job id, String job unit id, return code.
		sm.setDataDim(4);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
		sm.setParam(__jobUnitId, 2);
		sm.setParam(__ret, 3);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped and queued.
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
	 * Full resumeJobCompleteRST form.
	 */
	public void resumeJobCompleteRST(String __jobId, String __initialJobId, String __jobUnitId, Integer __ret, CallbackMessage callback, CallbackMessage exceptionCallback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "resumeJobCompleteRST";
		// Reply wiring only with a callback.
		if(callback != null){
			if(context == null){
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// Builds the default failure target when missing.
			if(exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param   = "Exception";
			}    			
			// The caller's callback gets the context id.
			callback.ticket           = context.contextID;
			sm.cb   = callback;
			sm.exceptionCallback = exceptionCallback;
			// Negated directed flag.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
    	}
		// Tracker errors are logged only.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		// Four slots in fixed order.
		sm.setDataDim(4);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
		sm.setParam(__jobUnitId, 2);
		sm.setParam(__ret, 3);
		// Direct send without a context.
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
	 * One-way terminateSingleMultiJobRestart.
	 */
	public void terminateSingleMultiJobRestart(String __jobId, String __initialJobId){
		terminateSingleMultiJobRestart(__jobId, __initialJobId, null, null);
	}

	/**
	 * Success-only variant.
	 */
	public void terminateSingleMultiJobRestart(String __jobId, String __initialJobId, CallbackMessage callback){
		terminateSingleMultiJobRestart(__jobId, __initialJobId, callback, null);
	}

	/**
	 * Reply-bearing form.
	 */
	public void terminateSingleMultiJobRestart(String __jobId, String __initialJobId, IServiceCallback callback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "terminateSingleMultiJobRestart";
		// The context is checked first.
		if(context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}    			
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address  = Site.address;
		successCallback.service  = context.getServiceName();
		successCallback.method   = "serviceDefaultSuccessCallback";
		// The param resolves to "Object".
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
		    			
		// The handler is keyed by the shared id.
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb  = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();			
		// Two slots.
		sm.setDataDim(2);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wrapped and queued.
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
	 * Full terminateSingleMultiJobRestart form.
	 */
	public void terminateSingleMultiJobRestart(String __jobId, String __initialJobId, CallbackMessage callback, CallbackMessage exceptionCallback){
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "terminateSingleMultiJobRestart";
		// A callback requires a context.
		if(callback != null){
			if(context == null){
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// The default failure target copies the callback's routing.
			if(exceptionCallback == null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method  = "serviceDefaultFailureCallback";
				exceptionCallback.param   = "Exception";
			}    			
			// The context id goes onto the caller's callback.
			callback.ticket           = context.contextID;
			sm.cb   = callback;
			sm.exceptionCallback = exceptionCallback;
			// Negated directed flag.
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
    	}
		// A null context is caught here.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
		}
		// Two slots.
		sm.setDataDim(2);
		sm.setParam(__jobId, 0);
		sm.setParam(__initialJobId, 1);
		// Direct send for one-way calls without a context.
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
