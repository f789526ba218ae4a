package eu.fenmevan.xosd.resmng.data;

/**
 * A leaf of the condition tree: the attribute (one of the TreeAttribute constants) compared with
 * a reference value. A String reference is always matched with ==.
 */
public class ConditionTreeCondition implements IConditionTreeNode {
    /**
     * conditionType holds these codes, 0 to 4; the String constructor always uses 0.
     */
    public static final int ConditionTreeConditionEqual = 0;
    public static final int ConditionTreeConditionMoreThan = 1;
    public static final int ConditionTreeConditionMoreThanEqual = 2;
    public static final int ConditionTreeConditionLessThan = 3;
    public static final int ConditionTreeConditionLessThanEqual = 4;

    private Object referenceValue;
    private int attribute;
    private int conditionType;
    private INodeEvaluation nodeEvaluationFunction;

    /**
     * @param referenceValue the value the attribute is compared with
     * @param attribute one of the TreeAttribute constants
     * @param conditionType one of the ConditionTreeCondition* constants
     */
    public ConditionTreeCondition(double referenceValue, int attribute, int conditionType) {
        // The double is boxed, so getReferenceValue returns a Double for numeric conditions.
        this.referenceValue = referenceValue;
        // Neither attribute nor conditionType is checked against the allowed constants.
        this.attribute = attribute;
        this.conditionType = conditionType;
    }

    /**
     * An == condition on a string attribute.
     * @param referenceValue the value the attribute must equal
     * @param attribute one of the TreeAttribute constants
     */
    public ConditionTreeCondition(String referenceValue, int attribute) {
        this.referenceValue = referenceValue;
        this.attribute = attribute;
        // A String condition can only be an equality test.
        this.conditionType = ConditionTreeConditionEqual;
    }

    /**
     * @return the reference value, a Double or a String
     */
    public Object getReferenceValue() {
        return referenceValue;
    }

    public int getAttribute() {
        return attribute;
    }

    public int getConditionType() {
        return conditionType;
    }

    public INodeEvaluation getNodeEvaluationFunction() {
        // This is null until setNodeEvaluationFunction is called; neither constructor sets it.
        return nodeEvaluationFunction;
    }

    public void setNodeEvaluationFunction(INodeEvaluation nodeEvaluationFunction) {
        this.nodeEvaluationFunction = nodeEvaluationFunction;
    }
}
