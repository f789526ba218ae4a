/*
 * Contract for a filter node: tokens enter through add, markLastToken starts forwarding, and final
 * filters hand out tokens through topToken.
 */
package eu.fenmevan.xosd.utilities.logger.filters;

import eu.fenmevan.xosd.utilities.logger.tokens.IToken;

public interface ITokenFilter {
	public void add(IToken token);
	public void markLastToken();
	public void clearPipe();
	public IToken topToken();
	public int numTokens();
	public TokenScatterUnit filters();
	public boolean isFinal();
}
