package eu.fenmevan.xosd.resmng.data;

/**
 * Rates a value with absolute + linear * value, kept within [min, max]. For example
 * (0, 1/16, 0, 1) rates 8 CPUs 0.5 and 16 or more CPUs 1.
 */
public class NodeEvaluationLinearLimited implements INodeEvaluation {
    private double absolute;
    private double linear;
    private double min;
    private double max;

    public NodeEvaluationLinearLimited(double absolute, double linear, double min, double max) {
        this.absolute = absolute;
        this.linear = linear;
        this.min = min;
        this.max = max;
    }

    public double evaluate(double value) {
        // min is applied last, so if min > max the result is always min. A NaN value gives NaN.
        // For example, (0, 1/16, 0, 1) rates 4 CPUs 0.25.
        return Math.max(min, Math.min(max, absolute + linear * value));
    }
}
