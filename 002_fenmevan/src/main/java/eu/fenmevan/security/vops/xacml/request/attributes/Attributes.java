/*
 * Keeps a growable list of XACML request attributes that subclasses fill. Every add or combine
 * only appends, so order of insertion is kept and duplicates stay.
 */
package eu.fenmevan.security.vops.xacml.request.attributes;

import com.sun.xacml.ctx.Attribute;

import eu.fenmevan.security.vops.xacml.interfaces.IAttributes;

import java.util.ArrayList;

public abstract class Attributes implements IAttributes {

    ArrayList<Attribute> attributes = new ArrayList<Attribute>();

    public Attributes() {
    }

    public void addAttribute(Attribute attribute) {
        attributes.add(attribute);
    }

    public void addAttributes(ArrayList<Attribute> attributes) {
        this.attributes.addAll(attributes);
    }

    /**
     * Copies the other holder's list as it is now; later changes to that holder do not show up
     * here.
     */
    public void combineAttributes(IAttributes attributes) {
       this.attributes.addAll(attributes.getAttributes());
    }

    /**
     * Returns the live list itself, so a caller who changes it changes this holder.
     */
    public ArrayList<Attribute> getAttributes() {
        return attributes;
    }

      /**
       * Subclasses that read attributes from a source override this; the base version always
       * throws.
       */
      public void initializeAttributes(Object source) throws java.lang.Exception {
        throw new java.lang.Exception("Please, implement initializeAttributes() method!");
    }

}
