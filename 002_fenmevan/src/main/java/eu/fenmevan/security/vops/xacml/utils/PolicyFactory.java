package eu.fenmevan.security.vops.xacml.utils;

import com.sun.xacml.TargetMatch;
import com.sun.xacml.attr.AttributeDesignator;
import com.sun.xacml.attr.AttributeValue;
import com.sun.xacml.cond.Function;
import com.sun.xacml.cond.FunctionFactory;

/**
 * Builds parts of XACML policies.
 */
public class PolicyFactory {

    /**
     * Creates a target match that applies a match function to a designated
     * attribute and a value. The function is looked up in the current target
     * function factory, so functions registered there (such as the network match
     * functions) can be named too.
     *
     * @param type       the target type: AttributeDesignator.SUBJECT_TARGET,
     *                   RESOURCE_TARGET or ACTION_TARGET
     * @param matchId    identifier of the match function
     * @param designator the attribute designator
     * @param value      the value to match
     * @return the target match
     * @throws IllegalArgumentException if the match function is unknown or does
     *                                  not fit the arguments
     */
    public static TargetMatch createTargetMatch(int type, String matchId, AttributeDesignator designator,
            AttributeValue value) {
        Function function;
        try {
            // Looks in the default target factory at each call, so a later register() takes effect
            // here. Any failure becomes IllegalArgumentException with the cause kept.
            function = FunctionFactory.getTargetInstance().createFunction(matchId);
        } catch (Exception e) {
            throw new IllegalArgumentException("Unknown match function " + matchId, e);
        }
        // The type is passed on unchecked.
        return new TargetMatch(type, function, designator, value);
    }
}
