package eu.fenmevan.security.vops.xacml.utils;

/**
 * Reads and writes PEM encoded keys and certificates; the same utilities as
 * {@link eu.fenmevan.xosd.utilities.security.Utils}.
 */
public class Utils extends eu.fenmevan.xosd.utilities.security.Utils {
}
