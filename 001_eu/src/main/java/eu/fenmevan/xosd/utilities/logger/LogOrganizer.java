package eu.fenmevan.xosd.utilities.logger;

import eu.fenmevan.xosd.utilities.logger.collector.Collector;
import eu.fenmevan.xosd.utilities.logger.storage.HandlerStorageFactory;
import eu.fenmevan.xosd.utilities.logger.storage.IHandlerStorage;
import eu.fenmevan.xosd.utilities.logger.storage.ITokenStorage;
import eu.fenmevan.xosd.utilities.logger.storage.TokenStorageFactory;
import eu.fenmevan.xosd.utilities.logger.tokens.IToken;

/**
 * this is the frontend class to the logging facility.
 * 
 */
public class LogOrganizer {
	
	/**
	 * This internal class connects the collector with the handlers: running in its own thread, it takes the
	 * collected lines, lets the handlers turn them into tokens and stores these tokens.
	 * It also provides a method for ending the thread.
	 * 
	 *
	 */
	private class CollectorHandlerBridge extends Thread {
		protected static final int sleepTime = 1000;
		private Boolean finish;
		
		/**
		 * constructor
		 */
		public CollectorHandlerBridge () {
			super();
			this.finish = false;
		}
		
		/**
		 * this method will be called when the start() method of this thread is used.
		 */
		@Override
		public void run() {
			try {
				// The finish flag is read only between passes, so a stop takes effect after the
				// current drain and up to one sleepTime later.
				while(!finish) {
					// Drains every queued line before sleeping again.
					while(collector.hasLines()) {
						String line = collector.nextLine();
						IToken token = handlers.handle(line);
						System.out.println("handeled token: " + token);
						// Lines the handlers turn into null are dropped, not stored.
						if (token != null) {
							tokens.add(token);							
						}
					}
					sleep(sleepTime);
				}
			} catch (InterruptedException e) {
				System.err.println("CollectorHandlerBridge interrupted. ERROR!!!");
				e.printStackTrace();
			}
		}
		
		public void burnTheBridge() {
			synchronized(finish) {
				this.finish = true;
			}
		}
	}
	
	protected Collector collector;
	protected IHandlerStorage handlers;
	protected ITokenStorage tokens;
	private CollectorHandlerBridge collectorHandlerBridge;
	
	/**
	 * constructor
	 */
	public LogOrganizer () {
		this.collector = new Collector();
		this.handlers = HandlerStorageFactory.create();
		this.tokens = TokenStorageFactory.create();
		this.collectorHandlerBridge = new CollectorHandlerBridge();
		// The bridge thread starts here, so lines are consumed as soon as the organizer exists.
		this.collectorHandlerBridge.start();
	}
	
	/**
	 * @return the collector of this instance
	 */
	public Collector getCollector() {
		return this.collector;		
	}
	
	/**
	 * @return the handler storage of this instance
	 */
	public IHandlerStorage getHandlers() {
		return this.handlers;
	}
	
	/**
	 * @return the number of tokens currently stored
	 */
	public int numStoredTokens() {
		return this.tokens.countTokens();
	}
	
	/**
	 * tells the bridge thread to stop after its current pass.
	 */
	public void finish() {
		this.collectorHandlerBridge.burnTheBridge();
	}
}
