package eu.fenmevan.xosd.services;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.xosd.utilities.jobmng.JobRequest;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Access point stub for the scheduler service.
 */
public class SSchedulerSvc {

    /**
     * Must equal the name the scheduler service is registered under, or no host will take the
     * messages.
     */
    public static String servicename = "eu.fenmevan.xosd.schedulersvc.SchedulerSvc";

    static final Logger logger = Logger.getLogger(SSchedulerSvc.class);
    private final Context context;
    private CommunicationAddress _accesspoint_remoteaddress = null;
    
    private boolean directedMessages = false;
    
    /**
     * Starts out addressed to the local Site. A null context is allowed here, but the
     * IServiceCallback overloads then throw an IllegalStateException, and the other overloads
     * send without callbacks.
     */
    public SSchedulerSvc(Context context)
    {
      if(context == null)
          logger.warn("It's a bad practice to construct S stubs with a null context");
      this.context = context;
      _accesspoint_remoteaddress = Site.address;
    }

    /**
     * Setting an address turns directed messages on, and setting null turns them off. Call
     * setDirectedMessages afterwards to override this choice.
     */
    public void setRemoteaddress(CommunicationAddress _accesspoint_remoteaddress){
        this._accesspoint_remoteaddress = _accesspoint_remoteaddress;
        this.directedMessages = _accesspoint_remoteaddress != null;
    }
   
    /**
    * Sets if messages should be directed (always arrive at the destination address)
    * in a client-server fashion or let peer nodes do routing for them (P2P).
    * 
    * @param newValue
    */
    public void setDirectedMessages(boolean newValue){
        
        this.directedMessages = newValue;
        
    }

    /**
    * Returns true if this stub sends ServiceMessages as directed, for instance in a client-server fashion,
    * false if it lets peer nodes do routing for them (P2P).
    * 
    * @return whether messages are directed
    */
    public boolean getDirectedMessages(){
        
        return this.directedMessages;
        
    }
    
    /**
     * selectResource:
     * Select the most appropriate resource from a given list.
     *
     * @param __job: JobRequest describing the job
     * @param __list: The list of matched CEs that satisfy the job requirements.
     *
     */
    public void selectResource(JobRequest __job, ArrayList< CommunicationAddress > __list) {
        selectResource(__job, __list,(CallbackMessage)null,(CallbackMessage) null);
    }
    public void selectResource(JobRequest __job, ArrayList< CommunicationAddress > __list, CallbackMessage callback) {
        selectResource(__job, __list,callback,(CallbackMessage) null);
    }
    /**
     * Registers a local IServiceCallback object instead of sending a target address. A null
     * context throws an IllegalStateException here, since every later step reads from the context.
     * This overload never sets sm.canBeRedirected, so setDirectedMessages has no effect on it.
     */
    public void selectResource(JobRequest __job, ArrayList< CommunicationAddress > __list, IServiceCallback callback){
        String method = "selectResource";        
    	ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = method;

        if(context == null){
           System.out.println("You can not call remote method, with callback with no context");
           throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //we define the access point callback to keep the callback args
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        //we define the access point callback to keep the callback args
        CallbackMessage exceptionCallback = new CallbackMessage();
        exceptionCallback.address = context.getCbAddress();
        exceptionCallback.service = context.getServiceName();
        exceptionCallback.method = "serviceDefaultFailureCallback";
        exceptionCallback.param = "Exception";
        exceptionCallback.ticket = context.contextID;
        // The failure callback reuses the success call id instead of drawing a new one. Both
        // replies then resolve to the same pending call and the same callbacks entry.
        exceptionCallback.callId = successCallback.callId;
        exceptionCallback.useCallbackClass = true;

        // The callback object is stored under the call id shared by both callback messages, so a
        // success or a failure reply can find the same entry. setUniqueCallId must run before this
        // put, or the key would not match the id sent out.
        context.callbacks.put(successCallback.getCallId(), callback);

        sm.cb = successCallback;
        sm.exceptionCallback = exceptionCallback;

        // keep tracker
        sm.setTracker(context.getTracker());

        // Counts one more expected reply on the context. A reply is expected whether it reports
        // success or failure, so the count goes up once per call, not once per callback.
        context.incReplyCount();


        sm.setDataDim(2);
        sm.setParam(__job,0);
        sm.setParam(__list,1);

        // The context was checked above and an IllegalStateException is thrown when it is null,
        // so this branch cannot run in this overload. Only the else path with enqueueToSink is
        // used.
        if (context==null) {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress,sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }

        }

    }
    /**
     * Fills in default callbacks when either is null. A caller-given callback has its ticket and
     * call id overwritten, so the same CallbackMessage passed to two calls ends up carrying the id
     * of the later call. With a null context, no callbacks, redirect flag or reply count are set,
     * and the message is sent straight to the network.
     */
    public void selectResource(JobRequest __job, ArrayList< CommunicationAddress > __list, CallbackMessage callback, CallbackMessage exceptionCallback) {
        String method = "selectResource";
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = method;

        if (context != null) {

            if(callback == null){
                //By default use Default callback (store object of return)
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";

            }
            callback.ticket= context.contextID;
            // The id must be assigned before it is copied into exceptionCallback below. Otherwise
            // the failure reply would carry a stale or empty id.
            callback.setUniqueCallId();

            if(exceptionCallback == null){
                exceptionCallback = new CallbackMessage();
                // A default failure callback goes to the same address and service as the success
                // callback, even when that success callback came from the caller.
                exceptionCallback.address = callback.address;
                exceptionCallback.service = callback.service;
                exceptionCallback.method = "serviceDefaultFailureCallback";
                exceptionCallback.param = "Exception";
            }
            exceptionCallback.ticket = context.contextID;
            exceptionCallback.callId = callback.callId;
            sm.cb = callback;
            sm.exceptionCallback = exceptionCallback;

            // can be redirected (other hosts can receive the message and run it)?
            sm.canBeRedirected = !directedMessages;

            // keep tracker
            context.incReplyCount();
            // A missing tracker is only logged, and the call still goes out. incReplyCount has
            // already run at this point, so the reply count is kept either way.
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }


        // The data dimension is the parameter count and must match the setParam indices below: job
        // at 0 and list at 1.
        sm.setDataDim(2);
        sm.setParam(__job,0);
        sm.setParam(__list,1);

        // Without a context there is no sink to queue on, so the bare message is sent at once,
        // unwrapped. No reply can be routed back to the caller in this case.
        if (context==null) {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress,sm);
        } else {
            // Wrapping adds the destination address so the sink can route the message. If
            // enqueuing fails, the error is only logged, and the reply count already raised is not
            // lowered.
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }

         }
    }

    /**
     * selectResourceProcess:
     * Select the most appropriate resource from a given list which is associated with a process.
     *
     * @param __job: JobRequest describing the job
     * @param __list: The list of matched CEs that satisfy the job requirements.
     *
     */
    public void selectResourceProcess(JobRequest __job, ArrayList< CommunicationAddress > __list) {
        selectResourceProcess(__job, __list,(CallbackMessage)null,(CallbackMessage) null);
    }
    public void selectResourceProcess(JobRequest __job, ArrayList< CommunicationAddress > __list, CallbackMessage callback) {
        selectResourceProcess(__job, __list,callback,(CallbackMessage) null);
    }
    /**
     * Same flow as the IServiceCallback form of selectResource, but it calls selectResourceProcess
     * with the job and list as parameters 0 and 1.
     */
    public void selectResourceProcess(JobRequest __job, ArrayList< CommunicationAddress > __list, IServiceCallback callback){
        String method = "selectResourceProcess";        
    	ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = method;

        if(context == null){
           System.out.println("You can not call remote method, with callback with no context");
           throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //we define the access point callback to keep the callback args
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        //we define the access point callback to keep the callback args
        CallbackMessage exceptionCallback = new CallbackMessage();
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

        // keep tracker
        sm.setTracker(context.getTracker());

        context.incReplyCount();


        sm.setDataDim(2);
        sm.setParam(__job,0);
        sm.setParam(__list,1);

        if (context==null) {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress,sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }

        }

    }
    /**
     * Same flow as the four-argument selectResource, but it sends the method name
     * selectResourceProcess.
     */
    public void selectResourceProcess(JobRequest __job, ArrayList< CommunicationAddress > __list, CallbackMessage callback, CallbackMessage exceptionCallback) {
        String method = "selectResourceProcess";
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = method;

        if (context != null) {

            if(callback == null){
                //By default use Default callback (store object of return)
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";

            }
            callback.ticket= context.contextID;
            callback.setUniqueCallId();

            if(exceptionCallback == null){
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

            // can be redirected (other hosts can receive the message and run it)?
            sm.canBeRedirected = !directedMessages;

            // keep tracker
            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }


        sm.setDataDim(2);
        sm.setParam(__job,0);
        sm.setParam(__list,1);

        if (context==null) {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress,sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }

         }
    }

    /**
     * removeUserRev:
     * remove this user's reservation
     *
     * @param __job: JobRequest describing the job
     *
     */
    public void removeUserRev(JobRequest __job) {
        removeUserRev(__job,(CallbackMessage)null,(CallbackMessage) null);
    }
    public void removeUserRev(JobRequest __job, CallbackMessage callback) {
        removeUserRev(__job,callback,(CallbackMessage) null);
    }
    /**
     * One-parameter form: only the job is sent, so the data dimension is 1. A null context throws
     * an IllegalStateException.
     */
    public void removeUserRev(JobRequest __job, IServiceCallback callback){
        String method = "removeUserRev";        
    	ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = method;

        if(context == null){
           System.out.println("You can not call remote method, with callback with no context");
           throw new IllegalStateException("You can not call remote method, with callback with no context");
        }

        //we define the access point callback to keep the callback args
        CallbackMessage successCallback = new CallbackMessage();
        successCallback.address = context.getCbAddress();
        successCallback.service = context.getServiceName();
        successCallback.method = "serviceDefaultSuccessCallback";
        successCallback.param = "Object";
        successCallback.ticket = context.contextID;
        successCallback.setUniqueCallId();
        successCallback.useCallbackClass = true;

        //we define the access point callback to keep the callback args
        CallbackMessage exceptionCallback = new CallbackMessage();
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

        // keep tracker
        sm.setTracker(context.getTracker());

        context.incReplyCount();


        // There is a single parameter, so the dimension is 1 and only index 0 is filled.
        sm.setDataDim(1);
        sm.setParam(__job,0);

        if (context==null) {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress,sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }

        }

    }
    /**
     * Same callback defaults and redirect rule as selectResource, but only the job is sent.
     */
    public void removeUserRev(JobRequest __job, CallbackMessage callback, CallbackMessage exceptionCallback) {
        String method = "removeUserRev";
        ServiceMessage sm = new ServiceMessage();
        sm.service = servicename;
        sm.method = method;

        if (context != null) {

            if(callback == null){
                //By default use Default callback (store object of return)
                callback = new CallbackMessage();
                callback.address = context.getCbAddress();
                callback.service = context.getServiceName();
                callback.method = "serviceDefaultSuccessCallback";
                callback.param = "Object";

            }
            callback.ticket= context.contextID;
            callback.setUniqueCallId();

            if(exceptionCallback == null){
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

            // can be redirected (other hosts can receive the message and run it)?
            sm.canBeRedirected = !directedMessages;

            // keep tracker
            context.incReplyCount();
            try {
                sm.setTracker(context.getTracker());
            } catch (Exception e) {
                logger.warn("No tracker could be set invoking: " + sm.service + " " + sm.method);
            }
        }


        sm.setDataDim(1);
        sm.setParam(__job,0);

        if (context==null) {
            logger.warn("Context is null in access point! "+sm);
            Site.netSend(_accesspoint_remoteaddress,sm);
        } else {
            ServiceMessage wrappedMessage = Site.wrapNetworkMessage(_accesspoint_remoteaddress, sm);
            try {
                context.enqueueToSink(wrappedMessage);
            } catch (Exception e) {
                logger.error("Error enqueuing the message.", e);
                logger.warn("This error is not handled yet! "+sm);
            }

         }
    }
}
