package com.seldarix.framework.cache;

/**
 * Cache whose elements never expire
 * @param <K>
 * @param <T>
 * 
 * @see Cache
 */

public class FixedCache<K,T> extends GeneralCache<K,T>{

	/**
	 * Entries are kept until invalidate removes them.
	 */
	public FixedCache(Class<?> cacheClass) {
		super(cacheClass);
		this.cache=new BasicCacheImpl<K, T>();
	}
		
}
