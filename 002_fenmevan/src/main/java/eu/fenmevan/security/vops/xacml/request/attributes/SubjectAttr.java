/*
 * Holds subject-category attributes. It overrides the base methods with the same append and return
 * behaviour, except initializeAttributes, which does nothing instead of throwing.
 */
package eu.fenmevan.security.vops.xacml.request.attributes;

import com.sun.xacml.ctx.Attribute;

import eu.fenmevan.security.vops.xacml.interfaces.IAttributes;

import java.util.ArrayList;

public class SubjectAttr extends Attributes{
   

    public SubjectAttr() {
        super();
    }

    public void combineAttributes(IAttributes attributes) {
        this.attributes.addAll(attributes.getAttributes());
    }

     public ArrayList<Attribute> getAttributes() {
        return attributes;
    }

     /**
      * Empty override, so a plain subject holder can be built and initialized without error and
      * starts with an empty list.
      */
     public void initializeAttributes(Object source) throws java.lang.Exception{
    }

     public void addAttribute(Attribute attribute) {
        attributes.add(attribute);
    }

    public void addAttributes(ArrayList<Attribute> attributes) {
        this.attributes.addAll(attributes);
    }

}
