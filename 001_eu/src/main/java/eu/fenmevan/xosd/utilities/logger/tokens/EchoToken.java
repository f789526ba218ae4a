package eu.fenmevan.xosd.utilities.logger.tokens;

import java.util.Collection;
import java.util.Hashtable;

/**
 * Represents a simple token, just echoing what it receives when printed out.
 * It is useful for those software components that do not want to/can not go
 * through the parsing process implemented by the (templated) log parser.
 */
public class EchoToken implements IToken {

	/**
	 * Hashtable rejects null values, so constructing with a null raw string throws
	 * NullPointerException.
	 */
	Hashtable<String,Object> mapping = new Hashtable<String,Object>();

	/**
	 * Constructor.
	 * @param raw String to be echoed
	 */
	public EchoToken(String raw){
		mapping.put("echo", raw);
	}

	public Object getValue(String type) {
		return mapping.get(type);
	}

	public Collection<String> getValueTypes() {
		// Live key view holding only "echo"; removing a key through it removes the echoed value.
		return mapping.keySet();
	}
	
	/**
	 * Just return the message that was passed to the constructor of this token.
	 */
	@Override
	public String toString(){
		return (String) mapping.get("echo");
	}

}
