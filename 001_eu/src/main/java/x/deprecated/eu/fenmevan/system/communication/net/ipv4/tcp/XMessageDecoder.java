/*
 * Splits a TCP byte stream into messages framed as a twelve-byte header (magic value, payload
 * size, type) followed by size payload bytes. decodable only checks that a full header is present
 * and starts with the magic value; decode then reads the header and copies the payload into a
 * fresh java.nio ByteBuffer. readHeader and size persist between decode calls, so a payload
 * arriving in pieces resumes without rereading the header.
 */
package x.deprecated.eu.fenmevan.system.communication.net.ipv4.tcp;

import org.apache.log4j.Logger;
import org.apache.mina.common.ByteBuffer;
import org.apache.mina.common.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.demux.MessageDecoder;
import org.apache.mina.filter.codec.demux.MessageDecoderResult;

public class XMessageDecoder implements MessageDecoder {

    private static final Logger log = Logger.getLogger(XMessageDecoder.class);
    boolean readHeader = false;
    int size, stype;

    public MessageDecoderResult decodable( IoSession session, ByteBuffer in ) {

        if (in.remaining() < XProtocolCodecFactory.XOS_PROTO_HEADER_L) {
            return MessageDecoderResult.NEED_DATA;
        }
        if (XProtocolCodecFactory.XOS_PROTO_MAGIC == in.getInt()) {
            return MessageDecoderResult.OK;
        }
        return MessageDecoderResult.NOT_OK;
    }

    

    public MessageDecoderResult decode( IoSession session, ByteBuffer in, ProtocolDecoderOutput out ) throws Exception {
        if (!readHeader) {
            in.getInt();//get magic number
            size = in.getInt();
            stype = in.getInt();
            if (size < 0) {
                log.error("Received message header with negative size: " + size);
                return MessageDecoderResult.NOT_OK;
            }
            readHeader = true;
        }
        // Example: a header with size 10 and only 4 payload bytes present returns NEED_DATA with
        // readHeader still true; the next call, once 10 bytes are available, copies them and skips
        // the header.
        if (in.remaining() < size) {
            return MessageDecoderResult.NEED_DATA;
        }
        readHeader = false;

        java.nio.ByteBuffer rv = java.nio.ByteBuffer.allocate(size);
        for (int i = 0; i < size; i++) {
            rv.put(in.get());
        }
        rv.flip();
        out.write(rv);
        return MessageDecoderResult.OK;
    }

    public void finishDecode( IoSession session, ProtocolDecoderOutput out ) throws Exception {
    }
}
