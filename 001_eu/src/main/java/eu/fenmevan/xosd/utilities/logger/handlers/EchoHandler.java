/*
 * Wraps every raw line, unchanged, in an EchoToken, so this handler accepts any input and never
 * returns null.
 */
package eu.fenmevan.xosd.utilities.logger.handlers;

import eu.fenmevan.xosd.utilities.logger.tokens.EchoToken;
import eu.fenmevan.xosd.utilities.logger.tokens.IToken;

/**
 * Echoes a line as an EchoToken
 *
 */
public class EchoHandler implements ITokenHandler {

	public IToken handle(String elm) {
		IToken echo = new EchoToken(elm);
		return echo;
	}
}
