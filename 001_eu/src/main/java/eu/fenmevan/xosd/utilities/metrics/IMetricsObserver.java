/*
 * Contract for receiving a value together with a reply callback.
 */
package eu.fenmevan.xosd.utilities.metrics;

import eu.fenmevan.system.communication.bus.ICallback;

public interface IMetricsObserver {
	public void update(ICallback reply,Object value);
}
