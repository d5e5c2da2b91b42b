package com.seldarix.framework.images;

import com.seldarix.framework.exception.NotFoundException;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.log4j.Logger;

/**
 * Chooses the image provider for a supplier and replaces a NotFoundException, from the choice or
 * from the provider, with a fixed fallback URI.
 */
public class ImageManager {
    private static Logger logger = Logger.getLogger(ImageManager.class);

    private static ImageManager singelton = null;


    /**
     * Lazily created on first call without synchronization, so concurrent first calls may each
     * build an instance.
     */
    static public ImageManager getInstance() {

        if (singelton == null) {

            singelton = new ImageManager();

        }
        return singelton;

    }


    public URI getImage(int supplierId, URI supplierLink, String country, String supplierCargroup, Size size) {
        logger.debug("getImage, supplier: " + supplierId + "supplier car group: " + supplierCargroup);
        URI resultPage = null;
        try {
            // The factory decides which provider handles each supplier id.
            ImageProvider provider = ImageProviderFactory.getImageProvider(supplierId);
            resultPage = provider.getImage(supplierLink, country, supplierCargroup, size);
        } catch (NotFoundException e) {
            try {
                // Replaces a NotFoundException, such as for an unconfigured supplier id, with the
                // fixed fallback URI; other exceptions still propagate.
                resultPage = new URI("http://www.heise.de");
            } catch (URISyntaxException e1) {
            }
        }
        // May be null if the provider itself returned null.
        return resultPage;
    }

    /**
     * Returns the supplier logo URI, using the same fallback as getImage.
     */
    public URI getSupplierImage(int supplierId) {
        URI resultPage = null;

        try {
            ImageProvider provider = ImageProviderFactory.getImageProvider(supplierId);
            resultPage = provider.getSupplierImage(supplierId);

        } catch (NotFoundException e) {
            try {
                resultPage = new URI("http://www.heise.de");
            } catch (URISyntaxException e1) {
            }
        }
        return resultPage;
    }

}
