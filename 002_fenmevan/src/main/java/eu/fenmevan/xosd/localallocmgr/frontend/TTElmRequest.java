package eu.fenmevan.xosd.localallocmgr.frontend;

import eu.fenmevan.xosd.localallocmgr.basic.TTElm;

import java.io.Serializable;

/**
 * One operation of a Request on the time table of one resource, carrying the element it is
 * about.
 */
public abstract class TTElmRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String resourceId;

	private TTElm ttelm;

	/**
	 * Protected: only concrete operations such as TTElmRequestAdd are built.
	 */
	protected TTElmRequest(String resourceId, TTElm ttelm) {
		this.resourceId = resourceId;
		this.ttelm = ttelm;
	}

	public String getResourceId() {
		return resourceId;
	}

	public TTElm getTTElm() {
		return ttelm;
	}
}
