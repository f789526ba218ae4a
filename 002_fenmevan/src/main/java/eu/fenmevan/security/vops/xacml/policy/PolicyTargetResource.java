package eu.fenmevan.security.vops.xacml.policy;

import com.sun.xacml.TargetMatch;
import com.sun.xacml.attr.AttributeDesignator;
import com.sun.xacml.attr.AttributeFactory;
import com.sun.xacml.attr.AttributeValue;
import com.sun.xacml.attr.DoubleAttribute;
import com.sun.xacml.attr.StringAttribute;

import eu.fenmevan.security.vops.xacml.utils.PolicyFactory;
import eu.fenmevan.xosd.factory.utils.parsers.XMLSearchEngine;

import java.net.URI;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Holds the resource part of a policy target as a list of TargetMatch entries.
 */
public class PolicyTargetResource {

    // resource elements
    private ArrayList<TargetMatch> alResourceMatch;
    private AttributeDesignator resourceDesignator;

    private AttributeValue resourceValue;

    /**
     * The no-argument constructor leaves the list null until AddResourceMatch or parse runs, so
     * getResource can return null.
     */
    public PolicyTargetResource() {
    }

    // constructor
    public PolicyTargetResource(String resourceMatchId, URI designatorType, URI designatorId, String value)
            throws Exception {

        // create the resource match list
        alResourceMatch = new ArrayList<TargetMatch>();
        // Resource designators built here use MustBePresent true, unlike the action and subject
        // ones.
        resourceDesignator = new AttributeDesignator(AttributeDesignator.RESOURCE_TARGET, designatorType, designatorId, true);
        resourceValue = new StringAttribute(value);
        TargetMatch tm = PolicyFactory.createTargetMatch(AttributeDesignator.RESOURCE_TARGET,resourceMatchId, resourceDesignator,resourceValue);

        // copy the TargetMatch to the local list
        alResourceMatch.add(tm);
    }

    /**
     * Adds a resource match built from the given values to the resource list
     */
    public void AddResourceMatch(String resourceMatchId, URI designatorType, URI designatorId, String value) {
        // Creates the list lazily because the no-argument constructor does not.
        if(alResourceMatch == null){
            alResourceMatch = new ArrayList<TargetMatch>();
        }

        resourceDesignator = new AttributeDesignator(AttributeDesignator.RESOURCE_TARGET, designatorType, designatorId, true);
        resourceValue = new StringAttribute(value);
        TargetMatch tm = PolicyFactory.createTargetMatch(AttributeDesignator.RESOURCE_TARGET,resourceMatchId,resourceDesignator,resourceValue);
               
        alResourceMatch.add(tm); // add resource
      
    }

    public ArrayList<TargetMatch> getResource()
    {
        return alResourceMatch;
    }

    /**
     * Parses the resource matches from the given parsed XML data
     * and replaces the resource match list with them

     * @param xse XMLSearchEngine
     * @param hshResourceMatchPattern a Hashtable containing patterns for resource matches
     * @exception Exception various exceptions
     */
    public void parse(XMLSearchEngine xse, Hashtable<String, Object> hshResourceMatchPattern) throws Exception {
        // Get AttributeDesignator
        ArrayList rezAttributeDesignator = xse.getXPath("ResourceMatch//ResourceAttributeDesignator",
                hshResourceMatchPattern);
        // Get AttributeValue
        ArrayList rezAttributeValue = xse.getXPath("ResourceMatch//AttributeValue",
                hshResourceMatchPattern);
        // Get MatchId
        ArrayList rezMatchId = xse.getXPath("ResourceMatch//MatchId",
                hshResourceMatchPattern);

        // convert xse's Hashtable to local TargetType object
        alResourceMatch = new ArrayList<TargetMatch>();
        // The designator, value and MatchId results are read by the same index and must line up
        // entry for entry.
        int i = 0;

        for (Object object : rezAttributeDesignator) {
            Hashtable<String, Object> tempAttributeDesignator =
                    (Hashtable<String, Object>) rezAttributeDesignator.get(i);

            // test if MustBePresent's value is true or false
            boolean bMustBePresent = false;
            // MustBePresent is optional and compared case-insensitively, so "TRUE" counts, and a
            // missing or other value gives false.
            if (tempAttributeDesignator.get("MustBePresent") != null) {
                if (tempAttributeDesignator.get("MustBePresent").toString().toLowerCase().equals("true")) {
                    bMustBePresent = true;
                }
            }

            // copy to the XACML AttributeDisignator object

            resourceDesignator = new AttributeDesignator(AttributeDesignator.RESOURCE_TARGET,
                    new URI(tempAttributeDesignator.get("DataType").toString()),
                    new URI(tempAttributeDesignator.get("AttributeId").toString()),
                    bMustBePresent);

            // Each value entry must carry both "DataType" and "value" keys.
            Hashtable<String, Object> tempValue = (Hashtable<String, Object>) rezAttributeValue.get(i);

            String value = null;
            // Double and string data types are built directly; any other type is built by the
            // attribute factory from its data type.
            if (tempValue.get("DataType").toString().equals("http://www.w3.org/2001/XMLSchema#double")) {
                value = tempValue.get("value").toString();
                resourceValue = new DoubleAttribute(Double.valueOf(value));
            }
            
            else if (tempValue.get("DataType").toString().equals("http://www.w3.org/2001/XMLSchema#string")) {
                value = tempValue.get("value").toString();
                resourceValue = new StringAttribute(value);
            }
            else {
                value = tempValue.get("value").toString();
                resourceValue = AttributeFactory.getInstance().createValue(
                        new URI(tempValue.get("DataType").toString()), value);
            }

            // The value passed here is the one built from this entry.
            TargetMatch tm = PolicyFactory.createTargetMatch(AttributeDesignator.RESOURCE_TARGET,rezMatchId.get(i).toString(),resourceDesignator,resourceValue);

            // copy to the resource match list

            alResourceMatch.add(tm);

            i++;
        }
    }


}
