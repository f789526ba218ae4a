package eu.fenmevan.system.eventmachine.stage;

import eu.fenmevan.system.eventmachine.queue.Context;

/**
 * Holds the call context that the current thread is processing.
 *
 */
public enum ContextManager {
	/**
	 * Single instance. The contexts themselves are per thread.
	 */
	INSTANCE;

	/**
	 * The context of each thread.
	 */
	private final ThreadLocal<Context> current = new ThreadLocal<Context>();

	/**
	 * Returns the context of the current thread.
	 *
	 * @return the context or null
	 */
	public Context get() {
		return current.get();
	}

	/**
	 * Returns the context of the current thread.
	 *
	 * @return the context or null
	 */
	public Context getContext() {
		return get();
	}

	/**
	 * Sets the context of the current thread.
	 *
	 * @param ctx the context
	 */
	public void setContext(Context ctx) {
		// Affects only the calling thread. Other stages' threads keep their own contexts.
		current.set(ctx);
	}

	/**
	 * Removes the context of the current thread.
	 */
	public void eraseContext() {
		// A pooled thread keeps its context into its next task unless this is called.
		current.remove();
	}
}
