/*
 * Builds XACML subject attributes from an X.509 certificate. The constructor hands the certificate
 * to initializeAttributes, which appends the list from the static obtainAttributes. That method
 * reads the subject name components first and the non-critical extensions second. It maps each OID
 * through VOMSCommonUtils.mapOIDtoAttrNameSubject and keeps mapped, non-empty values; unmapped
 * OIDs are logged at info level and skipped. main prints the result for a certificate read from a
 * fixed path.
 */
package eu.fenmevan.security.vops.xacml.request.attributes;

import com.sun.xacml.attr.DoubleAttribute;
import com.sun.xacml.attr.StringAttribute;
import com.sun.xacml.ctx.Attribute;

import eu.fenmevan.security.vops.exceptions.UnknownDataType;
import eu.fenmevan.security.vops.exceptions.UnknownOIDException;
import eu.fenmevan.security.vops.xacml.utils.CertificateProcessor;
import eu.fenmevan.security.vops.xacml.utils.Utils;
import eu.fenmevan.security.vops.xacml.utils.VOMSCommonUtils;
import eu.fenmevan.security.vops.xacml.utils.common.XACMLConstants;

import java.net.URI;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.jce.PrincipalUtil;
import org.bouncycastle.jce.X509Principal;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class SubjectCertAttr extends SubjectAttr{

    private static final Logger logger = Logger.getLogger(SubjectCertAttr.class);
    private static final String pathToCert = "../CDAMng/truststore/CDA/mypubcert_alice.pem"; 

    /**
     * Exceptions from initialization pass to the caller unwrapped.
     */
    public SubjectCertAttr(X509Certificate certificate) throws Exception {
        initializeAttributes(certificate);
    }

    @Override
    public void initializeAttributes(Object source) throws java.lang.Exception {
        // A null source fails this instanceof test too, so it is rejected here as well.
        if(!(source instanceof X509Certificate)){
            throw new java.lang.Exception("Source parameter is not instance of expected X509Certificate class.");
        }
        // Appends, so calling this again with the same certificate duplicates the attributes.
        attributes.addAll(obtainAttributes((X509Certificate) source));
    }

    public static ArrayList<Attribute> obtainAttributes(X509Certificate cert) throws Exception {

        logger.debug("Entering obtainAttributes()");
        ArrayList<Attribute> attrs = new ArrayList<Attribute>();
        CertificateProcessor processor = new CertificateProcessor();
        X509Principal p = null;

        // A null certificate is logged and gives null, not an empty list.
        if(cert == null){
            logger.error("Certificate is null! Exiting obtainAttributes()");
            return null;
        }

        try {
            logger.debug("Using certificate " + cert);
            p = PrincipalUtil.getSubjectX509Principal(cert);
        } catch (Exception er) {
            er.printStackTrace();
        }

        Vector subjectPrincipalOids = new Vector();
        Vector subjectPrincipalValues = new Vector();
        // The OID and value vectors are parallel: value i belongs to OID i.
        subjectPrincipalOids = p.getOIDs();
        subjectPrincipalValues = p.getValues();

        boolean isMapped = true;
        // find equivalent attributes directly in the subject principal
        for (int i = 0; i < subjectPrincipalOids.size(); i++) {
            DERObjectIdentifier derkey = (DERObjectIdentifier) subjectPrincipalOids.get(i);
            String key = derkey.getId();
            XACMLConstants.SubjectConstants sc = null;
            // Reset on every pass so that one unmapped OID does not cause later OIDs to be
            // skipped.
            isMapped = true;

            /* Map OID to ATTRIBUTENAME */
            try {
                sc = VOMSCommonUtils.mapOIDtoAttrNameSubject(key);
            } catch (UnknownOIDException err) {
                logger.info("Could not map oid " + key + " to attribute.");
                isMapped = false;
            }

            if(isMapped)
            {
                String value = (String) subjectPrincipalValues.get(i);
                if (value != null && value.length() > 0)
                {
                    // Name components whose mapped type is not string are dropped without error,
                    // unlike in the extension loop, which throws.
                    if (sc.getDataType().equals("http://www.w3.org/2001/XMLSchema#string")) {
                        attrs.add(new Attribute(new URI(sc.getAttributeName()), null, null, new StringAttribute(value)));
                    }
                }
            }
        }

        // With no extensions the OID set is null; the empty set makes the loop below do nothing.
        Set extensions = cert.getNonCriticalExtensionOIDs();
        if (extensions == null) {
            extensions = Collections.EMPTY_SET;
        }
        Iterator it_ext = extensions.iterator();
        while (it_ext.hasNext()) {
            String extension = (String) it_ext.next();

            byte[] byteExt = cert.getExtensionValue(extension);
            // Extension bytes are decoded to text by CertificateProcessor before the checks below.
            String value = processor.getExtensionValue(byteExt);

            // Mapping of OID to ATTRIBUTENAME
            isMapped = true;
            XACMLConstants.SubjectConstants partOfUri = null;
            try {
                partOfUri = VOMSCommonUtils.mapOIDtoAttrNameSubject(extension);
            } catch (UnknownOIDException err) {
                logger.info("Could not map oid " + extension + " to attribute.");
                isMapped = false;
            }

            // only string and double data types are supported
            if (isMapped && partOfUri != null && value != null && value.length() > 0 && !value.equals("null")) {
                // Besides null and empty values, the literal text "null" is also skipped. Text "4"
                // with the double type becomes DoubleAttribute 4.0, while non-numeric text makes
                // Double.valueOf throw.
                if (partOfUri.getDataType().equals("http://www.w3.org/2001/XMLSchema#string")) {
                    attrs.add(new Attribute(new URI(partOfUri.getAttributeName()), null, null, new StringAttribute(value)));
                } else if (partOfUri.getDataType().equals("http://www.w3.org/2001/XMLSchema#double")) {
                    attrs.add(new Attribute(new URI(partOfUri.getAttributeName()), null, null, new DoubleAttribute(Double.valueOf(value))));
                } else {
                   // Any other mapped type ends the whole call, and the attributes gathered so far
                   // are lost.
                   throw new UnknownDataType(partOfUri.getDataType());                   
                }
            }
        }
        
        logger.debug("Exiting obtainAttributes()");
        return attrs;
    }

    /**
     * Registers the BouncyCastle provider before reading the certificate with an empty password,
     * then prints each attribute's id, type and value.
     */
    public static void main(String[] args) throws Exception {
        Security.addProvider(new BouncyCastleProvider());       
        X509Certificate cert = Utils.readX509Certificate(pathToCert, new char[0]);
        ArrayList<Attribute> attributes = obtainAttributes(cert);

        for (Attribute a : attributes) {
            System.out.println(a.getId().toString() + ": " + a.getType().toString() + ", " + a.getValue());
        }
        System.out.println(attributes);
    }
}
