/*
 * Checks that XATIParameterWrapper rebuilds an object from a class name and a semicolon-separated
 * content string. It also checks that generate returns null for an unknown class, a class that is
 * not a XATI type, or content with too few fields.
 */
package eu.fenmevan.xosd.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import eu.fenmevan.xosd.monmng.data.Event;

import org.junit.Test;

public class XATIParameterWrapperTest {

	private static XATIParameterWrapper wrapper(String type, String content) {
		XATIParameterWrapper w = new XATIParameterWrapper();
		w.setType(type);
		w.setContent(content);
		return w;
	}

	@Test
	public void generatesTheNamedTypeFromItsXatiString() {
		// The event name comes from the first field and the job domain from the fifth:
		// "job_failed" and "job7".
		Event e = (Event) wrapper(Event.class.getName(), "job_failed;vo;g;bob;job7;node2").generate();
		assertEquals("job_failed", e.getEventName());
		assertEquals("job7", e.getDomains().getJob());
	}

	@Test
	public void unknownUnparsableOrUnreadableTypesGiveNull() {
		assertNull(wrapper("no.such.Type", "x").generate());
		assertNull(wrapper(String.class.getName(), "x").generate());
		assertNull(wrapper(Event.class.getName(), "too;few").generate());
	}
}
