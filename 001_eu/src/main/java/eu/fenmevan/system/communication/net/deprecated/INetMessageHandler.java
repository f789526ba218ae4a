package eu.fenmevan.system.communication.net.deprecated;

import java.net.SocketAddress;
import java.nio.ByteBuffer;

/**
 * Takes the body of each message a network server receives.
 */
public interface INetMessageHandler {

	/**
	 * @param message the body of the message, ready to be read
	 * @param local the address the message came in on
	 * @param remote the address of the sender
	 */
	void handleMessage(ByteBuffer message, SocketAddress local, SocketAddress remote);
}
