/*
 * Checked exception for a rejected attribute certificate, tagged with error code 3.
 */
package eu.fenmevan.security.vops.exceptions;

public class BadAttributeCertificateException extends XOSException {
	public BadAttributeCertificateException (String msg) {
		super (msg);
		setErrCode (3);
	}
}
