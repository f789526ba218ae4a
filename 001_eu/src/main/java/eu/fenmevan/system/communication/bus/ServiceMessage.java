package eu.fenmevan.system.communication.bus;

import java.beans.Transient;
import java.security.cert.X509Certificate;
import java.util.Arrays;

/**
 * A call of a method of a service, as carried by the message bus and sent
 * between sites. The public fields travel over the network (java.beans XML);
 * the flow tracker and the sender certificate stay on the site.
 *
 */
public class ServiceMessage {

	/**
	 * The full name of the service the message is destined for.
	 */
	public String service;
	/**
	 * The method of the service to call.
	 */
	public String method;
	/**
	 * The parameters of the call.
	 */
	public Object[] data;
	/**
	 * Where the result of the call goes, or null if no answer is wanted.
	 */
	public ICallback cb;
	/**
	 * Where a failure of the call goes, or null.
	 */
	public ICallback exceptionCallback;
	/**
	 * Whether the message may be handed to another site offering the same
	 * service.
	 */
	public boolean canBeRedirected = true;

	/**
	 * The flow the message belongs to.
	 */
	private transient IFlowTracker tracker;
	/**
	 * The certificate the peer that sent the message authenticated with, null
	 * when the connection was not authenticated.
	 */
	private transient X509Certificate senderCertificate;

	/**
	 * Creates an empty message.
	 */
	public ServiceMessage() {
	}

	/**
	 * Creates a message to a method of a service.
	 *
	 * @param service the full name of the service
	 * @param method the method to call
	 * @param cb where the result of the call goes, or null
	 */
	public ServiceMessage(String service, String method, ICallback cb) {
		this.service = service;
		this.method = method;
		// A null cb means no answer is wanted.
		this.cb = cb;
	}

	/**
	 * Sets the parameters of the call.
	 *
	 * @param data the parameters
	 */
	public void setData(Object... data) {
		// The array is stored as given. Passing one Object[] makes that array itself the data
		// rather than its only element.
		this.data = data;
	}

	/**
	 * Makes room for the given number of parameters.
	 *
	 * @param dim the number of parameters
	 */
	public void setDataDim(int dim) {
		// This replaces any earlier data with dim nulls, to be filled with setParam.
		data = new Object[dim];
	}

	/**
	 * Sets one parameter of the call.
	 *
	 * @param param the parameter
	 * @param index its position
	 */
	public void setParam(Object param, int index) {
		// The index must be below the length given to setDataDim or setData; with no data set this
		// throws.
		data[index] = param;
	}

	/**
	 * Sets the flow the message belongs to.
	 *
	 * @param tracker the tracker or null
	 */
	public void setTracker(IFlowTracker tracker) {
		this.tracker = tracker;
	}

	/**
	 * @return the flow the message belongs to, or null
	 */
	@Transient
	public IFlowTracker getTracker() {
		// The @Transient on this getter makes java.beans XMLEncoder skip the tracker, so a message
		// decoded from XML always has a null tracker.
		return tracker;
	}

	/**
	 * Sets the certificate the sending peer authenticated with.
	 *
	 * @param senderCertificate the certificate or null
	 */
	public void setSenderCertificate(X509Certificate senderCertificate) {
		this.senderCertificate = senderCertificate;
	}

	/**
	 * @return the certificate the sending peer authenticated with, or null
	 */
	@Transient
	public X509Certificate getSenderCertificate() {
		// This is skipped by XMLEncoder too; a decoded message carries no certificate until the
		// receiving side sets one.
		return senderCertificate;
	}

	@Override
	public String toString() {
		// The tracker, the certificate and canBeRedirected are left out.
		return "ServiceMessage [service = " + service + "; method = " + method
				+ "; data = " + Arrays.toString(data) + "; cb = " + cb
				+ "; exceptionCallback = " + exceptionCallback + "]";
	}
}
