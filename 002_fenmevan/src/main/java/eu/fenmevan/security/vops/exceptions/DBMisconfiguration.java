/*
 * Signals missing database configuration by carrying DB_MISSING_CONFIGURATION (103) as its code.
 */
package eu.fenmevan.security.vops.exceptions;

public class DBMisconfiguration extends XOSException {
	public DBMisconfiguration (String err) {
		super (err);
		setErrCode (XOSExceptionConstants.DB_MISSING_CONFIGURATION);
	}
}
