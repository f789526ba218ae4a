package eu.fenmevan.security.vops.xacml.finder.impl;

import com.sun.xacml.EvaluationCtx;
import com.sun.xacml.attr.AttributeValue;
import com.sun.xacml.attr.BooleanAttribute;
import com.sun.xacml.attr.StringAttribute;
import com.sun.xacml.cond.EvaluationResult;
import com.sun.xacml.cond.FunctionBase;

import java.util.ArrayList;
import java.util.List;

public class ProtocolsMatchFunction extends FunctionBase {
	/**
	 *  URI which will be used to start this function for the access decision.
	 */
	public static final String NAME = "eu:fenmevan:names:xacml:1.0:function:protocols-match";

	/**
	 * Constructor of the ProtocolsMatchFunction.
	 */
	public ProtocolsMatchFunction() {
        super(NAME, 0,
              StringAttribute.identifier,
              false, 2,
              BooleanAttribute.identifier, false);
    }

	/**
	 * Method is called by the PDP and decides if a access using certain protocols is allowed or not.
	 * Access is allowed if every protocol given in the rule is also stated in the policy.
	 */
    public EvaluationResult evaluate(List inputs, EvaluationCtx context) {
        AttributeValue [] argValues = new AttributeValue [inputs.size ()];
        ArrayList<String> alTypesPolicy = new ArrayList<String> ();
        ArrayList<String> alTypesRule = new ArrayList<String> ();
        
        EvaluationResult result = evalArgs(inputs, context, argValues);
        // A non-null result from evalArgs means an argument could not be evaluated; it is passed
        // through unchanged.
        if (result != null) {
            return result;
        }
        
        // get the protocols of the Policy
        String protsFromPolicy = ((StringAttribute) argValues[0]).getValue();
        // and the protocols of the Rule
        String protsFromRule = ((StringAttribute) argValues[1]).getValue();
        
        String splittedPolicy[] = protsFromPolicy.split("[,]");
        String splittedRule[] = protsFromRule.split("[,]");
        
        for (int i = 0; i < splittedPolicy.length; i++) {
        	// Names are trimmed and compared case-sensitively, so " TCP" matches but "tcp" does
        	// not.
        	alTypesPolicy.add(splittedPolicy[i].trim());
        }
        
        for (int i = 0; i < splittedRule.length; i++) {
        	alTypesRule.add(splittedRule[i].trim());
        }

        // Every rule protocol must appear in the policy. Policy "TCP, UDP" accepts rule "UDP",
        // while policy "TCP" rejects rule "TCP,UDP" and rule "ICMP".
        for (String pt : alTypesRule) {
        	if (!alTypesPolicy.contains(pt)) {
        		return EvaluationResult.getInstance(false);
        	}
        }
        
        return EvaluationResult.getInstance(true);
	}
}
