package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import java.security.cert.X509Certificate;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

/**
 * Client-side proxy for the service named by servicename. Each remote method packs its arguments
 * into a ServiceMessage whose method string must match the remote method name. Each method has
 * four overloads: no callbacks, one CallbackMessage, an IServiceCallback, or a success/exception
 * CallbackMessage pair.
 */
public class SReservationManager {
	/**
	 * Every message built here is addressed to this service name, so changing it redirects all
	 * calls made through this class.
	 */
	public static String servicename = "eu.fenmevan.xosd.reservationmanager.ReservationManager";
	static final Logger logger = Logger.getLogger(SReservationManager.class);
	private final Context context;
	private CommunicationAddress _accesspoint_remoteaddress = null;
	/**
	 * While false, the CallbackMessage overloads mark outgoing messages as redirectable. The
	 * IServiceCallback overloads never read this flag.
	 */
	private boolean directedMessages = false;

	/**
	@brief Retrieve the free slots for a given resource ID in the period bounded by <from,to>
    @par nodeAddress The address of the RM wher the localallocmgr processing a request should go and ask its 
                    resources ID free slots
    @par resourceID the ID of the resource the caller wants to retrieve the free slots for
    @par from <to is the period the client is interested in. ALL slots will be reported, even partial ones,
                that extend before "from" and after "to"
    @return ... A non zero exception info is reported on error
	 */ 
	public void getFreeSlotsFor (CommunicationAddress __nodeAddress, String __resourceID, GregorianCalendar __from, GregorianCalendar __to, X509Certificate __userCert){ 
		// Passes null for both callbacks so that the full overload builds default success and
		// failure callbacks when a context exists.
		getFreeSlotsFor ( __nodeAddress, __resourceID, __from, __to, __userCert, (CallbackMessage)null,(CallbackMessage)null);
	}
	
	
	/**
	@brief Retrieve the free slots for a given resource ID in the period bounded by <from,to>
    @par nodeAddress The address of the RM wher the localallocmgr processing a request should go and ask its 
                    resources ID free slots
    @par resourceID the ID of the resource the caller wants to retrieve the free slots for
    @par from <to is the period the client is interested in. ALL slots will be reported, even partial ones,
                that extend before "from" and after "to"
    @return ... A non zero exception info is reported on error
	 */ 
	public void getFreeSlotsFor (CommunicationAddress __nodeAddress, String __resourceID, GregorianCalendar __from, GregorianCalendar __to, X509Certificate __userCert, CallbackMessage callback){ 
		getFreeSlotsFor ( __nodeAddress, __resourceID, __from, __to, __userCert, callback,(CallbackMessage)null);
	}
	
	
	/**
	@brief Retrieve the free slots for a given resource ID in the period bounded by <from,to>
    @par nodeAddress The address of the RM wher the localallocmgr processing a request should go and ask its 
                    resources ID free slots
    @par resourceID the ID of the resource the caller wants to retrieve the free slots for
    @par from <to is the period the client is interested in. ALL slots will be reported, even partial ones,
                that extend before "from" and after "to"
    @return ... A non zero exception info is reported on error
	 */ 
	public void getFreeSlotsFor (CommunicationAddress __nodeAddress, String __resourceID, GregorianCalendar __from, GregorianCalendar __to, X509Certificate __userCert, IServiceCallback callback){ 
		// The IServiceCallback object itself is not put into the message. It is stored in
		// context.callbacks under the call id, and the message carries default callbacks flagged
		// useCallbackClass, which the reply is matched against.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getFreeSlotsFor";
		
		// A context is required because the IServiceCallback can only be kept in
		// context.callbacks. Without one the whole process exits with status -1 instead of
		// throwing.
		if(context==null) { // a service callback can only be kept in a context
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		} 
			
		CallbackMessage sCB = new CallbackMessage();
		sCB.address    = context.getCbAddress();
		sCB.service    = context.getServiceName();
		sCB.method     = "serviceDefaultSuccessCallback";
		sCB.param      = "Object"; // service callback overload with ServiceMessage only
		sCB.ticket     = context.contextID; // I assign a ticket
		// This must run before eCB copies callId and before the put below. Otherwise the exception
		// callback and the stored IServiceCallback would not carry the success callback's id.
		sCB.setUniqueCallId();
		sCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		CallbackMessage eCB = new CallbackMessage();
		eCB.address    = context.getCbAddress();
		eCB.service    = context.getServiceName();
		eCB.method     = "serviceDefaultFailureCallback";
		eCB.param      = "Exception"; // service callback overload with Exception only
		eCB.ticket     = context.contextID; // I assign a ticket
		// Success and failure share one call id, so either reply resolves the same
		// context.callbacks entry.
		eCB.callId     = sCB.callId; //I use the same callId
		eCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		// The key must be the call id set on sCB, or the reply cannot find this callback.
		context.callbacks.put(sCB.getCallId(),callback); // memorize service callback in context keyed by callId 
		
		sm.cb = sCB; // installing callback into message
		sm.exceptionCallback = eCB; // installing exception callback into message
		
		// Not guarded here: an exception from setTracker propagates after the callback has been
		// stored but before the reply count is raised.
		sm.setTracker(context.getTracker()); // setting the tracker
		
		// Each sent call adds one expected reply to the context.
		context.incReplyCount(); // increment the number of replies if result must be collected
		
		// The data dimension equals the parameter count. Slots 0 to 4 must follow the remote
		// parameter order: node address, resource ID, from, to, user certificate.
		sm.setDataDim(5);
		sm.setParam(__nodeAddress,0);
		sm.setParam(__resourceID,1);
		sm.setParam(__from,2);
		sm.setParam(__to,3);
		sm.setParam(__userCert,4);
		
		 // try to resolve the address where to send interpreting the address
		//as it was carrying the access point coordinates
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			// With a context, the message is wrapped for the access point address and queued to
			// the context sink rather than sent directly. An enqueue failure is only logged. The
			// caller gets no exception, and the reply count raised above stays raised.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}
		
	};
	
	
	/**
	@brief Retrieve the free slots for a given resource ID in the period bounded by <from,to>
    @par nodeAddress The address of the RM wher the localallocmgr processing a request should go and ask its 
                    resources ID free slots
    @par resourceID the ID of the resource the caller wants to retrieve the free slots for
    @par from <to is the period the client is interested in. ALL slots will be reported, even partial ones,
                that extend before "from" and after "to"
    @return ... A non zero exception info is reported on error
	 */ 
	public void getFreeSlotsFor (CommunicationAddress __nodeAddress, String __resourceID, GregorianCalendar __from, GregorianCalendar __to, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback){ 
		// Caller-supplied CallbackMessage objects are modified in place. Their ticket and call id
		// are overwritten below. Without a context, no callbacks or tracker are attached, and the
		// message goes straight out through Site.netSend.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getFreeSlotsFor";
		
		if(context!=null) { // callbacks are only prepared when a context exists
				
				// prepare callback
				if(callback==null){ // is I do not have an user defined callback, I create a default
						// The default success callback targets this context's callback address and
						// service. It uses the overload that takes a single Object.
						callback = new CallbackMessage();
						callback.address    = context.getCbAddress();
						callback.service    = context.getServiceName();
						callback.method     = "serviceDefaultSuccessCallback";
						callback.param      = "Object"; // service callback overload with ServiceMessage only
				}
				
				// The ticket and a fresh call id are set even on a callback passed in by the
				// caller. Reusing one CallbackMessage for two calls therefore changes the id of
				// the earlier one.
				callback.ticket = context.contextID; // I assign a ticket
				callback.setUniqueCallId();
				
				if (exceptionCallback ==null) { // if exception callback is null I create a default
						exceptionCallback = new CallbackMessage();
						// The default exception callback copies address and service from the
						// success callback, which may be the caller's own. Failures are therefore
						// delivered to the same endpoint as successes.
						exceptionCallback.address    = callback.address; 
						exceptionCallback.service    = callback.service; 
						exceptionCallback.method     = "serviceDefaultFailureCallback";
						exceptionCallback.param      = "Exception"; // service callback overload with Exception only
				}
				exceptionCallback.ticket = context.contextID; // I assign a ticket
				// The id is copied after setUniqueCallId above, so both callbacks carry the id
				// just generated. Moving this line earlier would pair them with a stale or unset
				// id.
				exceptionCallback.callId = callback.callId; //I use the same callId
				
				sm.cb = callback; // installing callback into message
				sm.exceptionCallback = exceptionCallback; // installing exception callback into message
				
				
				// Only the CallbackMessage overloads set this. Messages from the IServiceCallback
				// overloads keep the ServiceMessage default.
				sm.canBeRedirected = !directedMessages; // change default policy for routing a certain tracker type
				
				// Here the reply is counted before the tracker is set, so it is counted even when
				// setting the tracker fails.
				context.incReplyCount(); // increment the number of replies if result must be collected
				
				// A tracker failure is logged and the call still proceeds without a tracker. In
				// the IServiceCallback overloads the same failure propagates instead.
				try{ sm.setTracker(context.getTracker()); } // setting the tracker
				catch (Exception e) { logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method); }
		}
		// Parameters are filled outside the context block, so they are sent with or without a
		// context.
		sm.setDataDim(5);
		sm.setParam(__nodeAddress,0);
		sm.setParam(__resourceID,1);
		sm.setParam(__from,2);
		sm.setParam(__to,3);
		sm.setParam(__userCert,4);
		
		// Without a context the message carries no callbacks, so no reply to it can be correlated.
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			// Same routing as the IServiceCallback overload. Queue errors are logged, not
			// rethrown.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}

	};
	/**
	@brief Report utility function for getFreeSlotsFor export
	@result __result
	*/
	public void getFreeSlotsForPxySuccess(eu.fenmevan.xosd.localallocmgr.basic.manipulators.FreeSlots __result){ 
		// Reports a FreeSlots result back to the service. It uses the same callback and routing
		// scheme as getFreeSlotsFor, with a single parameter.
		getFreeSlotsForPxySuccess(__result,(CallbackMessage)null,(CallbackMessage)null);
	}
	
	
	/**
	@brief Report utility function for getFreeSlotsFor export
	@result __result
	*/
	public void getFreeSlotsForPxySuccess(eu.fenmevan.xosd.localallocmgr.basic.manipulators.FreeSlots __result, CallbackMessage callback){ 
		getFreeSlotsForPxySuccess(__result, callback,(CallbackMessage)null);
	}
	
	
	/**
	@brief Report utility function for getFreeSlotsFor export
	@result __result
	*/
	public void getFreeSlotsForPxySuccess(eu.fenmevan.xosd.localallocmgr.basic.manipulators.FreeSlots __result, IServiceCallback callback){ 
		// Requires a context, exactly as the IServiceCallback form of getFreeSlotsFor does. The
		// stored callback is keyed by sCB's call id.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getFreeSlotsForPxySuccess";
		
		// With no context the process exits with status -1.
		if(context==null) { // a service callback can only be kept in a context
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		} 
			
		CallbackMessage sCB = new CallbackMessage();
		sCB.address    = context.getCbAddress();
		sCB.service    = context.getServiceName();
		sCB.method     = "serviceDefaultSuccessCallback";
		sCB.param      = "Object"; // service callback overload with ServiceMessage only
		sCB.ticket     = context.contextID; // I assign a ticket
		sCB.setUniqueCallId();
		sCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		CallbackMessage eCB = new CallbackMessage();
		eCB.address    = context.getCbAddress();
		eCB.service    = context.getServiceName();
		eCB.method     = "serviceDefaultFailureCallback";
		eCB.param      = "Exception"; // service callback overload with Exception only
		eCB.ticket     = context.contextID; // I assign a ticket
		eCB.callId     = sCB.callId; //I use the same callId
		eCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		context.callbacks.put(sCB.getCallId(),callback); // memorize service callback in context keyed by callId 
		
		sm.cb = sCB; // installing callback into message
		sm.exceptionCallback = eCB; // installing exception callback into message
		
		sm.setTracker(context.getTracker()); // setting the tracker
		
		context.incReplyCount(); // increment the number of replies if result must be collected
		
		// One slot, holding the FreeSlots result at index 0.
		sm.setDataDim(1);
		sm.setParam(__result,0);
		
		 // try to resolve the address where to send interpreting the address
		//as it was carrying the access point coordinates
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}
		
	};
	
	
	/**
	@brief Report utility function for getFreeSlotsFor export
	@result __result
	*/
	public void getFreeSlotsForPxySuccess(eu.fenmevan.xosd.localallocmgr.basic.manipulators.FreeSlots __result, CallbackMessage callback, CallbackMessage exceptionCallback){ 
		// Any CallbackMessage passed in gets its ticket and call id overwritten when a context
		// exists.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getFreeSlotsForPxySuccess";
		
		if(context!=null) { // callbacks are only prepared when a context exists
				
				// prepare callback
				if(callback==null){ // is I do not have an user defined callback, I create a default
						callback = new CallbackMessage();
						callback.address    = context.getCbAddress();
						callback.service    = context.getServiceName();
						callback.method     = "serviceDefaultSuccessCallback";
						callback.param      = "Object"; // service callback overload with ServiceMessage only
				}
				
				callback.ticket = context.contextID; // I assign a ticket
				callback.setUniqueCallId();
				
				if (exceptionCallback ==null) { // if exception callback is null I create a default
						exceptionCallback = new CallbackMessage();
						exceptionCallback.address    = callback.address; 
						exceptionCallback.service    = callback.service; 
						exceptionCallback.method     = "serviceDefaultFailureCallback";
						exceptionCallback.param      = "Exception"; // service callback overload with Exception only
				}
				exceptionCallback.ticket = context.contextID; // I assign a ticket
				exceptionCallback.callId = callback.callId; //I use the same callId
				
				sm.cb = callback; // installing callback into message
				sm.exceptionCallback = exceptionCallback; // installing exception callback into message
				
				
				sm.canBeRedirected = !directedMessages; // change default policy for routing a certain tracker type
				
				context.incReplyCount(); // increment the number of replies if result must be collected
				
				try{ sm.setTracker(context.getTracker()); } // setting the tracker
				catch (Exception e) { logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method); }
		}
		// The FreeSlots result is the only parameter and goes in slot 0.
		sm.setDataDim(1);
		sm.setParam(__result,0);
		
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}

	};
	
	
	/**
	@brief Present the callee with the collection of the reservations of a given user
    @par userCertificate user certificate
    @return the collection of slotIDs of the user is the node
	 */ 
	public void getUserReservations (X509Certificate __userCertificate){ 
		// Null callbacks mean defaults are created only when a context exists. Otherwise the
		// request is sent with no way to receive the reply.
		getUserReservations ( __userCertificate, (CallbackMessage)null,(CallbackMessage)null);
	}
	
	
	/**
	@brief Present the callee with the collection of the reservations of a given user
    @par userCertificate user certificate
    @return the collection of slotIDs of the user is the node
	 */ 
	public void getUserReservations (X509Certificate __userCertificate, CallbackMessage callback){ 
		getUserReservations ( __userCertificate, callback,(CallbackMessage)null);
	}
	
	
	/**
	@brief Present the callee with the collection of the reservations of a given user
    @par userCertificate user certificate
    @return the collection of slotIDs of the user is the node
	 */ 
	public void getUserReservations (X509Certificate __userCertificate, IServiceCallback callback){ 
		// Context-required form. The process exits with status -1 if context is null, and the
		// certificate is sent as the only parameter.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getUserReservations";
		
		if(context==null) { // a service callback can only be kept in a context
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		} 
			
		CallbackMessage sCB = new CallbackMessage();
		sCB.address    = context.getCbAddress();
		sCB.service    = context.getServiceName();
		sCB.method     = "serviceDefaultSuccessCallback";
		sCB.param      = "Object"; // service callback overload with ServiceMessage only
		sCB.ticket     = context.contextID; // I assign a ticket
		sCB.setUniqueCallId();
		sCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		CallbackMessage eCB = new CallbackMessage();
		eCB.address    = context.getCbAddress();
		eCB.service    = context.getServiceName();
		eCB.method     = "serviceDefaultFailureCallback";
		eCB.param      = "Exception"; // service callback overload with Exception only
		eCB.ticket     = context.contextID; // I assign a ticket
		eCB.callId     = sCB.callId; //I use the same callId
		eCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		context.callbacks.put(sCB.getCallId(),callback); // memorize service callback in context keyed by callId 
		
		sm.cb = sCB; // installing callback into message
		sm.exceptionCallback = eCB; // installing exception callback into message
		
		sm.setTracker(context.getTracker()); // setting the tracker
		
		context.incReplyCount(); // increment the number of replies if result must be collected
		
		sm.setDataDim(1);
		// The certificate is the only parameter and goes in slot 0.
		sm.setParam(__userCertificate,0);
		
		 // try to resolve the address where to send interpreting the address
		//as it was carrying the access point coordinates
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}
		
	};
	
	
	/**
	@brief Present the callee with the collection of the reservations of a given user
    @par userCertificate user certificate
    @return the collection of slotIDs of the user is the node
	 */ 
	public void getUserReservations (X509Certificate __userCertificate, CallbackMessage callback, CallbackMessage exceptionCallback){ 
		// If no context exists the certificate is still sent, but without callbacks or tracker.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getUserReservations";
		
		if(context!=null) { // callbacks are only prepared when a context exists
				
				// prepare callback
				if(callback==null){ // is I do not have an user defined callback, I create a default
						callback = new CallbackMessage();
						callback.address    = context.getCbAddress();
						callback.service    = context.getServiceName();
						callback.method     = "serviceDefaultSuccessCallback";
						callback.param      = "Object"; // service callback overload with ServiceMessage only
				}
				
				callback.ticket = context.contextID; // I assign a ticket
				callback.setUniqueCallId();
				
				if (exceptionCallback ==null) { // if exception callback is null I create a default
						exceptionCallback = new CallbackMessage();
						exceptionCallback.address    = callback.address; 
						exceptionCallback.service    = callback.service; 
						exceptionCallback.method     = "serviceDefaultFailureCallback";
						exceptionCallback.param      = "Exception"; // service callback overload with Exception only
				}
				exceptionCallback.ticket = context.contextID; // I assign a ticket
				exceptionCallback.callId = callback.callId; //I use the same callId
				
				sm.cb = callback; // installing callback into message
				sm.exceptionCallback = exceptionCallback; // installing exception callback into message
				
				
				sm.canBeRedirected = !directedMessages; // change default policy for routing a certain tracker type
				
				context.incReplyCount(); // increment the number of replies if result must be collected
				
				try{ sm.setTracker(context.getTracker()); } // setting the tracker
				catch (Exception e) { logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method); }
		}
		// The argument order of the remote method is a single slot: the certificate at index 0.
		sm.setDataDim(1);
		sm.setParam(__userCertificate,0);
		
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}

	};
	/**
	@brief Called in response to a query to LookupMgrs::getManagersForURI
    @querier The Sakle::/compman/xosd URI
     @schemename sql
     @par schemeMetadata 
            -Attribute "query": the where clause EG: 'query="%%resourcetype<=3%%"'
     @cart predicate FuSE LookupMgr compatible predicate
     @destination Proxies,Schedulers
    @result Report the list of resourceManagers matching the request
	*/
	public void lookupMgrsGetUserReservationsSuccess(java.util.ArrayList<eu.fenmevan.system.communication.net.CommunicationAddress> __nodes){ 
		// Sends the list of node addresses as one parameter. A null or empty list is passed on
		// unchanged.
		lookupMgrsGetUserReservationsSuccess(__nodes,(CallbackMessage)null,(CallbackMessage)null);
	}
	
	
	/**
	@brief Called in response to a query to LookupMgrs::getManagersForURI
    @querier The Sakle::/compman/xosd URI
     @schemename sql
     @par schemeMetadata 
            -Attribute "query": the where clause EG: 'query="%%resourcetype<=3%%"'
     @cart predicate FuSE LookupMgr compatible predicate
     @destination Proxies,Schedulers
    @result Report the list of resourceManagers matching the request
	*/
	public void lookupMgrsGetUserReservationsSuccess(java.util.ArrayList<eu.fenmevan.system.communication.net.CommunicationAddress> __nodes, CallbackMessage callback){ 
		lookupMgrsGetUserReservationsSuccess(__nodes, callback,(CallbackMessage)null);
	}
	
	
	/**
	@brief Called in response to a query to LookupMgrs::getManagersForURI
    @querier The Sakle::/compman/xosd URI
     @schemename sql
     @par schemeMetadata 
            -Attribute "query": the where clause EG: 'query="%%resourcetype<=3%%"'
     @cart predicate FuSE LookupMgr compatible predicate
     @destination Proxies,Schedulers
    @result Report the list of resourceManagers matching the request
	*/
	public void lookupMgrsGetUserReservationsSuccess(java.util.ArrayList<eu.fenmevan.system.communication.net.CommunicationAddress> __nodes, IServiceCallback callback){ 
		// Context-required form. The IServiceCallback is stored under the generated call id before
		// the message is queued.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "lookupMgrsGetUserReservationsSuccess";
		
		if(context==null) { // a service callback can only be kept in a context
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		} 
			
		CallbackMessage sCB = new CallbackMessage();
		sCB.address    = context.getCbAddress();
		sCB.service    = context.getServiceName();
		sCB.method     = "serviceDefaultSuccessCallback";
		sCB.param      = "Object"; // service callback overload with ServiceMessage only
		sCB.ticket     = context.contextID; // I assign a ticket
		sCB.setUniqueCallId();
		sCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		CallbackMessage eCB = new CallbackMessage();
		eCB.address    = context.getCbAddress();
		eCB.service    = context.getServiceName();
		eCB.method     = "serviceDefaultFailureCallback";
		eCB.param      = "Exception"; // service callback overload with Exception only
		eCB.ticket     = context.contextID; // I assign a ticket
		eCB.callId     = sCB.callId; //I use the same callId
		eCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		context.callbacks.put(sCB.getCallId(),callback); // memorize service callback in context keyed by callId 
		
		sm.cb = sCB; // installing callback into message
		sm.exceptionCallback = eCB; // installing exception callback into message
		
		sm.setTracker(context.getTracker()); // setting the tracker
		
		context.incReplyCount(); // increment the number of replies if result must be collected
		
		sm.setDataDim(1);
		// The whole list goes into slot 0 as one object, not one slot per address.
		sm.setParam(__nodes,0);
		
		 // try to resolve the address where to send interpreting the address
		//as it was carrying the access point coordinates
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}
		
	};
	
	
	/**
	@brief Called in response to a query to LookupMgrs::getManagersForURI
    @querier The Sakle::/compman/xosd URI
     @schemename sql
     @par schemeMetadata 
            -Attribute "query": the where clause EG: 'query="%%resourcetype<=3%%"'
     @cart predicate FuSE LookupMgr compatible predicate
     @destination Proxies,Schedulers
    @result Report the list of resourceManagers matching the request
	*/
	public void lookupMgrsGetUserReservationsSuccess(java.util.ArrayList<eu.fenmevan.system.communication.net.CommunicationAddress> __nodes, CallbackMessage callback, CallbackMessage exceptionCallback){ 
		// Without a context only the node list is sent, through Site.netSend, with no callbacks
		// attached.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "lookupMgrsGetUserReservationsSuccess";
		
		if(context!=null) { // callbacks are only prepared when a context exists
				
				// prepare callback
				if(callback==null){ // is I do not have an user defined callback, I create a default
						callback = new CallbackMessage();
						callback.address    = context.getCbAddress();
						callback.service    = context.getServiceName();
						callback.method     = "serviceDefaultSuccessCallback";
						callback.param      = "Object"; // service callback overload with ServiceMessage only
				}
				
				callback.ticket = context.contextID; // I assign a ticket
				callback.setUniqueCallId();
				
				if (exceptionCallback ==null) { // if exception callback is null I create a default
						exceptionCallback = new CallbackMessage();
						exceptionCallback.address    = callback.address; 
						exceptionCallback.service    = callback.service; 
						exceptionCallback.method     = "serviceDefaultFailureCallback";
						exceptionCallback.param      = "Exception"; // service callback overload with Exception only
				}
				exceptionCallback.ticket = context.contextID; // I assign a ticket
				exceptionCallback.callId = callback.callId; //I use the same callId
				
				sm.cb = callback; // installing callback into message
				sm.exceptionCallback = exceptionCallback; // installing exception callback into message
				
				
				sm.canBeRedirected = !directedMessages; // change default policy for routing a certain tracker type
				
				context.incReplyCount(); // increment the number of replies if result must be collected
				
				try{ sm.setTracker(context.getTracker()); } // setting the tracker
				catch (Exception e) { logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method); }
		}
		sm.setDataDim(1);
		// The node list is the only parameter and goes in slot 0.
		sm.setParam(__nodes,0);
		
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}

	};
	/**
	@brief Report the collection of the reservations of a given user
    @par __result the collection of slotIDs of the user is the calling node
	*/
	public void getUserReservationsLocalSuccess(java.util.ArrayList<java.lang.String> __result){ 
		// Sends the list of slot IDs as one parameter, with callback defaults chosen by the full
		// overload.
		getUserReservationsLocalSuccess(__result,(CallbackMessage)null,(CallbackMessage)null);
	}
	
	
	/**
	@brief Report the collection of the reservations of a given user
    @par __result the collection of slotIDs of the user is the calling node
	*/
	public void getUserReservationsLocalSuccess(java.util.ArrayList<java.lang.String> __result, CallbackMessage callback){ 
		getUserReservationsLocalSuccess(__result, callback,(CallbackMessage)null);
	}
	
	
	/**
	@brief Report the collection of the reservations of a given user
    @par __result the collection of slotIDs of the user is the calling node
	*/
	public void getUserReservationsLocalSuccess(java.util.ArrayList<java.lang.String> __result, IServiceCallback callback){ 
		// Context-required form. The process exits with status -1 if context is null.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getUserReservationsLocalSuccess";
		
		if(context==null) { // a service callback can only be kept in a context
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		} 
			
		CallbackMessage sCB = new CallbackMessage();
		sCB.address    = context.getCbAddress();
		sCB.service    = context.getServiceName();
		sCB.method     = "serviceDefaultSuccessCallback";
		sCB.param      = "Object"; // service callback overload with ServiceMessage only
		sCB.ticket     = context.contextID; // I assign a ticket
		sCB.setUniqueCallId();
		sCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		CallbackMessage eCB = new CallbackMessage();
		eCB.address    = context.getCbAddress();
		eCB.service    = context.getServiceName();
		eCB.method     = "serviceDefaultFailureCallback";
		eCB.param      = "Exception"; // service callback overload with Exception only
		eCB.ticket     = context.contextID; // I assign a ticket
		eCB.callId     = sCB.callId; //I use the same callId
		eCB.useCallbackClass = true; // I say that I wnat to use service callback overlaod
		
		// The reply is matched to this IServiceCallback through sCB's call id, which eCB shares.
		context.callbacks.put(sCB.getCallId(),callback); // memorize service callback in context keyed by callId 
		
		sm.cb = sCB; // installing callback into message
		sm.exceptionCallback = eCB; // installing exception callback into message
		
		sm.setTracker(context.getTracker()); // setting the tracker
		
		context.incReplyCount(); // increment the number of replies if result must be collected
		
		sm.setDataDim(1);
		// The list of slot IDs is the only parameter and goes in slot 0.
		sm.setParam(__result,0);
		
		 // try to resolve the address where to send interpreting the address
		//as it was carrying the access point coordinates
		if(context==null) { // interpret the equivalent of a context.getAccessPoint
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm); 
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.", e); logger.warn("This error is not handled yet! "+sm);}
		}
		
	}

}
