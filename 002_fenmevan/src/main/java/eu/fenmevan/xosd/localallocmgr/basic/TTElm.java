package eu.fenmevan.xosd.localallocmgr.basic;

import eu.fenmevan.xosd.localallocmgr.attributes.IAttribute;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A time-table element: a set of attributes (start, end, sharing, owner, amount, ...) kept by
 * their class, at most one of each. Elements are built with TTElmFactory.
 */
public class TTElm implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Keyed by exact runtime class: a subclass instance does not replace or match its parent
	 * class.
	 */
	private HashMap<Class<? extends IAttribute>, IAttribute> attributes = new HashMap<Class<? extends IAttribute>, IAttribute>();

	/**
	 * Stores the attribute under its own class, replacing one of the same class.
	 */
	void setAttribute(IAttribute attribute) {
		// A SharingValues constant's class is SharingValues.class, so a second sharing value
		// replaces the first. A null attribute throws NullPointerException.
		attributes.put(attribute.getClass(), attribute);
	}

	public boolean hasAttribute(Class<? extends IAttribute> attributeClass) {
		return attributes.containsKey(attributeClass);
	}

	/**
	 * @return the attribute of that class, or null when the element has none
	 */
	public IAttribute getAttribute(Class<? extends IAttribute> attributeClass) {
		// Look up SharingValues.class to get the sharing value.
		return attributes.get(attributeClass);
	}
}
