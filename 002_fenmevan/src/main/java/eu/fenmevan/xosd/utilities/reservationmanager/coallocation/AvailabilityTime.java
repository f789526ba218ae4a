package eu.fenmevan.xosd.utilities.reservationmanager.coallocation;

import java.util.Calendar;

/**
 * A span of feasible job start times on a resource: from the start time, for duration seconds.
 */
public class AvailabilityTime
{
    private Calendar startTime;
    private int duration;

    public AvailabilityTime(Calendar startTime, int duration)
    {
        // The calendar is kept, not copied, so the caller changing it moves this start time.
        this.startTime = startTime;
        // Not checked; zero or negative durations are stored as given.
        this.duration = duration;
    }

    public Calendar getStartTime()
    {
        return startTime;
    }

    public void setStartTime(Calendar startTime)
    {
        this.startTime = startTime;
    }

    public int getDuration()
    {
        return duration;
    }

    public void setDuration(int duration)
    {
        this.duration = duration;
    }
}
