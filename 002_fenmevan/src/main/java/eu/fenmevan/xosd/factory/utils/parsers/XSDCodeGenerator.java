package eu.fenmevan.xosd.factory.utils.parsers;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * The class for generation of Java classes and methods from specified XML schema file.
 *
 */
public class XSDCodeGenerator {
	/**
	 * Logger variable for this class.
	 */
	static Logger logger = Logger.getLogger(XSDCodeGenerator.class);
	
	 
	 /**
	  * Template for the closing part of a generated enum.
	  */
	 private String templateEnumEnd (String enumTypeName) {
		 // This is appended after the constant list, which must end with ';'. For "Color" it adds
		 // a Color(String) constructor, value() and fromValue(), which throws
		 // IllegalArgumentException when no constant holds the given string.
		 String retVal="private final String value;\n"  
		 +enumTypeName+"(String v) {\n"
		 +"\t        value = v;\n"
		 +"}\n\n"
		 
		 +"public String value() {\n"
		 +"return value;\n"
		 +"}\n\n"
		 
		 +"public static "+enumTypeName+" fromValue(String v) {\n"
		 +"for ("+enumTypeName+" c: "+ enumTypeName+".values()) {\n"
		 +"    if (c.value.equals(v)) {\n"
		 +"        return c;\n "
		 +"    }\n"
		 +"}\n"
		 +"throw new IllegalArgumentException(v.toString());\n"
		 +"}\n}\n";
		 
		 return retVal;
	 }
	 
	 /**
	  * Searches schema file for prefix being used for schema components
	  * @return prefix for schema componets
	  */
	 private ArrayList<String> getSchemaPrefixes (Hashtable<String, Object> inData) {
			logger.trace("Entering");

			ArrayList<String> retVal= new ArrayList<String>();

			// Every top-level value must be a Hashtable, as for a root element with children or
			// attributes. A String there makes the cast throw ClassCastException.
			for (String key:inData.keySet()) {
				Hashtable<String, Object> hash = (Hashtable<String, Object>)inData.get(key);
				String[] firstLevelKeys = new String [hash.keySet().size()];
				
				hash.keySet().toArray(firstLevelKeys);
				for (String currKey: firstLevelKeys) {
					// A key "xmlns:xs" splits into "" and "xs" and yields the prefix "xs:". The
					// default declaration "xmlns" has no colon and adds nothing.
					String[] splits=currKey.split("xmlns:");
					if (splits.length==2) {
						String prefix=splits[1].split("=")[0]+":";
						logger.trace("Another prefix found:"+ prefix);
						retVal.add(prefix);
					}
				}
			}
			logger.trace("Exiting");
			return retVal;
		}
		
	 /**
	  * Generates enum definitions for the simple types and writes them to out.java.
	  * "Simple types" are defined as <xs:simpleType> elements of XSD Schema
	  */
	 public void generateEnums (Hashtable<String, Object> inData) {
	 		logger.trace("Entering");
	 		
	 		XMLSearchEngine search=new XMLSearchEngine (inData);
			logger.trace("The first key is always schema -> searching for a prefix");
			ArrayList<String> prefixes=getSchemaPrefixes(inData);
			
			logger.trace("prefix = " + prefixes.toString());
			
				logger.trace("Searching for simpleTypes");
				ArrayList enums = new ArrayList();
				// Each type is searched once per prefix. With no prefixed namespace declared, the
				// list stays empty and no file is written.
				for (String prefix: prefixes) {
					enums.addAll(search.get(prefix+"simpleType"));
				}
				logger.trace("simpleTypes found: " + enums.size());

			if (enums.size()>0) {
				try {
					logger.trace("opening new output file");
					// FileWriter truncates, so out.java in the working directory is replaced on
					// each call that finds simple types.
					FileWriter fOut=new FileWriter("out.java");
					for (Iterator iter =((ArrayList) enums).iterator();iter.hasNext();)
					{
						String outString = new String ();
						Hashtable hash = (Hashtable)iter.next();
						// Simple types without a name, such as anonymous inline types, are skipped.
						// Non-word characters become '_', e.g. "CE-Type" gives the enum CE_Type.
						if (hash.get("name")==null) continue;
						String name=((String)hash.get("name")).replaceAll("\\W", "_");
						logger.trace("name is: "+name);
						XMLSearchEngine tempSearch=new XMLSearchEngine(hash);
						ArrayList oneEnum = new ArrayList();
						
						//get all restrictions for the current hash
						for (String prefix: prefixes) {
							oneEnum.addAll(tempSearch.get(prefix+"restriction//"+prefix+"enumeration"));						
						}
						
						// Simple types without enumeration facets produce no output.
						if (oneEnum.size()>0)
						{	
							logger.trace("restrictions found: " + oneEnum.size() + "\n" + oneEnum.toString());
							logger.trace("public enum " + name +" { \n");
							outString="public enum " + name + " { \n";
							
							//generate code for the current enum (restriction)
							for (int i=0;i<oneEnum.size();i++)
							{
								Hashtable<String,Object> oneEnumHash = (Hashtable<String,Object>)oneEnum.get(i);
								// The constant name is the upper-cased sanitized value, and its
								// string is the value as written. For example, "x-86" gives
								// X_86("x-86"), so fromValue matches "x-86".
								String oneEnumValue = oneEnumHash.get("value").toString().replaceAll("\\W","_");
								String oneEnumString = oneEnumHash.get("value").toString();
								// With three values the separators are ",", "," and ";" plus a
								// blank line before the template part.
								String endChar = (i<oneEnum.size()-1)?",\n":";\n\n";
								logger.trace("\t" + oneEnumValue.toUpperCase() + "(\"" + oneEnumString + "\")" + endChar);
								outString=outString+"\t" + oneEnumValue.toUpperCase() + "(\"" + oneEnumString + "\")" + endChar;
							}
							logger.trace(templateEnumEnd(name));
							outString = outString + templateEnumEnd(name);
							fOut.write(outString.toCharArray());
						}
						
					}
					fOut.close();			
				} catch (IOException e) {
					logger.fatal("cannot write to output file");
				}
					
			}
			
			
			logger.trace("Exiting");
	 	 }
	 
	 
	 /**
	  * Generates classes with the XML Schema type names and writes them to out1.java.
	  * "type names" are defined as <xs:complexType> elements of XSD Schema
	  */
	 public  void generateTypeNames (Hashtable<String, Object> inData) {
	 		logger.trace("Entering");
	 		
	 		XMLSearchEngine search=new XMLSearchEngine (inData);
			logger.trace("The first key is always schema -> searching for a prefix");
			ArrayList<String> prefixes=getSchemaPrefixes(inData);
			
			logger.trace("prefix = " + prefixes.toString());
			
				logger.trace("Searching for complexTypes");
				ArrayList types = new ArrayList();
				for (String prefix: prefixes) {
					types.addAll(search.get(prefix+"complexType"));
				}
				logger.trace("complexTypes found: " + types.size());

			if (types.size()>0) {
				try {
					logger.trace("opening new output file");
					// As with out.java, out1.java is replaced on each call that finds complex
					// types.
					FileWriter fOut=new FileWriter("out1.java");
					for (Iterator iter =((ArrayList) types).iterator();iter.hasNext();)
					{
						String outString = new String ();
						Hashtable hash = (Hashtable)iter.next();
						// A failure with one complex type, such as a missing name, is logged and
						// the loop moves on, dropping that type's partial text.
						try {
						String name=((String)hash.get("name")).replaceAll("\\W", "_");
						logger.trace("name is: "+name);
						XMLSearchEngine tempSearch=new XMLSearchEngine(hash);
						ArrayList oneType = new ArrayList();
						//get all sequences and all attributes for the current hash
						for (String prefix: prefixes) {
							oneType.addAll(tempSearch.get(prefix+"sequence//"+prefix+"element"));
							oneType.addAll(tempSearch.get(prefix+"attribute"));						
						}
						
						if (oneType.size()>0)
						{	
							logger.trace("sequences, attributes and elements found: " +oneType.size()+ "\n" + oneType.toString());
							logger.trace("public final class " + name +" { \n");
							outString="public final class " + name + " { \n";
							
							//generate code for the current type
							for (int i=0;i<oneType.size();i++)
							{
								Hashtable<String,Object> oneTypeHash = (Hashtable<String,Object>)oneType.get(i);
								// The constant comes from name, else from ref; a missing key
								// throws and triggers the next try. ref="xs:Foo" gives xs_Foo =
								// "xs:Foo", and an entry with neither is left out.
								try {
									String oneTypeValueName = oneTypeHash.get("name").toString().replaceAll("\\W","_");
									// Only the identifier is sanitized; the string value keeps the
									// name as written.
									String oneTypeValue = oneTypeHash.get("name").toString();
										logger.trace("\t public static final String " + oneTypeValueName + " = \"" + oneTypeValue + "\" ;\n\n");
										outString=outString+"\t public static final String " + oneTypeValueName + " = \"" + oneTypeValue + "\" ;\n\n";									
									}
								catch (Exception e) {
									logger.trace("The current oneTypeHash ["+ oneTypeHash.toString() + "] doesn't define a name,"+
											"Trying with ref");
									try {
										String oneTypeValueName = oneTypeHash.get("ref").toString().replaceAll("\\W","_");
										String oneTypeValue = oneTypeHash.get("ref").toString();
											logger.trace("\t public static final String " + oneTypeValueName + " = \"" + oneTypeValue + "\" ;\n\n");
											outString=outString+"\t public static final String " + oneTypeValueName + " = \"" + oneTypeValue + "\" ;\n\n";									
										}
									catch (Exception e1) {
										logger.trace("The current oneTypeHash ["+ oneTypeHash.toString() + "] doesn't define a name nor ref"+
												"OMITTING!");
									}
								}
							}
							logger.trace("}\n");
							outString=outString+"}\n";
							fOut.write(outString.toCharArray());
						}
						}
						catch (Exception e){
							logger.fatal("a problem with the current hash occured -> continuing with the next one");
						}
					}
					fOut.close();			
				} catch (IOException e) {
					logger.fatal("cannot write to output file");
				}
					
			}
			
			logger.trace("Exiting");
	 	 }
	 
	 
	 
	
	  /**
	   * A small test utility that loads an XSD schema and generates code from it.
	   */
	  public static void main(String[] args) {
		XSDCodeGenerator xsdCodeGen=new XSDCodeGenerator();
	    XSDParser xsdParser = new XSDParser ();
		String xsdSchemaName="/home/mdoe/_work/workspaces/MOSAICA/VEWorkspace/VEEditor/schemas/VESchema02.xsd";
		try
		{
			Hashtable<String, Object> data=xsdParser.loadXSDSchema("/home/mdoe/_work/workspaces/MOSAICA/VEWorkspace/VEEditor/schemas/VESchema02.xsd");
			xsdCodeGen.generateEnums(data);
			xsdCodeGen.generateTypeNames(data);
		    }
		catch (Exception e)
		{
			System.out.println ("TFU Error!");
		}
	    
	  }
	  
}
