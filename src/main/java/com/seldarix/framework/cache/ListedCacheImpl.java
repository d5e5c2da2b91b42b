package com.seldarix.framework.cache;

import com.seldarix.framework.exception.NotFoundException;

import java.util.AbstractCollection;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

/**
 * Cache implementation providing a maintained Map index and a queue that 
 * keeps cache entries in insertion order, considering fixed cache times
 * @param <K>
 * @param <T>
 */
class ListedCacheImpl<K,T> extends BasicCacheImpl<K,T>{
	private final static Logger logger=Logger.getLogger(ListedCacheImpl.class);
	private ConcurrentLinkedQueue<CacheElement<K,T>> cachedList;
	protected long timeout=0;
	
	/**
	 * @param timeout fixed time for elements to be cached
	 */
	public ListedCacheImpl(long timeout){
		cachedList= new ConcurrentLinkedQueue<CacheElement<K,T>>();
		this.timeout=timeout;
	}
	
	@Override
	long addEntry(CacheElement<K,T> element){
		logger.debug("add object "+element+" to cache");
		// The creation time becomes the expiry time: creation plus timeout milliseconds.
		element.time=element.time+timeout;
		super.addEntry(element);
		cachedList.add(element);
		return element.getRemainingTime();
	}
	
	@Override
	void removeEntry(CacheElement<K,T> element){
		logger.debug("remove object "+element+" from cache");
		// Removed from the queue first, so the cleaner thread stops seeing the element before it
		// leaves the map.
		cachedList.remove(element);
		super.removeEntry(element);
		}
	
	public AbstractCollection<CacheElement<K,T>> getElementList(){
		return cachedList;
	}
	
	/**
	 * Every read pushes the expiry forward, so an element that keeps being read never expires.
	 */
	private void restartCacheTimer(CacheElement<K,T> element){
		logger.debug("restart time of "+element);
		synchronized(element){
		element.time=System.currentTimeMillis()+timeout;
		}
		// Its expiry is now the latest, so it moves to the tail to keep the queue in expiry order;
		// an element the cleaner has just removed is not put back.
		if(cachedList.remove(element)) cachedList.add(element);
	}
	
	long getCacheTime(K key){
		CacheElement<K,T> element=getEntry(key);
		long remainingTime=0;
		
		if(element==null){
			throw new NotFoundException("could not locate cached element with key "+key);
		}
		synchronized(element){
			remainingTime=element.time;
			}
		// Milliseconds until expiry converted to whole seconds, never below 0.
		remainingTime=(remainingTime-System.currentTimeMillis())/1000;
		if(remainingTime<0) remainingTime=0;
		return remainingTime;
	}


	
	@Override
	CacheElement<K,T> getEntry(K key){
		CacheElement<K,T> e=super.getEntry(key);
		if(e==null) return null;
		
		// Because getEntry restarts the timer, getCacheTime reports a freshly restarted lifetime,
		// about timeout / 1000 seconds.
		restartCacheTimer(e);
		return e;
	}
	
}
