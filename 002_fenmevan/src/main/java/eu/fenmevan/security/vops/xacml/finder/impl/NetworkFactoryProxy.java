package eu.fenmevan.security.vops.xacml.finder.impl;

import com.sun.xacml.attr.AttributeFactory;
import com.sun.xacml.attr.AttributeFactoryProxy;
import com.sun.xacml.attr.AttributeProxy;
import com.sun.xacml.attr.AttributeValue;
import com.sun.xacml.attr.BaseAttributeFactory;
import com.sun.xacml.attr.StandardAttributeFactory;
import com.sun.xacml.cond.BaseFunctionFactory;
import com.sun.xacml.cond.FunctionFactory;
import com.sun.xacml.cond.FunctionFactoryProxy;
import com.sun.xacml.cond.StandardFunctionFactory;

import org.w3c.dom.Node;

/**
 * Function and attribute factories holding the standard XACML functions and
 * datatypes plus the network ones: the {@link PortMatchFunction} and
 * {@link ProtocolsMatchFunction} match functions and the
 * {@link NetMaskAttribute} datatype.
 * <p>
 * The standard factories refuse additions, so the network functions and
 * datatype are added to copies of them; {@link #register()} makes the copies
 * the default factories.
 */
public class NetworkFactoryProxy implements FunctionFactoryProxy, AttributeFactoryProxy {

	private final FunctionFactory targetFactory;
	private final FunctionFactory conditionFactory;
	private final FunctionFactory generalFactory;
	private final AttributeFactory attributeFactory;

	/**
	 * Builds the factories. Each function factory is a subset of the next
	 * (target, condition, general), so a function added to the target
	 * factory is known to all three.
	 */
	public NetworkFactoryProxy() {
		StandardFunctionFactory general = StandardFunctionFactory.getGeneralFactory();
		StandardFunctionFactory condition = StandardFunctionFactory.getConditionFactory();
		StandardFunctionFactory target = StandardFunctionFactory.getTargetFactory();

		// Built first, because the condition factory below takes it as its superset, and the
		// target factory takes the condition factory.
		generalFactory = new BaseFunctionFactory(general.getStandardFunctions(),
				general.getStandardAbstractFunctions());
		conditionFactory = new BaseFunctionFactory(generalFactory, condition.getStandardFunctions(),
				condition.getStandardAbstractFunctions());
		targetFactory = new BaseFunctionFactory(conditionFactory, target.getStandardFunctions(),
				target.getStandardAbstractFunctions());

		// Both functions go into the target factory only. Through the superset chain they are also
		// known to the condition and general factories.
		targetFactory.addFunction(new PortMatchFunction());
		targetFactory.addFunction(new ProtocolsMatchFunction());

		// A fresh factory seeded with the standard datatypes, because the standard factory refuses
		// addDatatype.
		attributeFactory = new BaseAttributeFactory(StandardAttributeFactory.getFactory().getStandardDatatypes());
		// Both forms are needed: the Node form for values read from policy XML, the String form
		// for values given as text.
		attributeFactory.addDatatype(NetMaskAttribute.identifier, new AttributeProxy() {
			public AttributeValue getInstance(Node root) throws Exception {
				return NetMaskAttribute.getInstance(root);
			}

			public AttributeValue getInstance(String value) throws Exception {
				return NetMaskAttribute.getInstance(value);
			}
		});
	}

	/**
	 * Makes new network factories the default function and attribute
	 * factories of the XACML engine.
	 */
	public static void register() {
		// Each call builds new factories. Both defaults come from the same instance, so functions
		// and datatypes stay paired.
		NetworkFactoryProxy proxy = new NetworkFactoryProxy();
		// Must run before PolicyFactory.createTargetMatch names PortMatchFunction or
		// ProtocolsMatchFunction, or that lookup fails.
		FunctionFactory.setDefaultFactory(proxy);
		AttributeFactory.setDefaultFactory(proxy);
	}

	public FunctionFactory getTargetFactory() {
		return targetFactory;
	}

	public FunctionFactory getConditionFactory() {
		return conditionFactory;
	}

	public FunctionFactory getGeneralFactory() {
		return generalFactory;
	}

	public AttributeFactory getFactory() {
		return attributeFactory;
	}
}
