/*
 * Turns local calls into request messages for the remote service named by servicename and
 * dispatches them, returning nothing. Each of the twelve operations has four overloads: the short
 * and long ones forward to the overload taking a success and a failure CallbackMessage, and a
 * separate overload registers an IServiceCallback in the context and refuses to run without one.
 * Both working overloads fill numbered ServiceMessage slots, then enqueue a network-wrapped copy
 * on the context's sink or, without a context, pass the message to Site.netSend. The context,
 * remote address and directedMessages flag are shared by all calls, so the setters must run before
 * the calls they should affect.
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

public class SCRExecMng {
    /**
     * Copied into the service field of every outgoing message by all working overloads. It is
     * public and not final, so reassigning it changes the target service for every instance of
     * this stub at once, not just one.
     */
    public static String servicename = "eu.fenmevan.xosd.crexecmng.CRExecMng";
    /**
     * Shared by all instances; it records the missing-context warnings, the missing-tracker
     * warnings and the errors raised while enqueuing on the context's sink.
     */
    static final Logger logger = Logger.getLogger(SCRExecMng.class);
    /**
     * The context from which the stub has been called.
     */
    private final Context context;
    /**
     * Destination of every request: both Site.wrapNetworkMessage and Site.netSend receive the
     * value held here at the moment of the call. The constructor sets it to Site.address, and
     * afterwards only setRemoteaddress changes it.
     */
    private CommunicationAddress _accesspoint_remoteaddress = null;
    /**
     * Read only by the overloads taking two CallbackMessage objects, which set the message's
     * canBeRedirected to its negation when a context exists. It starts false, so a freshly built
     * stub marks its messages redirectable even though its address already holds Site.address.
     */
    private boolean directedMessages = false;

    /**
     * A null context is accepted with only a warning. With a null context, the
     * CallbackMessage-pair overloads send straight over the network with no callbacks, while the
     * IServiceCallback overloads throw an IllegalStateException.
     */
    public SCRExecMng(Context context) {
        if (context == null) {
            logger.warn("It's a bad practice to construct S stubs with a null context");
        }
        // Fixed for the stub's lifetime; every later call reads it to choose between enqueueing on
        // the context's sink and sending directly with Site.netSend, and to decide whether
        // callbacks are built at all.
        this.context = context;
        // The default target is set without touching directedMessages, which stays false; only
        // setRemoteaddress couples the address and the flag.
        _accesspoint_remoteaddress = Site.address;
    }

    /**
     * Changes the destination for calls made after this point; calls already made were wrapped or
     * sent with the address that was current when they ran.
     */
    public void setRemoteaddress(CommunicationAddress remoteaddress) {
        _accesspoint_remoteaddress = remoteaddress;
        // The flag is derived from the new address: passing a non-null address turns directed
        // messages on, passing null turns them off. A later setDirectedMessages call overrides
        // this, so when both setters are needed, call setRemoteaddress first and
        // setDirectedMessages second.
        directedMessages = (_accesspoint_remoteaddress != null);
    }

    /**
     * Overrides whatever setRemoteaddress derived. It only affects the overloads taking two
     * CallbackMessage objects, since the IServiceCallback overloads never assign canBeRedirected,
     * and even there only when the stub has a context.
     */
    public void setDirectedMessages(boolean newValue) {
        directedMessages = newValue;
    }

    /**
     * Reports the current flag, whichever of the two setters wrote it last.
     */
    public boolean getDirectedMessages() {
        return directedMessages;
    }

    /**
     * short version of continueRebuildJobUnit()
     */
    public void continueRebuildJobUnit(String __jobId, String __jobUnitId, String __initialJobId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __checkpointVersion, String __kernelCheckpointer, String __jsdlFile, String __input, String __output, String __cmd, String __error, X509Certificate __userCert, CommunicationAddress __jobCpAddr, String __containerId, String __serverPort) {
        // Passes null for both callbacks to the two-CallbackMessage overload rather than to the
        // long form. With a context, that overload still builds default success and failure
        // callbacks and raises the reply count, so even this short form registers a pending reply;
        // without a context, the request goes out with no callbacks at all.
        continueRebuildJobUnit(__jobId, __jobUnitId, __initialJobId, __processGroupReferenceId, __processGroupReferenceType, __pidCGroupName, __checkpointVersion, __kernelCheckpointer, __jsdlFile, __input, __output, __cmd, __error, __userCert, __jobCpAddr, __containerId, __serverPort, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * long version of continueRebuildJobUnit()
     */
    public void continueRebuildJobUnit(String __jobId, String __jobUnitId, String __initialJobId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __checkpointVersion, String __kernelCheckpointer, String __jsdlFile, String __input, String __output, String __cmd, String __error, X509Certificate __userCert, CommunicationAddress __jobCpAddr, String __containerId, String __serverPort, CallbackMessage callback) {
        // Only the failure callback is left null; the two-CallbackMessage overload then builds one
        // that copies the address and service of the given callback, so failures are reported to
        // the same destination as successes.
        continueRebuildJobUnit(__jobId, __jobUnitId, __initialJobId, __processGroupReferenceId, __processGroupReferenceType, __pidCGroupName, __checkpointVersion, __kernelCheckpointer, __jsdlFile, __input, __output, __cmd, __error, __userCert, __jobCpAddr, __containerId, __serverPort, callback, (CallbackMessage) null);
    }

    /**
     * async version with callback class for continueRebuildJobUnit()
     */
    public void continueRebuildJobUnit(String __jobId, String __jobUnitId, String __initialJobId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __checkpointVersion, String __kernelCheckpointer, String __jsdlFile, String __input, String __output, String __cmd, String __error, X509Certificate __userCert, CommunicationAddress __jobCpAddr, String __containerId, String __serverPort, IServiceCallback callback) {
        // Wraps the caller's IServiceCallback instead of sending it: the message carries two
        // freshly built CallbackMessage objects aimed at the context's default success and failure
        // methods, and the context stores the callback object under the shared call id.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "continueRebuildJobUnit";
        // A reply cannot reach the callback object without a context, so an IllegalStateException
        // is thrown instead of sending.
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        // Both generated callbacks take the context's callback address and service name and carry
        // the context id as ticket, which addresses any reply to this same context.
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // A new unique call id is drawn for each request; the failure callback copies it a few
        // lines below, so success and failure share a single key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;
        // Built separately from the success callback, with the default failure method and an
        // Exception parameter, but with the same address, service and ticket.
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Sharing the id lets the one entry put into context.callbacks serve both outcomes of this
        // request.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;
        // The callback is registered before the message is queued, so the entry exists before the
        // request leaves. If enqueueing fails further down, this entry and the raised reply count
        // remain in place, since nothing here removes them.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // An exception from setTracker propagates to the caller here; by then the callback entry
        // exists but the reply count has not yet been raised, and no message has been queued.
        sm.setTracker(context.getTracker());
        // Raises the context's reply count by one for this request, after the callback
        // registration and tracker assignment.
        context.incReplyCount();
        // Declares 17 parameters; the setParam calls below fill indices 0 to 16, so jobId lands in
        // slot 0 and serverPort in slot 16. The index, not the argument name, decides the slot, so
        // reordering these lines changes what arrives in each position.
        sm.setDataDim(17);
        sm.setParam(__jobId, 0);
        sm.setParam(__jobUnitId, 1);
        sm.setParam(__initialJobId, 2);
        sm.setParam(__processGroupReferenceId, 3);
        sm.setParam(__processGroupReferenceType, 4);
        sm.setParam(__pidCGroupName, 5);
        sm.setParam(__checkpointVersion, 6);
        sm.setParam(__kernelCheckpointer, 7);
        sm.setParam(__jsdlFile, 8);
        sm.setParam(__input, 9);
        sm.setParam(__output, 10);
        sm.setParam(__cmd, 11);
        sm.setParam(__error, 12);
        // The certificate object goes into slot 13 unchanged, followed by the job address in 14; a
        // null argument is placed as null, since nothing here checks any parameter.
        sm.setParam(__userCert, 13);
        sm.setParam(__jobCpAddr, 14);
        sm.setParam(__containerId, 15);
        sm.setParam(__serverPort, 16);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // On this path the context is non-null, so the message is wrapped for the current
            // remote address and handed to the context's sink instead of the network.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Any exception from the sink is logged and swallowed: the method returns normally
                // and the caller learns nothing of the failure from this method.
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * async version for continueRebuildJobUnit()
     */
    public void continueRebuildJobUnit(String __jobId, String __jobUnitId, String __initialJobId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __checkpointVersion, String __kernelCheckpointer, String __jsdlFile, String __input, String __output, String __cmd, String __error, X509Certificate __userCert, CommunicationAddress __jobCpAddr, String __containerId, String __serverPort, CallbackMessage callback, CallbackMessage exceptionCallback) {
        // Does the real work for the short and long forms. Caller-supplied CallbackMessage objects
        // are modified in place: their ticket and call id are overwritten, so reusing one object
        // for two requests leaves it holding the second request's call id.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "continueRebuildJobUnit";
        // Without a context no callbacks, reply count, tracker or canBeRedirected value are set,
        // and any callbacks passed in are ignored; the request is still built and sent.
        if (context != null) {
            if (callback == null) {
                // The default success callback targets the context's own callback address and
                // service, naming the default success method with an Object parameter.
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // Runs for caller-supplied callbacks too, replacing any call id they already carried,
            // so each request gets its own id.
            callback.setUniqueCallId();
            // A missing failure callback is derived from the success callback, copying its address
            // and service, so a custom address chosen by the caller also receives failures.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            // Pairs failure with success under one call id regardless of whether either callback
            // was supplied or built here.
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // With directedMessages true, as after setRemoteaddress with a non-null address, the
            // message is marked not redirectable; with the constructor's default of false it is
            // marked redirectable.
            sm.canBeRedirected = !directedMessages;
            // The count is raised before the tracker is attached and before sending, and it stays
            // raised if enqueueing fails below.
            context.incReplyCount();
            // A tracker failure only logs a warning naming the service and method; the request
            // still goes out without a tracker.
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                SCRExecMng.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        // Same 17-slot layout as the IServiceCallback overload, so both paths deliver identical
        // values in identical positions: jobId at 0, jobUnitId at 1, initialJobId at 2.
        sm.setDataDim(17);
        sm.setParam(__jobId, 0);
        sm.setParam(__jobUnitId, 1);
        sm.setParam(__initialJobId, 2);
        sm.setParam(__processGroupReferenceId, 3);
        sm.setParam(__processGroupReferenceType, 4);
        sm.setParam(__pidCGroupName, 5);
        sm.setParam(__checkpointVersion, 6);
        sm.setParam(__kernelCheckpointer, 7);
        sm.setParam(__jsdlFile, 8);
        sm.setParam(__input, 9);
        sm.setParam(__output, 10);
        sm.setParam(__cmd, 11);
        sm.setParam(__error, 12);
        sm.setParam(__userCert, 13);
        sm.setParam(__jobCpAddr, 14);
        sm.setParam(__containerId, 15);
        sm.setParam(__serverPort, 16);
        // A null context reaches this branch only in this overload family: the unwrapped message
        // goes straight to Site.netSend for the current remote address, after a warning that
        // includes the message text.
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // Wrapping uses the remote address current at the time of this call; a later
            // setRemoteaddress does not affect it.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                // Failure to enqueue is logged twice, as an error with the exception and as a
                // warning with the message, and is not rethrown to the caller.
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * short version of appInitiatedJobUnitCheckpoint()
     */
    public void appInitiatedJobUnitCheckpoint(String __jobId, String __jobUnitId, String __processList, String __jsdlFile, String __executable, String __output, String __error, String __input, String __options, String __cp_prot, String __server, Integer __cpIndex, X509Certificate __userCert) {
        // Forwards with both callbacks null. The Integer cpIndex is passed on as an object, so a
        // null index is not rejected and reaches slot 11 as null.
        appInitiatedJobUnitCheckpoint(__jobId, __jobUnitId, __processList, __jsdlFile, __executable, __output, __error, __input, __options, __cp_prot, __server, __cpIndex, __userCert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * long version of appInitiatedJobUnitCheckpoint()
     */
    public void appInitiatedJobUnitCheckpoint(String __jobId, String __jobUnitId, String __processList, String __jsdlFile, String __executable, String __output, String __error, String __input, String __options, String __cp_prot, String __server, Integer __cpIndex, X509Certificate __userCert, CallbackMessage callback) {
        // Leaves the failure callback null so the two-CallbackMessage overload derives it from the
        // given success callback's address and service.
        appInitiatedJobUnitCheckpoint(__jobId, __jobUnitId, __processList, __jsdlFile, __executable, __output, __error, __input, __options, __cp_prot, __server, __cpIndex, __userCert, callback, (CallbackMessage) null);
    }

    /**
     * async version with callback class for appInitiatedJobUnitCheckpoint()
     */
    public void appInitiatedJobUnitCheckpoint(String __jobId, String __jobUnitId, String __processList, String __jsdlFile, String __executable, String __output, String __error, String __input, String __options, String __cp_prot, String __server, Integer __cpIndex, X509Certificate __userCert, IServiceCallback callback) {
        // Uses the same registration scheme as the other IServiceCallback overloads with 13
        // parameter slots, and throws IllegalStateException before building any callback when the
        // stub has no context.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "appInitiatedJobUnitCheckpoint";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // Each request draws a fresh call id, so two consecutive checkpoint requests from one
        // context get two separate entries in context.callbacks.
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
        // The map entry links the generated call id to the caller's callback object; both
        // generated callbacks carry useCallbackClass set to true.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        // Not guarded by a try block here, so a tracker exception reaches the caller with the
        // callback already registered and no message sent.
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        // 13 slots: jobId 0 through userCert 12. The order output 5, error 6, input 7 differs from
        // continueRebuildJobUnit, where input 9 precedes output 10 and error 12.
        sm.setDataDim(13);
        sm.setParam(__jobId, 0);
        sm.setParam(__jobUnitId, 1);
        sm.setParam(__processList, 2);
        sm.setParam(__jsdlFile, 3);
        sm.setParam(__executable, 4);
        sm.setParam(__output, 5);
        sm.setParam(__error, 6);
        sm.setParam(__input, 7);
        sm.setParam(__options, 8);
        sm.setParam(__cp_prot, 9);
        sm.setParam(__server, 10);
        // cpIndex is the only Integer in this layout and sits in slot 11, between the server
        // string in 10 and the certificate in 12.
        sm.setParam(__cpIndex, 11);
        sm.setParam(__userCert, 12);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // The network-wrapped message, not the raw one, is what the context's sink receives.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * async version for appInitiatedJobUnitCheckpoint()
     */
    public void appInitiatedJobUnitCheckpoint(String __jobId, String __jobUnitId, String __processList, String __jsdlFile, String __executable, String __output, String __error, String __input, String __options, String __cp_prot, String __server, Integer __cpIndex, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        // Backs the short and long checkpoint-request forms; supplied callbacks get their ticket
        // and call id overwritten in place before the message is built.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "appInitiatedJobUnitCheckpoint";
        // Every callback-related step sits inside this block, so with no context the request is
        // sent with no callbacks and no reply count change.
        if (context != null) {
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // Draws a new call id even when the caller passed a callback that already had one.
            callback.setUniqueCallId();
            if (exceptionCallback == null) {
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
            // Derived from directedMessages at call time; toggling the flag later does not alter
            // messages already built.
            sm.canBeRedirected = !directedMessages;
            // The reply count rises once per request with a context, whether the callbacks were
            // supplied or built here.
            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                SCRExecMng.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        // The 13-slot layout matches the IServiceCallback overload exactly, from jobId at 0 to
        // userCert at 12.
        sm.setDataDim(13);
        sm.setParam(__jobId, 0);
        sm.setParam(__jobUnitId, 1);
        sm.setParam(__processList, 2);
        sm.setParam(__jsdlFile, 3);
        sm.setParam(__executable, 4);
        sm.setParam(__output, 5);
        sm.setParam(__error, 6);
        sm.setParam(__input, 7);
        sm.setParam(__options, 8);
        sm.setParam(__cp_prot, 9);
        sm.setParam(__server, 10);
        sm.setParam(__cpIndex, 11);
        sm.setParam(__userCert, 12);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            // Direct network send used only without a context; the message is not wrapped and
            // carries no callbacks.
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * short version of selectCheckpointer()
     */
    public void selectCheckpointer(String __initialJobId, String __jobId, Integer __jobUnitId, String __jsdlFile, String __executable, Integer __kernelCheckpointerId, String __preferredKernelCheckpointer, CommunicationAddress __jobUnitCpAddr, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __lastCheckpointVersion, String __strategy, String __options, String __mode, ArrayList<String> __dependentJobs, X509Certificate __userCert) {
        // jobUnitId is an Integer for this operation, while other operations pass job unit ids as
        // Strings; it is forwarded as given, null included.
        selectCheckpointer(__initialJobId, __jobId, __jobUnitId, __jsdlFile, __executable, __kernelCheckpointerId, __preferredKernelCheckpointer, __jobUnitCpAddr, __jobCpAddr, __superJobCpAddr, __lastCheckpointVersion, __strategy, __options, __mode, __dependentJobs, __userCert, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * long version of selectCheckpointer()
     */
    public void selectCheckpointer(String __initialJobId, String __jobId, Integer __jobUnitId, String __jsdlFile, String __executable, Integer __kernelCheckpointerId, String __preferredKernelCheckpointer, CommunicationAddress __jobUnitCpAddr, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __lastCheckpointVersion, String __strategy, String __options, String __mode, ArrayList<String> __dependentJobs, X509Certificate __userCert, CallbackMessage callback) {
        // The failure callback is built from the given success callback's address and service by
        // the two-CallbackMessage overload.
        selectCheckpointer(__initialJobId, __jobId, __jobUnitId, __jsdlFile, __executable, __kernelCheckpointerId, __preferredKernelCheckpointer, __jobUnitCpAddr, __jobCpAddr, __superJobCpAddr, __lastCheckpointVersion, __strategy, __options, __mode, __dependentJobs, __userCert, callback, (CallbackMessage) null);
    }

    /**
     * async version with callback class for selectCheckpointer()
     */
    public void selectCheckpointer(String __initialJobId, String __jobId, Integer __jobUnitId, String __jsdlFile, String __executable, Integer __kernelCheckpointerId, String __preferredKernelCheckpointer, CommunicationAddress __jobUnitCpAddr, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __lastCheckpointVersion, String __strategy, String __options, String __mode, ArrayList<String> __dependentJobs, X509Certificate __userCert, IServiceCallback callback) {
        // Throws IllegalStateException before registering anything when the stub has no context;
        // otherwise registers the callback object under a fresh call id in the context.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "selectCheckpointer";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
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
        // The success callback's call id is the map key; the failure callback carries the same id,
        // so either reply resolves to this one entry.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        // 16 slots. initialJobId comes first here, at slot 0, and jobId second, at slot 1, the
        // reverse of prepareJobUnit's order, so slot code copied between operations must be
        // rechecked.
        sm.setDataDim(16);
        sm.setParam(__initialJobId, 0);
        sm.setParam(__jobId, 1);
        sm.setParam(__jobUnitId, 2);
        sm.setParam(__jsdlFile, 3);
        sm.setParam(__executable, 4);
        sm.setParam(__kernelCheckpointerId, 5);
        sm.setParam(__preferredKernelCheckpointer, 6);
        // Three separate CommunicationAddress values fill slots 7, 8 and 9; they travel as data,
        // while the stub's own remote address is used only for routing the message.
        sm.setParam(__jobUnitCpAddr, 7);
        sm.setParam(__jobCpAddr, 8);
        sm.setParam(__superJobCpAddr, 9);
        sm.setParam(__lastCheckpointVersion, 10);
        sm.setParam(__strategy, 11);
        sm.setParam(__options, 12);
        sm.setParam(__mode, 13);
        // The caller's ArrayList of dependent jobs goes to setParam for slot 14, just before the
        // certificate in slot 15.
        sm.setParam(__dependentJobs, 14);
        sm.setParam(__userCert, 15);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // Wrapping targets _accesspoint_remoteaddress, not any of the addresses passed as
            // parameters.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * async version for selectCheckpointer()
     */
    public void selectCheckpointer(String __initialJobId, String __jobId, Integer __jobUnitId, String __jsdlFile, String __executable, Integer __kernelCheckpointerId, String __preferredKernelCheckpointer, CommunicationAddress __jobUnitCpAddr, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __lastCheckpointVersion, String __strategy, String __options, String __mode, ArrayList<String> __dependentJobs, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {
        // Backs the short and long forms of this operation; supplied callbacks are mutated, and
        // defaults are built only when a context exists.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "selectCheckpointer";
        if (context != null) {
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // The failure callback copies this id below, so the supplied or default pair shares
            // one key.
            callback.setUniqueCallId();
            if (exceptionCallback == null) {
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
            // The same flag rule as for every other operation: the message is redirectable unless
            // directed messages were enabled.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                SCRExecMng.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        // Same 16-slot layout as the IServiceCallback overload: initialJobId 0, jobId 1, Integer
        // jobUnitId 2, up to userCert 15.
        sm.setDataDim(16);
        sm.setParam(__initialJobId, 0);
        sm.setParam(__jobId, 1);
        sm.setParam(__jobUnitId, 2);
        sm.setParam(__jsdlFile, 3);
        sm.setParam(__executable, 4);
        sm.setParam(__kernelCheckpointerId, 5);
        sm.setParam(__preferredKernelCheckpointer, 6);
        sm.setParam(__jobUnitCpAddr, 7);
        sm.setParam(__jobCpAddr, 8);
        sm.setParam(__superJobCpAddr, 9);
        sm.setParam(__lastCheckpointVersion, 10);
        sm.setParam(__strategy, 11);
        sm.setParam(__options, 12);
        sm.setParam(__mode, 13);
        sm.setParam(__dependentJobs, 14);
        sm.setParam(__userCert, 15);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            // Without a context, the raw message with its 16 slots is sent directly and no reply
            // is registered anywhere.
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * short version of prepareJobUnit()
     */
    public void prepareJobUnit(String __jobId, String __initialJobId, String __jsdlFile, String __jobUnitID, ArrayList<String> __dependentJobs, String __executable, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __kernelCheckpointer, String __pidCGroupName, String __strategy, String __options, String __mode, X509Certificate __userCert, String __containerId, String __serverPort) {
        // Forwards all nineteen arguments with two null callbacks to the two-CallbackMessage
        // overload.
        prepareJobUnit(__jobId, __initialJobId, __jsdlFile, __jobUnitID, __dependentJobs, __executable, __jobCpAddr, __superJobCpAddr, __processList, __processGroupReferenceId, __processGroupReferenceType, __kernelCheckpointer, __pidCGroupName, __strategy, __options, __mode, __userCert, __containerId, __serverPort, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * long version of prepareJobUnit()
     */
    public void prepareJobUnit(String __jobId, String __initialJobId, String __jsdlFile, String __jobUnitID, ArrayList<String> __dependentJobs, String __executable, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __kernelCheckpointer, String __pidCGroupName, String __strategy, String __options, String __mode, X509Certificate __userCert, String __containerId, String __serverPort, CallbackMessage callback) {
        // Passes only the success callback; the failure callback is then derived from it by
        // copying its address and service.
        prepareJobUnit(__jobId, __initialJobId, __jsdlFile, __jobUnitID, __dependentJobs, __executable, __jobCpAddr, __superJobCpAddr, __processList, __processGroupReferenceId, __processGroupReferenceType, __kernelCheckpointer, __pidCGroupName, __strategy, __options, __mode, __userCert, __containerId, __serverPort, callback, (CallbackMessage) null);
    }

    /**
     * async version with callback class for prepareJobUnit()
     */
    public void prepareJobUnit(String __jobId, String __initialJobId, String __jsdlFile, String __jobUnitID, ArrayList<String> __dependentJobs, String __executable, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __kernelCheckpointer, String __pidCGroupName, String __strategy, String __options, String __mode, X509Certificate __userCert, String __containerId, String __serverPort, IServiceCallback callback) {
        // Throws before building anything when there is no context; otherwise registers the
        // callback and queues a 19-slot message.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "prepareJobUnit";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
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
        // Registration precedes queueing, so the entry is present before the prepare request
        // leaves the stub.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        // 19 slots, the largest layout in this stub: jobId 0, initialJobId 1, jsdlFile 2,
        // jobUnitID 3, dependentJobs 4, and the rest up to serverPort at 18.
        sm.setDataDim(19);
        sm.setParam(__jobId, 0);
        sm.setParam(__initialJobId, 1);
        sm.setParam(__jsdlFile, 2);
        sm.setParam(__jobUnitID, 3);
        // The dependent job list sits at slot 4 here, while selectCheckpointer places its list at
        // slot 14.
        sm.setParam(__dependentJobs, 4);
        sm.setParam(__executable, 5);
        sm.setParam(__jobCpAddr, 6);
        sm.setParam(__superJobCpAddr, 7);
        sm.setParam(__processList, 8);
        sm.setParam(__processGroupReferenceId, 9);
        sm.setParam(__processGroupReferenceType, 10);
        sm.setParam(__kernelCheckpointer, 11);
        sm.setParam(__pidCGroupName, 12);
        sm.setParam(__strategy, 13);
        sm.setParam(__options, 14);
        sm.setParam(__mode, 15);
        // The certificate object occupies slot 16, followed by containerId at 17 and serverPort at
        // 18.
        sm.setParam(__userCert, 16);
        sm.setParam(__containerId, 17);
        sm.setParam(__serverPort, 18);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * async version for prepareJobUnit()
     */
    public void prepareJobUnit(String __jobId, String __initialJobId, String __jsdlFile, String __jobUnitID, ArrayList<String> __dependentJobs, String __executable, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __kernelCheckpointer, String __pidCGroupName, String __strategy, String __options, String __mode, X509Certificate __userCert, String __containerId, String __serverPort, CallbackMessage callback, CallbackMessage exceptionCallback) {
        // Backs the short and long forms of this operation; caller-supplied callbacks are stamped
        // with the context id and a new call id.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "prepareJobUnit";
        if (context != null) {
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // Called on every request with a context, so a supplied callback reused across calls
            // holds only the latest id.
            callback.setUniqueCallId();
            if (exceptionCallback == null) {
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
            // Marks the message redirectable unless setRemoteaddress or setDirectedMessages
            // enabled directed messages.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                SCRExecMng.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        // Identical 19-slot layout to the IServiceCallback overload, jobId at 0 through serverPort
        // at 18.
        sm.setDataDim(19);
        sm.setParam(__jobId, 0);
        sm.setParam(__initialJobId, 1);
        sm.setParam(__jsdlFile, 2);
        sm.setParam(__jobUnitID, 3);
        sm.setParam(__dependentJobs, 4);
        sm.setParam(__executable, 5);
        sm.setParam(__jobCpAddr, 6);
        sm.setParam(__superJobCpAddr, 7);
        sm.setParam(__processList, 8);
        sm.setParam(__processGroupReferenceId, 9);
        sm.setParam(__processGroupReferenceType, 10);
        sm.setParam(__kernelCheckpointer, 11);
        sm.setParam(__pidCGroupName, 12);
        sm.setParam(__strategy, 13);
        sm.setParam(__options, 14);
        sm.setParam(__mode, 15);
        sm.setParam(__userCert, 16);
        sm.setParam(__containerId, 17);
        sm.setParam(__serverPort, 18);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            // The null-context path sends the unwrapped message directly; the callbacks passed in
            // are dropped.
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * short version of stopJobUnit()
     */
    public void stopJobUnit(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executable, String __cpImageVersion, CommunicationAddress __jcAddr, String __containerId) {
        // Forwards the eleven arguments with both callbacks null; defaults are still built later
        // when a context exists.
        stopJobUnit(__jobId, __initialJobId, __jobUnitId, __processGroupReferenceId, __processGroupReferenceType, __pidCGroupName, __processList, __executable, __cpImageVersion, __jcAddr, __containerId, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * long version of stopJobUnit()
     */
    public void stopJobUnit(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executable, String __cpImageVersion, CommunicationAddress __jcAddr, String __containerId, CallbackMessage callback) {
        // Only the success callback is supplied; its address and service are reused for the
        // failure callback.
        stopJobUnit(__jobId, __initialJobId, __jobUnitId, __processGroupReferenceId, __processGroupReferenceType, __pidCGroupName, __processList, __executable, __cpImageVersion, __jcAddr, __containerId, callback, (CallbackMessage) null);
    }

    /**
     * async version with callback class for stopJobUnit()
     */
    public void stopJobUnit(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executable, String __cpImageVersion, CommunicationAddress __jcAddr, String __containerId, IServiceCallback callback) {
        // Throws when the stub has no context; otherwise builds a callback pair sharing one call
        // id and registers the caller's callback under it.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "stopJobUnit";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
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
        // Keyed by the call id drawn for this request, so concurrent stop requests from one
        // context do not overwrite each other's entries.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        // 11 slots: the single CommunicationAddress argument, jcAddr, sits at slot 9, and
        // containerId closes the layout at slot 10.
        sm.setDataDim(11);
        sm.setParam(__jobId, 0);
        sm.setParam(__initialJobId, 1);
        sm.setParam(__jobUnitId, 2);
        sm.setParam(__processGroupReferenceId, 3);
        sm.setParam(__processGroupReferenceType, 4);
        sm.setParam(__pidCGroupName, 5);
        sm.setParam(__processList, 6);
        sm.setParam(__executable, 7);
        // The image version string goes at slot 8, right after the executable at slot 7.
        sm.setParam(__cpImageVersion, 8);
        sm.setParam(__jcAddr, 9);
        sm.setParam(__containerId, 10);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // The context's sink receives the network-wrapped copy addressed to the current remote
            // address.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * async version for stopJobUnit()
     */
    public void stopJobUnit(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executable, String __cpImageVersion, CommunicationAddress __jcAddr, String __containerId, CallbackMessage callback, CallbackMessage exceptionCallback) {
        // Backs the short and long forms; with a context, defaults are filled and the supplied
        // callbacks are stamped in place.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "stopJobUnit";
        if (context != null) {
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // Replaces any call id on a supplied callback; the failure callback then copies this
            // value.
            callback.setUniqueCallId();
            if (exceptionCallback == null) {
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
            // Redirectable unless directed messages were enabled before this call.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                SCRExecMng.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        // Same 11-slot layout as the IServiceCallback overload: jobId 0, initialJobId 1, jobUnitId
        // 2, up to containerId 10.
        sm.setDataDim(11);
        sm.setParam(__jobId, 0);
        sm.setParam(__initialJobId, 1);
        sm.setParam(__jobUnitId, 2);
        sm.setParam(__processGroupReferenceId, 3);
        sm.setParam(__processGroupReferenceType, 4);
        sm.setParam(__pidCGroupName, 5);
        sm.setParam(__processList, 6);
        sm.setParam(__executable, 7);
        sm.setParam(__cpImageVersion, 8);
        sm.setParam(__jcAddr, 9);
        sm.setParam(__containerId, 10);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            // With no context, the message is sent raw via Site.netSend and no reply is counted.
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * short version of checkpointJobUnit()
     */
    public void checkpointJobUnit(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executable, String __options, String __cpImageVersion, String __checkpointPath, CommunicationAddress __jobCpAddr, String __containerId) {
        // Forwards with both callbacks null; the two-CallbackMessage overload decides whether
        // defaults are needed based on the context.
        checkpointJobUnit(__jobId, __initialJobId, __jobUnitId, __processGroupReferenceId, __processGroupReferenceType, __pidCGroupName, __processList, __executable, __options, __cpImageVersion, __checkpointPath, __jobCpAddr, __containerId, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * long version of checkpointJobUnit()
     */
    public void checkpointJobUnit(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executable, String __options, String __cpImageVersion, String __checkpointPath, CommunicationAddress __jobCpAddr, String __containerId, CallbackMessage callback) {
        // The failure callback is left for the two-CallbackMessage overload to derive from this
        // one.
        checkpointJobUnit(__jobId, __initialJobId, __jobUnitId, __processGroupReferenceId, __processGroupReferenceType, __pidCGroupName, __processList, __executable, __options, __cpImageVersion, __checkpointPath, __jobCpAddr, __containerId, callback, (CallbackMessage) null);
    }

    /**
     * async version with callback class for checkpointJobUnit()
     */
    public void checkpointJobUnit(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executable, String __options, String __cpImageVersion, String __checkpointPath, CommunicationAddress __jobCpAddr, String __containerId, IServiceCallback callback) {
        // Throws without a context; otherwise queues a 13-slot checkpoint request whose replies
        // are matched through context.callbacks.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "checkpointJobUnit";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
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
        // Entry is added before the tracker is set, so a tracker exception leaves it registered
        // with nothing sent.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        // 13 slots: options at 8, cpImageVersion at 9 and checkpointPath at 10 sit between the
        // executable at 7 and the job address at 11.
        sm.setDataDim(13);
        sm.setParam(__jobId, 0);
        sm.setParam(__initialJobId, 1);
        sm.setParam(__jobUnitId, 2);
        sm.setParam(__processGroupReferenceId, 3);
        sm.setParam(__processGroupReferenceType, 4);
        sm.setParam(__pidCGroupName, 5);
        sm.setParam(__processList, 6);
        sm.setParam(__executable, 7);
        sm.setParam(__options, 8);
        sm.setParam(__cpImageVersion, 9);
        sm.setParam(__checkpointPath, 10);
        // The job address travels as data in slot 11, with containerId last at slot 12.
        sm.setParam(__jobCpAddr, 11);
        sm.setParam(__containerId, 12);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * async version for checkpointJobUnit()
     */
    public void checkpointJobUnit(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executable, String __options, String __cpImageVersion, String __checkpointPath, CommunicationAddress __jobCpAddr, String __containerId, CallbackMessage callback, CallbackMessage exceptionCallback) {
        // Backs the short and long forms; supplied callbacks have their ticket and call id
        // overwritten before the message is sent.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "checkpointJobUnit";
        if (context != null) {
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // Each checkpoint request gets its own call id, shared with the failure callback
            // below.
            callback.setUniqueCallId();
            if (exceptionCallback == null) {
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
            // Set only when a context exists; without one the message keeps whatever value
            // ServiceMessage gives it.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                SCRExecMng.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        // Same 13-slot layout as the IServiceCallback overload, from jobId at 0 to containerId at
        // 12.
        sm.setDataDim(13);
        sm.setParam(__jobId, 0);
        sm.setParam(__initialJobId, 1);
        sm.setParam(__jobUnitId, 2);
        sm.setParam(__processGroupReferenceId, 3);
        sm.setParam(__processGroupReferenceType, 4);
        sm.setParam(__pidCGroupName, 5);
        sm.setParam(__processList, 6);
        sm.setParam(__executable, 7);
        sm.setParam(__options, 8);
        sm.setParam(__cpImageVersion, 9);
        sm.setParam(__checkpointPath, 10);
        sm.setParam(__jobCpAddr, 11);
        sm.setParam(__containerId, 12);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            // Raw direct send for a stub built without a context; no callbacks travel with it.
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * short version of resumeJobUnitCP()
     */
    public void resumeJobUnitCP(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executableName, String __cpImageVersion, CommunicationAddress __jobCpAddr, String __containerId) {
        // Forwards eleven arguments and two null callbacks; the executable name is carried as a
        // plain String.
        resumeJobUnitCP(__jobId, __initialJobId, __jobUnitId, __processGroupReferenceId, __processGroupReferenceType, __pidCGroupName, __processList, __executableName, __cpImageVersion, __jobCpAddr, __containerId, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * long version of resumeJobUnitCP()
     */
    public void resumeJobUnitCP(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executableName, String __cpImageVersion, CommunicationAddress __jobCpAddr, String __containerId, CallbackMessage callback) {
        // Passes only a success callback; the failure one is derived from its address and service.
        resumeJobUnitCP(__jobId, __initialJobId, __jobUnitId, __processGroupReferenceId, __processGroupReferenceType, __pidCGroupName, __processList, __executableName, __cpImageVersion, __jobCpAddr, __containerId, callback, (CallbackMessage) null);
    }

    /**
     * async version with callback class for resumeJobUnitCP()
     */
    public void resumeJobUnitCP(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executableName, String __cpImageVersion, CommunicationAddress __jobCpAddr, String __containerId, IServiceCallback callback) {
        // Throws without a context; otherwise registers the caller's callback under a fresh call
        // id and queues an 11-slot message.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "resumeJobUnitCP";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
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
        // The map entry is keyed by the success callback's id, which the failure callback also
        // carries.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        // 11 slots: the layout matches stopJobUnit slot for slot, with executableName at 7,
        // cpImageVersion at 8, jobCpAddr at 9 and containerId at 10.
        sm.setDataDim(11);
        sm.setParam(__jobId, 0);
        sm.setParam(__initialJobId, 1);
        sm.setParam(__jobUnitId, 2);
        sm.setParam(__processGroupReferenceId, 3);
        sm.setParam(__processGroupReferenceType, 4);
        sm.setParam(__pidCGroupName, 5);
        sm.setParam(__processList, 6);
        sm.setParam(__executableName, 7);
        sm.setParam(__cpImageVersion, 8);
        sm.setParam(__jobCpAddr, 9);
        sm.setParam(__containerId, 10);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the current remote address and queued on the context's sink.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * async version for resumeJobUnitCP()
     */
    public void resumeJobUnitCP(String __jobId, String __initialJobId, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, String __executableName, String __cpImageVersion, CommunicationAddress __jobCpAddr, String __containerId, CallbackMessage callback, CallbackMessage exceptionCallback) {
        // Backs the short and long forms; defaults are built and call ids assigned only when a
        // context exists.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "resumeJobUnitCP";
        if (context != null) {
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // A new call id is drawn here, replacing any held by a supplied callback.
            callback.setUniqueCallId();
            if (exceptionCallback == null) {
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
            // Redirectable unless directed messages were enabled through either setter.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                SCRExecMng.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        // Same 11-slot layout as the IServiceCallback overload of this operation, jobId at 0
        // through containerId at 10.
        sm.setDataDim(11);
        sm.setParam(__jobId, 0);
        sm.setParam(__initialJobId, 1);
        sm.setParam(__jobUnitId, 2);
        sm.setParam(__processGroupReferenceId, 3);
        sm.setParam(__processGroupReferenceType, 4);
        sm.setParam(__pidCGroupName, 5);
        sm.setParam(__processList, 6);
        sm.setParam(__executableName, 7);
        sm.setParam(__cpImageVersion, 8);
        sm.setParam(__jobCpAddr, 9);
        sm.setParam(__containerId, 10);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            // Without a context the raw message is sent directly and the supplied callbacks are
            // ignored.
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * short version of resumeJobUnitRST()
     */
    public void resumeJobUnitRST(String __jobId, String __initialJobId, String __checkpointVersion, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, CommunicationAddress __jobCpAddr, String __userCert, String __containerId) {
        // The user certificate parameter is a String for this operation, not an X509Certificate,
        // and it is forwarded unchanged.
        resumeJobUnitRST(__jobId, __initialJobId, __checkpointVersion, __jobUnitId, __processGroupReferenceId, __processGroupReferenceType, __pidCGroupName, __processList, __jobCpAddr, __userCert, __containerId, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * long version of resumeJobUnitRST()
     */
    public void resumeJobUnitRST(String __jobId, String __initialJobId, String __checkpointVersion, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, CommunicationAddress __jobCpAddr, String __userCert, String __containerId, CallbackMessage callback) {
        // Only the success callback is given; the failure callback will copy its address and
        // service.
        resumeJobUnitRST(__jobId, __initialJobId, __checkpointVersion, __jobUnitId, __processGroupReferenceId, __processGroupReferenceType, __pidCGroupName, __processList, __jobCpAddr, __userCert, __containerId, callback, (CallbackMessage) null);
    }

    /**
     * async version with callback class for resumeJobUnitRST()
     */
    public void resumeJobUnitRST(String __jobId, String __initialJobId, String __checkpointVersion, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, CommunicationAddress __jobCpAddr, String __userCert, String __containerId, IServiceCallback callback) {
        // Throws without a context; otherwise registers the callback and queues an 11-slot message
        // whose certificate slot holds a String.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "resumeJobUnitRST";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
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
        // Registration uses the call id shared by the success and failure callbacks built above.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        // 11 slots with checkpointVersion at 2, which pushes jobUnitId to 3; jobCpAddr sits at 8,
        // the String userCert at 9 and containerId at 10.
        sm.setDataDim(11);
        sm.setParam(__jobId, 0);
        sm.setParam(__initialJobId, 1);
        sm.setParam(__checkpointVersion, 2);
        sm.setParam(__jobUnitId, 3);
        sm.setParam(__processGroupReferenceId, 4);
        sm.setParam(__processGroupReferenceType, 5);
        sm.setParam(__pidCGroupName, 6);
        sm.setParam(__processList, 7);
        sm.setParam(__jobCpAddr, 8);
        sm.setParam(__userCert, 9);
        sm.setParam(__containerId, 10);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // The context's sink receives the copy wrapped for the current remote address.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * async version for resumeJobUnitRST()
     */
    public void resumeJobUnitRST(String __jobId, String __initialJobId, String __checkpointVersion, String __jobUnitId, String __processGroupReferenceId, String __processGroupReferenceType, String __pidCGroupName, String __processList, CommunicationAddress __jobCpAddr, String __userCert, String __containerId, CallbackMessage callback, CallbackMessage exceptionCallback) {
        // Backs the short and long forms; with a context, supplied callbacks get the context id
        // and a fresh call id.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "resumeJobUnitRST";
        if (context != null) {
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // Each request gets a new call id, shared with the failure callback below.
            callback.setUniqueCallId();
            if (exceptionCallback == null) {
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
            // Redirectable unless directed messages were turned on before this call.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                SCRExecMng.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        // Same 11-slot layout as the IServiceCallback overload, checkpointVersion at 2 and
        // userCert at 9.
        sm.setDataDim(11);
        sm.setParam(__jobId, 0);
        sm.setParam(__initialJobId, 1);
        sm.setParam(__checkpointVersion, 2);
        sm.setParam(__jobUnitId, 3);
        sm.setParam(__processGroupReferenceId, 4);
        sm.setParam(__processGroupReferenceType, 5);
        sm.setParam(__pidCGroupName, 6);
        sm.setParam(__processList, 7);
        sm.setParam(__jobCpAddr, 8);
        sm.setParam(__userCert, 9);
        sm.setParam(__containerId, 10);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            // No context: the raw message is sent directly, with no callbacks and no reply count.
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * short version of checkDestinationNode()
     */
    public void checkDestinationNode(String __kernelCheckpointer, String __pids, String __shmids, String __semids, String __msgids) {
        // Five String arguments only; no job identifiers, certificates or addresses are part of
        // this request.
        checkDestinationNode(__kernelCheckpointer, __pids, __shmids, __semids, __msgids, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * long version of checkDestinationNode()
     */
    public void checkDestinationNode(String __kernelCheckpointer, String __pids, String __shmids, String __semids, String __msgids, CallbackMessage callback) {
        // The failure callback is derived from this success callback's address and service.
        checkDestinationNode(__kernelCheckpointer, __pids, __shmids, __semids, __msgids, callback, (CallbackMessage) null);
    }

    /**
     * async version with callback class for checkDestinationNode()
     */
    public void checkDestinationNode(String __kernelCheckpointer, String __pids, String __shmids, String __semids, String __msgids, IServiceCallback callback) {
        // Throws without a context; otherwise registers the callback and queues a five-slot
        // message.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "checkDestinationNode";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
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
        // The entry is keyed by the call id that both generated callbacks carry.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        // 5 slots: kernelCheckpointer at 0, then pids, shmids, semids and msgids at 1 to 4; the
        // strings are passed through without parsing.
        sm.setDataDim(5);
        sm.setParam(__kernelCheckpointer, 0);
        sm.setParam(__pids, 1);
        sm.setParam(__shmids, 2);
        sm.setParam(__semids, 3);
        sm.setParam(__msgids, 4);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the current remote address before being handed to the sink.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * async version for checkDestinationNode()
     */
    public void checkDestinationNode(String __kernelCheckpointer, String __pids, String __shmids, String __semids, String __msgids, CallbackMessage callback, CallbackMessage exceptionCallback) {
        // Backs the short and long forms; the context decides whether callbacks are built.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "checkDestinationNode";
        if (context != null) {
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // A fresh call id is drawn for each check, shared with the failure callback.
            callback.setUniqueCallId();
            if (exceptionCallback == null) {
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
            // Redirectable unless directed messages were enabled.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                SCRExecMng.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        // Same five-slot layout as the IServiceCallback overload of this operation.
        sm.setDataDim(5);
        sm.setParam(__kernelCheckpointer, 0);
        sm.setParam(__pids, 1);
        sm.setParam(__shmids, 2);
        sm.setParam(__semids, 3);
        sm.setParam(__msgids, 4);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            // Direct raw send for a stub without a context; nothing is registered.
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * short version of matchRemainingNodes()
     */
    public void matchRemainingNodes(ArrayList<CommunicationAddress> __list) {
        // The whole address list is forwarded with two null callbacks.
        matchRemainingNodes(__list, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * long version of matchRemainingNodes()
     */
    public void matchRemainingNodes(ArrayList<CommunicationAddress> __list, CallbackMessage callback) {
        // Only the success callback is supplied; the failure callback is derived from it.
        matchRemainingNodes(__list, callback, (CallbackMessage) null);
    }

    /**
     * async version with callback class for matchRemainingNodes()
     */
    public void matchRemainingNodes(ArrayList<CommunicationAddress> __list, IServiceCallback callback) {
        // Throws without a context; otherwise registers the callback and queues a message whose
        // single slot holds the list.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "matchRemainingNodes";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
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
        // The entry is keyed by the call id shared by both generated callbacks.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        // A single slot holds the whole list; an empty or null list still produces a one-slot
        // request, since nothing checks it.
        sm.setDataDim(1);
        sm.setParam(__list, 0);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the current remote address and queued on the context's sink.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * async version for matchRemainingNodes()
     */
    public void matchRemainingNodes(ArrayList<CommunicationAddress> __list, CallbackMessage callback, CallbackMessage exceptionCallback) {
        // Backs the short and long forms; with a context, defaults are built and supplied
        // callbacks are stamped in place.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "matchRemainingNodes";
        if (context != null) {
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // Draws the call id that the failure callback copies below.
            callback.setUniqueCallId();
            if (exceptionCallback == null) {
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
            // Redirectable unless directed messages were enabled.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                SCRExecMng.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        // One slot, slot 0, carries the caller's list, as in the IServiceCallback overload.
        sm.setDataDim(1);
        sm.setParam(__list, 0);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            // Without a context the list is sent raw, with no callbacks.
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * short version of enableProcessPageFaultMonitoring()
     */
    public void enableProcessPageFaultMonitoring(Integer __pid) {
        // The pid is an Integer and is not checked, so a null pid goes into slot 0 unchanged.
        enableProcessPageFaultMonitoring(__pid, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * long version of enableProcessPageFaultMonitoring()
     */
    public void enableProcessPageFaultMonitoring(Integer __pid, CallbackMessage callback) {
        // Passes only the success callback; the failure callback copies its address and service.
        enableProcessPageFaultMonitoring(__pid, callback, (CallbackMessage) null);
    }

    /**
     * async version with callback class for enableProcessPageFaultMonitoring()
     */
    public void enableProcessPageFaultMonitoring(Integer __pid, IServiceCallback callback) {
        // Throws without a context; otherwise registers the callback and queues a one-slot message
        // carrying the pid.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "enableProcessPageFaultMonitoring";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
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
        // The entry is keyed by the call id shared by both generated callbacks.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        // One slot: the pid at index 0.
        sm.setDataDim(1);
        sm.setParam(__pid, 0);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the current remote address before enqueueing.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * async version for enableProcessPageFaultMonitoring()
     */
    public void enableProcessPageFaultMonitoring(Integer __pid, CallbackMessage callback, CallbackMessage exceptionCallback) {
        // Backs the short and long forms; callbacks are built or stamped only when a context
        // exists.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "enableProcessPageFaultMonitoring";
        if (context != null) {
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // Each request gets a fresh call id, also copied to the failure callback.
            callback.setUniqueCallId();
            if (exceptionCallback == null) {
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
            // Redirectable unless directed messages were enabled.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                SCRExecMng.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        // Same one-slot layout as the IServiceCallback overload, the pid at index 0.
        sm.setDataDim(1);
        sm.setParam(__pid, 0);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            // Without a context the pid is sent raw, with no callbacks.
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * short version of disableProcessPageFaultMonitoring()
     */
    public void disableProcessPageFaultMonitoring(Integer __pid) {
        // Mirrors the enabling call with the same single Integer pid and two null callbacks.
        disableProcessPageFaultMonitoring(__pid, (CallbackMessage) null, (CallbackMessage) null);
    }

    /**
     * long version of disableProcessPageFaultMonitoring()
     */
    public void disableProcessPageFaultMonitoring(Integer __pid, CallbackMessage callback) {
        // The failure callback is derived from this success callback's address and service.
        disableProcessPageFaultMonitoring(__pid, callback, (CallbackMessage) null);
    }

    /**
     * async version with callback class for disableProcessPageFaultMonitoring()
     */
    public void disableProcessPageFaultMonitoring(Integer __pid, IServiceCallback callback) {
        // Throws without a context; otherwise registers the callback and queues a one-slot message
        // carrying the pid.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "disableProcessPageFaultMonitoring";
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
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
        // The entry is keyed by the call id shared by both generated callbacks.
        context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;
        sm.setTracker(context.getTracker());
        context.incReplyCount();
        // One slot: the pid at index 0, as in the enabling request.
        sm.setDataDim(1);
        sm.setParam(__pid, 0);
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the current remote address and queued on the context's sink.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }

    /**
     * async version for disableProcessPageFaultMonitoring()
     */
    public void disableProcessPageFaultMonitoring(Integer __pid, CallbackMessage callback, CallbackMessage exceptionCallback) {
        // Backs the short and long forms of the disabling call; supplied callbacks are stamped in
        // place when a context exists.
        ServiceMessage sm = new ServiceMessage();
        sm.service = SCRExecMng.servicename;
        sm.method = "disableProcessPageFaultMonitoring";
        if (context != null) {
            if (callback == null) {
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }
            callback.ticket = context.contextID;
            // A new call id for this request, copied to the failure callback below.
            callback.setUniqueCallId();
            if (exceptionCallback == null) {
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
            // Redirectable unless directed messages were enabled.
            sm.canBeRedirected = !directedMessages;
            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                SCRExecMng.logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }
        // Same one-slot layout as the IServiceCallback overload.
        sm.setDataDim(1);
        sm.setParam(__pid, 0);
        // Without a context the message is sent raw via Site.netSend, after a warning that
        // includes it.
        if (context == null) {
            SCRExecMng.logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                SCRExecMng.logger.error("Error enqueuing the message.", e);
                SCRExecMng.logger.warn("This error is not handled yet! " + sm);
            }
        }
        return;
    }
}
