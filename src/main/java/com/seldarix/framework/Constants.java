/*
 * Holds the service names and URL path pieces that the services share, as plain string constants;
 * many paths are built by putting "/" in front of a service name.
 */
package com.seldarix.framework;

/**
 * Interface fields are implicitly public, static and final, and these are compile-time constants,
 * so classes that use them copy the values in at compile time and must be recompiled after a
 * change.
 */
public interface Constants {
	String MASTERDATA_SERVICE = "masterdata";
	/**
	 * Built from the name, so this is "/masterdata" and follows any rename.
	 */
	String MASTERDATA_SERVLET_PATH = "/" + MASTERDATA_SERVICE;
	String SERVICES_RELATIVE_PATH= "/services";

	String INCLUSIVES_SERVICE = "inclusive";
	String INCLUSIVES_RELATIVE_PATH = "/" + INCLUSIVES_SERVICE;
	
	String STATION_SERVICE = "station";
	String STATION_RELATIVE_PATH= "/" + STATION_SERVICE;
	String STATION_PICK_UP_RELATIVE_PATH= "/pickUp";
	String STATION_DROP_OFF_RELATIVE_PATH="/dropOff";
	
	String SUPPLIER_SERVICE = "supplier";
	String SUPPLIER_RELATIVE_PATH= "/" + SUPPLIER_SERVICE;
	String MEMBER_CHECK="/member";
	String SUPPLIER_INFO = "/supplierInfo";
	
	
	
	String LOCATION_SEARCH_SERVICE = "location";
	String LOCATION_SEARCH_SERVLET_PATH = "/" + LOCATION_SEARCH_SERVICE;

	String VEHICLE_REQUEST_SERVICE = "vehicleRequest"; 
	String VEHICLE_REQUEST_SERVLET_PATH = "/" + VEHICLE_REQUEST_SERVICE;

	String VEHICLE_SERVICE = "vehicle";
	String VEHICLE_RELATIVE_PATH= "/"+VEHICLE_SERVICE;
	String VEHICLE_RELATIVE_RECALCULATE_PATH= "/recalculate";

	String OFFER_SERVICE = "offer"; 
	/**
	 * Written out rather than built from OFFER_SERVICE, so changing one does not change the other.
	 */
	String OFFER_RELATIVE_PATH= "/offer";
	String OFFER_RELATIVE_BOOK_PATH= "/book";
	String OFFER_EXTRA_SUFFIX_PATH= "/extras";
	
	
	String BOOKING_SERVICE = "booking";
	String BOOKING_SERVLET_PATH="/booking";
	String BOOKING_RELATIVE_BOOK ="/book";
	String BOOKING_RELATIVE_PAYPAGE ="/payCreditCard";
	String BOOKING_CREDIT_CARD_SERVICE="creditCardPayment";
	String BOOKING_RELATIVE_DEBIT ="/debit";
	String BOOKING_RELATIVE_VERIFY_CC_PYMT="/getPaymentResult";
	
	String LANG_GERMAN="de-DE";
	String BPCS_PREFIX="BPCS:";
	
	String HASH_PREFIX="BPCS JOI interface";
}
