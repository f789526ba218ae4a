/*
 * Turns a NetPackage whose body is a ServiceMessage into a framed XML byte message for a MINA
 * demultiplexing codec. encode hands the body to constructXMLFromObject, which first swaps certain
 * types in the message's data array for wrapper objects. It then writes the whole message with a
 * java.beans XMLEncoder that has persistence delegates for the wrappers, throwables, addresses and
 * parse errors. The encoder writes into a StringBuffer through newOutputStream, which turns its
 * UTF-8 bytes back into characters. encode then converts that text to bytes and prepends a length
 * header, and getMessageTypes tells the demultiplexer which message class this encoder accepts.
 */
package eu.fenmevan.system.communication.net.mina.xml;

import eu.fenmevan.system.communication.bus.MessageType;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.communication.net.data.NetPackage;
import eu.fenmevan.xosd.localallocmgr.basic.TTElm;
import eu.fenmevan.xosd.localallocmgr.basic.manipulators.FreeSlots;
import eu.fenmevan.xosd.metrics.MDWrapper;
import eu.fenmevan.xosd.metrics.MetricsDesc;
import eu.fenmevan.xosd.reservationmanager.base.ReservationRequest;
import eu.fenmevan.xosd.reservationmanager.base.ReservationSlot;
import eu.fenmevan.xosd.utilities.ArrayListReservationSlotWrapper;
import eu.fenmevan.xosd.utilities.FreeSlotsWrapper;
import eu.fenmevan.xosd.utilities.GregorianCalendarWrapper;
import eu.fenmevan.xosd.utilities.ReservationRequestWrapper;
import eu.fenmevan.xosd.utilities.TTElmWrapper;
import eu.fenmevan.xosd.utilities.VivaldiCoordinatesWrapper;
import eu.fenmevan.xosd.vivaldi.VivaldiCoordinates;

import java.beans.Encoder;
import java.beans.ExceptionListener;
import java.beans.Expression;
import java.beans.PersistenceDelegate;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import org.apache.log4j.Logger;
import org.apache.mina.common.ByteBuffer;
import org.apache.mina.common.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.filter.codec.demux.MessageEncoder;
import org.xml.sax.SAXParseException;

/**
 * Encoder of Mina messages based on XML; it is assumed they are
 * payloaded in a ServiceMessage of NetPackage
 *
 */
public class XMessageEncoderXML implements MessageEncoder {

    /**
     * Shared by the static methods and the instance; encode logs at warn level on entry and exit,
     * the rest logs at debug.
     */
    private static final Logger log = Logger.getLogger(XMessageEncoderXML.class);
    
    /**
     * Filled once in the static block and wrapped as unmodifiable, so callers of getMessageTypes
     * cannot add or remove types.
     */
    private static Set<Class<?>> msgTypeSet;

    static {    	
        // Only NetPackage is registered, so a demultiplexing codec routes just that message class
        // to encode.
        Set<Class<?>> msgTypeSetTmp = new HashSet<Class<?>>();
        msgTypeSetTmp.add(NetPackage.class);        
        XMessageEncoderXML.msgTypeSet = Collections.unmodifiableSet(msgTypeSetTmp);
    }
    
    /**
     * Rewrites sm.data in place before encoding: certificates, addresses, metrics descriptors,
     * calendars, free slots, TTElm values, Vivaldi coordinates and all-ReservationSlot lists (in
     * other lists, reservation requests) are swapped for wrapper
     * objects, so the caller's message is changed after this call. A null data array is encoded as
     * is.
     */
    public static String constructXMLFromObject(ServiceMessage sm) {
    	log.debug("Entering constructXMLFromObject...");
        log.debug("Converting XML from ServiceMessage.");
        if (sm.data != null) {
            // Each non-null slot is tested against every case below in turn. Once a slot is
            // replaced by a wrapper, the later tests see the wrapper, not the original object.
            // Null slots stay null.
            for (int i = 0; i < sm.data.length; i++) {
                if (sm.data[i] != null) {
                    sm.data[i].getClass().getName();
                    
                    // Matching on the exact class name means subclasses are not wrapped at top
                    // level; only an object whose runtime class is exactly the named type is
                    // replaced. Certificates, whose type is abstract, are matched with instanceof.
                    if (sm.data[i] != null && 
                    		sm.data[i] instanceof X509Certificate) {
                        CertWrapper cw = new CertWrapper();
                        cw.fillContent((X509Certificate) sm.data[i]);
                        sm.data[i] = cw;
                    }
                    
                    if (sm.data[i] != null && 
                    		sm.data[i].getClass().getName().equals(CommunicationAddress.class.getName())) {
                        CAWrapper cw = new CAWrapper();
                        cw.fillContent((CommunicationAddress) sm.data[i]);
                        sm.data[i] = cw;
                    }
                    
                    if (sm.data[i] != null && 
                    		sm.data[i].getClass().getName().equals(MetricsDesc.class.getName())) {
                        MDWrapper md = new MDWrapper();
                        md.fillContent((MetricsDesc) sm.data[i]);
                        sm.data[i] = md;
                    }
                    
                    //should match also the Arrays of those types...
                    //or use the property "array" and "component type"
                    if (sm.data[i] != null &&
                    		sm.data[i] instanceof Hashtable) {
                    	// Values are matched with instanceof here, so subclasses are wrapped too,
                    	// unlike the top-level checks. Certificates and addresses are replaced
                    	// under the same key, and keys and other values are left alone. A put on
                    	// an existing key only changes a value, so iterating keySet meanwhile adds
                    	// or removes no entries. The table itself stays in the slot.
                    	Hashtable ht = (Hashtable)sm.data[i];
                    	for(Object s : ht.keySet()) {
                    		Object o = ht.get(s);
                    		if (o instanceof X509Certificate) {
	                            CertWrapper cw = new CertWrapper();
	                            cw.fillContent((X509Certificate) o);
	                            ht.put(s, cw);
                        	}
                        	if (o instanceof CommunicationAddress) {
                                CAWrapper cw = new CAWrapper();
                                cw.fillContent((CommunicationAddress) o);
                                ht.put(s, cw);
                            }
                        }
                    }
                    
                    if (sm.data[i] != null &&
                    		sm.data[i].getClass().getName().equals(GregorianCalendar.class.getName())) {
                    	// The calendar is matched by exact class and replaced; its delegate below
                    	// writes it through the wrapper's string date.
                    	GregorianCalendarWrapper gc = new GregorianCalendarWrapper((GregorianCalendar) sm.data[i]);
                    	sm.data[i] = gc;
                    }
                    
                    if (sm.data[i] != null &&
                    		sm.data[i].getClass().getName().equals(FreeSlots.class.getName())) {
                    	FreeSlotsWrapper fsw = new FreeSlotsWrapper((FreeSlots) sm.data[i]);
                    	sm.data[i] = fsw;
                    }
                    
                    if (sm.data[i] != null &&
                    		sm.data[i].getClass().getName().equals(TTElm.class.getName())) {
                    	TTElmWrapper tt = new TTElmWrapper((TTElm) sm.data[i]);
                    	sm.data[i] = tt;
                    }
                    
                    if (sm.data[i] != null &&
                    		sm.data[i].getClass().getName().equals(VivaldiCoordinates.class.getName())) {
                    	sm.data[i] = new VivaldiCoordinatesWrapper((VivaldiCoordinates) sm.data[i]);
                    }
                    
                    //an ArrayList holding only ReservationSlots is wrapped as a whole,
                    //any other ArrayList gets its certificates, addresses and reservation
                    //requests wrapped in place
                    if (sm.data[i] != null &&
                    		sm.data[i] instanceof ArrayList) {
                    	
                    	// al is the same list object that sits in data, so the set calls below
                    	// change the caller's list.
                    	ArrayList<Object> al = (ArrayList) sm.data[i];
                    	
                        // Example: [slot, slot] is replaced whole by an
                        // ArrayListReservationSlotWrapper. With [slot, request], the loop below
                        // leaves the slot and turns the request into a ReservationRequestWrapper.
                        // An empty list stays unchanged, since size 0 skips both the scan and the
                        // loop body.
                        boolean homogeneousRS = false;
                        if (al.size() > 0 && al.get(0) instanceof ReservationSlot) {
                        	homogeneousRS = true;
                        	for(int irs = 1; irs < al.size(); irs++) {
                        		if (!(al.get(irs) instanceof ReservationSlot)) {
                        			homogeneousRS = false;
                        			break;
                        		}
                        	}
                        }
                        
                        if (homogeneousRS) {
                            ArrayListReservationSlotWrapper alrs = new ArrayListReservationSlotWrapper((ArrayList) sm.data[i]);
                            sm.data[i] = alrs;                        	
                        }
                        else {
                            log.debug("enconding Arraylist of size: "+al.size());
                        	// The else-if chain gives each element at most one wrapper. Elements
                        	// of any other type, including nested lists, are left as they are.
                        	for(int idx = 0; idx < al.size(); idx++) {
                        		Object o = al.get(idx);
                                if (o instanceof X509Certificate) {                        	
	                                CertWrapper cw = new CertWrapper();
	                                cw.fillContent((X509Certificate) o);
	                                al.set(idx, cw);
                        		}
                            	else if (o instanceof CommunicationAddress) {
                                    CAWrapper cw = new CAWrapper();
                                    cw.fillContent((CommunicationAddress) o);
                                    al.set(idx, cw);
                                }
                                else if (o instanceof ReservationRequest) {
                                    al.set(idx, new ReservationRequestWrapper((ReservationRequest) o));
                                }
                            }                        	
                        }
                    }
                }
            }
        }
        
        StringBuffer sb = new StringBuffer(2048);
        // XMLEncoder writes only properties that have a setter and a Throwable's message has none,
        // so a Throwable (but a SAXParseException, see below) is rebuilt from its message.
        final PersistenceDelegate throwableDelegate = new PersistenceDelegate() {

            @Override
            protected Expression instantiate(Object oldInstance, Encoder out) {
                // Example: new Exception("err") is written as a call to the one-argument
                // constructor with "err". A throwable whose message is null is written as a
                // no-argument constructor call. Decoding needs the matching public constructor.
                String message = ((Throwable) oldInstance).getMessage();
                return new Expression(oldInstance, oldInstance.getClass(), "new",
                        message == null ? new Object[0] : new Object[]{message});
            }
        };
        XMLEncoder oos = new XMLEncoder(newOutputStream(sb)) {

            @Override
            public PersistenceDelegate getPersistenceDelegate(Class<?> type) {
                // A throwable subclass other than SAXParseException gets the shared delegate.
                // Null, non-throwables and SAXParseException fall back to the normal lookup, which
                // also finds the delegates registered with setPersistenceDelegate below.
                if (type == null || !Throwable.class.isAssignableFrom(type) || type == SAXParseException.class) {
                    return super.getPersistenceDelegate(type);
                }
                return throwableDelegate;
            }
        };
        // Errors raised while writing go to this listener, which prints and logs them; the encoder
        // then goes on with the rest of the object graph instead of aborting the call.
        oos.setExceptionListener(new ExceptionListener() {

            @Override
            public void exceptionThrown(Exception e) {
                e.printStackTrace();
                log.error("Exception when deserializing ServiceMessage from XML" + e.getMessage());
            }
        });
        
        // This and each wrapper delegate below write the wrapper as a one-argument constructor
        // call on its own class, passing the wrapper's content. The decoding side therefore
        // rebuilds it through that constructor.
        oos.setPersistenceDelegate(CertWrapper.class, new PersistenceDelegate() {

            @Override
            protected Expression instantiate(Object oldInstance, Encoder out) {
                CertWrapper cw = (CertWrapper) oldInstance;
                Expression e = new Expression(oldInstance, oldInstance.getClass(), "new", new Object[]{cw.getContent()});
                return e;
            }
        });

        oos.setPersistenceDelegate(CAWrapper.class, new PersistenceDelegate() {

            @Override
            protected Expression instantiate(Object oldInstance, Encoder out) {
                CAWrapper cw = (CAWrapper) oldInstance;
                Expression e = new Expression(oldInstance, oldInstance.getClass(), "new", new Object[]{cw.getContent()});
                return e;
            }
        });

        oos.setPersistenceDelegate(MDWrapper.class, new PersistenceDelegate() {

            @Override
            protected Expression instantiate(Object oldInstance, Encoder out) {
                MDWrapper mw = (MDWrapper) oldInstance;
                Expression e = new Expression(oldInstance, oldInstance.getClass(), "new", new Object[]{mw.getContent()});
                return e;
            }
        });
        
        oos.setPersistenceDelegate(SAXParseException.class, new PersistenceDelegate() {

            @Override
            protected Expression instantiate(Object oldInstance, Encoder out) {
                SAXParseException cw = (SAXParseException) oldInstance;
                // Written through the five-argument constructor, so the public id, system id, line
                // and column survive. The generic throwable delegate keeps only the message.
                Expression e = new Expression(oldInstance, oldInstance.getClass(), "new", new Object[]{
                            cw.getMessage(), cw.getPublicId(), cw.getSystemId(), cw.getLineNumber(), cw.getColumnNumber()});
                return e;
            }
        });        

        oos.setPersistenceDelegate(InetAddress.class, new PersistenceDelegate() {

            @Override
            protected Expression instantiate(Object oldInstance, Encoder out) {
                InetAddress ia = (InetAddress) oldInstance;
                // getHostAddress gives the numeric address text, so rebuilding through the static
                // getByName needs no name lookup.
                String host = ia.getHostAddress();
                Expression e = new Expression(oldInstance, oldInstance.getClass(), "getByName", new Object[]{host});
                return e;
            }
        });
        
        // Delegates are looked up by the object's exact class, and IPv4 addresses have runtime
        // class Inet4Address, so the same expression is registered again for that class.
        oos.setPersistenceDelegate(Inet4Address.class, new PersistenceDelegate() {
            @Override
            protected Expression instantiate(Object oldInstance, Encoder out) {
                InetAddress ia = (InetAddress) oldInstance;
                String host = ia.getHostAddress();
                Expression e = new Expression(oldInstance, oldInstance.getClass(), "getByName", new Object[]{host});
                return e;
            }
        });        

        oos.setPersistenceDelegate(CommunicationAddress.class, new PersistenceDelegate() {

            @Override
            protected Expression instantiate(Object oldInstance, Encoder out) {
                CommunicationAddress ca = (CommunicationAddress) oldInstance;
                Expression e = null;
                try {
                	// Covers any CommunicationAddress still reached while writing, since only data
                	// slots, table values and list elements were swapped for CAWrapper. It is
                	// rebuilt from a fresh InetAddress for the host's numeric address and the
                	// port.
                	e = new Expression(oldInstance, oldInstance.getClass(), "new", new Object[]{InetAddress.getByName(ca.getHost().getHostAddress()), ca.getPort()});
                } catch (Exception err) {
                    err.printStackTrace();
                }
                return e;
            }
        });

        oos.setPersistenceDelegate(GregorianCalendarWrapper.class, new PersistenceDelegate() {

            @Override
            protected Expression instantiate(Object oldInstance, Encoder out) {
                GregorianCalendarWrapper gcw = (GregorianCalendarWrapper) oldInstance;
                // Decoding needs a GregorianCalendarWrapper constructor that accepts the value
                // returned by getStringDate.
                Expression e = new Expression(oldInstance, oldInstance.getClass(), "new", new Object[]{gcw.getStringDate()});
                return e;
            }
        });        

        oos.setPersistenceDelegate(FreeSlotsWrapper.class, new PersistenceDelegate() {

            @Override
            protected Expression instantiate(Object oldInstance, Encoder out) {
                FreeSlotsWrapper fsw = (FreeSlotsWrapper) oldInstance;
                // The free slots are carried as the single value from getFSString.
                Expression e = new Expression(oldInstance, oldInstance.getClass(), "new", new Object[]{fsw.getFSString()});
                return e;
            }
        });

        oos.setPersistenceDelegate(ArrayListReservationSlotWrapper.class, new PersistenceDelegate() {

            @Override
            protected Expression instantiate(Object oldInstance, Encoder out) {
                ArrayListReservationSlotWrapper ars = (ArrayListReservationSlotWrapper) oldInstance;
                // The whole list of reservation slots is carried as one value from getALRSString,
                // not as separate elements.
                Expression e = new Expression(oldInstance, oldInstance.getClass(), "new", new Object[]{ars.getALRSString()});
                return e;
            }
        });
        
        oos.setPersistenceDelegate(TTElmWrapper.class, new PersistenceDelegate() {

            @Override
            protected Expression instantiate(Object oldInstance, Encoder out) {
                TTElmWrapper tte = (TTElmWrapper) oldInstance;
                Expression e = new Expression(oldInstance, oldInstance.getClass(), "new", new Object[]{tte.getContent()});
                return e;
            }
        });
        

        oos.setPersistenceDelegate(ReservationRequestWrapper.class, new PersistenceDelegate() {

            @Override
            protected Expression instantiate(Object oldInstance, Encoder out) {
                ReservationRequestWrapper rrw = (ReservationRequestWrapper) oldInstance;
                // Covers the reservation requests wrapped inside non-homogeneous lists above.
                Expression e = new Expression(oldInstance, oldInstance.getClass(), "new", new Object[]{rrw.getContent()});
                return e;
            }
        });

        oos.setPersistenceDelegate(VivaldiCoordinatesWrapper.class, new PersistenceDelegate() {

            @Override
            protected Expression instantiate(Object oldInstance, Encoder out) {
                VivaldiCoordinatesWrapper vcw = (VivaldiCoordinatesWrapper) oldInstance;
                Expression e = new Expression(oldInstance, oldInstance.getClass(), "new", new Object[]{vcw.getContent()});
                return e;
            }
        });
        
        // writeObject walks the message and its properties through the delegates above. close
        // finishes the XML document, so sb is read only after it.
        oos.writeObject(sm);
        oos.flush();
        oos.close();
        log.debug("Exiting constructXMLFromObject...");
        
        return sb.toString();
    	
    }
    
    public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
        log.warn("Encoding message...");
        // Precondition: message is a NetPackage whose body is a ServiceMessage, otherwise a
        // ClassCastException is thrown. Because constructXMLFromObject rewrites data in place, the
        // sent message holds wrappers afterwards.
        NetPackage np = (NetPackage) message;
        ServiceMessage sm = (ServiceMessage) np.getBody();

        String XMLtoSend = constructXMLFromObject(sm);
		log.debug("String to send " + XMLtoSend);

        // frame: payload length, a zero int, then the XML bytes
        ByteBuffer buf = ByteBuffer.allocate(1);
        // The buffer starts at one byte and grows as the puts below run past its end.
        buf.setAutoExpand(true);
        ByteBuffer btmp = ByteBuffer.wrap(XMLtoSend.getBytes());
        // getBytes uses the platform default charset, and size is a byte count, so a multi-byte
        // character adds more than one. Example: 100 bytes of XML give a 108-byte frame whose
        // first int is 100 and whose second is 0.
        int size = btmp.array().length;
        buf.putInt(size);
        buf.putInt(0);
        buf.put(btmp);

        // Moves the position back to 0 so out.write sends the frame from its start.
        buf.rewind();
        out.write(buf);
        log.warn("Encoding message...");
    }

    public Set getMessageTypes() {
        // The demultiplexing codec uses this set to choose this encoder for NetPackage messages.
        return msgTypeSet;
    }

    // stream that decodes the UTF-8 bytes written by the XMLEncoder into the buffer
    public static OutputStream newOutputStream(final StringBuffer buf) {
        // XMLEncoder writes UTF-8 here. Array writes on a plain OutputStream reach write(int) one
        // byte at a time, so every byte goes through the decoding below.
        return new OutputStream() {

            // pending holds the bytes of an unfinished UTF-8 sequence and needed its expected
            // length. Both persist between calls and belong to this one stream.
            private final ByteArrayOutputStream pending = new ByteArrayOutputStream(4);
            private int needed;

            @Override
            public synchronized void write(int b) throws IOException {
                // An ASCII byte is one character. The bytes of a longer UTF-8 sequence are
                // collected and appended as one character once the sequence announced by its
                // lead byte is complete.
                b &= 0xFF;
                if (pending.size() == 0) {
                    if (b < 0x80) {
                        buf.append((char) b);
                        return;
                    }
                    // Example: é arrives as 0xC3 0xA9. 0xC3 sets needed to 2, and 0xA9 completes
                    // the sequence, which is appended as one character. A lead byte of 0xF0 or
                    // more starts a four-byte sequence, which is appended as a surrogate pair of
                    // two chars.
                    needed = b >= 0xF0 ? 4 : b >= 0xE0 ? 3 : 2;
                }
                pending.write(b);
                if (pending.size() >= needed) {
                    buf.append(new String(pending.toByteArray(), "UTF-8"));
                    pending.reset();
                }
            }

            // Appends characters unchanged, with no decoding. OutputStream has no such method, so
            // writes through the OutputStream interface still use write(int).
            public synchronized void write(char[] bytes, int off, int len) throws IOException {
                buf.append(bytes, off, len);
            }
        };
    }    
    
    /**
     * Manual demo: prints a class name, reads an object from foo.dat with XMLDecoder, then prints
     * the XML for a sample message. If foo.dat is missing, the inner catch prints the error and
     * the sample is skipped.
     */
    public static void main(String args[]) {

            try {

                Object o = new Exception("err");
                String classname = o.getClass().getName();
                System.out.println(classname);

            try {

                FileInputStream fos = new FileInputStream("foo.dat");
                XMLDecoder oos = new XMLDecoder(fos);
                Object sm = oos.readObject();

                System.out.println(sm.toString());

                Hashtable<String, String> ht = new Hashtable<String, String>();
                ht.put("a", "Aaaaa!");
                ht.put("2", "b!");

                // The calendar is swapped for its wrapper. The MDWrapper is not exactly a
                // MetricsDesc, so it passes through and uses its own delegate. The Hashtable holds
                // only strings, so nothing in it is replaced.
                ServiceMessage sm2 = new ServiceMessage("testService", "dummyMethod", null);
                sm2.data = new Object[4];
                sm2.data[0] = new GregorianCalendar();
                sm2.data[1] = new MDWrapper("content");
                sm2.data[2] = ht;
                sm2.data[3] = MessageType.CLIENT;

                // Printed before conversion, so this output still shows the original calendar; the
                // call below replaces it in sm2.data.
                System.out.println("With GregorianCalendar: " + sm2.toString());

                System.out.println(XMessageEncoderXML.constructXMLFromObject(sm2));

            } catch (Exception err) {
                err.printStackTrace();
            }

        } catch (Exception err) {
            err.printStackTrace();
        }

    }


}
