package eu.fenmevan.xosd.localallocmgr.frontend.properties;

/**
 * A property of a resource, added to a resource through
 * SResAllocator.addResourceProperty.
 *
 */
public interface IResourceProperty {
}
