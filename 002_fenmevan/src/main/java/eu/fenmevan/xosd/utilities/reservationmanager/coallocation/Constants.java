package eu.fenmevan.xosd.utilities.reservationmanager.coallocation;

/**
 * These are mutable statics, so a change made at runtime affects every user in the process.
 */
public class Constants
{
    public static int StartingResourceDiscoveryMultiplicity = 4;
    public static int MaximumResourceDiscoverMultiplicity = 16;
    public static int ResourceInhomogenity = 2;
    public static int MinimumNonExclusiveAvailability = 50; //Timesheet time will be taken into account as available if availability is at least MinimumNonExclusiveAvailability
    public static int NumOfTriesSwitchingUnfulfilledResourcesMulitplicity = 30;
}
