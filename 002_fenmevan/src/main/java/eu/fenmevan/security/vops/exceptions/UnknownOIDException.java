/*
 * Passes code 6 with the message in one superclass call, with no separate setErrCode step.
 */
package eu.fenmevan.security.vops.exceptions;

public class UnknownOIDException extends XOSException {
	public UnknownOIDException (String msg) {
        super (msg, 6);
    }
}
