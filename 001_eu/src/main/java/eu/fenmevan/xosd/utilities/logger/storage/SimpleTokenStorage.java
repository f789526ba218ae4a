/*
 * FIFO queue of tokens shared between threads: add appends, nextToken takes from the front, and
 * every access locks the list itself.
 */
package eu.fenmevan.xosd.utilities.logger.storage;

import eu.fenmevan.xosd.utilities.logger.tokens.IToken;

import java.util.ArrayList;

public class SimpleTokenStorage implements ITokenStorage {

	private ArrayList<IToken> tokens;

	public SimpleTokenStorage() {
		tokens=new ArrayList<IToken>();
	}

	public void add(IToken token) {
		synchronized(tokens){
			tokens.add(token);
		}
	}

	public int countTokens() {
		synchronized(tokens){
			return tokens.size();
		}
	}

	@SuppressWarnings("unchecked")
	public ArrayList<IToken> getAllTokens() {
		ArrayList clones = new ArrayList();
		synchronized(tokens){
			// References are copied while the lock is held, so callers can iterate the copy while
			// other threads keep adding or removing.
			for (Object o : tokens) clones.add(o);
		}
		return clones;
	}

        @SuppressWarnings("unchecked")
	public ArrayList<IToken> getAllTokensOfType(Class type) {
		ArrayList clones = new ArrayList();
		synchronized(tokens){
			for (Object token : tokens) {
				// Exact class equality, so instances of a subclass of type are not selected.
				if (token.getClass().equals(type)) clones.add(token);
			}
			return clones;
		}
	}

	public boolean hasMoreTokens() {
		// The answer is only a snapshot; another thread may empty the list before nextToken, which
		// then returns null.
		synchronized (tokens) {
			//TODO: add some timeout for this mechanism?
			if (tokens.isEmpty()) return false;
		return true;
		}
	}

	public IToken nextToken() {
		synchronized (tokens) {
			if (tokens.isEmpty()) return null;
			IToken token = tokens.remove(0);
			return token;
		}
	}

}
