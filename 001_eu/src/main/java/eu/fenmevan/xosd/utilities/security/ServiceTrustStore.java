package eu.fenmevan.xosd.utilities.security;

import java.io.File;
import java.io.IOException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * The certificates that services trust: each PEM file in the trust store
 * directory holds one or more trusted (CA) certificates.
 * <p>
 * The directory is named by the system property {@value #TRUSTSTORE_PROPERTY}
 * and defaults to {@value #DEFAULT_TRUSTSTORE}. It is read on each check, so
 * certificates added or removed take effect at once.
 */
public class ServiceTrustStore {

	private static Logger logger = Logger.getLogger(ServiceTrustStore.class);

	/**
	 * System property naming the directory of trusted certificates.
	 */
	public static final String TRUSTSTORE_PROPERTY = "xos.truststore.certs";

	/**
	 * Directory of trusted certificates when the property is not set.
	 */
	public static final String DEFAULT_TRUSTSTORE = "/etc/xos/truststore/certs";

	/**
	 * Returns the trusted certificates read from the trust store directory.
	 * Files that hold no PEM certificate are skipped.
	 * 
	 * @return trusted certificates
	 * @throws IOException
	 *             if the directory cannot be listed
	 */
	public static ArrayList<X509Certificate> getTrustedCertificates() throws IOException {
		// The property is read on every call, so changing it takes effect at the next check.
		String dirName = System.getProperty(TRUSTSTORE_PROPERTY, DEFAULT_TRUSTSTORE);
		File[] files = new File(dirName).listFiles();
		// listFiles gives null when the path is missing, is not a directory, or cannot be read.
		if (files == null) {
			throw new IOException("Cannot read trust store directory " + dirName);
		}
		ArrayList<X509Certificate> retval = new ArrayList<X509Certificate>();
		for (File file : files) {
			if (!file.isFile()) {
				continue;
			}
			try {
				for (Object o : Utils.readX509CertificateList(file.getPath(), new char[0])) {
					// Objects in the file that are not certificates, such as keys, are left out.
					if (o instanceof X509Certificate) {
						retval.add((X509Certificate) o);
					}
				}
			} catch (IOException e) {
				// One unreadable file is logged and skipped, so it does not hide the certificates
				// in the others.
				logger.warn("Skipping trust store file " + file + ": " + e.getMessage());
			}
		}
		return retval;
	}

	/**
	 * Checks a certificate against the trust store.
	 * 
	 * @param certificate
	 *            the certificate to check
	 * @return true if the certificate is within its validity dates and signed
	 *         by one of the trusted certificates
	 * @throws IOException
	 *             if the trust store cannot be read
	 */
	public static boolean checkValidity(X509Certificate certificate) throws IOException {
		try {
			// Dates are checked first, so an expired certificate is rejected without reading the
			// trust store.
			certificate.checkValidity();
		} catch (CertificateExpiredException e) {
			logger.debug("Certificate expired: " + certificate.getSubjectX500Principal());
			return false;
		} catch (CertificateNotYetValidException e) {
			logger.debug("Certificate not yet valid: " + certificate.getSubjectX500Principal());
			return false;
		}

		for (X509Certificate trusted : getTrustedCertificates()) {
			// Only trusted certificates whose subject equals the issuer are tried. The name match
			// proves nothing until verify succeeds.
			if (!trusted.getSubjectX500Principal().equals(certificate.getIssuerX500Principal())) {
				continue;
			}
			try {
				certificate.verify(trusted.getPublicKey());
				return true;
			} catch (Exception e) {
				logger.debug("Not signed by " + trusted.getSubjectX500Principal() + ": " + e.getMessage());
			}
		}
		// Only a direct signature by a trusted certificate counts; no chain through intermediates
		// is built. An empty trust store always ends here.
		return false;
	}
}
