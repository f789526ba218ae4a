package eu.fenmevan.system.communication.bus;

/**
 * Keeps track of a flow of calls between services. A tracker travels with the
 * messages of one flow on this site; it is not sent over the network.
 *
 */
public interface IFlowTracker {
}
