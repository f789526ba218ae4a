/*
 * Wraps a message in an XOSException, then overwrites the default -1 code left by super(msg).
 */
package eu.fenmevan.security.vops.exceptions;

/**
 * Error code 2.
 */
public class BadResourceException extends XOSException {
	public BadResourceException (String msg) {
		super (msg);
		setErrCode (2);
	}	
}
