package eu.fenmevan.xosd.utilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.xml.bind.DatatypeConverter;

/**
 * The Base64 text of an object's Java serialisation, the content of the wire
 * wrappers whose value has no text form of its own.
 *
 */
class JavaSerialization {

	/**
	 * Gives the Base64 text of the object's Java serialisation.
	 *
	 * @param o the object
	 * @return the text
	 */
	static String toBase64(Serializable o) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(o);
			// close flushes the object stream's buffered data; calling toByteArray before it could
			// miss the tail.
			out.close();
			return DatatypeConverter.printBase64Binary(bytes.toByteArray());
		} catch (Exception e) {
			// Checked failures, such as a field that is not serialisable, become unchecked, so the
			// wrapper constructors declare none.
			throw new IllegalArgumentException("Cannot serialise " + o, e);
		}
	}

	/**
	 * Rebuilds an object from the text given by toBase64.
	 *
	 * @param text the text
	 * @return the object
	 * @throws Exception if the text does not hold a serialised object
	 */
	static Object fromBase64(String text) throws Exception {
		// Text that is not Base64 or has no stream header fails here, before the try.
		ObjectInputStream in = new ObjectInputStream(
				new ByteArrayInputStream(DatatypeConverter.parseBase64Binary(text)));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
