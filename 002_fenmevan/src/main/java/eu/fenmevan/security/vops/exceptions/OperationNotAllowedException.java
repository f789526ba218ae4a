/*
 * Both constructors hand the public code constant to XOSException, so the code stays fixed with or
 * without a message text.
 */
package eu.fenmevan.security.vops.exceptions;

/**
 * Its error code is 20.
 */
public class OperationNotAllowedException extends XOSException {
	public final static int errcode = 20;
	public OperationNotAllowedException (String msg) {	
		super (msg, errcode);
	}
	
	public OperationNotAllowedException () {
		super (errcode);
	}
}
