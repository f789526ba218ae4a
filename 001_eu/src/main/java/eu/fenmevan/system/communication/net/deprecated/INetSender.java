package eu.fenmevan.system.communication.net.deprecated;

import eu.fenmevan.system.communication.net.CommunicationAddress;

import java.io.IOException;

/**
 * Sends byte messages to other sites.
 */
public interface INetSender {

	/**
	 * This prepares the sender for the given site address; an I/O failure is thrown to the caller.
	 */
	void initialize(CommunicationAddress address) throws IOException;

	/**
	 * Sends the remaining bytes of the message's buffer to its remote address.
	 */
	void send(NetOutgoingMessage message) throws IOException, InterruptedException;
}
