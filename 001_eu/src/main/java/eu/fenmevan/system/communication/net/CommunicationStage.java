package eu.fenmevan.system.communication.net;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.data.NetPackage;
import eu.fenmevan.system.communication.net.mina.xml.XMessageDecoderXML;
import eu.fenmevan.system.communication.net.mina.xml.XMessageEncoderXML;
import eu.fenmevan.system.eventmachine.stage.AbstractReceivingStage;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.log4j.Logger;
import org.apache.mina.common.ConnectFuture;
import org.apache.mina.common.IoFuture;
import org.apache.mina.common.IoFutureListener;
import org.apache.mina.common.IoHandlerAdapter;
import org.apache.mina.common.IoSession;
import org.apache.mina.common.RuntimeIOException;
import org.apache.mina.common.ThreadModel;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.demux.DemuxingProtocolCodecFactory;
import org.apache.mina.transport.socket.nio.SocketAcceptor;
import org.apache.mina.transport.socket.nio.SocketAcceptorConfig;
import org.apache.mina.transport.socket.nio.SocketConnector;
import org.apache.mina.transport.socket.nio.SocketConnectorConfig;

/**
 * The stage that carries messages between sites. It takes the messages wrapped
 * by <code>Site.wrapNetworkMessage</code>: a NetPackage without an address goes
 * back on the message bus, any other is written over TCP to the communication
 * stage of the site it names. What arrives on the port of
 * <code>Site.address</code> is put on the message bus.
 *
 */
public class CommunicationStage extends AbstractReceivingStage {

	/**
	 * Used for logging purposes.
	 */
	static Logger logger = Logger.getLogger(CommunicationStage.class);
	/**
	 * How long to wait for a connection to another site, in milliseconds.
	 */
	private static final long CONNECT_TIMEOUT = 10000;

	/**
	 * Listens for the other sites.
	 */
	private SocketAcceptor acceptor;
	/**
	 * Connects to the other sites.
	 */
	private SocketConnector connector;
	/**
	 * The open connections to other sites, by their address.
	 */
	private final Hashtable<CommunicationAddress, IoSession> sessions = new Hashtable<CommunicationAddress, IoSession>();
	/**
	 * Hands what arrives to the message bus.
	 */
	private final IoHandlerAdapter handler = new IoHandlerAdapter() {

		@Override
		public void messageReceived(IoSession session, Object message) {
			logger.debug("Received from " + session.getRemoteAddress() + ": " + message);
			// The codec only outputs ServiceMessages, so every frame from any peer goes straight
			// onto the bus.
			Site.messageBus.enqueue(message);
		}

		@Override
		public void exceptionCaught(IoSession session, Throwable cause) {
			logger.error("Error on the connection with " + session.getRemoteAddress(), cause);
			// After the close, getSession sees the session is not connected and opens a new one on
			// the next send.
			session.close();
		}
	};

	/**
	 * Creates the stage, named by its class name.
	 */
	public CommunicationStage() {
		super(CommunicationStage.class.getName());
	}

	/**
	 * Gives the filter that writes and reads ServiceMessages as XML frames.
	 */
	private static ProtocolCodecFilter codecFilter() {
		// Each acceptor or connector chain gets its own codec instances.
		DemuxingProtocolCodecFactory codec = new DemuxingProtocolCodecFactory();
		codec.register(new XMessageEncoderXML());
		codec.register(new XMessageDecoderXML());
		return new ProtocolCodecFilter(codec);
	}

	/**
	 * Starts listening on the port of <code>Site.address</code>, then starts
	 * processing messages.
	 */
	@Override
	public void start() {
		// The connector is made whether or not Site.address is set, so a site that does not listen
		// can still send.
		connector = new SocketConnector();
		// The connector's worker thread is kept alive for one second between connection requests.
		connector.setWorkerTimeout(1);
		if (Site.address == null) {
			logger.warn("Site.address is not set: not listening for other sites.");
		} else {
			SocketAcceptorConfig config = new SocketAcceptorConfig();
			// Reusing the address lets a restarted site bind its port while old connections are
			// still closing.
			config.setReuseAddress(true);
			// With MANUAL there is no executor filter, so the handler runs on the I/O threads.
			config.setThreadModel(ThreadModel.MANUAL);
			config.getFilterChain().addLast("codec", codecFilter());
			acceptor = new SocketAcceptor();
			try {
				acceptor.bind(new InetSocketAddress(Site.address.getHost(), Site.address.getPort()), handler, config);
				logger.info("Listening on " + Site.address);
			} catch (Exception ex) {
				// A failed bind is only logged; the stage still starts, so outgoing messages are
				// still sent.
				logger.error("Cannot listen on " + Site.address, ex);
			}
		}
		super.start();
	}

	/**
	 * Stops processing messages, closes the connections and stops listening.
	 */
	@Override
	public void stop() {
		super.stop();
		ArrayList<IoSession> open;
		synchronized (sessions) {
			// The sessions are copied and cleared under the lock and closed outside it, so
			// getSession is not held while closes wait.
			open = new ArrayList<IoSession>(sessions.values());
			sessions.clear();
		}
		for (IoSession session : open) {
			// Each close waits up to CONNECT_TIMEOUT; five hung sessions can delay stop by 50 s.
			session.close().join(CONNECT_TIMEOUT);
		}
		if (acceptor != null) {
			// acceptor is null when Site.address was unset or after an earlier stop.
			acceptor.unbindAll();
			acceptor = null;
		}
	}

	/**
	 * Sends the NetPackage of a wrapped message: to the message bus when it has
	 * no address, else to the site it names.
	 *
	 * @param receivedObject the ServiceMessage holding the NetPackage
	 */
	@Override
	public void handleEvent(Object receivedObject) throws Exception {
		ServiceMessage sm = (ServiceMessage) receivedObject;
		// data[0] must be a NetPackage, as Site.wrapNetworkMessage builds it; anything else throws
		// ClassCastException here.
		NetPackage np = (NetPackage) sm.data[0];
		if (np.getAddress() == null) {
			// A package with no address stays on this site: its body goes back on the bus.
			Site.messageBus.enqueue(np.getBody());
		} else {
			// When the site cannot be reached, getSession throws RuntimeIOException out of
			// handleEvent and nothing is written.
			getSession(np.getAddress()).write(np);
		}
	}

	/**
	 * Gives the open connection to a site, connecting if there is none.
	 */
	private IoSession getSession(CommunicationAddress address) {
		// Connecting happens under the lock, so only one attempt runs at a time; other senders
		// wait up to CONNECT_TIMEOUT.
		synchronized (sessions) {
			IoSession session = sessions.get(address);
			// A session that has been closed is replaced by a new connection below.
			if (session != null && session.isConnected()) {
				return session;
			}
			SocketConnectorConfig config = new SocketConnectorConfig();
			config.setThreadModel(ThreadModel.MANUAL);
			config.getFilterChain().addLast("codec", codecFilter());
			ConnectFuture future = connector.connect(
					new InetSocketAddress(address.getHost(), address.getPort()), handler, config);
			// This waits at most CONNECT_TIMEOUT (10 s) for the connection.
			future.join(CONNECT_TIMEOUT);
			if (!future.isConnected()) {
				// A connection that completes after the timeout is closed, so it is not left open
				// and unused.
				future.addListener(new IoFutureListener() {
					public void operationComplete(IoFuture f) {
						ConnectFuture cf = (ConnectFuture) f;
						if (cf.isConnected()) {
							cf.getSession().close();
						}
					}
				});
				throw new RuntimeIOException("Cannot connect to " + address);
			}
			session = future.getSession();
			// This replaces any dead session stored under the same address.
			sessions.put(address, session);
			return session;
		}
	}

	/**
	 * @see AbstractReceivingStage
	 */
	@Override
	public String getHandledEventType() {
		return ServiceMessage.class.getName();
	}
}
