package eu.fenmevan.security.vops.xacml.finder.impl;

import com.sun.xacml.EvaluationCtx;
import com.sun.xacml.attr.AttributeValue;
import com.sun.xacml.attr.BooleanAttribute;
import com.sun.xacml.attr.StringAttribute;
import com.sun.xacml.cond.EvaluationResult;
import com.sun.xacml.cond.FunctionBase;

import java.util.ArrayList;
import java.util.List;

public class PortMatchFunction extends FunctionBase {
	/**
     * This interval class represents different ranges of port numbers. You can create a port
     * interval by giving the lower and the upper bound as an integer. 
     */
	private class IntegerInterval {
		private int lowerBound = 0;
		private int upperBound = 0;
		
		/**
		 * Constructor which gets the lower and the upper bound as an integer.
		 * 
		 * @param lowerBound
		 * @param upperBound
		 */
		public IntegerInterval (int lowerBound, int upperBound) {
			this.lowerBound = lowerBound;
			this.upperBound = upperBound;
		}

		/**
		 * Getter for lower bound.
		 * 
		 * @return lowerBound
		 */
		public int getLowerBound() {
			return lowerBound;
		}

		/**
		 * Setter for lower bound.
		 * 
		 * @param lowerBound
		 */
		public void setLowerBound(int lowerBound) {
			this.lowerBound = lowerBound;
		}

		/**
		 * Getter for upper bound.
		 * 
		 * @return upperBound
		 */
		public int getUpperBound() {
			return upperBound;
		}
	
		/**
		 * Setter for upper bound.
		 * 
		 * @param upperBound
		 */
		public void setUpperBound(int upperBound) {
			this.upperBound = upperBound;
		}
	
		/**
		 * Checks if the given number is inside this interval.
		 * 
		 * @param value
		 * @return true if inside, false if not inside.
		 */
		public boolean isInInterval (int value) {
			return (this.lowerBound <= value && value <= this.upperBound);
		}
		
		/**
		 * Checks if a given interval is inside this interval.
		 * 
		 * @param value
		 * @return true if inside, false if not inside.
		 */
		public boolean isInInterval (IntegerInterval value) {
			// This tests containment, not overlap: [8000,8100] contains [8050,8060] but not
			// [8050,8200].
			return (this.lowerBound <= value.getLowerBound() && value.getUpperBound() <= this.upperBound);
		}
		
		/**
		 * Overriden toString-Function.
		 * 
		 * @return String-representation of this class. 
		 */
		public String toString() {
			return new String ("IntegerInterval:[" + this.lowerBound + ", " + this.upperBound + "]");
		}
	}
	
	/** 
	 * URI which will be used to start this function for the access decision.
	 */
	public static final String NAME = "eu:fenmevan:names:xacml:1.0:function:ports-match";
	
	/**
	 * Constructor for the PortMatchFunction.
	 */
	public PortMatchFunction() {
		// Takes two non-bag string arguments and returns a single boolean.
		super(NAME, 0,
                StringAttribute.identifier,
                false, 2,
                BooleanAttribute.identifier, false);
	}
    
	/** 
	 * Method is called by the PDP and actually decides if a access to a certain port is allowed or not.
	 * Both arguments are comma separated lists of ports or port ranges ("a-b"). Access is allowed
	 * if any interval of the second list lies entirely inside one interval of the first list.
	 */
	public EvaluationResult evaluate(List inputs, EvaluationCtx context) {
		AttributeValue[] argValues = new AttributeValue[inputs.size()];
      
		EvaluationResult result = evalArgs(inputs, context, argValues);
        // A non-null result from evalArgs means an argument could not be evaluated; it is passed
        // through unchanged.
        if (result != null) {
            return result;
        }
		
		// The first argument lists the allowed ports or ranges, comma separated. Spaces around
		// the commas are ignored.
		String[] bagOfIntervals = ((StringAttribute) argValues[0]).getValue().trim().split("\\s*,\\s*");
		ArrayList<IntegerInterval> bagOfInts = new ArrayList<IntegerInterval>();
		for (String b : bagOfIntervals) {
			if (!b.contains("-")) {
				// A single port p becomes the interval [p, p].
				IntegerInterval ii = new IntegerInterval(Integer.valueOf(b), Integer.valueOf(b));
				bagOfInts.add(ii);
			} else {
				String vals[] = b.split("[-]");
				// Only the first two "-" parts are read. A reversed range such as 2000-1000
				// contains no port.
				IntegerInterval ii = new IntegerInterval(Integer.valueOf(vals[0]), Integer.valueOf(vals[1]));
				bagOfInts.add(ii);
			}
		}
		
		String[] bagOfIntervalsToTest = ((StringAttribute) argValues[1]).getValue().trim().split("\\s*,\\s*");
		ArrayList<IntegerInterval> bagOfIntsToTest = new ArrayList<IntegerInterval>();
		for (String b : bagOfIntervalsToTest) {
			if (!b.contains("-")) {
				IntegerInterval ii = new IntegerInterval(Integer.valueOf(b), Integer.valueOf(b));
				bagOfIntsToTest.add(ii);
			} else {
				String vals[] = b.split("[-]");
				IntegerInterval ii = new IntegerInterval(Integer.valueOf(vals[0]), Integer.valueOf(vals[1]));
				bagOfIntsToTest.add(ii);
			}
		}

		
		// Returns true for the first tested interval that lies wholly inside one allowed interval.
		// For example, allowed "22,8000-8100" accepts "8050" but not "8050-8200".
		for (IntegerInterval iiTest : bagOfIntsToTest) {
			for (IntegerInterval ii : bagOfInts) {
				if (ii.isInInterval(iiTest))
					return EvaluationResult.getInstance(true);
			}
		}
		
		// nothing of those ports were found.
		return EvaluationResult.getInstance(false);
		
	}
}
