package eu.fenmevan.security.vops.xacml.utils.common;

/**
 * The VO of the XACML constants: the same VO, with the same attributes and
 * OIDs, as {@link eu.fenmevan.xosd.security.cdamng.vo.VO}.
 */
public class VO extends eu.fenmevan.xosd.security.cdamng.vo.VO {
}
