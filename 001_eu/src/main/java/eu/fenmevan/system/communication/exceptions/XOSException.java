package eu.fenmevan.system.communication.exceptions;

/**
 * Checked base exception of the runtime's services. It is the security part's XOSException under
 * this package's name, so both are caught as one; its error code stays -1.
 */
public class XOSException extends eu.fenmevan.security.vops.exceptions.XOSException {

	private static final long serialVersionUID = 1L;

	public XOSException() {
		super();
	}

	public XOSException(String message) {
		super(message);
	}

	public XOSException(Throwable cause) {
		super(cause);
	}

	public XOSException(String message, Throwable cause) {
		// super(message) leaves the cause unset, so initCause succeeds here. Calling initCause
		// again on this exception would throw IllegalStateException.
		super(message);
		initCause(cause);
	}
}
