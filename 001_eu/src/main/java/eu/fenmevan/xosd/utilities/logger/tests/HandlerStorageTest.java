/*
 * Registers a SimpleTokenHandler in a handler storage, confirms it is found by class, then feeds
 * the storage an unparsable line and a valid one.
 */
package eu.fenmevan.xosd.utilities.logger.tests;

import eu.fenmevan.xosd.utilities.logger.handlers.ITokenHandler;
import eu.fenmevan.xosd.utilities.logger.handlers.SimpleTokenHandler;
import eu.fenmevan.xosd.utilities.logger.storage.HandlerStorageFactory;
import eu.fenmevan.xosd.utilities.logger.storage.IHandlerStorage;

public class HandlerStorageTest {

	public static void main (String [] args) {
		ITokenHandler th = new SimpleTokenHandler();
		IHandlerStorage ihs = HandlerStorageFactory.create();

		ihs.add(th);
		System.out.println("found: " + ihs.exists(SimpleTokenHandler.class));

		// With no '[' the tokenizer yields one field, not six, so the only handler rejects it and
		// the result is null.
		Object token = ihs.handle("borked info");
		String s = "[26-11-2007 12:13:14] [192.168.0.1] [http://some.bork.com/site]";
		s += "[send_msg] [wait] [Message in the bottle!]";

		token = ihs.handle(s);
		System.out.println("token:" + token);
	}

}
