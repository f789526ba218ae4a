/*
 * Models one compute resource: capacity properties, per-property normalized scores, raw timesheet
 * entries and derived availability windows. Callers add entries with addTimesheetTime and then
 * call calculateAvailableTimes. That method sorts the entries by start, merges runs whose
 * availability reaches Constants.MinimumNonExclusiveAvailability into windows, and hands each
 * window to checkAndAddAvailabilityTime. There the window is clipped to earliest/latest and stored
 * as a span of possible job start times. isAvailable and printAvailabilityTimes read only the
 * stored windows; availabilityTimes is never cleared, so repeated calculations append to it.
 */
package eu.fenmevan.xosd.utilities.reservationmanager.coallocation;

import eu.fenmevan.xosd.utilities.reservationmanager.coallocation.common.ResourceProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Resource
{
    /**
     * CPU_COUNT is stored as an Integer and the other properties as Double. The getters cast to
     * exactly these types, so putting another type through getProperties breaks them with a
     * ClassCastException.
     */
    private Map<ResourceProperty, Object> properties = new HashMap<ResourceProperty, Object>();
    /**
     * All four scores start at 0 in the no-argument constructor and change only through
     * setNormalized.
     */
    private Map<ResourceProperty, Double> normalized;
    private List<TimesheetTime> timesheetTimes;
    private List<AvailabilityTime> availabilityTimes;
    private String name;

    public Resource(String name, int executionTime, int cpuCount, double physicalMemory, double virtualMemory, double diskSpace)
    {
        this(name);
        timesheetTimes = new ArrayList<TimesheetTime>();
        properties.put(ResourceProperty.CPU_COUNT, new Integer(cpuCount));
        properties.put(ResourceProperty.PHYSICAL_MEMORY, new Double(physicalMemory));
        properties.put(ResourceProperty.VIRTUAL_MEMORY, new Double(virtualMemory));
        properties.put(ResourceProperty.DISK_SPACE, new Double(diskSpace));
    }

    public Resource(int executionTime, int cpuCount, double physicalMemory, double virtualMemory, double diskSpace)
    {
        this(null, executionTime, cpuCount, physicalMemory, virtualMemory, diskSpace);
    }

    /**
     * this() fills zero defaults and empty lists before the name is assigned.
     */
    public Resource(String name)
    {
        this();
        this.name = name;
    }

    public Resource()
    {
        properties.put(ResourceProperty.CPU_COUNT, new Integer(0));
        properties.put(ResourceProperty.DISK_SPACE, new Double(0));
        properties.put(ResourceProperty.PHYSICAL_MEMORY, new Double(0));
        properties.put(ResourceProperty.VIRTUAL_MEMORY, new Double(0));
        normalized = new HashMap<ResourceProperty, Double>();
        normalized.put(ResourceProperty.CPU_COUNT, new Double(0));
        normalized.put(ResourceProperty.DISK_SPACE, new Double(0));
        normalized.put(ResourceProperty.PHYSICAL_MEMORY, new Double(0));
        normalized.put(ResourceProperty.VIRTUAL_MEMORY, new Double(0));
        availabilityTimes = new ArrayList<AvailabilityTime>();
        timesheetTimes = new ArrayList<TimesheetTime>();
    }
    public void setNormalized(ResourceProperty resourceProperties, Double value)
    {
        normalized.put(resourceProperties, value);
    }

    public Double getNormalized(ResourceProperty resourceProperty)
    {
        return normalized.get(resourceProperty);
    }

    public Object getValue(ResourceProperty property)
    {
        return properties.get(property);
    }

    public Map<ResourceProperty, Object> getProperties()
    {
        return properties;
    }

    public Integer getCpuCount()
    {
        return (Integer)properties.get(ResourceProperty.CPU_COUNT);
    }

    public Double getPhysicalMemory()
    {
        return (Double)properties.get(ResourceProperty.PHYSICAL_MEMORY);
    }

    public Double getVirtualMemory()
    {
        return (Double)properties.get(ResourceProperty.VIRTUAL_MEMORY);
    }

    public Double getDiskSpace()
    {
        return (Double)properties.get(ResourceProperty.DISK_SPACE);
    }

    public void addTimesheetTime(Calendar startTime, int duration, int availability)
    {
        timesheetTimes.add(new TimesheetTime(startTime, duration, availability));
    }

    /**
     * Example with executionTime 600: an entry at 10:00 for 1800 s at 80 opens a window. An entry
     * at 10:30 for 1200 s at 60 starts exactly where the previous one ends, so the window extends
     * to 3000 s. An entry at 11:00 at 20 is below 50 and closes the window, which is checked with
     * 3000 - 600 = 2400 s of start times.
     */
    public void calculateAvailableTimes(int executionTime, Calendar earliest, Calendar latest)
    {
        Object[] arrTimesSorted = timesheetTimes.toArray();
        Arrays.sort(arrTimesSorted);
        // state is true while a window is open. ttBefore is the previous entry, whatever its
        // availability, and is used to detect gaps.
        boolean state = false;
        int duration = Integer.MIN_VALUE;
        // One window object is reused and mutated for every run. Its start is the entry's own
        // Calendar reference.
        AvailabilityTime window = new AvailabilityTime(null, 0);
        boolean available = false;
        TimesheetTime ttBefore = null;

        for(Object timesheetTimeObject : arrTimesSorted)
        {
            TimesheetTime timesheetTime = (TimesheetTime)timesheetTimeObject;
            // The threshold is inclusive: availability equal to the minimum counts as available.
            available = Constants.MinimumNonExclusiveAvailability <= timesheetTime.getAvailability();

            if(available) // If resource is available during this time
            {
                if (state) // If state was ALREADY available
                {
                    // A gap of a whole second or more between this start and the previous end
                    // closes the window; durations are whole seconds, so a shorter gap is their
                    // rounding. Touching or overlapping entries extend it by their full duration.
                    if ((timesheetTime.getStartTime().getTimeInMillis() - (ttBefore.getStartTime().getTimeInMillis() + ttBefore.getDuration()*1000)) / 1000 > 0) // If consequent time intervals do not sum up
                    {
                        // A gap closes the current window, which is checked if it fits the
                        // execution, and a new window starts from this entry.
                        duration = window.getDuration() - executionTime;
                        if(duration >= 0) // Check duration against boundaries and add an interval
                            checkAndAddAvailabilityTime(window, duration, earliest, latest, executionTime);
                        window.setStartTime(timesheetTime.getStartTime());
                        window.setDuration(timesheetTime.getDuration());
                    }
                    else
                        window.setDuration(window.getDuration() + timesheetTime.getDuration());
                }

                else // Changing state from NOT available to available
                {
                    window.setStartTime(timesheetTime.getStartTime());
                    window.setDuration(timesheetTime.getDuration());
                    state = true;
                }
            }
            else
            {
                if (state) // If state WAS available
                {
                    // Only the first unavailable entry after a run closes the window; further
                    // unavailable entries change nothing.
                    duration = window.getDuration() - executionTime;
                    if(duration >= 0) // Check duration against boundaries and add an interval
                        checkAndAddAvailabilityTime(window, duration, earliest, latest, executionTime);
                    state = false;
                }
            }
            ttBefore = timesheetTime;
        }

        // The last window is still open only if the final entry was available. A negative duration
        // here is rejected inside checkAndAddAvailabilityTime, and an empty timesheet adds
        // nothing.
        duration = window.getDuration() - executionTime;
        if(available && state)
            checkAndAddAvailabilityTime(window, duration, earliest, latest, executionTime);
    }

    /**
     * duration is the span of feasible start times in seconds, clipped here to [earliest, latest].
     * For example, a window at 10:00 with duration 2400, earliest 10:10 and latest 10:30 becomes
     * 10:10 with 1800 s, then is cut to 1200 s. If earliest is at or after the window's last start
     * time, nothing is stored. Earliest equal to the window start takes the else branch.
     */
    private void checkAndAddAvailabilityTime(AvailabilityTime window, int duration, Calendar earliest, Calendar latest, int executionTime) // If computation can fit in the time slot
    {
        if(earliest.getTimeInMillis() > latest.getTimeInMillis()) // If interval is not applicable
            return;

        if(earliest.getTimeInMillis() > window.getStartTime().getTimeInMillis()) // If earliest is later than TS
        {
            if(earliest.getTimeInMillis() < window.getStartTime().getTimeInMillis() + duration*1000) // If earliest is within TS
            {
                // Drops the whole seconds between the window start and earliest, since starting
                // before earliest is not allowed.
                duration -= (int)(earliest.getTimeInMillis() - window.getStartTime().getTimeInMillis()) / 1000;
                // The shared window object now points at the caller's earliest Calendar.
                window.setStartTime(earliest);

                if(window.getStartTime().getTimeInMillis() + duration*1000 > latest.getTimeInMillis()) // Shorten TS if endtime is later than latest time
                    duration = (int)(latest.getTimeInMillis() - window.getStartTime().getTimeInMillis()) / 1000;

                if(duration >= 0)
                    availabilityTimes.add(new AvailabilityTime(window.getStartTime(), duration));
            }
        }
        else
        {
            // Shorten TS if endtime is later than latest time
            if(window.getStartTime().getTimeInMillis() + duration*1000 > latest.getTimeInMillis()) // If window end is later than tmax: calculate the new latest start and duration
            {
                long newLatest = window.getStartTime().getTimeInMillis() + duration*1000; // Calculate the latest possible job start time
                if(newLatest > latest.getTimeInMillis()) // Shorten TS if endtime is later than latest time
                    newLatest = latest.getTimeInMillis();
                // The new duration is the number of whole seconds from the window start to latest.
                duration = (int)(newLatest - window.getStartTime().getTimeInMillis()) / 1000; // Calculate the new duration base on the desired latest time
            }

            if(duration >= 0)
                availabilityTimes.add(new AvailabilityTime(window.getStartTime(), duration));
        }
    }

    public List<AvailabilityTime> getAvailabilityTimes()
    {
        return availabilityTimes;
    }

    /**
     * Ordered by start time only, so entries with equal starts compare as 0. Arrays.sort on
     * objects is stable, so such entries keep their insertion order.
     */
    private class TimesheetTime implements Comparable
    {
        Calendar startTime;
        int duration;
        int availability;
        public Calendar getStartTime()
        {
            return startTime;
        }

        public int getDuration()
        {
            return duration;
        }

        public int getAvailability()
        {
            return availability;
        }
        public TimesheetTime(Calendar startTime, int duration, int availability)
        {
            this.startTime = startTime;
            this.duration = duration;
            this.availability = availability;
        }

        public int compareTo(Object o)
        {
            if(startTime.compareTo(((TimesheetTime)o).getStartTime()) > 0)
                return 1;
            if(startTime.compareTo(((TimesheetTime)o).getStartTime()) < 0)
                return -1;
            return 0;
        }

        public String toString()
        {
            StringBuffer sb = new StringBuffer();
            sb.append("Start time=" + startTime.getTime());
            sb.append(", duration=" + duration);
            sb.append(", availability=" + availability);
            return sb.toString();
        }
    }

    /**
     * True when time lies within any stored window, inclusive at both ends: start <= time <= start
     * + duration. Because durations span start times, this asks whether a job could start at time.
     */
    public boolean isAvailable(Calendar time)
    {
        for(int i=0; i < availabilityTimes.size(); i++)
        {
            Calendar ts1 = availabilityTimes.get(i).getStartTime();
            // A copy is needed because add mutates the Calendar, which would otherwise shift the
            // stored window start.
            Calendar ts2 = Calendar.getInstance();
            ts2.setTime(ts1.getTime());
            ts2.add(Calendar.SECOND, availabilityTimes.get(i).getDuration());

            if(0 < ts1.compareTo(time) || ts2.compareTo(time) < 0)
                continue;
            else
                return true;
        }
        return false;
    }

    /**
     * Prints one line per window, with its start as whole seconds after timeStamp and its
     * start-time span.
     */
    public String printAvailabilityTimes(Calendar timeStamp)
    {
        StringBuffer times = new StringBuffer();
        for(AvailabilityTime at : availabilityTimes)
            times.append(String.format("time=%s, duration=%s\n", (int)(at.getStartTime().getTimeInMillis() - timeStamp.getTimeInMillis()) / 1000, at.getDuration()));
        return times.toString();
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Returns null for resources built through the nameless constructors unless setName was
     * called.
     */
    public String toString()
    {
        return name;
    }
}
