/*
 * Tests the network matching of resource targets. The helper match builds one resource TargetMatch
 * from a function name, an attribute id and the policy's value, then evaluates it against a
 * request whose resource carries that attribute with the request's value. The tests check port
 * lists and ranges, protocol lists and the netmask datatype.
 */
package eu.fenmevan.security.vops.xacml.finder.impl;

import com.sun.xacml.BasicEvaluationCtx;
import com.sun.xacml.MatchResult;
import com.sun.xacml.TargetMatch;
import com.sun.xacml.attr.AttributeDesignator;
import com.sun.xacml.attr.AttributeFactory;
import com.sun.xacml.attr.StringAttribute;
import com.sun.xacml.ctx.Attribute;
import com.sun.xacml.ctx.RequestCtx;
import com.sun.xacml.ctx.Subject;

import eu.fenmevan.security.vops.xacml.utils.PolicyFactory;
import eu.fenmevan.security.vops.xacml.utils.common.XACMLConstants;

import java.net.URI;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class NetworkMatchTest {

    /**
     * Runs once before any test in the class, so every match and the netmask value below see what
     * register sets up.
     */
    @BeforeClass
    public static void register() {
        NetworkFactoryProxy.register();
    }

    /** Result of a resource target match of a function, a policy value and the request's value. */
    static int match(String function, String attributeId, String policyValue, String requestValue) throws Exception {
        URI id = new URI(attributeId);
        // The designator reads the attribute as a string and is not required to be present.
        TargetMatch tm = PolicyFactory.createTargetMatch(AttributeDesignator.RESOURCE_TARGET, function,
                new AttributeDesignator(AttributeDesignator.RESOURCE_TARGET, new URI(StringAttribute.identifier), id, false),
                new StringAttribute(policyValue));
        // Besides the tested attribute, the resource holds a resource-id of node1; subject, action
        // and environment carry no attributes.
        HashSet<Attribute> resource = new HashSet<Attribute>();
        resource.add(new Attribute(new URI("urn:oasis:names:tc:xacml:1.0:resource:resource-id"), null, null,
                new StringAttribute("node1")));
        resource.add(new Attribute(id, null, null, new StringAttribute(requestValue)));
        RequestCtx request = new RequestCtx(Collections.singleton(new Subject(new HashSet<Attribute>())), resource,
                new HashSet<Attribute>(), new HashSet<Attribute>());
        // Gives the MatchResult code, compared below with MATCH or NO_MATCH.
        return tm.match(new BasicEvaluationCtx(request)).getResult();
    }

    @Test
    public void networkFunctionsAndDatatypeInPolicies() throws Exception {
        String ports = XACMLConstants.ResourceJsdlResourcesNetworkPorts;
        // A single port inside a listed range matches; a range reaching past 8100 does not, so the
        // whole requested range must be covered.
        Assert.assertEquals(MatchResult.MATCH, match(PortMatchFunction.NAME, ports, "22,8000-8100", "8050"));
        Assert.assertEquals(MatchResult.NO_MATCH, match(PortMatchFunction.NAME, ports, "22,8000-8100", "8050-8200"));
        // Spaces around the commas are tolerated on both sides, and each requested port (22 and
        // 8050) is allowed.
        Assert.assertEquals(MatchResult.MATCH, match(PortMatchFunction.NAME, ports, "22, 8000-8100", "22 ,8050"));
        Assert.assertEquals(MatchResult.MATCH, match(ProtocolsMatchFunction.NAME,
                XACMLConstants.ResourceJsdlResourcesNetworkProtocols, "TCP, UDP", "UDP"));

        Assert.assertEquals("192.168.1.0/24", AttributeFactory.getInstance()
                .createValue(new URI(NetMaskAttribute.identifier), "192.168.1.77/24").encode());
    }

    @Test
    public void protocolsOutsideThePolicyDoNotMatch() throws Exception {
        String protocols = XACMLConstants.ResourceJsdlResourcesNetworkProtocols;
        // Every requested protocol must be in the policy's list; ICMP, or UDP beside TCP, is
        // enough to fail.
        Assert.assertEquals(MatchResult.NO_MATCH, match(ProtocolsMatchFunction.NAME, protocols, "TCP", "ICMP"));
        Assert.assertEquals(MatchResult.NO_MATCH, match(ProtocolsMatchFunction.NAME, protocols, "TCP", "TCP,ICMP"));
        Assert.assertEquals(MatchResult.NO_MATCH, match(ProtocolsMatchFunction.NAME, protocols, "TCP", "TCP,UDP"));
    }
}
