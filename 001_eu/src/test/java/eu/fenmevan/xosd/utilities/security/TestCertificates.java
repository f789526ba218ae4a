/*
 * Makes RSA key pairs and X.509 version 3 certificates for the security tests with the Bouncy
 * Castle generator. The certificate methods take subject and issuer names, the subject's public
 * key, the issuer's private key and optional extensions. Passing the same name twice and a key
 * pair's own private key gives a self-signed certificate.
 */
package eu.fenmevan.xosd.utilities.security;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.x509.X509V3CertificateGenerator;

/**
 * Makes keys and certificates for the security tests.
 */
public class TestCertificates {

	/**
	 * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
	 */
	public static final long DAY = 24L * 3600 * 1000;

	static {
		// Runs once when the class loads, registering the provider that generate later selects by
		// the name "BC".
		Security.addProvider(new BouncyCastleProvider());
	}

	public static KeyPair keyPair() throws Exception {
		// Each call makes a fresh 1024-bit RSA pair.
		return Utils.generateKeyPair("RSA", 1024);
	}

	/**
	 * A certificate valid from yesterday to tomorrow.
	 * 
	 * @param extensions
	 *            OID to string value, added as non-critical extensions; may be null
	 */
	public static X509Certificate certificate(String subject, PublicKey key, String issuer, PrivateKey issuerKey,
			Map<String, String> extensions) throws Exception {
		long now = System.currentTimeMillis();
		// The window runs one DAY either side of now, so a check made during the test falls inside
		// it.
		return certificate(subject, key, issuer, issuerKey, new Date(now - DAY), new Date(now + DAY), extensions);
	}

	public static X509Certificate certificate(String subject, PublicKey key, String issuer, PrivateKey issuerKey,
			Date notBefore, Date notAfter, Map<String, String> extensions) throws Exception {
		X509V3CertificateGenerator gen = new X509V3CertificateGenerator();
		// The serial comes from System.nanoTime, so certificates made at different instants get
		// different serials.
		gen.setSerialNumber(BigInteger.valueOf(System.nanoTime()));
		gen.setSubjectDN(new X500Principal(subject));
		gen.setIssuerDN(new X500Principal(issuer));
		gen.setNotBefore(notBefore);
		gen.setNotAfter(notAfter);
		gen.setPublicKey(key);
		gen.setSignatureAlgorithm("SHA256WithRSAEncryption");
		if (extensions != null) {
			for (Map.Entry<String, String> e : extensions.entrySet()) {
				// Each extension is non-critical and holds its value as a UTF-8 string under the
				// OID given as the key.
				gen.addExtension(e.getKey(), false, new DERUTF8String(e.getValue()));
			}
		}
		// Signs with the issuer's private key through the provider registered when the class
		// loaded.
		return gen.generate(issuerKey, "BC");
	}
}
