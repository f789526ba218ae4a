/*
 * Receives framed TCP messages on a port through a MINA socket acceptor and hands each decoded
 * payload to an INetMessageHandler via XIOHandler. initialize does all the work: it binds at once,
 * so connections are accepted as soon as it returns and startServer has nothing left to do.
 * stopServer and finalize both release the binding by unbinding every address of the acceptor.
 */
package x.deprecated.eu.fenmevan.system.communication.net.ipv4.tcp;

import eu.fenmevan.system.communication.net.deprecated.INetMessageHandler;
import eu.fenmevan.system.communication.net.deprecated.INetServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;

import org.apache.log4j.Logger;
import org.apache.mina.common.IoAcceptor;
import org.apache.mina.filter.LoggingFilter;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.SocketAcceptor;
import org.apache.mina.transport.socket.nio.SocketAcceptorConfig;

public class ServerNIO implements INetServer {

    static Logger log = Logger.getLogger( ServerNIO.class );
    private boolean live = false;
    private int port = 6001;
    private INetMessageHandler handler = null;
    protected IoAcceptor acceptor;
    protected XIOHandler ioHandler;
    protected InetSocketAddress localAddress;

    public void initialize(int port, INetMessageHandler handler) throws IOException, BindException {
        this.port = port;
        this.handler = handler;

        this.ioHandler = new XIOHandler( this.handler );

        // An InetSocketAddress built from only a port uses the wildcard address, so the server
        // listens on every local interface.
        this.localAddress = new InetSocketAddress( port );

        this.acceptor = new SocketAcceptor();
        SocketAcceptorConfig cfg = new SocketAcceptorConfig();
        cfg.setReuseAddress( true );
        cfg.getFilterChain().addLast( "log", new LoggingFilter() );
        cfg.getFilterChain().addLast( "codec", new ProtocolCodecFilter( new XProtocolCodecFactory() ) );
        // A BindException from bind reaches the caller, which the retrying subclass relies on to
        // move to the next port.
        acceptor.bind( this.localAddress, this.ioHandler, cfg );
    }

    public int getPort() {
        return port;
    }

    public void finalize() throws IOException {
        this.acceptor.unbindAll();
    }

    public void startServer() throws IOException {
    
    }

    public void stopServer() {
        acceptor.unbindAll();
    }

}
