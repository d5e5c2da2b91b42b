/*
 * Loads one image from a URL or a local file, letterboxes it into a fixed-size canvas filled with
 * a background colour, and writes the result as a JPEG. ImageProvider creates one instance per
 * target and runs it on its own daemon thread, so the fields are set once in the constructor and
 * only read afterwards. A failed load is logged as an error and nothing is written, while a failed
 * write is only logged at debug level.
 */
package com.seldarix.framework.images;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;
import org.imgscalr.Scalr;

public class CacheImageLoader implements Runnable {

  private static Logger LOG = Logger.getLogger(CacheImageLoader.class);

  private String source;
  private String target;

  private int targetWidth;

  private int targetHeight;

  private Color bgColor;

  public CacheImageLoader(String source, String target, int targetWidth, int targetHeight,
      Color bgColor) {
    this.source = source;
    this.target = target;
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
    this.bgColor = bgColor;
  }

  @Override
  public void run() {
    BufferedImage img = loadImage(source);
    if (null == img) {
      LOG.error("unable to load Supplier Image " + source);
    } else {
      resizeImage(img, target, targetWidth, targetHeight, bgColor);
    }
  }

  /**
   * Scales the image to fit the target box while keeping its aspect ratio, then centres it on the
   * filled canvas. For a 400x200 source into 210x210, ratio is 2.0, scaleheight is
   * floor(210/2)=105 and yOffset is (210-105)/2=52, so the image covers rows 52 to 156; a 200x400
   * source instead gets width 105 and xOffset 52.
   */
  protected void resizeImage(BufferedImage img, String target, int toWidth, int toHeight,
      Color bgColor) {
    // TYPE_CUSTOM cannot be used to create a new BufferedImage, and the JPEG writer rejects an
    // alpha channel, so RGB is used instead for both.
    int type = img.getType() == BufferedImage.TYPE_CUSTOM || img.getColorModel().hasAlpha()
        ? BufferedImage.TYPE_INT_RGB : img.getType();
    int height = img.getHeight();
    int width = img.getWidth();
    int scaleheight = toHeight;
    int scalewidth = toWidth;
    int xOffset = 0;
    int yOffset = 0;
    double ratio = (double) width / height;
    BufferedImage render = new BufferedImage(toWidth, toHeight, type);
    BufferedImage scaled = null;

    /*
     * Rescale to the target format keeping the aspect ratio, centered on the
     * longer side
     */
    if (ratio >= 1) {
      scaleheight = (int) Math.floor(toHeight / ratio);
      yOffset = (toHeight - scaleheight) / 2;
      scaled = Scalr.resize(img, Scalr.Method.ULTRA_QUALITY, Scalr.Mode.FIT_TO_WIDTH, toWidth,
          toHeight, Scalr.OP_ANTIALIAS);
    } else {
      scalewidth = (int) Math.floor(toWidth * ratio);
      xOffset = (toWidth - scalewidth) / 2;
      scaled = Scalr.resize(img, Scalr.Method.ULTRA_QUALITY, Scalr.Mode.FIT_TO_HEIGHT, toWidth,
          toHeight, Scalr.OP_ANTIALIAS);
    }

    Graphics2D g = render.createGraphics();

    // Filling first gives the bands beside the shorter side the background colour.
    g.setColor(bgColor);
    g.fillRect(0, 0, toWidth, toHeight);

    // draw the scaled image onto the filled background
    g.drawImage(scaled, xOffset, yOffset, scalewidth, scaleheight, null);
    g.dispose();

    g.setComposite(AlphaComposite.Src);
    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_DISABLE);

    writeImage(render, target);
  }

  /**
   * A source starting with http in any letter case, https included, is read as a URL, and anything
   * else as a file path. Read errors, including a malformed URL, are logged at debug level and
   * yield null, and a null result also comes back when ImageIO finds no suitable reader.
   */
  protected BufferedImage loadImage(String source) {
    BufferedImage img = null;
    if (source.toLowerCase().startsWith("http")) {
      // we got a remote image
      try {
        URL url = new URL(source);      
        img = ImageIO.read(url);
      } catch (IOException e) {
	  LOG.debug("error while remote image loading: " + e.getMessage());
      }

    } else {
      try {
        img = ImageIO.read(new File(source));
      } catch (IOException e) {
        LOG.debug("error while local image loading: " + e.getMessage());
      }
    }
    return img;
  }

  /**
   * Output is always JPEG, whatever the target's extension; a failure such as a missing parent
   * folder is only logged, so callers get no signal.
   */
  protected void writeImage(BufferedImage img, String target) {
    try {
      File outputfile = new File(target);
      ImageIO.write(img, "jpg", outputfile);
    } catch (IOException e) {
      LOG.debug("error while local image writing: " + e.getMessage());
    }
  }

}
