package eu.fenmevan.system.eventmachine.queue;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.ICallback;
import eu.fenmevan.system.communication.bus.IFlowTracker;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;

import java.security.cert.X509Certificate;
import java.util.Hashtable;

/**
 * Keeps track of the call context for automatically calling back the sender.
 *
 */
public class Context {

    /**
     * Callback class containing various recipients for events from the
     * operations implemented in the service implementation.
     */
    public ICallback callback = null;
    
    /**
     * Pending IServiceCallback objects are keyed by call ID and removed when their answer arrives.
     * Keys must be Long: a lookup with an Integer of the same value finds nothing.
     */
    public Hashtable<Long, IServiceCallback> callbacks = new Hashtable<Long, IServiceCallback>();
    /**
     * ICallback class containing various recipients for events related to the failing of a call.
     */
    public ICallback exceptionCallback = null;
    /**
     * The object where callback events should store data. The data stored in
     * this object will be accessible after the callback has been invoked.<br/>
     * This data is not transmitted over the network, as it is intended only for
     * local storage. If such storage is needed please use the
     * <code>ICallback</code> parameters, which are transmitted to and from the
     * peer.
     */
    public Object storage = null;
    /**
     * The certificate from the sender that generated this context.
     */
    public X509Certificate senderCertificate = null;
    /**
     * The address of the sender. 
     * If a site must use a specific or another IP address, it is this variable that holds the information.   
     */
    public CommunicationAddress senderCommunicationAddress = null;
    /**
     * The ID of the context. This is used for easy indexing of the context and linking it back to the message.
     */
    public int contextID = -1;
    /**
     * Counts the number of unanswered remote calls.
     */
    private int replyCount = 0;
    /**
     * The IQueue that will be used to send replies. 
     * All contexts should have the same IQueue and use that for reply (continuation).
     * The risk of not using this will lead to the bypassing of is handlers and thereby loss of functionality.
     */
    private IQueue sink = null;
    /**
     * Used for callback when the network communication stage is not Site.address;
     */
    public CommunicationAddress senderAccessPoint = null;
    /**
     * Holds the name of the service currently processing the context.
     */
    private String serviceName;
    /**
     * Used to keep track of a flow
     */
    private IFlowTracker tracker;
    /**
     * Used to notify other sites (this node is going to call)
     */
    private CommunicationAddress cbAddress;

    /**
     * Creates a context ready to be used.
     */
    public Context() {
        // -1 means "no ID yet". Abstract2wayStage.getContext(-1) uses it as the request for a
        // fresh context.
        this(-1);
    }

    /**
     * Creates a context with the specific contextID.
     *
     * @param contextID - the context id
     */
    public Context(int contextID) {
        this.contextID = contextID;
    }

    /**
     * Sends a ServiceMessage destined for another site.
     *
     * @param address the site to which the message is destined
     * @param sm the message
     */
    public void netSend(CommunicationAddress address, ServiceMessage sm) {
    	// Sends directly through Site and bypasses the sink and its handlers.
    	Site.netSend(address, sm);
	}

    /**
     * Returns how many unanswered remote calls are still to be executed.
     * @return - the count
     */
    public int getReplyCount() {
        // Abstract2wayStage treats zero as "no answers outstanding", which allows a plain
        // acknowledgement or removal of the context.
        return replyCount;
    }

    /**
     * Decrements the count of pending calls.
     */
    public void decReplyCount() {
        // Called once per answer looked up by ID. There is no lower bound, so a decrement at zero
        // gives -1.
        --replyCount;
    }

    /**
     * Increments the count of pending calls.
     */
    public void incReplyCount() {
        // Must be paired with exactly one later lookup of this context by its ID, which performs
        // the decrement.
        ++replyCount;
    }

    @Override
    public String toString() {
        // Only the subject, serial number and issuer of the certificate are printed, not the whole
        // certificate.
        String retval = this.getClass().getName() + " = [";
        retval += "contextID = " + contextID + "; ";
        retval += "callback = [" + this.callback + "]; ";
        retval += "exceptionCallback = [" + this.exceptionCallback + "]; "; // default is null
        retval += "replyCount = " + this.replyCount + "; ";
        retval += "senderCA = " + this.senderCommunicationAddress + "; ";
        retval += "senderCertificate = ";
        if (senderCertificate == null) {
            retval += "null";
        } else {
            retval += "[";
            retval += "DN = " + senderCertificate.getSubjectDN() + "; ";
            retval += "SN = " + senderCertificate.getSerialNumber() + "; ";
            retval += "Issuer = " + senderCertificate.getIssuerDN();
            retval += "]";
        }
        retval += "]";
        return retval;
    }

    /**
     * Sets the queue to be used for enqueueing replies. The queue should be the one from the triggered stage.
     * @param sink - the queue.
     */
    public void setSink(IQueue sink) {
        // Abstract2wayStage.getContext overwrites this on every lookup with the current stage's
        // sink.
        this.sink = sink;
    }

    /**
     * Enqueues the object (message/record) to the stage queue. This is used to send responses rather than enqueue(object).
     * If responses are enqueued directly in the stage queue some handlers may be skipped and the functionality altered.
     * @param ev - The serialized object to enqueue.
     * @throws Exception if the context is not properly initialised.
     */
    public void enqueueToSink(Object ev) throws Exception {
        // Checked here so that a missing sink gives a descriptive exception instead of a
        // NullPointerException from enqueue.
        if (sink == null) {
            throw new Exception("Context not properly initialised. It is missing a sink.");
        }
        sink.enqueue(ev);
    }
    
    /**
     * Set the name of the service transporting the context.
     * @param servicename - the service name or null
     */
    public void setServiceName(String servicename) {
    	serviceName = servicename;
    }
    
    /**
     * Get the name of the service that is transporting the context.
     * @return - the service name
     */
    public String getServiceName() {
    	return serviceName;
    }

    /**
     * Set the flow tracker.
     * @param tracker - the tracker or null
     */
	public void setTracker(IFlowTracker tracker) {
		this.tracker = tracker;
	}
	
	/**
	 * Get the tracker if set.
	 * @return - the tracker or null
	 */
	public IFlowTracker getTracker() {
		return tracker;
	}

    /**
     * Set from the stage's cbAddress on every getContext call.
     */
    public CommunicationAddress getCbAddress() {
        return cbAddress;
    }

    public void setCbAddress(CommunicationAddress cbAddress) {
        this.cbAddress = cbAddress;
    }
}
