/*
 * Checks the XML codec end to end: constructXMLFromObject turns a ServiceMessage into a string and
 * constructObjectFromXML rebuilds it. Each test compares the rebuilt service, method, callback and
 * data parameters with what was sent. The parameters cover certificates, addresses, calendars, and
 * tables and lists that nest them, along with metric descriptions, time table elements, exceptions
 * and other classes, plus a null and non-ASCII text. The last test feeds partial and foreign
 * frames to decodable, checking that it waits for more bytes or refuses them.
 */
package eu.fenmevan.system.communication.net.mina.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import eu.fenmevan.security.vops.exceptions.XOSException;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.xosd.localallocmgr.attributes.SharingValues;
import eu.fenmevan.xosd.localallocmgr.attributes.StartTime;
import eu.fenmevan.xosd.localallocmgr.basic.TTElm;
import eu.fenmevan.xosd.localallocmgr.basic.TTElmFactory;
import eu.fenmevan.xosd.localallocmgr.basic.manipulators.FreeSlots;
import eu.fenmevan.xosd.localallocmgr.frontend.Request;
import eu.fenmevan.xosd.localallocmgr.frontend.utils.TTElmRequestAdd;
import eu.fenmevan.xosd.metrics.MetricBufSize;
import eu.fenmevan.xosd.metrics.MetricScope;
import eu.fenmevan.xosd.metrics.MetricType;
import eu.fenmevan.xosd.metrics.MetricsDesc;
import eu.fenmevan.xosd.client.ParsedCommand;
import eu.fenmevan.xosd.reservationmanager.base.ReservationRequest;
import eu.fenmevan.xosd.reservationmanager.base.ReservationSlot;
import eu.fenmevan.xosd.security.PermissionDeniedException;
import eu.fenmevan.xosd.utilities.security.TestCertificates;
import eu.fenmevan.xosd.vivaldi.VivaldiCoordinates;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.security.KeyPair;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.TimeZone;

import org.apache.mina.common.ByteBuffer;
import org.apache.mina.filter.codec.demux.MessageDecoderResult;
import org.junit.Test;

import vivaldi.primitives.LocalCoordinate;

/**
 * The XML wire codec: what XMessageEncoderXML writes, XMessageDecoderXML reads
 * back as the values that were sent.
 */
public class XMessageDecoderXMLTest {

	@Test
	public void wrappedParametersArriveAsTheValuesSent() throws Exception {
		KeyPair keys = TestCertificates.keyPair();
		X509Certificate cert = TestCertificates.certificate("CN=user", keys.getPublic(), "CN=user", keys.getPrivate(), null);
		CommunicationAddress ca = new CommunicationAddress(InetAddress.getByName("127.0.0.1"), 4711);
		// A calendar with an explicit zone and millisecond time; the round trip must keep both,
		// since GregorianCalendar.equals compares the time zone as well as the time.
		GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("Europe/Berlin"));
		cal.setTimeInMillis(1234567890123L);
		// The table and list nest the certificate and address, so the codec must handle these
		// inside collections too, not only as top-level parameters.
		Hashtable<String, Object> table = new Hashtable<String, Object>();
		table.put("cert", cert);
		table.put("ca", ca);
		ArrayList<Object> list = new ArrayList<Object>();
		list.add(cert);
		list.add(ca);
		list.add("text");
		MetricsDesc md = new MetricsDesc("cpu", MetricType.double_t, "load", MetricScope.resource, true, MetricBufSize.medium_s);
		TTElm tt = TTElmFactory.createBasic(cal, cal, SharingValues.Exclusive);
		FreeSlots fs = new FreeSlots();
		fs.free.add(tt);
		ArrayList<ReservationSlot> slots = new ArrayList<ReservationSlot>();
		slots.add(new ReservationSlot());
		slots.add(new ReservationSlot());
		CallbackMessage cb = new CallbackMessage();
		cb.address = ca;
		cb.service = "eu.fenmevan.test.Caller";
		cb.method = "done";
		cb.ticket = 7;
		// setUniqueCallId fills callId, which must survive the round trip unchanged.
		cb.setUniqueCallId();

		ServiceMessage sm = new ServiceMessage("eu.fenmevan.test.Callee", "call", cb);
		// Ten parameters, the last one null, so the decoder must keep a null slot at index 9
		// instead of dropping it.
		sm.setData(cert, ca, cal, table, list, md, fs, tt, slots, null);
		ServiceMessage back = XMessageDecoderXML.constructObjectFromXML(XMessageEncoderXML.constructXMLFromObject(sm));

		assertEquals("eu.fenmevan.test.Callee", back.service);
		assertEquals("call", back.method);
		CallbackMessage backCb = (CallbackMessage) back.cb;
		assertEquals(ca, backCb.address);
		assertEquals("done", backCb.method);
		assertEquals(7, backCb.ticket);
		assertEquals(cb.callId, backCb.callId);
		assertEquals(cert, back.data[0]);
		assertEquals(ca, back.data[1]);
		assertEquals(cal, back.data[2]);
		assertEquals(cert, ((Hashtable<?, ?>) back.data[3]).get("cert"));
		assertEquals(ca, ((Hashtable<?, ?>) back.data[3]).get("ca"));
		assertEquals(list.size(), ((ArrayList<?>) back.data[4]).size());
		assertEquals(cert, ((ArrayList<?>) back.data[4]).get(0));
		assertEquals(ca, ((ArrayList<?>) back.data[4]).get(1));
		// MetricsDesc is compared by its text form only.
		assertEquals(md.toString(), back.data[5].toString());
		TTElm fsElm = ((FreeSlots) back.data[6]).free.get(0);
		// The start time of the free slot's element must come back equal to the calendar it was
		// built with.
		assertEquals(cal, ((StartTime) fsElm.getAttribute(StartTime.class)).getValue());
		assertEquals(SharingValues.Exclusive, ((TTElm) back.data[7]).getAttribute(SharingValues.class));
		assertEquals(2, ((ArrayList<?>) back.data[8]).size());
		assertTrue(((ArrayList<?>) back.data[8]).get(0) instanceof ReservationSlot);
		assertNull(back.data[9]);

		ServiceMessage text = new ServiceMessage("eu.fenmevan.test.Callee", "call", null);
		text.setData("Gr\u00fc\u00dfe");
		String xml = XMessageEncoderXML.constructXMLFromObject(text);
		// The umlauts and sharp s must stand in the XML as themselves rather than as character
		// references, and decode back to the same string.
		assertTrue(xml.contains("Gr\u00fc\u00dfe"));
		assertEquals("Gr\u00fc\u00dfe", XMessageDecoderXML.constructObjectFromXML(xml).data[0]);
	}

	/**
	 * Exceptions, a parsed command, reservation requests in a list, Vivaldi
	 * coordinates and a certificate of the JDK's own in a list and a table.
	 */
	@Test
	public void exceptionsAndOtherNonBeansArriveWithTheirContent() throws Exception {
		KeyPair keys = TestCertificates.keyPair();
		// Parsing the encoded bytes with CertificateFactory yields the provider's certificate
		// class, so the codec is tested on that class as well.
		X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
				new ByteArrayInputStream(TestCertificates.certificate("CN=user", keys.getPublic(), "CN=user",
						keys.getPrivate(), null).getEncoded()));
		CommunicationAddress ca = new CommunicationAddress(InetAddress.getByName("127.0.0.1"), 4711);
		// The request nests an address and a Request holding one TTElmRequestAdd, and it travels
		// inside a list, so nesting of these classes is tested too.
		ReservationRequest request = new ReservationRequest();
		request.nodeAddress = ca;
		request.localRequest = new Request();
		request.localRequest.add(new TTElmRequestAdd("CPU0", TTElmFactory.createBasic(new GregorianCalendar(),
				new GregorianCalendar(), SharingValues.Exclusive)));
		ArrayList<Object> list = new ArrayList<Object>();
		list.add(request);
		list.add(cert);
		Hashtable<String, Object> table = new Hashtable<String, Object>();
		table.put("cert", cert);

		ServiceMessage sm = new ServiceMessage("eu.fenmevan.test.Callee", "call", null);
		sm.setData(new ArithmeticException("no inverse of 0"), new PermissionDeniedException("denied"),
				new XOSException("slot 3 busy"), new ParsedCommand(new String[] {"getresources", "-cpu", "x86"}),
				list, table, new VivaldiCoordinates(new LocalCoordinate(), ca));
		ServiceMessage back = XMessageDecoderXML.constructObjectFromXML(XMessageEncoderXML.constructXMLFromObject(sm));

		// The exact class must come back, not a generic Throwable, along with its message.
		assertEquals(ArithmeticException.class, back.data[0].getClass());
		assertEquals("no inverse of 0", ((Throwable) back.data[0]).getMessage());
		assertEquals("denied", ((PermissionDeniedException) back.data[1]).getMessage());
		// The error code must match the class constant errcode, so it survives decoding as well as
		// the message.
		assertEquals(PermissionDeniedException.errcode, ((PermissionDeniedException) back.data[1]).getErrCode());
		assertEquals("slot 3 busy", ((XOSException) back.data[2]).getMessage());
		// The command's words must come back in order, or getFlagValue would not find x86 after
		// -cpu.
		assertEquals("x86", ((ParsedCommand) back.data[3]).getFlagValue("-cpu"));
		ReservationRequest requestBack = (ReservationRequest) ((ArrayList<?>) back.data[4]).get(0);
		assertEquals(ca, requestBack.nodeAddress);
		assertEquals(1, requestBack.localRequest.getRequests().size());
		assertEquals(cert, ((ArrayList<?>) back.data[4]).get(1));
		assertEquals(cert, ((Hashtable<?, ?>) back.data[5]).get("cert"));
		assertEquals(ca, ((VivaldiCoordinates) back.data[6]).getLocalAddress());
	}

	@Test
	public void framesAreDecodedOnlyWhenWhole() throws Exception {
		XMessageDecoderXML decoder = new XMessageDecoderXML();
		// Twelve bytes are written into a 16-byte buffer; after flip only those twelve are
		// readable, and decodable must ask for more data.
		ByteBuffer partial = ByteBuffer.allocate(16);
		partial.putInt(100).putInt(0).putInt(1).flip();
		assertEquals(MessageDecoderResult.NEED_DATA, decoder.decodable(null, partial));
		ByteBuffer header = ByteBuffer.allocate(4);
		header.putInt(100).flip();
		// A buffer holding only the first int is also too short to decide on.
		assertEquals(MessageDecoderResult.NEED_DATA, decoder.decodable(null, header));
		ByteBuffer foreign = ByteBuffer.allocate(8);
		foreign.putInt(100).putInt(5).flip();
		// The same first int followed by 5 instead of 0 makes decodable refuse the frame outright.
		assertEquals(MessageDecoderResult.NOT_OK, decoder.decodable(null, foreign));
	}
}
