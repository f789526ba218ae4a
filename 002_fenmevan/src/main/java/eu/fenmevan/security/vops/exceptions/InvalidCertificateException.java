/*
 * Uses the same code value as BadSignatureException, so callers separating the two must check the
 * exception type, not getErrCode.
 */
package eu.fenmevan.security.vops.exceptions;

/**
 * Its error code is 19.
 */
public class InvalidCertificateException extends XOSException {
	public final static int errcode = 19;
	public InvalidCertificateException (String msg) {	
		super (msg, errcode);
	}
	
	public InvalidCertificateException () {
		super (errcode);
	}
}
