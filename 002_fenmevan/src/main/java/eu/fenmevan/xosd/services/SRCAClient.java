/*
 * Client stub that turns local Java calls into ServiceMessage requests for the remote service
 * named in servicename, with one family of overloads per remote method. Each call builds a message
 * with the service and method names, attaches success and failure CallbackMessage records derived
 * from the Context, calls incReplyCount, packs the arguments by position and hands the message to
 * the context's sink wrapped for _accesspoint_remoteaddress. The shorthand overloads pass null
 * callbacks to the CallbackMessage/CallbackMessage form, which fills in defaults. The
 * IServiceCallback form instead stores a handler object in context.callbacks under the new call
 * id. With no context the CallbackMessage form sends the bare message through Site.netSend and the
 * IServiceCallback form throws, and the remote address and directedMessages flag are per-instance
 * state read by every later call, so they should be set before calls are made.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.resmng.data.ResourceDescriptorRecord;
import eu.fenmevan.xosd.security.rca.RCASignedResponse;
import eu.fenmevan.xosd.security.rca.ResourceID;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * A client-stub for calling methods on the remote service
 * named eu.fenmevan.xosd.security.rca.client.RCAClient
 */

public class SRCAClient {



    //init static variables for this service
    public static String servicename = "eu.fenmevan.xosd.security.rca.client.RCAClient";
    /**
     * One logger shared by all instances; it records the null-context sends, enqueue failures and
     * tracker failures, while the no-context error of the IServiceCallback overloads goes to
     * standard output instead.
     */
    static final Logger logger = Logger.getLogger(SRCAClient.class);
    /**
     * This field decides how every call is sent. With a context, callbacks are attached and
     * messages go through its sink. Without one, calls go out bare through Site.netSend, and the
     * IServiceCallback overloads throw an IllegalStateException. It is final, so the choice is
     * fixed at construction.
     */
    private final Context context;
    /**
     * Destination passed to Site.wrapNetworkMessage or Site.netSend on every call. It starts as
     * Site.address from the constructor; setRemoteaddress can replace it, null included, and no
     * call checks it for null before sending.
     */
    private CommunicationAddress _accesspoint_remoteaddress = null;
    /**
     * Apart from its getter, read only by the CallbackMessage/CallbackMessage overloads, where its
     * negation becomes canBeRedirected, and only when there is a context; the IServiceCallback
     * overloads never consult it. It stays false until setRemoteaddress gets a non-null address or
     * setDirectedMessages(true) is called.
     */
    private boolean directedMessages = false;


    /**
     * A null context is accepted with only a warning, so the object builds either way; the context
     * field's comment describes how that choice then steers every call for the stub's whole life.
     */
    public SRCAClient(Context context) {
        if (context == null) {
            logger.warn("It's a bad practice to construct S stubs with a null context");
        }
        
        this.context = context;
        // Copied once at construction; because it is a plain field read, a later reassignment of
        // Site.address does not reach an existing stub, only setRemoteaddress does.
        _accesspoint_remoteaddress = Site.address;


    }

    /**
     * Setting an address and setting the redirect flag are coupled here, so the order of setter
     * calls matters.
     */
    public void setRemoteaddress(CommunicationAddress _accesspoint_remoteaddress) {
        this._accesspoint_remoteaddress = _accesspoint_remoteaddress;
        // A non-null address turns directedMessages on and null turns it off. Example:
        // setRemoteaddress(a) then setDirectedMessages(false) leaves address a with
        // canBeRedirected true on later CallbackMessage-form calls, while the reverse order ends
        // with directedMessages true and canBeRedirected false.
        directedMessages = (_accesspoint_remoteaddress != null);
    }

    /**
     * Changes only the flag, not the address; a later setRemoteaddress call overwrites whatever is
     * set here.
     */
    public void setDirectedMessages(boolean newValue) {
        this.directedMessages = newValue;
    }

    public boolean getDirectedMessages(){
        return directedMessages;
    }


    // START
    public void getMachineCertificateDetails(X509Certificate  __userCert) {
        // Both callbacks null: with a context the four-argument form builds default success and
        // failure records from it; without one the message leaves with no callback records at all.
        this.getMachineCertificateDetails(__userCert, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void getMachineCertificateDetails(X509Certificate  __userCert, CallbackMessage callback) {
        // Only the failure record is defaulted here; the success record given by the caller is
        // still changed in place by the four-argument form, which overwrites its ticket and callId
        // fields.
        this.getMachineCertificateDetails(__userCert, callback, (CallbackMessage)null);
    }

    /**
     * Instead of sending a caller-built CallbackMessage, this form stores the handler object in
     * context.callbacks and sends records naming the context's default success and failure methods
     * with useCallbackClass set, both carrying the call id the handler is stored under. It never
     * sets canBeRedirected, so directedMessages has no effect on calls made through it.
     */
    public void getMachineCertificateDetails(X509Certificate  __userCert, IServiceCallback callback) {

        // The message is created before the context check, but nothing is registered or counted
        // until after it, so the throw below leaves the context untouched.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getMachineCertificateDetails";

        if (this.context == null) {
            // The text goes to standard output as well as into the exception; the logger is not
            // used on this path.
            System.out.println("You can not call remote method, with callback with no context");
            // Without a context there is nowhere to register callback, so an IllegalStateException
            // is thrown instead of returning.
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        // Both records point at the context's callback address and service name, not at the remote
        // address this stub sends to.
        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        // Both records get the same contextID here and, a few lines down, the same call id, so
        // success and failure for one call share one identity.
        successCallback.ticket = this.context.contextID;
        // setUniqueCallId must run before callId is copied into the failure record and before
        // getCallId is read as the map key; moving it later would leave the two records and the
        // map entry with different ids.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        // The failure record copies the field instead of calling setUniqueCallId itself, which
        // keeps it equal to the success record's id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // The handler is stored under the call id both outgoing records carry; a null callback
        // reaches put unchecked.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Here setTracker sits outside any try and runs before incReplyCount, so an exception from
        // it reaches the caller with the handler already stored and incReplyCount not yet called;
        // the CallbackMessage form catches and logs it instead.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // One argument: dimension 1, and the certificate goes at index 0; in every method here the
        // indexes run from 0 to the dimension minus one in the order of the method's parameters.
        sm.setDataDim(1);
        sm.setParam(__userCert,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // With a context the message is wrapped for the remote address and queued on the
            // context's sink rather than sent at once; the log lines below print the unwrapped sm.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // A failure to enqueue is logged and not rethrown, so the caller returns normally
                // with the handler still in context.callbacks and incReplyCount already called.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Main form that the shorthand overloads delegate to. With a context it fills in whichever
     * callbacks are null, stamps both with the context id and one call id, counts the reply and
     * sets canBeRedirected; without one it sends only service, method and arguments.
     */
    public void getMachineCertificateDetails(X509Certificate  __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getMachineCertificateDetails";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // A default success record is built only when none is given; a supplied one keeps
                // its own address, service, method and param, and only the two fields stamped
                // below are overwritten.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // These run for a supplied callback too, so the caller's CallbackMessage is changed in
            // place; passing the same object to a second call stamps it again and calls
            // setUniqueCallId on it again.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // The default failure record copies address and service from the success record,
                // which may be the caller's own, so a custom success target also receives
                // serviceDefaultFailureCallback.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            // Stamped even for a supplied failure record, overwriting any callId the caller set so
            // it matches the success record's. Unlike the IServiceCallback form, neither record
            // gets useCallbackClass set here.
            exceptionCallback.ticket = this.context.contextID;
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Example: on a fresh stub directedMessages is false, so this is true; after
            // setRemoteaddress with a non-null address it is false.
            sm.canBeRedirected = !directedMessages;


            // Inside the context branch only; calls made without a context never call
            // incReplyCount.
            this.context.incReplyCount();

            // A tracker failure is only logged and the message goes out without one; incReplyCount
            // has already run by then.
            try {
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // Argument packing happens after the context branch, so it is the same whether or not
        // callbacks were attached.
        sm.setDataDim(1);
        sm.setParam(__userCert,0);

        // Without a context the bare message goes straight to Site.netSend: not wrapped, no
        // callback records, no tracker, and canBeRedirected left as ServiceMessage starts it.
        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Same wrap-and-enqueue step as the IServiceCallback form; if enqueueToSink throws,
            // the error is logged, the call returns normally and incReplyCount stays called.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void getMachineIdentityCertificate(X509Certificate  __userCert) {
        // Shorthand with no callbacks; with a context the defaults built in the four-argument form
        // name the context's serviceDefaultSuccessCallback and serviceDefaultFailureCallback
        // methods.
        this.getMachineIdentityCertificate(__userCert, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void getMachineIdentityCertificate(X509Certificate  __userCert, CallbackMessage callback) {
        // The given success record is stamped in place by the four-argument form; the failure
        // record is built from its address and service.
        this.getMachineIdentityCertificate(__userCert, callback, (CallbackMessage)null);
    }

    /**
     * Sends getMachineIdentityCertificate and registers callback under a new call id. A null
     * context throws an IllegalStateException before anything is built.
     */
    public void getMachineIdentityCertificate(X509Certificate  __userCert, IServiceCallback callback) {

        // The service and method names are filled in before the context check, though a throw
        // below discards the message unsent.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getMachineIdentityCertificate";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // The fresh call id is set on the success record first so the failure record and the map
        // key below can copy it.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        // Copied, not regenerated, so the failure record and the stored handler share one id.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Entry is added before the tracker is set and before incReplyCount, so if setTracker
        // throws the handler stays stored for a call that was never sent.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // One argument at index 0: the user certificate.
        sm.setDataDim(1);
        sm.setParam(__userCert,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Queued through the context rather than sent directly; the wrapping uses whatever
            // address the stub holds at this moment, including one changed between calls.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Enqueue errors are caught and logged, so this method returns normally even when
                // nothing was queued.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for getMachineIdentityCertificate; the IServiceCallback overload above
     * differs by sending fresh records with useCallbackClass set and by leaving canBeRedirected
     * unset.
     */
    public void getMachineIdentityCertificate(X509Certificate  __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getMachineIdentityCertificate";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Built only when the caller passed none; its address and service come from the
                // context at call time.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Stamped on the caller's object too, so a shared CallbackMessage ends up carrying the
            // id of the most recent call that used it.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Defaulted from the success record's address and service, so both replies are
                // aimed at the same place unless the caller supplies its own failure record.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Overwrites any callId already on a supplied failure record.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Set only on this path; calls without a context never touch canBeRedirected.
            sm.canBeRedirected = !directedMessages;


            this.context.incReplyCount();

            try {
                // Guarded so a missing tracker does not stop the send; the warning names service
                // and method so the failed call can be found in the log.
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // Single argument at index 0, as in the IServiceCallback form.
        sm.setDataDim(1);
        sm.setParam(__userCert,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Bare send with no callbacks; an address set to null by setRemoteaddress is passed on
            // as null.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapping happens only on the context path; the netSend branch above sends sm itself.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void getMachineAttributeCertificate(String  __vo, X509Certificate  __userCert) {
        // Defaults for both callbacks; __vo and __userCert are forwarded in the same order they
        // are packed.
        this.getMachineAttributeCertificate(__vo, __userCert, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void getMachineAttributeCertificate(String  __vo, X509Certificate  __userCert, CallbackMessage callback) {
        // Supplies the success record only; the failure record is derived from it in the
        // four-argument form.
        this.getMachineAttributeCertificate(__vo, __userCert, callback, (CallbackMessage)null);
    }

    /**
     * Sends getMachineAttributeCertificate for one VO and user certificate, with the outcome
     * delivered to callback. It needs a context or an IllegalStateException is thrown.
     */
    public void getMachineAttributeCertificate(String  __vo, X509Certificate  __userCert, IServiceCallback callback) {

        // The message starts with service and method only; arguments are added after the
        // callbacks.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getMachineAttributeCertificate";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        successCallback.setUniqueCallId();
        // Set on both records so that, unlike the CallbackMessage form, these records are marked
        // to use the callback class.
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // The handler is keyed by the id set on successCallback above; later calls get their own
        // entries.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Unguarded here: a tracker exception propagates after the handler has been stored.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // Two arguments: dimension 2, __vo at index 0 and __userCert at index 1; swapping the
        // setParam indexes would swap them in the request.
        sm.setDataDim(2);
        sm.setParam(__vo,0);
        sm.setParam(__userCert,1);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped for the current remote address and queued on the sink; an exception is
            // logged and swallowed.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for getMachineAttributeCertificate; either callback may be null and is
     * then defaulted from the context, and both are stamped with the context id and one call id.
     */
    public void getMachineAttributeCertificate(String  __vo, X509Certificate  __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getMachineAttributeCertificate";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Default success record, built only when callback is null.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Applies to supplied callbacks as well, changing the caller's object.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record shares the success record's address and service.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Keeps the failure record's id equal to the success record's, whichever of them the
            // caller supplied.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // True unless the stub was set to directed messages.
            sm.canBeRedirected = !directedMessages;


            // One incReplyCount per call, before the tracker step, so a tracker failure does not
            // undo it.
            this.context.incReplyCount();

            try {
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // Same two-slot layout as the other overload: __vo first, __userCert second.
        sm.setDataDim(2);
        sm.setParam(__vo,0);
        sm.setParam(__userCert,1);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Sent bare without a context; the message carries no callbacks on this path.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void requestNewCertificate(X509Certificate  __userCert) {
        // Shorthand for requestNewCertificate with both callbacks defaulted from the context.
        this.requestNewCertificate(__userCert, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void requestNewCertificate(X509Certificate  __userCert, CallbackMessage callback) {
        // Given success record is stamped in place; the failure record is derived from it.
        this.requestNewCertificate(__userCert, callback, (CallbackMessage)null);
    }

    /**
     * Handler-object form for requestNewCertificate; it needs a context and never reads
     * directedMessages.
     */
    public void requestNewCertificate(X509Certificate  __userCert, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "requestNewCertificate";

        if (this.context == null) {
            // Reports the missing context on standard output before the exception leaves the
            // method.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // The call id is generated here and copied, not regenerated, for the failure record and
        // the map key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Registers the handler under that id before the message is queued.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // setTracker before incReplyCount, neither in a try; an exception from either reaches the
        // caller.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // One argument, the certificate, at index 0.
        sm.setDataDim(1);
        sm.setParam(__userCert,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Context path: the message is wrapped for the remote address and queued on the sink.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Failure to queue is logged only; the caller sees a normal return.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for requestNewCertificate; with no context it skips all callback work and
     * sends the bare message.
     */
    public void requestNewCertificate(X509Certificate  __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "requestNewCertificate";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Only a null callback gets a default; a supplied one keeps its method and param.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Overwrites the caller's ticket and callId fields on the success record.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record copies address and service from the success record.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Copies the success record's id onto the failure record, supplied or not.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Negation of directedMessages at the time of this call.
            sm.canBeRedirected = !directedMessages;


            this.context.incReplyCount();

            try {
                // A tracker exception is logged and ignored.
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // Certificate at index 0 of a one-slot message.
        sm.setDataDim(1);
        sm.setParam(__userCert,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // No-context path: plain Site.netSend of the unwrapped message.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void processInitialisationForRqNewCert(Integer  __retval) {
        // Forwards __retval with both callbacks null; the Integer is passed on as is, null
        // included.
        this.processInitialisationForRqNewCert(__retval, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void processInitialisationForRqNewCert(Integer  __retval, CallbackMessage callback) {
        // Only the failure callback is defaulted.
        this.processInitialisationForRqNewCert(__retval, callback, (CallbackMessage)null);
    }

    /**
     * Handler-object form; the Integer argument is packed after the callbacks are registered.
     */
    public void processInitialisationForRqNewCert(Integer  __retval, IServiceCallback callback) {

        // Built before the context check, so a throw costs only this unused message.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processInitialisationForRqNewCert";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // Fresh call id, copied below into the failure record.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler stored under the success record's id.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Not wrapped in a try, unlike the CallbackMessage form.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // One slot: __retval at index 0; being an Integer, a null value is placed without
        // unboxing.
        sm.setDataDim(1);
        sm.setParam(__retval,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Queued on the context sink after wrapping for the remote address.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Logged and swallowed on failure.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for processInitialisationForRqNewCert; defaults and stamping as in the
     * other CallbackMessage forms.
     */
    public void processInitialisationForRqNewCert(Integer  __retval, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processInitialisationForRqNewCert";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Default success record from the context when callback is null.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Stamps the caller's object if one was given.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record inherits the success record's address and service.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Makes both records carry the same call id.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Set only when a context is present.
            sm.canBeRedirected = !directedMessages;


            // Counted before the tracker attempt.
            this.context.incReplyCount();

            try {
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // __retval at index 0.
        sm.setDataDim(1);
        sm.setParam(__retval,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Without a context: bare send, no callbacks, no tracker.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void initData() {
        // No arguments and no callbacks; with a context both records are defaulted.
        this.initData((CallbackMessage) null, (CallbackMessage)null);
    }

    public void initData(CallbackMessage callback) {
        // Given success record, defaulted failure record.
        this.initData(callback, (CallbackMessage)null);
    }

    /**
     * Sends initData with no arguments and registers callback for the outcome. A null context
     * throws an IllegalStateException.
     */
    public void initData(IServiceCallback callback) {

        // Only service and method go into this message; there are no arguments to pack.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "initData";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // Call id set before it is copied into the failure record and used as the map key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // The handler is stored even though the request carries no data.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // An exception from setTracker leaves the handler stored and incReplyCount not called.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // Dimension 0 and no setParam calls: the request carries service, method and callbacks
        // only.
        sm.setDataDim(0);




        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Queued through the sink after wrapping; failures are only logged.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for initData; the same callback defaulting as elsewhere, but no
     * arguments.
     */
    public void initData(CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "initData";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // A null callback gets the context-based default.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Applied to supplied callbacks as well, changing them in place.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record with the success record's address and service.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Ties the failure record to the success record's call id.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // True unless directedMessages is set.
            sm.canBeRedirected = !directedMessages;


            // One incReplyCount per call with a context.
            this.context.incReplyCount();

            try {
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // Zero parameters, as in the handler-object form.
        sm.setDataDim(0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Without a context the empty request goes out bare through Site.netSend.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void processRequestCertificate(RCASignedResponse  __response) {
        // Forwards __response with both callbacks null.
        this.processRequestCertificate(__response, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void processRequestCertificate(RCASignedResponse  __response, CallbackMessage callback) {
        // Caller's success record is stamped in place by the four-argument form.
        this.processRequestCertificate(__response, callback, (CallbackMessage)null);
    }

    /**
     * Handler-object form for processRequestCertificate; never reads directedMessages.
     */
    public void processRequestCertificate(RCASignedResponse  __response, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processRequestCertificate";

        if (this.context == null) {
            // Printed to standard output, then thrown.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One id for both records and for the map key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler stored before setTracker and incReplyCount run.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // The RCASignedResponse is the only argument, at index 0.
        sm.setDataDim(1);
        sm.setParam(__response,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped and queued; the unwrapped message is what the log lines show.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // An enqueue exception does not reach the caller.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for processRequestCertificate.
     */
    public void processRequestCertificate(RCASignedResponse  __response, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processRequestCertificate";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Default success record when none is given.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Overwrites these fields on a supplied record too.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record from the success record's address and service.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Same call id on both records.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Only set on the context path.
            sm.canBeRedirected = !directedMessages;


            this.context.incReplyCount();

            try {
                // Failure logged; the message is still sent.
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // __response at index 0.
        sm.setDataDim(1);
        sm.setParam(__response,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // No-context path: bare send.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void createDummyCertificate(ResourceID  __dummyResId, String  __outputPath, X509Certificate  __userCert) {
        // Forwards all three arguments, in order, with both callbacks null.
        this.createDummyCertificate(__dummyResId, __outputPath, __userCert, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void createDummyCertificate(ResourceID  __dummyResId, String  __outputPath, X509Certificate  __userCert, CallbackMessage callback) {
        // Caller's success record is stamped in place; the failure record is derived from it.
        this.createDummyCertificate(__dummyResId, __outputPath, __userCert, callback, (CallbackMessage)null);
    }

    /**
     * Handler-object form for createDummyCertificate, packing three arguments.
     */
    public void createDummyCertificate(ResourceID  __dummyResId, String  __outputPath, X509Certificate  __userCert, IServiceCallback callback) {

        // Built before the context check; a throw discards it.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "createDummyCertificate";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // Call id set first so the failure record and the map key can reuse it.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler stored under that call id.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Unguarded tracker step before incReplyCount.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // Three slots: __dummyResId at 0, __outputPath at 1, __userCert at 2; the dimension must
        // match the number of setParam calls that follow.
        sm.setDataDim(3);
        sm.setParam(__dummyResId,0);
        sm.setParam(__outputPath,1);
        sm.setParam(__userCert,2);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped for the remote address and queued; the String path is sent as data like the
            // other arguments.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Enqueue failures are logged and swallowed.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for createDummyCertificate.
     */
    public void createDummyCertificate(ResourceID  __dummyResId, String  __outputPath, X509Certificate  __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "createDummyCertificate";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Default success record built from the context when callback is null.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Stamps supplied callbacks as well.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record takes the success record's address and service.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Forces the failure record onto the success record's call id.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Negation of directedMessages, set on the context path only.
            sm.canBeRedirected = !directedMessages;


            // Counted before the tracker step.
            this.context.incReplyCount();

            try {
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // Same three-slot layout: resource id, output path, certificate.
        sm.setDataDim(3);
        sm.setParam(__dummyResId,0);
        sm.setParam(__outputPath,1);
        sm.setParam(__userCert,2);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // No context: the three-argument message goes out bare.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void processRequestDummyCertificate(RCASignedResponse  __response) {
        // Both callbacks null; defaults come from the context when there is one.
        this.processRequestDummyCertificate(__response, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void processRequestDummyCertificate(RCASignedResponse  __response, CallbackMessage callback) {
        // Only the failure callback is defaulted.
        this.processRequestDummyCertificate(__response, callback, (CallbackMessage)null);
    }

    /**
     * Sends processRequestDummyCertificate and stores callback keyed by the new call id. The
     * call throws an IllegalStateException if the context is null.
     */
    public void processRequestDummyCertificate(RCASignedResponse  __response, IServiceCallback callback) {

        // Service and method set before the context check.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processRequestDummyCertificate";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One id shared by both records and the map entry.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // The handler is keyed by that id.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Here a tracker exception is not caught.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // __response at index 0.
        sm.setDataDim(1);
        sm.setParam(__response,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped and queued through the context.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Logged on failure; the caller is not told.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for processRequestDummyCertificate.
     */
    public void processRequestDummyCertificate(RCASignedResponse  __response, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processRequestDummyCertificate";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // A default success record only when none was passed.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Applied to the caller's object if one was given.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            // Default failure record from the success record's address and service.
            if (exceptionCallback == null) {
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Both records end up with one call id.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // True unless directedMessages is set.
            sm.canBeRedirected = !directedMessages;


            this.context.incReplyCount();

            try {
                // Logged and ignored if it fails.
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // One slot: the signed response.
        sm.setDataDim(1);
        sm.setParam(__response,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Bare send without a context.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void requestAttributeCertificate(String  __vo, X509Certificate  __userCert) {
        // Forwards __vo and __userCert with both callbacks null.
        this.requestAttributeCertificate(__vo, __userCert, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void requestAttributeCertificate(String  __vo, X509Certificate  __userCert, CallbackMessage callback) {
        // The given success record is stamped; the failure one is derived.
        this.requestAttributeCertificate(__vo, __userCert, callback, (CallbackMessage)null);
    }

    /**
     * Handler-object form for requestAttributeCertificate; directedMessages plays no part.
     */
    public void requestAttributeCertificate(String  __vo, X509Certificate  __userCert, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "requestAttributeCertificate";

        if (this.context == null) {
            // Written to standard output before throwing.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // Call id set before it is copied.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler stored under the success record's id.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Unguarded tracker step.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // Two slots: __vo at index 0, __userCert at index 1.
        sm.setDataDim(2);
        sm.setParam(__vo,0);
        sm.setParam(__userCert,1);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Queued through the context after wrapping.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // An exception here is logged and not rethrown.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for requestAttributeCertificate.
     */
    public void requestAttributeCertificate(String  __vo, X509Certificate  __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "requestAttributeCertificate";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Built only for a null callback.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Overwrites the caller's fields when a record was supplied.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record from the success record's target.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Syncs the failure record's call id.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Set from directedMessages on the context path only.
            sm.canBeRedirected = !directedMessages;


            // One incReplyCount per call with a context.
            this.context.incReplyCount();

            try {
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // Same order as the other overload: __vo, then __userCert.
        sm.setDataDim(2);
        sm.setParam(__vo,0);
        sm.setParam(__userCert,1);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // No-context bare send.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void processInitialisationForAttribCert(Integer  __val) {
        // Forwards __val, which may be null, with both callbacks null.
        this.processInitialisationForAttribCert(__val, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void processInitialisationForAttribCert(Integer  __val, CallbackMessage callback) {
        // Only the failure callback is defaulted.
        this.processInitialisationForAttribCert(__val, callback, (CallbackMessage)null);
    }

    /**
     * Sends processInitialisationForAttribCert with the Integer argument and registers callback. A
     * null context throws an IllegalStateException.
     */
    public void processInitialisationForAttribCert(Integer  __val, IServiceCallback callback) {

        // The message is built before the context check.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processInitialisationForAttribCert";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // Fresh id, then copied below.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler kept under that id.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Tracker set outside any try.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // __val at index 0.
        sm.setDataDim(1);
        sm.setParam(__val,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped and queued.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Logged on failure; no exception to the caller.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for processInitialisationForAttribCert.
     */
    public void processInitialisationForAttribCert(Integer  __val, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processInitialisationForAttribCert";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Context-based default success record.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Stamps supplied and default records alike.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record shares the success record's address and service.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Same call id on both.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Redirect flag from directedMessages.
            sm.canBeRedirected = !directedMessages;


            this.context.incReplyCount();

            try {
                // Tracker failure is only logged.
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // One slot for __val.
        sm.setDataDim(1);
        sm.setParam(__val,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Bare send when there is no context.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void processAttributeVOCertificate(RCASignedResponse  __certResponse) {
        // Forwards __certResponse with no callbacks.
        this.processAttributeVOCertificate(__certResponse, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void processAttributeVOCertificate(RCASignedResponse  __certResponse, CallbackMessage callback) {
        // Caller's success record, defaulted failure record.
        this.processAttributeVOCertificate(__certResponse, callback, (CallbackMessage)null);
    }

    /**
     * Handler-object form for processAttributeVOCertificate.
     */
    public void processAttributeVOCertificate(RCASignedResponse  __certResponse, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processAttributeVOCertificate";

        if (this.context == null) {
            // Standard output, then the exception.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One call id for both records.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Stored before the message is queued.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // A tracker exception propagates here.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // __certResponse at index 0.
        sm.setDataDim(1);
        sm.setParam(__certResponse,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped for the remote address and queued.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Enqueue errors are swallowed after logging.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for processAttributeVOCertificate.
     */
    public void processAttributeVOCertificate(RCASignedResponse  __certResponse, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processAttributeVOCertificate";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Default success record when callback is null.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Supplied records are stamped too.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record from the success record.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Failure record gets the success record's call id.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Context path only.
            sm.canBeRedirected = !directedMessages;


            this.context.incReplyCount();

            try {
                // Logged and ignored on failure.
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // One slot: the signed response.
        sm.setDataDim(1);
        sm.setParam(__certResponse,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Without a context, a bare send.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void requestServiceCertificate(ArrayList<String>  __services, X509Certificate  __userCert) {
        // Forwards the service list and certificate with both callbacks null.
        this.requestServiceCertificate(__services, __userCert, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void requestServiceCertificate(ArrayList<String>  __services, X509Certificate  __userCert, CallbackMessage callback) {
        // Given success record is stamped; failure record derived.
        this.requestServiceCertificate(__services, __userCert, callback, (CallbackMessage)null);
    }

    /**
     * Handler-object form for requestServiceCertificate.
     */
    public void requestServiceCertificate(ArrayList<String>  __services, X509Certificate  __userCert, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "requestServiceCertificate";

        if (this.context == null) {
            // Printed before the throw.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // Call id set before it is copied.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler stored under that id.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Unguarded, before incReplyCount.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // Two slots: the whole __services list as one parameter at index 0, __userCert at index 1;
        // an empty or null list is placed the same way.
        sm.setDataDim(2);
        sm.setParam(__services,0);
        sm.setParam(__userCert,1);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped and queued through the context.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Failure is logged, not thrown.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for requestServiceCertificate.
     */
    public void requestServiceCertificate(ArrayList<String>  __services, X509Certificate  __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "requestServiceCertificate";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Only a null callback is replaced by a default.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Overwrites fields on a caller-supplied record.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record copies address and service.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Both records share one call id.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Negation of directedMessages.
            sm.canBeRedirected = !directedMessages;


            // Counted on the context path only.
            this.context.incReplyCount();

            try {
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // List at index 0, certificate at index 1.
        sm.setDataDim(2);
        sm.setParam(__services,0);
        sm.setParam(__userCert,1);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // No context: the two-argument message goes out bare.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void requestServiceCertificateSuccess(RCASignedResponse  __certResponse) {
        // Forwards __certResponse with both callbacks null.
        this.requestServiceCertificateSuccess(__certResponse, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void requestServiceCertificateSuccess(RCASignedResponse  __certResponse, CallbackMessage callback) {
        // Only the failure callback is defaulted.
        this.requestServiceCertificateSuccess(__certResponse, callback, (CallbackMessage)null);
    }

    /**
     * Sends requestServiceCertificateSuccess with the signed response and stores callback under
     * the call id. A null context throws an IllegalStateException.
     */
    public void requestServiceCertificateSuccess(RCASignedResponse  __certResponse, IServiceCallback callback) {

        // Built before the context check.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "requestServiceCertificateSuccess";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One id for both records and the map key.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler registered before the send.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // A tracker exception leaves the handler stored.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // One slot: the signed response.
        sm.setDataDim(1);
        sm.setParam(__certResponse,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped and queued.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Logged on failure; the caller is not informed.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for requestServiceCertificateSuccess.
     */
    public void requestServiceCertificateSuccess(RCASignedResponse  __certResponse, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "requestServiceCertificateSuccess";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Default success record from the context.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Stamps supplied records as well.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record shares the success record's target.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Same call id on both records.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // True unless directedMessages is set.
            sm.canBeRedirected = !directedMessages;


            this.context.incReplyCount();

            try {
                // Tracker failure only logged.
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // __certResponse at index 0.
        sm.setDataDim(1);
        sm.setParam(__certResponse,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Bare send without a context.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void applyForRegistration(X509Certificate  __userCert) {
        // Forwards __userCert with both callbacks null.
        this.applyForRegistration(__userCert, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void applyForRegistration(X509Certificate  __userCert, CallbackMessage callback) {
        // Caller's success record is stamped in place.
        this.applyForRegistration(__userCert, callback, (CallbackMessage)null);
    }

    /**
     * Handler-object form for applyForRegistration; needs a context.
     */
    public void applyForRegistration(X509Certificate  __userCert, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "applyForRegistration";

        if (this.context == null) {
            // Standard output before the exception.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // Call id generated on the success record first.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler keyed by that id.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Tracker set outside a try.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // Certificate at index 0.
        sm.setDataDim(1);
        sm.setParam(__userCert,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped and queued on the sink.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Exceptions here are logged and swallowed.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for applyForRegistration.
     */
    public void applyForRegistration(X509Certificate  __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "applyForRegistration";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // A default only when callback is null.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Applied to supplied callbacks too.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record from the success record.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Syncs the failure record's call id.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Set only with a context.
            sm.canBeRedirected = !directedMessages;


            // One incReplyCount before the tracker step.
            this.context.incReplyCount();

            try {
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // One slot: the certificate.
        sm.setDataDim(1);
        sm.setParam(__userCert,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // No-context bare send.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void processInitalisationForApplication(Integer  __value) {
        // Forwards __value with both callbacks null; a null Integer is passed on unchanged.
        this.processInitalisationForApplication(__value, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void processInitalisationForApplication(Integer  __value, CallbackMessage callback) {
        // Only the failure record is defaulted.
        this.processInitalisationForApplication(__value, callback, (CallbackMessage)null);
    }

    /**
     * Handler-object form for processInitalisationForApplication.
     */
    public void processInitalisationForApplication(Integer  __value, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processInitalisationForApplication";

        if (this.context == null) {
            // Printed before the throw.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One call id for both records.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler registered under it.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // A tracker exception propagates.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // __value at index 0.
        sm.setDataDim(1);
        sm.setParam(__value,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped and queued.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Logged, not rethrown.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for processInitalisationForApplication.
     */
    public void processInitalisationForApplication(Integer  __value, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processInitalisationForApplication";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Context-based default when no success record is given.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Stamps the caller's record when one is given.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record copies the success record's target.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Same call id on both.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Negation of directedMessages.
            sm.canBeRedirected = !directedMessages;


            this.context.incReplyCount();

            try {
                // Logged and ignored if it fails.
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // One slot for __value.
        sm.setDataDim(1);
        sm.setParam(__value,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Bare send without a context.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void updateRegistration(X509Certificate  __userCert) {
        // Forwards __userCert with both callbacks null.
        this.updateRegistration(__userCert, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void updateRegistration(X509Certificate  __userCert, CallbackMessage callback) {
        // Given success record, derived failure record.
        this.updateRegistration(__userCert, callback, (CallbackMessage)null);
    }

    /**
     * Handler-object form for updateRegistration.
     */
    public void updateRegistration(X509Certificate  __userCert, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "updateRegistration";

        if (this.context == null) {
            // Standard output, then the exception.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // Id set first, then copied.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler stored under the call id.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Not guarded by a try.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // Certificate at index 0.
        sm.setDataDim(1);
        sm.setParam(__userCert,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped for the remote address and queued.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Errors are logged and the call returns normally.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for updateRegistration.
     */
    public void updateRegistration(X509Certificate  __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "updateRegistration";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Default success record for a null callback.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Overwrites fields on supplied records.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record from the success record.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Failure record takes the success record's call id.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Context path only.
            sm.canBeRedirected = !directedMessages;


            // Counted once per call with a context.
            this.context.incReplyCount();

            try {
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // One slot: the certificate.
        sm.setDataDim(1);
        sm.setParam(__userCert,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // No context: bare send.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void processMyDescriptor(ArrayList<ResourceDescriptorRecord>  __descrs) {
        // Forwards the descriptor list with both callbacks null.
        this.processMyDescriptor(__descrs, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void processMyDescriptor(ArrayList<ResourceDescriptorRecord>  __descrs, CallbackMessage callback) {
        // Only the failure callback is defaulted.
        this.processMyDescriptor(__descrs, callback, (CallbackMessage)null);
    }

    /**
     * Sends processMyDescriptor with a list of descriptor records and registers callback. A null
     * context throws an IllegalStateException.
     */
    public void processMyDescriptor(ArrayList<ResourceDescriptorRecord>  __descrs, IServiceCallback callback) {

        // Built before the context check.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processMyDescriptor";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One id shared by both records and the map.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler stored before the send.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // A tracker exception leaves the handler stored.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // The whole list is one parameter at index 0, not one slot per record; an empty list still
        // uses dimension 1.
        sm.setDataDim(1);
        sm.setParam(__descrs,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped and queued.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Logged and swallowed on failure.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for processMyDescriptor.
     */
    public void processMyDescriptor(ArrayList<ResourceDescriptorRecord>  __descrs, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processMyDescriptor";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // A default success record only for null.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Applied to the caller's object too.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record with the success record's target.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Both records share one id.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Set from directedMessages.
            sm.canBeRedirected = !directedMessages;


            this.context.incReplyCount();

            try {
                // Tracker failure only logged.
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // List at index 0.
        sm.setDataDim(1);
        sm.setParam(__descrs,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Bare send without a context.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void processMyDescriptorFailure(Exception  __ex) {
        // Forwards __ex with both callbacks null; the exception is sent as data, not thrown.
        this.processMyDescriptorFailure(__ex, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void processMyDescriptorFailure(Exception  __ex, CallbackMessage callback) {
        // Only the failure callback is defaulted.
        this.processMyDescriptorFailure(__ex, callback, (CallbackMessage)null);
    }

    /**
     * Handler-object form for processMyDescriptorFailure; the Exception is an argument of the
     * request.
     */
    public void processMyDescriptorFailure(Exception  __ex, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processMyDescriptorFailure";

        if (this.context == null) {
            // Standard output before the throw.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // Call id set, then copied below.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler stored under that id.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Unguarded tracker step.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // The Exception object itself sits at index 0.
        sm.setDataDim(1);
        sm.setParam(__ex,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped and queued.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // A queueing error is logged and not passed on.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for processMyDescriptorFailure.
     */
    public void processMyDescriptorFailure(Exception  __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processMyDescriptorFailure";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Default success record when none is given.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Stamps supplied records as well.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record from the success record's target.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Same call id on both.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Context path only.
            sm.canBeRedirected = !directedMessages;


            this.context.incReplyCount();

            try {
                // Logged and ignored on failure.
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // __ex at index 0.
        sm.setDataDim(1);
        sm.setParam(__ex,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // No-context bare send.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void processMyServices(ArrayList<String>  __stages) {
        // Forwards the __stages list with both callbacks null.
        this.processMyServices(__stages, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void processMyServices(ArrayList<String>  __stages, CallbackMessage callback) {
        // Caller's success record is stamped; failure record derived.
        this.processMyServices(__stages, callback, (CallbackMessage)null);
    }

    /**
     * Sends processMyServices with a list of strings and stores callback under the call id. A null
     * context throws an IllegalStateException.
     */
    public void processMyServices(ArrayList<String>  __stages, IServiceCallback callback) {

        // Service and method set before the context check.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processMyServices";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One id for both records.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler stored under it.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // A tracker exception reaches the caller.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // The whole list at index 0 as one parameter.
        sm.setDataDim(1);
        sm.setParam(__stages,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped and queued.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Logged on failure; no exception escapes.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for processMyServices.
     */
    public void processMyServices(ArrayList<String>  __stages, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processMyServices";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Default success record for a null callback.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Supplied records are stamped too.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record copies address and service.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Syncs the failure record's call id.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // True unless directedMessages is set.
            sm.canBeRedirected = !directedMessages;


            // One incReplyCount per call with a context.
            this.context.incReplyCount();

            try {
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // One slot: the list.
        sm.setDataDim(1);
        sm.setParam(__stages,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Bare send without a context.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void processMyServicesFailure(Exception  __ex) {
        // Forwards __ex with both callbacks null; it travels as data.
        this.processMyServicesFailure(__ex, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void processMyServicesFailure(Exception  __ex, CallbackMessage callback) {
        // Only the failure record is defaulted.
        this.processMyServicesFailure(__ex, callback, (CallbackMessage)null);
    }

    /**
     * Handler-object form for processMyServicesFailure.
     */
    public void processMyServicesFailure(Exception  __ex, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processMyServicesFailure";

        if (this.context == null) {
            // Standard output, then the exception.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // Id generated on the success record first.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler keyed by that id.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Outside any try, before incReplyCount.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // Exception object at index 0.
        sm.setDataDim(1);
        sm.setParam(__ex,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped and queued.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Failures here are logged only.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for processMyServicesFailure.
     */
    public void processMyServicesFailure(Exception  __ex, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "processMyServicesFailure";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // A default only for a null callback.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Applied to the caller's object if given.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record from the success record.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Same call id on both records.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Set only when a context is present.
            sm.canBeRedirected = !directedMessages;


            this.context.incReplyCount();

            try {
                // Logged and ignored if it fails.
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // __ex at index 0.
        sm.setDataDim(1);
        sm.setParam(__ex,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // No-context bare send.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void pushVOAttributeCertificate(RCASignedResponse  __certResponse) {
        // Forwards __certResponse with both callbacks null.
        this.pushVOAttributeCertificate(__certResponse, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void pushVOAttributeCertificate(RCASignedResponse  __certResponse, CallbackMessage callback) {
        // Given success record, defaulted failure record.
        this.pushVOAttributeCertificate(__certResponse, callback, (CallbackMessage)null);
    }

    /**
     * Handler-object form for pushVOAttributeCertificate.
     */
    public void pushVOAttributeCertificate(RCASignedResponse  __certResponse, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "pushVOAttributeCertificate";

        if (this.context == null) {
            // Printed before the throw.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One call id for both records.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler registered before the send.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // A tracker exception propagates here.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // __certResponse at index 0.
        sm.setDataDim(1);
        sm.setParam(__certResponse,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped and queued.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Logged and swallowed on failure.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for pushVOAttributeCertificate.
     */
    public void pushVOAttributeCertificate(RCASignedResponse  __certResponse, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "pushVOAttributeCertificate";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Default success record from the context.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Overwrites fields on supplied records.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record shares the success record's target.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Failure record takes the success record's id.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Negation of directedMessages.
            sm.canBeRedirected = !directedMessages;


            this.context.incReplyCount();

            try {
                // Tracker failure only logged.
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // One slot: the signed response.
        sm.setDataDim(1);
        sm.setParam(__certResponse,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Bare send without a context.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void removeVOAttributeCertificate(String  __vo, X509Certificate  __userCert) {
        // Forwards __vo and __userCert with both callbacks null.
        this.removeVOAttributeCertificate(__vo, __userCert, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void removeVOAttributeCertificate(String  __vo, X509Certificate  __userCert, CallbackMessage callback) {
        // Caller's success record is stamped in place.
        this.removeVOAttributeCertificate(__vo, __userCert, callback, (CallbackMessage)null);
    }

    /**
     * Sends removeVOAttributeCertificate for a VO and certificate, with the outcome going to
     * callback. A null context throws an IllegalStateException.
     */
    public void removeVOAttributeCertificate(String  __vo, X509Certificate  __userCert, IServiceCallback callback) {

        // Built before the context check.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "removeVOAttributeCertificate";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // Id set before it is copied.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler stored under that id.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // A tracker exception leaves the handler stored and incReplyCount not yet called.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // Two slots: __vo at 0, __userCert at 1, the same order as getMachineAttributeCertificate.
        sm.setDataDim(2);
        sm.setParam(__vo,0);
        sm.setParam(__userCert,1);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped and queued.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Errors are logged, not rethrown.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for removeVOAttributeCertificate.
     */
    public void removeVOAttributeCertificate(String  __vo, X509Certificate  __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "removeVOAttributeCertificate";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Default success record only for a null callback.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Stamps the caller's record too.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record from the success record.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Both records share one call id.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Context path only.
            sm.canBeRedirected = !directedMessages;


            // Counted before the tracker attempt.
            this.context.incReplyCount();

            try {
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // __vo first, __userCert second.
        sm.setDataDim(2);
        sm.setParam(__vo,0);
        sm.setParam(__userCert,1);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // No context: bare two-argument send.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void setResourceDescription(ResourceDescriptorRecord  __descriptor, X509Certificate  __userCert) {
        // Forwards the descriptor and certificate with both callbacks null.
        this.setResourceDescription(__descriptor, __userCert, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void setResourceDescription(ResourceDescriptorRecord  __descriptor, X509Certificate  __userCert, CallbackMessage callback) {
        // Only the failure record is defaulted.
        this.setResourceDescription(__descriptor, __userCert, callback, (CallbackMessage)null);
    }

    /**
     * Handler-object form for setResourceDescription; needs a context and ignores
     * directedMessages.
     */
    public void setResourceDescription(ResourceDescriptorRecord  __descriptor, X509Certificate  __userCert, IServiceCallback callback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "setResourceDescription";

        if (this.context == null) {
            // Standard output before the exception.
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // One id for both records and the map.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler stored under it.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // Not guarded by a try.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // Two slots: __descriptor at 0, __userCert at 1.
        sm.setDataDim(2);
        sm.setParam(__descriptor,0);
        sm.setParam(__userCert,1);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped and queued on the sink.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Logged on failure; the call returns normally.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for setResourceDescription.
     */
    public void setResourceDescription(ResourceDescriptorRecord  __descriptor, X509Certificate  __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "setResourceDescription";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Context-based default success record.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Applied to supplied callbacks as well.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record copies the success record's target.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Syncs the call ids.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // True unless directedMessages is set.
            sm.canBeRedirected = !directedMessages;


            this.context.incReplyCount();

            try {
                // Logged and ignored on failure.
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // Descriptor at 0, certificate at 1.
        sm.setDataDim(2);
        sm.setParam(__descriptor,0);
        sm.setParam(__userCert,1);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Bare send without a context.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END

    // START
    public void getResourceDescription(X509Certificate  __userCert) {
        // Forwards __userCert with both callbacks null.
        this.getResourceDescription(__userCert, (CallbackMessage) null, (CallbackMessage)null);
    }

    public void getResourceDescription(X509Certificate  __userCert, CallbackMessage callback) {
        // Given success record, derived failure record.
        this.getResourceDescription(__userCert, callback, (CallbackMessage)null);
    }

    /**
     * Sends getResourceDescription for the certificate and stores callback keyed by the call id. A
     * null context throws an IllegalStateException.
     */
    public void getResourceDescription(X509Certificate  __userCert, IServiceCallback callback) {

        // Service and method filled in before the context check.
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourceDescription";

        if (this.context == null) {
            System.out.println("You can not call remote method, with callback with no context");
            throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        // Set the callbacks
        CallbackMessage successCallback = new CallbackMessage();

        successCallback.address = this.context.getCbAddress();
        successCallback.service = this.context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = this.context.contextID;
        // Call id set before the failure record and map key copy it.
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        CallbackMessage exceptionCallback = new CallbackMessage();

        exceptionCallback.address = this.context.getCbAddress();
        exceptionCallback.service = this.context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param ="Exception";
        exceptionCallback.ticket = this.context.contextID;
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;


        // Handler stored under that id.
        this.context.callbacks.put(successCallback.getCallId(), callback);
        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // A tracker exception propagates after registration.
        sm.setTracker(this.context.getTracker());
        this.context.incReplyCount();


        // Certificate at index 0.
        sm.setDataDim(1);
        sm.setParam(__userCert,0);



        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Wrapped for the remote address and queued.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                // Enqueue errors are logged and not rethrown.
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }

    }

    /**
     * Four-argument form for getResourceDescription.
     */
    public void getResourceDescription(X509Certificate  __userCert, CallbackMessage callback, CallbackMessage exceptionCallback) {

        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = "getResourceDescription";

        if (this.context != null) {
            // Set the callbacks
            if (callback == null) {
                // Default success record for a null callback.
                callback = new CallbackMessage();

                callback.address = this.context.getCbAddress();
                callback.service = this.context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";
            }

            // Overwrites the caller's fields if a record was given.
            callback.ticket = this.context.contextID;
            callback.setUniqueCallId();



            if (exceptionCallback == null) {
                // Default failure record from the success record's address and service.
                exceptionCallback = new CallbackMessage();

                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param ="Exception";

            }


            exceptionCallback.ticket = this.context.contextID;
            // Both records end up with one call id.
            exceptionCallback.callId = callback.callId;

            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;
            // Set from directedMessages on the context path only.
            sm.canBeRedirected = !directedMessages;


            // One incReplyCount before the tracker step.
            this.context.incReplyCount();

            try {
                // A tracker failure is only logged.
                sm.setTracker(this.context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service+ " " + sm.method);
            }


        }

        // One slot: the certificate.
        sm.setDataDim(1);
        sm.setParam(__userCert,0);

        if (this.context == null) {
            logger.warn("Context is null in access point! " + sm);
            // Without a context the bare message goes out through Site.netSend.
            Site.netSend(_accesspoint_remoteaddress, sm);


        } else {

            // Context path: wrapped for the remote address and queued, with a failure logged
            // rather than thrown.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                this.context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! " + sm);
            }

        }


    }

    // END


}
