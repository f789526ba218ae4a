/*
 * Bundles a node's communication address with a local and a remote coordinate into one
 * Serializable holder. The address is fixed at construction, while the local coordinate can be
 * replaced later. Serializing an instance also needs each of the three field types to be
 * serializable.
 */
package eu.fenmevan.xosd.vivaldi;

import eu.fenmevan.system.communication.net.CommunicationAddress;

import java.io.Serializable;

import vivaldi.primitives.LocalCoordinate;
import vivaldi.primitives.RemoteCoordinate;

public class VivaldiCoordinates implements Serializable {
  
  private final CommunicationAddress localAddress;
  /**
   * Stays null until setRemoteCoordinates is called, because the constructor sets only the address
   * and the local coordinate.
   */
  private RemoteCoordinate  remoteCoordSerialized;
  private LocalCoordinate  localCoordSerialized;
  
  public VivaldiCoordinates(LocalCoordinate lc, CommunicationAddress localAddress) {
    this.localAddress = localAddress;
    this.localCoordSerialized = lc;
  }
  
  public void setRemoteCoordinates(RemoteCoordinate rc) {
    this.remoteCoordSerialized = rc;
  }
  
  public void setLocalCoordinate(LocalCoordinate lc){
    this.localCoordSerialized = lc;
  }
  
  public RemoteCoordinate getRemoteCoordinate() {
    return this.remoteCoordSerialized;
  }
  
  public LocalCoordinate getLocalCoordinate() {
    return this.localCoordSerialized;
  }
  
  public CommunicationAddress getLocalAddress() {
    return localAddress;
  }
}
