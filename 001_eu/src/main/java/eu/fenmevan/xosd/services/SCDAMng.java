/*
 * Builds and sends ServiceMessages for the remote service named in servicename, one family of four
 * overloads for each remote operation. In each family the two shortest overloads pass null
 * callbacks on to the overload that takes two CallbackMessages. That overload attaches the
 * caller's callbacks only when a success callback is given. The IServiceCallback overload builds
 * its own success and failure CallbackMessages aimed back at the context's service, and registers
 * the callback object in context.callbacks under a shared call ID. Every message is sent either by
 * wrapping it for _accesspoint_remoteaddress and enqueueing it into the context's sink, or, when
 * there is no context, directly through Site.netSend. The context, the remote address and
 * directedMessages are instance state read on every call, so the setters affect only later sends.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import javax.net.ssl.HandshakeCompletedEvent;

import org.apache.log4j.Logger;

/**
 * An instance holds one context, one destination and one redirect flag, and every overload reads
 * them at call time. Calls made after a setter use the new value; calls already sent are not
 * affected.
 */
public class SCDAMng {
		/**
		 * Written into sm.service of every outgoing message. It is a public static that is not
		 * final, so assigning it retargets the messages of every instance, not just one.
		 */
		public static String servicename="eu.fenmevan.xosd.security.cdamng.CDAMng";

		static final Logger logger = Logger.getLogger(SCDAMng.class);
	    /**
	     * May be null. Then only calls without a callback can be sent. Any overload that needs a
	     * reply throws an IllegalStateException.
	     */
	    private Context context = null; 

	    /**
	     * Destination handed to Site.wrapNetworkMessage or Site.netSend on every send. It starts
	     * null and only setRemoteaddress changes it.
	     */
	    private CommunicationAddress _accesspoint_remoteaddress = null;
	    /**
	     * Read only by the overloads that take two CallbackMessages, and only when a success
	     * callback is given: they set canBeRedirected to its negation. It starts false, so such
	     * messages are redirectable until an address is set or setDirectedMessages(true) is
	     * called.
	     */
	    private boolean directedMessages = false;
	    /**
	     * The context is stored as given, null included. A null context limits this instance to
	     * calls without a callback, which then go out through Site.netSend rather than a sink.
	     */
	    public SCDAMng(Context context) {
	        this.context = context;
	    }

	    /**
	     * Also derives directedMessages from the address: non-null turns it on and null turns it
	     * off, overwriting any earlier setDirectedMessages value. Example: setRemoteaddress(a)
	     * followed by a callback call gives canBeRedirected == false.
	     */
	    public void setRemoteaddress(CommunicationAddress remoteaddress) {
	        _accesspoint_remoteaddress = remoteaddress;
	    	directedMessages = (remoteaddress != null);
	    }

	    /**
	     * Lets the flag differ from what setRemoteaddress derived. A later setRemoteaddress call
	     * overwrites it again.
	     */
	    public void setDirectedMessages(boolean newValue) {
	    	directedMessages = newValue;
	    }
	    
	    public boolean getDirectedMessages() {
	    	return directedMessages;
	    }
		
		/**
		 * Fire-and-forget form: both callbacks are null, so no reply is registered or counted, and
		 * the call works even when context is null.
		 */
		public void connectToCDA ( CommunicationAddress __caHost, java.security.cert.X509Certificate __cdaCert ) {
			connectToCDA( __caHost, __cdaCert, ( CallbackMessage ) null , ( CallbackMessage ) null  );
		}
		
			/**
			 * Success callback only. The overload this forwards to derives the failure callback
			 * from this callback's address and service.
			 */
			public void connectToCDA ( CommunicationAddress __caHost, java.security.cert.X509Certificate __cdaCert , CallbackMessage callback ) {
			connectToCDA( __caHost, __cdaCert, callback , ( CallbackMessage ) null  );
		}
	
		/**
		 * Sends connectToCDA and delivers the result to a local IServiceCallback. It always
		 * registers a reply, so it needs a non-null context. Without one an IllegalStateException
		 * is thrown.
		 */
		public void connectToCDA ( CommunicationAddress __caHost, java.security.cert.X509Certificate __cdaCert , IServiceCallback callback ) {
			// A fresh message for each call. Service and method together name the remote operation
			// on the receiving side.
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method  = "connectToCDA";
			// Checked first because every later step dereferences context: the callback service
			// name, the ticket, the callbacks map and the reply counter.
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// The success reply is addressed to this site (Site.address) and to the context's own
			// service, with the context ID as ticket and the default success method taking an
			// Object.
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = Site.address;
			successCallback.service = this.context.getServiceName();
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = this.context.contextID;
			// Must run before the callId is copied to the failure callback and used as the map key
			// below, because both places read the value this call sets.
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;

			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = Site.address;
			exceptionCallback.service = this.context.getServiceName(); // this is the "callback receiver"
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = this.context.contextID;
			// Both callbacks carry the same callId, so a success reply and a failure reply both
			// point at the single callbacks entry registered next.
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// The entry is registered before the message is enqueued, so it is already present
			// when the send happens. Its key is the call ID shared by both callbacks.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			// Not wrapped in try/catch as in the two-CallbackMessage overload, since context is
			// known to be non-null here.
			sm.setTracker( context.getTracker() );
			// Counts one pending reply for this call, because a callback was registered.
			context.incReplyCount();
			
			// The dimension is set before the positional params. Index 0 carries the host address
			// and index 1 the certificate, matching the order of this method's parameters.
			sm.setDataDim( 2 );
			sm.setParam( __caHost , 0 );
			sm.setParam( __cdaCert , 1 );
			

	        if (context == null) {
	            logger.warn("Context is null in access point! " + sm);
	            Site.netSend(_accesspoint_remoteaddress, sm);

	        } else {
	            // Past the check at the top, context is non-null, so the message takes this path:
	            // it is wrapped for the remote address and the wrapped message goes to the
	            // context's sink.
	            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	            try {
	                // A failure to enqueue is logged and swallowed. The caller returns normally
	                // and gets no exception.
	                context.enqueueToSink(wrappedMessage);
	            } catch (Exception e) {
	                logger.error("Error enqueuing the message.", e);
	                logger.warn("This error is not handled yet! " + sm);
	            }
	        }	

		}

		
		/**
		 * Core overload for CallbackMessage callers; the two shorter overloads end here. With
		 * callback null nothing is registered or counted, and an exceptionCallback given alone is
		 * not attached to the message.
		 */
		public void connectToCDA ( CommunicationAddress __caHost, java.security.cert.X509Certificate __cdaCert , CallbackMessage callback , CallbackMessage exceptionCallback ) {
				ServiceMessage sm = new ServiceMessage();
				sm.service = servicename;
				sm.method  = "connectToCDA";
				
				// Only a call that asks for a reply needs a context. Callback-less calls skip this
				// whole block and never hit the exception.
				if (callback != null) {
					if (context == null) {
						System.out.println("You can not call remote method, with callback with no context");
						throw new IllegalStateException("You can not call remote method, with callback with no context");
					}
					// A missing failure callback is built from the success one: same address and
					// service, the default failure method, and an Exception parameter.
					if (exceptionCallback == null) {
						exceptionCallback = new CallbackMessage();
						exceptionCallback.address = callback.address;
						exceptionCallback.service = callback.service;
						exceptionCallback.method = "serviceDefaultFailureCallback";
						exceptionCallback.param = "Exception";
					}
					// The caller's own CallbackMessage object is changed in place: its ticket
					// becomes this context's ID before it is attached.
					callback.ticket = context.contextID;
					sm.cb = callback;
					sm.exceptionCallback = exceptionCallback;
					// With directedMessages true the message is marked as not redirectable.
					// Example: after setRemoteaddress(a), canBeRedirected is false.
					sm.canBeRedirected = ! directedMessages;

					// Counted only inside this branch, so a call without a success callback adds
					// no pending reply.
					context.incReplyCount();
				}
				// With a null context, context.getTracker() throws NullPointerException. This
				// catch turns that into a warning, so a callback-less call is still sent without a
				// tracker.
				try {
					sm.setTracker( context.getTracker() );
				} catch (Exception e) {
					logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
				}
		
				// Same positional layout as the IServiceCallback form: host at index 0,
				// certificate at index 1.
				sm.setDataDim( 2 );
				sm.setParam( __caHost , 0 );
				sm.setParam( __cdaCert , 1 );
				

			// A null context can reach this point only when no callback was given, since the
			// callback branch throws first. Such a message is sent straight to the network instead
			// of through the sink.
			if (context == null) {
				logger.warn("Context is null in access point! " + sm);

				Site.netSend(_accesspoint_remoteaddress, sm);

			} else {
				ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

				try {
					// As in the IServiceCallback form, an enqueue failure is only logged, and the
					// caller is not told.
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.", e);
					logger.warn("This error is not handled yet! " + sm);
				}
			}


		}

		
		/**
		 * Sends the credentials with no reply. Works with a null context and then goes out through
		 * Site.netSend.
		 */
		public void authenticate ( String __voUsername, String __voPassword ) {
			authenticate( __voUsername, __voPassword, ( CallbackMessage ) null , ( CallbackMessage ) null  );
		}
		
			/**
			 * Success callback only. The failure callback is derived in the overload this forwards
			 * to.
			 */
			public void authenticate ( String __voUsername, String __voPassword , CallbackMessage callback ) {
			authenticate( __voUsername, __voPassword, callback , ( CallbackMessage ) null  );
		}
	
		/**
		 * Sends authenticate with a local IServiceCallback. A null context throws an
		 * IllegalStateException before anything is sent.
		 */
		public void authenticate ( String __voUsername, String __voPassword , IServiceCallback callback ) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method  = "authenticate";
			// Thrown before any callback object is built, so nothing is registered for a
			// context-less call.
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = Site.address;
			successCallback.service = this.context.getServiceName();
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = this.context.contextID;
			// The unique ID is set on the success callback first. The failure callback and the map
			// key below both copy it from there.
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;

			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = Site.address;
			exceptionCallback.service = this.context.getServiceName(); // this is the "callback receiver"
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = this.context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// Maps the shared call ID to the caller's IServiceCallback, so a reply carrying that
			// ID can be matched to it.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			sm.setTracker( context.getTracker() );
			// One outstanding reply is counted for this request.
			context.incReplyCount();
			
			// Two positional arguments: the username at index 0 and the password at index 1.
			// Swapping the setParam indexes would swap them on the remote side.
			sm.setDataDim( 2 );
			sm.setParam( __voUsername , 0 );
			sm.setParam( __voPassword , 1 );
			

	        if (context == null) {
	            logger.warn("Context is null in access point! " + sm.service + " " + sm.method);
	            Site.netSend(_accesspoint_remoteaddress, sm);

	        } else {
	            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	            try {
	                context.enqueueToSink(wrappedMessage);
	            } catch (Exception e) {
	                // The warnings in this method print only the service and method names, whereas
	                // connectToCDA prints the whole message.
	                logger.error("Error enqueuing the message.", e);
	                logger.warn("This error is not handled yet! " + sm.service + " " + sm.method);
	            }
	        }	

		}

		
		/**
		 * Same flow as the connectToCDA overload with two CallbackMessages: the callbacks are
		 * attached only when a success callback is given, and the tracker failure is tolerated.
		 */
		public void authenticate ( String __voUsername, String __voPassword , CallbackMessage callback , CallbackMessage exceptionCallback ) {
				ServiceMessage sm = new ServiceMessage();
				sm.service = servicename;
				sm.method  = "authenticate";
				
				if (callback != null) {
					if (context == null) {
						System.out.println("You can not call remote method, with callback with no context");
						throw new IllegalStateException("You can not call remote method, with callback with no context");
					}
					// The default failure callback copies address and service from the success
					// callback; it is not given a ticket here.
					if (exceptionCallback == null) {
						exceptionCallback = new CallbackMessage();
						exceptionCallback.address = callback.address;
						exceptionCallback.service = callback.service;
						exceptionCallback.method = "serviceDefaultFailureCallback";
						exceptionCallback.param = "Exception";
					}
					// Overwrites the ticket on the caller's CallbackMessage object with this
					// context's ID.
					callback.ticket = context.contextID;
					sm.cb = callback;
					sm.exceptionCallback = exceptionCallback;
					// The redirect mark follows directedMessages, which setRemoteaddress switches
					// on.
					sm.canBeRedirected = ! directedMessages;

					context.incReplyCount();
				}
				// A null context makes getTracker() throw NullPointerException, which is logged
				// here so a callback-less call can still go out.
				try {
					sm.setTracker( context.getTracker() );
				} catch (Exception e) {
					logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
				}
		
				sm.setDataDim( 2 );
				// Username at index 0, password at index 1, in the same layout the
				// IServiceCallback form uses.
				sm.setParam( __voUsername , 0 );
				sm.setParam( __voPassword , 1 );
				

			// Reached with a null context only for callback-less calls; the unwrapped message then
			// goes straight to Site.netSend.
			if (context == null) {
				logger.warn("Context is null in access point! " + sm.service + " " + sm.method);

				Site.netSend(_accesspoint_remoteaddress, sm);

			} else {
				ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.", e);
					logger.warn("This error is not handled yet! " + sm.service + " " + sm.method);
				}
			}


		}

		
		/**
		 * Forwards a HandshakeCompletedEvent as the remote call's single argument, without a
		 * reply.
		 */
		public void handshakeCompleted ( HandshakeCompletedEvent __ev ) {
			handshakeCompleted( __ev, ( CallbackMessage ) null , ( CallbackMessage ) null  );
		}
		
			/**
			 * Success callback only. The failure callback is derived in the three-argument
			 * overload.
			 */
			public void handshakeCompleted ( HandshakeCompletedEvent __ev , CallbackMessage callback ) {
			handshakeCompleted( __ev, callback , ( CallbackMessage ) null  );
		}
	
		/**
		 * Requires a non-null context and throws IllegalStateException otherwise. It registers the
		 * callback under a fresh call ID, counts one reply and enqueues a one-argument message.
		 */
		public void handshakeCompleted ( HandshakeCompletedEvent __ev , IServiceCallback callback ) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method  = "handshakeCompleted";
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = Site.address;
			successCallback.service = this.context.getServiceName();
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = this.context.contextID;
			// Generates the call ID that the failure callback and the callbacks map entry below
			// reuse.
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;

			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = Site.address;
			exceptionCallback.service = this.context.getServiceName(); // this is the "callback receiver"
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = this.context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// Registered before the send so the entry exists when the message leaves.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			sm.setTracker( context.getTracker() );
			context.incReplyCount();
			
			// One parameter only: dimension 1, with the event at index 0.
			sm.setDataDim( 1 );
			sm.setParam( __ev , 0 );
			

	        if (context == null) {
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
		 * Handshake event overload taking two CallbackMessages. Without a success callback it
		 * needs no context and sends nothing back.
		 */
		public void handshakeCompleted ( HandshakeCompletedEvent __ev , CallbackMessage callback , CallbackMessage exceptionCallback ) {
				ServiceMessage sm = new ServiceMessage();
				sm.service = servicename;
				sm.method  = "handshakeCompleted";
				
				if (callback != null) {
					if (context == null) {
						System.out.println("You can not call remote method, with callback with no context");
						throw new IllegalStateException("You can not call remote method, with callback with no context");
					}
					// Builds a default failure callback aimed at the success callback's address
					// and service when none is given.
					if (exceptionCallback == null) {
						exceptionCallback = new CallbackMessage();
						exceptionCallback.address = callback.address;
						exceptionCallback.service = callback.service;
						exceptionCallback.method = "serviceDefaultFailureCallback";
						exceptionCallback.param = "Exception";
					}
					callback.ticket = context.contextID;
					sm.cb = callback;
					sm.exceptionCallback = exceptionCallback;
					// Marked not redirectable when directedMessages is true.
					sm.canBeRedirected = ! directedMessages;

					context.incReplyCount();
				}
				// Tolerates a missing context: the NullPointerException from getTracker() is
				// logged instead of thrown.
				try {
					sm.setTracker( context.getTracker() );
				} catch (Exception e) {
					logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
				}
		
				// Dimension 1: the event is the only positional argument, at index 0.
				sm.setDataDim( 1 );
				sm.setParam( __ev , 0 );
				

			if (context == null) {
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
		 * Sends a PKCS10 certification request without a reply. A null context is allowed here.
		 */
		public void sendCertificateRequest ( org.bouncycastle.jce.PKCS10CertificationRequest __userRequest ) {
			sendCertificateRequest( __userRequest, ( CallbackMessage ) null , ( CallbackMessage ) null  );
		}
		
			/**
			 * Success callback only. The failure callback is derived in the three-argument
			 * overload.
			 */
			public void sendCertificateRequest ( org.bouncycastle.jce.PKCS10CertificationRequest __userRequest , CallbackMessage callback ) {
			sendCertificateRequest( __userRequest, callback , ( CallbackMessage ) null  );
		}
	
		/**
		 * Sends a certificate signing request with an IServiceCallback reply. A null context throws
		 * an IllegalStateException.
		 */
		public void sendCertificateRequest ( org.bouncycastle.jce.PKCS10CertificationRequest __userRequest , IServiceCallback callback ) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method  = "sendCertificateRequest";
			// Throws IllegalStateException before the request is serialized or anything is
			// registered.
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = Site.address;
			successCallback.service = this.context.getServiceName();
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = this.context.contextID;
			// Sets the call ID shared by both callbacks and used as the key into
			// context.callbacks.
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;

			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = Site.address;
			exceptionCallback.service = this.context.getServiceName(); // this is the "callback receiver"
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = this.context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// Registers the callback under the shared call ID before the request is serialized and
			// sent.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			sm.setTracker( context.getTracker() );
			context.incReplyCount();
			
			sm.setDataDim( 1 );
			// The request is not passed as an object.
			// CustomSerializer.serializeCertificationRequest converts it first, and its result is
			// stored at index 0. An exception thrown by that conversion propagates to the caller,
			// and the message is not sent.
			sm.setParam( eu.fenmevan.xosd.utilities.CustomSerializer.serializeCertificationRequest( __userRequest )  , 0 );
			

	        if (context == null) {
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
		 * Certificate request overload taking two CallbackMessages. The callbacks are attached
		 * only when a success callback is given; otherwise no context is needed.
		 */
		public void sendCertificateRequest ( org.bouncycastle.jce.PKCS10CertificationRequest __userRequest , CallbackMessage callback , CallbackMessage exceptionCallback ) {
				ServiceMessage sm = new ServiceMessage();
				sm.service = servicename;
				sm.method  = "sendCertificateRequest";
				
				if (callback != null) {
					if (context == null) {
						System.out.println("You can not call remote method, with callback with no context");
						throw new IllegalStateException("You can not call remote method, with callback with no context");
					}
					// A missing failure callback is derived from the success callback's address
					// and service, with the default failure method.
					if (exceptionCallback == null) {
						exceptionCallback = new CallbackMessage();
						exceptionCallback.address = callback.address;
						exceptionCallback.service = callback.service;
						exceptionCallback.method = "serviceDefaultFailureCallback";
						exceptionCallback.param = "Exception";
					}
					// Sets this context's ID as the ticket on the caller's success callback
					// object.
					callback.ticket = context.contextID;
					sm.cb = callback;
					sm.exceptionCallback = exceptionCallback;
					sm.canBeRedirected = ! directedMessages;

					context.incReplyCount();
				}
				// Without a context, the NullPointerException from getTracker() is caught here and
				// the send continues.
				try {
					sm.setTracker( context.getTracker() );
				} catch (Exception e) {
					logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
				}
		
				sm.setDataDim( 1 );
				// Serialized the same way as in the IServiceCallback form; a serializer exception
				// escapes before the send.
				sm.setParam( eu.fenmevan.xosd.utilities.CustomSerializer.serializeCertificationRequest( __userRequest )  , 0 );
				

			if (context == null) {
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
		 * Sends the five authentication inputs with no reply. Works with a null context through
		 * Site.netSend.
		 */
		public void authenticateWithCDA ( CommunicationAddress __caCDAServer, java.security.cert.X509Certificate __caCert, java.security.KeyPair __keyPair, String __voUserName, String __voUserPass ) {
			authenticateWithCDA( __caCDAServer, __caCert, __keyPair, __voUserName, __voUserPass, ( CallbackMessage ) null , ( CallbackMessage ) null  );
		}
		
			/**
			 * Success callback only. The failure callback is derived in the overload this forwards
			 * to.
			 */
			public void authenticateWithCDA ( CommunicationAddress __caCDAServer, java.security.cert.X509Certificate __caCert, java.security.KeyPair __keyPair, String __voUserName, String __voUserPass , CallbackMessage callback ) {
			authenticateWithCDA( __caCDAServer, __caCert, __keyPair, __voUserName, __voUserPass, callback , ( CallbackMessage ) null  );
		}
	
		/**
		 * Sends authenticateWithCDA with five arguments and an IServiceCallback reply. A null
		 * context throws an IllegalStateException.
		 */
		public void authenticateWithCDA ( CommunicationAddress __caCDAServer, java.security.cert.X509Certificate __caCert, java.security.KeyPair __keyPair, String __voUserName, String __voUserPass , IServiceCallback callback ) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method  = "authenticateWithCDA";
			// A missing context stops the call before any callback is built or any reply is
			// counted.
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = Site.address;
			successCallback.service = this.context.getServiceName();
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = this.context.contextID;
			// The call ID is generated once and copied into the failure callback below.
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;

			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = Site.address;
			exceptionCallback.service = this.context.getServiceName(); // this is the "callback receiver"
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = this.context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// Keys the caller's IServiceCallback by the shared call ID.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			sm.setTracker( context.getTracker() );
			context.incReplyCount();
			
			// Five positional arguments in declaration order: server address at 0, certificate at
			// 1, key pair at 2, username at 3, password at 4. The dimension must match the highest
			// index plus one.
			sm.setDataDim( 5 );
			sm.setParam( __caCDAServer , 0 );
			sm.setParam( __caCert , 1 );
			sm.setParam( __keyPair , 2 );
			sm.setParam( __voUserName , 3 );
			sm.setParam( __voUserPass , 4 );
			

	        if (context == null) {
	            logger.warn("Context is null in access point! " + sm.service + " " + sm.method);
	            Site.netSend(_accesspoint_remoteaddress, sm);

	        } else {
	            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
	            try {
	                context.enqueueToSink(wrappedMessage);
	            } catch (Exception e) {
	                logger.error("Error enqueuing the message.", e);
	                logger.warn("This error is not handled yet! " + sm.service + " " + sm.method);
	            }
	        }	

		}

		
		/**
		 * authenticateWithCDA overload taking two CallbackMessages. The callbacks are attached
		 * only when a success callback is given, and the redirect mark follows directedMessages.
		 */
		public void authenticateWithCDA ( CommunicationAddress __caCDAServer, java.security.cert.X509Certificate __caCert, java.security.KeyPair __keyPair, String __voUserName, String __voUserPass , CallbackMessage callback , CallbackMessage exceptionCallback ) {
				ServiceMessage sm = new ServiceMessage();
				sm.service = servicename;
				sm.method  = "authenticateWithCDA";
				
				if (callback != null) {
					if (context == null) {
						System.out.println("You can not call remote method, with callback with no context");
						throw new IllegalStateException("You can not call remote method, with callback with no context");
					}
					// Default failure callback: it takes its address and service from the success
					// callback, uses the default failure method and takes an Exception parameter.
					if (exceptionCallback == null) {
						exceptionCallback = new CallbackMessage();
						exceptionCallback.address = callback.address;
						exceptionCallback.service = callback.service;
						exceptionCallback.method = "serviceDefaultFailureCallback";
						exceptionCallback.param = "Exception";
					}
					// The caller's success callback is modified in place with this context's ID as
					// ticket.
					callback.ticket = context.contextID;
					sm.cb = callback;
					sm.exceptionCallback = exceptionCallback;
					sm.canBeRedirected = ! directedMessages;

					context.incReplyCount();
				}
				// A null context leads getTracker() to throw NullPointerException, which is
				// logged; a callback-less send still proceeds.
				try {
					sm.setTracker( context.getTracker() );
				} catch (Exception e) {
					logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
				}
		
				// Same five-slot layout as the IServiceCallback form: server, certificate, key
				// pair, username, password.
				sm.setDataDim( 5 );
				sm.setParam( __caCDAServer , 0 );
				sm.setParam( __caCert , 1 );
				sm.setParam( __keyPair , 2 );
				sm.setParam( __voUserName , 3 );
				sm.setParam( __voUserPass , 4 );
				

			if (context == null) {
				logger.warn("Context is null in access point! " + sm.service + " " + sm.method);

				Site.netSend(_accesspoint_remoteaddress, sm);

			} else {
				ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

				try {
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.", e);
					logger.warn("This error is not handled yet! " + sm.service + " " + sm.method);
				}
			}


		}

		
		/**
		 * Sends a trusted certificate and its alias with no reply, allowed even without a context.
		 */
		public void createTrustStore ( java.security.cert.X509Certificate __trustedServerCertificate, String __alias ) {
			createTrustStore( __trustedServerCertificate, __alias, ( CallbackMessage ) null , ( CallbackMessage ) null  );
		}
		
			/**
			 * Success callback only. The failure callback is derived in the four-argument
			 * overload.
			 */
			public void createTrustStore ( java.security.cert.X509Certificate __trustedServerCertificate, String __alias , CallbackMessage callback ) {
			createTrustStore( __trustedServerCertificate, __alias, callback , ( CallbackMessage ) null  );
		}
	
		/**
		 * Sends createTrustStore with an IServiceCallback reply. A null context throws an
		 * IllegalStateException.
		 */
		public void createTrustStore ( java.security.cert.X509Certificate __trustedServerCertificate, String __alias , IServiceCallback callback ) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method  = "createTrustStore";
			// Thrown before any callback is built, so a context-less call registers and counts
			// nothing.
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = Site.address;
			successCallback.service = this.context.getServiceName();
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = this.context.contextID;
			// Both reply callbacks take this ID, and so does the callbacks map key below.
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;

			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = Site.address;
			exceptionCallback.service = this.context.getServiceName(); // this is the "callback receiver"
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = this.context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// Registers the caller's IServiceCallback before the message is wrapped and enqueued.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			sm.setTracker( context.getTracker() );
			context.incReplyCount();
			
			// The certificate goes at index 0 and the alias at index 1.
			sm.setDataDim( 2 );
			sm.setParam( __trustedServerCertificate , 0 );
			sm.setParam( __alias , 1 );
			

	        if (context == null) {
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
		 * createTrustStore overload taking two CallbackMessages. Without a success callback
		 * nothing is registered and a null context is allowed.
		 */
		public void createTrustStore ( java.security.cert.X509Certificate __trustedServerCertificate, String __alias , CallbackMessage callback , CallbackMessage exceptionCallback ) {
				ServiceMessage sm = new ServiceMessage();
				sm.service = servicename;
				sm.method  = "createTrustStore";
				
				if (callback != null) {
					if (context == null) {
						System.out.println("You can not call remote method, with callback with no context");
						throw new IllegalStateException("You can not call remote method, with callback with no context");
					}
					// Without a given failure callback, one is built from the success callback's
					// address and service.
					if (exceptionCallback == null) {
						exceptionCallback = new CallbackMessage();
						exceptionCallback.address = callback.address;
						exceptionCallback.service = callback.service;
						exceptionCallback.method = "serviceDefaultFailureCallback";
						exceptionCallback.param = "Exception";
					}
					callback.ticket = context.contextID;
					sm.cb = callback;
					sm.exceptionCallback = exceptionCallback;
					// Marked not redirectable when directedMessages is true.
					sm.canBeRedirected = ! directedMessages;

					context.incReplyCount();
				}
				// Catches the NullPointerException a null context causes in getTracker(), so the
				// send goes on without a tracker.
				try {
					sm.setTracker( context.getTracker() );
				} catch (Exception e) {
					logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
				}
		
				// Two arguments, certificate then alias, in the same positions as the
				// IServiceCallback form.
				sm.setDataDim( 2 );
				sm.setParam( __trustedServerCertificate , 0 );
				sm.setParam( __alias , 1 );
				

			if (context == null) {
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
		 * Sends one certificate with no reply. Works without a context through Site.netSend.
		 */
		public void createSSLContext ( java.security.cert.X509Certificate __cdaCert ) {
			createSSLContext( __cdaCert, ( CallbackMessage ) null , ( CallbackMessage ) null  );
		}
		
			/**
			 * Success callback only. The failure callback is derived in the three-argument
			 * overload.
			 */
			public void createSSLContext ( java.security.cert.X509Certificate __cdaCert , CallbackMessage callback ) {
			createSSLContext( __cdaCert, callback , ( CallbackMessage ) null  );
		}
	
		/**
		 * Sends createSSLContext with an IServiceCallback reply. A null context throws an
		 * IllegalStateException.
		 */
		public void createSSLContext ( java.security.cert.X509Certificate __cdaCert , IServiceCallback callback ) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method  = "createSSLContext";
			// A missing context makes the call fail here with IllegalStateException.
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = Site.address;
			successCallback.service = this.context.getServiceName();
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = this.context.contextID;
			// Generates the call ID shared by the success and failure callbacks.
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;

			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = Site.address;
			exceptionCallback.service = this.context.getServiceName(); // this is the "callback receiver"
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = this.context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// The registered callback is found again by this call ID.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			sm.setTracker( context.getTracker() );
			context.incReplyCount();
			
			// One argument: the certificate at index 0.
			sm.setDataDim( 1 );
			sm.setParam( __cdaCert , 0 );
			

	        if (context == null) {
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
		 * createSSLContext overload taking two CallbackMessages. The callbacks are attached only
		 * when a success callback is given.
		 */
		public void createSSLContext ( java.security.cert.X509Certificate __cdaCert , CallbackMessage callback , CallbackMessage exceptionCallback ) {
				ServiceMessage sm = new ServiceMessage();
				sm.service = servicename;
				sm.method  = "createSSLContext";
				
				if (callback != null) {
					if (context == null) {
						System.out.println("You can not call remote method, with callback with no context");
						throw new IllegalStateException("You can not call remote method, with callback with no context");
					}
					// A missing failure callback gets the default failure method on the success
					// callback's address and service.
					if (exceptionCallback == null) {
						exceptionCallback = new CallbackMessage();
						exceptionCallback.address = callback.address;
						exceptionCallback.service = callback.service;
						exceptionCallback.method = "serviceDefaultFailureCallback";
						exceptionCallback.param = "Exception";
					}
					callback.ticket = context.contextID;
					sm.cb = callback;
					sm.exceptionCallback = exceptionCallback;
					// The redirect mark comes from directedMessages at call time.
					sm.canBeRedirected = ! directedMessages;

					context.incReplyCount();
				}
				// A null context is tolerated here: the NullPointerException is logged and the
				// send continues.
				try {
					sm.setTracker( context.getTracker() );
				} catch (Exception e) {
					logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
				}
		
				// Single argument at index 0, dimension 1.
				sm.setDataDim( 1 );
				sm.setParam( __cdaCert , 0 );
				

			if (context == null) {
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
		 * Requests the resource certificate without a reply. It takes no arguments and allows a
		 * null context.
		 */
		public void getResourceCertificate (  ) {
			getResourceCertificate(  ( CallbackMessage ) null , ( CallbackMessage ) null  );
		}
		
			/**
			 * Success callback only. The failure callback is derived in the two-argument overload.
			 */
			public void getResourceCertificate ( CallbackMessage callback ) {
			getResourceCertificate(  callback , ( CallbackMessage ) null  );
		}
	
		/**
		 * Requests the resource certificate with an IServiceCallback reply. A null context throws
		 * an IllegalStateException.
		 */
		public void getResourceCertificate ( IServiceCallback callback ) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method  = "getResourceCertificate";
			// A missing context raises IllegalStateException before anything is registered.
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = Site.address;
			successCallback.service = this.context.getServiceName();
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = this.context.contextID;
			// Generates the call ID that keys the callbacks entry and is copied into the failure
			// callback.
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;

			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = Site.address;
			exceptionCallback.service = this.context.getServiceName(); // this is the "callback receiver"
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = this.context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// Registers the caller's IServiceCallback before the message is sent.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			sm.setTracker( context.getTracker() );
			context.incReplyCount();
			
			// No arguments: dimension 0 and no setParam calls follow.
			sm.setDataDim( 0 );

	        if (context == null) {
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
		 * getResourceCertificate overload taking two CallbackMessages. With callback null it sends
		 * a bare request and needs no context.
		 */
		public void getResourceCertificate ( CallbackMessage callback , CallbackMessage exceptionCallback ) {
				ServiceMessage sm = new ServiceMessage();
				sm.service = servicename;
				sm.method  = "getResourceCertificate";
				
				if (callback != null) {
					if (context == null) {
						System.out.println("You can not call remote method, with callback with no context");
						throw new IllegalStateException("You can not call remote method, with callback with no context");
					}
					// A missing failure callback is derived from the success callback's address
					// and service.
					if (exceptionCallback == null) {
						exceptionCallback = new CallbackMessage();
						exceptionCallback.address = callback.address;
						exceptionCallback.service = callback.service;
						exceptionCallback.method = "serviceDefaultFailureCallback";
						exceptionCallback.param = "Exception";
					}
					// Overwrites the ticket on the caller's success callback with this context's
					// ID.
					callback.ticket = context.contextID;
					sm.cb = callback;
					sm.exceptionCallback = exceptionCallback;
					sm.canBeRedirected = ! directedMessages;

					context.incReplyCount();
				}
				try {
					// Without a context, getTracker() throws NullPointerException, which is logged
					// here.
					sm.setTracker( context.getTracker() );
				} catch (Exception e) {
					logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
				}
		
				// Dimension 0, matching the argument-less remote operation.
				sm.setDataDim( 0 );
				

			if (context == null) {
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
		 * Sends the given Exception to the remote service without a reply. A null context is
		 * allowed.
		 */
		public void getResourceCertificateFailure ( Exception __ex ) {
			getResourceCertificateFailure( __ex, ( CallbackMessage ) null , ( CallbackMessage ) null  );
		}
		
			/**
			 * Success callback only. The failure callback is derived in the three-argument
			 * overload.
			 */
			public void getResourceCertificateFailure ( Exception __ex , CallbackMessage callback ) {
			getResourceCertificateFailure( __ex, callback , ( CallbackMessage ) null  );
		}
	
		/**
		 * Passes the exception to the remote service as its only argument, with an
		 * IServiceCallback reply. A null context throws an IllegalStateException.
		 */
		public void getResourceCertificateFailure ( Exception __ex , IServiceCallback callback ) {
			ServiceMessage sm = new ServiceMessage();
			sm.service = servicename;
			sm.method  = "getResourceCertificateFailure";
			// Throws IllegalStateException without a context, before any callback is built.
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			CallbackMessage successCallback = new CallbackMessage();
			successCallback.address = Site.address;
			successCallback.service = this.context.getServiceName();
			successCallback.method = "serviceDefaultSuccessCallback";
			successCallback.param = "Object";
			successCallback.ticket = this.context.contextID;
			// Generates the call ID shared by the success and failure callbacks and used as the
			// map key.
			successCallback.setUniqueCallId();
			successCallback.useCallbackClass = true;

			CallbackMessage exceptionCallback = new CallbackMessage();
			exceptionCallback.address = Site.address;
			exceptionCallback.service = this.context.getServiceName(); // this is the "callback receiver"
			exceptionCallback.method = "serviceDefaultFailureCallback";
			exceptionCallback.param = "Exception";
			exceptionCallback.ticket = this.context.contextID;
			exceptionCallback.callId = successCallback.callId;
			exceptionCallback.useCallbackClass = true;
			
			// Registered under the shared call ID before the send, like the other IServiceCallback
			// overloads.
			context.callbacks.put(successCallback.getCallId(), callback);
			sm.cb = successCallback;
			sm.exceptionCallback = exceptionCallback;
			sm.setTracker( context.getTracker() );
			context.incReplyCount();
			
			// The exception itself is the single positional argument, at index 0.
			sm.setDataDim( 1 );
			sm.setParam( __ex , 0 );
			

	        if (context == null) {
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
		 * getResourceCertificateFailure overload taking two CallbackMessages. The callbacks are
		 * attached only when a success callback is given.
		 */
		public void getResourceCertificateFailure ( Exception __ex , CallbackMessage callback , CallbackMessage exceptionCallback ) {
				ServiceMessage sm = new ServiceMessage();
				sm.service = servicename;
				sm.method  = "getResourceCertificateFailure";
				
				if (callback != null) {
					if (context == null) {
						System.out.println("You can not call remote method, with callback with no context");
						throw new IllegalStateException("You can not call remote method, with callback with no context");
					}
					// A missing failure callback is built from the success callback's address and
					// service.
					if (exceptionCallback == null) {
						exceptionCallback = new CallbackMessage();
						exceptionCallback.address = callback.address;
						exceptionCallback.service = callback.service;
						exceptionCallback.method = "serviceDefaultFailureCallback";
						exceptionCallback.param = "Exception";
					}
					callback.ticket = context.contextID;
					sm.cb = callback;
					sm.exceptionCallback = exceptionCallback;
					// Not redirectable when directedMessages is true.
					sm.canBeRedirected = ! directedMessages;

					context.incReplyCount();
				}
				// Logs the NullPointerException a null context causes, so the callback-less path
				// still sends.
				try {
					sm.setTracker( context.getTracker() );
				} catch (Exception e) {
					logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
				}
		
				// The exception is sent as the only argument, at index 0.
				sm.setDataDim( 1 );
				sm.setParam( __ex , 0 );
				

			if (context == null) {
				logger.warn("Context is null in access point! " + sm);

				// The context-less path sends the unwrapped message straight to the remote
				// address.
				Site.netSend(_accesspoint_remoteaddress, sm);

			} else {
				ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);

				try {
					// Enqueue failures are logged and not rethrown, as in every other send path
					// here.
					context.enqueueToSink(wrappedMessage);
				} catch (Exception e) {
					logger.error("Error enqueuing the message.", e);
					logger.warn("This error is not handled yet! " + sm);
				}
			}


		}

		
	}
