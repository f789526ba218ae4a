package eu.fenmevan.security.vops.xacml.utils;

import eu.fenmevan.security.vops.exceptions.UnknownOIDException;
import eu.fenmevan.security.vops.xacml.utils.common.XACMLConstants;
import eu.fenmevan.security.vops.xacml.utils.common.XACMLConstants.ResourceConstants;
import eu.fenmevan.security.vops.xacml.utils.common.XACMLConstants.SubjectConstants;
import eu.fenmevan.xosd.utilities.security.ResourceAttributes;

import java.util.HashMap;

/**
 * Maps the OIDs found in certificates (name parts and extensions) to XACML
 * attribute names.
 */
public class VOMSCommonUtils {

    /** OIDs of the X500 name parts. */
    public static final String OID_COMMON_NAME = "2.5.4.3";
    public static final String OID_COUNTRY_NAME = "2.5.4.6";
    public static final String OID_LOCALITY_NAME = "2.5.4.7";
    public static final String OID_STATE_OR_PROVINCE_NAME = "2.5.4.8";
    public static final String OID_ORGANIZATION_NAME = "2.5.4.10";
    public static final String OID_ORGANIZATIONAL_UNIT_NAME = "2.5.4.11";

    /**
     * Filled only in the static initialiser and only read afterwards. Keys are OIDs in dotted
     * form, compared as exact strings.
     */
    private static final HashMap<String, SubjectConstants> subjectNames = new HashMap<String, SubjectConstants>();
    private static final HashMap<String, ResourceConstants> resourceNames = new HashMap<String, ResourceConstants>();

    static {
        // User and resource certificates share the X500 name OIDs, so each name part goes into
        // both tables.
        subjectNames.put(OID_COMMON_NAME, SubjectConstants.DnIdAtCommonName);
        subjectNames.put(OID_COUNTRY_NAME, SubjectConstants.DnIdAtCountryName);
        subjectNames.put(OID_LOCALITY_NAME, SubjectConstants.DnIdAtLocalityName);
        subjectNames.put(OID_STATE_OR_PROVINCE_NAME, SubjectConstants.DnIdAtStateOrProvinceName);
        subjectNames.put(OID_ORGANIZATION_NAME, SubjectConstants.DnIdAtOrganizationName);
        subjectNames.put(OID_ORGANIZATIONAL_UNIT_NAME, SubjectConstants.DnIdAtOrganizationalUnitName);
        // Runs after the name parts. A VO attribute whose OID equals a name part's OID would
        // replace that entry, since put overwrites. Constants without a VO attribute are skipped.
        for (SubjectConstants sc : SubjectConstants.values()) {
            if (sc.getVoAttribute() != null) {
                subjectNames.put(sc.getVoAttribute().getOID(), sc);
            }
        }

        resourceNames.put(OID_COMMON_NAME, ResourceConstants.DnIdAtCommonName);
        resourceNames.put(OID_COUNTRY_NAME, ResourceConstants.DnIdAtCountryName);
        resourceNames.put(OID_LOCALITY_NAME, ResourceConstants.DnIdAtLocalityName);
        resourceNames.put(OID_STATE_OR_PROVINCE_NAME, ResourceConstants.DnIdAtStateOrProvinceName);
        resourceNames.put(OID_ORGANIZATION_NAME, ResourceConstants.DnIdAtOrganizationName);
        resourceNames.put(OID_ORGANIZATIONAL_UNIT_NAME, ResourceConstants.DnIdAtOrganizationalUnitName);
        // Only resource certificates carry these extension OIDs, so they appear in this table
        // alone.
        resourceNames.put(ResourceAttributes.Attribute.CPUCount.getOID(), ResourceConstants.ExtensionsCPUCount);
        resourceNames.put(ResourceAttributes.Attribute.CPUSpeed.getOID(), ResourceConstants.ExtensionsCPUSpeed);
        resourceNames.put(ResourceAttributes.Attribute.MemorySize.getOID(), ResourceConstants.ExtensionsMemorySize);
        resourceNames.put(ResourceAttributes.Attribute.Service.getOID(), ResourceConstants.ExtensionsService);
        resourceNames.put(ResourceAttributes.Attribute.VO.getOID(), ResourceConstants.ExtensionsVO);
    }

    /**
     * Maps an OID of a user certificate (a name part or a VO attribute
     * extension) to its XACML subject attribute.
     *
     * @param oid the OID in dotted form
     * @return the subject attribute, never null
     * @throws UnknownOIDException if the OID has no subject attribute
     */
    public static XACMLConstants.SubjectConstants mapOIDtoAttrNameSubject(String oid) throws UnknownOIDException {
        // A null OID finds no entry, since no null key is stored, and throws like any unknown OID.
        SubjectConstants retval = subjectNames.get(oid);
        if (retval == null) {
            throw new UnknownOIDException("No subject attribute for OID " + oid);
        }
        return retval;
    }

    /**
     * Maps an OID of a resource certificate (a name part or a resource
     * attribute extension) to its XACML resource attribute.
     *
     * @param oid the OID in dotted form
     * @return the resource attribute, never null
     * @throws UnknownOIDException if the OID has no resource attribute
     */
    public static XACMLConstants.ResourceConstants mapOIDtoAttrNameResource(String oid) throws UnknownOIDException {
        // A null OID finds no entry and throws like any unknown OID.
        ResourceConstants retval = resourceNames.get(oid);
        if (retval == null) {
            throw new UnknownOIDException("No resource attribute for OID " + oid);
        }
        return retval;
    }
}
