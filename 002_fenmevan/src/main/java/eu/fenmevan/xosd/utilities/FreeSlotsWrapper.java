package eu.fenmevan.xosd.utilities;

import eu.fenmevan.xosd.localallocmgr.basic.manipulators.FreeSlots;

/**
 * String wrapper for a FreeSlots: the Base64 text of its Java serialisation.
 *
 */
public class FreeSlotsWrapper {

	private String fsString;

	public FreeSlotsWrapper(String fsString) {
		this.fsString = fsString;
	}

	public FreeSlotsWrapper(FreeSlots freeSlots) {
		// Serialised at construction, so later changes to freeSlots do not reach the text.
		this.fsString = JavaSerialization.toBase64(freeSlots);
	}

	public String getFSString() {
		return fsString;
	}

	/**
	 * Rebuilds the free slots.
	 */
	public FreeSlots generateFreeSlots() throws Exception {
		// Each call rebuilds a new object.
		return (FreeSlots) JavaSerialization.fromBase64(fsString);
	}
}
