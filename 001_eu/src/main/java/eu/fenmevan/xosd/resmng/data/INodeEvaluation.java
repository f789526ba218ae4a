package eu.fenmevan.xosd.resmng.data;

/**
 * Evaluation function of a condition tree node: rates the value a resource offers for the
 * node's attribute.
 */
public interface INodeEvaluation {
    /**
     * @param value the value of the attribute
     * @return the rating of the value
     */
    public double evaluate(double value);
}
