package eu.fenmevan.security.vops.xacml.policy;

import com.sun.xacml.TargetMatch;
import com.sun.xacml.attr.AttributeDesignator;
import com.sun.xacml.attr.StringAttribute;

import eu.fenmevan.security.vops.xacml.utils.PolicyFactory;
import eu.fenmevan.xosd.factory.utils.parsers.XMLSearchEngine;

import java.net.URI;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds the action part of a policy target as a list of XACML TargetMatch entries, one per action
 * value.
 */
public class PolicyTargetAction {

    // action elements
    private ArrayList<TargetMatch> alActionMatch;
    private AttributeDesignator actionDesignator;
    private StringAttribute actionValue;
    List actions = new ArrayList();
    List action = new ArrayList();
    TargetMatch tm = null;

    /**
     * Constructor for PolicyTargetAction
     */
    public PolicyTargetAction() {

        // create the action match list
        alActionMatch = new ArrayList<TargetMatch>();

    }

    // constructor

    public PolicyTargetAction(String actionMatchId, URI actionDesignatorType,
        URI actionDesignatorId,  String sAction) {

        // create the action match list
        alActionMatch = new ArrayList<TargetMatch>();
        // The action designator is built with MustBePresent false, so a request without this
        // attribute gives an empty bag rather than an error.
        actionDesignator = new AttributeDesignator(AttributeDesignator.ACTION_TARGET, actionDesignatorType, actionDesignatorId, false);
        actionValue = new StringAttribute(sAction);

        // The constructor always starts the list with exactly one match.
        tm = PolicyFactory.createTargetMatch(AttributeDesignator.ACTION_TARGET,actionMatchId,actionDesignator,actionValue);
        // copy to the local list
        alActionMatch.add(tm);



    }

    /**
     * Returns the live list, not a copy, so callers that change it change this object.
     */
    public ArrayList<TargetMatch> getAction(){
            return alActionMatch;
        }

    /**
         * Adds an action match built from the given values to the action list
         */
        public void AddActionMatch(String actionMatchId, URI actionDesignatorType,URI actionDesignatorId,  String sAction) {
           TargetMatch tm = null;
           // The designator and value fields are overwritten on each call and only ever hold the
           // last match added.
           actionDesignator = new AttributeDesignator(AttributeDesignator.ACTION_TARGET, actionDesignatorType, actionDesignatorId, false);
           actionValue = new StringAttribute(sAction);
           tm = PolicyFactory.createTargetMatch(AttributeDesignator.ACTION_TARGET,actionMatchId,actionDesignator,actionValue);
           alActionMatch.add(tm);

        }


    /**
     * Parses the action matches from the given parsed XML data
     * and replaces the action match list with them

     * @param xse XMLSearchEngine
     * @param hshActionMatchPattern a Hashtable containing patterns for action matches
     * @exception Exception various exceptions
     */
     public void parse(XMLSearchEngine xse, Hashtable<String,Object> hshActionMatchPattern) throws Exception {

       // Get DataType
        ArrayList rezDataType = xse.getXPath("ActionMatch//ActionAttributeDesignator//DataType",
                                                hshActionMatchPattern);
        // Get AttributeId
        ArrayList rezAttributeId = xse.getXPath("ActionMatch//ActionAttributeDesignator//AttributeId",
                                                hshActionMatchPattern);
        // Get AttributeValue
        ArrayList rezAttributeValue = xse.getXPath("ActionMatch//AttributeValue",
                                                hshActionMatchPattern);

        // Get MatchId
        ArrayList rezMatchId = xse.getXPath("ActionMatch//MatchId",
                                                hshActionMatchPattern);
       // convert xse's Hashtable to local TargetType object
        alActionMatch = new ArrayList<TargetMatch>();

        // The four XPath result lists are read by the same index, so the n-th DataType,
        // AttributeId, AttributeValue and MatchId must belong to the same ActionMatch; a shorter
        // list throws IndexOutOfBoundsException.
        int i = 0;
        // The loop count comes from the AttributeId results, so an empty result leaves the match
        // list empty.
        for (Object object : rezAttributeId) {

            // copy to the local object

             actionDesignator = new AttributeDesignator(AttributeDesignator.ACTION_TARGET, new URI(rezDataType.get(i).toString()), new URI(rezAttributeId.get(i).toString()), false);

            // Each AttributeValue entry is expected to be a Hashtable whose "value" key holds a
            // String; a missing key throws NullPointerException.
            String actionStr = (String)((Hashtable)rezAttributeValue.get(i)).get("value");
            actionValue = new StringAttribute(actionStr.toString());

            // The MatchId string is passed through as the match function identifier for this
            // entry.
            TargetMatch tm = PolicyFactory.createTargetMatch(AttributeDesignator.ACTION_TARGET,rezMatchId.get(i).toString(),actionDesignator,actionValue);

            // copy to the action match list
            alActionMatch.add(tm);  // add action
            i++;
            
        }
    }


}
