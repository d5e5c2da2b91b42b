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
		// Checking first and putting afterwards is not atomic; two threads adding the same key at
		// once can both pass and the later put wins.
		if(cachedMap.get(element.id)!=null){
			throw new DuplicateEntryException("entry does already exist: "+element.id);
		}
		cachedMap.put(element.id, element);
		// A non-expiring store always reports 0 as the remaining lifetime.
		return 0;
	}
	
	void removeEntry(CacheElement<K,T> element){
		// A null element throws NullPointerException here.
		cachedMap.remove(element.id);
		}
	
	CacheElement<K,T> getEntry(K key){
		CacheElement<K,T> element=cachedMap.get(key);
		return element;
		}
}
