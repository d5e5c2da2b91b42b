package com.seldarix.framework.cache;

import com.seldarix.framework.exception.NotFoundException;

/**
 * This class provides only general functionalities
 * 
 */
class GeneralCache<K,T> implements Cache<K,T>{

	protected BasicCacheImpl<K,T> cache;
	private String className;
	
	/**
	 * 
	 * @param cacheClass the objects which have to be cached. This value is used
	 * to generate meaningful error messages
	 */
	public GeneralCache(Class<?> cacheClass){
		this.className=cacheClass.getName();
		// Keeps only the simple name for messages, for example "a.b.Station" becomes "Station".
		this.className=className.substring(className.lastIndexOf('.')+1);
	}
	/**
	 * Get cached element by its identifying key
	 * @param key the identifier associated with the object
	 * @return the object
	 */
	@Override
	public T get(K key){
		CacheElement<K,T> element= getElement(key);
        if (element==null){
        // A missing key is signalled by NotFoundException, never by returning null; a null key
        // gives NullPointerException instead.
        throw new NotFoundException("could not locate cached element "+className+" and key "+ key.toString());
        }
        return element.element;
	}

	/**
	 * add an element to the cache
	 * @return time of the elements time to live
	 */
	@Override
	public long add(K key, T content) {
		CacheElement<K,T> cacheElement= new CacheElement<K,T>(key, content);
		return addElement(cacheElement);
	}
	
	/**
	 * Removes an identifier from cache. If identifier didn't exist,
	 * no exception
	 */
	@Override
	public void invalidate(K key){
		CacheElement<K,T> cachedEntry=null;
		try{
		// For an unknown key getEntry returns null, removeEntry then throws, and the exception is
		// swallowed below so invalidate stays silent.
		cachedEntry=cache.getEntry(key);
		cache.removeEntry(cachedEntry);
	}catch(Exception e){
		//nothing
	}
		
	}

	
	/**
	 * Put an element into the cache
	 * @param cacheElement the element to cache
	 * @return remaining time to live
	 */
	protected long addElement(CacheElement<K,T> cacheElement){
		return cache.addEntry(cacheElement);
	}
	
	/**
	 * Return an actual element 
	 * @param key of the element
	 * @return actual element
	 */
	protected CacheElement<K,T> getElement(K key){
		return cache.getEntry(key);
	}
}
