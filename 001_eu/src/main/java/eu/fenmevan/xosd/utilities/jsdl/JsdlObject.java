/*
 * Assembles a JSDL job description as indented XML text from a job name, a POSIX executable with
 * its arguments and I/O, resource requirements and data-staging entries. The outer class holds the
 * shared state: one identification, one application that wraps one POSIX application, a table of
 * top-level resources keyed by the first segment of a "//"-separated path, and a list of staging
 * entries. Callers construct it, fill that state through the add methods, then call toString.
 * toString asks each inner part to render itself at a tab depth and joins the pieces between the
 * header and the closing tags. Values and ranges can only be attached after their resource path
 * has been added, because those methods look the path up and do nothing when it is missing.
 */
package eu.fenmevan.xosd.utilities.jsdl;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class JsdlObject {
	/**
	 * Returns nt tab characters to indent one line; a zero or negative count gives an empty
	 * string, so depth 0 lines start at the margin.
	 */
	private String doTabs(int nt) {
		String s = "";
		for (int i=0; i<nt; i++) {
			s = s + "\t";
		}
		
		return s;
	}
	
	/**
	 * The XML declaration is never indented, while the JobDefinition and JobDescription start tags
	 * both take depth nt; their end tags are appended as a literal string by whichever method
	 * finishes the document.
	 */
	private class Header {
		public Header() {}
		public String toString(int nt) {
			String header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
			header = header + doTabs(nt) + "<JobDefinition xmlns=\"http://schemas.ggf.org/jsdl/2005/11/jsdl\">\n";
			header = header + doTabs(nt) + "<JobDescription>\n";

			return header;
		}
	}
	
	/**
	 * Each child element appears only when its field is non-null, so with both fields null an
	 * empty JobIdentification block is still written; the description text sits on its own line
	 * two levels deeper than the block.
	 */
	private class Identification {
		public Identification() {}
		public String jobName = null;
		public String description = null;
		public String toString(int nt) {
			String s = doTabs(nt) + "<JobIdentification>\n";
			if (jobName != null) {
				s = s + doTabs(nt+1) + "<JobName>" + jobName + "</JobName>\n";
			}
			if (description != null) {
				s = s + doTabs(nt+1) + "<Description>\n";
				s = s + doTabs(nt+2) + description + "\n";
				s = s + doTabs(nt+1) + "</Description>\n";
			}
			s = s + doTabs(nt) + "</JobIdentification>\n";
			
			return s;
		}
	}
	
	private class PosixApplication {
		public PosixApplication() {}
		
		/**
		 * The executable defaults to an empty string rather than null, so an Executable element is
		 * always written, even if it is empty.
		 */
		public String exec = "";
		/**
		 * Each argument becomes one Argument element, in the order it was added.
		 */
		public ArrayList<String> arguments = new ArrayList<String>();
		public String input = null;
		public String output = null;
		public String error = null;
		public void addArgument(String argument) {
			this.arguments.add(argument);
		}
		public String toString(int nt) {
			String s = doTabs(nt) 
			+ "<POSIXApplication xmlns=\"http://schemas.ggf.org/jsdl/2005/11/jsdl-posix\">\n";
			s = s + doTabs(nt+1) + "<Executable>" + exec + "</Executable>\n";
			for (int i=0; i<arguments.size(); i++) {
				s = s + doTabs(nt+1) + "<Argument>" + arguments.get(i) + "</Argument>\n";
			}
			if (input != null) {
				s = s + doTabs(nt+1) + "<Input>" + input + "</Input>\n";
			}
			if (output != null) {
				s = s + doTabs(nt+1) + "<Output>" + output + "</Output>\n";
			}
			if (error != null) {
				s = s + doTabs(nt+1) + "<Error>" + error + "</Error>\n";
			}
			s = s + doTabs(nt) + "</POSIXApplication>\n";
			
			return s;
		}
	}

	/**
	 * Renders the POSIX application one level deeper; posixApp must be assigned before toString,
	 * because it is dereferenced without a null check.
	 */
	private class Application {
		public Application() {}
		public String name;
		public PosixApplication posixApp;
		
		public String toString(int nt) {
			String s = doTabs(nt) + "<Application>\n";
			s = s + posixApp.toString(nt + 1);
			s = s + doTabs(nt) + "</Application>\n";
			
			return s;
		}
	}
	
	/**
	 * The value is a double joined by string concatenation, so a value set as 4 renders as
	 * <Exact>4.0</Exact>; the epsilon attribute appears only when eps is non-null.
	 */
	private class ExactValues {
		public ExactValues() {}
		public double value = 0;
		public String eps = null;
		public String toString(int nt) {
			String s = doTabs(nt) + "<Exact";
			if (eps != null) {
				s = s + " epsilon=\"" + eps + "\"";
			}
			s = s + ">" + value + "</Exact>\n";
			
			return s;
		}
	}

	/**
	 * The isSet flags, not the bound values, decide what is rendered, because a bound of 0 cannot
	 * be told apart from the default.
	 */
	private class RangeValues {
		public RangeValues() {}

		private double lower = 0;
		private double upper = 0;
		private boolean isLowerSet = false;
		private boolean isUpperSet = false;
		private boolean isLowerExclusive = false;
		private boolean isUpperExclusive = false;

		/**
		 * Sets the bound without touching its exclusivity, which stays false unless an earlier
		 * call set it.
		 */
		public void setLower(double lower) {
			this.lower = lower;
			this.isLowerSet = true;
		}
		public void setUpper(double upper) {
			this.upper = upper;
			this.isUpperSet = true;
		}
		public void setLower(double lower, boolean isExclusive) {
			this.lower = lower;
			this.isLowerExclusive = isExclusive;
			this.isLowerSet = true;
		}
		public void setUpper(double upper, boolean isExclusive) {
			this.upper = upper;
			this.isUpperExclusive = isExclusive;
			this.isUpperSet = true;
		}
		
		
		/**
		 * Both bounds give a Range with two child bounds, one bound gives a LowerBoundedRange or
		 * an UpperBoundedRange, and neither gives an empty string. For example, setLower(123)
		 * followed by setUpper(543) renders a Range holding 123.0 and 543.0.
		 */
		public String toString(int nt) {
			String s = "";
			
			if (isLowerSet && isUpperSet) {
				s = doTabs(nt) + "<Range>\n";
				String exclusive = "";
				if (isLowerExclusive) {
					exclusive = " exclusiveBound=\"true\"";
				}
				s = s + doTabs(nt+1) + "<LowerBound" + exclusive + ">" + lower + "</LowerBound>\n";
				exclusive = "";
				if (isUpperExclusive) {
					exclusive = " exclusiveBound=\"true\"";
				}
				s = s + doTabs(nt+1) + "<UpperBound" + exclusive + ">" + upper + "</UpperBound>\n";
				s = s + doTabs(nt) + "</Range>\n";
			}
			else if (isLowerSet) {
				String exclusive = "";
				if (isLowerExclusive) {
					exclusive = " exclusiveBound=\"true\"";
				}
				s = s + doTabs(nt) + "<LowerBoundedRange" + exclusive + ">" + lower + "</LowerBoundedRange>\n";
			}
			else if (isUpperSet) {
				String exclusive = "";
				if (isUpperExclusive) {
					exclusive = " exclusiveBound=\"true\"";
				}
				s = s + doTabs(nt) + "<UpperBoundedRange" + exclusive + ">" + upper + "</UpperBoundedRange>\n";
			}

			return s;
		}
		
		/**
		 * LOWER = 1, UPPER = 2, BOTH = 3
		 * UNKNOWN = 0
		 */
		public int getRangeType() {
			// The flags add as bits, so only setUpper gives 2, and both setters give 1 + 2 = 3.
			int retval = 0;
			if (this.isLowerSet) {
				retval += 1;
			}
			if (this.isUpperSet) {
				retval += 2;
			}
			
			return retval;
		}
	}
	
	
	/**
	 * A name containing "//" after its first character is split at that point: this resource takes
	 * the first segment, and a child is built recursively from the rest, so "A//B//C" yields A
	 * holding B holding C. A name that starts with "//" is not split and becomes the element name
	 * as given.
	 */
	private class Resource {
		public Resource(String name) {
			String delim = "//";
			int i = name.indexOf(delim);
			String localName;
			if (i > 0) {
				localName = name.substring(0, i);
				String subResourceNames = name.substring(i+delim.length());
				Resource subResource = new Resource(subResourceNames);
				this.resources.put(subResource.resourceName,subResource);
			}
			else {
				localName = name;
			}
			this.resourceName = localName;
		}
		
		private String resourceName;
		private ArrayList<ExactValues> exacts = new ArrayList<ExactValues>();
		private ArrayList<RangeValues> ranges = new ArrayList<RangeValues>();
		/**
		 * Children are keyed by their own first segment, which matches the keys that
		 * addOrGetResource and getResource look up.
		 */
		Hashtable<String,Resource> resources = new Hashtable<String,Resource>();
		private String resourceValue = null;

		public void addExacts(ExactValues exacts) {
			this.exacts.add(exacts);
		}
		public void addRange(RangeValues range) {
			this.ranges.add(range);
		}
		public void setValue(String value) {
			this.resourceValue = value;
		}
		public void addResource(String resourceName) {
			this.addOrGetResource(resourceName);
		}

		/**
		 * Keys the child table by the first segment, then descends the rest of the path, adding
		 * missing segments, and returns the last resource of the path.
		 */
		protected Resource addOrGetResource(String name) {
			String delim = "//";
			int i = name.indexOf(delim);
			String localName;
			if (i > 0) {
				localName = name.substring(0, i);
			}
			else {
				localName = name;
			}
			Resource r = null;
			if (!this.resources.containsKey(localName)) {
				// The constructor already builds the whole remaining chain, so the descent below
				// finds each deeper segment instead of creating it.
				r = new Resource(name);
				this.resources.put(localName, r);
			}
			else {
				r = this.resources.get(localName);
			}
			
			if (i > 0) {
				r = r.addOrGetResource(name.substring(i+delim.length()));
			}
			return r;
		}

		/**
		 * Writes an element named after resourceName, then its exacts, ranges, child resources and
		 * finally the plain value, each one level deeper. Child order follows Hashtable iteration,
		 * not insertion order.
		 */
		public String toString(int nt) {
			String s = doTabs(nt) + "<" + this.resourceName + ">\n";
			for (int i=0; i<this.exacts.size(); i++) {
				s = s + this.exacts.get(i).toString(nt+1);
			}
			for (int i=0; i<this.ranges.size(); i++) {
				s = s + this.ranges.get(i).toString(nt+1);
			}
			for (Resource res: this.resources.values()) {
				s = s + res.toString(nt + 1);
			}
			if (this.resourceValue != null) {
				s = s + doTabs(nt + 1) + this.resourceValue + "\n";
			}
			s = s + doTabs(nt) + "</" + this.resourceName + ">\n";
			
			return s;
		}
		
		/**
		 * Resolves one segment per level and returns null as soon as a segment has no matching
		 * child; for "A//B" it finds A here and then asks A for B.
		 */
		public Resource getResource(String resourceName) {
			Resource retval = null;
			String delim = "//";
			int i = resourceName.indexOf(delim);
			String localName;
			if (i > 0) {
				localName = resourceName.substring(0, i);
			}
			else {
				localName = resourceName;
			}
			Resource localResource = resources.get(localName);
			
			if (localResource != null && i > 0) {
				String subResourceNames = resourceName.substring(i+delim.length());
				retval = localResource.getResource(subResourceNames);
			}
			else {
				retval = localResource;
			}
			
			return retval;
		}
		
		/**
		 * Counts the ranges of the given type (see RangeValues.getRangeType).
		 */
		protected int getRangeCount(int rangeType) {
			int retval = 0;
			
			// A range with no bound set has type 0, so it is counted only when 0 is requested.
			for (RangeValues range: this.ranges) {
				if (rangeType == range.getRangeType()) {
					retval = retval +1;
				}
			}
			
			return retval;
		}
		
		/**
		 * Only ranges with a lower bound alone are counted here; a range with both bounds counts
		 * under getRangeCount instead.
		 */
		public int getLowerRangeCount() {
			return this.getRangeCount(1);
		}
		public int getUpperRangeCount() {
			return this.getRangeCount(2);
		}
		public int getRangeCount() {
			return this.getRangeCount(3);
		}
		public int getExactsCount() {
			return this.exacts.size();
		}
	}

	/**
	 * Gathers top-level resources only to render them, in list order, inside one Resources
	 * element; toString builds a fresh one on every call.
	 */
	private class Resources {
		private ArrayList<Resource> resources = new ArrayList<Resource>();

		public Resources() {}
		
		public void addResource(Resource resource) {
			this.resources.add(resource);
		}

		public String toString(int nt) {
			String s = doTabs(nt) + "<Resources>\n";
			for (int i=0; i<this.resources.size(); i++) {
				s = s + this.resources.get(i).toString(nt+1);
			}
			s = s + doTabs(nt) + "</Resources>\n";
			
			return s;
		}
	}
	
	private class DataStaging {
		public DataStaging() {}
		
		public String fileName = null;
		public String creationFlag = null;
		public String deleteOnTermination = null;
		public String sourceUri = null;
		
		/**
		 * Returns true only when all four fields are null; such an entry renders as nothing, and
		 * addDataStaging does not store it.
		 */
		public boolean notDefined() {
			if (fileName != null) { return false; }
			if (creationFlag != null) { return false; }
			if (deleteOnTermination != null) { return false; }
			if (sourceUri != null) { return false; }
			return true;
		}
		
		public String toString(int nt) {
			if (notDefined()) {
				return "";
			}
			String s = doTabs(nt) + "<DataStaging>\n";
			if (fileName != null) {
				s = s + doTabs(nt+1) + "<FileName>" + fileName + "</FileName>\n";
			}
			if (creationFlag != null) {
				s = s + doTabs(nt+1) + "<CreationFlag>" + creationFlag + "</CreationFlag>\n";
			}
			if (deleteOnTermination != null) {
				s = s + doTabs(nt+1) + "<DeleteOnTermination>" + deleteOnTermination + "</DeleteOnTermination>\n";
			}
			// The URI is nested inside a Source element instead of being written as a direct
			// child.
			if (sourceUri != null) {
				s = s + doTabs(nt+1) + "<Source>\n";
				s = s + doTabs(nt+2) + "<URI>" + sourceUri + "</URI>\n";
				s = s + doTabs(nt+1) + "</Source>\n";
			}
			
			s = s + doTabs(nt) + "</DataStaging>\n";
			
			return s;
		}
	}
		
	/**
	 * Builds a fixed sample document from parts created locally, independent of this object's
	 * fields and add methods, in the same part order as toString.
	 */
	public String simpleTest() {
		String jsdl = "";
		
		Header h = new Header();
		jsdl = jsdl + h.toString(0);
		
		Identification id = new Identification();
		id.jobName = "Kill Bill Job";
		id.description = "must kill bill";
		jsdl = jsdl + id.toString(1);
		
		PosixApplication papp = new PosixApplication();
		papp.exec = "/usr/bin/xbill";
		Application app = new Application();
		app.name = "Kill Bill";
		app.posixApp = papp;
		jsdl = jsdl + app.toString(1);
		
		ExactValues ev = new ExactValues();
		ev.eps = "42";
		ev.value = 1024;
		
		RangeValues rv = new RangeValues();
		rv.setLower(123); rv.setUpper(543);
		
		Resource r = new Resource("SomeCorruptedMemoryBank");
		r.addExacts(ev);
		r.addRange(rv);

		ExactValues cpuev = new ExactValues();
		cpuev.value = 4;
		Resource cpur = new Resource("TotalCPUCount");
		cpur.addExacts(cpuev);

		Resources rs = new Resources();
		rs.addResource(r);
		rs.addResource(cpur);
		jsdl = jsdl + rs.toString(1);
		
		DataStaging ds = new DataStaging();
		ds.fileName = "some_output.txt";
		ds.creationFlag = "append";
		ds.deleteOnTermination = "false";
		ds.sourceUri = "http://some.dummy.net/whereami/some_output.txt";
		jsdl = jsdl + ds.toString(1);
		
		jsdl = jsdl + "</JobDescription>\n</JobDefinition>\n";
		
		return jsdl;
	}
	
	/**
	 * Once the constructor links them, papp is also reachable as app.posixApp, so later argument
	 * and I/O changes show up when app renders.
	 */
	Identification id = new Identification();
	Application app = new Application();
	PosixApplication papp = new PosixApplication();
	
	/**
	 * Only the first path segment is a key here; deeper segments live inside each Resource.
	 */
	Hashtable<String,Resource> resources = new Hashtable<String,Resource>();
	ArrayList<DataStaging> dataStaging = new ArrayList<DataStaging>();
	
	
	/**
	 * Linking papp into app here is what lets Application.toString render the executable later.
	 */
	public JsdlObject(String jobName, String appName, String appPath) {
		this.id.jobName = jobName;

		this.app.name = appName;
		this.papp.exec = appPath;
		this.app.posixApp = papp;
	}
	
	public void addDescription(String description) {
		this.id.description = description;
	}
	public void addArgument(String argument) {
		this.papp.addArgument(argument);
	}
	/**
	 * Both fields are overwritten together; passing null for either one drops that element from
	 * the output.
	 */
	public void addAppInputOutput(String input, String output) {
		this.papp.input = input;
		this.papp.output = output;
	}

	public void addAppError(String error) {
		this.papp.error = error;
	}
	
	public void addResource(String name) {
		this.addOrGetResource(name);		
	}
	
	/**
	 * The value goes on the last resource in the path, so for "A//B" it lands inside B, and a
	 * repeated call replaces the earlier value.
	 */
	public void addResource(String name, String value) {
		Resource r = this.addOrGetResource(name);
		r.setValue(value);
	}
	
	/**
	 * A missing top-level resource is created with its whole path, and missing sub-resources under
	 * an existing one are added; the last resource of the path is returned.
	 */
	protected Resource addOrGetResource(String name) {
		String delim = "//";
		int i = name.indexOf(delim);
		String localName;
		if (i > 0) {
			localName = name.substring(0, i);
		}
		else {
			localName = name;
		}
		Resource r = null;
		// A new top-level entry receives the full name, so its constructor creates the whole chain
		// at once.
		if (!this.resources.containsKey(localName)) {
			r = new Resource(name);
			this.resources.put(localName, r);
		}
		else {
			r = this.resources.get(localName);
		}
		
		Resource retval = r;
		
		if (i > 0) {
			String subResourceNames = name.substring(i+delim.length());
			// Descends into the path after the first "//"; for "A//B//C" this adds or looks up
			// "B//C" under A and returns C.
			retval = r.addOrGetResource(subResourceNames);
		}
		
		
		return retval;
	}
	
	
	/**
	 * Silently returns when the path has not been added, so add the resource first; a null epsilon
	 * leaves the attribute out.
	 */
	public void addResourceExactValue(String name, double value, String epsilon) {
		Resource r = getResource(name);
		if (r == null) { return; }
		ExactValues ev = new ExactValues();
		ev.value = value;
		if (epsilon != null) {
			ev.eps = epsilon;
		}
		r.addExacts(ev);
	}
	
	/**
	 * Each call appends a new range and keeps any earlier ranges on the same resource.
	 */
	public void addResourceLowerRange(String name, double lower) {
		Resource r = getResource(name);
		if (r == null) { return; }

		RangeValues rv = new RangeValues();
		rv.setLower(lower);
		r.addRange(rv);
	}
	
	public void addResourceLowerRange(String name, double lower, boolean lowerExclusive) {
		Resource r = getResource(name);
		if (r == null) { return; }

		RangeValues rv = new RangeValues();
		rv.setLower(lower, lowerExclusive);
		r.addRange(rv);
	}

	/**
	 * Both bounds go into one RangeValues, so it renders as a single Range element and counts
	 * under getResourceRangeCount.
	 */
	public void addResourceRange(String name, double lower, boolean lowerExclusive, double upper, boolean upperExclusive) {
		Resource r = getResource(name);
		if (r == null) { return; }

		RangeValues rv = new RangeValues();
		rv.setLower(lower, lowerExclusive);
		rv.setUpper(upper, upperExclusive);
		r.addRange(rv);
	}
	
	/**
	 * Uses the same segment-by-segment lookup as Resource.getResource, starting from the top-level
	 * table.
	 */
	public Resource getResource(String resourceName) {
		Resource retval = null;
		String delim = "//";
		int i = resourceName.indexOf(delim);
		String localName;
		if (i > 0) {
			localName = resourceName.substring(0, i);
		}
		else {
			localName = resourceName;
		}
		Resource localResource = resources.get(localName);
		
		if (localResource != null && i > 0) {
			String subResourceNames = resourceName.substring(i+delim.length());
			retval = localResource.getResource(subResourceNames);
		}
		else {
			retval = localResource;
		}
		
		return retval;
	}
	
	/**
	 * Returns -1 when the path is not found, so a missing resource can be told apart from one with
	 * zero matching ranges.
	 */
	public int getResourceLowerRangeCount(String name) {
		int retval = -1;
		
		Resource r = this.getResource(name);
		if (r != null) {
			retval = r.getLowerRangeCount();
		}
		
		return retval;
	}

	public int getResourceUpperRangeCount(String name) {
		int retval = -1;
		
		Resource r = this.getResource(name);
		if (r != null) {
			retval = r.getUpperRangeCount();
		}
		
		return retval;
	}
	
	public int getResourceRangeCount(String name) {
		int retval = -1;
		
		Resource r = this.getResource(name);
		if (r != null) {
			retval = r.getRangeCount();
		}
		
		return retval;
	}

	public int getResourceExactsCount(String name) {
		int retval = -1;
		
		Resource r = this.getResource(name);
		if (r != null) {
			retval = r.getExactsCount();
		}
		
		return retval;
	}
	
	/**
	 * Adds an upper-only range, counted by getResourceUpperRangeCount; nothing is added when the
	 * resource is absent.
	 */
	public void addResourceUpperRange(String name, double upper) {
		Resource r = getResource(name);
		if (r == null) { return; }

		RangeValues rv = new RangeValues();
		rv.setUpper(upper);
		r.addRange(rv);		
	}
	
	public void addResourceUpperRange(String name, double upper, boolean upperExclusive) {
		Resource r = getResource(name);
		if (r == null) { return; }

		RangeValues rv = new RangeValues();
		rv.setUpper(upper, upperExclusive);
		r.addRange(rv);
	}
	
	/**
	 * Stored entries keep call order, and each renders as its own DataStaging element.
	 */
	public void addDataStaging(String fileName, String creationFlag, String deleteOnTermination, String sourceUri) {
		DataStaging ds = new DataStaging();
		ds.fileName = fileName;
		ds.creationFlag = creationFlag;
		ds.deleteOnTermination = deleteOnTermination;
		ds.sourceUri = sourceUri;
		
		if (!ds.notDefined()) {
			this.dataStaging.add(ds);
		}
	}
	
	
	/**
	 * Renders fresh on each call: the header at depth 0, then the identification, the application,
	 * the resources gathered from the table and the staging entries at depth 1, followed by the
	 * literal closing tags. Resource order comes from Hashtable enumeration and can differ from
	 * the order of the addResource calls.
	 */
	@Override
	public String toString() {
		Header h = new Header();
		String jsdl = h.toString(0);
		
		jsdl = jsdl + this.id.toString(1);
		
		jsdl = jsdl + this.app.toString(1);
		
		Resources r = new Resources();
		Enumeration<Resource> en = this.resources.elements();
		while (en.hasMoreElements()) {
			r.addResource(en.nextElement());			
		}
		jsdl = jsdl + r.toString(1);
		
		for (int i=0; i<this.dataStaging.size(); i++) {
			jsdl = jsdl + this.dataStaging.get(i).toString(1);
		}
		
		jsdl = jsdl + "</JobDescription>\n</JobDefinition>\n";
		
		return jsdl;
	}
	
}
