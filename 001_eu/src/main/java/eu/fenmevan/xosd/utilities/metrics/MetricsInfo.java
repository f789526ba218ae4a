/*
 * Collects metrics for one resource into XML-style text. Each addMetric overload formats a metric
 * and appends it either to the resource-level text or, when a pid is given, to that process's
 * text. toString then wraps both under the given tag, with the resource id as an attribute. A
 * shared table of seen keys lets each metric count once per object, so later calls with a key
 * already added are silently ignored. Values are inserted as given, with no escaping.
 */
package eu.fenmevan.xosd.utilities.metrics;

import eu.fenmevan.system.communication.net.CommunicationAddress;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

public class MetricsInfo {

    /**
     * Resource-level metric elements, appended in call order and emitted before all per-process
     * blocks.
     */
    private String info = "";
    private String tag;
    private CommunicationAddress resourceId;
    /**
     * Per-pid accumulated metric elements; each entry becomes one procInfo element in toString.
     */
    private Hashtable<Integer, String> procInfo;
    /**
     * Keys already added: the bare name for resource-level metrics, and the pid followed by the
     * name for per-process ones, e.g. pid 42 and name cpu give the key 42cpu.
     */
    private Hashtable<String, Boolean> metrics;

    public MetricsInfo(String tag, CommunicationAddress resourceId) {
        this.tag = tag;
        this.resourceId = resourceId;
        metrics = new Hashtable<String, Boolean>();
        procInfo = new Hashtable<Integer, String>();
    }

    private String printMetric(String name, String type, String value, long timestamp) {
        String format = "<metric><name>%s</name><type>%s</type><value timestamp=\"%d\">%s</value></metric>";
        String ret = String.format(format, name, type, timestamp, value);
        return ret;
    }

    /**
     * Wraps already rendered value elements; an empty value string yields no element at all.
     */
    private String printBufferedMetric(String name, String type, String value) {
    	if(value.equals(""))
    		return "";
        String format = "<metric><name>%s</name><type>%s</type>%s</metric>";
        String ret = String.format(format, name, type, value);
        return ret;
    }

    private String printValues(String value, long timestamp) {
        String format = "<value timestamp=\"%d\">%s</value>";
        String ret = String.format(format, timestamp, value);
        return ret;
    }

    /**
     * Emits one element per pid in the Hashtable's iteration order, which is not sorted by pid.
     */
    private String printProcInfo() {
        String format = "<procInfo pid=\"%d\">%s</procInfo>";
        String ret = "";
        for (Integer i : procInfo.keySet()) {
            ret += String.format(format, i, procInfo.get(i));
        }
        return ret;
    }

    public void addMetric(String name, String type, ArrayList<TimedValue> value) {
        // An empty list returns before the name is marked as seen, so a later call with the same
        // name can still add it.
        if(value.isEmpty())
            return;
        if(metrics.containsKey(name))
            return;
        else
            metrics.put(name, true);
        String values = "";
        for(TimedValue tv : value) {
            values += printValues(tv.getValue(), tv.getTime());
        }
        info += printBufferedMetric(name, type, values);
    }

    public void addMetric(Integer pid, String name, String type, ArrayList<TimedValue> value) {
        if(value.isEmpty())
            return;
        if(metrics.containsKey(pid + name))
            return;
        else
            metrics.put(pid + name, true);

        String values = "";
        for(TimedValue tv : value) {
            values += printValues(tv.getValue(), tv.getTime());
        }
        String pInfo = procInfo.get(pid);
        if(pInfo == null)
            pInfo = "";
        pInfo += printBufferedMetric(name, type, values);
        procInfo.put(pid, pInfo);
    }

    public void addMetric(String name, String type, String value) {
        if(value == null)
            return;
        if(metrics.containsKey(name))
            return;
        else
            metrics.put(name, true);

        // Stamps the metric with the current wall-clock time in milliseconds.
        Calendar now = Calendar.getInstance();
        info += printMetric(name, type, value, now.getTimeInMillis());
    }

    public void addMetric(String name, String type, String value, long timestamp) {
        if(value == null)
            return;
        if(metrics.containsKey(name))
            return;
        else
            metrics.put(name, true);

        info += printMetric(name, type, value, timestamp);
    }

    public void addMetric(Integer pid, String name, String type, String value, long timestamp) {
        if(value == null)
            return;
        if(metrics.containsKey(pid + name))
            return;
        else
            metrics.put(pid + name, true);

        String pInfo = procInfo.get(pid);
        if(pInfo == null)
            pInfo = "";
        pInfo += printMetric(name, type, value, timestamp);
        procInfo.put(pid, pInfo);
    }

    @Override
    public String toString() {
        String format = "<%s resourceId=\"%s\">%s%s</%s>";
        String ret = String.format(format, tag, resourceId.toWholeAddress(), info, printProcInfo(), tag);
        return ret;
    }

}
