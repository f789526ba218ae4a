/*
 * Checks the PEM helpers in Utils by writing a key and a certificate to temporary files and
 * reading them back, including a key encrypted under a password. Also checks findSubjectAltName,
 * which returns the value of the first subject-alternative-name entry whose type number matches.
 */
package eu.fenmevan.xosd.utilities.security;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesAndReadsPemKeyAndCertificate() throws Exception {
		KeyPair kp = TestCertificates.keyPair();
		// Self-signed, since subject and issuer are the same and the certificate's own key signs
		// it.
		X509Certificate cert = TestCertificates.certificate("CN=Alice", kp.getPublic(), "CN=Alice", kp.getPrivate(), null);

		File certFile = tmp.newFile("cert.pem");
		OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(certFile));
		Utils.writeCertificate(osw, cert);
		osw.close();
		File keyFile = tmp.newFile("key.pem");
		FileOutputStream os = new FileOutputStream(keyFile);
		Utils.writeKey(os, kp.getPrivate());
		os.close();

		// An empty password is passed for files written without encryption.
		Assert.assertEquals(cert, Utils.readX509Certificate(certFile.getPath(), new char[0]));
		// The key is read back as part of a key pair, and only its private key is compared.
		Assert.assertEquals(kp.getPrivate(), Utils.readKeyPair(keyFile.getPath(), new char[0]).getPrivate());
	}

	@Test
	public void readsEncryptedKeyList() throws Exception {
		KeyPair kp = TestCertificates.keyPair();
		File keyFile = tmp.newFile("key.pem");
		FileOutputStream os = new FileOutputStream(keyFile);
		// Encrypts the key with triple DES in CBC mode under the password.
		Utils.writeKey(os, kp.getPrivate(), "DES-EDE3-CBC", "secret".toCharArray());
		os.close();

		// The last argument selects KeyPair objects, and the single key written comes back
		// decrypted with the same password.
		ArrayList<Object> read = Utils.readPEMList(keyFile.getPath(), "secret".toCharArray(), "KeyPair");
		Assert.assertEquals(1, read.size());
		Assert.assertEquals(kp.getPrivate(), ((KeyPair) read.get(0)).getPrivate());
	}

	@Test
	public void findsSubjectAltNameBeyondFirstEntry() {
		List<List<?>> names = new ArrayList<List<?>>();
		// Each entry is a type number followed by a value, the shape Java uses for subject
		// alternative names; type 1 is an email address and 2 a DNS name.
		names.add(Arrays.asList(1, "alice@example.org"));
		names.add(Arrays.asList(2, "node1.example.org"));

		Assert.assertEquals("alice@example.org", Utils.findSubjectAltName(names, 1));
		// The matching entry is found even when it is not the first.
		Assert.assertEquals("node1.example.org", Utils.findSubjectAltName(names, 2));
		// With no entry of type 6 the result is null.
		Assert.assertNull(Utils.findSubjectAltName(names, 6));
	}
}
