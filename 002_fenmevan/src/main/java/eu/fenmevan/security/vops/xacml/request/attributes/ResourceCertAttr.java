/*
 * Turns an X.509 certificate into XACML resource attributes for a request. The constructor passes
 * the certificate to initializeAttributes, which appends what the static obtainAttributes returns.
 * obtainAttributes reads the certificate's non-critical extensions first and then the subject name
 * components, maps each OID through VOMSCommonUtils and keeps only mapped, non-empty values.
 * isResourceNode separately tells whether a certificate carries any of three resource extensions,
 * and main prints the attributes of a certificate read from a fixed file.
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
import eu.fenmevan.xosd.utilities.security.ResourceAttributes;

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

public class ResourceCertAttr extends ResourceAttr {

    static Logger logger = Logger.getLogger(ResourceCertAttr.class);
    private static final String pathToCert = "/home/user/eclipse-workspaces/AEM_PORTING/RCAClient/truststore/attrcertesvoext.pem";

    /**
     * Any failure during initialization is logged and rethrown wrapped in a plain Exception with a
     * fixed message, keeping the original as cause.
     */
    public ResourceCertAttr(X509Certificate cert) throws Exception {
        super();
        try {
            initializeAttributes(cert);            
        } catch (Exception err) {
            String msg = "Error while initializing attributes in ResouceCertAttr.";
            logger.error(msg, err);
            throw new Exception(msg, err);
        }
    }

    @Override
    public void initializeAttributes(Object source) throws java.lang.Exception {
        // A null source fails this instanceof test too, so it is rejected here as well.
        if(!(source instanceof X509Certificate)){
            throw new java.lang.Exception("Source parameter is not instance of expected X509Certificate class.");
        }
        // Appends rather than replaces, so a second call with the same certificate duplicates
        // every attribute.
        attributes.addAll(obtainAttributes((X509Certificate) source));
    }

    /**
     * Static so it can be used without an instance. The result lists extension attributes first,
     * then subject name attributes.
     */
    public static ArrayList<Attribute> obtainAttributes(X509Certificate cert) throws Exception {

        ArrayList<Attribute> attrs = new ArrayList<Attribute>();
        CertificateProcessor processor = new CertificateProcessor();
        X509Principal p = null;

        try {
            p = PrincipalUtil.getSubjectX509Principal(cert);
        } catch (Exception er) {
            logger.error("Error obtaining attributes", er);
        }

        Vector subjectPrincipalOids = new Vector();
        Vector subjectPrincipalValues = new Vector();
        // The OID and value vectors from the principal are parallel: entry i of one belongs to
        // entry i of the other.
        subjectPrincipalOids = p.getOIDs();

        // getNonCriticalExtensionOIDs gives null when the certificate has no extensions; the empty
        // set lets the loop simply not run.
        Set extensions = cert.getNonCriticalExtensionOIDs();
        if (extensions == null) {
            extensions = Collections.EMPTY_SET;
        }
        Iterator it_ext = extensions.iterator();
        while (it_ext.hasNext()) {
            String extension = (String) it_ext.next();

            byte[] byteExt = cert.getExtensionValue(extension);
            // The raw extension bytes are turned into text by CertificateProcessor; null or empty
            // text is skipped below.
            String value = processor.getExtensionValue(byteExt);

            // Mapping of OID to ATTRIBUTENAME
            XACMLConstants.ResourceConstants partOfUri = null;
            try {
                // An unmapped OID throws UnknownOIDException; catching it leaves partOfUri null,
                // so that extension is skipped.
                partOfUri = VOMSCommonUtils.mapOIDtoAttrNameResource(extension);
            } catch (UnknownOIDException err) {
                // unknown OIDs are skipped
            }

            // only string and double data types are supported
            if (partOfUri != null && value != null && value.length() > 0) {
                // The mapped data type picks the value class: text "4" with the double type
                // becomes DoubleAttribute 4.0. Non-numeric text for a double makes Double.valueOf
                // throw NumberFormatException, which ends the whole call.
                if (partOfUri.getDataType().equals("http://www.w3.org/2001/XMLSchema#string")) {
                    // Issuer and issue instant are passed as null; only id and value are set.
                    attrs.add(new Attribute(new URI(partOfUri.getAttributeName()), null, null, new StringAttribute(value)));
                } else if (partOfUri.getDataType().equals("http://www.w3.org/2001/XMLSchema#double")) {
                    attrs.add(new Attribute(new URI(partOfUri.getAttributeName()), null, null, new DoubleAttribute(Double.valueOf(value))));
                } else {
                   // Any other mapped type aborts the whole call, and the attributes gathered so
                   // far are lost.
                   throw new UnknownDataType(partOfUri.getDataType());
                }
            }
        }

        //obtain principle values - start

        subjectPrincipalValues = p.getValues();

        // separate input usercert info into separate strings
        // which are then validated
        for (int i = 0; i < subjectPrincipalOids.size(); i++) {

            // getId gives the dotted OID string that serves as the lookup key for the mapping.
            DERObjectIdentifier derkey = (DERObjectIdentifier) subjectPrincipalOids.get(i);
            String key = derkey.getId();
            XACMLConstants.ResourceConstants rc = null;

            /* Map OID to ATTRIBUTENAME */
            try {
                rc = VOMSCommonUtils.mapOIDtoAttrNameResource(key);
            } catch (UnknownOIDException err) {
                // unknown OIDs are skipped
            }


            String value = (String) subjectPrincipalValues.get(i);
            if (rc != null && value != null && value.length() > 0)
            {
                // Subject name components accept only the string type; a mapped OID with any other
                // type throws.
                if (rc.getDataType().equals("http://www.w3.org/2001/XMLSchema#string")) {
                    attrs.add(new Attribute(new URI(rc.getAttributeName()), null, null, new StringAttribute(value)));
                } else {
                   throw new UnknownDataType(rc.getDataType());                    
                }
            }        

        } // obtain principle values - end

       
        return attrs;
    }

    /**
     * Returns true if at least one of the CPU count, CPU speed or memory size extensions is
     * present; a null certificate gives false.
     */
    public static boolean isResourceNode(X509Certificate resourceCert)
    {
        boolean retval = false;


        if(resourceCert != null)
        {
            String[] resourceOIDs =  { ResourceAttributes.Attribute.CPUCount.getOID(),
                ResourceAttributes.Attribute.CPUSpeed.getOID(),
                ResourceAttributes.Attribute.MemorySize.getOID()};

            for(int i = 0; i < resourceOIDs.length; i++){
                // getExtensionValue returns null for an absent extension, and |= keeps retval true
                // once any lookup hits.
                retval |= (resourceCert.getExtensionValue(resourceOIDs[i]) != null);
            }
        }

        return retval;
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
