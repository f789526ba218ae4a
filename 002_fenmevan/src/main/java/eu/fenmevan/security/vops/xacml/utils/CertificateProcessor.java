package eu.fenmevan.security.vops.xacml.utils;

/**
 * Reads the values of X509 certificate extensions; the same reader as
 * {@link eu.fenmevan.xosd.utilities.security.CertificateProcessor}.
 */
public class CertificateProcessor extends eu.fenmevan.xosd.utilities.security.CertificateProcessor {
}
