package eu.fenmevan.xosd.utilities.security;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DERString;
import org.bouncycastle.x509.extension.X509ExtensionUtil;

/**
 * Reads the values of X509 certificate extensions.
 */
public class CertificateProcessor {

	/**
	 * Returns the string held in a certificate extension.
	 * 
	 * @param extensionValue
	 *            the value as given by X509Certificate.getExtensionValue: the
	 *            DER OCTET STRING wrapping the encoded extension
	 * @return the inner string, or null if extensionValue is null
	 * @throws IllegalArgumentException
	 *             if the value is not DER encoded
	 */
	public static String getExtensionValue(byte[] extensionValue) {
		if (extensionValue == null) {
			return null;
		}
		ASN1Object inner;
		try {
			// getExtensionValue returns the OCTET STRING wrapper. This unwraps it and parses the
			// DER object inside.
			inner = X509ExtensionUtil.fromExtensionValue(extensionValue);
		} catch (IOException e) {
			// Rethrown unchecked so callers need no throws clause. The IOException is kept as the
			// cause.
			throw new IllegalArgumentException("Extension value is not DER encoded: " + e.getMessage(), e);
		}
		if (inner instanceof DERString) {
			return ((DERString) inner).getString();
		}
		// Non-string ASN.1 types fall back to their toString form rather than a decoded string.
		return inner.toString();
	}
}
