/*
 * Checks that BufferedData returns values in insertion order and that get drains what it returns,
 * so a later get yields only newer values. The buffer is static and built once per class, so every
 * test method shares its state.
 */
package eu.fenmevan.xosd.utilities.metrics;

import eu.fenmevan.xosd.metrics.MetricBufSize;

import java.util.ArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class BufferedDataTest {

	private static BufferedData buffer;


	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		buffer = new BufferedData(MetricBufSize.medium_s);
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	/**
	 * Test method for {@link eu.fenmevan.xosd.utilities.metrics.BufferedData#BufferedData(eu.fenmevan.xosd.metrics.MetricBufSize)}.
	 * @throws Exception
	 */
	@Test
	public void testBufferedData() throws Exception {
		buffer.add("value1");
		buffer.add("value2");
		// The first chunk should hold value1 then value2 in the order they were added.
		ArrayList<TimedValue> chunk1 = buffer.get();
		buffer.add("value3");
		// chunk2 holds only value3 because the first get moved the read index past value1 and
		// value2.
		ArrayList<TimedValue> chunk2 = buffer.get();

		Assert.assertTrue(chunk1.get(0).getValue().equals("value1"));
		Assert.assertTrue(chunk1.get(1).getValue().equals("value2"));
		Assert.assertTrue(chunk2.get(0).getValue().equals("value3"));
	}

}
