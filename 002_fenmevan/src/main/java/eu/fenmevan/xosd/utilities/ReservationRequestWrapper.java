package eu.fenmevan.xosd.utilities;

import eu.fenmevan.xosd.reservationmanager.base.ReservationRequest;

/**
 * String wrapper for a ReservationRequest: the Base64 text of its Java
 * serialisation.
 *
 */
public class ReservationRequestWrapper {

	private String content;

	public ReservationRequestWrapper(String content) {
		this.content = content;
	}

	public ReservationRequestWrapper(ReservationRequest request) {
		// The whole request, nodeAddress and localRequest included, is serialised; if either
		// cannot be, this throws IllegalArgumentException.
		this.content = JavaSerialization.toBase64(request);
	}

	public String getContent() {
		return content;
	}

	/**
	 * Rebuilds the reservation request.
	 */
	public ReservationRequest generateReservationRequest() throws Exception {
		return (ReservationRequest) JavaSerialization.fromBase64(content);
	}
}
