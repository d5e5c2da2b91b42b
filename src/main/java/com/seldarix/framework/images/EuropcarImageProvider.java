/*
 * Serves Europcar car images named group_country.jpg from the local cache and fetches missing ones
 * from a configured supplier base URL. The caller's supplierLink is never used: loadAndCache
 * replaces it by appending the picture name to IMAGE_EC_BASEURL, then starts background resizes
 * into both size folders. Every exception in that step is logged rather than thrown, so getImage
 * still returns the external URI, which may name a file that never appears.
 */
package com.seldarix.framework.images;

import com.seldarix.framework.ApplicationProperties;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.log4j.Logger;

public class EuropcarImageProvider extends ImageProvider {
  private static Logger LOG = Logger.getLogger(EuropcarImageProvider.class);
  private static final String FOLDERNAME = "Europcar";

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
      loadAndCache(null, pictureName);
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
    try {
      String path = getImageStorageBasePath();
      String supplierBaseUri = ApplicationProperties.getString(ApplicationProperties.IMAGE_EC_BASEURL);
      // The configured base URL must end with its own separator, because imgName is appended to it
      // directly.
      supplierLink = new URI(supplierBaseUri + imgName);
      String originalPath = supplierLink.toString();
      String largePath = path + FOLDERNAME + "/large/" + imgName;
      String smallPath = path + FOLDERNAME + "/small/" + imgName;
      resizeImageLarge(originalPath, largePath);
      resizeImageSmall(originalPath, smallPath);
    } catch (Exception e) {
      LOG.error(e);
    }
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
