package eu.fenmevan.xosd.resmng.data;

import java.util.ArrayList;

/**
 * An inner node of the condition tree joining its children with AND or OR.
 */
public class ConditionTreeOperator implements IConditionTreeNode {
    /**
     * Any int is stored; nothing here checks that it is AND or OR.
     */
    public static final int ConditionTreeOperatorAND = 0;
    public static final int ConditionTreeOperatorOR = 1;

    private int operator;
    private ArrayList<IConditionTreeNode> children = new ArrayList<IConditionTreeNode>();

    /**
     * @param operator ConditionTreeOperatorAND or ConditionTreeOperatorOR
     */
    public ConditionTreeOperator(int operator) {
        this.operator = operator;
    }

    public int getOperator() {
        return operator;
    }

    /**
     * The list itself is returned, not a copy, so changing it changes this node's children.
     */
    public ArrayList<IConditionTreeNode> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<IConditionTreeNode> children) {
        this.children = children;
    }
}
