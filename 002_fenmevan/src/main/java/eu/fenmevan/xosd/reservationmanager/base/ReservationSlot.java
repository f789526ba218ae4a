package eu.fenmevan.xosd.reservationmanager.base;

import java.io.Serializable;

/**
 * A reservation slot as the reservation manager reports it. The service stubs only pass it
 * through.
 */
public class ReservationSlot implements Serializable {

	/**
	 * Lists of slots travel Java-serialised, through ArrayListReservationSlotWrapper.
	 */
	private static final long serialVersionUID = 1L;
}
