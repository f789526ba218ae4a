package eu.fenmevan.xosd.utilities.logger.tokens;

import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Token implementation general enough to be used in most of the situations.
 */
public class SimpleToken implements IToken {

	protected GregorianCalendar time;
	protected String source;
	protected String destination;
	protected String action;
	protected String type;
	protected String message;
	protected String raw;
	/**
	 * Every field is mirrored here under its own name. getValue and toString read only this table,
	 * so a subclass that reassigns a field must update its entry too.
	 */
	protected Hashtable<String,Object> mapping = new Hashtable<String,Object>();

	/**
	 * Generate a token parsing the raw log update received.
	 * @param time Date of the log update
	 * @param source Source (IP and port) of the message
	 * @param destination Destination (IP and port) of the message
	 * @param action Of the type MSG, for records sent/received (IN/OUT) or CONNECT
	 * @param type Format of the message and the log update
	 * @param message Type and payload of the message, if it is a MSG
	 * @param raw Original log update
	 */
	public SimpleToken(GregorianCalendar time, String source, String destination, String action, String type, String message,String raw){
		// Hashtable.put throws NullPointerException on a null value, so all seven arguments,
		// including time and raw, must be non-null.
		this.time = time;
		mapping.put("time", this.time);
		this.source = source;
		mapping.put("source", this.source);
		this.destination = destination;
		mapping.put("destination", this.destination);
		this.action = action;
		mapping.put("action", this.action);
		this.type = type;
		mapping.put("type", this.type);
		this.message = message;
		mapping.put("message", this.message);
		this.raw = raw;
		mapping.put("raw", this.raw);

	}

	public GregorianCalendar getTime() {
		return time;
	}

	public String getSource() {
		return source;
	}

	public String getDestination() {
		return destination;
	}

	public String getAction() {
		return action;
	}

	public String getType() {
		return type;
	}

	public String getMessage() {
		return message;
	}

	public String getRawOriginal() {
		return raw;
	}

	public Collection<String> getValueTypes() {
		// Always the seven keys set in the constructor, as a live view of the table.
		return mapping.keySet();
	}

	public Object getValue(String type) {
		return mapping.get(type);
	}
	
	/**
	 * Print the original log update that was parsed.
	 */
	@Override
	public String toString(){
		return (String) mapping.get("raw");
	}
}
