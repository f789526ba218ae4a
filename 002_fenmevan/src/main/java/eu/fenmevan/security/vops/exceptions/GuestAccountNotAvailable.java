/*
 * Carries GUESTACCOUNT_NOT_AVAILABLE_EXCEPTION (101), so handlers can recognize this case through
 * getErrCode.
 */
package eu.fenmevan.security.vops.exceptions;

public class GuestAccountNotAvailable extends XOSException {
	public GuestAccountNotAvailable (String err) {
		super (err);
		setErrCode (XOSExceptionConstants.GUESTACCOUNT_NOT_AVAILABLE_EXCEPTION);
	}
}
