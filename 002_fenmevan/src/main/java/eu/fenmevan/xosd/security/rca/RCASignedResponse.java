package eu.fenmevan.xosd.security.rca;

/**
 * A signed response of the resource certification authority, passed on by the
 * SRCAClient and SVOPS calls that process certificates.
 *
 */
public class RCASignedResponse {
}
