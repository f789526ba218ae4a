package eu.fenmevan.security.vops.xacml.utils;

/**
 * Subject attributes that a policy target refers to.
 */
public class PolicyTargetSubjectAttributes {
}
