/*
 * Describes one metric (its name, value type, scope, description and buffering settings) and
 * converts it to and from a small XML document. toString writes the XML, and parse reads it back
 * through the XML search engine and the MetricAttributes string lookups, so the element names used
 * by both must stay in step. checkValidity decides whether a description is complete and
 * consistent before use. A flag marks system metrics, and it can only be set through the
 * seven-argument constructor.
 */
package eu.fenmevan.xosd.metrics;

import eu.fenmevan.xosd.factory.utils.parsers.XMLSearchEngine;
import eu.fenmevan.xosd.utilities.xmlextractor.XMLSearchContextFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.zip.DataFormatException;

import org.apache.log4j.Logger;

public class MetricsDesc implements Serializable {

    private static final Logger logger = Logger.getLogger(MetricsDesc.class);

    private static final long serialVersionUID = 1L;

    private final String name;

    private MetricType type;

    private String description;

    private MetricScope scope;

    private boolean bufferable;

    private MetricBufSize bufsize;

    /**
     * Fixed at construction: no setter exists, and the name-only and six-argument constructors
     * leave it false.
     */
    private boolean system; // true is system metric

    public MetricsDesc(String name) {
            this.name = name;
            system = false;
    }

    public MetricsDesc(String name, MetricType type,
                    String description, MetricScope scope, boolean bufferable,
                    MetricBufSize bufsize) {
            this(name);
            this.type = type;
            this.description = description;
            this.scope = scope;
            this.bufferable = bufferable;
            this.bufsize = bufsize;
    }

    public MetricsDesc(String name, MetricType type,
                    String description, MetricScope scope, boolean bufferable,
                    MetricBufSize bufsize, boolean system) {
            this(name, type, description, scope, bufferable, bufsize);
            this.system = system;
    }

    /**
     * Valid means a type is set, the scope is set and reports itself valid, the system flag equals
     * the caller's expectation, and a buffer size is present exactly when buffering is on; e.g.
     * bufferable with a null size fails, and non-bufferable with a SHORT size also fails.
     */
    public boolean checkValidity(boolean isSystem) {
            return (type != null && scope != null && scope.isValid() && system == isSystem)
                            && ((bufferable && bufsize != null) || (!bufferable && bufsize == null));
    }

    public String getName() {
            return name;
    }

    public void setType(MetricType type) {
            this.type = type;
    }

    public MetricType getType() {
            return type;
    }

    public void setDescription(String description) {
            this.description = description;
    }

    public String getDescription() {
            return description;
    }

    public void setScope(MetricScope scope) {
            this.scope = scope;
    }

    public MetricScope getScope() {
            return scope;
    }

    public void setBufsize(MetricBufSize bufsize) {
            this.bufsize = bufsize;
    }

    public MetricBufSize getBufsize() {
            return bufsize;
    }

    public void setBufferable(boolean bufferable) {
            this.bufferable = bufferable;
    }

    public boolean isBufferable() {
            return bufferable;
    }

    public boolean isSystem() {
            return system;
    }

    @Override
    public String toString() {
            String format = "<?xml version='1.0'?>"
                            + "<metricsDesc>"
                            + "<name>%s</name>"
                            + "<description>%s</description>"
                            + "<type>%s</type>"
                            + "<scope>%s</scope>"
                            + "<buffering>%s</buffering>"
                            + "<bufferingSize>%s</bufferingSize>"
                            + "</metricsDesc>";
            String formatNB = "<?xml version='1.0'?>"
                            + "<metricsDesc>"
                            + "<name>%s</name>"
                            + "<description>%s</description>"
                            + "<type>%s</type>"
                            + "<scope>%s</scope>"
                            + "<buffering>%s</buffering>"
                            + "</metricsDesc>";
            // Only the bufferable form writes bufferingSize. A null type or scope, or a null
            // bufsize when bufferable, throws NullPointerException; a null description is written
            // as the text null.
            if (bufferable) {
                    return String.format(format, name, description, type.toString(),
                                    scope.toString(), Boolean.toString(bufferable), 
                                    bufsize.toString());
            } else {
                    return String.format(formatNB, name, description, type.toString(),
                                    scope.toString(), Boolean.toString(bufferable));
            }

    }

    public static MetricsDesc parse(String xmlDesc) throws Exception {

	    MetricsDesc retVal = null;
	    /*do the global replacement of all entities*/
	    xmlDesc = xmlDesc.replace("&lt;", "<");
	    logger.debug("After replacement: "+xmlDesc);
	    try {
		    // NullSchema asks the factory for a search context without a schema; engine.get yields
		    // one table per matching metricsDesc element, keyed by child element name, and only
		    // the first is read.
		    XMLSearchEngine engine = XMLSearchContextFactory.getInstance(xmlDesc,XMLSearchContextFactory.SchemaType.NullSchema);
		    ArrayList<Hashtable<String,Object>> metric = engine.get("metricsDesc");
		    String name = (String)metric.get(0).get("name");
		    String description = (String)metric.get(0).get("description");
		    String type_s = (String)metric.get(0).get("type");
		    // An unknown type or scope string becomes null here rather than failing, so such a
		    // description is still created but fails checkValidity.
		    MetricType type = MetricAttributes.getMetricType(type_s);
		    String scope_s = (String)metric.get(0).get("scope");
		    MetricScope scope = MetricAttributes.getMetricScope(scope_s);
		    String bufferable_s = (String)metric.get(0).get("buffering");
		    // parseBoolean gives true only for "true" in any case; a missing buffering element
		    // gives false.
		    boolean bufferable = Boolean.parseBoolean(bufferable_s);
		    // A non-bufferable description has no size. For a bufferable one a failure while
		    // reading the size is ignored and short_s is kept; an unrecognized string instead
		    // replaces it with null.
		    MetricBufSize bufsize = bufferable ? MetricBufSize.short_s : null;
		    try {
			    String bufsize_s = (String)metric.get(0).get("bufferingSize");
			    bufsize = MetricAttributes.getMetricBufSize(bufsize_s);
		    } catch(Exception e) {/* do nothing */}

		    retVal = new MetricsDesc(name,type,description,scope,bufferable,bufsize);
	    } catch (Exception e) {
		    // Any failure above, such as no metricsDesc element or a child value that is not a
		    // String, reaches callers only as this DataFormatException.
		    throw new DataFormatException("xml doesn't validate");
	    }

	    return retVal;
    }

}
