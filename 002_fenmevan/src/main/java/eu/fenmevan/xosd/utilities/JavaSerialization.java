package eu.fenmevan.xosd.utilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputFilter;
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
	 * The classes the wrapped values are made of: the program's own, the
	 * coordinates, java.lang, java.util, addresses and the calendars' time
	 * zones. A text naming any other class is refused.
	 */
	private static final ObjectInputFilter CLASSES = ObjectInputFilter.Config.createFilter(
			"eu.fenmevan.**;vivaldi.**;java.lang.*;java.util.*;java.net.Inet*;sun.util.calendar.ZoneInfo;!*");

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
			out.close();
			return DatatypeConverter.printBase64Binary(bytes.toByteArray());
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot serialise " + o, e);
		}
	}

	/**
	 * Rebuilds an object from the text given by toBase64.
	 *
	 * @param text the text
	 * @return the object
	 * @throws Exception if the text does not hold a serialised object, or names
	 *         a class outside CLASSES
	 */
	static Object fromBase64(String text) throws Exception {
		ObjectInputStream in = new ObjectInputStream(
				new ByteArrayInputStream(DatatypeConverter.parseBase64Binary(text)));
		in.setObjectInputFilter(CLASSES);
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
