/*
 * Client-side proxy that turns local calls into ServiceMessage requests for a remote service: each
 * operation writes its name and positional arguments into a message and sends it toward the stored
 * remote address. The argument-only and single-callback overloads delegate to the form that takes
 * CallbackMessage objects. The IServiceCallback form builds its own success and failure callback
 * messages and registers the handler in the context. Every send reads the remote address, and the
 * CallbackMessage forms also read the directed flag to decide whether a message may be redirected.
 * With a context, messages are wrapped and queued on the context's sink; without one, only
 * callback-free calls proceed, sent straight to the network.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import org.apache.log4j.Logger;

// Client Proxy for Service 'SchedFS' from service 'schedFS'
public class SSchedFS {
    /**
     * Written into the service field of every outgoing message; it is public, static and not
     * final, so reassigning it changes the target for every instance of this proxy.
     */
    public static String servicename = "eu.fenmevan.xosd.schedFS.SchedFS";
    static final Logger logger = Logger.getLogger(SSchedFS.class);
    private Context context = null;
    /**
     * Destination handed to Site.wrapNetworkMessage or Site.netSend on every send; if
     * setRemoteaddress is never called it stays null and is passed along as null.
     */
    private CommunicationAddress _accesspoint_remoteaddress = null;
    /**
     * Read only by the CallbackMessage forms when a callback is given, where it becomes the
     * inverse of the message's canBeRedirected flag.
     */
    private boolean directedMessages = false;

    /**
     * The context supplies the reply ticket, the tracker, the callback table and the sink queue; a
     * null context is accepted here but throws an IllegalStateException once a callback is
     * requested.
     */
    public SSchedFS(Context context) {
        this.context = context;
    }

	/**
	 * Sets the callee address; a non-null address makes messages directed.
	 */
	public void setRemoteaddress(CommunicationAddress _accesspoint_remoteaddress) {
		this._accesspoint_remoteaddress=_accesspoint_remoteaddress;
	    // This overwrites any earlier setDirectedMessages value: for example,
	    // setDirectedMessages(true) followed by setRemoteaddress(null) leaves the flag false, so
	    // order the two setters with the one that should win last.
	    directedMessages = (_accesspoint_remoteaddress != null);
	}
	/**
	 * Forces communications between this proxy and its callee to be direct,
	 * i.e. sent messages are marked as not redirectable.
	 */
	public void setDirectedMessages(boolean newValue) {
		directedMessages=newValue;
	}
	/**
	 * Returns whichever setter ran last, not necessarily whether a remote address is set.
	 */
	public boolean getDirectedMessages() {
		return directedMessages;
	}

  /**
   * Callback-free form: both callbacks are null, so no ticket is stamped and no reply is counted,
   * but the request is still sent.
   */
  public void parseJSDL(String __query)
  {
    parseJSDL(__query, (CallbackMessage)null, (CallbackMessage)null);
  }
  
  /**
   * A null exception callback makes the three-argument form build a default failure callback from
   * this callback's address and service.
   */
  public void parseJSDL(String __query, CallbackMessage callback)
  {
    parseJSDL(__query, callback, (CallbackMessage)null);
  }  
  
  /**
   * Handler form: the context is mandatory, and two callback messages sharing one call id route
   * the success or failure reply back to this site, where the handler is stored under that id.
   */
  public void parseJSDL(String __query, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "parseJSDL";
    // A reply needs a context to route back to, so without one an IllegalStateException is thrown
    // rather than sending a request nobody can receive.
    if (context == null) {
      System.out.println("You can not call remote method,"
                         + " with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    // The success callback is addressed to this site and to the service that owns the context, and
    // it carries the context id as its ticket.
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    // The call id must exist before it is copied into the failure callback and used as the map
    // key, so this call has to precede both.
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;
    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    // Both callbacks share one call id, so the single handler entry stored below is keyed by the
    // id that either callback message carries.
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;
    // The handler is stored in the context's callback table keyed by the shared call id; a second
    // call produces a new id and therefore a separate entry.
    context.callbacks.put(successCallback.getCallId(), callback);
    sm.cb=successCallback;
    sm.exceptionCallback=exceptionCallback;
    
    // Set the tracker
    sm.setTracker(context.getTracker());
    
    // Increment the reply count of the ticket
    context.incReplyCount();
    
    
    // setDataDim sets how many positional arguments the remote method receives; setParam indices
    // run from zero to that count minus one, so here the query fills the only slot.
    sm.setDataDim(1);
    sm.setParam(__query, 0);
    if (context == null) {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    } else {
      // The request is wrapped for the remote address and handed to the context's sink queue
      // instead of being sent directly.
      ServiceMessage wrappedMessage =Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! " + sm);
				}
    }
  } 

  /**
   * Core form for parseJSDL: a null callback means fire-and-forget, while a non-null callback
   * requires a context and ties the reply to that context's ticket.
   */
  public void parseJSDL(String __query, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "parseJSDL";
    // Callback bookkeeping runs only when a success callback is supplied; without one, the message
    // carries no callbacks and the reply count is left unchanged.
    if (callback!=null){
      if (context == null) {
        System.out.println("You can not call remote method,"
                           + " with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      // Set an exception callback if null
      if (exceptionCallback==null) {
        exceptionCallback=new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      // This writes into the caller's own CallbackMessage, so a callback object reused across
      // calls carries the ticket of the most recent context.
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      
      // For example, after setRemoteaddress(addr) the directed flag is true, so this message is
      // marked as not redirectable.
      sm.canBeRedirected=!directedMessages;
      
      // Increment the reply count of the ticket
      context.incReplyCount();

    }

    // The tracker is optional in this form: with a null context, getTracker throws, and the catch
    // only logs a warning so that a callback-free call can still go out.
    try{
   	    sm.setTracker(context.getTracker());
    } catch (Exception e){
        logger.warn("No tracker could be set invoking: " + 
                                  sm.service + " " + sm.method);
    }

    sm.setDataDim(1);
    sm.setParam(__query, 0);
    // A null context can reach this point only when no callback was given; the bare message then
    // goes straight to Site.netSend, with no wrapping or queueing.
    if (context == null) {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    } else {
	    // With a context, the message is wrapped for the remote address and queued on the sink,
	    // the same path used by the handler form.
	    ServiceMessage wrappedMessage =Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
		try {
			context.enqueueToSink(wrappedMessage);
		} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! " + sm);
		}
    }
  } 

  /**
   * Both the query and the certificate are still sent when no callback is given; only the callback
   * setup is skipped.
   */
  public void testService(String __query, java.security.cert.X509Certificate __userCtx)
  {
    testService(__query, __userCtx, (CallbackMessage)null, (CallbackMessage)null);
  }
  
  /**
   * Delegates with a null exception callback, which the four-argument form replaces with a default
   * built from this callback.
   */
  public void testService(String __query, java.security.cert.X509Certificate __userCtx, CallbackMessage callback)
  {
    testService(__query, __userCtx, callback, (CallbackMessage)null);
  }  
  
  /**
   * Handler form of testService: it follows the same steps as the parseJSDL handler form and
   * differs only in the method name and the two argument slots.
   */
  public void testService(String __query, java.security.cert.X509Certificate __userCtx, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "testService";
    if (context == null) {
      System.out.println("You can not call remote method,"
                         + " with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    // This assigns the id that the failure callback copies and that keys the handler in the
    // context's callback table.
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
    // The IServiceCallback is kept in the context, not in the message; only the call id travels
    // with the request.
    context.callbacks.put(successCallback.getCallId(), callback);
    sm.cb=successCallback;
    sm.exceptionCallback=exceptionCallback;
    
    // Set the tracker
    sm.setTracker(context.getTracker());
    
    // Increment the reply count of the ticket
    context.incReplyCount();
    
    
    // Two slots are used: the query at index 0 and the certificate at index 1; the remote side
    // receives them in this positional order, so swapping the indices swaps the arguments.
    sm.setDataDim(2);
    sm.setParam(__query, 0);
    sm.setParam(__userCtx, 1);
    if (context == null) {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    } else {
      // The message is wrapped for the remote address and queued on the context's sink.
      ServiceMessage wrappedMessage =Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					// The failure is logged, not propagated, so the caller cannot tell from the
					// return that nothing was queued.
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! " + sm);
				}
    }
  } 

  /**
   * Core form of testService: the callback handling matches the parseJSDL core form, with the
   * certificate sent as the second positional argument.
   */
  public void testService(String __query, java.security.cert.X509Certificate __userCtx, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "testService";
    if (callback!=null){
      if (context == null) {
        System.out.println("You can not call remote method,"
                           + " with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      // Set an exception callback if null
      if (exceptionCallback==null) {
        exceptionCallback=new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      // The caller's callback is stamped with the current context id before it is attached to the
      // message.
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      
      // Redirection is allowed unless a remote address or setDirectedMessages(true) has made
      // messages directed.
      sm.canBeRedirected=!directedMessages;
      
      // Increment the reply count of the ticket
      context.incReplyCount();

    }

    // A missing tracker is not fatal here; it only produces a warning naming the service and
    // method.
    try{
   	    sm.setTracker(context.getTracker());
    } catch (Exception e){
        logger.warn("No tracker could be set invoking: " + 
                                  sm.service + " " + sm.method);
    }

    // The same two-slot layout as the handler form, so both paths deliver identical argument
    // positions.
    sm.setDataDim(2);
    sm.setParam(__query, 0);
    sm.setParam(__userCtx, 1);
    // The direct network send is taken only for a callback-free call made without a context.
    if (context == null) {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    } else {
	    ServiceMessage wrappedMessage =Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
		try {
			// Enqueue exceptions stop here after logging, and the method returns normally.
			context.enqueueToSink(wrappedMessage);
		} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! " + sm);
		}
    }
  } 

  /**
   * Sends the JSON string with no callbacks, so no reply is expected or counted.
   */
  public void parseJSON_URL(String __JSON)
  {
    parseJSON_URL(__JSON, (CallbackMessage)null, (CallbackMessage)null);
  }
  
  /**
   * Routes through the core form with a null exception callback, which is then defaulted.
   */
  public void parseJSON_URL(String __JSON, CallbackMessage callback)
  {
    parseJSON_URL(__JSON, callback, (CallbackMessage)null);
  }  
  
  /**
   * Handler form of parseJSON_URL: the context is required and the handler is registered under a
   * fresh call id before the request is queued.
   */
  public void parseJSON_URL(String __JSON, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "parseJSON_URL";
    if (context == null) {
      System.out.println("You can not call remote method,"
                         + " with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    // The id created here is shared by the failure callback and used as the table key.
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
    // This registration must happen before the message is queued, because the reply is matched to
    // the handler by this id.
    context.callbacks.put(successCallback.getCallId(), callback);
    sm.cb=successCallback;
    sm.exceptionCallback=exceptionCallback;
    
    // Set the tracker
    sm.setTracker(context.getTracker());
    
    // Increment the reply count of the ticket
    context.incReplyCount();
    
    
    // A single positional slot holds the JSON string.
    sm.setDataDim(1);
    sm.setParam(__JSON, 0);
    if (context == null) {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    } else {
      // The request always leaves through the context's sink queue in this form.
      ServiceMessage wrappedMessage =Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					// Logged and swallowed; no exception reaches the caller.
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! " + sm);
				}
    }
  } 

  /**
   * Core form of parseJSON_URL: it has the same callback, ticket and redirect handling as the
   * other core forms.
   */
  public void parseJSON_URL(String __JSON, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "parseJSON_URL";
    if (callback!=null){
      if (context == null) {
        System.out.println("You can not call remote method,"
                           + " with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      // Set an exception callback if null
      if (exceptionCallback==null) {
        exceptionCallback=new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      // This overwrites the ticket on the caller-supplied callback object.
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      
      // The inverse of the directed flag: directed messages may not be redirected.
      sm.canBeRedirected=!directedMessages;
      
      // Increment the reply count of the ticket
      context.incReplyCount();

    }

    // Without a context, getTracker throws and the call continues after logging a warning.
    try{
   	    sm.setTracker(context.getTracker());
    } catch (Exception e){
        logger.warn("No tracker could be set invoking: " + 
                                  sm.service + " " + sm.method);
    }

    sm.setDataDim(1);
    sm.setParam(__JSON, 0);
    // A null context here means no callback was supplied, so the raw message goes straight to the
    // network.
    if (context == null) {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    } else {
	    // The context path wraps and queues the message rather than sending it directly.
	    ServiceMessage wrappedMessage =Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
		try {
			context.enqueueToSink(wrappedMessage);
		} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! " + sm);
		}
    }
  } 

  /**
   * Callback-free call: the JSON is sent and no reply is registered.
   */
  public void parseJSON_COORD(String __JSON)
  {
    parseJSON_COORD(__JSON, (CallbackMessage)null, (CallbackMessage)null);
  }
  
  /**
   * Delegates with a null exception callback, which the core form replaces with a default.
   */
  public void parseJSON_COORD(String __JSON, CallbackMessage callback)
  {
    parseJSON_COORD(__JSON, callback, (CallbackMessage)null);
  }  
  
  /**
   * Handler form of parseJSON_COORD: it builds paired success and failure callbacks for this
   * context and queues the request.
   */
  public void parseJSON_COORD(String __JSON, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "parseJSON_COORD";
    if (context == null) {
      System.out.println("You can not call remote method,"
                         + " with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    // Must run before the id is copied into the failure callback and used as the key in the
    // callback table.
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
    // The handler is stored against the shared call id so that either reply kind maps back to it.
    context.callbacks.put(successCallback.getCallId(), callback);
    sm.cb=successCallback;
    sm.exceptionCallback=exceptionCallback;
    
    // Set the tracker
    sm.setTracker(context.getTracker());
    
    // Increment the reply count of the ticket
    context.incReplyCount();
    
    
    // One positional argument, the JSON string, at index 0.
    sm.setDataDim(1);
    sm.setParam(__JSON, 0);
    if (context == null) {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    } else {
      // Wrapped for the stored remote address, which may still be null if it was never set.
      ServiceMessage wrappedMessage =Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					// An enqueue error is logged with the message and not rethrown.
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! " + sm);
				}
    }
  } 

  /**
   * Core form of parseJSON_COORD: callback setup runs only when a success callback is given.
   */
  public void parseJSON_COORD(String __JSON, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "parseJSON_COORD";
    if (callback!=null){
      if (context == null) {
        System.out.println("You can not call remote method,"
                           + " with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      // Set an exception callback if null
      if (exceptionCallback==null) {
        exceptionCallback=new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      // The context id becomes the ticket on the caller's callback object.
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      
      // The redirect flag is set only inside the callback branch, so a callback-free message keeps
      // whatever default ServiceMessage gives it.
      sm.canBeRedirected=!directedMessages;
      
      // Increment the reply count of the ticket
      context.incReplyCount();

    }

    // A tracker failure only produces a warning and does not stop the send.
    try{
   	    sm.setTracker(context.getTracker());
    } catch (Exception e){
        logger.warn("No tracker could be set invoking: " + 
                                  sm.service + " " + sm.method);
    }

    sm.setDataDim(1);
    sm.setParam(__JSON, 0);
    // A callback-free call with no context is sent directly via Site.netSend.
    if (context == null) {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    } else {
	    // Otherwise the message is wrapped for the network and queued on the context sink.
	    ServiceMessage wrappedMessage =Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
		try {
			context.enqueueToSink(wrappedMessage);
		} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! " + sm);
		}
    }
  } 

  /**
   * Sends the three mount arguments with no callbacks, so no context is required.
   */
  public void mountXFS(String __DIR, String __Volume, String __path)
  {
    mountXFS(__DIR, __Volume, __path, (CallbackMessage)null, (CallbackMessage)null);
  }
  
  /**
   * Passes a null exception callback, so a default one is built from this callback.
   */
  public void mountXFS(String __DIR, String __Volume, String __path, CallbackMessage callback)
  {
    mountXFS(__DIR, __Volume, __path, callback, (CallbackMessage)null);
  }  
  
  /**
   * Handler form of mountXFS: it shares its flow with the other handler forms and sends three
   * positional arguments.
   */
  public void mountXFS(String __DIR, String __Volume, String __path, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "mountXFS";
    if (context == null) {
      System.out.println("You can not call remote method,"
                         + " with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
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
    // The registered handler is looked up by the same call id that both callback messages carry.
    context.callbacks.put(successCallback.getCallId(), callback);
    sm.cb=successCallback;
    sm.exceptionCallback=exceptionCallback;
    
    // Set the tracker
    sm.setTracker(context.getTracker());
    
    // Increment the reply count of the ticket
    context.incReplyCount();
    
    
    // Three slots in a fixed order: the directory at 0, the volume at 1 and the path at 2; the
    // remote method reads them by position.
    sm.setDataDim(3);
    sm.setParam(__DIR, 0);
    sm.setParam(__Volume, 1);
    sm.setParam(__path, 2);
    if (context == null) {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    } else {
      // The request is queued through the context's sink.
      ServiceMessage wrappedMessage =Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! " + sm);
				}
    }
  } 

  /**
   * Core form of mountXFS: callback handling matches the other core forms, and the three arguments
   * are set after it.
   */
  public void mountXFS(String __DIR, String __Volume, String __path, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "mountXFS";
    if (callback!=null){
      if (context == null) {
        System.out.println("You can not call remote method,"
                           + " with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      // Set an exception callback if null
      if (exceptionCallback==null) {
        exceptionCallback=new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      
      // For example, with directedMessages false the message is marked redirectable.
      sm.canBeRedirected=!directedMessages;
      
      // Increment the reply count of the ticket
      context.incReplyCount();

    }

    try{
   	    sm.setTracker(context.getTracker());
    } catch (Exception e){
        logger.warn("No tracker could be set invoking: " + 
                                  sm.service + " " + sm.method);
    }

    // The same directory, volume and path slot order as the handler form.
    sm.setDataDim(3);
    sm.setParam(__DIR, 0);
    sm.setParam(__Volume, 1);
    sm.setParam(__path, 2);
    // This path is reached with a null context only when the call carries no callback.
    if (context == null) {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    } else {
	    ServiceMessage wrappedMessage =Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
		try {
			context.enqueueToSink(wrappedMessage);
		} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! " + sm);
		}
    }
  } 

  /**
   * Callback-free unmount: the path is sent and no reply is tracked.
   */
  public void umountXFS(String __path)
  {
    umountXFS(__path, (CallbackMessage)null, (CallbackMessage)null);
  }
  
  /**
   * Delegates with a null exception callback, which the core form fills in.
   */
  public void umountXFS(String __path, CallbackMessage callback)
  {
    umountXFS(__path, callback, (CallbackMessage)null);
  }  
  
  /**
   * Handler form of umountXFS: the context is required, and the handler is registered under a new
   * call id before queueing.
   */
  public void umountXFS(String __path, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "umountXFS";
    if (context == null) {
      System.out.println("You can not call remote method,"
                         + " with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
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
    // The handler is stored in the context's table under the shared call id.
    context.callbacks.put(successCallback.getCallId(), callback);
    sm.cb=successCallback;
    sm.exceptionCallback=exceptionCallback;
    
    // Set the tracker
    sm.setTracker(context.getTracker());
    
    // Increment the reply count of the ticket
    context.incReplyCount();
    
    
    // A single slot holds the path at index 0.
    sm.setDataDim(1);
    sm.setParam(__path, 0);
    if (context == null) {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    } else {
      // The message is wrapped for the remote address and queued on the sink.
      ServiceMessage wrappedMessage =Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! " + sm);
				}
    }
  } 

  /**
   * Core form of umountXFS: it follows the same steps as the other core forms, with one positional
   * argument.
   */
  public void umountXFS(String __path, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "umountXFS";
    if (callback!=null){
      if (context == null) {
        System.out.println("You can not call remote method,"
                           + " with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      // Set an exception callback if null
      if (exceptionCallback==null) {
        exceptionCallback=new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      // The caller's callback is stamped with this context's id.
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      
      sm.canBeRedirected=!directedMessages;
      
      // Increment the reply count of the ticket
      context.incReplyCount();

    }

    // A tracker failure is logged and does not abort the call.
    try{
   	    sm.setTracker(context.getTracker());
    } catch (Exception e){
        logger.warn("No tracker could be set invoking: " + 
                                  sm.service + " " + sm.method);
    }

    sm.setDataDim(1);
    sm.setParam(__path, 0);
    // Direct network send for a callback-free call made with no context.
    if (context == null) {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    } else {
	    ServiceMessage wrappedMessage =Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
		try {
			// Enqueue errors are logged here and the method returns normally.
			context.enqueueToSink(wrappedMessage);
		} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! " + sm);
		}
    }
  } 

}
