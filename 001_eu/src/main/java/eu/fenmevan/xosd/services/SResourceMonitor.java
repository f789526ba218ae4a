/*
 * Builds and dispatches request messages for the remote resource monitor service; each operation
 * has four overloads that all end in the same send step. The IServiceCallback form creates a
 * paired success and failure CallbackMessage that point back at the calling service, registers the
 * callback object in context.callbacks under their shared call id, and so always needs a context.
 * The CallbackMessage forms use caller-supplied callbacks, fill in a default failure callback, and
 * may run with a null context only when no callback is given. Every path sets the service and
 * method names, the tracker and the parameter slots, then either enqueues a wrapped message on the
 * context's sink or, without a context, sends it with Site.netSend. The remote address and the
 * directedMessages flag set on an instance apply to every later call made through it.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import org.apache.log4j.Logger;

/**
 * Access point used by other services to invoke the ResourceMonitor service.
 * Each stub packs its arguments into a ServiceMessage and hands it to the
 * context's sink, or sends it directly over the network when there is no
 * context.
 */
public class SResourceMonitor
{
    /**
     * Target service name that every stub writes into ServiceMessage.service. The concatenation
     * gives "eu.fenmevan.xosd.resourcemonitor.ResourceMonitor". It is public, static and not
     * final, so changing it affects every instance at once.
     */
    public static String servicename = "eu.fenmevan.xosd." + "resourcemonitor" + ".ResourceMonitor";
    
    /**
     * Shared by all instances; it records enqueue failures, missing trackers and null-context
     * sends, while the no-context callback error goes to standard output instead.
     */
    static final Logger logger = Logger.getLogger(SResourceMonitor.class);
    /**
     * Supplies ticket, service name, tracker, callback table and sink for every call; null is
     * allowed but restricts callers to the no-callback overloads.
     */
    private Context context = null;
    /**
     * Destination handed to Site.wrapNetworkMessage or Site.netSend on every call; it stays null
     * until setRemoteaddress is called.
     */
    private CommunicationAddress _accesspoint_remoteaddress = null;
    /**
     * Read only by the CallbackMessage overloads, which store its negation in
     * ServiceMessage.canBeRedirected.
     */
    private boolean directedMessages = false;
    
    
    /**
     * context may be null only for calls without a callback. Every call that carries a callback
     * throws an IllegalStateException when context is null.
     */
    public SResourceMonitor(Context context)
    {
        this.context = context;
    }
    
    public void setRemoteaddress(CommunicationAddress address)
    {
        // Replaces the destination used by all later calls from this instance.
        this._accesspoint_remoteaddress = address;
        // Giving an address switches directed mode on and clearing it switches it off, so an
        // earlier setDirectedMessages value is overwritten; call setDirectedMessages afterwards to
        // override.
        if(address != null)
            directedMessages = true;
        else
            directedMessages = false;
    }
    
    public void setDirectedMessages(boolean value)
    {
        // Overrides the value chosen by setRemoteaddress; it affects only calls made after this
        // point.
        directedMessages = value;
    }
    
    public boolean getDirectedMessages()
    {
        return directedMessages;
    }
    /**
     * Callback-object form: the reply is routed back through context.callbacks to retval rather
     * than through a caller-built CallbackMessage.
     */
    public void query(eu.fenmevan.system.communication.bus.IServiceCallback retval)
	 {
	    // The message is built before the context check, so a null context throws before anything
	    // is queued or counted.
	    ServiceMessage sm = new ServiceMessage();


	    sm.service = servicename;
	    sm.method = "query";

	    // A callback needs a context for its ticket and service name, so a missing context
	    // throws an IllegalStateException. The text goes to standard output, not to the logger.
	    if(context == null)
	    {
            System.out.println("You can not call remote method, with " +
                         "callback with no context");
             throw new IllegalStateException("You can not call remote method, with callback with no context");
	    }
	        
	    // Success callback aimed at the calling service's serviceDefaultSuccessCallback, carrying
	    // the context id as its ticket so the reply can be matched to this context.
	    CallbackMessage cbms = new CallbackMessage();
	    cbms.address = Site.address;
	    cbms.service = context.getServiceName();
	    cbms.method = "serviceDefaultSuccessCallback";
	    cbms.param = "Object";
	    cbms.ticket = context.contextID;
	    // Assigns the call id that both callbacks share and that keys the entry in
	    // context.callbacks.
	    cbms.setUniqueCallId();
	    cbms.useCallbackClass = true;
	        
	    // Failure callback built like the success one, but naming serviceDefaultFailureCallback
	    // with an Exception parameter.
	    CallbackMessage cbmf = new CallbackMessage();
	    cbmf.address = Site.address;
	    cbmf.service = context.getServiceName();
	    cbmf.method = "serviceDefaultFailureCallback";
	    cbmf.param = "Exception";
	    cbmf.ticket = context.contextID;
	    // Copying the id instead of generating a new one lets a success or failure reply find the
	    // same retval entry.
	    cbmf.callId = cbms.callId;
	    cbmf.useCallbackClass = true;
				
	    // Registered before the message is sent, so a reply cannot arrive ahead of its callback
	    // entry.
	    context.callbacks.put(cbms.getCallId(), retval);

	    sm.cb = cbms;
	    sm.exceptionCallback = cbmf;
	    // Unlike the CallbackMessage form, this call is not inside a try block; the context is
	    // known to be non-null here.
	    sm.setTracker(context.getTracker());

	    // Bumped once per call, before the send, whether or not the enqueue below succeeds.
	    context.incReplyCount();
		// query takes no arguments, so the parameter dimension is 0 and no setParam call follows.
		sm.setDataDim(0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			// The payload is wrapped for the remote address and the wrapper, not sm itself, goes
			// to the sink.
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				// Queueing on the sink does not send at once; any exception here is only logged
				// and the caller sees a normal return.
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				// The reply count raised above stays raised and the callback entry stays
				// registered after this failure.
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }
    /**
     * Passing a null exval makes the three-argument form build a default failure callback from
     * retval.
     */
    public void query(eu.fenmevan.system.communication.bus.CallbackMessage retval)
    {
       query(retval, null);
    }

    public void query()
    {
       // The casts pick the two-CallbackMessage overload, since a bare null would fit both the
       // IServiceCallback and CallbackMessage signatures.
       query((CallbackMessage) null, (CallbackMessage) null);
    }
    /**
     * Caller-built callback form; with retval null it becomes a fire-and-forget call that needs no
     * context.
     */
    public void query(eu.fenmevan.system.communication.bus.CallbackMessage retval, eu.fenmevan.system.communication.bus.CallbackMessage 
exval)
	 {
	    ServiceMessage sm = new ServiceMessage();


	    sm.service = servicename;
	    sm.method = "query";

	    // Everything inside this block runs only when a reply is wanted; a null retval skips the
	    // ticket, callbacks and reply count.
	    if(retval != null)
	    {
	
	        if(context == null)
	        {
                System.out.println("You can not call remote method, with " +
                             "callback with no context");
                 throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

	        // Default failure callback: it reuses retval's address and service and targets
	        // serviceDefaultFailureCallback, but gets no ticket or call id here.
	        if(exval == null)
	        {
	            exval = new CallbackMessage();
	            // Copying address and service sends a failure to the same place the success reply
	            // goes.
	            exval.address = retval.address;
	            exval.service = retval.service;
	            exval.method = "serviceDefaultFailureCallback";
	            exval.param = "Exception";
	        }
	
	        // This writes into the caller's own CallbackMessage object, so a retval reused across
	        // contexts carries the latest context id.
	        retval.ticket = context.contextID;
	        sm.cb = retval;
	        sm.exceptionCallback = exval;
	        // Example: after setRemoteaddress(addr) directedMessages is true and canBeRedirected
	        // becomes false; after setRemoteaddress(null) it becomes true.
	        sm.canBeRedirected = !this.directedMessages;


	        // Counted only when a reply is expected, unlike the callback-object form where every
	        // call counts.
	        context.incReplyCount();

	    }

	    // With a null context, context.getTracker() throws a NullPointerException that this catch
	    // turns into a warning, so the no-callback send still goes ahead without a tracker.
	    try
	    {
	        sm.setTracker(context.getTracker());
	    }
	    catch(Exception e)
	    {
	        logger.warn("No tracker could be set invoking: " + sm.service
	                + " " + sm.method);
	    }
		// Same zero-argument dimension as the callback-object form of query.
		sm.setDataDim(0);
		// Reached with a null context only when retval is null, because a callback without a
		// context has already thrown an IllegalStateException. The message is then sent
		// straight over the network, with no wrapping and no sink.
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			// Reached only with a context; the same wrapping and sink path as the callback-object
			// form.
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				// A failed enqueue after incReplyCount leaves the count raised for a reply that
				// will not come from this message.
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }

    /**
     * Sends an exception as the single parameter, using the same registered success and failure
     * callback pair as query(IServiceCallback).
     */
    public void getResMonResponseFailure(java.lang.Exception e, eu.fenmevan.system.communication.bus.IServiceCallback retval)
	 {
		ServiceMessage sm = new ServiceMessage();


		sm.service = servicename;
		sm.method = "getResMonResponseFailure";

		if(context == null)
		{
           System.out.println("You can not call remote method, with " +
                        "callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
	        
		CallbackMessage cbms = new CallbackMessage();
	    cbms.address = Site.address;
	    cbms.service = context.getServiceName();
	    cbms.method = "serviceDefaultSuccessCallback";
	    cbms.param = "Object";
	    cbms.ticket = context.contextID;
	    cbms.setUniqueCallId();
	    cbms.useCallbackClass = true;
	        
	    CallbackMessage cbmf = new CallbackMessage();
	    cbmf.address = Site.address;
	    cbmf.service = context.getServiceName();
	    cbmf.method = "serviceDefaultFailureCallback";
	    cbmf.param = "Exception";
	    cbmf.ticket = context.contextID;
		cbmf.callId = cbms.callId;
		cbmf.useCallbackClass = true;
				
		context.callbacks.put(cbms.getCallId(), retval);

		sm.cb = cbms;
		sm.exceptionCallback = cbmf;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
		// One parameter, so the dimension is 1 and the exception goes in slot 0.
		sm.setDataDim(1);
		// The Exception object itself becomes the payload of the request, separate from the
		// failure callback that reports errors back.
		sm.setParam(e, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception x)
			{
				// The catch variable is x because Java forbids reusing the parameter name e within
				// the method.
				logger.error("Error enqueuing the message.", x);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }
    public void getResMonResponseFailure(java.lang.Exception e, eu.fenmevan.system.communication.bus.CallbackMessage retval)
    {
       // Delegates with a null exval so the default failure callback is built from retval.
       getResMonResponseFailure(e, retval, null);
    }

    public void getResMonResponseFailure(java.lang.Exception e)
    {
       // The casts select the CallbackMessage overload; the exception argument is still sent, just
       // with no reply expected.
       getResMonResponseFailure(e, (CallbackMessage) null, (CallbackMessage) null);
    }
    /**
     * Same flow as query(CallbackMessage, CallbackMessage) plus one exception parameter; the catch
     * blocks again use x to avoid clashing with e.
     */
    public void getResMonResponseFailure(java.lang.Exception e, eu.fenmevan.system.communication.bus.CallbackMessage retval, eu.fenmevan.system.communication.bus.CallbackMessage 
exval)
	 {
		ServiceMessage sm = new ServiceMessage();


		sm.service = servicename;
		sm.method = "getResMonResponseFailure";

		if(retval != null)
		{

			if(context == null)
			{
               System.out.println("You can not call remote method, with " +
                            "callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// Only a missing exval is replaced; a caller-given exval is sent unchanged, with no
			// ticket added.
			if(exval == null)
			{
				exval = new CallbackMessage();
				exval.address = retval.address;
				exval.service = retval.service;
				exval.method = "serviceDefaultFailureCallback";
				exval.param = "Exception";
			}

			// As in query, retval is changed in place by getting the context id as its ticket.
			retval.ticket = context.contextID;
			sm.cb = retval;
			sm.exceptionCallback = exval;
			// Only this overload family reflects directedMessages in the message.
			sm.canBeRedirected = !this.directedMessages;


			context.incReplyCount();

		}

		try
		{
			// On a null context this throws and is caught below, leaving sm without a tracker.
			sm.setTracker(context.getTracker());
		}
		catch(Exception x)
		{
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		// The dimension must be set before setParam fills index 0.
		sm.setDataDim(1);
		sm.setParam(e, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception x)
			{
				logger.error("Error enqueuing the message.", x);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }

    /**
     * Sends resmon_info as the only parameter. The callback setup and the IllegalStateException
     * on a null context match query(IServiceCallback).
     */
    public void getResMonResponse(java.util.Hashtable<java.lang.String,java.lang.Object> resmon_info, eu.fenmevan.system.communication.bus.IServiceCallback retval)
	 {
		// Message built here, but the context check comes before any callback or counter is
		// touched.
		ServiceMessage sm = new ServiceMessage();


		sm.service = servicename;
		sm.method = "getResMonResponse";

		if(context == null)
		{
           System.out.println("You can not call remote method, with " +
                        "callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
	        
		CallbackMessage cbms = new CallbackMessage();
	    cbms.address = Site.address;
	    cbms.service = context.getServiceName();
	    cbms.method = "serviceDefaultSuccessCallback";
	    cbms.param = "Object";
	    cbms.ticket = context.contextID;
	    cbms.setUniqueCallId();
	    cbms.useCallbackClass = true;
	        
	    CallbackMessage cbmf = new CallbackMessage();
	    cbmf.address = Site.address;
	    cbmf.service = context.getServiceName();
	    cbmf.method = "serviceDefaultFailureCallback";
	    cbmf.param = "Exception";
	    cbmf.ticket = context.contextID;
		cbmf.callId = cbms.callId;
		cbmf.useCallbackClass = true;
				
		// retval is stored against the shared call id of cbms and cbmf.
		context.callbacks.put(cbms.getCallId(), retval);

		sm.cb = cbms;
		sm.exceptionCallback = cbmf;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
		// The Hashtable is passed as a single object in slot 0, not spread across several slots.
		sm.setDataDim(1);
		// The table is handed to the message as given; later changes by the caller before sending
		// are not guarded against here.
		sm.setParam(resmon_info, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }
    public void getResMonResponse(java.util.Hashtable<java.lang.String,java.lang.Object> resmon_info, eu.fenmevan.system.communication.bus.CallbackMessage retval)
    {
       // Null exval triggers the default failure callback in the three-argument form.
       getResMonResponse(resmon_info, retval, null);
    }

    public void getResMonResponse(java.util.Hashtable<java.lang.String,java.lang.Object> resmon_info)
    {
       // Cast nulls select the CallbackMessage overload so the table is sent with no reply
       // expected.
       getResMonResponse(resmon_info, (CallbackMessage) null, (CallbackMessage) null);
    }
    /**
     * The resmon_info table is sent whether or not a callback is given; only the callback block
     * depends on retval.
     */
    public void getResMonResponse(java.util.Hashtable<java.lang.String,java.lang.Object> resmon_info, eu.fenmevan.system.communication.bus.CallbackMessage retval, eu.fenmevan.system.communication.bus.CallbackMessage 
exval)
	 {
		ServiceMessage sm = new ServiceMessage();


		sm.service = servicename;
		sm.method = "getResMonResponse";

		if(retval != null)
		{

			if(context == null)
			{
               System.out.println("You can not call remote method, with " +
                            "callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			if(exval == null)
			{
				exval = new CallbackMessage();
				exval.address = retval.address;
				exval.service = retval.service;
				exval.method = "serviceDefaultFailureCallback";
				exval.param = "Exception";
			}

			// The caller's retval receives this context's id as its ticket before being attached
			// to sm.
			retval.ticket = context.contextID;
			sm.cb = retval;
			sm.exceptionCallback = exval;
			// Example: with no remote address ever set, directedMessages is false and the message
			// is marked as redirectable.
			sm.canBeRedirected = !this.directedMessages;


			context.incReplyCount();

		}

		try
		{
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		// One parameter again: dimension 1 with resmon_info at index 0.
		sm.setDataDim(1);
		sm.setParam(resmon_info, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }

    /**
     * Takes no parameters, so the dimension is 0. Callback setup and the IllegalStateException on
     * a null context match query(IServiceCallback).
     */
    public void queryResInfo(eu.fenmevan.system.communication.bus.IServiceCallback retval)
	 {
	    // Message set up first; the null-context check below throws before any state changes.
	    ServiceMessage sm = new ServiceMessage();


	    sm.service = servicename;
	    sm.method = "queryResInfo";

	    if(context == null)
	    {
            System.out.println("You can not call remote method, with " +
                         "callback with no context");
             throw new IllegalStateException("You can not call remote method, with callback with no context");
	    }
	        
	    CallbackMessage cbms = new CallbackMessage();
	    cbms.address = Site.address;
	    cbms.service = context.getServiceName();
	    cbms.method = "serviceDefaultSuccessCallback";
	    cbms.param = "Object";
	    cbms.ticket = context.contextID;
	    cbms.setUniqueCallId();
	    cbms.useCallbackClass = true;
	        
	    CallbackMessage cbmf = new CallbackMessage();
	    cbmf.address = Site.address;
	    cbmf.service = context.getServiceName();
	    cbmf.method = "serviceDefaultFailureCallback";
	    cbmf.param = "Exception";
	    cbmf.ticket = context.contextID;
	    cbmf.callId = cbms.callId;
	    cbmf.useCallbackClass = true;
				
	    // The callback is stored before dispatch so an early reply still finds it.
	    context.callbacks.put(cbms.getCallId(), retval);

	    sm.cb = cbms;
	    sm.exceptionCallback = cbmf;
	    sm.setTracker(context.getTracker());

	    context.incReplyCount();
		// No arguments, so dimension 0 and no parameter slots are filled.
		sm.setDataDim(0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }
    public void queryResInfo(eu.fenmevan.system.communication.bus.CallbackMessage retval)
    {
       // A null exval lets the three-argument form derive the failure callback from retval.
       queryResInfo(retval, null);
    }

    public void queryResInfo()
    {
       // Casting both nulls avoids an ambiguous call between the IServiceCallback and
       // CallbackMessage single-argument forms.
       queryResInfo((CallbackMessage) null, (CallbackMessage) null);
    }
    public void queryResInfo(eu.fenmevan.system.communication.bus.CallbackMessage retval, eu.fenmevan.system.communication.bus.CallbackMessage 
exval)
	 {
	    // With retval null this needs no context and falls through to Site.netSend when the
	    // context is missing.
	    ServiceMessage sm = new ServiceMessage();


	    sm.service = servicename;
	    sm.method = "queryResInfo";

	    if(retval != null)
	    {
	
	        if(context == null)
	        {
                System.out.println("You can not call remote method, with " +
                             "callback with no context");
                 throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

	        // The derived failure callback copies only address and service; its method and
	        // parameter type are fixed.
	        if(exval == null)
	        {
	            exval = new CallbackMessage();
	            exval.address = retval.address;
	            exval.service = retval.service;
	            exval.method = "serviceDefaultFailureCallback";
	            exval.param = "Exception";
	        }
	
	        retval.ticket = context.contextID;
	        sm.cb = retval;
	        sm.exceptionCallback = exval;
	        sm.canBeRedirected = !this.directedMessages;


	        context.incReplyCount();

	    }

	    try
	    {
	        // Tracker lookup is guarded here because this form may run with a null context.
	        sm.setTracker(context.getTracker());
	    }
	    catch(Exception e)
	    {
	        logger.warn("No tracker could be set invoking: " + sm.service
	                + " " + sm.method);
	    }
		// Zero-argument request, same as query.
		sm.setDataDim(0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }

    /**
     * No parameters. Callback setup and the IllegalStateException on a null context match
     * query(IServiceCallback).
     */
    public void queryResourceDescriptor(eu.fenmevan.system.communication.bus.IServiceCallback retval)
	 {
	    // Builds the request first; the context is required since callbacks are registered on it.
	    ServiceMessage sm = new ServiceMessage();


	    sm.service = servicename;
	    sm.method = "queryResourceDescriptor";

	    if(context == null)
	    {
            System.out.println("You can not call remote method, with " +
                         "callback with no context");
             throw new IllegalStateException("You can not call remote method, with callback with no context");
	    }
	        
	    CallbackMessage cbms = new CallbackMessage();
	    cbms.address = Site.address;
	    cbms.service = context.getServiceName();
	    cbms.method = "serviceDefaultSuccessCallback";
	    cbms.param = "Object";
	    cbms.ticket = context.contextID;
	    cbms.setUniqueCallId();
	    cbms.useCallbackClass = true;
	        
	    CallbackMessage cbmf = new CallbackMessage();
	    cbmf.address = Site.address;
	    cbmf.service = context.getServiceName();
	    cbmf.method = "serviceDefaultFailureCallback";
	    cbmf.param = "Exception";
	    cbmf.ticket = context.contextID;
	    cbmf.callId = cbms.callId;
	    cbmf.useCallbackClass = true;
				
	    // cbms.getCallId() is the id generated above and also copied into cbmf, so either reply
	    // resolves this retval.
	    context.callbacks.put(cbms.getCallId(), retval);

	    sm.cb = cbms;
	    sm.exceptionCallback = cbmf;
	    sm.setTracker(context.getTracker());

	    context.incReplyCount();
		// No parameters for this request, hence dimension 0.
		sm.setDataDim(0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }
    public void queryResourceDescriptor(eu.fenmevan.system.communication.bus.CallbackMessage retval)
    {
       queryResourceDescriptor(retval, null);
    }

    public void queryResourceDescriptor()
    {
       // Fire-and-forget form: nulls are cast to reach the CallbackMessage overload.
       queryResourceDescriptor((CallbackMessage) null, (CallbackMessage) null);
    }
    public void queryResourceDescriptor(eu.fenmevan.system.communication.bus.CallbackMessage retval, eu.fenmevan.system.communication.bus.CallbackMessage 
exval)
	 {
	    // Same dispatch rules as query(CallbackMessage, CallbackMessage): a callback needs a
	    // context, no callback does not.
	    ServiceMessage sm = new ServiceMessage();


	    sm.service = servicename;
	    sm.method = "queryResourceDescriptor";

	    if(retval != null)
	    {
	
	        if(context == null)
	        {
                System.out.println("You can not call remote method, with " +
                             "callback with no context");
                 throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

	        // Caller may supply its own failure target; otherwise one is derived from retval.
	        if(exval == null)
	        {
	            exval = new CallbackMessage();
	            exval.address = retval.address;
	            exval.service = retval.service;
	            exval.method = "serviceDefaultFailureCallback";
	            exval.param = "Exception";
	        }
	
	        retval.ticket = context.contextID;
	        sm.cb = retval;
	        sm.exceptionCallback = exval;
	        // canBeRedirected is the inverse of directedMessages at the moment of this call.
	        sm.canBeRedirected = !this.directedMessages;


	        context.incReplyCount();

	    }

	    try
	    {
	        sm.setTracker(context.getTracker());
	    }
	    catch(Exception e)
	    {
	        logger.warn("No tracker could be set invoking: " + sm.service
	                + " " + sm.method);
	    }
		// Dimension 0; nothing to place in parameter slots.
		sm.setDataDim(0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }

    /**
     * Takes a raw Hashtable, so any key and value types are accepted and sent as one parameter.
     */
    public void getXMLExtractorReplyXMon(java.util.Hashtable list_table, eu.fenmevan.system.communication.bus.IServiceCallback retval)
	 {
		ServiceMessage sm = new ServiceMessage();


		sm.service = servicename;
		sm.method = "getXMLExtractorReplyXMon";

		if(context == null)
		{
           System.out.println("You can not call remote method, with " +
                        "callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
	        
		CallbackMessage cbms = new CallbackMessage();
	    cbms.address = Site.address;
	    cbms.service = context.getServiceName();
	    cbms.method = "serviceDefaultSuccessCallback";
	    cbms.param = "Object";
	    cbms.ticket = context.contextID;
	    cbms.setUniqueCallId();
	    cbms.useCallbackClass = true;
	        
	    CallbackMessage cbmf = new CallbackMessage();
	    cbmf.address = Site.address;
	    cbmf.service = context.getServiceName();
	    cbmf.method = "serviceDefaultFailureCallback";
	    cbmf.param = "Exception";
	    cbmf.ticket = context.contextID;
		cbmf.callId = cbms.callId;
		cbmf.useCallbackClass = true;
				
		// Registers retval under the call id before incReplyCount and the send.
		context.callbacks.put(cbms.getCallId(), retval);

		sm.cb = cbms;
		sm.exceptionCallback = cbmf;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
		// A single parameter, so the dimension is 1.
		sm.setDataDim(1);
		// list_table occupies slot 0; a null table is passed to setParam as is.
		sm.setParam(list_table, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }
    public void getXMLExtractorReplyXMon(java.util.Hashtable list_table, eu.fenmevan.system.communication.bus.CallbackMessage retval)
    {
       getXMLExtractorReplyXMon(list_table, retval, null);
    }

    public void getXMLExtractorReplyXMon(java.util.Hashtable list_table)
    {
       // Casting the nulls selects the CallbackMessage overload and sends list_table without
       // expecting a reply.
       getXMLExtractorReplyXMon(list_table, (CallbackMessage) null, (CallbackMessage) null);
    }
    /**
     * Raw Hashtable form with caller-built callbacks; the parameter is set after the tracker step
     * in every case.
     */
    public void getXMLExtractorReplyXMon(java.util.Hashtable list_table, eu.fenmevan.system.communication.bus.CallbackMessage retval, eu.fenmevan.system.communication.bus.CallbackMessage 
exval)
	 {
		ServiceMessage sm = new ServiceMessage();


		sm.service = servicename;
		sm.method = "getXMLExtractorReplyXMon";

		if(retval != null)
		{

			if(context == null)
			{
               System.out.println("You can not call remote method, with " +
                            "callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			if(exval == null)
			{
				exval = new CallbackMessage();
				exval.address = retval.address;
				exval.service = retval.service;
				exval.method = "serviceDefaultFailureCallback";
				exval.param = "Exception";
			}

			// The caller's CallbackMessage is stamped with this context's id before being
			// attached.
			retval.ticket = context.contextID;
			sm.cb = retval;
			sm.exceptionCallback = exval;
			sm.canBeRedirected = !this.directedMessages;


			context.incReplyCount();

		}

		try
		{
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(1);
		// list_table is placed in slot 0 after the dimension is set to 1.
		sm.setParam(list_table, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }

    /**
     * Same shape as getXMLExtractorReplyXMon, differing only in the method name written to
     * sm.method.
     */
    public void getXMLExtractorReply(java.util.Hashtable list_table, eu.fenmevan.system.communication.bus.IServiceCallback retval)
	 {
		ServiceMessage sm = new ServiceMessage();


		sm.service = servicename;
		sm.method = "getXMLExtractorReply";

		if(context == null)
		{
           System.out.println("You can not call remote method, with " +
                        "callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
	        
		CallbackMessage cbms = new CallbackMessage();
	    cbms.address = Site.address;
	    cbms.service = context.getServiceName();
	    cbms.method = "serviceDefaultSuccessCallback";
	    cbms.param = "Object";
	    cbms.ticket = context.contextID;
	    cbms.setUniqueCallId();
	    cbms.useCallbackClass = true;
	        
	    CallbackMessage cbmf = new CallbackMessage();
	    cbmf.address = Site.address;
	    cbmf.service = context.getServiceName();
	    cbmf.method = "serviceDefaultFailureCallback";
	    cbmf.param = "Exception";
	    cbmf.ticket = context.contextID;
		cbmf.callId = cbms.callId;
		cbmf.useCallbackClass = true;
				
		// Keyed by the shared call id so both the success and failure callbacks map to retval.
		context.callbacks.put(cbms.getCallId(), retval);

		sm.cb = cbms;
		sm.exceptionCallback = cbmf;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
		sm.setDataDim(1);
		// One raw Hashtable parameter in slot 0.
		sm.setParam(list_table, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }
    public void getXMLExtractorReply(java.util.Hashtable list_table, eu.fenmevan.system.communication.bus.CallbackMessage retval)
    {
       getXMLExtractorReply(list_table, retval, null);
    }

    public void getXMLExtractorReply(java.util.Hashtable list_table)
    {
       // Cast nulls route to the CallbackMessage overload for a no-reply send.
       getXMLExtractorReply(list_table, (CallbackMessage) null, (CallbackMessage) null);
    }
    /**
     * With retval null, no reply count is added and no ticket is set.
     */
    public void getXMLExtractorReply(java.util.Hashtable list_table, eu.fenmevan.system.communication.bus.CallbackMessage retval, eu.fenmevan.system.communication.bus.CallbackMessage 
exval)
	 {
		ServiceMessage sm = new ServiceMessage();


		sm.service = servicename;
		sm.method = "getXMLExtractorReply";

		if(retval != null)
		{

			if(context == null)
			{
               System.out.println("You can not call remote method, with " +
                            "callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			if(exval == null)
			{
				exval = new CallbackMessage();
				exval.address = retval.address;
				exval.service = retval.service;
				exval.method = "serviceDefaultFailureCallback";
				exval.param = "Exception";
			}

			retval.ticket = context.contextID;
			sm.cb = retval;
			sm.exceptionCallback = exval;
			// Directed mode, set by setRemoteaddress or setDirectedMessages, turns redirection off
			// for this message.
			sm.canBeRedirected = !this.directedMessages;


			context.incReplyCount();

		}

		try
		{
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(1);
		// The table is the only parameter, at index 0.
		sm.setParam(list_table, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }

    /**
     * No parameters. Callback setup and the IllegalStateException on a null context match
     * query(IServiceCallback).
     */
    public void getResMetrics(eu.fenmevan.system.communication.bus.IServiceCallback retval)
	 {
	    // Requires a context; the callback pair and registration follow the same steps as
	    // query(IServiceCallback).
	    ServiceMessage sm = new ServiceMessage();


	    sm.service = servicename;
	    sm.method = "getResMetrics";

	    if(context == null)
	    {
            System.out.println("You can not call remote method, with " +
                         "callback with no context");
             throw new IllegalStateException("You can not call remote method, with callback with no context");
	    }
	        
	    CallbackMessage cbms = new CallbackMessage();
	    cbms.address = Site.address;
	    cbms.service = context.getServiceName();
	    cbms.method = "serviceDefaultSuccessCallback";
	    cbms.param = "Object";
	    cbms.ticket = context.contextID;
	    cbms.setUniqueCallId();
	    cbms.useCallbackClass = true;
	        
	    CallbackMessage cbmf = new CallbackMessage();
	    cbmf.address = Site.address;
	    cbmf.service = context.getServiceName();
	    cbmf.method = "serviceDefaultFailureCallback";
	    cbmf.param = "Exception";
	    cbmf.ticket = context.contextID;
	    cbmf.callId = cbms.callId;
	    cbmf.useCallbackClass = true;
				
	    // retval is stored under the call id shared by cbms and cbmf.
	    context.callbacks.put(cbms.getCallId(), retval);

	    sm.cb = cbms;
	    sm.exceptionCallback = cbmf;
	    sm.setTracker(context.getTracker());

	    context.incReplyCount();
		// No arguments, so dimension 0.
		sm.setDataDim(0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }
    public void getResMetrics(eu.fenmevan.system.communication.bus.CallbackMessage retval)
    {
       getResMetrics(retval, null);
    }

    public void getResMetrics()
    {
       // Casting picks the CallbackMessage overload; no callback is registered and no reply is
       // counted.
       getResMetrics((CallbackMessage) null, (CallbackMessage) null);
    }
    public void getResMetrics(eu.fenmevan.system.communication.bus.CallbackMessage retval, eu.fenmevan.system.communication.bus.CallbackMessage 
exval)
	 {
	    // The no-callback path can send straight through Site.netSend when the context is null.
	    ServiceMessage sm = new ServiceMessage();


	    sm.service = servicename;
	    sm.method = "getResMetrics";

	    if(retval != null)
	    {
	
	        if(context == null)
	        {
                System.out.println("You can not call remote method, with " +
                             "callback with no context");
                 throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

	        if(exval == null)
	        {
	            exval = new CallbackMessage();
	            exval.address = retval.address;
	            exval.service = retval.service;
	            exval.method = "serviceDefaultFailureCallback";
	            exval.param = "Exception";
	        }
	
	        retval.ticket = context.contextID;
	        sm.cb = retval;
	        sm.exceptionCallback = exval;
	        // Only set when retval is given; otherwise canBeRedirected keeps whatever
	        // ServiceMessage starts with.
	        sm.canBeRedirected = !this.directedMessages;


	        context.incReplyCount();

	    }

	    try
	    {
	        sm.setTracker(context.getTracker());
	    }
	    catch(Exception e)
	    {
	        logger.warn("No tracker could be set invoking: " + sm.service
	                + " " + sm.method);
	    }
		// Dimension 0 with no parameter slots.
		sm.setDataDim(0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }

    /**
     * Sends a list of strings as one parameter with the registered callback pair.
     */
    public void getProxyResMetricsReply(java.util.ArrayList<java.lang.String> fenmevan_resource_metrics, eu.fenmevan.system.communication.bus.IServiceCallback retval)
	 {
		ServiceMessage sm = new ServiceMessage();


		sm.service = servicename;
		sm.method = "getProxyResMetricsReply";

		if(context == null)
		{
           System.out.println("You can not call remote method, with " +
                        "callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
	        
		CallbackMessage cbms = new CallbackMessage();
	    cbms.address = Site.address;
	    cbms.service = context.getServiceName();
	    cbms.method = "serviceDefaultSuccessCallback";
	    cbms.param = "Object";
	    cbms.ticket = context.contextID;
	    cbms.setUniqueCallId();
	    cbms.useCallbackClass = true;
	        
	    CallbackMessage cbmf = new CallbackMessage();
	    cbmf.address = Site.address;
	    cbmf.service = context.getServiceName();
	    cbmf.method = "serviceDefaultFailureCallback";
	    cbmf.param = "Exception";
	    cbmf.ticket = context.contextID;
		cbmf.callId = cbms.callId;
		cbmf.useCallbackClass = true;
				
		// The callback entry is created before the reply count is raised and the message is
		// queued.
		context.callbacks.put(cbms.getCallId(), retval);

		sm.cb = cbms;
		sm.exceptionCallback = cbmf;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
		sm.setDataDim(1);
		// The whole ArrayList goes in slot 0 as a single object.
		sm.setParam(fenmevan_resource_metrics, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }
    public void getProxyResMetricsReply(java.util.ArrayList<java.lang.String> fenmevan_resource_metrics, eu.fenmevan.system.communication.bus.CallbackMessage retval)
    {
       getProxyResMetricsReply(fenmevan_resource_metrics, retval, null);
    }

    public void getProxyResMetricsReply(java.util.ArrayList<java.lang.String> fenmevan_resource_metrics)
    {
       // Cast nulls send the list with no reply expected.
       getProxyResMetricsReply(fenmevan_resource_metrics, (CallbackMessage) null, (CallbackMessage) null);
    }
    /**
     * List-of-strings form with caller callbacks; the list is set after the tracker step.
     */
    public void getProxyResMetricsReply(java.util.ArrayList<java.lang.String> fenmevan_resource_metrics, eu.fenmevan.system.communication.bus.CallbackMessage retval, eu.fenmevan.system.communication.bus.CallbackMessage 
exval)
	 {
		ServiceMessage sm = new ServiceMessage();


		sm.service = servicename;
		sm.method = "getProxyResMetricsReply";

		if(retval != null)
		{

			if(context == null)
			{
               System.out.println("You can not call remote method, with " +
                            "callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			if(exval == null)
			{
				exval = new CallbackMessage();
				exval.address = retval.address;
				exval.service = retval.service;
				exval.method = "serviceDefaultFailureCallback";
				exval.param = "Exception";
			}

			// retval is mutated to carry this context's id as its ticket.
			retval.ticket = context.contextID;
			sm.cb = retval;
			sm.exceptionCallback = exval;
			sm.canBeRedirected = !this.directedMessages;


			context.incReplyCount();

		}

		try
		{
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(1);
		// Dimension 1 with the list at index 0.
		sm.setParam(fenmevan_resource_metrics, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }

    /**
     * Sends the resinfo string as the only parameter. A null context with this callback form throws
     * an IllegalStateException.
     */
    public void addResAttribute(java.lang.String resinfo, eu.fenmevan.system.communication.bus.IServiceCallback retval)
	 {
		// Requires a context; resinfo is sent as the only parameter with the registered callback
		// pair.
		ServiceMessage sm = new ServiceMessage();


		sm.service = servicename;
		sm.method = "addResAttribute";

		if(context == null)
		{
           System.out.println("You can not call remote method, with " +
                        "callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
	        
		CallbackMessage cbms = new CallbackMessage();
	    cbms.address = Site.address;
	    cbms.service = context.getServiceName();
	    cbms.method = "serviceDefaultSuccessCallback";
	    cbms.param = "Object";
	    cbms.ticket = context.contextID;
	    cbms.setUniqueCallId();
	    cbms.useCallbackClass = true;
	        
	    CallbackMessage cbmf = new CallbackMessage();
	    cbmf.address = Site.address;
	    cbmf.service = context.getServiceName();
	    cbmf.method = "serviceDefaultFailureCallback";
	    cbmf.param = "Exception";
	    cbmf.ticket = context.contextID;
		cbmf.callId = cbms.callId;
		cbmf.useCallbackClass = true;
				
		// Stored under the shared call id so a success or failure reply both resolve to retval.
		context.callbacks.put(cbms.getCallId(), retval);

		sm.cb = cbms;
		sm.exceptionCallback = cbmf;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
		sm.setDataDim(1);
		// The string goes in slot 0; dimension 1 was set just before.
		sm.setParam(resinfo, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }
    public void addResAttribute(java.lang.String resinfo, eu.fenmevan.system.communication.bus.CallbackMessage retval)
    {
       addResAttribute(resinfo, retval, null);
    }

    public void addResAttribute(java.lang.String resinfo)
    {
       // Cast nulls choose the CallbackMessage overload for a fire-and-forget send.
       addResAttribute(resinfo, (CallbackMessage) null, (CallbackMessage) null);
    }
    public void addResAttribute(java.lang.String resinfo, eu.fenmevan.system.communication.bus.CallbackMessage retval, eu.fenmevan.system.communication.bus.CallbackMessage 
exval)
	 {
		// With retval null and no context, the message goes out directly through Site.netSend.
		ServiceMessage sm = new ServiceMessage();


		sm.service = servicename;
		sm.method = "addResAttribute";

		if(retval != null)
		{

			if(context == null)
			{
               System.out.println("You can not call remote method, with " +
                            "callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			if(exval == null)
			{
				exval = new CallbackMessage();
				exval.address = retval.address;
				exval.service = retval.service;
				exval.method = "serviceDefaultFailureCallback";
				exval.param = "Exception";
			}

			// The caller's CallbackMessage is reused and stamped with the context id.
			retval.ticket = context.contextID;
			sm.cb = retval;
			sm.exceptionCallback = exval;
			sm.canBeRedirected = !this.directedMessages;


			context.incReplyCount();

		}

		try
		{
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(1);
		// resinfo is placed at index 0 after the tracker step.
		sm.setParam(resinfo, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }

    /**
     * No parameters. Callback setup and the IllegalStateException on a null context match
     * query(IServiceCallback).
     */
    public void getGangliaResInfo(eu.fenmevan.system.communication.bus.IServiceCallback retval)
	 {
		// Parameterless request that requires a context and registers retval under a fresh call
		// id.
		ServiceMessage sm = new ServiceMessage();


		sm.service = servicename;
		sm.method = "getGangliaResInfo";

		if(context == null)
		{
           System.out.println("You can not call remote method, with " +
                        "callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
	        
		CallbackMessage cbms = new CallbackMessage();
	    cbms.address = Site.address;
	    cbms.service = context.getServiceName();
	    cbms.method = "serviceDefaultSuccessCallback";
	    cbms.param = "Object";
	    cbms.ticket = context.contextID;
	    cbms.setUniqueCallId();
	    cbms.useCallbackClass = true;
	        
	    CallbackMessage cbmf = new CallbackMessage();
	    cbmf.address = Site.address;
	    cbmf.service = context.getServiceName();
	    cbmf.method = "serviceDefaultFailureCallback";
	    cbmf.param = "Exception";
	    cbmf.ticket = context.contextID;
		cbmf.callId = cbms.callId;
		cbmf.useCallbackClass = true;
				
		// The call id shared by both callbacks keys this entry.
		context.callbacks.put(cbms.getCallId(), retval);

		sm.cb = cbms;
		sm.exceptionCallback = cbmf;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
		// No arguments, so dimension 0.
		sm.setDataDim(0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }
    public void getGangliaResInfo(eu.fenmevan.system.communication.bus.CallbackMessage retval)
    {
       getGangliaResInfo(retval, null);
    }

    public void getGangliaResInfo()
    {
       // Casting the nulls avoids ambiguity with the IServiceCallback single-argument overload.
       getGangliaResInfo((CallbackMessage) null, (CallbackMessage) null);
    }
    public void getGangliaResInfo(eu.fenmevan.system.communication.bus.CallbackMessage retval, eu.fenmevan.system.communication.bus.CallbackMessage 
exval)
	 {
		// Same dispatch as query(CallbackMessage, CallbackMessage): no callback means no context
		// is needed.
		ServiceMessage sm = new ServiceMessage();


		sm.service = servicename;
		sm.method = "getGangliaResInfo";

		if(retval != null)
		{

			if(context == null)
			{
               System.out.println("You can not call remote method, with " +
                            "callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			if(exval == null)
			{
				exval = new CallbackMessage();
				exval.address = retval.address;
				exval.service = retval.service;
				exval.method = "serviceDefaultFailureCallback";
				exval.param = "Exception";
			}

			// The context id becomes the ticket on the caller's retval.
			retval.ticket = context.contextID;
			sm.cb = retval;
			sm.exceptionCallback = exval;
			sm.canBeRedirected = !this.directedMessages;


			context.incReplyCount();

		}

		try
		{
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		// Zero-parameter request; no slots are filled.
		sm.setDataDim(0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }

    /**
     * Sends one metric name string with the registered success and failure callback pair.
     */
    public void getGangliaResMetricInfo(java.lang.String metricName, eu.fenmevan.system.communication.bus.IServiceCallback retval)
	 {
		ServiceMessage sm = new ServiceMessage();


		sm.service = servicename;
		sm.method = "getGangliaResMetricInfo";

		if(context == null)
		{
           System.out.println("You can not call remote method, with " +
                        "callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
	        
		CallbackMessage cbms = new CallbackMessage();
	    cbms.address = Site.address;
	    cbms.service = context.getServiceName();
	    cbms.method = "serviceDefaultSuccessCallback";
	    cbms.param = "Object";
	    cbms.ticket = context.contextID;
	    cbms.setUniqueCallId();
	    cbms.useCallbackClass = true;
	        
	    CallbackMessage cbmf = new CallbackMessage();
	    cbmf.address = Site.address;
	    cbmf.service = context.getServiceName();
	    cbmf.method = "serviceDefaultFailureCallback";
	    cbmf.param = "Exception";
	    cbmf.ticket = context.contextID;
		cbmf.callId = cbms.callId;
		cbmf.useCallbackClass = true;
				
		// retval is stored under the call id that both callbacks carry.
		context.callbacks.put(cbms.getCallId(), retval);

		sm.cb = cbms;
		sm.exceptionCallback = cbmf;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
		sm.setDataDim(1);
		// metricName goes in slot 0 after the dimension is set to 1.
		sm.setParam(metricName, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }
    public void getGangliaResMetricInfo(java.lang.String metricName, eu.fenmevan.system.communication.bus.CallbackMessage retval)
    {
       getGangliaResMetricInfo(metricName, retval, null);
    }

    public void getGangliaResMetricInfo(java.lang.String metricName)
    {
       // Cast nulls send the metric name with no reply expected.
       getGangliaResMetricInfo(metricName, (CallbackMessage) null, (CallbackMessage) null);
    }
    /**
     * Caller-built callback form; the metric name is sent whether or not a reply is requested.
     */
    public void getGangliaResMetricInfo(java.lang.String metricName, eu.fenmevan.system.communication.bus.CallbackMessage retval, eu.fenmevan.system.communication.bus.CallbackMessage 
exval)
	 {
		ServiceMessage sm = new ServiceMessage();


		sm.service = servicename;
		sm.method = "getGangliaResMetricInfo";

		if(retval != null)
		{

			if(context == null)
			{
               System.out.println("You can not call remote method, with " +
                            "callback with no context");
                throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			if(exval == null)
			{
				exval = new CallbackMessage();
				exval.address = retval.address;
				exval.service = retval.service;
				exval.method = "serviceDefaultFailureCallback";
				exval.param = "Exception";
			}

			retval.ticket = context.contextID;
			sm.cb = retval;
			sm.exceptionCallback = exval;
			// canBeRedirected is false when this instance has a remote address set through
			// setRemoteaddress.
			sm.canBeRedirected = !this.directedMessages;


			context.incReplyCount();

		}

		try
		{
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: " + sm.service
					+ " " + sm.method);
		}
		sm.setDataDim(1);
		// metricName occupies index 0, the single slot for dimension 1.
		sm.setParam(metricName, 0);
		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(this._accesspoint_remoteaddress, sm);            
		}
		else
		{
			ServiceMessage sm2 = Site.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try
			{
				// As in every stub, an exception here is logged and not passed back to the caller.
				context.enqueueToSink(sm2);
			}
			catch(Exception e)
			{
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}
	 }

}
