package eu.fenmevan.xosd.localallocmgr.frontend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A request to the local allocation manager: the element operations, in the order they were
 * added.
 */
public class Request implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<TTElmRequest> requests = new ArrayList<TTElmRequest>();

	public void add(TTElmRequest request) {
		requests.add(request);
	}

	public List<TTElmRequest> getRequests() {
		// Returns the live list, not a copy. Changes to it change the request.
		return requests;
	}
}
