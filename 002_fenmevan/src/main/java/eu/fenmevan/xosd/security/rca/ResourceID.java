package eu.fenmevan.xosd.security.rca;

/**
 * The identifier of a resource registered with the resource certification
 * authority, passed in the SRCAClient and SRCAServer calls.
 *
 */
public class ResourceID {
}
