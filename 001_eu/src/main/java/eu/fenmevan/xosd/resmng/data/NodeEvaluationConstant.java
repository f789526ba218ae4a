/*
 * Gives the rating fixed at construction for any value; the value passed to evaluate is ignored.
 */
package eu.fenmevan.xosd.resmng.data;

/**
 * Rates every value the same.
 */
public class NodeEvaluationConstant implements INodeEvaluation {
    private double constant;

    public NodeEvaluationConstant(double constant) {
        this.constant = constant;
    }

    public double evaluate(double value) {
        return constant;
    }
}
