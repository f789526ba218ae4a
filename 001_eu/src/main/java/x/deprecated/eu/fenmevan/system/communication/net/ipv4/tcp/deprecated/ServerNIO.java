/*
 * Runs a java.nio selector loop on its own thread to accept TCP connections and read from them.
 * initialize opens the selector and binds a non-blocking server channel to the local host's
 * address; startServer then starts the thread, whose run enters acceptConnections. That loop
 * accepts clients, registers them for reads on the same selector, and hands readable keys to
 * readMessage, which reads one chunk and prints it. stopServer interrupts the thread so the
 * blocking select returns.
 */
package x.deprecated.eu.fenmevan.system.communication.net.ipv4.tcp.deprecated;

import eu.fenmevan.system.communication.net.CommunicationStage;
import eu.fenmevan.system.communication.net.deprecated.INetMessageHandler;
import eu.fenmevan.system.communication.net.deprecated.INetServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.SelectorProvider;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class ServerNIO extends Thread implements INetServer {

    static Logger logger = Logger.getLogger( ServerNIO.class );
    private boolean live = false;
    private int port = 6001;
    private INetMessageHandler handler = null;
    Selector selector = null;
    ServerSocketChannel selectableChannel = null;
    int keysAdded = 0;
    static String message = "Server Ready!";

    public ServerNIO() {
        // The thread name is the part of this class's full name that starts just past the index of
        // the last dot in CommunicationStage's full name.
        super(ServerNIO.class.getName().substring( CommunicationStage.class.getName().lastIndexOf( "." ) + 1 ));
    }

    public void initialize(int port, INetMessageHandler handler) throws IOException, BindException {
        this.port = port;
        this.handler = handler;

        selector = SelectorProvider.provider().openSelector();
        selectableChannel = ServerSocketChannel.open();
        selectableChannel.configureBlocking( false );
        InetAddress lh = InetAddress.getLocalHost();
        // Binding to InetAddress.getLocalHost() listens only on that one address, not on every
        // interface.
        InetSocketAddress isa = new InetSocketAddress( lh, this.port );
        selectableChannel.socket().bind( isa );
    }

    public int getPort() {
        return port;
    }

    public void finalize() throws IOException {
        selectableChannel.close();
        selector.close();
    }

    public void acceptConnections() throws IOException, InterruptedException {
        SelectionKey acceptKey = selectableChannel.register( selector,
                SelectionKey.OP_ACCEPT );
        logger.debug( "Acceptor loop..." );
        // select blocks until some key is ready; a zero count, as after the thread is interrupted,
        // ends the loop and returns.
        while ( ( keysAdded = acceptKey.selector().select() ) > 0 ) {
            logger.debug(
                    "Selector returned " + keysAdded + " ready for IO operations" );
            Set readyKeys = selector.selectedKeys();
            Iterator i = readyKeys.iterator();
            while ( i.hasNext() ) {
                SelectionKey key = (SelectionKey) i.next();
                // The selector never removes keys from its selected set itself, so each one is
                // removed here to avoid handling it again on the next pass.
                i.remove();
                if ( key.isAcceptable() ) {
                    ServerSocketChannel nextReady = (ServerSocketChannel) key.channel();
                    logger.debug( "Processing selection key "
                            + "read=" + key.isReadable()
                            + " write=" + key.isWritable()
                            + " accept=" + key.isAcceptable() );
                    SocketChannel channel = nextReady.accept();
                    channel.configureBlocking( false );
                    SelectionKey clientkey = channel.register( selector, SelectionKey.OP_READ );
                    clientkey.attach( new Integer( 0 ) );
                } else if ( key.isReadable() ) {
                    logger.debug( "Processing selection key "
                            + "read=" + key.isReadable()
                            + " write=" + key.isWritable()
                            + " accept=" + key.isAcceptable() );

                    readMessage(key);

                } else if ( key.isWritable() ) {
                    ByteBuffer buf = ByteBuffer.wrap( message.getBytes() );
                    SocketChannel c = (SocketChannel) key.channel();
                    c.write( buf );
                }


            }
        }
        logger.debug( "End acceptor loop..." );
    }

    /**
     * Reads from a readable client until it gets one non-empty chunk or end of stream. On -1 the
     * key is cancelled and the channel closed; on 0 it reads again; on data it copies the chunk
     * into messagebuffer and then forces the loop to end. Any exception also cancels the key and
     * closes the channel, dropping that client.
     */
    private void readMessage(SelectionKey key) {
        try {
        int bytesread = 0;
        int bufferlen = 10 * 1024;
        ByteBuffer socketbuffer = ByteBuffer.allocate(bufferlen);
        ByteBuffer messagebuffer = null;
        ByteBuffer tempbuffer = null;
        SocketChannel client = (SocketChannel)key.channel();

        while ( bytesread != -1 ) {
            bytesread = client.read(socketbuffer);
            if ( bytesread == -1 ) {
                key.cancel();
                client.close();
            } else if ( bytesread == 0 ) {
                continue;
            } else {
                if ( messagebuffer != null ) {
                    tempbuffer = messagebuffer;
                }
                // Example: a first read of 100 bytes allocates a 10240-byte messagebuffer holding
                // those 100 bytes and doubles bufferlen to 20480; earlier contents, if any, are
                // copied ahead of the new chunk.
                messagebuffer = ByteBuffer.allocate( bufferlen );
                bufferlen += bufferlen;
                if ( tempbuffer != null ) {
                    tempbuffer.flip();
                    messagebuffer.put( tempbuffer );
                }
                socketbuffer.flip();
                messagebuffer.put( socketbuffer );
                socketbuffer.flip();
                // TODO this break is just for testing
                System.out.println("!!!! This is workaround - for testing from telnet");
                bytesread = -1;
            }
        }

        System.out.println("ServerNIO.readMessage()");
        System.out.println(messagebuffer);
        
        } catch (Exception e) {
            System.out.println(e);
            key.cancel();
            try {
                key.channel().close();
            } catch (IOException ce) {
                System.out.println(ce);
            }
        }
    }

    public void startServer() {
        this.live = true;
        this.start();
    }

    public void stopServer() {
        this.live = false;
        this.interrupt();
    }

    /**
     * Any exception from the selector loop ends the thread and is only printed.
     */
    public void run() {
        try {
            this.acceptConnections();
        } catch (Exception e) {
            System.out.println("ServerNIO.run():" + e);
        }
    }
}
