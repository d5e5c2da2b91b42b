package com.seldarix.framework.cache;

/**
 * 
 * @param <K> type of the element identifying key
 * @param <T> type of the element
 */
class CacheElement<K,T> {
	/**
	 * Milliseconds since the epoch: the creation time, and once the element is in a timed cache,
	 * its expiry time.
	 */
	long time=0;
	K id=null;
	T element=null;
	
	/**
	 * @param key of the element
	 * @param element the cached content
	 */
	public CacheElement(K key, T element){
		this.id=key;
		this.element=element;
		this.time=System.currentTimeMillis();
	}

	/**
	 * Time to live of of the element in seconds
	 * @return time to live
	 */
	long getRemainingTime(){
		long time=System.currentTimeMillis();
		// Once the stored time is in the past the result is 0. Example: expiry 600000 ms ahead
		// gives 600 seconds.
		if(time>this.time) return 0;
		else return (this.time-time)/1000;
	}
	
}
