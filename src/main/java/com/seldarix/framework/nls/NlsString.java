package com.seldarix.framework.nls;

import java.util.HashMap;

public class NlsString {
	/**
	 * Keyed by language; never initialised here, so both methods fail until it is assigned.
	 */
	HashMap<String, String> nlsSet;

	public String getTranslation(String lang) {
		return nlsSet.get(lang);
	}

	public void addTranslation(String lang, String text) {
		nlsSet.put(lang, text);
	}
}
