package eu.fenmevan.xosd.utilities.xmlextractor;

import eu.fenmevan.xosd.factory.utils.parsers.XMLSearchEngine;
import eu.fenmevan.xosd.factory.utils.parsers.XMLValidatorAndParser;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * Turns XML documents into the hashtable form and search engines over it. A document of a known
 * schema type is validated against the file "<type name>.xsd" (e.g. JSDLSchema.xsd) of the schema
 * directory when that file exists; otherwise it is only parsed.
 */
public class XMLSearchContextFactory {

	/**
	 * The schema a document is written in.
	 */
	public enum SchemaType {
		/**
		 * A JSDL job description.
		 */
		JSDLSchema,
		/**
		 * No schema: the document is only parsed.
		 */
		NullSchema
	}

	static Logger logger = Logger.getLogger(XMLSearchContextFactory.class);

	/**
	 * Directory holding the .xsd files, null until set.
	 */
	private static String pathToSchemas = null;

	/**
	 * @param path directory holding the .xsd files of the schema types
	 */
	public static void setPathToSchemas(String path) {
		// Static and shared by all callers; documents loaded before this is set are only parsed,
		// not validated.
		pathToSchemas = path;
	}

	/**
	 * Parses the document into the hashtable form. Only fatal errors fail the load; schema
	 * violations are logged.
	 * @param xml the document
	 * @param schemaType the schema of the document
	 * @return the hashtable form of the document
	 * @throws IOException
	 * @throws SAXException if the document is not well-formed
	 */
	public static Hashtable<String,Object> getXMLObjectFromString(String xml, SchemaType schemaType)
	throws IOException, SAXException {
		// A new parser for each call, so calls share no parser state.
		return new XMLValidatorAndParser().loadSchemaFromString(xml, getSchemaFile(schemaType));
	}

	/**
	 * @param xml the document
	 * @param schemaType the schema of the document
	 * @return a search engine over the hashtable form of the document
	 * @throws IOException
	 * @throws SAXException if the document is not well-formed
	 */
	public static XMLSearchEngine getInstance(String xml, SchemaType schemaType)
	throws IOException, SAXException {
		return new XMLSearchEngine(getXMLObjectFromString(xml, schemaType));
	}

	/**
	 * @return the path of the schema type's .xsd file, or null when there is none
	 */
	private static String getSchemaFile(SchemaType schemaType) {
		// NullSchema never looks for a file, so no NullSchema.xsd is read even if one exists.
		if (schemaType == SchemaType.NullSchema || pathToSchemas == null)
			return null;
		// Example: directory schemas and JSDLSchema give schemas/JSDLSchema.xsd.
		File xsd = new File(pathToSchemas, schemaType.name() + ".xsd");
		// isFile rejects a directory of that name as well as a missing file.
		if (!xsd.isFile()) {
			logger.debug("No schema file " + xsd.getPath() + ", the document is only parsed");
			return null;
		}
		return xsd.getPath();
	}
}
