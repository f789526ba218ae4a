package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import org.apache.log4j.Logger;

// Service proxy that builds and sends job-management messages, with or without callbacks,
// to the CRJobMng service.
public class SCRJobMng {   


    /**
     * Written into sm.service of every message. The field is static and non-final, so reassigning
     * it redirects all instances.
     */
    public static String servicename = "eu.fenmevan.xosd.crjobmng.CRJobMng";

static final Logger logger = Logger.getLogger(SCRJobMng.class);


    /**
     * May be null only for calls without a callback; every reply-bearing call exits the JVM when
     * it is null.
     */
    private Context context = null;

    private CommunicationAddress _accesspoint_remoteaddress = null;

    /**
     * Read only by the CallbackMessage overloads, where it sets canBeRedirected on outgoing
     * messages.
     */
    private boolean directedMessages = false;
    /**
     * The context supplies the reply address, ticket, tracker and send queue; null limits this
     * proxy to calls without callbacks.
     */
    public SCRJobMng(Context newContext){
		this.context = newContext;
    }

    /**
     * A non-null address switches directed messages on and null switches them off. Call
     * setDirectedMessages afterwards to override, since a later setRemoteaddress resets the flag.
     */
    public void setRemoteaddress( CommunicationAddress myaddress ){
		this._accesspoint_remoteaddress = myaddress;
		if( _accesspoint_remoteaddress != null ) directedMessages =true;
		else directedMessages = false;
    }

    /**
     * Overrides the value derived from the remote address until setRemoteaddress is called again.
     */
    public void setDirectedMessages( boolean newValue ){
		directedMessages = newValue;
    }

    public boolean getDirectedMessages( ){
		return directedMessages;
    }

/**
 * No callback: the remote method is invoked and no reply is awaited.
 */
public void checkpointJobInit (java.lang.String __jobId, java.lang.Integer __resolveJobDependencies, java.lang.String __modeType, java.lang.String __options, java.security.cert.X509Certificate __userCert)
 {
	checkpointJobInit( __jobId,  __resolveJobDependencies,  __modeType, __options, __userCert,  null, null);
}





/**
 * The failure callback is derived from this one by the full overload.
 */
public void checkpointJobInit (java.lang.String __jobId, java.lang.Integer __resolveJobDependencies, java.lang.String __modeType, java.lang.String __options, java.security.cert.X509Certificate __userCert, CallbackMessage callback)
 {
	checkpointJobInit( __jobId,  __resolveJobDependencies,  __modeType, __options, __userCert,  callback, null);
}



/**
 * Replies are routed to the calling service's default success and failure handlers, which look up
 * this IServiceCallback by call id. A null context exits the JVM.
 */
public void checkpointJobInit (java.lang.String __jobId, java.lang.Integer __resolveJobDependencies, java.lang.String __modeType, java.lang.String __options, java.security.cert.X509Certificate __userCert, IServiceCallback callback)
 {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "checkpointJobInit";

        // Both callbacks address this site and the context's own service, so the reply returns to
        // the caller's event queue.
        if( context == null ){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }else{

          CallbackMessage successCallback = new CallbackMessage();
          successCallback.address=Site.address;
          successCallback.service = context.getServiceName();
          successCallback.method = "serviceDefaultSuccessCallback";

          successCallback.param = "Object";

          successCallback.ticket = context.contextID;
          // Gives this call an id that is unique among outstanding calls, used as the key in
          // context.callbacks.
          successCallback.setUniqueCallId();
          successCallback.useCallbackClass = true;

          CallbackMessage exceptionCallback = new CallbackMessage();
          exceptionCallback.address=Site.address;
          exceptionCallback.service = context.getServiceName();
          exceptionCallback.method = "serviceDefaultFailureCallback";
          exceptionCallback.param = "Exception";
          exceptionCallback.ticket = context.contextID;
          // The failure callback reuses the success callback's call id, so either reply finds the
          // same IServiceCallback entry in context.callbacks, and only one of the two is expected.
          exceptionCallback.callId = successCallback.callId;
          exceptionCallback.useCallbackClass = true;

          // The handler is registered before the message is queued, so a fast reply cannot arrive
          // before its call id is known to the context.
          context.callbacks.put(successCallback.getCallId(), callback);
          sm.cb = successCallback;
          sm.exceptionCallback = exceptionCallback;
          sm.setTracker(context.getTracker());

          // Counted once per call, not once per callback, because only one of success or failure
          // comes back.
          context.incReplyCount();


        }

	// The dimension must equal the number of setParam calls below. Indices 0 to 4 must follow the
	// remote method's parameter order, because values are matched by position.
	sm.setDataDim(5);
        sm.setParam( __jobId , 0);
        sm.setParam( __resolveJobDependencies , 1);
        sm.setParam( __modeType , 2);
        sm.setParam( __options , 3);
        sm.setParam( __userCert , 4);

		// Without a context the message goes straight to the network. With one, it is wrapped for
		// the remote address and passed through the context's sink queue.
		if ( context == null ){
			logger.warn("Context is null in access point! "+sm);
            		Site.netSend(_accesspoint_remoteaddress, sm );
		}else{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
			try{
		   		// An enqueue failure is logged and not rethrown, so the caller gets no sign that
		   		// the call was never sent.
		   		context.enqueueToSink(wrappedMessage);
			}catch(Exception e){
		   		logger.error("Error enqueuing the message." , e);
		   		//TODO: Use the service unavialable to answer the call
		   		logger.warn("This error is not handled yet! "+sm);
			}
		}
        }



/**
 * Full form: both callbacks are optional, and a missing failure callback is built from the success
 * callback.
 */
public void checkpointJobInit (java.lang.String __jobId, java.lang.Integer __resolveJobDependencies, java.lang.String __modeType, java.lang.String __options, java.security.cert.X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback)
 {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "checkpointJobInit";

        // A null callback makes the call fire-and-forget: no reply is counted and the context is
        // never read in this block.
        if( callback != null ){
            // Exiting the JVM rather than throwing is the only outcome of asking for a reply
            // without a context.
            if( context == null ){
                System.out.println("You can not call remote method, with callback with no context");
                System.exit(-1);
            }
            
            // The default failure callback targets the same address and service as the success
            // callback. Unlike the IServiceCallback path, it gets no ticket or call id here.
            if( exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            // This writes the ticket into the caller's own CallbackMessage, so reusing that object
            // for another context overwrites the ticket.
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // A message may be rerouted only while directedMessages is false, so an access point
            // bound with setRemoteaddress pins replies to that address.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();

        }

    // With no callback the context may be null; getTracker then throws NullPointerException, which
    // is caught here so the message is still sent without a tracker.
    try{
        sm.setTracker(context.getTracker());
    }catch(Exception e){
        logger.warn("No tracker could be set invoking: "+sm.service +" "+ sm.method);
    }
	// Five parameters, indices 0 to 4, in the remote method's order.
	sm.setDataDim(5);
        sm.setParam( __jobId , 0);
        sm.setParam( __resolveJobDependencies , 1);
        sm.setParam( __modeType , 2);
        sm.setParam( __options , 3);
        sm.setParam( __userCert , 4);

		// Same send rule as the other overloads: direct network send without a context, the sink
		// queue otherwise.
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
 * Sends the job id with no callback; any result is not returned to the caller.
 */
public void getDependentJobs (java.lang.String __jobId)
 {
	getDependentJobs( __jobId,  null, null);
}





public void getDependentJobs (java.lang.String __jobId, CallbackMessage callback)
 {
	getDependentJobs( __jobId,  callback, null);
}



/**
 * Same reply wiring as the IServiceCallback form of checkpointJobInit, with one parameter.
 */
public void getDependentJobs (java.lang.String __jobId, IServiceCallback callback)
 {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "getDependentJobs";

        if( context == null ){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }else{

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

          context.callbacks.put(successCallback.getCallId(), callback);
          sm.cb = successCallback;
          sm.exceptionCallback = exceptionCallback;
          sm.setTracker(context.getTracker());

          context.incReplyCount();


        }

	// One parameter, index 0, so the dimension is 1.
	sm.setDataDim(1);
        sm.setParam( __jobId , 0);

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
 * Full form with optional callbacks, following the same rules as the matching checkpointJobInit
 * overload.
 */
public void getDependentJobs (java.lang.String __jobId, CallbackMessage callback, CallbackMessage exceptionCallback)
 {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "getDependentJobs";

        if( callback != null ){
            if( context == null ){
                System.out.println("You can not call remote method, with callback with no context");
                System.exit(-1);
            }
            
            if( exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();

        }

    try{
        sm.setTracker(context.getTracker());
    }catch(Exception e){
        logger.warn("No tracker could be set invoking: "+sm.service +" "+ sm.method);
    }
	// One parameter, index 0.
	sm.setDataDim(1);
        sm.setParam( __jobId , 0);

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
 * Fire-and-forget form that forwards null for both callbacks.
 */
public void checkpointFromSuperJobCheckpointerNode (java.lang.String __initialJobId, java.util.ArrayList<String> __jobId_jobMng_List, java.util.ArrayList<String> __dependentJobs, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.security.cert.X509Certificate __userCert)
 {
	checkpointFromSuperJobCheckpointerNode( __initialJobId,  __jobId_jobMng_List,  __dependentJobs,  __strategy, __options,  __mode,  __userCert,  null, null);
}





public void checkpointFromSuperJobCheckpointerNode (java.lang.String __initialJobId, java.util.ArrayList<String> __jobId_jobMng_List, java.util.ArrayList<String> __dependentJobs, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.security.cert.X509Certificate __userCert, CallbackMessage callback)
 {
	checkpointFromSuperJobCheckpointerNode( __initialJobId,  __jobId_jobMng_List,  __dependentJobs,  __strategy, __options,  __mode,  __userCert,  callback, null);
}



/**
 * Sends seven parameters with reply wiring through context.callbacks; a null context exits the
 * JVM.
 */
public void checkpointFromSuperJobCheckpointerNode (java.lang.String __initialJobId, java.util.ArrayList<String> __jobId_jobMng_List, java.util.ArrayList<String> __dependentJobs, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.security.cert.X509Certificate __userCert, IServiceCallback callback)
 {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "checkpointFromSuperJobCheckpointerNode";

        if( context == null ){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }else{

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

          context.callbacks.put(successCallback.getCallId(), callback);
          sm.cb = successCallback;
          sm.exceptionCallback = exceptionCallback;
          sm.setTracker(context.getTracker());

          context.incReplyCount();


        }

	// Seven parameters, indices 0 to 6. The two lists travel as whole objects at positions 1 and
	// 2.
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
 * Full form with optional callbacks; a missing failure callback is derived from the success one.
 */
public void checkpointFromSuperJobCheckpointerNode (java.lang.String __initialJobId, java.util.ArrayList<String> __jobId_jobMng_List, java.util.ArrayList<String> __dependentJobs, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.security.cert.X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback)
 {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "checkpointFromSuperJobCheckpointerNode";

        if( callback != null ){
            if( context == null ){
                System.out.println("You can not call remote method, with callback with no context");
                System.exit(-1);
            }
            
            if( exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();

        }

    try{
        sm.setTracker(context.getTracker());
    }catch(Exception e){
        logger.warn("No tracker could be set invoking: "+sm.service +" "+ sm.method);
    }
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
 * Fire-and-forget form with twelve parameters.
 */
public void returnFromJobLocking (java.lang.String __jobId, java.lang.String __initialJobId, java.lang.String __jsdlFile, java.lang.String __executable, java.util.ArrayList<CommunicationAddress> __jobUnitAddresses, CommunicationAddress __superJobCpAddr, java.util.ArrayList<String> __dependentJobs, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.lang.Integer __ret, java.security.cert.X509Certificate __userCert)
 {
	returnFromJobLocking( __jobId,  __initialJobId,  __jsdlFile, __executable,  __jobUnitAddresses,  __superJobCpAddr,  __dependentJobs,  __strategy,  __options,  __mode,  __ret, __userCert,  null, null);
}





public void returnFromJobLocking (java.lang.String __jobId, java.lang.String __initialJobId, java.lang.String __jsdlFile, java.lang.String __executable, java.util.ArrayList<CommunicationAddress> __jobUnitAddresses, CommunicationAddress __superJobCpAddr, java.util.ArrayList<String> __dependentJobs, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.lang.Integer __ret, java.security.cert.X509Certificate __userCert, CallbackMessage callback)
 {
	returnFromJobLocking( __jobId,  __initialJobId,  __jsdlFile, __executable,  __jobUnitAddresses,  __superJobCpAddr,  __dependentJobs,  __strategy,  __options,  __mode,  __ret,  __userCert, callback, null);
}



/**
 * Twelve parameters with reply wiring; a null context exits the JVM.
 */
public void returnFromJobLocking (java.lang.String __jobId, java.lang.String __initialJobId, java.lang.String __jsdlFile, java.lang.String __executable, java.util.ArrayList<CommunicationAddress> __jobUnitAddresses, CommunicationAddress __superJobCpAddr, java.util.ArrayList<String> __dependentJobs, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.lang.Integer __ret, java.security.cert.X509Certificate __userCert, IServiceCallback callback)
 {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "returnFromJobLocking";

        if( context == null ){
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }else{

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

          context.callbacks.put(successCallback.getCallId(), callback);
          sm.cb = successCallback;
          sm.exceptionCallback = exceptionCallback;
          sm.setTracker(context.getTracker());

          context.incReplyCount();


        }

	// Twelve parameters, indices 0 to 11. __ret sits at 10, before the certificate at 11.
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
 * Full form with optional callbacks, following the same rules as the other CallbackMessage
 * overloads.
 */
public void returnFromJobLocking (java.lang.String __jobId, java.lang.String __initialJobId, java.lang.String __jsdlFile, java.lang.String __executable, java.util.ArrayList<CommunicationAddress> __jobUnitAddresses, CommunicationAddress __superJobCpAddr, java.util.ArrayList<String> __dependentJobs, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.lang.Integer __ret, java.security.cert.X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback)
 {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "returnFromJobLocking";

        if( callback != null ){
            if( context == null ){
                System.out.println("You can not call remote method, with callback with no context");
                System.exit(-1);
            }
            
            if( exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address=callback.address;
                exceptionCallback.service=callback.service;
                exceptionCallback.method="serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            callback.ticket = context.contextID;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();

        }

    try{
        sm.setTracker(context.getTracker());
    }catch(Exception e){
        logger.warn("No tracker could be set invoking: "+sm.service +" "+ sm.method);
    }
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
 * Fire-and-forget form that forwards fifteen parameters with null for both callbacks.
 */
public void returnFromSelectCheckpointer (java.lang.String __initialJobId, java.lang.String __jobId, java.lang.Integer __jobUnitId, java.lang.String __jsdlFile, java.lang.String __executable, java.lang.String __kernelCheckpointer, CommunicationAddress __jobUnitCpAddr, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, java.lang.String __lastCheckpointVersion, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.util.ArrayList<String> __dependentJobs, java.security.cert.X509Certificate __userCert)
 {
	returnFromSelectCheckpointer( __initialJobId,  __jobId,  __jobUnitId,  __jsdlFile, __executable,  __kernelCheckpointer,  __jobUnitCpAddr,  __jobCpAddr,  __superJobCpAddr,  __lastCheckpointVersion,  __strategy,  __options,  __mode,  __dependentJobs, __userCert,  null, null);
}





/**
 * Forwards the success callback and leaves the failure callback to be derived from it.
 */
public void returnFromSelectCheckpointer (java.lang.String __initialJobId, java.lang.String __jobId, java.lang.Integer __jobUnitId, java.lang.String __jsdlFile, java.lang.String __executable, java.lang.String __kernelCheckpointer, CommunicationAddress __jobUnitCpAddr, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, java.lang.String __lastCheckpointVersion, java.lang.String __strategy, java.lang.String __options, java.lang.String __mode, java.util.ArrayList<String> __dependentJobs, java.security.cert.X509Certificate __userCert, CallbackMessage callback)
 {
	returnFromSelectCheckpointer( __initialJobId,  __jobId,  __jobUnitId,  __jsdlFile, __executable,  __kernelCheckpointer,  __jobUnitCpAddr,  __jobCpAddr,  __superJobCpAddr,  __lastCheckpointVersion,  __strategy,  __options,  __mode,  __dependentJobs,  __userCert, callback, null);
}



}
