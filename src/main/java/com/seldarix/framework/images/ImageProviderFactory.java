package com.seldarix.framework.images;

import com.seldarix.framework.ApplicationProperties;
import com.seldarix.framework.exception.NotFoundException;

import java.util.Set;

import org.apache.log4j.Logger;

public class ImageProviderFactory {
	private static Logger logger = Logger.getLogger(ImageProviderFactory.class);

	/**
	 * Chooses the image provider whose configured supplier id set contains this id, and throws
	 * NotFoundException when no set matches.
	 */
	static ImageProvider getImageProvider(int supplierId) {
		logger.debug("create image provider for supplier : " + supplierId);

		Set<String> suppliersAlamo = ApplicationProperties.getSetString("suppliers.alamo");
		Set<String> suppliersNational = ApplicationProperties.getSetString("suppliers.national");
		Set<String> suppliersAvis = ApplicationProperties.getSetString("suppliers.avis");
		Set<String> suppliersBudget = ApplicationProperties.getSetString("suppliers.budget");
		Set<String> suppliersCM = ApplicationProperties.getSetString("suppliers.clubmobil");
		Set<String> suppliersEC = ApplicationProperties.getSetString("suppliers.europcar");
		Set<String> suppliersHertz = ApplicationProperties.getSetString("suppliers.hertz");
		Set<String> suppliersSixt = ApplicationProperties.getSetString("suppliers.sixt");

		// Ids are compared as decimal strings, so configured entries must match Integer.toString
		// exactly, with no padding or spaces. Checks run in this order, so an id listed under two
		// brands gets the first match.
		if (suppliersAlamo.contains(Integer.toString(supplierId)) || suppliersNational.contains(Integer.toString(supplierId))) return new AlamoImageProvider();
		if (suppliersAvis.contains(Integer.toString(supplierId)) || suppliersBudget.contains(Integer.toString(supplierId))) return new AvisImageProvider();
		if (suppliersCM.contains(Integer.toString(supplierId))) return new ClubmobilImageProvider();
		if (suppliersEC.contains(Integer.toString(supplierId))) return new EuropcarImageProvider();
		if (suppliersHertz.contains(Integer.toString(supplierId))) return new HertzImageProvider();
		if (suppliersSixt.contains(Integer.toString(supplierId))) return new SixtImageProvider();

		throw new NotFoundException("could not locate image provider");
	}
}
