package eu.fenmevan.system.basic;

/**
 * The object used to interact with the handler service; passed to the daemon
 * by SDaemon.setServicesHandler.
 *
 */
public interface IServicesHandler {
}
