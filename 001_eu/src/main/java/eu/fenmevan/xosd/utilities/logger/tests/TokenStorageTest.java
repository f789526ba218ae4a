/*
 * Parses one sample line, stores the token, and prints the storage count and how many stored
 * tokens are exactly SimpleToken.
 */
package eu.fenmevan.xosd.utilities.logger.tests;

import eu.fenmevan.xosd.utilities.logger.handlers.SimpleTokenHandler;
import eu.fenmevan.xosd.utilities.logger.storage.ITokenStorage;
import eu.fenmevan.xosd.utilities.logger.storage.TokenStorageFactory;
import eu.fenmevan.xosd.utilities.logger.tokens.IToken;
import eu.fenmevan.xosd.utilities.logger.tokens.SimpleToken;

import java.util.ArrayList;

public class TokenStorageTest {

	public static void main (String [] args) {
		ITokenStorage ts = TokenStorageFactory.create();
		SimpleTokenHandler sth = new SimpleTokenHandler();
		String s = "[26-11-2007 12:13:14] [192.168.0.1] [http://some.bork.com/site]";
		s += "[send_msg] [wait] [Message in the bottle!]";

		// The line must parse; a null result would make getClass below throw.
		IToken o = sth.handle(s);

		System.out.println("token type:" + o.getClass().getName());
		ts.add(o);
		System.out.println("count: " + ts.countTokens());

		// Prints 1 here, because the handler returns exactly a SimpleToken and selection uses
		// exact class equality.
		ArrayList tokens = ts.getAllTokensOfType(SimpleToken.class);
		System.out.println("selection count: "+tokens.size());
	}

}
