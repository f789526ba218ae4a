package eu.fenmevan.system.communication.bus;

/**
 * Receives the outcome of a remote call made through a service stub. The stub
 * registers it in the caller's context under the call id of its callbacks;
 * the caller's stage hands it the result of the
 * "serviceDefaultSuccessCallback" or the exception of the
 * "serviceDefaultFailureCallback" reply.
 *
 */
public interface IServiceCallback {

	/**
	 * Called with the result of the remote call.
	 *
	 * @param result the result
	 */
	public void onSuccess(Object result);

	/**
	 * Called when the remote call failed.
	 *
	 * @param error the failure
	 */
	public void onFailure(Throwable error);
}
