package eu.fenmevan.xosd.monmng.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import eu.fenmevan.security.vops.exceptions.XOSException;

import java.io.IOException;

import org.junit.Test;

public class MonMngExceptionTest {

	@Test
	public void aMonitoringFailureIsAnXosExceptionWithItsMessageAndCause() {
		IOException cause = new IOException("db down");
		try {
			throw new MonMngException("cannot store metric", cause);
		} catch (XOSException e) {
			assertEquals("cannot store metric", e.getMessage());
			assertSame(cause, e.getCause());
			assertEquals(-1, e.getErrCode());
		}
	}
}
