package eu.fenmevan.xosd.utilities.security;

import eu.fenmevan.xosd.security.BadUserCertificateException;
import eu.fenmevan.xosd.security.cdamng.vo.VO;

import java.security.cert.X509Certificate;

import org.apache.log4j.Logger;

/**
 * Utility to retrieve additional information from user's X509 certificate. 
 */
public class UserCertificateUtility {

	static final Logger logger = Logger.getLogger(UserCertificateUtility.class);

	/**
	 * X509 certificate of the user,
	 */
	protected X509Certificate userCertificate;

	/**
	 * The certificate is stored as given, and every getter reads its extensions at call time.
	 */
	public UserCertificateUtility(X509Certificate userCertificate) {
		this.userCertificate = userCertificate;
	}

	/**
	 * Returns global user identity from the cert
	 * 
	 * @return GUID
	 */

	public String getGlobalUserIdentity()
			throws BadUserCertificateException {

		// The other attribute getters return null for a missing attribute, but a missing GUID is
		// turned into an exception here.
		String retval = this.getExtendedAttributeValue(VO.Attribute.GlobalUserID);

		if (retval == null) {
			// safety measure; this really shouldn't happen
			throw new BadUserCertificateException("Bad certificate - it contains no GUID.");
		}
		return retval;
	}

	/**
	 * Returns global user identity from the cert
	 * 
	 * @param userCertificate
	 *            Client's X509 certificate
	 * @return GUID
	 */

	public static String getGlobalUserIdentity(X509Certificate userCertificate)
			throws BadUserCertificateException {

		// Builds a throwaway instance, so the same rules apply, including the exception when the
		// certificate has no GUID.
		String retval = new UserCertificateUtility(userCertificate).getGlobalUserIdentity();
		return retval;
	}

	public String getDistinguishedName() {

		String retval = userCertificate.getSubjectDN().toString();

		return retval;
	}

	/**
	 * Returns distinguished name from the cert
	 * 
	 * @param userCertificate
	 *            Client's X509 certificate
	 * @return DN
	 */
	public static String getDistinguishedName(X509Certificate userCertificate) {

		String retval = new UserCertificateUtility(userCertificate).getDistinguishedName();

		return retval;
	}

	/**
	 * Returns Persistent PrimaryVO information found in the certificate.
	 * 
	 * @return Primary VO's globalId
	 */
	public String getPrimaryVOGlobalId() {
		String retval = this.getExtendedAttributeValue(VO.Attribute.GlobalPrimaryVOName);

		return retval;
	}

	/**
	 * Returns the user's role in the VO found in the certificate.
	 * 
	 * @return role or null
	 */
	public String getRole() {
		String retval = this.getExtendedAttributeValue(VO.Attribute.Role);

		return retval;
	}

	/**
	 * Returns the user's group in the VO found in the certificate.
	 * 
	 * @return group or null
	 */
	public String getGroup() {
		String retval = this.getExtendedAttributeValue(VO.Attribute.Group);

		return retval;
	}

	/**
	 * Get an extended attribute from the user's certificate.
	 * 
	 * @param attribute
	 *            Attribute enum.
	 * @return String value of the attribute or null.
	 */
	private String getExtendedAttributeValue(VO.Attribute attribute) {

		String retval = null;

		// get the OID for the attribute we are looking for
		String oid = attribute.getOID();

		// extVal is null if the value is not in the certificate
		byte[] extVal = userCertificate.getExtensionValue(oid);

		retval = CertificateProcessor.getExtensionValue(extVal);

		return retval;
	}

	/**
	 * Throws BadUserCertificateException when the certificate has no GUID, so such a certificate
	 * yields no partial dump.
	 */
	public static String dumpAttributes(X509Certificate cert) throws Exception {

		String retval = "";
		UserCertificateUtility util = new UserCertificateUtility(cert);
		retval = "DN: " + util.getDistinguishedName() + "\n";
		retval += "GUID: " + util.getGlobalUserIdentity() + "\n";
		retval += "Primary VO: " + util.getPrimaryVOGlobalId() + "\n";

		return retval;
	}
}
