/*
 * Serves Alamo car images from a local cache of small and large JPEGs named after car group and
 * country, so CDMR and DE give CDMR_DE.jpg. getImage builds the relative path, and if the cached
 * file is absent, loadAndCache starts background resizes from the supplier link into both size
 * folders. The external URI is returned at once, so the first request can point at a file that is
 * not yet written.
 */
package com.seldarix.framework.images;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.log4j.Logger;

public class AlamoImageProvider extends ImageProvider {
  private static Logger LOG = Logger.getLogger(AlamoImageProvider.class);
  private static final String FOLDERNAME = "Alamo";

  @Override
  public URI getImage(URI supplierLink, String country, String supplierCargroup, Size size) {
    String path = "";
    String internalPath = getImageStorageBasePath();
    String pictureName = supplierCargroup + "_" + country + ".jpg";
    if (size == Size.SMALL_IMAGE) {
      path = path + FOLDERNAME + "/small/" + pictureName;
    } else {
      path = path + FOLDERNAME + "/large/" + pictureName;
    }
    File imageFile = new File(internalPath + path);
    if (!imageFile.exists()) {
      // supplierLink must be non-null on a cache miss, because loadAndCache calls toString on it.
      loadAndCache(supplierLink, pictureName);
    }
    try {
      String extBaseURL = getImageExtBaseURL();
      return new URI(extBaseURL + path);
    } catch (URISyntaxException e) {
      LOG.error(e);
      return null;
    }
  }

  @Override
  protected void loadAndCache(URI supplierLink, String imgName) {
    String path = getImageStorageBasePath();
    String originalPath = supplierLink.toString();
    String largePath = path + FOLDERNAME + "/large/" + imgName;
    String smallPath = path + FOLDERNAME + "/small/" + imgName;
    resizeImageLarge(originalPath, largePath);
    resizeImageSmall(originalPath, smallPath);
  }

@Override
  protected String createSupplierImagePath() {
    String ret = FOLDERNAME;
    if (!ret.endsWith("/")) {
      ret += "/";
    }
    return ret;
  }
}
