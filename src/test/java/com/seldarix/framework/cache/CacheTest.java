/*
 * Tests the three caches under a 1500 timeout and a 200 interval, installed before each test and
 * removed after it. FixedCache keeps entries until they are invalidated and rejects a second add
 * of a key; UniqueFixedCache silently keeps the first value; TimedCache drops entries that were
 * not read and runs a cleaner thread named after it, which terminate stops.
 */
package com.seldarix.framework.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.seldarix.framework.ApplicationProperties;
import com.seldarix.framework.exception.DuplicateEntryException;
import com.seldarix.framework.exception.NotFoundException;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CacheTest {

	@Before
	public void shortTimes() {
		Properties properties = new Properties();
		// Short times keep the expiry test near two seconds; its sleeps of 900 and 1100 ms around
		// the 1500 timeout treat these values as milliseconds.
		properties.setProperty(ApplicationProperties.CACHE_TIME_OUT, "1500");
		properties.setProperty(ApplicationProperties.CACHE_INTERVAL, "200");
		ApplicationProperties.setInstance(properties);
	}

	@After
	public void reload() {
		ApplicationProperties.removeSingelton();
	}

	@Test
	public void fixedCacheKeepsEntriesUntilInvalidated() {
		FixedCache<String, String> cache = new FixedCache<String, String>(String.class);
		assertEquals(0, cache.add("a", "1"));
		assertEquals("1", cache.get("a"));
		try {
			cache.add("a", "2");
			fail("a second add of a key must throw");
		} catch (DuplicateEntryException e) {
		}
		cache.invalidate("a");
		// A second invalidate of a key that is already gone must not throw.
		cache.invalidate("a");
		assertMissing(cache, "a");
	}

	@Test
	public void uniqueFixedCacheKeepsTheFirstValue() {
		UniqueFixedCache<String, String> cache = new UniqueFixedCache<String, String>(String.class);
		cache.add("a", "1");
		// The duplicate add neither throws nor replaces the value.
		assertEquals(0, cache.add("a", "2"));
		assertEquals("1", cache.get("a"));
	}

	@Test
	public void timedCacheReportsRemainingSecondsAndTerminatesItsCleaner() throws InterruptedException {
		TimedCache<String, String> cache = new TimedCache<String, String>(String.class, "terminated");
		// As the test name says, the number is the remaining time in seconds: 1500 ms truncated to
		// whole seconds gives 1.
		assertEquals(1, cache.add("a", "1"));
		assertEquals(1, cache.getCacheTimer("a"));

		Thread cleaner = null;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// The cleaner thread is named "cleaner " followed by the name given to the cache.
			if (thread.getName().equals("cleaner terminated")) {
				cleaner = thread;
			}
		}
		cache.terminate();
		// The bounded join keeps the test from hanging; isAlive then shows that terminate ended
		// the thread within two seconds.
		cleaner.join(2000);
		assertFalse(cleaner.isAlive());
	}

	@Test
	public void timedCacheRemovesEntriesNotReadBehindARestartedOne() throws InterruptedException {
		TimedCache<String, String> cache = new TimedCache<String, String>(String.class, "expiry");
		try {
			cache.add("A", "a");
			cache.add("B", "b");
			cache.add("C", "c");
			Thread.sleep(900);
			// Reading A at 900 ms restarts its time, while B and C stay unread.
			assertEquals("a", cache.get("A"));
			Thread.sleep(1100);
			// At 2000 ms, B and C are 500 ms past the timeout; A was last read 1100 ms ago and is
			// still cached.
			assertMissing(cache, "B");
			assertMissing(cache, "C");
			assertEquals("a", cache.get("A"));
		} finally {
			// Terminating in finally keeps the cleaner thread from outliving a failed test.
			cache.terminate();
		}
	}

	/**
	 * Passes only when get throws NotFoundException for the key.
	 */
	private static void assertMissing(Cache<String, String> cache, String key) {
		try {
			cache.get(key);
			fail(key + " must not be cached");
		} catch (NotFoundException e) {
		}
	}
}
