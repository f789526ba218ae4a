package eu.fenmevan.xosd.factory.utils.parsers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This class is used to load, extract and validate the informations from the specified xml schema file.
 * You may want to use this class to load a xml schema file and then extract useful informations
 * using the XMLSearchEngine class. 
 *
 */
public class XMLValidatorAndParser {
	/**
	 * <li> p1 = Never: do not throw ane exception, ignore all errors.
	 * <li> p2 = OnError: throw exceptions in case of errors: errors and fatal errors.
	 * <li> p3 = OnFatalError: throw exceptions only in case of fatal errors.
	 *
	 */
	public enum FailOnError {
		/**
		 * Do not throw ane exception, ignore all errors.
		 */
		Never, 
		/**
		 * Throw exceptions in case of errors: errors and fatal errors. 
		 */
		OnError, 
		/**
		 * Throw exceptions only in case of fatal errors.
		 */
		OnFatalError
	}
	/**
	 * Logger variable for this class.
	 */
	static Logger logger = Logger.getLogger(XMLValidatorAndParser.class);
	/**
	 * Whether namespace prefixes are stripped from the keys.
	 */
	private static boolean ignoreNamespace=true;

	/**
	 * default constructor
	 */
	public XMLValidatorAndParser () {
		logger.trace("Constructor");
	}

	/**
	 * Simple helper function to process all the keys accordingly with the ignoreNamespace 
	 * feature value (true/false).
	 * if feature is activated:
	 * 					examples: xs:CEType => CEType ; string => string ; 
	 * @param defaultValue
	 * @return the modified value
	 */
	private String ignoreNamespace(String defaultValue) {
		try {
			// The static flag is true and never reassigned in this class, so prefixes are always
			// stripped.
			if(!ignoreNamespace)
				return defaultValue;
			else {
				String[] mapkeySplitted = defaultValue.split(":");
				// Only a name with exactly one colon loses its prefix: "xs:CEType" gives "CEType"
				// and "string" stays "string". Any other split count keeps the first part.
				return mapkeySplitted.length==2?mapkeySplitted[1]:mapkeySplitted[0];
			}
		}catch (Exception err) {
			// A null argument fails in split and is returned unchanged from here.
			err.printStackTrace();
			logger.error(err.getMessage());
			return defaultValue;
		}
	}

	/**
	 * Populate the  XML schema file  into the hashtable recursive.
	 * 
	 * @param element the current root element.
	 * @param inHash hash table to fill
	 * 
	 * @throws Exception if parsing errors occur.
	 */

	private void loadXML(Node element, Hashtable<String,Object> inHash) throws Exception {
		logger.trace("Entering");
		if (logger.isTraceEnabled())
			logger.trace("foreach element:");
		Node node = element;

		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if (logger.isTraceEnabled())
				logger.trace("Current element name: " + node.getNodeName());
			Hashtable<String,Object> newHash = new Hashtable<String,Object>();

			if (logger.isTraceEnabled() )
				logger.trace("Checking, whether this is bogus non-leaf node");
			// An element whose single child is a text node is treated as a leaf. Every other
			// element becomes a nested table keyed by its name.
			if ((node.getChildNodes().getLength() == 1
					&& (node.getChildNodes().item(0).getNodeName() == "#text"))) {

				// matches needs the whole text to be whitespace. A leaf whose only text is
				// whitespace adds nothing to the parent, not even its name.
				if ((!node.getChildNodes().item(0).getNodeValue().matches("\\s+")))
				{
					// I have one child -> either text or some hidden node
					// if there are any attributes for this element, the leave's value 
					// is stored as "value", or as leave's name + "Value" if an attribute "value" exists

					// puting itself to the hashtable
					if (((Element)node).getAttributes().getLength()>0) {
						// putting attributes to the same tree - they are here also as leaves

						for (int i = 0; i < ((Element)node).getAttributes().getLength(); i++)  {
							logger.trace("Adding: attr Name: " + ((Element)node).getAttributes().item(i).getNodeName()
									+ "\n attr Value: " + ((Element)node).getAttributes().item(i).getNodeValue() );
							newHash.put(
									ignoreNamespace(((Element)node).getAttributes().item(i).getNodeName()),
									((Element)node).getAttributes().item(i).getNodeValue());
						}						
						// put the leave value

						if (!newHash.containsKey("value"))
							newHash.put("value", node.getChildNodes().item(0).getNodeValue());
						else {
							// An attribute already took the key "value", so the text goes under
							// the element name plus "Value". For example, <x:Size
							// value="a">5</x:Size> stores "a" under "value" and "5" under
							// "SizeValue".
							if (newHash.containsKey(node.getNodeName() + "Value") ) {
								if (logger.isTraceEnabled())
									logger.trace("newHash of the node "
											+ node.getNodeName()
											+ " already contains a key"
											+ " with keyname " + node.getNodeName() + "Value");
								// This exception leaves loadXML and aborts the rest of the walk.
								throw new Exception("Can not find key to store leave's value!");
							}
							else newHash.put( ignoreNamespace(node.getNodeName()) + "Value", 
									node.getChildNodes().item(0).getNodeValue());
						} // else -> newhash already contains "value"
						// A leaf with attributes is stored as a table of its attributes plus its
						// text. A leaf without attributes is stored as the bare text string.
						putToHash(ignoreNamespace(node.getNodeName()),inHash,newHash);
					}
					else
						// putting itself to higher level
						putToHash(ignoreNamespace(node.getNodeName()),inHash,node.getChildNodes().item(0).getNodeValue());
				}
			}
			else {
				// this is not a bogus 'value' -> has children nodes, each is loaded into a new hashtable
				logger.trace("not bogus element - proceeding");
				if (logger.isTraceEnabled()) 
					logger.trace("Adding: elt Name: " + node.getNodeName()
						+ "\n and newHash");
				String nodeName=ignoreNamespace(node.getNodeName());
				// The new table is stored in the parent before it is filled. It is held by
				// reference, so the attributes and children added below still show up under this
				// key in the parent.
				putToHash(nodeName,inHash,newHash);
				// Attributes go in with put before any child is walked. A child element with the
				// same key then goes through putToHash and turns the entry into an ArrayList with
				// the attribute value first.
				for(int i=0;i<((Element)node).getAttributes().getLength();i++)
				{
					if (logger.isTraceEnabled())
						logger.trace("Adding: attr Name: "
							+ ((Element)node).getAttributes().item(i).getNodeName()
							+ "\n attr Value: "
							+ ((Element)node).getAttributes().item(i).getNodeValue() );
					newHash.put(
							ignoreNamespace(((Element)node).getAttributes().item(i).getNodeName()),
							((Element)node).getAttributes().item(i).getNodeValue());
				}
				for (Node child  = ((Element)node).getFirstChild();
				null !=child;
				child = child.getNextSibling()
				) {
					// Element children recurse. Non-element children that are not only whitespace,
					// such as text mixed with elements, are put directly under their node name,
					// e.g. "#text", and a later one replaces an earlier one.
					loadXML((Node)child,newHash);
				}
			}
		}

		else if (!(node.getNodeValue().matches("\\s+")))
			inHash.put(ignoreNamespace(node.getNodeName()), node.getNodeValue());

	}
	/**
	 * puts the newHash to inHash with the key nodeName.
	 * if there is already a value for specified key, the value ist set to
	 * a new instance of ArrayList and from now on all other values for the same
	 * key are added to this ArrayList
	 * @param nodeName
	 * @param inHash
	 * @param newHash
	 */
	protected void putToHash(String nodeName, Hashtable<String,Object> inHash,Object newHash)
	{
		// The first value for a key is stored as is. A second value turns the entry into an
		// ArrayList holding both, and later ones are appended. Three sibling <item> elements thus
		// give "item" -> ArrayList of three values, so readers must handle both a single value and
		// a list.
		if (inHash.containsKey(nodeName))
		{
			logger.trace("the hashtable already contains this key");
			if (inHash.get(nodeName) instanceof ArrayList)
			{
				logger.trace("the key value is already of the arraylist type\nadding to the arraylist");
				((ArrayList)inHash.get(nodeName)).add(newHash);
			}
			else
			{
				logger.trace("this is the first double value for this key\ntransforming the value into arraylist");
				// there should be an arraylist.
				// put the existing hash as first element of the new instance of arraylist
				Object tempHash=inHash.get(nodeName);
				ArrayList tempArrayList=new ArrayList();
				tempArrayList.add(tempHash);
				//put the current instance of newHash to temp arraylist
				tempArrayList.add(newHash);
				// and, finally put the temp arraylist to the inHash
				inHash.put(nodeName,tempArrayList);
			}
		}
		else
		{
			inHash.put(nodeName,newHash);
		} 

	}
	/**
	 * Populate the XML schema file into the hashtable.
	 * @param xmlSchemaStream inputstream where the XML schema are stored
	 * @param xsdSchemaFile XML schema definition file (.xsd).
	 * @param failOnError determine type of error which will
	 * cause fail (see {@link FailOnError})
	 * @return the hashtable contains all information of the input XML schema
	 * @throws SAXParseException it's required by DOMParse to parsing the xml schema file
	 * @throws IOException if xsdSchemaName file doesn't exist
	 */
	protected Hashtable<String,Object> loadSchema(InputStream xmlSchemaStream, 
			String xsdSchemaFile, final FailOnError failOnError)
	throws IOException, SAXException {
		logger.trace("Entering");
		Hashtable<String,Object> t= new Hashtable<String,Object>();
		try {
			if (logger.isTraceEnabled())
				logger.trace("Constructing DocumentBuilderFactory");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

			// A null schema file turns validation off, and the stream is then only parsed.
			if (xsdSchemaFile != null) {
				if (logger.isTraceEnabled())
					logger.trace("Constructing SchemaFactory");
				SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
				// With no handler, errors in the .xsd itself make newSchema throw, whatever
				// failOnError says.
				sf.setErrorHandler(null);
				File schemaF = new File(xsdSchemaFile);
				Schema schema = sf.newSchema(new StreamSource(schemaF));
				if (logger.isTraceEnabled())
					logger.trace("Setting schema validation to true");
				// Setting the schema makes the parser validate against it and report violations to
				// the handler below, so failOnError decides whether invalid documents still load.
				dbf.setSchema(schema);
			}
			// This only takes effect while a schema validates the document. Without one,
			// whitespace text between elements reaches loadXML and is dropped there.
			dbf.setIgnoringElementContentWhitespace(true);
			// Schema validation needs namespace awareness. getNodeName still returns the prefixed
			// name, which ignoreNamespace strips.
			dbf.setNamespaceAware(true);
			// do not resolve external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder parser = dbf.newDocumentBuilder();
			// Never logs every problem and throws nothing; OnFatalError throws only fatal errors;
			// OnError throws errors and fatal errors. Warnings are only logged in every mode.
			parser.setErrorHandler(new ErrorHandler () {
				public void warning(SAXParseException exception) throws
				SAXException {
					if (logger.isEnabledFor(Level.WARN)) {
						logger.warn("XML parsing warning: " + exception.getMessage());
						return;
					}
				}
				public void fatalError(SAXParseException exception) throws
				SAXException {
					if (logger.isEnabledFor(Level.ERROR))
						logger.error("XML parsing fatal error: "
								+ exception.getMessage());
					if ((failOnError == FailOnError.OnError) ||
							(failOnError == FailOnError.OnFatalError))
						throw exception;
					else
						return;
				}
				public void error(SAXParseException exception) throws
				SAXException {
					if (logger.isEnabledFor(Level.ERROR))
						logger.error("XML parsing error: "
								+ exception.getMessage());
					if (failOnError == FailOnError.OnError)
						throw exception;
					else
						return;
				}
			});
			Document xml=parser.parse(xmlSchemaStream);

			if (logger.isDebugEnabled()) {
				logger.debug("Parser and transformer created.");
				logger.debug("Loading XML");
			}
			// The result holds at most one top-level key, the root name without prefix, e.g.
			// "schema" for <xs:schema>.
			loadXML(xml.getDocumentElement(),t);
			if (logger.isDebugEnabled()) 
				logger.debug("XML successfully loaded");

		} catch (Exception e) {
			logger.error("Error when loading schema", e);
			if (e instanceof IOException)
				throw (IOException) e;
			if (e instanceof SAXException)
				throw (SAXException) e;
			throw new SAXException(e);
		}
		logger.trace("Exiting");
		return t;
	}
	/**
	 * Populate the XML schema file into the hashtable.
	 * @param xmlSchemaFile ml schema instance definition file (.xml) that contains the data 
	 * @param xsdSchemaFile XML schema definition file (.xsd).
	 * @param failOnError determine type of error which will
	 * cause fail (see {@link FailOnError})
	 * @return the hashtable contains all information of the input XML schema
	 * @throws SAXParseException it's required by DOMParse to parsing the xml schema file
	 * @throws IOException if xsdSchemaName file doesn't exist
	 */
	public Hashtable<String,Object> loadSchema(String xmlSchemaFile, String xsdSchemaFile,
			FailOnError failOnError)
	throws IOException, SAXException {
		// A missing xml file fails here with FileNotFoundException, before any parsing.
		return loadSchema(new FileInputStream(xmlSchemaFile), xsdSchemaFile, failOnError);
	}

	/**
	 * Populate the XML schema file into the hashtable.
	 * 
	 * Fatal XML parsing errors cause an exception to be thrown.
	 * @param xmlSchemaFile ml schema instance definition file (.xml) that contains the data.
	 * @param xsdSchemaFile XML schema definition file (.xsd).
	 * @return the hashtable contains all information of the input XML schema
	 * @throws SAXParseException it's required by DOMParse to parsing the xml schema file
	 * @throws IOException if xsdSchemaName file doesn't exist
	 *
	 */
	public Hashtable<String,Object> loadSchema(String xmlSchemaFile, String xsdSchemaFile) 
	throws IOException, SAXException {
		// Fatal errors fail the load, while ordinary validation errors are only logged.
		return loadSchema(new FileInputStream(xmlSchemaFile), xsdSchemaFile,
				FailOnError.OnFatalError);
	}
	/**
	 * loadSchema equivalent that takes XML as input string
	 * @param xmlSchema input xml schema value as sring
	 * @param xsdSchemaFile xsd schema to validate the schema with
	 * @param failOnError determine type of error which will
	 * cause fail (see {@link FailOnError})
	 * @return loaded hashtable
	 * @throws IOException
	 * @throws SAXException
	 */
	public Hashtable<String,Object> loadSchemaFromString(String xmlSchema, 
			String xsdSchemaFile,
			final FailOnError failOnError)
	throws IOException, SAXException {
		// getBytes uses the platform default charset, while the parser takes the encoding from the
		// XML declaration or defaults to UTF-8. Non-ASCII text decodes as written only when the
		// two agree.
		byte[] xmlByteBuffer = xmlSchema.getBytes();
		ByteArrayInputStream xmlStream = new ByteArrayInputStream(xmlByteBuffer);
		return loadSchema(xmlStream, xsdSchemaFile, failOnError);
	}
	/**
	 * loadSchema equivalent that takes XML as input string
	 * @param xmlSchema input xml schema value as sring
	 * @param xsdSchemaFile xsd schema to validate the schema with
	 * @return loaded hashtable
	 * @throws IOException
	 * @throws SAXException
	 */
	public Hashtable<String,Object> loadSchemaFromString(String xmlSchema, 
			String xsdSchemaFile)
	throws IOException, SAXException {
		return loadSchemaFromString(xmlSchema, xsdSchemaFile,
				FailOnError.OnFatalError);
	}

	/**
	 * Validates and loads an xml document which was already parsed from start element xmlDocument
	 * according to provided xsd schema
	 * @param xmlDocument parsed xml document 
	 * @param xsdSchemaFile file defining xsd schema to validate the document with, or null to load
	 * it without validation
	 * @return loaded hashtable
	 * @throws IOException
	 * @throws SAXException
	 */

	public Hashtable<String,Object> loadSchemaFromElement(Document xmlDocument, 
			String xsdSchemaFile)
	throws IOException, SAXException {
		logger.trace("Entering loadSchemaFromElement");
		Hashtable<String,Object> t= new Hashtable<String,Object>();
		try {

			if (xsdSchemaFile != null) {
				if (logger.isTraceEnabled())
					logger.trace("Constructing SchemaFactory");
				SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
				sf.setErrorHandler(null);
				Schema schema = sf.newSchema(new StreamSource(new FileInputStream(xsdSchemaFile)));
				if (logger.isTraceEnabled())
					logger.trace("Creating validator");
				Validator validator = schema.newValidator();
				try {
					// With no handler the validator throws on the first problem, so validation
					// ends there.
					validator.validate (new DOMSource(xmlDocument));
				}catch(SAXException err) {
					if (logger.isDebugEnabled())
						logger.debug("Error when validating XML");
					if (logger.isTraceEnabled())
						logger.trace("Error when validating XML", err);
				}
				// validation errors are only logged, the document is loaded anyway
			}
			// A null schema file turns validation off, and the document is then only loaded.

			if (logger.isDebugEnabled()) { 
				logger.debug("Loading XML");
			}
			loadXML(xmlDocument.getDocumentElement(),t);
			if (logger.isDebugEnabled())
				logger.debug("XML successfully loaded");
		} catch (Exception e) {
			// A missing schema file or a failure inside loadXML is rethrown as in loadSchema.
			logger.error("Error when loading schema", e);
			if (e instanceof IOException)
				throw (IOException) e;
			if (e instanceof SAXException)
				throw (SAXException) e;
			throw new SAXException(e);
		}
		logger.trace("Exiting");
		return t;

	}

	/**
	 * loadSchema method that takes an input xml schema definition as string.
	 * @param xmlString xml shcema definition to load
	 * @return an Hashtable representation of the input XML schema
	 */
	public Hashtable<String,Object> loadSchema(String xmlString) 
	throws IOException, SAXException {
		logger.trace("Entering");
		Document xml = null;
		Hashtable<String,Object> t= new Hashtable<String,Object>();
		// This variant uses no schema, no namespace awareness and no error handler of its own, so
		// node names keep their prefixes as written.
		try {
			//Get DOM Parser
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			//Parse the document
			xml = factory.newDocumentBuilder().parse(new InputSource (new StringReader(xmlString))); 

			if (logger.isDebugEnabled()) {
				logger.debug("Parser and transformer created.");
				logger.debug("Loading XML");
			}
			loadXML(xml.getDocumentElement(),t);
			if (logger.isDebugEnabled()) 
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

	/**
	 * program to test the class.
	 */
	public static void main(String[] args)
	{		
		XMLValidatorAndParser loader= new XMLValidatorAndParser();	
		String xsdSchemaName = "C:/Documents and Settings/jsmith/workspace.xos2.2/XMLExtractor/Schemas/GLUESchema12R2.xsd";
		String xmlSchemaName = "D:/aem/xos2/gluetest.xml";
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

			dbf.setIgnoringElementContentWhitespace(true);
			dbf.setNamespaceAware(true);
			DocumentBuilder parser = dbf.newDocumentBuilder();
			Document xml=parser.parse(new FileInputStream("D:/aem/xos2/gluetest.xml"));
			DOMResult result=new DOMResult(parser.newDocument());
			loader.loadSchemaFromElement(xml,
					"C:/Documents and Settings/jsmith/workspace.xos2.2/XMLExtractor/Schemas/GLUESchema12R2.xsd");

		}
		catch (Exception e)
		{
			System.out.println("Exception!");
		}

	}

}
