/*
 * Passes only tokens whose value under the type key contains the substring; a missing value fails
 * the check. The value is cast to String, so a non-string value throws ClassCastException.
 */
package eu.fenmevan.xosd.utilities.logger.filters;

import eu.fenmevan.xosd.utilities.logger.tokens.IToken;

public class ContainsFilter extends NonBlockingTokenFilter {
	private String type;
	private String substring;
	
	public ContainsFilter(String type, String substring) {
		this.type = type;
		this.substring = substring;
	}
	
	@Override
	protected boolean checkToken(IToken token) {
		System.out.print("CHECK TOKEN where " + this.type + " contains " + this.substring + ": ");
		Object o = token.getValue(this.type);
		if (o == null) {
			return false;
		}
		
		String s = (String)o;
		System.out.println("got " + s + " -> " + s.contains(this.substring));
		return s.contains(this.substring);
	}

}
