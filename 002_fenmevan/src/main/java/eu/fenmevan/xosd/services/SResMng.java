/*
 * Builds ServiceMessage requests for the service named in servicename and sends them, one group of
 * overloads per remote operation name. In each group the shorter overloads forward nulls to the
 * overload that takes two CallbackMessage arguments. That overload attaches callbacks only when a
 * context exists. The IServiceCallback overload instead requires a context and stores the handler
 * in context.callbacks under a fresh call id. Each path writes the operation name as a string and
 * fills numbered parameter slots. It then either wraps the message and enqueues it to the
 * context's sink or, with no context, hands it to Site.netSend.
 */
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
import eu.fenmevan.Site;
import java.util.Hashtable;
import eu.fenmevan.xosd.client.ParsedCommand;
import eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord;

/**
 * This class represent the communication stub of service ResMng Service methods
 * with implicit sender will be invoked from this component. For the others the
 * implementation have to be provided.
 */
public class SResMng {
	
	/**
	 * Public, static and not final, so one value is shared by all instances loaded with this
	 * class. Each message copies it into sm.service at build time, so a reassignment changes every
	 * later call from every stub but not messages already built.
	 */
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
		// A null context is accepted with only a warning, and since the field is final the choice
		// lasts for the life of the stub. IServiceCallback overloads then throw
		// IllegalStateException. The CallbackMessage overloads send bare parameters through
		// Site.netSend and ignore any callbacks passed to them.
		if (context == null) {
			logger.warn("It's a bad practice to construct S stubs with a null context");
		}
		this.context = context;
		// Starts at the site's own address while directedMessages stays false, so a new stub marks
		// its messages as redirectable until setRemoteaddress or setDirectedMessages changes that.
		_accesspoint_remoteaddress = eu.fenmevan.Site.address;
	}

	
	/**
	 * Set the address for sending messages
	 * 
	 * @param ca
	 */
	public void setRemoteaddress(CommunicationAddress ca) {
		// Address and flag move together: a non-null address turns directedMessages on and null
		// turns it off. Example: setDirectedMessages(true) followed by setRemoteaddress(null)
		// leaves the flag false. When both are needed, call setDirectedMessages after this method.
		_accesspoint_remoteaddress = ca;
		// If the new address is not null, we assume that the messages are directed to a particular point.
		directedMessages = _accesspoint_remoteaddress == null ? false : true;
	}
	
	/**
	 * Set if the messages will be directed to a particular address instead of being routed.
	 * @param newValue The state directedMessages flag.
	 */
	public void setDirectedMessages(boolean newValue){
		// Overrides the flag that setRemoteaddress chose, without touching the address. The value
		// is read each time a message is built, so it governs only later calls.
		directedMessages = newValue;
	}
	/**
	 * Get if this stub is configured to not route the messages.
	 * 
	 * @return True if it is configured to not route the messages. False otherwise.
	 */
	public boolean getDirectedMessages(){
		// Reports only the flag; the stored address has no getter in this class.
		return directedMessages;
	}
	
	
	/**
	 * Implicit sender will be used and no callback will be used.
	 */
	public void getResources (String __query,X509Certificate __userCtx,Integer __howMany) {
		// Forwards two nulls, so the five-argument overload decides everything. With a context it
		// builds the default success and failure callbacks; without one it sends a message with no
		// callbacks. The method returns void, so any result can only come back through those
		// callbacks.
		getResources(__query,__userCtx,__howMany,(CallbackMessage) null,(CallbackMessage) null);
	}

	/**
	 * Implicit sender is not used but callback message is used
	 */
	public void getResources (String __query,X509Certificate __userCtx,Integer __howMany,CallbackMessage callback) {
		// The given CallbackMessage is attached as is but modified in place: the five-argument
		// overload overwrites its ticket and call id. A caller that reuses one instance across
		// calls therefore sees the newest id. A bare null here would not compile, because it
		// matches both this overload and the IServiceCallback one, which is why the forwarding
		// calls cast null.
		getResources(__query,__userCtx,__howMany,callback,(CallbackMessage)null);
	}


	/**
	 * Implicit sender will be used, and callback is used with IServiceCallback. Return is expected
	 */
	public void getResources (String __query,X509Certificate __userCtx,Integer __howMany,IServiceCallback callback) {
		//Generating service message
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		// The operation travels as this string literal, so renaming the Java method leaves the
		// message unchanged and the compiler cannot check that the two agree.
		sm.method = "getResources";

		//required to support IServiceCallback
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			// The IServiceCallback can be kept only in context.callbacks, and the reply address
			// comes from the context. With no context the call is refused here, before any handler
			// is stored or any reply is counted.
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		//creating callback message for default implementation
		CallbackMessage successCallback = new CallbackMessage();
		// Routing for the reply comes from the context. getCbAddress supplies the address,
		// getServiceName the service and contextID the ticket, so replies are tied to the context
		// this stub was built with, not to the stub.
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		// The id has to exist before anything reads it: the failure callback copies it a few lines
		// down and the registration uses it as its key.
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		//creating exception callback message
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// One id for both callbacks, so either reply, success or failure, carries the id under
		// which the IServiceCallback is about to be stored.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// The handler is keyed by the freshly generated call id. It is stored before the message
		// is enqueued, so it is in place before any reply to this message can exist.
		// useCallbackClass is set to true on both callbacks only in the IServiceCallback
		// overloads; the CallbackMessage overloads never assign it.
		context.callbacks.put(successCallback.getCallId(), callback);

		//final settings of message
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		// Here setTracker is not inside a try block, so an exception from it reaches the caller
		// after the handler has already been stored in context.callbacks.
		sm.setTracker(context.getTracker());
		// Routing permission is the inverse of directedMessages. After setRemoteaddress with a
		// non-null address the flag is true, so canBeRedirected becomes false.
		sm.canBeRedirected = !directedMessages;


		// Increments the number of pending replies.
		context.incReplyCount();

		//setting data in service object
		sm.setDataDim(3);
		// The dimension fixes three slots: query in 0, the certificate in 1 and howMany in 2.
		// Reordering these calls changes which value sits in which slot.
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
				// The wrapped message carries _accesspoint_remoteaddress and goes onto the
				// context's sink. An exception is logged twice and swallowed, so the caller
				// returns normally and is not told.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger.warn("This error is not handled yet! " + sm);
			}
		}

	}

	/**
	 * Core overload for getResources, reached by the shorter overloads. With a context it
	 * completes or creates both callbacks, counts the expected reply and attaches the tracker.
	 * Without one it sends only the three parameters over the network. Supplied callbacks are
	 * attached by reference, not copied.
	 */
	public void getResources (String __query,X509Certificate __userCtx,Integer __howMany,CallbackMessage callback,CallbackMessage exceptionCallback) {
		//Generating service message
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResources";

		/* These settings to call remote service engaging with implicit sender */
		if (context != null) {		

			// Only a missing success callback is built from the context. A supplied one keeps its
			// own address, service, method and param, and only its ticket and call id are replaced
			// below.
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
				// A missing failure callback copies address and service from the success callback,
				// which may be the caller's. Example: a supplied callback at address A with
				// service S yields a failure callback at A and S, with method
				// serviceDefaultFailureCallback and param Exception.
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";				
			}
			exceptionCallback.ticket = context.contextID;
			// Assigned after setUniqueCallId, so the pair shares the new id. A caller-supplied
			// failure callback also has its ticket and call id replaced here.
			exceptionCallback.callId = callback.callId;


			//final settings of message
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			// Increments the number of pending replies.
			context.incReplyCount();

			// If reading or setting the tracker fails, only a warning naming service and method is
			// logged and the message is still sent, without a tracker.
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
			// With no context no callbacks were attached, no reply was counted and canBeRedirected
			// was never assigned. The message therefore goes straight to
			// _accesspoint_remoteaddress carrying only its three parameters.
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
		// Forwards two nulls. With a context the core overload builds the default callbacks and
		// counts one reply; with none the address list is sent alone.
		policyEnforceRequest(__list,(CallbackMessage) null,(CallbackMessage) null);
	}

	/**
	 * Implicit sender is not used but callback message is used
	 */
	public void policyEnforceRequest (ArrayList<CommunicationAddress> __list,CallbackMessage callback) {
		// A bare null as the second argument would not compile, because null fits both this
		// CallbackMessage overload and the IServiceCallback one; cast it to choose.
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
			// The print and the exception happen before any callback is built, so a refused call
			// leaves context.callbacks and the reply count untouched.
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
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

		// This is the only place the IServiceCallback is kept. The message itself carries just the
		// two CallbackMessage objects, so the map entry keyed by the call id is what joins a reply
		// to the handler.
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
		// One slot holds the whole ArrayList, not one slot per address. An empty or null list
		// still yields a message with dimension 1.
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

	/**
	 * Core overload for policyEnforceRequest. The list goes into slot 0 by reference, and no copy
	 * is made here. Callbacks, reply counting and the tracker are set up only inside the context
	 * branch.
	 */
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
			// Any call id already in a supplied callback is replaced by a new one from
			// setUniqueCallId. The ticket set just above ties the callback to this context's
			// contextID.
			callback.setUniqueCallId();


			//if there was a exceptionCallback defined by implementation we use it
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// The default failure route mirrors wherever the success callback points, whether
				// that is the context's callback address or one the caller chose.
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
			// Reached only without a context. The list is sent as the single parameter with no
			// callbacks, and the routing flag keeps ServiceMessage's default because
			// directedMessages is not consulted on this path.
			eu.fenmevan.Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// Wraps the ServiceMessage (sm) with the context to remote access.
			ServiceMessage wrappedMessage = eu.fenmevan.Site
			.wrapNetworkMessage(this._accesspoint_remoteaddress, sm);

			try {
				// The sink receives the wrapped form produced by Site.wrapNetworkMessage, not sm
				// itself. Errors are logged and not rethrown.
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
		// Sends one certificate with default callbacks when a context exists. A null certificate
		// is not checked here and still fills slot 0.
		policyEnforceRequestCertificateCatcher(__certificate,(CallbackMessage) null,(CallbackMessage) null);
	}

	/**
	 * Implicit sender is not used but callback message is used
	 */
	public void policyEnforceRequestCertificateCatcher (X509Certificate __certificate,CallbackMessage callback) {
		// Keeps the caller's success callback. The core overload then derives the failure callback
		// from that callback's address and service.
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
			// IllegalStateException is unchecked, so nothing at compile time warns that a stub
			// built with a null context will fail here. The text printed to standard output
			// matches the exception message.
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		//creating callback message for default implementation
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		// Only the IServiceCallback overloads set this flag, and on both callbacks, so the same
		// operation sent through a CallbackMessage overload leaves it at the CallbackMessage
		// default.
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

		// Stored before enqueueing, so the handler is present before any reply to this request can
		// be produced.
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
		// One slot: the X509Certificate object in position 0, with dimension 1.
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

	/**
	 * Core overload for policyEnforceRequestCertificateCatcher. The certificate is placed in the
	 * message whether or not a context exists; only the callback, counting and tracker steps
	 * depend on the context.
	 */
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
			// Runs after the ticket is set and before the failure callback copies the id, so both
			// callbacks end up with the same fresh id and the same contextID.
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
			// directedMessages is read at build time, so toggling it afterwards affects only
			// messages built later.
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
			// Without a context the certificate is sent directly with no callbacks, and any
			// callbacks passed in are dropped.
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
		// The Exception object itself becomes the single parameter. With no context it is handed
		// to Site.netSend with no callbacks attached.
		policyEnforceRequestCertificateCatcherFailure(__err,(CallbackMessage) null,(CallbackMessage) null);
	}

	/**
	 * Implicit sender is not used but callback message is used
	 */
	public void policyEnforceRequestCertificateCatcherFailure (Exception __err,CallbackMessage callback) {
		// The supplied callback receives a new call id and this context's ticket in the core
		// overload; its address, service and method stay as the caller set them.
		policyEnforceRequestCertificateCatcherFailure(__err,callback,(CallbackMessage)null);
	}


	/**
	 * Implicit sender will be used, and callback is used with IServiceCallback. Return is expected
	 */
	public void policyEnforceRequestCertificateCatcherFailure (Exception __err,IServiceCallback callback) {
		//Generating service message
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		// The operation name is a literal and matches this Java method's name only by convention;
		// nothing here enforces the match.
		sm.method = "policyEnforceRequestCertificateCatcherFailure";

		//required to support IServiceCallback
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			// Refuses before anything is registered or counted, so the stub's context stays
			// unchanged when this throws.
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		//creating callback message for default implementation
		CallbackMessage successCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		// Both callbacks of this pair are flagged useCallbackClass and share the one call id
		// generated above, so the id and the flag together identify this IServiceCallback request.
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

		// The handler goes in under the success callback's id, which the failure callback also
		// carries, so both outcomes resolve to this one entry.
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
		// Dimension 1 with the exception in slot 0. The exception object is placed by reference;
		// no conversion or copy happens here.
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

	/**
	 * Core overload for policyEnforceRequestCertificateCatcherFailure. It follows the same steps
	 * as the other core overloads: callbacks, routing flag, reply count and tracker when a context
	 * exists, then the parameter, then the choice between enqueue and network send.
	 */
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
			// The ticket and call id are written into the caller's object, so one CallbackMessage
			// passed to two calls ends up holding only the second call's id.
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
			// Copies the id just generated. Moving this line above setUniqueCallId would pair the
			// failure callback with the old id instead.
			exceptionCallback.callId = callback.callId;


			//final settings of message
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Set only inside the context branch; the no-context path below leaves it untouched.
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
			// Direct network send to the stored address. No reply is counted on this path,
			// matching the absence of callbacks.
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
		// Forwards nulls so the core overload builds both default callbacks when a context exists.
		// The ResourceMatching object then travels alone in slot 0.
		verifyPolicyCertResHandler(__rmList,(CallbackMessage) null,(CallbackMessage) null);
	}

	/**
	 * Implicit sender is not used but callback message is used
	 */
	public void verifyPolicyCertResHandler (ResourceMatching __rmList,CallbackMessage callback) {
		// Forwarding to the core overload with a null failure callback makes the failure route
		// inherit the address and service of the given callback.
		verifyPolicyCertResHandler(__rmList,callback,(CallbackMessage)null);
	}


	/**
	 * Implicit sender will be used, and callback is used with IServiceCallback. Return is expected
	 */
	public void verifyPolicyCertResHandler (ResourceMatching __rmList,IServiceCallback callback) {
		//Generating service message
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		// The literal here, not the Java method name, is what the message carries as the
		// operation.
		sm.method = "verifyPolicyCertResHandler";

		//required to support IServiceCallback
		if (context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			// Without a context there is nowhere to store the IServiceCallback, so the call stops
			// here with IllegalStateException.
			throw new IllegalStateException("You can not call remote method, with callback with no context");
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

		// The entry is written before sending, so it already exists by the time any reply for this
		// call id could arrive.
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
		// Single slot: the ResourceMatching instance in position 0, passed by reference.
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

    /**
     * Core overload for verifyPolicyCertResHandler. It behaves like the other core overloads, only
     * formatted differently and with the final send branches written in the opposite order.
     */
    public void verifyPolicyCertResHandler(ResourceMatching rmList,CallbackMessage callback,CallbackMessage exceptionCallback ){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "verifyPolicyCertResHandler";

        if (context != null){
            // Default success callback only when none is given; a supplied callback keeps every
            // field except ticket and call id, which are set just below.
            if ( callback == null){
                callback =new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback" ;
                callback.param = "Object";
            } 
            callback.ticket = context.contextID;
            callback.setUniqueCallId();   
            if ( exceptionCallback == null ){
                exceptionCallback = new CallbackMessage();
                // The failure callback inherits address and service from the success callback, so
                // both replies are directed to the same place unless the caller supplies a
                // separate failure callback.
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages; 
            context.incReplyCount();
            // A tracker failure is logged as a warning and does not stop the send.
            try{
                sm.setTracker( context.getTracker() );
            }catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method );
            }
        }

        sm.setDataDim(1);
        sm.setParam(rmList,0);

        // Same choice as elsewhere with the branches swapped: a context leads to the wrapped
        // enqueue, no context to the direct network send.
        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            // Without a context no callbacks were set, so this sends only the parameter to the
            // stored address.
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    /**
     * Forwards nulls. With a context the core overload creates both default callbacks; without one
     * the table alone is sent.
     */
    public void createRequest(Hashtable<String,Object> jsdlTable){
        createRequest(jsdlTable,(CallbackMessage)null,(CallbackMessage)null);
    }
    
    /**
     * A bare null second argument here would match both this overload and the IServiceCallback
     * one, so callers must cast it.
     */
    public void createRequest(Hashtable<String,Object> jsdlTable,CallbackMessage callback){
        createRequest(jsdlTable,callback,(CallbackMessage)null);
    }
    
    public void createRequest(Hashtable<String,Object> jsdlTable,IServiceCallback callback){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "createRequest";

        // The empty then-branch makes this an inverted guard: only a null context reaches the
        // else, which refuses the call. A non-null context falls through to the callback setup
        // below.
        if (context != null){
        } else {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
                // The success callback is built entirely from the context: the reply address, the
                // service name, the default success method with param Object, contextID as ticket
                // and a fresh call id.
                CallbackMessage successCallback = new CallbackMessage();
                successCallback.address = context.getCbAddress();
                successCallback.service = context.getServiceName();
                successCallback.method = "serviceDefaultSuccessCallback" ;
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

                // The handler is keyed by the id generated a few lines up; the failure callback
                // was given the same id, so both outcomes find this one entry.
                context.callbacks.put(successCallback.getCallId(), callback);
                sm.cb = successCallback;
                sm.exceptionCallback = exceptionCallback;
                sm.setTracker( context.getTracker() );
                sm.canBeRedirected = !directedMessages; 
                
                context.incReplyCount();
                sm.setDataDim(1);
                // The Hashtable goes into slot 0 as one object; its keys and values are not
                // inspected here.
                sm.setParam(jsdlTable,0);
        
        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    /**
     * Core overload for createRequest. Callback completion, routing flag, reply count and tracker
     * are set only when a context exists, then the table is attached and the message sent.
     */
    public void createRequest(Hashtable<String,Object> jsdlTable,CallbackMessage callback,CallbackMessage exceptionCallback ){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "createRequest";

        if (context != null){
            if ( callback == null){
                callback =new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback" ;
                callback.param = "Object";
            } 
            callback.ticket = context.contextID;
            // Even a caller-supplied callback gets a new call id here, replacing any it held, and
            // the failure callback is then made to share it.
            callback.setUniqueCallId();   
            if ( exceptionCallback == null ){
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
            // The routing flag is read when the message is built, so a stub whose address was set
            // through setRemoteaddress sends this as non-redirectable.
            sm.canBeRedirected = !directedMessages; 
            context.incReplyCount();
            try{
                sm.setTracker( context.getTracker() );
            }catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method );
            }
        }

        sm.setDataDim(1);
        sm.setParam(jsdlTable,0);

        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                // Enqueue errors are logged and swallowed; the method has no return value through
                // which to report them.
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    /**
     * Forwards nulls. With a context default callbacks are attached; with none the address list is
     * sent with no reply route.
     */
    public void createRequestAnswer(ArrayList<CommunicationAddress> alRes){
        createRequestAnswer(alRes,(CallbackMessage)null,(CallbackMessage)null);
    }
    
    /**
     * The caller's callback is used for success; the failure callback is derived from it in the
     * core overload.
     */
    public void createRequestAnswer(ArrayList<CommunicationAddress> alRes,CallbackMessage callback){
        createRequestAnswer(alRes,callback,(CallbackMessage)null);
    }
    
    public void createRequestAnswer(ArrayList<CommunicationAddress> alRes,IServiceCallback callback){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "createRequestAnswer";

        if (context != null){
        } else {
            System.out.println("You can not call remote method, with callback with no context");
            // The guard stops the call before any state in the context changes, so a refused call
            // leaves nothing to undo.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
                CallbackMessage successCallback = new CallbackMessage();
                successCallback.address = context.getCbAddress();
                successCallback.service = context.getServiceName();
                successCallback.method = "serviceDefaultSuccessCallback" ;
                successCallback.param = "Object";
                successCallback.ticket = context.contextID;
                successCallback.setUniqueCallId();
                // This flag is set on both callbacks only in the IServiceCallback overloads; it is
                // what distinguishes this request's callbacks from those built by the core
                // overload.
                successCallback.useCallbackClass = true;
                
                CallbackMessage exceptionCallback = new CallbackMessage();
                exceptionCallback.address = context.getCbAddress();
                exceptionCallback.service = context.getServiceName();
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
                exceptionCallback.ticket = context.contextID;
                exceptionCallback.callId = successCallback.callId;
                exceptionCallback.useCallbackClass = true;

                // Stored before the message leaves, keyed by the shared call id of the two
                // callbacks.
                context.callbacks.put(successCallback.getCallId(), callback);
                sm.cb = successCallback;
                sm.exceptionCallback = exceptionCallback;
                sm.setTracker( context.getTracker() );
                sm.canBeRedirected = !directedMessages; 
                
                context.incReplyCount();
                sm.setDataDim(1);
                // The ArrayList of CommunicationAddress is one parameter in slot 0; an empty list
                // still produces a dimension-1 message.
                sm.setParam(alRes,0);
        
        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    /**
     * Core overload for createRequestAnswer. It produces the same message layout as the
     * IServiceCallback overload but never stores a handler in context.callbacks; replies go only
     * to the CallbackMessage routes.
     */
    public void createRequestAnswer(ArrayList<CommunicationAddress> alRes,CallbackMessage callback,CallbackMessage exceptionCallback ){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "createRequestAnswer";

        if (context != null){
            if ( callback == null){
                callback =new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback" ;
                callback.param = "Object";
            } 
            callback.ticket = context.contextID;
            // The call id is replaced even on a supplied callback, so the caller should read
            // callback.callId after this call, not before, if it needs the id.
            callback.setUniqueCallId();   
            if ( exceptionCallback == null ){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            // Sharing the id means a failure reply is matched to the same request as a success
            // reply.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages; 
            context.incReplyCount();
            try{
                sm.setTracker( context.getTracker() );
            }catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method );
            }
        }

        sm.setDataDim(1);
        sm.setParam(alRes,0);

        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            // No context: the list goes straight to _accesspoint_remoteaddress, and callbacks
            // passed in are neither modified nor used.
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    /**
     * Forwards nulls to the core overload; the raw ArrayList is sent unchanged as slot 0.
     */
    public void getDaemonsReplyAndProcess(ArrayList list){
        getDaemonsReplyAndProcess(list,(CallbackMessage)null,(CallbackMessage)null);
    }
    
    /**
     * Keeps the caller's success callback. A bare null second argument would be ambiguous with the
     * IServiceCallback overload.
     */
    public void getDaemonsReplyAndProcess(ArrayList list,CallbackMessage callback){
        getDaemonsReplyAndProcess(list,callback,(CallbackMessage)null);
    }
    
    public void getDaemonsReplyAndProcess(ArrayList list,IServiceCallback callback){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getDaemonsReplyAndProcess";

        if (context != null){
        } else {
            System.out.println("You can not call remote method, with callback with no context");
            // IllegalStateException when no context exists; nothing has been registered or counted
            // yet.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
                CallbackMessage successCallback = new CallbackMessage();
                successCallback.address = context.getCbAddress();
                successCallback.service = context.getServiceName();
                successCallback.method = "serviceDefaultSuccessCallback" ;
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
                // The failure callback takes the success callback's call id, which setUniqueCallId
                // created two statements earlier; reordering those would leave the pair with
                // different ids.
                exceptionCallback.callId = successCallback.callId;
                exceptionCallback.useCallbackClass = true;

                // The handler is stored under that shared id before the message is enqueued.
                context.callbacks.put(successCallback.getCallId(), callback);
                sm.cb = successCallback;
                sm.exceptionCallback = exceptionCallback;
                sm.setTracker( context.getTracker() );
                sm.canBeRedirected = !directedMessages; 
                
                context.incReplyCount();
                sm.setDataDim(1);
                // The raw ArrayList occupies slot 0; since it is untyped, nothing here restricts
                // its element types.
                sm.setParam(list,0);
        
        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    /**
     * Core overload for getDaemonsReplyAndProcess: callback setup and reply counting depend on the
     * context, while the parameter and operation name are set on every path.
     */
    public void getDaemonsReplyAndProcess(ArrayList list,CallbackMessage callback,CallbackMessage exceptionCallback ){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getDaemonsReplyAndProcess";

        if (context != null){
            if ( callback == null){
                callback =new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback" ;
                callback.param = "Object";
            } 
            callback.ticket = context.contextID;
            // A supplied callback's previous id is discarded in favour of a new one, and the
            // ticket is set to this context's contextID.
            callback.setUniqueCallId();   
            if ( exceptionCallback == null ){
                exceptionCallback = new CallbackMessage();
                // The default failure callback copies address and service from the success
                // callback, so both outcomes go to the same destination.
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages; 
            context.incReplyCount();
            try{
                // A failure here only produces a warning; the message is still parameterised and
                // sent.
                sm.setTracker( context.getTracker() );
            }catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method );
            }
        }

        sm.setDataDim(1);
        sm.setParam(list,0);

        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            // No context: the bare list is sent over the network, with no reply counted and no
            // routing flag set from directedMessages.
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    /**
     * Forwards nulls; the raw Hashtable is sent as the single parameter, with default callbacks
     * when a context exists.
     */
    public void getResourceMonitorReply(Hashtable glue){
        getResourceMonitorReply(glue,(CallbackMessage)null,(CallbackMessage)null);
    }
    
    /**
     * The given callback is used as the success route; the core overload derives the failure route
     * from it.
     */
    public void getResourceMonitorReply(Hashtable glue,CallbackMessage callback){
        getResourceMonitorReply(glue,callback,(CallbackMessage)null);
    }
    
    public void getResourceMonitorReply(Hashtable glue,IServiceCallback callback){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourceMonitorReply";

        if (context != null){
        } else {
            System.out.println("You can not call remote method, with callback with no context");
            // The check runs after sm is created but before any callback or context state is
            // touched, so the discarded message is the only effect.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
                CallbackMessage successCallback = new CallbackMessage();
                successCallback.address = context.getCbAddress();
                successCallback.service = context.getServiceName();
                successCallback.method = "serviceDefaultSuccessCallback" ;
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

                // The handler is stored under the shared call id; both CallbackMessage objects
                // carry that id and useCallbackClass is true on each.
                context.callbacks.put(successCallback.getCallId(), callback);
                sm.cb = successCallback;
                sm.exceptionCallback = exceptionCallback;
                sm.setTracker( context.getTracker() );
                sm.canBeRedirected = !directedMessages; 
                
                context.incReplyCount();
                sm.setDataDim(1);
                // Dimension 1, with the Hashtable in slot 0.
                sm.setParam(glue,0);
        
        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    /**
     * Core overload for getResourceMonitorReply, with the usual split between the context path
     * (callbacks, count, tracker, enqueue) and the bare network send.
     */
    public void getResourceMonitorReply(Hashtable glue,CallbackMessage callback,CallbackMessage exceptionCallback ){
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourceMonitorReply";

        if (context != null){
            if ( callback == null){
                callback =new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback" ;
                callback.param = "Object";
            } 
            callback.ticket = context.contextID;
            // Sets a fresh id on the success callback, which the failure callback copies a few
            // lines later; the ticket set just before binds both to this context.
            callback.setUniqueCallId();   
            if ( exceptionCallback == null ){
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
            // directedMessages is negated here, so a stub with a directed address produces
            // messages that may not be redirected.
            sm.canBeRedirected = !directedMessages; 
            context.incReplyCount();
            try{
                sm.setTracker( context.getTracker() );
            }catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method );
            }
        }

        sm.setDataDim(1);
        sm.setParam(glue,0);

        if (context != null){
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm );
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error ("Error enqueuing the message." ,e ); 
                logger.warn( "This error is not handled yet! "+sm);
            }
        } else {
            logger.warn("Context is null in access point! "+sm);
            // No context: only the table goes out, directly to the stored address.
            Site.netSend(_accesspoint_remoteaddress, sm );
        }
    }

    /**
     * Forwards nulls; the given exception is the single parameter sent.
     */
    public void getResourceMonitorReplyFailure(Exception ex){
        getResourceMonitorReplyFailure(ex,(CallbackMessage)null,(CallbackMessage)null);
    }
    
    /**
     * A supplied success callback is kept; its ticket and id are overwritten in the core overload.
     */
    public void getResourceMonitorReplyFailure(Exception ex,CallbackMessage callback){
        getResourceMonitorReplyFailure(ex,callback,(CallbackMessage)null);
    }

    public void getResourceMonitorReplyFailure (java.lang.Exception __ex, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourceMonitorReplyFailure";

        if (context==null){
            System.out.println("You can not call remote method, with callback with no context");
            // Refuses when there is no context, because the handler could not be stored and no
            // reply address exists.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address= context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;           
        successCallback.setUniqueCallId();
        // Both callbacks are marked useCallbackClass and share the one id generated here; the
        // exception callback copies it a few lines below.
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address= context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Save the callback into the context
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        // The message carries the CallbackMessage pair; the IServiceCallback itself stays in
        // context.callbacks and is not put into the message.
        sm.exceptionCallback = exceptionCallback;

        // Set the XID Tracker
        sm.setTracker(context.getTracker());

        // Set the redirection flag
        sm.canBeRedirected = !directedMessages;

        // This is a reply
        context.incReplyCount();

        // Set parameters
        sm.setDataDim(1);
        // The exception is sent as the only parameter, slot 0 of a dimension-1 message.
        sm.setParam(__ex, 0);
        
        // And finally send message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
    /**
     * Core overload for getResourceMonitorReplyFailure. The exception parameter is attached on
     * both paths; the callback setup, reply counting and tracker depend on having a context.
     */
    public void getResourceMonitorReplyFailure (java.lang.Exception __ex, CallbackMessage callback, 
        CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourceMonitorReplyFailure";

        if (context!=null){

            if (callback==null){
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
                callback.ticket = context.contextID;
                // Replaces the call id of whichever callback is in use, supplied or default, so
                // each send gets its own id.
                callback.setUniqueCallId();
            if (exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
                exceptionCallback.ticket = context.contextID;
                // Done after the success id exists, so both callbacks agree on it.
                exceptionCallback.callId = callback.callId;
            
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;

            // Set the redirection flag
            sm.canBeRedirected = !directedMessages;

            // This is a reply
            context.incReplyCount();

            // Set the XID Tracker
            try{
                // A thrown tracker error is caught and logged, and the send continues.
                sm.setTracker(context.getTracker());
            }catch(Exception e){
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        
        // Set parameters
        sm.setDataDim(1);
        sm.setParam(__ex, 0);
        
        if (context == null) {
            // With no context the exception goes straight over the network without callbacks; the
            // log line includes the message's text form.
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
    
    /**
     * Forwards nulls; the raw Hashtable travels alone in slot 0.
     */
    public void getXMLExtractorReply (Hashtable __list) {
        getXMLExtractorReply(__list, (CallbackMessage)null, (CallbackMessage)null);
    }
    
    /**
     * The caller's success callback is kept; a bare null here would be ambiguous between the
     * CallbackMessage and IServiceCallback overloads.
     */
    public void getXMLExtractorReply (Hashtable __list, CallbackMessage callback) {
        getXMLExtractorReply(__list, callback, (CallbackMessage)null);
    }
    
    public void getXMLExtractorReply (Hashtable __list, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getXMLExtractorReply";

        if (context==null){
            System.out.println("You can not call remote method, with callback with no context");
            // Stops before the context is read, because every later step needs it.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address= context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;           
        successCallback.setUniqueCallId();
        // Set only in this IServiceCallback variant, on both callbacks; the core overload never
        // sets it.
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address= context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Save the callback into the context
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Set the XID Tracker
        sm.setTracker(context.getTracker());

        // Set the redirection flag
        sm.canBeRedirected = !directedMessages;

        // This is a reply
        context.incReplyCount();

        // Set parameters
        sm.setDataDim(1);
        // Single slot: the table in position 0.
        sm.setParam(__list, 0);
        
        // And finally send message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
    /**
     * Core overload for getXMLExtractorReply. With a context it completes the callbacks, flags
     * routing, counts the reply and tracks; without one it sends the table directly.
     */
    public void getXMLExtractorReply (Hashtable __list, CallbackMessage callback, 
        CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getXMLExtractorReply";

        if (context!=null){

            if (callback==null){
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
                callback.ticket = context.contextID;
                // The id is regenerated even for a caller-supplied callback, so that object now
                // identifies this request.
                callback.setUniqueCallId();
            if (exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
                exceptionCallback.ticket = context.contextID;
                // The failure callback copies the new id, so the two replies are interchangeable
                // for matching.
                exceptionCallback.callId = callback.callId;
            
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;

            // Set the redirection flag
            sm.canBeRedirected = !directedMessages;

            // This is a reply
            context.incReplyCount();

            // Set the XID Tracker
            try{
                sm.setTracker(context.getTracker());
            }catch(Exception e){
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        
        // Set parameters
        sm.setDataDim(1);
        sm.setParam(__list, 0);
        
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // Wraps the message toward the stored address before enqueueing it on the context's
            // sink.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
    
    /**
     * Forwards nulls; the verified ResourceMatching is sent as slot 0 with default callbacks when
     * a context exists.
     */
    public void VerifyPolicyAEMSuccess (ResourceMatching __verifiedMatching) {
        VerifyPolicyAEMSuccess(__verifiedMatching, (CallbackMessage)null, (CallbackMessage)null);
    }
    
    /**
     * The given success callback is used; the failure route follows its address and service.
     */
    public void VerifyPolicyAEMSuccess (ResourceMatching __verifiedMatching, CallbackMessage callback) {
        VerifyPolicyAEMSuccess(__verifiedMatching, callback, (CallbackMessage)null);
    }
    
    public void VerifyPolicyAEMSuccess (ResourceMatching __verifiedMatching, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "VerifyPolicyAEMSuccess";

        if (context==null){
            System.out.println("You can not call remote method, with callback with no context");
            // Throws when the stub has no context; nothing is registered.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address= context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;           
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address= context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        // Both callbacks are flagged useCallbackClass and carry the same call id and ticket.
        exceptionCallback.useCallbackClass = true;

        // Save the callback into the context
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Set the XID Tracker
        sm.setTracker(context.getTracker());

        // Set the redirection flag
        sm.canBeRedirected = !directedMessages;

        // This is a reply
        context.incReplyCount();

        // Set parameters
        sm.setDataDim(1);
        // Dimension 1: the ResourceMatching object in slot 0.
        sm.setParam(__verifiedMatching, 0);
        
        // And finally send message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
    /**
     * Core overload for VerifyPolicyAEMSuccess. It uses the same build and send sequence as the
     * other core overloads; only the operation name and the single ResourceMatching parameter
     * differ.
     */
    public void VerifyPolicyAEMSuccess (ResourceMatching __verifiedMatching, CallbackMessage callback, 
        CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "VerifyPolicyAEMSuccess";

        if (context!=null){

            if (callback==null){
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
                callback.ticket = context.contextID;
                // A new id is generated for this send, replacing any the caller's object held.
                callback.setUniqueCallId();
            if (exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                // Default failure method and param label; only address and service are inherited
                // from the success callback.
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
                exceptionCallback.ticket = context.contextID;
                exceptionCallback.callId = callback.callId;
            
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;

            // Set the redirection flag
            sm.canBeRedirected = !directedMessages;

            // This is a reply
            context.incReplyCount();

            // Set the XID Tracker
            try{
                // Tracker errors are reduced to a warning so the message still goes out.
                sm.setTracker(context.getTracker());
            }catch(Exception e){
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        
        // Set parameters
        sm.setDataDim(1);
        sm.setParam(__verifiedMatching, 0);
        
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
    
    /**
     * Forwards nulls; the String selection is the only parameter sent.
     */
    public void getResourcesADSSucceeded (java.lang.String __selectionGLUE) {
        getResourcesADSSucceeded(__selectionGLUE, (CallbackMessage)null, (CallbackMessage)null);
    }
    
    /**
     * Uses the caller's success callback; the failure callback is derived from it in the core
     * overload.
     */
    public void getResourcesADSSucceeded (java.lang.String __selectionGLUE, CallbackMessage callback) {
        getResourcesADSSucceeded(__selectionGLUE, callback, (CallbackMessage)null);
    }
    
    public void getResourcesADSSucceeded (java.lang.String __selectionGLUE, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesADSSucceeded";

        if (context==null){
            System.out.println("You can not call remote method, with callback with no context");
            // No context means nowhere to keep the handler, so the call fails with
            // IllegalStateException.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address= context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;           
        successCallback.setUniqueCallId();
        // The ticket and id make this callback pair unique to this call, and the useCallbackClass
        // flag on both sets it apart from the CallbackMessage overloads.
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address= context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Save the callback into the context
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Set the XID Tracker
        sm.setTracker(context.getTracker());

        // Set the redirection flag
        sm.canBeRedirected = !directedMessages;

        // This is a reply
        context.incReplyCount();

        // Set parameters
        sm.setDataDim(1);
        // The String selection occupies slot 0; a null value is not rejected here.
        sm.setParam(__selectionGLUE, 0);
        
        // And finally send message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
    /**
     * Core overload for getResourcesADSSucceeded. The context path attaches callbacks, counts the
     * reply and tracks; the no-context path sends the string alone.
     */
    public void getResourcesADSSucceeded (java.lang.String __selectionGLUE, CallbackMessage callback, 
        CallbackMessage exceptionCallback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesADSSucceeded";

        if (context!=null){

            if (callback==null){
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
                callback.ticket = context.contextID;
                // A supplied callback gets a new id and this context's ticket; other fields stay
                // as given.
                callback.setUniqueCallId();
            if (exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
                exceptionCallback.ticket = context.contextID;
                // Shares the success id so a failure reply maps to the same request.
                exceptionCallback.callId = callback.callId;
            
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;

            // Set the redirection flag
            sm.canBeRedirected = !directedMessages;

            // This is a reply
            context.incReplyCount();

            // Set the XID Tracker
            try{
                sm.setTracker(context.getTracker());
            }catch(Exception e){
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        
        // Set parameters
        sm.setDataDim(1);
        sm.setParam(__selectionGLUE, 0);
        
        if (context == null) {
            // No context: the string goes directly to the stored address without callbacks.
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }
    
    
    /**
     * Forwards nulls; the address and the two coordinates go as three parameters, with default
     * callbacks when a context exists.
     */
    public void storeCoordinates (CommunicationAddress __ca, java.lang.Double __x, java.lang.Double __y) {
        storeCoordinates(__ca, __x, __y, (CallbackMessage)null, (CallbackMessage)null);
    }
    
    /**
     * The caller's success callback is kept. Passing a bare null here would be ambiguous with the
     * IServiceCallback overload.
     */
    public void storeCoordinates (CommunicationAddress __ca, java.lang.Double __x, java.lang.Double __y, CallbackMessage callback) {
        storeCoordinates(__ca, __x, __y, callback, (CallbackMessage)null);
    }
    
    public void storeCoordinates (CommunicationAddress __ca, java.lang.Double __x, java.lang.Double __y, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "storeCoordinates";

        if (context==null){
            System.out.println("You can not call remote method, with callback with no context");
            // Refusal happens before the context is touched, so no handler entry or reply count is
            // left behind.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address= context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;           
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address= context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        // Both callbacks share the id generated above and are marked useCallbackClass.
        exceptionCallback.useCallbackClass = true;

        // Save the callback into the context
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Set the XID Tracker
        sm.setTracker(context.getTracker());

        // Set the redirection flag
        sm.canBeRedirected = !directedMessages;

        // This is a reply
        context.incReplyCount();

        // Set parameters
        sm.setDataDim(3);
        // Three slots in fixed order: the CommunicationAddress in 0, x in 1, y in 2. Swapping the
        // x and y lines would swap the coordinates in the message. Null Double values are not
        // rejected here.
        sm.setParam(__ca, 0);
        sm.setParam(__x, 1);
        sm.setParam(__y, 2);
        
        // And finally send message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // send the responses back via network
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
            try{
                context.enqueueToSink(wrappedMessage);
            }catch(Exception e){
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }
    }

	/**
	 * Core overload for storeCoordinates, written compactly. Within the context block the steps
	 * run in the usual order: callbacks completed, the pair linked by id, the routing flag set,
	 * the reply counted, then the tracker.
	 */
	public void storeCoordinates(CommunicationAddress __ca, Double __x, Double __y, CallbackMessage callback, CallbackMessage exceptionCallback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "storeCoordinates";

		// Handling callbacks
		if (context != null) {
		// A default success callback is built only when none is supplied; the context provides
		// address and service.
		if (callback == null) { callback = new CallbackMessage(); callback.address = context.getCbAddress();
									callback.service = context.getServiceName(); callback.method = "serviceDefaultSuccessCallback"; callback.param = "Object"; }
			// The ticket and a fresh id are written even into a supplied callback.
			callback.ticket = context.contextID;callback.setUniqueCallId();
		if (exceptionCallback == null) { exceptionCallback = new CallbackMessage(); exceptionCallback.address = callback.address;
										exceptionCallback.service = callback.service; exceptionCallback.method = "serviceDefaultFailureCallback";
										exceptionCallback.param = "Exception"; }
			// The failure callback takes the same ticket and the id just generated.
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
		// Slots 0, 1 and 2 hold address, x and y; the dimension of 3 must match these indices.
		sm.setParam(__ca, 0);
sm.setParam(__x, 1);
sm.setParam(__y, 2);
		
		// Sending the message to the access point.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			// Without a context the three values are sent alone over the network.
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

	/**
	 * Forwards nulls to the core overload; the ArrayList of String values is sent as one
	 * parameter.
	 */
	public void getCoordinatesSucceeded(ArrayList<String> __coord) { getCoordinatesSucceeded(__coord, (CallbackMessage)null, (CallbackMessage)null); }
	/**
	 * Keeps the caller's success callback; the failure callback is derived in the core overload.
	 */
	public void getCoordinatesSucceeded(ArrayList<String> __coord, CallbackMessage callback) { getCoordinatesSucceeded(__coord, callback, (CallbackMessage)null); }


	public void getCoordinatesSucceeded(ArrayList<String> __coord, IServiceCallback callback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "getCoordinatesSucceeded";

		// Handling callbacks
		if (context==null)
		{ System.out.println("You can not call remote method, with callback with no context");throw new IllegalStateException("You can not call remote method, with callback with no context");} else {
		// Both callback objects are created inside the else of the null check, so registration and
		// counting happen only with a context. The success id is generated before the failure
		// callback copies it.
		CallbackMessage successCallback = new CallbackMessage();CallbackMessage exceptionCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";successCallback.param = "Object";
		successCallback.ticket = context.contextID;successCallback.setUniqueCallId();	successCallback.useCallbackClass = true;

		exceptionCallback.address = context.getCbAddress();exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;exceptionCallback.callId = successCallback.callId;	exceptionCallback.useCallbackClass = true;
		
		// The handler is stored under the success callback's id before the message is sent.
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb=successCallback; sm.exceptionCallback = exceptionCallback; 
		sm.setTracker(context.getTracker());
                sm.canBeRedirected = !directedMessages;
		context.incReplyCount();
                }

		// Setting parameters
		sm.setDataDim(1);
		// The whole ArrayList goes in slot 0; an empty list is still sent as one parameter.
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

	/**
	 * Core overload for getCoordinatesSucceeded. The callbacks, the routing flag, the reply count
	 * and the tracker depend on the context, while the list parameter is always attached.
	 */
	public void getCoordinatesSucceeded(ArrayList<String> __coord, CallbackMessage callback, CallbackMessage exceptionCallback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "getCoordinatesSucceeded";

		// Handling callbacks
		if (context != null) {
		if (callback == null) { callback = new CallbackMessage(); callback.address = context.getCbAddress();
									callback.service = context.getServiceName(); callback.method = "serviceDefaultSuccessCallback"; callback.param = "Object"; }
			// A fresh id and this context's ticket are put on the success callback, replacing any
			// earlier values.
			callback.ticket = context.contextID;callback.setUniqueCallId();
		if (exceptionCallback == null) { exceptionCallback = new CallbackMessage(); exceptionCallback.address = callback.address;
										exceptionCallback.service = callback.service; exceptionCallback.method = "serviceDefaultFailureCallback";
										exceptionCallback.param = "Exception"; }
			// The failure callback receives the same ticket and id, so both replies belong to this
			// call.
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
			// No context: the list is sent directly, and any callbacks passed in go unused.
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

	/**
	 * Forwards nulls; the String is sent as the single parameter.
	 */
	public void pushMDinfo(String __Info) { pushMDinfo(__Info, (CallbackMessage)null, (CallbackMessage)null); }
	/**
	 * The given success callback is used; a bare null second argument would not compile because of
	 * the IServiceCallback overload.
	 */
	public void pushMDinfo(String __Info, CallbackMessage callback) { pushMDinfo(__Info, callback, (CallbackMessage)null); }


	public void pushMDinfo(String __Info, IServiceCallback callback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "pushMDinfo";

		// Handling callbacks
		if (context==null)
		{ System.out.println("You can not call remote method, with callback with no context");throw new IllegalStateException("You can not call remote method, with callback with no context");} else {
		CallbackMessage successCallback = new CallbackMessage();CallbackMessage exceptionCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";successCallback.param = "Object";
		successCallback.ticket = context.contextID;successCallback.setUniqueCallId();	successCallback.useCallbackClass = true;

		exceptionCallback.address = context.getCbAddress();exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;exceptionCallback.callId = successCallback.callId;	exceptionCallback.useCallbackClass = true;
		
		// The entry is stored before enqueueing, keyed by the id both callbacks share.
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb=successCallback; sm.exceptionCallback = exceptionCallback; 
		sm.setTracker(context.getTracker());
                sm.canBeRedirected = !directedMessages;
		context.incReplyCount();
                }

		// Setting parameters
		sm.setDataDim(1);
		// Slot 0 carries the String; a null String is not rejected here.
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

	/**
	 * Core overload for pushMDinfo, with the same callback and send sequence as the other core
	 * overloads.
	 */
	public void pushMDinfo(String __Info, CallbackMessage callback, CallbackMessage exceptionCallback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "pushMDinfo";

		// Handling callbacks
		if (context != null) {
		if (callback == null) { callback = new CallbackMessage(); callback.address = context.getCbAddress();
									callback.service = context.getServiceName(); callback.method = "serviceDefaultSuccessCallback"; callback.param = "Object"; }
			// The id is regenerated for this call even on a supplied callback.
			callback.ticket = context.contextID;callback.setUniqueCallId();
		if (exceptionCallback == null) { exceptionCallback = new CallbackMessage(); exceptionCallback.address = callback.address;
										exceptionCallback.service = callback.service; exceptionCallback.method = "serviceDefaultFailureCallback";
										exceptionCallback.param = "Exception"; }
			// The failure callback gets the same ticket and id as the success callback.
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
			// Without a context the String is sent directly with no callbacks.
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

	/**
	 * Takes no data: the message carries only the operation name and, when a context exists, the
	 * default callbacks.
	 */
	public void pushMDinfoCB() { pushMDinfoCB((CallbackMessage)null, (CallbackMessage)null); }
	/**
	 * pushMDinfoCB(null) would be ambiguous between this overload and the IServiceCallback one;
	 * cast the null to choose.
	 */
	public void pushMDinfoCB(CallbackMessage callback) { pushMDinfoCB(callback, (CallbackMessage)null); }


	public void pushMDinfoCB(IServiceCallback callback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "pushMDinfoCB";

		// Handling callbacks
		if (context==null)
		{ System.out.println("You can not call remote method, with callback with no context");throw new IllegalStateException("You can not call remote method, with callback with no context");} else {
		CallbackMessage successCallback = new CallbackMessage();CallbackMessage exceptionCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";successCallback.param = "Object";
		successCallback.ticket = context.contextID;successCallback.setUniqueCallId();	successCallback.useCallbackClass = true;

		exceptionCallback.address = context.getCbAddress();exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;exceptionCallback.callId = successCallback.callId;	exceptionCallback.useCallbackClass = true;
		
		// The handler is stored under the shared id; both callbacks are flagged useCallbackClass.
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
			// The zero-parameter message is wrapped toward the stored address and enqueued on the
			// context's sink.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress,sm);
			try { context.enqueueToSink(wrappedMessage); }
			catch (Exception e) { logger.error("Error enqueuing the message.",e); 
                        logger.warn("This error is not handled yet! "+sm);}
		}
	}

	/**
	 * Core overload for pushMDinfoCB. Its dimension is 0, so no setParam follows. Callbacks,
	 * routing flag, reply count and tracker are set only with a context.
	 */
	public void pushMDinfoCB(CallbackMessage callback, CallbackMessage exceptionCallback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "pushMDinfoCB";

		// Handling callbacks
		if (context != null) {
		if (callback == null) { callback = new CallbackMessage(); callback.address = context.getCbAddress();
									callback.service = context.getServiceName(); callback.method = "serviceDefaultSuccessCallback"; callback.param = "Object"; }
			// A fresh id and the context ticket are written into the callback in use.
			callback.ticket = context.contextID;callback.setUniqueCallId();
		if (exceptionCallback == null) { exceptionCallback = new CallbackMessage(); exceptionCallback.address = callback.address;
										exceptionCallback.service = callback.service; exceptionCallback.method = "serviceDefaultFailureCallback";
										exceptionCallback.param = "Exception"; }
			// The failure callback copies the id and ticket, linking both outcomes to this call.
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
			// No context: a message with no parameters and no callbacks is sent directly.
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

	/**
	 * Forwards nulls; the query String goes as the only parameter.
	 */
	public void retrieveMDinfo(String __Query) { retrieveMDinfo(__Query, (CallbackMessage)null, (CallbackMessage)null); }
	/**
	 * Keeps the caller's success callback; its ticket and id are overwritten in the core overload.
	 */
	public void retrieveMDinfo(String __Query, CallbackMessage callback) { retrieveMDinfo(__Query, callback, (CallbackMessage)null); }


	public void retrieveMDinfo(String __Query, IServiceCallback callback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "retrieveMDinfo";

		// Handling callbacks
		if (context==null)
		{ System.out.println("You can not call remote method, with callback with no context");throw new IllegalStateException("You can not call remote method, with callback with no context");} else {
		// Reached only with a context; both callbacks are built from it and share the id generated
		// below.
		CallbackMessage successCallback = new CallbackMessage();CallbackMessage exceptionCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";successCallback.param = "Object";
		successCallback.ticket = context.contextID;successCallback.setUniqueCallId();	successCallback.useCallbackClass = true;

		exceptionCallback.address = context.getCbAddress();exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;exceptionCallback.callId = successCallback.callId;	exceptionCallback.useCallbackClass = true;
		
		// The IServiceCallback is stored under the call id before the message is enqueued.
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb=successCallback; sm.exceptionCallback = exceptionCallback; 
		sm.setTracker(context.getTracker());
                sm.canBeRedirected = !directedMessages;
		context.incReplyCount();
                }

		// Setting parameters
		sm.setDataDim(1);
		// Slot 0 carries the query String.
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

	/**
	 * Core overload for retrieveMDinfo, using the usual sequence of optional callback setup
	 * followed by the send.
	 */
	public void retrieveMDinfo(String __Query, CallbackMessage callback, CallbackMessage exceptionCallback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "retrieveMDinfo";

		// Handling callbacks
		if (context != null) {
		if (callback == null) { callback = new CallbackMessage(); callback.address = context.getCbAddress();
									callback.service = context.getServiceName(); callback.method = "serviceDefaultSuccessCallback"; callback.param = "Object"; }
			// Any caller-supplied id is replaced with a new one.
			callback.ticket = context.contextID;callback.setUniqueCallId();
		if (exceptionCallback == null) { exceptionCallback = new CallbackMessage(); exceptionCallback.address = callback.address;
										exceptionCallback.service = callback.service; exceptionCallback.method = "serviceDefaultFailureCallback";
										exceptionCallback.param = "Exception"; }
			// The failure callback shares the new id and the context ticket.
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
			// No context: the query is sent alone to the stored address.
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

	/**
	 * Forwards nulls; the String is the single parameter.
	 */
	public void retrieveMDinfoCB(String __ret) { retrieveMDinfoCB(__ret, (CallbackMessage)null, (CallbackMessage)null); }
	/**
	 * The caller's callback is used for success; a bare null would be ambiguous with the
	 * IServiceCallback overload.
	 */
	public void retrieveMDinfoCB(String __ret, CallbackMessage callback) { retrieveMDinfoCB(__ret, callback, (CallbackMessage)null); }


	public void retrieveMDinfoCB(String __ret, IServiceCallback callback)
	{

		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;sm.method = "retrieveMDinfoCB";

		// Handling callbacks
		if (context==null)
		{ System.out.println("You can not call remote method, with callback with no context");throw new IllegalStateException("You can not call remote method, with callback with no context");} else {
		// The callbacks are built only in the else block of the null check, so a null context
		// never reaches this code.
		CallbackMessage successCallback = new CallbackMessage();CallbackMessage exceptionCallback = new CallbackMessage();
		successCallback.address = context.getCbAddress();successCallback.service = context.getServiceName();
		successCallback.method = "serviceDefaultSuccessCallback";successCallback.param = "Object";
		successCallback.ticket = context.contextID;successCallback.setUniqueCallId();	successCallback.useCallbackClass = true;

		exceptionCallback.address = context.getCbAddress();exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;exceptionCallback.callId = successCallback.callId;	exceptionCallback.useCallbackClass = true;
		
		// The handler is stored under the id both callbacks carry.
		context.callbacks.put(successCallback.getCallId(), callback);
		
		sm.cb=successCallback; sm.exceptionCallback = exceptionCallback; 
		sm.setTracker(context.getTracker());
                sm.canBeRedirected = !directedMessages;
		context.incReplyCount();
                }

		// Setting parameters
		sm.setDataDim(1);
		// Slot 0 holds the String.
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

    /**
     * Core overload for retrieveMDinfoCB, written with fully qualified parameter types; its
     * behaviour matches the other core overloads.
     */
    public void retrieveMDinfoCB(
        java.lang.String ret,
        eu.fenmevan.system.communication.bus.CallbackMessage callback,
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "retrieveMDinfoCB";

        // context may be null
        if (context != null) {
            if (callback==null){
                callback = new CallbackMessage();
            //preset "caller" callback to "default_response" method within new context
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // A supplied callback gets a new id here; the failure callback then copies it.
            callback.setUniqueCallId();
        //For default callback the same callId is sent.
            if (exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            // Copying after the id is generated keeps the pair aligned.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback =  exceptionCallback;
            // directedMessages ? false : true is simply the negation of directedMessages.
            sm.canBeRedirected = directedMessages ? false : true;
            // if one wants a reply, then reply count needs to be increased,
            // the reply will be stored in a context:
            // (the default_response has the ticket to the context and will fill an object with it)
            // replyCount is preventing premature deallocation of context

            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                /// @todo add an output of a context, to debug what is going on
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }
        sm.setDataDim(1);
        sm.setParam(ret, 0); //ret
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            // No context: the String is sent directly with no callbacks.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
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
     * Forwards nulls; the coordinate strings go as one list parameter.
     */
    public void getCoordinatesSucceededCentral(
        java.util.ArrayList<java.lang.String> coord
    ) {
	getCoordinatesSucceededCentral(coord, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Keeps the caller's success callback; the failure callback is derived in the core overload.
     */
    public void getCoordinatesSucceededCentral(
        java.util.ArrayList<java.lang.String> coord,
        eu.fenmevan.system.communication.bus.CallbackMessage callback
    ) {
	getCoordinatesSucceededCentral(coord, callback, (CallbackMessage) null);
    }

    public void getCoordinatesSucceededCentral(
        java.util.ArrayList<java.lang.String> coord,
        eu.fenmevan.system.communication.bus.IServiceCallback callback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getCoordinatesSucceededCentral";
        // check for null context:
        if (context == null){
            System.out.println("You can not call remote method, with callback with no context");
            // IllegalStateException when there is no context, before any callback is built.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        //create a new callback message: 
        CallbackMessage successCallback = new CallbackMessage();
        //set default address of current context to callback message:
        successCallback.address = context.getCbAddress();
        // The doubled semicolon is an empty statement and has no effect.
        successCallback.service = context.getServiceName();;
        //set this callback as default response:
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        //This ticket is used to match response with the request.
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        //For the exception the same callId is sent.
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address =  context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        //Required to be able to run the code with use of callback class
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // add tracking info to the message
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount(); // replyCount to handle premature deleting of contexts.
        sm.setDataDim(1); 
        // One slot: the ArrayList of strings in position 0.
        sm.setParam(coord, 0); //coord
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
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
     * Core overload for getCoordinatesSucceededCentral, with the same callback and send sequence
     * as the other core overloads.
     */
    public void getCoordinatesSucceededCentral(
        java.util.ArrayList<java.lang.String> coord,
        eu.fenmevan.system.communication.bus.CallbackMessage callback,
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getCoordinatesSucceededCentral";
        // context may be null
        if (context != null) {
            if (callback==null){
                callback = new CallbackMessage();
            //preset "caller" callback to "default_response" method within new context
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // A new id replaces any earlier one on the callback in use.
            callback.setUniqueCallId();
        //For default callback the same callId is sent.
            if (exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            // The failure callback shares the id so both outcomes match this request.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback =  exceptionCallback;
            sm.canBeRedirected = directedMessages ? false : true;
            // if one wants a reply, then reply count needs to be increased,
            // the reply will be stored in a context:
            // (the default_response has the ticket to the context and will fill an object with it)
            // replyCount is preventing premature deallocation of context

            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                /// @todo add an output of a context, to debug what is going on
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }
        sm.setDataDim(1);
        sm.setParam(coord, 0); //coord
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            // No context: the list goes straight to the stored address.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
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
     * Forwards nulls; the query file name String is the only parameter.
     */
    public void getResourcesFromPath(
        java.lang.String queryFileName
    ) {
	getResourcesFromPath(queryFileName, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * The given success callback is kept; the core overload sets its ticket and id.
     */
    public void getResourcesFromPath(
        java.lang.String queryFileName,
        eu.fenmevan.system.communication.bus.CallbackMessage callback
    ) {
	getResourcesFromPath(queryFileName, callback, (CallbackMessage) null);
    }

    public void getResourcesFromPath(
        java.lang.String queryFileName,
        eu.fenmevan.system.communication.bus.IServiceCallback callback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesFromPath";
        // check for null context:
        if (context == null){
            System.out.println("You can not call remote method, with callback with no context");
            // Refusal without a context, before any handler is stored.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        //create a new callback message: 
        CallbackMessage successCallback = new CallbackMessage();
        //set default address of current context to callback message:
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();;
        //set this callback as default response:
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        //This ticket is used to match response with the request.
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        // The pair is flagged useCallbackClass and shares the id generated above.
        successCallback.useCallbackClass = true;
        //For the exception the same callId is sent.
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address =  context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        //Required to be able to run the code with use of callback class
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // add tracking info to the message
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount(); // replyCount to handle premature deleting of contexts.
        sm.setDataDim(1); 
        // Slot 0 holds the String unchanged; nothing here reads or opens it.
        sm.setParam(queryFileName, 0); //queryFileName
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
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
     * Core overload for getResourcesFromPath. The context branch fills in callbacks, routing,
     * reply count and tracker; the final branch picks enqueue or network send.
     */
    public void getResourcesFromPath(
        java.lang.String queryFileName,
        eu.fenmevan.system.communication.bus.CallbackMessage callback,
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesFromPath";
        // context may be null
        if (context != null) {
            if (callback==null){
                callback = new CallbackMessage();
            //preset "caller" callback to "default_response" method within new context
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // The id is regenerated on the callback in use, caller-supplied or default.
            callback.setUniqueCallId();
        //For default callback the same callId is sent.
            if (exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            // Shared id and ticket on the failure callback.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback =  exceptionCallback;
            sm.canBeRedirected = directedMessages ? false : true;
            // if one wants a reply, then reply count needs to be increased,
            // the reply will be stored in a context:
            // (the default_response has the ticket to the context and will fill an object with it)
            // replyCount is preventing premature deallocation of context

            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                /// @todo add an output of a context, to debug what is going on
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }
        sm.setDataDim(1);
        sm.setParam(queryFileName, 0); //queryFileName
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            // No context: the String goes directly to the stored address with no callbacks.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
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
     * Forwards nulls; query, certificate and howMany go as three parameters.
     */
    public void getResourcesADS(
        java.lang.String query,
        java.security.cert.X509Certificate userCtx,
        java.lang.Integer howMany
    ) {
	getResourcesADS(query, userCtx, howMany, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Keeps the caller's success callback; a bare null as the fourth argument would be ambiguous
     * with the IServiceCallback overload.
     */
    public void getResourcesADS(
        java.lang.String query,
        java.security.cert.X509Certificate userCtx,
        java.lang.Integer howMany,
        eu.fenmevan.system.communication.bus.CallbackMessage callback
    ) {
	getResourcesADS(query, userCtx, howMany, callback, (CallbackMessage) null);
    }

    public void getResourcesADS(
        java.lang.String query,
        java.security.cert.X509Certificate userCtx,
        java.lang.Integer howMany,
        eu.fenmevan.system.communication.bus.IServiceCallback callback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesADS";
        // check for null context:
        if (context == null){
            System.out.println("You can not call remote method, with callback with no context");
            // Throws without a context, before the success callback is created.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        //create a new callback message: 
        CallbackMessage successCallback = new CallbackMessage();
        //set default address of current context to callback message:
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();;
        //set this callback as default response:
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        //This ticket is used to match response with the request.
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        //For the exception the same callId is sent.
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address =  context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        //Required to be able to run the code with use of callback class
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // add tracking info to the message
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount(); // replyCount to handle premature deleting of contexts.
        sm.setDataDim(3); 
        // Three slots in fixed order: query 0, userCtx 1, howMany 2, the same layout as
        // getResources.
        sm.setParam(query, 0); //query
        sm.setParam(userCtx, 1); //userCtx
        sm.setParam(howMany, 2); //howMany
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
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
     * Core overload for getResourcesADS, with the three parameters set on every path and callbacks
     * only when a context exists.
     */
    public void getResourcesADS(
        java.lang.String query,
        java.security.cert.X509Certificate userCtx,
        java.lang.Integer howMany,
        eu.fenmevan.system.communication.bus.CallbackMessage callback,
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesADS";
        // context may be null
        if (context != null) {
            if (callback==null){
                callback = new CallbackMessage();
            //preset "caller" callback to "default_response" method within new context
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // A new id is set on the success callback; the failure callback copies it below.
            callback.setUniqueCallId();
        //For default callback the same callId is sent.
            if (exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            // Linking the ids makes both replies refer to this one request.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback =  exceptionCallback;
            sm.canBeRedirected = directedMessages ? false : true;
            // if one wants a reply, then reply count needs to be increased,
            // the reply will be stored in a context:
            // (the default_response has the ticket to the context and will fill an object with it)
            // replyCount is preventing premature deallocation of context

            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                /// @todo add an output of a context, to debug what is going on
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }
        sm.setDataDim(3);
        // Slot order: query, certificate, howMany. The dimension 3 must cover indices 0 to 2.
        sm.setParam(query, 0); //query
        sm.setParam(userCtx, 1); //userCtx
        sm.setParam(howMany, 2); //howMany
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            // No context: three bare parameters go to the stored address.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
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
     * Forwards nulls; the three parameters are sent with default callbacks when a context exists.
     */
    public void getResourcesCentral(
        java.lang.String query,
        java.security.cert.X509Certificate userCtx,
        java.lang.Integer howMany
    ) {
	getResourcesCentral(query, userCtx, howMany, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * Keeps the caller's success callback; the failure route is derived from its address and
     * service.
     */
    public void getResourcesCentral(
        java.lang.String query,
        java.security.cert.X509Certificate userCtx,
        java.lang.Integer howMany,
        eu.fenmevan.system.communication.bus.CallbackMessage callback
    ) {
	getResourcesCentral(query, userCtx, howMany, callback, (CallbackMessage) null);
    }

    public void getResourcesCentral(
        java.lang.String query,
        java.security.cert.X509Certificate userCtx,
        java.lang.Integer howMany,
        eu.fenmevan.system.communication.bus.IServiceCallback callback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesCentral";
        // check for null context:
        if (context == null){
            System.out.println("You can not call remote method, with callback with no context");
            // No context means no place for the handler, so the call fails here.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        //create a new callback message: 
        CallbackMessage successCallback = new CallbackMessage();
        //set default address of current context to callback message:
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();;
        //set this callback as default response:
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        //This ticket is used to match response with the request.
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        //For the exception the same callId is sent.
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address =  context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        //Required to be able to run the code with use of callback class
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // add tracking info to the message
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount(); // replyCount to handle premature deleting of contexts.
        sm.setDataDim(3); 
        // Slots 0 to 2: query, userCtx, howMany.
        sm.setParam(query, 0); //query
        sm.setParam(userCtx, 1); //userCtx
        sm.setParam(howMany, 2); //howMany
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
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
     * Core overload for getResourcesCentral, following the same build and send order as the other
     * core overloads.
     */
    public void getResourcesCentral(
        java.lang.String query,
        java.security.cert.X509Certificate userCtx,
        java.lang.Integer howMany,
        eu.fenmevan.system.communication.bus.CallbackMessage callback,
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesCentral";
        // context may be null
        if (context != null) {
            if (callback==null){
                callback = new CallbackMessage();
            //preset "caller" callback to "default_response" method within new context
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // A fresh id goes on the callback in use; the failure callback then copies it.
            callback.setUniqueCallId();
        //For default callback the same callId is sent.
            if (exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            // Both callbacks now share the ticket and id.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback =  exceptionCallback;
            sm.canBeRedirected = directedMessages ? false : true;
            // if one wants a reply, then reply count needs to be increased,
            // the reply will be stored in a context:
            // (the default_response has the ticket to the context and will fill an object with it)
            // replyCount is preventing premature deallocation of context

            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                /// @todo add an output of a context, to debug what is going on
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }
        sm.setDataDim(3);
        sm.setParam(query, 0); //query
        sm.setParam(userCtx, 1); //userCtx
        sm.setParam(howMany, 2); //howMany
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            // No context: the three values are sent directly with no callbacks.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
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
     * Forwards nulls; the String is the single parameter.
     */
    public void validateAndExtractJSDL(
        java.lang.String jsdl
    ) {
	validateAndExtractJSDL(jsdl, (CallbackMessage) null, (CallbackMessage) null);
    }

    public void validateAndExtractJSDL(
        java.lang.String jsdl,
        eu.fenmevan.system.communication.bus.CallbackMessage callback
    ) {
	// This group has no IServiceCallback overload, so a bare null second argument is unambiguous
	// here and selects this CallbackMessage overload.
	validateAndExtractJSDL(jsdl, callback, (CallbackMessage) null);
    }

    /**
     * Core overload for validateAndExtractJSDL and the only full builder in its group. Callbacks,
     * routing, reply count and tracker are set only when a context exists.
     */
    public void validateAndExtractJSDL(
        java.lang.String jsdl,
        eu.fenmevan.system.communication.bus.CallbackMessage callback,
        eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback
    ) {

        //service message:
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "validateAndExtractJSDL";
        // context may be null
        if (context != null) {
            if (callback==null){
                callback = new CallbackMessage();
            //preset "caller" callback to "default_response" method within new context
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // The id is regenerated even for a caller-supplied callback.
            callback.setUniqueCallId();
        //For default callback the same callId is sent.
            if (exceptionCallback==null){
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            // The failure callback takes the same ticket and id.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback =  exceptionCallback;
            sm.canBeRedirected = directedMessages ? false : true;
            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
            }
        }
        sm.setDataDim(1);
        // Slot 0 holds the String as given; nothing here parses it.
        sm.setParam(jsdl, 0); //jsdl
        if (context==null){
            logger.warn("Context is null in access point! "+sm);
            // No context: the String is sent directly without callbacks.
            Site.netSend(_accesspoint_remoteaddress, sm);
        }else{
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
     * There is no overload without a callback: passing (CallbackMessage) null gives the default
     * callbacks, while a bare null third argument is ambiguous between this overload and the
     * IServiceCallback one.
     */
    public void getResourcesScoredWeighted(String __query, java.util.Hashtable<Integer, Double> __weights, eu.fenmevan.system.communication.bus.CallbackMessage callback)
    {
        getResourcesScoredWeighted(__query, __weights, callback, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }


    public void getResourcesScoredWeighted(String __query, java.util.Hashtable<Integer, Double> __weights, eu.fenmevan.system.communication.bus.IServiceCallback callback)
    {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourcesScoredWeighted";

        if(context == null)
        {
            System.out.println("You can not call remote method, with callback with no context");
            // Refuses without a context, before the success callback is built.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        CallbackMessage success=new CallbackMessage();
        success.address=context.getCbAddress();
        success.service = context.getServiceName();
        success.method = "serviceDefaultSuccessCallback";
        success.param = "Object";
        success.ticket = context.contextID;
        // The success id is generated before the error callback copies it on the next block.
        success.setUniqueCallId();
        success.useCallbackClass=true;

        CallbackMessage error=new CallbackMessage();
        error.address=context.getCbAddress();
        error.service = context.getServiceName();
        error.method = "serviceDefaultFailureCallback";
        error.param = "Exception";
        error.ticket = context.contextID;
        error.callId=success.callId;
        error.useCallbackClass=true;

        // The handler is stored under the id that both the success and the error callback carry.
        context.callbacks.put(success.getCallId(), callback);

        sm.cb=success;
        sm.exceptionCallback=error;
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount();

        sm.setDataDim(2);
        // Two slots: the query String in 0 and the Hashtable of Integer to Double in 1. Its
        // entries are not inspected here.
        sm.setParam(__query, 0);
        sm.setParam(__weights, 1);


	if (context == null)
	{
	    logger.warn("Context is null in access point! " + sm);
	    Site.netSend(_accesspoint_remoteaddress, sm);
	}
	else
	{
	    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
	    try
	    {
	        context.enqueueToSink(wrappedMessage);
	    }
	    catch (Exception e)
	    {
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }
    
    /**
     * Core overload for getResourcesScoredWeighted. The fourth argument is named errCallback but
     * plays the failure-callback role used elsewhere.
     */
    public void getResourcesScoredWeighted(String __query, java.util.Hashtable<Integer, Double> __weights, eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage errCallback)
    {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "getResourcesScoredWeighted";

	if(context != null)
	{
	    if(callback==null)
		{
	    	callback=new CallbackMessage();
		    callback.address=context.getCbAddress();
		    callback.service = context.getServiceName();
		    callback.method = "serviceDefaultSuccessCallback";
		    callback.param = "Object";
		}
	    callback.ticket = context.contextID;
	    // A new id goes on the callback in use; errCallback copies it below.
	    callback.setUniqueCallId();

	    if(errCallback==null)
	    {
		    errCallback=new CallbackMessage();
		    errCallback.address=callback.address;
		    errCallback.service = callback.service;
		    errCallback.method = "serviceDefaultFailureCallback";
		    errCallback.param = "Exception";
	    }
	    errCallback.ticket = context.contextID;
	    // errCallback shares the ticket and id, so both outcomes match this call.
	    errCallback.callId=callback.callId;

	    sm.cb=callback;
	    sm.exceptionCallback=errCallback;
	    sm.canBeRedirected = directedMessages ? false : true;
	    
	    context.incReplyCount();
	    
	    try
	    {
		sm.setTracker(context.getTracker());
	    }
	    catch(Exception ex)
	    {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
	    }
	}
	

	sm.setDataDim(2);
	// Dimension 2: query at index 0, weights at index 1.
	sm.setParam(__query, 0);
	sm.setParam(__weights, 1);

	if (context == null)
	{
	    logger.warn("Context is null in access point! " + sm);
	    // No context: both parameters are sent directly with no callbacks.
	    Site.netSend(_accesspoint_remoteaddress, sm);
	}
	else
	{
	    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
	    try
	    {
	        context.enqueueToSink(wrappedMessage);
	    }
	    catch (Exception e)
	    {
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }

    /**
     * Forwards nulls; the node address is the single parameter.
     */
    public void getNodeResourceGLUE(eu.fenmevan.system.communication.net.CommunicationAddress __address)
    {
        getNodeResourceGLUE(__address, (eu.fenmevan.system.communication.bus.CallbackMessage)null, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }

    /**
     * Keeps the caller's success callback; a bare null here would be ambiguous with the
     * IServiceCallback overload.
     */
    public void getNodeResourceGLUE(eu.fenmevan.system.communication.net.CommunicationAddress __address, eu.fenmevan.system.communication.bus.CallbackMessage callback)
    {
        getNodeResourceGLUE(__address, callback, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }

    public void getNodeResourceGLUE(eu.fenmevan.system.communication.net.CommunicationAddress __address, eu.fenmevan.system.communication.bus.IServiceCallback callback)
    {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getNodeResourceGLUE";

        if(context == null)
        {
            System.out.println("You can not call remote method, with callback with no context");
            // IllegalStateException without a context.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        CallbackMessage success=new CallbackMessage();
        success.address=context.getCbAddress();
        success.service = context.getServiceName();
        success.method = "serviceDefaultSuccessCallback";
        success.param = "Object";
        success.ticket = context.contextID;
        success.setUniqueCallId();
        success.useCallbackClass=true;

        CallbackMessage error=new CallbackMessage();
        error.address=context.getCbAddress();
        error.service = context.getServiceName();
        error.method = "serviceDefaultFailureCallback";
        error.param = "Exception";
        error.ticket = context.contextID;
        error.callId=success.callId;
        error.useCallbackClass=true;

        // The handler is stored under the shared id before sending.
        context.callbacks.put(success.getCallId(), callback);

        sm.cb=success;
        sm.exceptionCallback=error;
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount();

        sm.setDataDim(1);
        // Slot 0 holds the CommunicationAddress. It is a parameter of the message and is not the
        // address the message is sent to, which remains _accesspoint_remoteaddress.
        sm.setParam(__address, 0);


	if (context == null)
	{
	    logger.warn("Context is null in access point! " + sm);
	    Site.netSend(_accesspoint_remoteaddress, sm);
	}
	else
	{
	    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
	    try
	    {
	        context.enqueueToSink(wrappedMessage);
	    }
	    catch (Exception e)
	    {
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }
    
    /**
     * Core overload for getNodeResourceGLUE, with the same optional callback setup and send choice
     * as the other core overloads.
     */
    public void getNodeResourceGLUE(eu.fenmevan.system.communication.net.CommunicationAddress __address, eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage errCallback)
    {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "getNodeResourceGLUE";

	if(context != null)
	{
	    if(callback==null)
		{
	    	callback=new CallbackMessage();
		    callback.address=context.getCbAddress();
		    callback.service = context.getServiceName();
		    callback.method = "serviceDefaultSuccessCallback";
		    callback.param = "Object";
		}
	    callback.ticket = context.contextID;
	    // The id is regenerated on the callback in use.
	    callback.setUniqueCallId();

	    if(errCallback==null)
	    {
		    errCallback=new CallbackMessage();
		    errCallback.address=callback.address;
		    errCallback.service = callback.service;
		    errCallback.method = "serviceDefaultFailureCallback";
		    errCallback.param = "Exception";
	    }
	    errCallback.ticket = context.contextID;
	    // errCallback shares the new id and the context ticket.
	    errCallback.callId=callback.callId;

	    sm.cb=callback;
	    sm.exceptionCallback=errCallback;
	    sm.canBeRedirected = directedMessages ? false : true;
	    
	    context.incReplyCount();
	    
	    try
	    {
		sm.setTracker(context.getTracker());
	    }
	    catch(Exception ex)
	    {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
	    }
	}
	

	sm.setDataDim(1);
	// The address parameter sits in slot 0; routing still uses the stub's stored address.
	sm.setParam(__address, 0);

	if (context == null)
	{
	    logger.warn("Context is null in access point! " + sm);
	    // No context: the address parameter is sent directly with no callbacks.
	    Site.netSend(_accesspoint_remoteaddress, sm);
	}
	else
	{
	    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
	    try
	    {
	        context.enqueueToSink(wrappedMessage);
	    }
	    catch (Exception e)
	    {
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }

    /**
     * Forwards nulls; the Hashtable of String to Object is sent as one parameter.
     */
    public void getProxyResMonReply(java.util.Hashtable<String, Object> __glue)
    {
        getProxyResMonReply(__glue, (eu.fenmevan.system.communication.bus.CallbackMessage)null, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }

    /**
     * Uses the caller's success callback; the failure callback is derived from it.
     */
    public void getProxyResMonReply(java.util.Hashtable<String, Object> __glue, eu.fenmevan.system.communication.bus.CallbackMessage callback)
    {
        getProxyResMonReply(__glue, callback, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }

    public void getProxyResMonReply(java.util.Hashtable<String, Object> __glue, eu.fenmevan.system.communication.bus.IServiceCallback callback)
    {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getProxyResMonReply";

        if(context == null)
        {
            System.out.println("You can not call remote method, with callback with no context");
            // Refuses without a context, before any callback exists.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        CallbackMessage success=new CallbackMessage();
        success.address=context.getCbAddress();
        success.service = context.getServiceName();
        success.method = "serviceDefaultSuccessCallback";
        success.param = "Object";
        success.ticket = context.contextID;
        success.setUniqueCallId();
        success.useCallbackClass=true;

        CallbackMessage error=new CallbackMessage();
        error.address=context.getCbAddress();
        error.service = context.getServiceName();
        error.method = "serviceDefaultFailureCallback";
        error.param = "Exception";
        error.ticket = context.contextID;
        error.callId=success.callId;
        error.useCallbackClass=true;

        // Entry keyed by the id that both callbacks carry, stored before enqueueing.
        context.callbacks.put(success.getCallId(), callback);

        sm.cb=success;
        sm.exceptionCallback=error;
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount();

        sm.setDataDim(1);
        // Slot 0 holds the table.
        sm.setParam(__glue, 0);


	if (context == null)
	{
	    logger.warn("Context is null in access point! " + sm);
	    Site.netSend(_accesspoint_remoteaddress, sm);
	}
	else
	{
	    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
	    try
	    {
	        context.enqueueToSink(wrappedMessage);
	    }
	    catch (Exception e)
	    {
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }
    
    /**
     * Core overload for getProxyResMonReply, with the same build and send order as the other core
     * overloads.
     */
    public void getProxyResMonReply(java.util.Hashtable<String, Object> __glue, eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage errCallback)
    {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "getProxyResMonReply";

	if(context != null)
	{
	    if(callback==null)
		{
	    	callback=new CallbackMessage();
		    callback.address=context.getCbAddress();
		    callback.service = context.getServiceName();
		    callback.method = "serviceDefaultSuccessCallback";
		    callback.param = "Object";
		}
	    callback.ticket = context.contextID;
	    // A fresh id on the callback in use.
	    callback.setUniqueCallId();

	    if(errCallback==null)
	    {
		    errCallback=new CallbackMessage();
		    errCallback.address=callback.address;
		    errCallback.service = callback.service;
		    errCallback.method = "serviceDefaultFailureCallback";
		    errCallback.param = "Exception";
	    }
	    errCallback.ticket = context.contextID;
	    // errCallback takes the same id and ticket.
	    errCallback.callId=callback.callId;

	    sm.cb=callback;
	    sm.exceptionCallback=errCallback;
	    sm.canBeRedirected = directedMessages ? false : true;
	    
	    context.incReplyCount();
	    
	    try
	    {
		sm.setTracker(context.getTracker());
	    }
	    catch(Exception ex)
	    {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
	    }
	}
	

	sm.setDataDim(1);
	sm.setParam(__glue, 0);

	if (context == null)
	{
	    logger.warn("Context is null in access point! " + sm);
	    // No context: the table is sent directly.
	    Site.netSend(_accesspoint_remoteaddress, sm);
	}
	else
	{
	    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
	    try
	    {
	        context.enqueueToSink(wrappedMessage);
	    }
	    catch (Exception e)
	    {
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }

    /**
     * Forwards nulls; the node address is the single parameter.
     */
    public void getNodeResourceDescriptor(eu.fenmevan.system.communication.net.CommunicationAddress __address)
    {
        getNodeResourceDescriptor(__address, (eu.fenmevan.system.communication.bus.CallbackMessage)null, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }

    /**
     * Keeps the caller's success callback; a bare null would be ambiguous with the
     * IServiceCallback overload.
     */
    public void getNodeResourceDescriptor(eu.fenmevan.system.communication.net.CommunicationAddress __address, eu.fenmevan.system.communication.bus.CallbackMessage callback)
    {
        getNodeResourceDescriptor(__address, callback, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }

    public void getNodeResourceDescriptor(eu.fenmevan.system.communication.net.CommunicationAddress __address, eu.fenmevan.system.communication.bus.IServiceCallback callback)
    {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getNodeResourceDescriptor";

        if(context == null)
        {
            System.out.println("You can not call remote method, with callback with no context");
            // IllegalStateException without a context.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        CallbackMessage success=new CallbackMessage();
        success.address=context.getCbAddress();
        success.service = context.getServiceName();
        success.method = "serviceDefaultSuccessCallback";
        success.param = "Object";
        success.ticket = context.contextID;
        success.setUniqueCallId();
        success.useCallbackClass=true;

        CallbackMessage error=new CallbackMessage();
        error.address=context.getCbAddress();
        error.service = context.getServiceName();
        error.method = "serviceDefaultFailureCallback";
        error.param = "Exception";
        error.ticket = context.contextID;
        error.callId=success.callId;
        error.useCallbackClass=true;

        // The handler is stored under the shared id.
        context.callbacks.put(success.getCallId(), callback);

        sm.cb=success;
        sm.exceptionCallback=error;
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount();

        sm.setDataDim(1);
        // Slot 0 carries the address as data; the destination is still _accesspoint_remoteaddress.
        sm.setParam(__address, 0);


	if (context == null)
	{
	    logger.warn("Context is null in access point! " + sm);
	    Site.netSend(_accesspoint_remoteaddress, sm);
	}
	else
	{
	    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
	    try
	    {
	        context.enqueueToSink(wrappedMessage);
	    }
	    catch (Exception e)
	    {
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }
    
    /**
     * Core overload for getNodeResourceDescriptor, mirroring getNodeResourceGLUE apart from the
     * operation name.
     */
    public void getNodeResourceDescriptor(eu.fenmevan.system.communication.net.CommunicationAddress __address, eu.fenmevan.system.communication.bus.CallbackMessage callback, eu.fenmevan.system.communication.bus.CallbackMessage errCallback)
    {
	ServiceMessage sm = new ServiceMessage();
	sm.service = servicename;
	sm.method = "getNodeResourceDescriptor";

	if(context != null)
	{
	    if(callback==null)
		{
	    	callback=new CallbackMessage();
		    callback.address=context.getCbAddress();
		    callback.service = context.getServiceName();
		    callback.method = "serviceDefaultSuccessCallback";
		    callback.param = "Object";
		}
	    callback.ticket = context.contextID;
	    // A new id on the callback in use.
	    callback.setUniqueCallId();

	    if(errCallback==null)
	    {
		    errCallback=new CallbackMessage();
		    errCallback.address=callback.address;
		    errCallback.service = callback.service;
		    errCallback.method = "serviceDefaultFailureCallback";
		    errCallback.param = "Exception";
	    }
	    errCallback.ticket = context.contextID;
	    // errCallback shares the id and ticket.
	    errCallback.callId=callback.callId;

	    sm.cb=callback;
	    sm.exceptionCallback=errCallback;
	    sm.canBeRedirected = directedMessages ? false : true;
	    
	    context.incReplyCount();
	    
	    try
	    {
		sm.setTracker(context.getTracker());
	    }
	    catch(Exception ex)
	    {
			logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
	    }
	}
	

	sm.setDataDim(1);
	sm.setParam(__address, 0);

	if (context == null)
	{
	    logger.warn("Context is null in access point! " + sm);
	    // No context: the address parameter goes directly, with no callbacks.
	    Site.netSend(_accesspoint_remoteaddress, sm);
	}
	else
	{
	    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
	    try
	    {
	        context.enqueueToSink(wrappedMessage);
	    }
	    catch (Exception e)
	    {
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }

    /**
     * Forwards nulls; the table is sent as one parameter.
     */
    public void getProxyResMonDescrReply(java.util.Hashtable<String, Object> __glue)
    {
        getProxyResMonDescrReply(__glue, (eu.fenmevan.system.communication.bus.CallbackMessage)null, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }

    /**
     * Keeps the caller's success callback; the failure route is derived in the core overload.
     */
    public void getProxyResMonDescrReply(java.util.Hashtable<String, Object> __glue, eu.fenmevan.system.communication.bus.CallbackMessage callback)
    {
        getProxyResMonDescrReply(__glue, callback, (eu.fenmevan.system.communication.bus.CallbackMessage)null);
    }

    public void getProxyResMonDescrReply(java.util.Hashtable<String, Object> __glue, eu.fenmevan.system.communication.bus.IServiceCallback callback)
    {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getProxyResMonDescrReply";

        if(context == null)
        {
            System.out.println("You can not call remote method, with callback with no context");
            // Refuses without a context.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        CallbackMessage success=new CallbackMessage();
        success.address=context.getCbAddress();
        success.service = context.getServiceName();
        success.method = "serviceDefaultSuccessCallback";
        success.param = "Object";
        success.ticket = context.contextID;
        success.setUniqueCallId();
        success.useCallbackClass=true;

        CallbackMessage error=new CallbackMessage();
        error.address=context.getCbAddress();
        error.service = context.getServiceName();
        error.method = "serviceDefaultFailureCallback";
        error.param = "Exception";
        error.ticket = context.contextID;
        error.callId=success.callId;
        error.useCallbackClass=true;

        // The handler is keyed by the shared id before the message is sent.
        context.callbacks.put(success.getCallId(), callback);

        sm.cb=success;
        sm.exceptionCallback=error;
        sm.setTracker(context.getTracker());
        sm.canBeRedirected = directedMessages ? false : true;
        context.incReplyCount();

        sm.setDataDim(1);
        // Slot 0 holds the table.
        sm.setParam(__glue, 0);


	if (context == null)
	{
	    logger.warn("Context is null in access point! " + sm);
	    Site.netSend(_accesspoint_remoteaddress, sm);
	}
	else
	{
	    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
        
	    try
	    {
	        context.enqueueToSink(wrappedMessage);
	    }
	    catch (Exception e)
	    {
		logger.error("Error enqueuing the message.", e);
		logger.warn("This error is not handled yet! " + sm);
	    }
	}
    }

	/**
	 * Core overload for getProxyResMonDescrReply. It sets callbacks, routing, reply count and
	 * tracker under the context check, then attaches the table and sends.
	 */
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
		  // The id is regenerated on the callback in use, caller's or default.
		  callback.setUniqueCallId();

		  if(exceptionCallback == null){
			exceptionCallback = new CallbackMessage();
			exceptionCallback.address = callback.address;
			exceptionCallback.service = callback.service;
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			
		  }
		  exceptionCallback.ticket = context.contextID;
		  // The failure callback shares the id and ticket.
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
		    // No context: the table is sent directly to the stored address.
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

/**
 * Forwards nulls; the exception is sent to the remote operation named failureCallback, with
 * default callbacks of its own when a context exists.
 */
public void failureCallback(Exception __ex){
	this.failureCallback(__ex, (CallbackMessage)null ,(CallbackMessage) null);
}

/**
 * Keeps the caller's success callback; a bare null here would be ambiguous with the
 * IServiceCallback overload.
 */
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
      // Without a context the call is refused, before any callback is built.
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
	        exceptionCallback.method = "serviceDefaultFailureCallback";
	        exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// The exception callback copies the success id generated above; both carry
		// useCallbackClass.
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// The handler is stored under that shared id before sending.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker()); 
		sm.canBeRedirected = ! directedMessages;
		
		/** you must notify the replystaobj that callback for a message will be sent **/
		context.incReplyCount();

		sm.setDataDim(1);
		// Slot 0 carries the exception object.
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


	/**
	 * Core overload for failureCallback. The outgoing request gets its own success and failure
	 * callbacks like every other operation here.
	 */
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
		  // A fresh id on the callback in use.
		  callback.setUniqueCallId();

		  if(exceptionCallback == null){
			exceptionCallback = new CallbackMessage();
			exceptionCallback.address = callback.address;
			exceptionCallback.service = callback.service;
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			
		  }
		  exceptionCallback.ticket = context.contextID;
		  // The failure callback shares the id and ticket.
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
		    // No context: the exception is sent directly with no callbacks.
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

/**
 * Forwards nulls; testCall sends no parameters, only the operation name plus default callbacks
 * when a context exists.
 */
public void testCall(){
	this.testCall((CallbackMessage)null ,(CallbackMessage) null);
}

/**
 * testCall(null) would be ambiguous between this overload and the IServiceCallback one; cast the
 * null.
 */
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
      // Refuses without a context.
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
	        exceptionCallback.method = "serviceDefaultFailureCallback";
	        exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// The handler is stored under the shared id.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker()); 
		sm.canBeRedirected = ! directedMessages;
		
		/** you must notify the replystaobj that callback for a message will be sent **/
		context.incReplyCount();

		// Dimension 0 and no setParam: the message carries no data.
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


	/**
	 * Core overload for testCall. It has no parameters, so only the callback setup depends on the
	 * context before the send.
	 */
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
		  // The id is regenerated on the callback in use.
		  callback.setUniqueCallId();

		  if(exceptionCallback == null){
			exceptionCallback = new CallbackMessage();
			exceptionCallback.address = callback.address;
			exceptionCallback.service = callback.service;
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			
		  }
		  exceptionCallback.ticket = context.contextID;
		  // The failure callback shares the id and ticket.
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

		// Zero-dimension message; no parameter slots exist.
		sm.setDataDim(0);

		/** In case the context is null, do a sendNetMessage **/
	        if (context == null) {
		    logger.warn("Context is null in access point! " + sm);
		    // No context: the empty message is sent directly.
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

/**
 * Forwards nulls; the raw Hashtable is the single parameter.
 */
public void testCallCallback1(Hashtable __jsdl){
	this.testCallCallback1(__jsdl, (CallbackMessage)null ,(CallbackMessage) null);
}

/**
 * Keeps the caller's success callback; a bare null would be ambiguous with the IServiceCallback
 * overload.
 */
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
      // Refuses without a context.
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
	        exceptionCallback.method = "serviceDefaultFailureCallback";
	        exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// The handler is keyed by the shared id before sending.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker()); 
		sm.canBeRedirected = ! directedMessages;
		
		/** you must notify the replystaobj that callback for a message will be sent **/
		context.incReplyCount();

		sm.setDataDim(1);
		// Slot 0 holds the table.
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


	/**
	 * Core overload for testCallCallback1, with the same sequence as the other core overloads.
	 */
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
		  // A fresh id on the callback in use.
		  callback.setUniqueCallId();

		  if(exceptionCallback == null){
			exceptionCallback = new CallbackMessage();
			exceptionCallback.address = callback.address;
			exceptionCallback.service = callback.service;
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			
		  }
		  exceptionCallback.ticket = context.contextID;
		  // The failure callback shares the id and ticket.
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
		    // No context: the table is sent directly.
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

/**
 * Forwards nulls; the ParsedCommand object is sent as the single parameter.
 */
public void getResourcesFromParsedCommand(ParsedCommand __command){
	this.getResourcesFromParsedCommand(__command, (CallbackMessage)null ,(CallbackMessage) null);
}

/**
 * Keeps the caller's success callback; a bare null would be ambiguous with the IServiceCallback
 * overload.
 */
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
      // Refuses without a context.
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
	        exceptionCallback.method = "serviceDefaultFailureCallback";
	        exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// The handler is stored under the shared id.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker()); 
		sm.canBeRedirected = ! directedMessages;
		
		/** you must notify the replystaobj that callback for a message will be sent **/
		context.incReplyCount();

		sm.setDataDim(1);
		// Slot 0 holds the ParsedCommand by reference.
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


	/**
	 * Core overload for getResourcesFromParsedCommand, with the same sequence as the other core
	 * overloads.
	 */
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
		  // The id is regenerated on the callback in use.
		  callback.setUniqueCallId();

		  if(exceptionCallback == null){
			exceptionCallback = new CallbackMessage();
			exceptionCallback.address = callback.address;
			exceptionCallback.service = callback.service;
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			
		  }
		  exceptionCallback.ticket = context.contextID;
		  // The failure callback shares the id and ticket.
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
		    // No context: the command is sent directly with no callbacks.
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

/**
 * Forwards nulls; the raw Hashtable is sent alone.
 */
public void testCallCallback2(Hashtable __glue){
	this.testCallCallback2(__glue, (CallbackMessage)null ,(CallbackMessage) null);
}

/**
 * Keeps the caller's success callback; a bare null would be ambiguous with the IServiceCallback
 * overload.
 */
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
      // Refuses without a context.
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
	        exceptionCallback.method = "serviceDefaultFailureCallback";
	        exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;

		// The handler is stored under the shared id.
		context.callbacks.put(successCallback.getCallId(), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker()); 
		sm.canBeRedirected = ! directedMessages;
		
		/** you must notify the replystaobj that callback for a message will be sent **/
		context.incReplyCount();

		sm.setDataDim(1);
		// Slot 0 holds the table.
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

	/**
	 * Core overload for testCallCallback2; it reads the context through this.context, but that is
	 * the same final field the other methods use.
	 */
	public void testCallCallback2(Hashtable __glue, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "testCallCallback2";

		// callbacks are only set up when there is a context to return to
		if (this.context != null) {
			if (callback == null) {
				callback = new CallbackMessage();
				// where to return the execution of the callback to
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				// this is the method that is invoked if the operation was successful.
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = this.context.contextID;
			// A fresh id on the callback in use, after the ticket has been set.
			callback.setUniqueCallId();

			// Now we add the exception callback if there is no predefined exception callback
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// shared
				exceptionCallback.address = callback.address;
				// shared
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// The ticket here matches the success callback's, so both replies refer to one
			// context.
			exceptionCallback.ticket = this.context.contextID;
			// both callbacks share the same id
			exceptionCallback.callId = callback.callId;

			// now we set both callbacks in the service message
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;

			sm.canBeRedirected = !directedMessages;
			// we enable receiving messages
			this.context.incReplyCount();

			try {
				sm.setTracker(this.context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}

		// Now we set the parameters
		sm.setDataDim(1);
		sm.setParam(__glue, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			// No context: the table is sent directly.
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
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
	 * Forwards nulls; the resource address and the certificate go as two parameters.
	 */
	public void getResInfo(CommunicationAddress __resource, X509Certificate __userCtx) {
		getResInfo(__resource, __userCtx, (CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * Keeps the caller's success callback; a bare null third argument would be ambiguous with the
	 * IServiceCallback overload.
	 */
	public void getResInfo(CommunicationAddress __resource, X509Certificate __userCtx, CallbackMessage callback) {
		getResInfo(__resource, __userCtx, callback, (CallbackMessage) null);
	}

	/**
	 * The final modifiers only stop reassignment inside this method; callers see no difference.
	 */
	public void getResInfo(final CommunicationAddress __resource, final X509Certificate __userCtx, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResInfo";

		if (this.context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			// Refuses without a context.
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		// where to return the execution of the callback to
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		// this is the method that is invoked if the operation was successful.
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// Now we add the exception callback.
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// both callbacks share the same id
		exceptionCallback.callId = successCallback.callId;
		// Both callbacks carry the shared id and useCallbackClass.
		exceptionCallback.useCallbackClass = true;

		// bind the supplied callback to the call id so it is available in the context.
		context.callbacks.put(successCallback.getCallId(), callback);

		// now we set both callbacks in the service message

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		// Now we set the parameters
		sm.setDataDim(2);
		// Two slots: the resource address in 0 and the certificate in 1. The address is data; the
		// message still goes to _accesspoint_remoteaddress.
		sm.setParam(__resource, 0);
		sm.setParam(__userCtx, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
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
	 * Core overload for getResInfo, with two parameters and the usual optional callback setup.
	 */
	public void getResInfo(final CommunicationAddress __resource, final X509Certificate __userCtx, CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResInfo";

		// callbacks are only set up when there is a context to return to
		if (this.context != null) {
			if (callback == null) {
				callback = new CallbackMessage();
				// where to return the execution of the callback to
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				// this is the method that is invoked if the operation was successful.
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = this.context.contextID;
			// A fresh id on the callback in use.
			callback.setUniqueCallId();

			// Now we add the exception callback if there is no predefined exception callback
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// shared
				exceptionCallback.address = callback.address;
				// shared
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// The failure callback gets the same ticket and, on the next line, the same id.
			exceptionCallback.ticket = this.context.contextID;
			// both callbacks share the same id
			exceptionCallback.callId = callback.callId;

			// now we set both callbacks in the service message
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;

			sm.canBeRedirected = !directedMessages;
			// we enable receiving messages
			this.context.incReplyCount();

			try {
				sm.setTracker(this.context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}

		// Now we set the parameters
		sm.setDataDim(2);
		// Dimension 2: address at index 0, certificate at index 1.
		sm.setParam(__resource, 0);
		sm.setParam(__userCtx, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			// No context: both parameters are sent directly.
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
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
	 * Forwards nulls; the ResourceMatching is the single parameter.
	 */
	public void VerifyPolicyForResInfo(ResourceMatching __resmatching) {
		VerifyPolicyForResInfo(__resmatching, (CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * Keeps the caller's success callback; a bare null would be ambiguous with the
	 * IServiceCallback overload.
	 */
	public void VerifyPolicyForResInfo(ResourceMatching __resmatching, CallbackMessage callback) {
		VerifyPolicyForResInfo(__resmatching, callback, (CallbackMessage) null);
	}

	public void VerifyPolicyForResInfo(final ResourceMatching __resmatching, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "VerifyPolicyForResInfo";

		if (this.context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			// Refuses without a context.
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		// where to return the execution of the callback to
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		// this is the method that is invoked if the operation was successful.
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// Now we add the exception callback.
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// both callbacks share the same id
		exceptionCallback.callId = successCallback.callId;
		// Both callbacks share the id and are flagged useCallbackClass.
		exceptionCallback.useCallbackClass = true;

		// bind the supplied callback to the call id so it is available in the context.
		context.callbacks.put(successCallback.getCallId(), callback);

		// now we set both callbacks in the service message

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		// Now we set the parameters
		sm.setDataDim(1);
		// Slot 0 holds the ResourceMatching.
		sm.setParam(__resmatching, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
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
	 * Core overload for VerifyPolicyForResInfo, with the same steps as the other core overloads.
	 */
	public void VerifyPolicyForResInfo(final ResourceMatching __resmatching, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "VerifyPolicyForResInfo";

		// callbacks are only set up when there is a context to return to
		if (this.context != null) {
			if (callback == null) {
				callback = new CallbackMessage();
				// where to return the execution of the callback to
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				// this is the method that is invoked if the operation was successful.
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = this.context.contextID;
			// The id is regenerated on the callback in use.
			callback.setUniqueCallId();

			// Now we add the exception callback if there is no predefined exception callback
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// shared
				exceptionCallback.address = callback.address;
				// shared
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// Shared ticket; the id is copied on the next line.
			exceptionCallback.ticket = this.context.contextID;
			// both callbacks share the same id
			exceptionCallback.callId = callback.callId;

			// now we set both callbacks in the service message
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;

			sm.canBeRedirected = !directedMessages;
			// we enable receiving messages
			this.context.incReplyCount();

			try {
				sm.setTracker(this.context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}

		// Now we set the parameters
		sm.setDataDim(1);
		sm.setParam(__resmatching, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			// No context: the matching is sent directly.
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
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
	 * Forwards nulls; the Hashtable of String to String is the single parameter.
	 */
	public void getResInfoSuccess(Hashtable<String, String> __list) {
		getResInfoSuccess(__list, (CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * Keeps the caller's success callback; a bare null would be ambiguous with the
	 * IServiceCallback overload.
	 */
	public void getResInfoSuccess(Hashtable<String, String> __list, CallbackMessage callback) {
		getResInfoSuccess(__list, callback, (CallbackMessage) null);
	}

	public void getResInfoSuccess(final Hashtable<String, String> __list, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResInfoSuccess";

		if (this.context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			// Refuses without a context.
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		// where to return the execution of the callback to
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		// this is the method that is invoked if the operation was successful.
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// Now we add the exception callback.
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// both callbacks share the same id
		exceptionCallback.callId = successCallback.callId;
		// Both callbacks share the id and carry useCallbackClass.
		exceptionCallback.useCallbackClass = true;

		// bind the supplied callback to the call id so it is available in the context.
		context.callbacks.put(successCallback.getCallId(), callback);

		// now we set both callbacks in the service message

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		// Now we set the parameters
		sm.setDataDim(1);
		// Slot 0 holds the table.
		sm.setParam(__list, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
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
	 * Core overload for getResInfoSuccess, with the usual optional callback setup followed by the
	 * send.
	 */
	public void getResInfoSuccess(final Hashtable<String, String> __list, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResInfoSuccess";

		// callbacks are only set up when there is a context to return to
		if (this.context != null) {
			if (callback == null) {
				callback = new CallbackMessage();
				// where to return the execution of the callback to
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				// this is the method that is invoked if the operation was successful.
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = this.context.contextID;
			// A fresh id on the callback in use.
			callback.setUniqueCallId();

			// Now we add the exception callback if there is no predefined exception callback
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// shared
				exceptionCallback.address = callback.address;
				// shared
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// The failure callback shares the ticket; the id follows on the next line.
			exceptionCallback.ticket = this.context.contextID;
			// both callbacks share the same id
			exceptionCallback.callId = callback.callId;

			// now we set both callbacks in the service message
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;

			sm.canBeRedirected = !directedMessages;
			// we enable receiving messages
			this.context.incReplyCount();

			try {
				sm.setTracker(this.context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}

		// Now we set the parameters
		sm.setDataDim(1);
		sm.setParam(__list, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			// No context: the table is sent directly.
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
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
	 * Forwards nulls; the resource address and certificate are sent as two parameters, as in
	 * getResInfo.
	 */
	public void getResMetrics(CommunicationAddress __resource, X509Certificate __userCtx) {
		getResMetrics(__resource, __userCtx, (CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * Keeps the caller's success callback; a bare null would be ambiguous with the
	 * IServiceCallback overload.
	 */
	public void getResMetrics(CommunicationAddress __resource, X509Certificate __userCtx, CallbackMessage callback) {
		getResMetrics(__resource, __userCtx, callback, (CallbackMessage) null);
	}

	public void getResMetrics(final CommunicationAddress __resource, final X509Certificate __userCtx, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResMetrics";

		if (this.context == null) {
			System.out.println("You can not call remote method, with callback with no context");
			// Refuses without a context.
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}

		CallbackMessage successCallback = new CallbackMessage();
		// where to return the execution of the callback to
		successCallback.address = context.getCbAddress();
		successCallback.service = context.getServiceName();
		// this is the method that is invoked if the operation was successful.
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = context.contextID;
		successCallback.setUniqueCallId();
		successCallback.useCallbackClass = true;

		// Now we add the exception callback.
		CallbackMessage exceptionCallback = new CallbackMessage();
		exceptionCallback.address = context.getCbAddress();
		exceptionCallback.service = context.getServiceName();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		// both callbacks share the same id
		exceptionCallback.callId = successCallback.callId;
		// Both callbacks share the id and useCallbackClass.
		exceptionCallback.useCallbackClass = true;

		// bind the supplied callback to the call id so it is available in the context.
		context.callbacks.put(successCallback.getCallId(), callback);

		// now we set both callbacks in the service message

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker(context.getTracker());
		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		// Now we set the parameters
		sm.setDataDim(2);
		// Two slots: the resource address in 0 and the certificate in 1.
		sm.setParam(__resource, 0);
		sm.setParam(__userCtx, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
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
	 * Core overload for getResMetrics, with the same layout as getResInfo under a different
	 * operation name.
	 */
	public void getResMetrics(final CommunicationAddress __resource, final X509Certificate __userCtx, CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResMetrics";

		// callbacks are only set up when there is a context to return to
		if (this.context != null) {
			if (callback == null) {
				callback = new CallbackMessage();
				// where to return the execution of the callback to
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				// this is the method that is invoked if the operation was successful.
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = this.context.contextID;
			// The id is regenerated on the callback in use.
			callback.setUniqueCallId();

			// Now we add the exception callback if there is no predefined exception callback
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				// shared
				exceptionCallback.address = callback.address;
				// shared
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// The failure callback shares the ticket; the id is copied next.
			exceptionCallback.ticket = this.context.contextID;
			// both callbacks share the same id
			exceptionCallback.callId = callback.callId;

			// now we set both callbacks in the service message
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;

			sm.canBeRedirected = !directedMessages;
			// we enable receiving messages
			this.context.incReplyCount();

			try {
				sm.setTracker(this.context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
			}
		}

		// Now we set the parameters
		sm.setDataDim(2);
		sm.setParam(__resource, 0);
		sm.setParam(__userCtx, 1);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			// No context: both parameters are sent directly.
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			// wrap the message so it will enable using the router.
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
	 * Forwards nulls; the ResourceMatching is sent alone.
	 */
	public void VerifyPolicyForResMetrics(ResourceMatching __resmatching) {
		VerifyPolicyForResMetrics(__resmatching, (CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * Keeps the caller's success callback; a bare null would be ambiguous with the
	 * IServiceCallback overload.
	 */
	public void VerifyPolicyForResMetrics(ResourceMatching __resmatching, CallbackMessage callback) {
		VerifyPolicyForResMetrics(__resmatching, callback, (CallbackMessage) null);
	}

	public void VerifyPolicyForResMetrics(ResourceMatching resmatching,
			IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "VerifyPolicyForResMetrics";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			// Refuses without a context, before the success callback is built.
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
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		// The exception callback copies the success id and is flagged useCallbackClass.
		exceptionCallback.useCallbackClass = true;

		// The handler is stored under that shared id before sending.
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());

		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		sm.setDataDim(1);
		// Slot 0 holds the ResourceMatching.
		sm.setParam(resmatching, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}

	}

	/**
	 * Core overload for VerifyPolicyForResMetrics.
	 */
	public void VerifyPolicyForResMetrics(ResourceMatching resmatching,
			CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "VerifyPolicyForResMetrics";

		// The empty then-branch means all callback setup runs only for a non-null context, the
		// same as the positive checks elsewhere.
		if (context == null) {
		} else {

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A fresh id on the callback in use.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback shares the ticket and id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();

			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service
						+ " " + sm.method);
			}
		}

		sm.setDataDim(1);
		sm.setParam(resmatching, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			// No context: the matching is sent directly.
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}
	}

	/**
	 * Forwards nulls; the ArrayList of metric strings is the single parameter.
	 */
	public void getResMetricsSuccess(ArrayList<String> metrics) {
		getResMetricsSuccess(metrics, (CallbackMessage) null,
				(CallbackMessage) null);
	}

	/**
	 * Keeps the caller's success callback; a bare null would be ambiguous with the
	 * IServiceCallback overload.
	 */
	public void getResMetricsSuccess(ArrayList<String> metrics,
			CallbackMessage callback) {
		getResMetricsSuccess(metrics, callback, (CallbackMessage) null);
	}

	public void getResMetricsSuccess(ArrayList<String> metrics,
			IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResMetricsSuccess";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			// Refuses without a context.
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
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		// Both callbacks share the id and carry useCallbackClass.
		exceptionCallback.useCallbackClass = true;

		// The handler is stored under the shared id.
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());

		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		sm.setDataDim(1);
		// Slot 0 holds the list; an empty list is still sent.
		sm.setParam(metrics, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}

	}

	/**
	 * Core overload for getResMetricsSuccess.
	 */
	public void getResMetricsSuccess(ArrayList<String> metrics,
			CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResMetricsSuccess";

		// The inverted check with an empty then-branch keeps all callback setup inside the context
		// case.
		if (context == null) {
		} else {

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// The id is regenerated on the callback in use.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback shares the ticket and id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();

			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service
						+ " " + sm.method);
			}
		}

		sm.setDataDim(1);
		sm.setParam(metrics, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			// No context: the list is sent directly.
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}
	}

	/**
	 * Forwards nulls; the list of addresses is sent as one parameter.
	 */
	public void getResourceDescriptors(ArrayList<CommunicationAddress> resources) {
		getResourceDescriptors(resources, (CallbackMessage) null,
				(CallbackMessage) null);
	}

	/**
	 * Keeps the caller's success callback; a bare null would be ambiguous with the
	 * IServiceCallback overload.
	 */
	public void getResourceDescriptors(ArrayList<CommunicationAddress> resources,
			CallbackMessage callback) {
		getResourceDescriptors(resources, callback, (CallbackMessage) null);
	}

	public void getResourceDescriptors(ArrayList<CommunicationAddress> resources,
			IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResourceDescriptors";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			// Refuses without a context.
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
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		// Both callbacks share the id and useCallbackClass.
		exceptionCallback.useCallbackClass = true;

		// The handler is stored before sending.
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());

		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		sm.setDataDim(1);
		// Slot 0 holds the whole list, not one address per slot.
		sm.setParam(resources, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}

	}

	/**
	 * Core overload for getResourceDescriptors.
	 */
	public void getResourceDescriptors(ArrayList<CommunicationAddress> resources,
			CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResourceDescriptors";

		// The empty then-branch skips callback setup entirely when there is no context.
		if (context == null) {
		} else {

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A fresh id on the callback in use.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback shares the ticket and id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();

			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service
						+ " " + sm.method);
			}
		}

		sm.setDataDim(1);
		sm.setParam(resources, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			// No context: the list is sent directly.
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}
	}

	/**
	 * Forwards nulls; the list of ResourceDescriptorRecord objects is the single parameter.
	 */
	public void getResourceDescriptorsSuccess(ArrayList<ResourceDescriptorRecord> result) {
		getResourceDescriptorsSuccess(result, (CallbackMessage) null,
				(CallbackMessage) null);
	}

	/**
	 * Keeps the caller's success callback; a bare null would be ambiguous with the
	 * IServiceCallback overload.
	 */
	public void getResourceDescriptorsSuccess(ArrayList<ResourceDescriptorRecord> result,
			CallbackMessage callback) {
		getResourceDescriptorsSuccess(result, callback, (CallbackMessage) null);
	}

	public void getResourceDescriptorsSuccess(ArrayList<ResourceDescriptorRecord> result,
			IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResourceDescriptorsSuccess";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			// Refuses without a context.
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
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		// Both callbacks share the id and useCallbackClass.
		exceptionCallback.useCallbackClass = true;

		// The handler is stored under the shared id.
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());

		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		sm.setDataDim(1);
		// Slot 0 holds the record list by reference.
		sm.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}

	}

	/**
	 * Core overload for getResourceDescriptorsSuccess.
	 */
	public void getResourceDescriptorsSuccess(ArrayList<ResourceDescriptorRecord> result,
			CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResourceDescriptorsSuccess";

		// The empty then-branch leaves a null context with no callback setup.
		if (context == null) {
		} else {

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// The id is regenerated on the callback in use.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback shares the ticket and id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();

			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service
						+ " " + sm.method);
			}
		}

		sm.setDataDim(1);
		sm.setParam(result, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			// No context: the records are sent directly.
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}
	}

	/**
	 * Forwards nulls; the exception is sent as the single parameter.
	 */
	public void getResourceDescriptorsFailure(Exception ex) {
		getResourceDescriptorsFailure(ex, (CallbackMessage) null,
				(CallbackMessage) null);
	}

	/**
	 * Keeps the caller's success callback; a bare null would be ambiguous with the
	 * IServiceCallback overload.
	 */
	public void getResourceDescriptorsFailure(Exception ex, CallbackMessage callback) {
		getResourceDescriptorsFailure(ex, callback, (CallbackMessage) null);
	}

	public void getResourceDescriptorsFailure(Exception ex, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResourceDescriptorsFailure";

		if (context == null) {
			System.out
					.println("You can not call remote method, with callback with no context");
			// Refuses without a context.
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
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = context.contextID;
		exceptionCallback.callId = successCallback.callId;
		// Both callbacks share the id and useCallbackClass.
		exceptionCallback.useCallbackClass = true;

		// The handler is stored under that id before sending.
		context.callbacks.put(successCallback.getCallId(), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;

		sm.setTracker(context.getTracker());

		sm.canBeRedirected = !directedMessages;

		context.incReplyCount();

		sm.setDataDim(1);
		// Slot 0 holds the exception object.
		sm.setParam(ex, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}

	}

	/**
	 * Core overload for getResourceDescriptorsFailure, the last group, built the same way as the
	 * rest.
	 */
	public void getResourceDescriptorsFailure(Exception ex, CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getResourceDescriptorsFailure";

		// The empty then-branch means callback setup only runs when a context exists.
		if (context == null) {
		} else {

			if (callback == null) {
				callback = new CallbackMessage();
				callback.address = context.getCbAddress();
				callback.service = context.getServiceName();
				callback.method = "serviceDefaultSuccessCallback";
				callback.param = "Object";
			}
			callback.ticket = context.contextID;

			// A fresh id on the callback in use.
			callback.setUniqueCallId();

			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			exceptionCallback.ticket = context.contextID;
			// The failure callback shares the ticket and id.
			exceptionCallback.callId = callback.callId;

			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !directedMessages;

			context.incReplyCount();

			try {
				sm.setTracker(context.getTracker());
			} catch (Exception e) {
				logger.warn("No tracker could be set invoking: " + sm.service
						+ " " + sm.method);
			}
		}

		sm.setDataDim(1);
		sm.setParam(ex, 0);

		if (context == null) {
			logger.warn("Context is null in access point! " + sm);
			// No context: the exception is sent directly with no callbacks.
			Site.netSend(_accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage(
					_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.", e);
				logger
						.warn("This error is not handled yet! "
								+ sm);
			}
		}
	}
}
