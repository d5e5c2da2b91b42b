/*
 * Runs ImageManager against a temporary folder used as jboss.server.home.dir, below which pictures
 * live in deploy/ROOT.war/images/<supplier>/{original,small,large}. Checks the returned URIs, the
 * square sizes 105 and 210, white padding and white in place of transparency, file names built
 * from a Sixt link served by a local HTTP server, the fallback for an unknown supplier, and
 * Budget's logo. Resized copies are written by background threads, so awaitImage polls each file
 * until it is a complete JPEG.
 */
package com.seldarix.framework.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldarix.framework.ApplicationProperties;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageManagerTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	private static File storage;
	private static String base;

	@BeforeClass
	public static void layOutStorage() {
		// Set before any test calls ImageManager, so that the storage is looked for inside the
		// temporary folder.
		System.setProperty("jboss.server.home.dir", home.getRoot().getPath());
		storage = new File(home.getRoot(), "deploy/ROOT.war/images");
		for (String supplier : new String[] {"Avis", "Sixt"}) {
			for (String folder : new String[] {"original", "small", "large"}) {
				// mkdirs returns true only if it created the folders.
				assertTrue(new File(storage, supplier + "/" + folder).mkdirs());
			}
		}
		// Expected URIs are this base followed by the path relative to the storage folder.
		base = ApplicationProperties.getString(ApplicationProperties.IMAGE_BASE_URL) + "images/";
	}

	@AfterClass
	public static void clearHome() {
		// Cleared so that later test classes in the same JVM do not see the removed folder.
		System.clearProperty("jboss.server.home.dir");
	}

	@Test
	public void avisRendersBothSizesFromItsOriginal() throws Exception {
		ImageIO.write(landscape(), "jpg", new File(storage, "Avis/original/CDMR.jpg"));

		// The call asks for SMALL_IMAGE, but the test waits for both the small and the large copy.
		URI uri = ImageManager.getInstance().getImage(id(ApplicationProperties.SUPPLIERS_AVIS), null, "DE", "CDMR", Size.SMALL_IMAGE);

		assertEquals(base + "Avis/small/CDMR.jpg", uri.toString());
		BufferedImage small = awaitImage(new File(storage, "Avis/small/CDMR.jpg"));
		// The 400x200 original is fitted into a 105-pixel square.
		assertEquals(105, small.getWidth());
		assertEquals(105, small.getHeight());
		BufferedImage large = awaitImage(new File(storage, "Avis/large/CDMR.jpg"));
		assertEquals(210, large.getWidth());
		assertEquals(210, large.getHeight());
		// a 2:1 picture is centred with bands of the background colour above and below it
		assertColor(Color.WHITE, large.getRGB(105, 10));
		// Scaling 400x200 to 210 pixels wide gives a height of 105, centred at rows 52 to 157, so
		// rows 10 and 200 fall in the white bands and row 105 falls in the picture.
		assertColor(Color.RED, large.getRGB(105, 105));
		assertColor(Color.WHITE, large.getRGB(105, 200));

		// a transparent PNG original gets the background colour where it is transparent
		BufferedImage transparent = new BufferedImage(400, 200, BufferedImage.TYPE_INT_ARGB);
		// A new ARGB image is fully transparent, so only this single pixel is opaque.
		transparent.setRGB(200, 100, Color.RED.getRGB());
		// PNG data is written under a .jpg name, so the manager finds it by the usual file name
		// while the content keeps its alpha channel.
		ImageIO.write(transparent, "png", new File(storage, "Avis/original/ALPHA.jpg"));
		ImageManager.getInstance().getImage(id(ApplicationProperties.SUPPLIERS_AVIS), null, "DE", "ALPHA", Size.LARGE_IMAGE);
		// Column 50 of 210 maps to about column 95 of 400, which is far from the red pixel and
		// therefore transparent.
		assertColor(Color.WHITE, awaitImage(new File(storage, "Avis/large/ALPHA.jpg")).getRGB(50, 105));
	}

	@Test
	public void sixtNamesTheFileFromItsLinkAndRendersNothingOutsideTheStorage() throws Exception {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		ImageIO.write(landscape(), "jpg", jpeg);
		// Port 0 lets the system choose a free port on the loopback address.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, jpeg.size());
			jpeg.writeTo(exchange.getResponseBody());
			exchange.close();
		});
		server.start();
		try {
			String link = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/car?grp=";
			int sixt = id(ApplicationProperties.SUPPLIERS_SIXT);
			// A grp value with ../ segments, checked after the second call, must not lead to a
			// file outside the storage.
			ImageManager.getInstance().getImage(sixt, new URI(link + "../../../escaped&amp;liso=DE"), "DE", "", Size.LARGE_IMAGE);

			URI uri = ImageManager.getInstance().getImage(sixt, new URI(link + "CDMR&amp;liso=DE"), "DE", "", Size.LARGE_IMAGE);

			// The name joins the grp value and the liso value, giving CDMR_DE; the car group
			// argument here is empty.
			assertEquals(base + "Sixt/large/CDMR_DE.jpg", uri.toString());
			assertEquals(210, awaitImage(new File(storage, "Sixt/large/CDMR_DE.jpg")).getWidth());
			assertEquals(105, awaitImage(new File(storage, "Sixt/small/CDMR_DE.jpg")).getWidth());
			// From Sixt/large, three ../ segments lead one level above the storage folder.
			assertFalse(new File(storage, "../escaped_DE.jpg").exists());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void unknownSupplierGetsTheFallback() {
		// 999 is expected to be in none of the supplier sets.
		URI fallback = ImageManager.getInstance().getImage(999, null, "DE", "CDMR", Size.SMALL_IMAGE);
		assertEquals("http://www.heise.de", fallback.toString());
		// The logo lookup gives the same fallback.
		assertEquals(fallback, ImageManager.getInstance().getSupplierImage(999));
	}

	@Test
	public void budgetKeepsItsOwnLogoInTheAvisFolder() {
		// Budget's logo sits in the Avis folder, next to Avis's own logo.
		assertEquals(base + "Avis/budget.png", ImageManager.getInstance().getSupplierImage(id(ApplicationProperties.SUPPLIERS_BUDGET)).toString());
		assertEquals(base + "Avis/avis.png", ImageManager.getInstance().getSupplierImage(id(ApplicationProperties.SUPPLIERS_AVIS)).toString());
	}

	private static int id(String supplier) {
		// Takes the first id of the supplier's set; with several ids, the set's iteration order
		// decides which one.
		return ApplicationProperties.getSetInteger(supplier).iterator().next();
	}

	private static BufferedImage landscape() {
		BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 400; x++) {
			for (int y = 0; y < 200; y++) {
				image.setRGB(x, y, Color.RED.getRGB());
			}
		}
		return image;
	}

	/**
	 * Waits, ten seconds at most, until the background thread has written the whole JPEG.
	 */
	private static BufferedImage awaitImage(File file) throws Exception {
		for (int i = 0; i < 100; i++) {
			// A missing file counts as empty data, so the loop keeps waiting.
			byte[] data = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
			// A JPEG ends with the marker bytes FF D9, so a file that has them has been written in
			// full, while a file the thread is still writing does not yet.
			if (data.length > 2 && (data[data.length - 2] & 0xFF) == 0xFF && (data[data.length - 1] & 0xFF) == 0xD9) {
				return ImageIO.read(new ByteArrayInputStream(data));
			}
			Thread.sleep(100);
		}
		throw new AssertionError("not rendered: " + file);
	}

	private static void assertColor(Color expected, int rgb) {
		Color actual = new Color(rgb);
		// JPEG is lossy, so each channel may differ from the expected value by up to 39.
		assertTrue(expected + " expected, found " + actual, Math.abs(expected.getRed() - actual.getRed()) < 40
				&& Math.abs(expected.getGreen() - actual.getGreen()) < 40 && Math.abs(expected.getBlue() - actual.getBlue()) < 40);
	}
}
