package eu.fenmevan.system.communication.net.mina.xml;

import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.xosd.metrics.MDWrapper;
import eu.fenmevan.xosd.utilities.ArrayListReservationSlotWrapper;
import eu.fenmevan.xosd.utilities.FreeSlotsWrapper;
import eu.fenmevan.xosd.utilities.GregorianCalendarWrapper;
import eu.fenmevan.xosd.utilities.ReservationRequestWrapper;
import eu.fenmevan.xosd.utilities.TTElmWrapper;
import eu.fenmevan.xosd.utilities.VivaldiCoordinatesWrapper;

import java.beans.ExceptionListener;
import java.beans.XMLDecoder;
import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.mina.common.ByteBuffer;
import org.apache.mina.common.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.demux.MessageDecoder;
import org.apache.mina.filter.codec.demux.MessageDecoderResult;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Decoder of Mina messages based on XML: reads the frame XMessageEncoderXML
 * writes (payload length, a zero int, then the XML bytes) and gives the
 * ServiceMessage it holds, with the wrapped parameters turned back into their
 * values.
 *
 */
public class XMessageDecoderXML implements MessageDecoder {

    private static final Logger log = Logger.getLogger(XMessageDecoderXML.class);

    /**
     * Length of the frame header: the payload length and the zero int.
     */
    private static final int HEADER = 8;

    /**
     * The methods the encoder has XMLDecoder call: getField and set for public
     * fields, add, put, get and set for lists, tables and arrays, getByName for
     * addresses and valueOf for enums.
     */
    private static final Set<String> METHODS = new HashSet<String>(Arrays.asList(
            "getField", "set", "get", "add", "put", "getByName", "valueOf"));

    /**
     * The primitive types, which arrays and the Object array of a message's
     * data name besides classes.
     */
    private static final Set<String> PRIMITIVES = new HashSet<String>(Arrays.asList(
            "boolean", "byte", "char", "short", "int", "long", "float", "double"));

    public MessageDecoderResult decodable(IoSession session, ByteBuffer in) {
        if (in.remaining() < HEADER) {
            return MessageDecoderResult.NEED_DATA;
        }
        int size = in.getInt();
        int zero = in.getInt();
        if (size < 0 || zero != 0) {
            return MessageDecoderResult.NOT_OK;
        }
        if (in.remaining() < size) {
            return MessageDecoderResult.NEED_DATA;
        }
        return MessageDecoderResult.OK;
    }

    public MessageDecoderResult decode(IoSession session, ByteBuffer in, ProtocolDecoderOutput out) throws Exception {
        if (in.remaining() < HEADER) {
            return MessageDecoderResult.NEED_DATA;
        }
        int start = in.position();
        int size = in.getInt();
        in.getInt();
        if (in.remaining() < size) {
            in.position(start);
            return MessageDecoderResult.NEED_DATA;
        }
        byte[] payload = new byte[size];
        in.get(payload);
        // The encoder sent the chars of constructXMLFromObject in the platform default charset.
        String xml = new String(payload);
        ServiceMessage sm = constructObjectFromXML(xml);
        if (sm != null) {
            out.write(sm);
        }
        return MessageDecoderResult.OK;
    }

    public void finishDecode(IoSession session, ProtocolDecoderOutput out) throws Exception {
    }

    /**
     * Reads a ServiceMessage from the text constructXMLFromObject gives and turns
     * the wrappers in its data (at top level, and the certificates and addresses
     * in tables and lists) back into their values.
     *
     * @param xml the text
     * @return the message, or null if the text holds none
     */
    public static ServiceMessage constructObjectFromXML(String xml) throws Exception {
        // The text is the XMLEncoder's UTF-8 document, decoded by constructXMLFromObject.
        byte[] bytes = xml.getBytes("UTF-8");
        String refused = refusedName(bytes);
        if (refused != null) {
            log.error("Received text names " + refused + ", which the encoder never writes");
            return null;
        }
        XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(bytes), null, new ExceptionListener() {

            @Override
            public void exceptionThrown(Exception e) {
                log.error("Exception when deserializing ServiceMessage from XML", e);
            }
        }, XMessageDecoderXML.class.getClassLoader());
        Object o;
        try {
            o = decoder.readObject();
        } finally {
            decoder.close();
        }
        if (!(o instanceof ServiceMessage)) {
            log.error("Received object is not a ServiceMessage: " + o);
            return null;
        }
        ServiceMessage sm = (ServiceMessage) o;
        if (sm.data != null) {
            for (int i = 0; i < sm.data.length; i++) {
                sm.data[i] = unwrap(sm.data[i]);
            }
        }
        return sm;
    }

    /**
     * XMLDecoder creates any class and calls any method the text names, so the
     * text may name only the data classes of a message (the program's classes,
     * serialisable classes of java.lang and java.util, the addresses,
     * exceptions, Object and the primitives) and the methods in METHODS.
     *
     * @param bytes the text's UTF-8 bytes
     * @return the first class or method named outside these, or null
     */
    private static String refusedName(byte[] bytes) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // do not resolve external entities
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        NodeList elements = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(bytes))
                .getElementsByTagName("*");
        for (int i = 0; i < elements.getLength(); i++) {
            Element e = (Element) elements.item(i);
            String method = "method".equals(e.getTagName()) ? e.getAttribute("name") : e.getAttribute("method");
            if (method.length() > 0 && !METHODS.contains(method)) {
                return method;
            }
            // The root's class only names the decoder that reads the document.
            String name = "class".equals(e.getTagName()) ? e.getTextContent().trim()
                    : "java".equals(e.getTagName()) ? "" : e.getAttribute("class");
            if (name.length() == 0 || PRIMITIVES.contains(name)) {
                continue;
            }
            Class<?> c;
            try {
                c = Class.forName(name, false, XMessageDecoderXML.class.getClassLoader());
            } catch (ClassNotFoundException cnfe) {
                return name;
            }
            String pkg = c.getPackageName();
            if (c != Object.class && !Throwable.class.isAssignableFrom(c) && !pkg.startsWith("eu.fenmevan.")
                    && !(Serializable.class.isAssignableFrom(c) && (pkg.equals("java.lang") || pkg.equals("java.util")
                    || name.startsWith("java.net.Inet")))) {
                return name;
            }
        }
        return null;
    }

    /**
     * Gives back the value of a wrapper; tables and lists get their wrapped
     * certificates and addresses, lists also their reservation requests, back
     * in place.
     */
    @SuppressWarnings("unchecked")
    private static Object unwrap(Object o) throws Exception {
        if (o instanceof CertWrapper) {
            return ((CertWrapper) o).generateCert();
        }
        if (o instanceof CAWrapper) {
            return ((CAWrapper) o).generateCA();
        }
        if (o instanceof MDWrapper) {
            return ((MDWrapper) o).generateMD();
        }
        if (o instanceof GregorianCalendarWrapper) {
            return ((GregorianCalendarWrapper) o).generateCalendar();
        }
        if (o instanceof FreeSlotsWrapper) {
            return ((FreeSlotsWrapper) o).generateFreeSlots();
        }
        if (o instanceof TTElmWrapper) {
            return ((TTElmWrapper) o).generateTTElm();
        }
        if (o instanceof ArrayListReservationSlotWrapper) {
            return ((ArrayListReservationSlotWrapper) o).generateList();
        }
        if (o instanceof ReservationRequestWrapper) {
            return ((ReservationRequestWrapper) o).generateReservationRequest();
        }
        if (o instanceof VivaldiCoordinatesWrapper) {
            return ((VivaldiCoordinatesWrapper) o).generateVivaldiCoordinates();
        }
        if (o instanceof Hashtable) {
            Hashtable<Object, Object> ht = (Hashtable<Object, Object>) o;
            for (Object key : ht.keySet()) {
                Object v = ht.get(key);
                if (v instanceof CertWrapper || v instanceof CAWrapper) {
                    ht.put(key, unwrap(v));
                }
            }
        }
        if (o instanceof ArrayList) {
            ArrayList<Object> al = (ArrayList<Object>) o;
            for (int idx = 0; idx < al.size(); idx++) {
                Object v = al.get(idx);
                if (v instanceof CertWrapper || v instanceof CAWrapper || v instanceof ReservationRequestWrapper) {
                    al.set(idx, unwrap(v));
                }
            }
        }
        return o;
    }
}
