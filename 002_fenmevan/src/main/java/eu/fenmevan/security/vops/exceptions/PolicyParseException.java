/*
 * Carries POLICY_PARSE_EXCEPTION (100) in place of the -1 left by super(err).
 */
package eu.fenmevan.security.vops.exceptions;

public class PolicyParseException extends XOSException {
	public PolicyParseException (String err) {
		super (err);
		setErrCode (XOSExceptionConstants.POLICY_PARSE_EXCEPTION);
	}
}
