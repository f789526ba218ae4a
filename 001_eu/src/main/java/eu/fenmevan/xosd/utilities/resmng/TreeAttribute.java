package eu.fenmevan.xosd.utilities.resmng;

/**
 * Identifiers of the resource attributes a condition tree node can test.
 */
public class TreeAttribute {
    /**
     * Plain int codes. The values must stay distinct for the attributes to be told apart.
     */
    public static final int OsSystemName = 0;
    public static final int CpuArchitectureName = 1;
    public static final int IndividualCPUSpeed = 2;
    public static final int IndividualCPUCount = 3;
    public static final int IndividualPhysicalRAM = 4;
}
