package eu.fenmevan.system.communication.net.deprecated;

import java.net.SocketAddress;
import java.nio.ByteBuffer;

/**
 * A message for an {@link INetSender}: the bytes to send and where to.
 */
public class NetOutgoingMessage {

	public SocketAddress remote;

	/**
	 * Only the bytes from position to limit are sent.
	 */
	public ByteBuffer buffer;
}
