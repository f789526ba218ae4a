package eu.fenmevan.xosd.security.cdamng.vo;

/**
 * A virtual organization (VO) as seen in user certificates.
 * <p>
 * The VO attributes of a user travel in non-critical X509 extensions of the
 * user's certificate, one extension per attribute, each holding a string.
 */
public class VO {

	/**
	 * Private OID arc of the certificate extensions: VO attributes lie under
	 * its branch 1, resource attributes under its branch 2.
	 */
	public static final String OID_ARC = "1.3.6.1.4.1.32473.1";

	/**
	 * VO attributes that a user certificate carries, each with the OID of its
	 * certificate extension.
	 */
	public static enum Attribute {
		Role("1"),
		Group("2"),
		Subgroup("3"),
		GlobalUserID("4"),
		GlobalPrimaryGroupName("5"),
		GlobalPrimaryVOName("6");

		/**
		 * OID of the certificate extension holding the attribute.
		 */
		private final String oid;

		private Attribute(String leaf) {
			// For example, Role gets 1.3.6.1.4.1.32473.1.1.1. Leaves must stay unique and
			// unchanged, or extensions in certificates issued under the old OID are no longer
			// found.
			this.oid = OID_ARC + ".1." + leaf;
		}

		/**
		 * Returns the OID of the certificate extension holding the attribute.
		 * 
		 * @return OID in dotted form
		 */
		public String getOID() {
			return oid;
		}
	}
}
