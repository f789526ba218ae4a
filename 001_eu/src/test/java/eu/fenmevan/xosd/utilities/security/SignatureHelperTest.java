/*
 * Signs and verifies strings with SignatureHelper, using a certificate and a password-protected
 * key that the class setup reads once from PEM test resources into shared static fields, so every
 * test depends on that setup. The first test checks that CR and LF do not change a signature while
 * other text changes do, and that appended blocks verify with an explicit key, an embedded public
 * key or an embedded certificate. The second test checks that tampered or unsigned input is
 * rejected.
 */
package eu.fenmevan.xosd.utilities.security;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.X509Certificate;

import org.apache.log4j.Logger;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SignatureHelperTest {

	protected static Logger logger = Logger.getLogger(SignatureHelperTest.class);
	protected static String certFName = "001_eu/src/test/resources/security/resource.crt";
	protected static String keyFName = "001_eu/src/test/resources/security/resource.key";
	
	protected static PrivateKey key; 
	protected static X509Certificate certificate;
	protected static KeyPair keypair;
	
	/**
	 * The four strings differ only at the sentence break: nothing, LF, CRLF or a space.
	 * stringToBytes strips CR and LF, so the first three sign identical bytes, while the space in
	 * string2 does not.
	 */
	protected static String string1NoCRLF = "Med razvojem poslu\u00c5\u00a1amo radio.Nova vrstica.";
	protected static String string1LF = "Med razvojem poslu\u00c5\u00a1amo radio.\nNova vrstica.";
	protected static String string1CRLF = "Med razvojem poslu\u00c5\u00a1amo radio.\r\nNova vrstica.";
	protected static String string2 = "Med razvojem poslu\u00c5\u00a1amo radio. Nova vrstica.";
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		// The provider is registered so that the Signature.getInstance calls in SignatureHelper,
		// which name no provider, can find its algorithms.
		Security.addProvider(new BouncyCastleProvider());
		
		String password = "12345678";
		
	    // readPEM ignores its type argument and returns whatever object the file holds.
	    X509Certificate cert = (X509Certificate)Utils.readPEM(certFName, new char[0], "");
	    certificate = (X509Certificate)cert; 

	    KeyPair kp = Utils.readKeyPair(keyFName, password.toCharArray());
	    key = (PrivateKey)kp.getPrivate();
	    // Pairs the certificate's public key with the file's private key, so the public key that
	    // appendSignature embeds is the one matching the certificate.
	    keypair =  new KeyPair(certificate.getPublicKey(), key);
		
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {

	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testSignatureCreation() throws Exception {
		
		logger.info("String A:  "+ string1NoCRLF);
		logger.info("String B:  "+ string1LF);
		logger.info("String C:  " + string1CRLF);
		logger.info("String D:  " + string2);

         
		String s1wsig =SignatureHelper.appendSignature(string1NoCRLF, keypair);
		String s1wnsig =SignatureHelper.appendSignature(string1LF, keypair);
		String s1wrnsig =SignatureHelper.appendSignature(string1CRLF, keypair);
		String s2wsig =SignatureHelper.appendSignature(string2, key, certificate);


		logger.info("A with sig. " + s1wsig);
		logger.info("B with sig. " + s1wnsig);
		logger.info("C with sig. " + s1wrnsig);
		logger.info("D with sig. " + s2wsig);

		
		String s1sig =SignatureHelper.getSignature(string1NoCRLF, key);
		String s1nsig =SignatureHelper.getSignature(string1LF, key);
		String s1rnsig =SignatureHelper.getSignature(string1CRLF, key);
		String s2sig =SignatureHelper.getSignature(string2, key);
		

		// line breaks not important		
		Assert.assertEquals(s1sig, s1nsig);
		Assert.assertEquals(s1sig, s1nsig);
		Assert.assertEquals(s1sig, s1rnsig);

		// string matters
		Assert.assertNotEquals(s1sig, s2sig);

		Assert.assertTrue(SignatureHelper.checkSignature(s1wsig, certificate.getPublicKey()));
		// With no key argument, verification takes the key from the pubkey tag written by the
		// KeyPair overload; s2wsig carries a certificate instead.
		Assert.assertTrue(SignatureHelper.checkSignature(s1wsig));
		Assert.assertTrue(SignatureHelper.checkSignature(s2wsig));
		
	}

	@Test
	public void testChangedStringFails() throws Exception {
		String signed = SignatureHelper.appendSignature(string2, key, certificate);
		// An unsigned string has no signature tag, so getSignatureIndex returns its length, no
		// hash tag is found and false comes back before any key is used.
		Assert.assertFalse(SignatureHelper.checkSignature(signed.replace("radio", "Radio")));
		Assert.assertFalse(SignatureHelper.checkSignature(string2));
		Assert.assertFalse(SignatureHelper.checkSignature(string2, certificate.getPublicKey()));
	}
}
