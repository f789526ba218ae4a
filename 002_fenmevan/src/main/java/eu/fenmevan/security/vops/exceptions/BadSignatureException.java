/*
 * Signature-failure exception whose two constructors both pass the public constant to
 * XOSException. getErrCode therefore returns it whether or not a message is given.
 */
package eu.fenmevan.security.vops.exceptions;

/**
 * Its error code is 19.
 */
public class BadSignatureException extends XOSException {
	public final static int errcode = 19;
	public BadSignatureException (String msg) {	
		super (msg, errcode);
	}
	
	public BadSignatureException () {
		super (errcode);
	}
}
