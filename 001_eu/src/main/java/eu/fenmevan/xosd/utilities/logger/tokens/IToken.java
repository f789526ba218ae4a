package eu.fenmevan.xosd.utilities.logger.tokens;

import java.util.Collection;

/**
 * Interface for the tokens, which are produced starting from the raw log updates received.
 */
public interface IToken {

	/**
	 * Returns the types of values contained within this token
	 * @return Collection of string containing the field names
	 */
	public Collection<String> getValueTypes();

	/**
	 * Returns the token value for the given field name
	 * @param type field name, as returned by getValueTypes()
	 * @return the value of the field requested
	 */
	public Object getValue(String type);

}
