package eu.fenmevan.security.vops.xacml.policy;

import com.sun.xacml.TargetMatch;
import com.sun.xacml.attr.AttributeDesignator;
import com.sun.xacml.attr.StringAttribute;

import eu.fenmevan.security.vops.xacml.utils.PolicyFactory;
import eu.fenmevan.security.vops.xacml.utils.PolicyTargetSubjectAttributes;
import eu.fenmevan.xosd.factory.utils.parsers.XMLSearchEngine;

import java.net.URI;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Holds the subject part of a policy target as a list of TargetMatch entries.
 */
public class PolicyTargetSubject {

    // subject elements
    private ArrayList<TargetMatch> alSubjectMatch;
    private AttributeDesignator subjectDesignator;
    private StringAttribute subjectValue;
    /**
     * This public field is never set by the code shown and stays null unless callers assign it.
     */
    public PolicyTargetSubjectAttributes subjectAttributes;

    /**
     * The no-argument constructor leaves the list null until AddSubjectMatch or parse runs, so
     * getSubject can return null.
     */
    public PolicyTargetSubject() {
    }

    // constructor
    public PolicyTargetSubject(String subjectMatchId, URI designatorType, URI designatorId, String value)
            throws Exception {

        // create the subject match list
        alSubjectMatch = new ArrayList<TargetMatch>();

        // save a pointer to the subject's AttributeDesignator and
        //AttributeValue elements
        subjectDesignator = new AttributeDesignator(AttributeDesignator.SUBJECT_TARGET, designatorType, designatorId, false);
        // This constructor always uses MustBePresent false; the second constructor lets the caller
        // choose.
        subjectValue = new StringAttribute(value);

        // create a TargetMatch element describing this target
        // using the given match function
        TargetMatch tm = PolicyFactory.createTargetMatch(AttributeDesignator.SUBJECT_TARGET, subjectMatchId, subjectDesignator, subjectValue);

        // copy the TargetMatch to the local list
        alSubjectMatch.add(tm);
    }

    // second constructor
    public PolicyTargetSubject(String subjectMatchId, URI designatorType, URI designatorId, String value, boolean mustBePresent)
            throws Exception {

        // create the subject match list
        alSubjectMatch = new ArrayList<TargetMatch>();

        // save a pointer to the subject's AttributeDesignator and
        //AttributeValue elements
        subjectDesignator = new AttributeDesignator(AttributeDesignator.SUBJECT_TARGET, designatorType, designatorId, mustBePresent);
        // The value is always wrapped as a string attribute whatever designatorType says.
        subjectValue = new StringAttribute(value);

        // create a TargetMatch element describing this target
        // using the given match function
        TargetMatch tm = PolicyFactory.createTargetMatch(AttributeDesignator.SUBJECT_TARGET, subjectMatchId, subjectDesignator, subjectValue);

        // copy the TargetMatch to the local list
        alSubjectMatch.add(tm);
    }

    /**
     * Adds a subject match built from the given values to the subject list
     */
    public void AddSubjectMatch(String subjectMatchId, URI designatorType, URI designatorId, String value, boolean mustBePresent) {
        // Creates the list lazily because the no-argument constructor does not.
        if(alSubjectMatch == null){
            alSubjectMatch = new ArrayList<TargetMatch>();
        }

        subjectDesignator = new AttributeDesignator(AttributeDesignator.SUBJECT_TARGET, designatorType, designatorId, mustBePresent);
        subjectValue = new StringAttribute(value);

        // create a TargetMatch element describing this target
        // using the given match function
        TargetMatch tm = PolicyFactory.createTargetMatch(AttributeDesignator.SUBJECT_TARGET, subjectMatchId, subjectDesignator, subjectValue);

        // copy the TargetMatch to the local list
        alSubjectMatch.add(tm);
    }

    /**
     * Returns the live list, not a copy.
     */
    public  ArrayList<TargetMatch> getSubject()
    {
        return alSubjectMatch;
    }


    /**
     * Parses the subject matches from the given parsed XML data
     * and replaces the subject match list with them.
     * Since there can be multiple repetitions of the same tag, all of them are found
     * @param xse XMLSearchEngine
     * @param hshSubjectMatchPattern a Hashtable containing patterns for subject matches
     * @exception Exception various exceptions
     */
    public void parse(XMLSearchEngine xse, Hashtable<String,Object> hshSubjectMatchPattern) throws Exception {

        // Get DataType
        ArrayList rezDataType = xse.getXPath("SubjectMatch//SubjectAttributeDesignator//DataType",
                                                hshSubjectMatchPattern);
        // Get AttributeId
        ArrayList rezAttributeId = xse.getXPath("SubjectMatch//SubjectAttributeDesignator//AttributeId",
                                                hshSubjectMatchPattern);
        // Get AttributeValue
        ArrayList rezAttributeValue = xse.getXPath("SubjectMatch//AttributeValue",
                                                hshSubjectMatchPattern);

        // Get MatchId
        ArrayList rezMatchId = xse.getXPath("SubjectMatch//MatchId",
                                                hshSubjectMatchPattern);
         // convert xse's Hashtable to local TargetType object
        alSubjectMatch = new ArrayList<TargetMatch>();

        // The four XPath result lists are read by the same index and must line up entry for entry;
        // a shorter list throws IndexOutOfBoundsException.
        int i = 0;
        // The loop count comes from the AttributeId results, so an empty result leaves the match
        // list empty.
        for (Object object : rezAttributeId) {

            // copy to the local object

            subjectDesignator = new AttributeDesignator(AttributeDesignator.SUBJECT_TARGET, new URI(rezDataType.get(i).toString()), new URI(rezAttributeId.get(i).toString()), false);

            // Each AttributeValue entry must be a Hashtable with a "value" key.
            Hashtable<String, Object> tempValue = (Hashtable<String, Object>) rezAttributeValue.get(i);
            

            // Parsed subject values are always strings, and parsed designators always use
            // MustBePresent false.
            subjectValue = new StringAttribute(tempValue.get("value").toString());
                                   
            TargetMatch tm = PolicyFactory.createTargetMatch(AttributeDesignator.SUBJECT_TARGET, rezMatchId.get(i).toString(), subjectDesignator, subjectValue);

            // copy to the subject match list
            alSubjectMatch.add(tm);  // add subject
            i++;
            
        }
    }
}
