package eu.fenmevan.xosd.utilities.security;

/**
 * Attributes of a resource as carried in the resource's certificate.
 * <p>
 * Each attribute travels in a non-critical X509 extension holding a string,
 * under the same OID arc as the VO attributes.
 */
public class ResourceAttributes {

	/**
	 * Resource attributes that a resource certificate carries, each with the
	 * OID of its certificate extension.
	 */
	public static enum Attribute {
		CPUCount("1"),
		CPUSpeed("2"),
		MemorySize("3"),
		Service("4"),
		VO("5");

		/**
		 * OID of the certificate extension holding the attribute.
		 */
		private final String oid;

		private Attribute(String leaf) {
			// Branch 2 of the arc, for example CPUCount is 1.3.6.1.4.1.32473.1.2.1. VO attributes
			// use branch 1, so the two enums never share an OID.
			this.oid = eu.fenmevan.xosd.security.cdamng.vo.VO.OID_ARC + ".2." + leaf;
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
