/*
 * Passes code 5 with the message in a single two-argument superclass call.
 */
package eu.fenmevan.security.vops.exceptions;

public class UnknownDataType extends XOSException {
	public UnknownDataType (String err) {
        super (err, 5);
    }

}
