package eu.fenmevan.system.communication.bus;

/**
 * The kind of party a message comes from.
 *
 */
public enum MessageType {
	/**
	 * CLIENT is the only kind of sender this enum can name.
	 */
	CLIENT
}
