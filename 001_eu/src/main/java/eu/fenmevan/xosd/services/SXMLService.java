package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import org.apache.log4j.Logger;

/** 
* SXMLService is the stub for Service XMLService
*/

public class SXMLService {

	/**
	* Name of the service invoked
	*/
	
	public static String servicename = "eu.fenmevan.xosd.xml_access.XMLService";
	
	static final Logger logger = Logger.getLogger(eu.fenmevan.xosd.services.SXMLService.class);

	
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
	 * The context may be null only for calls made without callbacks; any callback path throws an
	 * IllegalStateException when it is missing.
	 */
	public SXMLService(Context context) {
		this.context=context;
	}
	
	
	/**
	* Set the remote address to the access point of the location layer
	**/
	
	public void setRemoteaddress(CommunicationAddress _accesspoint_remoteaddress) {
		this._accesspoint_remoteaddress = _accesspoint_remoteaddress;
		// The directed flag follows whether an access point is set; a later setDirectedMessages
		// call overrides it.
		directedMessages=(_accesspoint_remoteaddress!=null);
	}
	
	
	/**
	* Set flag to long running messages between the stub and target side
	**/
	public void setDirectedMessages(boolean newValue){
		directedMessages=newValue;
	}
	
	/**
	* return the flag long running directed messages between stub and target side
	**/
	public boolean getDirectedMessages(){
		return directedMessages;
	}
	

	/**
	* Method: executeCommand
	* Service: XMLService 
	* Remote invocation service path = eu.fenmevan.xosd.xml_access.XMLService.executeCommand
	**/
	
	public void executeCommand(java.nio.ByteBuffer msg , java.net.SocketAddress remoteSite) {
		// No callback, so no reply is tracked.
		executeCommand(msg,remoteSite,null,null);
	}
	
	/**
	* Method: executeCommand (with callbacks or in directed message)
	* Service: XMLService 
	* Remote invocation service path = eu.fenmevan.xosd.xml_access.XMLService.executeCommand
	**/
	
	public void executeCommand(java.nio.ByteBuffer msg , java.net.SocketAddress remoteSite, CallbackMessage callback) {
		executeCommand(msg,remoteSite, callback, null);	
	}
	
	/**
	* Method: executeCommand (with callbacks)
	* Service: XMLService 
	* Remote invocation service path = eu.fenmevan.xosd.xml_access.XMLService.executeCommand
	**/
	
	public void executeCommand(java.nio.ByteBuffer msg , java.net.SocketAddress remoteSite, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "executeCommand";
		
		// A reply needs a context, so without one an IllegalStateException is thrown.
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
		// The call id is set first because the failure callback copies it and the context map is
		// keyed by it.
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
					
		// Registration happens before the message is queued.
		this.context.callbacks.put(cb.getCallId(),callback);
		
			
		sm.cb=cb;
		sm.exceptionCallback = exceptionCallback;
			
		sm.setTracker(context.getTracker());
		this.context.incReplyCount();				
			
		// Slot 0 holds the ByteBuffer and slot 1 holds the socket address, in the remote method's
		// order.
		sm.setDataDim(2);
		sm.setParam(msg,0);
		sm.setParam(remoteSite,1);
		
		if (this.context == null) {
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrapped = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			// enqueue remote invocation
			try {
				// An enqueue error is logged only; the raised reply count and the registered
				// callback remain.
				this.context.enqueueToSink(wrapped);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! "+sm);
			}
		}
	}
	
	/**
	* Method: executeCommand (with callbacks or in directed message)
	* Service: XMLService 
	* Remote invocation service path = eu.fenmevan.xosd.xml_access.XMLService.executeCommand
	**/
	
	public void executeCommand(java.nio.ByteBuffer msg , java.net.SocketAddress remoteSite, eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "executeCommand";
		// Without a callback, the message is sent with no reply bookkeeping.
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
				
			// The caller's callback object is changed in place to carry this context's id.
			callback.ticket = this.context.contextID;
			
			sm.cb=callback;
			sm.exceptionCallback = exceptionCallback;
			
			// Directed messages stay on their target and are never redirected.
			sm.canBeRedirected=!directedMessages;
			this.context.incReplyCount();		
		}
			
		// A missing context or tracker is tolerated and only logged.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e){
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}	
			
		sm.setDataDim(2);
		sm.setParam(msg,0);
		sm.setParam(remoteSite,1);
		
		// Sent directly over the network only when there is no context.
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
	* Method: getReply
	* Service: XMLService 
	* Remote invocation service path = eu.fenmevan.xosd.xml_access.XMLService.getReply
	**/
	
	public void getReply(java.lang.Object reply) {
		// getReply carries a single parameter, so the data dimension is 1 instead of 2.
		getReply(reply,null,null);
	}
	
	/**
	* Method: getReply (with callbacks or in directed message)
	* Service: XMLService 
	* Remote invocation service path = eu.fenmevan.xosd.xml_access.XMLService.getReply
	**/
	
	public void getReply(java.lang.Object reply, CallbackMessage callback) {
		getReply(reply,callback, null);	
	}
	
	/**
	* Method: getReply (with callbacks)
	* Service: XMLService 
	* Remote invocation service path = eu.fenmevan.xosd.xml_access.XMLService.getReply
	**/
	
	public void getReply(java.lang.Object reply, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getReply";
		
		// An IllegalStateException is thrown when no context can receive the reply.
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
					
		// The caller's IServiceCallback is keyed by the call id shared by the success and failure
		// callbacks.
		this.context.callbacks.put(cb.getCallId(),callback);
		
			
		sm.cb=cb;
		sm.exceptionCallback = exceptionCallback;
			
		sm.setTracker(context.getTracker());
		this.context.incReplyCount();				
			
		// One slot, index 0, holds the reply object.
		sm.setDataDim(1);
		sm.setParam(reply,0);
		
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
	* Method: getReply (with callbacks or in directed message)
	* Service: XMLService 
	* Remote invocation service path = eu.fenmevan.xosd.xml_access.XMLService.getReply
	**/
	
	public void getReply(java.lang.Object reply, eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getReply";
		// A null callback means no reply is expected and the context may be absent.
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
			
			// Redirection is disabled for directed messages.
			sm.canBeRedirected=!directedMessages;
			this.context.incReplyCount();		
		}
			
		// A tracker failure, including one caused by a null context, is only logged.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e){
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}	
			
		sm.setDataDim(1);
		sm.setParam(reply,0);
		
		// A direct send that bypasses the sink, reached only without a context.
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
