package eu.fenmevan.system.eventmachine.stage;

import eu.fenmevan.Site;
import eu.fenmevan.system.communication.bus.CallbackMessage;
import eu.fenmevan.system.communication.bus.ICallback;
import eu.fenmevan.system.communication.bus.IServiceCallback;
import eu.fenmevan.system.communication.bus.ServiceMessage;
import eu.fenmevan.system.communication.bus.VerifiedCredentialIndexList;
import eu.fenmevan.system.communication.net.CommunicationAddress;
import eu.fenmevan.system.eventmachine.queue.Context;
import eu.fenmevan.system.eventmachine.queue.IEventHandler;
import eu.fenmevan.system.eventmachine.queue.IQueue;
import eu.fenmevan.xosd.security.PermissionDeniedException;
import eu.fenmevan.xosd.utilities.security.ServiceTrustStore;
import eu.fenmevan.xosd.utilities.security.UserCertificateUtility;
import eu.fenmevan.xosd.utilities.security.Utils;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

/**
 * Implements an event-driven staged architecture for processing routed
 * messages and replying to their senders.
 *
 */
public abstract class Abstract2wayStage extends AbstractReceivingStage
        implements IEventHandler {

	/**
	 * Used for logging purposes.
	 */
	static Logger logger = Logger.getLogger(Abstract2wayStage.class);

    /**
     * Services whose certificates are trusted without checking roles.
     */
    public static String[] privilegedServices = {"cda", "rca", "xvoms", "vops"};
	/**
	 * The queue where the stage sends its output.
	 */
	protected volatile IQueue sink;
        /**
         * incrementAndGet is used, so the first ID is 1; addToList requires IDs above zero because
         * -1 is reserved for "new context".
         */
        private final AtomicInteger counter = new AtomicInteger(0);
        /**
         * Holds each context from getContext(-1) until removeContext. Lookups by ID only succeed
         * while the entry is present.
         */
        private final HashMap<Integer, Context> contexts = new HashMap<Integer, Context>();
        /**
         * Local address to which events should be forwarded.
         */
        protected CommunicationAddress cbAddress;

        /**
         * This is the same object as ContextManager.INSTANCE, which getContext and removeContext
         * use directly.
         */
        protected final ContextManager curContext = ContextManager.INSTANCE;

        /**
         * Holds the access control rules for a service.
         */
        protected Hashtable<String, ArrayList<String>> accessControlList = null;

        private Context searchContextById(int contextId) {
            return contexts.get(contextId);
        }

        private void addToList(Context ctx) {
            assert(ctx != null) : "cannot add null";
            // IDs must be positive: -1 requests a new context and is never stored.
            assert(ctx.contextID > 0) : "cannot handle non-null values";

            int i = ctx.contextID;
            assert(! contexts.containsKey(i)) : "cannot add value twice";

            contexts.put(i, ctx);
        }
        
        private void removeFromList(int contextId) {
            int i = contextId;
            assert(contexts.containsKey(i)) : "cannot remove non-existent value";
            if (logger.isTraceEnabled()) {
                logger.trace("Removing context "+contextId);
            }
            contexts.remove(i);
        }

        /**
         * IDs still held by live contexts are skipped. Each recursive call advances the counter by
         * one more.
         */
        private int getFreeId() {
            int i = counter.incrementAndGet();

            if (contexts.containsKey(i)) {
                return this.getFreeId();
            } else {
                return i;
            }
        }

        /**
         * With -1, a new context is created and registered. With any other ID, an existing context
         * is looked up and one of its outstanding answers is counted as received. In both cases
         * the context then gets this stage's sink, full name and cbAddress.
         */
        public Context getContext(int contextID) {
            Context ctx;
            if (contextID == -1) {
                int newId = getFreeId();
                ctx = new Context(newId);
                ContextManager.INSTANCE.setContext(ctx);
                addToList(ctx);
            }
            else {
                Context c = searchContextById(contextID);
                assert(c != null) : "thread doens't have a mapping for contextID " + contextID;
                ContextManager.INSTANCE.setContext(c);
                ctx = c;
                // Every lookup by ID is counted as the arrival of one answer. Looking up an ID for
                // any other reason would leave the count too low.
                ctx.decReplyCount();
            }
            ctx.setSink(sink);
            ctx.setServiceName(getFullName());
            ctx.setCbAddress(cbAddress);

            return ctx;
        }

        /**
         * The manager's current context is cleared if one is set, and then the map entry is
         * dropped. The asserts here only run with assertions enabled.
         */
        public void removeContext(int contextID) {
            Context c = ContextManager.INSTANCE.getContext();

            if (c == null) {
                c = searchContextById(contextID);
                if (c == null) {
                    assert(false) : "no context with contextID " + contextID +" found.";
                }
            }
            else {
                ContextManager.INSTANCE.eraseContext();
                Context _c = searchContextById(contextID);
                assert(_c != null) : "inconsistent state";
            }

            removeFromList(contextID);
        }

	/**
	 * Constructor to be used in case the queue is generic and doesn't need a
	 * handler.
	 */
	public Abstract2wayStage() {
		// "" makes AbstractStage fall back to the class name.
		this("");
	}

	/**
	 * Constructor to be used in case the queue is generic and doesn't need a
	 * handler.
	 *
	 * @param name the name of the stage
	 */
	public Abstract2wayStage(String name) {
		this(name, Site.address);
	}

    /**
     * Constructor that holds the local address to which events should be forwarded.
     * @param name
     * @param address
     */
        public Abstract2wayStage(String name, CommunicationAddress address) {
            super(name);
            cbAddress = address;
            // The stage keeps a reference to the site-wide table, so later edits to that table are
            // seen here, but a later reassignment of Site.accessControlList is not.
            createAccessControlList();
        }

        /**
     * Sets the address to which events should be forwarded.
     * @param cbAddress - the address
     */
    public final void setCbAddress(CommunicationAddress cbAddress) {
        this.cbAddress = cbAddress;
    }

    /**
	 * Sets the queue where the stage's output is sent.
	 *
	 * @param sink
	 *            the queue to be used as sink.
	 */
	public void setSink(IQueue sink) {
		this.sink = sink;
	}

	/**
	 * Sends a reply from the service.
	 *
	 * @param retValue
	 *            the reply. null means not to send a reply (acknowledgment)
	 */
	public void SendReply(Object retValue) {
            try {
                Context ctx = curContext.get();
                // A non-null value is always sent. A null acknowledgement is sent only when no
                // remote calls are outstanding; for example, with two calls pending,
                // SendReply(null) sends nothing.
                if (retValue != null || ctx.getReplyCount() == 0) {
                        SendReply(ctx, retValue);
                }
            }
            catch (NullPointerException npe) {
                logger.error("Null context when sending reply");
            }
	}

	/**
	 * Sends a reply from the stage to the specified context.
	 *
	 * @param retValue
	 *            the reply. null means not to send a reply (acknowledgment)
	 * @param ctx the context to send the reply to
	 */
	public void SendReply(Context ctx, Object retValue) {
            if (ctx.callback != null) {
                    // Clearing both callbacks makes the reply one-shot, so a later reply or
                    // exception for this context is logged and dropped.
                    sink.enqueue(ctx.callback.reply(retValue, ctx.callback.getTicket(), null, ctx.getTracker()));
                    ctx.callback = null;
                    ctx.exceptionCallback = null;
            } else
                    logger.warn("Reply ignored because the callback is not implemented or already replied");
	}


	/**
	 * Sends an exception to the invoker of this service.
	 *
	 * @param serviceException the exception
	 */
	public void SendException(Throwable serviceException) {
                try {
                    Context ctx = curContext.get();
                    SendException(ctx, serviceException);
                }
                catch (NullPointerException npe) {
                    logger.error("Null context when sending exception: " + serviceException);
                }
	}


	/**
	 * Sends an exception to the invoker of this service.
	 *
	 * @param ctx
	 *            the context of the call to send the exception to
	 * @param serviceException
	 *            the exception
	 */
	public void SendException(Context ctx, Throwable serviceException) {
            if (logger.isDebugEnabled()) {
                logger.debug("Sending exception: " + serviceException.getMessage());
            }
            if (ctx.exceptionCallback != null) {
                // ctx.callback must also still be set, because the ticket is taken from it, not
                // from the exception callback.
                sink.enqueue(ctx.exceptionCallback.reply(serviceException, ctx.callback.getTicket(), null, ctx.getTracker()));
                ctx.callback = null;
                ctx.exceptionCallback = null;
            } else
                logger.error("Exception ignored because the callback is not implemented or already replied.");
	}
	
	/**
	 * Default handler of the answer to a stub call made with an
	 * IServiceCallback: hands the result to the callback's onSuccess.
	 *
	 * @param sm the answer; its data are {result, ticket, callId}
	 */
	public void serviceDefaultSuccessCallback(ServiceMessage sm) {
            // sm.data must be {result, Integer context ID, Long call ID}. getContext counts this
            // answer, and the context is removed after the last outstanding answer.
            Context ctx = getContext((Integer) sm.data[1]);
            IServiceCallback callback = ctx.callbacks.remove(sm.data[2]);
            callback.onSuccess(sm.data[0]);
            if (ctx.getReplyCount() == 0) {
                removeContext(ctx.contextID);
            }
	}

	/**
	 * Default handler of the failure of a stub call made with an
	 * IServiceCallback: hands the exception to the callback's onFailure.
	 *
	 * @param sm the answer; its data are {exception, ticket, callId}
	 */
	public void serviceDefaultFailureCallback(ServiceMessage sm) {
            Context ctx = getContext((Integer) sm.data[1]);
            // sm.data[2] must be the Long key used when the callback was stored.
            IServiceCallback callback = ctx.callbacks.remove(sm.data[2]);
            callback.onFailure((Throwable) sm.data[0]);
            if (ctx.getReplyCount() == 0) {
                removeContext(ctx.contextID);
            }
	}

	/**
	 * Sends a callback to a site different than the initial caller.
	 * @param callbackToSend - the callback to be sent.
	 * @param result - the object to be sent as a result.
	 * @param failureCallback - the callback to be used when the callback call fails.
	 */
        public void SendCallback(ICallback callbackToSend, Object result, ICallback failureCallback)
        {
                // reply() must return a ServiceMessage here. The message always goes to this
                // stage's sink, whether or not failureCallback is set.
                ServiceMessage replyMessage = (ServiceMessage) callbackToSend.reply(result, callbackToSend.getTicket(), failureCallback);
                if (failureCallback != null)
                {
                    	CallbackMessage cb = new CallbackMessage();
                        cb.address = failureCallback.getAddress();
                        cb.service = failureCallback.getService();
                	cb.method = "serviceDefaultSuccessCallback";
                	cb.param = "void";
                }
                sink.enqueue(replyMessage);
        }

        /**
         * With no peer certificate, the message is accepted with a warning. If the peer
         * certificate equals the credential, it is accepted. Otherwise the credential must pass
         * the trust store check, and the peer must either be issued by "rca" or carry a privileged
         * service name.
         */
        protected void checkCredentialSource(ServiceMessage sm, X509Certificate certificate, VerifiedCredentialIndexList vcl, int credentialIndex)
        throws PermissionDeniedException {
                //Get sender certificate from SM and verify it against rca or check remote peer.
                //If the direct communication has not been authenticated then a trust relation must exist between the parties.
                // First check service certificate sender
                X509Certificate senderSSLCertificate = sm.getSenderCertificate();

                if (senderSSLCertificate == null) {
                        // No certificate verification on the sender of the message.
                        logger.warn("User credential's authenticity not checked in non-SSL mode.");
                } else {
                        if (senderSSLCertificate.equals(certificate)) {
                                // The credential is the same certificate as the remote peer. Therefore the certificate
                                // is accepted and the authenticity of the message is high.
                                return;
                        }

                        String issuer = senderSSLCertificate.getIssuerDN().getName();
                        String subject = senderSSLCertificate.getSubjectDN().getName();
                            // Trust the rca. It is a special case for the trust of the communication.
                        ArrayList<String> issuerService;
                        boolean valid;
                            boolean trustedPeer = false;
                        try {
                                issuerService = Utils.getServiceCN(issuer);
                                // valid stays false if checkValidity throws, and that failure is
                                // only logged at debug level.
                                valid = false;
                        } catch (Exception ex) {
                                throw new PermissionDeniedException("The peer certificate's issuer not trusted - " + ex.getMessage());
                        }

                        try {
                                valid = ServiceTrustStore.checkValidity(certificate);
                        }
                        catch (Exception ex) {
                                logger.debug("Check validity failed ", ex);
                        }

                        // Only the first CN entry of the issuer is compared. For an "rca"-issued
                        // peer, a null vcl accepts any credential index.
                        if (valid && issuerService.get(0).equals("rca")) {
                                if (vcl == null || vcl.contains(credentialIndex)) {
                                    trustedPeer = true;
                                } else {
                                    throw new PermissionDeniedException("The peer could not verify the authenticity of the credential.");
                                }
                        } else {
                                ArrayList<String> subjectService;
                                try {
                                        subjectService = Utils.getServiceCN(subject);
                                } catch (Exception ex) {
                                        throw new PermissionDeniedException("The peer certificate not trusted - " + ex.getMessage());
                                }

                                String service = subjectService.get(0);

                                // For example, a peer whose subject service is "cda" passes with a
                                // valid credential, while any unlisted name is rejected.
                                trustedPeer = valid && isPrivilegedService(service);
                        }

                    if (! trustedPeer ) {
                                throw new PermissionDeniedException("The credential's authenticity not verified.");
                    }
                }
            }
            
            /**
             * The match is exact and case-sensitive against privilegedServices.
             */
            protected boolean isPrivilegedService(String serviceName) {
                for (int i =0; i<privilegedServices.length; i++) {
                    if (serviceName.equals(privilegedServices[i])) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * The steps run in a fixed order: no ACL allows everything, a lone "*" default allows
             * everything, a null credential is rejected, the optional source check runs, and then
             * the role check.
             */
            protected void checkAccessControl(ServiceMessage sm, String method, X509Certificate credential, boolean checkSource, VerifiedCredentialIndexList vcl, int vclIndex)
        throws PermissionDeniedException {
                // A single default entry granting "*" permits everyone
                if (accessControlList == null) {
                        return;
                }
                else if (accessControlList.size() == 1 && accessControlList.get("default") != null
                        && accessControlList.get("default").contains("*")) {
                        return;
                }

                if (credential == null) {
                        throw new PermissionDeniedException("The credential is null.");
                }

                if (checkSource)
                    checkCredentialSource(sm, credential, vcl, vclIndex);

                if (! isPermitted(credential, method)) {
                        UserCertificateUtility util = new UserCertificateUtility(credential);
                        String roleParameter = util.getRole();
                        String groupParameter = util.getGroup();

                        // The token has the form "group:role"; for example, group g and role r
                        // give "g:r".
                        String credentialToken = groupParameter + ":" + roleParameter;

                        throw new PermissionDeniedException("Permission for "+credentialToken+
                                " to category " + method +" denied.");

                }
            }

            /**
             * accessControlList must be non-null here, which checkAccessControl guarantees before
             * calling. A subject whose CN cannot be parsed falls through to the role check.
             */
            public boolean isPermitted(X509Certificate credential, String category)
        {
                boolean permitted = false;
                String subject = credential.getSubjectDN().getName();

                //if cda, rca, xvoms or vops act as privileged service - don't check role
                String serviceName = null;
                try {
                    ArrayList<String> subjectService = Utils.getServiceCN(subject);
                    serviceName = subjectService.get(0);
                }
                catch (Exception ex) {}

                if (serviceName != null && isPrivilegedService(serviceName)) {
                    permitted = true;
                }
                else {
                    ArrayList<String> allPermittedRoles = new ArrayList<String>();
                    boolean allNull = true;
                    // if multiple categories were entered
                    String[] categories = category.split(",");
                    for (int i=0; i<categories.length; i++) {
                        String cat = categories[i].trim();
                        ArrayList<String> roles = accessControlList.get(cat);
                        if (roles != null) {
                            allNull = false;
                            allPermittedRoles.addAll(roles);
                        }
                    }

                    // The default entry is used only if none of the categories has an entry. An
                    // empty role list still counts as an entry and blocks the fallback.
                    if (allNull) {
                        // still haven't got any roles
                        // try default category
                        ArrayList<String> roles = accessControlList.get("default");

                        if (roles == null) {
                                logger.warn("No ACL entries for category " + category);
                        }
                        else {
                            logger.debug("No ACL entries for " + category + ", trying " +
                            	"default category.");
                            allPermittedRoles.addAll(roles);
                        }
                    }

                    UserCertificateUtility util = new UserCertificateUtility(credential);

                    String roleParameter = util.getRole();
                    String groupParameter = util.getGroup();

                    String credentialToken = groupParameter + ":" + roleParameter;

                    // "*" admits any credential; otherwise the "group:role" token must appear
                    // exactly.
                    permitted = allPermittedRoles.contains("*")
                            || allPermittedRoles.contains(credentialToken);
                    if (logger.isTraceEnabled() && permitted) {
                        logger.trace("Permitted " +credentialToken+ " in [" + category
                            + "] due to " + allPermittedRoles.toString());
                    }
                }

                return permitted;
    }

    /**
     * Uses the site-wide access control list for this service.
     */
    protected void createAccessControlList() {
        accessControlList = Site.accessControlList;
    }

    protected boolean verifyMessageCredential(ServiceMessage sm)
    {
            boolean retval = false;
            return retval;
    }
}
