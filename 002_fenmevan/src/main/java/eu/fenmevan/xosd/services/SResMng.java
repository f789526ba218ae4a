package eu.fenmevan.xosd.services;

import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.resmng.data.ResourceMatching;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * This class represent the communication stub of service ResMng Service methods
 * with implicit sender will be invoked from this component. For the others the
 * implementation have to be provided.
 */
public class SResMng {
	
	public static String servicename = "eu.fenmevan.xosd.resmng.ResMng";
	/** Logger instance */
	static final Logger logger = Logger.getLogger(SResMng.class);

	/**
	 * Stores the context of the following component when is automatically
	 * passed by generated stub, or stored when the context is not automatically
	 * passed
	 */
	private final Context context;

	/**
	 * Stores the address where messages are sent
	 */

	private CommunicationAddress _accesspoint_remoteaddress = null;

	/** 
	 * Specify if the service calls will be routed, or sent directly to the address where the service is running. 
	 */
	private boolean directedMessages = false;
	
	/**
	 * Constructs the stub, and use it from a specified context.
	 * 
	 * @param context
	 *            Stores the context of the following component when is
	 *            automatically passed by generated stub, or stored when the
	 *            context is not automatically passed
	 */

	public SResMng(Context context) {
		if (context == null) {
			logger.warn("It's a bad practice to construct S stubs with a null context");
		}
		this.context = context;
		_accesspoint_remoteaddress = eu.fenmevan.Site.address;
	}

	
	/**
	 * Set the address for sending messages
	 * 
	 * @param ca
	 */
	public void setRemoteaddress(CommunicationAddress ca) {
		_accesspoint_remoteaddress = ca;
		// If the new address is not null, we assume that the messages are directed to a particular point.
		directedMessages = _accesspoint_remoteaddress == null ? false : true;
	}
	
	/**
	 * Set if the messages will be directed to a particular address instead of being routed.
	 * @param newValue The state directedMessages flag.
	 */
	public void setDirectedMessages(boolean newValue){
		directedMessages = newValue;
	}
	/**
	 * Get if this stub is configured to not route the messages.
	 * 
	 * @return True if it is configured to not route the messages. False otherwise.
	 */
	public boolean getDirectedMessages(){
		return directedMessages;
	}
	
	
	/**
	 * Implicit sender will be used and no callback will be used.
	 */
	public void getResources (String __query,X509Certificate __userCtx,Integer __howMany) {
		getResources(__query,__userCtx,__howMany,(CallbackMessage) null,(CallbackMessage) null);
	}

	/**
	 * Implicit sender is not used but callback message is used
	 */
	public void getResources (String __query,X509Certificate __userCtx,Integer __howMany,CallbackMessage callback) {
		getResources(__query,__userCtx,__howMany,callback,(CallbackMessage)null);
	}


	/**
	 * Implicit sender will be used, and callback is used with IServiceCallback. Return is expected
	 */
	public void getResources (String __query,X509Certificate __userCtx,Integer __howMany,IServiceCallback callback) {
		//Generating service message
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResources";

		//required to support IServiceCallback
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}

		//creating callback message for default implementation
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		//creating exception callback message
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		context.callbacks.put(successCallback.getCallId(), callback);

		//final settings of message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;


		// Increments the number of pending replies.
		context.incReplyCount();

		//setting data in service object
		sm.setDataDim(3);
		sm.setParam(__query, 0);
		sm.setParam(__userCtx, 1);
		sm.setParam(__howMany, 2);

		//routing message
		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wraps the ServiceMessage (sm) with the context to remote access.
			ServiceMessage wrappedMessage = eu.fenmevan.Site
			.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	public void getResources (String __query,X509Certificate __userCtx,Integer __howMany,CallbackMessage callback,CallbackMessage exceptionCallback) {
		//Generating service message
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResources";

		/* These settings to call remote service engaging with implicit sender */
		if (context != null) {		

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			//populating callback message parameters
			callback.ticket = context.contextID;
			callback.setUniqueCallId();


			//if there was a exceptionCallback defined by implementation we use it
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";				
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;


			//final settings of message
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			// Increments the number of pending replies.
			context.incReplyCount();

			try {
				//setting the service tracked used in subsequence messages 
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+ sm.service + " " + sm.method);
			}

		}


		//setting data in service object
		sm.setDataDim(3);
		sm.setParam(__query, 0);
		sm.setParam(__userCtx, 1);
		sm.setParam(__howMany, 2);

		
		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wraps the ServiceMessage (sm) with the context to remote access.
			ServiceMessage wrappedMessage = eu.fenmevan.Site
			.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}



	/**
	 * Implicit sender will be used and no callback will be used.
	 */
	public void policyEnforceRequest (ArrayList<CommunicationAddress> __list) {
		policyEnforceRequest(__list,(CallbackMessage) null,(CallbackMessage) null);
	}

	/**
	 * Implicit sender is not used but callback message is used
	 */
	public void policyEnforceRequest (ArrayList<CommunicationAddress> __list,CallbackMessage callback) {
		policyEnforceRequest(__list,callback,(CallbackMessage)null);
	}


	/**
	 * Implicit sender will be used, and callback is used with IServiceCallback. Return is expected
	 */
	public void policyEnforceRequest (ArrayList<CommunicationAddress> __list,IServiceCallback callback) {
		//Generating service message
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "policyEnforceRequest";

		//required to support IServiceCallback
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}

		//creating callback message for default implementation
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		//creating exception callback message
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		context.callbacks.put(successCallback.getCallId(), callback);

		//final settings of message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;


		// Increments the number of pending replies.
		context.incReplyCount();

		//setting data in service object
		sm.setDataDim(1);
		sm.setParam(__list, 0);

		//routing message
		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wraps the ServiceMessage (sm) with the context to remote access.
			ServiceMessage wrappedMessage = eu.fenmevan.Site
			.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	public void policyEnforceRequest (ArrayList<CommunicationAddress> __list,CallbackMessage callback,CallbackMessage exceptionCallback) {
		//Generating service message
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "policyEnforceRequest";

		/* These settings to call remote service engaging with implicit sender */
		if (context != null) {		

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			//populating callback message parameters
			callback.ticket = context.contextID;
			callback.setUniqueCallId();


			//if there was a exceptionCallback defined by implementation we use it
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";				
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;


			//final settings of message
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			// Increments the number of pending replies.
			context.incReplyCount();

			try {
				//setting the service tracked used in subsequence messages 
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+ sm.service + " " + sm.method);
			}

		}


		//setting data in service object
		sm.setDataDim(1);
		sm.setParam(__list, 0);

		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wraps the ServiceMessage (sm) with the context to remote access.
			ServiceMessage wrappedMessage = eu.fenmevan.Site
			.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}



	/**
	 * Implicit sender will be used and no callback will be used.
	 */
	public void policyEnforceRequestCertificateCatcher (X509Certificate __certificate) {
		policyEnforceRequestCertificateCatcher(__certificate,(CallbackMessage) null,(CallbackMessage) null);
	}

	/**
	 * Implicit sender is not used but callback message is used
	 */
	public void policyEnforceRequestCertificateCatcher (X509Certificate __certificate,CallbackMessage callback) {
		policyEnforceRequestCertificateCatcher(__certificate,callback,(CallbackMessage)null);
	}


	/**
	 * Implicit sender will be used, and callback is used with IServiceCallback. Return is expected
	 */
	public void policyEnforceRequestCertificateCatcher (X509Certificate __certificate,IServiceCallback callback) {
		//Generating service message
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "policyEnforceRequestCertificateCatcher";

		//required to support IServiceCallback
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}

		//creating callback message for default implementation
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		//creating exception callback message
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		context.callbacks.put(successCallback.getCallId(), callback);

		//final settings of message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;


		// Increments the number of pending replies.
		context.incReplyCount();

		//setting data in service object
		sm.setDataDim(1);
		sm.setParam(__certificate, 0);

		//routing message
		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wraps the ServiceMessage (sm) with the context to remote access.
			ServiceMessage wrappedMessage = eu.fenmevan.Site
			.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	public void policyEnforceRequestCertificateCatcher (X509Certificate __certificate,CallbackMessage callback,CallbackMessage exceptionCallback) {
		//Generating service message
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "policyEnforceRequestCertificateCatcher";

		/* These settings to call remote service engaging with implicit sender */
		if (context != null) {		

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			//populating callback message parameters
			callback.ticket = context.contextID;
			callback.setUniqueCallId();


			//if there was a exceptionCallback defined by implementation we use it
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";				
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;


			//final settings of message
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			// Increments the number of pending replies.
			context.incReplyCount();

			try {
				//setting the service tracked used in subsequence messages 
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+ sm.service + " " + sm.method);
			}

		}


		//setting data in service object
		sm.setDataDim(1);
		sm.setParam(__certificate, 0);

		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wraps the ServiceMessage (sm) with the context to remote access.
			ServiceMessage wrappedMessage = eu.fenmevan.Site
			.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}



	/**
	 * Implicit sender will be used and no callback will be used.
	 */
	public void policyEnforceRequestCertificateCatcherFailure (Exception __err) {
		policyEnforceRequestCertificateCatcherFailure(__err,(CallbackMessage) null,(CallbackMessage) null);
	}

	/**
	 * Implicit sender is not used but callback message is used
	 */
	public void policyEnforceRequestCertificateCatcherFailure (Exception __err,CallbackMessage callback) {
		policyEnforceRequestCertificateCatcherFailure(__err,callback,(CallbackMessage)null);
	}


	/**
	 * Implicit sender will be used, and callback is used with IServiceCallback. Return is expected
	 */
	public void policyEnforceRequestCertificateCatcherFailure (Exception __err,IServiceCallback callback) {
		//Generating service message
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "policyEnforceRequestCertificateCatcherFailure";

		//required to support IServiceCallback
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}

		//creating callback message for default implementation
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		//creating exception callback message
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		context.callbacks.put(successCallback.getCallId(), callback);

		//final settings of message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;


		// Increments the number of pending replies.
		context.incReplyCount();

		//setting data in service object
		sm.setDataDim(1);
		sm.setParam(__err, 0);

		//routing message
		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wraps the ServiceMessage (sm) with the context to remote access.
			ServiceMessage wrappedMessage = eu.fenmevan.Site
			.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	public void policyEnforceRequestCertificateCatcherFailure (Exception __err,CallbackMessage callback,CallbackMessage exceptionCallback) {
		//Generating service message
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "policyEnforceRequestCertificateCatcherFailure";

		/* These settings to call remote service engaging with implicit sender */
		if (context != null) {		

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			//populating callback message parameters
			callback.ticket = context.contextID;
			callback.setUniqueCallId();


			//if there was a exceptionCallback defined by implementation we use it
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";				
			}
			exceptionCallback.ticket = context.contextID;
			exceptionCallback.callId = callback.callId;


			//final settings of message
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			// Increments the number of pending replies.
			context.incReplyCount();

			try {
				//setting the service tracked used in subsequence messages 
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: "+ sm.service + " " + sm.method);
			}

		}


		//setting data in service object
		sm.setDataDim(1);
		sm.setParam(__err, 0);

		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wraps the ServiceMessage (sm) with the context to remote access.
			ServiceMessage wrappedMessage = eu.fenmevan.Site
			.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}



	/**
	 * Implicit sender will be used and no callback will be used.
	 */
	public void verifyPolicyCertResHandler (ResourceMatching __rmList) {
		verifyPolicyCertResHandler(__rmList,(CallbackMessage) null,(CallbackMessage) null);
	}

	/**
	 * Implicit sender is not used but callback message is used
	 */
	public void verifyPolicyCertResHandler (ResourceMatching __rmList,CallbackMessage callback) {
		verifyPolicyCertResHandler(__rmList,callback,(CallbackMessage)null);
	}


	/**
	 * Implicit sender will be used, and callback is used with IServiceCallback. Return is expected
	 */
	public void verifyPolicyCertResHandler (ResourceMatching __rmList,IServiceCallback callback) {
		//Generating service message
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "verifyPolicyCertResHandler";

		//required to support IServiceCallback
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			System.exit(-1);
		}

		//creating callback message for default implementation
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		//creating exception callback message
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		context.callbacks.put(successCallback.getCallId(), callback);

		//final settings of message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;


		// Increments the number of pending replies.
		context.incReplyCount();

		//setting data in service object
		sm.setDataDim(1);
		sm.setParam(__rmList, 0);

		//routing message
		if (context == null) {
			logger.warn("Context is null in access point! "+ sm);
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wraps the ServiceMessage (sm) with the context to remote access.
			ServiceMessage wrappedMessage = eu.fenmevan.Site
			.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	
}
