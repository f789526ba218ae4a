package eu.fenmevan.xosd.monmng.base;

import eu.fenmevan.system.communication.exceptions.XOSException;

/**
 * General Monitoring/HMS Exception class (if nothing more comprehensible
 * applies, this Exception is thrown).
 * 
 */
public class MonMngException extends XOSException {

	/**
	 * Changing this value makes previously serialized instances of this exception fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -5366550303244189203L;

	/**
	 * Creates an exception with nothing to tell
	 */
	public MonMngException() {
		// All four constructors only pass their arguments on to XOSException and add no state.
		super();
	}

	/**
	 * Creates an exception with a message
	 * 
	 * @param message
	 *            the exception's explanation
	 */
	public MonMngException(String message) {
		super(message);
	}

	/**
	 * Creates an exception with an embedded cause
	 * 
	 * @param cause
	 *            the exception's cause
	 */
	public MonMngException(Throwable cause) {
		super(cause);
	}

	/**
	 * Creates an exception with a message and an embedded cause
	 * 
	 * @param message
	 *            the exception's explanation
	 * @param cause
	 *            the exception's cause
	 */
	public MonMngException(String message, Throwable cause) {
		super(message, cause);
	}

}
