/*
 * Returns a new SimpleTokenStorage on each call, typed only as ITokenStorage.
 */
package eu.fenmevan.xosd.utilities.logger.storage;

public class TokenStorageFactory {

	public static ITokenStorage create() {
		return new SimpleTokenStorage();
	}
}
