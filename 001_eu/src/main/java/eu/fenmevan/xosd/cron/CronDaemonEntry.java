package eu.fenmevan.xosd.cron;

/**
 * An entry of the cron daemon, added and removed through SCronDaemon.addEntry
 * and SCronDaemon.removeEntry.
 *
 */
public class CronDaemonEntry {
}
