package eu.fenmevan.xosd.localallocmgr.attributes;

/**
 * The share of the resource an element takes, as a percentage: 100 is the whole resource.
 */
public class CurrentAmount implements IAttribute {

	private static final long serialVersionUID = 1L;

	/**
	 * Percentage: 50 is half the resource. No range is checked.
	 */
	private int value;

	public CurrentAmount(int value) {
		this.value = value;
	}
}
