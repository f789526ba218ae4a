package eu.fenmevan.xosd.utilities.logger.storage;

import eu.fenmevan.xosd.utilities.logger.tokens.IToken;

import java.util.ArrayList;

/**
 * Storage for Tokens.
 *
 */
public interface ITokenStorage {

	public void add(IToken token);

	/**
	 * Removes the token from the storage and returns it. If there are
	 * no more tokens, returns null.
	 * @return
	 */
	public IToken nextToken ();

	/**
	 * Checks if there are still tokens on the line.
	 * @return
	 */
	public boolean hasMoreTokens();

	/**
	 * Returns how many tokens are waiting in the storage.
	 */
	public int countTokens();

	/**
	 * Returns a collection with all tokens.
	 *
	 * @return Copy of the list of all stored tokens in the storage.
	 */
	public ArrayList<IToken> getAllTokens();

	/**
	 * Returns a collection with only tokens of the given type.
	 * DOES NOT REMOVE THEM FROM THE STORAGE!
	 *
	 * @return New list of all tokens that match the given class type.
	 */
	public ArrayList<IToken> getAllTokensOfType(Class type);

}
