package eu.fenmevan.xosd.security.vops;

/**
 * The result of a resource manager process, passed back through
 * SVOPS.getResultFromResMngProcess.
 *
 */
public class ReturnMessage {
}
