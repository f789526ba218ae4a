/*
 * Holds the string keys that link XACML request attributes to places in a job description or
 * monitoring record, plus enums that pair those keys. Flat attribute names join segments with a
 * colon, as in "resource:jsdl:JobDefinition:JobDescription:Resources:IndividualCPUSpeed", while
 * XPath strings join steps with "//". Each nested enum stores, per constant, an XPath string and
 * the colon-form attribute name, and in some enums also an XML Schema data type URI, a
 * VO.Attribute or a short name, all read through plain getters. Most enums derive the XPath by
 * swapping each colon in the attribute name for "//", but the JSDL resource enum takes its XPath
 * from separately built constants. All enum fields are set only in constructors, so every value is
 * fixed once the classes load.
 */
package eu.fenmevan.security.vops.xacml.utils.common;

/**
 * Has no instance fields or methods, so every value in it is reached statically, either as a
 * String constant or as a nested enum constant.
 */
public class XACMLConstants {
    
    /** XACML DataType Constants */
    public static final String XACML_DATATYPE_TIME      = "http://www.w3.org/2001/XMLSchema#time";
    /**
     * Every SubjectConstants value reports this string URI from getDataType, as does every
     * ResourceConstants and ResourceJSDLConstants value built with a two-argument constructor.
     */
    public static final String XACML_DATATYPE_STRING    = "http://www.w3.org/2001/XMLSchema#string";
    public static final String XACML_DATATYPE_BOOLEAN   = "http://www.w3.org/2001/XMLSchema#boolean";
    /**
     * CPU speed, CPU count, memory size, bandwidth, disk space and the isolation figures carry
     * this double URI in the enums below, so they are typed as numbers rather than text.
     */
    public static final String XACML_DATATYPE_DOUBLE    = "http://www.w3.org/2001/XMLSchema#double";
    
    
    /** Attribute name, name part and XPath delimiters */
    public static final String Delimiter = ":";
    public static final String NameDelimiter = "-";
    /**
     * In XPath "//" matches descendants at any depth, so a path built with it does not require
     * each step to be a direct child. The enums call replace(":", XPathDelimiter) to turn a colon
     * name into this form, e.g. "action:AEM:CreateJob" becomes "action//AEM//CreateJob". That call
     * matches a literal ":" rather than Delimiter, so the derivation works only while Delimiter
     * stays a colon.
     */
    public static final String XPathDelimiter = "//";
    
    /** A set of attribute category constants */
    public static final String Subject           = "subject";
    /**
     * The subject prefixes are written as literals, so their segments must be kept in step with
     * Delimiter by hand; the extension names below repeat "subject:extensions" rather than
     * building on SubjectExtensions.
     */
    public static final String SubjectDn         = "subject:dn";
    public static final String SubjectExtensions = "subject:extensions";
    
    /**
     * Each of these six extension names is paired with a VO.Attribute value, once in
     * SubjectConstants and again in SubjectConstantsExtensions.
     */
    public static final String SubjectRole = "subject:extensions:role";
    public static final String SubjectGroup = "subject:extensions:group";
    public static final String SubjectGlobalUserId = "subject:extensions:globalUserID";
    public static final String SubjectGlobalPrimaryGroupName = "subject:extensions:globalPrimaryGroupName";
    public static final String SubjectGlobalPrimaryVOName = "subject:extensions:globalPrimaryVOName";
    /**
     * Named without the Subject prefix, yet its value still sits under "subject:extensions".
     */
    public static final String Subgroup = "subject:extensions:subgroup";
    
    /**
     * Each DN name is a concatenation of compile-time constants and so is itself a constant; this
     * one resolves to "subject:dn:id-at-commonName", and its XPath twin in SubjectConstants is
     * "subject//dn//id-at-commonName".
     */
    public static final String SubjectDnIdAtCommonName            = SubjectDn + Delimiter + "id-at-commonName";
    public static final String SubjectDnIdAtCountryName           = SubjectDn + Delimiter + "id-at-countryName";
    public static final String SubjectDnIdAtLocalityName          = SubjectDn + Delimiter + "id-at-localityName";
    public static final String SubjectDnIdAtStateOrProvinceName   = SubjectDn + Delimiter + "id-at-stateOrProvinceName";
    public static final String SubjectDnIdAtOrganizationName      = SubjectDn + Delimiter + "id-at-organizationName";
    public static final String SubjectDnIdAtOrganizationalUnitName = SubjectDn + Delimiter + "id-at-organizationalUnitName";
    
    /**
     * Resource names mirror the subject DN layout under a "resource" root, so each subject DN
     * attribute has a resource twin that differs only in its first segment.
     */
    public static final String Resource           = "resource";
    public static final String ResourceDn         = "resource:dn";
    
    /**
     * Resolves to "resource:dn:id-at-commonName" and backs ResourceConstants.DnIdAtCommonName.
     */
    public static final String ResourcetDnIdAtCommonName            = ResourceDn + Delimiter + "id-at-commonName";
    public static final String ResourceDnIdAtCountryName           = ResourceDn + Delimiter + "id-at-countryName";
    public static final String ResourceDnIdAtLocalityName          = ResourceDn + Delimiter+ "id-at-localityName";
    public static final String ResourceDnIdAtStateOrProvinceName   = ResourceDn + Delimiter + "id-at-stateOrProvinceName";
    public static final String ResourceDnIdAtOrganizationName      = ResourceDn + Delimiter + "id-at-organizationName";
    public static final String ResourceDnIdAtOrganizationalUnitName = ResourceDn + Delimiter + "id-at-organizationalUnitName";
    
    
 
    
    /** Resource JSDL Extensions */
    public static final String ResourceJsdl = "resource:jsdl:JobDefinition:JobDescription";
    
    /**
     * JSDL names extend ResourceJsdl one segment at a time, so this is
     * "resource:jsdl:JobDefinition:JobDescription:Resources" and every JSDL name below starts with
     * it.
     */
    public static final String ResourceJsdlResources = ResourceJsdl + Delimiter + "Resources";
    public static final String ResourceJsdlResourcesOS = ResourceJsdlResources + Delimiter + "OperatingSystem";
    public static final String ResourceJsdlResourcesOSType = ResourceJsdlResourcesOS + Delimiter + "OperatingSystemType";
    /**
     * Resolves to
     * "resource:jsdl:JobDefinition:JobDescription:Resources:OperatingSystem:OperatingSystemType:OperatingSystemName";
     * ResourceJSDLConstants pairs it with the string data type.
     */
    public static final String ResourceJsdlResourcesOSTypeName = ResourceJsdlResourcesOSType + Delimiter +"OperatingSystemName";
    
    /**
     * Each measured quantity has a parent name and Exact, LowerBoundedRange and UpperBoundedRange
     * children; e.g. ResourceJsdlResourcesCPUSpeedLowerBoundedRange is
     * "resource:jsdl:JobDefinition:JobDescription:Resources:IndividualCPUSpeed:LowerBoundedRange".
     */
    public static final String ResourceJsdlResourcesCPUSpeed = ResourceJsdlResources + Delimiter + "IndividualCPUSpeed";
    public static final String ResourceJsdlResourcesCPUSpeedExact = ResourceJsdlResourcesCPUSpeed + Delimiter + "Exact";
    public static final String ResourceJsdlResourcesCPUSpeedLowerBoundedRange = ResourceJsdlResourcesCPUSpeed + Delimiter + "LowerBoundedRange";
    public static final String ResourceJsdlResourcesCPUSpeedUpperBoundedRange = ResourceJsdlResourcesCPUSpeed + Delimiter + "UpperBoundedRange";
    
    /**
     * ResourceJSDLConstants has entries for the three CPU count children but none for this parent.
     */
    public static final String ResourceJsdlResourcesCPUCount = ResourceJsdlResources + Delimiter + "IndividualCPUCount";
    public static final String ResourceJsdlResourcesCPUCountExact = ResourceJsdlResourcesCPUCount + Delimiter + "Exact";
    public static final String ResourceJsdlResourcesCPUCountLowerBoundedRange = ResourceJsdlResourcesCPUCount + Delimiter + "LowerBoundedRange";
    public static final String ResourceJsdlResourcesCPUCountUpperBoundedRange = ResourceJsdlResourcesCPUCount + Delimiter + "UpperBoundedRange";
    
    /**
     * Memory is keyed by the JSDL element IndividualPhysicalMemory even though the constant names
     * say MemorySize; as with CPU count, only the children appear in ResourceJSDLConstants.
     */
    public static final String ResourceJsdlResourcesMemorySize = ResourceJsdlResources + Delimiter + "IndividualPhysicalMemory";
    public static final String ResourceJsdlResourcesMemorySizeExact = ResourceJsdlResourcesMemorySize + Delimiter + "Exact";
    public static final String ResourceJsdlResourcesMemorySizeLowerBoundedRange = ResourceJsdlResourcesMemorySize + Delimiter + "LowerBoundedRange";
    public static final String ResourceJsdlResourcesMemorySizeUpperBoundedRange = ResourceJsdlResourcesMemorySize + Delimiter + "UpperBoundedRange";
    
    /**
     * Unlike CPU count and memory, the bandwidth and disk space parents both have entries in
     * ResourceJSDLConstants, each typed as double.
     */
    public static final String ResourceJsdlResourcesBandwidth = ResourceJsdlResources + Delimiter + "IndividualNetworkBandwidth";
    public static final String ResourceJsdlResourcesBandwidthExact = ResourceJsdlResourcesBandwidth + Delimiter + "Exact";
    public static final String ResourceJsdlResourcesBandwidthLowerBoundedRange = ResourceJsdlResourcesBandwidth + Delimiter + "LowerBoundedRange";
    public static final String ResourceJsdlResourcesBandwidthUpperBoundedRange = ResourceJsdlResourcesBandwidth + Delimiter + "UpperBoundedRange";
    
    public static final String ResourceJsdlResourcesDiskSpace = ResourceJsdlResources + Delimiter + "IndividualDiskSpace";
    public static final String ResourceJsdlResourcesDiskSpaceExact = ResourceJsdlResourcesDiskSpace + Delimiter + "Exact";
    public static final String ResourceJsdlResourcesDiskSpaceLowerBoundedRange = ResourceJsdlResourcesDiskSpace + Delimiter + "LowerBoundedRange";
    public static final String ResourceJsdlResourcesDiskSpaceUpperBoundedRange = ResourceJsdlResourcesDiskSpace + Delimiter + "UpperBoundedRange";
    
    /**
     * The protocol segment is spelled "Proto". The XPath counterparts add a "net:" prefix to each
     * network step, so the two forms differ in more than the delimiter.
     */
    public static final String ResourceJsdlResourcesNetwork = ResourceJsdlResources + Delimiter + "Network";
    public static final String ResourceJsdlResourcesNetworkProtocols = ResourceJsdlResourcesNetwork + Delimiter + "Proto";
    public static final String ResourceJsdlResourcesNetworkPorts = ResourceJsdlResourcesNetwork + Delimiter + "Ports";
    public static final String ResourceJsdlResourcesNetworkNetmask = ResourceJsdlResourcesNetwork + Delimiter + "Netmask";
    
    /**
     * TotalResourceCount sits directly under Resources, and only its Exact form is defined;
     * ResourceJSDLConstants passes just two arguments for it, so it gets the string type rather
     * than double.
     */
    public static final String ResourceJsdlTotalResourceCount = ResourceJsdlResources + Delimiter + "TotalResourceCount";
    public static final String ResourceJsdlTotalResourceCountExact = ResourceJsdlTotalResourceCount + Delimiter + "Exact";
    
    /** XPATH */
    public static final String XPathJobDefinition = "JobDefinition";
    /**
     * XPath forms start at JobDefinition with no "resource" or "jsdl" step, so this is
     * "JobDefinition//JobDescription". They therefore cannot be obtained by replacing colons in
     * the ResourceJsdl names.
     */
    public static final String XPathJobDescriptionJsdl = XPathJobDefinition + XPathDelimiter + "JobDescription";
    
    public static final String XPathResourceJsdlResources = XPathJobDescriptionJsdl + XPathDelimiter + "Resources";
    /**
     * Built from XPathJobDescriptionJsdl plus a literal "Resources" step rather than from
     * XPathResourceJsdlResources, which gives the same prefix:
     * "JobDefinition//JobDescription//Resources//net:Network".
     */
    public static final String XPathResourceJsdlResourcesNetwork = XPathJobDescriptionJsdl + XPathDelimiter + "Resources" + XPathDelimiter + "net:Network";
    /**
     * Each network leaf keeps the net: prefix, e.g.
     * "JobDefinition//JobDescription//Resources//net:Network//net:Proto".
     */
    public static final String XPathResourceJsdlResourcesNetworkProtocols = XPathResourceJsdlResourcesNetwork + XPathDelimiter + "net:Proto";
    public static final String XPathResourceJsdlResourcesNetworkPorts = XPathResourceJsdlResourcesNetwork + XPathDelimiter + "net:Ports";
    public static final String XPathResourceJsdlResourcesNetworkNetmask = XPathResourceJsdlResourcesNetwork + XPathDelimiter + "net:Netmask";

    /**
     * Resolves to "JobDefinition//JobDescription//Resources//OperatingSystem"; the type and name
     * steps below extend it.
     */
    public static final String XPathResourceJsdlResourcesOS = XPathResourceJsdlResources + XPathDelimiter + "OperatingSystem";
    public static final String XPathResourceJsdlResourcesOSType = XPathResourceJsdlResourcesOS + XPathDelimiter + "OperatingSystemType";
    public static final String XPathResourceJsdlResourcesOSTypeName = XPathResourceJsdlResourcesOSType + XPathDelimiter +"OperatingSystemName";
    
    public static final String XPathResourceJsdlResourcesCPUSpeed = XPathResourceJsdlResources + XPathDelimiter + "IndividualCPUSpeed";
    /**
     * Resolves to "JobDefinition//JobDescription//Resources//IndividualCPUSpeed//Exact".
     */
    public static final String XPathResourceJsdlResourcesCPUSpeedExact = XPathResourceJsdlResourcesCPUSpeed + XPathDelimiter + "Exact";
    public static final String XPathResourceJsdlResourcesCPUSpeedLowerBoundedRange = XPathResourceJsdlResourcesCPUSpeed + XPathDelimiter + "LowerBoundedRange";
    public static final String XPathResourceJsdlResourcesCPUSpeedUpperBoundedRange = XPathResourceJsdlResourcesCPUSpeed + XPathDelimiter + "UpperBoundedRange";
    
    /**
     * The CPU count children further down reference this parent, which is declared above them.
     * Java rejects using a static field by simple name in an initializer before its declaration,
     * so any reordering must keep each parent above its children.
     */
    public static final String XPathResourceJsdlResourcesCPUCount = XPathResourceJsdlResources + XPathDelimiter + "IndividualCPUCount";
    public static final String XPathResourceJsdlResourcesMemorySize = XPathResourceJsdlResources + XPathDelimiter + "IndividualPhysicalMemory";
    public static final String XPathResourceJsdlResourcesMemorySizeExact = XPathResourceJsdlResourcesMemorySize + XPathDelimiter + "Exact";
    public static final String XPathResourceJsdlResourcesMemorySizeLowerBoundedRange = XPathResourceJsdlResourcesMemorySize + XPathDelimiter + "LowerBoundedRange";
    public static final String XPathResourceJsdlResourcesMemorySizeUpperBoundedRange = XPathResourceJsdlResourcesMemorySize + XPathDelimiter + "UpperBoundedRange";
    
    public static final String XPathResourceJsdlResourcesCPUCountExact = XPathResourceJsdlResourcesCPUCount + XPathDelimiter + "Exact";
    public static final String XPathResourceJsdlResourcesCPUCountLowerBoundedRange = XPathResourceJsdlResourcesCPUCount + XPathDelimiter + "LowerBoundedRange";
    public static final String XPathResourceJsdlResourcesCPUCountUpperBoundedRange = XPathResourceJsdlResourcesCPUCount + XPathDelimiter + "UpperBoundedRange";
    
    /**
     * The Exact form below resolves to
     * "JobDefinition//JobDescription//Resources//TotalResourceCount//Exact".
     */
    public static final String XPathResourceJsdlResourcesTotalResourceCount = XPathResourceJsdlResources + XPathDelimiter + "TotalResourceCount";
    public static final String XPathResourceJsdlResourcesTotalResourceCountExact = XPathResourceJsdlResourcesTotalResourceCount + XPathDelimiter + "Exact";
    /**
     * These XPath constants are named IndividualNetworkBandwidth and IndividualDiskSpace, while
     * the matching attribute constants say Bandwidth and DiskSpace. Both forms use the same
     * element segment, and ResourceJSDLConstants pairs them explicitly.
     */
    public static final String XPathResourceJsdlResourcesIndividualNetworkBandwidth = XPathResourceJsdlResources + XPathDelimiter + "IndividualNetworkBandwidth";
    public static final String XPathResourceJsdlResourcesIndividualNetworkBandwidthExact = XPathResourceJsdlResourcesIndividualNetworkBandwidth + XPathDelimiter + "Exact";
    public static final String XPathResourceJsdlResourcesIndividualNetworkBandwidthLowerBoundedRange = XPathResourceJsdlResourcesIndividualNetworkBandwidth + XPathDelimiter + "LowerBoundedRange";
    public static final String XPathResourceJsdlResourcesIndividualNetworkBandwidthUpperBoundedRange = XPathResourceJsdlResourcesIndividualNetworkBandwidth + XPathDelimiter + "UpperBoundedRange";
    public static final String XPathResourceJsdlResourcesIndividualDiskSpace = XPathResourceJsdlResources + XPathDelimiter + "IndividualDiskSpace";
    public static final String XPathResourceJsdlResourcesIndividualDiskSpaceExact = XPathResourceJsdlResourcesIndividualDiskSpace + XPathDelimiter + "Exact";
    public static final String XPathResourceJsdlResourcesIndividualDiskSpaceLowerBoundedRange = XPathResourceJsdlResourcesIndividualDiskSpace + XPathDelimiter + "LowerBoundedRange";
    public static final String XPathResourceJsdlResourcesIndividualDiskSpaceUpperBoundedRange = XPathResourceJsdlResourcesIndividualDiskSpace + XPathDelimiter + "UpperBoundedRange";
    
    /**
     * Isolation paths add an Isolation step under Resources, e.g.
     * "JobDefinition//JobDescription//Resources//Isolation//CpuSpeed"; the bandwidth leaf is
     * spelled NetworkBandwidth.
     */
    public static final String XPathResourceJsdlResourcesIsolation = XPathResourceJsdlResources + XPathDelimiter + "Isolation";
    public static final String XPathResourceJsdlResourcesIsolationCPUSpeed = XPathResourceJsdlResourcesIsolation + XPathDelimiter + "CpuSpeed";
    public static final String XPathResourceJsdlResourcesIsolationMemorySize = XPathResourceJsdlResourcesIsolation + XPathDelimiter + "MemorySize";
    public static final String XPathResourceJsdlResourcesIsolationDiskSpace = XPathResourceJsdlResourcesIsolation + XPathDelimiter + "DiskSpace";
    public static final String XPathResourceJsdlResourcesIsolationBandwidth = XPathResourceJsdlResourcesIsolation + XPathDelimiter + "NetworkBandwidth";
    public static final String XPathResourceJsdlResourcesIsolationCpuLoad = XPathResourceJsdlResourcesIsolation + XPathDelimiter + "CpuLoad";
    
    /**
     * The Max...Used leaves sit beside the plain isolation leaves under the same Isolation step,
     * e.g. "JobDefinition//JobDescription//Resources//Isolation//MaxCPULoadUsed".
     */
    public static final String XPathResourceJsdlResourcesIsolationMaxCPUSpeedUsed = XPathResourceJsdlResourcesIsolation + XPathDelimiter + "MaxCPUSpeedUsed";
    public static final String XPathResourceJsdlResourcesIsolationMaxDiskSpaceUsed = XPathResourceJsdlResourcesIsolation + XPathDelimiter + "MaxDiskSpaceUsed";
    public static final String XPathResourceJsdlResourcesIsolationMaxMemorySizeUsed = XPathResourceJsdlResourcesIsolation + XPathDelimiter + "MaxMemorySizeUsed";
    public static final String XPathResourceJsdlResourcesIsolationMaxBandwidthUsed = XPathResourceJsdlResourcesIsolation + XPathDelimiter + "MaxNetworkBandwidthUsed";
    public static final String XPathResourceJsdlResourcesIsolationMaxCPULoadUsed = XPathResourceJsdlResourcesIsolation + XPathDelimiter + "MaxCPULoadUsed";
    
    
    
    /** Resource Extensions */
    public static final String ResourceExtensions = "resource:extensions";
    /**
     * The extension names are literals rather than built from ResourceExtensions, so a change to
     * Delimiter or to that prefix does not reach them.
     */
    public static final String ResourceExtensionsMemorySize = "resource:extensions:MemorySize";
    public static final String ResourceExtensionsCPUSpeed = "resource:extensions:CPUSpeed";
    public static final String ResourceExtensionsCPUCount = "resource:extensions:CPUCount";
    /**
     * In ResourceConstants, Service and VO get the string type while MemorySize, CPUSpeed and
     * CPUCount get double.
     */
    public static final String ResourceExtensionsService = "resource:extensions:Service";
    public static final String ResourceExtensionsVO = "resource:extensions:VO";
    
    /**
     * These isolation names sit directly under Resources with no Isolation segment, while their
     * XPath twins include one, so they are linked only through the explicit pairs in
     * ResourceJSDLConstants.
     */
    public static final String ResourceJsdlResourcesIsolationCPUSpeed = "resource:jsdl:JobDefinition:JobDescription:Resources:CpuSpeed";
    public static final String ResourceJsdlResourcesIsolationMemorySize = "resource:jsdl:JobDefinition:JobDescription:Resources:MemorySize";
    public static final String ResourceJsdlResourcesIsolationDiskSpace = "resource:jsdl:JobDefinition:JobDescription:Resources:DiskSpace";
    public static final String ResourceJsdlResourcesIsolationBandwidth = "resource:jsdl:JobDefinition:JobDescription:Resources:NetworkBandwidth";
    public static final String ResourceJsdlResourcesIsolationCpuLoad = "resource:jsdl:JobDefinition:JobDescription:Resources:CpuLoad";
   
    /**
     * Same flat layout: "resource:jsdl:JobDefinition:JobDescription:Resources:MaxCPULoadUsed"
     * pairs with the XPath "JobDefinition//JobDescription//Resources//Isolation//MaxCPULoadUsed".
     */
    public static final String ResourceJsdlResourcesIsolationMaxCPUSpeedUsed = "resource:jsdl:JobDefinition:JobDescription:Resources:MaxCPUSpeedUsed";
    public static final String ResourceJsdlResourcesIsolationMaxDiskSpaceUsed = "resource:jsdl:JobDefinition:JobDescription:Resources:MaxDiskSpaceUsed";
    public static final String ResourceJsdlResourcesIsolationMaxMemorySizeUsed = "resource:jsdl:JobDefinition:JobDescription:Resources:MaxMemorySizeUsed";
    public static final String ResourceJsdlResourcesIsolationMaxBandwidthUsed = "resource:jsdl:JobDefinition:JobDescription:Resources:MaxNetworkBandwidthUsed";
    public static final String ResourceJsdlResourcesIsolationMaxCPULoadUsed = "resource:jsdl:JobDefinition:JobDescription:Resources:MaxCPULoadUsed";
    
    
    /** A set of Action Constants */
    public static final String Action = "action";
    /**
     * Action names nest under "action:AEM", so ActionAEMCreateJob is "action:AEM:CreateJob".
     */
    public static final String ActionAEM = Action + Delimiter + "AEM";
    public static final String ActionAEMCreateJob = ActionAEM + Delimiter + "CreateJob";
    public static final String ActionAEMExitJob = ActionAEM + Delimiter + "ExitJob";
    public static final String ActionAEMSubmitJob = ActionAEM + Delimiter + "SubmitJob";
    
    /** A set of Monitoring Constants */
    public static final String Monitoring = "monitoring";
    /**
     * Each name is "monitoring:" plus a metric key, e.g. "monitoring:cpu_system".
     * MonitoringConstants repeats the bare key as its short name.
     */
    public static final String MonitoringCPUSystem = Monitoring + Delimiter + "cpu_system";
    public static final String MonitoringCPUUser = Monitoring + Delimiter + "cpu_user";
    public static final String MonitoringMEMFree = Monitoring + Delimiter + "mem_free";
    public static final String MonitoringMEMTotal = Monitoring + Delimiter + "mem_total";
    public static final String MonitoringDiskFree = Monitoring + Delimiter + "disk_free";
    public static final String MonitoringDiskTotal = Monitoring + Delimiter + "disk_total";
    public static final String MonitoringJobsRunning = Monitoring + Delimiter + "jobs_running";
    
    
    /** Enums */
    public enum ActionConstants {
    
        /**
         * The XPath passed here is the attribute name with its colons swapped for "//", so
         * AEMCreateJob holds "action//AEM//CreateJob" and "action:AEM:CreateJob"; the swap runs
         * once, when the enum class loads.
         */
        AEMCreateJob(ActionAEMCreateJob.replace(":", XPathDelimiter),ActionAEMCreateJob), 
        AEMExitJob(ActionAEMExitJob.replace(":", XPathDelimiter),ActionAEMExitJob), 
        AEMSubmitJob(ActionAEMSubmitJob.replace(":", XPathDelimiter),ActionAEMSubmitJob); 
        
        /**
         * Set only by the constructor and never reassigned, since there are no setters.
         */
        private String xpath;
        private String attributeName;
        
        /**
         * The XPath comes first and the attribute name second. Both are Strings, so swapping the
         * arguments compiles but also swaps what the two getters return.
         */
        ActionConstants(String xpath, String attribute) {
            this.xpath = xpath;
            this.attributeName = attribute;
        }
        
         /**
         * Returns the attribute name of the constant
         * 
         * @return    Attribute name
         */
        public String getAttributeName() {
            // Returns the same string as the matching outer constant, e.g. "action:AEM:SubmitJob"
            // for AEMSubmitJob.
            return this.attributeName;
        }
        
        
        /**
         * Returns the xpath of the constant
         * 
         * @return    XPath
         */
        public String getXPath() {
            return this.xpath;
        }
    
        
    }
    
    
      /**
       * Lists the six subject DN parts, which carry no VO.Attribute, and the six subject
       * extensions, each bound to a VO.Attribute. Every constant reports the string type. For
       * example, DnIdAtCommonName holds the XPath "subject//dn//id-at-commonName".
       */
      public enum SubjectConstants {
    
        DnIdAtCommonName(SubjectDnIdAtCommonName.replace(":", XPathDelimiter),SubjectDnIdAtCommonName), 
        DnIdAtCountryName(SubjectDnIdAtCountryName.replace(":", XPathDelimiter),SubjectDnIdAtCountryName), 
        DnIdAtLocalityName(SubjectDnIdAtLocalityName.replace(":", XPathDelimiter),SubjectDnIdAtLocalityName), 
        DnIdAtStateOrProvinceName(SubjectDnIdAtStateOrProvinceName.replace(":", XPathDelimiter),SubjectDnIdAtStateOrProvinceName),                   
        DnIdAtOrganizationName(SubjectDnIdAtOrganizationName.replace(":", XPathDelimiter),SubjectDnIdAtOrganizationName),
        DnIdAtOrganizationalUnitName(SubjectDnIdAtOrganizationalUnitName.replace(":", XPathDelimiter),SubjectDnIdAtOrganizationalUnitName),
        
        /**
         * These six entries repeat SubjectConstantsExtensions with identical XPath, name and
         * VO.Attribute values; nothing in the code keeps the two lists in sync.
         */
        ExtensionsRole(SubjectRole.replace(":", XPathDelimiter),SubjectRole, VO.Attribute.Role),
        ExtensionsGroup(SubjectGroup.replace(":", XPathDelimiter),SubjectGroup, VO.Attribute.Group),
        ExtensionsSubgroup(Subgroup.replace(":", XPathDelimiter),Subgroup, VO.Attribute.Subgroup),
        ExtensionsGlobalUserId(SubjectGlobalUserId.replace(":", XPathDelimiter),SubjectGlobalUserId, VO.Attribute.GlobalUserID),
        ExtensionsGlobalPrimaryGroupName(SubjectGlobalPrimaryGroupName.replace(":", XPathDelimiter),SubjectGlobalPrimaryGroupName, VO.Attribute.GlobalPrimaryGroupName),
        ExtensionsGlobalPrimaryVOName(SubjectGlobalPrimaryVOName.replace(":", XPathDelimiter),SubjectGlobalPrimaryVOName, VO.Attribute.GlobalPrimaryVOName);
                
        private String xpath;
        private String attributeName;
        /**
         * Null for the DN constants, which use the two-argument constructor.
         */
        private VO.Attribute attribute;
        /**
         * Always the string URI here, because neither constructor accepts another type.
         */
        private String dataType;
        
        /**
         * Used by the DN entries; stores null as the VO.Attribute.
         */
        SubjectConstants(String xpath, String attributeName) {
            this.xpath = xpath;
            this.attributeName = attributeName;
            this.attribute = null;
            this.dataType = XACMLConstants.XACML_DATATYPE_STRING;
            
        }
        
        /**
         * Used by the extension entries, e.g. ExtensionsGroup with XPath
         * "subject//extensions//group" and VO.Attribute.Group.
         */
        SubjectConstants(String xpath, String attributeName, VO.Attribute attribute) {
            this.xpath = xpath;
            this.attributeName = attributeName;
            this.attribute = attribute;
            this.dataType = XACMLConstants.XACML_DATATYPE_STRING;
            
        }
        
         /**
         * Returns the attribute name of the constant
         * 
         * @return    Attribute name
         */
        public String getAttributeName() {
            return this.attributeName;
        }
        
        
        /**
         * Returns the xpath of the constant
         * 
         * @return    XPath
         */
        public String getXPath() {
            return this.xpath;
        }
    
         /**
         * Returns the VO related attribute type
         * 
         * @return    VO Attribute
         */
        public VO.Attribute getVoAttribute() {
            // Returns null for each of the six DN constants, so check for null before using the
            // result.
            return this.attribute;
        }
        
         /**
         * Returns the attribute data type
         * 
         * @return    The attribute data type
         */
        public String getDataType() {
            // Returns the string type URI for every constant in this enum.
            return this.dataType;
            
        }
    }
    
    /**
     * Holds only the six subject extensions, with the same XPath, name and VO.Attribute values as
     * the matching SubjectConstants entries but no data type, so values() here visits just the
     * extensions. For example, ExtensionsGlobalUserId has the XPath
     * "subject//extensions//globalUserID".
     */
    public enum SubjectConstantsExtensions {
    
        ExtensionsRole(SubjectRole.replace(":", XPathDelimiter),SubjectRole, VO.Attribute.Role),
        ExtensionsGroup(SubjectGroup.replace(":", XPathDelimiter),SubjectGroup, VO.Attribute.Group),
        ExtensionsSubgroup(Subgroup.replace(":", XPathDelimiter),Subgroup, VO.Attribute.Subgroup),
        ExtensionsGlobalUserId(SubjectGlobalUserId.replace(":", XPathDelimiter),SubjectGlobalUserId, VO.Attribute.GlobalUserID),
        ExtensionsGlobalPrimaryGroupName(SubjectGlobalPrimaryGroupName.replace(":", XPathDelimiter),SubjectGlobalPrimaryGroupName, VO.Attribute.GlobalPrimaryGroupName),
        ExtensionsGlobalPrimaryVOName(SubjectGlobalPrimaryVOName.replace(":", XPathDelimiter),SubjectGlobalPrimaryVOName, VO.Attribute.GlobalPrimaryVOName);
                
        private String xpath;
        private String attributeName;
        /**
         * The two-argument constructor leaves this at its default null, but every listed constant
         * passes a VO.Attribute, so it is set for all of them.
         */
        private VO.Attribute attribute;
        
        SubjectConstantsExtensions(String xpath, String attributeName) {
            this.xpath = xpath;
            this.attributeName = attributeName;
        }
        
        SubjectConstantsExtensions(String xpath, String attributeName, VO.Attribute attribute) {
            this.xpath = xpath;
            this.attributeName = attributeName;
            this.attribute = attribute;
        }
        
         /**
         * Returns the attribute name of the constant
         * 
         * @return    Attribute name
         */
        public String getAttributeName() {
            return this.attributeName;
        }
        
        
        /**
         * Returns the xpath of the constant
         * 
         * @return    XPath
         */
        public String getXPath() {
            return this.xpath;
        }
    
         /**
         * Returns the VO related attribute type
         * 
         * @return    VO Attribute
         */
        public VO.Attribute getVoAttribute() {
            // Returns a non-null value for every constant listed in this enum.
            return this.attribute;
        }
    }
    
     /**
      * Lists six resource DN parts typed as strings and five resource extensions, three of them
      * typed as doubles. For example, ExtensionsCPUSpeed holds the XPath
      * "resource//extensions//CPUSpeed" and the double type.
      */
     public enum ResourceConstants {
    
        DnIdAtCommonName(ResourcetDnIdAtCommonName.replace(":", XPathDelimiter), ResourcetDnIdAtCommonName), 
        DnIdAtCountryName(ResourceDnIdAtCountryName.replace(":", XPathDelimiter), ResourceDnIdAtCountryName), 
        DnIdAtLocalityName(ResourceDnIdAtLocalityName.replace(":", XPathDelimiter), ResourceDnIdAtLocalityName), 
        DnIdAtStateOrProvinceName(ResourceDnIdAtStateOrProvinceName.replace(":", XPathDelimiter), ResourceDnIdAtStateOrProvinceName),    
        DnIdAtOrganizationName(ResourceDnIdAtOrganizationName.replace(":", XPathDelimiter),ResourceDnIdAtOrganizationName),
        DnIdAtOrganizationalUnitName(ResourceDnIdAtOrganizationalUnitName.replace(":", XPathDelimiter),ResourceDnIdAtOrganizationalUnitName),
        
        /**
         * The third argument selects the three-argument constructor, which sets the data type
         * explicitly; the DN entries above use the two-argument one, which defaults to string.
         */
        ExtensionsCPUSpeed(ResourceExtensionsCPUSpeed.replace(":", XPathDelimiter), ResourceExtensionsCPUSpeed, XACMLConstants.XACML_DATATYPE_DOUBLE),
        ExtensionsCPUCount(ResourceExtensionsCPUCount.replace(":", XPathDelimiter), ResourceExtensionsCPUCount, XACMLConstants.XACML_DATATYPE_DOUBLE),
        ExtensionsMemorySize(ResourceExtensionsMemorySize.replace(":", XPathDelimiter), ResourceExtensionsMemorySize,XACMLConstants.XACML_DATATYPE_DOUBLE),
        ExtensionsService(ResourceExtensionsService.replace(":", XPathDelimiter), ResourceExtensionsService, XACMLConstants.XACML_DATATYPE_STRING),              
        ExtensionsVO(ResourceExtensionsVO.replace(":", XPathDelimiter), ResourceExtensionsVO, XACMLConstants.XACML_DATATYPE_STRING);              

        
        private String xpath;
        private String attributeName;
        private String dataType;
        /**
         * No listed constant passes a VO.Attribute, so this stays null for all of them.
         */
        private VO.Attribute attribute;
        
        /**
         * Leaves attributeName and dataType null, so a constant built with it would return null
         * from getAttributeName and getDataType.
         */
        ResourceConstants(String xpath, VO.Attribute attribute) {
            this.xpath = xpath;
            this.attribute = attribute; 
        }
        
        /**
         * Defaults the type to the string URI; the six DN entries use it.
         */
        ResourceConstants(String xpath, String attribute) {
            this.xpath = xpath;
            this.attributeName = attribute; 
            this.dataType = XACMLConstants.XACML_DATATYPE_STRING;
        }
        
        /**
         * Stores the type URI as given, without checking that it matches one of the outer data
         * type constants.
         */
        ResourceConstants(String xpath, String attribute, String dataType) {
            this.xpath = xpath;
            this.attributeName = attribute; 
            this.dataType = dataType;
        }
                        
        /**
         * Returns the attribute name of the constant
         * 
         * @return    Attribute name
         */
        public String getAttributeName() {
            return this.attributeName;
        }
        
        
        /**
         * Returns the xpath of the constant
         * 
         * @return    XPath
         */
        public String getXPath() {
            return this.xpath;
        }
    
         /**
         * Returns the VO related attribute type
         * 
         * @return    VO Attribute
         */
        public VO.Attribute getVoAttribute() {
            // Returns null for every constant listed in this enum.
            return this.attribute;
        }

         /**
         * Returns the attribute data type
         * 
         * @return    The attribute data type
         */
        public String getDataType() {
            // Returns string for the DN, Service and VO entries and double for CPUSpeed, CPUCount
            // and MemorySize.
            return this.dataType;
        }
    }
    
    /**
     * Pairs job-description XPaths with flat resource attribute names. Unlike the other enums, the
     * XPath is not derived from the name: it comes from the XPath constants, which drop the
     * "resource:jsdl" steps and, for network and isolation, differ in further steps. For example,
     * JsdlResourcesIndividualCPUSpeedExact maps
     * "JobDefinition//JobDescription//Resources//IndividualCPUSpeed//Exact" to
     * "resource:jsdl:JobDefinition:JobDescription:Resources:IndividualCPUSpeed:Exact" with the
     * double type.
     */
    public enum ResourceJSDLConstants {
        
        /** JSDL */
        
        JsdlResourcesOSTypeName(XPathResourceJsdlResourcesOSTypeName,ResourceJsdlResourcesOSTypeName),
        
        /**
         * Numeric entries pass the double URI; entries with only two arguments (OS name, network,
         * resource count) fall back to string.
         */
        JsdlResourcesIndividualCPUSpeed(XPathResourceJsdlResourcesCPUSpeed,ResourceJsdlResourcesCPUSpeed, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesIndividualCPUSpeedExact(XPathResourceJsdlResourcesCPUSpeedExact,ResourceJsdlResourcesCPUSpeedExact, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesIndividualCPUSpeedLowerBoundedRange(XPathResourceJsdlResourcesCPUSpeedLowerBoundedRange, ResourceJsdlResourcesCPUSpeedLowerBoundedRange, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesIndividualCPUSpeedUpperBoundedRange(XPathResourceJsdlResourcesCPUSpeedUpperBoundedRange, ResourceJsdlResourcesCPUSpeedUpperBoundedRange, XACMLConstants.XACML_DATATYPE_DOUBLE),
        
        /**
         * CPU count appears only through its three bounded children; this enum has no parent entry
         * for it.
         */
        JsdlResourcesIndividualCPUCountExact(XPathResourceJsdlResourcesCPUCountExact, ResourceJsdlResourcesCPUCountExact, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesIndividualCPUCountLowerBoundedRange(XPathResourceJsdlResourcesCPUCountLowerBoundedRange, ResourceJsdlResourcesCPUCountLowerBoundedRange, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesIndividualCPUCountUpperBoundedRange(XPathResourceJsdlResourcesCPUCountUpperBoundedRange, ResourceJsdlResourcesCPUCountUpperBoundedRange, XACMLConstants.XACML_DATATYPE_DOUBLE),

        /**
         * Memory likewise has only its three children here, paired with the
         * IndividualPhysicalMemory XPaths.
         */
        JsdlResourcesIndividualMemorySizeExact(XPathResourceJsdlResourcesMemorySizeExact, ResourceJsdlResourcesMemorySizeExact, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesIndividualMemorySizeLowerBoundedRange(XPathResourceJsdlResourcesMemorySizeLowerBoundedRange, ResourceJsdlResourcesMemorySizeLowerBoundedRange, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesIndividualMemorySizeUpperBoundedRange(XPathResourceJsdlResourcesMemorySizeUpperBoundedRange, ResourceJsdlResourcesMemorySizeUpperBoundedRange, XACMLConstants.XACML_DATATYPE_DOUBLE),
        
        /**
         * The XPath constant is named IndividualNetworkBandwidth and the attribute constant
         * Bandwidth, but both end in the same IndividualNetworkBandwidth segment.
         */
        JsdlResourcesIndividualNetworkBandwidth(XPathResourceJsdlResourcesIndividualNetworkBandwidth, ResourceJsdlResourcesBandwidth, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesIndividualNetworkBandwidthExact(XPathResourceJsdlResourcesIndividualNetworkBandwidthExact, ResourceJsdlResourcesBandwidthExact, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesIndividualNetworkBandwidthLowerBoundedRange(XPathResourceJsdlResourcesIndividualNetworkBandwidthLowerBoundedRange, ResourceJsdlResourcesBandwidthLowerBoundedRange , XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesIndividualNetworkBandwidthUpperBoundedRange(XPathResourceJsdlResourcesIndividualNetworkBandwidthUpperBoundedRange, ResourceJsdlResourcesBandwidthUpperBoundedRange, XACMLConstants.XACML_DATATYPE_DOUBLE),

        JsdlResourcesIndividualDiskSpace(XPathResourceJsdlResourcesIndividualDiskSpace, ResourceJsdlResourcesDiskSpace, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesIndividualDiskSpaceExact(XPathResourceJsdlResourcesIndividualDiskSpaceExact, ResourceJsdlResourcesDiskSpaceExact, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesIndividualDiskSpaceLowerBoundedRange(XPathResourceJsdlResourcesIndividualDiskSpaceLowerBoundedRange, ResourceJsdlResourcesDiskSpaceLowerBoundedRange, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesIndividualDiskSpaceUpperBoundedRange(XPathResourceJsdlResourcesIndividualDiskSpaceUpperBoundedRange, ResourceJsdlResourcesDiskSpaceUpperBoundedRange, XACMLConstants.XACML_DATATYPE_DOUBLE),

        /**
         * Network entries map "net:"-prefixed XPath steps, such as
         * "JobDefinition//JobDescription//Resources//net:Network//net:Ports", to colon names
         * without the prefix, and they keep the string type.
         */
        JsdlResourcesNetworkProto(XPathResourceJsdlResourcesNetworkProtocols,ResourceJsdlResourcesNetworkProtocols),
        JsdlResourcesNetworkNetmask(XPathResourceJsdlResourcesNetworkNetmask,ResourceJsdlResourcesNetworkNetmask),
        JsdlResourcesNetworkPorts(XPathResourceJsdlResourcesNetworkPorts,ResourceJsdlResourcesNetworkPorts),

        /**
         * Gets the string type, unlike the numeric entries, because only two arguments are passed.
         */
        JsdlResourcesResourceCountExact(XPathResourceJsdlResourcesTotalResourceCountExact,ResourceJsdlTotalResourceCountExact),
                
        /**
         * Isolation entries pair an XPath that contains an Isolation step, e.g.
         * "JobDefinition//JobDescription//Resources//Isolation//NetworkBandwidth", with a name
         * that lacks it, "resource:jsdl:JobDefinition:JobDescription:Resources:NetworkBandwidth".
         */
        JsdlResourcesResourceIsolationCPUSpeed(XPathResourceJsdlResourcesIsolationCPUSpeed,ResourceJsdlResourcesIsolationCPUSpeed, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesResourceIsolationMemorySize(XPathResourceJsdlResourcesIsolationMemorySize,ResourceJsdlResourcesIsolationMemorySize, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesResourceIsolationDiskSpace(XPathResourceJsdlResourcesIsolationDiskSpace,ResourceJsdlResourcesIsolationDiskSpace, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesResourceIsolationBandwidth(XPathResourceJsdlResourcesIsolationBandwidth,ResourceJsdlResourcesIsolationBandwidth, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesResourceIsolationCpuLoad(XPathResourceJsdlResourcesIsolationCpuLoad,ResourceJsdlResourcesIsolationCpuLoad, XACMLConstants.XACML_DATATYPE_DOUBLE),
   
        /**
         * Memory comes before disk space here, unlike in the outer constants, but each entry names
         * its pair explicitly, so the order affects only ordinal() and the order of values().
         */
        JsdlResourcesResourceIsolationMaxCPUSpeedUsed(XPathResourceJsdlResourcesIsolationMaxCPUSpeedUsed,ResourceJsdlResourcesIsolationMaxCPUSpeedUsed, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesResourceIsolationMaxMemorySizeUsed(XPathResourceJsdlResourcesIsolationMaxMemorySizeUsed,ResourceJsdlResourcesIsolationMaxMemorySizeUsed, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesResourceIsolationMaxDiskSpaceUsed(XPathResourceJsdlResourcesIsolationMaxDiskSpaceUsed,ResourceJsdlResourcesIsolationMaxDiskSpaceUsed, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesResourceIsolationMaxBandwidthUsed(XPathResourceJsdlResourcesIsolationMaxBandwidthUsed,ResourceJsdlResourcesIsolationMaxBandwidthUsed, XACMLConstants.XACML_DATATYPE_DOUBLE),
        JsdlResourcesResourceIsolationMaxCPULoadUsed(XPathResourceJsdlResourcesIsolationMaxCPULoadUsed,ResourceJsdlResourcesIsolationMaxCPULoadUsed, XACMLConstants.XACML_DATATYPE_DOUBLE);
        
        
        private String xpath;
        private String attributeName;
        private String dataType;
        
        /**
         * Defaults the type to the string URI.
         */
        ResourceJSDLConstants(String xpath, String attribute) {
            this.xpath = xpath;
            this.attributeName = attribute; 
            this.dataType = XACMLConstants.XACML_DATATYPE_STRING;  
        }
        
        /**
         * Stores the given type URI unchanged; every numeric entry passes the double URI here.
         */
        ResourceJSDLConstants(String xpath, String attribute, String dataType) {
            this.xpath = xpath;
            this.attributeName = attribute; 
            this.dataType = dataType;            
        }
                        
        /**
         * Returns the attribute name of the constant
         * 
         * @return    Attribute name
         */
        public String getAttributeName() {
            return this.attributeName;
        }
        
        
        /**
         * Returns the xpath of the constant
         * 
         * @return    XPath
         */
        public String getXPath() {
            return this.xpath;
        }
    
        /**
         * Returns the attribute data type
         * 
         * @return    The attribute data type
         */
        public String getDataType() {
            // Never null, because both constructors set a type.
            return this.dataType;
        }
    }
    
    
    
    /**
     * Lists monitoring metrics, each with a derived XPath such as "monitoring//cpu_system", the
     * colon name "monitoring:cpu_system" and the bare metric key as its short name.
     */
    public enum MonitoringConstants {
        
        /**
         * The short name is written out again as a literal rather than cut from the attribute
         * name, so it must be changed together with the outer Monitoring constant.
         */
        MonCPUSystem(MonitoringCPUSystem.replace(":", XPathDelimiter), MonitoringCPUSystem, "cpu_system"),
        MonCPUUser(MonitoringCPUUser.replace(":", XPathDelimiter), MonitoringCPUUser, "cpu_user"),
        MonMEMFree(MonitoringMEMFree.replace(":", XPathDelimiter), MonitoringMEMFree, "mem_free"),
        MonMEMTotal(MonitoringMEMTotal.replace(":", XPathDelimiter), MonitoringMEMTotal, "mem_total"),
        MonDiskFree(MonitoringDiskFree.replace(":", XPathDelimiter), MonitoringDiskFree, "disk_free"),
        MonDiskTotal(MonitoringDiskTotal.replace(":", XPathDelimiter), MonitoringDiskTotal, "disk_total"),
        MonJobsRunning(MonitoringJobsRunning.replace(":", XPathDelimiter), MonitoringJobsRunning, "jobs_running");
        
        
        private String xpath;
        private String attributeName;
        /**
         * Null only for a constant built with the two-argument constructor; every listed constant
         * uses the three-argument one, so it is set for all of them.
         */
        private String shortName;
        
        MonitoringConstants(String xpath, String attribute) {
            this.xpath = xpath;
            this.attributeName = attribute; 
        }
        
        MonitoringConstants(String xpath, String attribute, String shortName) {
            this.xpath = xpath;
            this.attributeName = attribute; 
            this.shortName = shortName;
        }
        
          /**
         * Returns the attribute name of the constant
         * 
         * @return    Attribute name
         */
        public String getAttributeName() {
            return this.attributeName;
        }
        
        
        /**
         * Returns the xpath of the constant
         * 
         * @return    XPath
         */
        public String getXPath() {
            // Returns the form derived at load time, e.g. "monitoring//mem_total" for MonMEMTotal.
            return this.xpath;
        }
    
        /**
         * Returns the short name of the monitoring attribute
         * 
         * @return    The short name
         */
        public String getShortName() {
            // Returns the bare metric key, e.g. "mem_free" for MonMEMFree.
            return this.shortName;
        }
    }

   
}
