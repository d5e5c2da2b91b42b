package com.seldarix.framework.cache;

public interface Cache<K,T> {
	/**
	 * Get cached element by its identifying key
	 * @param key the identifier associated with the object
	 * @return the object
	 */
	T get(K key);
	
	/**
	 * add an element to the cache
	 * @return remaining time to live of the element
	 */
	long add(K key, T content);
	
	/**
	 * Removes an entry from the cache, if it existed. 
	 * No exception if it didn't exist
	 * @param key the identifier associated with the object
	 */
	void invalidate(K key);
}
