package eu.fenmevan.xosd.localallocmgr.attributes;

/**
 * Who an element belongs to: the owner and the owner's full name.
 */
public class OwnersInfo implements IAttribute {

	private static final long serialVersionUID = 1L;

	private String owner;

	private String fullname;

	/**
	 * Either value may be null; nothing is checked.
	 */
	public OwnersInfo(String owner, String fullname) {
		this.owner = owner;
		this.fullname = fullname;
	}
}
