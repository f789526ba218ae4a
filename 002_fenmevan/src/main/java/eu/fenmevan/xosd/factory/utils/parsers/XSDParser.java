package eu.fenmevan.xosd.factory.utils.parsers;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.validation.SchemaFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class XSDParser {
	
	static Logger logger = Logger.getLogger(XSDParser.class);
	
	public XSDParser(){
		logger.trace("Constructor");
	}
	
	
	/**
	 * The key is a regular expression that must match a whole key, not part of one. Stops at the
	 * first hit; an empty table gives false.
	 */
	private boolean hashtableContainsKey(String regexKey, Hashtable<String,Object> hash){
		boolean retVal = false;
		for (String key : hash.keySet()) {
			if (key.matches(regexKey)) {
				retVal = true;
				break;
			}
		}
		return retVal;
	}
	
	/**
	 * Collects the values of every key the regular expression matches in full. Order follows
	 * hashtable iteration, not document order. No match gives an empty list.
	 */
	@SuppressWarnings("unchecked")
	private ArrayList hashtableGetValue(String regexKey, Hashtable<String,Object> hash){
		ArrayList<Object> retVal = new ArrayList<Object>();
		for (String key : hash.keySet()) {
			if (key.matches(regexKey)) {
				retVal.add(hash.get(key));
			}
		}
		return retVal;
	}
	
	
	
	/* --- internal functions --- */

	/**
	 * Recursively loads an XML node tree into nested hashtables.
	 * 
	 * @param element  XML node to be loaded
	 * @param inHash   data container
	 */
	@SuppressWarnings("unchecked")
	private void loadXSD(Node element, Hashtable<String,Object> inHash) {
		logger.trace("Entering");
		
		Node node = element;
		
		
		logger.trace("foreach element:");
		
		if(node.getNodeType() == Node.ELEMENT_NODE) {
			
			logger.trace("Current element name: "+node.getNodeName());
			Hashtable<String,Object> newHash = new Hashtable<String, Object>();

			logger.trace("Checking, whether this is bogus non-leaf node");
			// An element whose only child is text is stored as name -> text instead of a nested
			// table. Whitespace-only text is dropped, so such an element adds no key.
			if(node.getChildNodes().getLength() == 1 && node.getChildNodes().item(0).getNodeName() == "#text"){		//this is (hopefully) a leaf node containing (hopefully) the value -> bogus element !
				logger.trace("bogus element node: just adding the value to the hashtable");
				
				//we have to check whether we take this value or not, ie. we do not want to add if empty string
				if (!node.getChildNodes().item(0).getNodeValue().matches("\\s+")){
					Object leafValue = node.getChildNodes().item(0).getNodeValue();
					if(inHash.containsKey(node.getNodeName())){
						if(inHash.get(node.getNodeName()) instanceof ArrayList){
							((ArrayList)inHash.get(node.getNodeName())).add(leafValue);
						}
						else{
							ArrayList tempArrayList = new ArrayList();
							tempArrayList.add(inHash.get(node.getNodeName()));
							tempArrayList.add(leafValue);
							inHash.put(node.getNodeName(),tempArrayList);
						}
					}
					else
						inHash.put(node.getNodeName(),leafValue);
				}
				
			}
			else{
				logger.trace("not bogus element - proceeding");
				
				logger.trace("Adding: elt Name: "+node.getNodeName()+"\n and newHash");
				// Repeated sibling names: the first one is stored as a table. The second turns the
				// value into an ArrayList holding both, and later ones are appended. Three <item>
				// siblings give a list of three tables.
				if(inHash.containsKey(node.getNodeName())){
					logger.trace("the hashtable already contains this key");
					if(inHash.get(node.getNodeName()) instanceof ArrayList){
						logger.trace("the key value is already of the arraylist type\nadding to the arraylist");
						((ArrayList)inHash.get(node.getNodeName())).add(newHash);
					}
					else{
						logger.trace("this is the first double value for this key\ntransforming the value into arraylist");
						Object tempHash = inHash.get(node.getNodeName());
						ArrayList tempArrayList = new ArrayList();
						tempArrayList.add(tempHash);
						tempArrayList.add(newHash);
						inHash.put(node.getNodeName(),tempArrayList);
					}
				}
				else{
					// newHash is stored before it is filled. Attributes and children are added to
					// this same object afterwards.
					inHash.put(node.getNodeName(),newHash);
				}
				
				
				// Attributes and children share one table. A child with an attribute's name
				// turns the value into a list.
				for(int i = 0; i<((Element)node).getAttributes().getLength();i++){
					logger.trace("Adding: attr Name: "+((Element)node).getAttributes().item(i).getNodeName()+"\n attr Value: "+((Element)node).getAttributes().item(i).getNodeValue());
					newHash.put(((Element)node).getAttributes().item(i).getNodeName(),((Element)node).getAttributes().item(i).getNodeValue());
				}
				for(Node child = ((Element)node).getFirstChild(); null != child;child = child.getNextSibling())
					loadXSD(child,newHash);
			}
		}
		else if(!node.getNodeValue().matches("\\s+")){
			logger.trace("Adding: leaf Name: "+node.getNodeName()+"\n leaf Value: "+node.getNodeValue());
			inHash.put(node.getNodeName(),node.getNodeValue());
		}
		logger.trace("Exiting");
	}
	
	/**
	 * Loading XML obtained from XSD schema file path.
	 * 
	 * @param xsdSchemaFile XML file to be loaded
	 * @return              Hashtable, that contains the whole data of the document tree
	 * @throws IOException
	 * @throws SAXException
	 */
	public Hashtable<String,Object> loadXSDSchema(String xsdSchemaFile)
			throws IOException, SAXException {
		logger.trace("Entering");

		Hashtable<String,Object> t = new Hashtable<String,Object>();
				
		// Every failure is printed and logged here, then rethrown as the declared exceptions, a
		// failure of another kind wrapped in a SAXException.
		try {
			logger.trace("Constructing DocumentBuilderFactory");
			// parse an XML document into a DOM tree
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			
			logger.trace("Constructing SchemaFactory");
			SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			sf.setErrorHandler(null);
			
			// Whitespace-only text nodes are skipped again in loadXSD, so the tree loads the same
			// either way.
			dbf.setIgnoringElementContentWhitespace(true);
			dbf.setNamespaceAware(true);
			DocumentBuilder parser = dbf.newDocumentBuilder();
						
			Document xml = parser.parse(new FileInputStream(xsdSchemaFile));

			logger.debug("Parser and transformer created.");
							
			logger.debug("Loading XML");
			loadXSD(xml.getDocumentElement(),t);
			logger.debug("XML successfully loaded");

		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Error when loading schema");
			if (e instanceof IOException)
				throw (IOException) e;
			if (e instanceof SAXException)
				throw (SAXException) e;
			throw new SAXException(e);
		}

		logger.trace("Exiting");

		return t;
	}
	public static void main(String[] args){
		XSDParser loader = new XSDParser();
		String xsdSchemaName = "/home/jdoe/_work/workspaces/MOSAICA/VEWorkspace/VEEditor/schemas/VESchema02.xsd";
		
		try{
			loader.loadXSDSchema(xsdSchemaName);

		}catch(Exception e){
			System.out.println("Exception!");
		}
	}
}
