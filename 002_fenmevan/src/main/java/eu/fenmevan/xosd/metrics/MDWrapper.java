package eu.fenmevan.xosd.metrics;

/**
 * String wrapper for a MetricsDesc.
 * 
 * How to use.
 *  - you want to convert a MetricsDesc to its string form
 *    - construct an MDWrapper object and do fillContent
 *  - you want to convert a wrapper back into a MetricsDesc object
 *    - construct an MDWrapper object and do generateMD 
 */
public class MDWrapper {
	
	private String content;

	public MDWrapper(String content) {
		super();
		this.content = content;
	}

	public MDWrapper() {
		super();
	}
	
	public String getContent(){
		return content;
	}
	
	public void setContent(String content){
		this.content=content;
	}
	
	/**
	 * Stores whatever MetricsDesc.toString produces; generateMD reads it back through
	 * MetricsDesc.parse.
	 */
	public void fillContent(MetricsDesc md){
		// A null md throws NullPointerException.
		this.content=md.toString();
	}
	
	/**
	 * Returns null for null or empty content.
	 */
	public MetricsDesc generateMD() throws Exception {
		// Empty content yields null instead of reaching MetricsDesc.parse.
		if(this.content==null || this.content.length()==0)
			return null;
		// Any parse failure is passed on to the caller.
		return MetricsDesc.parse(content);
	}

}
