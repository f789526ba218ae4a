package eu.fenmevan.xosd.resmng.data;

/**
 * A node of the condition tree for resource matching: either an operator joining its children
 * ({@link ConditionTreeOperator}) or a condition on one resource attribute
 * ({@link ConditionTreeCondition}).
 */
public interface IConditionTreeNode {
}
