package eu.fenmevan.xosd.xmlextractor.constants;

import eu.fenmevan.xosd.security.cdamng.vo.VO;

/**
 * 
 *         All eXtensible Access Control Markup Language (XACML) constants,
 *         xpaths and so on.
 * 
 */
public class XACMLConstants {

  /**
   * XACML data type: xs:time
   */
  public static final String XACML_DATATYPE_TIME = "http://www.w3.org/2001/XMLSchema#time";
  
  /**
   * XACML data type: xs:string
   */
  public static final String XACML_DATATYPE_STRING = "http://www.w3.org/2001/XMLSchema#string";
  
  /**
   * XACML data type: xs:boolean
   */
  public static final String XACML_DATATYPE_BOOLEAN= "http://www.w3.org/2001/XMLSchema#boolean";
  
  /**
   * XACML data type: xs:double
   */
  public static final String XACML_DATATYPE_DOUBLE= "http://www.w3.org/2001/XMLSchema#double";
  
  /**
   * XACML delimiter.
   */
  public static final String Delimiter = ":";

  /**
   * Name delimiter ("-").
   */
  public static final String NameDelimiter = "-";

  /**
   * The XPath delimiter.
   */
  public static final String XPathDelimiter = "//";
  
  /**
   * XACML category subject.
   */
  public static final String Subject = "subject";

  /**
   * XACML category subject DN.
   */
  public static final String SubjectDn = Subject + Delimiter + "dn";

  /**
   * XACML category subject extensions.
   */
  public static final String SubjectExtensions = Subject + Delimiter + "extensions";

  /**
   * XACML category subject extension for an optional role.
   */
  public static final String SubjectRole = Subject + Delimiter + "extensions" + Delimiter + "role";

  /**
   * XACML category subject extension for a group the user is a member of.
   */
  public static final String SubjectGroup = Subject + Delimiter + "extensions" + Delimiter
      + "group";

  /**
   * XACML category subject extension for a global user ID.
   */
  public static final String SubjectGlobalUserId = Subject + Delimiter + "extensions" + Delimiter
  + "globalUserID";

  /**
   * XACML category subject extension for a global primary group name.
   */
  public static final String SubjectGlobalPrimaryGroupName = Subject + Delimiter + "extensions" + Delimiter
  + "globalPrimaryGroupName";

  /**
   * XACML category subject extension for a global primary VO name.
   */
  public static final String SubjectGlobalPrimaryVOName = Subject + Delimiter + "extensions" + Delimiter
  + "globalPrimaryVOName";

  /**
   * XACML category subject extension for a sub group.
   */
  public static final String Subgroup = Subject + Delimiter + "extensions" + Delimiter + "subgroup";

  /**
   * XACML category subject DN for common name.
   */
  public static final String SubjectDnIdAtCommonName = SubjectDn + Delimiter + "id-at-commonName";

  /**
   * XACML category subject DN for the country part.
   */
  public static final String SubjectDnIdAtCountryName = SubjectDn + Delimiter + "id-at-countryName";

  /**
   * XACML category subject DN for the locality part.
   */
  public static final String SubjectDnIdAtLocalityName = SubjectDn + Delimiter
      + "id-at-localityName";

  /**
   * XACML category subject DN for the state or provice name part.
   */
  public static final String SubjectDnIdAtStateOrProvinceName = SubjectDn + Delimiter
      + "id-at-stateOrProvinceName";

  /**
   * XACML category subject DN for the organizatino name part.
   */
  public static final String SubjectDnIdAtOrganizationName = SubjectDn + Delimiter
      + "id-at-organizationName";

  /**
   * XACML category subject DN for the organizational unit name part.
   */
  public static final String SubjectDnIdAtOrganizationalUnitName = SubjectDn + Delimiter
      + "id-at-organizationalUnitName";

  /**
   * XACML Resource.
   */
  public static final String Resource = "resource";

  /**
   * XACML Resource DN.
   */
  public static final String ResourceDn = Resource + Delimiter + "dn";

  /**
   * XACML for Resource DN name part.
   */
  public static final String ResourcetDnIdAtCommonName = ResourceDn + Delimiter + "id-at-commonName";

  /**
   * XACML for Resource DN country part.
   */
  public static final String ResourceDnIdAtCountryName = ResourceDn + Delimiter + "id-at-countryName";

  /**
   * XACML for Resource DN locality part.
   */
  public static final String ResourceDnIdAtLocalityName = ResourceDn + Delimiter
      + "id-at-localityName";

  /**
   * XACML for Resource DN state or province part.
   */
  public static final String ResourceDnIdAtStateOrProvinceName = ResourceDn + Delimiter
      + "id-at-stateOrProvinceName";

  /**
   * XACML for Resource DN organization part.
   */
  public static final String ResourceDnIdAtOrganizationName = ResourceDn + Delimiter
      + "id-at-organizationName";

  /**
   * XACML for Resource DN organizational unit part.
   */
  public static final String ResourceDnIdAtOrganizationalUnitName = ResourceDn + Delimiter
      + "id-at-organizationalUnitName";

  /**
   * Job definition from JSDL.
   */
  public static final String ResourceJsdl = Resource + Delimiter + "jsdl" + Delimiter
      + "JobDefinition" + Delimiter + "JobDescription";

  /**
   * Resources from JSDL.
   */
  public static final String ResourceJsdlResources = ResourceJsdl + Delimiter + "Resources";

  /**
   * Operating system part from JSDL.
   */
  public static final String ResourceJsdlResourcesOS = ResourceJsdlResources + Delimiter
      + "OperatingSystem";

  /**
   * Type of operating system.
   */
  public static final String ResourceJsdlResourcesOSType = ResourceJsdlResourcesOS + Delimiter
      + "OperatingSystemType";

  /**
   * Name of operating system.
   */
  public static final String ResourceJsdlResourcesOSTypeName = ResourceJsdlResourcesOSType
      + Delimiter + "OperatingSystemName";

  /**
   * Speed of individual CPU.
   */
  public static final String ResourceJsdlResourcesCPUSpeed = ResourceJsdlResources + Delimiter
      + "IndividualCPUSpeed";

  /**
   * CPU count.
   */
  public static final String ResourceJsdlResourcesCPUCount = ResourceJsdlResources + Delimiter
      + "IndividualCPUCount";

  /**
   * Exact CPU count.
   */
  public static final String ResourceJsdlResourcesCPUCountExact = ResourceJsdlResourcesCPUCount
      + Delimiter + "Exact";

  /**
   * Lower bounded range for CPU count.
   */
  public static final String ResourceJsdlResourcesCPUCountLowerBoundedRange = ResourceJsdlResourcesCPUCount
      + Delimiter + "LowerBoundedRange";

  /**
   * Upper bounded range for CPU count.
   */
  public static final String ResourceJsdlResourcesCPUCountUpperBoundedRange = ResourceJsdlResourcesCPUCount
      + Delimiter + "UpperBoundedRange";

  /**
   * Size of individual physical memory.
   */
  public static final String ResourceJsdlResourcesMemorySize = ResourceJsdlResources + Delimiter
      + "IndividualPhysicalMemory";

  /**
   * Lower bounded range of the size individual physical memory.
   */  
  public static final String ResourceJsdlResourcesMemorySizeLowerBoundedRange = ResourceJsdlResourcesMemorySize
  + Delimiter + "LowerBoundedRange";

  /**
   * Upper bounded range of the size individual physical memory.
   */  
  public static final String ResourceJsdlResourcesMemorySizeUpperBoundedRange = ResourceJsdlResourcesMemorySize
  + Delimiter + "UpperBoundedRange";
  
  /**
   * Network part from JSDL.
   */  
  public static final String ResourceJsdlResourcesNetwork = ResourceJsdlResources + Delimiter
  + "Network";
  
  /**
   * Network protocols explicitly listed in JSDL.
   */  
  public static final String ResourceJsdlResourcesNetworkProtocols = ResourceJsdlResourcesNetwork 
  + Delimiter + "Proto";
  
  /**
   * Network ports explicitly listed in JSDL.
   */  
  public static final String ResourceJsdlResourcesNetworkPorts = ResourceJsdlResourcesNetwork 
  + Delimiter + "Ports";
    
  /**
   * Network netmasks explicitly listed in JSDL.
   */  
  public static final String ResourceJsdlResourcesNetworkNetmask = ResourceJsdlResourcesNetwork 
  + Delimiter + "Netmask";
  
  /**
   * Count of total number of resources.
   */
  public static final String ResourceJsdlTotalResourceCount = ResourceJsdlResources + Delimiter
      + "TotalResourceCount";

  /**
   * Exact count of total number of resources.
   */
  public static final String ResourceJsdlTotalResourceCountExact = ResourceJsdlTotalResourceCount
      + Delimiter + "Exact";

  /**
   * XACML for JobDefinition from JSDL.
   */
  public static final String XPathJobDefinition = "JobDefinition";

  /**
   * XACML for JobDescription from JSDL.
   */
  public static final String XPathJobDescriptionJsdl = "JobDefinition" + XPathDelimiter
      + "JobDescription";

  /**
   * XACML for resources from JSDL.
   */
  public static final String XPathResourceJsdlResources = "JobDefinition" + XPathDelimiter
      + "JobDescription" + XPathDelimiter + "Resources";
  
  /**
   * XACML for network from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesNetwork = "JobDefinition" + XPathDelimiter
  + "JobDescription" + XPathDelimiter + "Resources" + XPathDelimiter + "net:Network";
  
  /**
   * XACML for network protocols from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesNetworkProtocols = XPathResourceJsdlResourcesNetwork + XPathDelimiter
  + "net:Proto";
  
  /**
   * XACML for network protocols ports from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesNetworkPorts = XPathResourceJsdlResourcesNetwork + XPathDelimiter
  + "net:Ports";
  
  /**
   * XACML for network netmasks from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesNetworkNetmask = XPathResourceJsdlResourcesNetwork + XPathDelimiter
  + "net:Netmask";
  
  /**
   * XACML for operating system from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesOS = "JobDefinition" + XPathDelimiter
      + "JobDescription" + XPathDelimiter + "Resources" + XPathDelimiter + "OperatingSystem";

  /**
   * XACML for type of operating system from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesOSType = XPathResourceJsdlResourcesOS
      + XPathDelimiter + "OperatingSystemType";

  /**
   * XACML for name of operating system from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesOSTypeName = XPathResourceJsdlResourcesOSType
      + XPathDelimiter + "OperatingSystemName";

  /**
   * XACML for speed of individual CPU from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesCPUSpeed = XPathResourceJsdlResources
      + XPathDelimiter + "IndividualCPUSpeed";

  /**
   * XACML for individual CPU count from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesCPUCount = XPathResourceJsdlResources
      + XPathDelimiter + "IndividualCPUCount";

  /**
   * XACML for size of individual physical memory from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesMemorySize = XPathResourceJsdlResources
      + XPathDelimiter + "IndividualPhysicalMemory";
  
  /**
   * XACML for lower size of individual physical memory from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesMemorySizeLowerBoundedRange = XPathResourceJsdlResourcesMemorySize
  + XPathDelimiter + "LowerBoundedRange";
  
  /**
   * XACML for upper size of individual physical memory from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesMemorySizeUpperBoundedRange = XPathResourceJsdlResourcesMemorySize
  + XPathDelimiter + "UpperBoundedRange";

  /**
   * XACML for exact CPU count from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesCPUCountExact = XPathResourceJsdlResourcesCPUCount
      + XPathDelimiter + "Exact";

  /**
   * XACML for lower bounded CPU count from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesCPUCountLowerBoundedRange = XPathResourceJsdlResourcesCPUCount
      + XPathDelimiter + "LowerBoundedRange";

  /**
   * XACML for upper bounded CPU count from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesCPUCountUpperBoundedRange = XPathResourceJsdlResourcesCPUCount
      + XPathDelimiter + "UpperBoundedRange";
  
  /**
   * XACML for total resources count from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesTotalResourceCount = XPathResourceJsdlResources
      + XPathDelimiter + "TotalResourceCount";

  /**
   * XACML for total resources exact count from resources from JSDL.
   */
  public static final String XPathResourceJsdlResourcesTotalResourceCountExact = XPathResourceJsdlResources
      + XPathDelimiter + "TotalResourceCount" + XPathDelimiter + "Exact";

  /**
   * XACML resource extensions.
   */
  public static final String ResourceExtensions = Resource + Delimiter + "extensions";

  /**
   * XACML resource extensions memory size.
   */
  public static final String ResourceExtensionsMemorySize = ResourceExtensions + Delimiter
      + "MemorySize";

  /**
   * XACML resource extensions CPU speed.
   */
  public static final String ResourceExtensionsCPUSpeed = ResourceExtensions + Delimiter
  + "CPUSpeed";

  /**
   * XACML resource extensions CPU count.
   */
  public static final String ResourceExtensionsCPUCount = ResourceExtensions + Delimiter
  + "CPUCount";
  
  /**
   * XACML resource extensions service.
   */
  public static final String ResourceExtensionsService = ResourceExtensions + Delimiter
  + "Service";
  
  /**
   * XACML resource extensions VO name.
   */
  public static final String ResourceExtensionsVO = ResourceExtensions + Delimiter
  + "VO";

  /**
   * XACML action.
   */
  public static final String Action = "action";

  /**
   * XACML action for AEM.
   */
  public static final String ActionAEM = Action + Delimiter + "AEM";

  /**
   * XACML action for create job.
   */
  public static final String ActionAEMCreateJob = ActionAEM + Delimiter + "CreateJob";

  /**
   * XACML action for exit job.
   */
  public static final String ActionAEMExitJob = ActionAEM + Delimiter + "ExitJob";

  /**
   * XACML action for submit job.
   */
  public static final String ActionAEMSubmitJob = ActionAEM + Delimiter + "SubmitJob";

  /**
   * Declares which XACML attribute values from subjects will be added to the returned context.
   * 
   */
  public static enum SubjectConstants {

    /**
     * Subject (DN) id-at-commonName.
     */
    DnIdAtCommonName(XACMLConstants.SubjectDnIdAtCommonName.replace(Delimiter,
        XPathDelimiter), XACMLConstants.SubjectDnIdAtCommonName),

    /**
     * Subject (DN) id-at-countryName.
     */
    DnIdAtCountryName(XACMLConstants.SubjectDnIdAtCountryName.replace(Delimiter,
        XPathDelimiter), XACMLConstants.SubjectDnIdAtCountryName),

    /**
     * Subject (DN) id-at-localityName.
     */
    DnIdAtLocalityName(XACMLConstants.SubjectDnIdAtLocalityName.replace(Delimiter,
        XPathDelimiter), XACMLConstants.SubjectDnIdAtLocalityName),

    /**
     * Subject (DN) id-at-stateOrProvinceName.
     */
    DnIdAtStateOrProvinceName(XACMLConstants.SubjectDnIdAtStateOrProvinceName.replace(Delimiter,
        XPathDelimiter), XACMLConstants.SubjectDnIdAtStateOrProvinceName),

    /**
     * Subject (DN) id-at-organizationName.
     */
    DnIdAtOrganizationName(XACMLConstants.SubjectDnIdAtOrganizationName.replace(Delimiter,
        XPathDelimiter), XACMLConstants.SubjectDnIdAtOrganizationName),

    /**
     * Subject (DN) id-at-organizationalUnitName.
     */
    DnIdAtOrganizationalUnitName(
        XACMLConstants.SubjectDnIdAtOrganizationalUnitName.replace(Delimiter, XPathDelimiter),
        XACMLConstants.SubjectDnIdAtOrganizationalUnitName),

    /**
     * Subject extension role.
     */
    ExtensionsRole(XACMLConstants.SubjectRole.replace(Delimiter, XPathDelimiter),
        XACMLConstants.SubjectRole, VO.Attribute.Role),

    /**
     * Subject extension group.
     */
    ExtensionsGroup(XACMLConstants.SubjectGroup.replace(Delimiter, XPathDelimiter),
        XACMLConstants.SubjectGroup, VO.Attribute.Group),

    /**
     * Subject extension sub-group.
     */
    ExtensionsSubgroup(XACMLConstants.Subgroup.replace(Delimiter, XPathDelimiter),
        XACMLConstants.Subgroup, VO.Attribute.Subgroup),

    /**
     * Subject extension globalUserID.
     */
    ExtensionsGlobalUserId(XACMLConstants.SubjectGlobalUserId.replace(Delimiter, XPathDelimiter),
        XACMLConstants.SubjectGlobalUserId, VO.Attribute.GlobalUserID),

    /**
     * Subject extension globalPrimaryGroupName.
     */
    ExtensionsGlobalPrimaryGroupName(XACMLConstants.SubjectGlobalPrimaryGroupName.replace(Delimiter, XPathDelimiter),
        XACMLConstants.SubjectGlobalPrimaryGroupName, VO.Attribute.GlobalPrimaryGroupName),

    /**
     * Subject extension globalPrimaryVOName.
     */
    ExtensionsGlobalPrimaryVOName(XACMLConstants.SubjectGlobalPrimaryVOName.replace(Delimiter, XPathDelimiter),
        XACMLConstants.SubjectGlobalPrimaryVOName, VO.Attribute.GlobalPrimaryVOName);
    
    /**
     * Attribute name.
     */
    private String attributeName;

    /**
     * XPath expression.
     */
    private String xpath;
    
    
    /**
     * Attribute value from the VO.
     */
    private VO.Attribute attribute;
    
    /**
     * Datatype of this value.
     */
    private String dataType;
    
    /**
     * Attribute name constructor.
     * 
     * @param xpath
     *        The XPATH expression.
     * @param attributeName
     *        An attribute name for which a value must be added.
     */
    private SubjectConstants(String xpath, String attributeName) {
      // The XPath is derived by replacing every ":" with "//" in the attribute name. For example,
      // "subject:dn:id-at-commonName" becomes "subject//dn//id-at-commonName". An attribute name
      // containing its own ":" would split into extra XPath steps.
      this.xpath = xpath;
      this.attributeName = attributeName;
      // DN parts have no VO counterpart, so getVoAttribute() returns null for them. Callers must
      // check for null before looking up a VO value.
      this.attribute = null;
      // All subject attributes are typed as strings, whichever constructor was used.
      this.dataType = XACMLConstants.XACML_DATATYPE_STRING;
    }

    /**
     * Attribute constructor.
     * 
     * @param xpath
     *        The XPATH expression.
     * @param attributeName
     *        An attribute name for which a value must be added.
     * @param attribute
     *        An attribute from the VO for which a value must be added.
     */
    private SubjectConstants(String xpath, String attributeName, VO.Attribute attribute) {
      // Used by the extension entries, which also map to a VO attribute.
      this.xpath = xpath;
      this.attributeName = attributeName;
      this.attribute = attribute;
      this.dataType = XACMLConstants.XACML_DATATYPE_STRING;
    }
    
    /**
     * Return the name of the associated attribute.
     * 
     * @return the name of the XACML attribute.
     */
    public String getAttributeName() {
      // Returns the ":"-separated form that the XPath was derived from.
      return this.attributeName;
    }

    /**
     * Return the XPATH expression for this attribute name.
     * 
     * @return the XPATH expression.
     */
    public String getXPath() {
      // Never null. It is always computed from the attribute name when the enum is initialised.
      return this.xpath;
    }
    
    /**
     * Return attribute of VO that has been associated with this XACML name.
     * 
     * @return the attribute from VO.
     */
    public VO.Attribute getVoAttribute() {
      // Null for the six DN entries and set for the six extension entries.
      return this.attribute;
    }
    
    /**
     * Always xs:string for subjects.
     */
    public String getDataType() {
      return this.dataType;
    }  
  }

  /**
   * Declares which extension attribute values from subjects which will be added to the returned context.
   * 
   */
  public static enum SubjectConstantsExtensions {

    /**
     * Subject extension role.
     */
    ExtensionsRole(XACMLConstants.SubjectRole.replace(Delimiter, XPathDelimiter),
        XACMLConstants.SubjectRole, VO.Attribute.Role),

    /**
     * Subject extension group.
     */
    ExtensionsGroup(XACMLConstants.SubjectGroup.replace(Delimiter, XPathDelimiter),
        XACMLConstants.SubjectGroup, VO.Attribute.Group),

    /**
     * Subject extension sub-group.
     */
    ExtensionsSubgroup(XACMLConstants.Subgroup.replace(Delimiter, XPathDelimiter),
        XACMLConstants.Subgroup, VO.Attribute.Subgroup),

    /**
     * Subject extension globalUserID.
     */
    ExtensionsGlobalUserId(XACMLConstants.SubjectGlobalUserId.replace(Delimiter, XPathDelimiter),
        XACMLConstants.SubjectGlobalUserId, VO.Attribute.GlobalUserID),

    /**
     * Subject extension globalPrimaryGroupName.
     */
    ExtensionsGlobalPrimaryGroupName(XACMLConstants.SubjectGlobalPrimaryGroupName.replace(Delimiter, XPathDelimiter),
        XACMLConstants.SubjectGlobalPrimaryGroupName, VO.Attribute.GlobalPrimaryGroupName),

    /**
     * Subject extension globalPrimaryVOName.
     */
    ExtensionsGlobalPrimaryVOName(XACMLConstants.SubjectGlobalPrimaryVOName.replace(Delimiter, XPathDelimiter),
        XACMLConstants.SubjectGlobalPrimaryVOName, VO.Attribute.GlobalPrimaryVOName);
    
    /**
     * Attribute name.
     */
    private String attributeName;

    /**
     * XPath expression.
     */
    private String xpath;
    
    
    /**
     * Attribute value from the VO.
     */
    private VO.Attribute attribute;
    
    /**
     * Attribute name constructor.
     * 
     * @param xpath
     *        The XPATH expression.
     * @param attributeName
     *        An attribute name for which a value must be added.
     */
    private SubjectConstantsExtensions(String xpath, String attributeName) {
      // Java leaves attribute as null when this constructor runs. Every shown constant uses the
      // three-argument form, so each has a VO attribute.
      this.xpath = xpath;
      this.attributeName = attributeName;
    }

    /**
     * Attribute constructor.
     * 
     * @param xpath
     *        The XPATH expression.
     * @param attributeName
     *        An attribute name for which a value must be added.
     * @param attribute
     *        An attribute from the VO for which a value must be added.
     */
    private SubjectConstantsExtensions(String xpath, String attributeName, VO.Attribute attribute) {
      // Every constant here duplicates an extension entry of SubjectConstants. Keep the two lists
      // matching when adding or changing a subject extension.
      this.xpath = xpath;
      this.attributeName = attributeName;
      this.attribute = attribute;
    }
    
    /**
     * Return the name of the associated attribute.
     * 
     * @return the name of the XACML attribute.
     */
    public String getAttributeName() {
      // This is the ":"-separated XACML name, for example "subject:extensions:role".
      return this.attributeName;
    }

    /**
     * Return the XPATH expression for this attribute name.
     * 
     * @return the XPATH expression.
     */
    public String getXPath() {
      // This is the same name with "//" in place of ":", for example "subject//extensions//role".
      return this.xpath;
    }
    
    /**
     * Return attribute of VO that has been associated with this XACML name.
     * 
     * @return the attribute from VO.
     */
    public VO.Attribute getVoAttribute() {
      // Never null for the shown constants.
      return this.attribute;
    } 
  }

  /**
   * Declares which attribute values from resources will be added to the returned context.
   * 
   */
  public static enum ResourceConstants {

    /**
     * Resource (DN) id-at-commonName.
     */
    DnIdAtCommonName(XACMLConstants.ResourcetDnIdAtCommonName.replace(Delimiter,
        XPathDelimiter), XACMLConstants.ResourcetDnIdAtCommonName),

    /**
     * Resource (DN) id-at-countryName.
     */
    DnIdAtCountryName(XACMLConstants.ResourceDnIdAtCountryName.replace(Delimiter,
        XPathDelimiter), XACMLConstants.ResourceDnIdAtCountryName),

    /**
     * Resource (DN) id-at-localityName.
     */
    DnIdAtLocalityName(XACMLConstants.ResourceDnIdAtLocalityName.replace(Delimiter,
        XPathDelimiter), XACMLConstants.ResourceDnIdAtLocalityName),

    /**
     * Resource (DN) id-at-stateOrProvinceName.
     */
    DnIdAtStateOrProvinceName(XACMLConstants.ResourceDnIdAtStateOrProvinceName.replace(Delimiter,
        XPathDelimiter), XACMLConstants.ResourceDnIdAtStateOrProvinceName),

    /**
     * Resource (DN) id-at-organizationName.
     */
    DnIdAtOrganizationName(XACMLConstants.ResourceDnIdAtOrganizationName.replace(Delimiter,
        XPathDelimiter), XACMLConstants.ResourceDnIdAtOrganizationName),

    /**
     * Resource (DN) id-at-organizationalUnitName.
     */
    DnIdAtOrganizationalUnitName(
        XACMLConstants.ResourceDnIdAtOrganizationalUnitName.replace(Delimiter, XPathDelimiter),
        XACMLConstants.ResourceDnIdAtOrganizationalUnitName),

  /**
   * These three resource extensions are typed as xs:double, so their values are declared as
   * numbers rather than strings. The XPath comes from the same ":"-to-"//" rewrite, e.g.
   * "resource:extensions:CPUSpeed" becomes "resource//extensions//CPUSpeed".
   */
  ExtensionsCPUSpeed(XACMLConstants.ResourceExtensionsCPUSpeed.replace(Delimiter,
      XPathDelimiter), XACMLConstants.ResourceExtensionsCPUSpeed, XACMLConstants.XACML_DATATYPE_DOUBLE),

  ExtensionsCPUCount(XACMLConstants.ResourceExtensionsCPUCount.replace(Delimiter,
      XPathDelimiter), XACMLConstants.ResourceExtensionsCPUCount, XACMLConstants.XACML_DATATYPE_DOUBLE),
 
  ExtensionsMemorySize(XACMLConstants.ResourceExtensionsMemorySize.replace(Delimiter,
      XPathDelimiter), XACMLConstants.ResourceExtensionsMemorySize, XACMLConstants.XACML_DATATYPE_DOUBLE),

  /**
   * Service and VO names pass xs:string explicitly. This gives the same result as the two-argument
   * constructor.
   */
  ExtensionsService(XACMLConstants.ResourceExtensionsService.replace(Delimiter,
      XPathDelimiter), XACMLConstants.ResourceExtensionsService, XACMLConstants.XACML_DATATYPE_STRING),
  
  ExtensionsVO(XACMLConstants.ResourceExtensionsVO.replace(Delimiter,
      XPathDelimiter), XACMLConstants.ResourceExtensionsVO, XACMLConstants.XACML_DATATYPE_STRING);

     
    /**
     * Attribute name.
     */
    private String attributeName;

    /**
     * XPath expression.
     */
    private String xpath;
    
    /**
     * XACML datatype.
     */
    private String dataType;
    
    /**
     * Attribute constructor.
     * 
     * @param xpath
     *        The XPATH expression.
     * @param attribute
     *        An attribute for which a value must be added.
     */
    private ResourceConstants(String xpath, VO.Attribute attribute) {
      // This constructor sets only the XPath and the VO attribute. The attribute name and the
      // datatype stay null, so callers of getAttributeName() or getDataType() would get null for
      // such a constant.
      this.xpath = xpath;
      this.attribute = attribute;
    }
    /**
     * Used by the DN constants. It fixes the datatype to xs:string and leaves the VO attribute
     * null, so getVoAttribute() returns null for them.
     */
    private ResourceConstants(String xpath, String attribute) {
      this.xpath = xpath;
      this.attributeName = attribute;
      this.dataType = XACMLConstants.XACML_DATATYPE_STRING;
    }

    /**
     * Used by the extension constants to choose the XACML datatype. The VO attribute stays null
     * here as well.
     */
    private ResourceConstants(String xpath, String attribute, String dataType) {
      this.xpath = xpath;
      this.attributeName = attribute;
      this.dataType = dataType;
    }    
        
    /**
     * Attribute value from the VO.
     */
    private VO.Attribute attribute;

    
    /**
     * Return the name of the associated attribute.
     * 
     * @return the name of the XACML attribute.
     */
    public String getAttributeName() {
      // Null only for a constant built with the VO.Attribute constructor.
      return this.attributeName;
    }

    /**
     * Return the XPATH expression for this attribute name.
     * 
     * @return the XPATH expression.
     */
    public String getXPath() {
      // For a DN part, the XPath reads like "resource//dn//id-at-countryName".
      return this.xpath;
    }
    
    /**
     * Return attribute of VO that has been associated with this XACML name.
     * 
     * @return the attribute from VO.
     */
    public VO.Attribute getVoAttribute() {
      // No shown constant sets the VO attribute, so this returns null for all of them.
      return this.attribute;
    }
    
    /**
     * Returns null only for a constant built with the VO.Attribute constructor. Every other
     * constant carries xs:string or xs:double.
     */
    public String getDataType() {
      return this.dataType;
    }
  }

  /**
   * Declares which attribute values from resources (JSDLs) will be added to the returned context.
   * 
   */
  public static enum ResourceJSDLConstants {

    /**
     * Name of the operating system from JSDL.
     */
    JsdlResourcesOSTypeName(XACMLConstants.XPathResourceJsdlResourcesOSTypeName,
        XACMLConstants.ResourceJsdlResourcesOSTypeName),

    /**
     * Speed of individual CPU from JSDL.
     */
    JsdlResourcesIndividualCPUSpeed(XACMLConstants.XPathResourceJsdlResourcesCPUSpeed,
        XACMLConstants.ResourceJsdlResourcesCPUSpeed, XACMLConstants.XACML_DATATYPE_DOUBLE),
   
    /**
     * Exact count of individual CPU from JSDL.
     */
    JsdlResourcesIndividualCPUCountExact(XACMLConstants.XPathResourceJsdlResourcesCPUCountExact,
        XACMLConstants.ResourceJsdlResourcesCPUCountExact, XACMLConstants.XACML_DATATYPE_DOUBLE),
        
    /**
     * Lower bounded range of individual CPU from JSDL.
     */
    JsdlResourcesIndividualCPUCountLowerBoundedRange(XACMLConstants.XPathResourceJsdlResourcesCPUCountLowerBoundedRange,
        XACMLConstants.ResourceJsdlResourcesCPUCountLowerBoundedRange, XACMLConstants.XACML_DATATYPE_DOUBLE),
        
    /**
     * Upper bounded range of individual CPU from JSDL.
     */
    JsdlResourcesIndividualCPUCountUpperBoundedRange(XACMLConstants.XPathResourceJsdlResourcesCPUCountUpperBoundedRange,
        XACMLConstants.ResourceJsdlResourcesCPUCountUpperBoundedRange, XACMLConstants.XACML_DATATYPE_DOUBLE),
        
    /**
     * Lower bounded range of the size of individual physical memory from JSDL.
     */
    JsdlResourcesIndividualMemorySizeLowerBoundedRange(XACMLConstants.XPathResourceJsdlResourcesMemorySizeLowerBoundedRange,
    XACMLConstants.ResourceJsdlResourcesMemorySizeLowerBoundedRange, XACMLConstants.XACML_DATATYPE_DOUBLE),
    
    /**
     * Upper bounded range of the size of individual physical memory from JSDL.
     */
    JsdlResourcesIndividualMemorySizeUpperBoundedRange(XACMLConstants.XPathResourceJsdlResourcesMemorySizeUpperBoundedRange,
    XACMLConstants.ResourceJsdlResourcesMemorySizeUpperBoundedRange, XACMLConstants.XACML_DATATYPE_DOUBLE),
    
    /**
     * Network protocols from JSDL.
     */
    JsdlResourcesNetworkProto(XACMLConstants.XPathResourceJsdlResourcesNetworkProtocols,
    XACMLConstants.ResourceJsdlResourcesNetworkProtocols), 
    
    /**
     * Network netmask from JSDL.
     */    
    JsdlResourcesNetworkNetmask(XACMLConstants.XPathResourceJsdlResourcesNetworkNetmask,
    XACMLConstants.ResourceJsdlResourcesNetworkNetmask),
    
    /**
     * Network ports from JSDL.
     */    
    JsdlResourcesNetworkPorts(XACMLConstants.XPathResourceJsdlResourcesNetworkPorts,
    XACMLConstants.ResourceJsdlResourcesNetworkPorts),
    
    /**
     * Exact count of total number of resources from JSDL.
     */
    JsdlResourcesResourceCountExact(XACMLConstants.XPathResourceJsdlResourcesTotalResourceCountExact,
        XACMLConstants.ResourceJsdlTotalResourceCountExact);
    
    /**
     * Attribute name.
     */
    private String attributeName;

    /**
     * XPath expression.
     */
    private String xpath;
    
    /**
     * XACML datatype.
     */
    private String dataType;
    
    /**
     * Attribute constructor.
     * 
     * @param xpath
     *        The XPATH expression.
     * @param attributeName
     *        An attribute for which a value must be added.
     */
    private ResourceJSDLConstants(String xpath, String attributeName) {
      // Defaults to xs:string. It covers the operating system name, the network entries and the
      // exact total resource count.
      this.xpath = xpath;
      this.attributeName = attributeName;
      this.dataType = XACMLConstants.XACML_DATATYPE_STRING;
    }
    
    /**
     * Lets a JSDL entry declare a numeric type. The CPU speed, CPU count and memory range entries
     * pass xs:double.
     */
    private ResourceJSDLConstants(String xpath, String attributeName, String dataType) {
      this.xpath = xpath;
      this.attributeName = attributeName;
      this.dataType = dataType;
    }
    
    
    /**
     * Return the name of the associated attribute from JSDL.
     * 
     * @return the name of the JSDL attribute.
     */
    public String getAttributeName() {
      // The returned name is the ":"-separated XACML identifier starting with "resource:jsdl". It
      // is not the JSDL element path.
      return this.attributeName;
    }

    /**
     * Return the XPATH expression for this attribute name.
     * 
     * @return the XPATH expression.
     */
    public String getXPath() {
      // Unlike the other enums, the JSDL XPaths are built directly from the XPath constants, not
      // by rewriting the attribute name. The two strings therefore differ in shape. For ports, the
      // XPath is "JobDefinition//JobDescription//Resources//net:Network//net:Ports", while the
      // attribute name is "resource:jsdl:JobDefinition:JobDescription:Resources:Network:Ports".
      // Keep both constants in step when renaming a JSDL element.
      return this.xpath;
    }
    
    
    /**
     * Callers may rely on this being one of the XACML_DATATYPE_* URIs. It is never null for the
     * shown constants.
     */
    public String getDataType() {
      return this.dataType;
    }
  }

  /**
   * Declares which attribute values from actions will be added to the returned context.
   * 
   */
  public static enum ActionConstants {
    /**
     * AEM create job.
     */
    AEMCreateJob(XACMLConstants.ActionAEMCreateJob.replace(Delimiter, XPathDelimiter),
        XACMLConstants.ActionAEMCreateJob),

    /**
     * AEM exit job.
     */
    AEMExitJob(XACMLConstants.ActionAEMExitJob.replace(Delimiter, XPathDelimiter),
        XACMLConstants.ActionAEMExitJob),

    /**
     * AEM submit job.
     */
    AEMSubmitJob(XACMLConstants.ActionAEMSubmitJob.replace(Delimiter, XPathDelimiter),
        XACMLConstants.ActionAEMSubmitJob);

    /**
     * Attribute name.
     */
    private String attributeName;

    /**
     * XPath expression.
     */
    private String xpath;

    /**
     * Attribute constructor.
     * 
     * @param xpath
     *        The XPATH expression.
     * @param attribute
     *        An attribute for which a value must be added.
     */
    private ActionConstants(String xpath, String attribute) {
      // The XPath is the action name with ":" replaced by "//". For example,
      // "action:AEM:CreateJob" becomes "action//AEM//CreateJob".
      this.xpath = xpath;
      this.attributeName = attribute;
    }

    /**
     * Return the name of the associated attribute.
     * 
     * @return the name of the XACML attribute.
     */
    public String getAttributeName() {
      // Action constants carry no datatype or VO attribute. Only the name and the XPath are
      // available.
      return this.attributeName;
    }

    /**
     * Return the XPATH expression for this attribute name.
     * 
     * @return the XPATH expression.
     */
    public String getXPath() {
      // Derived from the attribute name, so changing the AEM constants changes both strings
      // together.
      return this.xpath;
    }
  }
}
