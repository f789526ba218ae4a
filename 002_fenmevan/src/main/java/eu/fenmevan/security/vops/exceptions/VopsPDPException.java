/*
 * Carries VOPS_PDP_INITIALIZATION_EXCEPTION (107), the largest value in XOSExceptionConstants.
 */
package eu.fenmevan.security.vops.exceptions;

public class VopsPDPException extends XOSException {
	public VopsPDPException (String err) {
		super (err);
		setErrCode (XOSExceptionConstants.VOPS_PDP_INITIALIZATION_EXCEPTION);
	}
}
