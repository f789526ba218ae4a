/*
 * Builds condition trees for resource matching from two inputs: a parsed JSDL document held as
 * nested Hashtables, ArrayLists and Strings, and the flags of a console command. Operator nodes
 * (AND/OR) hold children, and condition leaves compare one attribute with a reference value.
 * buildTreeFromJSDL runs five path queries through XMLSearchEngine, sending name results to
 * getMatchStringNode and numeric elements to getMatchRangeConditionNode, which delegates Exact and
 * Range elements to the recursive getExactSubtree and getRangeSubtree. buildTree and
 * getMatchInterval build the same shapes from flags, and dumpConditionTree prints any tree. Every
 * method is static, and the logger is the only shared state.
 */
package eu.fenmevan.xosd.utilities.resmng;

import eu.fenmevan.xosd.client.ParsedCommand;
import eu.fenmevan.xosd.factory.utils.parsers.XMLSearchEngine;
import eu.fenmevan.xosd.resmng.data.ConditionTreeCondition;
import eu.fenmevan.xosd.resmng.data.ConditionTreeOperator;
import eu.fenmevan.xosd.resmng.data.IConditionTreeNode;
import eu.fenmevan.xosd.resmng.data.INodeEvaluation;
import eu.fenmevan.xosd.resmng.data.NodeEvaluationConstant;
import eu.fenmevan.xosd.resmng.data.NodeEvaluationLinearLimited;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Build the condition tree for resource matching from different input agents.
 */
public class ConditionTreeBuilder {
    /**
     * Key under which a Hashtable element keeps its text content. getElementValue reads it, and
     * getRangeSubtree passes it to getBoundValue to reach the number inside a LowerBound or
     * UpperBound element that carries attributes.
     */
    public static final String ValueKey = "value";

    /**
     * Shared by every static method here, so all log output carries this class's category.
     */
    static Logger logger = Logger.getLogger(ConditionTreeBuilder.class);

    /**
     * Each of the five queries yields one node, or null when the JSDL lacks that element, and
     * nulls are dropped. The result is null when nothing matched, the single node itself when only
     * one matched, and otherwise an AND over all of them in query order. For example, an OS name
     * plus an IndividualCPUCount gives AND(OS == name, count subtree).
     */
    public static IConditionTreeNode buildTreeFromJSDL(Hashtable<String,Object> jsdl) {
        logger.debug("Entering buildTreeFromJSDL");
        IConditionTreeNode retval = null;
        // The engine wraps the whole JSDL structure. Each get below takes a path whose steps are
        // joined by "//", and its result is passed on as the list the match helpers expect.
        XMLSearchEngine searchJSDL = new XMLSearchEngine(jsdl);

        ArrayList<IConditionTreeNode> children = new ArrayList<IConditionTreeNode>();

        // Start the XPath-like analysis!
        // Query the JSDL data structure using the appropriate statements
        // cope with the result..
        // and construct the building blocks of the final condition tree

        // 1. OS Name
        logger.debug("getting osSystemNameNode");
        // Name elements become string equality leaves. A null or empty query result gives null
        // here, so the element is simply absent from the tree.
        IConditionTreeNode osSystemNameNode = getMatchStringNode(searchJSDL.get("JobDefinition//JobDescription//Resources//OperatingSystem//OperatingSystemType//OperatingSystemName"),TreeAttribute.OsSystemName);
        if (osSystemNameNode!=null) {
            children.add(osSystemNameNode);
        }

        // 2. CPU Name
        logger.debug("getting cpuArchitectureNameNode");
        IConditionTreeNode cpuArchitectureNameNode = getMatchStringNode(searchJSDL.get("JobDefinition//JobDescription//Resources//CPUArchitecture//CPUArchitectureName"),TreeAttribute.CpuArchitectureName);
        if (cpuArchitectureNameNode!=null) {
            children.add(cpuArchitectureNameNode);
        }

        // 3. Individual CPU Speed
        logger.debug("getting individualCPUSpeed");
        // Numeric elements carry a range-type structure (UpperBoundedRange, LowerBoundedRange,
        // Exact, Range). getMatchRangeConditionNode turns it into a leaf or an OR subtree, scored
        // by the evaluation function for this attribute.
        IConditionTreeNode individualCPUSpeed = getMatchRangeConditionNode(searchJSDL.get("JobDefinition//JobDescription//Resources//IndividualCPUSpeed"),TreeAttribute.IndividualCPUSpeed);
        if (individualCPUSpeed!=null) {
            children.add(individualCPUSpeed);
        }

        // 4. Individual CPU Count
        logger.debug("getting individualCPUCount");
        IConditionTreeNode individualCPUCount = getMatchRangeConditionNode(searchJSDL.get("JobDefinition//JobDescription//Resources//IndividualCPUCount"),TreeAttribute.IndividualCPUCount);
        if (individualCPUCount!=null) {
            children.add(individualCPUCount);
        }

        // 5. Individual CPU physical memory
        logger.debug("getting individualPhysicalMemory");
        IConditionTreeNode individualPhysicalMemory = getMatchRangeConditionNode(searchJSDL.get("JobDefinition//JobDescription//Resources//IndividualPhysicalMemory"),TreeAttribute.IndividualPhysicalRAM);
        if (individualPhysicalMemory!=null) {
            children.add(individualPhysicalMemory);
        }

        // Prepare the final condition tree
        logger.debug("struct count: "+children.size());
        // No operator is created for zero or one child, so a one-requirement JSDL yields a bare
        // leaf or subtree rather than an AND with one child.
        if (children.size()>0) { // there were some entries..
            if (children.size()==1) { //only one entry, no need for AND
                retval = children.get(0);
            } else { // more than one entry, we will most likely need an AND operator
                retval = new ConditionTreeOperator(ConditionTreeOperator.ConditionTreeOperatorAND);
                ((ConditionTreeOperator)retval).setChildren(children);
            }
        }
        logger.debug("Exiting buildTreeFromJSDL");
        return retval;
    }

    /**
     * UB, LB: the top level bound will have the first parameter to be a Hashtable
     * The inner level (Exact or Range) will have the hashtable already filtered.
     */
    protected static double getBoundValue (Object bound, String key) {
        logger.debug("Entering getBoundValue");
        // Two call shapes exist. Called from getMatchRangeConditionNode, bound is the whole range
        // element and key names the bound inside it. Called from getRangeSubtree, bound is already
        // the LowerBound/UpperBound entry and key is ValueKey. In both cases a Hashtable is looked
        // up by key, and anything else is cast to String.
        double retval;
        if (bound instanceof Hashtable) { // top level
            logger.debug("Extracting a complex structure "+bound);
            Hashtable boundht = (Hashtable) bound;
            // getElementValue accepts either a plain string or a nested Hashtable holding
            // ValueKey. For example, elht = {UpperBoundedRange: {value:"8",
            // exclusiveBound:"true"}} with key "UpperBoundedRange" gives "8" and then 8.0. If the
            // value is missing, parseDouble receives null and throws NullPointerException.
            // Non-numeric text throws NumberFormatException.
            String bdval = getElementValue(boundht.get(key));
            retval = Double.parseDouble(bdval);
        } else { // final element
            logger.debug("The bound is the end value");
            // A non-Hashtable bound must be a String, or the cast throws ClassCastException.
            retval = Double.parseDouble( (String) bound );
        }
        logger.debug("returning "+retval);
        logger.debug("Exiting getBoundValue");
        return retval;
    }

    protected static String getElementValue (Object element) {
        // Returns a String element unchanged, the ValueKey entry of a Hashtable element, and null
        // (after a warning) for any other type, including null.
        String retval = null;

        if (element instanceof String) {
            retval = (String) element;
        } else if (element instanceof Hashtable) {
            Hashtable<String,Object> htel = (Hashtable)element;
            retval = (String) htel.get(ValueKey);
        } else {
            logger.warn("Element of an unknown type");
        }
        return retval;
    }

    /**
     * exclusiveBounds: the top level bound will have the first parameter to be a Hashtable
     * so we can easily get the boolean.
     * The inner level (Exact or Range) will have the hashtable already filtered.
     * Whenever exclusiveBound attribute is not found, false is returned.
     */
    private static boolean getBoundExclusive (Object bound) {
        logger.debug("Entering getBoundExclusive");
        // Only a Hashtable bound can be exclusive, because only a Hashtable can carry the
        // exclusiveBound attribute. A plain string bound is always inclusive.
        boolean retval = false;
        String bdval = null;
        if (bound instanceof Hashtable) { // outer level
            logger.debug("Extracting a complex structure "+bound);
            Hashtable boundht = (Hashtable) bound;
            bdval = (String) boundht.get("exclusiveBound");
        } else { // inner level
            logger.debug("The bound is the end value - defaulting to false");
        }
        if (bdval!=null) {
           // Boolean.parseBoolean gives true only for "true" in any letter case. Any other text,
           // such as "yes" or "1", leaves the bound inclusive.
           retval = Boolean.parseBoolean(bdval);
        }
        logger.debug("returning "+retval);
        logger.debug("Exiting getBoundExclusive");
        return retval;
    }

    /**
     * Turns an Exact element into a subtree. An ArrayList of Exact entries becomes an OR with one
     * recursively built child per entry, so any listed value satisfies it. A Hashtable is a value
     * with an optional epsilon, and a String is a bare value. For example, {value:"2",
     * epsilon:"0.5"} gives AND(>= 1.5, <= 2.5), while "2" gives == 2.0.
     */
    private static IConditionTreeNode getExactSubtree(Object exact, int nodeAttribute) {
        logger.debug("Entering getExactSubtree");
        IConditionTreeNode retval = null;

        if (exact instanceof ArrayList) { // more than one, an OR subtree
            logger.debug("multiple entries of exact");
            retval = new ConditionTreeOperator(ConditionTreeOperator.ConditionTreeOperatorOR);
            ArrayList<IConditionTreeNode> children = new ArrayList<IConditionTreeNode>();
            for (Iterator iterator = ((ArrayList) exact).iterator(); iterator.hasNext();) {
                Object obj = iterator.next();
                logger.debug("nested call");
                children.add(getExactSubtree(obj,nodeAttribute));
                // Logs the OR operator itself, not the child just added.
                logger.debug("/nested call: "+retval);
            }
            ((ConditionTreeOperator)retval).setChildren(children);
        } else { // only one exact obligation
            double ex;
            double epsilon=0;
            // Fetched once per leaf, and shared by both bound conditions when an epsilon is
            // present.
            INodeEvaluation nodeEvaluation = getNodeEvaluation(nodeAttribute);
            if (exact instanceof Hashtable) { // with an epsilon (+/-)
                logger.debug("analysing exact with epsilon");
                Hashtable<String,Object> exactht = (Hashtable)exact;
                // getElementValue returns the ValueKey entry. If that entry is missing, the
                // parseDouble below throws NullPointerException.
                String exobj = getElementValue(exactht);
                Object eps = exactht.get("epsilon");
                ex = Double.parseDouble(exobj);
                if (eps!=null) epsilon = Double.parseDouble((String)eps);
            } else { // plain value only
                logger.debug("value without epsilon: "+exact);
                ex = Double.parseDouble( (String) exact );
            }
            logger.debug(ex+" +/- "+epsilon);
            
            // An epsilon of zero, a missing epsilon or a negative epsilon all fall through to a
            // single equality leaf. Only a positive epsilon widens the value into a closed
            // interval.
            if (epsilon>0) { //&& subtree
                logger.debug("creating && subtree");
                retval = new ConditionTreeOperator(ConditionTreeOperator.ConditionTreeOperatorAND);
                ArrayList<IConditionTreeNode> children = new ArrayList<IConditionTreeNode>();
                ConditionTreeCondition geqCondition = new ConditionTreeCondition(ex-epsilon,nodeAttribute,ConditionTreeCondition.ConditionTreeConditionMoreThanEqual);
                ConditionTreeCondition leqCondition = new ConditionTreeCondition(ex+epsilon,nodeAttribute,ConditionTreeCondition.ConditionTreeConditionLessThanEqual);
                geqCondition.setNodeEvaluationFunction(nodeEvaluation);
                leqCondition.setNodeEvaluationFunction(nodeEvaluation);
                children.add(geqCondition);
                children.add(leqCondition);
                ((ConditionTreeOperator)retval).setChildren(children);
            } else { // == condition node
                logger.debug("creating == node");
                ConditionTreeCondition eqCondition = new ConditionTreeCondition(ex,nodeAttribute,ConditionTreeCondition.ConditionTreeConditionEqual);
                eqCondition.setNodeEvaluationFunction(nodeEvaluation);
                retval = eqCondition;
                
            }
        }
        logger.debug("Exiting getExactSubtree");
        return retval;
    }

    /**
     * Turns a Range element into a subtree. A list of ranges becomes an OR of the recursively
     * built ranges, skipping entries that come back null. A single Hashtable range becomes
     * AND(lower, upper). Any other type logs an error and returns null.
     */
    private static IConditionTreeNode getRangeSubtree(Object range, int nodeAttribute) {
        logger.debug("Entering getRangeSubtree");
        IConditionTreeNode retval = null;

        if (range instanceof ArrayList) { // more than one, an OR subtree
            logger.debug("multiple entries of range");
            retval = new ConditionTreeOperator(ConditionTreeOperator.ConditionTreeOperatorOR);
            ArrayList<IConditionTreeNode> children = new ArrayList<IConditionTreeNode>();
            for (Iterator iterator = ((ArrayList) range).iterator(); iterator.hasNext();) {
                Object obj = iterator.next();
                logger.debug("nested call");
                IConditionTreeNode child = getRangeSubtree(obj, nodeAttribute);
                if (child != null) {   // NULL returned when incorrect Range
                                        // structure is encountered (LB or UB missing)
                    children.add(child);
                }
                ((ConditionTreeOperator)retval).setChildren(children);
                logger.debug("/nested call: "+retval);
            }
        } else if (range instanceof Hashtable) { // analyse the range element
            logger.debug("analysing range");
            retval = new ConditionTreeOperator(ConditionTreeOperator.ConditionTreeOperatorAND);
            ArrayList<IConditionTreeNode> children = new ArrayList<IConditionTreeNode>();
            Hashtable<String,Object> rangeht = (Hashtable)range;
            
            INodeEvaluation nodeEvaluation = getNodeEvaluation(nodeAttribute);

            String lowerBoundKey = "LowerBound";
            Object lowerBound = rangeht.get(lowerBoundKey);
            String upperBoundKey = "UpperBound";
            Object upperBound = rangeht.get(upperBoundKey);

            // Both bounds are required. Returning here, before any condition is built, makes the
            // caller's list handling drop this range.
            if (lowerBound==null || upperBound ==null) {
                logger.error("Range is missing the interval bound(s).");
                return null;
            }

            // Within a Range, each bound is already the inner element. When it is a Hashtable
            // with attributes, its text is read under ValueKey.
            double lowBnd = getBoundValue(lowerBound, ValueKey);
            // For example, LowerBound "1" and UpperBound {value:"4", exclusiveBound:"true"} give
            // lowBnd 1.0 (inclusive) and highBnd 4.0 (exclusive), so the subtree is AND(>= 1.0, <
            // 4.0).
            boolean lowBndExcl = getBoundExclusive(lowerBound);

            double highBnd = getBoundValue(upperBound, ValueKey);
            boolean highBndExcl = getBoundExclusive(upperBound);

            ConditionTreeCondition lowBndCond = null;
            // An exclusive lower bound uses a strict greater-than, and an inclusive one uses
            // greater-or-equal. The upper bound below mirrors this with less-than and
            // less-or-equal.
            if (lowBndExcl) lowBndCond = new ConditionTreeCondition(lowBnd,nodeAttribute,ConditionTreeCondition.ConditionTreeConditionMoreThan);
            else lowBndCond = new ConditionTreeCondition(lowBnd,nodeAttribute,ConditionTreeCondition.ConditionTreeConditionMoreThanEqual);
            lowBndCond.setNodeEvaluationFunction(nodeEvaluation);

            ConditionTreeCondition highBndCond = null;
            if (highBndExcl) highBndCond = new ConditionTreeCondition(highBnd,nodeAttribute,ConditionTreeCondition.ConditionTreeConditionLessThan);
            else highBndCond = new ConditionTreeCondition(highBnd,nodeAttribute,ConditionTreeCondition.ConditionTreeConditionLessThanEqual);
            highBndCond.setNodeEvaluationFunction(nodeEvaluation);

            children.add(lowBndCond);
            children.add(highBndCond);

            ((ConditionTreeOperator)retval).setChildren(children);

        } else {
            logger.error("I don't know what to do.");
        }
        logger.debug("returning "+retval);
        logger.debug("Exiting getRangeSubtree");
        return retval;
    }

    /**
     * Extract the value of range constraint for the node attributes (cpu count, ghz, ram)
     * Construct a condition tree node according to the requirements from the following
     * tags: <LowerBoundedRange>, <UpperBoundedRange>, <Exact>, <Range>
     *
     * @param nodeAttribute one of the TreeAttribute constants to be matched
     */
    protected static IConditionTreeNode getMatchRangeConditionNode(ArrayList list, int nodeAttribute) {

        // Only the first list entry is read. Each of the four keys present in it contributes one
        // child, in the order upper, lower, exact, range. More than one child is grouped under OR,
        // not AND. For example, UpperBoundedRange 8 plus LowerBoundedRange 2 gives OR(<= 8, >= 2),
        // which any value at least 2 or at most 8 satisfies. Null is returned when the list is
        // null or empty, or when the entry holds none of the keys.
        IConditionTreeNode retval = null;

        logger.debug("Entering getMatchRangeConditionNode");
        if (list != null && list.size()>0) {
                logger.debug("JSDL has a query: "+list);
                // check, whether there is only one value
                if (list.size()>1) {
                        logger.error("More than one entry in Range_Type!");
                }

                // The first entry must be a Hashtable, or the cast throws ClassCastException.
                // Extra entries are ignored after the error log above.
                Hashtable<String,Object> elht = (Hashtable)list.get(0);
                String upperBoundedRangeKey = "UpperBoundedRange";
                Object upperBoundedRange = (Object) elht.get(upperBoundedRangeKey);
                String lowerBoundedRangeKey = "LowerBoundedRange";
                Object lowerBoundedRange = (Object) elht.get(lowerBoundedRangeKey);
                String exactKey = "Exact";
                Object exact = (Object) elht.get(exactKey);
                String rangeKey = "Range";
                Object range = (Object) elht.get(rangeKey);

                // Used by the two bounded-range leaves built directly here. The exact and range
                // helpers fetch their own copy.
                INodeEvaluation nodeEvaluation = getNodeEvaluation(nodeAttribute);

                ArrayList<IConditionTreeNode> children = new ArrayList<IConditionTreeNode>(); // prepare all kinds of children..
                
                /*** Treat upper bound ***/
                if (upperBoundedRange!=null) {
                        logger.debug("Upper bound");
                        // treat exclusive bound
                        ConditionTreeCondition upperBoundedRangeCond = null;
                        // The value is read by key from the whole element, while exclusiveness is
                        // read from the inner bound object, since that is where its exclusiveBound
                        // attribute sits.
                        double boundValue = getBoundValue(elht, upperBoundedRangeKey);
                        boolean isExclusive = getBoundExclusive(upperBoundedRange);
                        if (isExclusive) upperBoundedRangeCond = new ConditionTreeCondition(boundValue,nodeAttribute,ConditionTreeCondition.ConditionTreeConditionLessThan);
                        else upperBoundedRangeCond = new ConditionTreeCondition(boundValue,nodeAttribute,ConditionTreeCondition.ConditionTreeConditionLessThanEqual);
                        upperBoundedRangeCond.setNodeEvaluationFunction(nodeEvaluation);
                        children.add(upperBoundedRangeCond);
                        logger.debug("upper bound: "+upperBoundedRangeCond);
                }

                /*** Treat lower bound ***/
                if (lowerBoundedRange!=null) {
                        logger.debug("Lower bound");
                        // treat exclusive bound
                        ConditionTreeCondition lowerBoundedRangeCond = null;
                        double boundValue = getBoundValue(elht, lowerBoundedRangeKey);
                        boolean isExclusive = getBoundExclusive(lowerBoundedRange);
                        if (isExclusive) lowerBoundedRangeCond = new ConditionTreeCondition(boundValue,nodeAttribute,ConditionTreeCondition.ConditionTreeConditionMoreThan);
                        else lowerBoundedRangeCond = new ConditionTreeCondition(boundValue,nodeAttribute,ConditionTreeCondition.ConditionTreeConditionMoreThanEqual);
                        lowerBoundedRangeCond.setNodeEvaluationFunction(nodeEvaluation);
                        children.add(lowerBoundedRangeCond);
                        logger.debug("lower bound: "+lowerBoundedRangeCond);
                }

                /*** Treat exact values ***/
                if (exact!=null) {
                        logger.debug("Checking exact");
                        IConditionTreeNode exactSubtree = null;
                        // May be a single equality leaf, an AND for value ± epsilon, or an OR over
                        // several Exact entries.
                        exactSubtree = getExactSubtree(exact, nodeAttribute);
                        children.add(exactSubtree);
                        logger.debug("exact: "+exactSubtree);
                }

                /*** Treat ranges ***/
                if (range!=null) {
                        logger.debug("Checking range");
                        IConditionTreeNode rangeSubtree = null;
                        // Can return null for a malformed range, and that result is added to the
                        // children as it is.
                        rangeSubtree = getRangeSubtree(range, nodeAttribute);
                        children.add(rangeSubtree);
                        logger.debug("range: "+rangeSubtree);
                }

                // As in buildTreeFromJSDL, one child is returned bare, so callers may receive
                // either a leaf or an operator.
                if (children.size()>0) { // there was some value to be converted into the condition subtree
                        if (children.size()==1) { // only a single child -> don't need a wrapping operator
                                logger.debug("A node with a single child");
                                retval = children.get(0);
                        } else { // wrap the children with an operator
                                logger.debug("A node with a multiple children of an || node");
                                retval = new ConditionTreeOperator(ConditionTreeOperator.ConditionTreeOperatorOR); // group them
                                ((ConditionTreeOperator)retval).setChildren(children);
                        }
                }
        } // no query in JSDL
        logger.debug("Exiting getMatchRangeConditionNode");
        return retval;
    }

    /**
     * Create an instance of a implementation of evaluation function for the different node attributes
     * @param nodeAttribute one of the TreeAttribute constants
     * @return the evaluation function, or null for an unknown attribute
     */
    protected static INodeEvaluation getNodeEvaluation (int nodeAttribute) {
        logger.debug("Entering getNodeEvaluation");
            // Each numeric attribute gets a NodeEvaluationLinearLimited whose second argument is
            // the reciprocal of the ceiling named in its log message. The name attributes get a
            // constant of 1. An unknown attribute logs an error and returns null, and that null is
            // then attached to the leaves.
            INodeEvaluation retval = null;

        switch (nodeAttribute) {
            case TreeAttribute.IndividualCPUCount:
                logger.debug("Limited linear from 0 to 16 CPUs.");
                retval = new NodeEvaluationLinearLimited(0,1.0/16.0,0,1);
                break;
            // The empty statement falls through to the next case, so both name attributes receive
            // the constant evaluation.
            case TreeAttribute.OsSystemName: ;
            case TreeAttribute.CpuArchitectureName:
                logger.debug("A simple constant (1.0).");
                retval = new NodeEvaluationConstant(1);
                break;
            case TreeAttribute.IndividualCPUSpeed:
                logger.debug("Limited linear from 0 to 5 GHz.");
                // The final 1024.0 makes the product a double. 5*1024*1024 = 5242880 still fits in
                // an int, while 5*1024*1024*1024 in int arithmetic would exceed 2147483647. The
                // ceiling is 5368709120 Hz.
                retval = new NodeEvaluationLinearLimited(0,1.0/(5*1024*1024*1024.0),0,1);
                break;
            case TreeAttribute.IndividualPhysicalRAM:
                logger.debug("Limited linear from 0 to 16 GB.");
                // The same double arithmetic gives a ceiling of 16*1024³ = 17179869184 bytes.
                retval = new NodeEvaluationLinearLimited(0,1.0/(16*1024*1024*1024.0),0,1);
                break;
            default:
                logger.error("Unknown node attribute identifier "+nodeAttribute);
        }
        logger.debug("Exiting getNodeEvaluation");
        return retval;
    }

    /**
     * Extract the string value for the node attribute.
     *
     * @param nodeAttribute one of the TreeAttribute constants to be matched
     */
    protected static IConditionTreeNode getMatchStringNode(ArrayList list, int nodeAttribute) {
        // Builds one string equality leaf from the first list entry's toString, trimmed by the
        // helper. Later entries are only noted in the debug log. A null or empty list returns
        // null.
        IConditionTreeNode retval = null;
        logger.debug("entering getMatchStringNode");

        // Fetched before the list is checked, so the lookup (and any unknown-attribute error)
        // happens even when the JSDL lacks the element.
        INodeEvaluation nodeEvaluation = getNodeEvaluation(nodeAttribute);

        if (list != null && list.size()>0) {
                logger.debug("JSDL has a query: "+list);
                // check, whether there is only one value
                if (list.size()>1) {
                    logger.debug("More than one entry!");
                }

                String strVal = ResourceDescriptorRecordHelper.trimString(list.get(0).toString());

                // create the == equating condition
                ConditionTreeCondition eqCondition = new ConditionTreeCondition(strVal,nodeAttribute);
                eqCondition.setNodeEvaluationFunction(nodeEvaluation);
                retval = eqCondition;
        } // not filled in JSDL
        logger.debug("exiting getMatchStringNode");
        return retval;
    }

    /**
     * Entry point that prints the tree to standard output starting at depth 0.
     */
    public static void dumpConditionTree(IConditionTreeNode node) {
        dumpConditionTree(node, 0);
    }

    protected static void dumpConditionTree(IConditionTreeNode node, int level) {
        // A null node prints nothing, so an empty tree from either builder produces no output.
        if (node!=null) {
            String offset = "";
            for (int i = 0; i < level; i++) {
                // Four spaces per depth level. Children of an operator print one level deeper than
                // the operator line.
                offset += "    ";
            }
            if (node instanceof ConditionTreeOperator) {
                int op = ((ConditionTreeOperator)node).getOperator();
                if (op == ConditionTreeOperator.ConditionTreeOperatorAND) System.out.println(offset+"[&&]");
                else if (op == ConditionTreeOperator.ConditionTreeOperatorOR) System.out.println(offset+"[||]");
                ArrayList<IConditionTreeNode> children = ((ConditionTreeOperator)node).getChildren();
                for (Iterator<IConditionTreeNode> iterator = children.iterator(); iterator.hasNext();) {
                    IConditionTreeNode next = iterator.next();
                    // For example, AND(count >= 1, count <= 4) prints "[&&]" and then two lines
                    // indented by four spaces, such as ". >= 1.0 [NODE INDIVIDUAL CPU COUNT]".
                    dumpConditionTree(next,level+1);
                }
            } else if (node instanceof ConditionTreeCondition) {
                int type = ((ConditionTreeCondition)node).getConditionType();
                int attribId = ((ConditionTreeCondition)node).getAttribute();
                String attrib = "";
                String typeStr = "";
                // An attribute or condition type that matches no branch leaves its label empty, so
                // the line is still printed, just without that text.
                if (attribId == TreeAttribute.CpuArchitectureName) attrib = "NODE CPU ARCHITECTURE NAME";
                else if (attribId == TreeAttribute.IndividualCPUSpeed) attrib = "NODE INDIVIDUAL CPU SPEED";
                else if (attribId == TreeAttribute.IndividualCPUCount) attrib = "NODE INDIVIDUAL CPU COUNT";
                else if (attribId == TreeAttribute.IndividualPhysicalRAM) attrib = "NODE INDIVIDUAL PHYSICAL RAM";
                else if (attribId == TreeAttribute.OsSystemName) attrib = "NODE OS SYSTEM NAME";
                if (type == ConditionTreeCondition.ConditionTreeConditionEqual) typeStr = ". == ";
                else if (type == ConditionTreeCondition.ConditionTreeConditionMoreThan) typeStr = ".  > ";
                else if (type == ConditionTreeCondition.ConditionTreeConditionMoreThanEqual) typeStr = ". >= ";
                else if (type == ConditionTreeCondition.ConditionTreeConditionLessThan) typeStr = ".  < ";
                else if (type == ConditionTreeCondition.ConditionTreeConditionLessThanEqual) typeStr = ". <= ";
                System.out.println(offset+typeStr+((ConditionTreeCondition)node).getReferenceValue()+" ["+attrib+"]");
            }
        }
    }

    /**
     * Create a multi level condition subtree from the parsed command (if there are any -cpu -ghz ...)
     * @param xconsoleCommand the parsed console command holding the flags
     * @return a reference to the condition tree or null if nothing constructed
     */
    public static IConditionTreeNode buildTree(ParsedCommand xconsoleCommand) {
        // Reads the five flags. cpu and os become string equality leaves, and numcpu, ghz and ram
        // go through getMatchInterval. Unlike the JSDL path, the result is always an AND root,
        // even with a single child, and it is null only when no flag was given.
        IConditionTreeNode retval = null;
        String cpu = xconsoleCommand.getFlagValue("-cpu");
        String os = xconsoleCommand.getFlagValue("-os");
        String numcpu = xconsoleCommand.getFlagValue("-numcpu");
        String ghz = xconsoleCommand.getFlagValue("-ghz");
        String ram = xconsoleCommand.getFlagValue("-ram");

        // The root is created up front but returned only if at least one flag produced a child.
        ConditionTreeOperator root = new ConditionTreeOperator(ConditionTreeOperator.ConditionTreeOperatorAND);
        ArrayList<IConditionTreeNode> children = new ArrayList<IConditionTreeNode>();
        if (cpu != null) {
            children.add(new ConditionTreeCondition(cpu,TreeAttribute.CpuArchitectureName));
        }
        if (os != null) {
            children.add(new ConditionTreeCondition(os, TreeAttribute.OsSystemName));
        }
        if (numcpu != null) {
            children.add(getMatchInterval(numcpu,TreeAttribute.IndividualCPUCount));
        }
        if (ghz != null) {
            children.add(getMatchInterval(ghz,TreeAttribute.IndividualCPUSpeed));
        }
        if (ram != null) {
            children.add(getMatchInterval(ram,TreeAttribute.IndividualPhysicalRAM));
        }
        if (children.size()>0) {
            root.setChildren(children);
            retval = root;
        } else {
            logger.debug("No conditions passed.");
        }
        return retval;
    }

    /**
     * Parses a flag value of the form "a" or "a-b". GHz and RAM are scaled by 1024³ into Hz and
     * bytes, and CPU count is left unscaled. For example, ghz "2-4" gives AND(>= 2147483648, <=
     * 4294967296), and ram "16" gives == 17179869184.
     */
    protected static IConditionTreeNode getMatchInterval(String refValues, int nodeAttribute) {
        IConditionTreeNode retval = null;

        // Calculate the users values to be in Bytes and Hz
        double multipl = 1.0;
        // Attributes without a case, such as IndividualCPUCount, keep a multiplier of 1.0.
        switch (nodeAttribute) {
            case TreeAttribute.IndividualCPUSpeed: multipl = (1024*1024*1024.0); break;
            case TreeAttribute.IndividualPhysicalRAM: multipl = (1024*1024*1024.0); break;
        }

        // indexOf returns -1 when there is no dash. A dash at index 0 also fails the test below,
        // so "-3" is parsed as the single negative value -3.
        int delimIndex = refValues.indexOf("-");
        if (delimIndex>0) { // two values
            String valueStr = refValues.substring(0, delimIndex).trim();
            // Everything after the first dash is taken, so "1-2-3" makes parseDouble fail on "2-3"
            // with NumberFormatException.
            String value2Str = refValues.substring(delimIndex+1).trim();
            logger.debug(refValues+" -> two values: "+valueStr+" : "+value2Str);
            double value = Double.parseDouble(valueStr)*multipl;
            double value2 = Double.parseDouble(value2Str)*multipl;
            ConditionTreeOperator root = new ConditionTreeOperator(ConditionTreeOperator.ConditionTreeOperatorAND);
            ArrayList<IConditionTreeNode> children = new ArrayList<IConditionTreeNode>();
            // Both ends are inclusive. Unlike the JSDL builders, these leaves get no evaluation
            // function attached here.
            children.add(new ConditionTreeCondition(value,nodeAttribute,ConditionTreeCondition.ConditionTreeConditionMoreThanEqual));
            children.add(new ConditionTreeCondition(value2,nodeAttribute,ConditionTreeCondition.ConditionTreeConditionLessThanEqual));
            root.setChildren(children);
            logger.debug(" adding "+nodeAttribute+": "+value+" - "+value2);
            retval = root;
        } else { // single value
            // A non-numeric value throws NumberFormatException out of buildTree.
            String valueStr = refValues.trim();
            double value = Double.parseDouble(valueStr)*multipl;
            ConditionTreeCondition root = new ConditionTreeCondition(value,nodeAttribute,ConditionTreeCondition.ConditionTreeConditionEqual);
            logger.debug(" adding "+nodeAttribute+": "+value);
            retval = root;
        }
        return retval;
    }
}
