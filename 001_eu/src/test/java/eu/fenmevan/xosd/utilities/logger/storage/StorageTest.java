/*
 * Checks the two storages built by the factories. The handler storage keeps one handler per class
 * and passes a line to one that accepts it, giving null when none does. The token storage hands
 * tokens out in the order they were added, counts them and selects them by exact class.
 */
package eu.fenmevan.xosd.utilities.logger.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import eu.fenmevan.xosd.utilities.logger.handlers.EchoHandler;
import eu.fenmevan.xosd.utilities.logger.handlers.SimpleTokenHandler;
import eu.fenmevan.xosd.utilities.logger.tokens.EchoToken;
import eu.fenmevan.xosd.utilities.logger.tokens.SimpleToken;

import org.junit.Test;

public class StorageTest {

	@Test
	public void handlerStorageKeepsOneHandlerPerClassAndFallsBackToTheOneThatAccepts() {
		IHandlerStorage handlers = HandlerStorageFactory.create();
		// With no handlers, any line gives null.
		assertNull(handlers.handle("plain text"));

		handlers.add(new SimpleTokenHandler());
		// A second handler of the same class is not added, so the count below is 2.
		handlers.add(new SimpleTokenHandler());
		handlers.add(new EchoHandler());
		assertEquals(2, handlers.countHandlers());
		// only the echo handler accepts a line without brackets
		assertTrue(handlers.handle("plain text") instanceof EchoToken);

		// Removal is by class; only the bracket parser is left, and it rejects plain text.
		handlers.remove(EchoHandler.class);
		assertNull(handlers.handle("plain text"));
	}

	@Test
	public void tokenStorageGivesTokensInOrderAndSelectsByExactClass() {
		ITokenStorage tokens = TokenStorageFactory.create();
		tokens.add(new EchoToken("a"));
		tokens.add(new SimpleTokenHandler().handle("[1-1-2008 1:2:3] [a] [b] [c] [d] [e]"));
		tokens.add(new EchoToken("b"));

		// Selecting by type does not take tokens out: the count is still 3 afterwards.
		assertEquals(2, tokens.getAllTokensOfType(EchoToken.class).size());
		assertEquals(1, tokens.getAllTokensOfType(SimpleToken.class).size());
		assertEquals(3, tokens.countTokens());
		assertEquals("a", tokens.nextToken().toString());
		assertTrue(tokens.nextToken() instanceof SimpleToken);
		assertEquals("b", tokens.nextToken().toString());
		// Once every token has been taken, nextToken gives null.
		assertNull(tokens.nextToken());
	}
}
