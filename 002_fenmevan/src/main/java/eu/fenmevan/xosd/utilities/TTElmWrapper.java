package eu.fenmevan.xosd.utilities;

import eu.fenmevan.xosd.localallocmgr.basic.TTElm;

/**
 * String wrapper for a TTElm: the Base64 text of its Java serialisation.
 *
 */
public class TTElmWrapper {

	private String content;

	public TTElmWrapper(String content) {
		this.content = content;
	}

	public TTElmWrapper(TTElm ttElm) {
		this.content = JavaSerialization.toBase64(ttElm);
	}

	public String getContent() {
		return content;
	}

	/**
	 * Rebuilds the TTElm.
	 */
	public TTElm generateTTElm() throws Exception {
		// Text holding another class gives ClassCastException here; malformed text fails in
		// fromBase64.
		return (TTElm) JavaSerialization.fromBase64(content);
	}
}
