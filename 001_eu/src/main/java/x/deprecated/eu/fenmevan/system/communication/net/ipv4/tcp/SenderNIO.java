/*
 * Sends outgoing messages over TCP through a MINA socket connector. initialize builds the
 * connector with a logging filter and the X protocol codec, and creates an XIOHandler with no
 * message handler, so anything received back on these sessions is only logged. send must follow
 * initialize: it connects to the message's remote address, waits for the connection, then writes
 * the payload wrapped in a MessageWrapper, which the codec's encoder frames with a header.
 */
package x.deprecated.eu.fenmevan.system.communication.net.ipv4.tcp;

import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.communication.net.deprecated.INetSender;
import eu.fenmevan.system.communication.net.deprecated.NetOutgoingMessage;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

import org.apache.log4j.Logger;
import org.apache.mina.common.ConnectFuture;
import org.apache.mina.common.IoConnector;
import org.apache.mina.common.IoConnectorConfig;
import org.apache.mina.common.IoSession;
import org.apache.mina.filter.LoggingFilter;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.SocketConnector;

public class SenderNIO implements INetSender
{

    static Logger log = Logger.getLogger( SenderNIO.class );
    protected IoConnector connector;
    protected XIOHandler ioHandler;
    private CommunicationAddress address;
    private SocketChannel connection;

    /**
     * Carrier type that XMessageEncoder registers for; wrapping the buffer is what routes a
     * session write through that encoder.
     */
    public class MessageWrapper
    {

        public ByteBuffer buffer;

        public MessageWrapper( ByteBuffer buffer )
        {
            this.buffer = buffer;
        }
    }

    public void initialize( CommunicationAddress address ) throws IOException
    {
        this.connector = new SocketConnector();

        ((IoConnectorConfig) this.connector.getDefaultConfig()).setConnectTimeout( 30 );
        ((IoConnectorConfig) this.connector.getDefaultConfig()).getFilterChain().addLast( "log", new LoggingFilter() );
        ((IoConnectorConfig) this.connector.getDefaultConfig()).getFilterChain().addLast( "codec", new ProtocolCodecFilter( new XProtocolCodecFactory() ) );


        this.ioHandler = new XIOHandler( null );



    }

    public void send( NetOutgoingMessage message ) throws IOException, InterruptedException
    {
         SocketAddress dst = message.remote;
         log.debug("Connecting to: " + dst);
         // A new session is opened for every send, and join blocks the caller until the connect
         // attempt finishes.
         ConnectFuture cf = connector.connect( dst, ioHandler );
         cf.join();
         IoSession session = cf.getSession();
         session.write( new MessageWrapper( message.buffer ) );
    }

    public void finalize() throws IOException
    {
    }
}
