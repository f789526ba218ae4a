/*
 * Keeps filters by name and wires them into a graph. connect registers the second filter
 * downstream of the first. Unknown names make connect and startFilteringForSubtree do nothing.
 * Starting a subtree calls markLastToken on its root, which passes the mark on downstream.
 */
package eu.fenmevan.xosd.utilities.logger.filters;

import java.util.Hashtable;

public class ITokenFilterManager {
	Hashtable<String,ITokenFilter> filters;
	
	public ITokenFilterManager() {
		this.filters = new Hashtable<String,ITokenFilter>();
	}
	
	/**
	 * A name already in use keeps its first filter.
	 */
	public void add(String name, ITokenFilter filter) {
		if(this.filters.containsKey(name)) {
			return;
		} else {
			this.filters.put(name, filter);
		}
	}
	
	public ITokenFilter get(String name) {
		return this.filters.get(name);
	}
	
	public void connect(String fromName, String toName) {
		ITokenFilter out = this.filters.get(fromName);
		if(out == null) {
			return;
		}
		
		
		ITokenFilter in = this.filters.get(toName);
		if(in == null) {
			return;
		}
		out.filters().register(in);
	}
	
	public void startFilteringForSubtree(String startingFilter) {
		ITokenFilter filter = this.filters.get(startingFilter);
		if(filter == null) {
			return;
		}
		filter.markLastToken();
	}
}
