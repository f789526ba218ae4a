/*
 * Base checked exception pairing a message or cause with an integer error code, read back through
 * getErrCode.
 */
package eu.fenmevan.security.vops.exceptions;

public class XOSException extends Exception {
	protected int errCode;
	
	public XOSException () {
		super ();
		// Constructors that take no code store -1 until a subclass calls setErrCode.
		errCode = -1;
	}
	
	public XOSException (String message) {
		super (message);
		errCode = -1;
	}
	
	public XOSException (Throwable cause) {
		super (cause);
		errCode = -1;
	}
	
	/**
	 * No message is passed, so getMessage returns null.
	 */
	public XOSException (int code) {
		errCode = code;
	}
	
	public XOSException (String message, int code) {
		super (message);
		errCode = code;
	}
	
	protected void setErrCode(int errCode) {
		this.errCode = errCode;
	}
	
	public int getErrCode () {
		return errCode;
	}
}
