package eu.fenmevan.xosd.utilities.logger.handlers;

import eu.fenmevan.xosd.utilities.logger.tokens.IToken;
import eu.fenmevan.xosd.utilities.logger.tokens.SimpleToken;

import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 * Handler for SimpleToken.
 *
 */
public class SimpleTokenHandler implements ITokenHandler {

	protected SimpleToken token;

	/**
	 * Extracts the information from the given element. Returns null if something goes wrong.
	 * @param part
	 * @return
	 */
	private String extract(String part) {
		// the tokenizer cuts off the '[',
		// so try to find the ']'
		int endPos = part.indexOf("]");
		// A piece without ']' means the field was never closed, so the whole line is rejected.
		if (endPos == -1) return null;
		String cleaned = part.substring(0, endPos);
		return cleaned.trim();
	}

	/**
	 * Splits on '[' and expects exactly six bracketed fields; any other count returns null, so no
	 * fields may be added or dropped without changing the count.
	 */
	public IToken handle(String elm) {
		System.out.print("begin parsing simple token...");
		StringTokenizer st = new StringTokenizer(elm, "[");
		// Text before the first '[' counts as an extra piece, so a line with a prefix fails here.
		if (st.countTokens() != 6) {
			System.out.println("count: " + st.countTokens());
			return null;
		}

		//[26-11-2007 12:13:14]
		String time = extract(st.nextToken());
		if (time == null) return null;
		// Expects "day-month-year hour:minute:second", the form Utils.convertToString writes.
		GregorianCalendar gtime = Utils.convertFromString(time);
		if (gtime == null) return null;
		//[192.168.0.0]
		String src = extract(st.nextToken());
		if (src == null) return null;
		//[192.168.0.1]
		String dest = extract(st.nextToken());
		if (dest == null) return null;
		//[send_msg]
		String action = extract(st.nextToken());
		if (action == null) return null;
		//[wait]
		String type = extract(st.nextToken());
		if (type == null) return null;
		//[eten maar]
		String msg = extract(st.nextToken());
		if (msg == null) return null;

		System.out.println("end parsing simple token.");

		// The raw line is kept with the token along with the parsed fields.
		return new SimpleToken(gtime, src, dest, action, type, msg, elm);
	}

}
