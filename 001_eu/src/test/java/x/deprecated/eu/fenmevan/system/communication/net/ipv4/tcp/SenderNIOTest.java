/*
 * Checks a sender and servers that frame messages over TCP. SenderNIO sends a message to a server
 * on the loopback address, and the server's decoder passes the whole payload to the handler. The
 * handler copies the bytes into a queue that the test waits on. One test sends a payload larger
 * than one read. Another starts a ServerSeveralRetry on a port already in use and expects it to
 * move to a higher port.
 */
package x.deprecated.eu.fenmevan.system.communication.net.ipv4.tcp;

import eu.fenmevan.system.communication.net.deprecated.INetMessageHandler;
import eu.fenmevan.system.communication.net.deprecated.NetOutgoingMessage;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Assert;
import org.junit.Test;

public class SenderNIOTest {

    /**
     * Keeps the bytes of each message it is handed.
     */
    private final BlockingQueue<byte[]> received = new ArrayBlockingQueue<byte[]>( 10 );

    /**
     * Copies the bytes between the buffer's position and limit into a new array, so the queued
     * message does not depend on the server's buffer.
     */
    private final INetMessageHandler handler = new INetMessageHandler() {
        public void handleMessage( ByteBuffer message, SocketAddress local, SocketAddress remote ) {
            byte[] b = new byte[message.remaining()];
            message.get( b );
            received.add( b );
        }
    };

    private static int freePort() throws Exception {
        // Binding port 0 lets the system choose a free port; the socket is closed so the server
        // can bind that number.
        ServerSocket s = new ServerSocket( 0, 1, InetAddress.getByName( "127.0.0.1" ) );
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    private void sendAndExpect( int port, String text ) throws Exception {
        SenderNIO sender = new SenderNIO();
        sender.initialize( null );
        NetOutgoingMessage m = new NetOutgoingMessage();
        m.remote = new InetSocketAddress( "127.0.0.1", port );
        m.buffer = ByteBuffer.wrap( text.getBytes( "UTF-8" ) );
        sender.send( m );
        // Delivery happens on the server's side, so the test waits up to 10 seconds for the
        // handler's copy.
        byte[] got = received.poll( 10, TimeUnit.SECONDS );
        Assert.assertNotNull( "nothing reached the handler", got );
        // Both ends use UTF-8, so the decoded text matches the sent text exactly.
        Assert.assertEquals( text, new String( got, "UTF-8" ) );
    }

    @Test
    public void framedMessageReachesHandler() throws Exception {
        ServerNIO server = new ServerNIO();
        // freePort chooses the number, and getPort reports the port the server actually uses.
        server.initialize( freePort(), handler );
        try {
            sendAndExpect( server.getPort(), "hello over the frame" );
        } finally {
            // stopServer runs in finally, so the port is freed even if the assertion fails.
            server.stopServer();
        }
    }

    /**
     * A message larger than one read arrives in pieces; the decoder keeps the header and waits for the rest.
     */
    @Test
    public void largeMessageArrivesWhole() throws Exception {
        ServerNIO server = new ServerNIO();
        server.initialize( freePort(), handler );
        try {
            StringBuilder sb = new StringBuilder();
            // The digits 0 to 9 repeat to make 20,000 characters, each one byte in UTF-8.
            for ( int i = 0; i < 20000; i++ ) {
                sb.append( i % 10 );
            }
            sendAndExpect( server.getPort(), sb.toString() );
        } finally {
            server.stopServer();
        }
    }

    @Test
    public void severalRetryTakesNextPortWhenBusy() throws Exception {
        // This socket stays open for the whole test, keeping its port busy.
        ServerSocket busy = new ServerSocket( 0, 1, InetAddress.getByName( "127.0.0.1" ) );
        ServerSeveralRetry server = new ServerSeveralRetry();
        try {
            server.initialize( busy.getLocalPort(), handler );
            // The retrying server must end up on a port above the busy one.
            Assert.assertTrue( server.getPort() > busy.getLocalPort() );
            sendAndExpect( server.getPort(), "next port" );
        } finally {
            server.stopServer();
            // The busy socket is closed only after the server stops, so the port stays taken
            // throughout.
            busy.close();
        }
    }
}
