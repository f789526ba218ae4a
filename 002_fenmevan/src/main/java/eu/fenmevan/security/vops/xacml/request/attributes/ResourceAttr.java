/*
 * Holds resource-category attributes. Its add, combine and get methods behave the same as the base
 * class, so they keep the same append-only list.
 */
package eu.fenmevan.security.vops.xacml.request.attributes;

import com.sun.xacml.ctx.Attribute;

import eu.fenmevan.security.vops.xacml.interfaces.IAttributes;

import java.util.ArrayList;

public class ResourceAttr extends Attributes {

    public ResourceAttr() {
        super();
    }

    public void addAttribute(Attribute attribute) {
        attributes.add(attribute);
    }

    public void addAttributes(ArrayList<Attribute> attributes) {
        this.attributes.addAll(attributes);
    }

    public void combineAttributes(IAttributes attributes) {
        this.attributes.addAll(attributes.getAttributes());
    }

    public ArrayList<Attribute> getAttributes() {
        return attributes;
    }

     /**
      * Empty override: unlike the base version it does not throw, so a plain resource holder stays
      * empty until attributes are added.
      */
     public void initializeAttributes(Object source) throws java.lang.Exception{

    }
}
