/*
 * Carries UNKNOWN_POLICY_TYPE (106), replacing the -1 default stored by super(err).
 */
package eu.fenmevan.security.vops.exceptions;

public class UnknownPolicyType extends XOSException {
	public UnknownPolicyType (String err) {
		super (err);
		setErrCode (XOSExceptionConstants.UNKNOWN_POLICY_TYPE);
	}
}
