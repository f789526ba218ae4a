/*
 * Carries POLICY_CONSTRUCTION_EXCEPTION (105) in place of the default -1.
 */
package eu.fenmevan.security.vops.exceptions;

public class PolicyConstructionException extends XOSException {
	public PolicyConstructionException (String err) {
		super (err);
		setErrCode (XOSExceptionConstants.POLICY_CONSTRUCTION_EXCEPTION);
	}
}
