/*
 * Picks the image provider that serves a supplier's car images from a numeric supplier id. Each
 * call to getImageProvider calls ApplicationProperties.getSetString for all eight configured id
 * sets, then tests the id against them in a fixed order.
 */
package com.seldarix.framework.images;

import com.seldarix.framework.ApplicationProperties;
import com.seldarix.framework.exception.NotFoundException;

import java.util.Set;

import org.apache.log4j.Logger;

public class ImageProviderFactory {
	private static Logger logger = Logger.getLogger(ImageProviderFactory.class);

	/**
	 * Each call returns a new provider instance. Example: supplierId 42 is looked up as the string
	 * "42"; if "42" is listed under both Avis and Sixt, AvisImageProvider wins because the
	 * Avis/Budget test runs first.
	 */
	static ImageProvider getImageProvider(int supplierId) {
		logger.debug("create image provider for supplier : " + supplierId);

		Set<String> suppliersAlamo = ApplicationProperties.getSetString(ApplicationProperties.SUPPLIERS_ALAMO);
		Set<String> suppliersNational = ApplicationProperties.getSetString(ApplicationProperties.SUPPLIERS_NATIONAL);
		Set<String> suppliersAvis = ApplicationProperties.getSetString(ApplicationProperties.SUPPLIERS_AVIS);
		Set<String> suppliersBudget = ApplicationProperties.getSetString(ApplicationProperties.SUPPLIERS_BUDGET);
		Set<String> suppliersCM = ApplicationProperties.getSetString(ApplicationProperties.SUPPLIERS_CM);
		Set<String> suppliersEC = ApplicationProperties.getSetString(ApplicationProperties.SUPPLIERS_EC);
		Set<String> suppliersHertz = ApplicationProperties.getSetString(ApplicationProperties.SUPPLIERS_HERTZ);
		Set<String> suppliersSixt = ApplicationProperties.getSetString(ApplicationProperties.SUPPLIERS_SIXT);

		// Alamo and National ids share one provider, and Avis and Budget ids share another.
		if (suppliersAlamo.contains(Integer.toString(supplierId)) || suppliersNational.contains(Integer.toString(supplierId))) return new AlamoImageProvider();
		if (suppliersAvis.contains(Integer.toString(supplierId)) || suppliersBudget.contains(Integer.toString(supplierId))) return new AvisImageProvider();
		if (suppliersCM.contains(Integer.toString(supplierId))) return new ClubmobilImageProvider();
		if (suppliersEC.contains(Integer.toString(supplierId))) return new EuropcarImageProvider();
		if (suppliersHertz.contains(Integer.toString(supplierId))) return new HertzImageProvider();
		if (suppliersSixt.contains(Integer.toString(supplierId))) return new SixtImageProvider();

		// An id found in none of the sets raises NotFoundException instead of returning null.
		throw new NotFoundException("could not locate image provider");
	}
}
