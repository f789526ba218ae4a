/*
 * Fans each token out to the downstream filters in the order they were registered. register skips
 * a filter that is already present by equals, so one add reaches each filter once; with no
 * filters, add does nothing.
 */
package eu.fenmevan.xosd.utilities.logger.filters;

import eu.fenmevan.xosd.utilities.logger.tokens.IToken;

import java.util.ArrayList;

public class TokenScatterUnit {
	protected ArrayList<ITokenFilter> filters;
	
	public TokenScatterUnit() {
		this.filters = new ArrayList<ITokenFilter>();
	}
	
	public void register(ITokenFilter filter) {
		for(ITokenFilter f: this.filters) {
			if(f.equals(filter)) {
				return;
			}
		}
		this.filters.add(filter);
	}
	
	public void remove(ITokenFilter filter) {
		this.filters.remove(filter);
	}
	
	public void add(IToken token) {
		for(ITokenFilter filter: this.filters) {
			filter.add(token);
		}
	}
	
	public int numFilters() {
		return this.filters.size();
	}
	
	public boolean hasFilters() {
		return !this.filters.isEmpty();
	}
}
