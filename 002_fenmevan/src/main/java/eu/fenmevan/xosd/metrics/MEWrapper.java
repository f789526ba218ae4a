package eu.fenmevan.xosd.metrics;

import eu.fenmevan.xosd.utilities.metrics.MetricEvent;

/**
 * String wrapper for a MetricEvent.
 * 
 * How to use.
 *  - you want to convert a MetricEvent to its string form
 *    - construct an MEWrapper object and do fillContent
 *  - you want to convert a wrapper back into a MetricEvent object
 *    - construct an MEWrapper object and do generateME 
 */
public class MEWrapper {
	
	private String content;

	public MEWrapper(String content) {
		super();
		this.content = content;
	}

	public MEWrapper() {
		super();
	}
	
	public String getContent(){
		return content;
	}
	
	public void setContent(String content){
		this.content=content;
	}
	
	/**
	 * Stores whatever MetricEvent.toString produces; generateME reads it back through
	 * MetricEvent.parse.
	 */
	public void fillContent(MetricEvent me){
		this.content=me.toString();
	}
	
	/**
	 * Returns null for null or empty content and also when parsing fails. The parse error is only
	 * printed, so callers cannot tell these cases apart.
	 */
	public MetricEvent generateME(){
		if(this.content==null || this.content.length()==0)
			return null;
		try {
			return MetricEvent.parse(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
