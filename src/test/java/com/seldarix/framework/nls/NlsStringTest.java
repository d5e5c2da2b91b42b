/*
 * Checks that NlsString keeps one translation for each language tag, returns it by that tag, and
 * gives null for a tag with no translation.
 */
package com.seldarix.framework.nls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NlsStringTest {

	@Test
	public void keepsOneTranslationPerLanguage() {
		NlsString text = new NlsString();
		text.addTranslation("de-DE", "Mietwagen");
		text.addTranslation("en-GB", "Hire car");

		assertEquals("Mietwagen", text.getTranslation("de-DE"));
		assertEquals("Hire car", text.getTranslation("en-GB"));
		assertNull(text.getTranslation("fr-FR"));
	}
}
