/*
 * Attribute finder module that overrides only isDesignatorSupported, returning true, and inherits
 * every other behavior.
 */
package eu.fenmevan.security.vops.xacml.finder.impl;

import com.sun.xacml.finder.AttributeFinderModule;

public class NetworkModuleFinder extends AttributeFinderModule{
	public boolean isDesignatorSupported() {
        return true;
    }
}
