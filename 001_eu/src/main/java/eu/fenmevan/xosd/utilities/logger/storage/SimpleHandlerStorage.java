/*
 * Keeps at most one handler per concrete class and parses a raw line by offering it to each
 * handler in turn until one returns a token.
 */
package eu.fenmevan.xosd.utilities.logger.storage;

import eu.fenmevan.xosd.utilities.logger.handlers.ITokenHandler;
import eu.fenmevan.xosd.utilities.logger.tokens.IToken;

import java.util.Hashtable;

public class SimpleHandlerStorage implements IHandlerStorage {

	/**
	 * Keyed by handler.getClass(); Hashtable iteration order is unspecified, so if several
	 * handlers accept a line, which one wins is not fixed.
	 */
	private Hashtable<Class, ITokenHandler> handlers;

	public SimpleHandlerStorage() {
		handlers = new Hashtable<Class, ITokenHandler>();
	}

	public void add(ITokenHandler handler) {
		// A second instance of an already registered class is ignored rather than replacing the
		// first.
		if (exists(handler.getClass())) return;
		handlers.put(handler.getClass(), handler);
	}

	public IToken handle(String raw) {
		for (ITokenHandler th : handlers.values()) {
			IToken token = th.handle(raw);
			if (token != null) return token;
		}
		// Reached when the storage is empty or every handler rejected the line.
		return null;
	}

	public void remove(Class type) {
		handlers.remove(type);
	}

	public boolean exists(Class handlerClas) {
		return handlers.containsKey(handlerClas);
	}

	public int countHandlers() {
		return handlers.size();
	}

}
