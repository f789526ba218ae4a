/*
 * Contract for a line source: it receives its collector and is then started and stopped.
 */
package eu.fenmevan.xosd.utilities.logger.collector;

public interface IReader {
	public void setCollector(Collector collector);
	public void start();
	public void stop();
}
