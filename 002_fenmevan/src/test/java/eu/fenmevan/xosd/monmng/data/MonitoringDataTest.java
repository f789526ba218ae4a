/*
 * Tests monitoring data. An Event writes six semicolon-separated fields (the event name in lower
 * case, then VO, group, user, job and resource) and parses them back. parseXATI refuses strings
 * without exactly six fields. checkDomainsMatch is expected to pass only when every known domain
 * asked for holds the given value.
 */
package eu.fenmevan.xosd.monmng.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.fenmevan.xosd.monmng.metric.ValueUnit;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class MonitoringDataTest {

	@Test
	public void anEventComesBackFromItsXatiString() throws Exception {
		Event sent = new Event(EventName.JOB_STARTED, "vo1", "group1", "alice", "job1", "node1");

		Event read = new Event();
		read.parseXATI(sent.toXATIString());

		assertEquals("job_started;vo1;group1;alice;job1;node1", sent.toXATIString());
		assertEquals(EventName.JOB_STARTED, read.getEventName());
		assertEquals("alice", read.getDomains().getUser());
		assertEquals("node1", read.getDomains().getResource());
	}

	@Test
	public void aXatiStringWithoutSixFieldsIsRejected() {
		// An empty last field counts as missing, as do a seventh field and a single word; each
		// failure message quotes the input.
		for (String bad : new String[] { "e;v;g;u;j;", "e;v;g;u;j;r;x", "e" }) {
			try {
				new Event().parseXATI(bad);
				fail(bad);
			} catch (Exception e) {
				assertEquals("Could not parse " + bad + ".", e.getMessage());
			}
		}
	}

	@Test
	public void domainsMatchWhenEveryNamedDomainHasTheGivenValue() {
		// Group and resource are passed as null, so any value asked for them does not match.
		LongMetric m = new LongMetric(MetricName.MEM_FREE, 512L, new ValueUnit("MB"), "vo1", null, "alice", "job1", null);
		Domains d = m.getDomains();

		assertTrue(d.checkDomainsMatch(Arrays.asList(new String[] { Domains.VO, "vo1" },
				new String[] { Domains.USER, "alice" }, new String[] { "planet", "mars" })));
		assertTrue(d.checkDomainsMatch(Collections.<String[]>emptyList()));
		assertFalse(d.checkDomainsMatch(Arrays.<String[]>asList(new String[] { Domains.JOB, "job2" })));
		assertFalse(d.checkDomainsMatch(Arrays.<String[]>asList(new String[] { Domains.RESOURCE, "node1" })));
		// Values are compared case-sensitively.
		assertFalse(d.checkDomainsMatch(Arrays.<String[]>asList(new String[] { Domains.USER, "Alice" })));
	}
}
