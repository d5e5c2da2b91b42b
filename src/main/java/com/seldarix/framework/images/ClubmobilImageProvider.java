/*
 * Maps Clubmobil car groups to cached JPEGs named after the group alone, independent of country,
 * under Clubmobil/small or Clubmobil/large. Any size other than SMALL_IMAGE, null included,
 * selects the large folder. A missing file triggers loadAndCache, which rebuilds both sizes from
 * Clubmobil/original on daemon threads; if that master copy is absent, the loader only logs an
 * error. getImage returns the external URI without waiting, or null if that URI cannot be parsed.
 */
package com.seldarix.framework.images;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.log4j.Logger;

public class ClubmobilImageProvider extends ImageProvider {

  private static Logger LOG = Logger.getLogger(ClubmobilImageProvider.class);
  private static final String FOLDERNAME = "Clubmobil";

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
      ret  += "/";
    }
    return ret;
  }

}
