package eu.fenmevan.xosd.security;

/**
 * Thrown when a user certificate lacks what the caller needs from it. It is
 * the {@link eu.fenmevan.security.vops.exceptions.BadUserCertificateException}
 * with its error code 7.
 */
public class BadUserCertificateException extends eu.fenmevan.security.vops.exceptions.BadUserCertificateException {
	/**
	 * Only the message is passed on. The error code comes from the superclass.
	 */
	public BadUserCertificateException(String msg) {
		super(msg);
	}
}
