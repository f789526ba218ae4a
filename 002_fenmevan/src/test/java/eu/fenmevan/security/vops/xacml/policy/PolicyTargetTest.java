/*
 * Tests the policy target classes both ways: building a subject TargetMatch from function, data
 * type, attribute id and value, and parsing a ResourceMatch given in the hashtable form that
 * XMLSearchEngine searches. It also checks that the match value's type follows the DataType, and
 * that an unknown function name is refused.
 */
package eu.fenmevan.security.vops.xacml.policy;

import com.sun.xacml.TargetMatch;
import com.sun.xacml.attr.AttributeDesignator;

import eu.fenmevan.security.vops.xacml.utils.common.XACMLConstants;
import eu.fenmevan.xosd.factory.utils.parsers.XMLSearchEngine;

import java.net.URI;
import java.util.Hashtable;

import org.junit.Assert;
import org.junit.Test;

public class PolicyTargetTest {

    static final String STRING_EQUAL = "urn:oasis:names:tc:xacml:1.0:function:string-equal";
    static final String DOUBLE_EQUAL = "urn:oasis:names:tc:xacml:1.0:function:double-equal";

    /**
     * Builds a hashtable from alternating keys and values; an odd number of arguments would run
     * past the array's end.
     */
    static Hashtable<String, Object> table(Object... keyValues) {
        Hashtable<String, Object> retval = new Hashtable<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2) {
            retval.put((String) keyValues[i], keyValues[i + 1]);
        }
        return retval;
    }

    @Test
    public void buildsAndParsesTargetMatches() throws Exception {
        PolicyTargetSubject subject = new PolicyTargetSubject(STRING_EQUAL,
                new URI(XACMLConstants.XACML_DATATYPE_STRING), new URI(XACMLConstants.SubjectRole), "admin");
        // The subject holds the one match just built, read back as the first entry.
        TargetMatch tm = subject.getSubject().get(0);

        Assert.assertEquals(TargetMatch.SUBJECT, tm.getType());
        Assert.assertEquals(STRING_EQUAL, tm.getMatchFunction().getIdentifier().toString());
        Assert.assertEquals("admin", tm.getMatchValue().encode());
        Assert.assertEquals(XACMLConstants.SubjectRole, ((AttributeDesignator) tm.getMatchEvaluatable()).getId().toString());

        // The nested tables stand for a ResourceMatch element: attributes become keys, and an
        // element's text is under "value".
        Hashtable<String, Object> pattern = table("ResourceMatch", table(
                "MatchId", DOUBLE_EQUAL,
                "ResourceAttributeDesignator", table("DataType", XACMLConstants.XACML_DATATYPE_DOUBLE,
                        "AttributeId", XACMLConstants.ResourceExtensionsCPUCount, "MustBePresent", "TRUE"),
                "AttributeValue", table("DataType", XACMLConstants.XACML_DATATYPE_DOUBLE, "value", "4")));
        PolicyTargetResource parsed = new PolicyTargetResource();
        parsed.parse(new XMLSearchEngine(pattern), pattern);
        TargetMatch rm = parsed.getResource().get(0);

        Assert.assertEquals(TargetMatch.RESOURCE, rm.getType());
        Assert.assertEquals(DOUBLE_EQUAL, rm.getMatchFunction().getIdentifier().toString());
        // The double data type turns the text 4 into a double, which encodes as 4.0.
        Assert.assertEquals("4.0", rm.getMatchValue().encode());
        // MustBePresent TRUE carries over to the designator.
        Assert.assertTrue(((AttributeDesignator) rm.getMatchEvaluatable()).mustBePresent());

        // A data type other than double and string is built from its own value.
        ((Hashtable<String, Object>) ((Hashtable<String, Object>) pattern.get("ResourceMatch"))
                .get("AttributeValue")).put("DataType", "http://www.w3.org/2001/XMLSchema#integer");
        // A fresh object is parsed so get(0) can only be the match built from the changed pattern.
        parsed = new PolicyTargetResource();
        parsed.parse(new XMLSearchEngine(pattern), pattern);
        // With the integer type the value stays 4, without a fractional part.
        Assert.assertEquals("4", parsed.getResource().get(0).getMatchValue().encode());
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownMatchFunction() throws Exception {
        // The function name is unknown, so the call is expected to throw IllegalArgumentException.
        new PolicyTargetAction().AddActionMatch("urn:example:no-such-function",
                new URI(XACMLConstants.XACML_DATATYPE_STRING), new URI(XACMLConstants.ActionAEMCreateJob), "yes");
    }
}
