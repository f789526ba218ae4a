package eu.fenmevan.xosd.utilities.security;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

import org.bouncycastle.openssl.PEMReader;
import org.bouncycastle.openssl.PEMWriter;
import org.bouncycastle.openssl.PasswordFinder;
import org.bouncycastle.x509.X509AttributeCertificate;
import org.bouncycastle.x509.X509V2AttributeCertificate;

/**
 * Utilities for reading PEM encoded objects from files and input streams.
 * <p>
 * Provides: read/write X509 Certificates private keys and X509 attribute
 * certificates
 */
public class Utils {

	protected static final String COMMA = ",";
	protected static String CREDENTIAL_SEPERATOR = COMMA; 

	public static KeyPair generateKeyPair(String algorithm, int keylen) throws NoSuchAlgorithmException {
		final KeyPairGenerator kpGen = KeyPairGenerator.getInstance(algorithm);  
		// The 20 drawn bytes are discarded. Drawing them only makes the generator produce output
		// before it is handed to the key generator.
		final SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        final byte[] bytes = new byte[20]; 
        random.nextBytes(bytes);
        // keylen is in the algorithm's own units, for example modulus bits for RSA.
        kpGen.initialize(keylen, random);
		
		return kpGen.generateKeyPair();
	}
	
	

	/**
	 * Returns the caller's array itself, not a copy, so clearing it after a read (as readPEMList
	 * does) also clears the caller's password.
	 */
	public static class MyPassword implements PasswordFinder {
		private char[] password;

		public MyPassword(char[] password) {
			this.password = password;
		}

		public char[] getPassword() {
			return password;
		}
	}

	/**
	 * Find an X509 subjectAltName within a collection.
	 * 
	 * @param subjectAltNames
	 *            subjectAltNames Collection
	 * @param nameType
	 *            X509 subjectAltName type integer
	 * @return String Name or null
	 */
	public static String findSubjectAltName(Collection subjectAltNames, int nameType) {

		String subjectAltName = null;
		Iterator i = subjectAltNames.iterator();
		// Stops at the first entry of the requested type. Each entry is a two-element list
		// [Integer type, value], as X509Certificate.getSubjectAlternativeNames gives it. The value
		// is cast to String, so nameType must be a type delivered as a string, e.g. 1
		// (rfc822Name), 2 (dNSName) or 6 (URI).
		while (subjectAltName == null && i.hasNext()) {
			List item = (List) i.next();
			Integer type = (Integer) item.get(0);

			if (type.intValue() == nameType) {

				subjectAltName = (String) item.get(1);
			}
		}
		return subjectAltName;
	}

	/**
	 * Takes the service name from the CN of a service's distinguished name.
	 * A service certificate's CN has the form "service/host", e.g.
	 * "CN=rca/node1.example.org, O=Site".
	 * 
	 * @param dn
	 *            Distinguished name (RFC 2253 or X500 form)
	 * @return element 0 the service name (e.g. "rca", "cda", "xvoms",
	 *         "vops"), element 1 the host
	 * @throws InvalidNameException
	 *             if the DN cannot be parsed or names no service
	 */
	public static ArrayList<String> getServiceCN(String dn) throws InvalidNameException {

		String cn = null;
		List<Rdn> rdns = new LdapName(dn).getRdns();
		// the most specific RDN is the last one in the list
		for (int i = rdns.size() - 1; cn == null && i >= 0; i--) {
			if (rdns.get(i).getType().equalsIgnoreCase("CN")) {
				cn = rdns.get(i).getValue().toString();
			}
		}
		if (cn == null) {
			throw new InvalidNameException("No CN in " + dn);
		}
		// split drops trailing empty pieces, so "rca/" yields one part and "a/b/c" yields three.
		// Both are rejected, and so is "/host", whose first part is empty.
		String[] parts = cn.split("/");
		if (parts.length != 2 || parts[0].length() == 0 || parts[1].length() == 0) {
			throw new InvalidNameException("CN " + cn + " names no service");
		}
		ArrayList<String> retval = new ArrayList<String>();
		retval.add(parts[0]);
		retval.add(parts[1]);
		return retval;
	}

	/**
	 * Reads PEM encoded X509 Certificate from a file.
	 * 
	 * @param keyFilename
	 *            Filename of PEM file.
	 * @param password
	 *            Password
	 * @return X509Certificate object
	 * @throws FileNotFoundException
	 * @throws IOException
	 */

	public static X509Certificate readX509Certificate(String keyFilename, char[] password)
			throws FileNotFoundException, IOException {
		// The decoded class follows the PEM block header, so a file holding another kind of object
		// fails this cast with ClassCastException.
		Object readResult = readPEM(keyFilename, password, "X509Certificate");
		return (X509Certificate) readResult;
	}

	/**
	 * Reads PEM encoded X509 Certificates from a file as a list of objects.
	 * 
	 * @param keyFilename
	 *            Filename of PEM file.
	 * @param password
	 *            Password
	 */

	public static ArrayList<Object> readX509CertificateList(String keyFilename, char[] password)
			throws FileNotFoundException, IOException {
		ArrayList<Object> readResult = readPEMList(keyFilename, password, "X509Certificate");
		return readResult;
	}

	/**
	 * Reads PEM encoded X509 attribute certificate from a file.
	 * 
	 * @param keyFilename
	 *            Filename of PEM file.
	 * @return X509V2AttributeCertificate
	 * @throws FileNotFoundException
	 * @throws IOException
	 */

	public static X509V2AttributeCertificate readX509Certificate(String keyFilename)
			throws FileNotFoundException, IOException {

		// Attribute certificates are read without a password; an empty array is passed.
		Object readResult = readPEM(keyFilename, new char[0], "X509V2AttributeCertificate");
		return (X509V2AttributeCertificate) readResult;
	}

	/**
	 * Reads PEM encoded X509 Certificate keypair from a file.
	 * 
	 * @param keyFilename
	 *            Filename of PEM file.
	 * @param password
	 *            Password
	 * @return KeyPair object
	 */

	public static KeyPair readKeyPair(String keyFilename, char[] password)
			throws FileNotFoundException, IOException {

		return (KeyPair) readPEM(keyFilename, password, "KeyPair");
	}

	/**
	 * General File reader for reading PEM encoded objects.
	 * 
	 * @param keyFilename
	 *            Filename of PEM file.
	 * @param password
	 *            Password
	 * @param type
	 *            the type of object to be read
	 * @return Object
	 */
	public static Object readPEM(String keyFilename, char[] password, String type)
			throws FileNotFoundException, IOException {
		PEMReader reader = null;
		Object o = null;
		PasswordFinder myPass = new MyPassword(password);

		// Reads only the first PEM object of the file and returns null when there is none, whereas
		// the stream variant throws in that case. The password array is left unchanged.
		reader = new PEMReader(new InputStreamReader(new FileInputStream(keyFilename)), myPass);
		o = reader.readObject();
		reader.close();
		return o;
	}

	/**
	 * General File reader for reading PEM encoded list of objects.
	 * 
	 * @param keyFilename
	 *            Filename of PEM file.
	 * @param password
	 *            Password
	 * @param type
	 *            the type of object to be read
	 * @return ArrayList of objects
	 */
	public static ArrayList<Object> readPEMList(String keyFilename, char[] password, String type)
			throws FileNotFoundException, IOException {
		PEMReader reader = null;
		Object o = null;
		PasswordFinder myPass = new MyPassword(password);
		reader = new PEMReader(new InputStreamReader(new FileInputStream(keyFilename)), myPass);
		ArrayList<Object> keyArray = new ArrayList<Object>();
		// Reads until readObject returns null at the end of input, so a file without PEM objects
		// gives an empty list.
		for (o = reader.readObject(); o != null; o = reader.readObject()) {
			keyArray.add(o);
		}
		reader.close();
		// Overwrites the caller's password array with spaces after use, so the same array cannot
		// serve a later read.
		Arrays.fill(password, ' ');
		return keyArray;
	}

	/**
	 * General Stream reader for reading a PEM encoded X509Certificate.
	 * 
	 * @param isr
	 *            InputStreamReader
	 * @return X509Certificate object
	 */
	public static X509Certificate readCertificate(InputStreamReader isr) throws IOException {
		return (X509Certificate) readPEM(isr);
	}

	/**
	 * General Stream reader for reading a PEM encoded object.
	 * 
	 * @param isr
	 *            InputStreamReader
	 * @return Object
	 */
	public static Object readPEM(InputStreamReader isr) throws IOException {
		PEMReader preader = null;
		Object o = null;

		// The reader is not closed here; the caller keeps ownership of isr and must close it.
		preader = new PEMReader(isr);
		o = preader.readObject();
		if (o == null) {
			throw new IOException("Read a NULL PEM Object");
		}
		return o;
	}

	/**
	 * General Stream reader for reading a PEM encoded list of objects.
	 * 
	 * @param isr
	 *            InputStreamReader
	 * @return ArrayList of objects
	 */
	public static ArrayList<Object> readPEMList(InputStreamReader isr) throws IOException {
		PEMReader preader = null;
		Object o = null;

		ArrayList<Object> keyArray = new ArrayList<Object>();
		preader = new PEMReader(isr);
		o = preader.readObject();
		// Unlike the file variant, input without any PEM object is an error here rather than an
		// empty list.
		if (o == null) {
			throw new IOException("Read a NULL PEM Object");
		}
		while (o != null) {
			keyArray.add(o);
			o = preader.readObject();
		}
		return keyArray;
	}

	/**
	 * General private Key encoding writer
	 * 
	 * @param os
	 *            Output stream
	 * @param key
	 *            the private key
	 * @param alg
	 *            Encryption algorithm
	 * @param password
	 *            Password
	 */

	public static void writeKey(OutputStream os, PrivateKey key, String alg, char[] password) {
		PEMWriter keyWriter = null;
		try {
			// The writer uses the platform default charset and is not closed, so os stays open for
			// the caller. The flush is what pushes the PEM text into os.
			keyWriter = new PEMWriter(new OutputStreamWriter(os));
			// The key is encrypted with alg under password, and a fresh SecureRandom supplies the
			// IV.
			keyWriter.writeObject(key, alg, password, new SecureRandom());
			keyWriter.flush();

		} catch (IOException e) {
			// The checked IOException becomes an unchecked RuntimeException after being printed to
			// stderr.
			System.err.println("writeKey" + e);
			throw new RuntimeException("writeKey", e);
		}
	}

	/**
	 * General private Key encoding writer
	 * 
	 * @param os
	 *            Output stream
	 * @param key
	 *            the private key
	 */

	public static void writeKey(OutputStream os, PrivateKey key) {
		PEMWriter keyWriter = null;
		try {
			keyWriter = new PEMWriter(new OutputStreamWriter(os));
			// Written without encryption.
			keyWriter.writeObject(key);
			keyWriter.flush();

		} catch (IOException e) {
			System.err.println("writeKey" + e);
			throw new RuntimeException("writeKey", e);
		}
	}

	/**
	 * General X509 certificate encoding writer
	 * 
	 * @param osw
	 *            OutputStreamWriter
	 * @param cert
	 *            the X509 certificate
	 */

	public static void writeCertificate(OutputStreamWriter osw, X509Certificate cert)
			throws IOException {
		PEMWriter pemWriter = null;

		try {
			pemWriter = new PEMWriter(osw);
			pemWriter.writeObject(cert);
			pemWriter.flush();
		} catch (IOException e) {
			// The original IOException is rethrown after printing, so callers still receive the
			// checked type.
			System.err.println("writeCertificate" + e);
			throw e;
		}
	}

	/**
	 * General X509 attribute certificate encoding writer
	 * 
	 * @param osw
	 *            OutputStreamWriter
	 * @param cert
	 *            the X509 attribute certificate
	 */

	public static void writeCertificate(OutputStreamWriter osw, X509AttributeCertificate cert)
			throws IOException {
		PEMWriter pemWriter = null;
		try {
			pemWriter = new PEMWriter(osw);
			pemWriter.writeObject(cert);
			pemWriter.flush();

		} catch (IOException e) {
			System.err.println("writeCertificate" + e);
			throw e;
		}
	}
}
