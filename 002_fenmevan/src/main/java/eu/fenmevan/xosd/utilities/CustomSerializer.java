package eu.fenmevan.xosd.utilities;

import javax.xml.bind.DatatypeConverter;

import org.bouncycastle.jce.PKCS10CertificationRequest;

/**
 * Turns objects that the XML wire codec cannot carry into forms it can.
 *
 */
public class CustomSerializer {

	/**
	 * Gives the DER encoding of a certification request as Base64 text; the
	 * receiver rebuilds the request with
	 * <code>new PKCS10CertificationRequest(DatatypeConverter.parseBase64Binary(text))</code>.
	 *
	 * @param request the certification request
	 * @return the Base64 text of its DER encoding
	 */
	public static String serializeCertificationRequest(PKCS10CertificationRequest request) {
		// getEncoded gives the DER bytes, and printBase64Binary makes text the XML codec can
		// carry. A null request throws NullPointerException.
		return DatatypeConverter.printBase64Binary(request.getEncoded());
	}
}
