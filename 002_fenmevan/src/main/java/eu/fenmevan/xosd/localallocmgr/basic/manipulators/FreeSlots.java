package eu.fenmevan.xosd.localallocmgr.basic.manipulators;

import eu.fenmevan.xosd.localallocmgr.basic.TTElm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The free slots of a resource, each a TTElm with a StartTime and an EndTime.
 */
public class FreeSlots implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Public and mutable; holders share this list.
	 */
	public List<TTElm> free = new ArrayList<TTElm>();
}
