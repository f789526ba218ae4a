/*
 * STAND-IN for vivaldi.primitives.LocalCoordinate of the Vivaldi network-coordinate library, which
 * no package registry serves. The project only stores and passes these objects on
 * (eu.fenmevan.xosd.vivaldi.VivaldiCoordinates), so this holds nothing and is only Serializable.
 */
package vivaldi.primitives;

import java.io.Serializable;

public class LocalCoordinate implements Serializable {

	private static final long serialVersionUID = 1L;
}
