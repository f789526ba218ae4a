/*
 * Checks a JSDL job description for internal consistency before co-allocation. It parses the
 * document into a searchable tree, reads the execution time and the exact resource count, and then
 * requires two things: at least one time constraint long enough for the execution, and for CPU,
 * physical memory, virtual memory and disk, a per-resource upper bound times the count that
 * reaches the total lower bound. Checks run in that order, and the first failure logs a reason and
 * returns early. The result is an Object array whose element 0 is a Boolean verdict; on success,
 * element 1 is the execution time.
 */
package eu.fenmevan.xosd.utilities.reservationmanager.coallocation;

import eu.fenmevan.xosd.factory.utils.parsers.XMLSearchEngine;
import eu.fenmevan.xosd.utilities.xmlextractor.XMLSearchContextFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

public class JsdlValidator
{
    private final static Logger logger = Logger.getLogger(JsdlValidator.class);

    /**
     * A malformed number in ExecutionTime or Exact surfaces as a NumberFormatException from
     * Integer.parseInt, not as a false verdict.
     */
    public static Object[] validateJSDL(String jsdl) throws Exception
    {
        Hashtable<String, Object> htData = XMLSearchContextFactory.getXMLObjectFromString(jsdl, XMLSearchContextFactory.SchemaType.JSDLSchema);
        XMLSearchEngine xse = new XMLSearchEngine(htData);

        // Extract execution time and resource count
        int executionTime = Integer.parseInt((String)xse.get("ExecutionTime").get(0));
        int resourceCount = 0;

        // Only an Exact resource count is accepted, because that single number multiplies each
        // individual maximum in checkIndividualMaxGETotalMin.
        Hashtable<String, Object> resourceCountExact = (Hashtable)xse.get("TotalResourceCount").get(0);
        if(resourceCountExact.containsKey("Exact"))
            resourceCount = Integer.parseInt((String)resourceCountExact.get("Exact"));
        else
        {
            logger.info("JSDL does not validate. TotalResourcesCount not of type Exact.");
            return new Object[]{false};
        }

        // Check interval length
        boolean isIntervalLengthOK = false;
        ArrayList<Object> constraints = new ArrayList<Object>();
        constraints = xse.get("Constraint");
        // The loop stops at the first constraint whose start-to-end span covers executionTime. An
        // empty constraint list leaves the flag false, so the document is rejected.
        for(Object constraintIter : constraints)
        {
            XMLSearchEngine constraint = new XMLSearchEngine((Hashtable<String, Object>)constraintIter);
            // The span is in seconds, so this comparison reads executionTime as seconds.
            int interval = getDurationFromTimeInterval((String)constraint.get("Start").get(0), (String)constraint.get("End").get(0));
            if (interval >= executionTime)
            {
                isIntervalLengthOK = true;
                break;
            }
        }
        if(!isIntervalLengthOK)
        {
            logger.info("JSDL does not validate. At least one allowed interval in TimeConstr must be equal to or longer than tres.");
            return new Object[]{false};
        }

        // Check CPU constraints
        if(!checkIndividualMaxGETotalMin(xse, resourceCount, "IndividualCPUCount", "TotalCPUCount"))
        {
            logger.info("JSDL does not validate. N*IndividualCPUCountMax < TotalCPUCountMin");
            return new Object[]{false};
        }

        // Check memory constraints
        if(!checkIndividualMaxGETotalMin(xse, resourceCount, "IndividualPhysicalMemory", "TotalPhysicalMemory"))
        {
            logger.info("JSDL does not validate. N*IndividualPhysicalMemoryMax < TotalPhysicalMemoryMin");
            return new Object[]{false};
        }

        // Check virtual memory constraints
        if(!checkIndividualMaxGETotalMin(xse, resourceCount, "IndividualVirtualMemory", "TotalVirtualMemory"))
        {
            logger.info("JSDL does not validate. N*IndividualVirtualMemoryMax < TotalVirtualMemoryMin");
            return new Object[]{false};
        }

        // Check disk constraints
        if(!checkIndividualMaxGETotalMin(xse, resourceCount, "IndividualDiskSpace", "TotalDiskSpace"))
        {
            logger.info("JSDL does not validate. N*IndividualDiskSpaceMax < TotalDiskSpaceMin");
            return new Object[]{false};
        }

        return new Object[]{true, executionTime};
    }

    /**
     * Passes unless both elements are present, both carry a usable bound, and count times the
     * individual maximum is below the total minimum. For example, count 4 with an individual
     * UpperBound of 8 gives 32, which is below a total LowerBound of 40, so the result is false.
     */
    private static boolean checkIndividualMaxGETotalMin(XMLSearchEngine xse, int resourceCount, String individualStr, String totalStr)
    {
        ArrayList<Object> individualList = xse.get(individualStr);
        ArrayList<Object> totalList = xse.get(totalStr);

        if(individualList.size() > 0 && totalList.size() > 0)
        {
            double iMax = 0, tMin = 0;
            XMLSearchEngine searchIndividual = new XMLSearchEngine((Hashtable<String, Object>)individualList.get(0));
            XMLSearchEngine searchTotal = new XMLSearchEngine((Hashtable<String, Object>)totalList.get(0));

            // Precedence for the individual maximum is UpperBoundedRange, then UpperBound, then
            // Exact. If none is present, the check is skipped and passes.
            if(searchIndividual.get("UpperBoundedRange").size() > 0)
                iMax = resourceCount * Double.parseDouble((String)searchIndividual.get("UpperBoundedRange").get(0));
            else if(searchIndividual.get("UpperBound").size() > 0)
                iMax = resourceCount * Double.parseDouble((String)searchIndividual.get("UpperBound").get(0));
            else if(searchIndividual.get("Exact").size() > 0)
                iMax = resourceCount * Double.parseDouble((String)searchIndividual.get("Exact").get(0));
            else
                return true;

            // The total minimum uses LowerBoundedRange, then LowerBound, then Exact, mirroring the
            // upper-bound lookup.
            if(searchTotal.get("LowerBoundedRange").size() > 0)
                tMin = Double.parseDouble((String)searchTotal.get("LowerBoundedRange").get(0));
            else if(searchTotal.get("LowerBound").size() > 0)
                tMin = Double.parseDouble((String)searchTotal.get("LowerBound").get(0));
            else if(searchTotal.get("Exact").size() > 0)
                tMin = Double.parseDouble((String)searchTotal.get("Exact").get(0));
            else
                return true;

            if(iMax < tMin)
                return false;
        }

        return true;
    }

    /**
     * Works on times of day only, and an end earlier than the start wraps past midnight. For
     * example, 22:00:00 (79200 s) to 02:00:00 (7200 s) gives 86400 - 79200 + 7200 = 14400. Equal
     * start and end give 0, not a full day.
     */
    private static int getDurationFromTimeInterval(String startStr, String endStr)
    {
        Calendar start = DatatypeConverter.parseTime(startStr);
        Calendar end = DatatypeConverter.parseTime(endStr);
        int sec1 = getSeconds(start);
        int sec2 = getSeconds(end);
        int diff = 0;
        if(sec1 <= sec2)
            diff = sec2 - sec1;
        else
            diff = 24*60*60 - sec1 + sec2;
        return diff;
    }

    /**
     * Seconds since midnight; date and milliseconds are dropped.
     */
    private static int getSeconds(Calendar cal)
    {
        return cal.get(Calendar.HOUR_OF_DAY) * 60*60 + cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND);
    }
}
