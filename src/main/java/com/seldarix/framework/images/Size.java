package com.seldarix.framework.images;

/**
 * Size enumeration to specify the size of an image.
 */
public enum Size {
	/**
	 * Sixt treats every value other than SMALL_IMAGE, including ORIGINAL_IMAGE, as large.
	 */
	SMALL_IMAGE, LARGE_IMAGE, ORIGINAL_IMAGE  
	
}
