/*
 * Binds a ServerNIO on the first free port at or above the one requested: each BindException bumps
 * the port by one and retries, e.g. 6001 busy binds 6002, which getPort then reports; other
 * IOExceptions still propagate.
 */
package x.deprecated.eu.fenmevan.system.communication.net.ipv4.tcp;

import eu.fenmevan.system.communication.net.deprecated.INetMessageHandler;

import java.io.IOException;
import java.net.BindException;

public class ServerSeveralRetry extends ServerNIO {

    @Override
    public void initialize(int port, INetMessageHandler handler) throws IOException, BindException {
        boolean listen = false;
        while (!listen) {
            try {
                super.initialize(port, handler);
                listen = true;
            } catch (BindException e) {
                port++;
            }
        }
    }
}
