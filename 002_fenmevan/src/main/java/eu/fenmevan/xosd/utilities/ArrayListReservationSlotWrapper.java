package eu.fenmevan.xosd.utilities;

import eu.fenmevan.xosd.reservationmanager.base.ReservationSlot;

import java.util.ArrayList;

/**
 * String wrapper for a list of ReservationSlot: the Base64 text of its Java
 * serialisation.
 *
 */
public class ArrayListReservationSlotWrapper {

	private String alrsString;

	public ArrayListReservationSlotWrapper(String alrsString) {
		this.alrsString = alrsString;
	}

	/**
	 * The list and every slot are serialised now; a failure throws IllegalArgumentException from
	 * this constructor.
	 */
	public ArrayListReservationSlotWrapper(ArrayList<ReservationSlot> slots) {
		this.alrsString = JavaSerialization.toBase64(slots);
	}

	public String getALRSString() {
		return alrsString;
	}

	/**
	 * Rebuilds the list of reservation slots.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<ReservationSlot> generateList() throws Exception {
		// The cast checks only ArrayList; element types are not checked until used.
		return (ArrayList<ReservationSlot>) JavaSerialization.fromBase64(alrsString);
	}
}
