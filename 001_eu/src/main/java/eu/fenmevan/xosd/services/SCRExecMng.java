/*
 * Builds remote invocation messages for the service named in servicename and sends them over the
 * message bus, so local code can run checkpoint and job-unit operations on another node. Each
 * remote operation has four overloads. Two are convenience forms that forward to the
 * two-CallbackMessage form with null callbacks. One takes an IServiceCallback and builds its own
 * reply routing. The last is the full form taking CallbackMessage objects. Every form fills a
 * ServiceMessage with service, method, callbacks, tracker and positional arguments. It then either
 * wraps the message for the stored remote address and enqueues it on the Context's sink, or, with
 * no Context, hands the bare message to Site.netSend.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Instances hold only the Context, the target address and the directed flag. Every call builds a
 * fresh ServiceMessage, so separate calls share no message state, only these three fields.
 */
public class SCRExecMng
{

	/**
	 * Every message built here stores this string in sm.service, so the bus routes each call by
	 * it. It is public, static and not final, so assigning it changes the target of all later
	 * calls from every instance.
	 */
	public static String servicename="eu.fenmevan.xosd.crexecmng.CRExecMng";
	/**
	 * Log4j logger for the no-context warning, tracker failures and enqueue failures; the checks
	 * that throw IllegalStateException print to standard output instead.
	 */
	static final Logger logger=Logger.getLogger(SCRExecMng.class);
	/**
	 * The Context supplies the reply service name, the context id used as ticket, the tracker, the
	 * callback map and the outgoing sink. Each IServiceCallback overload throws an
	 * IllegalStateException when it is null. The CallbackMessage overloads do so only when a
	 * callback is given.
	 */
	private Context context=null;
	/**
	 * Target node passed to Site.netSend or Site.wrapNetworkMessage on every send. It stays null
	 * until setRemoteaddress is called, and each send reads the value current at that moment.
	 */
	private CommunicationAddress _accesspoint_remoteaddress=null;
	/**
	 * Read only by the two-CallbackMessage overloads, which send canBeRedirected as its negation
	 * when a callback is given; the IServiceCallback overloads ignore it.
	 */
	private boolean directedMessages=false;
	
	/**
	 * A null Context is accepted here. With it, only the CallbackMessage overloads called without
	 * a callback can send, and they fall back to Site.netSend; every other path throws
	 * IllegalStateException.
	 */
	public SCRExecMng(Context _context)
	{
		context=_context;
	}
	
	/**
	 * Ties the directed flag to the address: a non-null address makes messages directed, null
	 * makes them redirectable. This setter overwrites the flag each time, so call
	 * setDirectedMessages after it to override.
	 */
	public void setRemoteaddress(CommunicationAddress _cm)
	{
		_accesspoint_remoteaddress=_cm;
		directedMessages=(_accesspoint_remoteaddress!=null);		
	}
	
	/**
	 * Overrides the flag derived by setRemoteaddress. It takes effect on the next send that
	 * carries a CallbackMessage.
	 */
	public void setDirectedMessages(boolean directed)
	{
		this.directedMessages=directed;
	}
	/**
	 * Reflects whichever of the two setters ran last.
	 */
	public boolean getDirectedMessages()
	{
		return directedMessages;
	}
	/**
	 * Sends without any reply callback by passing two nulls to the full overload. No reply is
	 * counted, and a null Context leads to Site.netSend instead of an exception.
	 */
	public void selectCheckpointer(String __initialJobId, String __jobId, Integer __jobUnitId, String __jsdlFile, String __executable, Integer __kernelCheckpointerId, String __preferredKernelCheckpointer, CommunicationAddress __jobUnitCpAddr, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __lastCheckpointVersion, String __strategy, String __options, String __mode, ArrayList<String> __dependentJobs, java.security.cert.X509Certificate __userCert)
	{
		selectCheckpointer(__initialJobId,__jobId,__jobUnitId,__jsdlFile,__executable,__kernelCheckpointerId,__preferredKernelCheckpointer,__jobUnitCpAddr,__jobCpAddr,__superJobCpAddr,__lastCheckpointVersion,__strategy,__options,__mode,__dependentJobs,__userCert,null,null);
	}
	
	/**
	 * Passes only a success callback; the full overload derives the failure callback from it.
	 */
	public void selectCheckpointer(String __initialJobId, String __jobId, Integer __jobUnitId, String __jsdlFile, String __executable, Integer __kernelCheckpointerId, String __preferredKernelCheckpointer, CommunicationAddress __jobUnitCpAddr, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __lastCheckpointVersion, String __strategy, String __options, String __mode, ArrayList<String> __dependentJobs, java.security.cert.X509Certificate __userCert, CallbackMessage callback)
	{
		selectCheckpointer(__initialJobId,__jobId,__jobUnitId,__jsdlFile,__executable,__kernelCheckpointerId,__preferredKernelCheckpointer,__jobUnitCpAddr,__jobCpAddr,__superJobCpAddr,__lastCheckpointVersion,__strategy,__options,__mode,__dependentJobs,__userCert,callback,null);
	}
	
	/**
	 * Routes the reply to an IServiceCallback kept in the Context. The method builds a success and
	 * a failure CallbackMessage that both return to this site and the Context's service. It
	 * registers the callback under their shared call id, counts one pending reply, fills 16
	 * argument slots and enqueues the wrapped message.
	 */
	public void selectCheckpointer(String __initialJobId, String __jobId, Integer __jobUnitId, String __jsdlFile, String __executable, Integer __kernelCheckpointerId, String __preferredKernelCheckpointer, CommunicationAddress __jobUnitCpAddr, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __lastCheckpointVersion, String __strategy, String __options, String __mode, ArrayList<String> __dependentJobs, java.security.cert.X509Certificate __userCert, IServiceCallback callback)
	{
		ServiceMessage sm=new ServiceMessage();
		sm.service=SCRExecMng.servicename;
		sm.method="selectCheckpointer";

		// A reply needs the context's service name, id and callback map, so without a context an
		// IllegalStateException is thrown here instead of sending.
		if (context==null)
		{
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		//----- callback 
		CallbackMessage cb=new CallbackMessage();;
		// Replies come back to this site, so Site.address is used here, not the remote address the
		// request goes to.
		cb.address = Site.address;
		cb.service = context.getServiceName();
		// The reply lands in the owning service's default success handler, with the result typed
		// as a plain Object.
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket=context.contextID;
		// The call id must exist before the failure callback copies it and before the map entry is
		// keyed by it. Moving this later would key both to an unset id.
		cb.setUniqueCallId();
		cb.useCallbackClass=true;
		
		//----- exception callback 
		CallbackMessage ecb=new CallbackMessage();;
		ecb.address = Site.address;
		ecb.service = context.getServiceName();
		ecb.method = "serviceDefaultFailureCallback";
		ecb.param = "Exception";
		ecb.ticket=context.contextID;
		// Because the call id is shared, a success reply and a failure reply both find the same
		// IServiceCallback entry in context.callbacks.
		ecb.callId=cb.callId;
		ecb.useCallbackClass=true;
		
		// Registration happens before the message is enqueued, so the entry already exists when
		// any reply can arrive.
		context.callbacks.put(cb.getCallId(), callback);
		sm.cb=cb;
		sm.exceptionCallback=ecb;
		// There is no try block here, unlike the full overload, so an exception from getTracker
		// reaches the caller after the callback has been registered.
		sm.setTracker(context.getTracker());
		// Raised once per call, before sending, so the Context expects one reply for this request.
		context.incReplyCount();
		// The dimension must equal the number of setParam calls: 16 slots, indices 0 to 15. The
		// remote method reads its arguments by position, so this order must match its parameter
		// list.
		sm.setDataDim(16);
		// __initialJobId goes to slot 0 and __jobId to slot 1, whereas the other job operations
		// put __jobId at slot 0. __jobUnitId is sent as an Integer, as in continueRebuildJobUnit;
		// the other operations send it as a String.
		sm.setParam(__initialJobId,0);
		sm.setParam(__jobId,1);
		sm.setParam(__jobUnitId,2);
		sm.setParam(__jsdlFile,3);
		sm.setParam(__executable,4);
		sm.setParam(__kernelCheckpointerId,5);
		sm.setParam(__preferredKernelCheckpointer,6);
		// Slots 7 to 9 take three CommunicationAddress values in the order job unit, job, super
		// job. Swapping two of them still compiles but sends the wrong addresses.
		sm.setParam(__jobUnitCpAddr,7);
		sm.setParam(__jobCpAddr,8);
		sm.setParam(__superJobCpAddr,9);
		sm.setParam(__lastCheckpointVersion,10);
		sm.setParam(__strategy,11);
		sm.setParam(__options,12);
		sm.setParam(__mode,13);
		// The dependent job list is one argument in slot 14, not one slot per job.
		sm.setParam(__dependentJobs,14);
		sm.setParam(__userCert,15);

		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			// The message is wrapped for the current remote address and handed to the Context's
			// sink rather than to Site.netSend.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! "+sm);
			}	
		}

		 
	}

	/**
	 * Takes caller-built callbacks. With a callback, a Context is required, and a missing failure
	 * callback is made from the success callback. The caller's callback gets the Context id as its
	 * ticket, and one reply is counted. With callback null, nothing is registered or counted, and
	 * the message is sent one way.
	 */
	public void selectCheckpointer(String __initialJobId, String __jobId, Integer __jobUnitId, String __jsdlFile, String __executable, Integer __kernelCheckpointerId, String __preferredKernelCheckpointer, CommunicationAddress __jobUnitCpAddr, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __lastCheckpointVersion, String __strategy, String __options, String __mode, ArrayList<String> __dependentJobs, java.security.cert.X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback)
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = SCRExecMng.servicename;
		sm.method = "selectCheckpointer";
		
		// Only a non-null callback needs the Context. With callback null, a null Context is
		// allowed and the message is still sent.
		if (callback!=null)
		{
			if (context==null)
			{
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// The default failure callback copies the success callback's address and service and
			// targets serviceDefaultFailureCallback with an Exception parameter.
			if (exceptionCallback==null)
			{
				//----- exception callback 
				exceptionCallback=new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
									
			}
			// This writes into the caller's CallbackMessage object, so an instance reused across
			// contexts keeps the last Context id written to it.
			callback.ticket=context.contextID;
			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			// Example: after setRemoteaddress(addr) with a non-null addr, directedMessages is
			// true, so canBeRedirected is sent as false.
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
		}
		// The tracker is optional here. With a null Context, getTracker throws
		// NullPointerException, which is caught and logged, and sending continues without a
		// tracker.
		try
		{
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}
		// Same 16-slot layout as the IServiceCallback overload; a change to the argument list has
		// to be made in both.
		sm.setDataDim(16);
		sm.setParam(__initialJobId,0);
		sm.setParam(__jobId,1);
		sm.setParam(__jobUnitId,2);
		sm.setParam(__jsdlFile,3);
		sm.setParam(__executable,4);
		sm.setParam(__kernelCheckpointerId,5);
		sm.setParam(__preferredKernelCheckpointer,6);
		sm.setParam(__jobUnitCpAddr,7);
		sm.setParam(__jobCpAddr,8);
		sm.setParam(__superJobCpAddr,9);
		sm.setParam(__lastCheckpointVersion,10);
		sm.setParam(__strategy,11);
		sm.setParam(__options,12);
		sm.setParam(__mode,13);
		sm.setParam(__dependentJobs,14);
		sm.setParam(__userCert,15);

		// With no Context, which is possible here only when callback was null, the bare message
		// goes straight to Site.netSend. Otherwise it is wrapped and enqueued on the Context's
		// sink.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! "+sm);
			}	
		}
	}
	
	

	/**
	 * Sends prepareJobUnit with no reply expected by forwarding both callbacks as null.
	 */
	public void prepareJobUnit(String __jobId, String __initialJobId, String __jsdlFile, String __jobUnitID, ArrayList<String> __dependentJobs, String __executable, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __processList,String __processGroupReferenceId, String __processGroupReferenceType, String __kernelCheckpointer, String __pidCGroupName, String __strategy,String __options, String __mode, java.security.cert.X509Certificate __userCert, String __containerId, String __serverPort)
	{
		 prepareJobUnit(__jobId,__initialJobId,__jsdlFile,__jobUnitID,__dependentJobs,__executable,__jobCpAddr, __superJobCpAddr,__processList,__processGroupReferenceId,__processGroupReferenceType,__kernelCheckpointer,__pidCGroupName,__strategy,__options,__mode,__userCert,__containerId,__serverPort,null,null);
	}
	
	/**
	 * Success callback only; the failure callback is derived in the full overload.
	 */
	public void prepareJobUnit(String __jobId, String __initialJobId, String __jsdlFile, String __jobUnitID, ArrayList<String> __dependentJobs, String __executable, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __processList,String __processGroupReferenceId, String __processGroupReferenceType, String __kernelCheckpointer, String __pidCGroupName, String __strategy,String __options, String __mode, java.security.cert.X509Certificate __userCert, String __containerId, String __serverPort, CallbackMessage callback)
	{
		 prepareJobUnit(__jobId,__initialJobId,__jsdlFile,__jobUnitID,__dependentJobs,__executable,__jobCpAddr, __superJobCpAddr,__processList,__processGroupReferenceId,__processGroupReferenceType,__kernelCheckpointer,__pidCGroupName,__strategy,__options,__mode,__userCert,__containerId,__serverPort,callback,null);
	}
	
	/**
	 * Builds reply routing the same way as selectCheckpointer: paired callbacks with one call id,
	 * a registered IServiceCallback and one more pending reply. It then sends a 19-slot message
	 * through the Context's sink.
	 */
	public void prepareJobUnit(String __jobId, String __initialJobId, String __jsdlFile, String __jobUnitID, ArrayList<String> __dependentJobs, String __executable, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __processList,String __processGroupReferenceId, String __processGroupReferenceType, String __kernelCheckpointer, String __pidCGroupName, String __strategy,String __options, String __mode, java.security.cert.X509Certificate __userCert, String __containerId, String __serverPort, IServiceCallback callback)
	{
		ServiceMessage sm=new ServiceMessage();
		sm.service=SCRExecMng.servicename;
		sm.method="prepareJobUnit";

		// An IllegalStateException is thrown when there is no context, because the reply routing
		// below needs it.
		if (context==null)
		{
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		//----- callback 
		CallbackMessage cb=new CallbackMessage();;
		cb.address = Site.address;
		cb.service = context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket=context.contextID;
		// Set before the id is copied into the failure callback and used as the map key.
		cb.setUniqueCallId();
		cb.useCallbackClass=true;
		
		//----- exception callback 
		CallbackMessage ecb=new CallbackMessage();;
		ecb.address = Site.address;
		ecb.service = context.getServiceName();
		ecb.method = "serviceDefaultFailureCallback";
		ecb.param = "Exception";
		ecb.ticket=context.contextID;
		ecb.callId=cb.callId;
		ecb.useCallbackClass=true;
		
		// Several pending calls from one Context keep separate entries as long as the generated
		// ids differ.
		context.callbacks.put(cb.getCallId(), callback);
		sm.cb=cb;
		sm.exceptionCallback=ecb;
		// An exception from getTracker is not caught here and leaves the registered entry behind.
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// 19 slots, 0 to 18. Here __jobId comes before __initialJobId, and __jobUnitID is a
		// String.
		sm.setDataDim(19);
		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__jsdlFile,2);
		sm.setParam(__jobUnitID,3);
		// The dependent job list sits at slot 4 here but at slot 14 in selectCheckpointer;
		// positions are fixed per remote method, not shared.
		sm.setParam(__dependentJobs,4);
		sm.setParam(__executable,5);
		// Only the job and super job addresses are sent; there is no job unit address slot as in
		// selectCheckpointer.
		sm.setParam(__jobCpAddr,6);
		sm.setParam(__superJobCpAddr,7);
		sm.setParam(__processList,8);
		sm.setParam(__processGroupReferenceId,9);
		sm.setParam(__processGroupReferenceType,10);
		// The kernel checkpointer is sent by name as a String here, while selectCheckpointer sends
		// both an Integer id and a preferred name.
		sm.setParam(__kernelCheckpointer,11);
		sm.setParam(__pidCGroupName,12);
		sm.setParam(__strategy,13);
		sm.setParam(__options,14);
		sm.setParam(__mode,15);
		sm.setParam(__userCert,16);
		// The last two slots hold the container id and the server port, both as Strings.
		sm.setParam(__containerId,17);
		sm.setParam(__serverPort,18);

		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			// The address is read at send time, so reassigning it with setRemoteaddress later does
			// not change where this message was addressed.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! "+sm);
			}	
		}

		 
	}

	/**
	 * Same behaviour as the full selectCheckpointer overload; only the method name and the 19-slot
	 * argument layout differ.
	 */
	public void prepareJobUnit(String __jobId, String __initialJobId, String __jsdlFile, String __jobUnitID, ArrayList<String> __dependentJobs, String __executable, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __processList,String __processGroupReferenceId, String __processGroupReferenceType, String __kernelCheckpointer, String __pidCGroupName, String __strategy,String __options, String __mode, java.security.cert.X509Certificate __userCert, String __containerId, String __serverPort, CallbackMessage callback, CallbackMessage exceptionCallback)
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = SCRExecMng.servicename;
		sm.method = "prepareJobUnit";
		
		// A null callback skips the Context check, the failure-callback default, the ticket, the
		// redirect flag and the reply count.
		if (callback!=null)
		{
			if (context==null)
			{
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// Example: a success callback for service S at address A, with no failure callback,
			// yields a failure callback to A and service S's serviceDefaultFailureCallback.
			if (exceptionCallback==null)
			{
				//----- exception callback 
				exceptionCallback=new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
									
			}
			callback.ticket=context.contextID;
			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			// After setRemoteaddress(null), directedMessages is false, so canBeRedirected is true
			// unless setDirectedMessages(true) was called afterwards.
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
		}
		// Tracker errors are tolerated in this overload, so a null Context only costs the tracker.
		try
		{
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}
		// Must stay identical to the 19-slot layout of the IServiceCallback overload.
		sm.setDataDim(19);
		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__jsdlFile,2);
		sm.setParam(__jobUnitID,3);
		sm.setParam(__dependentJobs,4);
		sm.setParam(__executable,5);
		sm.setParam(__jobCpAddr,6);
		sm.setParam(__superJobCpAddr,7);
		sm.setParam(__processList,8);
		sm.setParam(__processGroupReferenceId,9);
		sm.setParam(__processGroupReferenceType,10);
		sm.setParam(__kernelCheckpointer,11);
		sm.setParam(__pidCGroupName,12);
		sm.setParam(__strategy,13);
		sm.setParam(__options,14);
		sm.setParam(__mode,15);
		sm.setParam(__userCert,16);
		sm.setParam(__containerId,17);
		sm.setParam(__serverPort,18);

		// Reached with a null Context only when callback was null, because the earlier check
		// throws otherwise.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! "+sm);
			}	
		}
	}
	
	

	/**
	 * Requests a remote stop without waiting for a reply; both callbacks are passed as null.
	 */
	public void stopJobUnit(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executable, String __cpImageVersion, CommunicationAddress __jcAddr, String __containerId)
	{
		 stopJobUnit(__jobId,__initialJobId,__jobUnitId,__processGroupReferenceId,__processGroupReferenceType,__pidCGroupName,__processList,__executable,__cpImageVersion,__jcAddr,__containerId,null,null);
	}
	
	/**
	 * Success callback only; failure routing is derived in the full overload.
	 */
	public void stopJobUnit(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executable, String __cpImageVersion, CommunicationAddress __jcAddr, String __containerId, CallbackMessage callback)
	{
		 stopJobUnit(__jobId,__initialJobId,__jobUnitId,__processGroupReferenceId,__processGroupReferenceType,__pidCGroupName,__processList,__executable,__cpImageVersion,__jcAddr,__containerId,callback,null);
	}
	
	/**
	 * Delivers the stopJobUnit reply to the given IServiceCallback through the Context. It throws
	 * IllegalStateException when there is no Context, before anything is registered or counted.
	 */
	public void stopJobUnit(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executable, String __cpImageVersion, CommunicationAddress __jcAddr, String __containerId, IServiceCallback callback)
	{
		ServiceMessage sm=new ServiceMessage();
		sm.service=SCRExecMng.servicename;
		sm.method="stopJobUnit";

		if (context==null)
		{
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		//----- callback 
		CallbackMessage cb=new CallbackMessage();;
		// Both callbacks return to this site, not to the node that receives the stop request.
		cb.address = Site.address;
		cb.service = context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket=context.contextID;
		cb.setUniqueCallId();
		cb.useCallbackClass=true;
		
		//----- exception callback 
		CallbackMessage ecb=new CallbackMessage();;
		ecb.address = Site.address;
		ecb.service = context.getServiceName();
		ecb.method = "serviceDefaultFailureCallback";
		ecb.param = "Exception";
		ecb.ticket=context.contextID;
		// The shared call id ties a failure reply to the same registered callback as a success
		// reply.
		ecb.callId=cb.callId;
		ecb.useCallbackClass=true;
		
		context.callbacks.put(cb.getCallId(), callback);
		sm.cb=cb;
		sm.exceptionCallback=ecb;
		// Attaches the Context's tracker; an exception here is not caught in this overload.
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// 11 slots, 0 to 10: job ids and job unit id, process group data, process list,
		// executable, image version, address and container id.
		sm.setDataDim(11);
		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__jobUnitId,2);
		sm.setParam(__processGroupReferenceId,3);
		sm.setParam(__processGroupReferenceType,4);
		sm.setParam(__pidCGroupName,5);
		sm.setParam(__processList,6);
		sm.setParam(__executable,7);
		// Image version and address sit at slots 8 and 9; resumeJobUnitCP uses the same two slots
		// for its image version and address.
		sm.setParam(__cpImageVersion,8);
		sm.setParam(__jcAddr,9);
		sm.setParam(__containerId,10);

		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			// Wrapped for the current remote address and queued on the Context's sink.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// The exception is logged and not rethrown, so a failed enqueue looks like a
				// normal return to the caller.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! "+sm);
			}	
		}

		 
	}

	/**
	 * Full stopJobUnit form. A given callback requires a Context and gets the Context id as its
	 * ticket. A missing failure callback is derived from it, and one reply is counted.
	 */
	public void stopJobUnit(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executable, String __cpImageVersion, CommunicationAddress __jcAddr, String __containerId, CallbackMessage callback, CallbackMessage exceptionCallback)
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = SCRExecMng.servicename;
		sm.method = "stopJobUnit";
		
		// Without a callback, the message is sent one way and no Context is needed.
		if (callback!=null)
		{
			if (context==null)
			{
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// The derived failure callback reuses the success callback's address and service.
			if (exceptionCallback==null)
			{
				//----- exception callback 
				exceptionCallback=new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
									
			}
			// This writes into the caller's object, not a copy made here.
			callback.ticket=context.contextID;
			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			// Inverse of the directed flag set through setRemoteaddress or setDirectedMessages.
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
		}
		// With a null Context, the NullPointerException from getTracker is caught and only logged.
		try
		{
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}
		// Same 11-slot layout as the IServiceCallback overload of stopJobUnit.
		sm.setDataDim(11);
		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__jobUnitId,2);
		sm.setParam(__processGroupReferenceId,3);
		sm.setParam(__processGroupReferenceType,4);
		sm.setParam(__pidCGroupName,5);
		sm.setParam(__processList,6);
		sm.setParam(__executable,7);
		sm.setParam(__cpImageVersion,8);
		sm.setParam(__jcAddr,9);
		sm.setParam(__containerId,10);

		// A null Context here means callback was null; the bare message goes to Site.netSend.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! "+sm);
			}	
		}
	}
	
	

	/**
	 * One-way checkpoint request; both callbacks are passed as null to the full overload.
	 */
	public void checkpointJobUnit(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executable, String __options, String __cpImageVersion, String __checkpointPath, CommunicationAddress __jobCpAddr, String __containerId)
	{
		 checkpointJobUnit(__jobId,__initialJobId,__jobUnitId,__processGroupReferenceId,__processGroupReferenceType,__pidCGroupName,__processList,__executable,__options,__cpImageVersion,__checkpointPath,__jobCpAddr,__containerId,null,null);
	}
	
	/**
	 * Success callback only; the full overload builds the failure callback.
	 */
	public void checkpointJobUnit(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executable, String __options, String __cpImageVersion, String __checkpointPath, CommunicationAddress __jobCpAddr, String __containerId, CallbackMessage callback)
	{
		 checkpointJobUnit(__jobId,__initialJobId,__jobUnitId,__processGroupReferenceId,__processGroupReferenceType,__pidCGroupName,__processList,__executable,__options,__cpImageVersion,__checkpointPath,__jobCpAddr,__containerId,callback,null);
	}
	
	/**
	 * Reply routed to an IServiceCallback. It uses the same callback pair, registration and reply
	 * count as the other IServiceCallback overloads, with a 13-slot argument layout.
	 */
	public void checkpointJobUnit(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executable, String __options, String __cpImageVersion, String __checkpointPath, CommunicationAddress __jobCpAddr, String __containerId, IServiceCallback callback)
	{
		ServiceMessage sm=new ServiceMessage();
		sm.service=SCRExecMng.servicename;
		sm.method="checkpointJobUnit";

		if (context==null)
		{
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		//----- callback 
		CallbackMessage cb=new CallbackMessage();;
		cb.address = Site.address;
		cb.service = context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket=context.contextID;
		// The unique id is generated before it is shared with the failure callback and used as the
		// map key.
		cb.setUniqueCallId();
		cb.useCallbackClass=true;
		
		//----- exception callback 
		CallbackMessage ecb=new CallbackMessage();;
		ecb.address = Site.address;
		ecb.service = context.getServiceName();
		ecb.method = "serviceDefaultFailureCallback";
		ecb.param = "Exception";
		ecb.ticket=context.contextID;
		ecb.callId=cb.callId;
		ecb.useCallbackClass=true;
		
		// Stored before sending so the reply handler can look the callback up by call id.
		context.callbacks.put(cb.getCallId(), callback);
		sm.cb=cb;
		sm.exceptionCallback=ecb;
		sm.setTracker(context.getTracker());
		// One pending reply per call, counted before the message is queued.
		context.incReplyCount();
		// 13 slots. Compared with stopJobUnit, __options is inserted at 8 and __checkpointPath at
		// 10. The image version moves to 9, the address to 11 and the container id to 12.
		sm.setDataDim(13);
		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__jobUnitId,2);
		sm.setParam(__processGroupReferenceId,3);
		sm.setParam(__processGroupReferenceType,4);
		sm.setParam(__pidCGroupName,5);
		sm.setParam(__processList,6);
		sm.setParam(__executable,7);
		sm.setParam(__options,8);
		sm.setParam(__cpImageVersion,9);
		// The checkpoint path is a plain String; nothing here checks or changes it.
		sm.setParam(__checkpointPath,10);
		sm.setParam(__jobCpAddr,11);
		sm.setParam(__containerId,12);

		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			// Wrapped for the stored remote address and handed to the Context's sink.
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged only; the callback entry and reply count stay as set above.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! "+sm);
			}	
		}

		 
	}

	/**
	 * Full checkpointJobUnit form with caller-built callbacks; the null-callback path needs no
	 * Context.
	 */
	public void checkpointJobUnit(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executable, String __options, String __cpImageVersion, String __checkpointPath, CommunicationAddress __jobCpAddr, String __containerId, CallbackMessage callback, CallbackMessage exceptionCallback)
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = SCRExecMng.servicename;
		sm.method = "checkpointJobUnit";
		
		// Only a given callback makes the Context mandatory.
		if (callback!=null)
		{
			if (context==null)
			{
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// Default failure callback: same address and service as the success callback, method
			// serviceDefaultFailureCallback, parameter type Exception.
			if (exceptionCallback==null)
			{
				//----- exception callback 
				exceptionCallback=new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
									
			}
			// Overwrites the ticket on the caller's CallbackMessage with this Context's id.
			callback.ticket=context.contextID;
			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			// Sent as true unless directed mode is on.
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
		}
		try
		{
			// The try block lets the null-Context, no-callback path continue without a tracker.
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}
		// Must match the 13-slot layout of the IServiceCallback overload, including the shifted
		// image version and address.
		sm.setDataDim(13);
		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__jobUnitId,2);
		sm.setParam(__processGroupReferenceId,3);
		sm.setParam(__processGroupReferenceType,4);
		sm.setParam(__pidCGroupName,5);
		sm.setParam(__processList,6);
		sm.setParam(__executable,7);
		sm.setParam(__options,8);
		sm.setParam(__cpImageVersion,9);
		sm.setParam(__checkpointPath,10);
		sm.setParam(__jobCpAddr,11);
		sm.setParam(__containerId,12);

		// Null Context only when no callback was given; that path uses Site.netSend directly.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! "+sm);
			}	
		}
	}
	
	

	/**
	 * One-way resumeJobUnitCP request with both callbacks null.
	 */
	public void resumeJobUnitCP(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executableName, String __cpImageVersion, CommunicationAddress __jobCpAddr, String __containerId)
	{
		 resumeJobUnitCP(__jobId,__initialJobId,__jobUnitId,__processGroupReferenceId,__processGroupReferenceType,__pidCGroupName,__processList,__executableName,__cpImageVersion,__jobCpAddr,__containerId,null,null);
	}
	
	/**
	 * Success callback only; the failure callback is derived later.
	 */
	public void resumeJobUnitCP(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executableName, String __cpImageVersion, CommunicationAddress __jobCpAddr, String __containerId, CallbackMessage callback)
	{
		 resumeJobUnitCP(__jobId,__initialJobId,__jobUnitId,__processGroupReferenceId,__processGroupReferenceType,__pidCGroupName,__processList,__executableName,__cpImageVersion,__jobCpAddr,__containerId,callback,null);
	}
	
	/**
	 * Reply routed to an IServiceCallback through the Context; throws IllegalStateException
	 * without a Context.
	 */
	public void resumeJobUnitCP(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executableName, String __cpImageVersion, CommunicationAddress __jobCpAddr, String __containerId, IServiceCallback callback)
	{
		ServiceMessage sm=new ServiceMessage();
		sm.service=SCRExecMng.servicename;
		sm.method="resumeJobUnitCP";

		if (context==null)
		{
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		//----- callback 
		CallbackMessage cb=new CallbackMessage();;
		cb.address = Site.address;
		cb.service = context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket=context.contextID;
		// Generated before the failure callback copies it, so both carry the same id.
		cb.setUniqueCallId();
		cb.useCallbackClass=true;
		
		//----- exception callback 
		CallbackMessage ecb=new CallbackMessage();;
		ecb.address = Site.address;
		ecb.service = context.getServiceName();
		ecb.method = "serviceDefaultFailureCallback";
		ecb.param = "Exception";
		ecb.ticket=context.contextID;
		ecb.callId=cb.callId;
		ecb.useCallbackClass=true;
		
		// Keyed by the shared call id so either reply kind reaches this callback.
		context.callbacks.put(cb.getCallId(), callback);
		sm.cb=cb;
		sm.exceptionCallback=ecb;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// Same 11-slot layout as stopJobUnit, with the executable name at 7, the image version at
		// 8 and the job address at 9.
		sm.setDataDim(11);
		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__jobUnitId,2);
		sm.setParam(__processGroupReferenceId,3);
		sm.setParam(__processGroupReferenceType,4);
		sm.setParam(__pidCGroupName,5);
		sm.setParam(__processList,6);
		sm.setParam(__executableName,7);
		sm.setParam(__cpImageVersion,8);
		sm.setParam(__jobCpAddr,9);
		sm.setParam(__containerId,10);

		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Queued on the Context's sink after being wrapped for the remote address.
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and not rethrown; the caller sees a normal return.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! "+sm);
			}	
		}

		 
	}

	/**
	 * Full resumeJobUnitCP form; behaves like the other full overloads apart from its method name
	 * and 11-slot layout.
	 */
	public void resumeJobUnitCP(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executableName, String __cpImageVersion, CommunicationAddress __jobCpAddr, String __containerId, CallbackMessage callback, CallbackMessage exceptionCallback)
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = SCRExecMng.servicename;
		sm.method = "resumeJobUnitCP";
		
		// The Context check, default failure callback, ticket, redirect flag and reply count all
		// apply only when a callback is given.
		if (callback!=null)
		{
			if (context==null)
			{
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			if (exceptionCallback==null)
			{
				//----- exception callback 
				exceptionCallback=new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
									
			}
			// Mutates the caller's callback object.
			callback.ticket=context.contextID;
			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
		}
		try
		{
			// A failure here is logged and does not stop the send.
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}
		// Kept identical to the IServiceCallback overload's layout.
		sm.setDataDim(11);
		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__jobUnitId,2);
		sm.setParam(__processGroupReferenceId,3);
		sm.setParam(__processGroupReferenceType,4);
		sm.setParam(__pidCGroupName,5);
		sm.setParam(__processList,6);
		sm.setParam(__executableName,7);
		sm.setParam(__cpImageVersion,8);
		sm.setParam(__jobCpAddr,9);
		sm.setParam(__containerId,10);

		// Site.netSend is used only when there is no Context, which here implies callback was
		// null.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! "+sm);
			}	
		}
	}
	
	

	/**
	 * One-way continueRebuildJobUnit request; both callbacks are null.
	 */
	public void continueRebuildJobUnit(String __jobId, Integer __jobUnitId, String __initialJobId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __checkpointVersion, String __kernelCheckpointer, String __jsdlFile, String __input, String __output, String __cmd, String __error, X509Certificate __userCert, CommunicationAddress __jobCpAddr, String __containerId, String __serverPort)
	{
		 continueRebuildJobUnit(__jobId,__jobUnitId,__initialJobId,__processGroupReferenceId,__processGroupReferenceType,__pidCGroupName,__checkpointVersion,__kernelCheckpointer,__jsdlFile,__input,__output,__cmd,__error,__userCert,__jobCpAddr,__containerId,__serverPort,null,null);
	}
	
	/**
	 * Success callback only; the failure callback is derived in the full overload.
	 */
	public void continueRebuildJobUnit(String __jobId, Integer __jobUnitId, String __initialJobId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __checkpointVersion, String __kernelCheckpointer, String __jsdlFile, String __input, String __output, String __cmd, String __error, X509Certificate __userCert, CommunicationAddress __jobCpAddr, String __containerId, String __serverPort, CallbackMessage callback)
	{
		 continueRebuildJobUnit(__jobId,__jobUnitId,__initialJobId,__processGroupReferenceId,__processGroupReferenceType,__pidCGroupName,__checkpointVersion,__kernelCheckpointer,__jsdlFile,__input,__output,__cmd,__error,__userCert,__jobCpAddr,__containerId,__serverPort,callback,null);
	}
	
	/**
	 * Reply routed to an IServiceCallback; builds the usual callback pair and a 17-slot message.
	 */
	public void continueRebuildJobUnit(String __jobId, Integer __jobUnitId, String __initialJobId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __checkpointVersion, String __kernelCheckpointer, String __jsdlFile, String __input, String __output, String __cmd, String __error, X509Certificate __userCert, CommunicationAddress __jobCpAddr, String __containerId, String __serverPort, IServiceCallback callback)
	{
		ServiceMessage sm=new ServiceMessage();
		sm.service=SCRExecMng.servicename;
		sm.method="continueRebuildJobUnit";

		if (context==null)
		{
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		//----- callback 
		CallbackMessage cb=new CallbackMessage();;
		cb.address = Site.address;
		cb.service = context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket=context.contextID;
		// Must precede the copy into the failure callback and the map insertion.
		cb.setUniqueCallId();
		cb.useCallbackClass=true;
		
		//----- exception callback 
		CallbackMessage ecb=new CallbackMessage();;
		ecb.address = Site.address;
		ecb.service = context.getServiceName();
		ecb.method = "serviceDefaultFailureCallback";
		ecb.param = "Exception";
		ecb.ticket=context.contextID;
		ecb.callId=cb.callId;
		ecb.useCallbackClass=true;
		
		// Registered before sending so the reply can find it.
		context.callbacks.put(cb.getCallId(), callback);
		sm.cb=cb;
		sm.exceptionCallback=ecb;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// 17 slots. __jobUnitId is an Integer at slot 1, ahead of __initialJobId at slot 2.
		sm.setDataDim(17);
		sm.setParam(__jobId,0);
		sm.setParam(__jobUnitId,1);
		sm.setParam(__initialJobId,2);
		sm.setParam(__processGroupReferenceId,3);
		sm.setParam(__processGroupReferenceType,4);
		sm.setParam(__pidCGroupName,5);
		sm.setParam(__checkpointVersion,6);
		sm.setParam(__kernelCheckpointer,7);
		sm.setParam(__jsdlFile,8);
		// Slots 9 to 12 hold __input, __output, __cmd and __error in that order. All are Strings,
		// so a swap compiles unnoticed.
		sm.setParam(__input,9);
		sm.setParam(__output,10);
		sm.setParam(__cmd,11);
		sm.setParam(__error,12);
		// The certificate at 13 is followed by the job address, the container id and the server
		// port.
		sm.setParam(__userCert,13);
		sm.setParam(__jobCpAddr,14);
		sm.setParam(__containerId,15);
		sm.setParam(__serverPort,16);

		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Enqueued on the Context's sink after wrapping for the remote address.
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged only; no exception reaches the caller.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! "+sm);
			}	
		}

		 
	}

	/**
	 * Full continueRebuildJobUnit form with caller-built callbacks.
	 */
	public void continueRebuildJobUnit(String __jobId, Integer __jobUnitId, String __initialJobId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __checkpointVersion, String __kernelCheckpointer, String __jsdlFile, String __input, String __output, String __cmd, String __error, X509Certificate __userCert, CommunicationAddress __jobCpAddr, String __containerId, String __serverPort, CallbackMessage callback, CallbackMessage exceptionCallback)
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = SCRExecMng.servicename;
		sm.method = "continueRebuildJobUnit";
		
		if (callback!=null)
		{
			if (context==null)
			{
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// The derived failure callback targets the success callback's address and service.
			if (exceptionCallback==null)
			{
				//----- exception callback 
				exceptionCallback=new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
									
			}
			// Overwrites the ticket on the caller's object.
			callback.ticket=context.contextID;
			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			// False only in directed mode.
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
		}
		try
		{
			// With a null Context, the NullPointerException is caught, logged, and the send
			// continues.
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}
		// Must match the 17-slot layout above, including the Integer job unit id at slot 1.
		sm.setDataDim(17);
		sm.setParam(__jobId,0);
		sm.setParam(__jobUnitId,1);
		sm.setParam(__initialJobId,2);
		sm.setParam(__processGroupReferenceId,3);
		sm.setParam(__processGroupReferenceType,4);
		sm.setParam(__pidCGroupName,5);
		sm.setParam(__checkpointVersion,6);
		sm.setParam(__kernelCheckpointer,7);
		sm.setParam(__jsdlFile,8);
		sm.setParam(__input,9);
		sm.setParam(__output,10);
		sm.setParam(__cmd,11);
		sm.setParam(__error,12);
		sm.setParam(__userCert,13);
		sm.setParam(__jobCpAddr,14);
		sm.setParam(__containerId,15);
		sm.setParam(__serverPort,16);

		// Direct Site.netSend path, reached only without callback and Context.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! "+sm);
			}	
		}
	}
	
	

	/**
	 * One-way resumeJobUnitRST request; both callbacks are null.
	 */
	public void resumeJobUnitRST(String __jobId, String __initialJobId, String __checkpointVersion, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, CommunicationAddress __jobCpAddr, String __userCert, String __containerId)
	{
		 resumeJobUnitRST(__jobId,__initialJobId,__checkpointVersion,__jobUnitId,__processGroupReferenceId,__processGroupReferenceType,__pidCGroupName,__processList,__jobCpAddr,__userCert,__containerId,null,null);
	}
	
	/**
	 * Success callback only; the failure callback comes from the full overload.
	 */
	public void resumeJobUnitRST(String __jobId, String __initialJobId, String __checkpointVersion, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, CommunicationAddress __jobCpAddr, String __userCert, String __containerId, CallbackMessage callback)
	{
		 resumeJobUnitRST(__jobId,__initialJobId,__checkpointVersion,__jobUnitId,__processGroupReferenceId,__processGroupReferenceType,__pidCGroupName,__processList,__jobCpAddr,__userCert,__containerId,callback,null);
	}
	
	/**
	 * Reply routed to an IServiceCallback through the Context; throws IllegalStateException when
	 * the Context is null.
	 */
	public void resumeJobUnitRST(String __jobId, String __initialJobId, String __checkpointVersion, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, CommunicationAddress __jobCpAddr, String __userCert, String __containerId, IServiceCallback callback)
	{
		ServiceMessage sm=new ServiceMessage();
		sm.service=SCRExecMng.servicename;
		sm.method="resumeJobUnitRST";

		if (context==null)
		{
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		//----- callback 
		CallbackMessage cb=new CallbackMessage();;
		cb.address = Site.address;
		cb.service = context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket=context.contextID;
		// Generated before it is shared with the failure callback and used as the key.
		cb.setUniqueCallId();
		cb.useCallbackClass=true;
		
		//----- exception callback 
		CallbackMessage ecb=new CallbackMessage();;
		ecb.address = Site.address;
		ecb.service = context.getServiceName();
		ecb.method = "serviceDefaultFailureCallback";
		ecb.param = "Exception";
		ecb.ticket=context.contextID;
		ecb.callId=cb.callId;
		ecb.useCallbackClass=true;
		
		// Stored by call id before sending.
		context.callbacks.put(cb.getCallId(), callback);
		sm.cb=cb;
		sm.exceptionCallback=ecb;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// 11 slots. The checkpoint version is at slot 2, before the job unit id at 3, and
		// __userCert is sent as a String, not an X509Certificate as in other operations.
		sm.setDataDim(11);
		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__checkpointVersion,2);
		sm.setParam(__jobUnitId,3);
		sm.setParam(__processGroupReferenceId,4);
		sm.setParam(__processGroupReferenceType,5);
		sm.setParam(__pidCGroupName,6);
		sm.setParam(__processList,7);
		sm.setParam(__jobCpAddr,8);
		// The certificate here is whatever String the caller passes; it is not converted.
		sm.setParam(__userCert,9);
		sm.setParam(__containerId,10);

		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Queued on the Context's sink once wrapped for the remote address.
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and not rethrown.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! "+sm);
			}	
		}

		 
	}

	/**
	 * Full resumeJobUnitRST form; the null-callback path works without a Context.
	 */
	public void resumeJobUnitRST(String __jobId, String __initialJobId, String __checkpointVersion, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, CommunicationAddress __jobCpAddr, String __userCert, String __containerId, CallbackMessage callback, CallbackMessage exceptionCallback)
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = SCRExecMng.servicename;
		sm.method = "resumeJobUnitRST";
		
		if (callback!=null)
		{
			if (context==null)
			{
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// Fills in a failure callback from the success callback's address and service when the
			// caller gave none.
			if (exceptionCallback==null)
			{
				//----- exception callback 
				exceptionCallback=new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
									
			}
			// The Context id is written into the caller's callback.
			callback.ticket=context.contextID;
			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
		}
		try
		{
			// Tracker failures are only logged here.
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}
		// Same 11-slot layout as the IServiceCallback overload, including the String certificate
		// at slot 9.
		sm.setDataDim(11);
		sm.setParam(__jobId,0);
		sm.setParam(__initialJobId,1);
		sm.setParam(__checkpointVersion,2);
		sm.setParam(__jobUnitId,3);
		sm.setParam(__processGroupReferenceId,4);
		sm.setParam(__processGroupReferenceType,5);
		sm.setParam(__pidCGroupName,6);
		sm.setParam(__processList,7);
		sm.setParam(__jobCpAddr,8);
		sm.setParam(__userCert,9);
		sm.setParam(__containerId,10);

		// Bare Site.netSend only when no Context exists, which implies no callback.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! "+sm);
			}	
		}
	}
	
	

	/**
	 * One-way checkDestinationNode request; both callbacks are null.
	 */
	public void checkDestinationNode(String __kernelCheckpointer, String __pids, String __shmids, String __semids, String __msgids)
	{
		 checkDestinationNode(__kernelCheckpointer,__pids,__shmids,__semids,__msgids,null,null);
	}
	
	/**
	 * Success callback only; the failure callback is derived later.
	 */
	public void checkDestinationNode(String __kernelCheckpointer, String __pids, String __shmids, String __semids, String __msgids, CallbackMessage callback)
	{
		 checkDestinationNode(__kernelCheckpointer,__pids,__shmids,__semids,__msgids,callback,null);
	}
	
	/**
	 * Takes no job identifiers, only the kernel checkpointer and four id strings. The reply goes
	 * to an IServiceCallback through the Context.
	 */
	public void checkDestinationNode(String __kernelCheckpointer, String __pids, String __shmids, String __semids, String __msgids, IServiceCallback callback)
	{
		ServiceMessage sm=new ServiceMessage();
		sm.service=SCRExecMng.servicename;
		sm.method="checkDestinationNode";

		if (context==null)
		{
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		//----- callback 
		CallbackMessage cb=new CallbackMessage();;
		cb.address = Site.address;
		cb.service = context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket=context.contextID;
		// Set before the failure callback copies it.
		cb.setUniqueCallId();
		cb.useCallbackClass=true;
		
		//----- exception callback 
		CallbackMessage ecb=new CallbackMessage();;
		ecb.address = Site.address;
		ecb.service = context.getServiceName();
		ecb.method = "serviceDefaultFailureCallback";
		ecb.param = "Exception";
		ecb.ticket=context.contextID;
		ecb.callId=cb.callId;
		ecb.useCallbackClass=true;
		
		// Registered by call id before the message is queued.
		context.callbacks.put(cb.getCallId(), callback);
		sm.cb=cb;
		sm.exceptionCallback=ecb;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// 5 slots: the kernel checkpointer, then __pids, __shmids, __semids and __msgids in that
		// order, all as Strings.
		sm.setDataDim(5);
		sm.setParam(__kernelCheckpointer,0);
		sm.setParam(__pids,1);
		sm.setParam(__shmids,2);
		sm.setParam(__semids,3);
		sm.setParam(__msgids,4);

		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Wrapped for the remote address and placed on the Context's sink.
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged; the caller is not told.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! "+sm);
			}	
		}

		 
	}

	/**
	 * Full checkDestinationNode form with caller-built callbacks.
	 */
	public void checkDestinationNode(String __kernelCheckpointer, String __pids, String __shmids, String __semids, String __msgids, CallbackMessage callback, CallbackMessage exceptionCallback)
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = SCRExecMng.servicename;
		sm.method = "checkDestinationNode";
		
		if (callback!=null)
		{
			if (context==null)
			{
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// Builds a default failure callback from the success callback when none is given.
			if (exceptionCallback==null)
			{
				//----- exception callback 
				exceptionCallback=new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
									
			}
			// Overwrites the caller's ticket with this Context's id.
			callback.ticket=context.contextID;
			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
		}
		try
		{
			// A null Context here only loses the tracker, since the exception is caught.
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}
		// Same 5-slot layout as the IServiceCallback overload.
		sm.setDataDim(5);
		sm.setParam(__kernelCheckpointer,0);
		sm.setParam(__pids,1);
		sm.setParam(__shmids,2);
		sm.setParam(__semids,3);
		sm.setParam(__msgids,4);

		// No Context means no callback was given; Site.netSend sends the bare message.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! "+sm);
			}	
		}
	}
	
	

	/**
	 * One-way appInitiatedJobUnitCheckpoint request; both callbacks are null.
	 */
	public void appInitiatedJobUnitCheckpoint(String __jobId, String __jobUnitId, String __processList, String __jsdlFile, String __executable, String __output, String __error, String __input, String __options, String __cp_prot, X509Certificate __userCert)
	{
		 appInitiatedJobUnitCheckpoint(__jobId,__jobUnitId,__processList,__jsdlFile,__executable,__output,__error,__input,__options,__cp_prot,__userCert,null,null);
	}
	
	/**
	 * Success callback only; failure routing comes from the full overload.
	 */
	public void appInitiatedJobUnitCheckpoint(String __jobId, String __jobUnitId, String __processList, String __jsdlFile, String __executable, String __output, String __error, String __input, String __options, String __cp_prot, X509Certificate __userCert, CallbackMessage callback)
	{
		 appInitiatedJobUnitCheckpoint(__jobId,__jobUnitId,__processList,__jsdlFile,__executable,__output,__error,__input,__options,__cp_prot,__userCert,callback,null);
	}
	
	/**
	 * Reply routed to an IServiceCallback; builds the shared-id callback pair and an 11-slot
	 * message.
	 */
	public void appInitiatedJobUnitCheckpoint(String __jobId, String __jobUnitId, String __processList, String __jsdlFile, String __executable, String __output, String __error, String __input, String __options, String __cp_prot, X509Certificate __userCert, IServiceCallback callback)
	{
		ServiceMessage sm=new ServiceMessage();
		sm.service=SCRExecMng.servicename;
		sm.method="appInitiatedJobUnitCheckpoint";

		if (context==null)
		{
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		//----- callback 
		CallbackMessage cb=new CallbackMessage();;
		cb.address = Site.address;
		cb.service = context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket=context.contextID;
		// Generated before being copied into the failure callback.
		cb.setUniqueCallId();
		cb.useCallbackClass=true;
		
		//----- exception callback 
		CallbackMessage ecb=new CallbackMessage();;
		ecb.address = Site.address;
		ecb.service = context.getServiceName();
		ecb.method = "serviceDefaultFailureCallback";
		ecb.param = "Exception";
		ecb.ticket=context.contextID;
		ecb.callId=cb.callId;
		ecb.useCallbackClass=true;
		
		// Stored before sending so the reply handler finds it.
		context.callbacks.put(cb.getCallId(), callback);
		sm.cb=cb;
		sm.exceptionCallback=ecb;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// 11 slots with no initial job id. __output, __error and __input sit at 5, 6 and 7, a
		// different order from continueRebuildJobUnit's input, output, cmd and error.
		sm.setDataDim(11);
		sm.setParam(__jobId,0);
		sm.setParam(__jobUnitId,1);
		sm.setParam(__processList,2);
		sm.setParam(__jsdlFile,3);
		sm.setParam(__executable,4);
		sm.setParam(__output,5);
		sm.setParam(__error,6);
		sm.setParam(__input,7);
		sm.setParam(__options,8);
		sm.setParam(__cp_prot,9);
		// The certificate is the last slot, as an X509Certificate.
		sm.setParam(__userCert,10);

		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Queued on the Context's sink after wrapping.
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged; the method still returns normally.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! "+sm);
			}	
		}

		 
	}

	/**
	 * Full appInitiatedJobUnitCheckpoint form with caller-built callbacks.
	 */
	public void appInitiatedJobUnitCheckpoint(String __jobId, String __jobUnitId, String __processList, String __jsdlFile, String __executable, String __output, String __error, String __input, String __options, String __cp_prot, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback)
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = SCRExecMng.servicename;
		sm.method = "appInitiatedJobUnitCheckpoint";
		
		if (callback!=null)
		{
			if (context==null)
			{
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// Derives the failure callback from the success callback's address and service.
			if (exceptionCallback==null)
			{
				//----- exception callback 
				exceptionCallback=new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
									
			}
			// The caller's callback object receives the Context id as its ticket.
			callback.ticket=context.contextID;
			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
		}
		try
		{
			// Tracker failures are logged and do not stop the send.
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}
		// Same 11-slot layout as the IServiceCallback overload.
		sm.setDataDim(11);
		sm.setParam(__jobId,0);
		sm.setParam(__jobUnitId,1);
		sm.setParam(__processList,2);
		sm.setParam(__jsdlFile,3);
		sm.setParam(__executable,4);
		sm.setParam(__output,5);
		sm.setParam(__error,6);
		sm.setParam(__input,7);
		sm.setParam(__options,8);
		sm.setParam(__cp_prot,9);
		sm.setParam(__userCert,10);

		// Direct Site.netSend path, reached only with no callback and no Context.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! "+sm);
			}	
		}
	}
	
	

	/**
	 * One-way updateJobMetaData request; both callbacks are null.
	 */
	public void updateJobMetaData(String __jobId, String __jobUnitId)
	{
		 updateJobMetaData(__jobId,__jobUnitId,null,null);
	}
	
	/**
	 * Success callback only; the failure callback is derived later.
	 */
	public void updateJobMetaData(String __jobId, String __jobUnitId, CallbackMessage callback)
	{
		 updateJobMetaData(__jobId,__jobUnitId,callback,null);
	}
	
	/**
	 * Reply routed to an IServiceCallback through the Context for a two-argument call.
	 */
	public void updateJobMetaData(String __jobId, String __jobUnitId, IServiceCallback callback)
	{
		ServiceMessage sm=new ServiceMessage();
		sm.service=SCRExecMng.servicename;
		sm.method="updateJobMetaData";

		if (context==null)
		{
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		//----- callback 
		CallbackMessage cb=new CallbackMessage();;
		cb.address = Site.address;
		cb.service = context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket=context.contextID;
		// Created before the failure callback copies it and the map uses it.
		cb.setUniqueCallId();
		cb.useCallbackClass=true;
		
		//----- exception callback 
		CallbackMessage ecb=new CallbackMessage();;
		ecb.address = Site.address;
		ecb.service = context.getServiceName();
		ecb.method = "serviceDefaultFailureCallback";
		ecb.param = "Exception";
		ecb.ticket=context.contextID;
		ecb.callId=cb.callId;
		ecb.useCallbackClass=true;
		
		// Entry keyed by the shared call id.
		context.callbacks.put(cb.getCallId(), callback);
		sm.cb=cb;
		sm.exceptionCallback=ecb;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// Two slots: job id at 0, then job unit id at 1, both Strings.
		sm.setDataDim(2);
		sm.setParam(__jobId,0);
		sm.setParam(__jobUnitId,1);

		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Wrapped and queued on the Context's sink.
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and not rethrown.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! "+sm);
			}	
		}

		 
	}

	/**
	 * Full updateJobMetaData form; without a callback it needs no Context.
	 */
	public void updateJobMetaData(String __jobId, String __jobUnitId, CallbackMessage callback, CallbackMessage exceptionCallback)
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = SCRExecMng.servicename;
		sm.method = "updateJobMetaData";
		
		if (callback!=null)
		{
			if (context==null)
			{
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// Fills in a failure callback from the success callback when none is given.
			if (exceptionCallback==null)
			{
				//----- exception callback 
				exceptionCallback=new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
									
			}
			// Writes the Context id into the caller's callback.
			callback.ticket=context.contextID;
			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
		}
		try
		{
			// Caught so the no-Context path can still send.
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}
		// Same two-slot layout as the IServiceCallback overload.
		sm.setDataDim(2);
		sm.setParam(__jobId,0);
		sm.setParam(__jobUnitId,1);

		// Site.netSend path when no Context exists, which implies no callback.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! "+sm);
			}	
		}
	}
	
	

	/**
	 * One-way matchRemainingNodes request; both callbacks are null.
	 */
	public void matchRemainingNodes(ArrayList<CommunicationAddress> __list)
	{
		 matchRemainingNodes(__list,null,null);
	}
	
	/**
	 * Success callback only; the failure callback comes from the full overload.
	 */
	public void matchRemainingNodes(ArrayList<CommunicationAddress> __list, CallbackMessage callback)
	{
		 matchRemainingNodes(__list,callback,null);
	}
	
	/**
	 * Reply routed to an IServiceCallback through the Context; the whole address list is one
	 * argument.
	 */
	public void matchRemainingNodes(ArrayList<CommunicationAddress> __list, IServiceCallback callback)
	{
		ServiceMessage sm=new ServiceMessage();
		sm.service=SCRExecMng.servicename;
		sm.method="matchRemainingNodes";

		if (context==null)
		{
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		//----- callback 
		CallbackMessage cb=new CallbackMessage();;
		cb.address = Site.address;
		cb.service = context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket=context.contextID;
		// Set before being copied to the failure callback and used as the key.
		cb.setUniqueCallId();
		cb.useCallbackClass=true;
		
		//----- exception callback 
		CallbackMessage ecb=new CallbackMessage();;
		ecb.address = Site.address;
		ecb.service = context.getServiceName();
		ecb.method = "serviceDefaultFailureCallback";
		ecb.param = "Exception";
		ecb.ticket=context.contextID;
		ecb.callId=cb.callId;
		ecb.useCallbackClass=true;
		
		// Registered before the message is queued.
		context.callbacks.put(cb.getCallId(), callback);
		sm.cb=cb;
		sm.exceptionCallback=ecb;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// One slot holding the whole list, not one slot per address; an empty list still occupies
		// slot 0.
		sm.setDataDim(1);
		sm.setParam(__list,0);

		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Queued on the Context's sink after wrapping for the remote address.
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged; the caller sees a normal return.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! "+sm);
			}	
		}

		 
	}

	/**
	 * Full matchRemainingNodes form with caller-built callbacks.
	 */
	public void matchRemainingNodes(ArrayList<CommunicationAddress> __list, CallbackMessage callback, CallbackMessage exceptionCallback)
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = SCRExecMng.servicename;
		sm.method = "matchRemainingNodes";
		
		if (callback!=null)
		{
			if (context==null)
			{
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// Default failure callback built from the success callback's address and service.
			if (exceptionCallback==null)
			{
				//----- exception callback 
				exceptionCallback=new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
									
			}
			// Overwrites the ticket on the caller's callback.
			callback.ticket=context.contextID;
			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
		}
		try
		{
			// A null Context only costs the tracker here.
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}
		// Same single-slot layout as the IServiceCallback overload.
		sm.setDataDim(1);
		sm.setParam(__list,0);

		// Bare Site.netSend when there is no Context, reached only without a callback.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! "+sm);
			}	
		}
	}
	
	

	/**
	 * One-way enableProcessPageFaultMonitoring request; both callbacks are null.
	 */
	public void enableProcessPageFaultMonitoring(Integer __pid)
	{
		 enableProcessPageFaultMonitoring(__pid,null,null);
	}
	
	/**
	 * Success callback only; the failure callback is derived later.
	 */
	public void enableProcessPageFaultMonitoring(Integer __pid, CallbackMessage callback)
	{
		 enableProcessPageFaultMonitoring(__pid,callback,null);
	}
	
	/**
	 * Reply routed to an IServiceCallback through the Context for a single pid.
	 */
	public void enableProcessPageFaultMonitoring(Integer __pid, IServiceCallback callback)
	{
		ServiceMessage sm=new ServiceMessage();
		sm.service=SCRExecMng.servicename;
		sm.method="enableProcessPageFaultMonitoring";

		if (context==null)
		{
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		//----- callback 
		CallbackMessage cb=new CallbackMessage();;
		cb.address = Site.address;
		cb.service = context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket=context.contextID;
		// Generated before the failure callback copies it.
		cb.setUniqueCallId();
		cb.useCallbackClass=true;
		
		//----- exception callback 
		CallbackMessage ecb=new CallbackMessage();;
		ecb.address = Site.address;
		ecb.service = context.getServiceName();
		ecb.method = "serviceDefaultFailureCallback";
		ecb.param = "Exception";
		ecb.ticket=context.contextID;
		ecb.callId=cb.callId;
		ecb.useCallbackClass=true;
		
		// Stored by call id before sending.
		context.callbacks.put(cb.getCallId(), callback);
		sm.cb=cb;
		sm.exceptionCallback=ecb;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// One Integer slot. disableProcessPageFaultMonitoring uses the same layout, so only
		// sm.method tells the two requests apart.
		sm.setDataDim(1);
		sm.setParam(__pid,0);

		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Wrapped for the remote address and queued on the Context's sink.
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged only.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! "+sm);
			}	
		}

		 
	}

	/**
	 * Full enableProcessPageFaultMonitoring form with caller-built callbacks.
	 */
	public void enableProcessPageFaultMonitoring(Integer __pid, CallbackMessage callback, CallbackMessage exceptionCallback)
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = SCRExecMng.servicename;
		sm.method = "enableProcessPageFaultMonitoring";
		
		if (callback!=null)
		{
			if (context==null)
			{
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// Derives a failure callback when the caller gave none.
			if (exceptionCallback==null)
			{
				//----- exception callback 
				exceptionCallback=new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
									
			}
			// The caller's callback receives this Context's id as its ticket.
			callback.ticket=context.contextID;
			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
		}
		try
		{
			// Tracker failures are logged and the send continues.
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}
		// Same single-slot layout as the IServiceCallback overload.
		sm.setDataDim(1);
		sm.setParam(__pid,0);

		// Reached with a null Context only when callback was null.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! "+sm);
			}	
		}
	}
	
	

	/**
	 * One-way disableProcessPageFaultMonitoring request; both callbacks are null.
	 */
	public void disableProcessPageFaultMonitoring(Integer __pid)
	{
		 disableProcessPageFaultMonitoring(__pid,null,null);
	}
	
	/**
	 * Success callback only; the failure callback comes from the full overload.
	 */
	public void disableProcessPageFaultMonitoring(Integer __pid, CallbackMessage callback)
	{
		 disableProcessPageFaultMonitoring(__pid,callback,null);
	}
	
	/**
	 * Reply routed to an IServiceCallback through the Context; mirrors the enable call except for
	 * the method name.
	 */
	public void disableProcessPageFaultMonitoring(Integer __pid, IServiceCallback callback)
	{
		ServiceMessage sm=new ServiceMessage();
		sm.service=SCRExecMng.servicename;
		sm.method="disableProcessPageFaultMonitoring";

		if (context==null)
		{
			System.out.println("You can not call remote method, with callback with no context");
			throw new IllegalStateException("You can not call remote method, with callback with no context");
		}
		
		//----- callback 
		CallbackMessage cb=new CallbackMessage();;
		cb.address = Site.address;
		cb.service = context.getServiceName();
		cb.method = "serviceDefaultSuccessCallback";
		cb.param = "Object";
		cb.ticket=context.contextID;
		// Created before being shared with the failure callback and the map.
		cb.setUniqueCallId();
		cb.useCallbackClass=true;
		
		//----- exception callback 
		CallbackMessage ecb=new CallbackMessage();;
		ecb.address = Site.address;
		ecb.service = context.getServiceName();
		ecb.method = "serviceDefaultFailureCallback";
		ecb.param = "Exception";
		ecb.ticket=context.contextID;
		ecb.callId=cb.callId;
		ecb.useCallbackClass=true;
		
		// Registered before the message is queued.
		context.callbacks.put(cb.getCallId(), callback);
		sm.cb=cb;
		sm.exceptionCallback=ecb;
		sm.setTracker(context.getTracker());
		context.incReplyCount();
		// One Integer slot holding the pid, the same layout as the enable call.
		sm.setDataDim(1);
		sm.setParam(__pid,0);

		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			// Queued on the Context's sink after wrapping.
			try {
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
				// Logged and not rethrown.
				logger.error("Error enqueuing the message.",e);
				logger.warn("This error is not handled yet! "+sm);
			}	
		}

		 
	}

	/**
	 * Full disableProcessPageFaultMonitoring form; without a callback it works with no Context.
	 */
	public void disableProcessPageFaultMonitoring(Integer __pid, CallbackMessage callback, CallbackMessage exceptionCallback)
	{
		ServiceMessage sm = new ServiceMessage();
		sm.service = SCRExecMng.servicename;
		sm.method = "disableProcessPageFaultMonitoring";
		
		if (callback!=null)
		{
			if (context==null)
			{
				System.out.println("You can not call remote method, with callback with no context");
				throw new IllegalStateException("You can not call remote method, with callback with no context");
			}
			// Builds the default failure callback from the success callback's address and service.
			if (exceptionCallback==null)
			{
				//----- exception callback 
				exceptionCallback=new CallbackMessage();
				exceptionCallback.address = callback.address;
				exceptionCallback.service = callback.service;
				exceptionCallback.method = "serviceDefaultFailureCallback";
				exceptionCallback.param = "Exception";
									
			}
			// Overwrites the caller's ticket with the Context id.
			callback.ticket=context.contextID;
			sm.cb=callback;
			sm.exceptionCallback=exceptionCallback;
			sm.canBeRedirected=!directedMessages;
			context.incReplyCount();
		}
		try
		{
			// A null Context here loses only the tracker.
			sm.setTracker(context.getTracker());
		}
		catch(Exception e)
		{
			logger.warn("No tracker could be set invoking: "+sm.service+" "+sm.method);
		}
		// Same single-slot layout as the IServiceCallback overload.
		sm.setDataDim(1);
		sm.setParam(__pid,0);

		// Site.netSend is used only with no Context, which implies no callback.
		if (context==null)
		{
			logger.warn("Context is null in access point! "+sm);
			Site.netSend(_accesspoint_remoteaddress, sm);
			
		}
		else
		{
			ServiceMessage wrappedMessage=Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
			try {
				// Enqueue failures below are logged and leave the caller unaware.
				context.enqueueToSink(wrappedMessage);
			} catch (Exception e) {
			logger.error("Error enqueuing the message.",e);
			logger.warn("This error is not handled yet! "+sm);
			}	
		}
	}
	
	

}
