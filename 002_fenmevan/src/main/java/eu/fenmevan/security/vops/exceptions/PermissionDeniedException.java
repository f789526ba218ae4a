/*
 * Denial exception; each constructor forwards the public constant to XOSException, so getErrCode
 * never depends on which constructor was used.
 */
package eu.fenmevan.security.vops.exceptions;

/**
 * Its error code is 21.
 */
public class PermissionDeniedException extends XOSException{
	public final static int errcode = 21;
	public PermissionDeniedException (String msg) {	
		super (msg, errcode);
	}
	
	public PermissionDeniedException () {
		super (errcode);
	}
}
