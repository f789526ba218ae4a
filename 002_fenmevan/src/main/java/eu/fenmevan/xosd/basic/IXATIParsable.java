package eu.fenmevan.xosd.basic;

/**
 * An object that writes itself as a XATI string and reads itself back from one.
 * XATIParameterWrapper builds it by class name through the no-argument constructor, then calls
 * parseXATI.
 */
public interface IXATIParsable {

	/**
	 * Sets this object's fields from the string toXATIString wrote.
	 * @throws Exception when the string does not have the expected form
	 */
	public void parseXATI(String toParse) throws Exception;

	/**
	 * Must return a string that parseXATI accepts, so that writing and reading back restores the
	 * object.
	 */
	public String toXATIString();
}
