package eu.fenmevan.xosd.factory.utils.parsers;

import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Searches the nested hashtable form of an XML document, as built by XMLValidatorAndParser or
 * XSDParser. A path is a list of key names joined by "//". Each step finds its key at any depth
 * below the matches of the previous step, so "StartTime" finds LifeTime/StartTime and
 * "xs:restriction//xs:enumeration" finds the enumerations of every restriction.
 *
 */
public class XMLSearchEngine {
	/**
	 * Logger variable for this class.
	 */
	static Logger logger = Logger.getLogger(XMLSearchEngine.class);
	/**
	 * Separator of the steps of a path.
	 */
	private static final String PathSeparator = "//";
	/**
	 * The table searched by {@link #get(String)}.
	 */
	private Hashtable<String,Object> data;

	/**
	 * @param data the hashtable form of the document to search
	 */
	public XMLSearchEngine(Hashtable<String,Object> data) {
		logger.trace("Constructor");
		this.data = data;
	}

	/**
	 * Searches the table this engine was made for.
	 * @param path key names joined by "//"
	 * @return the values found: Strings and Hashtables as stored, each element of a value
	 * that is an ArrayList; an empty list when nothing is found
	 */
	public ArrayList get(String path) {
		return getXPath(path, data);
	}

	/**
	 * Searches the given table instead of the one this engine was made for.
	 * @param path key names joined by "//"
	 * @param ctx the table to search
	 * @return the values found, an empty list when nothing is found
	 */
	public ArrayList getXPath(String path, Hashtable<String,Object> ctx) {
		logger.trace("Entering");
		ArrayList<Object> current = new ArrayList<Object>();
		current.add(ctx);
		// split drops trailing empty steps, so "a//" searches "a". A leading "//" makes an empty
		// first step, which usually finds nothing and so yields an empty list.
		for (String step : path.split(PathSeparator)) {
			ArrayList<Object> found = new ArrayList<Object>();
			for (Object context : current) {
				findKey(step, context, found);
			}
			// Each step replaces the list. Once a step finds nothing, every later step finds
			// nothing too.
			current = found;
		}
		if (logger.isTraceEnabled())
			logger.trace(path + " -> " + current.size() + " value(s)");
		return current;
	}

	/**
	 * Adds to found every value stored under key at any depth of node, the matched values
	 * themselves included. An ArrayList value adds each of its elements.
	 */
	private void findKey(String key, Object node, ArrayList<Object> found) {
		if (node instanceof Hashtable) {
			// Keys are assumed to be Strings. Hashtable order is unspecified, so the order of
			// results is too.
			Hashtable<String,Object> table = (Hashtable<String,Object>) node;
			for (String name : table.keySet()) {
				Object value = table.get(name);
				// A matched value is still searched below (next call), so keys of the same name
				// nested in each other are all found.
				if (name.equals(key)) {
					// An ArrayList is flattened one level: its elements are added, not the list.
					if (value instanceof ArrayList)
						found.addAll((ArrayList) value);
					else
						found.add(value);
				}
				findKey(key, value, found);
			}
		} else if (node instanceof ArrayList) {
			for (Object element : (ArrayList) node) {
				findKey(key, element, found);
			}
		}
	}
}
