package eu.fenmevan.xosd.utilities.reservationmanager;

import eu.fenmevan.security.vops.xacml.utils.common.XACMLConstants;
import eu.fenmevan.security.vops.xacml.utils.common.XACMLConstants.ResourceJSDLConstants;
import eu.fenmevan.xosd.factory.utils.parsers.XMLSearchEngine;
import eu.fenmevan.xosd.utilities.xmlextractor.XMLSearchContextFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Pairs the isolation a job asks for in its JSDL (Resources/Isolation) with the limits a policy
 * sets on the same attributes.
 */
public class IsolationConstraintsHelper {

	static Logger logger = Logger.getLogger(IsolationConstraintsHelper.class);

	/**
	 * For each isolation attribute of XACMLConstants.ResourceJSDLConstants that the JSDL or the
	 * policy names, gives {value the JSDL asks for, limit the policy sets}; a side that does not
	 * name the attribute is null. The policy's limit is the AttributeValue of the ResourceMatch
	 * whose ResourceAttributeDesignator has the attribute's name as AttributeId (the first such
	 * match when there are several).
	 * 
	 * @param jsdl the job description
	 * @param xacml the policy
	 * @return the pairs by attribute, in no particular order
	 * @throws Exception when a document does not parse or a value is not a number
	 */
	public static HashMap<ResourceJSDLConstants, Double[]> getIsolationConstraints(String jsdl,
			String xacml) throws Exception {
		XMLSearchEngine jsdlSearch = XMLSearchContextFactory.getInstance(jsdl,
				XMLSearchContextFactory.SchemaType.JSDLSchema);
		XMLSearchEngine policySearch = XMLSearchContextFactory.getInstance(xacml,
				XMLSearchContextFactory.SchemaType.NullSchema);
		// Read once, then searched again for each attribute.
		ArrayList resourceMatches = policySearch.get("ResourceMatch");

		HashMap<ResourceJSDLConstants, Double[]> constraints = new HashMap<ResourceJSDLConstants, Double[]>();
		for (ResourceJSDLConstants attribute : ResourceJSDLConstants.values()) {
			// Only attributes under Resources/Isolation are paired; all others are skipped.
			if (!attribute.getXPath().startsWith(
					XACMLConstants.XPathResourceJsdlResourcesIsolation + XACMLConstants.XPathDelimiter))
				continue;

			Double requested = null;
			ArrayList found = jsdlSearch.get(attribute.getXPath());
			// Only the first match in the JSDL counts.
			if (found.size() > 0)
				requested = toDouble(found.get(0));

			Double limit = null;
			for (Object match : resourceMatches) {
				// Each ResourceMatch is searched on its own, so the designator and the value come
				// from the same match.
				ArrayList designators = policySearch.getXPath("ResourceAttributeDesignator",
						(Hashtable<String, Object>) match);
				if (designators.size() > 0
						&& attribute.getAttributeName().equals(
								((Hashtable) designators.get(0)).get("AttributeId"))) {
					limit = toDouble(policySearch.getXPath("AttributeValue",
							(Hashtable<String, Object>) match).get(0));
					break;
				}
			}

			// Attributes named by neither side are left out, so a missing key means no constraint
			// at all.
			if (requested != null || limit != null) {
				logger.debug(attribute.getAttributeName() + ": requested " + requested + ", limit "
						+ limit);
				// Index 0 is the requested value, index 1 the limit; either may be null.
				constraints.put(attribute, new Double[] { requested, limit });
			}
		}
		return constraints;
	}

	/**
	 * A value of the hashtable form: the text of a leaf, or of an element with attributes (its
	 * "value").
	 */
	private static Double toDouble(Object value) {
		// Example: "2.5" or a table whose value is "2.5" both give 2.5; a non-number throws
		// NumberFormatException.
		if (value instanceof Hashtable)
			value = ((Hashtable) value).get("value");
		return Double.valueOf((String) value);
	}
}
