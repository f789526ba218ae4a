package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import org.apache.log4j.Logger;

/**
 * Client-side stub for the remote service named by servicename. Each method packs its arguments
 * into a ServiceMessage and routes it to the access point. Each remote method has overloads that
 * take no callback, a CallbackMessage, an IServiceCallback, or explicit success and failure
 * CallbackMessages.
 */
public class SReservationManager {
	/**
	 * The service name and the method strings set on each message must match the names the remote
	 * side registers, or the message cannot be dispatched.
	 */
	public static String servicename="eu.fenmevan.xosd.reservationmanager.ReservationManager";
	static final Logger logger = Logger.getLogger(SReservationManager.class);
	/**
	 * May be null. The CallbackMessage overloads then send without callbacks, and the
	 * IServiceCallback overloads exit the process.
	 */
	private final  Context context;
	/**
	 * Starts null and is the destination of every message built here.
	 */
	private CommunicationAddress _accesspoint_remoteaddress=null;
	private boolean directedMessages=false;
	public void getAllFreeSlotsFor(eu.fenmevan.system.communication.net.CommunicationAddress __nodeAddress,java.lang.String __resourceID,java.security.cert.X509Certificate __userCert,eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		// Passing null for the failure callback lets the full overload build the default
		// serviceDefaultFailureCallback.
		eu.fenmevan.xosd.services.SReservationManager.this.getAllFreeSlotsFor(__nodeAddress,__resourceID,__userCert,callback,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void getAllFreeSlotsFor(eu.fenmevan.system.communication.net.CommunicationAddress __nodeAddress,java.lang.String __resourceID,java.security.cert.X509Certificate __userCert,eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="getAllFreeSlotsFor";
		// This form stores the callback object in context.callbacks, so it cannot work without a
		// context and ends the process instead.
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}
		eu.fenmevan.system.communication.bus.CallbackMessage successCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		successCallback.address=context.getCbAddress();
		successCallback.service= context.getServiceName();
		successCallback.method="serviceDefaultSuccessCallback";
		successCallback.param="Object";
		successCallback.ticket=context.contextID;
		successCallback.setUniqueCallId();
		// Set only on the IServiceCallback path, where the callback object was stored under the
		// call id.
		successCallback.useCallbackClass=true;
		eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		exceptionCallback.address=context.getCbAddress();
		exceptionCallback.service= context.getServiceName();
		exceptionCallback.method="serviceDefaultFailureCallback";
		exceptionCallback.param="Exception";
		exceptionCallback.ticket=context.contextID;
		// Both callbacks share one call id, so a success reply or a failure reply resolves to the
		// same entry in context.callbacks. This must come after setUniqueCallId on line 34, or the
		// failure callback would carry a stale id.
		exceptionCallback.callId=successCallback.callId;
		exceptionCallback.useCallbackClass=true;
		// The IServiceCallback object is kept locally under the call id, and only the
		// CallbackMessage descriptors travel with the request. The key must be read after
		// setUniqueCallId.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb=successCallback;
		sm.exceptionCallback=exceptionCallback;
		// Unlike the CallbackMessage form, an exception from getTracker is not caught here.
		sm.setTracker(context.getTracker());
		// One expected reply is counted per request that carries callbacks. The count is raised
		// before enqueuing and is not lowered if enqueuing fails.
		context.incReplyCount();
		// The dimension must equal the number of setParam slots: here three, indices 0 to 2, in
		// the order of the remote method's parameters.
		sm.setDataDim(3);
		// Parameter order must match the remote method's signature. Index 0 is the node address, 1
		// the resource id, 2 the certificate.
		sm.setParam(__nodeAddress, 0);
		sm.setParam(__resourceID, 1);
		sm.setParam(__userCert, 2);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Every send targets _accesspoint_remoteaddress. On the context path, the message is
			// wrapped for the network and handed to the context's sink rather than sent directly.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Enqueue errors are only logged. The callback entry and the raised reply count
				// stay in place.
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void getAllFreeSlotsFor(eu.fenmevan.system.communication.net.CommunicationAddress __nodeAddress,java.lang.String __resourceID,java.security.cert.X509Certificate __userCert,eu.fenmevan.system.communication.bus.CallbackMessage callback,eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="getAllFreeSlotsFor";
		// With no context, no callbacks are attached, canBeRedirected keeps its default, the reply
		// count is untouched, and the message goes straight out through Site.netSend. No reply is
		// tracked.
		if (context!=null) {
			if (callback==null) {
				callback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				callback.address=context.getCbAddress();
				callback.service= context.getServiceName();
				callback.method="serviceDefaultSuccessCallback";
				callback.param="Object";
			}
			// Ticket and call id are overwritten even on a caller-supplied callback, so the
			// caller's CallbackMessage object is changed by this call.
			callback.ticket=context.contextID;
			// A new id is generated on every call, so reusing one CallbackMessage for several
			// calls gives each call its own id.
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				// The default failure callback reuses the success callback's address and service.
				// A caller who supplies only a success callback also receives failures at that
				// same service.
				exceptionCallback.address=callback.address;
				exceptionCallback.service= callback.service;
				exceptionCallback.method="serviceDefaultFailureCallback";
				exceptionCallback.param="Exception";
			}
			exceptionCallback.ticket=context.contextID;
			// The failure callback takes the success callback's freshly generated id, even when
			// the caller supplied it. Without this, an error reply could not be matched to the
			// pending call.
			exceptionCallback.callId=callback.callId;

			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			// Nothing shown here sets directedMessages, so messages sent from this path are marked
			// as redirectable.
			sm.canBeRedirected=!directedMessages;
			// The count is raised only on the context path. Direct sends below are not counted.
			context.incReplyCount();
			// A tracker failure here is logged and the call still goes out. The IServiceCallback
			// form on line 47 lets the same failure propagate.
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception exc) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}
		sm.setDataDim(3);
		sm.setParam(__nodeAddress, 0);
		sm.setParam(__resourceID, 1);
		sm.setParam(__userCert, 2);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void getResourceDescriptorsSuccess(java.util.ArrayList<eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord> __result) {
		// Both callbacks are null, so on the context path defaults pointing at the context's own
		// service are built. Without a context the message carries no callbacks.
		eu.fenmevan.xosd.services.SReservationManager.this.getResourceDescriptorsSuccess(__result,(eu.fenmevan.system.communication.bus.CallbackMessage) null,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void getResourceDescriptorsSuccess(java.util.ArrayList<eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord> __result,eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		eu.fenmevan.xosd.services.SReservationManager.this.getResourceDescriptorsSuccess(__result,callback,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void getResourceDescriptorsSuccess(java.util.ArrayList<eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord> __result,eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="getResourceDescriptorsSuccess";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}
		eu.fenmevan.system.communication.bus.CallbackMessage successCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		successCallback.address=context.getCbAddress();
		successCallback.service= context.getServiceName();
		successCallback.method="serviceDefaultSuccessCallback";
		successCallback.param="Object";
		successCallback.ticket=context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		exceptionCallback.address=context.getCbAddress();
		exceptionCallback.service= context.getServiceName();
		exceptionCallback.method="serviceDefaultFailureCallback";
		exceptionCallback.param="Exception";
		exceptionCallback.ticket=context.contextID;
		// Same pairing as line 42: the failure reply must resolve to the success callback's id.
		exceptionCallback.callId=successCallback.callId;
		exceptionCallback.useCallbackClass=true;
		// Same rule as line 44: the stored object is found again by the shared call id.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb=successCallback;
		sm.exceptionCallback=exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// A single parameter, so the dimension is 1 and the value goes at index 0.
		sm.setDataDim(1);
		sm.setParam(__result, 0);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void getResourceDescriptorsSuccess(java.util.ArrayList<eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord> __result,eu.fenmevan.system.communication.bus.CallbackMessage callback,eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="getResourceDescriptorsSuccess";
		if (context!=null) {
			if (callback==null) {
				callback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				callback.address=context.getCbAddress();
				callback.service= context.getServiceName();
				callback.method="serviceDefaultSuccessCallback";
				callback.param="Object";
			}
			callback.ticket=context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				exceptionCallback.address=callback.address;
				exceptionCallback.service= callback.service;
				exceptionCallback.method="serviceDefaultFailureCallback";
				exceptionCallback.param="Exception";
			}
			exceptionCallback.ticket=context.contextID;
			// The caller's failure callback, if given, is bound to this call's new id, the same as
			// on line 90.
			exceptionCallback.callId=callback.callId;

			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			// Marks this message as redirectable, since nothing shown here sets directedMessages.
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception exc) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}
		sm.setDataDim(1);
		sm.setParam(__result, 0);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void getResourceDescriptorsFailure(java.lang.Exception __ex) {
		eu.fenmevan.xosd.services.SReservationManager.this.getResourceDescriptorsFailure(__ex,(eu.fenmevan.system.communication.bus.CallbackMessage) null,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void getResourceDescriptorsFailure(java.lang.Exception __ex,eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		eu.fenmevan.xosd.services.SReservationManager.this.getResourceDescriptorsFailure(__ex,callback,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void getResourceDescriptorsFailure(java.lang.Exception __ex,eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="getResourceDescriptorsFailure";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}
		eu.fenmevan.system.communication.bus.CallbackMessage successCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		successCallback.address=context.getCbAddress();
		successCallback.service= context.getServiceName();
		successCallback.method="serviceDefaultSuccessCallback";
		successCallback.param="Object";
		successCallback.ticket=context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		exceptionCallback.address=context.getCbAddress();
		exceptionCallback.service= context.getServiceName();
		exceptionCallback.method="serviceDefaultFailureCallback";
		exceptionCallback.param="Exception";
		exceptionCallback.ticket=context.contextID;
		exceptionCallback.callId=successCallback.callId;
		exceptionCallback.useCallbackClass=true;
		// Same rule as line 44: the IServiceCallback is stored under the call id shared by both
		// callbacks.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb=successCallback;
		sm.exceptionCallback=exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		sm.setDataDim(1);
		// The exception is sent as the only parameter at index 0, so it must be serialisable by
		// the message layer.
		sm.setParam(__ex, 0);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void getResourceDescriptorsFailure(java.lang.Exception __ex,eu.fenmevan.system.communication.bus.CallbackMessage callback,eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="getResourceDescriptorsFailure";
		if (context!=null) {
			if (callback==null) {
				callback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				callback.address=context.getCbAddress();
				callback.service= context.getServiceName();
				callback.method="serviceDefaultSuccessCallback";
				callback.param="Object";
			}
			callback.ticket=context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				exceptionCallback.address=callback.address;
				exceptionCallback.service= callback.service;
				exceptionCallback.method="serviceDefaultFailureCallback";
				exceptionCallback.param="Exception";
			}
			exceptionCallback.ticket=context.contextID;
			exceptionCallback.callId=callback.callId;

			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception exc) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}
		sm.setDataDim(1);
		// The exception is sent as the only parameter at index 0, so it must be serialisable by
		// the message layer.
		sm.setParam(__ex, 0);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void createReservationExplicitSuccess(java.lang.String __result) {
		eu.fenmevan.xosd.services.SReservationManager.this.createReservationExplicitSuccess(__result,(eu.fenmevan.system.communication.bus.CallbackMessage) null,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void createReservationExplicitSuccess(java.lang.String __result,eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		eu.fenmevan.xosd.services.SReservationManager.this.createReservationExplicitSuccess(__result,callback,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void createReservationExplicitSuccess(java.lang.String __result,eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="createReservationExplicitSuccess";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}
		eu.fenmevan.system.communication.bus.CallbackMessage successCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		successCallback.address=context.getCbAddress();
		successCallback.service= context.getServiceName();
		successCallback.method="serviceDefaultSuccessCallback";
		successCallback.param="Object";
		successCallback.ticket=context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		exceptionCallback.address=context.getCbAddress();
		exceptionCallback.service= context.getServiceName();
		exceptionCallback.method="serviceDefaultFailureCallback";
		exceptionCallback.param="Exception";
		exceptionCallback.ticket=context.contextID;
		exceptionCallback.callId=successCallback.callId;
		exceptionCallback.useCallbackClass=true;
		// Same rule as line 44: the stored callback is found again by the shared call id.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb=successCallback;
		sm.exceptionCallback=exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		sm.setDataDim(1);
		// The result string is the only parameter, at index 0.
		sm.setParam(__result, 0);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void createReservationExplicitSuccess(java.lang.String __result,eu.fenmevan.system.communication.bus.CallbackMessage callback,eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="createReservationExplicitSuccess";
		if (context!=null) {
			if (callback==null) {
				callback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				callback.address=context.getCbAddress();
				callback.service= context.getServiceName();
				callback.method="serviceDefaultSuccessCallback";
				callback.param="Object";
			}
			callback.ticket=context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				exceptionCallback.address=callback.address;
				exceptionCallback.service= callback.service;
				exceptionCallback.method="serviceDefaultFailureCallback";
				exceptionCallback.param="Exception";
			}
			exceptionCallback.ticket=context.contextID;
			// Same pairing as line 90: both replies map to one pending call.
			exceptionCallback.callId=callback.callId;

			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception exc) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}
		sm.setDataDim(1);
		sm.setParam(__result, 0);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void createReservationExplicitFailure(java.lang.Exception __ex) {
		eu.fenmevan.xosd.services.SReservationManager.this.createReservationExplicitFailure(__ex,(eu.fenmevan.system.communication.bus.CallbackMessage) null,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void createReservationExplicitFailure(java.lang.Exception __ex,eu.fenmevan.system.communication.bus.CallbackMessage callback) {
		eu.fenmevan.xosd.services.SReservationManager.this.createReservationExplicitFailure(__ex,callback,(eu.fenmevan.system.communication.bus.CallbackMessage) null);
	}
	public void createReservationExplicitFailure(java.lang.Exception __ex,eu.fenmevan.system.communication.bus.IServiceCallback callback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="createReservationExplicitFailure";
		if (context==null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}
		eu.fenmevan.system.communication.bus.CallbackMessage successCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		successCallback.address=context.getCbAddress();
		successCallback.service= context.getServiceName();
		successCallback.method="serviceDefaultSuccessCallback";
		successCallback.param="Object";
		successCallback.ticket=context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass=true;
		eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
		exceptionCallback.address=context.getCbAddress();
		exceptionCallback.service= context.getServiceName();
		exceptionCallback.method="serviceDefaultFailureCallback";
		exceptionCallback.param="Exception";
		exceptionCallback.ticket=context.contextID;
		exceptionCallback.callId=successCallback.callId;
		exceptionCallback.useCallbackClass=true;
		// Same rule as line 44: the stored callback is found again by the shared call id.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb=successCallback;
		sm.exceptionCallback=exceptionCallback;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
	public void createReservationExplicitFailure(java.lang.Exception __ex,eu.fenmevan.system.communication.bus.CallbackMessage callback,eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {
		eu.fenmevan.system.communication.bus.ServiceMessage sm = new eu.fenmevan.system.communication.bus.ServiceMessage();
		sm.service=servicename;
		sm.method="createReservationExplicitFailure";
		if (context!=null) {
			if (callback==null) {
				callback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				callback.address=context.getCbAddress();
				callback.service= context.getServiceName();
				callback.method="serviceDefaultSuccessCallback";
				callback.param="Object";
			}
			callback.ticket=context.contextID;
			callback.setUniqueCallId();
			if (exceptionCallback==null) {
				exceptionCallback= new eu.fenmevan.system.communication.bus.CallbackMessage();
				exceptionCallback.address=callback.address;
				exceptionCallback.service= callback.service;
				exceptionCallback.method="serviceDefaultFailureCallback";
				exceptionCallback.param="Exception";
			}
			exceptionCallback.ticket=context.contextID;
			// Same pairing as line 90: both replies map to one pending call.
			exceptionCallback.callId=callback.callId;

			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
			try {
				sm.setTracker(context.getTracker());
			} catch (Exception exc) {
				logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
			}
		}
		sm.setDataDim(1);
		sm.setParam(__ex, 0);
		if (context==null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch(Exception exc) {
				logger.error("Error enqueuing the message.", exc);
				logger.warn("This error is not handled yet! "+sm);
			}
		}


	}
}
