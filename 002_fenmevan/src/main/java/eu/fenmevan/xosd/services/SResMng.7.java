package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.client.ParsedCommand;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class SResMng {

  static final Logger logger = Logger.getLogger ( SResMng.class );

  public static String servicename = "eu.fenmevan.xosd.resmng.ResMng";

    private final Context context;
    private CommunicationAddress _accesspoint_remoteaddress = null;
    private boolean directedMessages = false;

	public void getProxyResMonDescrReply(Hashtable<String, Object> __glue, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getProxyResMonDescrReply";

		/** In case the context is null, no incReplyCount. **/
                if (context != null){

                  if(callback == null){
			callback = new CallbackMessage();
			callback.address = context.getCbAddress();
			callback.service = context.getServiceName();
			callback.method = "serviceDefaultSuccessCallback";
			callback.param = "Object";
			
		  }
		  callback.ticket = context.contextID;
		  callback.setUniqueCallId();

		  if(exceptionCallback == null){
			exceptionCallback = new CallbackMessage();
			exceptionCallback.address = callback.address;
			exceptionCallback.service = callback.service;
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			
		  }
		  exceptionCallback.ticket = context.contextID;
		  exceptionCallback.callId = callback.callId;

		  sm.cb = callback;
		  sm.exceptionCallback = exceptionCallback;

		  sm.canBeRedirected = ! directedMessages;
	  
		  /** you must notify the replystaobj that callback for a message will be sent **/
		  context.incReplyCount();
		
		  try {
		    sm.setTracker(context.getTracker());
                  }
                  catch (Exception e){
                      logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
                  }
	        }
		sm.setDataDim(1);
		sm.setParam(__glue,0);
		

		/** In case the context is null, do a sendNetMessage **/
	        if (context == null) {
		    logger.warn("Context is null in access point! " + sm);
		    Site.netSend(_accesspoint_remoteaddress,sm);
	        } 
		else {
		    /** put into mdp **/
		    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	 	    try {
			context.enqueueToSink(wrappedMessage);
		    } catch(Exception e) {
			logger.error("Error enqueuing the message.", e);
			logger.warn("This error is not handled yet! " + sm);
		  }
		}
                
    }

public void failureCallback(Exception __ex){
	this.failureCallback(__ex, (CallbackMessage)null ,(CallbackMessage) null);
}

public void failureCallback(Exception __ex, CallbackMessage callback){
	this.failureCallback(__ex, callback,(CallbackMessage) null);
}


	public void failureCallback(Exception __ex, IServiceCallback callback) {

		ServiceMessage sm = new ServiceMessage();

                
		sm.service = servicename;
		sm.method = "failureCallback";

    /** You must notify to the reply monitor that callback for a message will be sent. **/
		if(context == null){
      System.out.println("You can not call remote method, with callback with no context");
      System.exit(-1);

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
	        exceptionCallback.method = "serviceDefaultFailureCallback";
	        exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker()); 
		sm.canBeRedirected = ! directedMessages;
		
		/** you must notify the replystaobj that callback for a message will be sent **/
		context.incReplyCount();

		sm.setDataDim(1);
		sm.setParam(__ex,0);

		/** In case the context is null, do a sendNetMessage **/
	        if (context == null) {
		    logger.warn("Context is null in access point! " + sm);
		    Site.netSend(_accesspoint_remoteaddress,sm);
	        } 
		else {
		    /** put into mdp **/
		    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	 	    try {
			context.enqueueToSink(wrappedMessage);
		    } catch(Exception e) {
			logger.error("Error enqueuing the message.", e);
			logger.warn("This error is not handled yet! " + sm);
		  }
		}
	}


	public void failureCallback(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "failureCallback";

                /** In case the context is null, no incReplyCount. **/
                if (context != null){

                  if(callback == null){
			callback = new CallbackMessage();
			callback.address = context.getCbAddress();
			callback.service = context.getServiceName();
			callback.method = "serviceDefaultSuccessCallback";
			callback.param = "Object";
			
		  }
		  callback.ticket = context.contextID;
		  callback.setUniqueCallId();

		  if(exceptionCallback == null){
			exceptionCallback = new CallbackMessage();
			exceptionCallback.address = callback.address;
			exceptionCallback.service = callback.service;
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			
		  }
		  exceptionCallback.ticket = context.contextID;
		  exceptionCallback.callId = callback.callId;

		  sm.cb = callback;
		  sm.exceptionCallback = exceptionCallback;

		  sm.canBeRedirected = ! directedMessages;
	  
		  /** you must notify the replystaobj that callback for a message will be sent **/
		  context.incReplyCount();
		
		  try {
		    sm.setTracker(context.getTracker());
                  }
                  catch (Exception e){
                      logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
                  }
	        }

		sm.setDataDim(1);
		sm.setParam(__ex,0);

		/** In case the context is null, do a sendNetMessage **/
	        if (context == null) {
		    logger.warn("Context is null in access point! " + sm);
		    Site.netSend(_accesspoint_remoteaddress,sm);
	        } 
		else {
		    /** put into mdp **/
		    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	 	    try {
			context.enqueueToSink(wrappedMessage);
		    } catch(Exception e) {
			logger.error("Error enqueuing the message.", e);
			logger.warn("This error is not handled yet! " + sm);
		  }
		}

	}

public void testCall(){
	this.testCall((CallbackMessage)null ,(CallbackMessage) null);
}

public void testCall(CallbackMessage callback){
	this.testCall(callback,(CallbackMessage) null);
}


	public void testCall(IServiceCallback callback) {

		ServiceMessage sm = new ServiceMessage();

                
		sm.service = servicename;
		sm.method = "testCall";

    /** You must notify to the reply monitor that callback for a message will be sent. **/
		if(context == null){
      System.out.println("You can not call remote method, with callback with no context");
      System.exit(-1);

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
	        exceptionCallback.method = "serviceDefaultFailureCallback";
	        exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker()); 
		sm.canBeRedirected = ! directedMessages;
		
		/** you must notify the replystaobj that callback for a message will be sent **/
		context.incReplyCount();

		sm.setDataDim(0);

		/** In case the context is null, do a sendNetMessage **/
	        if (context == null) {
		    logger.warn("Context is null in access point! " + sm);
		    Site.netSend(_accesspoint_remoteaddress,sm);
	        } 
		else {
		    /** put into mdp **/
		    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	 	    try {
			context.enqueueToSink(wrappedMessage);
		    } catch(Exception e) {
			logger.error("Error enqueuing the message.", e);
			logger.warn("This error is not handled yet! " + sm);
		  }
		}
	}


	public void testCall(CallbackMessage callback, CallbackMessage exceptionCallback) {

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "testCall";

                /** In case the context is null, no incReplyCount. **/
                if (context != null){

                  if(callback == null){
			callback = new CallbackMessage();
			callback.address = context.getCbAddress();
			callback.service = context.getServiceName();
			callback.method = "serviceDefaultSuccessCallback";
			callback.param = "Object";
			
		  }
		  callback.ticket = context.contextID;
		  callback.setUniqueCallId();

		  if(exceptionCallback == null){
			exceptionCallback = new CallbackMessage();
			exceptionCallback.address = callback.address;
			exceptionCallback.service = callback.service;
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			
		  }
		  exceptionCallback.ticket = context.contextID;
		  exceptionCallback.callId = callback.callId;

		  sm.cb = callback;
		  sm.exceptionCallback = exceptionCallback;

		  sm.canBeRedirected = ! directedMessages;
	  
		  /** you must notify the replystaobj that callback for a message will be sent **/
		  context.incReplyCount();
		
		  try {
		    sm.setTracker(context.getTracker());
                  }
                  catch (Exception e){
                      logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
                  }
	        }

		sm.setDataDim(0);

		/** In case the context is null, do a sendNetMessage **/
	        if (context == null) {
		    logger.warn("Context is null in access point! " + sm);
		    Site.netSend(_accesspoint_remoteaddress,sm);
	        } 
		else {
		    /** put into mdp **/
		    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	 	    try {
			context.enqueueToSink(wrappedMessage);
		    } catch(Exception e) {
			logger.error("Error enqueuing the message.", e);
			logger.warn("This error is not handled yet! " + sm);
		  }
		}

	}

public void testCallCallback1(Hashtable __jsdl){
	this.testCallCallback1(__jsdl, (CallbackMessage)null ,(CallbackMessage) null);
}

public void testCallCallback1(Hashtable __jsdl, CallbackMessage callback){
	this.testCallCallback1(__jsdl, callback,(CallbackMessage) null);
}


	public void testCallCallback1(Hashtable __jsdl, IServiceCallback callback) {

		ServiceMessage sm = new ServiceMessage();

                
		sm.service = servicename;
		sm.method = "testCallCallback1";

    /** You must notify to the reply monitor that callback for a message will be sent. **/
		if(context == null){
      System.out.println("You can not call remote method, with callback with no context");
      System.exit(-1);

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
	        exceptionCallback.method = "serviceDefaultFailureCallback";
	        exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker()); 
		sm.canBeRedirected = ! directedMessages;
		
		/** you must notify the replystaobj that callback for a message will be sent **/
		context.incReplyCount();

		sm.setDataDim(1);
		sm.setParam(__jsdl,0);

		/** In case the context is null, do a sendNetMessage **/
	        if (context == null) {
		    logger.warn("Context is null in access point! " + sm);
		    Site.netSend(_accesspoint_remoteaddress,sm);
	        } 
		else {
		    /** put into mdp **/
		    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	 	    try {
			context.enqueueToSink(wrappedMessage);
		    } catch(Exception e) {
			logger.error("Error enqueuing the message.", e);
			logger.warn("This error is not handled yet! " + sm);
		  }
		}
	}


	public void testCallCallback1(Hashtable __jsdl, CallbackMessage callback, CallbackMessage exceptionCallback) {

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "testCallCallback1";

                /** In case the context is null, no incReplyCount. **/
                if (context != null){

                  if(callback == null){
			callback = new CallbackMessage();
			callback.address = context.getCbAddress();
			callback.service = context.getServiceName();
			callback.method = "serviceDefaultSuccessCallback";
			callback.param = "Object";
			
		  }
		  callback.ticket = context.contextID;
		  callback.setUniqueCallId();

		  if(exceptionCallback == null){
			exceptionCallback = new CallbackMessage();
			exceptionCallback.address = callback.address;
			exceptionCallback.service = callback.service;
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			
		  }
		  exceptionCallback.ticket = context.contextID;
		  exceptionCallback.callId = callback.callId;

		  sm.cb = callback;
		  sm.exceptionCallback = exceptionCallback;

		  sm.canBeRedirected = ! directedMessages;
	  
		  /** you must notify the replystaobj that callback for a message will be sent **/
		  context.incReplyCount();
		
		  try {
		    sm.setTracker(context.getTracker());
                  }
                  catch (Exception e){
                      logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
                  }
	        }

		sm.setDataDim(1);
		sm.setParam(__jsdl,0);

		/** In case the context is null, do a sendNetMessage **/
	        if (context == null) {
		    logger.warn("Context is null in access point! " + sm);
		    Site.netSend(_accesspoint_remoteaddress,sm);
	        } 
		else {
		    /** put into mdp **/
		    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	 	    try {
			context.enqueueToSink(wrappedMessage);
		    } catch(Exception e) {
			logger.error("Error enqueuing the message.", e);
			logger.warn("This error is not handled yet! " + sm);
		  }
		}

	}

public void getResourcesFromParsedCommand(ParsedCommand __command){
	this.getResourcesFromParsedCommand(__command, (CallbackMessage)null ,(CallbackMessage) null);
}

public void getResourcesFromParsedCommand(ParsedCommand __command, CallbackMessage callback){
	this.getResourcesFromParsedCommand(__command, callback,(CallbackMessage) null);
}


	public void getResourcesFromParsedCommand(ParsedCommand __command, IServiceCallback callback) {

		ServiceMessage sm = new ServiceMessage();

                
		sm.service = servicename;
		sm.method = "getResourcesFromParsedCommand";

    /** You must notify to the reply monitor that callback for a message will be sent. **/
		if(context == null){
      System.out.println("You can not call remote method, with callback with no context");
      System.exit(-1);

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
	        exceptionCallback.method = "serviceDefaultFailureCallback";
	        exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker()); 
		sm.canBeRedirected = ! directedMessages;
		
		/** you must notify the replystaobj that callback for a message will be sent **/
		context.incReplyCount();

		sm.setDataDim(1);
		sm.setParam(__command,0);

		/** In case the context is null, do a sendNetMessage **/
	        if (context == null) {
		    logger.warn("Context is null in access point! " + sm);
		    Site.netSend(_accesspoint_remoteaddress,sm);
	        } 
		else {
		    /** put into mdp **/
		    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	 	    try {
			context.enqueueToSink(wrappedMessage);
		    } catch(Exception e) {
			logger.error("Error enqueuing the message.", e);
			logger.warn("This error is not handled yet! " + sm);
		  }
		}
	}


	public void getResourcesFromParsedCommand(ParsedCommand __command, CallbackMessage callback, CallbackMessage exceptionCallback) {

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResourcesFromParsedCommand";

                /** In case the context is null, no incReplyCount. **/
                if (context != null){

                  if(callback == null){
			callback = new CallbackMessage();
			callback.address = context.getCbAddress();
			callback.service = context.getServiceName();
			callback.method = "serviceDefaultSuccessCallback";
			callback.param = "Object";
			
		  }
		  callback.ticket = context.contextID;
		  callback.setUniqueCallId();

		  if(exceptionCallback == null){
			exceptionCallback = new CallbackMessage();
			exceptionCallback.address = callback.address;
			exceptionCallback.service = callback.service;
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			
		  }
		  exceptionCallback.ticket = context.contextID;
		  exceptionCallback.callId = callback.callId;

		  sm.cb = callback;
		  sm.exceptionCallback = exceptionCallback;

		  sm.canBeRedirected = ! directedMessages;
	  
		  /** you must notify the replystaobj that callback for a message will be sent **/
		  context.incReplyCount();
		
		  try {
		    sm.setTracker(context.getTracker());
                  }
                  catch (Exception e){
                      logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
                  }
	        }

		sm.setDataDim(1);
		sm.setParam(__command,0);

		/** In case the context is null, do a sendNetMessage **/
	        if (context == null) {
		    logger.warn("Context is null in access point! " + sm);
		    Site.netSend(_accesspoint_remoteaddress,sm);
	        } 
		else {
		    /** put into mdp **/
		    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	 	    try {
			context.enqueueToSink(wrappedMessage);
		    } catch(Exception e) {
			logger.error("Error enqueuing the message.", e);
			logger.warn("This error is not handled yet! " + sm);
		  }
		}

	}

public void testCallCallback2(Hashtable __glue){
	this.testCallCallback2(__glue, (CallbackMessage)null ,(CallbackMessage) null);
}

public void testCallCallback2(Hashtable __glue, CallbackMessage callback){
	this.testCallCallback2(__glue, callback,(CallbackMessage) null);
}


	public void testCallCallback2(Hashtable __glue, IServiceCallback callback) {

		ServiceMessage sm = new ServiceMessage();

                
		sm.service = servicename;
		sm.method = "testCallCallback2";

    /** You must notify to the reply monitor that callback for a message will be sent. **/
		if(context == null){
      System.out.println("You can not call remote method, with callback with no context");
      System.exit(-1);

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
	        exceptionCallback.method = "serviceDefaultFailureCallback";
	        exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker()); 
		sm.canBeRedirected = ! directedMessages;
		
		/** you must notify the replystaobj that callback for a message will be sent **/
		context.incReplyCount();

		sm.setDataDim(1);
		sm.setParam(__glue,0);

		/** In case the context is null, do a sendNetMessage **/
	        if (context == null) {
		    logger.warn("Context is null in access point! " + sm);
		    Site.netSend(_accesspoint_remoteaddress,sm);
	        } 
		else {
		    /** put into mdp **/
		    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	 	    try {
			context.enqueueToSink(wrappedMessage);
		    } catch(Exception e) {
			logger.error("Error enqueuing the message.", e);
			logger.warn("This error is not handled yet! " + sm);
		  }
		}
	}


}
