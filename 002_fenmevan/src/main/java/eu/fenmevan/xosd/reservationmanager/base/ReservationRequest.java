package eu.fenmevan.xosd.reservationmanager.base;

import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.xosd.localallocmgr.frontend.Request;

import java.io.Serializable;

/**
 * A reservation asked of one node: the node's address and the request for its local allocation
 * manager.
 */
public class ReservationRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	public CommunicationAddress nodeAddress;

	/**
	 * ReservationRequestWrapper Java-serialises the whole request, so both values held here must
	 * be serialisable.
	 */
	public Request localRequest;
}
