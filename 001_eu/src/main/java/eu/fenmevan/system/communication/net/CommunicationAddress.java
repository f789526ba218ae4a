package eu.fenmevan.system.communication.net;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * The network address of a site: a host and the TCP port its communication stage listens on.
 */
public class CommunicationAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	private final InetAddress host;

	private final int port;

	public CommunicationAddress(InetAddress host, int port) {
		this.host = host;
		this.port = port;
	}

	public InetAddress getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	/**
	 * @return the address as "host:port", the host given by its numeric address
	 */
	public String toWholeAddress() {
		// getHostAddress gives the numeric form, so no name is looked up. For IPv6 the host itself
		// contains colons, which is why CAWrapper splits at the last one.
		return host.getHostAddress() + ":" + port;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CommunicationAddress)) {
			return false;
		}
		CommunicationAddress ca = (CommunicationAddress) o;
		// InetAddress.equals compares IP addresses, so equal IP and port mean equal keys in the
		// session table, whatever host names are held.
		return port == ca.port && host.equals(ca.host);
	}

	@Override
	public int hashCode() {
		return host.hashCode() * 31 + port;
	}

	@Override
	public String toString() {
		return toWholeAddress();
	}
}
