package eu.fenmevan.xosd.localallocmgr.attributes;

/**
 * How an element shares its resource. The names equal the text of the JSDL
 * <code>&lt;Sharing&gt;</code> element, so <code>valueOf</code> reads it directly.
 */
public enum SharingValues implements IAttribute {
	/**
	 * valueOf is case-sensitive and throws IllegalArgumentException for any other text.
	 */
	Exclusive, NonExclusive
}
