/*
 * Blocking filter that keeps only tokens whose "time" value is a GregorianCalendar and holds them
 * sorted by that time.
 */
package eu.fenmevan.xosd.utilities.logger.filters;

import eu.fenmevan.xosd.utilities.logger.tokens.IToken;

import java.util.GregorianCalendar;

public class TimeMachine extends BlockingTokenFilter{
	@Override
	protected void insert(IToken token) {
		if (!this.checkToken(token)) {
			return;
		}
		
		GregorianCalendar time = (GregorianCalendar)token.getValue("time");
		boolean isInserted = false;
		
		// The new token goes before the first stored token with a later time, so equal times keep
		// arrival order; with stored times 1, 3, 3, a new 3 goes to the end.
		for(int pos = 0; !isInserted && pos < this.tokens.size(); pos++) {
			IToken curr = this.tokens.get(pos);
			GregorianCalendar currTime = (GregorianCalendar)curr.getValue("time");
			if(time.before(currTime)) {
				this.tokens.add(pos, token);
				isInserted = true;
			}
		}
		
		if(!isInserted) {
			this.tokens.add(token);
		}
	}
	
	@Override
	protected boolean checkToken(IToken token) {		
		Object o = token.getValue("time");
		if (o == null) {
			return false;
		}
		
		if (o instanceof GregorianCalendar) {
			return true;
		}
		return false;
	}

}
