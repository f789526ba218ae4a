package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.localallocmgr.basic.manipulators.FreeSlots;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Client-side stub for the reservation manager service. Each public method builds one
 * ServiceMessage that names the remote method, carries a single argument, and gets success and
 * exception callbacks that route the reply back to this context.
 */
public class SReservationManager {
	
	/**
	 * Copied into every message as sm.service, so it must match the name the remote side
	 * registered for the service.
	 */
	public static String servicename = "eu.fenmevan.xosd.reservationmanager.ReservationManager";
	static final Logger logger = Logger.getLogger(SReservationManager.class);
	private final Context context;
	/**
	 * Destination of every message this stub sends, both through Site.netSend and through
	 * Site.wrapNetworkMessage.
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;
	/**
	 * Read only by the overloads that take CallbackMessage arguments, where true marks each
	 * message as not redirectable (canBeRedirected is false).
	 */
	private boolean directedMessages = false;
	
	/**
	 * Informs whether there has been an error during the creation of the 
	 * reservation. 
	 * 
	 * @param __ex
	 */
	public void publishCreatedReservationFailure(Exception __ex){
		// With both callbacks null, the three-argument overload builds default callbacks from the
		// context.
		this.publishCreatedReservationFailure(__ex, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	public void publishCreatedReservationFailure(Exception __ex, CallbackMessage callback) {
		this.publishCreatedReservationFailure(__ex, callback, (CallbackMessage)null);
	}
	
	/**
	 * Continuation form: the given IServiceCallback stays local in context.callbacks, and only
	 * default callbacks with useCallbackClass set go on the wire. A context is required; without
	 * one the process exits with status -1 instead of throwing.
	 */
	public void publishCreatedReservationFailure (Exception __ex, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "publishCreatedReservationFailure";
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}
		// Success Call Back message
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// Must run before the exception callback copies callId below, or the two callbacks would
		// carry different ids.
		successCallback.setUniqueCallId(); // from now the callback will be unique
		successCallback.useCallbackClass = true; // this is used to invoke the callback class
		
		// Exception Call Back Message
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// Both callbacks share one id, so a reply on either path finds the same continuation
		// stored under it.
		exceptionCallback.callId = successCallback.callId; // same ID
		exceptionCallback.useCallbackClass = true;

		// the callback is stored under the call ID to retrieve the continuation 
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Not guarded here. If setting the tracker throws, the exception reaches the caller before
		// the reply count is raised and before anything is sent.
		sm.setTracker(context.getTracker());
		// One expected reply per message sent. The count is raised before enqueueing and stays
		// raised if enqueueToSink throws.
		context.incReplyCount();
		// Declares a single argument, which is then placed at index 0.
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		if(context==null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// The wrapped message carries the destination address, so the context sink can forward
			// it to the remote access point.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// An enqueue failure is only logged, and the caller is not told the message was
				// not sent.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	
	/**
	 * Callbacks supplied by the caller are changed in place: their ticket and callId are always
	 * overwritten. A null callback is replaced by a default one built from the context. Without a
	 * context, both callbacks are ignored and the message goes out bare through Site.netSend.
	 */
	public void publishCreatedReservationFailure(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {		
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "publishCreatedReservationFailure";
		if (context != null) {
    		// Success Call Back message
    		if (callback == null) {
    			callback = new CallbackMessage();
	    		callback.address = context.getCbAddress();
	    		callback.service = context.getServiceName();
	    		callback.method = "serviceDefaultSuccessCallback";
	    		callback.param = "Object";
    		}
			// The ticket is set even on a callback the caller supplied, which ties the reply to
			// this context.
			callback.ticket = context.contextID;
			// A fresh id is made on every call, so reusing one CallbackMessage object for two
			// calls changes the id the first call was registered under.
			callback.setUniqueCallId(); // from now the callback will be unique
			
			// Exception Call Back Message
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// The default exception callback goes to the same address and service as the
				// success callback, even when that callback came from the caller.
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// Copied after setUniqueCallId so both callbacks carry the id that was just made.
			exceptionCallback.callId = callback.callId; // same ID
    		
    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;
    		// Redirection is allowed unless directedMessages is set.
    		sm.canBeRedirected = !directedMessages;
    		context.incReplyCount();
			// A missing tracker is only logged, and the message is still sent without one.
			try { sm.setTracker(context.getTracker());
			} catch (Exception e1) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
		}
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		// Without a context there is no sink, so the message goes straight to the network with no
		// callbacks, tracker or reply count.
		if(context==null) {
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
	 * returns the results of the getResources call.
	 * 
	 * @param __result The list of addresses of the resources that matched the request.
	 */
	public void getResourcesSuccess(ArrayList<CommunicationAddress> __result){
		// Default callbacks are used, as in publishCreatedReservationFailure.
		this.getResourcesSuccess(__result, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	public void getResourcesSuccess(ArrayList<CommunicationAddress> __result, CallbackMessage callback) {
		this.getResourcesSuccess(__result, callback, (CallbackMessage)null);
	}
	
	/**
	 * Same continuation flow as the IServiceCallback form of publishCreatedReservationFailure,
	 * with the result list as the only argument.
	 */
	public void getResourcesSuccess (ArrayList<CommunicationAddress> __result, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "getResourcesSuccess";
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}
		// Success Call Back message
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId(); // from now the callback will be unique
		successCallback.useCallbackClass = true; // this is used to invoke the callback class
		
		// Exception Call Back Message
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId; // same ID
		exceptionCallback.useCallbackClass = true;

		// the callback is stored under the call ID to retrieve the continuation 
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// An exception here escapes before the reply count is raised and before anything is sent.
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		sm.setDataDim(1);
		sm.setParam(__result, 0);
		if(context==null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	
	/**
	 * Same callback rules as the three-argument publishCreatedReservationFailure: supplied
	 * callbacks get their ticket and callId overwritten.
	 */
	public void getResourcesSuccess(ArrayList<CommunicationAddress> __result, CallbackMessage callback, CallbackMessage exceptionCallback) {		
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "getResourcesSuccess";
		if (context != null) {
    		// Success Call Back message
    		if (callback == null) {
    			callback = new CallbackMessage();
	    		callback.address = context.getCbAddress();
	    		callback.service = context.getServiceName();
	    		callback.method = "serviceDefaultSuccessCallback";
	    		callback.param = "Object";
    		}
			callback.ticket = context.contextID;
			// Must come before the id is copied to the exception callback.
			callback.setUniqueCallId(); // from now the callback will be unique
			
			// Exception Call Back Message
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId; // same ID
    		
    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;
    		sm.canBeRedirected = !directedMessages;
    		context.incReplyCount();
			try { sm.setTracker(context.getTracker());
			} catch (Exception e1) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
		}
		sm.setDataDim(1);
		sm.setParam(__result, 0);
		if(context==null) {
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
	 * returns whether an error occurred during the getResources call
	 * 
	 * @param __ex would indicate what the error was.
	 */
	public void getResourcesFailure(Exception __ex){
		// Default callbacks are used, as in publishCreatedReservationFailure.
		this.getResourcesFailure(__ex, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	public void getResourcesFailure(Exception __ex, CallbackMessage callback) {
		this.getResourcesFailure(__ex, callback, (CallbackMessage)null);
	}
	
	/**
	 * Exits the process if there is no context. The continuation is stored under the shared call
	 * id.
	 */
	public void getResourcesFailure (Exception __ex, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "getResourcesFailure";
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}
		// Success Call Back message
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId(); // from now the callback will be unique
		successCallback.useCallbackClass = true; // this is used to invoke the callback class
		
		// Exception Call Back Message
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId; // same ID
		exceptionCallback.useCallbackClass = true;

		// the callback is stored under the call ID to retrieve the continuation 
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// An exception here escapes before the reply count is raised and before anything is sent.
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		if(context==null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	
	/**
	 * Supplied callbacks are changed in place, and without a context they are ignored.
	 */
	public void getResourcesFailure(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {		
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "getResourcesFailure";
		if (context != null) {
    		// Success Call Back message
    		if (callback == null) {
    			callback = new CallbackMessage();
	    		callback.address = context.getCbAddress();
	    		callback.service = context.getServiceName();
	    		callback.method = "serviceDefaultSuccessCallback";
	    		callback.param = "Object";
    		}
			callback.ticket = context.contextID;
			// Must come before the id is copied to the exception callback.
			callback.setUniqueCallId(); // from now the callback will be unique
			
			// Exception Call Back Message
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId; // same ID
    		
    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;
    		sm.canBeRedirected = !directedMessages;
    		context.incReplyCount();
			try { sm.setTracker(context.getTracker());
			} catch (Exception e1) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
		}
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		if(context==null) {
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
	 * returns the results of the getAllFreeSlotsFor call.
	 * 
	 * @param __result A FreeSlots object containing a list of FreeSlot objects
	 */
	public void getAllFreeSlotsForSuccess(FreeSlots __result){
		// Default callbacks are used, as in publishCreatedReservationFailure.
		this.getAllFreeSlotsForSuccess(__result, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	public void getAllFreeSlotsForSuccess(FreeSlots __result, CallbackMessage callback) {
		this.getAllFreeSlotsForSuccess(__result, callback, (CallbackMessage)null);
	}
	
	/**
	 * Exits the process if there is no context. The FreeSlots result is the only argument.
	 */
	public void getAllFreeSlotsForSuccess (FreeSlots __result, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "getAllFreeSlotsForSuccess";
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}
		// Success Call Back message
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId(); // from now the callback will be unique
		successCallback.useCallbackClass = true; // this is used to invoke the callback class
		
		// Exception Call Back Message
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId; // same ID
		exceptionCallback.useCallbackClass = true;

		// the callback is stored under the call ID to retrieve the continuation 
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// An exception here escapes before the reply count is raised and before anything is sent.
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		sm.setDataDim(1);
		sm.setParam(__result, 0);
		if(context==null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	
	/**
	 * Supplied callbacks get their ticket and callId overwritten, and without a context they are
	 * ignored.
	 */
	public void getAllFreeSlotsForSuccess(FreeSlots __result, CallbackMessage callback, CallbackMessage exceptionCallback) {		
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "getAllFreeSlotsForSuccess";
		if (context != null) {
    		// Success Call Back message
    		if (callback == null) {
    			callback = new CallbackMessage();
	    		callback.address = context.getCbAddress();
	    		callback.service = context.getServiceName();
	    		callback.method = "serviceDefaultSuccessCallback";
	    		callback.param = "Object";
    		}
			callback.ticket = context.contextID;
			// Must come before the id is copied to the exception callback.
			callback.setUniqueCallId(); // from now the callback will be unique
			
			// Exception Call Back Message
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId; // same ID
    		
    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;
    		sm.canBeRedirected = !directedMessages;
    		context.incReplyCount();
			try { sm.setTracker(context.getTracker());
			} catch (Exception e1) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
		}
		sm.setDataDim(1);
		sm.setParam(__result, 0);
		if(context==null) {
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
	 * reports that a failure occurred during the getAllFreeSlotsFor call
	 * 
	 * @param __ex An exception specifying why the call failed
	 */
	public void getAllFreeSlotsForFailure(Exception __ex){
		// Default callbacks are used, as in publishCreatedReservationFailure.
		this.getAllFreeSlotsForFailure(__ex, (CallbackMessage)null, (CallbackMessage)null);
	}
	
	public void getAllFreeSlotsForFailure(Exception __ex, CallbackMessage callback) {
		this.getAllFreeSlotsForFailure(__ex, callback, (CallbackMessage)null);
	}
	
	/**
	 * Exits the process if there is no context. The continuation is stored under the shared call
	 * id.
	 */
	public void getAllFreeSlotsForFailure (Exception __ex, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "getAllFreeSlotsForFailure";
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}
		// Success Call Back message
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId(); // from now the callback will be unique
		successCallback.useCallbackClass = true; // this is used to invoke the callback class
		
		// Exception Call Back Message
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId; // same ID
		exceptionCallback.useCallbackClass = true;

		// the callback is stored under the call ID to retrieve the continuation 
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// An exception here escapes before the reply count is raised and before anything is sent.
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		if(context==null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	
	/**
	 * Supplied callbacks are changed in place, and without a context they are ignored.
	 */
	public void getAllFreeSlotsForFailure(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {		
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method  = "getAllFreeSlotsForFailure";
		if (context != null) {
    		// Success Call Back message
    		if (callback == null) {
    			callback = new CallbackMessage();
	    		callback.address = context.getCbAddress();
	    		callback.service = context.getServiceName();
	    		callback.method = "serviceDefaultSuccessCallback";
	    		callback.param = "Object";
    		}
			callback.ticket = context.contextID;
			// Must come before the id is copied to the exception callback.
			callback.setUniqueCallId(); // from now the callback will be unique
			
			// Exception Call Back Message
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId; // same ID
    		
    		sm.cb = callback;
    		sm.exceptionCallback = exceptionCallback;
    		sm.canBeRedirected = !directedMessages;
    		context.incReplyCount();
			try { sm.setTracker(context.getTracker());
			} catch (Exception e1) { logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); }
		}
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		if(context==null) {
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
	 * Requests all free slots of a resource on a node.
	 * 
	 * @param __nodeAddress Network address of a node, which contains __resourceID
	 * @param __resourceID The name of the resource on the node
	 * @param __userCert User certificate of the requesting user
	 */
	public void getAllFreeSlotsFor(CommunicationAddress __nodeAddress, String __resourceID, X509Certificate __userCert){
		// Passes no callbacks, so the reply callbacks are left for the five-argument form to
		// choose.
		this.getAllFreeSlotsFor(__nodeAddress, __resourceID, __userCert, (CallbackMessage)null, (CallbackMessage)null);
	}
	
}
