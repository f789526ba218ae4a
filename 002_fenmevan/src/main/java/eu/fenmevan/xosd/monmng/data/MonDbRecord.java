package eu.fenmevan.xosd.monmng.data;

import java.io.Serializable;
import java.util.Date;

/**
 * Superclass of Monitoring Database DTO objects. It carries a time stamp and a
 * Domains object carrying the values for all supported domains.
 * 
 */
public abstract class MonDbRecord implements Serializable {

	/**
	 * Changing this value breaks deserialization of previously serialized records and subclasses.
	 */
	private static final long serialVersionUID = 495046321847659656L;

	private long id;
	private Date timeStamp;
	private Domains domains;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Date getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}

	public Domains getDomains() {
		return domains;
	}

	public void setDomains(Domains domains) {
		this.domains = domains;
	}

	/**
	 * Creates new empty MonDbRecord object with the current time stamp.
	 */
	public MonDbRecord() {
		// Domains is never null after this constructor, so setters reached through getDomains()
		// work on a fresh record. The id stays 0 until it is set.
		timeStamp = new Date(System.currentTimeMillis());
		domains = new Domains();
	}
	
	/**
	 * Creates a new MonDbRecord object with the current time stamp
	 * 
	 * @param vo
	 *            the monitoring record's value for domain 'vo' (set null if domain does not
	 *            apply)
	 * @param userGroup
	 *            the monitoring record's value for domain 'userGroup' (set null if domain
	 *            does not apply)
	 * @param user
	 *            the monitoring record's value for domain 'user' (set null if domain does
	 *            not apply)
	 * @param job
	 *            the monitoring record's value for domain 'job' (set null if domain does not
	 *            apply)
	 * @param resource
	 *            the monitoring record's value for domain 'resource' (set null if domain
	 *            does not apply)
	 */
	public MonDbRecord(String vo, String userGroup, String user,
			String job, String resource) {
		// The current time is read once here and passed on, to the millisecond.
		this(new Date(System.currentTimeMillis()), vo, userGroup, user,
				job, resource);
	}

	/**
	 * Creates a new MonDbRecord object with the given values
	 * 
	 * @param timeStamp
	 *            the time stamp at which the monitoring record occurred
	 * @param vo
	 *            the monitoring record's value for domain 'vo' (set null if domain does not
	 *            apply)
	 * @param userGroup
	 *            the monitoring record's value for domain 'userGroup' (set null if domain
	 *            does not apply)
	 * @param user
	 *            the monitoring record's value for domain 'user' (set null if domain does
	 *            not apply)
	 * @param job
	 *            the monitoring record's value for domain 'job' (set null if domain does not
	 *            apply)
	 * @param resource
	 *            the monitoring record's value for domain 'resource' (set null if domain
	 *            does not apply)
	 */
	public MonDbRecord(Date timeStamp, String vo, String userGroup, String user,
			String job, String resource) {
		super();
		this.timeStamp = timeStamp;
		// A new Domains is always built here, so this record owns it and does not share it with
		// the caller.
		domains = new Domains(vo, userGroup, user, job, resource);
	}

	/**
	 * Creates a new MonDbRecord object with the current time stamp
	 * 
	 * @param domains
	 *            the object carrying the values for all domains that apply to
	 *            this monitoring record
	 */
	public MonDbRecord(Domains domains) {
		super();
		this.timeStamp = new Date(System.currentTimeMillis());
		// The reference is kept without checking; a null argument leaves domains null, unlike the
		// empty constructor.
		this.domains = domains;
	}

	/**
	 * Creates a new MonDbRecord object with given values
	 * 
	 * @param timeStamp
	 *            the time stamp at which the monitoring record occurred
	 * @param domains
	 *            the object carrying the values for all domains that apply to
	 *            this monitoring record
	 */
	public MonDbRecord(Date timeStamp, Domains domains) {
		super();
		this.timeStamp = timeStamp;
		// Both arguments are stored as given. A null time stamp or null Domains is accepted and
		// must be handled by callers.
		this.domains = domains;
	}

}
