package eu.fenmevan.system.communication.net.data;

import eu.fenmevan.system.communication.net.CommunicationAddress;

/**
 * A message to be sent to another site: the destination and the body.
 *
 */
public class NetPackage {

	/**
	 * The site the body is destined for; null for this site.
	 */
	private CommunicationAddress address;
	/**
	 * The message to send.
	 */
	private Object body;

	public CommunicationAddress getAddress() {
		return address;
	}

	/**
	 * A null address makes CommunicationStage put the body back on this site's bus.
	 */
	public void setAddress(CommunicationAddress address) {
		this.address = address;
	}

	public Object getBody() {
		return body;
	}

	/**
	 * The receiver puts the body on its message bus, where MessageBusStage casts it to
	 * ServiceMessage.
	 */
	public void setBody(Object body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "NetPackage [address = " + address + "; body = " + body + "]";
	}
}
