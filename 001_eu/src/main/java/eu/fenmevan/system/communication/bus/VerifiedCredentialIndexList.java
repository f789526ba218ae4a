package eu.fenmevan.system.communication.bus;

import java.util.ArrayList;

/**
 * The indexes (in a message's data) of the credentials whose authenticity the
 * peer has verified.
 *
 */
public class VerifiedCredentialIndexList extends ArrayList<Integer> {

	private static final long serialVersionUID = 1L;

	/**
	 * Tells whether the credential at the given index was verified.
	 *
	 * @param index the index of the credential in the message data
	 * @return true if it was verified
	 */
	public boolean contains(int index) {
		// The boxed value is matched with equals, so lookup is by value. Note that remove(int) on
		// this list removes by position.
		return super.contains(Integer.valueOf(index));
	}
}
