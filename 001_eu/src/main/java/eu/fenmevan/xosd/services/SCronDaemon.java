package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.cron.CronDaemonEntry;

import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Client-side proxy for the cron daemon service. Each public method packs its own name and
 * arguments into a ServiceMessage addressed to servicename and sends it toward the remote access
 * point. Calls return at once, and any result arrives only through the callbacks. Each operation
 * has four forms: no callback, one CallbackMessage, an IServiceCallback, and a CallbackMessage
 * pair. The first two forms delegate to the last with nulls.
 */
public class SCronDaemon {

	/**
	 * Every message this class sends carries this name as its service. The field is public and not
	 * final, so changing it affects all later calls from every instance.
	 */
	public static String servicename = "eu.fenmevan.xosd.crondaemon.CronDaemon";

	// Logger
	static final Logger logger = Logger.getLogger(SCronDaemon.class);

	/**
	 * Calls that attach a callback throw an IllegalStateException when this is null. Calls
	 * without one fall back to sending straight to the network.
	 */
	private Context context = null;
	private CommunicationAddress _accesspoint_remoteaddress = null;
	/**
	 * True while a remote address is set, unless overridden with setDirectedMessages.
	 */
	private boolean directedMessages = false;

	/**
	 * The context supplies the reply routing (service name, id, callback table, tracker) and the
	 * sink that outgoing messages are queued on.
	 */
	public SCronDaemon(Context context) {
		this.context = context;
	}

	public void setRemoteaddress(CommunicationAddress _accesspoint_remoteaddress) {
		this._accesspoint_remoteaddress = _accesspoint_remoteaddress;
		// A non-null address switches directed messages on and null switches them off. This
		// overrides any earlier setDirectedMessages call, so call setDirectedMessages after this
		// if a different value is needed.
		directedMessages = _accesspoint_remoteaddress == null ? false : true;
	}

	public void setDirectedMessages(boolean newValue) {
		// Only the CallbackMessage-pair variants read this flag. They mark a message as
		// redirectable exactly when it is false. The IServiceCallback variants never set
		// canBeRedirected.
		this.directedMessages = newValue;
	}

	public boolean getDirectedMessages() {
		return this.directedMessages;
	}





	/**
	 * Fire-and-forget resume; same as resume(null, null).
	 */
	public void resume() { 
		 
		resume(null,null);
	}

	/**
	 * Resume with a caller-built success callback; a default failure callback is derived from it.
	 */
	public void resume(CallbackMessage callback) { 
		 
		resume(callback,null);
	}

	/**
	 * Sends resume and routes the reply to an IServiceCallback object. Both replies come back to
	 * this site, to the service owning the context, under one shared call id. This form requires a
	 * non-null context.
	 */
	public void resume(IServiceCallback callback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "resume";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			// A missing context throws an IllegalStateException, since
			// the callbacks below read the context's service name, id and callback table.
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// create success callback
		CallbackMessage successCallback = new CallbackMessage();
		// Replies are addressed to this site and to the service owning the context; the ticket
		// ties them to this context.
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The unique id must be set before the failure callback copies it below; reversing the
		// order would give the failure callback an unset id.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// create failure callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// The failure callback reuses the success callback's call id, so the single entry stored
		// in context.callbacks under that id serves whichever of the two replies comes back.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// store callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// set callbacks to service message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		// One increment per call, matching the one call id that both callbacks share.
		context.incReplyCount();
 

		
				
		
		// No arguments. The data dimension must equal the number of setParam calls that follow.
		sm.setDataDim(0);
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				// The message goes through the context's sink instead of straight to the network.
				// If enqueueing throws, the error is logged and the call returns normally. By then
				// the reply count has been raised and the callback stored.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}

	/**
	 * Sends resume with optional caller-built callbacks. The exception callback may be null only
	 * when a callback is given, and a default is then built from the callback.
	 */
	public void resume(CallbackMessage callback, CallbackMessage exceptionCallback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "resume";

				
		// With no callback the call is fire-and-forget: no callbacks are attached, the reply count
		// is untouched, and the context may be null.
		if (callback != null) {
		
			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			
			// The default failure callback replies to the same address and service as the success
			// callback, but to serviceDefaultFailureCallback with an Exception parameter.
			if (exceptionCallback == null) {
				// create dummy failure callback
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// This overwrites the ticket on the caller's own CallbackMessage object with this
			// context's id. Only the success callback is stamped here.
			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Set only when a callback is given; a message without callbacks keeps whatever
			// default ServiceMessage has.
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
		}
		
		// With a null context getTracker throws. The exception is only logged, so the message is
		// still sent below.
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			// No tracker could be set!
			logger.warn("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}


		
				
		
		// No arguments, so no setParam follows.
		sm.setDataDim(0);
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}



	/**
	 * Fire-and-forget addEntry; same as addEntry(entry, null, null).
	 */
	public void addEntry(CronDaemonEntry __entry) { 
		 
		addEntry(__entry,null,null);
	}

	public void addEntry(CronDaemonEntry __entry, CallbackMessage callback) { 
		 
		addEntry(__entry,callback,null);
	}

	/**
	 * Sends addEntry with the entry as its only argument and routes the reply to an
	 * IServiceCallback. This form requires a non-null context, as in resume(IServiceCallback).
	 */
	public void addEntry(CronDaemonEntry __entry, IServiceCallback callback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "addEntry";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// create success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// create failure callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// store callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// set callbacks to service message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
 

		
				
		
		// One argument, so the entry goes at index 0; dimension and indices must stay in step.
		sm.setDataDim(1);

					
				sm.setParam(__entry, 0);
				
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}

	/**
	 * Sends addEntry with optional caller-built callbacks, following the same rules as
	 * resume(CallbackMessage, CallbackMessage).
	 */
	public void addEntry(CronDaemonEntry __entry, CallbackMessage callback, CallbackMessage exceptionCallback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "addEntry";

				
		if (callback != null) {
		
			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			
			if (exceptionCallback == null) {
				// create dummy failure callback
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
		}
		
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			// No tracker could be set!
			logger.warn("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}


		
				
		
		// One argument at index 0.
		sm.setDataDim(1);

					
				sm.setParam(__entry, 0);
				
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}



	/**
	 * Fire-and-forget removeEntry; same as removeEntry(entry, null, null).
	 */
	public void removeEntry(CronDaemonEntry __entry) { 
		 
		removeEntry(__entry,null,null);
	}

	public void removeEntry(CronDaemonEntry __entry, CallbackMessage callback) { 
		 
		removeEntry(__entry,callback,null);
	}

	/**
	 * Sends removeEntry with the entry at index 0 and routes the reply to an IServiceCallback.
	 * This form requires a non-null context.
	 */
	public void removeEntry(CronDaemonEntry __entry, IServiceCallback callback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "removeEntry";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// create success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// create failure callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// store callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// set callbacks to service message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
 

		
				
		
		// One argument at index 0.
		sm.setDataDim(1);

					
				sm.setParam(__entry, 0);
				
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}

	/**
	 * Sends removeEntry with optional caller-built callbacks, following the same rules as
	 * resume(CallbackMessage, CallbackMessage).
	 */
	public void removeEntry(CronDaemonEntry __entry, CallbackMessage callback, CallbackMessage exceptionCallback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "removeEntry";

				
		if (callback != null) {
		
			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			
			if (exceptionCallback == null) {
				// create dummy failure callback
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
		}
		
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			// No tracker could be set!
			logger.warn("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}


		
				
		
		// One argument at index 0.
		sm.setDataDim(1);

					
				sm.setParam(__entry, 0);
				
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}



	/**
	 * Fire-and-forget getDaemons. With no callback, any result it produces is not delivered
	 * anywhere.
	 */
	public void getDaemons() { 
		 
		getDaemons(null,null);
	}

	public void getDaemons(CallbackMessage callback) { 
		 
		getDaemons(callback,null);
	}

	/**
	 * Sends getDaemons with no arguments. The result comes back through the IServiceCallback
	 * stored under the shared call id. This form requires a non-null context.
	 */
	public void getDaemons(IServiceCallback callback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "getDaemons";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// create success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// create failure callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// store callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// set callbacks to service message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
 

		
				
		
		// No arguments.
		sm.setDataDim(0);
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}

	/**
	 * Sends getDaemons with optional caller-built callbacks. The result reaches the caller only if
	 * a callback is given.
	 */
	public void getDaemons(CallbackMessage callback, CallbackMessage exceptionCallback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "getDaemons";

				
		if (callback != null) {
		
			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			
			if (exceptionCallback == null) {
				// create dummy failure callback
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
		}
		
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			// No tracker could be set!
			logger.warn("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}


		
				
		
		// No arguments.
		sm.setDataDim(0);
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}



	/**
	 * Fire-and-forget numExecutions. With no callback, any count it returns is not delivered.
	 */
	public void numExecutions() { 
		 
		numExecutions(null,null);
	}

	public void numExecutions(CallbackMessage callback) { 
		 
		numExecutions(callback,null);
	}

	/**
	 * Sends numExecutions with no arguments, with the reply routed to an IServiceCallback. This
	 * form requires a non-null context.
	 */
	public void numExecutions(IServiceCallback callback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "numExecutions";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// create success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// create failure callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// store callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// set callbacks to service message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
 

		
				
		
		// No arguments.
		sm.setDataDim(0);
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}

	/**
	 * Sends numExecutions with optional caller-built callbacks, following the same rules as
	 * resume(CallbackMessage, CallbackMessage).
	 */
	public void numExecutions(CallbackMessage callback, CallbackMessage exceptionCallback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "numExecutions";

				
		if (callback != null) {
		
			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			
			if (exceptionCallback == null) {
				// create dummy failure callback
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
		}
		
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			// No tracker could be set!
			logger.warn("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}


		
				
		
		// No arguments.
		sm.setDataDim(0);
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}



	/**
	 * Fire-and-forget killEntries; same as killEntries(null, null).
	 */
	public void killEntries() { 
		 
		killEntries(null,null);
	}

	public void killEntries(CallbackMessage callback) { 
		 
		killEntries(callback,null);
	}

	/**
	 * Sends killEntries with no arguments, with the reply routed to an IServiceCallback. This form
	 * requires a non-null context.
	 */
	public void killEntries(IServiceCallback callback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "killEntries";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// create success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// create failure callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// store callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// set callbacks to service message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
 

		
				
		
		// No arguments.
		sm.setDataDim(0);
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}

	/**
	 * Sends killEntries with optional caller-built callbacks, following the same rules as
	 * resume(CallbackMessage, CallbackMessage).
	 */
	public void killEntries(CallbackMessage callback, CallbackMessage exceptionCallback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "killEntries";

				
		if (callback != null) {
		
			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			
			if (exceptionCallback == null) {
				// create dummy failure callback
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
		}
		
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			// No tracker could be set!
			logger.warn("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}


		
				
		
		// No arguments.
		sm.setDataDim(0);
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}



	/**
	 * Fire-and-forget pause; same as pause(ms, null, null).
	 */
	public void pause(Long __ms) { 
		 
		pause(__ms,null,null);
	}

	public void pause(Long __ms, CallbackMessage callback) { 
		 
		pause(__ms,callback,null);
	}

	/**
	 * Sends pause with the Long argument at index 0 and routes the reply to an IServiceCallback.
	 * This form requires a non-null context.
	 */
	public void pause(Long __ms, IServiceCallback callback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "pause";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// create success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// create failure callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// store callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// set callbacks to service message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
 

		
				
		
		// One argument. The boxed Long is placed as is, with no check on its value.
		sm.setDataDim(1);

					
				sm.setParam(__ms, 0);
				
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}

	/**
	 * Sends pause with optional caller-built callbacks, following the same rules as
	 * resume(CallbackMessage, CallbackMessage).
	 */
	public void pause(Long __ms, CallbackMessage callback, CallbackMessage exceptionCallback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "pause";

				
		if (callback != null) {
		
			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			
			if (exceptionCallback == null) {
				// create dummy failure callback
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
		}
		
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			// No tracker could be set!
			logger.warn("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}


		
				
		
		// One argument at index 0.
		sm.setDataDim(1);

					
				sm.setParam(__ms, 0);
				
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}



	/**
	 * Fire-and-forget removeUUID; same as removeUUID(uuid, null, null).
	 */
	public void removeUUID(String __uuid) { 
		 
		removeUUID(__uuid,null,null);
	}

	public void removeUUID(String __uuid, CallbackMessage callback) { 
		 
		removeUUID(__uuid,callback,null);
	}

	/**
	 * Sends removeUUID with the string at index 0 and routes the reply to an IServiceCallback.
	 * This form requires a non-null context.
	 */
	public void removeUUID(String __uuid, IServiceCallback callback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "removeUUID";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// create success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// create failure callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// store callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// set callbacks to service message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
 

		
				
		
		// One argument. The string is placed as is, with no check on its format.
		sm.setDataDim(1);

					
				sm.setParam(__uuid, 0);
				
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}

	/**
	 * Sends removeUUID with optional caller-built callbacks, following the same rules as
	 * resume(CallbackMessage, CallbackMessage).
	 */
	public void removeUUID(String __uuid, CallbackMessage callback, CallbackMessage exceptionCallback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "removeUUID";

				
		if (callback != null) {
		
			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			
			if (exceptionCallback == null) {
				// create dummy failure callback
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
		}
		
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			// No tracker could be set!
			logger.warn("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}


		
				
		
		// One argument at index 0.
		sm.setDataDim(1);

					
				sm.setParam(__uuid, 0);
				
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}



	/**
	 * Fire-and-forget removeTaggedByStr; same as removeTaggedByStr(tag, null, null).
	 */
	public void removeTaggedByStr(String __tag) { 
		 
		removeTaggedByStr(__tag,null,null);
	}

	public void removeTaggedByStr(String __tag, CallbackMessage callback) { 
		 
		removeTaggedByStr(__tag,callback,null);
	}

	/**
	 * Sends removeTaggedByStr with a single tag at index 0 and routes the reply to an
	 * IServiceCallback. This form requires a non-null context.
	 */
	public void removeTaggedByStr(String __tag, IServiceCallback callback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "removeTaggedByStr";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// create success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// create failure callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// store callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// set callbacks to service message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
 

		
				
		
		// One argument at index 0.
		sm.setDataDim(1);

					
				sm.setParam(__tag, 0);
				
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}

	/**
	 * Sends removeTaggedByStr with optional caller-built callbacks, following the same rules as
	 * resume(CallbackMessage, CallbackMessage).
	 */
	public void removeTaggedByStr(String __tag, CallbackMessage callback, CallbackMessage exceptionCallback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "removeTaggedByStr";

				
		if (callback != null) {
		
			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			
			if (exceptionCallback == null) {
				// create dummy failure callback
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
		}
		
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			// No tracker could be set!
			logger.warn("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}


		
				
		
		// One argument at index 0.
		sm.setDataDim(1);

					
				sm.setParam(__tag, 0);
				
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}



	/**
	 * Fire-and-forget removeTaggedByArr; same as removeTaggedByArr(tags, null, null).
	 */
	public void removeTaggedByArr(ArrayList<String> __tags) { 
		 
		removeTaggedByArr(__tags,null,null);
	}

	public void removeTaggedByArr(ArrayList<String> __tags, CallbackMessage callback) { 
		 
		removeTaggedByArr(__tags,callback,null);
	}

	/**
	 * Sends removeTaggedByArr and routes the reply to an IServiceCallback. The whole list is one
	 * argument at index 0, not one argument per tag. This form requires a non-null context.
	 */
	public void removeTaggedByArr(ArrayList<String> __tags, IServiceCallback callback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "removeTaggedByArr";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// create success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// create failure callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// store callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// set callbacks to service message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
 

		
				
		
		// The list counts as a single argument, so the dimension stays 1 whatever its size,
		// including empty.
		sm.setDataDim(1);

					
				sm.setParam(__tags, 0);
				
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}

	/**
	 * Sends removeTaggedByArr with optional caller-built callbacks, following the same rules as
	 * resume(CallbackMessage, CallbackMessage).
	 */
	public void removeTaggedByArr(ArrayList<String> __tags, CallbackMessage callback, CallbackMessage exceptionCallback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "removeTaggedByArr";

				
		if (callback != null) {
		
			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			
			if (exceptionCallback == null) {
				// create dummy failure callback
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
		}
		
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			// No tracker could be set!
			logger.warn("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}


		
				
		
		// The list counts as a single argument at index 0.
		sm.setDataDim(1);

					
				sm.setParam(__tags, 0);
				
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}



	/**
	 * Fire-and-forget removeTaggedByHash; same as removeTaggedByHash(tags, null, null).
	 */
	public void removeTaggedByHash(Hashtable<String, ArrayList<Object>> __tags) { 
		 
		removeTaggedByHash(__tags,null,null);
	}

	public void removeTaggedByHash(Hashtable<String, ArrayList<Object>> __tags, CallbackMessage callback) { 
		 
		removeTaggedByHash(__tags,callback,null);
	}

	/**
	 * Sends removeTaggedByHash and routes the reply to an IServiceCallback. The whole table is one
	 * argument at index 0. This form requires a non-null context.
	 */
	public void removeTaggedByHash(Hashtable<String, ArrayList<Object>> __tags, IServiceCallback callback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "removeTaggedByHash";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// create success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// create failure callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// store callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// set callbacks to service message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
 

		
				
		
		// The table counts as a single argument, so the dimension stays 1 whatever its size.
		sm.setDataDim(1);

					
				sm.setParam(__tags, 0);
				
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}

	/**
	 * Sends removeTaggedByHash with optional caller-built callbacks, following the same rules as
	 * resume(CallbackMessage, CallbackMessage).
	 */
	public void removeTaggedByHash(Hashtable<String, ArrayList<Object>> __tags, CallbackMessage callback, CallbackMessage exceptionCallback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "removeTaggedByHash";

				
		if (callback != null) {
		
			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			
			if (exceptionCallback == null) {
				// create dummy failure callback
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
		}
		
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			// No tracker could be set!
			logger.warn("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}


		
				
		
		// The table counts as a single argument at index 0.
		sm.setDataDim(1);

					
				sm.setParam(__tags, 0);
				
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}



	/**
	 * Fire-and-forget test1; same as test1(s1, s2, s3, null, null).
	 */
	public void test1(String __s1, String __s2, String __s3) { 
		 
		test1(__s1,__s2,__s3,null,null);
	}

	public void test1(String __s1, String __s2, String __s3, CallbackMessage callback) { 
		 
		test1(__s1,__s2,__s3,callback,null);
	}

	/**
	 * Sends test1 with three string arguments and routes the reply to an IServiceCallback. This
	 * form requires a non-null context.
	 */
	public void test1(String __s1, String __s2, String __s3, IServiceCallback callback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "test1";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// create success callback
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = Site.address;
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// create failure callback
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// store callbacks
		context.callbacks.put(successCallback.getCallId(), callback);
		
		// set callbacks to service message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());

		context.incReplyCount();
 

		
				
		
		// Three arguments, so indices 0 to 2 are filled in the order s1, s2, s3. Adding an
		// argument means raising the dimension as well.
		sm.setDataDim(3);

					
				sm.setParam(__s1, 0);
				

					
				sm.setParam(__s2, 1);
				

					
				sm.setParam(__s3, 2);
				
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}

	/**
	 * Sends test1 with optional caller-built callbacks, following the same rules as
	 * resume(CallbackMessage, CallbackMessage).
	 */
	public void test1(String __s1, String __s2, String __s3, CallbackMessage callback, CallbackMessage exceptionCallback) { 
		 
		ServiceMessage sm = new ServiceMessage();

		sm.service = servicename;
		sm.method = "test1";

				
		if (callback != null) {
		
			if (context == null) {
				System.out
						.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			
			if (exceptionCallback == null) {
				// create dummy failure callback
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			callback.ticket = context.contextID;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();
		}
		
		try {
			sm.setTracker(context.getTracker());
		} catch (Exception e) {
			// No tracker could be set!
			logger.warn("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}


		
				
		
		// Three arguments at indices 0, 1 and 2, in parameter order.
		sm.setDataDim(3);

					
				sm.setParam(__s1, 0);
				

					
				sm.setParam(__s2, 1);
				

					
				sm.setParam(__s3, 2);
				
		if (this.context == null) {
			// Called from a local access point, without context!
			logger.warn("Context is null in access point! " + sm.toString());
			// send this message directly to the network
			Site.netSend(this._accesspoint_remoteaddress, sm);
		} else {
			// Context is not null
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);

			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Error with enqueueToSing!
				logger.error("Error enqueuing the message.", e);
				// TODO: error containment policy!
				// Log the message
				logger
						.warn("This error is not handled yet! " + sm.toString());
			}
		}


		
		
	}



}
