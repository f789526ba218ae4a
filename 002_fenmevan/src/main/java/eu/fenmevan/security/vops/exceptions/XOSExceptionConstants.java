/*
 * Error codes 100 to 107, used by subclasses that set their code through setErrCode; smaller codes
 * appear as literals in the subclasses.
 */
package eu.fenmevan.security.vops.exceptions;

public class XOSExceptionConstants {
	public static final int POLICY_PARSE_EXCEPTION = 100;
	/**
	 * Declared out of numeric order, so check new codes against the values, not the position.
	 */
	public static final int POLICY_CONSTRUCTION_EXCEPTION = 105;
	public static final int GUESTACCOUNT_NOT_AVAILABLE_EXCEPTION = 101;
	public static final int DB_NOT_INITIALIZED_EXCEPTION = 102;
	public static final int DB_MISSING_CONFIGURATION = 103;
	public static final int NODE_PDP_INITIALIZATION_EXCEPTION = 104;
	public static final int UNKNOWN_POLICY_TYPE = 106;
	public static final int VOPS_PDP_INITIALIZATION_EXCEPTION = 107;
}
