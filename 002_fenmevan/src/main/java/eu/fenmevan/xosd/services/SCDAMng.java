/*
 * Turns local method calls into ServiceMessage objects for the service named in servicename and
 * hands them to the bus. Each remote operation has four overloads. Two shorthand ones pass casted
 * nulls to the form that takes a success and an exception CallbackMessage. The fourth takes an
 * IServiceCallback, stores it in the context's callbacks under a fresh call id, and will not run
 * without a context. Every form fills in the method name, callbacks, tracker and positional
 * parameters, then either wraps the message for the current remote address and enqueues it on the
 * context or, with no context, passes it straight to Site.netSend.
 */
package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.utilities.CustomSerializer;

import java.security.KeyPair;
import java.security.cert.X509Certificate;

import javax.net.ssl.HandshakeCompletedEvent;

import org.apache.log4j.Logger;
import org.bouncycastle.jce.PKCS10CertificationRequest;

public class SCDAMng
{
  /**
   * Written into the service field of every message this class builds. The field is public, static
   * and not final, so reassigning it changes the target of all later calls from every instance,
   * not just one.
   */
  public static String servicename = "eu.fenmevan.xosd.security.cdamng.CDAMng";
  /**
   * Shared by all instances. The send paths write here when the context is null, when a tracker
   * cannot be set, or when enqueueing fails.
   */
  static final Logger logger = Logger.getLogger(SCDAMng.class);

  /**
   * Fixed at construction. Whether an instance uses the callback-and-enqueue path or the direct
   * Site.netSend path therefore does not change for its lifetime.
   */
  private final Context context;
  /**
   * Target of every send, used both by Site.wrapNetworkMessage and by Site.netSend. The
   * constructor seeds it from Site.address and setRemoteaddress replaces it.
   */
  private CommunicationAddress _accesspoint_remoteaddress = null;

  /**
   * Read only by the overloads that take two CallbackMessage arguments, which store its negation
   * in canBeRedirected. The IServiceCallback overloads never set canBeRedirected.
   */
  private boolean directedMessages = false;

  /**
   * Stub for remote calls. A null context is allowed but only supports the fire-and-forget path.
   * The IServiceCallback overloads throw an IllegalStateException when the context is null.
   */
  public SCDAMng(Context ctx)
  {
    if (ctx == null)
      logger.warn("It's a bad practice to construct S stubs with a null context");
    context = ctx;
    // Site.address is read once, here, so a later change to it does not reach an existing stub.
    // directedMessages stays false on this default path, so messages built through the
    // CallbackMessage overloads are marked as redirectable.
    _accesspoint_remoteaddress = Site.address;
  }
  /**
   * Also sets directedMessages from the argument: a non-null address turns it on and null turns it
   * off, overwriting any earlier setDirectedMessages choice. To override the flag, call
   * setDirectedMessages after this. Passing null leaves the target address null for every later
   * send.
   */
  public void setRemoteaddress(CommunicationAddress adr)
  {
    _accesspoint_remoteaddress = adr;
    this.directedMessages = adr != null;
  }
  /**
   * Changes the flag without touching the address. It affects only messages built afterwards
   * through the two-CallbackMessage overloads.
   */
  public void setDirectedMessages(boolean newValue)
  {
    this.directedMessages = newValue;
  }
  public boolean getDirectedMessages()
  {
    return directedMessages;
  }
  /**
   * The casts select the CallbackMessage overload. A bare null would be ambiguous between the
   * CallbackMessage and IServiceCallback forms and would not compile. Both callbacks are then
   * built from the context.
   */
  public void connectToCDA(CommunicationAddress __caHost, X509Certificate __cdaCert)
  {
    connectToCDA(__caHost, __cdaCert, (CallbackMessage) null, (CallbackMessage) null);
  }
  /**
   * Passes the caller's success callback through. The four-argument form then creates the
   * exception callback, copying the success callback's address and service.
   */
  public void connectToCDA(CommunicationAddress __caHost, X509Certificate __cdaCert, CallbackMessage callback)
  {
    connectToCDA(__caHost, __cdaCert, callback, (CallbackMessage) null);
  }
  /**
   * Builds both callback messages from the context with useCallbackClass set, so the caller cannot
   * point them elsewhere. It registers the handler object in context.callbacks under the success
   * callback's call id. Parameter slots: host address at 0, certificate at 1.
   */
  public void connectToCDA(CommunicationAddress __caHost, X509Certificate __cdaCert, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "connectToCDA";
    // Overloads that take an IServiceCallback need a context to store the handler, so a null
    // context throws an IllegalStateException here instead of sending.
    if (context == null){
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    // The success callback points back at the calling context: its callback address, its service
    // name and its contextID as ticket, with the fixed method name serviceDefaultSuccessCallback.
    eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    successCallback.address = context.getCbAddress();
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    // The id must be generated before it is copied into the exception callback and used as the map
    // key below. Moving this call later would give both of them an id other than the one generated
    // here.
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;
    eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    exceptionCallback.address = context.getCbAddress();
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    // Both callbacks share one call id. The same id is the key the handler is stored under just
    // below.
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;
    // The handler is stored before the message is enqueued. If setTracker throws or enqueueing
    // fails afterwards, the entry stays in the map.
    context.callbacks.put(successCallback.getCallId(), callback);
    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;
    // Unlike the two-CallbackMessage form, setTracker is not inside a try here. An exception from
    // it reaches the caller after the handler is stored and before the reply count is raised.
    sm.setTracker(context.getTracker());
    // Raised once per call made through this form. The null-context path of the CallbackMessage
    // form never reaches an equivalent call.
    context.incReplyCount();
    // The dimension must equal the number of parameter slots filled next, indices 0 and 1 here.
    // Adding a parameter means raising it and using the next index.
    sm.setDataDim(2);
    sm.setParam(__caHost, 0);
    sm.setParam(__cdaCert, 1);
    // An IllegalStateException has already been thrown when context is null, so this branch is
    // reached only in the CallbackMessage variant pattern that shares this tail.
    if (context == null){
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    // The message is wrapped with the current remote address before enqueueing. Enqueue failures
    // are logged and not rethrown, so the caller returns normally and the stored handler and
    // raised reply count remain.
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm);
    }
  }
  /**
   * Accepts caller-supplied callbacks but changes them: ticket and callId are overwritten on every
   * call, so a CallbackMessage reused across calls gets a new id each time. A null success
   * callback is replaced by a default aimed at the context. A null exception callback is built
   * from whichever success callback is in use.
   */
  public void connectToCDA(CommunicationAddress __caHost, X509Certificate __cdaCert, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "connectToCDA";
    // Everything in this block needs the context. With a null context the message goes out with no
    // callbacks, no tracker, no reply count and canBeRedirected at whatever ServiceMessage starts
    // with.
    if (context != null){
      if (callback == null){
        callback = new CallbackMessage();
        callback.address = context.getCbAddress();
        callback.service = context.getServiceName();
        callback.method = "serviceDefaultSuccessCallback";
        callback.param = "Object";
      }
      callback.ticket = context.contextID;
      // A fresh id is assigned even when the caller supplied its own callback, replacing any id it
      // held.
      callback.setUniqueCallId();
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        // The default exception callback copies address and service from the success callback,
        // which may be the caller's own. A custom success target therefore also receives default
        // failures.
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      exceptionCallback.ticket = context.contextID;
      exceptionCallback.callId = callback.callId; // Matching id callback exception
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      // Example: after setRemoteaddress with a non-null address, directedMessages is true and
      // canBeRedirected becomes false. With the constructor's default address it stays true.
      sm.canBeRedirected = !directedMessages;

      // Counted before the tracker is attached. A tracker failure only logs a warning and the send
      // continues.
      context.incReplyCount();
      try {
        sm.setTracker(context.getTracker());
      } catch (Exception ee){ 
        logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); 
      }
    }
    // Set outside the context block so the direct-send path carries the parameters too.
    sm.setDataDim(2);
    sm.setParam(__caHost, 0);
    sm.setParam(__cdaCert, 1);
    // Without a context, the unwrapped message goes straight to the remote address and the method
    // returns before any enqueueing.
    if (context == null){
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    // Reached only with a context. As in every other form, an enqueue error is logged and the
    // method returns normally.
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm);
    }
  }
  /**
   * Casted nulls select the two-CallbackMessage form, which builds both default callbacks from the
   * context or sends without callbacks when there is none.
   */
  public void createSSLContext(X509Certificate __cdaCert)
  {
    createSSLContext(__cdaCert, (CallbackMessage) null, (CallbackMessage) null);
  }
  public void createSSLContext(X509Certificate __cdaCert, CallbackMessage callback)
  {
    createSSLContext(__cdaCert, callback, (CallbackMessage) null);
  }
  /**
   * Same sequence as the IServiceCallback form of connectToCDA, but with a single parameter slot
   * holding the certificate.
   */
  public void createSSLContext(X509Certificate __cdaCert, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "createSSLContext";
    if (context == null){
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    successCallback.address = context.getCbAddress();
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;
    eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    exceptionCallback.address = context.getCbAddress();
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;
    // The handler is in the context's map before the message is wrapped or enqueued.
    context.callbacks.put(successCallback.getCallId(), callback);
    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;
    sm.setTracker(context.getTracker());
    context.incReplyCount();
    // One slot, so the dimension is 1 and only index 0 is filled.
    sm.setDataDim(1);
    sm.setParam(__cdaCert, 0);
    if (context == null){
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm);
    }
  }
  /**
   * Caller callbacks get their ticket and call id overwritten. The certificate is the only
   * parameter.
   */
  public void createSSLContext(X509Certificate __cdaCert, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "createSSLContext";
    if (context != null){
      if (callback == null){
        callback = new CallbackMessage();
        callback.address = context.getCbAddress();
        callback.service = context.getServiceName();
        callback.method = "serviceDefaultSuccessCallback";
        callback.param = "Object";
      }
      callback.ticket = context.contextID;
      // Regenerated on every call, so the exception callback set below always carries this call's
      // id, even when the caller supplied it.
      callback.setUniqueCallId();
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      exceptionCallback.ticket = context.contextID;
      exceptionCallback.callId = callback.callId; // Matching id callback exception
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      // Set only when a context exists. On the direct-send path directedMessages is not read.
      sm.canBeRedirected = !directedMessages;

      context.incReplyCount();
      try {
        sm.setTracker(context.getTracker());
      } catch (Exception ee){ 
        logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); 
      }
    }
    sm.setDataDim(1);
    sm.setParam(__cdaCert, 0);
    // The direct-send path carries the certificate but no callbacks, ticket or tracker.
    if (context == null){
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm);
    }
  }
  /**
   * Both callbacks are defaulted by the four-argument form. Username and password travel unchanged
   * as strings.
   */
  public void authenticate(String __voUsername, String __voPassword)
  {
    authenticate(__voUsername, __voPassword, (CallbackMessage) null, (CallbackMessage) null);
  }
  public void authenticate(String __voUsername, String __voPassword, CallbackMessage callback)
  {
    authenticate(__voUsername, __voPassword, callback, (CallbackMessage) null);
  }
  /**
   * Parameter slots: username at 0, password at 1. The handler is registered under the success
   * call id before either value is placed.
   */
  public void authenticate(String __voUsername, String __voPassword, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "authenticate";
    if (context == null){
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    successCallback.address = context.getCbAddress();
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;
    eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    exceptionCallback.address = context.getCbAddress();
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;
    context.callbacks.put(successCallback.getCallId(), callback);
    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;
    // Attached before the reply count is raised. Because no try surrounds it here, a tracker
    // failure leaves the handler registered but the count unchanged.
    sm.setTracker(context.getTracker());
    context.incReplyCount();
    sm.setDataDim(2);
    sm.setParam(__voUsername, 0);
    // The password is placed in the message as given. The warnings below log only the service and
    // method names.
    sm.setParam(__voPassword, 1);
    if (context == null){
      logger.warn("Context is null in access point! " + sm.service + " " + sm.method);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm.service + " " + sm.method);
    }
  }
  /**
   * Same steps as the other two-callback forms, with username at 0 and password at 1. Its log
   * lines print only the service and method names, not the whole message.
   */
  public void authenticate(String __voUsername, String __voPassword, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "authenticate";
    if (context != null){
      if (callback == null){
        callback = new CallbackMessage();
        callback.address = context.getCbAddress();
        callback.service = context.getServiceName();
        callback.method = "serviceDefaultSuccessCallback";
        callback.param = "Object";
      }
      callback.ticket = context.contextID;
      callback.setUniqueCallId();
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      exceptionCallback.ticket = context.contextID;
      exceptionCallback.callId = callback.callId; // Matching id callback exception
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      // Example: with directedMessages true, the authenticate message is marked as not
      // redirectable and is meant only for the configured address.
      sm.canBeRedirected = !directedMessages;

      context.incReplyCount();
      try {
        sm.setTracker(context.getTracker());
      } catch (Exception ee){ 
        logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); 
      }
    }
    // Two slots, so the dimension is 2. It must stay in step with the two setParam calls below.
    sm.setDataDim(2);
    sm.setParam(__voUsername, 0);
    sm.setParam(__voPassword, 1);
    if (context == null){
      logger.warn("Context is null in access point! " + sm.service + " " + sm.method);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm.service + " " + sm.method);
    }
  }
  /**
   * Both callbacks are defaulted by the four-argument form.
   */
  public void handshakeCompleted(HandshakeCompletedEvent __ev)
  {
    handshakeCompleted(__ev, (CallbackMessage) null, (CallbackMessage) null);
  }
  public void handshakeCompleted(HandshakeCompletedEvent __ev, CallbackMessage callback)
  {
    handshakeCompleted(__ev, callback, (CallbackMessage) null);
  }
  /**
   * The handshake event is the single parameter. A null context throws before any message field
   * beyond service and method is set.
   */
  public void handshakeCompleted(HandshakeCompletedEvent __ev, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "handshakeCompleted";
    if (context == null){
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    successCallback.address = context.getCbAddress();
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;
    eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    exceptionCallback.address = context.getCbAddress();
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;
    context.callbacks.put(successCallback.getCallId(), callback);
    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;
    sm.setTracker(context.getTracker());
    context.incReplyCount();
    sm.setDataDim(1);
    // The HandshakeCompletedEvent object itself goes into slot 0 with no conversion, unlike the
    // certification request in sendCertificateRequest.
    sm.setParam(__ev, 0);
    if (context == null){
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm);
    }
  }
  /**
   * Passes the event as its only parameter, with callbacks defaulted from the context when they
   * are null.
   */
  public void handshakeCompleted(HandshakeCompletedEvent __ev, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "handshakeCompleted";
    if (context != null){
      if (callback == null){
        callback = new CallbackMessage();
        callback.address = context.getCbAddress();
        callback.service = context.getServiceName();
        callback.method = "serviceDefaultSuccessCallback";
        callback.param = "Object";
      }
      callback.ticket = context.contextID;
      callback.setUniqueCallId();
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      exceptionCallback.ticket = context.contextID;
      exceptionCallback.callId = callback.callId; // Matching id callback exception
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      // Uses the same directedMessages-to-canBeRedirected mapping as every other two-callback
      // form.
      sm.canBeRedirected = !directedMessages;

      context.incReplyCount();
      try {
        sm.setTracker(context.getTracker());
      } catch (Exception ee){ 
        logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); 
      }
    }
    sm.setDataDim(1);
    // The event object is placed as-is on both the context and the direct-send path.
    sm.setParam(__ev, 0);
    if (context == null){
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm);
    }
  }
  /**
   * Both callbacks are defaulted. The request is serialized by the four-argument form before it is
   * sent.
   */
  public void sendCertificateRequest(PKCS10CertificationRequest __userRequest)
  {
    sendCertificateRequest(__userRequest, (CallbackMessage) null, (CallbackMessage) null);
  }
  public void sendCertificateRequest(PKCS10CertificationRequest __userRequest, CallbackMessage callback)
  {
    sendCertificateRequest(__userRequest, callback, (CallbackMessage) null);
  }
  /**
   * The certification request is not placed as an object. It first passes through
   * CustomSerializer.serializeCertificationRequest, and that result fills slot 0.
   */
  public void sendCertificateRequest(PKCS10CertificationRequest __userRequest, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "sendCertificateRequest";
    if (context == null){
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    successCallback.address = context.getCbAddress();
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;
    eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    exceptionCallback.address = context.getCbAddress();
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;
    context.callbacks.put(successCallback.getCallId(), callback);
    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;
    sm.setTracker(context.getTracker());
    context.incReplyCount();
    sm.setDataDim(1);
    // Serialization runs after the handler is stored and the reply count raised. An exception from
    // the serializer therefore leaves both changes in place and nothing is sent.
    sm.setParam(CustomSerializer.serializeCertificationRequest(__userRequest), 0);
    if (context == null){
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm);
    }
  }
  /**
   * Like the other two-callback forms, but the request is serialized before being placed in slot
   * 0.
   */
  public void sendCertificateRequest(PKCS10CertificationRequest __userRequest, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "sendCertificateRequest";
    if (context != null){
      if (callback == null){
        callback = new CallbackMessage();
        callback.address = context.getCbAddress();
        callback.service = context.getServiceName();
        callback.method = "serviceDefaultSuccessCallback";
        callback.param = "Object";
      }
      callback.ticket = context.contextID;
      callback.setUniqueCallId();
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      exceptionCallback.ticket = context.contextID;
      exceptionCallback.callId = callback.callId; // Matching id callback exception
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = !directedMessages;

      context.incReplyCount();
      try {
        sm.setTracker(context.getTracker());
      } catch (Exception ee){ 
        logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); 
      }
    }
    sm.setDataDim(1);
    // Serialization runs on both paths. With a context, it happens after incReplyCount, so a
    // serializer exception leaves the count raised with no message enqueued.
    sm.setParam(CustomSerializer.serializeCertificationRequest(__userRequest), 0);
    if (context == null){
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm);
    }
  }
  /**
   * Five parameters, both callbacks defaulted by the seven-argument form.
   */
  public void authenticateWithCDA(CommunicationAddress __caCDAServer, X509Certificate __caCert, KeyPair __keyPair, String __voUserName, String __voUserPass)
  {
    authenticateWithCDA(__caCDAServer, __caCert, __keyPair, __voUserName, __voUserPass, (CallbackMessage) null, (CallbackMessage) null);
  }
  public void authenticateWithCDA(CommunicationAddress __caCDAServer, X509Certificate __caCert, KeyPair __keyPair, String __voUserName, String __voUserPass, CallbackMessage callback)
  {
    authenticateWithCDA(__caCDAServer, __caCert, __keyPair, __voUserName, __voUserPass, callback, (CallbackMessage) null);
  }
  /**
   * Five slots in order: server address 0, certificate 1, key pair 2, user name 3, password 4. The
   * log lines here print only service and method names.
   */
  public void authenticateWithCDA(CommunicationAddress __caCDAServer, X509Certificate __caCert, KeyPair __keyPair, String __voUserName, String __voUserPass, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "authenticateWithCDA";
    if (context == null){
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    successCallback.address = context.getCbAddress();
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;
    eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    exceptionCallback.address = context.getCbAddress();
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;
    context.callbacks.put(successCallback.getCallId(), callback);
    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;
    sm.setTracker(context.getTracker());
    context.incReplyCount();
    // The dimension 5 must match the five setParam calls. Reordering them changes which index the
    // receiver finds each value at.
    sm.setDataDim(5);
    sm.setParam(__caCDAServer, 0);
    sm.setParam(__caCert, 1);
    sm.setParam(__keyPair, 2);
    sm.setParam(__voUserName, 3);
    sm.setParam(__voUserPass, 4);
    if (context == null){
      logger.warn("Context is null in access point! " + sm.service + " " + sm.method);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm.service + " " + sm.method);
    }
  }
  /**
   * Same five-slot layout as the IServiceCallback form. Caller callbacks get a new ticket and call
   * id on each call.
   */
  public void authenticateWithCDA(CommunicationAddress __caCDAServer, X509Certificate __caCert, KeyPair __keyPair, String __voUserName, String __voUserPass, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "authenticateWithCDA";
    if (context != null){
      if (callback == null){
        callback = new CallbackMessage();
        callback.address = context.getCbAddress();
        callback.service = context.getServiceName();
        callback.method = "serviceDefaultSuccessCallback";
        callback.param = "Object";
      }
      callback.ticket = context.contextID;
      callback.setUniqueCallId();
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      exceptionCallback.ticket = context.contextID;
      exceptionCallback.callId = callback.callId; // Matching id callback exception
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      // Applied once per call from the current flag value. Changing directedMessages later does
      // not affect messages already built.
      sm.canBeRedirected = !directedMessages;

      context.incReplyCount();
      try {
        sm.setTracker(context.getTracker());
      } catch (Exception ee){ 
        logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); 
      }
    }
    // The dimension is set after the context block, so the direct-send path carries all five
    // values too.
    sm.setDataDim(5);
    sm.setParam(__caCDAServer, 0);
    sm.setParam(__caCert, 1);
    // The key pair object is placed in the message. The warnings below log only the service and
    // method names.
    sm.setParam(__keyPair, 2);
    sm.setParam(__voUserName, 3);
    sm.setParam(__voUserPass, 4);
    if (context == null){
      logger.warn("Context is null in access point! " + sm.service + " " + sm.method);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm.service + " " + sm.method);
    }
  }
  /**
   * Both callbacks are defaulted by the four-argument form.
   */
  public void createTrustStore(X509Certificate __trustedServerCertificate, String __alias)
  {
    createTrustStore(__trustedServerCertificate, __alias, (CallbackMessage) null, (CallbackMessage) null);
  }
  public void createTrustStore(X509Certificate __trustedServerCertificate, String __alias, CallbackMessage callback)
  {
    createTrustStore(__trustedServerCertificate, __alias, callback, (CallbackMessage) null);
  }
  /**
   * Slot layout: trusted certificate at 0, alias string at 1. The handler is registered before
   * either is placed.
   */
  public void createTrustStore(X509Certificate __trustedServerCertificate, String __alias, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "createTrustStore";
    if (context == null){
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    successCallback.address = context.getCbAddress();
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;
    eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    exceptionCallback.address = context.getCbAddress();
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;
    context.callbacks.put(successCallback.getCallId(), callback);
    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;
    sm.setTracker(context.getTracker());
    context.incReplyCount();
    // Two slots, so the dimension is 2.
    sm.setDataDim(2);
    sm.setParam(__trustedServerCertificate, 0);
    sm.setParam(__alias, 1);
    if (context == null){
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm);
    }
  }
  /**
   * Same callback defaulting and id assignment as the other two-callback forms, with certificate
   * at 0 and alias at 1.
   */
  public void createTrustStore(X509Certificate __trustedServerCertificate, String __alias, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "createTrustStore";
    if (context != null){
      if (callback == null){
        callback = new CallbackMessage();
        callback.address = context.getCbAddress();
        callback.service = context.getServiceName();
        callback.method = "serviceDefaultSuccessCallback";
        callback.param = "Object";
      }
      callback.ticket = context.contextID;
      callback.setUniqueCallId();
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      exceptionCallback.ticket = context.contextID;
      exceptionCallback.callId = callback.callId; // Matching id callback exception
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      // With the constructor's default address, directedMessages is false, so this becomes true
      // unless setDirectedMessages or setRemoteaddress changed it.
      sm.canBeRedirected = !directedMessages;

      context.incReplyCount();
      try {
        sm.setTracker(context.getTracker());
      } catch (Exception ee){ 
        logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); 
      }
    }
    sm.setDataDim(2);
    sm.setParam(__trustedServerCertificate, 0);
    // The alias is placed as given. A null alias still fills slot 1.
    sm.setParam(__alias, 1);
    if (context == null){
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm);
    }
  }
  /**
   * No arguments. The casted nulls select the two-CallbackMessage form.
   */
  public void getResourceCertificate()
  {
    getResourceCertificate((CallbackMessage) null, (CallbackMessage) null);
  }
  public void getResourceCertificate(CallbackMessage callback)
  {
    getResourceCertificate(callback, (CallbackMessage) null);
  }
  /**
   * No parameters. Only the method name, callbacks and tracker distinguish this message.
   */
  public void getResourceCertificate(IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "getResourceCertificate";
    if (context == null){
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    successCallback.address = context.getCbAddress();
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;
    eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    exceptionCallback.address = context.getCbAddress();
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;
    context.callbacks.put(successCallback.getCallId(), callback);
    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;
    sm.setTracker(context.getTracker());
    context.incReplyCount();
    // The dimension is 0 and no setParam follows. The message carries only the call itself.
    sm.setDataDim(0);
    if (context == null){
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm);
    }
  }
  /**
   * Takes no operation arguments. Callbacks are defaulted from the context when null, as
   * elsewhere.
   */
  public void getResourceCertificate(CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "getResourceCertificate";
    if (context != null){
      if (callback == null){
        callback = new CallbackMessage();
        callback.address = context.getCbAddress();
        callback.service = context.getServiceName();
        callback.method = "serviceDefaultSuccessCallback";
        callback.param = "Object";
      }
      callback.ticket = context.contextID;
      callback.setUniqueCallId();
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      exceptionCallback.ticket = context.contextID;
      exceptionCallback.callId = callback.callId; // Matching id callback exception
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = !directedMessages;

      context.incReplyCount();
      try {
        sm.setTracker(context.getTracker());
      } catch (Exception ee){ 
        logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); 
      }
    }
    // With no context, the direct-send path sends a message carrying only service and method, with
    // no callbacks.
    sm.setDataDim(0);
    if (context == null){
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm);
    }
  }
  /**
   * Both callbacks are defaulted by the four-argument form.
   */
  public void getResourceCertificateFailure(Exception __ex)
  {
    getResourceCertificateFailure(__ex, (CallbackMessage) null, (CallbackMessage) null);
  }
  public void getResourceCertificateFailure(Exception __ex, CallbackMessage callback)
  {
    getResourceCertificateFailure(__ex, callback, (CallbackMessage) null);
  }
  /**
   * The exception object is the single parameter, placed as-is in slot 0.
   */
  public void getResourceCertificateFailure(Exception __ex, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "getResourceCertificateFailure";
    if (context == null){
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    eu.fenmevan.system.communication.bus.CallbackMessage successCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    successCallback.address = context.getCbAddress();
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;
    eu.fenmevan.system.communication.bus.CallbackMessage exceptionCallback = new eu.fenmevan.system.communication.bus.CallbackMessage();
    exceptionCallback.address = context.getCbAddress();
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;
    context.callbacks.put(successCallback.getCallId(), callback);
    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;
    sm.setTracker(context.getTracker());
    context.incReplyCount();
    sm.setDataDim(1);
    // The exception is placed unconverted, unlike the serialized certification request.
    sm.setParam(__ex, 0);
    if (context == null){
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm);
    }
  }
  /**
   * Reports an exception as a remote call. It uses the same callback defaulting and the same
   * one-slot layout as the IServiceCallback form.
   */
  public void getResourceCertificateFailure(Exception __ex, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();
    sm.service = servicename;
    sm.method = "getResourceCertificateFailure";
    if (context != null){
      if (callback == null){
        callback = new CallbackMessage();
        callback.address = context.getCbAddress();
        callback.service = context.getServiceName();
        callback.method = "serviceDefaultSuccessCallback";
        callback.param = "Object";
      }
      callback.ticket = context.contextID;
      callback.setUniqueCallId();
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      exceptionCallback.ticket = context.contextID;
      exceptionCallback.callId = callback.callId; // Matching id callback exception
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      // Follows the same rule as the other two-callback forms: the negation of directedMessages at
      // the moment of this call.
      sm.canBeRedirected = !directedMessages;

      context.incReplyCount();
      try {
        sm.setTracker(context.getTracker());
      } catch (Exception ee){ 
        logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method); 
      }
    }
    sm.setDataDim(1);
    // Placed on both paths, so the direct-send message also carries the exception.
    sm.setParam(__ex, 0);
    if (context == null){
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
      return;
    }
    ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
    try {
      context.enqueueToSink(wrappedMessage);
    } catch (Exception ee){
      logger.error("Error enqueuing the message.", ee);
      logger.warn("This error is not handled yet! " + sm);
    }
  }
}
