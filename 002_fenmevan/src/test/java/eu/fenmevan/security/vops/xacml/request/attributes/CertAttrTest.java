/*
 * Tests turning X.509 certificates into XACML request attributes. Self-signed test certificates
 * carry a DN and chosen extensions; SubjectCertAttr and ResourceCertAttr read them into attributes
 * keyed by an id such as "subject:dn:id-at-commonName" or "resource:extensions:CPUCount". Other
 * tests cover a certificate without extensions and the separate OID mappings for subjects and
 * resources.
 */
package eu.fenmevan.security.vops.xacml.request.attributes;

import com.sun.xacml.ctx.Attribute;

import eu.fenmevan.security.vops.exceptions.UnknownOIDException;
import eu.fenmevan.security.vops.xacml.utils.VOMSCommonUtils;
import eu.fenmevan.xosd.security.cdamng.vo.VO;
import eu.fenmevan.xosd.utilities.security.ResourceAttributes;
import eu.fenmevan.xosd.utilities.security.TestCertificates;

import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class CertAttrTest {

    /** Attribute id to encoded value. */
    static HashMap<String, String> values(List<Attribute> attributes) {
        // Maps each attribute id to its encoded value; if two attributes share an id, the later
        // one wins.
        HashMap<String, String> retval = new HashMap<String, String>();
        for (Attribute a : attributes) {
            retval.put(a.getId().toString(), a.getValue().encode());
        }
        return retval;
    }

    static X509Certificate certificate(String dn, HashMap<String, String> extensions) throws Exception {
        // The issuer DN is the subject DN and the certificate is signed with its own private key,
        // so each certificate is self-signed.
        KeyPair kp = TestCertificates.keyPair();
        return TestCertificates.certificate(dn, kp.getPublic(), dn, kp.getPrivate(), extensions);
    }

    @Test
    public void userAndResourceCertificatesGiveRequestAttributes() throws Exception {
        HashMap<String, String> ext = new HashMap<String, String>();
        ext.put(VO.Attribute.Role.getOID(), "admin");
        ext.put(VO.Attribute.GlobalUserID.getOID(), "guid-42");
        // Role and GlobalUserID come from the extensions, the common name and country from the DN.
        HashMap<String, String> subject = values(new SubjectCertAttr(certificate("CN=Alice, O=Test, C=SI", ext)).getAttributes());

        Assert.assertEquals("Alice", subject.get("subject:dn:id-at-commonName"));
        Assert.assertEquals("SI", subject.get("subject:dn:id-at-countryName"));
        Assert.assertEquals("admin", subject.get("subject:extensions:role"));
        Assert.assertEquals("guid-42", subject.get("subject:extensions:globalUserID"));

        // The same map is reused for the node's extensions, so the subject's entries must go
        // first.
        ext.clear();
        ext.put(ResourceAttributes.Attribute.CPUCount.getOID(), "4");
        ext.put(ResourceAttributes.Attribute.Service.getOID(), "rca");
        X509Certificate node = certificate("CN=node1, O=Test", ext);
        HashMap<String, String> resource = values(new ResourceCertAttr(node).getAttributes());

        Assert.assertEquals("node1", resource.get("resource:dn:id-at-commonName"));
        // The extension text 4 comes back encoded as 4.0, while Service stays text.
        Assert.assertEquals("4.0", resource.get("resource:extensions:CPUCount"));
        Assert.assertEquals("rca", resource.get("resource:extensions:Service"));
        // The node certificate, with resource extensions, counts as a resource node.
        Assert.assertTrue(ResourceCertAttr.isResourceNode(node));
    }

    @Test
    public void certificateWithoutExtensions() throws Exception {
        X509Certificate cert = certificate("CN=Bob, O=Test", null);

        // Only the DN, CN=Bob and O=Test, is left to give attributes, and each reader yields two
        // of them.
        Assert.assertEquals(2, SubjectCertAttr.obtainAttributes(cert).size());
        Assert.assertEquals(2, ResourceCertAttr.obtainAttributes(cert).size());
        // Without resource extensions the certificate is not a resource node.
        Assert.assertFalse(ResourceCertAttr.isResourceNode(cert));
    }

    @Test
    public void unknownOidsThrow() {
        // Each mapping knows only its own OIDs; reaching the empty catch is the expected outcome,
        // and returning normally fails the test.
        try {
            VOMSCommonUtils.mapOIDtoAttrNameSubject(ResourceAttributes.Attribute.CPUCount.getOID());
            Assert.fail("resource OID mapped for a subject");
        } catch (UnknownOIDException e) {
        }
        try {
            VOMSCommonUtils.mapOIDtoAttrNameResource(VO.Attribute.Role.getOID());
            Assert.fail("VO OID mapped for a resource");
        } catch (UnknownOIDException e) {
        }
    }
}
