package eu.fenmevan.xosd.utilities.reservationmanager.coallocation.common;

/**
 * The Java type a resource property's values have: Integer or Double.
 */
public enum PropertyType
{
    /**
     * ResourceProperty gives each property one of these.
     */
    INTEGER,
    DOUBLE
}
