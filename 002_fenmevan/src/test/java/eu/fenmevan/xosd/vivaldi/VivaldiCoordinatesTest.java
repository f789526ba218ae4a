package eu.fenmevan.xosd.vivaldi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import eu.fenmevan.system.communication.net.CommunicationAddress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;

import org.junit.Test;

import vivaldi.primitives.LocalCoordinate;
import vivaldi.primitives.RemoteCoordinate;

public class VivaldiCoordinatesTest {

	@Test
	public void coordinatesTravelAsOneSerializedObject() throws Exception {
		CommunicationAddress here = new CommunicationAddress(InetAddress.getByName("127.0.0.1"), 5000);
		VivaldiCoordinates vc = new VivaldiCoordinates(new LocalCoordinate(), here);

		VivaldiCoordinates back = copy(vc);
		assertEquals(here, back.getLocalAddress());
		assertNotNull(back.getLocalCoordinate());
		assertNull(back.getRemoteCoordinate());

		vc.setRemoteCoordinates(new RemoteCoordinate());
		assertNotNull(copy(vc).getRemoteCoordinate());
	}

	private static VivaldiCoordinates copy(VivaldiCoordinates vc) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(vc);
		out.close();
		return (VivaldiCoordinates) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}
}
