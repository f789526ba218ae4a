/*
 * Checks that UserCertificateUtility reads the global user id, primary VO, role and group from
 * certificate extensions keyed by the VO attribute OIDs. Also checks what happens when those
 * extensions are absent: the role comes back null, while asking for the global user id throws
 * BadUserCertificateException.
 */
package eu.fenmevan.xosd.utilities.security;

import eu.fenmevan.xosd.security.BadUserCertificateException;
import eu.fenmevan.xosd.security.cdamng.vo.VO;

import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.HashMap;

import org.junit.Assert;
import org.junit.Test;

public class UserCertificateUtilityTest {

	@Test
	public void readsVoAttributes() throws Exception {
		HashMap<String, String> ext = new HashMap<String, String>();
		// TestCertificates stores each attribute under its OID as a UTF-8 string extension.
		ext.put(VO.Attribute.GlobalUserID.getOID(), "guid-42");
		ext.put(VO.Attribute.GlobalPrimaryVOName.getOID(), "physics");
		ext.put(VO.Attribute.Role.getOID(), "admin");
		ext.put(VO.Attribute.Group.getOID(), "lab");
		KeyPair kp = TestCertificates.keyPair();
		// Self-signed: the same name is subject and issuer, and the subject's own key signs it.
		X509Certificate cert = TestCertificates.certificate("CN=Alice, O=Test", kp.getPublic(), "CN=Alice, O=Test",
				kp.getPrivate(), ext);

		UserCertificateUtility util = new UserCertificateUtility(cert);
		Assert.assertEquals("guid-42", util.getGlobalUserIdentity());
		Assert.assertEquals("physics", util.getPrimaryVOGlobalId());
		Assert.assertEquals("admin", util.getRole());
		Assert.assertEquals("lab", util.getGroup());
		Assert.assertTrue(util.getDistinguishedName().contains("CN=Alice"));
	}

	@Test
	public void missingAttributes() throws Exception {
		KeyPair kp = TestCertificates.keyPair();
		X509Certificate cert = TestCertificates.certificate("CN=Bob", kp.getPublic(), "CN=Bob", kp.getPrivate(), null);
		UserCertificateUtility util = new UserCertificateUtility(cert);

		Assert.assertNull(util.getRole());
		// A null extension gives a null value instead of throwing.
		Assert.assertNull(CertificateProcessor.getExtensionValue(null));
		try {
			// The global user id is required, unlike the role, so reading it from a certificate
			// without it throws.
			util.getGlobalUserIdentity();
			Assert.fail("no GUID accepted");
		} catch (BadUserCertificateException e) {
			// the same exception as the VOPS one, with its error code
			Assert.assertEquals(7, ((eu.fenmevan.security.vops.exceptions.XOSException) e).getErrCode());
		}
	}
}
