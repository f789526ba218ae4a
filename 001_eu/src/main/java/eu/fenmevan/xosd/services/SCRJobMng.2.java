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
 * Client-side proxy for the remote service named by servicename. Each remote method comes in
 * overloads taking no callback, a CallbackMessage, a CallbackMessage plus an exception callback,
 * or an IServiceCallback; all build one ServiceMessage and send it towards
 * _accesspoint_remoteaddress.
 */
public class SCRJobMng {

    /**
     * Service name for method invokation.
     */
    public static String servicename = "eu.fenmevan.xosd.crjobmng.CRJobMng";

    /**
     * Logger
     */
    final static Logger logger = Logger.getLogger(SCRJobMng.class);

    /**
     * This service's context.
     */
    private Context context = null;

    /**
     * Remote address of access point
     */
    private CommunicationAddress _accesspoint_remoteaddress = null;

    /**
     * Conditional to send redirected or directed messages
     */
    private boolean directedMessages = false;

    /**
     * Invokes returnFromSelectCheckpointer on the remote service; the reply is
     * delivered to the given callback through the context.
     *
     * @param callback callback receiving the reply
     **/
    public void returnFromSelectCheckpointer(String __initialJobId, String __jobId, Integer __jobUnitId, String __jsdlFile, String __executable, String __kernelCheckpointer, CommunicationAddress __jobUnitCpAddr, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __lastCheckpointVersion, String __strategy, String __options, String __mode, ArrayList<String> __dependentJobs, X509Certificate __userCert, IServiceCallback callback) {

        // The IServiceCallback form always registers a handler and always counts one expected
        // reply.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "returnFromSelectCheckpointer";

        // Exits the whole JVM, not just this call. The IServiceCallback form has nowhere to
        // register the reply handler without a context, so the context must be set before any such
        // call.
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        // Set the default success callback
        CallbackMessage successCallback = new CallbackMessage();
        // Replies come back to this site, to the invoking service's default handlers; the caller's
        // IServiceCallback is tied to them only through the call id stored in context.callbacks.
        successCallback.address = Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        // The call id must exist before it is copied into the exception callback and used as the
        // key in context.callbacks. Success and failure replies then map to the same
        // IServiceCallback.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        // Set the default exception callback
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Both callbacks share the same call id
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Now the callback to use in the context fiber
        context.callbacks.put(successCallback.getCallId(), callback);

        // Send the callbacks into the service invocation message
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Set through the tracker Id
        sm.setTracker(context.getTracker());

        // Increment the number of expected replies
        context.incReplyCount();

        // Must equal the number of setParam calls below. Arguments travel by position, index 0 to
        // 14, so reordering, adding or removing one means changing the receiving side and this
        // size together.
        sm.setDataDim(15);

        sm.setParam(__initialJobId, 0);
        sm.setParam(__jobId, 1);
        sm.setParam(__jobUnitId, 2);
        sm.setParam(__jsdlFile, 3);
        sm.setParam(__executable, 4);
        sm.setParam(__kernelCheckpointer, 5);
        sm.setParam(__jobUnitCpAddr, 6);
        sm.setParam(__jobCpAddr, 7);
        sm.setParam(__superJobCpAddr, 8);
        sm.setParam(__lastCheckpointVersion, 9);
        sm.setParam(__strategy, 10);
        sm.setParam(__options, 11);
        sm.setParam(__mode, 12);
        sm.setParam(__dependentJobs, 13);
        sm.setParam(__userCert, 14);

        // Send the message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Without a context there is no sink to queue into, so the bare message goes straight
            // to the access point without wrapping.
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            // Wrapped for the access point address and handed to the invoking service's context
            // rather than sent directly.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            // Insert in the context fiber of the invoking service
            try {
                // A failure here is only logged: the message is not sent and the reply count
                // raised above stays as it is.
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Invokes returnFromSelectCheckpointer with caller-built callback messages. With a null
     * callback no context is needed, no reply is counted and the exceptionCallback argument is
     * ignored; a null exceptionCallback next to a user callback is replaced by a default failure
     * callback.
     */
    public void returnFromSelectCheckpointer(String __initialJobId, String __jobId, Integer __jobUnitId, String __jsdlFile, String __executable, String __kernelCheckpointer, CommunicationAddress __jobUnitCpAddr, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, String __lastCheckpointVersion, String __strategy, String __options, String __mode, ArrayList<String> __dependentJobs, X509Certificate __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "returnFromSelectCheckpointer";

        // Set the user callback
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                System.exit(-1);
            }

            if (exceptionCallback == null) {
                // The default failure callback copies only address and service from the user
                // callback. It gets no ticket, call id or useCallbackClass flag here.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            // Overwrites any ticket the caller set, so the reply carries this service's context id
            // rather than the caller's value.
            callback.ticket = context.contextID;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Redirectable unless directedMessages is set. Only messages with a callback get this
            // flag; the others keep the ServiceMessage default.
            sm.canBeRedirected = !directedMessages;
            // A callback is set, so an answer is expected
            context.incReplyCount();
        }

        // Set through the tracker Id
        try {
            // When no callback was given the context may be null, so getTracker throws here. The
            // catch turns that into a warning, and the message then leaves untracked through the
            // direct netSend branch below.
            sm.setTracker(context.getTracker());
        } catch (Exception e) {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        sm.setDataDim(15);

        sm.setParam(__initialJobId, 0);
        sm.setParam(__jobId, 1);
        sm.setParam(__jobUnitId, 2);
        sm.setParam(__jsdlFile, 3);
        sm.setParam(__executable, 4);
        sm.setParam(__kernelCheckpointer, 5);
        sm.setParam(__jobUnitCpAddr, 6);
        sm.setParam(__jobCpAddr, 7);
        sm.setParam(__superJobCpAddr, 8);
        sm.setParam(__lastCheckpointVersion, 9);
        sm.setParam(__strategy, 10);
        sm.setParam(__options, 11);
        sm.setParam(__mode, 12);
        sm.setParam(__dependentJobs, 13);
        sm.setParam(__userCert, 14);

        // Send the message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            // Insert in the context fiber of the invoking service
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Invokes returnFromGetProcessList on the remote service without callbacks.
     **/
    public void returnFromGetProcessList(String __jobId, String __initialJobId, String __jsdlFile, String __jobUnitId, ArrayList<String> __dependentJobs, String __executable, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, CommunicationAddress __jobUnitAddr, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __kernelCheckpointer, String __checkpointVersion, String __pidCGroupName, String __strategy, String __options, String __mode, Integer __ret, X509Certificate __userCert, String __containerId, Integer __serverPort) {
        // Both callbacks null: no reply is expected, the reply count is untouched and the call
        // works without a context.
        returnFromGetProcessList(__jobId, __initialJobId, __jsdlFile, __jobUnitId, __dependentJobs, __executable, __jobCpAddr, __superJobCpAddr, __jobUnitAddr, __processList, __processGroupReferenceId, __processGroupReferenceType, __kernelCheckpointer, __checkpointVersion, __pidCGroupName, __strategy, __options, __mode, __ret, __userCert, __containerId, __serverPort, null, null);
    }

    /**
     * Invokes returnFromGetProcessList on the remote service with a user callback
     * and the default exception callback.
     **/
    public void returnFromGetProcessList(String __jobId, String __initialJobId, String __jsdlFile, String __jobUnitId, ArrayList<String> __dependentJobs, String __executable, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, CommunicationAddress __jobUnitAddr, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __kernelCheckpointer, String __checkpointVersion, String __pidCGroupName, String __strategy, String __options, String __mode, Integer __ret, X509Certificate __userCert, String __containerId, Integer __serverPort, CallbackMessage callback) {
        // exceptionCallback is null, so the full overload builds a default failure callback from
        // the user callback's address and service.
        returnFromGetProcessList(__jobId, __initialJobId, __jsdlFile, __jobUnitId, __dependentJobs, __executable, __jobCpAddr, __superJobCpAddr, __jobUnitAddr, __processList, __processGroupReferenceId, __processGroupReferenceType, __kernelCheckpointer, __checkpointVersion, __pidCGroupName, __strategy, __options, __mode, __ret, __userCert, __containerId, __serverPort, callback, null);
    }

    /**
     * Invokes returnFromGetProcessList on the remote service; the reply is
     * delivered to the given callback through the context.
     *
     * @param callback callback receiving the reply
     **/
    public void returnFromGetProcessList(String __jobId, String __initialJobId, String __jsdlFile, String __jobUnitId, ArrayList<String> __dependentJobs, String __executable, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, CommunicationAddress __jobUnitAddr, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __kernelCheckpointer, String __checkpointVersion, String __pidCGroupName, String __strategy, String __options, String __mode, Integer __ret, X509Certificate __userCert, String __containerId, Integer __serverPort, IServiceCallback callback) {
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "returnFromGetProcessList";

        // Exits the JVM when no context is set, as the handler has to be registered in
        // context.callbacks.
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        // Set the default success callback
        CallbackMessage successCallback = new CallbackMessage();
        // Replies come back to this site's default handlers; the call id links them to the
        // IServiceCallback in context.callbacks.
        successCallback.address = Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        // Set the default exception callback
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Both callbacks share the same call id
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Now the callback to use in the context fiber
        context.callbacks.put(successCallback.getCallId(), callback);

        // Send the callbacks into the service invocation message
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Set through the tracker Id
        sm.setTracker(context.getTracker());

        // Increment the number of expected replies
        context.incReplyCount();

        // Twenty-two positional arguments, index 0 to 21. Here jobId is at 0 and initialJobId at
        // 1, the reverse of returnFromSelectCheckpointer, so the two orders cannot be shared.
        sm.setDataDim(22);
        sm.setParam(__jobId, 0);
        sm.setParam(__initialJobId, 1);
        sm.setParam(__jsdlFile, 2);
        sm.setParam(__jobUnitId, 3);
        sm.setParam(__dependentJobs, 4);
        sm.setParam(__executable, 5);
        sm.setParam(__jobCpAddr, 6);
        sm.setParam(__superJobCpAddr, 7);
        sm.setParam(__jobUnitAddr, 8);
        sm.setParam(__processList, 9);
        sm.setParam(__processGroupReferenceId, 10);
        sm.setParam(__processGroupReferenceType, 11);
        sm.setParam(__kernelCheckpointer, 12);
        sm.setParam(__checkpointVersion, 13);
        sm.setParam(__pidCGroupName, 14);
        sm.setParam(__strategy, 15);
        sm.setParam(__options, 16);
        sm.setParam(__mode, 17);
        sm.setParam(__ret, 18);
        sm.setParam(__userCert, 19);
        sm.setParam(__containerId, 20);
        sm.setParam(__serverPort, 21);

        // Send the message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            // Insert in the context fiber of the invoking service
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Invokes returnFromGetProcessList on the remote service.
     *
     * @param callback          Callback user
     * @param exceptionCallback exception callback, a default one is built when null
     **/
    public void returnFromGetProcessList(String __jobId, String __initialJobId, String __jsdlFile, String __jobUnitId, ArrayList<String> __dependentJobs, String __executable, CommunicationAddress __jobCpAddr, CommunicationAddress __superJobCpAddr, CommunicationAddress __jobUnitAddr, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __kernelCheckpointer, String __checkpointVersion, String __pidCGroupName, String __strategy, String __options, String __mode, Integer __ret, X509Certificate __userCert, String __containerId, Integer __serverPort, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "returnFromGetProcessList";

        // Set the user callback
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                System.exit(-1);
            }

            if (exceptionCallback == null) {
                // The default failure callback copies only address and service from the user
                // callback. It gets no ticket, call id or useCallbackClass flag here.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            // Overwrites any ticket the caller set with this service's context id.
            callback.ticket = context.contextID;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            // A callback is set, so an answer is expected
            context.incReplyCount();
        }

        // Set through the tracker Id
        try {
            // With no callback the context may be null and getTracker throws; the message is still
            // sent, untracked, by the netSend branch below.
            sm.setTracker(context.getTracker());
        } catch (Exception e) {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        // Must match the 22 setParam calls below, index 0 to 21, in the same order as the
        // IServiceCallback overload.
        sm.setDataDim(22);
        sm.setParam(__jobId, 0);
        sm.setParam(__initialJobId, 1);
        sm.setParam(__jsdlFile, 2);
        sm.setParam(__jobUnitId, 3);
        sm.setParam(__dependentJobs, 4);
        sm.setParam(__executable, 5);
        sm.setParam(__jobCpAddr, 6);
        sm.setParam(__superJobCpAddr, 7);
        sm.setParam(__jobUnitAddr, 8);
        sm.setParam(__processList, 9);
        sm.setParam(__processGroupReferenceId, 10);
        sm.setParam(__processGroupReferenceType, 11);
        sm.setParam(__kernelCheckpointer, 12);
        sm.setParam(__checkpointVersion, 13);
        sm.setParam(__pidCGroupName, 14);
        sm.setParam(__strategy, 15);
        sm.setParam(__options, 16);
        sm.setParam(__mode, 17);
        sm.setParam(__ret, 18);
        sm.setParam(__userCert, 19);
        sm.setParam(__containerId, 20);
        sm.setParam(__serverPort, 21);

        // Send the message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            // Insert in the context fiber of the invoking service
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Invokes envPreparationComplete on the remote service without callbacks.
     **/
    public void envPreparationComplete(String __jobId, String __jobUnitId, String __jsdlFile, ArrayList<String> __dependentJobs, String __initialJobId, String __oldMetaData, String __newMetaData, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __executable, String __kernelCheckpointer, String __jobUnitCpVersion, String __pidCGroupName, CommunicationAddress __jucAddress, String __options, Integer __ret, X509Certificate __userCert, String __containerId) {
        // Both callbacks null: no reply is expected, the reply count is untouched and the call
        // works without a context.
        envPreparationComplete(__jobId, __jobUnitId, __jsdlFile, __dependentJobs, __initialJobId, __oldMetaData, __newMetaData, __processList, __processGroupReferenceId, __processGroupReferenceType, __executable, __kernelCheckpointer, __jobUnitCpVersion, __pidCGroupName, __jucAddress, __options, __ret, __userCert, __containerId, null, null);
    }

    /**
     * Invokes envPreparationComplete on the remote service with a user callback
     * and the default exception callback.
     **/
    public void envPreparationComplete(String __jobId, String __jobUnitId, String __jsdlFile, ArrayList<String> __dependentJobs, String __initialJobId, String __oldMetaData, String __newMetaData, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __executable, String __kernelCheckpointer, String __jobUnitCpVersion, String __pidCGroupName, CommunicationAddress __jucAddress, String __options, Integer __ret, X509Certificate __userCert, String __containerId, CallbackMessage callback) {
        // exceptionCallback is null, so the full overload builds a default failure callback from
        // the user callback's address and service.
        envPreparationComplete(__jobId, __jobUnitId, __jsdlFile, __dependentJobs, __initialJobId, __oldMetaData, __newMetaData, __processList, __processGroupReferenceId, __processGroupReferenceType, __executable, __kernelCheckpointer, __jobUnitCpVersion, __pidCGroupName, __jucAddress, __options, __ret, __userCert, __containerId, callback, null);
    }

    /**
     * Invokes envPreparationComplete on the remote service; the reply is
     * delivered to the given callback through the context.
     *
     * @param callback callback receiving the reply
     **/
    public void envPreparationComplete(String __jobId, String __jobUnitId, String __jsdlFile, ArrayList<String> __dependentJobs, String __initialJobId, String __oldMetaData, String __newMetaData, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __executable, String __kernelCheckpointer, String __jobUnitCpVersion, String __pidCGroupName, CommunicationAddress __jucAddress, String __options, Integer __ret, X509Certificate __userCert, String __containerId, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "envPreparationComplete";

        // Exits the JVM when no context is set, as the handler has to be registered in
        // context.callbacks.
        if (context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            System.exit(-1);
        }

        // Set the default success callback
        CallbackMessage successCallback = new CallbackMessage();
        // Replies come back to this site's default handlers; the call id links them to the
        // IServiceCallback in context.callbacks.
        successCallback.address = Site.address;
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        // Set the default exception callback
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = Site.address;
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // Both callbacks share the same call id
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // Now the callback to use in the context fiber
        context.callbacks.put(successCallback.getCallId(), callback);

        // Send the callbacks into the service invocation message
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Set through the tracker Id
        sm.setTracker(context.getTracker());

        // Increment the number of expected replies
        context.incReplyCount();

        // Nineteen positional arguments, index 0 to 18; the size and the indices must change
        // together.
        sm.setDataDim(19);
        sm.setParam(__jobId, 0);
        sm.setParam(__jobUnitId, 1);
        sm.setParam(__jsdlFile, 2);
        sm.setParam(__dependentJobs, 3);
        sm.setParam(__initialJobId, 4);
        sm.setParam(__oldMetaData, 5);
        sm.setParam(__newMetaData, 6);
        sm.setParam(__processList, 7);
        sm.setParam(__processGroupReferenceId, 8);
        sm.setParam(__processGroupReferenceType, 9);
        sm.setParam(__executable, 10);
        sm.setParam(__kernelCheckpointer, 11);
        sm.setParam(__jobUnitCpVersion, 12);
        sm.setParam(__pidCGroupName, 13);
        sm.setParam(__jucAddress, 14);
        sm.setParam(__options, 15);
        sm.setParam(__ret, 16);
        sm.setParam(__userCert, 17);
        sm.setParam(__containerId, 18);

        // Send the message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            // Insert in the context fiber of the invoking service
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Invokes envPreparationComplete on the remote service.
     *
     * @param callback          Callback user
     * @param exceptionCallback exception callback, a default one is built when null
     **/
    public void envPreparationComplete(String __jobId, String __jobUnitId, String __jsdlFile, ArrayList<String> __dependentJobs, String __initialJobId, String __oldMetaData, String __newMetaData, String __processList, String __processGroupReferenceId, String __processGroupReferenceType, String __executable, String __kernelCheckpointer, String __jobUnitCpVersion, String __pidCGroupName, CommunicationAddress __jucAddress, String __options, Integer __ret, X509Certificate __userCert, String __containerId, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "envPreparationComplete";

        // Set the user callback
        if (callback != null) {
            if (context == null) {
                System.out.println("You can not call remote method, with callback with no context");
                System.exit(-1);
            }

            if (exceptionCallback == null) {
                // The default failure callback copies only address and service from the user
                // callback. It gets no ticket, call id or useCallbackClass flag here.
                exceptionCallback = new CallbackMessage();
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }

            // Overwrites any ticket the caller set with this service's context id.
            callback.ticket = context.contextID;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            sm.canBeRedirected = !directedMessages;
            // A callback is set, so an answer is expected
            context.incReplyCount();
        }

        // Set through the tracker Id
        try {
            // With no callback the context may be null and getTracker throws; the message is still
            // sent, untracked, by the netSend branch below.
            sm.setTracker(context.getTracker());
        } catch (Exception e) {
            logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
        }

        // Must match the 19 setParam calls below, index 0 to 18, in the same order as the
        // IServiceCallback overload.
        sm.setDataDim(19);
        sm.setParam(__jobId, 0);
        sm.setParam(__jobUnitId, 1);
        sm.setParam(__jsdlFile, 2);
        sm.setParam(__dependentJobs, 3);
        sm.setParam(__initialJobId, 4);
        sm.setParam(__oldMetaData, 5);
        sm.setParam(__newMetaData, 6);
        sm.setParam(__processList, 7);
        sm.setParam(__processGroupReferenceId, 8);
        sm.setParam(__processGroupReferenceType, 9);
        sm.setParam(__executable, 10);
        sm.setParam(__kernelCheckpointer, 11);
        sm.setParam(__jobUnitCpVersion, 12);
        sm.setParam(__pidCGroupName, 13);
        sm.setParam(__jucAddress, 14);
        sm.setParam(__options, 15);
        sm.setParam(__ret, 16);
        sm.setParam(__userCert, 17);
        sm.setParam(__containerId, 18);

        // Send the message
        if (context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            // Insert in the context fiber of the invoking service
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }
        }
    }

    /**
     * Proceed with stopping the job, without callbacks.
     *
     * @param __jobId        jobId to proceed with stopping
     * @param __initialJobId initialJobId to proceed with stopping
     **/
    public void proceedWithStopping(String __jobId, String __initialJobId) {
        // Passes null for both callbacks.
        proceedWithStopping(__jobId, __initialJobId, null, null);
    }
}
