package com.seldarix.framework.images;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.log4j.Logger;

/**
 * Stores Sixt images under Sixt/small and Sixt/large, named by car group and country.
 */
public class SixtImageProvider extends ImageProvider {
	private static Logger LOG = Logger.getLogger(SixtImageProvider.class);

	private static final String FOLDERNAME = "Sixt";

	@Override
	public URI getImage(URI supplierLink, String country, String supplierCargroup, Size size) {
		String path = "";
		String internalPath = getImageStorageBasePath();

		String imgName = getImageName(supplierLink);

		if (size == Size.SMALL_IMAGE) {
			path += FOLDERNAME + "/" + "small" + "/" + imgName;
		} else { // large image
			path += FOLDERNAME + "/" + "large" + "/" + imgName;
		}

		// Only the file for the requested size is checked, but loadAndCache writes both sizes.
		File imageFile = new File(internalPath + path);

		if (!imageFile.exists()) {
			// The returned URI is built whether or not caching succeeded.
			loadAndCache(supplierLink, "");
		}

		try {
			String extBaseURL = getImageExtBaseURL();
			return new URI(extBaseURL + path);
		} catch (URISyntaxException e) {
			LOG.error(e);
		}

		return null;
	}

	@Override
	protected void loadAndCache(URI supplierLink, String imgName) {
		String path = getImageStorageBasePath();
		String originalPath = supplierLink.toString();
		imgName = getImageName(supplierLink);
		String largePath = path + FOLDERNAME + "/large/" + imgName;
		String smallPath = path + FOLDERNAME + "/small/" + imgName;

		resizeImageLarge(originalPath, largePath);
		resizeImageSmall(originalPath, smallPath);
	}

	/**
	 * Builds the image name from the car group (grp) and country (liso) query parameters of the supplier link.
	 */
	protected String getImageName(URI fullUrl) {
		// The query is split on the literal "&amp;", so links must carry escaped ampersands; a
		// link without a query, or a parameter without "=", throws here.
		String[] parameters = fullUrl.getQuery().split("&amp;");
		String carGroup = "";
		String country = "";

		for (String param : parameters) {
			String[] keyValue = param.split("=");
			if ("grp".equalsIgnoreCase(keyValue[0])) {
				carGroup = keyValue[1];
			} else if("liso".equalsIgnoreCase(keyValue[0])) {
				country = keyValue[1];
			}
		}

		// For example grp=CDMR and liso=DE give "CDMR_DE.jpg"; a missing parameter leaves its part
		// empty.
		return carGroup + "_" + country + ".jpg";
	}

	@Override
	protected String createSupplierImagePath() {
		String ret = FOLDERNAME;
		if (!ret.endsWith("/")) ret += "/";
		
		return ret;
	}
}
