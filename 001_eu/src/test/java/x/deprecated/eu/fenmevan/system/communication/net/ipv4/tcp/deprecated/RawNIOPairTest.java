/*
 * Checks that bytes sent by SenderNIO reach a running ServerNIO. The server is started on a free
 * port, the test sends five bytes to the local host, and it polls captured standard output for the
 * buffer the server prints. Teardown stops and joins the server either way, then the test checks
 * that its thread ended.
 */
package x.deprecated.eu.fenmevan.system.communication.net.ipv4.tcp.deprecated;

import eu.fenmevan.system.communication.net.deprecated.NetOutgoingMessage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;

import org.junit.Assert;
import org.junit.Test;

public class RawNIOPairTest {

    /**
     * The raw server hands nothing to its handler: it only prints the buffer it read, so the test reads
     * what it prints.
     */
    @Test
    public void serverReadsWhatSenderWrites() throws Exception {
        // Binding port 0 lets the system choose a free port, which is released again so the server
        // can bind it.
        ServerSocket probe = new ServerSocket( 0 );
        int port = probe.getLocalPort();
        probe.close();

        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        ServerNIO server = new ServerNIO();
        try {
            System.setOut( new PrintStream( printed, true ) );
            server.initialize( port, null );
            server.startServer();

            NetOutgoingMessage m = new NetOutgoingMessage();
            // the server listens on the local host's address
            m.remote = new InetSocketAddress( InetAddress.getLocalHost(), server.getPort() );
            m.buffer = ByteBuffer.wrap( "hello".getBytes( "US-ASCII" ) );
            new SenderNIO().send( m );

            long end = System.currentTimeMillis() + 10000;
            // Five ASCII bytes of "hello" leave the read buffer at position 5, so its printed form
            // contains "[pos=5 "; polling stops after ten seconds.
            while ( !printed.toString().contains( "[pos=5 " ) && System.currentTimeMillis() < end ) {
                Thread.sleep( 20 );
            }
            Assert.assertTrue( printed.toString(), printed.toString().contains( "[pos=5 " ) );
        } finally {
            System.setOut( stdout );
            server.stopServer();
            server.join( 5000 );
            server.finalize();
        }
        Assert.assertFalse( server.isAlive() );
    }
}
