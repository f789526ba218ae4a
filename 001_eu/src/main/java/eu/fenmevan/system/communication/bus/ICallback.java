package eu.fenmevan.system.communication.bus;

import eu.fenmevan.system.communication.net.CommunicationAddress;

/**
 * Where the answer to a call goes: a site, a service and its method.
 *
 */
public interface ICallback {

	/**
	 * Builds the message that carries a result back to the callback's
	 * service and method.
	 *
	 * @param result the result of the call
	 * @param ticket the context id of the caller
	 * @param failureCallback where a failure to deliver the reply goes, or null
	 * @return the message to put on the message bus
	 */
	public ServiceMessage reply(Object result, int ticket, ICallback failureCallback);

	/**
	 * Builds the message that carries a result back to the callback's
	 * service and method, within a tracked flow.
	 *
	 * @param result the result of the call
	 * @param ticket the context id of the caller
	 * @param failureCallback where a failure to deliver the reply goes, or null
	 * @param tracker the flow tracker, or null
	 * @return the message to put on the message bus
	 */
	public ServiceMessage reply(Object result, int ticket, ICallback failureCallback, IFlowTracker tracker);

	/**
	 * @return the context id of the caller
	 */
	public int getTicket();

	/**
	 * @return the site of the caller, or null for this site
	 */
	public CommunicationAddress getAddress();

	/**
	 * @return the name of the service to call back
	 */
	public String getService();
}
