package eu.fenmevan.xosd.utilities.resmng;

/**
 * Helper functions for the values of resource descriptor records.
 */
public class ResourceDescriptorRecordHelper {

    /**
     * @param str a value as read from a document
     * @return the value without leading and trailing whitespace
     */
    public static String trimString(String str) {
        // A null str throws NullPointerException.
        return str.trim();
    }
}
