/*
 * Sends a message over a plain java.nio SocketChannel with no framing, one connection per message.
 * initialize opens a connection to the configured address, but send replaces that field with a new
 * channel to the message's remote address, writes the whole buffer and closes it; finalize closes
 * whichever channel the field holds last.
 */
package x.deprecated.eu.fenmevan.system.communication.net.ipv4.tcp.deprecated;

import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.communication.net.deprecated.INetSender;
import eu.fenmevan.system.communication.net.deprecated.NetOutgoingMessage;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;

import org.apache.log4j.Logger;

public class SenderNIO implements INetSender {

    static Logger logger = Logger.getLogger(SenderNIO.class);
    private SocketChannel connection;

    public void initialize(CommunicationAddress address) throws IOException {
        connection = SocketChannel.open();
        connection.connect(new InetSocketAddress(address.getHost(), address.getPort()));
        connection.configureBlocking(false);
    }

    public void send(NetOutgoingMessage message) throws IOException, InterruptedException {


        System.out.println("SenderNIO.send()");
        System.out.println("Remote:" + message.remote);

        connection = SocketChannel.open();
        connection.connect(message.remote);
        connection.configureBlocking(false);
        // The channel is non-blocking after connect, so a single write may take fewer bytes than
        // remain; looping until nothing remains sends everything.
        while (message.buffer.hasRemaining()) {
            connection.write(message.buffer);
        }
        connection.close();

    }

    public void finalize() throws IOException {
        connection.close();
    }
}
