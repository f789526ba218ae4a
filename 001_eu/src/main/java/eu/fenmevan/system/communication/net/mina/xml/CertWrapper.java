package eu.fenmevan.system.communication.net.mina.xml;

import java.security.cert.X509Certificate;

import javax.xml.bind.DatatypeConverter;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.x509.X509CertificateStructure;
import org.bouncycastle.jce.provider.X509CertificateObject;

/**
 * String wrapper for an X509Certificate: the Base64 text of its DER encoding.
 *
 * How to use.
 *  - you want to convert a certificate to its string form
 *    - construct a CertWrapper object and do fillContent
 *  - you want to convert a wrapper back into a certificate
 *    - construct a CertWrapper object with the content and do generateCert
 */
public class CertWrapper {

	private String content;

	public CertWrapper(String content) {
		super();
		this.content = content;
	}

	public CertWrapper() {
		super();
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Stores the Base64 text of the certificate's DER encoding.
	 */
	public void fillContent(X509Certificate cert) {
		try {
			// printBase64Binary gives one line with no line breaks, which fits in an XML string.
			this.content = DatatypeConverter.printBase64Binary(cert.getEncoded());
		} catch (Exception e) {
			// The checked encoding failure is turned into an unchecked one, so callers need not
			// declare it.
			throw new IllegalArgumentException("Cannot encode certificate " + cert.getSubjectDN(), e);
		}
	}

	/**
	 * Rebuilds the certificate as a BouncyCastle certificate object.
	 */
	public X509Certificate generateCert() throws Exception {
		byte[] der = DatatypeConverter.parseBase64Binary(content);
		// The certificate is rebuilt from the DER alone, so it is a BouncyCastle object whatever
		// class the sender's certificate had.
		return new X509CertificateObject(X509CertificateStructure.getInstance(ASN1Object.fromByteArray(der)));
	}
}
