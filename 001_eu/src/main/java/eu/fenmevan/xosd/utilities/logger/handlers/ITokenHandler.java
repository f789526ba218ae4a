package eu.fenmevan.xosd.utilities.logger.handlers;

import eu.fenmevan.xosd.utilities.logger.tokens.IToken;

/**
 * Extracts tokens from raw lines.
 *
 */
public interface ITokenHandler {

	/**
	 * Returns a Token from the given raw string. If the line cannot be interpreted returns null;
	 * @param elm
	 * @return
	 */
	public IToken handle(String elm);
}
