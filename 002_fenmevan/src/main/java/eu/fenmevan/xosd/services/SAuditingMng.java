/*
 * Client-side stub that turns local method calls into ServiceMessage requests for the remote
 * service named in servicename, with replies routed back through CallbackMessage objects. Each
 * remote operation has four overloads: the no-callback and one-callback forms delegate to the form
 * taking a success and an exception CallbackMessage, while the IServiceCallback form builds its
 * own callbacks and stores the callback object in context.callbacks. Every send reads the shared
 * fields context, target address and directedMessages, stamps both callbacks with the context
 * ticket and one shared call id, counts an expected reply on the context, fills positional
 * parameters, then wraps the message and enqueues it on the context sink. Settings changed through
 * setRemoteaddress or setDirectedMessages apply to every later send, since each call reads the
 * fields afresh.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import java.security.cert.X509Certificate;

import org.apache.log4j.Logger;

/**
 * Every call builds a new ServiceMessage and new callbacks, so between calls the instance keeps
 * only the context, the target address and the redirect flag.
 */
public class SAuditingMng  {

	/**
	 * Written into sm.service by every send. It is static and not final, so assigning it from
	 * anywhere changes the target service of all instances of this class at once.
	 */
	public static String servicename = "eu.fenmevan.xosd.auditingmng.AuditingMng";
	final static Logger logger = Logger.getLogger(SAuditingMng.class);
	/**
	 * Final and possibly null; its presence decides between the callback path ending in
	 * enqueueToSink and the bare Site.netSend path, and the IServiceCallback overloads refuse to
	 * run without it.
	 */
	private final Context context;
	
	/**
	 * Target passed to Site.wrapNetworkMessage or Site.netSend on each send; the null initializer
	 * is replaced in the constructor by Site.address.
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;
	/**
	 * When true, messages go out with canBeRedirected false. It starts false, so a new stub sends
	 * redirectable messages until a non-null address or setDirectedMessages(true) changes that.
	 */
	private boolean directedMessages = false;
	

	/**
	 * Sets the remote address messages are sent to; a non-null address makes the messages directed.
	 * @param remoteaddress The remote address
	 */
	public void setRemoteaddress(CommunicationAddress remoteaddress) {
		this._accesspoint_remoteaddress = remoteaddress;	
		// Passing null clears both, leaving the address null and the flag false. Because
		// setDirectedMessages writes the same field, whichever of the two setters ran last decides
		// the flag.
		this.directedMessages = remoteaddress!= null;
	}
	
	/**
	 * A null context is accepted here with only a warning. Calls through the CallbackMessage
	 * overloads then go straight to the network with no callbacks. The IServiceCallback overloads
	 * throw an IllegalStateException instead.
	 */
	public SAuditingMng(Context context) {
		if (context == null) {
			logger.warn("It's a bad practice to construct S stubs with a null context");
		}
		this.context = context;
		// The default target is Site.address, read once here; directedMessages is not touched, so
		// messages stay redirectable even though an address is now set.
		this._accesspoint_remoteaddress = Site.address;							
	}
	
	/**
	 * Changes only the flag and not the address, so it can make messages to Site.address directed
	 * or make messages to an explicit address redirectable again.
	 */
	public void setDirectedMessages(boolean newValue) {
		this.directedMessages = newValue;
	}
	
	public boolean getDirectedMessages() {
		return this.directedMessages;
	}
	
		/**
		 * Both callbacks null means the three-argument form builds the default success and failure
		 * callbacks when a context exists, and sends with no callbacks when it does not.
		 */
		public void query(String __queryString) {
					query(__queryString,(CallbackMessage)null,(CallbackMessage)null);
		}
		/**
		 * The given success callback is used as the reply target but gets its ticket and call id
		 * overwritten; the failure callback is then derived from it.
		 */
		public void query(String __queryString,CallbackMessage callback) {
					query(__queryString,callback,(CallbackMessage)null);
		}
		/**
		 * Builds its own callback pair aimed at the context's callback address and stores the
		 * callback object under the call id, so the reply can later be matched to it. Unlike the
		 * three-argument form, the tracker step here has no try block, so an exception from
		 * getTracker or setTracker reaches the caller.
		 */
		public void query(String __queryString,IServiceCallback callback) {
			ServiceMessage sm = new ServiceMessage();
			
			
			// Service name plus method name are what identify the requested operation in the
			// message; the arguments added later carry no names, only positions.
			sm.service = servicename;
			sm.method = "query";
			
			// Without a context there is nowhere to register the callback object, so an
			// IllegalStateException is thrown.
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");				
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			// Reply address and service both come from the context, so replies return to the
			// service that owns this context.
			successCallback.address = context.getCbAddress();
			successCallback.service = context.getServiceName();
			
			// Default handler names with their declared parameter kinds: the result arrives as an
			// Object on success and as an Exception on failure.
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			// Using the context id as ticket ties both replies to this context.
			successCallback.ticket = context.contextID;
			// Must run before the exception callback copies callId below; otherwise the two
			// callbacks would not share the id under which the callback object is stored.
			successCallback.setUniqueCallId();
			// Set on both callbacks only in the IServiceCallback forms; the CallbackMessage forms
			// leave this field as they receive or create it.
			successCallback.useCallbackClass = true;
			
			
			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = context.getCbAddress();
			exceptionCallback.service = context.getServiceName();
			/*
			 * Default expection callback name
			 */
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = context.contextID;
			// Both replies carry the same id, so one entry in context.callbacks covers success and
			// failure alike.
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// The key is the id produced by setUniqueCallId above, the same value both callbacks
			// carry in the message.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			
			  //Generating Intra Site Tracker
		  	sm.setTracker(context.getTracker());
			
			// Inverts the flag: a directed stub, for example one given an explicit address through
			// setRemoteaddress, sends messages marked as not redirectable.
			sm.canBeRedirected = !directedMessages;
			// Counts one more expected reply on the context for this request; it runs before the
			// send, so the count rises even when enqueueing fails below.
			context.incReplyCount();
			
			// The parameter array is sized first and then filled by position: here one slot, with
			// the query string at index 0.
			sm.setDataDim(1);
			  sm.setParam(__queryString, 0);
			
	
			if (context == null) {
				logger.warn("Context is null in access point! "+sm);				
				Site.netSend(_accesspoint_remoteaddress, sm);
			}
			else {				
				// The message is wrapped for the target address and queued on the context sink,
				// instead of being sent directly as in the no-context branch.
				ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm); 				
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					// The failure is logged and not rethrown, so the caller returns normally with
					// the reply count already raised and the callback object already registered.
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! "+sm);
				}
			}
		}
		
		/**
		 * Caller-supplied callbacks are changed in place: their ticket and call id are
		 * overwritten, so a CallbackMessage reused across calls ends up holding the ids of the
		 * latest call.
		 */
		public void query(String __queryString,CallbackMessage callback,CallbackMessage exceptionCallback) {
				ServiceMessage sm = new ServiceMessage();
			  
			  sm.service = servicename;
			  sm.method = "query";
			  
			    // Callbacks, tracker and reply count are handled only inside this branch; with no
			    // context, callbacks passed in are never attached to the message.
			    if (context != null) {
			     
			      // A missing success callback is replaced by one naming the default success
			      // handler at the context's callback address.
			      if (callback == null) {
			           			     					callback = new CallbackMessage();
							callback.address = context.getCbAddress();
							callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
 			}
			
			// Ticket and a fresh call id are set even on a caller-supplied callback, so any values
			// it carried before are lost.
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			// A missing failure callback copies address and service from the success callback,
			// which may be the caller's, so failures go where successes go unless a separate
			// failure callback is given.
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				/*
			     * Default expection callback name
			     */
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// The call id is copied only after setUniqueCallId above, so both callbacks share it;
			// a caller-supplied failure callback keeps its own address, service and method and
			// only gains ticket and id.
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			// Same inversion as in the callback-object form: a directed stub sends messages marked
			// as not redirectable.
			sm.canBeRedirected = !directedMessages;
			
			// The reply count rises before the tracker step, so a caught tracker failure still
			// leaves one reply counted for this request.
			context.incReplyCount();
			  
			  //Generating Intra Site Tracker
			  
			  try {
			  	 // Tracker failures are caught and only logged, so the request is still sent, just
			  	 // without a tracker.
			  	 sm.setTracker(context.getTracker());
			  } catch (Exception e) {
			  	//if no tracker can be set, no harm is done
			  	logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			  } 
			  
			  }
			  
			    // The parameters are set outside the context branch, so they reach the message on
			    // both send paths.
			    sm.setDataDim(1);
			      sm.setParam(__queryString, 0);
			     
	
	// Without a context the message goes straight to Site.netSend with no wrapping and no
	// callbacks; the warning logs the message's string form.
	if (context == null) {
			logger.warn("Context is null in access point! "+sm);			
			Site.netSend(_accesspoint_remoteaddress, sm);						
	}
	else {
	   		// Wrapped and queued as in the callback-object form; an enqueue failure is logged and
	   		// swallowed, so the caller sees a normal return and no failure callback is invoked
	   		// here.
	   		ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			   		try {
				context.enqueueToSink(wrappedMessage);
	 			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
	 			logger.warn("This error is not handled yet! "+sm);
				}
	}

			  }
			
		/**
		 * invokeInit takes no arguments, so its four forms differ only in how the reply is
		 * delivered.
		 */
		public void invokeInit() {
					invokeInit((CallbackMessage)null,(CallbackMessage)null);
		}
		/**
		 * A given success callback also serves as the source of address and service for the
		 * default failure callback.
		 */
		public void invokeInit(CallbackMessage callback) {
					invokeInit(callback,(CallbackMessage)null);
		}
		/**
		 * Same flow as the query overload with a callback object, for invokeInit. It throws an
		 * IllegalStateException if the context is null.
		 */
		public void invokeInit(IServiceCallback callback) {
			// The steps match the query version except for the method name and the empty parameter
			// list.
			ServiceMessage sm = new ServiceMessage();
			
			
			sm.service = servicename;
			sm.method = "invokeInit";
			
			// Checked before anything is built or registered, so a missing context leaves no
			// partial state behind.
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");				
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = context.getCbAddress();
			successCallback.service = context.getServiceName();
			
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = context.contextID;
			// The id generated here is also stored into exceptionCallback.callId and used as the
			// map key below.
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;
			
			
			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = context.getCbAddress();
			exceptionCallback.service = context.getServiceName();
			/*
			 * Default expection callback name
			 */
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// The callback object is stored before the message is sent, so it is already in place
			// when a reply can arrive.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			
			  //Generating Intra Site Tracker
		  	sm.setTracker(context.getTracker());
			
			sm.canBeRedirected = !directedMessages;
			// One expected reply is counted even though invokeInit returns nothing to the caller
			// of this stub.
			context.incReplyCount();
			
			// A dimension of 0 with no setParam call afterwards; compare query, which sets 1 and
			// fills index 0.
			sm.setDataDim(0);
			
	
			if (context == null) {
				logger.warn("Context is null in access point! "+sm);				
				Site.netSend(_accesspoint_remoteaddress, sm);
			}
			else {				
				ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm); 				
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! "+sm);
				}
			}
		}
		
		/**
		 * Same steps as the three-argument query, minus the parameter: a null callback gets the
		 * default handlers, a supplied one is stamped with this context's ticket and a new call
		 * id.
		 */
		public void invokeInit(CallbackMessage callback,CallbackMessage exceptionCallback) {
				ServiceMessage sm = new ServiceMessage();
			  
			  sm.service = servicename;
			  sm.method = "invokeInit";
			  
			    if (context != null) {
			     
			      if (callback == null) {
			           			     					callback = new CallbackMessage();
							callback.address = context.getCbAddress();
							callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
 			}
			
			// Runs for supplied and default callbacks alike, so every message sent through this
			// branch carries the context id as ticket.
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				/*
			     * Default expection callback name
			     */
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// The failure callback takes the success callback's id whether it was built here or
			// passed in.
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = !directedMessages;
			
			// Counted before the tracker step, matching the other three-argument forms.
			context.incReplyCount();
			  
			  //Generating Intra Site Tracker
			  
			  try {
			  	 sm.setTracker(context.getTracker());
			  } catch (Exception e) {
			  	//if no tracker can be set, no harm is done
			  	logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			  } 
			  
			  }
			  
			    // On both send paths the message carries no parameters, only service, method and,
			    // with a context, the callbacks and tracker.
			    sm.setDataDim(0);
			     
	
	// Without a context the caller's callbacks, if any, were skipped above and are not part of the
	// message.
	if (context == null) {
			logger.warn("Context is null in access point! "+sm);			
			Site.netSend(_accesspoint_remoteaddress, sm);						
	}
	else {
	   		ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			   		try {
				context.enqueueToSink(wrappedMessage);
	 			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
	 			logger.warn("This error is not handled yet! "+sm);
				}
	}

			  }
			
		/**
		 * Sent with no arguments; the answer can only come back through a success callback, since
		 * the method itself returns nothing.
		 */
		public void isMonMngRunning() {
					isMonMngRunning((CallbackMessage)null,(CallbackMessage)null);
		}
		/**
		 * With a context, the given callback receives the reply; without one it is ignored.
		 */
		public void isMonMngRunning(CallbackMessage callback) {
					isMonMngRunning(callback,(CallbackMessage)null);
		}
		/**
		 * Callback-object variant of isMonMngRunning. It throws an IllegalStateException if the
		 * context is null.
		 */
		public void isMonMngRunning(IServiceCallback callback) {
			// Follows the same callback-object flow; the reply is handed to the callback object
			// found under the call id.
			ServiceMessage sm = new ServiceMessage();
			
			
			sm.service = servicename;
			sm.method = "isMonMngRunning";
			
			// Checked before anything is built or registered, so a missing context leaves
			// context.callbacks and the reply count unchanged.
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");				
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = context.getCbAddress();
			successCallback.service = context.getServiceName();
			
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = context.contextID;
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;
			
			
			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = context.getCbAddress();
			exceptionCallback.service = context.getServiceName();
			/*
			 * Default expection callback name
			 */
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// One map entry per call, keyed by the freshly generated call id.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			
			  //Generating Intra Site Tracker
		  	sm.setTracker(context.getTracker());
			
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			
			// No arguments, so the dimension is 0 and no slot is filled.
			sm.setDataDim(0);
			
	
			if (context == null) {
				logger.warn("Context is null in access point! "+sm);				
				Site.netSend(_accesspoint_remoteaddress, sm);
			}
			else {				
				ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm); 				
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! "+sm);
				}
			}
		}
		
		/**
		 * Reply handling depends on the callbacks: a null callback gets the default success
		 * handler, and a null failure callback inherits the success callback's address and
		 * service.
		 */
		public void isMonMngRunning(CallbackMessage callback,CallbackMessage exceptionCallback) {
				ServiceMessage sm = new ServiceMessage();
			  
			  sm.service = servicename;
			  sm.method = "isMonMngRunning";
			  
			    if (context != null) {
			     
			      if (callback == null) {
			           			     					callback = new CallbackMessage();
							callback.address = context.getCbAddress();
							callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
 			}
			
			// Overwrites whatever ticket and id a supplied callback carried, as in every
			// three-argument form.
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				/*
			     * Default expection callback name
			     */
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			// Uses the flag as it is at the moment of the call, so toggling setDirectedMessages
			// between calls changes later messages only.
			sm.canBeRedirected = !directedMessages;
			
			context.incReplyCount();
			  
			  //Generating Intra Site Tracker
			  
			  try {
			  	 sm.setTracker(context.getTracker());
			  } catch (Exception e) {
			  	//if no tracker can be set, no harm is done
			  	logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			  } 
			  
			  }
			  
			    // Zero parameters on both paths.
			    sm.setDataDim(0);
			     
	
	// The null-context branch sends at once through Site.netSend, while the other branch only
	// queues the wrapped message.
	if (context == null) {
			logger.warn("Context is null in access point! "+sm);			
			Site.netSend(_accesspoint_remoteaddress, sm);						
	}
	else {
	   		ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			   		try {
				context.enqueueToSink(wrappedMessage);
	 			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
	 			logger.warn("This error is not handled yet! "+sm);
				}
	}

			  }
			
		/**
		 * Two arguments, a rule string and a certificate, travel as parameters 0 and 1 in that
		 * order.
		 */
		public void addArchiveRuleXATI(String __monRule,X509Certificate __userCrt) {
					addArchiveRuleXATI(__monRule,__userCrt,(CallbackMessage)null,(CallbackMessage)null);
		}
		/**
		 * The given callback is stamped with ticket and call id; the failure callback is then
		 * derived from it.
		 */
		public void addArchiveRuleXATI(String __monRule,X509Certificate __userCrt,CallbackMessage callback) {
					addArchiveRuleXATI(__monRule,__userCrt,callback,(CallbackMessage)null);
		}
		/**
		 * Callback-object variant of addArchiveRuleXATI. It throws an IllegalStateException if the
		 * context is null.
		 */
		public void addArchiveRuleXATI(String __monRule,X509Certificate __userCrt,IServiceCallback callback) {
			// Builds the same callback pair as the other callback-object forms and adds the rule
			// and certificate as parameters.
			ServiceMessage sm = new ServiceMessage();
			
			
			sm.service = servicename;
			sm.method = "addArchiveRuleXATI";
			
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");				
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = context.getCbAddress();
			successCallback.service = context.getServiceName();
			
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = context.contextID;
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;
			
			
			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = context.getCbAddress();
			exceptionCallback.service = context.getServiceName();
			/*
			 * Default expection callback name
			 */
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// The callback object is stored before the tracker is read, so it is registered by the
			// time any later step can fail.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			
			  //Generating Intra Site Tracker
		  	sm.setTracker(context.getTracker());
			
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			
			// Dimension 2 with the rule at index 0 and the certificate at index 1; swapping the
			// setParam indexes would swap the arguments the remote side receives.
			sm.setDataDim(2);
			  sm.setParam(__monRule, 0);
			  sm.setParam(__userCrt, 1);
			
	
			if (context == null) {
				logger.warn("Context is null in access point! "+sm);				
				Site.netSend(_accesspoint_remoteaddress, sm);
			}
			else {				
				ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm); 				
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! "+sm);
				}
			}
		}
		
		/**
		 * Rule and certificate are placed into the message on both send paths, while callbacks and
		 * tracker are added only when a context exists.
		 */
		public void addArchiveRuleXATI(String __monRule,X509Certificate __userCrt,CallbackMessage callback,CallbackMessage exceptionCallback) {
				ServiceMessage sm = new ServiceMessage();
			  
			  sm.service = servicename;
			  sm.method = "addArchiveRuleXATI";
			  
			    if (context != null) {
			     
			      if (callback == null) {
			           			     					callback = new CallbackMessage();
							callback.address = context.getCbAddress();
							callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
 			}
			
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			// A supplied failure callback is kept as given, apart from ticket and call id.
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				/*
			     * Default expection callback name
			     */
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = !directedMessages;
			
			// Counted once per call, regardless of how many parameters the message carries.
			context.incReplyCount();
			  
			  //Generating Intra Site Tracker
			  
			  try {
			  	 sm.setTracker(context.getTracker());
			  } catch (Exception e) {
			  	//if no tracker can be set, no harm is done
			  	logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			  } 
			  
			  }
			  
			    // Same layout as the callback-object form: two slots, rule first, certificate
			    // second.
			    sm.setDataDim(2);
			      sm.setParam(__monRule, 0);
			      sm.setParam(__userCrt, 1);
			     
	
	if (context == null) {
			logger.warn("Context is null in access point! "+sm);			
			Site.netSend(_accesspoint_remoteaddress, sm);						
	}
	else {
	   		ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			   		try {
				context.enqueueToSink(wrappedMessage);
	 			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
	 			logger.warn("This error is not handled yet! "+sm);
				}
	}

			  }
			
		/**
		 * Same as addArchiveRuleXATI without the certificate, so only one parameter is sent.
		 */
		public void addArchiveRule(String __monRule) {
					addArchiveRule(__monRule,(CallbackMessage)null,(CallbackMessage)null);
		}
		/**
		 * The one-callback form leaves the failure callback to be derived from the given success
		 * callback.
		 */
		public void addArchiveRule(String __monRule,CallbackMessage callback) {
					addArchiveRule(__monRule,callback,(CallbackMessage)null);
		}
		/**
		 * Callback-object variant of addArchiveRule. It throws an IllegalStateException if the
		 * context is null.
		 */
		public void addArchiveRule(String __monRule,IServiceCallback callback) {
			// Callback-object flow with a single rule parameter.
			ServiceMessage sm = new ServiceMessage();
			
			
			sm.service = servicename;
			sm.method = "addArchiveRule";
			
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");				
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = context.getCbAddress();
			successCallback.service = context.getServiceName();
			
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = context.contextID;
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;
			
			
			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = context.getCbAddress();
			exceptionCallback.service = context.getServiceName();
			/*
			 * Default expection callback name
			 */
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// Registered under the shared id that both callbacks carry.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			
			  //Generating Intra Site Tracker
		  	sm.setTracker(context.getTracker());
			
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			
			// One slot holding the rule at index 0.
			sm.setDataDim(1);
			  sm.setParam(__monRule, 0);
			
	
			if (context == null) {
				logger.warn("Context is null in access point! "+sm);				
				Site.netSend(_accesspoint_remoteaddress, sm);
			}
			else {				
				ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm); 				
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! "+sm);
				}
			}
		}
		
		/**
		 * The rule goes into slot 0 on both paths; callbacks are added only when a context exists.
		 */
		public void addArchiveRule(String __monRule,CallbackMessage callback,CallbackMessage exceptionCallback) {
				ServiceMessage sm = new ServiceMessage();
			  
			  sm.service = servicename;
			  sm.method = "addArchiveRule";
			  
			    if (context != null) {
			     
			      // Default success callback when none is given, aimed at the context's callback
			      // address.
			      if (callback == null) {
			           			     					callback = new CallbackMessage();
							callback.address = context.getCbAddress();
							callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
 			}
			
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				/*
			     * Default expection callback name
			     */
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = !directedMessages;
			
			context.incReplyCount();
			  
			  //Generating Intra Site Tracker
			  
			  try {
			  	 sm.setTracker(context.getTracker());
			  } catch (Exception e) {
			  	//if no tracker can be set, no harm is done
			  	logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			  } 
			  
			  }
			  
			    // Dimension 1 filled at index 0, matching the callback-object form.
			    sm.setDataDim(1);
			      sm.setParam(__monRule, 0);
			     
	
	if (context == null) {
			logger.warn("Context is null in access point! "+sm);			
			Site.netSend(_accesspoint_remoteaddress, sm);						
	}
	else {
	   		ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			   		try {
				context.enqueueToSink(wrappedMessage);
	 			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
	 			logger.warn("This error is not handled yet! "+sm);
				}
	}

			  }
			
		/**
		 * The result is typed Object and is placed into the message as parameter 0 without any
		 * conversion here.
		 */
		public void monRuleTriggeredCB(Object __result) {
					monRuleTriggeredCB(__result,(CallbackMessage)null,(CallbackMessage)null);
		}
		/**
		 * With a context the given callback receives the reply to this notification; without one
		 * it is not attached.
		 */
		public void monRuleTriggeredCB(Object __result,CallbackMessage callback) {
					monRuleTriggeredCB(__result,callback,(CallbackMessage)null);
		}
		/**
		 * Callback-object variant of monRuleTriggeredCB. It throws an IllegalStateException if the
		 * context is null.
		 */
		public void monRuleTriggeredCB(Object __result,IServiceCallback callback) {
			// Callback-object flow carrying one Object parameter.
			ServiceMessage sm = new ServiceMessage();
			
			
			sm.service = servicename;
			sm.method = "monRuleTriggeredCB";
			
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");				
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = context.getCbAddress();
			successCallback.service = context.getServiceName();
			
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = context.contextID;
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;
			
			
			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = context.getCbAddress();
			exceptionCallback.service = context.getServiceName();
			/*
			 * Default expection callback name
			 */
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// The stored entry is what lets a reply to this notification reach the given callback
			// object.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			
			  //Generating Intra Site Tracker
		  	sm.setTracker(context.getTracker());
			
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			
			// One slot, holding the result object at index 0.
			sm.setDataDim(1);
			  sm.setParam(__result, 0);
			
	
			if (context == null) {
				logger.warn("Context is null in access point! "+sm);				
				Site.netSend(_accesspoint_remoteaddress, sm);
			}
			else {				
				ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm); 				
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! "+sm);
				}
			}
		}
		
		/**
		 * Sends the result object as the only parameter; callbacks follow the same defaults as the
		 * other three-argument forms.
		 */
		public void monRuleTriggeredCB(Object __result,CallbackMessage callback,CallbackMessage exceptionCallback) {
				ServiceMessage sm = new ServiceMessage();
			  
			  sm.service = servicename;
			  sm.method = "monRuleTriggeredCB";
			  
			    if (context != null) {
			     
			      if (callback == null) {
			           			     					callback = new CallbackMessage();
							callback.address = context.getCbAddress();
							callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
 			}
			
			// Ticket and new call id are set whether the callback was supplied or built above.
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				/*
			     * Default expection callback name
			     */
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			// Each notification is marked redirectable or not according to the flag at the time of
			// the call.
			sm.canBeRedirected = !directedMessages;
			
			context.incReplyCount();
			  
			  //Generating Intra Site Tracker
			  
			  try {
			  	 sm.setTracker(context.getTracker());
			  } catch (Exception e) {
			  	//if no tracker can be set, no harm is done
			  	logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			  } 
			  
			  }
			  
			    // The result object occupies index 0 on both send paths.
			    sm.setDataDim(1);
			      sm.setParam(__result, 0);
			     
	
	if (context == null) {
			logger.warn("Context is null in access point! "+sm);			
			Site.netSend(_accesspoint_remoteaddress, sm);						
	}
	else {
	   		ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			   		try {
				context.enqueueToSink(wrappedMessage);
	 			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
	 			logger.warn("This error is not handled yet! "+sm);
				}
	}

			  }
			
		/**
		 * The period is a boxed Integer, so a null period can be passed; it is placed into slot 1
		 * as given.
		 */
		public void addTimedArchiveRule(String __monRule,Integer __period,X509Certificate __userCrt) {
					addTimedArchiveRule(__monRule,__period,__userCrt,(CallbackMessage)null,(CallbackMessage)null);
		}
		/**
		 * The given callback becomes the success target; the failure callback defaults from it.
		 */
		public void addTimedArchiveRule(String __monRule,Integer __period,X509Certificate __userCrt,CallbackMessage callback) {
					addTimedArchiveRule(__monRule,__period,__userCrt,callback,(CallbackMessage)null);
		}
		/**
		 * Callback-object variant of addTimedArchiveRule. It throws an IllegalStateException if the
		 * context is null.
		 */
		public void addTimedArchiveRule(String __monRule,Integer __period,X509Certificate __userCrt,IServiceCallback callback) {
			// Callback-object flow carrying three parameters.
			ServiceMessage sm = new ServiceMessage();
			
			
			sm.service = servicename;
			sm.method = "addTimedArchiveRule";
			
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");				
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = context.getCbAddress();
			successCallback.service = context.getServiceName();
			
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = context.contextID;
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;
			
			
			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = context.getCbAddress();
			exceptionCallback.service = context.getServiceName();
			/*
			 * Default expection callback name
			 */
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// Stored under the call id before the message is wrapped and queued.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			
			  //Generating Intra Site Tracker
		  	sm.setTracker(context.getTracker());
			
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			
			// Three slots: rule at 0, period at 1, certificate at 2; for example a period of 60
			// sits in slot 1 between the rule and the certificate.
			sm.setDataDim(3);
			  sm.setParam(__monRule, 0);
			  sm.setParam(__period, 1);
			  sm.setParam(__userCrt, 2);
			
	
			if (context == null) {
				logger.warn("Context is null in access point! "+sm);				
				Site.netSend(_accesspoint_remoteaddress, sm);
			}
			else {				
				ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm); 				
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! "+sm);
				}
			}
		}
		
		/**
		 * Rule, period and certificate are placed into the message on both send paths; callbacks
		 * and tracker only when a context exists.
		 */
		public void addTimedArchiveRule(String __monRule,Integer __period,X509Certificate __userCrt,CallbackMessage callback,CallbackMessage exceptionCallback) {
				ServiceMessage sm = new ServiceMessage();
			  
			  sm.service = servicename;
			  sm.method = "addTimedArchiveRule";
			  
			    if (context != null) {
			     
			      if (callback == null) {
			           			     					callback = new CallbackMessage();
							callback.address = context.getCbAddress();
							callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
 			}
			
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			// A failure callback given here keeps its own address and service; only ticket and id
			// are replaced.
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				/*
			     * Default expection callback name
			     */
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = !directedMessages;
			
			// One expected reply per call, counted before the tracker step.
			context.incReplyCount();
			  
			  //Generating Intra Site Tracker
			  
			  try {
			  	 sm.setTracker(context.getTracker());
			  } catch (Exception e) {
			  	//if no tracker can be set, no harm is done
			  	logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			  } 
			  
			  }
			  
			    // Same three-slot layout as the callback-object form.
			    sm.setDataDim(3);
			      sm.setParam(__monRule, 0);
			      sm.setParam(__period, 1);
			      sm.setParam(__userCrt, 2);
			     
	
	if (context == null) {
			logger.warn("Context is null in access point! "+sm);			
			Site.netSend(_accesspoint_remoteaddress, sm);						
	}
	else {
	   		ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			   		try {
				context.enqueueToSink(wrappedMessage);
	 			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
	 			logger.warn("This error is not handled yet! "+sm);
				}
	}

			  }
			
		/**
		 * Sends the rule id and the certificate as parameters 0 and 1.
		 */
		public void cancelArchiveRule(String __archiveRuleId,X509Certificate __userCrt) {
					cancelArchiveRule(__archiveRuleId,__userCrt,(CallbackMessage)null,(CallbackMessage)null);
		}
		/**
		 * The given callback receives the reply; the failure callback is derived from it.
		 */
		public void cancelArchiveRule(String __archiveRuleId,X509Certificate __userCrt,CallbackMessage callback) {
					cancelArchiveRule(__archiveRuleId,__userCrt,callback,(CallbackMessage)null);
		}
		/**
		 * Callback-object variant of cancelArchiveRule. It throws an IllegalStateException if the
		 * context is null.
		 */
		public void cancelArchiveRule(String __archiveRuleId,X509Certificate __userCrt,IServiceCallback callback) {
			// Callback-object flow carrying the rule id and certificate.
			ServiceMessage sm = new ServiceMessage();
			
			
			sm.service = servicename;
			sm.method = "cancelArchiveRule";
			
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");				
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = context.getCbAddress();
			successCallback.service = context.getServiceName();
			
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = context.contextID;
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;
			
			
			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = context.getCbAddress();
			exceptionCallback.service = context.getServiceName();
			/*
			 * Default expection callback name
			 */
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// The callback object is found later under the same id both callbacks carry.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			
			  //Generating Intra Site Tracker
		  	sm.setTracker(context.getTracker());
			
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			
			// Rule id at index 0, certificate at index 1.
			sm.setDataDim(2);
			  sm.setParam(__archiveRuleId, 0);
			  sm.setParam(__userCrt, 1);
			
	
			if (context == null) {
				logger.warn("Context is null in access point! "+sm);				
				Site.netSend(_accesspoint_remoteaddress, sm);
			}
			else {				
				ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm); 				
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! "+sm);
				}
			}
		}
		
		/**
		 * Both arguments are placed into the message on both send paths; callbacks are added only
		 * when a context exists.
		 */
		public void cancelArchiveRule(String __archiveRuleId,X509Certificate __userCrt,CallbackMessage callback,CallbackMessage exceptionCallback) {
				ServiceMessage sm = new ServiceMessage();
			  
			  sm.service = servicename;
			  sm.method = "cancelArchiveRule";
			  
			    if (context != null) {
			     
			      if (callback == null) {
			           			     					callback = new CallbackMessage();
							callback.address = context.getCbAddress();
							callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
 			}
			
			// Stamping here overwrites any ticket or id on a caller-supplied callback.
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				/*
			     * Default expection callback name
			     */
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			// Directed stubs send non-redirectable cancellations, like every other request.
			sm.canBeRedirected = !directedMessages;
			
			context.incReplyCount();
			  
			  //Generating Intra Site Tracker
			  
			  try {
			  	 sm.setTracker(context.getTracker());
			  } catch (Exception e) {
			  	//if no tracker can be set, no harm is done
			  	logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			  } 
			  
			  }
			  
			    // Two slots in the same order as the callback-object form.
			    sm.setDataDim(2);
			      sm.setParam(__archiveRuleId, 0);
			      sm.setParam(__userCrt, 1);
			     
	
	if (context == null) {
			logger.warn("Context is null in access point! "+sm);			
			Site.netSend(_accesspoint_remoteaddress, sm);						
	}
	else {
	   		ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			   		try {
				context.enqueueToSink(wrappedMessage);
	 			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
	 			logger.warn("This error is not handled yet! "+sm);
				}
	}

			  }
			
		/**
		 * Sends the query string and the certificate as parameters 0 and 1.
		 */
		public void queryXATI(String __query,X509Certificate __userCrt) {
					queryXATI(__query,__userCrt,(CallbackMessage)null,(CallbackMessage)null);
		}
		/**
		 * The given callback is stamped and reused as the success target.
		 */
		public void queryXATI(String __query,X509Certificate __userCrt,CallbackMessage callback) {
					queryXATI(__query,__userCrt,callback,(CallbackMessage)null);
		}
		/**
		 * Callback-object variant of queryXATI. It throws an IllegalStateException if the
		 * context is null.
		 */
		public void queryXATI(String __query,X509Certificate __userCrt,IServiceCallback callback) {
			// Callback-object flow with the query and certificate as parameters.
			ServiceMessage sm = new ServiceMessage();
			
			
			sm.service = servicename;
			sm.method = "queryXATI";
			
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");				
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = context.getCbAddress();
			successCallback.service = context.getServiceName();
			
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = context.contextID;
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;
			
			
			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = context.getCbAddress();
			exceptionCallback.service = context.getServiceName();
			/*
			 * Default expection callback name
			 */
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// Registered under the call id shared by both callbacks.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			
			  //Generating Intra Site Tracker
		  	sm.setTracker(context.getTracker());
			
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			
			// Query at index 0, certificate at index 1; the plain query sends only the string.
			sm.setDataDim(2);
			  sm.setParam(__query, 0);
			  sm.setParam(__userCrt, 1);
			
	
			if (context == null) {
				logger.warn("Context is null in access point! "+sm);				
				Site.netSend(_accesspoint_remoteaddress, sm);
			}
			else {				
				ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm); 				
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! "+sm);
				}
			}
		}
		
		/**
		 * Both arguments go into the message on both send paths; callbacks and tracker only when a
		 * context exists.
		 */
		public void queryXATI(String __query,X509Certificate __userCrt,CallbackMessage callback,CallbackMessage exceptionCallback) {
				ServiceMessage sm = new ServiceMessage();
			  
			  sm.service = servicename;
			  sm.method = "queryXATI";
			  
			    if (context != null) {
			     
			      if (callback == null) {
			           			     					callback = new CallbackMessage();
							callback.address = context.getCbAddress();
							callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
 			}
			
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			// A missing failure callback is built with the success callback's address and service.
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				/*
			     * Default expection callback name
			     */
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = !directedMessages;
			
			// Counted before the tracker step, so a caught tracker failure does not undo it.
			context.incReplyCount();
			  
			  //Generating Intra Site Tracker
			  
			  try {
			  	 sm.setTracker(context.getTracker());
			  } catch (Exception e) {
			  	//if no tracker can be set, no harm is done
			  	logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			  } 
			  
			  }
			  
			    // Same two-slot layout as the callback-object form.
			    sm.setDataDim(2);
			      sm.setParam(__query, 0);
			      sm.setParam(__userCrt, 1);
			     
	
	if (context == null) {
			logger.warn("Context is null in access point! "+sm);			
			Site.netSend(_accesspoint_remoteaddress, sm);						
	}
	else {
	   		ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			   		try {
				context.enqueueToSink(wrappedMessage);
	 			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
	 			logger.warn("This error is not handled yet! "+sm);
				}
	}

			  }
			
		/**
		 * The certificate is the only argument and is sent as parameter 0.
		 */
		public void getArchivingRulesXATI(X509Certificate __userCrt) {
					getArchivingRulesXATI(__userCrt,(CallbackMessage)null,(CallbackMessage)null);
		}
		/**
		 * The given callback receives the list reply; failures go to the derived failure callback.
		 */
		public void getArchivingRulesXATI(X509Certificate __userCrt,CallbackMessage callback) {
					getArchivingRulesXATI(__userCrt,callback,(CallbackMessage)null);
		}
		/**
		 * Callback-object variant of getArchivingRulesXATI. It throws an IllegalStateException if
		 * the context is null.
		 */
		public void getArchivingRulesXATI(X509Certificate __userCrt,IServiceCallback callback) {
			// Callback-object flow with one certificate parameter.
			ServiceMessage sm = new ServiceMessage();
			
			
			sm.service = servicename;
			sm.method = "getArchivingRulesXATI";
			
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");				
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = context.getCbAddress();
			successCallback.service = context.getServiceName();
			
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = context.contextID;
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;
			
			
			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = context.getCbAddress();
			exceptionCallback.service = context.getServiceName();
			/*
			 * Default expection callback name
			 */
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// The callback object is keyed by the shared call id.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			
			  //Generating Intra Site Tracker
		  	sm.setTracker(context.getTracker());
			
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			
			// The certificate is the only argument here, so it sits at index 0, unlike the other
			// XATI calls where it follows the rule or query at index 1.
			sm.setDataDim(1);
			  sm.setParam(__userCrt, 0);
			
	
			if (context == null) {
				logger.warn("Context is null in access point! "+sm);				
				Site.netSend(_accesspoint_remoteaddress, sm);
			}
			else {				
				ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm); 				
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! "+sm);
				}
			}
		}
		
		/**
		 * The certificate goes into slot 0 on both send paths.
		 */
		public void getArchivingRulesXATI(X509Certificate __userCrt,CallbackMessage callback,CallbackMessage exceptionCallback) {
				ServiceMessage sm = new ServiceMessage();
			  
			  sm.service = servicename;
			  sm.method = "getArchivingRulesXATI";
			  
			    if (context != null) {
			     
			      if (callback == null) {
			           			     					callback = new CallbackMessage();
							callback.address = context.getCbAddress();
							callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
 			}
			
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			// Default failure callback built from the success callback when none is given.
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				/*
			     * Default expection callback name
			     */
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			sm.canBeRedirected = !directedMessages;
			
			// One expected reply counted per call.
			context.incReplyCount();
			  
			  //Generating Intra Site Tracker
			  
			  try {
			  	 sm.setTracker(context.getTracker());
			  } catch (Exception e) {
			  	//if no tracker can be set, no harm is done
			  	logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			  } 
			  
			  }
			  
			    // Single slot, matching the callback-object form.
			    sm.setDataDim(1);
			      sm.setParam(__userCrt, 0);
			     
	
	if (context == null) {
			logger.warn("Context is null in access point! "+sm);			
			Site.netSend(_accesspoint_remoteaddress, sm);						
	}
	else {
	   		ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			   		try {
				context.enqueueToSink(wrappedMessage);
	 			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
	 			logger.warn("This error is not handled yet! "+sm);
				}
	}

			  }
			
		/**
		 * No arguments; the rules come back only through the reply callbacks.
		 */
		public void getArchivingRules() {
					getArchivingRules((CallbackMessage)null,(CallbackMessage)null);
		}
		/**
		 * The given callback is the success target; without a context it is ignored.
		 */
		public void getArchivingRules(CallbackMessage callback) {
					getArchivingRules(callback,(CallbackMessage)null);
		}
		/**
		 * Callback-object variant of getArchivingRules. It throws an IllegalStateException if the
		 * context is null.
		 */
		public void getArchivingRules(IServiceCallback callback) {
			// Callback-object flow with no parameters.
			ServiceMessage sm = new ServiceMessage();
			
			
			sm.service = servicename;
			sm.method = "getArchivingRules";
			
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");				
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = context.getCbAddress();
			successCallback.service = context.getServiceName();
			
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = context.contextID;
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;
			
			
			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = context.getCbAddress();
			exceptionCallback.service = context.getServiceName();
			/*
			 * Default expection callback name
			 */
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// Registered before the send so the reply can be matched by call id.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			
			  //Generating Intra Site Tracker
		  	sm.setTracker(context.getTracker());
			
			sm.canBeRedirected = !directedMessages;
			context.incReplyCount();
			
			// Dimension 0 and no setParam, as in the other argument-free operations.
			sm.setDataDim(0);
			
	
			if (context == null) {
				logger.warn("Context is null in access point! "+sm);				
				Site.netSend(_accesspoint_remoteaddress, sm);
			}
			else {				
				ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm); 				
				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.",e);
					logger.warn("This error is not handled yet! "+sm);
				}
			}
		}
		
		/**
		 * Without arguments, the message differs from the other three-argument forms only in
		 * method name and empty parameter list.
		 */
		public void getArchivingRules(CallbackMessage callback,CallbackMessage exceptionCallback) {
				ServiceMessage sm = new ServiceMessage();
			  
			  sm.service = servicename;
			  sm.method = "getArchivingRules";
			  
			    if (context != null) {
			     
			      if (callback == null) {
			           			     					callback = new CallbackMessage();
							callback.address = context.getCbAddress();
							callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
 			}
			
			// Stamping overwrites ticket and id on a supplied callback.
			callback.ticket = context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				/*
			     * Default expection callback name
			     */
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			
			// Redirect permission follows the current flag.
			sm.canBeRedirected = !directedMessages;
			
			context.incReplyCount();
			  
			  //Generating Intra Site Tracker
			  
			  try {
			  	 sm.setTracker(context.getTracker());
			  } catch (Exception e) {
			  	//if no tracker can be set, no harm is done
			  	logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			  } 
			  
			  }
			  
			    // No parameters on either send path.
			    sm.setDataDim(0);
			     
	
	// Without a context the unwrapped message goes through Site.netSend; with one it is wrapped
	// and queued, and an enqueue failure is only logged.
	if (context == null) {
			logger.warn("Context is null in access point! "+sm);			
			Site.netSend(_accesspoint_remoteaddress, sm);						
	}
	else {
	   		ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			   		try {
				context.enqueueToSink(wrappedMessage);
	 			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
	 			logger.warn("This error is not handled yet! "+sm);
				}
	}

			  }

}
