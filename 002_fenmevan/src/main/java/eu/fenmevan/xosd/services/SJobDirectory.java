/*
 * Client-side stub that turns each call into a ServiceMessage for the service named in
 * servicename, carrying a method name and the call's arguments in numbered parameter slots, and
 * sends it toward a remote address. Every remote operation comes in four overloads: two shorthands
 * that pass null callbacks, a CallbackMessage form that builds default reply targets from the
 * Context, and an IServiceCallback form that also registers a handler in the context's callbacks
 * under the call id. With a Context the message is wrapped by Site.wrapNetworkMessage and queued
 * through enqueueToSink. Without one it goes straight out through Site.netSend with no reply
 * routing. The remote address and the directedMessages flag are shared by all sends from one
 * instance and decide where a message goes and whether it may be redirected.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * One instance is bound to one Context for its whole life because context is final, so sending on
 * behalf of another context needs a new stub.
 */
public class SJobDirectory 
{
    /** This is the name of the service. */ 
    public static String servicename = "eu.fenmevan.xosd.jobDirectory.JobDirectory";


    /** Log4j logger. */
    final static Logger logger = Logger.getLogger(SJobDirectory.class);
    
    /** Internal variable containing the context. */
    private final Context context;
    public SJobDirectory(Context context)
    {
        // A null context is accepted with only a warning, but it changes every send later. The
        // CallbackMessage overloads then send with no callbacks, tracker or reply count. The
        // IServiceCallback overloads throw an IllegalStateException.
        if (context == null) logger.warn("It's a bad practice to construct S stubs with a null context");
        this.context = context;
        // Java runs field initializers before the constructor body no matter where they sit in the
        // class, so the null initializer of the address field is overwritten here and Site.address
        // is what stays. directedMessages is not touched and so stays false, which leaves messages
        // redirectable after construction.
        _accesspoint_remoteaddress = Site.address;
    }
    
    /** Internal variable containing the remote address. */
    private CommunicationAddress _accesspoint_remoteaddress = null;
    /**
     * Besides storing the address, this derives directedMessages from it. For example,
     * setRemoteaddress(a) with a non-null address makes the next send carry canBeRedirected false,
     * while setRemoteaddress(null) makes it true.
     */
    public void setRemoteaddress(CommunicationAddress address)
    {
        _accesspoint_remoteaddress = address;
        directedMessages = _accesspoint_remoteaddress != null;
    }    
    
    /**
     * Read on every send and inverted into ServiceMessage.canBeRedirected; true means the message
     * must stay on the given address.
     */
    private boolean directedMessages = false;
    /**
     * Overrides the value that setRemoteaddress derived, so call it after setRemoteaddress when
     * both are used; only messages built after this call see the new value.
     */
    public void setDirectedMessages(boolean newValue)
    {
        directedMessages = newValue;
    }
    public boolean getDirectedMessages()
    {
        return directedMessages;
    }
    
    
    /**
    This method is used to send a remote message. of type addJobToJobDir. 
     */
    public void addJobToJobDir (String __jobId, CommunicationAddress __addrJobMng, String __userId)    {
        // Passes two null callbacks, so the full CallbackMessage form builds both reply targets
        // from the Context when there is one.
        addJobToJobDir(__jobId, __addrJobMng, __userId, (CallbackMessage) null, (CallbackMessage) null);
    }
    
    /**
    This method is used to send a remote message. of type addJobToJobDir. 
    
    @param callback - the target of the return message.
     */
    public void addJobToJobDir (String __jobId, CommunicationAddress __addrJobMng, String __userId, CallbackMessage callback)    {
        // Only the exception callback is left null here, and the full form then derives it from
        // this callback's address and service.
        addJobToJobDir(__jobId, __addrJobMng, __userId, callback, (CallbackMessage) null);
    }
    
    //extra methods without using the CM's
    public void addJobToJobDir (String __jobId, CommunicationAddress __addrJobMng, String __userId, IServiceCallback callback)    {
        // Handler form: replies go to serviceDefaultSuccessCallback or
        // serviceDefaultFailureCallback of the context's own service, and the given
        // IServiceCallback is stored under the call id so that the handler can be found when a
        // reply arrives.
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "addJobToJobDir";
        
        // Without a context there is nowhere to register the IServiceCallback, so an
        // IllegalStateException is thrown instead of sending.
        if ( this.context == null)
        {   
           System.out.println("You can not call remote method, with callback with no context" );
           throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        
        // Both reply targets are built here, never taken from the caller; they point at the
        // context's callback address and service name and carry the context id as ticket.
        CallbackMessage successCallback= new CallbackMessage();
        successCallback.address=this.context.getCbAddress();
        successCallback.service=this.context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param="Object";
        successCallback.ticket = this.context.contextID;
        // The success callback gets a fresh call id on each call, so two calls from the same
        // context never share a handler entry through this step.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback= new CallbackMessage();
        exceptionCallback.address=this.context.getCbAddress();
        exceptionCallback.service=this.context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param="Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The failure reply reuses the success call id, so whichever reply comes back, the same
        // entry in context.callbacks matches it.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // The handler is registered before the message is built and queued, so the entry already
        // exists when the message leaves.
        this.context.callbacks.put(successCallback.getCallId(), callback);
              
        // Complete the sm
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        
		// Unlike the CallbackMessage form, nothing catches a failure here; an exception from
		// getTracker or setTracker propagates after the handler was registered and before the
		// reply count is raised.
		sm.setTracker(this.context.getTracker());
		sm.canBeRedirected = !directedMessages;
		
		// One awaited reply is counted on the context before queuing; if the enqueue below fails,
		// the count has already been raised.
		this.context.incReplyCount();
        
        // Fill in the data..
        sm.setDataDim(3);
        
        // The three slots follow the order that setDataDim(3) sized: for addJobToJobDir("j1",
        // addr, "u7"), slot 0 holds "j1", slot 1 addr and slot 2 "u7".
        sm.setParam(__jobId, 0);
        sm.setParam(__addrJobMng, 1);
        sm.setParam(__userId, 2);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// The message is wrapped for the remote address and handed to the context's sink
			// instead of being sent directly from this thread.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // An enqueue failure is logged and not rethrown, so the caller returns normally
			    // and learns nothing of it.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    /**
     * All callback, ticket, reply-count and tracker work runs only when a context exists; without
     * one the message carries just service, method and parameters.
     */
    public void addJobToJobDir (String __jobId, CommunicationAddress __addrJobMng, String __userId, CallbackMessage callback, CallbackMessage exceptionCallback)    {
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "addJobToJobDir";
        
        if ( this.context != null)
        {   
        
        // Check if the callback is valid
        if (callback == null) 
        {
            // A null callback becomes a default aimed at the context's own
            // serviceDefaultSuccessCallback with an Object parameter; a caller-supplied callback
            // is used as it is, but its ticket and call id are overwritten just below.
            callback = new CallbackMessage();
            callback.address=this.context.getCbAddress();
            callback.service=this.context.getServiceName();
            callback.method="serviceDefaultSuccessCallback";
            callback.param="Object";
        }
        callback.ticket = this.context.contextID;
        // A new call id is set on each send, so if one CallbackMessage object is reused for two
        // calls it ends up holding the id of the later call.
        callback.setUniqueCallId();
        
        // Check if the exception callback is valid
        if (exceptionCallback == null) 
        {
            // The default exception callback copies address and service from the success callback,
            // which may be the caller's own, so failures go to the same place as successes.
            exceptionCallback = new CallbackMessage();
            exceptionCallback.address=callback.address;
            exceptionCallback.service=callback.service;
            exceptionCallback.method="serviceDefaultFailureCallback";
            exceptionCallback.param="Exception";
        }
        exceptionCallback.ticket = this.context.contextID;
        // Copying the call id pairs the two replies, so the receiver can match a failure to the
        // same call as the success target.
        exceptionCallback.callId = callback.callId;
        
        // Complete the sm
        sm.cb = callback;
        sm.exceptionCallback = exceptionCallback;
        // With directedMessages false the message may be redirected; with true it must go to the
        // set address.
        sm.canBeRedirected = !directedMessages;
        
		// Raised before the tracker and before queuing, so one reply is counted even if the later
		// steps fail.
		this.context.incReplyCount();
        
        // Set the tracker if any
        try {
        // A tracker failure is tolerated here: it is only logged, and the message is sent without
        // a tracker.
        sm.setTracker(this.context.getTracker());
        } catch (Exception e)
        {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }
		}
        // Fill in the data..
        sm.setDataDim(3);
        
        // Same slot order as the handler form: job id, job manager address, user id at positions
        // 0, 1 and 2.
        sm.setParam(__jobId, 0);
        sm.setParam(__addrJobMng, 1);
        sm.setParam(__userId, 2);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            // Without a context the unwrapped message goes out through Site.netSend to the remote
            // address; it has no cb or exceptionCallback, so no reply is routed back here.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// With a context the message is wrapped for the remote address and queued on the
			// context's sink.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // Failures to queue are logged and swallowed; the reply count raised above is not
			    // lowered.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    
    /**
    This method is used to send a remote message. of type removeJob. 
     */
    public void removeJob (String __jobId, String __userId)    {
        // Both callbacks null; the full form supplies defaults when a context is present and sends
        // bare parameters when not.
        removeJob(__jobId, __userId, (CallbackMessage) null, (CallbackMessage) null);
    }
    
    /**
    This method is used to send a remote message. of type removeJob. 
    
    @param callback - the target of the return message.
     */
    public void removeJob (String __jobId, String __userId, CallbackMessage callback)    {
        // A caller-supplied success callback is mutated by the full form: its ticket and call id
        // are overwritten.
        removeJob(__jobId, __userId, callback, (CallbackMessage) null);
    }
    
    //extra methods without using the CM's
    public void removeJob (String __jobId, String __userId, IServiceCallback callback)    {
        // IServiceCallback form of removeJob. It throws an IllegalStateException without a context
        // and otherwise registers the callback under the shared call id.
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "removeJob";
        
        if ( this.context == null)
        {   
           System.out.println("You can not call remote method, with callback with no context" );
           throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        
        // The success target is always the context's serviceDefaultSuccessCallback here; the
        // handler passed in is reached through the callbacks entry, not through this message.
        CallbackMessage successCallback= new CallbackMessage();
        successCallback.address=this.context.getCbAddress();
        successCallback.service=this.context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param="Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback= new CallbackMessage();
        exceptionCallback.address=this.context.getCbAddress();
        exceptionCallback.service=this.context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param="Exception";
        exceptionCallback.ticket = this.context.contextID;
        // Sharing the call id lets one entry in context.callbacks serve both the success and the
        // failure reply.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Keyed by the id just generated; registered before the tracker is set, so a tracker
        // failure below leaves this entry in place.
        this.context.callbacks.put(successCallback.getCallId(), callback);
              
        // Complete the sm
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        
		// Not wrapped in a try, so a tracker failure propagates out of removeJob before the reply
		// count is raised and before anything is queued.
		sm.setTracker(this.context.getTracker());
		sm.canBeRedirected = !directedMessages;
		
		// One awaited reply is counted before queuing, even though queuing can still fail below.
		this.context.incReplyCount();
        
        // Fill in the data..
        sm.setDataDim(2);
        
        // Two slots sized by setDataDim(2): for removeJob("j1", "u7"), slot 0 holds "j1" and slot
        // 1 holds "u7".
        sm.setParam(__jobId, 0);
        sm.setParam(__userId, 1);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// Wrapped for the current remote address, which setRemoteaddress may have changed
			// since construction, then queued on the sink.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // The failure is logged only; the handler registered above stays in
			    // context.callbacks with no message sent.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    /**
     * Builds the removeJob message; with a context it fills in default callbacks and ties them to
     * one call id, without one it sends just the parameters.
     */
    public void removeJob (String __jobId, String __userId, CallbackMessage callback, CallbackMessage exceptionCallback)    {
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "removeJob";
        
        if ( this.context != null)
        {   
        
        // Check if the callback is valid
        if (callback == null) 
        {
            // Default success target: the context's callback address and service with
            // serviceDefaultSuccessCallback and an Object parameter.
            callback = new CallbackMessage();
            callback.address=this.context.getCbAddress();
            callback.service=this.context.getServiceName();
            callback.method="serviceDefaultSuccessCallback";
            callback.param="Object";
        }
        callback.ticket = this.context.contextID;
        // The call id is generated after the ticket is set, and the failure callback copies it
        // below, so generation must stay before that copy.
        callback.setUniqueCallId();
        
        // Check if the exception callback is valid
        if (exceptionCallback == null) 
        {
            // A missing exception callback is built from the success callback's address and
            // service, not from the context directly.
            exceptionCallback = new CallbackMessage();
            exceptionCallback.address=callback.address;
            exceptionCallback.service=callback.service;
            exceptionCallback.method="serviceDefaultFailureCallback";
            exceptionCallback.param="Exception";
        }
        exceptionCallback.ticket = this.context.contextID;
        // Both callbacks now carry the same ticket and call id, whether they were supplied by the
        // caller or built here.
        exceptionCallback.callId = callback.callId;
        
        // Complete the sm
        sm.cb = callback;
        sm.exceptionCallback = exceptionCallback;
        // Read at send time; a later setDirectedMessages or setRemoteaddress does not affect a
        // message already built.
        sm.canBeRedirected = !directedMessages;
        
		// Counts one awaited reply on the context before the tracker is attempted.
		this.context.incReplyCount();
        
        // Set the tracker if any
        try {
        // A tracker failure is caught and logged, so removeJob still sends without one.
        sm.setTracker(this.context.getTracker());
        } catch (Exception e)
        {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }
		}
        // Fill in the data..
        sm.setDataDim(2);
        
        // Job id in slot 0 and user id in slot 1, matching the handler form.
        sm.setParam(__jobId, 0);
        sm.setParam(__userId, 1);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            // Without a context the message is sent directly and unwrapped, so it takes a
            // different path from the queued one.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// With a context the wrapped message is queued on the context's sink.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // A queue failure is logged and not rethrown; removeJob returns normally.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    
    /**
    This method is used to send a remote message. of type getJobAddr. 
     */
    public void getJobAddr (String __jobId)    {
        // Passes null for both callbacks so the full form picks defaults.
        getJobAddr(__jobId, (CallbackMessage) null, (CallbackMessage) null);
    }
    
    /**
    This method is used to send a remote message. of type getJobAddr. 
    
    @param callback - the target of the return message.
     */
    public void getJobAddr (String __jobId, CallbackMessage callback)    {
        // Only the exception callback is left null; the full form then derives it from this
        // callback.
        getJobAddr(__jobId, callback, (CallbackMessage) null);
    }
    
    //extra methods without using the CM's
    public void getJobAddr (String __jobId, IServiceCallback callback)    {
        // Handler form of getJobAddr: it throws IllegalStateException without a context, otherwise
        // it builds both reply targets and registers the handler under their shared call id.
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getJobAddr";
        
        if ( this.context == null)
        {   
           System.out.println("You can not call remote method, with callback with no context" );
           throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        
        // Success target on the context's own callback address and service, with the context id as
        // ticket and a freshly generated call id.
        CallbackMessage successCallback= new CallbackMessage();
        successCallback.address=this.context.getCbAddress();
        successCallback.service=this.context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param="Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback= new CallbackMessage();
        exceptionCallback.address=this.context.getCbAddress();
        exceptionCallback.service=this.context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param="Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The failure target copies the success call id so both reply paths resolve to the same
        // handler.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // The handler is stored before the tracker is set and before queuing.
        this.context.callbacks.put(successCallback.getCallId(), callback);
              
        // Complete the sm
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        
		// Any exception here propagates out of getJobAddr after the handler was registered and
		// before the reply count is raised.
		sm.setTracker(this.context.getTracker());
		sm.canBeRedirected = !directedMessages;
		
		// Raises the context's count of awaited replies before queuing.
		this.context.incReplyCount();
        
        // Fill in the data..
        sm.setDataDim(1);
        
        // A single slot: setDataDim(1) and the job id at position 0.
        sm.setParam(__jobId, 0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// Wrapped for the remote address and queued on the context's sink.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // A queue failure is logged only; the registered handler and raised count stay as
			    // they are.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    /**
     * CallbackMessage form of getJobAddr; with a context it fills in missing callbacks and stamps
     * ticket and call id, without one it sends just the job id.
     */
    public void getJobAddr (String __jobId, CallbackMessage callback, CallbackMessage exceptionCallback)    {
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getJobAddr";
        
        if ( this.context != null)
        {   
        
        // Check if the callback is valid
        if (callback == null) 
        {
            // A null callback is replaced by a default aimed at serviceDefaultSuccessCallback on
            // the context's callback address and service.
            callback = new CallbackMessage();
            callback.address=this.context.getCbAddress();
            callback.service=this.context.getServiceName();
            callback.method="serviceDefaultSuccessCallback";
            callback.param="Object";
        }
        callback.ticket = this.context.contextID;
        // Each call stamps a new call id, overwriting any id a caller-supplied callback already
        // held.
        callback.setUniqueCallId();
        
        // Check if the exception callback is valid
        if (exceptionCallback == null) 
        {
            // Built from the success callback's address and service, so by default failures go to
            // the same endpoint as successes.
            exceptionCallback = new CallbackMessage();
            exceptionCallback.address=callback.address;
            exceptionCallback.service=callback.service;
            exceptionCallback.method="serviceDefaultFailureCallback";
            exceptionCallback.param="Exception";
        }
        exceptionCallback.ticket = this.context.contextID;
        // Ties the failure reply to the same call id as the success reply.
        exceptionCallback.callId = callback.callId;
        
        // Complete the sm
        sm.cb = callback;
        sm.exceptionCallback = exceptionCallback;
        // false when directedMessages is true, so a directed message may not be rerouted.
        sm.canBeRedirected = !directedMessages;
        
		// Counted before the tracker attempt, so a tracker failure does not undo it.
		this.context.incReplyCount();
        
        // Set the tracker if any
        try {
        // A tracker failure is caught and only logged; the message goes out untracked.
        sm.setTracker(this.context.getTracker());
        } catch (Exception e)
        {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }
		}
        // Fill in the data..
        sm.setDataDim(1);
        
        // The job id is the only parameter, at slot 0.
        sm.setParam(__jobId, 0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            // Without a context the unwrapped message goes out directly and has no reply targets.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// With a context the wrapped message is queued on the sink.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // Logged and swallowed; the caller sees a normal return.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    
    /**
    This method is used to send a remote message. of type getJobAddrSucceeded. 
     */
    public void getJobAddrSucceeded (CommunicationAddress __result)    {
        // Sends the given address as the result with both callbacks left to the full form's
        // defaults.
        getJobAddrSucceeded(__result, (CallbackMessage) null, (CallbackMessage) null);
    }
    
    /**
    This method is used to send a remote message. of type getJobAddrSucceeded. 
    
    @param callback - the target of the return message.
     */
    public void getJobAddrSucceeded (CommunicationAddress __result, CallbackMessage callback)    {
        // The given callback is overwritten by the full form with the context's ticket and a new
        // call id.
        getJobAddrSucceeded(__result, callback, (CallbackMessage) null);
    }
    
    //extra methods without using the CM's
    public void getJobAddrSucceeded (CommunicationAddress __result, IServiceCallback callback)    {
        // Handler form of getJobAddrSucceeded; it throws IllegalStateException without a context
        // before building anything.
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getJobAddrSucceeded";
        
        if ( this.context == null)
        {   
           System.out.println("You can not call remote method, with callback with no context" );
           throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        
        // Success target on the context's callback address, with a fresh call id that the failure
        // target reuses below.
        CallbackMessage successCallback= new CallbackMessage();
        successCallback.address=this.context.getCbAddress();
        successCallback.service=this.context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param="Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback= new CallbackMessage();
        exceptionCallback.address=this.context.getCbAddress();
        exceptionCallback.service=this.context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param="Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The shared call id lets either reply find the one registered handler.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Registered under the success call id before queuing.
        this.context.callbacks.put(successCallback.getCallId(), callback);
              
        // Complete the sm
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        
		// Not guarded, so a tracker failure escapes here after the handler is registered.
		sm.setTracker(this.context.getTracker());
		sm.canBeRedirected = !directedMessages;
		
		// One awaited reply is counted, even for this message that carries a result.
		this.context.incReplyCount();
        
        // Fill in the data..
        sm.setDataDim(1);
        
        // The result address goes in slot 0 of a one-slot message.
        sm.setParam(__result, 0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// Wrapped for the remote address and queued on the context's sink.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // Logged only; nothing is rethrown to the caller.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    /**
     * CallbackMessage form of getJobAddrSucceeded; the result address is its only parameter and
     * reply routing exists only with a context.
     */
    public void getJobAddrSucceeded (CommunicationAddress __result, CallbackMessage callback, CallbackMessage exceptionCallback)    {
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getJobAddrSucceeded";
        
        if ( this.context != null)
        {   
        
        // Check if the callback is valid
        if (callback == null) 
        {
            // Default success target built from the context when none was passed.
            callback = new CallbackMessage();
            callback.address=this.context.getCbAddress();
            callback.service=this.context.getServiceName();
            callback.method="serviceDefaultSuccessCallback";
            callback.param="Object";
        }
        callback.ticket = this.context.contextID;
        // New call id on each send; the exception callback copies it below.
        callback.setUniqueCallId();
        
        // Check if the exception callback is valid
        if (exceptionCallback == null) 
        {
            // The default exception callback mirrors the success callback's address and service.
            exceptionCallback = new CallbackMessage();
            exceptionCallback.address=callback.address;
            exceptionCallback.service=callback.service;
            exceptionCallback.method="serviceDefaultFailureCallback";
            exceptionCallback.param="Exception";
        }
        exceptionCallback.ticket = this.context.contextID;
        // Both callbacks share ticket and call id after this.
        exceptionCallback.callId = callback.callId;
        
        // Complete the sm
        sm.cb = callback;
        sm.exceptionCallback = exceptionCallback;
        // Inverted from directedMessages as it stands at this moment.
        sm.canBeRedirected = !directedMessages;
        
		// Raises the awaited-reply count before the tracker attempt.
		this.context.incReplyCount();
        
        // Set the tracker if any
        try {
        // A tracker failure is logged, and the message still goes out.
        sm.setTracker(this.context.getTracker());
        } catch (Exception e)
        {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }
		}
        // Fill in the data..
        sm.setDataDim(1);
        
        // The result address sits alone at slot 0.
        sm.setParam(__result, 0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            // Without a context the message is sent directly with no callbacks.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// With a context it is wrapped and queued on the sink.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // A queue failure is logged and not passed on.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    
    /**
    This method is used to send a remote message. of type getJobAddrList. 
     */
    public void getJobAddrList (ArrayList<String> __jobList)    {
        // Sends the list with both callbacks left null for the full form to fill.
        getJobAddrList(__jobList, (CallbackMessage) null, (CallbackMessage) null);
    }
    
    /**
    This method is used to send a remote message. of type getJobAddrList. 
    
    @param callback - the target of the return message.
     */
    public void getJobAddrList (ArrayList<String> __jobList, CallbackMessage callback)    {
        // Only the success callback is given; the full form derives the failure one from it.
        getJobAddrList(__jobList, callback, (CallbackMessage) null);
    }
    
    //extra methods without using the CM's
    public void getJobAddrList (ArrayList<String> __jobList, IServiceCallback callback)    {
        // IServiceCallback form of getJobAddrList. It throws an IllegalStateException without a
        // context.
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getJobAddrList";
        
        if ( this.context == null)
        {   
           System.out.println("You can not call remote method, with callback with no context" );
           throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        
        // Success target on the context's callback address, with a fresh call id that the failure
        // target copies.
        CallbackMessage successCallback= new CallbackMessage();
        successCallback.address=this.context.getCbAddress();
        successCallback.service=this.context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param="Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback= new CallbackMessage();
        exceptionCallback.address=this.context.getCbAddress();
        exceptionCallback.service=this.context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param="Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The same call id on both targets lets one handler entry answer either reply.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // The handler is stored before the tracker and the queuing.
        this.context.callbacks.put(successCallback.getCallId(), callback);
              
        // Complete the sm
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        
		// A tracker failure propagates here with the handler already registered.
		sm.setTracker(this.context.getTracker());
		sm.canBeRedirected = !directedMessages;
		
		// One awaited reply is counted before queuing.
		this.context.incReplyCount();
        
        // Fill in the data..
        sm.setDataDim(1);
        
        // The whole list is placed in slot 0 as one parameter, so a list of three ids still gives
        // setDataDim(1).
        sm.setParam(__jobList, 0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// Wrapped for the remote address and queued on the context's sink.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // Logged; getJobAddrList still returns normally.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    /**
     * CallbackMessage form of getJobAddrList; the list travels as one parameter.
     */
    public void getJobAddrList (ArrayList<String> __jobList, CallbackMessage callback, CallbackMessage exceptionCallback)    {
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getJobAddrList";
        
        if ( this.context != null)
        {   
        
        // Check if the callback is valid
        if (callback == null) 
        {
            // Default success target from the context when the caller passed null.
            callback = new CallbackMessage();
            callback.address=this.context.getCbAddress();
            callback.service=this.context.getServiceName();
            callback.method="serviceDefaultSuccessCallback";
            callback.param="Object";
        }
        callback.ticket = this.context.contextID;
        // Overwrites any call id already on the callback with a new one.
        callback.setUniqueCallId();
        
        // Check if the exception callback is valid
        if (exceptionCallback == null) 
        {
            // The default failure target takes its address and service from the success callback.
            exceptionCallback = new CallbackMessage();
            exceptionCallback.address=callback.address;
            exceptionCallback.service=callback.service;
            exceptionCallback.method="serviceDefaultFailureCallback";
            exceptionCallback.param="Exception";
        }
        exceptionCallback.ticket = this.context.contextID;
        // Pairs the failure reply with the success reply by call id.
        exceptionCallback.callId = callback.callId;
        
        // Complete the sm
        sm.cb = callback;
        sm.exceptionCallback = exceptionCallback;
        sm.canBeRedirected = !directedMessages;
        
		// Counted before the tracker step.
		this.context.incReplyCount();
        
        // Set the tracker if any
        try {
        // A tracker failure is logged and the list is still sent.
        sm.setTracker(this.context.getTracker());
        } catch (Exception e)
        {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }
		}
        // Fill in the data..
        sm.setDataDim(1);
        
        // The list is the single parameter at slot 0.
        sm.setParam(__jobList, 0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            // Without a context it is sent directly and unwrapped, with no reply targets.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// With a context it is wrapped and queued.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // A queue failure is only logged.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    
    /**
    This method is used to send a remote message. of type getUserJobs. 
     */
    public void getUserJobs (String __userId)    {
        // Null callbacks; the full form supplies defaults from the context.
        getUserJobs(__userId, (CallbackMessage) null, (CallbackMessage) null);
    }
    
    /**
    This method is used to send a remote message. of type getUserJobs. 
    
    @param callback - the target of the return message.
     */
    public void getUserJobs (String __userId, CallbackMessage callback)    {
        // The given callback gets the context's ticket and a new call id in the full form.
        getUserJobs(__userId, callback, (CallbackMessage) null);
    }
    
    //extra methods without using the CM's
    public void getUserJobs (String __userId, IServiceCallback callback)    {
        // Handler form of getUserJobs; it throws IllegalStateException without a context.
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getUserJobs";
        
        if ( this.context == null)
        {   
           System.out.println("You can not call remote method, with callback with no context" );
           throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        
        // Success target on the context's callback address and service, stamped with the context
        // id and a new call id.
        CallbackMessage successCallback= new CallbackMessage();
        successCallback.address=this.context.getCbAddress();
        successCallback.service=this.context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param="Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback= new CallbackMessage();
        exceptionCallback.address=this.context.getCbAddress();
        exceptionCallback.service=this.context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param="Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The failure target reuses the success call id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // The handler is keyed by that call id and stored before anything is sent.
        this.context.callbacks.put(successCallback.getCallId(), callback);
              
        // Complete the sm
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        
		// A tracker failure escapes here unlike the CallbackMessage form.
		sm.setTracker(this.context.getTracker());
		sm.canBeRedirected = !directedMessages;
		
		// Counts one awaited reply for the user's job list.
		this.context.incReplyCount();
        
        // Fill in the data..
        sm.setDataDim(1);
        
        // The user id alone fills slot 0.
        sm.setParam(__userId, 0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// Wrapped for the remote address and queued on the sink.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // Logged and swallowed.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    /**
     * CallbackMessage form of getUserJobs; reply routing and the reply count apply only with a
     * context.
     */
    public void getUserJobs (String __userId, CallbackMessage callback, CallbackMessage exceptionCallback)    {
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getUserJobs";
        
        if ( this.context != null)
        {   
        
        // Check if the callback is valid
        if (callback == null) 
        {
            // A missing success callback is built from the context.
            callback = new CallbackMessage();
            callback.address=this.context.getCbAddress();
            callback.service=this.context.getServiceName();
            callback.method="serviceDefaultSuccessCallback";
            callback.param="Object";
        }
        callback.ticket = this.context.contextID;
        // A fresh call id, later copied to the exception callback.
        callback.setUniqueCallId();
        
        // Check if the exception callback is valid
        if (exceptionCallback == null) 
        {
            // The default exception callback follows the success callback's address and service.
            exceptionCallback = new CallbackMessage();
            exceptionCallback.address=callback.address;
            exceptionCallback.service=callback.service;
            exceptionCallback.method="serviceDefaultFailureCallback";
            exceptionCallback.param="Exception";
        }
        exceptionCallback.ticket = this.context.contextID;
        // Same call id on both reply targets.
        exceptionCallback.callId = callback.callId;
        
        // Complete the sm
        sm.cb = callback;
        sm.exceptionCallback = exceptionCallback;
        sm.canBeRedirected = !directedMessages;
        
		// Counted before the tracker attempt, which may fail without effect on it.
		this.context.incReplyCount();
        
        // Set the tracker if any
        try {
        // A tracker failure is logged and ignored.
        sm.setTracker(this.context.getTracker());
        } catch (Exception e)
        {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }
		}
        // Fill in the data..
        sm.setDataDim(1);
        
        // The user id at slot 0.
        sm.setParam(__userId, 0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            // Without a context it is sent directly with no callbacks attached.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// With a context it is wrapped and queued.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // A queue failure is logged only.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    
    /**
    This method is used to send a remote message. of type getJobsUserSucceeded. 
     */
    public void getJobsUserSucceeded (ArrayList<String> __result)    {
        // Sends the result list with both callbacks left null.
        getJobsUserSucceeded(__result, (CallbackMessage) null, (CallbackMessage) null);
    }
    
    /**
    This method is used to send a remote message. of type getJobsUserSucceeded. 
    
    @param callback - the target of the return message.
     */
    public void getJobsUserSucceeded (ArrayList<String> __result, CallbackMessage callback)    {
        // The failure callback is derived from the given one in the full form.
        getJobsUserSucceeded(__result, callback, (CallbackMessage) null);
    }
    
    //extra methods without using the CM's
    public void getJobsUserSucceeded (ArrayList<String> __result, IServiceCallback callback)    {
        // Handler form of getJobsUserSucceeded; it throws IllegalStateException when no context
        // was given.
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getJobsUserSucceeded";
        
        if ( this.context == null)
        {   
           System.out.println("You can not call remote method, with callback with no context" );
           throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        
        // Success target on the context, with a fresh call id that both targets share.
        CallbackMessage successCallback= new CallbackMessage();
        successCallback.address=this.context.getCbAddress();
        successCallback.service=this.context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param="Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback= new CallbackMessage();
        exceptionCallback.address=this.context.getCbAddress();
        exceptionCallback.service=this.context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param="Exception";
        exceptionCallback.ticket = this.context.contextID;
        // Copying the call id makes the failure reply land on the same handler.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // Registered before the tracker step, which is not guarded.
        this.context.callbacks.put(successCallback.getCallId(), callback);
              
        // Complete the sm
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        
		// An exception here leaves the handler registered and the count unchanged.
		sm.setTracker(this.context.getTracker());
		sm.canBeRedirected = !directedMessages;
		
		// One awaited reply is counted before queuing.
		this.context.incReplyCount();
        
        // Fill in the data..
        sm.setDataDim(1);
        
        // The result list is sent whole in slot 0.
        sm.setParam(__result, 0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// Wrapped for the remote address and queued.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // Logged; no exception reaches the caller.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    /**
     * CallbackMessage form of getJobsUserSucceeded; the result list is its one parameter.
     */
    public void getJobsUserSucceeded (ArrayList<String> __result, CallbackMessage callback, CallbackMessage exceptionCallback)    {
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getJobsUserSucceeded";
        
        if ( this.context != null)
        {   
        
        // Check if the callback is valid
        if (callback == null) 
        {
            // Default success target from the context when none is given.
            callback = new CallbackMessage();
            callback.address=this.context.getCbAddress();
            callback.service=this.context.getServiceName();
            callback.method="serviceDefaultSuccessCallback";
            callback.param="Object";
        }
        callback.ticket = this.context.contextID;
        // Any earlier call id on the callback is replaced.
        callback.setUniqueCallId();
        
        // Check if the exception callback is valid
        if (exceptionCallback == null) 
        {
            // Default failure target copies the success callback's address and service.
            exceptionCallback = new CallbackMessage();
            exceptionCallback.address=callback.address;
            exceptionCallback.service=callback.service;
            exceptionCallback.method="serviceDefaultFailureCallback";
            exceptionCallback.param="Exception";
        }
        exceptionCallback.ticket = this.context.contextID;
        // The shared call id pairs the two replies.
        exceptionCallback.callId = callback.callId;
        
        // Complete the sm
        sm.cb = callback;
        sm.exceptionCallback = exceptionCallback;
        // Taken from directedMessages at build time.
        sm.canBeRedirected = !directedMessages;
        
		// Counted before the tracker step.
		this.context.incReplyCount();
        
        // Set the tracker if any
        try {
        // A tracker failure is only logged.
        sm.setTracker(this.context.getTracker());
        } catch (Exception e)
        {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }
		}
        // Fill in the data..
        sm.setDataDim(1);
        
        // The list sits at slot 0.
        sm.setParam(__result, 0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            // Without a context it is sent directly, unwrapped and with no reply targets.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// With a context it is wrapped and queued.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // A queue failure is logged and swallowed.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    
    /**
    This method is used to send a remote message. of type getJobContactPointSucceeded. 
     */
    public void getJobContactPointSucceeded (CommunicationAddress __result)    {
        // Sends the contact point address with default callbacks.
        getJobContactPointSucceeded(__result, (CallbackMessage) null, (CallbackMessage) null);
    }
    
    /**
    This method is used to send a remote message. of type getJobContactPointSucceeded. 
    
    @param callback - the target of the return message.
     */
    public void getJobContactPointSucceeded (CommunicationAddress __result, CallbackMessage callback)    {
        // The given callback is restamped with ticket and call id by the full form.
        getJobContactPointSucceeded(__result, callback, (CallbackMessage) null);
    }
    
    //extra methods without using the CM's
    public void getJobContactPointSucceeded (CommunicationAddress __result, IServiceCallback callback)    {
        // IServiceCallback form of getJobContactPointSucceeded. It throws an
        // IllegalStateException without a context.
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getJobContactPointSucceeded";
        
        if ( this.context == null)
        {   
           System.out.println("You can not call remote method, with callback with no context" );
           throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        
        // Success target on the context's callback address and service with a new call id.
        CallbackMessage successCallback= new CallbackMessage();
        successCallback.address=this.context.getCbAddress();
        successCallback.service=this.context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param="Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback= new CallbackMessage();
        exceptionCallback.address=this.context.getCbAddress();
        exceptionCallback.service=this.context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param="Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The failure target shares that call id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // The handler is stored under the shared id before sending.
        this.context.callbacks.put(successCallback.getCallId(), callback);
              
        // Complete the sm
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        
		// Not guarded: a tracker failure propagates from here.
		sm.setTracker(this.context.getTracker());
		sm.canBeRedirected = !directedMessages;
		
		// Counts one awaited reply.
		this.context.incReplyCount();
        
        // Fill in the data..
        sm.setDataDim(1);
        
        // The contact point address fills slot 0.
        sm.setParam(__result, 0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// Wrapped for the remote address and queued.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // Logged only.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    /**
     * CallbackMessage form of getJobContactPointSucceeded; it sends the address as its one
     * parameter.
     */
    public void getJobContactPointSucceeded (CommunicationAddress __result, CallbackMessage callback, CallbackMessage exceptionCallback)    {
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getJobContactPointSucceeded";
        
        if ( this.context != null)
        {   
        
        // Check if the callback is valid
        if (callback == null) 
        {
            // Default success callback from the context if none was passed.
            callback = new CallbackMessage();
            callback.address=this.context.getCbAddress();
            callback.service=this.context.getServiceName();
            callback.method="serviceDefaultSuccessCallback";
            callback.param="Object";
        }
        callback.ticket = this.context.contextID;
        // A fresh call id on each send.
        callback.setUniqueCallId();
        
        // Check if the exception callback is valid
        if (exceptionCallback == null) 
        {
            // The default failure callback takes the success callback's address and service.
            exceptionCallback = new CallbackMessage();
            exceptionCallback.address=callback.address;
            exceptionCallback.service=callback.service;
            exceptionCallback.method="serviceDefaultFailureCallback";
            exceptionCallback.param="Exception";
        }
        exceptionCallback.ticket = this.context.contextID;
        // Ties both replies to one call id.
        exceptionCallback.callId = callback.callId;
        
        // Complete the sm
        sm.cb = callback;
        sm.exceptionCallback = exceptionCallback;
        // Inverted from directedMessages.
        sm.canBeRedirected = !directedMessages;
        
		// Counted before the tracker step.
		this.context.incReplyCount();
        
        // Set the tracker if any
        try {
        // A tracker failure is logged; sending continues.
        sm.setTracker(this.context.getTracker());
        } catch (Exception e)
        {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }
		}
        // Fill in the data..
        sm.setDataDim(1);
        
        // The address at slot 0.
        sm.setParam(__result, 0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            // Without a context it is sent directly with no callbacks.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// With a context it is wrapped and queued.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // A queue failure is logged only.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    
    /**
    This method is used to send a remote message. of type getJobContactPointFailed. 
     */
    public void getJobContactPointFailed (Exception __exception)    {
        // Sends the exception object with both callbacks left to defaults.
        getJobContactPointFailed(__exception, (CallbackMessage) null, (CallbackMessage) null);
    }
    
    /**
    This method is used to send a remote message. of type getJobContactPointFailed. 
    
    @param callback - the target of the return message.
     */
    public void getJobContactPointFailed (Exception __exception, CallbackMessage callback)    {
        // The failure callback is derived from the given one in the full form.
        getJobContactPointFailed(__exception, callback, (CallbackMessage) null);
    }
    
    //extra methods without using the CM's
    public void getJobContactPointFailed (Exception __exception, IServiceCallback callback)    {
        // Handler form of getJobContactPointFailed; it throws IllegalStateException without a
        // context.
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getJobContactPointFailed";
        
        if ( this.context == null)
        {   
           System.out.println("You can not call remote method, with callback with no context" );
           throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        
        // Success target from the context with a fresh call id.
        CallbackMessage successCallback= new CallbackMessage();
        successCallback.address=this.context.getCbAddress();
        successCallback.service=this.context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param="Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback= new CallbackMessage();
        exceptionCallback.address=this.context.getCbAddress();
        exceptionCallback.service=this.context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param="Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The failure target reuses that call id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // The handler is stored before the unguarded tracker step.
        this.context.callbacks.put(successCallback.getCallId(), callback);
              
        // Complete the sm
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        
		// A tracker failure escapes here after the handler is registered.
		sm.setTracker(this.context.getTracker());
		sm.canBeRedirected = !directedMessages;
		
		// One awaited reply is counted before queuing.
		this.context.incReplyCount();
        
        // Fill in the data..
        sm.setDataDim(1);
        
        // The exception object itself is the parameter at slot 0.
        sm.setParam(__exception, 0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// Wrapped for the remote address and queued on the sink.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // Logged; getJobContactPointFailed returns normally.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    /**
     * CallbackMessage form of getJobContactPointFailed; the exception object is its only
     * parameter.
     */
    public void getJobContactPointFailed (Exception __exception, CallbackMessage callback, CallbackMessage exceptionCallback)    {
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getJobContactPointFailed";
        
        if ( this.context != null)
        {   
        
        // Check if the callback is valid
        if (callback == null) 
        {
            // Default success callback from the context.
            callback = new CallbackMessage();
            callback.address=this.context.getCbAddress();
            callback.service=this.context.getServiceName();
            callback.method="serviceDefaultSuccessCallback";
            callback.param="Object";
        }
        callback.ticket = this.context.contextID;
        // Any call id already on the callback is replaced by a new one.
        callback.setUniqueCallId();
        
        // Check if the exception callback is valid
        if (exceptionCallback == null) 
        {
            // The default failure target mirrors the success callback.
            exceptionCallback = new CallbackMessage();
            exceptionCallback.address=callback.address;
            exceptionCallback.service=callback.service;
            exceptionCallback.method="serviceDefaultFailureCallback";
            exceptionCallback.param="Exception";
        }
        exceptionCallback.ticket = this.context.contextID;
        // Shares the call id between both replies.
        exceptionCallback.callId = callback.callId;
        
        // Complete the sm
        sm.cb = callback;
        sm.exceptionCallback = exceptionCallback;
        // Decided by directedMessages at build time.
        sm.canBeRedirected = !directedMessages;
        
		// Counted before the tracker attempt.
		this.context.incReplyCount();
        
        // Set the tracker if any
        try {
        // A tracker failure is logged and ignored.
        sm.setTracker(this.context.getTracker());
        } catch (Exception e)
        {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }
		}
        // Fill in the data..
        sm.setDataDim(1);
        
        // The exception at slot 0.
        sm.setParam(__exception, 0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            // Without a context it is sent directly with no reply targets.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// With a context it is wrapped and queued.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // A queue failure is logged only.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    
    /**
    This method is used to send a remote message. of type getJobIDs. 
     */
    public void getJobIDs ()    {
        // No arguments; both callbacks null for the full form to fill.
        getJobIDs((CallbackMessage) null, (CallbackMessage) null);
    }
    
    /**
    This method is used to send a remote message. of type getJobIDs. 
    
    @param callback - the target of the return message.
     */
    public void getJobIDs (CallbackMessage callback)    {
        // The full form derives the failure callback from this one.
        getJobIDs(callback, (CallbackMessage) null);
    }
    
    //extra methods without using the CM's
    public void getJobIDs (IServiceCallback callback)    {
        // IServiceCallback form of getJobIDs. It throws an IllegalStateException without a
        // context. It sends zero parameters.
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getJobIDs";
        
        if ( this.context == null)
        {   
           System.out.println("You can not call remote method, with callback with no context" );
           throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        
        // Success target on the context with a fresh call id.
        CallbackMessage successCallback= new CallbackMessage();
        successCallback.address=this.context.getCbAddress();
        successCallback.service=this.context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param="Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback= new CallbackMessage();
        exceptionCallback.address=this.context.getCbAddress();
        exceptionCallback.service=this.context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param="Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The failure target copies the success call id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // The handler is stored under that id before queuing.
        this.context.callbacks.put(successCallback.getCallId(), callback);
              
        // Complete the sm
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        
		// A tracker failure propagates here after registration.
		sm.setTracker(this.context.getTracker());
		sm.canBeRedirected = !directedMessages;
		
		// One awaited reply is counted.
		this.context.incReplyCount();
        
        // Fill in the data..
        sm.setDataDim(0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// Wrapped for the remote address and queued; the message carries no parameters.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // Logged only.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    /**
     * CallbackMessage form of getJobIDs; the message has setDataDim(0) and no parameters.
     */
    public void getJobIDs (CallbackMessage callback, CallbackMessage exceptionCallback)    {
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getJobIDs";
        
        if ( this.context != null)
        {   
        
        // Check if the callback is valid
        if (callback == null) 
        {
            // Default success callback from the context.
            callback = new CallbackMessage();
            callback.address=this.context.getCbAddress();
            callback.service=this.context.getServiceName();
            callback.method="serviceDefaultSuccessCallback";
            callback.param="Object";
        }
        callback.ticket = this.context.contextID;
        // A new call id per send.
        callback.setUniqueCallId();
        
        // Check if the exception callback is valid
        if (exceptionCallback == null) 
        {
            // The default failure callback copies the success callback's address and service.
            exceptionCallback = new CallbackMessage();
            exceptionCallback.address=callback.address;
            exceptionCallback.service=callback.service;
            exceptionCallback.method="serviceDefaultFailureCallback";
            exceptionCallback.param="Exception";
        }
        exceptionCallback.ticket = this.context.contextID;
        // Both replies share one call id.
        exceptionCallback.callId = callback.callId;
        
        // Complete the sm
        sm.cb = callback;
        sm.exceptionCallback = exceptionCallback;
        // Inverted from directedMessages.
        sm.canBeRedirected = !directedMessages;
        
		// Counted before the tracker step.
		this.context.incReplyCount();
        
        // Set the tracker if any
        try {
        // A tracker failure is logged and ignored.
        sm.setTracker(this.context.getTracker());
        } catch (Exception e)
        {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }
		}
        // Fill in the data..
        sm.setDataDim(0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            // Without a context the empty message is sent directly with no callbacks.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// With a context it is wrapped and queued.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // A queue failure is logged and swallowed.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    
    /**
    This method is used to send a remote message. of type addReservation. 
     */
    public void addReservation (String __reservationId, CommunicationAddress __resrvMngLocation, String __userId)    {
        // Both callbacks null; the full form fills defaults from the context.
        addReservation(__reservationId, __resrvMngLocation, __userId, (CallbackMessage) null, (CallbackMessage) null);
    }
    
    /**
    This method is used to send a remote message. of type addReservation. 
    
    @param callback - the target of the return message.
     */
    public void addReservation (String __reservationId, CommunicationAddress __resrvMngLocation, String __userId, CallbackMessage callback)    {
        // The full form overwrites ticket and call id on the given callback.
        addReservation(__reservationId, __resrvMngLocation, __userId, callback, (CallbackMessage) null);
    }
    
    //extra methods without using the CM's
    public void addReservation (String __reservationId, CommunicationAddress __resrvMngLocation, String __userId, IServiceCallback callback)    {
        // Handler form of addReservation; it throws IllegalStateException without a context.
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "addReservation";
        
        if ( this.context == null)
        {   
           System.out.println("You can not call remote method, with callback with no context" );
           throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        
        // Success target from the context with a new call id.
        CallbackMessage successCallback= new CallbackMessage();
        successCallback.address=this.context.getCbAddress();
        successCallback.service=this.context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param="Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback= new CallbackMessage();
        exceptionCallback.address=this.context.getCbAddress();
        exceptionCallback.service=this.context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param="Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The failure target shares the call id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // The handler is stored before the unguarded tracker step.
        this.context.callbacks.put(successCallback.getCallId(), callback);
              
        // Complete the sm
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        
		// A tracker failure propagates after registration.
		sm.setTracker(this.context.getTracker());
		sm.canBeRedirected = !directedMessages;
		
		// One awaited reply is counted.
		this.context.incReplyCount();
        
        // Fill in the data..
        sm.setDataDim(3);
        
        // Three slots: for addReservation("r1", loc, "u7"), slot 0 is "r1", slot 1 loc and slot 2
        // "u7".
        sm.setParam(__reservationId, 0);
        sm.setParam(__resrvMngLocation, 1);
        sm.setParam(__userId, 2);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// Wrapped for the remote address and queued.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // Logged only.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    /**
     * CallbackMessage form of addReservation, with three parameters in the same order as
     * addJobToJobDir.
     */
    public void addReservation (String __reservationId, CommunicationAddress __resrvMngLocation, String __userId, CallbackMessage callback, CallbackMessage exceptionCallback)    {
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "addReservation";
        
        if ( this.context != null)
        {   
        
        // Check if the callback is valid
        if (callback == null) 
        {
            // Default success callback from the context.
            callback = new CallbackMessage();
            callback.address=this.context.getCbAddress();
            callback.service=this.context.getServiceName();
            callback.method="serviceDefaultSuccessCallback";
            callback.param="Object";
        }
        callback.ticket = this.context.contextID;
        // A new call id per send.
        callback.setUniqueCallId();
        
        // Check if the exception callback is valid
        if (exceptionCallback == null) 
        {
            // The default failure target copies the success callback's address and service.
            exceptionCallback = new CallbackMessage();
            exceptionCallback.address=callback.address;
            exceptionCallback.service=callback.service;
            exceptionCallback.method="serviceDefaultFailureCallback";
            exceptionCallback.param="Exception";
        }
        exceptionCallback.ticket = this.context.contextID;
        // Pairs both replies by call id.
        exceptionCallback.callId = callback.callId;
        
        // Complete the sm
        sm.cb = callback;
        sm.exceptionCallback = exceptionCallback;
        // Decided by directedMessages at build time.
        sm.canBeRedirected = !directedMessages;
        
		// Counted before the tracker step.
		this.context.incReplyCount();
        
        // Set the tracker if any
        try {
        // A tracker failure is only logged.
        sm.setTracker(this.context.getTracker());
        } catch (Exception e)
        {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }
		}
        // Fill in the data..
        sm.setDataDim(3);
        
        // Reservation id, manager location, user id at slots 0, 1 and 2.
        sm.setParam(__reservationId, 0);
        sm.setParam(__resrvMngLocation, 1);
        sm.setParam(__userId, 2);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            // Without a context it is sent directly with no callbacks.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// With a context it is wrapped and queued.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // A queue failure is logged and swallowed.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    
    /**
    This method is used to send a remote message. of type removeReservation. 
     */
    public void removeReservation (String __reservationId, String __userId)    {
        // Both callbacks null for the full form.
        removeReservation(__reservationId, __userId, (CallbackMessage) null, (CallbackMessage) null);
    }
    
    /**
    This method is used to send a remote message. of type removeReservation. 
    
    @param callback - the target of the return message.
     */
    public void removeReservation (String __reservationId, String __userId, CallbackMessage callback)    {
        // The failure callback is derived from the given one.
        removeReservation(__reservationId, __userId, callback, (CallbackMessage) null);
    }
    
    //extra methods without using the CM's
    public void removeReservation (String __reservationId, String __userId, IServiceCallback callback)    {
        // IServiceCallback form of removeReservation. It throws an IllegalStateException without
        // a context.
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "removeReservation";
        
        if ( this.context == null)
        {   
           System.out.println("You can not call remote method, with callback with no context" );
           throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        
        // Success target from the context with a fresh call id.
        CallbackMessage successCallback= new CallbackMessage();
        successCallback.address=this.context.getCbAddress();
        successCallback.service=this.context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param="Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback= new CallbackMessage();
        exceptionCallback.address=this.context.getCbAddress();
        exceptionCallback.service=this.context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param="Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The failure target shares that call id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // The handler is stored before the tracker step.
        this.context.callbacks.put(successCallback.getCallId(), callback);
              
        // Complete the sm
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        
		// Not guarded; a tracker failure propagates.
		sm.setTracker(this.context.getTracker());
		sm.canBeRedirected = !directedMessages;
		
		// One awaited reply is counted.
		this.context.incReplyCount();
        
        // Fill in the data..
        sm.setDataDim(2);
        
        // Reservation id at slot 0, user id at slot 1.
        sm.setParam(__reservationId, 0);
        sm.setParam(__userId, 1);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// Wrapped for the remote address and queued.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // Logged only.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    /**
     * CallbackMessage form of removeReservation, with two parameters.
     */
    public void removeReservation (String __reservationId, String __userId, CallbackMessage callback, CallbackMessage exceptionCallback)    {
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "removeReservation";
        
        if ( this.context != null)
        {   
        
        // Check if the callback is valid
        if (callback == null) 
        {
            // Default success callback from the context.
            callback = new CallbackMessage();
            callback.address=this.context.getCbAddress();
            callback.service=this.context.getServiceName();
            callback.method="serviceDefaultSuccessCallback";
            callback.param="Object";
        }
        callback.ticket = this.context.contextID;
        // A new call id replaces any earlier one.
        callback.setUniqueCallId();
        
        // Check if the exception callback is valid
        if (exceptionCallback == null) 
        {
            // The default failure target mirrors the success callback.
            exceptionCallback = new CallbackMessage();
            exceptionCallback.address=callback.address;
            exceptionCallback.service=callback.service;
            exceptionCallback.method="serviceDefaultFailureCallback";
            exceptionCallback.param="Exception";
        }
        exceptionCallback.ticket = this.context.contextID;
        // Shares ticket and call id.
        exceptionCallback.callId = callback.callId;
        
        // Complete the sm
        sm.cb = callback;
        sm.exceptionCallback = exceptionCallback;
        // Inverted from directedMessages.
        sm.canBeRedirected = !directedMessages;
        
		// Counted before the tracker step.
		this.context.incReplyCount();
        
        // Set the tracker if any
        try {
        // A tracker failure is logged and ignored.
        sm.setTracker(this.context.getTracker());
        } catch (Exception e)
        {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }
		}
        // Fill in the data..
        sm.setDataDim(2);
        
        // Reservation id at slot 0, user id at slot 1.
        sm.setParam(__reservationId, 0);
        sm.setParam(__userId, 1);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            // Without a context it is sent directly with no callbacks.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// With a context it is wrapped and queued.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // A queue failure is logged only.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    
    /**
    This method is used to send a remote message. of type getReservationAddr. 
     */
    public void getReservationAddr (String __reservationId)    {
        // Both callbacks null for the full form.
        getReservationAddr(__reservationId, (CallbackMessage) null, (CallbackMessage) null);
    }
    
    /**
    This method is used to send a remote message. of type getReservationAddr. 
    
    @param callback - the target of the return message.
     */
    public void getReservationAddr (String __reservationId, CallbackMessage callback)    {
        // The full form restamps the given callback.
        getReservationAddr(__reservationId, callback, (CallbackMessage) null);
    }
    
    //extra methods without using the CM's
    public void getReservationAddr (String __reservationId, IServiceCallback callback)    {
        // Handler form of getReservationAddr; it throws IllegalStateException without a context.
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getReservationAddr";
        
        if ( this.context == null)
        {   
           System.out.println("You can not call remote method, with callback with no context" );
           throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        
        // Success target from the context with a fresh call id.
        CallbackMessage successCallback= new CallbackMessage();
        successCallback.address=this.context.getCbAddress();
        successCallback.service=this.context.getServiceName();
        successCallback.method="serviceDefaultSuccessCallback";
        successCallback.param="Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        
        CallbackMessage exceptionCallback= new CallbackMessage();
        exceptionCallback.address=this.context.getCbAddress();
        exceptionCallback.service=this.context.getServiceName();
        exceptionCallback.method="serviceDefaultFailureCallback";
        exceptionCallback.param="Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The failure target reuses the call id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        
        // The handler is stored before the unguarded tracker step.
        this.context.callbacks.put(successCallback.getCallId(), callback);
              
        // Complete the sm
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        
		// A tracker failure propagates after registration.
		sm.setTracker(this.context.getTracker());
		sm.canBeRedirected = !directedMessages;
		
		// One awaited reply is counted.
		this.context.incReplyCount();
        
        // Fill in the data..
        sm.setDataDim(1);
        
        // The reservation id alone fills slot 0.
        sm.setParam(__reservationId, 0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// Wrapped for the remote address and queued.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // Logged only.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
    /**
     * CallbackMessage form of getReservationAddr, with the reservation id as its one parameter.
     */
    public void getReservationAddr (String __reservationId, CallbackMessage callback, CallbackMessage exceptionCallback)    {
        ServiceMessage sm = new ServiceMessage(); 
        sm.service = servicename;
        sm.method = "getReservationAddr";
        
        if ( this.context != null)
        {   
        
        // Check if the callback is valid
        if (callback == null) 
        {
            // Default success callback from the context.
            callback = new CallbackMessage();
            callback.address=this.context.getCbAddress();
            callback.service=this.context.getServiceName();
            callback.method="serviceDefaultSuccessCallback";
            callback.param="Object";
        }
        callback.ticket = this.context.contextID;
        // A new call id per send.
        callback.setUniqueCallId();
        
        // Check if the exception callback is valid
        if (exceptionCallback == null) 
        {
            // The default failure target copies the success callback's address and service.
            exceptionCallback = new CallbackMessage();
            exceptionCallback.address=callback.address;
            exceptionCallback.service=callback.service;
            exceptionCallback.method="serviceDefaultFailureCallback";
            exceptionCallback.param="Exception";
        }
        exceptionCallback.ticket = this.context.contextID;
        // Pairs both replies by call id.
        exceptionCallback.callId = callback.callId;
        
        // Complete the sm
        sm.cb = callback;
        sm.exceptionCallback = exceptionCallback;
        // Decided by directedMessages at build time.
        sm.canBeRedirected = !directedMessages;
        
		// Counted before the tracker step.
		this.context.incReplyCount();
        
        // Set the tracker if any
        try {
        // A tracker failure is only logged.
        sm.setTracker(this.context.getTracker());
        } catch (Exception e)
        {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }
		}
        // Fill in the data..
        sm.setDataDim(1);
        
        // The reservation id at slot 0.
        sm.setParam(__reservationId, 0);
        
        if (this.context == null) 
        {
            logger.warn("Context is null in access point! " + sm);
            // Without a context it is sent directly with no reply targets.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }
        else 
        {
			// With a context it is wrapped and queued on the sink.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try 
			{
			    this.context.enqueueToSink(wrappedMessage);
			}
			catch (Exception e)
			{
			    // A queue failure is logged and not rethrown.
			    logger.error("Error enqueuing the message.", e); 
			    logger.warn("This error is not handled yet! " + sm);
			}
		}

    }
    
}
