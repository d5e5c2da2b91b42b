package com.seldarix.framework.cache;

import com.seldarix.framework.ApplicationProperties;
import com.seldarix.framework.exception.InternalException;

import org.apache.log4j.Logger;

/**
 * Manages the TimedCache assuming a List based data structure
 * 
 * @param <K>
 * @param <T>
 */
class TimedCacheHandler<K, T> extends Thread {
	private static Logger logger = Logger.getLogger(TimedCacheHandler.class);
	/**
	 * Static, so every cleaner thread shares one group named when the class loads.
	 */
	private static ThreadGroup threadGroup = new ThreadGroup(ApplicationProperties.getString(
			ApplicationProperties.CACHE_THREAD_GROUP,
			ApplicationProperties.CACHE_THREAD_GROUP_DEFAULT));
	private long interval = ApplicationProperties.getInt(
			ApplicationProperties.CACHE_INTERVAL,
			ApplicationProperties.CACHE_INTERVAL_DEFAULT);
	/**
	 * Volatile, so the cleaner thread sees the change made by terminate.
	 */
	private volatile boolean terminated = false;
	private ListedCacheImpl<K, T> cache;

	/**
	 * The thread is named "cleaner " followed by the given thread name,
	 * which identifies the cleaned cache.
	 * 
	 * @param listedCache
	 *            a validly defined basic cache
	 * @param threadName
	 *            affects a string to identify the individual thread
	 */
	public TimedCacheHandler(BasicCacheImpl<K, T> listedCache,
			String threadName) {
		super(
				threadGroup,
				ApplicationProperties
						.getString(
								ApplicationProperties.CACHE_THREAD_NAME_PREFIX,
								ApplicationProperties.CACHE_THREAD_NAME_PREFIX_DEFAULT));
		if (!(listedCache instanceof ListedCacheImpl)) {
			throw new InternalException(
					"programming problem, only objects of type ListedCache allowed, found "
							+ listedCache.getClass().getName());
		}
		this.cache = (ListedCacheImpl<K, T>) listedCache;
		this.setName("cleaner " + threadName);
		// A daemon thread, so it does not keep the JVM running.
		this.setDaemon(true);

	}

	/**
	 * Repeat remove out dated elements process at the configured interval until its closed
	 */
	@Override
	public void run() {

		do {
			try {
				// A cleanup pass runs once per interval, one minute by default.
				sleep(interval);
				logger.debug("checking outdated elements");
				removeOutdatedElements();
			} catch (InterruptedException e) {
				// an interrupt ends the thread
				terminated = true;
			}
		} while (!terminated);
	}

	/**
	 * Remove old objects from cache
	 */
	private void removeOutdatedElements() {
		for (CacheElement<K, T> element : cache.getElementList()) {

			if (element.time < System.currentTimeMillis()){
				cache.removeEntry(element);
			}else {
				// Stops at the first element that has not expired: the queue is in expiry order, as
				// an element whose timer is restarted moves to its tail.
				break;
			} 
		}

	}

	/**
	 * Ends the thread life
	 */
	public void terminate() {
		terminated = true;
	}
}
