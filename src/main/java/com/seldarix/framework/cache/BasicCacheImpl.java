package com.seldarix.framework.cache;

import com.seldarix.framework.exception.DuplicateEntryException;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements a basic cache 
 * @see Cache
 * 
 * 
 * @param <K> Key, identifier of objects. Strings, numbers and other primitive types are fine. 
 * @param <T> type of the cached objects
 */

class BasicCacheImpl<K,T> {
	private ConcurrentHashMap<K, CacheElement<K, T>> cachedMap;

	
	BasicCacheImpl(){
		cachedMap= new ConcurrentHashMap<K, CacheElement<K, T>>();
	}
	
	long addEntry(CacheElement<K,T> element){
		// Checking and putting is one atomic step, so of two threads adding the same key at once
		// the later one gets the exception.
		if(cachedMap.putIfAbsent(element.id, element)!=null){
			throw new DuplicateEntryException("entry does already exist: "+element.id);
		}
		// A non-expiring store always reports 0 as the remaining lifetime.
		return 0;
	}
	
	void removeEntry(CacheElement<K,T> element){
		// A null element throws NullPointerException here.
		cachedMap.remove(element.id);
		}
	
	CacheElement<K,T> getEntry(K key){
		return cachedMap.get(key);
		}
}
