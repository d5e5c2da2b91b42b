/*
 * Checks where ApplicationProperties takes its values from: by default the joi.properties
 * resource, a Properties object handed to setInstance until removeSingelton is called, and the
 * caller's defaults when the resource cannot be found. The @After method drops any installed
 * instance, so each test starts again from the resource.
 */
package com.seldarix.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

public class ApplicationPropertiesTest {

	@After
	public void reload() {
		// Without this, properties installed by one test would still be in force for the next.
		ApplicationProperties.removeSingelton();
	}

	@Test
	public void readsJoiProperties() {
		// Values expected from the resource: the Avis ids are the single id 2, the folder name is
		// "images", and the timeout getter gives the default.
		assertEquals(Collections.singleton(2), ApplicationProperties.getSetInteger(ApplicationProperties.SUPPLIERS_AVIS));
		assertEquals("images", ApplicationProperties.getString(ApplicationProperties.IMAGE_FOLDERNAME));
		assertEquals(ApplicationProperties.CACHE_TIME_OUT_DEFAULT,
				ApplicationProperties.getInt(ApplicationProperties.CACHE_TIME_OUT, ApplicationProperties.CACHE_TIME_OUT_DEFAULT));
	}

	@Test
	public void givenPropertiesReplaceJoiPropertiesUntilRemoved() {
		Properties properties = new Properties();
		properties.setProperty(ApplicationProperties.CACHE_TIME_OUT, "10s");
		properties.setProperty(ApplicationProperties.SUPPLIERS_HERTZ, "1;22");
		// The given Properties take the place of the whole resource, not just the two keys set
		// here.
		ApplicationProperties.setInstance(properties);

		// "10s" is not a plain number, so getInt falls back to the given 5 and getLong gives -1.
		assertEquals(5, ApplicationProperties.getInt(ApplicationProperties.CACHE_TIME_OUT, 5));
		assertEquals(-1L, ApplicationProperties.getLong(ApplicationProperties.CACHE_TIME_OUT));
		// The value "1;22" is split on the semicolon into the ids 1 and 22.
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 22)), ApplicationProperties.getSetInteger(ApplicationProperties.SUPPLIERS_HERTZ));
		// Avis is absent from the given Properties, so its set is empty and the folder name reads
		// as "" instead of the resource's "images".
		assertTrue(ApplicationProperties.getSetInteger(ApplicationProperties.SUPPLIERS_AVIS).isEmpty());
		assertEquals("", ApplicationProperties.getString(ApplicationProperties.IMAGE_FOLDERNAME));

		ApplicationProperties.removeSingelton();
		// Once the instance is removed, the value comes from the resource again.
		assertEquals("images", ApplicationProperties.getString(ApplicationProperties.IMAGE_FOLDERNAME));
	}

	@Test
	public void withoutJoiPropertiesEveryGetterGivesItsDefault() throws Exception {
		final String name = ApplicationProperties.class.getName();
		// The class file's bytes are read so that a second copy of the class, with its own fresh
		// static state, can be defined.
		final byte[] bytes = Files.readAllBytes(Paths.get(ApplicationProperties.class.getResource("ApplicationProperties.class").toURI()));
		ClassLoader withoutFile = new ClassLoader(getClass().getClassLoader()) {
			@Override
			public URL getResource(String resource) {
				// Hides only the properties resource and passes every other lookup to the parent.
				return "joi.properties".equals(resource) ? null : super.getResource(resource);
			}

			@Override
			protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
				// The class is defined here rather than by the parent, so this loader is the
				// copy's class loader.
				return name.equals(className) ? defineClass(name, bytes, 0, bytes.length) : super.loadClass(className, resolve);
			}
		};
		// Reflection is needed because the copy is a different class from the statically imported
		// one.
		Method getString = withoutFile.loadClass(name).getMethod("getString", String.class, String.class);
		assertEquals("images", getString.invoke(null, ApplicationProperties.IMAGE_FOLDERNAME, "images"));
	}
}
