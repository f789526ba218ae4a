package eu.fenmevan.system.communication.net.mina.xml;

import eu.fenmevan.system.communication.net.CommunicationAddress;

import java.net.InetAddress;

/**
 * String wrapper for a CommunicationAddress: its "host:port" form, the host
 * given by its numeric address.
 *
 * How to use.
 *  - you want to convert an address to its string form
 *    - construct a CAWrapper object and do fillContent
 *  - you want to convert a wrapper back into an address
 *    - construct a CAWrapper object with the content and do generateCA
 */
public class CAWrapper {

	private String content;

	public CAWrapper(String content) {
		super();
		this.content = content;
	}

	public CAWrapper() {
		super();
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Stores the address as "host:port".
	 */
	public void fillContent(CommunicationAddress ca) {
		// This stores "host:port" with a numeric host, as toWholeAddress gives it.
		this.content = ca.toWholeAddress();
	}

	/**
	 * Rebuilds the address; the host is numeric, so no name is looked up.
	 */
	public CommunicationAddress generateCA() throws Exception {
		// The split is at the last colon so an IPv6 host keeps its own colons. Content without a
		// colon throws StringIndexOutOfBoundsException.
		int sep = content.lastIndexOf(':');
		// A numeric host is parsed without a lookup; a host name here would be resolved.
		InetAddress host = InetAddress.getByName(content.substring(0, sep));
		// A port that is not a number throws NumberFormatException.
		return new CommunicationAddress(host, Integer.parseInt(content.substring(sep + 1)));
	}
}
