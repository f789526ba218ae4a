package eu.fenmevan.xosd.utilities.logger.filters;

import eu.fenmevan.xosd.utilities.logger.tokens.IToken;

/**
 * Holds tokens until markLastToken, then forwards them to the downstream filters, if any, and
 * passes the mark on.
 */
public abstract class BlockingTokenFilter extends NonBlockingTokenFilter {
	protected boolean isFinished;
	
	public BlockingTokenFilter() {
		super();
		this.isFinished = false;
	}
	
	protected abstract void insert(IToken token);
	
	/**
	 * Unlike the non-blocking add, accepted tokens are always held, even when downstream filters
	 * exist.
	 */
	public void add (IToken token) {
		System.out.println("checking tokens: " + this.getClass().getName());
		if(!this.checkToken(token)) {
			return;
		}
		
		System.out.println("inserting tokens: " + this.getClass().getName());
		this.insert(token);
	}
	
	public void markLastToken() {
		this.isFinished = true;
		System.out.println("started forwarding");
		System.out.println("size: " + this.tokens.size());
		// A final filter keeps its tokens for topToken.
		while(this.scatter.hasFilters() && !this.tokens.isEmpty()) {
			IToken t = (IToken) this.tokens.remove(0);
			System.out.println("forwarding token: " + t.toString());
			if(this.checkToken(t)) {
				this.scatter.add(t);
			}
		}
		System.out.println("endeded forwarding");
		
		for(ITokenFilter f: this.scatter.filters) {
			System.out.println("distributing filter activity");
			f.markLastToken();
		}
	}
	
	/**
	 * Returns null until markLastToken has been called.
	 */
	public IToken topToken() {
		if(this.isFinished) {
			return super.topToken();
		}
		
		return null;
	}
}
