/*
 * Exception for a rejected user certificate; its constructor replaces the default -1 code with 7.
 */
package eu.fenmevan.security.vops.exceptions;

public class BadUserCertificateException extends XOSException {
	public BadUserCertificateException (String msg) {
		super (msg);
		setErrCode (7);
	}
}
