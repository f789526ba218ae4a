package eu.fenmevan.xosd.security;

/**
 * Thrown when a caller is not permitted to use a service. It is the
 * {@link eu.fenmevan.security.vops.exceptions.PermissionDeniedException} with
 * its error code 21.
 */
public class PermissionDeniedException extends eu.fenmevan.security.vops.exceptions.PermissionDeniedException {
	public PermissionDeniedException(String msg) {
		super(msg);
	}

	/**
	 * Without a message; both constructors only pass on to the parent.
	 */
	public PermissionDeniedException() {
		super();
	}
}
