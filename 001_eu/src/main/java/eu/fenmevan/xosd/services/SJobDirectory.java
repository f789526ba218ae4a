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
 * ********************************************************
 * Input
 * 
 * Call handling routines
 * 
 * These routines will take the data received via the ServiceManager from a
 * remote call or from a local enqueue and will use them to invoke the desired
 * method and forwarding the call to the actual remote service.
 * 
 * Of course if this service is not remotable there is no need of
 * ServiceManager calls. It is strongly suggested to implement a method for each
 * one of the service methods which data will be given a CallbackMessage in case
 * of non-blocking calls.
 * 
 * Output
 * 
 * Success/Failure routines
 * 
 * These routines will be invoked by the actual service once the call ends with
 * success or failure. These routines will redirect the call through a remote
 * call or a call to the context enqueing and then they should invoke the
 * callback class previously provided in the input routine.
 * 
 * It is suggested to write one of the following method for each one of the
 * callbacks given in the input routines.
 */
public class SJobDirectory {

	/**
	 * Service name written into every outgoing message; it must match the name under which the
	 * receiving service is registered, or no message reaches it.
	 */
	public static String servicename = "eu.fenmevan.xosd.jobDirectory.JobDirectory";

	static final Logger logger = Logger.getLogger (SJobDirectory.class);

	// This is the context of this service.
	private Context context = null;

	// Contains the remote address where the messages will be send
	private CommunicationAddress _accesspoint_remoteaddress = null;

	// If true all network messages should be produced with the directed flag
	// activated
	private boolean directedMessages = false;

	/**
	 * Builds the client stub for the service.
	 * 
	 * @param context
	 *            the context of this service
	 */
	public SJobDirectory (Context context) {
		this.context = context;
	}

	/**
	 * Sets the remote address to which the messages will be send
	 * 
	 * @param _accesspoint_remoteaddress
	 *            the remote address to which the messages will be send
	 */
	public void setRemoteaddress (
			CommunicationAddress _accesspoint_remoteaddress) {
		// A non-null address also turns on directed messages and a null one turns them off. Call
		// setDirectedMessages afterwards to override that choice.
		this._accesspoint_remoteaddress = _accesspoint_remoteaddress;

		this.directedMessages = this._accesspoint_remoteaddress != null;
	}

	/**
	 * Changes the value of the flag directedMessages. DirectedMessages indicate
	 * that the messages should be send using the point to point method.
	 * Changing the value of this flag might causes the same changes that a call
	 * to setRemoteAddress
	 * 
	 * @param newValue
	 *            the new value of the flag
	 * @see #setRemoteaddress
	 */
	public void setDirectedMessages (boolean newValue) {
		// Only affects messages built after this call. The flag is read when each
		// CallbackMessage-based request sets canBeRedirected.
		this.directedMessages = newValue;
	}

	/**
	 * Returns the value of the flag direcedMessages. Methods doesn't check if
	 * the flag is set to true or false, so it is up to the developer to
	 * implement this issue.
	 * 
	 * @return the value of the flag directedMessages
	 */
	public boolean getDirectedMessages () {
		return this.directedMessages;
	}

	/**
	 * This method stores a new JobId/JobContactPoint in the JobDir.
	 * DEXCRIPTION: The JobDirectory is queried whenever the address of a
	 * JobManager for a job id is required. The job id is stored in the
	 * JobDirectory and associated to a JobContactPoint by the JobManager itself
	 * before returning control of the job submission to the Workload Manager
	 * 
	 * @param __jobId
	 *            *
	 * @param __addrJobMng
	 *            *
	 * @param __userId
	 *            *
	 */
	public void addJobToJobDir (String __jobId, CommunicationAddress __addrJobMng,
			String __userId) {
		this.addJobToJobDir (__jobId, __addrJobMng, __userId,
				(CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * This method stores a new JobId/JobContactPoint in the JobDir.
	 * DEXCRIPTION: The JobDirectory is queried whenever the address of a
	 * JobManager for a job id is required. The job id is stored in the
	 * JobDirectory and associated to a JobContactPoint by the JobManager itself
	 * before returning control of the job submission to the Workload Manager
	 * 
	 * @param __jobId
	 *            *
	 * @param __addrJobMng
	 *            *
	 * @param __userId
	 *            *
	 * @param callback
	 *            callback mesage
	 */
	public void addJobToJobDir (String __jobId, CommunicationAddress __addrJobMng,
			String __userId, CallbackMessage callback) {
		this.addJobToJobDir (__jobId, __addrJobMng, __userId, callback,
				(CallbackMessage) null);
	}

	/**
	 * This method stores a new JobId/JobContactPoint in the JobDir.
	 * DEXCRIPTION: The JobDirectory is queried whenever the address of a
	 * JobManager for a job id is required. The job id is stored in the
	 * JobDirectory and associated to a JobContactPoint by the JobManager itself
	 * before returning control of the job submission to the Workload Manager
	 * 
	 * @param __jobId
	 *            *
	 * @param __addrJobMng
	 *            *
	 * @param __userId
	 *            *
	 * @param callback
	 *            callback mesage
	 */
	public void addJobToJobDir (String __jobId, CommunicationAddress __addrJobMng,
			String __userId, IServiceCallback callback) {
		// IServiceCallback variant: the reply comes back to this site and is resolved through the
		// callback table of the context. A context is therefore mandatory here.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "addJobToJobDir";
		/** Blocking Mode must be determined by the callback type **/
		if (context == null) {
			System.out
					.println ("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		// The success and failure callbacks both point back to this site and to the service of the
		// context. Their default methods look the caller's callback up by callId.
		CallbackMessage successCallback = new CallbackMessage ();
		successCallback.address = Site.address;
		successCallback.service = this.context.getServiceName ();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = this.context.contextID;
		// A fresh callId is generated per request. The exception callback copies it below, so
		// success and failure resolve to the same registered callback.
		successCallback.setUniqueCallId ();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage ();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = this.context.getServiceName ();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// Register before the message is enqueued, so a fast reply always finds its callback. Each
		// call adds one entry, keyed by its unique callId.
		this.context.callbacks.put (successCallback.getCallId (), callback);

		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker (this.context.getTracker ());
		// One pending reply is counted per request, before sending. The count stays raised even if
		// enqueuing fails below.
		this.context.incReplyCount ();
		/** Storing parameters into sm **/
		sm.setDataDim (3);
		sm.setParam (__jobId, 0);
		sm.setParam (__addrJobMng, 1);
		sm.setParam (__userId, 2);
		/** Sending local using the context or remote using Site object **/
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			// The message is wrapped with the access-point address and handed to the context sink,
			// which does the actual sending.
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				// Enqueue failures are only logged. The caller gets no exception and no failure
				// callback.
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method stores a new JobId/JobContactPoint in the JobDir.
	 * DEXCRIPTION: The JobDirectory is queried whenever the address of a
	 * JobManager for a job id is required. The job id is stored in the
	 * JobDirectory and associated to a JobContactPoint by the JobManager itself
	 * before returning control of the job submission to the Workload Manager
	 * 
	 * @param __jobId
	 *            *
	 * @param __addrJobMng
	 *            *
	 * @param __userId
	 *            *
	 * @param callback
	 *            callback mesage
	 * @param exceptionCallback
	 *            exception callback message
	 */
	public void addJobToJobDir (String __jobId, CommunicationAddress __addrJobMng,
			String __userId, CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		// CallbackMessage variant: a null callback sends a one-way request with no reply expected.
		// A context is only demanded when a callback is given.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "addJobToJobDir";
		/** Blocking Mode must be determined by the callback type **/
		if (callback != null) {
			if (this.context == null) {
				System.out
						.println ("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// Without an explicit failure target, failures go to the same address and service as
			// the success callback, using the default failure method.
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage ();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			// Overwrites any ticket the caller set, so the reply is matched to this context.
			callback.ticket = this.context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Directed messages must go to the given address. Otherwise the bus may redirect the
			// request to another instance of the service.
			sm.canBeRedirected = !this.directedMessages;
			// Counted only when a reply is expected. One-way calls leave the reply count
			// unchanged.
			this.context.incReplyCount ();
		}
		// Wrapped in try because in the one-way case the context may be null. The request is then
		// sent without a tracker and only a warning is logged.
		try {
			sm.setTracker (this.context.getTracker ());
		} catch (Exception e) {
			logger.warn ("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}
		/** Storing parameters into sm **/
		sm.setDataDim (3);
		sm.setParam (__jobId, 0);
		sm.setParam (__addrJobMng, 1);
		sm.setParam (__userId, 2);
		/** Sending local using the context or remote using Site object **/
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method removes a JobId/JobContactPoint from the JobDir. DEXCRIPTION:
	 * The JobId/JobContactPoint is reomoved from JobDir when the job identifed
	 * by the job Id is completed
	 * 
	 * @param __jobId
	 *            *
	 * @param __userId
	 *            *
	 */
	public void removeJob (String __jobId, String __userId) {
		// One-way form: no success or failure callback is attached.
		this
				.removeJob (__jobId, __userId, (CallbackMessage) null,
						(CallbackMessage) null);
	}

	/**
	 * This method removes a JobId/JobContactPoint from the JobDir. DEXCRIPTION:
	 * The JobId/JobContactPoint is reomoved from JobDir when the job identifed
	 * by the job Id is completed
	 * 
	 * @param __jobId
	 *            *
	 * @param __userId
	 *            *
	 * @param callback
	 *            callback mesage
	 */
	public void removeJob (String __jobId, String __userId, CallbackMessage callback) {
		// The failure callback defaults to the success target, using
		// serviceDefaultFailureCallback.
		this
				.removeJob (__jobId, __userId, callback,
						(CallbackMessage) null);
	}

	/**
	 * This method removes a JobId/JobContactPoint from the JobDir. DEXCRIPTION:
	 * The JobId/JobContactPoint is reomoved from JobDir when the job identifed
	 * by the job Id is completed
	 * 
	 * @param __jobId
	 *            *
	 * @param __userId
	 *            *
	 * @param callback
	 *            callback mesage
	 */
	public void removeJob (String __jobId, String __userId, IServiceCallback callback) {
		// Same round trip as the other IServiceCallback variants; only the method name and the
		// parameters differ.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "removeJob";
		/** Blocking Mode must be determined by the callback type **/
		if (context == null) {
			System.out
					.println ("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage ();
		successCallback.address = Site.address;
		successCallback.service = this.context.getServiceName ();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = this.context.contextID;
		successCallback.setUniqueCallId ();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage ();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = this.context.getServiceName ();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// Registered under the shared callId before the request is sent.
		this.context.callbacks.put (successCallback.getCallId (), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker (context.getTracker ());
		this.context.incReplyCount ();
		// Two parameters, in order: job id, user id.
		sm.setDataDim (2);
		sm.setParam (__jobId, 0);
		sm.setParam (__userId, 1);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method removes a JobId/JobContactPoint from the JobDir. DEXCRIPTION:
	 * The JobId/JobContactPoint is reomoved from JobDir when the job identifed
	 * by the job Id is completed
	 * 
	 * @param __jobId
	 *            *
	 * @param __userId
	 *            *
	 * @param callback
	 *            callback mesage
	 * @param exceptionCallback
	 *            exception callback message
	 */
	public void removeJob (String __jobId, String __userId,
			CallbackMessage callback, CallbackMessage exceptionCallback) {
		// With a null callback no reply is requested and no context is required.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "removeJob";
		/** Blocking Mode must be determined by the callback type **/
		if (callback != null) {
			if (this.context == null) {
				System.out
						.println ("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage ();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = this.context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Redirection is allowed unless directed messages are on.
			sm.canBeRedirected = !this.directedMessages;
			this.context.incReplyCount ();
		}
		try {
			sm.setTracker (this.context.getTracker ());
		} catch (Exception e) {
			logger.warn ("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}
		// Order must match the remote removeJob: job id first, then user id.
		sm.setDataDim (2);
		sm.setParam (__jobId, 0);
		sm.setParam (__userId, 1);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method reurns the JobContactAddr for a JobId stored in the JobDir.
	 * DEXCRIPTION: The returned JobContactAddrs is the one of the Job Manager
	 * responsible for the job
	 * 
	 * @param __jobId
	 *            *
	 */
	public void getJobAddr (String __jobId) {
		// One-way lookup. With no callback, the result of the lookup is not returned to this
		// caller.
		this
				.getJobAddr (__jobId, (CallbackMessage) null,
						(CallbackMessage) null);
	}

	/**
	 * This method reurns the JobContactAddr for a JobId stored in the JobDir.
	 * DEXCRIPTION: The returned JobContactAddrs is the one of the Job Manager
	 * responsible for the job
	 * 
	 * @param __jobId
	 *            *
	 * @param callback
	 *            callback mesage
	 */
	public void getJobAddr (String __jobId, CallbackMessage callback) {
		// The result is delivered to the given callback target.
		this.getJobAddr (__jobId, callback, (CallbackMessage) null);
	}

	/**
	 * This method reurns the JobContactAddr for a JobId stored in the JobDir.
	 * DEXCRIPTION: The returned JobContactAddrs is the one of the Job Manager
	 * responsible for the job
	 * 
	 * @param __jobId
	 *            *
	 * @param callback
	 *            callback mesage
	 */
	public void getJobAddr (String __jobId, IServiceCallback callback) {
		// The address is delivered later through the IServiceCallback registered under the new
		// callId.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getJobAddr";
		/** Blocking Mode must be determined by the callback type **/
		if (context == null) {
			System.out
					.println ("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage ();
		successCallback.address = Site.address;
		successCallback.service = this.context.getServiceName ();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = this.context.contextID;
		successCallback.setUniqueCallId ();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage ();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = this.context.getServiceName ();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// The registration must precede sending, so a reply never arrives before its callback
		// exists.
		this.context.callbacks.put (successCallback.getCallId (), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker (this.context.getTracker ());
		this.context.incReplyCount ();
		// Single parameter: the job id.
		sm.setDataDim (1);
		sm.setParam (__jobId, 0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method reurns the JobContactAddr for a JobId stored in the JobDir.
	 * DEXCRIPTION: The returned JobContactAddrs is the one of the Job Manager
	 * responsible for the job
	 * 
	 * @param __jobId
	 *            *
	 * @param callback
	 *            callback mesage
	 * @param exceptionCallback
	 *            exception callback message
	 */
	public void getJobAddr (String __jobId, CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		// Lookup request. Without a callback, no reply path exists.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getJobAddr";
		/** Blocking Mode must be determined by the callback type **/
		if (callback != null) {
			if (this.context == null) {
				System.out
						.println ("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage ();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = this.context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			// Redirection is allowed unless directed messages are on.
			sm.canBeRedirected = !this.directedMessages;
			this.context.incReplyCount ();
		}
		try {
			sm.setTracker (this.context.getTracker ());
		} catch (Exception e) {
			logger.warn ("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}
		sm.setDataDim (1);
		// Single parameter: the job id.
		sm.setParam (__jobId, 0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method reurns a list of JobContactAddr for a list of JobId stored in
	 * the JobDir. DEXCRIPTION: The returned JobCOntactAddrs are the ones of the
	 * Job Manager responsible for the job
	 * 
	 * @param __jobList
	 *            *
	 */
	public void getJobAddrList (ArrayList<String> __jobList) {
		// One-way form. The address list is only useful when a callback is supplied.
		this
				.getJobAddrList (__jobList, (CallbackMessage) null,
						(CallbackMessage) null);
	}

	/**
	 * This method reurns a list of JobContactAddr for a list of JobId stored in
	 * the JobDir. DEXCRIPTION: The returned JobCOntactAddrs are the ones of the
	 * Job Manager responsible for the job
	 * 
	 * @param __jobList
	 *            *
	 * @param callback
	 *            callback mesage
	 */
	public void getJobAddrList (ArrayList<String> __jobList, CallbackMessage callback) {
		// The failure callback defaults to the success target.
		this.getJobAddrList (__jobList, callback, (CallbackMessage) null);
	}

	/**
	 * This method reurns a list of JobContactAddr for a list of JobId stored in
	 * the JobDir. DEXCRIPTION: The returned JobCOntactAddrs are the ones of the
	 * Job Manager responsible for the job
	 * 
	 * @param __jobList
	 *            *
	 * @param callback
	 *            callback mesage
	 */
	public void getJobAddrList (ArrayList<String> __jobList, IServiceCallback callback) {
		// The list is sent as one parameter in slot 0, not as one parameter per id.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getJobAddrList";
		/** Blocking Mode must be determined by the callback type **/
		if (context == null) {
			System.out
					.println ("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage ();
		successCallback.address = Site.address;
		successCallback.service = this.context.getServiceName ();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = this.context.contextID;
		successCallback.setUniqueCallId ();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage ();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = this.context.getServiceName ();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// Registered under the shared callId before the request is sent.
		this.context.callbacks.put (successCallback.getCallId (), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker (this.context.getTracker ());
		this.context.incReplyCount ();
		sm.setDataDim (1);
		// The whole list object becomes parameter 0.
		sm.setParam (__jobList, 0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method reurns a list of JobContactAddr for a list of JobId stored in
	 * the JobDir. DEXCRIPTION: The returned JobCOntactAddrs are the ones of the
	 * Job Manager responsible for the job
	 * 
	 * @param __jobList
	 *            *
	 * @param callback
	 *            callback mesage
	 * @param exceptionCallback
	 *            exception callback message
	 */
	public void getJobAddrList (ArrayList<String> __jobList, CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		// Without a callback, nothing is sent back.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getJobAddrList";
		/** Blocking Mode must be determined by the callback type **/
		if (callback != null) {
			if (this.context == null) {
				System.out
						.println ("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage ();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = this.context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;
			this.context.incReplyCount ();
		}
		try {
			sm.setTracker (this.context.getTracker ());
		} catch (Exception e) {
			logger.warn ("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}
		sm.setDataDim (1);
		// The list is passed as a single parameter.
		sm.setParam (__jobList, 0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method signals a successfull (un-suscription)/reservation
	 * DESCRIPTION: The method getJobAddrSucceeded is remotely invoked as a
	 * successfull response to a method invocation suscribeJob or reserveJob.
	 * 
	 * @param __result
	 */
	public void getJobAddrSucceeded (CommunicationAddress __result) {
		// One-way notification carrying a result address.
		this.getJobAddrSucceeded (__result, (CallbackMessage) null,
				(CallbackMessage) null);
	}

	/**
	 * This method signals a successfull (un-suscription)/reservation
	 * DESCRIPTION: The method getJobAddrSucceeded is remotely invoked as a
	 * successfull response to a method invocation suscribeJob or reserveJob.
	 * 
	 * @param __result
	 * @param callback
	 *            callback mesage
	 */
	public void getJobAddrSucceeded (CommunicationAddress __result,
			CallbackMessage callback) {
		// The failure callback defaults to the success target.
		this.getJobAddrSucceeded (__result, callback, (CallbackMessage) null);
	}

	/**
	 * This method signals a successfull (un-suscription)/reservation
	 * DESCRIPTION: The method getJobAddrSucceeded is remotely invoked as a
	 * successfull response to a method invocation suscribeJob or reserveJob.
	 * 
	 * @param __result
	 * @param callback
	 *            callback mesage
	 */
	public void getJobAddrSucceeded (CommunicationAddress __result, IServiceCallback callback) {
		// Even a notification gets a full reply round trip here, registering a callback and
		// raising the reply count.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getJobAddrSucceeded";
		/** Blocking Mode must be determined by the callback type **/
		if (context == null) {
			System.out
					.println ("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage ();
		successCallback.address = Site.address;
		successCallback.service = this.context.getServiceName ();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = this.context.contextID;
		successCallback.setUniqueCallId ();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage ();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = this.context.getServiceName ();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// Registered under the shared callId before the notification is sent.
		this.context.callbacks.put (successCallback.getCallId (), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker (this.context.getTracker ());
		this.context.incReplyCount ();
		sm.setDataDim (1);
		// Single parameter: the result address.
		sm.setParam (__result, 0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method signals a successfull (un-suscription)/reservation
	 * DESCRIPTION: The method getJobAddrSucceeded is remotely invoked as a
	 * successfull response to a method invocation suscribeJob or reserveJob.
	 * 
	 * @param __result
	 * @param callback
	 *            callback mesage
	 * @param exceptionCallback
	 *            exception callback message
	 */
	public void getJobAddrSucceeded (CommunicationAddress __result,
			CallbackMessage callback, CallbackMessage exceptionCallback) {
		// Typically sent without a callback, as a one-way notification.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getJobAddrSucceeded";
		/** Blocking Mode must be determined by the callback type **/
		if (callback != null) {
			if (this.context == null) {
				System.out
						.println ("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage ();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = this.context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;
			this.context.incReplyCount ();
		}
		try {
			sm.setTracker (this.context.getTracker ());
		} catch (Exception e) {
			logger.warn ("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}
		sm.setDataDim (1);
		// Single parameter: the result address.
		sm.setParam (__result, 0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method gets the users jobs stored in the JobDir. DESCRIPTION: This
	 * method returns all the jobs currently stored by the JobDir as a vector of
	 * strings. If and exception happens an Exception object is sent as
	 * parameter.
	 * 
	 * @param __userId
	 *            *
	 */
	public void getUserJobs (String __userId) {
		this
				.getUserJobs (__userId, (CallbackMessage) null,
						(CallbackMessage) null);
	}

	/**
	 * This method gets the users jobs stored in the JobDir. DESCRIPTION: This
	 * method returns all the jobs currently stored by the JobDir as a vector of
	 * strings. If and exception happens an Exception object is sent as
	 * parameter.
	 * 
	 * @param __userId
	 *            *
	 * @param callback
	 *            callback mesage
	 */
	public void getUserJobs (String __userId, CallbackMessage callback) {
		this.getUserJobs (__userId, callback, (CallbackMessage) null);
	}

	/**
	 * This method gets the users jobs stored in the JobDir. DESCRIPTION: This
	 * method returns all the jobs currently stored by the JobDir as a vector of
	 * strings. If and exception happens an Exception object is sent as
	 * parameter.
	 * 
	 * @param __userId
	 *            *
	 * @param callback
	 *            callback mesage
	 */
	public void getUserJobs (String __userId, IServiceCallback callback) {
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getUserJobs";
		/** Blocking Mode must be determined by the callback type **/
		if (context == null) {
			System.out
					.println ("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage ();
		successCallback.address = Site.address;
		successCallback.service = this.context.getServiceName ();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = this.context.contextID;
		successCallback.setUniqueCallId ();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage ();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = this.context.getServiceName ();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		this.context.callbacks.put (successCallback.getCallId (), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker (this.context.getTracker ());
		this.context.incReplyCount ();
		sm.setDataDim (1);
		sm.setParam (__userId, 0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method gets the users jobs stored in the JobDir. DESCRIPTION: This
	 * method returns all the jobs currently stored by the JobDir as a vector of
	 * strings. If and exception happens an Exception object is sent as
	 * parameter.
	 * 
	 * @param __userId
	 *            *
	 * @param callback
	 *            callback mesage
	 * @param exceptionCallback
	 *            exception callback message
	 */
	public void getUserJobs (String __userId, CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getUserJobs";
		/** Blocking Mode must be determined by the callback type **/
		if (callback != null) {
			if (this.context == null) {
				System.out
						.println ("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage ();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = this.context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;
			this.context.incReplyCount ();
		}
		try {
			sm.setTracker (this.context.getTracker ());
		} catch (Exception e) {
			logger.warn ("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}
		sm.setDataDim (1);
		sm.setParam (__userId, 0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method signals a successfull getJobsUserSucceeded DESCRIPTION: This
	 * method is remotely invoked as a successfull response to a getUserJobs
	 * method invocation.
	 * 
	 * @param __result
	 */
	public void getJobsUserSucceeded (ArrayList<String> __result) {
		// One-way notification carrying the job list.
		this.getJobsUserSucceeded (__result, (CallbackMessage) null,
				(CallbackMessage) null);
	}

	/**
	 * This method signals a successfull getJobsUserSucceeded DESCRIPTION: This
	 * method is remotely invoked as a successfull response to a getUserJobs
	 * method invocation.
	 * 
	 * @param __result
	 * @param callback
	 *            callback mesage
	 */
	public void getJobsUserSucceeded (ArrayList<String> __result,
			CallbackMessage callback) {
		// The failure callback defaults to the success target.
		this.getJobsUserSucceeded (__result, callback, (CallbackMessage) null);
	}

	/**
	 * This method signals a successfull getJobsUserSucceeded DESCRIPTION: This
	 * method is remotely invoked as a successfull response to a getUserJobs
	 * method invocation.
	 * 
	 * @param __result
	 * @param callback
	 *            callback mesage
	 */
	public void getJobsUserSucceeded (ArrayList<String> __result, IServiceCallback callback) {
		// The callback is registered and a reply is counted, even though this is a result
		// notification.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getJobsUserSucceeded";
		/** Blocking Mode must be determined by the callback type **/
		if (context == null) {
			System.out
					.println ("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage ();
		successCallback.address = Site.address;
		successCallback.service = this.context.getServiceName ();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = this.context.contextID;
		successCallback.setUniqueCallId ();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage ();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = this.context.getServiceName ();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// Registered under the shared callId before the notification is sent.
		this.context.callbacks.put (successCallback.getCallId (), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker (this.context.getTracker ());
		this.context.incReplyCount ();
		sm.setDataDim (1);
		// The whole list becomes parameter 0.
		sm.setParam (__result, 0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method signals a successfull getJobsUserSucceeded DESCRIPTION: This
	 * method is remotely invoked as a successfull response to a getUserJobs
	 * method invocation.
	 * 
	 * @param __result
	 * @param callback
	 *            callback mesage
	 * @param exceptionCallback
	 *            exception callback message
	 */
	public void getJobsUserSucceeded (ArrayList<String> __result,
			CallbackMessage callback, CallbackMessage exceptionCallback) {
		// A null callback means no acknowledgement is expected.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getJobsUserSucceeded";
		/** Blocking Mode must be determined by the callback type **/
		if (callback != null) {
			if (this.context == null) {
				System.out
						.println ("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage ();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = this.context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;
			this.context.incReplyCount ();
		}
		try {
			sm.setTracker (this.context.getTracker ());
		} catch (Exception e) {
			logger.warn ("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}
		sm.setDataDim (1);
		// The whole list becomes parameter 0.
		sm.setParam (__result, 0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method signals a successfull getJobContactPointSucceeded DESCRIPTION:
	 * This method is remotely invoked as a successfull response to a
	 * getJobAddr method invocation.
	 * 
	 * @param __result
	 */
	public void getJobContactPointSucceeded (CommunicationAddress __result) {
		// One-way notification carrying a contact address.
		this.getJobContactPointSucceeded (__result, (CallbackMessage) null,
				(CallbackMessage) null);
	}

	/**
	 * This method signals a successfull getJobContactPointSucceeded DESCRIPTION:
	 * This method is remotely invoked as a successfull response to a
	 * getJobAddr method invocation.
	 * 
	 * @param __result
	 * @param callback
	 *            callback mesage
	 */
	public void getJobContactPointSucceeded (CommunicationAddress __result,
			CallbackMessage callback) {
		// The failure callback defaults to the success target.
		this.getJobContactPointSucceeded (__result, callback, (CallbackMessage) null);
	}

	/**
	 * This method signals a successfull getJobContactPointSucceeded DESCRIPTION:
	 * This method is remotely invoked as a successfull response to a
	 * getJobAddr method invocation.
	 * 
	 * @param __result
	 * @param callback
	 *            callback mesage
	 */
	public void getJobContactPointSucceeded (CommunicationAddress __result,
			IServiceCallback callback) {
		// The callback is resolved through the shared callId, like the other IServiceCallback
		// variants.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getJobContactPointSucceeded";
		/** Blocking Mode must be determined by the callback type **/
		if (context == null) {
			System.out
					.println ("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage ();
		successCallback.address = Site.address;
		successCallback.service = this.context.getServiceName ();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = this.context.contextID;
		successCallback.setUniqueCallId ();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage ();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = this.context.getServiceName ();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// Registered under the shared callId before the notification is sent.
		this.context.callbacks.put (successCallback.getCallId (), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker (this.context.getTracker ());
		this.context.incReplyCount ();
		sm.setDataDim (1);
		// Single parameter: the contact address.
		sm.setParam (__result, 0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method signals a successfull getJobContactPointSucceeded DESCRIPTION:
	 * This method is remotely invoked as a successfull response to a
	 * getJobAddr method invocation.
	 * 
	 * @param __result
	 * @param callback
	 *            callback mesage
	 * @param exceptionCallback
	 *            exception callback message
	 */
	public void getJobContactPointSucceeded (CommunicationAddress __result,
			CallbackMessage callback, CallbackMessage exceptionCallback) {
		// A null callback means no acknowledgement is expected.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getJobContactPointSucceeded";
		/** Blocking Mode must be determined by the callback type **/
		if (callback != null) {
			if (this.context == null) {
				System.out
						.println ("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage ();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = this.context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;
			this.context.incReplyCount ();
		}
		try {
			sm.setTracker (this.context.getTracker ());
		} catch (Exception e) {
			logger.warn ("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}
		sm.setDataDim (1);
		// Single parameter: the contact address.
		sm.setParam (__result, 0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method signals an unsuccessfull local getJobAddr invocation.
	 * DESCRIPTION: The method getJobContactPointFailed is remotely invoked as an
	 * unsuccessfull response to a method invocation getJobAddr.
	 * 
	 * @param __exception
	 */
	public void getJobContactPointFailed (Exception __exception) {
		// One-way failure notification. The exception object itself is the payload.
		this.getJobContactPointFailed (__exception, (CallbackMessage) null,
				(CallbackMessage) null);
	}

	/**
	 * This method signals an unsuccessfull local getJobAddr invocation.
	 * DESCRIPTION: The method getJobContactPointFailed is remotely invoked as an
	 * unsuccessfull response to a method invocation getJobAddr.
	 * 
	 * @param __exception
	 * @param callback
	 *            callback mesage
	 */
	public void getJobContactPointFailed (Exception __exception,
			CallbackMessage callback) {
		// The failure callback defaults to the success target.
		this.getJobContactPointFailed (__exception, callback, (CallbackMessage) null);
	}

	/**
	 * This method signals an unsuccessfull local getJobAddr invocation.
	 * DESCRIPTION: The method getJobContactPointFailed is remotely invoked as an
	 * unsuccessfull response to a method invocation getJobAddr.
	 * 
	 * @param __exception
	 * @param callback
	 *            callback mesage
	 */
	public void getJobContactPointFailed (Exception __exception, IServiceCallback callback) {
		// The exception travels as an ordinary parameter, not through the exceptionCallback path.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getJobContactPointFailed";
		/** Blocking Mode must be determined by the callback type **/
		if (context == null) {
			System.out
					.println ("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage ();
		successCallback.address = Site.address;
		successCallback.service = this.context.getServiceName ();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = this.context.contextID;
		successCallback.setUniqueCallId ();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage ();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = this.context.getServiceName ();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// Registered under the shared callId before the notification is sent.
		this.context.callbacks.put (successCallback.getCallId (), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker (this.context.getTracker ());
		this.context.incReplyCount ();
		sm.setDataDim (1);
		// The exception becomes parameter 0.
		sm.setParam (__exception, 0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method signals an unsuccessfull local getJobAddr invocation.
	 * DESCRIPTION: The method getJobContactPointFailed is remotely invoked as an
	 * unsuccessfull response to a method invocation getJobAddr.
	 * 
	 * @param __exception
	 * @param callback
	 *            callback mesage
	 * @param exceptionCallback
	 *            exception callback message
	 */
	public void getJobContactPointFailed (Exception __exception,
			CallbackMessage callback, CallbackMessage exceptionCallback) {
		// A null callback means no acknowledgement is expected.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getJobContactPointFailed";
		/** Blocking Mode must be determined by the callback type **/
		if (callback != null) {
			if (this.context == null) {
				System.out
						.println ("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage ();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = this.context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;
			this.context.incReplyCount ();
		}
		try {
			sm.setTracker (this.context.getTracker ());
		} catch (Exception e) {
			logger.warn ("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}
		sm.setDataDim (1);
		// The exception becomes parameter 0.
		sm.setParam (__exception, 0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method gets the job identifiers stored by the JobDir. DESCRIPTION:
	 * This methods returns all the job identifiers currently stored in the
	 * JobDir
	 * 
	 */
	public void getJobIDs () {
		// One-way form, so the returned ids are not delivered anywhere.
		this
				.getJobIDs ((CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * This method gets the job identifiers stored by the JobDir. DESCRIPTION:
	 * This methods returns all the job identifiers currently stored in the
	 * JobDir
	 * 
	 * @param callback
	 *            callback mesage
	 */
	public void getJobIDs (CallbackMessage callback) {
		// The failure callback defaults to the success target.
		this.getJobIDs (callback, (CallbackMessage) null);
	}

	/**
	 * This method gets the job identifiers stored by the JobDir. DESCRIPTION:
	 * This methods returns all the job identifiers currently stored in the
	 * JobDir
	 * 
	 * @param callback
	 *            callback mesage
	 */
	public void getJobIDs (IServiceCallback callback) {
		// The only request with no arguments; the ids come back through the registered callback.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getJobIDs";
		/** Blocking Mode must be determined by the callback type **/
		if (context == null) {
			System.out
					.println ("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage ();
		successCallback.address = Site.address;
		successCallback.service = this.context.getServiceName ();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = this.context.contextID;
		successCallback.setUniqueCallId ();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage ();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = this.context.getServiceName ();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// Registered under the shared callId before the request is sent.
		this.context.callbacks.put (successCallback.getCallId (), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker (this.context.getTracker ());
		this.context.incReplyCount ();
		// Zero parameters, so no setParam calls follow.
		sm.setDataDim (0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method gets the job identifiers stored by the JobDir. DESCRIPTION:
	 * This methods returns all the job identifiers currently stored in the
	 * JobDir
	 * 
	 * @param callback
	 *            callback mesage
	 * @param exceptionCallback
	 *            exception callback message
	 */
	public void getJobIDs (CallbackMessage callback, CallbackMessage exceptionCallback) {
		// Without a callback, nothing is sent back.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getJobIDs";
		/** Blocking Mode must be determined by the callback type **/
		if (callback != null) {
			if (this.context == null) {
				System.out
						.println ("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage ();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = this.context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;
			this.context.incReplyCount ();
		}
		try {
			sm.setTracker (this.context.getTracker ());
		} catch (Exception e) {
			logger.warn ("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}
		// Zero parameters, so no setParam calls follow.
		sm.setDataDim (0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method stores a new ReservationId/ReservationContactPoint in the
	 * JobDir. DEXCRIPTION: The ReservationManager signals completion (
	 * confirmation or failure) of a job reservation creation by invoking the
	 * JobDirectory's addReservation interface with the ReservationId as a
	 * parameter. The ReservationId/ReservationContactAddr is recorded in the
	 * logically centralized JobDirector which can be queried to obtain the
	 * address of the, job, ReservationManager responsible for managing/modifying
	 * the reservation.
	 * 
	 * @param __reservationId
	 *            *
	 * @param __resrvMngLocation
	 *            *
	 * @param __userId
	 *            *
	 */
	public void addReservation (String __reservationId,
			CommunicationAddress __resrvMngLocation, String __userId) {
		// One-way form: no success or failure callback is attached.
		this.addReservation (__reservationId, __resrvMngLocation, __userId,
				(CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * This method stores a new ReservationId/ReservationContactPoint in the
	 * JobDir. DEXCRIPTION: The ReservationManager signals completion (
	 * confirmation or failure) of a job reservation creation by invoking the
	 * JobDirectory's addReservation interface with the ReservationId as a
	 * parameter. The ReservationId/ReservationContactAddr is recorded in the
	 * logically centralized JobDirector which can be queried to obtain the
	 * address of the, job, ReservationManager responsible for managing/modifying
	 * the reservation.
	 * 
	 * @param __reservationId
	 *            *
	 * @param __resrvMngLocation
	 *            *
	 * @param __userId
	 *            *
	 * @param callback
	 *            callback mesage
	 */
	public void addReservation (String __reservationId,
			CommunicationAddress __resrvMngLocation, String __userId,
			CallbackMessage callback) {
		// The failure callback defaults to the success target.
		this.addReservation (__reservationId, __resrvMngLocation, __userId,
				callback, (CallbackMessage) null);
	}

	/**
	 * This method stores a new ReservationId/ReservationContactPoint in the
	 * JobDir. DEXCRIPTION: The ReservationManager signals completion (
	 * confirmation or failure) of a job reservation creation by invoking the
	 * JobDirectory's addReservation interface with the ReservationId as a
	 * parameter. The ReservationId/ReservationContactAddr is recorded in the
	 * logically centralized JobDirector which can be queried to obtain the
	 * address of the, job, ReservationManager responsible for managing/modifying
	 * the reservation.
	 * 
	 * @param __reservationId
	 *            *
	 * @param __resrvMngLocation
	 *            *
	 * @param __userId
	 *            *
	 * @param callback
	 *            callback mesage
	 */
	public void addReservation (String __reservationId,
			CommunicationAddress __resrvMngLocation, String __userId,
			IServiceCallback callback) {
		// Same round trip as addJobToJobDir; the parameters are the reservation id, the manager
		// location and the user id.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "addReservation";
		/** Blocking Mode must be determined by the callback type **/
		if (context == null) {
			System.out
					.println ("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage ();
		successCallback.address = Site.address;
		successCallback.service = this.context.getServiceName ();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = this.context.contextID;
		successCallback.setUniqueCallId ();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage ();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = this.context.getServiceName ();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// Registered under the shared callId before the request is sent.
		this.context.callbacks.put (successCallback.getCallId (), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker (this.context.getTracker ());
		this.context.incReplyCount ();
		/** Storing parameters into sm **/
		sm.setDataDim (3);
		sm.setParam (__reservationId, 0);
		sm.setParam (__resrvMngLocation, 1);
		sm.setParam (__userId, 2);
		/** Sending local using the context or remote using Site object **/
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method stores a new ReservationId/ReservationContactPoint in the
	 * JobDir. DEXCRIPTION: The ReservationManager signals completion (
	 * confirmation or failure) of a job reservation creation by invoking the
	 * JobDirectory's addReservation interface with the ReservationId as a
	 * parameter. The ReservationId/ReservationContactAddr is recorded in the
	 * logically centralized JobDirector which can be queried to obtain the
	 * address of the, job, ReservationManager responsible for managing/modifying
	 * the reservation.
	 * 
	 * @param __reservationId
	 *            *
	 * @param __resrvMngLocation
	 *            *
	 * @param __userId
	 *            *
	 * @param callback
	 *            callback mesage
	 * @param exceptionCallback
	 *            exception callback message
	 */
	public void addReservation (String __reservationId,
			CommunicationAddress __resrvMngLocation, String __userId,
			CallbackMessage callback, CallbackMessage exceptionCallback) {
		// With a null callback no reply is requested and no context is required.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "addReservation";
		/** Blocking Mode must be determined by the callback type **/
		if (callback != null) {
			if (this.context == null) {
				System.out
						.println ("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage ();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = this.context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;
			this.context.incReplyCount ();
		}
		try {
			sm.setTracker (this.context.getTracker ());
		} catch (Exception e) {
			logger.warn ("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}
		// Order: reservation id, manager location, user id.
		sm.setDataDim (3);
		sm.setParam (__reservationId, 0);
		sm.setParam (__resrvMngLocation, 1);
		sm.setParam (__userId, 2);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method removes a ReservationId/ReservationContactPoint in the JobDir.
	 * DEXCRIPTION: A previously recorded ReservationId/ReservationContactPoint
	 * can be removed from JobDir's via the removeReservation() method This
	 * action is typically triggered when the ReservationManager has received a
	 * (user) notification that a job should be modified/cancelled and wants to
	 * remove this entry prior to invoking the actions on the Job Manager
	 * responsible for the job
	 * 
	 * @param __reservationId
	 *            *
	 * @param __userId
	 *            *
	 */
	public void removeReservation (String __reservationId, String __userId) {
		// One-way form: no success or failure callback is attached.
		this
				.removeReservation (__reservationId, __userId,
						(CallbackMessage) null, (CallbackMessage) null);
	}

	/**
	 * This method removes a ReservationId/ReservationContactPoint in the JobDir.
	 * DEXCRIPTION: A previously recorded ReservationId/ReservationContactPoint
	 * can be removed from JobDir's via the removeReservation() method This
	 * action is typically triggered when the ReservationManager has received a
	 * (user) notification that a job should be modified/cancelled and wants to
	 * remove this entry prior to invoking the actions on the Job Manager
	 * responsible for the job
	 * 
	 * @param __reservationId
	 *            *
	 * @param __userId
	 *            *
	 * @param callback
	 *            callback mesage
	 */
	public void removeReservation (String __reservationId, String __userId,
			CallbackMessage callback) {
		// The failure callback defaults to the success target.
		this.removeReservation (__reservationId, __userId, callback,
				(CallbackMessage) null);
	}

	/**
	 * This method removes a ReservationId/ReservationContactPoint in the JobDir.
	 * DEXCRIPTION: A previously recorded ReservationId/ReservationContactPoint
	 * can be removed from JobDir's via the removeReservation() method This
	 * action is typically triggered when the ReservationManager has received a
	 * (user) notification that a job should be modified/cancelled and wants to
	 * remove this entry prior to invoking the actions on the Job Manager
	 * responsible for the job
	 * 
	 * @param __reservationId
	 *            *
	 * @param __userId
	 *            *
	 * @param callback
	 *            callback mesage
	 */
	public void removeReservation (String __reservationId, String __userId,
			IServiceCallback callback) {
		// The callback is resolved through the shared callId.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "removeReservation";
		/** Blocking Mode must be determined by the callback type **/
		if (context == null) {
			System.out
					.println ("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage ();
		successCallback.address = Site.address;
		successCallback.service = this.context.getServiceName ();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = this.context.contextID;
		successCallback.setUniqueCallId ();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage ();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = this.context.getServiceName ();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// Registered under the shared callId before the request is sent.
		this.context.callbacks.put (successCallback.getCallId (), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker (this.context.getTracker ());
		this.context.incReplyCount ();
		// Two parameters: reservation id, then user id.
		sm.setDataDim (2);
		sm.setParam (__reservationId, 0);
		sm.setParam (__userId, 1);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method removes a ReservationId/ReservationContactPoint in the JobDir.
	 * DEXCRIPTION: A previously recorded ReservationId/ReservationContactPoint
	 * can be removed from JobDir's via the removeReservation() method This
	 * action is typically triggered when the ReservationManager has received a
	 * (user) notification that a job should be modified/cancelled and wants to
	 * remove this entry prior to invoking the actions on the Job Manager
	 * responsible for the job
	 * 
	 * @param __reservationId
	 *            *
	 * @param __userId
	 *            *
	 * @param callback
	 *            callback mesage
	 * @param exceptionCallback
	 *            exception callback message
	 */
	public void removeReservation (String __reservationId, String __userId,
			CallbackMessage callback, CallbackMessage exceptionCallback) {
		// A null callback means no reply is expected.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "removeReservation";
		/** Blocking Mode must be determined by the callback type **/
		if (callback != null) {
			if (this.context == null) {
				System.out
						.println ("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage ();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = this.context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;
			this.context.incReplyCount ();
		}
		try {
			sm.setTracker (this.context.getTracker ());
		} catch (Exception e) {
			logger.warn ("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}
		// Two parameters: reservation id, then user id.
		sm.setDataDim (2);
		sm.setParam (__reservationId, 0);
		sm.setParam (__userId, 1);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method reurns the ReservationContactAddr for a ReservationId stored
	 * in the JobDir. DEXCRIPTION: The returned address will be an address of the
	 * Reservation Manager responsible for the reservation A reservation manager
	 * will be queried in case awhen a JobID and aJobManager can not be found
	 * corresponding to it.
	 * 
	 * @param __reservationId
	 *            *
	 */
	public void getReservationAddr (String __reservationId) {
		// One-way lookup. With no callback, the address is not returned to this caller.
		this.getReservationAddr (__reservationId, (CallbackMessage) null,
				(CallbackMessage) null);
	}

	/**
	 * This method reurns the ReservationContactAddr for a ReservationId stored
	 * in the JobDir. DEXCRIPTION: The returned address will be an address of the
	 * Reservation Manager responsible for the reservation A reservation manager
	 * will be queried in case awhen a JobID and a JobManager can not be found
	 * corresponding to it.
	 * 
	 * @param __reservationId
	 *            *
	 * @param callback
	 *            callback mesage
	 */
	public void getReservationAddr (String __reservationId, CallbackMessage callback) {
		// The failure callback defaults to the success target.
		this.getReservationAddr (__reservationId, callback, (CallbackMessage) null);
	}

	/**
	 * This method reurns the ReservationContactAddr for a ReservationId stored
	 * in the JobDir. DEXCRIPTION: The returned address will be an address of the
	 * Reservation Manager responsible for the reservation A reservation manager
	 * will be queried in case awhen a JobID and a JobManager can not be found
	 * corresponding to it.
	 * 
	 * @param __reservationId
	 *            *
	 * @param callback
	 *            callback mesage
	 */
	public void getReservationAddr (String __reservationId, IServiceCallback callback) {
		// The address is delivered through the registered IServiceCallback.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getReservationAddr";
		/** Blocking Mode must be determined by the callback type **/
		if (context == null) {
			System.out
					.println ("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		CallbackMessage successCallback = new CallbackMessage ();
		successCallback.address = Site.address;
		successCallback.service = this.context.getServiceName ();
		successCallback.method = "serviceDefaultSuccessCallback";
		successCallback.param = "Object";
		successCallback.ticket = this.context.contextID;
		successCallback.setUniqueCallId ();
		successCallback.useCallbackClass = true;
		CallbackMessage exceptionCallback = new CallbackMessage ();
		exceptionCallback.address = Site.address;
		exceptionCallback.service = this.context.getServiceName ();
		exceptionCallback.method = "serviceDefaultFailureCallback";
		exceptionCallback.param = "Exception";
		exceptionCallback.ticket = this.context.contextID;
		exceptionCallback.callId = successCallback.callId;
		exceptionCallback.useCallbackClass = true;
		// Registered under the shared callId before the request is sent.
		this.context.callbacks.put (successCallback.getCallId (), callback);
		sm.cb = successCallback;
		sm.exceptionCallback = exceptionCallback;
		sm.setTracker (this.context.getTracker ());
		this.context.incReplyCount ();
		sm.setDataDim (1);
		// Single parameter: the reservation id.
		sm.setParam (__reservationId, 0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}

	/**
	 * This method reurns the ReservationContactAddr for a ReservationId stored
	 * in the JobDir. DEXCRIPTION: The returned address will be an address of the
	 * Reservation Manager responsible for the reservation A reservation manager
	 * will be queried in case awhen a JobID and a JobManager can not be found
	 * corresponding to it.
	 * 
	 * @param __reservationId
	 *            *
	 * @param callback
	 *            callback mesage
	 * @param exceptionCallback
	 *            exception callback message
	 */
	public void getReservationAddr (String __reservationId, CallbackMessage callback,
			CallbackMessage exceptionCallback) {
		// Without a callback, no reply path exists.
		ServiceMessage sm = new ServiceMessage ();
		sm.service = SJobDirectory.servicename;
		sm.method = "getReservationAddr";
		/** Blocking Mode must be determined by the callback type **/
		if (callback != null) {
			if (this.context == null) {
				System.out
						.println ("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback == null) {
				exceptionCallback = new CallbackMessage ();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
			}
			callback.ticket = this.context.contextID;
			sm.cb = callback;
			sm.exceptionCallback = exceptionCallback;
			sm.canBeRedirected = !this.directedMessages;
			this.context.incReplyCount ();
		}
		try {
			sm.setTracker (this.context.getTracker ());
		} catch (Exception e) {
			logger.warn ("No tracker could be set invoking: " + sm.service + " "
					+ sm.method);
		}
		sm.setDataDim (1);
		// Single parameter: the reservation id.
		sm.setParam (__reservationId, 0);
		if (this.context == null) {
			logger.warn ("Context is null in access point! " + sm);
			Site.netSend (this._accesspoint_remoteaddress, sm);
		} else {
			ServiceMessage wrappedMessage = Site.wrapNetworkMessage (
					this._accesspoint_remoteaddress, sm);
			try {
				this.context.enqueueToSink (wrappedMessage);
			} catch (Exception e) {
				logger.error ("Error enqueuing the message.", e);
				logger.warn ("This error is not handled yet! " + sm);
			}
		}
	}
}
