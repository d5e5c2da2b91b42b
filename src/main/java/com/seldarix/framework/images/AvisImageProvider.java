/*
 * Serves Avis car images named only by car group, such as CDMR.jpg, so all countries share one
 * file. When the requested small or large copy is missing, loadAndCache resizes from a master copy
 * that must already exist under Avis/original/ in image storage; the supplier link is ignored and
 * passed as null. Resizing runs on background threads, so the returned external URI may exist
 * before the file does.
 */
package com.seldarix.framework.images;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.log4j.Logger;

public class AvisImageProvider extends ImageProvider {
  private static Logger LOG = Logger.getLogger(AvisImageProvider.class);
  private static final String FOLDERNAME = "Avis";

  @Override
  public URI getImage(URI supplierLink, String country, String supplierCargroup, Size size) {
    String path = "";
    String internalPath = getImageStorageBasePath();
    String pictureName = supplierCargroup + ".jpg";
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
