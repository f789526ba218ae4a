package eu.fenmevan.xosd.utilities.jobmng;

/**
 * A request describing a job, for which SSchedulerSvc selects a resource.
 *
 */
public class JobRequest {
}
