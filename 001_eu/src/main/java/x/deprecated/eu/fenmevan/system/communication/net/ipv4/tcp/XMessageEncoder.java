/*
 * Frames outgoing SenderNIO.MessageWrapper payloads in the layout XMessageDecoder reads: magic
 * value, payload length, a type field always written as 0, then the payload bytes. getMessageTypes
 * is what lets the demuxing codec route MessageWrapper writes to this encoder.
 */
package x.deprecated.eu.fenmevan.system.communication.net.ipv4.tcp;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.mina.common.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.filter.codec.demux.MessageEncoder;

public class XMessageEncoder implements MessageEncoder
{

    private static Set<Class<?>> msgTypeSet;

    static
    {
        Set<Class<?>> set = new HashSet<Class<?>>();
        set.add( SenderNIO.MessageWrapper.class);
        msgTypeSet = Collections.unmodifiableSet( set );
    }

    public void encode( IoSession session, Object message, ProtocolEncoderOutput out )
            throws Exception
    {
        ByteBuffer input = ( (SenderNIO.MessageWrapper) message ).buffer;

        // Sized for header plus payload, e.g. a 5-byte payload gives a 17-byte frame; the copy
        // loop consumes the wrapped buffer, leaving its position at its limit.
        org.apache.mina.common.ByteBuffer buf = org.apache.mina.common.ByteBuffer.allocate( XProtocolCodecFactory.XOS_PROTO_HEADER_L + input.remaining() );
        buf.setAutoExpand( true );

        buf.putInt( XProtocolCodecFactory.XOS_PROTO_MAGIC );
        buf.putInt( input.remaining() );
        buf.putInt( 0 ); //type
        while ( input.remaining() > 0 )
        {
            buf.put( input.get() );
        }
        buf.flip();
        out.write( buf );
    }

    public Set getMessageTypes()
    {
        return msgTypeSet;
    }
}
