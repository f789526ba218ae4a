/*
 * Holds action-category attributes, using all of the list handling from Attributes unchanged.
 */
package eu.fenmevan.security.vops.xacml.request.attributes;

public class ActionAttr extends Attributes {

    public ActionAttr() {
        super();
    }

}
