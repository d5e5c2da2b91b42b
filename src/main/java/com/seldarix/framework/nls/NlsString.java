/*
 * Stores one text per language key; adding a language again replaces its earlier text.
 */
package com.seldarix.framework.nls;

import java.util.HashMap;

public class NlsString {
	/**
	 * Keyed by language.
	 */
	HashMap<String, String> nlsSet = new HashMap<String, String>();

	/**
	 * Returns null for a language never added.
	 */
	public String getTranslation(String lang) {
		return nlsSet.get(lang);
	}

	public void addTranslation(String lang, String text) {
		nlsSet.put(lang, text);
	}
}
