/*
 * Signals an uninitialized database by carrying DB_NOT_INITIALIZED_EXCEPTION (102) as its error
 * code.
 */
package eu.fenmevan.security.vops.exceptions;

public class DBNotInitializedException extends XOSException {
	public DBNotInitializedException (String err) {
		super (err);
		setErrCode (XOSExceptionConstants.DB_NOT_INITIALIZED_EXCEPTION);
	}
}
