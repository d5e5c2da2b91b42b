/*
 * Serves Hertz car images whose file name is the supplier link itself, so country and car group
 * are ignored. With a link of abc.jpg, a small request resolves to Hertz/small/abc.jpg under both
 * the storage base and the external base URL. A missing file triggers loadAndCache, which resizes
 * Hertz/original/ plus the link into both size folders in the background; supplierLink must be
 * non-null, because toString is called on it.
 */
package com.seldarix.framework.images;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.log4j.Logger;

public class HertzImageProvider extends ImageProvider {

  private static Logger LOG = Logger.getLogger(HertzImageProvider.class);
  private static final String FOLDERNAME = "Hertz";

  @Override
  public URI getImage(URI supplierLink, String country, String supplierCargroup, Size size) {

    String path = "";
    String internalPath = getImageStorageBasePath();
    // picture Name coming from WebService Url
    if (size == Size.SMALL_IMAGE) {
      // Separators inside the link become subfolders, and the resize step rejects paths that
      // canonicalise outside the storage base.
      path = path + FOLDERNAME + "/small/" + supplierLink;
    } else {
      path = path + FOLDERNAME + "/large/" + supplierLink;
    }

    File imageFile = new File(internalPath + path);
    if (!imageFile.exists()) {
      // these images looks always same no matter to language/country code and
      // as same as picture name
      loadAndCache(null, supplierLink.toString());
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
    String originalPath = path + FOLDERNAME + "/original/" + imgName;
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
