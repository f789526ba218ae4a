package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.xosd.resmng.data.ResourceMatching;
import eu.fenmevan.xosd.security.rca.RCASignedResponse;
import eu.fenmevan.xosd.security.vops.ReturnMessage;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**************************************************************
 * This class is a remote service.                             
 **************************************************************/

public class SVOPS
{
	/**
	 * the methods of this class are in a one-to-one correspondence with the ones of the service
	 */
  public static String servicename = "eu.fenmevan.xosd.security.vops.VOPS";
  /**
   * Every call in this class builds one ServiceMessage named by servicename and a method string,
   * attaches callbacks, fills numbered parameters and then either enqueues it through the context
   * or sends it to the network. The class mirrors the methods of the named service one to one. So
   * each method string and each parameter position must stay in step with that service's method of
   * the same name.
   */
  final static Logger logger = Logger.getLogger(SVOPS.class);

  /**
   * May be null. Calls that carry a callback then throw an IllegalStateException. Calls made
   * without any callback still go out, straight through Site.netSend.
   */
  private eu.fenmevan.system.eventmachine.queue.Context context = null;
    
  /**
   * Destination of every message this object sends. It is null until setRemoteaddress is called
   * and is passed on as it is.
   */
  private CommunicationAddress _accesspoint_remoteaddress = null;
  /**
   * False by default. Only the CallbackMessage forms read it, to fill canBeRedirected; the
   * IServiceCallback forms never use it.
   */
  private boolean directedMessages = false;

  /**
   * create the remote service object.
   * @param c the context of the service that calls this object
   */
  public SVOPS(eu.fenmevan.system.eventmachine.queue.Context c)
  {
    // Only the constructor assigns the context, so whether callbacks can be used is fixed for the
    // life of this object.
    context = c;
  }

  /**
   * Sets the destination and ties the directed flag to it: a non-null address turns directed
   * messages on, null turns them off.
   */
  public void setRemoteaddress(CommunicationAddress address)
  {
    this._accesspoint_remoteaddress = address;
    // This overwrites any value set earlier through setDirectedMessages. Call that method after
    // this one if the flag should differ from the address.
    directedMessages = (address != null );
  }

  /**
   * Overrides the flag derived from the address until the next call here or to setRemoteaddress.
   */
  public void setDirectedMessages(boolean newValue) {
    directedMessages = newValue;
  }

  public boolean getDirectedMessages() {
    return directedMessages;
  }

  /**
   * Sends the reponse message to the requested tickets (question) by a service.
   */
  public void policyEnforceRequestCertificateCatcher(RCASignedResponse __response)
  {
    // With no callbacks no reply is expected: the reply count is not raised and no context is
    // needed to send.
    policyEnforceRequestCertificateCatcher(__response, null, null);
  }

  /**
   * Sends the reponse message to the requested tickets (question) by a service.
   * @param callback this callback has priority over default callback
   */
  public void policyEnforceRequestCertificateCatcher(RCASignedResponse __response, CallbackMessage callback)
  {
    // Passing only a success callback makes the four-argument form build a default failure
    // callback for the same address and service.
    policyEnforceRequestCertificateCatcher(__response, callback, null);
  }

  /**
   * Sends the reponse message to the requested tickets (question) by a service.
   * @param callback this callback has priority over default callback
   * This variant of callback must be use in invocation in component
   */
  public void policyEnforceRequestCertificateCatcher(RCASignedResponse __response, IServiceCallback callback)
  {
    // For callers inside a component. The callback object stays local in context.callbacks. The
    // message names this site's default success and failure methods, both carrying the call id
    // under which the object is stored. A literal null for the callback matches both this overload
    // and the CallbackMessage one and will not compile without a cast.
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "policyEnforceRequestCertificateCatcher";
    // A context is required here even when callback is null. Without one an IllegalStateException
    // is thrown.
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    // Replies are addressed to this site and to the calling service by name, never to the object
    // passed in.
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    // The ticket is the context id, so a reply is tied to the context that sent the request.
    successCallback.ticket = context.contextID;
    // The id must exist before it is copied into the failure callback and used as the registration
    // key. Moving this call later would give those two the callId value held before.
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    // Success and failure share one call id, so either kind of reply refers to the same stored
    // entry.
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    // The entry is stored before the message is enqueued, so it is in place before the request
    // leaves this object.
    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(1); 
      //after, fill all data members
    sm.setParam(__response,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      // With a context the message is wrapped for the remote address and passes through the
      // context's sink instead of going straight to the network.
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      // Enqueue failures are only logged. The caller returns normally, and nothing here triggers
      // the failure callback.
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * The form all shorter CallbackMessage overloads delegate to. Callbacks here are messages named
   * by address, service and method, not local objects. A null callback makes the call one-way and
   * skips every callback step, including the reply count.
   */
  public void policyEnforceRequestCertificateCatcher(RCASignedResponse __response, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "policyEnforceRequestCertificateCatcher";
    // Only the callback path needs a context; a one-way call can be made without one.
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        // Throws an IllegalStateException; nothing after this line runs.
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        // A caller-supplied failure callback is used exactly as given; its ticket is not filled in
        // here.
        exceptionCallback = new CallbackMessage();
        // The default failure callback copies only address and service from the success callback
        // and names serviceDefaultFailureCallback. It gets no ticket, call id or callback-class
        // flag.
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      // The ticket line above changes the caller's own CallbackMessage in place. One instance
      // reused across several contexts carries the id of the last one.
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      // canBeRedirected is the inverse of directedMessages. It is set only on this callback path,
      // so one-way calls leave it at the ServiceMessage default.
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      // With a null context, getTracker throws a NullPointerException that this catch logs; the
      // message then goes out without a tracker.
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // The dimension must equal the number of setParam calls that follow, with indices 0 to n-1;
    // here one slot holds the response.
    sm.setDataDim(1);
    //after, fill all data members
    sm.setParam(__response,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      // Reached by one-way calls made without a context; the message is sent unwrapped, directly
      // to the remote address.
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	// Logged, not rethrown; the caller gets no sign that the enqueue failed.
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * Sends an exception to the requested tickets (question) by a service.
   */
  public void policyEnforceRequestCertificateCatcherFailure(Exception __err)
  {
    // Sends the Exception object as parameter 0. With no callbacks no reply is awaited, and this
    // works without a context.
    policyEnforceRequestCertificateCatcherFailure(__err, null, null);
  }
  
  /**
   * Sends an exception to the requested tickets (question) by a service.
   * @param callback this callback has priority over default callback
   */
  public void policyEnforceRequestCertificateCatcherFailure(Exception __err, CallbackMessage callback)
  {
    // The failure callback is defaulted from this callback's address and service.
    policyEnforceRequestCertificateCatcherFailure(__err, callback, null);
  }
  
  /**
   * Sends an exception to the requested tickets (question) by a service.
   * @param callback this callback has priority over default callback
   * This variant of callback must be use in invocation in component
   */
  public void policyEnforceRequestCertificateCatcherFailure(Exception __err, IServiceCallback callback)
  {
    // Same flow as the response form above, but the payload is the Exception itself. A context is
    // required even if the callback is null.
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "policyEnforceRequestCertificateCatcherFailure";
    // Throws an IllegalStateException when there is no context.
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    // Generated before it is copied into the failure callback and used as the map key.
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    // Both reply kinds carry the call id under which this object is stored.
    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(1); 
      //after, fill all data members
    sm.setParam(__err,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Main form for sending an exception. Callback handling is the same as in the response form: a
   * null callback means one-way with no reply count.
   */
  public void policyEnforceRequestCertificateCatcherFailure(Exception __err, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "policyEnforceRequestCertificateCatcherFailure";
    // A context is only demanded when a callback is given.
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      // Set only when a callback is given; one-way failures keep the ServiceMessage default.
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      // A null context makes this throw; the catch keeps the call going untracked.
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // One slot: __err at index 0.
    sm.setDataDim(1);
    //after, fill all data members
    sm.setParam(__err,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      // One-way call with no context: sent directly, not through a sink.
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  public void verifyPolicyCertRes(X509Certificate __xos_cert, ResourceMatching __resources)
  {
    // One-way form; the certificate goes at index 0 and the resource matching at index 1.
    verifyPolicyCertRes(__xos_cert, __resources, null, null);
  }

  public void verifyPolicyCertRes(X509Certificate __xos_cert, ResourceMatching __resources, CallbackMessage callback)
  {
    // Delegates with a null failure callback, which the four-argument form replaces with a
    // default.
    verifyPolicyCertRes(__xos_cert, __resources, callback, null);
  }

  /**
   * Positional order is certificate at 0 and resources at 1. The two types differ, but the remote
   * method receives them by position, so the setParam indices must not be swapped.
   */
  public void verifyPolicyCertRes(X509Certificate __xos_cert, ResourceMatching __resources, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "verifyPolicyCertRes";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    // The callback is stored under the shared call id before the request leaves this object.
    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(2); 
      //after, fill all data members
    sm.setParam(__xos_cert,0);
    // setDataDim(2) above sizes the message for exactly this slot and the certificate at 0.
    sm.setParam(__resources,1);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for verifyPolicyCertRes. Passing a null callback here sends the request one-way
   * even if an exception callback is given, since that argument is only read inside the callback
   * branch.
   */
  public void verifyPolicyCertRes(X509Certificate __xos_cert, ResourceMatching __resources, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "verifyPolicyCertRes";
    // Every step inside this branch, including the reply count, is skipped for one-way calls.
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      // A directed access point marks the request as not redirectable.
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Two slots: 0 the certificate, 1 the resource matching.
    sm.setDataDim(2);
    //after, fill all data members
    sm.setParam(__xos_cert,0);
    sm.setParam(__resources,1);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * The certificate is typed Object here, unlike verifyPolicyCertRes. The compiler accepts any
   * object, and it is sent as it is.
   */
  public void verifyPolicyAEM(Object __xos_cert, ResourceMatching __resources, String __action)
  {
    verifyPolicyAEM(__xos_cert, __resources, __action, null, null);
  }

  /**
   * The failure callback is defaulted from this callback's address and service.
   */
  public void verifyPolicyAEM(Object __xos_cert, ResourceMatching __resources, String __action, CallbackMessage callback)
  {
    verifyPolicyAEM(__xos_cert, __resources, __action, callback, null);
  }

  /**
   * Three parameters: certificate, resources, action. A context is required even with a null
   * callback.
   */
  public void verifyPolicyAEM(Object __xos_cert, ResourceMatching __resources, String __action, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "verifyPolicyAEM";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    // Stored under the call id shared by both reply callbacks.
    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(3); 
      //after, fill all data members
    sm.setParam(__xos_cert,0);
    // Resources follow the certificate at index 0.
    sm.setParam(__resources,1);
    // The action string is last, at index 2, matching setDataDim(3).
    sm.setParam(__action,2);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form of verifyPolicyAEM. The Object certificate gets no type check before it is
   * placed in the message.
   */
  public void verifyPolicyAEM(Object __xos_cert, ResourceMatching __resources, String __action, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "verifyPolicyAEM";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      // Set only when a callback is given.
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Three slots: 0 certificate, 1 resources, 2 action.
    sm.setDataDim(3);
    //after, fill all data members
    sm.setParam(__xos_cert,0);
    sm.setParam(__resources,1);
    sm.setParam(__action,2);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      // One-way call without a context: sent unwrapped to the remote address.
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form: one certificate at index 0, no reply expected.
   */
  public void registerVoAdmin(X509Certificate __voAdminsCert)
  {
    registerVoAdmin(__voAdminsCert, null, null);
  }

  /**
   * The failure callback is defaulted from this callback's address and service.
   */
  public void registerVoAdmin(X509Certificate __voAdminsCert, CallbackMessage callback)
  {
    registerVoAdmin(__voAdminsCert, callback, null);
  }

  /**
   * In-process callback form for registerVoAdmin. A context is required, and the callback object
   * is kept in context.callbacks under the new call id.
   */
  public void registerVoAdmin(X509Certificate __voAdminsCert, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "registerVoAdmin";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    // The entry is keyed by the id both reply callbacks carry.
    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(1); 
      //after, fill all data members
    sm.setParam(__voAdminsCert,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for registerVoAdmin. The caller's callback gets this context's id written into
   * its ticket.
   */
  public void registerVoAdmin(X509Certificate __voAdminsCert, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "registerVoAdmin";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      // The inverse of directedMessages, set only on this path.
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // One slot: the certificate at index 0.
    sm.setDataDim(1);
    //after, fill all data members
    sm.setParam(__voAdminsCert,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * The index is a boxed Integer. An int argument is autoboxed; a null Integer is not checked
   * here.
   */
  public void unregisterVoAdmin(Integer __index)
  {
    unregisterVoAdmin(__index, null, null);
  }

  /**
   * The failure callback is defaulted from this callback's address and service.
   */
  public void unregisterVoAdmin(Integer __index, CallbackMessage callback)
  {
    unregisterVoAdmin(__index, callback, null);
  }

  /**
   * In-process form for unregisterVoAdmin; the single Integer goes at index 0.
   */
  public void unregisterVoAdmin(Integer __index, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "unregisterVoAdmin";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(1); 
      //after, fill all data members
    sm.setParam(__index,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for unregisterVoAdmin. Rules for null callbacks and contexts are the same as in
   * the other four-argument forms.
   */
  public void unregisterVoAdmin(Integer __index, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "unregisterVoAdmin";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // One slot: __index at index 0.
    sm.setDataDim(1);
    //after, fill all data members
    sm.setParam(__index,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * No arguments. This resolves to the two-argument CallbackMessage form, the only two-argument
   * overload.
   */
  public void listVoAdmins()
  {
    listVoAdmins(null, null);
  }

  /**
   * listVoAdmins(null) would not compile, since null matches both this and the IServiceCallback
   * overload; cast the null to pick one.
   */
  public void listVoAdmins(CallbackMessage callback)
  {
    listVoAdmins(callback, null);
  }

  /**
   * In-process form for listVoAdmins. There are no parameters, but a context and callback
   * registration are still required.
   */
  public void listVoAdmins(IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "listVoAdmins";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(0); 
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for listVoAdmins; no payload, only callbacks, tracker and routing.
   */
  public void listVoAdmins(CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "listVoAdmins";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Zero slots, so no setParam follows; adding an argument later means raising this count with
    // it.
    sm.setDataDim(0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      // One-way call without a context: sent straight to the network.
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form. The user certificate is typed Object; the JSDL text and the action follow it.
   */
  public void obtainFilterPolicyAEM(Object __xosUserCert, String __jsdlContent, String __action)
  {
    obtainFilterPolicyAEM(__xosUserCert, __jsdlContent, __action, null, null);
  }

  public void obtainFilterPolicyAEM(Object __xosUserCert, String __jsdlContent, String __action, CallbackMessage callback)
  {
    obtainFilterPolicyAEM(__xosUserCert, __jsdlContent, __action, callback, null);
  }

  /**
   * In-process form for obtainFilterPolicyAEM. The order is certificate, JSDL, action.
   */
  public void obtainFilterPolicyAEM(Object __xosUserCert, String __jsdlContent, String __action, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "obtainFilterPolicyAEM";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(3); 
      //after, fill all data members
    sm.setParam(__xosUserCert,0);
    // Both this and the action are Strings, so exchanging their indices would still compile while
    // swapping their meaning on the receiving side.
    sm.setParam(__jsdlContent,1);
    // Last of three slots, matching setDataDim(3).
    sm.setParam(__action,2);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for obtainFilterPolicyAEM. A null callback sends it one-way without needing a
   * context.
   */
  public void obtainFilterPolicyAEM(Object __xosUserCert, String __jsdlContent, String __action, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "obtainFilterPolicyAEM";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Three slots: 0 certificate, 1 JSDL content, 2 action.
    sm.setDataDim(3);
    //after, fill all data members
    sm.setParam(__xosUserCert,0);
    sm.setParam(__jsdlContent,1);
    sm.setParam(__action,2);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form with four arguments: certificate, resources, JSDL, action.
   */
  public void verifyPolicyAemJsdl(Object __xosUserCert, ResourceMatching __resources, String __jsdlContent, String __action)
  {
    verifyPolicyAemJsdl(__xosUserCert, __resources, __jsdlContent, __action, null, null);
  }

  public void verifyPolicyAemJsdl(Object __xosUserCert, ResourceMatching __resources, String __jsdlContent, String __action, CallbackMessage callback)
  {
    verifyPolicyAemJsdl(__xosUserCert, __resources, __jsdlContent, __action, callback, null);
  }

  /**
   * In-process form for verifyPolicyAemJsdl. setDataDim(4) below sizes the message for indices 0
   * to 3.
   */
  public void verifyPolicyAemJsdl(Object __xosUserCert, ResourceMatching __resources, String __jsdlContent, String __action, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "verifyPolicyAemJsdl";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(4); 
      //after, fill all data members
    sm.setParam(__xosUserCert,0);
    // Resources at 1 sit between the certificate and the two Strings.
    sm.setParam(__resources,1);
    sm.setParam(__jsdlContent,2);
    // The action string takes the last index, 3; the JSDL text is at 2.
    sm.setParam(__action,3);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for verifyPolicyAemJsdl; routing and callback rules are the same as in the
   * shorter forms.
   */
  public void verifyPolicyAemJsdl(Object __xosUserCert, ResourceMatching __resources, String __jsdlContent, String __action, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "verifyPolicyAemJsdl";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Four slots: 0 certificate, 1 resources, 2 JSDL content, 3 action.
    sm.setDataDim(4);
    //after, fill all data members
    sm.setParam(__xosUserCert,0);
    sm.setParam(__resources,1);
    sm.setParam(__jsdlContent,2);
    sm.setParam(__action,3);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form; the resource matching is the only parameter.
   */
  public void verifyPolicyCertResHandle(ResourceMatching __returnedResMatching)
  {
    verifyPolicyCertResHandle(__returnedResMatching, null, null);
  }

  public void verifyPolicyCertResHandle(ResourceMatching __returnedResMatching, CallbackMessage callback)
  {
    verifyPolicyCertResHandle(__returnedResMatching, callback, null);
  }

  /**
   * In-process form for verifyPolicyCertResHandle. The matching goes at index 0.
   */
  public void verifyPolicyCertResHandle(ResourceMatching __returnedResMatching, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "verifyPolicyCertResHandle";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(1); 
      //after, fill all data members
    sm.setParam(__returnedResMatching,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for verifyPolicyCertResHandle. The caller's callback ticket is overwritten with
   * this context's id.
   */
  public void verifyPolicyCertResHandle(ResourceMatching __returnedResMatching, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "verifyPolicyCertResHandle";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // One slot: the returned matching at index 0.
    sm.setDataDim(1);
    //after, fill all data members
    sm.setParam(__returnedResMatching,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form; both arguments are Strings, policy id first and description second.
   */
  public void createPolicy(String __policyID, String __description)
  {
    createPolicy(__policyID, __description, null, null);
  }

  public void createPolicy(String __policyID, String __description, CallbackMessage callback)
  {
    createPolicy(__policyID, __description, callback, null);
  }

  /**
   * In-process form for createPolicy. Because both parameters are Strings, a swapped call compiles
   * and sends the description as the id.
   */
  public void createPolicy(String __policyID, String __description, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "createPolicy";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(2); 
      //after, fill all data members
    sm.setParam(__policyID,0);
    // Index 1 is the description; the id is at 0.
    sm.setParam(__description,1);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for createPolicy; a null callback makes it one-way.
   */
  public void createPolicy(String __policyID, String __description, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "createPolicy";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Two slots: 0 policy id, 1 description.
    sm.setDataDim(2);
    //after, fill all data members
    sm.setParam(__policyID,0);
    sm.setParam(__description,1);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form with three Strings: id, description, target.
   */
  public void createPolicyWithTarget(String __policyID, String __description, String __target)
  {
    createPolicyWithTarget(__policyID, __description, __target, null, null);
  }

  public void createPolicyWithTarget(String __policyID, String __description, String __target, CallbackMessage callback)
  {
    createPolicyWithTarget(__policyID, __description, __target, callback, null);
  }

  /**
   * In-process form for createPolicyWithTarget. All three parameters are Strings, so only their
   * position tells them apart.
   */
  public void createPolicyWithTarget(String __policyID, String __description, String __target, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "createPolicyWithTarget";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(3); 
      //after, fill all data members
    sm.setParam(__policyID,0);
    sm.setParam(__description,1);
    // The target is the third slot, index 2.
    sm.setParam(__target,2);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for createPolicyWithTarget.
   */
  public void createPolicyWithTarget(String __policyID, String __description, String __target, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "createPolicyWithTarget";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Three slots: 0 id, 1 description, 2 target.
    sm.setDataDim(3);
    //after, fill all data members
    sm.setParam(__policyID,0);
    sm.setParam(__description,1);
    sm.setParam(__target,2);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form; the policy id comes first and the user certificate second.
   */
  public void removePolicy(String __policyId, X509Certificate __userCtx)
  {
    removePolicy(__policyId, __userCtx, null, null);
  }

  public void removePolicy(String __policyId, X509Certificate __userCtx, CallbackMessage callback)
  {
    removePolicy(__policyId, __userCtx, callback, null);
  }

  /**
   * In-process form for removePolicy. The certificate travels as a parameter and does not affect
   * routing.
   */
  public void removePolicy(String __policyId, X509Certificate __userCtx, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "removePolicy";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(2); 
      //after, fill all data members
    sm.setParam(__policyId,0);
    // The certificate takes index 1, after the id.
    sm.setParam(__userCtx,1);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for removePolicy; the caller's callback ticket is rewritten.
   */
  public void removePolicy(String __policyId, X509Certificate __userCtx, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "removePolicy";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Two slots: 0 policy id, 1 certificate.
    sm.setDataDim(2);
    //after, fill all data members
    sm.setParam(__policyId,0);
    sm.setParam(__userCtx,1);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form; the user certificate is the only parameter.
   */
  public void listPolicies(X509Certificate __userCtx)
  {
    listPolicies(__userCtx, null, null);
  }

  public void listPolicies(X509Certificate __userCtx, CallbackMessage callback)
  {
    listPolicies(__userCtx, callback, null);
  }

  /**
   * In-process form for listPolicies. The result comes back through the default success callback
   * registered under the call id.
   */
  public void listPolicies(X509Certificate __userCtx, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "listPolicies";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(1); 
      //after, fill all data members
    sm.setParam(__userCtx,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for listPolicies; the reply count rises only when a callback is given.
   */
  public void listPolicies(X509Certificate __userCtx, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "listPolicies";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // One slot: the certificate at index 0.
    sm.setDataDim(1);
    //after, fill all data members
    sm.setParam(__userCtx,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * The list must be an ArrayList of Strings; a plain List does not match this signature.
   */
  public void listPoliciesHandler(ArrayList<String> __alPolicies)
  {
    listPoliciesHandler(__alPolicies, null, null);
  }

  public void listPoliciesHandler(ArrayList<String> __alPolicies, CallbackMessage callback)
  {
    listPoliciesHandler(__alPolicies, callback, null);
  }

  /**
   * In-process form for listPoliciesHandler. The list object itself is placed at index 0.
   */
  public void listPoliciesHandler(ArrayList<String> __alPolicies, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "listPoliciesHandler";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(1); 
      //after, fill all data members
    sm.setParam(__alPolicies,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for listPoliciesHandler.
   */
  public void listPoliciesHandler(ArrayList<String> __alPolicies, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "listPoliciesHandler";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // One slot: the policy list at index 0.
    sm.setDataDim(1);
    //after, fill all data members
    sm.setParam(__alPolicies,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form; the policy id first, the certificate second.
   */
  public void listPolicy(String __policyId, X509Certificate __userCtx)
  {
    listPolicy(__policyId, __userCtx, null, null);
  }

  public void listPolicy(String __policyId, X509Certificate __userCtx, CallbackMessage callback)
  {
    listPolicy(__policyId, __userCtx, callback, null);
  }

  /**
   * In-process form for listPolicy. The argument order matches removePolicy, id then certificate.
   */
  public void listPolicy(String __policyId, X509Certificate __userCtx, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "listPolicy";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(2); 
      //after, fill all data members
    sm.setParam(__policyId,0);
    // The certificate is slot 1.
    sm.setParam(__userCtx,1);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for listPolicy.
   */
  public void listPolicy(String __policyId, X509Certificate __userCtx, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "listPolicy";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Two slots: 0 policy id, 1 certificate.
    sm.setDataDim(2);
    //after, fill all data members
    sm.setParam(__policyId,0);
    sm.setParam(__userCtx,1);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form; the policy text is a String at index 0 and the certificate is at 1.
   */
  public void addPolicy(String __xacmlPolicy, X509Certificate __userCtx)
  {
    addPolicy(__xacmlPolicy, __userCtx, null, null);
  }

  public void addPolicy(String __xacmlPolicy, X509Certificate __userCtx, CallbackMessage callback)
  {
    addPolicy(__xacmlPolicy, __userCtx, callback, null);
  }

  /**
   * In-process form for addPolicy.
   */
  public void addPolicy(String __xacmlPolicy, X509Certificate __userCtx, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "addPolicy";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(2); 
      //after, fill all data members
    sm.setParam(__xacmlPolicy,0);
    // The certificate follows the policy text.
    sm.setParam(__userCtx,1);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for addPolicy; a null callback needs no context.
   */
  public void addPolicy(String __xacmlPolicy, X509Certificate __userCtx, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "addPolicy";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Two slots: 0 policy text, 1 certificate.
    sm.setDataDim(2);
    //after, fill all data members
    sm.setParam(__xacmlPolicy,0);
    sm.setParam(__userCtx,1);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form with two Strings: rule XML first, policy id second. Unlike addXACMLRule, no
   * certificate is sent.
   */
  public void addRule(String __ruleXML, String __policyId)
  {
    addRule(__ruleXML, __policyId, null, null);
  }

  public void addRule(String __ruleXML, String __policyId, CallbackMessage callback)
  {
    addRule(__ruleXML, __policyId, callback, null);
  }

  /**
   * In-process form for addRule. Both parameters are Strings, so a swapped call compiles silently.
   */
  public void addRule(String __ruleXML, String __policyId, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "addRule";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(2); 
      //after, fill all data members
    sm.setParam(__ruleXML,0);
    // The policy id is slot 1.
    sm.setParam(__policyId,1);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for addRule.
   */
  public void addRule(String __ruleXML, String __policyId, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "addRule";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Two slots: 0 rule XML, 1 policy id.
    sm.setDataDim(2);
    //after, fill all data members
    sm.setParam(__ruleXML,0);
    sm.setParam(__policyId,1);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form: rule, policy id and user certificate, in that order.
   */
  public void addXACMLRule(String __ruleXACML, String __policyId, X509Certificate __userCtx)
  {
    addXACMLRule(__ruleXACML, __policyId, __userCtx, null, null);
  }

  public void addXACMLRule(String __ruleXACML, String __policyId, X509Certificate __userCtx, CallbackMessage callback)
  {
    addXACMLRule(__ruleXACML, __policyId, __userCtx, callback, null);
  }

  /**
   * In-process form for addXACMLRule; three slots, the first two both Strings.
   */
  public void addXACMLRule(String __ruleXACML, String __policyId, X509Certificate __userCtx, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "addXACMLRule";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(3); 
      //after, fill all data members
    sm.setParam(__ruleXACML,0);
    // The policy id goes at 1, after the rule.
    sm.setParam(__policyId,1);
    // The certificate is last, at 2, matching setDataDim(3).
    sm.setParam(__userCtx,2);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for addXACMLRule.
   */
  public void addXACMLRule(String __ruleXACML, String __policyId, X509Certificate __userCtx, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "addXACMLRule";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Three slots: 0 rule, 1 policy id, 2 certificate.
    sm.setDataDim(3);
    //after, fill all data members
    sm.setParam(__ruleXACML,0);
    sm.setParam(__policyId,1);
    sm.setParam(__userCtx,2);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form; the request text is the only parameter.
   */
  public void listFilteredPolicy(String __xacmlRequest)
  {
    listFilteredPolicy(__xacmlRequest, null, null);
  }

  public void listFilteredPolicy(String __xacmlRequest, CallbackMessage callback)
  {
    listFilteredPolicy(__xacmlRequest, callback, null);
  }

  /**
   * In-process form for listFilteredPolicy.
   */
  public void listFilteredPolicy(String __xacmlRequest, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "listFilteredPolicy";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(1); 
      //after, fill all data members
    sm.setParam(__xacmlRequest,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for listFilteredPolicy.
   */
  public void listFilteredPolicy(String __xacmlRequest, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "listFilteredPolicy";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // One slot: the request string at index 0.
    sm.setDataDim(1);
    //after, fill all data members
    sm.setParam(__xacmlRequest,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form; the subject certificate is the only parameter.
   */
  public void listFilteredPolicyCert(X509Certificate __targetSubjectCertificate)
  {
    listFilteredPolicyCert(__targetSubjectCertificate, null, null);
  }

  public void listFilteredPolicyCert(X509Certificate __targetSubjectCertificate, CallbackMessage callback)
  {
    listFilteredPolicyCert(__targetSubjectCertificate, callback, null);
  }

  /**
   * In-process form for listFilteredPolicyCert; the certificate is at 0.
   */
  public void listFilteredPolicyCert(X509Certificate __targetSubjectCertificate, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "listFilteredPolicyCert";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(1); 
      //after, fill all data members
    sm.setParam(__targetSubjectCertificate,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for listFilteredPolicyCert.
   */
  public void listFilteredPolicyCert(X509Certificate __targetSubjectCertificate, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "listFilteredPolicyCert";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // One slot: the target subject certificate.
    sm.setDataDim(1);
    //after, fill all data members
    sm.setParam(__targetSubjectCertificate,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form; it takes the same single certificate as listFilteredPolicyCert, but under a
   * different method name.
   */
  public void generateRequest(X509Certificate __targetSubjectCertificate)
  {
    generateRequest(__targetSubjectCertificate, null, null);
  }

  public void generateRequest(X509Certificate __targetSubjectCertificate, CallbackMessage callback)
  {
    generateRequest(__targetSubjectCertificate, callback, null);
  }

  /**
   * In-process form for generateRequest.
   */
  public void generateRequest(X509Certificate __targetSubjectCertificate, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "generateRequest";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(1); 
      //after, fill all data members
    sm.setParam(__targetSubjectCertificate,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for generateRequest.
   */
  public void generateRequest(X509Certificate __targetSubjectCertificate, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "generateRequest";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // One slot: the certificate at index 0.
    sm.setDataDim(1);
    //after, fill all data members
    sm.setParam(__targetSubjectCertificate,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form; the request string is the only parameter.
   */
  public void evaluateRequest(String __xacmlRequest)
  {
    evaluateRequest(__xacmlRequest, null, null);
  }

  public void evaluateRequest(String __xacmlRequest, CallbackMessage callback)
  {
    evaluateRequest(__xacmlRequest, callback, null);
  }

  /**
   * In-process form for evaluateRequest; the answer arrives through the default success callback
   * under the call id.
   */
  public void evaluateRequest(String __xacmlRequest, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "evaluateRequest";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(1); 
      //after, fill all data members
    sm.setParam(__xacmlRequest,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for evaluateRequest.
   */
  public void evaluateRequest(String __xacmlRequest, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "evaluateRequest";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // One slot: the request at index 0.
    sm.setDataDim(1);
    //after, fill all data members
    sm.setParam(__xacmlRequest,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form: rule id, policy id, certificate. This is the same order as addXACMLRule.
   */
  public void removeRuleFromPolicy(String __ruleId, String __policyId, X509Certificate __userCtx)
  {
    removeRuleFromPolicy(__ruleId, __policyId, __userCtx, null, null);
  }

  public void removeRuleFromPolicy(String __ruleId, String __policyId, X509Certificate __userCtx, CallbackMessage callback)
  {
    removeRuleFromPolicy(__ruleId, __policyId, __userCtx, callback, null);
  }

  /**
   * In-process form for removeRuleFromPolicy. The first two parameters are both Strings, so
   * swapping them compiles.
   */
  public void removeRuleFromPolicy(String __ruleId, String __policyId, X509Certificate __userCtx, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "removeRuleFromPolicy";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(3); 
      //after, fill all data members
    sm.setParam(__ruleId,0);
    // The policy id is slot 1.
    sm.setParam(__policyId,1);
    // The certificate is last, at 2.
    sm.setParam(__userCtx,2);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for removeRuleFromPolicy.
   */
  public void removeRuleFromPolicy(String __ruleId, String __policyId, X509Certificate __userCtx, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "removeRuleFromPolicy";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Three slots: 0 rule id, 1 policy id, 2 certificate.
    sm.setDataDim(3);
    //after, fill all data members
    sm.setParam(__ruleId,0);
    sm.setParam(__policyId,1);
    sm.setParam(__userCtx,2);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form; the certificate is the only parameter.
   */
  public void writeBack(X509Certificate __userCtx)
  {
    writeBack(__userCtx, null, null);
  }

  public void writeBack(X509Certificate __userCtx, CallbackMessage callback)
  {
    writeBack(__userCtx, callback, null);
  }

  /**
   * In-process form for writeBack.
   */
  public void writeBack(X509Certificate __userCtx, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "writeBack";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(1); 
      //after, fill all data members
    sm.setParam(__userCtx,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for writeBack.
   */
  public void writeBack(X509Certificate __userCtx, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "writeBack";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // One slot: the certificate.
    sm.setDataDim(1);
    //after, fill all data members
    sm.setParam(__userCtx,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form; the certificate is the only parameter.
   */
  public void reloadVOPS(X509Certificate __userCtx)
  {
    reloadVOPS(__userCtx, null, null);
  }

  public void reloadVOPS(X509Certificate __userCtx, CallbackMessage callback)
  {
    reloadVOPS(__userCtx, callback, null);
  }

  /**
   * In-process form for reloadVOPS.
   */
  public void reloadVOPS(X509Certificate __userCtx, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "reloadVOPS";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(1); 
      //after, fill all data members
    sm.setParam(__userCtx,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for reloadVOPS.
   */
  public void reloadVOPS(X509Certificate __userCtx, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "reloadVOPS";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // One slot: the certificate at index 0.
    sm.setDataDim(1);
    //after, fill all data members
    sm.setParam(__userCtx,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * The list must be an ArrayList of CommunicationAddress. The addresses are payload; the message
   * still goes to the access point address.
   */
  public void getResultsFromResMng(ArrayList<CommunicationAddress> __list)
  {
    getResultsFromResMng(__list, null, null);
  }

  public void getResultsFromResMng(ArrayList<CommunicationAddress> __list, CallbackMessage callback)
  {
    getResultsFromResMng(__list, callback, null);
  }

  /**
   * In-process form for getResultsFromResMng.
   */
  public void getResultsFromResMng(ArrayList<CommunicationAddress> __list, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "getResultsFromResMng";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(1); 
      //after, fill all data members
    sm.setParam(__list,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for getResultsFromResMng.
   */
  public void getResultsFromResMng(ArrayList<CommunicationAddress> __list, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "getResultsFromResMng";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // One slot: the address list at index 0.
    sm.setDataDim(1);
    //after, fill all data members
    sm.setParam(__list,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * One-way form; one ReturnMessage at index 0.
   */
  public void getResultFromResMngProcess(ReturnMessage __retMsg)
  {
    getResultFromResMngProcess(__retMsg, null, null);
  }

  public void getResultFromResMngProcess(ReturnMessage __retMsg, CallbackMessage callback)
  {
    getResultFromResMngProcess(__retMsg, callback, null);
  }

  /**
   * In-process form for getResultFromResMngProcess.
   */
  public void getResultFromResMngProcess(ReturnMessage __retMsg, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "getResultFromResMngProcess";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(1); 
      //after, fill all data members
    sm.setParam(__retMsg,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for getResultFromResMngProcess.
   */
  public void getResultFromResMngProcess(ReturnMessage __retMsg, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "getResultFromResMngProcess";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // One slot: the return message.
    sm.setDataDim(1);
    //after, fill all data members
    sm.setParam(__retMsg,0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * No arguments; this delegates to the two-argument CallbackMessage form with both callbacks
   * null.
   */
  public void getFilteredResources()
  {
    getFilteredResources(null, null);
  }

  /**
   * A literal null argument is ambiguous between this and the IServiceCallback overload.
   */
  public void getFilteredResources(CallbackMessage callback)
  {
    getFilteredResources(callback, null);
  }

  /**
   * In-process form for getFilteredResources; it has no payload, but a context is still required.
   */
  public void getFilteredResources(IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "getFilteredResources";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(0); 
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for getFilteredResources.
   */
  public void getFilteredResources(CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "getFilteredResources";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Zero slots, so no setParam follows.
    sm.setDataDim(0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * The address argument is payload at index 0, not the destination; the message still goes to the
   * access point address.
   */
  public void registerVOPSToGlobalVOPS(CommunicationAddress __address, X509Certificate __certificate)
  {
    registerVOPSToGlobalVOPS(__address, __certificate, null, null);
  }

  public void registerVOPSToGlobalVOPS(CommunicationAddress __address, X509Certificate __certificate, CallbackMessage callback)
  {
    registerVOPSToGlobalVOPS(__address, __certificate, callback, null);
  }

  /**
   * In-process form for registerVOPSToGlobalVOPS; address at 0, certificate at 1.
   */
  public void registerVOPSToGlobalVOPS(CommunicationAddress __address, X509Certificate __certificate, IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "registerVOPSToGlobalVOPS";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(2); 
      //after, fill all data members
    sm.setParam(__address,0);
    // The certificate is slot 1.
    sm.setParam(__certificate,1);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for registerVOPSToGlobalVOPS.
   */
  public void registerVOPSToGlobalVOPS(CommunicationAddress __address, X509Certificate __certificate, CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "registerVOPSToGlobalVOPS";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Two slots: 0 address payload, 1 certificate.
    sm.setDataDim(2);
    //after, fill all data members
    sm.setParam(__address,0);
    sm.setParam(__certificate,1);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * No arguments; this resolves to the two-argument CallbackMessage form.
   */
  public void getSubjectAttributes()
  {
    getSubjectAttributes(null, null);
  }

  public void getSubjectAttributes(CallbackMessage callback)
  {
    getSubjectAttributes(callback, null);
  }

  /**
   * In-process form for getSubjectAttributes.
   */
  public void getSubjectAttributes(IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "getSubjectAttributes";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(0); 
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for getSubjectAttributes.
   */
  public void getSubjectAttributes(CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "getSubjectAttributes";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Zero slots.
    sm.setDataDim(0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * No arguments; a one-way call with no reply count.
   */
  public void getResourceAttributes()
  {
    getResourceAttributes(null, null);
  }

  public void getResourceAttributes(CallbackMessage callback)
  {
    getResourceAttributes(callback, null);
  }

  /**
   * In-process form for getResourceAttributes.
   */
  public void getResourceAttributes(IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "getResourceAttributes";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(0); 
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for getResourceAttributes.
   */
  public void getResourceAttributes(CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "getResourceAttributes";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Zero slots.
    sm.setDataDim(0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


  /**
   * No arguments; a one-way call with no reply count.
   */
  public void getActionAttributes()
  {
    getActionAttributes(null, null);
  }

  public void getActionAttributes(CallbackMessage callback)
  {
    getActionAttributes(callback, null);
  }

  /**
   * In-process form for getActionAttributes.
   */
  public void getActionAttributes(IServiceCallback callback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "getActionAttributes";
    if (context == null)
    {
      System.out.println("You can not call remote method, with callback with no context");
      throw new IllegalStateException("You can not call remote method, with callback with no context");
    }
    CallbackMessage successCallback = new CallbackMessage();
    successCallback.address = Site.address;
    successCallback.service = context.getServiceName();
    successCallback.method = "serviceDefaultSuccessCallback";
    successCallback.param = "Object";
    successCallback.ticket = context.contextID;
    successCallback.setUniqueCallId();
    successCallback.useCallbackClass = true;


    CallbackMessage exceptionCallback = new CallbackMessage();
    exceptionCallback.address = Site.address;
    exceptionCallback.service = context.getServiceName();
    exceptionCallback.method = "serviceDefaultFailureCallback";
    exceptionCallback.param = "Exception";
    exceptionCallback.ticket = context.contextID;
    exceptionCallback.callId = successCallback.callId;
    exceptionCallback.useCallbackClass = true;

    context.callbacks.put(successCallback.getCallId(), callback);

    sm.cb = successCallback;
    sm.exceptionCallback = exceptionCallback;

    //fill trackers
    sm.setTracker(context.getTracker());
    //we are in asynchronous mode so we manage a callback and so we have to increase replycount
    context.incReplyCount();
    //parameter number
    sm.setDataDim(0); 
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }

  /**
   * Callback form for getActionAttributes.
   */
  public void getActionAttributes(CallbackMessage callback, CallbackMessage exceptionCallback)
  {
    ServiceMessage sm = new ServiceMessage();

    //fill ServiceName
    sm.service = this.servicename;
    //fill method
    sm.method = "getActionAttributes";
    if (callback != null)
    {
      if (context == null)
      {
        System.out.println("You can not call remote method, with callback with no context");
        throw new IllegalStateException("You can not call remote method, with callback with no context");
      }
      
      //fill exception callback if it is null
      if (exceptionCallback == null){
        exceptionCallback = new CallbackMessage();
        exceptionCallback.address = callback.address;
        exceptionCallback.service = callback.service;
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
      }
      
      //fill ticket
      callback.ticket = context.contextID;
      sm.cb = callback;
      sm.exceptionCallback = exceptionCallback;
      sm.canBeRedirected = (!directedMessages);
      //fill to a context the response of that request (only if the call is to be handled with a context)
      //we are in asynchronous mode so we manage a callback and so we have to increase replycount
      context.incReplyCount();
    }
    // remote client does not need to know nothing about tracking
    try{
      sm.setTracker(context.getTracker());
    }catch(Exception e){
      logger.warn("No tracker could be set invoking: " + sm.service +" "+sm.method);
    }
    // Zero slots, so no setParam follows.
    sm.setDataDim(0);
      
    /**
     * Enqueuing
     **/
    if (context == null)
    {
      logger.warn("Context is null in access point! " + sm);
      Site.netSend(_accesspoint_remoteaddress, sm);
    }
    else
    {
      ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
      try {
	context.enqueueToSink(wrappedMessage);
      }
      catch (Exception e) {
	logger.error("Error enqueuing the message.", e);
	logger.warn("This error is not handled yet! " + sm);
      }
    }
    }


}
