package eu.fenmevan.system.communication.net.deprecated;

import java.io.IOException;
import java.net.BindException;

/**
 * Listens on a port and hands each message it receives to an {@link INetMessageHandler}.
 */
public interface INetServer {

	/**
	 * BindException is an IOException, thrown when the port cannot be bound.
	 */
	void initialize(int port, INetMessageHandler handler) throws IOException, BindException;

	/**
	 * @return the port the server listens on
	 */
	int getPort();

	void startServer() throws IOException;

	void stopServer();
}
