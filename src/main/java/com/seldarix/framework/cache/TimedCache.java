package com.seldarix.framework.cache;

import com.seldarix.framework.ApplicationProperties;

import java.util.AbstractCollection;

/**
 * Cache implementation providing an automatic clean up service (thread based)
 *
 * @param <K>
 * @param <T>
 */
public class TimedCache<K,T> extends GeneralCache<K, T>{
	/**
	 * Read once per instance when the cache is built; later property changes do not affect
	 * existing caches.
	 */
	private long timeout=ApplicationProperties.getLong(ApplicationProperties.CACHE_TIME_OUT,ApplicationProperties.CACHE_TIME_OUT_DEFAULT);
	private TimedCacheHandler<K, T> runningThread;
	
	/**
	 * 
	 * @param cacheClass the classified object to cache
	 * @param threadName used to distinguish threads
	 */
	public TimedCache(Class<?> cacheClass, String threadName) {
		super(cacheClass);
		cache= new ListedCacheImpl<K, T>(timeout);
		runningThread= new TimedCacheHandler<K, T>(cache, threadName);
		// Starts a cleaner thread for every TimedCache, so each cache must be ended with
		// terminate.
		runningThread.start();
	}
	
	AbstractCollection<CacheElement<K, T>> getElementList(){
		return ((ListedCacheImpl<K, T>)cache).getElementList();
	}
	
	/**
	 * Closes the thread
	 */
	public void terminate(){
		// Only sets a flag, so the thread ends after its current sleep, up to one interval later.
		runningThread.terminate();
	}

	/**
	 * Restarts the timer of the element and returns its time to live
	 * @param key of the element
	 * @return remaining time to live in seconds
	 */
	public long getCacheTimer(K key){
		return ((ListedCacheImpl<K,T>)cache).getCacheTime(key);
	}
	
}
