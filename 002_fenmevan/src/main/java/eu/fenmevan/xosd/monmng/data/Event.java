package eu.fenmevan.xosd.monmng.data;

import eu.fenmevan.xosd.basic.IXATIParsable;

import java.util.Date;

/**
 * Object representation of an FenmeVan event.
 * 
 */
public class Event extends MonDbRecord implements IXATIParsable {

	private static final long serialVersionUID = 3873343679424215134L;

	// Constants of the EVENTS table names
	public final static String ID = "id";
	public final static String TIME_STAMP = "timeStamp";
	public final static String EVENT_NAME = "eventName";
	public final static String DOMAINS = "domains";

	private String eventName;

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String event) {
		this.eventName = event;
	}

	/**
	 * Creates a new empty Event object.
	 */
	public Event() {
		super();
	}

	/**
	 * Creates a new Event object with the current time stamp
	 * 
	 * @param eventName
	 *            the occurred event's name
	 * @param vo
	 *            the event's value for domain 'vo' (set null if domain does not
	 *            apply)
	 * @param userGroup
	 *            the event's value for domain 'userGroup' (set null if domain
	 *            does not apply)
	 * @param user
	 *            the event's value for domain 'user' (set null if domain does
	 *            not apply)
	 * @param job
	 *            the event's value for domain 'job' (set null if domain does not
	 *            apply)
	 * @param resource
	 *            the event's value for domain 'resource' (set null if domain
	 *            does not apply)
	 */
	public Event(String eventName, String vo, String userGroup, String user,
			String job, String resource) {
		this(new Date(System.currentTimeMillis()), eventName, vo, userGroup,
				user, job, resource);
	}

	/**
	 * Creates a new Event object with given values
	 * 
	 * @param timeStamp
	 *            the time stamp at which the event occurred
	 * @param eventName
	 *            the occurred event's name
	 * @param vo
	 *            the event's value for domain 'vo' (set null if domain does not
	 *            apply)
	 * @param userGroup
	 *            the event's value for domain 'userGroup' (set null if domain
	 *            does not apply)
	 * @param user
	 *            the event's value for domain 'user' (set null if domain does
	 *            not apply)
	 * @param job
	 *            the event's value for domain 'job' (set null if domain does not
	 *            apply)
	 * @param resource
	 *            the event's value for domain 'resource' (set null if domain
	 *            does not apply)
	 */
	public Event(Date timeStamp, String eventName, String vo, String userGroup,
			String user, String job, String resource) {
		// This builds a fresh Domains from the five values, so the event does not share it with
		// the caller.
		super(timeStamp, vo, userGroup, user, job, resource);
		this.eventName = eventName;
	}

	/**
	 * Creates a new Event object with given values and the current time stamp
	 * 
	 * @param eventName
	 *            the occurred event's name
	 * @param domains
	 *            the object carrying the values for all domains that apply to
	 *            this event
	 */
	public Event(String eventName, Domains domains) {
		// The given Domains is kept by reference. If it is null, parseXATI and toXATIString throw
		// NullPointerException.
		super(domains);
		this.eventName = eventName;
	}

	@Override
	public void parseXATI(String toParse) throws Exception {
		// The expected format is six fields separated by ';', in the order
		// name;vo;userGroup;user;job;resource. String.split drops trailing empty strings, so
		// "e;v;g;u;j;" gives five parts and is rejected. A ';' inside any field also breaks the
		// count.
		String[] split = toParse.split(";");
		if (split.length == 6) {
			this.eventName = split[0];
			// Parsing overwrites the name and domains but keeps the existing time stamp and id. It
			// needs a non-null Domains, which the empty constructor provides.
			this.getDomains().setVo(split[1]);
			this.getDomains().setUserGroup(split[2]);
			this.getDomains().setUser(split[3]);
			this.getDomains().setJob(split[4]);
			this.getDomains().setResource(split[5]);
		} else {
			throw new Exception("Could not parse " + toParse + ".");
		}
	}

	@Override
	public String toXATIString() {

		StringBuilder xatiString = new StringBuilder();

		// Null fields are written as the text "null", and parseXATI reads that back as the string
		// "null", not as null.
		xatiString.append(this.eventName);
		xatiString.append(";");
		xatiString.append(this.getDomains().getVo());
		xatiString.append(";");
		xatiString.append(this.getDomains().getUserGroup());
		xatiString.append(";");
		xatiString.append(this.getDomains().getUser());
		xatiString.append(";");
		xatiString.append(this.getDomains().getJob());
		xatiString.append(";");
		xatiString.append(this.getDomains().getResource());

		return xatiString.toString();
	}

}
