/*
 * Bridges MINA session events to an INetMessageHandler. Only messageReceived does more than log: a
 * payload decoded by XMessageDecoder arrives as a java.nio ByteBuffer and is passed on together
 * with the session's local and remote addresses. With a null handler, as the sender side builds
 * it, payloads are dropped with a warning; the remaining lifecycle callbacks do nothing.
 */
package x.deprecated.eu.fenmevan.system.communication.net.ipv4.tcp;

import eu.fenmevan.system.communication.net.deprecated.INetMessageHandler;

import java.nio.ByteBuffer;

import org.apache.log4j.Logger;
import org.apache.mina.common.IdleStatus;
import org.apache.mina.common.IoHandler;
import org.apache.mina.common.IoSession;

public class XIOHandler implements IoHandler
{

    private final static Logger log = Logger.getLogger(XIOHandler.class);
    protected INetMessageHandler handler = null;

    public XIOHandler( INetMessageHandler handler )
    {
        this.handler = handler;
    }

    /**
     * The exception is only logged; the session is left open here.
     */
    public void exceptionCaught( IoSession session, Throwable cause )
            throws Exception
    {
        log.warn( "I/O exception in session " + session, cause );
    }

    public void messageReceived( IoSession session, Object message )
            throws Exception
    {

        log.debug( "received" );
        // Any object that is not a java.nio ByteBuffer is logged as an error and dropped without
        // reaching the handler.
        if ( !(message instanceof ByteBuffer) )
        {
            log.error( "Received message is not an instance of NIO byte buffer." );
        }
        else
        {
            if ( null != handler )
            {
                log.debug( "enqueueing" );
                handler.handleMessage( (ByteBuffer) message, session.getLocalAddress(), session.getRemoteAddress() );
            }
            else
            {
                log.warn( "No IO handler set for this connection." );
            }
        }
    }

    public void messageSent( IoSession session, Object message )
            throws Exception
    {
    }

    public void sessionClosed( IoSession session )
            throws Exception
    {
    }

    public void sessionCreated( IoSession session )
            throws Exception
    {
    }

    public void sessionIdle( IoSession session, IdleStatus status )
            throws Exception
    {
    }

    public void sessionOpened( IoSession session )
            throws Exception
    {
    }
}
