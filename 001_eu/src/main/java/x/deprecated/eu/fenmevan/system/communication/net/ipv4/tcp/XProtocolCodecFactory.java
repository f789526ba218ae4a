/*
 * Defines the wire header constants shared by encoder and decoder, each field 4 bytes for a
 * 12-byte header, and registers both with MINA's demuxing codec, which gives the sender and server
 * filter chains their framing.
 */
package x.deprecated.eu.fenmevan.system.communication.net.ipv4.tcp;

import org.apache.mina.filter.codec.demux.DemuxingProtocolCodecFactory;

public class XProtocolCodecFactory extends DemuxingProtocolCodecFactory
{

    public static final int XOS_PROTO_MAGIC = 0xdeadbeef;
    public static final int XOS_PROTO_MAGIC_L = 4;
    public static final int XOS_PROTO_SIZE_L = 4;
    public static final int XOS_PROTO_TYPE_L = 4;
    public static final int XOS_PROTO_HEADER_L = XOS_PROTO_MAGIC_L + XOS_PROTO_SIZE_L + XOS_PROTO_TYPE_L;

    public XProtocolCodecFactory()
    {
        super();
        this.register( XMessageDecoder.class );
        this.register( XMessageEncoder.class );
    }
}
