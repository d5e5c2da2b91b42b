/*
 * Base for supplier image providers: it resolves the local storage folder and the public base URL,
 * checks target paths, and starts background resize jobs. Subclasses implement getImage to map a
 * request to a relative path under that folder and call loadAndCache on a cache miss, which in
 * turn calls resizeImageLarge and resizeImageSmall. Both resize methods hand the work to
 * CacheImageLoader on daemon threads and return at once. getSupplierImage builds a logo URI inside
 * the subclass's own folder.
 */
package com.seldarix.framework.images;

import com.seldarix.framework.ApplicationProperties;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Set;

import org.apache.log4j.Logger;

public abstract class ImageProvider {
    private static Logger LOG = Logger.getLogger(ImageProvider.class);

    public abstract URI getImage(URI supplierLink, String country, String supplierCargroup, Size size);

    protected abstract void loadAndCache(URI supplierLink, String imgName);

    protected abstract String createSupplierImagePath();

    /**
     * Precondition: the system property or the fallback setting must yield a value, because
     * endsWith is called on it. With a home of /srv/app and a folder name of images, the result is
     * /srv/app/deploy/ROOT.war/images/, always ending in a slash.
     */
    protected String getImageStorageBasePath() {
        // we need a property here for local development
        String homedir = System.getProperty("jboss.server.home.dir");
        if (null == homedir) {
            homedir = ApplicationProperties.getString(ApplicationProperties.SERVER_SSTATICCONTENT);
        }
        if (!homedir.endsWith("/")) {
            homedir += "/";
        }
        // this is hardcoded for jboss / we use the image.foldername as deployment folder name
        String path = homedir + "deploy/ROOT.war/" + ApplicationProperties.getString(ApplicationProperties.IMAGE_FOLDERNAME);
        if (!path.endsWith("/")) {
            path += "/";
        }
        return path;
    }

    /**
     * The base URL and folder name are joined without a separator, so the configured base URL must
     * end with one; a trailing slash is added only to the joined result.
     */
    protected String getImageExtBaseURL() {
        String baseURL = ApplicationProperties.getString(ApplicationProperties.IMAGE_BASE_URL);
        String path = baseURL + ApplicationProperties.getString(ApplicationProperties.IMAGE_FOLDERNAME);
        if (!path.endsWith("/")) {
            path += "/";
        }
        return path;
    }

    /**
     * Method that perfoms local caching of images This reads picture parameters from Application.properties and passes them to the cache loading
     * Thread (CacheImageLoader)
     * 
     * @param source
     * @param target
     */
    protected void resizeImageSmall(String source, String target) {
        // The check runs before any settings are read, so a rejected path starts no thread and is
        // only logged.
        if (!isWithinImageStorage(source, target)) {
            LOG.error("image path outside of image storage: " + target);
            return;
        }
        // Width and height come from the same key, so small images are always square, 105 by 105
        // unless configured otherwise.
        int targetWidth = ApplicationProperties.getInt(ApplicationProperties.IMAGE_SMALL_SIZE, 105);
        int targetHeight = ApplicationProperties.getInt(ApplicationProperties.IMAGE_SMALL_SIZE, 105);
        String colorHex = ApplicationProperties.getString(ApplicationProperties.IMAGE_SMALL_BGCOLOR, "FFFFFF");
        // The hex string is parsed in base 16, so FFFFFF gives white; a non-hex value throws
        // NumberFormatException here, before any thread starts.
        Color bgColor = new Color(Integer.parseInt(colorHex, 16));

        // load in an image in an asynchronous / non blocking thread with the result ignored
        Thread cacheLoader = new Thread(new CacheImageLoader(source, target, targetWidth, targetHeight, bgColor));
        // A daemon thread does not keep the JVM alive, so a resize still running at shutdown is
        // abandoned.
        cacheLoader.setDaemon(true);
        cacheLoader.start();

    }

    protected void resizeImageLarge(String source, String target) {
        if (!isWithinImageStorage(source, target)) {
            LOG.error("image path outside of image storage: " + target);
            return;
        }
        // Same square sizing as the small variant, with a default of 210 by 210 read from one key.
        int targetWidth = ApplicationProperties.getInt(ApplicationProperties.IMAGE_LARGE_SIZE, 210);
        int targetHeight = ApplicationProperties.getInt(ApplicationProperties.IMAGE_LARGE_SIZE, 210);
        String colorHex = ApplicationProperties.getString(ApplicationProperties.IMAGE_LARGE_BGCOLOR, "FFFFFF");
        Color bgColor = new Color(Integer.parseInt(colorHex, 16));

        // load in an image in an asynchronous / non blocking thread with the result ignored
        Thread cacheLoader = new Thread(new CacheImageLoader(source, target, targetWidth, targetHeight, bgColor));
        cacheLoader.setDaemon(true);
        cacheLoader.start();
    }

    /**
     * Canonical paths are compared by name elements, so a sibling folder such as images2 does not
     * count as inside images. With base /srv/images, the target /srv/images/Hertz/../../x.jpg
     * resolves to /srv/x.jpg and is rejected. Sources starting with http skip the source check,
     * and an IOException during canonicalisation counts as outside.
     */
    private boolean isWithinImageStorage(String source, String target) {
        try {
            File base = new File(getImageStorageBasePath()).getCanonicalFile();
            if (!new File(target).getCanonicalFile().toPath().startsWith(base.toPath())) {
                return false;
            }
            if (!source.toLowerCase().startsWith("http")
                    && !new File(source).getCanonicalFile().toPath().startsWith(base.toPath())) {
                return false;
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Checks each configured set in turn, and every match overwrites the previous path, so an id
     * listed in several sets gets the last matching logo, with Sixt checked last. Ids are compared
     * as decimal strings, so 7 matches "7" but not "07". With no match, the path is unknown.png at
     * the image folder root, outside the provider's folder.
     */
    public URI getSupplierImage(int supplierId) {
        String path = "unknown.png";

        Set<String> suppliersAlamo = ApplicationProperties.getSetString(ApplicationProperties.SUPPLIERS_ALAMO);
        Set<String> suppliersNational = ApplicationProperties.getSetString(ApplicationProperties.SUPPLIERS_NATIONAL);
        Set<String> suppliersAvis = ApplicationProperties.getSetString(ApplicationProperties.SUPPLIERS_AVIS);
        Set<String> suppliersBudget = ApplicationProperties.getSetString(ApplicationProperties.SUPPLIERS_BUDGET);
        Set<String> suppliersCM = ApplicationProperties.getSetString(ApplicationProperties.SUPPLIERS_CM);
        Set<String> suppliersEC = ApplicationProperties.getSetString(ApplicationProperties.SUPPLIERS_EC);
        Set<String> suppliersHertz = ApplicationProperties.getSetString(ApplicationProperties.SUPPLIERS_HERTZ);
        Set<String> suppliersSixt = ApplicationProperties.getSetString(ApplicationProperties.SUPPLIERS_SIXT);

        if (suppliersAlamo.contains(Integer.toString(supplierId))) {
            path = createSupplierImagePath() + "alamo.png";//Alamo
        }

        if (suppliersNational.contains(Integer.toString(supplierId))) {
            path = createSupplierImagePath() + "national.png";//National
        }

        if (suppliersBudget.contains(Integer.toString(supplierId))) {
            path = createSupplierImagePath() + "budget.png";//Budget  Car Rentals
        }

        // Budget ids share the Avis provider and folder but keep the Budget logo above.
        if (suppliersAvis.contains(Integer.toString(supplierId))) {
            path = createSupplierImagePath() + "avis.png";
        }

        if (suppliersCM.contains(Integer.toString(supplierId))) {
            path = createSupplierImagePath() + "clubmobil.png";//Clubmobil
        }

        if (suppliersEC.contains(Integer.toString(supplierId))) {
            path = createSupplierImagePath() + "europcar.png";//Europcar
        }

        if (suppliersHertz.contains(Integer.toString(supplierId))) {
            path = createSupplierImagePath() + "hertz.png";//Hertz
        }

        if (suppliersSixt.contains(Integer.toString(supplierId))) {
            path = createSupplierImagePath() + "sixt.png";//Sixt Rent A Car
        }

        // Returns null, after logging, when the joined string is not a valid URI.
        try {
            String extBaseURL = getImageExtBaseURL();
            return new URI(extBaseURL + path);
        } catch (URISyntaxException e) {
            LOG.error(e);
            return null;
        }
    }

}
