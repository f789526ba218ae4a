package eu.fenmevan.xosd.utilities;

import eu.fenmevan.xosd.vivaldi.VivaldiCoordinates;

/**
 * String wrapper for VivaldiCoordinates: the Base64 text of its Java
 * serialisation.
 *
 */
public class VivaldiCoordinatesWrapper {

	private String content;

	public VivaldiCoordinatesWrapper(String content) {
		this.content = content;
	}

	public VivaldiCoordinatesWrapper(VivaldiCoordinates coordinates) {
		// The text is fixed at construction; changes made to the coordinates afterwards are not in
		// it.
		this.content = JavaSerialization.toBase64(coordinates);
	}

	public String getContent() {
		return content;
	}

	/**
	 * Rebuilds the coordinates.
	 */
	public VivaldiCoordinates generateVivaldiCoordinates() throws Exception {
		return (VivaldiCoordinates) JavaSerialization.fromBase64(content);
	}
}
