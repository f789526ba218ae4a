/*
 * Builds requests for the service named by servicename and sends each one either onto the local
 * message bus or over the network. Each remote method comes as three overloads: the shorter ones
 * pass null for the missing callback arguments, and the longest one builds the message. That full
 * overload names the service and method, and may attach callbacks stamped with the context ID
 * while counting an expected reply on the context. It then fills the parameter slots and routes
 * the message by the shared remote address, so call setRemoteaddress before any request that must
 * leave this process.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.vivaldi.VivaldiCoordinates;

public class SVivaldi {

	/**
	 * Public, static and not final, and read each time a message is built, so changing it
	 * redirects later requests from every instance of this class.
	 */
	public static String servicename = "eu.fenmevan.xosd.vivaldi.Vivaldi";

	/**
	 * Required when a callback is passed; its ID becomes the callback ticket.
	 */
	private Context context = null;
	/**
	 * When null, requests go to Site.messageBus; when set, they go to Site.netSend with this
	 * address.
	 */
	private CommunicationAddress _accesspoint_remoteaddress = null;

	/**
	 * The context may be null, but then only calls without a callback succeed, because every
	 * callback path throws when the context is missing.
	 */
	public SVivaldi(Context context) {
		this.context = context;
	}

	/**
	 * Affects only messages built after this call, since the address is read at the end of each
	 * send; passing null switches routing back to the local bus.
	 */
	public void setRemoteaddress(CommunicationAddress ad) {
		this._accesspoint_remoteaddress = ad;
	}

	/**
	 * Fire-and-forget form: no callback is attached and the context's reply count is left
	 * unchanged.
	 */
	public void getRemoteCoordinates(CommunicationAddress __ca) {
		getRemoteCoordinates(__ca, null, null);
	}

	public void getRemoteCoordinates(CommunicationAddress __ca, CallbackMessage callback) {
		getRemoteCoordinates(__ca, callback, null);
	}

	/**
	 * Asks the service for the coordinates of the node at __ca. Passing a callback needs a
	 * non-null context, or an IllegalStateException is thrown.
	 */
	public void getRemoteCoordinates(CommunicationAddress __ca, CallbackMessage callback, CallbackMessage exceptionCallback) {
		// A fresh message per call, so requests share no state except the context and the routing
		// address.
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getRemoteCoordinates";

		if (callback != null) {
			// A callback needs a context for its ticket and reply count; without one an
			// IllegalStateException is thrown here, before anything is enqueued or sent.
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

			// A default failure route is built only when a success callback exists but no
			// exception callback was given. It copies the callback's address and service, so
			// failures reach the same receiver under method "serviceDefaultFailureCallback" with
			// param "Exception".
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}

			// Writes into the caller's own CallbackMessage, so a callback object reused across
			// contexts carries whichever context ID was stamped last. Only the success callback
			// gets the ticket; the exception callback is left as given or built.
			callback.ticket = context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;

			// One increment per call that has a callback; for example, three such calls on one
			// context raise its reply count by three, while calls without a callback leave it
			// unchanged.
			context.incReplyCount();
		}
		// Sizes the parameter list to the method's single argument before the address is stored in
		// slot 0.
		sm.setDataDim(1);
		sm.setParam(__ca, 0);

		// Routing is decided here for every request: local enqueue when no remote address is set,
		// otherwise a network send to that address.
		if (this._accesspoint_remoteaddress == null)
			Site.messageBus.enqueue(sm);
		else
			Site.netSend(this._accesspoint_remoteaddress, sm);
	}

	public void getVivaldiCoordinatesReply(VivaldiCoordinates __vc) {
		getVivaldiCoordinatesReply(__vc, null, null);
	}

	public void getVivaldiCoordinatesReply(VivaldiCoordinates __vc, CallbackMessage callback) {
		getVivaldiCoordinatesReply(__vc, callback, null);
	}

	/**
	 * Same steps as getRemoteCoordinates, but slot 0 carries a VivaldiCoordinates value under
	 * method name "getVivaldiCoordinatesReply".
	 */
	public void getVivaldiCoordinatesReply(VivaldiCoordinates __vc, CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getVivaldiCoordinatesReply";

		// Throws IllegalStateException when a callback is given without a context; this happens
		// before the reply count changes or anything is sent.
		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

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

			context.incReplyCount();
		}
		sm.setDataDim(1);
		sm.setParam(__vc, 0);

		if (this._accesspoint_remoteaddress == null)
			Site.messageBus.enqueue(sm);
		else
			Site.netSend(this._accesspoint_remoteaddress, sm);
	}

	/**
	 * No-argument request; with no callback the caller gets no reply routed back through the
	 * context.
	 */
	public void getCoordinates() {
		getCoordinates(null, null);
	}

	public void getCoordinates(CallbackMessage callback) {
		getCoordinates(callback, null);
	}

	/**
	 * Builds a message with zero parameters; the callback handling is the same as in the other
	 * full overloads.
	 */
	public void getCoordinates(CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "getCoordinates";

		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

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

			context.incReplyCount();
		}
		// Zero slots, so no setParam call follows; the message carries only service, method and
		// optional callbacks.
		sm.setDataDim(0);

		if (this._accesspoint_remoteaddress == null)
			Site.messageBus.enqueue(sm);
		else
			Site.netSend(this._accesspoint_remoteaddress, sm);
	}

	/**
	 * Parameterless trigger for method "initializeVivaldi", routed like every other request.
	 */
	public void initializeVivaldi() {
		initializeVivaldi(null, null);
	}

	public void initializeVivaldi(CallbackMessage callback) {
		initializeVivaldi(callback, null);
	}

	/**
	 * Same build-and-route steps as getCoordinates; only the method name differs.
	 */
	public void initializeVivaldi(CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "initializeVivaldi";

		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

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

			context.incReplyCount();
		}
		sm.setDataDim(0);

		if (this._accesspoint_remoteaddress == null)
			Site.messageBus.enqueue(sm);
		else
			Site.netSend(this._accesspoint_remoteaddress, sm);
	}

	/**
	 * The whole list travels as one object in slot 0, not one slot per address.
	 */
	public void initializeVivaldiGotDeamons(java.util.ArrayList<CommunicationAddress> __alDaemons) {
		initializeVivaldiGotDeamons(__alDaemons, null, null);
	}

	public void initializeVivaldiGotDeamons(java.util.ArrayList<CommunicationAddress> __alDaemons, CallbackMessage callback) {
		initializeVivaldiGotDeamons(__alDaemons, callback, null);
	}

	/**
	 * A null or empty list is stored as given; nothing here checks the list's contents.
	 */
	public void initializeVivaldiGotDeamons(java.util.ArrayList<CommunicationAddress> __alDaemons, CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "initializeVivaldiGotDeamons";

		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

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

			context.incReplyCount();
		}
		sm.setDataDim(1);
		// The list is placed by reference here; any change to it before the message is enqueued or
		// sent may be visible in the message.
		sm.setParam(__alDaemons, 0);

		if (this._accesspoint_remoteaddress == null)
			Site.messageBus.enqueue(sm);
		else
			Site.netSend(this._accesspoint_remoteaddress, sm);
	}

	/**
	 * Single-address request under method name "initializeVivaldiRemote", laid out like
	 * getRemoteCoordinates.
	 */
	public void initializeVivaldiRemote(CommunicationAddress __remoteAddress) {
		initializeVivaldiRemote(__remoteAddress, null, null);
	}

	public void initializeVivaldiRemote(CommunicationAddress __remoteAddress, CallbackMessage callback) {
		initializeVivaldiRemote(__remoteAddress, callback, null);
	}

	/**
	 * One parameter slot holds __remoteAddress; it is unrelated to the routing address, which
	 * still comes from the field.
	 */
	public void initializeVivaldiRemote(CommunicationAddress __remoteAddress, CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "initializeVivaldiRemote";

		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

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

			context.incReplyCount();
		}
		sm.setDataDim(1);
		sm.setParam(__remoteAddress, 0);

		if (this._accesspoint_remoteaddress == null)
			Site.messageBus.enqueue(sm);
		else
			Site.netSend(this._accesspoint_remoteaddress, sm);
	}

	/**
	 * Parameterless request under method name "initializeVivaldiRemoteHandler".
	 */
	public void initializeVivaldiRemoteHandler() {
		initializeVivaldiRemoteHandler(null, null);
	}

	public void initializeVivaldiRemoteHandler(CallbackMessage callback) {
		initializeVivaldiRemoteHandler(callback, null);
	}

	/**
	 * Zero-parameter message; callback, ticket and reply-count handling are the same as in the
	 * other full overloads.
	 */
	public void initializeVivaldiRemoteHandler(CallbackMessage callback, CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "initializeVivaldiRemoteHandler";

		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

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

			context.incReplyCount();
		}
		sm.setDataDim(0);

		if (this._accesspoint_remoteaddress == null)
			Site.messageBus.enqueue(sm);
		else
			Site.netSend(this._accesspoint_remoteaddress, sm);
	}

	/**
	 * Carries a VivaldiCoordinates value under method name "initializeVivaldiGotDeamonsHandle".
	 */
	public void initializeVivaldiGotDeamonsHandle(VivaldiCoordinates __vc) {
		initializeVivaldiGotDeamonsHandle(__vc, null, null);
	}

	public void initializeVivaldiGotDeamonsHandle(VivaldiCoordinates __vc, CallbackMessage callback) {
		initializeVivaldiGotDeamonsHandle(__vc, callback, null);
	}

	/**
	 * One slot for the coordinates; a null __vc is stored without a check.
	 */
	public void initializeVivaldiGotDeamonsHandle(VivaldiCoordinates __vc, CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "initializeVivaldiGotDeamonsHandle";

		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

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

			context.incReplyCount();
		}
		sm.setDataDim(1);
		sm.setParam(__vc, 0);

		if (this._accesspoint_remoteaddress == null)
			Site.messageBus.enqueue(sm);
		else
			Site.netSend(this._accesspoint_remoteaddress, sm);
	}

	/**
	 * Sends a list of addresses under method name "initHandler", shaped like
	 * initializeVivaldiGotDeamons.
	 */
	public void initHandler(java.util.ArrayList<CommunicationAddress> __alDaemons) {
		initHandler(__alDaemons, null, null);
	}

	public void initHandler(java.util.ArrayList<CommunicationAddress> __alDaemons, CallbackMessage callback) {
		initHandler(__alDaemons, callback, null);
	}

	/**
	 * The full overload: the default exception callback, context ticket and reply increment apply
	 * only when a callback is passed.
	 */
	public void initHandler(java.util.ArrayList<CommunicationAddress> __alDaemons, CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage();
		sm.service = servicename;
		sm.method = "initHandler";

		if (callback != null) {
			if (context == null) {
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}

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

			context.incReplyCount();
		}
		// One slot, filled with the list object at index 0 on the next line.
		sm.setDataDim(1);
		sm.setParam(__alDaemons, 0);

		// Final dispatch, as in every request: local bus when no remote address is set, otherwise
		// a network send.
		if (this._accesspoint_remoteaddress == null)
			Site.messageBus.enqueue(sm);
		else
			Site.netSend(this._accesspoint_remoteaddress, sm);
	}
}
