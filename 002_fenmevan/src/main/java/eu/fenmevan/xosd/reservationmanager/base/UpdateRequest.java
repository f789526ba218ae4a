package eu.fenmevan.xosd.reservationmanager.base;

import java.io.Serializable;

/**
 * A request to update a reservation. The service stubs only pass it through.
 */
public class UpdateRequest implements Serializable {

	/**
	 * Serializable with a fixed version; the class declares no fields.
	 */
	private static final long serialVersionUID = 1L;
}
