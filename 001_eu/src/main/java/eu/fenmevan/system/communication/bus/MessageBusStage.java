package eu.fenmevan.system.communication.bus;

import eu.fenmevan.Site;
import eu.fenmevan.system.eventmachine.EventMachine;
import eu.fenmevan.system.eventmachine.stage.AbstractReceivingStage;
import eu.fenmevan.system.eventmachine.stage.AbstractStage;
import eu.fenmevan.system.eventmachine.stage.IStage;

import org.apache.log4j.Logger;

/**
 * The message bus of a site: the stage whose queue is
 * <code>Site.messageBus</code>. It hands each ServiceMessage to the stage of
 * the event machine whose name is the short name of the message's
 * <code>service</code>.
 *
 */
public class MessageBusStage extends AbstractReceivingStage {

	/**
	 * Used for logging purposes.
	 */
	static Logger logger = Logger.getLogger(MessageBusStage.class);
	/**
	 * Holds the stages messages are routed to.
	 */
	private final EventMachine eventMachine;

	/**
	 * Creates the bus of a site.
	 *
	 * @param eventMachine the event machine holding the site's stages
	 */
	public MessageBusStage(EventMachine eventMachine) {
		// The stage's name is its class name.
		super(MessageBusStage.class.getName());
		this.eventMachine = eventMachine;
		// The bus reads the shared Site.messageBus queue, so anything enqueued there by any stage
		// reaches handleEvent.
		queue = Site.messageBus;
	}

	/**
	 * Hands a message to the stage named by its service.
	 *
	 * @param receivedObject the ServiceMessage
	 */
	@Override
	public void handleEvent(Object receivedObject) throws Exception {
		ServiceMessage sm = (ServiceMessage) receivedObject;
		// The routing key is the short name of the service, so a stage must be registered under
		// exactly that name.
		String name = AbstractStage.getShortName(sm.service);
		IStage stage = eventMachine.getStage(name);
		// This test is also false when no stage has the name; the message is then logged and
		// dropped, not retried.
		if (stage instanceof AbstractReceivingStage) {
			((AbstractReceivingStage) stage).getSource().enqueue(sm);
		} else {
			logger.error("No stage " + name + " to take " + sm);
		}
	}

	/**
	 * @see AbstractReceivingStage
	 */
	@Override
	public String getHandledEventType() {
		return ServiceMessage.class.getName();
	}
}
