/*
 * Returns a new SimpleHandlerStorage on each call, typed only as IHandlerStorage.
 */
package eu.fenmevan.xosd.utilities.logger.storage;

public class HandlerStorageFactory {

	public static IHandlerStorage create() {
		return new SimpleHandlerStorage();
	}
}
