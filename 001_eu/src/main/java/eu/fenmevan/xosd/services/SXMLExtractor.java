package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/** 
* SXMLExtractor is the stub for Service XMLExtractor
*/

public class SXMLExtractor {

	/**
	* Name of the service invoked
	*/
	
	public static String servicename = "eu.fenmevan.xosd.xmlextractor.XMLExtractor";
	
	static final Logger logger = Logger.getLogger(eu.fenmevan.xosd.services.SXMLExtractor.class);

	
	/**
	* This service has been invoked within a context
	**/
	
	private Context context=null;

	
	
	
	/**
	* If the object is remote, this will point to the access point of the locating layer
	**/
	private CommunicationAddress _accesspoint_remoteaddress = null;
	
	/**
	* This service has been invoked with remote invocation
	**/
	
	private boolean directedMessages =false;
	
	/**
	 * The context may be null. Without a context, only the overloads taking CallbackMessage
	 * arguments can be used, and only with a null callback; every callback path throws an
	 * IllegalStateException when the context is missing.
	 */
	public SXMLExtractor(Context context) {
		this.context=context;
	}
	
	
	/**
	* Set the remote address to the access point of the location layer
	**/
	
	public void setRemoteaddress(CommunicationAddress _accesspoint_remoteaddress) {
		this._accesspoint_remoteaddress = _accesspoint_remoteaddress;
		// A non-null access point turns on directed messages and a null one turns them off, so
		// calling setDirectedMessages before this call has no lasting effect.
		directedMessages=(_accesspoint_remoteaddress!=null);
	}
	
	
	/**
	* Set flag to long running messages between the stub and target side
	**/
	public void setDirectedMessages(boolean newValue){
		// This overrides the flag that setRemoteaddress derived, so it must be called after
		// setRemoteaddress to stick.
		directedMessages=newValue;
	}
	
	/**
	* return the flag long running directed messages between stub and target side
	**/
	public boolean getDirectedMessages(){
		return directedMessages;
	}
	

	/**
	* Method: getXMLObject
	* Service: XMLExtractor 
	* Remote invocation service path = eu.fenmevan.xosd.xmlextractor.XMLExtractor.getXMLObject
	**/
	
	public void getXMLObject(String xmlURI , Integer schemaType) {
		// With no callback, nothing is registered, no reply count is raised and canBeRedirected
		// keeps whatever default ServiceMessage gives it.
		getXMLObject(xmlURI,schemaType,null,null);
	}
	
	/**
	* Method: getXMLObject (with callbacks or in directed message)
	* Service: XMLExtractor 
	* Remote invocation service path = eu.fenmevan.xosd.xmlextractor.XMLExtractor.getXMLObject
	**/
	
	public void getXMLObject(String xmlURI , Integer schemaType, CallbackMessage callback) {
		// Passing a null exception callback lets the four-argument overload build a default
		// failure callback from this one.
		getXMLObject(xmlURI,schemaType, callback, null);	
	}
	
	/**
	* Method: getXMLObject (with callbacks)
	* Service: XMLExtractor 
	* Remote invocation service path = eu.fenmevan.xosd.xmlextractor.XMLExtractor.getXMLObject
	**/
	
	public void getXMLObject(String xmlURI , Integer schemaType, IServiceCallback callback) {
		// Builds both callbacks itself and routes them to the default success and failure handlers
		// of the calling context's service. The caller's IServiceCallback is reached through the
		// call id stored in the context.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getXMLObject";
		
		// A callback reply must come back to a context, so a missing context throws an
		// IllegalStateException.
		if (this.context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		CallbackMessage cb = new CallbackMessage();
		cb.address=Site.address;
		cb.service=this.context.getServiceName(); // call back keeps track of invocation context by default
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket = this.context.contextID;
		// The unique call id must be set before it is copied into the failure callback and used as
		// the key in the context, so that success and failure replies resolve to the same
		// IServiceCallback.
		cb.setUniqueCallId();
		cb.useCallbackClass=true;	
			
		// add information of the method of service to call upon exceptions from remote invocation	
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address=Site.address;
		exceptionCallback.service=this.context.getServiceName(); // call back keeps track of invocation context by default
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		// Sharing the success call id makes the failure reply find the same registered
		// IServiceCallback.
		exceptionCallback.callId=cb.callId;
		exceptionCallback.useCallbackClass=true;	
					
		// Registering before the message is queued means a reply can never arrive for an id the
		// context does not yet know.
		this.context.callbacks.put(cb.getCallId(),callback);
		
			
		sm.cb=cb;
		sm.exceptionCallback = exceptionCallback;
			
		sm.setTracker(context.getTracker());
		// Counts one expected reply on the context; every callback path raises it once per call.
		this.context.incReplyCount();				
			
		// Two parameter slots in fixed order, URI at index 0 and schema type at index 1, matching
		// the remote method's signature.
		sm.setDataDim(2);
		sm.setParam(xmlURI,0);
		sm.setParam(schemaType,1);
		
		if (this.context == null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// The message is wrapped with the access point address and handed to the context's
			// sink rather than sent directly. A null access point address is passed through as it
			// is.
			ServiceMessage wrapped = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			// enqueue remote invocation
			try {
				// A failure to enqueue is only logged. The callback stays registered and the reply
				// count stays raised, and the caller is not told.
				this.context.enqueueToSink(wrapped);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	
	/**
	* Method: getXMLObject (with callbacks or in directed message)
	* Service: XMLExtractor 
	* Remote invocation service path = eu.fenmevan.xosd.xmlextractor.XMLExtractor.getXMLObject
	**/
	
	public void getXMLObject(String xmlURI , Integer schemaType, eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getXMLObject";
		// A null callback means fire-and-forget: no ticket, no failure callback, no reply count
		// and no context check.
		if (callback!=null){
			if (this.context == null){
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
		
			// add information of the method of service to call upon exceptionst from remote invocation	
			
			if (exceptionCallback==null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address=callback.address;
				exceptionCallback.service=callback.service; // call back keeps track of invocation context by default
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
				
			// This mutates the caller's CallbackMessage, tying its ticket to this context's id.
			callback.ticket = this.context.contextID;
			
			sm.cb=callback;
			sm.exceptionCallback = exceptionCallback;
			
			// Directed messages must stay on the chosen target, so they are marked as not
			// redirectable. Otherwise the bus may redirect them.
			sm.canBeRedirected=!directedMessages;
			this.context.incReplyCount();		
		}
			
		// Here the context may be null, so obtaining a tracker can fail. That failure is only
		// logged and the message goes out without a tracker.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e){
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}	
			
		sm.setDataDim(2);
		sm.setParam(xmlURI,0);
		sm.setParam(schemaType,1);
		
		// A null context is reachable only when no callback was given. The message is then sent
		// straight over the network instead of through a sink.
		if (this.context == null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrapped = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			// enqueue remote invocation
			try {
				this.context.enqueueToSink(wrapped);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	

	/**
	* Method: getXMLObjectFromString
	* Service: XMLExtractor 
	* Remote invocation service path = eu.fenmevan.xosd.xmlextractor.XMLExtractor.getXMLObjectFromString
	**/
	
	public void getXMLObjectFromString(String xmlDocument , Integer schemaType) {
		// Same as the URI form, but the XML is passed as document text in slot 0.
		getXMLObjectFromString(xmlDocument,schemaType,null,null);
	}
	
	/**
	* Method: getXMLObjectFromString (with callbacks or in directed message)
	* Service: XMLExtractor 
	* Remote invocation service path = eu.fenmevan.xosd.xmlextractor.XMLExtractor.getXMLObjectFromString
	**/
	
	public void getXMLObjectFromString(String xmlDocument , Integer schemaType, CallbackMessage callback) {
		// A null exception callback lets the four-argument overload derive a default failure
		// callback.
		getXMLObjectFromString(xmlDocument,schemaType, callback, null);	
	}
	
	/**
	* Method: getXMLObjectFromString (with callbacks)
	* Service: XMLExtractor 
	* Remote invocation service path = eu.fenmevan.xosd.xmlextractor.XMLExtractor.getXMLObjectFromString
	**/
	
	public void getXMLObjectFromString(String xmlDocument , Integer schemaType, IServiceCallback callback) {
		// Same callback setup as the URI overload. Only the method name and the first parameter
		// differ.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getXMLObjectFromString";
		
		// An IllegalStateException is thrown when no context is available to receive the reply.
		if (this.context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		CallbackMessage cb = new CallbackMessage();
		cb.address=Site.address;
		cb.service=this.context.getServiceName(); // call back keeps track of invocation context by default
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket = this.context.contextID;
		// The call id must exist before it is shared with the failure callback and used as the
		// registration key.
		cb.setUniqueCallId();
		cb.useCallbackClass=true;	
			
		// add information of the method of service to call upon exceptions from remote invocation	
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address=Site.address;
		exceptionCallback.service=this.context.getServiceName(); // call back keeps track of invocation context by default
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId=cb.callId;
		exceptionCallback.useCallbackClass=true;	
					
		// Registered before queueing, so a reply cannot outrun its registration.
		this.context.callbacks.put(cb.getCallId(),callback);
		
			
		sm.cb=cb;
		sm.exceptionCallback = exceptionCallback;
			
		sm.setTracker(context.getTracker());
		this.context.incReplyCount();				
			
		// Slot 0 holds the document text and slot 1 holds the schema type.
		sm.setDataDim(2);
		sm.setParam(xmlDocument,0);
		sm.setParam(schemaType,1);
		
		if (this.context == null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrapped = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			// enqueue remote invocation
			try {
				// An enqueue failure is only logged, leaving the callback registered and the reply
				// count raised.
				this.context.enqueueToSink(wrapped);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	
	/**
	* Method: getXMLObjectFromString (with callbacks or in directed message)
	* Service: XMLExtractor 
	* Remote invocation service path = eu.fenmevan.xosd.xmlextractor.XMLExtractor.getXMLObjectFromString
	**/
	
	public void getXMLObjectFromString(String xmlDocument , Integer schemaType, eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getXMLObjectFromString";
		// Without a callback, no reply is expected and the context may be null.
		if (callback!=null){
			if (this.context == null){
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
		
			// add information of the method of service to call upon exceptionst from remote invocation	
			
			if (exceptionCallback==null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address=callback.address;
				exceptionCallback.service=callback.service; // call back keeps track of invocation context by default
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
				
			// The caller's callback object is changed in place.
			callback.ticket = this.context.contextID;
			
			sm.cb=callback;
			sm.exceptionCallback = exceptionCallback;
			
			// Directed messages are pinned to their target and may not be redirected.
			sm.canBeRedirected=!directedMessages;
			this.context.incReplyCount();		
		}
			
		// The tracker is optional here; a failure to get it only produces a warning.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e){
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}	
			
		sm.setDataDim(2);
		sm.setParam(xmlDocument,0);
		sm.setParam(schemaType,1);
		
		// Direct network send, used only when there is no context and no callback.
		if (this.context == null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrapped = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			// enqueue remote invocation
			try {
				this.context.enqueueToSink(wrapped);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	

	/**
	* Method: getXMLObjectFromDocument
	* Service: XMLExtractor 
	* Remote invocation service path = eu.fenmevan.xosd.xmlextractor.XMLExtractor.getXMLObjectFromDocument
	**/
	
	public void getXMLObjectFromDocument(Document xmlDocument , Integer schemaType) {
		// The DOM Document object itself is placed in slot 0 of the message.
		getXMLObjectFromDocument(xmlDocument,schemaType,null,null);
	}
	
	/**
	* Method: getXMLObjectFromDocument (with callbacks or in directed message)
	* Service: XMLExtractor 
	* Remote invocation service path = eu.fenmevan.xosd.xmlextractor.XMLExtractor.getXMLObjectFromDocument
	**/
	
	public void getXMLObjectFromDocument(Document xmlDocument , Integer schemaType, CallbackMessage callback) {
		getXMLObjectFromDocument(xmlDocument,schemaType, callback, null);	
	}
	
	/**
	* Method: getXMLObjectFromDocument (with callbacks)
	* Service: XMLExtractor 
	* Remote invocation service path = eu.fenmevan.xosd.xmlextractor.XMLExtractor.getXMLObjectFromDocument
	**/
	
	public void getXMLObjectFromDocument(Document xmlDocument , Integer schemaType, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getXMLObjectFromDocument";
		
		// An IllegalStateException is thrown without a context to route the reply to.
		if (this.context == null){
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		CallbackMessage cb = new CallbackMessage();
		cb.address=Site.address;
		cb.service=this.context.getServiceName(); // call back keeps track of invocation context by default
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket = this.context.contextID;
		// The id is shared with the failure callback below and keys the registration in the
		// context.
		cb.setUniqueCallId();
		cb.useCallbackClass=true;	
			
		// add information of the method of service to call upon exceptions from remote invocation	
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address=Site.address;
		exceptionCallback.service=this.context.getServiceName(); // call back keeps track of invocation context by default
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId=cb.callId;
		exceptionCallback.useCallbackClass=true;	
					
		// Registered before queueing so any reply finds its handler.
		this.context.callbacks.put(cb.getCallId(),callback);
		
			
		sm.cb=cb;
		sm.exceptionCallback = exceptionCallback;
			
		sm.setTracker(context.getTracker());
		this.context.incReplyCount();				
			
		sm.setDataDim(2);
		sm.setParam(xmlDocument,0);
		sm.setParam(schemaType,1);
		
		if (this.context == null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrapped = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			// enqueue remote invocation
			try {
				this.context.enqueueToSink(wrapped);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	
	/**
	* Method: getXMLObjectFromDocument (with callbacks or in directed message)
	* Service: XMLExtractor 
	* Remote invocation service path = eu.fenmevan.xosd.xmlextractor.XMLExtractor.getXMLObjectFromDocument
	**/
	
	public void getXMLObjectFromDocument(Document xmlDocument , Integer schemaType, eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getXMLObjectFromDocument";
		// A null callback skips all reply bookkeeping.
		if (callback!=null){
			if (this.context == null){
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
		
			// add information of the method of service to call upon exceptionst from remote invocation	
			
			if (exceptionCallback==null){
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address=callback.address;
				exceptionCallback.service=callback.service; // call back keeps track of invocation context by default
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
				
			callback.ticket = this.context.contextID;
			
			sm.cb=callback;
			sm.exceptionCallback = exceptionCallback;
			
			// Directed messages must not be redirected by the bus.
			sm.canBeRedirected=!directedMessages;
			this.context.incReplyCount();		
		}
			
		// A null context or a missing tracker is tolerated here and only logged.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e){
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}	
			
		sm.setDataDim(2);
		sm.setParam(xmlDocument,0);
		sm.setParam(schemaType,1);
		
		// Reached only without a context; the message bypasses the sink.
		if (this.context == null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrapped = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			// enqueue remote invocation
			try {
				this.context.enqueueToSink(wrapped);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	
}
