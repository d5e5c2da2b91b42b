package com.seldarix.framework.cache;

public class UniqueFixedCache<K,T> extends GeneralCache<K,T>{

	public UniqueFixedCache(Class<?> cacheClass) {
		super(cacheClass);
		this.cache=new BasicCacheImpl<K, T>();
	}

	/**
	 * add an element to the cache
	 * @return time of the elements time to live. 
	 * If element existed already it returns 0
	 */
	@Override
	public long add(K key, T content) {
		long remainingTime = 0;
		CacheElement<K,T> element = getElement(key);
		// An existing key is left untouched and 0 is returned, instead of the
		// DuplicateEntryException that the plain add would throw.
		if ( element != null ) {
			return remainingTime;
		}
		else {
			remainingTime = super.add(key, content);
			return remainingTime;
		}
	}
	
}
