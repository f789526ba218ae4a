/*
 * Base for filters that pass each token straight on. add runs the subclass's checkToken, then
 * hands an accepted token to all downstream filters, or stores it when there are none. Only such a
 * final filter keeps tokens; markLastToken just relays the mark.
 */
package eu.fenmevan.xosd.utilities.logger.filters;

import eu.fenmevan.xosd.utilities.logger.tokens.IToken;

import java.util.ArrayList;

public abstract  class NonBlockingTokenFilter implements ITokenFilter{	
	protected TokenScatterUnit scatter;
	protected ArrayList<IToken> tokens;
	
	
	public NonBlockingTokenFilter() {
		this.scatter = new TokenScatterUnit();
		this.tokens = new ArrayList<IToken>();
	}
	
	protected abstract boolean checkToken(IToken token); 
	
	public void add(IToken token) {
		if(!this.checkToken(token)) {
			return;
		}
		if(this.scatter.hasFilters()) {
			this.scatter.add(token);
		} else {
			this.insert(token);
		}
	}
	
	protected void insert(IToken token) {
		this.tokens.add(token);
	}
	
	public void clearPipe() {
		this.tokens.clear();
	}
	
	public TokenScatterUnit filters() {
		return this.scatter;
	}
	
	public boolean isFinal() {
		return !this.scatter.hasFilters();
	}
	
	public void markLastToken() {
		System.out.println("endeded forwarding");
		for(ITokenFilter f: this.scatter.filters) {
			System.out.println("distributing filter activity");
			f.markLastToken();
		}
	}
	
	public int numTokens() {
		return this.tokens.size();
	}
	
	/**
	 * Takes from the front of the list; on an empty final filter this throws
	 * IndexOutOfBoundsException, and a non-final filter returns null.
	 */
	public IToken topToken() {
		if(!this.scatter.hasFilters()) {
			return (IToken)this.tokens.remove(0);
		}
		return null;
	}

}
