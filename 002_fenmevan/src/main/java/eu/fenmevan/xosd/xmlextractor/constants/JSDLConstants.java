/*
 * Collects the element names of a JSDL job description as string constants. In CompoundConstants,
 * it joins them with "//" into paths that start at the JobDefinition element, so a parser can find
 * a value by one full path instead of walking the tree tag by tag. The top-level constants are
 * bare tag names plus two arrays of allowed operating-system and processor names, and
 * RangeValue_TypeConstants holds bare names for range-typed values. Every value is fixed when the
 * class is compiled or loaded, so the class keeps no changing state and needs no setup or call
 * order.
 */
package eu.fenmevan.xosd.xmlextractor.constants;

public class JSDLConstants {
	
	public static final String NetworkSchemeDef = ""; // no network scheme is defined
	
	/*Tags used for JSDL parsing*/	
	//	Parent Tags
	public static final String JobDefinition = "JobDefinition";
	/**
	 * Bare tag name only; CompoundConstants declares a field with the same name that holds the
	 * rooted path, so code that needs just the tag must qualify it through JSDLConstants.
	 */
	public static final String JobDescription = "JobDescription";
	
	//	Direct-child tags (of JobDescription)
	public static final String JobIdentification  = "JobIdentification";
	public static final String Resources = "Resources";
	public static final String LifeTime = "LifeTime";
	
	// Direct-child tags (of LifeTime)
	public static final String StartTime = "StartTime";
	/**
	 * StartTime, ExecutionTime, Sharing and Constraints are children of LifeTime, and their
	 * CompoundConstants paths are all built under LifeTime to match.
	 */
	public static final String ExecutionTime = "ExecutionTime";
	public static final String Sharing = "Sharing";
	public static final String Constraints =  "Constraints";
	
	// Direct-child tags (of Constraints)
	public static final String Constraint =  "Constraint";
	
	// Direct-child tags (of Constraint)
	public static final String DayOfWeek =  "DayOfWeek";
	public static final String TimeInterval = "TimeInterval";
	
	// Direct-child tags (of TimeInterval)
	public static final String Start = "Start";
	public static final String End = "End";
	
	// Direct-child tags (of Resources)
	public static final String OperatingSystem	= "OperatingSystem";
	public static final String CPUArchitecture = "CPUArchitecture";
	
	// Direct-child tags (of CPUArchitecture)
	public static final String CPUArchitectureName = "CPUArchitectureName";
	
	// Direct-child tags (of Resources)
	public static final String IndividualCPUSpeed	= "IndividualCPUSpeed";
	/**
	 * Like IndividualCPUSpeed above, each of these tags sits directly under Resources and has a
	 * rooted path with the same name in CompoundConstants.
	 */
	public static final String IndividualCPUCount	= "IndividualCPUCount";
	public static final String IndividualPhysicalMemory	= "IndividualPhysicalMemory";
	public static final String IndividualVirtualMemory	= "IndividualVirtualMemory";
	public static final String IndividualNetworkBandwidth	= "IndividualNetworkBandwidth";
	public static final String IndividualDiskSpace	= "IndividualDiskSpace";
	public static final String TotalCPUCount	= "TotalCPUCount";
	public static final String TotalPhysicalMemory	= "TotalPhysicalMemory";
	public static final String TotalVirtualMemory	= "TotalVirtualMemory";
	public static final String TotalDiskSpace	= "TotalDiskSpace";
	public static final String TotalResourceCount	= "TotalResourceCount";
	
	// Direct-child tags (of OperatingSystem)
	public static final String OperatingSystemType = "OperatingSystemType";
	public static final String OperatingSystemName = "OperatingSystemName";
	public static final String OperatingSystemVersion = "OperatingSystemVersion";
	
	/**
	 * Allowed names for the OperatingSystemType value, spelled exactly as written here, in mixed
	 * case and with underscores such as "Windows_2000"; a lookup with String.equals must match
	 * that spelling, while equalsIgnoreCase would relax only the case.
	 */
	public static final String[]  OperatingSystemTypeEnumeration = {"Unknown", "WINNT", "LINUX", "HP_MPE", "Other", "WINCE", "Lynx", "NextStep", "MACOS", "NCR3000",
													"XENIX","PalmPilot", "ATTUNIX", "NetWare", "VM", "Rhapsody", "DGUX", "OSF", "Interactive_UNIX", "Windows_2000",
													"DECNT", "DC_OS", "BSDUNIX", "Dedicated", "Tru64_UNIX", "Reliant_UNIX", "FreeBSD", "OS_390", "OpenVMS",
													"SCO_UnixWare", "NetBSD", "VSE", "HPUX", "SCO_OpenServer", "GNU_Hurd", "TPF", "AIX", "Sequent", "OS9",
													"Windows_R_Me", "MVS", "IRIX", "MACH_Kernel", "Caldera_Open_UNIX", "OS400", "Solaris", "Inferno", "OpenBSD",
													"OS_2", "SunOS", "QNX", "Not_Applicable", "JavaVM", "U6000", "EPOC", "Windows_XP", "MSDOS", "ASERIES", "IxWorks",
													"z_OS", "WIN3x", "TandemNSK", "VxWorks", "WIN95", "TandemNT", "MiNT", "WIN98", "BS2000", "BeOS"};
	
	/**
	 * All entries are lower case, unlike the operating-system list, so a case-sensitive match
	 * needs lower-case input; "X86_64", for example, would not equal "x86_64".
	 */
	public static final String[] ProcessorArchitectureEnumeration = {"sparc","powerpc", "x86","x86_32","x86_64","parisc","mips","ia64","arm","other"};
	
	/**
	 * Each field here is a constant expression built only from other constant strings, which folds
	 * it at compile time and lets this non-static inner class declare it as a static field. Build
	 * new entries the same way so they stay compile-time constants.
	 */
	public class CompoundConstants
	{
		// path delimiter for the parser to use
		public static final String Delim = "//";
		
		/**
		 * An unqualified JobDescription here would name this field itself, and its own initializer
		 * cannot read it, so the tag is taken through JSDLConstants. JobDefinition has no twin in
		 * this class, so it is used bare. The result is "JobDefinition//JobDescription".
		 */
		public static final String JobDescription = JobDefinition + Delim + JSDLConstants.JobDescription;
		public static final String JobIdentification = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.JobIdentification;
		public static final String Resources = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources;
		public static final String LifeTime = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.LifeTime;
		public static final String StartTime = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.LifeTime+ Delim + JSDLConstants.StartTime;
		public static final String ExecutionTime = JobDefinition + Delim +JSDLConstants.JobDescription + Delim + JSDLConstants.LifeTime+ Delim + JSDLConstants.ExecutionTime;
		public static final String Sharing = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.LifeTime+ Delim + JSDLConstants.Sharing;
		public static final String Constraints = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.LifeTime       + Delim + JSDLConstants.Constraints;
		/**
		 * Each deeper path spells out the whole prefix instead of reusing a shorter field; this
		 * one gives "JobDefinition//JobDescription//LifeTime//Constraints//Constraint", so
		 * renaming one segment means editing every line that repeats it.
		 */
		public static final String Constraint = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.LifeTime       + Delim + JSDLConstants.Constraints +       Delim + JSDLConstants.Constraint;
		
		public static final String DayOfWeek = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.LifeTime       + Delim + JSDLConstants.Constraints +       Delim + JSDLConstants.Constraint + Delim + JSDLConstants.DayOfWeek;
		public static final String TimeInterval = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.LifeTime       + Delim + JSDLConstants.Constraints +       Delim + JSDLConstants.Constraint + Delim + JSDLConstants.DayOfWeek +       Delim + JSDLConstants.TimeInterval;
		public static final String Start = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.LifeTime       + Delim + JSDLConstants.Constraints +       Delim + JSDLConstants.Constraint + Delim + JSDLConstants.DayOfWeek +       Delim + JSDLConstants.TimeInterval +       Delim + JSDLConstants.Start;
		public static final String End = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.LifeTime       + Delim + JSDLConstants.Constraints +       Delim + JSDLConstants.Constraint + Delim + JSDLConstants.DayOfWeek +       Delim + JSDLConstants.TimeInterval +       Delim + JSDLConstants.End;
		
		/**
		 * Resource paths start from "JobDefinition//JobDescription//Resources";
		 * CPUArchitectureName, for example, gives
		 * "JobDefinition//JobDescription//Resources//CPUArchitecture//CPUArchitectureName".
		 */
		public static final String CPUArchitecture = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources +       Delim + JSDLConstants.CPUArchitecture;
		public static final String CPUArchitectureName = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources +       Delim + JSDLConstants.CPUArchitecture +       Delim + JSDLConstants.CPUArchitectureName;
		
		public static final String OperatingSystem = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources +       Delim + JSDLConstants.OperatingSystem;
		public static final String OperatingSystemType = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources +       Delim + JSDLConstants.OperatingSystem +       Delim + JSDLConstants.OperatingSystemType;
		public static final String OperatingSystemName = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources +       Delim + JSDLConstants.OperatingSystem +       Delim + JSDLConstants.OperatingSystemType +       Delim + JSDLConstants.OperatingSystemName;
		public static final String OperatingSystemVersion = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources +       Delim + JSDLConstants.OperatingSystem +       Delim + JSDLConstants.OperatingSystemVersion;
		
		/**
		 * Each of these adds its tag straight onto the Resources path, for example
		 * "JobDefinition//JobDescription//Resources//IndividualNetworkBandwidth".
		 */
		public static final String IndividualNetworkBandwidth = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources + Delim + JSDLConstants.IndividualNetworkBandwidth;
		public static final String IndividualPhysicalMemory = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources + Delim + JSDLConstants.IndividualPhysicalMemory;
		public static final String IndividualVirtualMemory = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources + Delim + JSDLConstants.IndividualVirtualMemory;
		public static final String IndividualCPUSpeed = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources + Delim + JSDLConstants.IndividualCPUSpeed;
		public static final String IndividualCPUCount = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources + Delim + JSDLConstants.IndividualCPUCount;
		public static final String IndividualDiskSpace = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources + Delim + JSDLConstants.IndividualDiskSpace;
		public static final String TotalCPUCount = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources + Delim + JSDLConstants.TotalCPUCount;
		public static final String TotalPhysicalMemory = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources + Delim + JSDLConstants.TotalPhysicalMemory;
		public static final String TotalVirtualMemory = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources + Delim + JSDLConstants.TotalVirtualMemory;
		public static final String TotalDiskSpace = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources + Delim + JSDLConstants.TotalDiskSpace;
		public static final String TotalResourceCount = JobDefinition + Delim + JSDLConstants.JobDescription + Delim + JSDLConstants.Resources + Delim + JSDLConstants.TotalResourceCount;	
			
		/**
		 * Unlike the fields above, these do not start at JobDefinition: LowerBound is
		 * "Range//LowerBound", a path relative to the element that holds the Range, not to the
		 * document root.
		 */
		public static final String LowerBound="Range" + Delim + "LowerBound";
		public static final String UpperBound="Range" + Delim + "UpperBound";
	}
	


	/**
	 * Bare names for range-typed values, with no path prefix. LowerBound and UpperBound here are
	 * plain names, while the CompoundConstants fields with the same names include the Range
	 * segment, so the nested class a caller names decides which form it gets.
	 */
	public class RangeValue_TypeConstants
	{
		/*Tags used for JSDL parse*/
		public static final String exclusiveBound = "exclusiveBound";
		public static final String epsilon = "epsilon";
		public static final String UpperBoundedRange = "UpperBoundedRange";
		public static final String LowerBoundedRange = "LowerBoundedRange";
		public static final String Exact = "Exact";
		public static final String Range = "Range";
		public static final String LowerBound = "LowerBound";
		public static final String UpperBound = "UpperBound";
	}
}
