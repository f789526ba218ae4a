package eu.fenmevan.xosd.localallocmgr.basic;

import eu.fenmevan.xosd.localallocmgr.attributes.EndTime;
import eu.fenmevan.xosd.localallocmgr.attributes.IAttribute;
import eu.fenmevan.xosd.localallocmgr.attributes.OwnersInfo;
import eu.fenmevan.xosd.localallocmgr.attributes.SharingValues;
import eu.fenmevan.xosd.localallocmgr.attributes.StartTime;

import java.util.GregorianCalendar;

/**
 * Builds time-table elements and adds attributes to them.
 */
public class TTElmFactory {

	/**
	 * An element from start to end with the given sharing. The calendars are copied, because
	 * callers go on moving the ones they pass.
	 */
	public static TTElm createBasic(GregorianCalendar start, GregorianCalendar end,
			SharingValues sharing) {
		TTElm ttelm = new TTElm();
		// Clones, so later moves of the caller's calendars leave the element unchanged. A null
		// start or end throws NullPointerException.
		ttelm.setAttribute(new StartTime((GregorianCalendar) start.clone()));
		ttelm.setAttribute(new EndTime((GregorianCalendar) end.clone()));
		// A null sharing throws NullPointerException in setAttribute.
		ttelm.setAttribute(sharing);
		return ttelm;
	}

	public static void addOwnerInfo(TTElm ttelm, OwnersInfo ownersInfo) {
		ttelm.setAttribute(ownersInfo);
	}

	/**
	 * Replaces any attribute of the same class already on the element.
	 */
	public static void addAttribute(TTElm ttelm, IAttribute attribute) {
		ttelm.setAttribute(attribute);
	}
}
