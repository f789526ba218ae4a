/*
 * Checks that ServiceTrustStore accepts a service certificate only when a certificate in its trust
 * directory signed it and it is within its validity dates. Also checks that Utils.getServiceCN
 * takes the service name from a CN of the form name/address. Before each test a self-signed CA
 * certificate is written as PEM into a temporary folder, and that folder is set in the system
 * property the trust store reads. The property is cleared after each test so later tests do not
 * see it.
 */
package eu.fenmevan.xosd.utilities.security;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.naming.InvalidNameException;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServiceTrustTest {

	/**
	 * Subject of the test CA, and the issuer name of every certificate made here.
	 */
	static final String CA = "CN=Test CA, O=Test";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	KeyPair caKeys;

	@Before
	public void setUp() throws Exception {
		// The CA key pair is kept so that each test can sign certificates with its private key.
		caKeys = TestCertificates.keyPair();
		// Subject and issuer are the same and the CA signs with its own key, so the root is
		// self-signed.
		X509Certificate ca = TestCertificates.certificate(CA, caKeys.getPublic(), CA, caKeys.getPrivate(), null);
		File dir = tmp.newFolder("certs");
		OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(new File(dir, "ca.pem")));
		Utils.writeCertificate(osw, ca);
		osw.close();
		System.setProperty(ServiceTrustStore.TRUSTSTORE_PROPERTY, dir.getPath());
	}

	@After
	public void tearDown() {
		System.clearProperty(ServiceTrustStore.TRUSTSTORE_PROPERTY);
	}

	@Test
	public void trustsServiceSignedByTrustedCertificate() throws Exception {
		KeyPair kp = TestCertificates.keyPair();
		// Signed with the CA's private key, so the signature verifies against the trusted
		// certificate.
		X509Certificate rca = TestCertificates.certificate("CN=rca/127.0.0.1, O=Test", kp.getPublic(), CA,
				caKeys.getPrivate(), null);

		Assert.assertTrue(ServiceTrustStore.checkValidity(rca));
		// Both the DN string and the X500Principal name give the part of the CN before the slash.
		Assert.assertEquals("rca", Utils.getServiceCN(rca.getSubjectDN().getName()).get(0));
		Assert.assertEquals("rca", Utils.getServiceCN(rca.getSubjectX500Principal().getName()).get(0));
	}

	@Test
	public void rejectsUntrustedOrOutdated() throws Exception {
		KeyPair kp = TestCertificates.keyPair();
		// Names the CA as issuer but is signed with its own key, so the signature does not verify.
		X509Certificate forged = TestCertificates.certificate("CN=cda/127.0.0.1", kp.getPublic(), CA,
				kp.getPrivate(), null);
		long now = System.currentTimeMillis();
		// Signed by the CA but valid only from three days ago until one day ago, so it has
		// expired.
		X509Certificate expired = TestCertificates.certificate("CN=cda/127.0.0.1", kp.getPublic(), CA,
				caKeys.getPrivate(), new Date(now - 3 * TestCertificates.DAY), new Date(now - TestCertificates.DAY), null);

		Assert.assertFalse(ServiceTrustStore.checkValidity(forged));
		Assert.assertFalse(ServiceTrustStore.checkValidity(expired));
	}

	@Test(expected = InvalidNameException.class)
	public void userDnNamesNoService() throws Exception {
		// A CN without a slash names no service and throws InvalidNameException.
		Utils.getServiceCN("CN=Alice Smith, O=Test");
	}
}
