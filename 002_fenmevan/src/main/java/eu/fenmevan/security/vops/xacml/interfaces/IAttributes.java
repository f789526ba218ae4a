package eu.fenmevan.security.vops.xacml.interfaces;

import com.sun.xacml.ctx.Attribute;

import java.util.ArrayList;

/**
 * The attributes of one request category.
 */
public interface IAttributes {

    /**
     * Returns the attributes held.
     */
    public ArrayList<Attribute> getAttributes();
}
