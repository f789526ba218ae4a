package eu.fenmevan.xosd.utilities;

import eu.fenmevan.xosd.basic.IXATIParsable;

import org.apache.log4j.Logger;

/**
 * This Class let give you the right object of Object interface IXATIParsable
 * 
 */
public class XATIParameterWrapper {
	private static final Logger logger = Logger
			.getLogger(XATIParameterWrapper.class);

	private String content;
	private String type;

	public XATIParameterWrapper() {
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * generate a parameter with type type and initialized through content
	 * stringcontent. The type has to be a class that implements IXATIParsable.
	 * 
	 * @return The represented object or NULL in case of failure
	 */
	public IXATIParsable generate() {
		// Only classes that list IXATIParsable among their own direct interfaces are built;
		// implementing it through a superclass is not detected.
		try {
			Class clazz = Class.forName(this.type);
			Class[] classes = clazz.getInterfaces();
			for (Class class1 : classes) {
				if (class1.getName().equals(IXATIParsable.class.getName())) {
					logger.debug(class1.getName() + " is instance of "
							+ IXATIParsable.class.getSimpleName());
					IXATIParsable xatiParsable = (IXATIParsable) clazz
							.newInstance();
					xatiParsable.parseXATI(this.content);
					return xatiParsable;
				} else {
					logger.debug(class1.getName() + " not instance of "
							+ IXATIParsable.class.getSimpleName());
				}
			}
			return null;

		} catch (ClassNotFoundException e) {
			logger.warn(e);
		} catch (InstantiationException e) {
			logger.warn(e);
		} catch (IllegalAccessException e) {
			logger.warn(e);
		} catch (Exception e) {
			// Catches any error thrown by parseXATI too, so callers only ever see null.
			logger.warn(e);
		}
		return null;
	}
}
