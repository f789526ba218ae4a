/*
 * Message-only exception whose code is assigned after construction by setErrCode.
 */
package eu.fenmevan.security.vops.exceptions;

// Error code 4.
public class ResourceNotRegisteredException extends XOSException {

	public ResourceNotRegisteredException(String err) {
		super(err);
		setErrCode(4);
	}
}
