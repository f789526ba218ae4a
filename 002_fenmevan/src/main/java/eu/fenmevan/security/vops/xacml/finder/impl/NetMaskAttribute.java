package eu.fenmevan.security.vops.xacml.finder.impl;

import com.sun.xacml.ParsingException;
import com.sun.xacml.ProcessingException;
import com.sun.xacml.attr.AttributeValue;

import java.net.URI;
import java.text.ParseException;

import org.w3c.dom.Node;

/** 
 * Implements the creation and encoding of an NetMaskAttribute that follows this syntax:
 *   - this.ip/netmask
 * 	 - this.ip is a string of four numbers that are separated by dot: "aaa.bbb.ccc.ddd"
 */
public class NetMaskAttribute extends AttributeValue {
    /**
     * Identifier for the <code>NetMaskAttribute</code> data type.
     */
    public static final String identifier = "eu:fenmevan:names:xacml:1.0:datatype:netmask";

    /**
     * Static URI version of the above. Static since the data type is not user
     * configurable and is useful for quick comparison.
     */
    private static URI identifierURI;

    /**
     * Static exception recorded when the identifier URI could not be created.
     */
    private static RuntimeException earlyException;
    static {
        try {
            identifierURI = new URI(identifier);
        } catch(Exception e) {
            //this shouldn't ever happen, but just in case we're going
            //to record an early exception so that anyone using the class
            //can find out about the failure, rather than just failing on
            //a null pointer exception
            earlyException = new IllegalArgumentException();
            earlyException.initCause(e);
        }
    }
    
    /**
     * Its value is 0, the prefix length that keeps no IP bits.
     */
    public static final int NETMASK_UNSPECIFIED = 0x00000000;
    
    /**
     * The netMask of this attribute
     */
    private int netMask;
    /**
     * Holds only the network part, because init clears the host bits.
     */
    private int iIP;
    
    /**
     * Caches the text from encode; this stays valid because iIP and netMask never change after
     * construction.
     */
    private String encodedValue = null;
    
    /**
     * A constructor that's useful for classes derived from <code>NetMaskAttribute</code>.
     * 
     */
    protected NetMaskAttribute(){
        super(identifierURI);
    }
    
    /**
     * Constructor that creates a NetMaskAttribute with given IP and NetMask
     * 
     * @param ip in integer
     * @param mask in integer
     */
    public NetMaskAttribute(int ip, int mask){
    	super(identifierURI);
    	init(ip, mask);
    }
    
    private void init(int ip, int mask) {
    	// keep only the network part (the upper mask bits) of the IP
    	int upperMask = (mask == 0) ? 0 : (0xFFFFFFFF << (32 - mask));
    	int iIP0 = ((ip & upperMask));
        iIP = iIP0;
        netMask = mask;
	}
	
	/**
     * Creates an instance of this attribute given an XML Node with a value.
     * 
     * @param root
     *            the DOM root of the attribute value
     * 
     * @return a NetMaskAttribute after parsing the string value of iIP and netMask
     * 
     * @throws NumberFormatException
     *             if the value is syntactically incorrect
     */
    public static NetMaskAttribute getInstance(Node root) 
    			throws ParsingException, NumberFormatException, ParseException {
   	 		// The node's first child must be the text that holds the value.
   	 		return getInstance(root.getFirstChild().getNodeValue());
	}
    
   /**
    * @see #getInstance(Node)
    * @param value the value
    */
   public static NetMaskAttribute getInstance(String value) 
				throws ParsingException, NumberFormatException, ParseException {
	   	int pos = value.indexOf("/");
	   	String ip0 = null;
	   	String mask = null;
	   	int iMask = 0;
		int iIP0 = 0;
		
	   	// A value without "/" is a single host with mask 32.
	   	if (pos != -1) {
	   		ip0 = value.substring(0, pos);
	   		// check if IP is valid 
	   		String nums[] = ip0.split("[.]");
	   		// Each part must lie in 0..255; a non-numeric part throws NumberFormatException.
	   		for (String n : nums) {
	   			int iN = Integer.valueOf(n);
	   			if (iN > 255 || iN < 0)
	   				throw new ProcessingException ("IP of the netmask is not in the right form.");
	   		}
	   		mask = value.substring(pos+1);
	   		iIP0 = StringIPToInt(ip0);
		    iMask = Integer.valueOf(mask);
		} else {
			ip0 = value;
			iIP0 = StringIPToInt(ip0);
			iMask = 32;
		}
		
		// This check runs before construction, so the shift in init stays between 0 and 31.
		if ((iMask<0) || (iMask>32)) {
			throw new ProcessingException ("Mask of netmask instance must be in interval [0-32]");
		}
		
		return new NetMaskAttribute(iIP0, iMask);
	}
    
    /**
     * Returns whether the given Object equals this one.
     * 
     * @param o
     *            an Object to compare with
     * @return <code>true</code> if those objects are equal
     */
    public boolean equals(Object o) {
    	if (!(o instanceof NetMaskAttribute))
    		return false;
    	NetMaskAttribute other = (NetMaskAttribute) o;
    	return (this.netMask == other.netMask) && (this.iIP == other.iIP);
    }
   
    /**
     * Returns a string representation of the attribute value
     * 
     */
    public String toString(){
    	StringBuffer sb = new StringBuffer();
    	sb.append("NetMaskAttribute: [\n");
    	
    	sb.append("  IP: " + dottedQuad(iIP));
    	
    	sb.append("  Netmask: " + netMask); 
    	
    	sb.append("]");
    	return sb.toString();
	}
    
    private static int StringIPToInt (String ip) {
    	int retVal = 0;
    	String ips[] = ip.split("[.]");
    	int completeIP = 0;
    	for (int i = 0; i < ips.length; i++) {
    		int temp = Integer.valueOf(ips[i]);
    		temp = temp << (8*(4 - (i+1)));
    		completeIP += temp;
    	}
    	
		return completeIP;
	}

    
	public static String dottedQuad(int ip) {		
		StringBuffer sb = new StringBuffer(15);
		// The unsigned shift and & 0xff keep each byte in 0..255 even when the top bit is set, so
		// 0xC0A80100 prints 192.168.1.0.
		for (int shift = 24; shift > 0; shift -=8) {
			sb.append(Integer.toString((ip >>> shift) & 0xff));
			sb.append('.');			
		}
		sb.append(Integer.toString (ip & 0xff));
		return sb.toString();
	}
  
    /**
     * Encodes the value in XML form. Assumes that the XML specific characters have been escaped if necessary.
     * 
     * @return the encoded text
     */
   public String encode(){
	   // The cached text is reused because the value cannot change.
	   if (encodedValue != null) {
    		return encodedValue;			
    	}
	   StringBuffer buf = new StringBuffer();
	   buf.append(dottedQuad(iIP) + "/" + netMask);
      
	   encodedValue = buf.toString();
	   return encodedValue;
	}

	public int getIP() {
		return iIP;
	}
 
	public int getNetMask() {
		return netMask;
	}
}
