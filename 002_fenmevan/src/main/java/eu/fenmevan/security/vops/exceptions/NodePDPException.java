/*
 * Carries NODE_PDP_INITIALIZATION_EXCEPTION (104), set after super(err) has stored the message.
 */
package eu.fenmevan.security.vops.exceptions;

public class NodePDPException extends XOSException {
	public NodePDPException (String err) {
		super (err);
		setErrCode (XOSExceptionConstants.NODE_PDP_INITIALIZATION_EXCEPTION);
	}
}
