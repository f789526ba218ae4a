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
 * This is an implementation of a service proxy. 
 * Calling access point method would result in sending a ServiceMessage to a service.
 *
 */
public class SResMng {
    
    public static String servicename = "eu.fenmevan.xosd.resmng.ResMng";
    
	// Static attributes to handle logging
    static final Logger logger = Logger.getLogger(SResMng.class);
    
    private final Context context;
    private CommunicationAddress _accesspoint_remoteaddress = null;
   private boolean directedMessages=false;

	public void storeCoordinates(CommunicationAddress __ca, Double __x, Double __y, CallbackMessage callback, CallbackMessage exceptionCallback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "storeCoordinates";

		// Handling callbacks
		if (context != null) {
		if (callback == null) { callback = new CallbackMessage(); callback.address = context.getCbAddress();
									callback.service = context.getServiceName(); callback.method = "serviceDefaultSuccessCallback"; callback.param = "Object"; }
			callback.ticket = context.contextID;callback.setUniqueCallId();
		if (exceptionCallback == null) { exceptionCallback = new CallbackMessage(); exceptionCallback.address = callback.address;
										exceptionCallback.service = callback.service; exceptionCallback.method = "serviceDefaultFailureCallback";
										exceptionCallback.param = "Exception"; }
			exceptionCallback.ticket = context.contextID;exceptionCallback.callId = callback.callId;
		sm.cb=callback; sm.exceptionCallback = exceptionCallback; 
                sm.canBeRedirected = !directedMessages;
		context.incReplyCount();
                try{
		sm.setTracker(context.getTracker());}catch(Exception e){
                    logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
                }
                }

		// Setting parameters
		sm.setDataDim(3);
		sm.setParam(__ca, 0);
sm.setParam(__x, 1);
sm.setParam(__y, 2);
		
		// Sending the message to the access point.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress,sm);
		}
		else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.",e); 
                        logger.warn("This error is not handled yet! "+sm);}
		}
	}

	public void getCoordinatesSucceeded(ArrayList<String> __coord) { getCoordinatesSucceeded(__coord, (CallbackMessage)null, (CallbackMessage)null); }
	public void getCoordinatesSucceeded(ArrayList<String> __coord, CallbackMessage callback) { getCoordinatesSucceeded(__coord, callback, (CallbackMessage)null); }


	public void getCoordinatesSucceeded(ArrayList<String> __coord, IServiceCallback callback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "getCoordinatesSucceeded";

		// Handling callbacks
		if (context==null)
		{ System.out.println("You can not call remote method, with callback with no context");System.exit(-1);} else {
		CallbackMessage successCallback = new CallbackMessage();CallbackMessage exceptionCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";successCallback.param = "Object";
		successCallback.ticket = context.contextID;successCallback.setUniqueCallId();	successCallback.useCallbackClass = true;

		exceptionCallback.address = context.getCbAddress();exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;exceptionCallback.callId = successCallback.callId;	exceptionCallback.useCallbackClass = true;
		
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb=successCallback; sm.exceptionCallback = exceptionCallback; 
		sm.setTracker(context.getTracker());
                sm.canBeRedirected = !directedMessages;
		context.incReplyCount();
                }

		// Setting parameters
		sm.setDataDim(1);
		sm.setParam(__coord, 0);
		
		// Sending the message to the access point.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress,sm);
		}
		else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.",e); 
                        logger.warn("This error is not handled yet! "+sm);}
		}
	}

	public void getCoordinatesSucceeded(ArrayList<String> __coord, CallbackMessage callback, CallbackMessage exceptionCallback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "getCoordinatesSucceeded";

		// Handling callbacks
		if (context != null) {
		if (callback == null) { callback = new CallbackMessage(); callback.address = context.getCbAddress();
									callback.service = context.getServiceName(); callback.method = "serviceDefaultSuccessCallback"; callback.param = "Object"; }
			callback.ticket = context.contextID;callback.setUniqueCallId();
		if (exceptionCallback == null) { exceptionCallback = new CallbackMessage(); exceptionCallback.address = callback.address;
										exceptionCallback.service = callback.service; exceptionCallback.method = "serviceDefaultFailureCallback";
										exceptionCallback.param = "Exception"; }
			exceptionCallback.ticket = context.contextID;exceptionCallback.callId = callback.callId;
		sm.cb=callback; sm.exceptionCallback = exceptionCallback; 
                sm.canBeRedirected = !directedMessages;
		context.incReplyCount();
                try{
		sm.setTracker(context.getTracker());}catch(Exception e){
                    logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
                }
                }

		// Setting parameters
		sm.setDataDim(1);
		sm.setParam(__coord, 0);
		
		// Sending the message to the access point.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress,sm);
		}
		else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.",e); 
                        logger.warn("This error is not handled yet! "+sm);}
		}
	}

	public void pushMDinfo(String __Info) { pushMDinfo(__Info, (CallbackMessage)null, (CallbackMessage)null); }
	public void pushMDinfo(String __Info, CallbackMessage callback) { pushMDinfo(__Info, callback, (CallbackMessage)null); }


	public void pushMDinfo(String __Info, IServiceCallback callback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "pushMDinfo";

		// Handling callbacks
		if (context==null)
		{ System.out.println("You can not call remote method, with callback with no context");System.exit(-1);} else {
		CallbackMessage successCallback = new CallbackMessage();CallbackMessage exceptionCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";successCallback.param = "Object";
		successCallback.ticket = context.contextID;successCallback.setUniqueCallId();	successCallback.useCallbackClass = true;

		exceptionCallback.address = context.getCbAddress();exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;exceptionCallback.callId = successCallback.callId;	exceptionCallback.useCallbackClass = true;
		
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb=successCallback; sm.exceptionCallback = exceptionCallback; 
		sm.setTracker(context.getTracker());
                sm.canBeRedirected = !directedMessages;
		context.incReplyCount();
                }

		// Setting parameters
		sm.setDataDim(1);
		sm.setParam(__Info, 0);
		
		// Sending the message to the access point.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress,sm);
		}
		else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.",e); 
                        logger.warn("This error is not handled yet! "+sm);}
		}
	}

	public void pushMDinfo(String __Info, CallbackMessage callback, CallbackMessage exceptionCallback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "pushMDinfo";

		// Handling callbacks
		if (context != null) {
		if (callback == null) { callback = new CallbackMessage(); callback.address = context.getCbAddress();
									callback.service = context.getServiceName(); callback.method = "serviceDefaultSuccessCallback"; callback.param = "Object"; }
			callback.ticket = context.contextID;callback.setUniqueCallId();
		if (exceptionCallback == null) { exceptionCallback = new CallbackMessage(); exceptionCallback.address = callback.address;
										exceptionCallback.service = callback.service; exceptionCallback.method = "serviceDefaultFailureCallback";
										exceptionCallback.param = "Exception"; }
			exceptionCallback.ticket = context.contextID;exceptionCallback.callId = callback.callId;
		sm.cb=callback; sm.exceptionCallback = exceptionCallback; 
                sm.canBeRedirected = !directedMessages;
		context.incReplyCount();
                try{
		sm.setTracker(context.getTracker());}catch(Exception e){
                    logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
                }
                }

		// Setting parameters
		sm.setDataDim(1);
		sm.setParam(__Info, 0);
		
		// Sending the message to the access point.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress,sm);
		}
		else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.",e); 
                        logger.warn("This error is not handled yet! "+sm);}
		}
	}

	public void pushMDinfoCB() { pushMDinfoCB((CallbackMessage)null, (CallbackMessage)null); }
	public void pushMDinfoCB(CallbackMessage callback) { pushMDinfoCB(callback, (CallbackMessage)null); }


	public void pushMDinfoCB(IServiceCallback callback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "pushMDinfoCB";

		// Handling callbacks
		if (context==null)
		{ System.out.println("You can not call remote method, with callback with no context");System.exit(-1);} else {
		CallbackMessage successCallback = new CallbackMessage();CallbackMessage exceptionCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";successCallback.param = "Object";
		successCallback.ticket = context.contextID;successCallback.setUniqueCallId();	successCallback.useCallbackClass = true;

		exceptionCallback.address = context.getCbAddress();exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;exceptionCallback.callId = successCallback.callId;	exceptionCallback.useCallbackClass = true;
		
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb=successCallback; sm.exceptionCallback = exceptionCallback; 
		sm.setTracker(context.getTracker());
                sm.canBeRedirected = !directedMessages;
		context.incReplyCount();
                }

		// Setting parameters
		sm.setDataDim(0);
		
		// Sending the message to the access point.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress,sm);
		}
		else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.",e); 
                        logger.warn("This error is not handled yet! "+sm);}
		}
	}

	public void pushMDinfoCB(CallbackMessage callback, CallbackMessage exceptionCallback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "pushMDinfoCB";

		// Handling callbacks
		if (context != null) {
		if (callback == null) { callback = new CallbackMessage(); callback.address = context.getCbAddress();
									callback.service = context.getServiceName(); callback.method = "serviceDefaultSuccessCallback"; callback.param = "Object"; }
			callback.ticket = context.contextID;callback.setUniqueCallId();
		if (exceptionCallback == null) { exceptionCallback = new CallbackMessage(); exceptionCallback.address = callback.address;
										exceptionCallback.service = callback.service; exceptionCallback.method = "serviceDefaultFailureCallback";
										exceptionCallback.param = "Exception"; }
			exceptionCallback.ticket = context.contextID;exceptionCallback.callId = callback.callId;
		sm.cb=callback; sm.exceptionCallback = exceptionCallback; 
                sm.canBeRedirected = !directedMessages;
		context.incReplyCount();
                try{
		sm.setTracker(context.getTracker());}catch(Exception e){
                    logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
                }
                }

		// Setting parameters
		sm.setDataDim(0);
		
		// Sending the message to the access point.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress,sm);
		}
		else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.",e); 
                        logger.warn("This error is not handled yet! "+sm);}
		}
	}

	public void retrieveMDinfo(String __Query) { retrieveMDinfo(__Query, (CallbackMessage)null, (CallbackMessage)null); }
	public void retrieveMDinfo(String __Query, CallbackMessage callback) { retrieveMDinfo(__Query, callback, (CallbackMessage)null); }


	public void retrieveMDinfo(String __Query, IServiceCallback callback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "retrieveMDinfo";

		// Handling callbacks
		if (context==null)
		{ System.out.println("You can not call remote method, with callback with no context");System.exit(-1);} else {
		CallbackMessage successCallback = new CallbackMessage();CallbackMessage exceptionCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";successCallback.param = "Object";
		successCallback.ticket = context.contextID;successCallback.setUniqueCallId();	successCallback.useCallbackClass = true;

		exceptionCallback.address = context.getCbAddress();exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;exceptionCallback.callId = successCallback.callId;	exceptionCallback.useCallbackClass = true;
		
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb=successCallback; sm.exceptionCallback = exceptionCallback; 
		sm.setTracker(context.getTracker());
                sm.canBeRedirected = !directedMessages;
		context.incReplyCount();
                }

		// Setting parameters
		sm.setDataDim(1);
		sm.setParam(__Query, 0);
		
		// Sending the message to the access point.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress,sm);
		}
		else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.",e); 
                        logger.warn("This error is not handled yet! "+sm);}
		}
	}

	public void retrieveMDinfo(String __Query, CallbackMessage callback, CallbackMessage exceptionCallback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "retrieveMDinfo";

		// Handling callbacks
		if (context != null) {
		if (callback == null) { callback = new CallbackMessage(); callback.address = context.getCbAddress();
									callback.service = context.getServiceName(); callback.method = "serviceDefaultSuccessCallback"; callback.param = "Object"; }
			callback.ticket = context.contextID;callback.setUniqueCallId();
		if (exceptionCallback == null) { exceptionCallback = new CallbackMessage(); exceptionCallback.address = callback.address;
										exceptionCallback.service = callback.service; exceptionCallback.method = "serviceDefaultFailureCallback";
										exceptionCallback.param = "Exception"; }
			exceptionCallback.ticket = context.contextID;exceptionCallback.callId = callback.callId;
		sm.cb=callback; sm.exceptionCallback = exceptionCallback; 
                sm.canBeRedirected = !directedMessages;
		context.incReplyCount();
                try{
		sm.setTracker(context.getTracker());}catch(Exception e){
                    logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
                }
                }

		// Setting parameters
		sm.setDataDim(1);
		sm.setParam(__Query, 0);
		
		// Sending the message to the access point.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress,sm);
		}
		else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.",e); 
                        logger.warn("This error is not handled yet! "+sm);}
		}
	}

	public void retrieveMDinfoCB(String __ret) { retrieveMDinfoCB(__ret, (CallbackMessage)null, (CallbackMessage)null); }
	public void retrieveMDinfoCB(String __ret, CallbackMessage callback) { retrieveMDinfoCB(__ret, callback, (CallbackMessage)null); }


	public void retrieveMDinfoCB(String __ret, IServiceCallback callback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "retrieveMDinfoCB";

		// Handling callbacks
		if (context==null)
		{ System.out.println("You can not call remote method, with callback with no context");System.exit(-1);} else {
		CallbackMessage successCallback = new CallbackMessage();CallbackMessage exceptionCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";successCallback.param = "Object";
		successCallback.ticket = context.contextID;successCallback.setUniqueCallId();	successCallback.useCallbackClass = true;

		exceptionCallback.address = context.getCbAddress();exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;exceptionCallback.callId = successCallback.callId;	exceptionCallback.useCallbackClass = true;
		
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb=successCallback; sm.exceptionCallback = exceptionCallback; 
		sm.setTracker(context.getTracker());
                sm.canBeRedirected = !directedMessages;
		context.incReplyCount();
                }

		// Setting parameters
		sm.setDataDim(1);
		sm.setParam(__ret, 0);
		
		// Sending the message to the access point.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress,sm);
		}
		else
		{
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.",e); 
                        logger.warn("This error is not handled yet! "+sm);}
		}
	}
}
