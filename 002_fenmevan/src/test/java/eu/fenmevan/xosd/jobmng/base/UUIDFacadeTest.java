/*
 * Checks that a name-based UUID depends only on its namespace and name. The same pair gives equal
 * UUIDs of the name-based type, and changing either the name or the namespace gives a different
 * UUID.
 */
package eu.fenmevan.xosd.jobmng.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.safehaus.uuid.UUID;

public class UUIDFacadeTest {

	@Test
	public void theSameNameInTheSameNamespaceGivesTheSameNameBasedUUID() {
		UUID ns = new UUID(UUID.NAMESPACE_URL);
		UUID a = UUIDFacade.generateNameBasedUUID(ns, "job-1");

		assertEquals(a, UUIDFacade.generateNameBasedUUID(ns, "job-1"));
		assertEquals(UUID.TYPE_NAME_BASED, a.getType());
		assertFalse(a.equals(UUIDFacade.generateNameBasedUUID(ns, "job-2")));
		assertFalse(a.equals(UUIDFacade.generateNameBasedUUID(new UUID(UUID.NAMESPACE_DNS), "job-1")));
	}
}
