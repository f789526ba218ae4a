package eu.fenmevan.xosd.monmng.data;

import java.io.Serializable;
import java.util.List;

/**
 * Object representation of DOMAINS table. This object also carries one domain
 * value for every domain type. These domain values define the domains over
 * which a metric or event is valid.
 * 
 */
public class Domains implements Serializable {

	private static final long serialVersionUID = -7285163457599090817L;

	// Constants of the DOMAINS table names
	public final static String VO = "vo";
	/**
	 * These constants are the names checkDomainsMatch compares against the first element of each
	 * entry.
	 */
	public final static String USER_GROUP = "userGroup";
	public final static String USER = "user";
	public final static String JOB = "job";
	public final static String RESOURCE = "resource";

	private long id;
	private String vo;
	private String userGroup;
	private String user;
	private String job;
	private String resource;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getVo() {
		return vo;
	}

	public void setVo(String vo) {
		this.vo = vo;
	}

	public String getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	/**
	 * Creates an empty Domains object.
	 */
	public Domains() {
	}

	/**
	 * Creates a Domains object from another Domains object.
	 * 
	 * @param src
	 *            the Domains object the new object should be built from
	 */
	public Domains(Domains src) {
		// The id is not copied, so the copy keeps the default 0 until setId is called.
		this();
		this.vo = src.getVo();
		this.userGroup = src.getUserGroup();
		this.user = src.getUser();
		this.job = src.getJob();
		this.resource = src.getResource();
	}

	/**
	 * Creates a Domains object from given domain values.
	 * 
	 * @param vo
	 *            the domain value for vo
	 * @param userGroup
	 *            the domain value for userGroup
	 * @param user
	 *            the domain value for user
	 * @param job
	 *            the domain value for job
	 * @param resource
	 *            the domain value for resource
	 */
	public Domains(String vo, String userGroup, String user, String job,
			String resource) {
		this();
		this.vo = vo;
		this.userGroup = userGroup;
		this.user = user;
		this.job = job;
		this.resource = resource;
	}

	/**
	 * Checks if domain values are set equally.
	 * 
	 * @param domainsList
	 *            the domains for which should be checked if matching occur
	 * @return true if all given domains are set equally
	 */
	public boolean checkDomainsMatch(List<String[]> domainsList) {
		// Each entry must be a {name, value} pair; entries with an unknown name are skipped, and
		// an empty list matches.
		for (String[] domain : domainsList) {
			// Comparison is case-sensitive. A null stored value never equals a non-null entry
			// value, and a null entry value for a known name throws NullPointerException.
			if (domain[0].equals(VO) && !domain[1].equals(this.getVo()))
				return false;
			if (domain[0].equals(USER_GROUP)
					&& !domain[1].equals(this.getUserGroup()))
				return false;
			if (domain[0].equals(USER) && !domain[1].equals(this.getUser()))
				return false;
			if (domain[0].equals(JOB) && !domain[1].equals(this.getJob()))
				return false;
			if (domain[0].equals(RESOURCE)
					&& !domain[1].equals(this.getResource()))
				return false;
		}
		return true;
	}

}
