package com.seldarix.framework;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class allocate file joi.properties and deliver values to an identifier
 * 
 * 
 */

public class ApplicationProperties {

	private static final Logger log = Logger.getLogger(ApplicationProperties.class);

	// CACHE
	public static final String CACHE_TIME_OUT = "cache.timeout";
	/**
	 * Ten minutes in milliseconds: 1000 * 60 * 10 = 600000.
	 */
	public static final int CACHE_TIME_OUT_DEFAULT = (1000 * 60 * 10);
	public static final String CACHE_INTERVAL = "cache.interval";
	/**
	 * One minute in milliseconds: 1000 * 60 * 1 = 60000, the pause between cleanup passes of a
	 * timed cache.
	 */
	public static final int CACHE_INTERVAL_DEFAULT = (1000 * 60 * 1);
	public static final String CACHE_THREAD_GROUP = "cache.threadGroup";
	public static final String CACHE_THREAD_GROUP_DEFAULT = "cache timer group";
	public static final String CACHE_THREAD_NAME_PREFIX = "cache.threadNamePrefix";
	public static final String CACHE_THREAD_NAME_PREFIX_DEFAULT = "cache timer";
	public static final String CACHE_OPERATOR_SET = "cache.default.operator";
	
	
	// HSGW
	public static final String HSGW_HOST = "hsgw.host";
	public static final String HSGW_PORT = "hsgw.port";
	public static final String HSGW_PATH = "hsgw.path";
	public static final String HSGW_ENCODING = "hsgw.encoding";
	public static final String HSGW_TIMEOUT = "hsgw.timeout";

	// IMAGE
	public static final String SERVER_SSTATICCONTENT = "server.staticcontent";
	public static final String IMAGE_SMALL_SIZE = "image.small.size";
	public static final String IMAGE_SMALL_BGCOLOR = "image.small.backgroundcolor";
	public static final String IMAGE_LARGE_SIZE = "image.large.size";
	public static final String IMAGE_LARGE_BGCOLOR = "image.large.backgroundcolor";
	public static final String IMAGE_FOLDERNAME = "image.foldername";
	public static final String IMAGE_BASE_URL = "baseURL";
	public static final String IMAGE_EC_BASEURL = "image.europcar.baseURL";
	
	// SUPPLIERS
	public static final String SUPPLIERS_HERTZ = "suppliers.hertz";
	public static final String SUPPLIERS_AVIS = "suppliers.avis";
	public static final String SUPPLIERS_BUDGET = "suppliers.budget";
	public static final String SUPPLIERS_SIXT = "suppliers.sixt";
	public static final String SUPPLIERS_ALAMO = "suppliers.alamo";
	public static final String SUPPLIERS_NATIONAL = "suppliers.national";
	public static final String SUPPLIERS_EC = "suppliers.europcar";
	public static final String SUPPLIERS_CM = "suppliers.clubmobil";

	
	// TEMPLATE
	public static final String TEMPLATE_GET_CAR_REQUEST = "template.getCar.request";
	public static final String TEMPLATE_GET_CAR_RESPONSE = "template.getCar.response";

	public static final String TEMPLATE_BOOK_REQUEST = "template.book.request";
	public static final String TEMPLATE_BOOK_RESPONSE = "template.book.response";

	public static final String TEMPLATE_STATION_REQUEST = "template.station.request";
	public static final String TEMPLATE_STATION_RESPONSE = "template.station.response";
	
	public static final String TEMPLATE_DROPPOFF_STATION_REQUEST = "template.dropoff.station.request";

	public static final String TEMPLATE_EXTRA_REQUEST = "template.extra.request";
	public static final String TEMPLATE_EXTRA_RESPONSE = "template.extra.response";

	public static final String TEMPLATE_MEMBER_REQUEST = "template.member.request";
	public static final String TEMPLATE_MEMBER_RESPONSE = "template.member.response";

	public static final String TEMPLATE_SUPPLIER_INFO_REQUEST = "template.supplierInfo.request";
	public static final String TEMPLATE_SUPPLIER_INFO_RESPONSE = "template.supplierInfo.response";

	// TEMPLATE PAY PAGE
	public static final String TEMPLATE_PAY_PAGE_REQUEST = "template.payPage.request";
	public static final String TEMPLATE_PAY_PAGE_RESPONSE = "template.payPage.response";	

	public static final String TEMPLATE_DEBIT_REQUEST = "template.debit.request";
	public static final String TEMPLATE_DEBIT_RESPONSE = "template.debit.response";	

	public static final String TEMPLATE_VALIDATE_CC_REQUEST = "template.validateCC.request";
	public static final String TEMPLATE_VALIDATE_CC_RESPONSE = "template.validateCC.response";	

	public static final String TEMPLATE_GET_STATIONS_REQUEST = "template.getStation.request";
	public static final String TEMPLATE_GET_STATIONS_RESPONSE = "template.getStation.response";		

	
	public static final String MAX_INCLUSIVES = "includes.max.listLength";
	/**
	 * Fallback list length for callers reading MAX_INCLUSIVES without a configured value.
	 */
	public static final int DEFAULT_MAX_INCLUSIVES = 3;
	
	public static final String STATION_REQUEST_SALES_CHANNEL = "cache.default.salesChannel";
	public static final String AUTHORIZATION_REQUIRED="authorization.required";

	/**
	 * Either loaded from joi.properties on first use or supplied through setInstance.
	 */
	private Properties properties = null;

	/**
	 * Created lazily on first use; access is synchronized so that only one instance is built and
	 * every thread sees it fully loaded.
	 */
	private static ApplicationProperties singelton = null;

	private ApplicationProperties() {
		properties = new Properties();
		load(properties);
	}
	
	private ApplicationProperties(Properties properties){
		this.properties=properties;
	}

	/**
	 * When joi.properties is not on the classpath the stream is null, which is handled as a read
	 * failure.
	 */
	private void load(Properties properties) {
		try (InputStream is = this.getClass()
					.getClassLoader()
					.getResourceAsStream("joi.properties")) {
			if (is == null)
				throw new IOException("joi.properties not found");
			properties.load(is);
		} catch (IOException e) {
			// A missing file or read failure is logged only at debug level; every getter then falls
			// back to its default value.
			log.debug("could not initialize properties");
		}
	}

	/**
	 * Get String attribute by identifier
	 * 
	 * @param identifier
	 *            of the entity
	 * @return its string value, if property not defined return empty string
	 */
	public static String getString(String identifier) {
		// An undefined property yields an empty string, never null.
		return getString(identifier, "");
	}

	/**
	 * Get String attribute by identifier
	 * 
	 * @param identifier
	 *            of the entity
	 * @param defaultValue
	 *            must be always safe and valid, please
	 * @return its string value or the default value
	 */
	public static String getString(String identifier, String defaultValue) {
		return getInstanceProperties().getProperty(identifier, defaultValue);
	}

	/**
	 * Get integer attribute by identifier
	 * 
	 * @param identifier
	 *            of the entity
	 * @return its integer value or -1
	 */
	public static int getInt(String identifier) {
		// Callers cannot tell a stored -1 from an undefined property.
		return getInt(identifier, -1);
	}

	/**
	 * Get integer attribute by identifier
	 * 
	 * @param identifier
	 *            of the entity
	 * @param defaultValue
	 *            must be always safe and valid, please
	 * @return its integer value or the default value
	 */
	public static int getInt(String identifier, int defaultValue) {
		Properties properties = getInstanceProperties();
		// The default is turned into text so that a missing key and a present key go through the
		// same parse.
		String s = properties.getProperty(identifier, Integer
				.toString(defaultValue));
		int i;
		try {
			i = Integer.parseInt(s);
		} catch (NumberFormatException e) {
			// A value that is present but not a valid int, such as "10s", quietly becomes the
			// default.
			i = defaultValue;
		}
		return i;
	}
	
	/**
	 * Get long attribute by identifier
	 * 
	 * @param identifier
	 *            of the entity
	 * @return its long value or -1
	 */
	public static long getLong(String identifier) {
		return getLong(identifier, -1);
	}

	/**
	 * Get long attribute by identifier
	 * 
	 * @param identifier
	 *            of the entity
	 * @param defaultValue
	 *            must be always safe and valid, please
	 * @return its long value or the default value
	 */
	public static long getLong(String identifier, long defaultValue) {
		Properties properties = getInstanceProperties();
		// An int default passed here widens to long, which is why CACHE_TIME_OUT_DEFAULT can be
		// handed to this method.
		String s = properties.getProperty(identifier,
				Long.toString(defaultValue));
		long l;
		try {
			l = Long.parseLong(s);
		} catch (NumberFormatException e) {
			l = defaultValue;
		}
		return l;
	}

	/**
	 * Get Strings of properties. Char ; is default separator
	 * 
	 * @param identifier
	 *            of properties i.e. appSet=as;br;zw;zd
	 * @return set of strings
	 */
	public static Set<String> getSetString(String identifier) {
		return getSetString(identifier, ";");
	}

	/**
	 * Get Strings of properties
	 * 
	 * @param identifier
	 *            of properties
	 * @param separator
	 *            of the elements
	 * @return set of strings
	 */
	public static Set<String> getSetString(String identifier, String separator) {
		// extract strings
		Set<String> resultSet = new HashSet<String>();

		// getString never returns null; an undefined key gives an empty string and an empty set.
		String s = getString(identifier);
		if (s == null || s.isEmpty())
			return resultSet;

		// The separator is a regular expression, so characters such as "|" or "." have to be
		// escaped.
		String[] entries = s.split(separator);
		if (entries.length > 0) {
			for (String entry : entries) {
				resultSet.add(entry);
			}
		}
		return resultSet;
	}

	/***
	 * Get Integer of properties
	 * 
	 * @param identifier
	 *            of the properties. Char ; is default separator
	 * 
	 * @return set of intergers
	 */
	public static Set<Integer> getSetInteger(String identifier) {
		return getSetInteger(identifier, ";");
	}

	/**
	 * Get Integer of properties
	 * 
	 * @param identifier
	 *            of the properties
	 * @param separator
	 *            of the elements
	 * @return set of integers, empty if the property is not defined
	 */
	public static Set<Integer> getSetInteger(String identifier, String separator) {
		Set<Integer> resultSet = new HashSet<Integer>();

		String s = getString(identifier);
		// Unlike getSetString, an empty value here yields an empty set.
		if (s == null || s.isEmpty())
			return resultSet;

		String[] entries = s.split(separator);
		for (String entry : entries) {
			// Entries are not trimmed, so "1; 2" throws NumberFormatException for " 2", and that
			// exception reaches the caller.
			resultSet.add(new Integer(entry));
		}
		return resultSet;
	}
	
	/**
	 * Get boolean attribute by identifier
	 * 
	 * @param identifier
	 *            of the entity
	 * @return its value or false
	 */
	public static boolean getBoolean(String identifier) {
		return getBoolean(identifier, false);
	}
	
	/**
	 * Get boolean attribute by identifier
	 * 
	 * @param identifier
	 *            of the entity
	 * @param defaultValue
	 *            if no value found
	 * @return its boolean value or default value
	 */
	public static boolean getBoolean(String identifier, boolean defaultValue) {
		Properties properties = getInstanceProperties();
		String s = properties.getProperty(identifier,
				Boolean.toString(defaultValue));
		boolean b;
		try {
			// parseBoolean never throws, so a value other than a case-insensitive "true" or "false",
			// such as a typo, is rejected here and reads as the default.
			if (!"true".equalsIgnoreCase(s) && !"false".equalsIgnoreCase(s))
				throw new NumberFormatException("not a boolean: " + s);
			b = Boolean.parseBoolean(s);
		} catch (NumberFormatException e) {
			b = defaultValue;
		}
		return b;
	}

	/**
	 * Replaces whatever instance is current, so values from later reads come from the given
	 * Properties instead of joi.properties.
	 */
	public static synchronized void setInstance(Properties properties){
		singelton= new ApplicationProperties(properties);
	}
	
	private static synchronized ApplicationProperties getInstance() {
		if (singelton == null) {
			singelton = new ApplicationProperties();
		}

		return singelton;
	}
	
	
	private Properties getProperties() {
		return properties;
	}

	private static Properties getInstanceProperties() {
		return getInstance().getProperties();
	}

	
	/**
	 * The next getter call reloads joi.properties from the classpath.
	 */
	public static synchronized void removeSingelton(){
		singelton=null;
		
	}
}
