package eu.fenmevan.xosd.localallocmgr.frontend.utils;

import eu.fenmevan.xosd.localallocmgr.basic.TTElm;
import eu.fenmevan.xosd.localallocmgr.frontend.TTElmRequest;

/**
 * Asks to add the element to the time table of the resource.
 */
public class TTElmRequestAdd extends TTElmRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Neither the resource id nor the element is checked for null.
	 */
	public TTElmRequestAdd(String resourceId, TTElm ttelm) {
		super(resourceId, ttelm);
	}
}
