/*
 * Registry of token handlers that are added, looked up and removed by class; handle turns a raw
 * line into a token, or null.
 */
package eu.fenmevan.xosd.utilities.logger.storage;

import eu.fenmevan.xosd.utilities.logger.handlers.ITokenHandler;
import eu.fenmevan.xosd.utilities.logger.tokens.IToken;

public interface IHandlerStorage {

	public void add(ITokenHandler handler);
	public void remove(Class type);
	public IToken handle(String raw);
	public boolean exists(Class handlerClas);
	public int countHandlers();
}
