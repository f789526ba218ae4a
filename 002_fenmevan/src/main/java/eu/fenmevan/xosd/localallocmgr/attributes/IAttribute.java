package eu.fenmevan.xosd.localallocmgr.attributes;

import java.io.Serializable;

/**
 * An attribute of a time-table element. A TTElm holds at most one attribute of each class.
 * Attributes travel inside TTElm through Java serialisation, so they are Serializable.
 */
public interface IAttribute extends Serializable {
}
