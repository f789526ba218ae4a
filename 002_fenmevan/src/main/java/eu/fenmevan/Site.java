package eu.fenmevan;

import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.communication.net.CommunicationStage;
import eu.fenmevan.system.communication.net.data.NetPackage;
import eu.fenmevan.system.eventmachine.queue.FifoQueue;
import eu.fenmevan.system.eventmachine.queue.IQueue;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The site-wide state shared by all the stages of a site: its network address,
 * its message bus and its access control list.
 *
 */
public class Site {

	/**
	 * The address where this site's communication stage listens; replies to
	 * calls made by this site are sent here. Set by the host before the stages
	 * are created.
	 */
	public static CommunicationAddress address = null;
	/**
	 * The message bus of the site. Every ServiceMessage put here is routed to
	 * the stage named by its <code>service</code>.
	 */
	public static IQueue messageBus = new FifoQueue();
	/**
	 * The access control rules of the site: category (method name or
	 * "default") to the permitted "group:role" tokens, "*" permits everyone.
	 * A null list permits everyone.
	 */
	public static Hashtable<String, ArrayList<String>> accessControlList = null;

	/**
	 * Sends a ServiceMessage destined for another site through the message bus
	 * and the communication stage.
	 *
	 * @param address the site to which the message is destined; null keeps the
	 *                message on this site
	 * @param sm the message
	 */
	public static void netSend(CommunicationAddress address, ServiceMessage sm) {
		// Never sends directly. The wrapped message waits on the bus until the communication stage
		// takes it.
		messageBus.enqueue(wrapNetworkMessage(address, sm));
	}

	/**
	 * Wraps a ServiceMessage in a NetPackage addressed to the given site, inside
	 * a ServiceMessage for the communication stage.
	 *
	 * @param address the site to which the message is destined; null keeps the
	 *                message on this site
	 * @param sm the message
	 * @return the message to put on the bus
	 */
	public static ServiceMessage wrapNetworkMessage(CommunicationAddress address, ServiceMessage sm) {
		NetPackage np = new NetPackage();
		// A null address keeps the message on this site.
		np.setAddress(address);
		np.setBody(sm);

		ServiceMessage smout = new ServiceMessage();
		// The bus routes by this class name. Renaming or moving CommunicationStage changes where
		// the message goes.
		smout.service = CommunicationStage.class.getName();
		// The inner message travels as the package body. The outer message carries only the
		// package.
		smout.setData(np);
		return smout;
	}
}
