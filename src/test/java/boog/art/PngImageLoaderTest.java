/*
 * Builds a 9-by-5 PNG with ImageIO, scrambles it with writeDat into a DAT file at the test
 * classpath root, and checks that PngImageLoader reads it back at the same size with the one red
 * pixel in place. A second test pins the exception that a null path raises.
 */
package boog.art;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import testing.Device;

public class PngImageLoaderTest {

	@BeforeClass
	public static void device() throws Exception {
		Device.start();
	}

	private static int rotateRight3(int b) {
		// Rotates the low 8 bits right by 3; for example 20, binary 00010100, becomes 10000010,
		// which is 130.
		return ((b & 0xFF) >>> 3 | (b << 5)) & 0xFF;
	}

	/** Writes a PNG as a DAT file: header stripped, four XOR-ed bytes, body segments in the order 2, 0, 3, 1. */
	private static void writeDat(byte[] png, File file) throws Exception {
		// The 12 bytes left off the end are the PNG's closing IEND chunk, and bytes 0 to 15 are
		// never written. The body is cut at 16, 20, 27 and end − 9, so s2 depends on the PNG's
		// length.
		int end = png.length - 12, s0 = 20, s1 = 27, s2 = end - 9;
		byte[] q = png.clone();
		q[s0] ^= s0;
		q[s1] ^= s1;
		// The byte at each cut is XOR-ed with that cut's own position; s2 uses two bytes, its low
		// and high byte.
		q[s2] ^= s2 & 0xFF;
		q[s2 + 1] ^= s2 >> 8;
		FileOutputStream out = new FileOutputStream(file);
		// The four cut values lead the file in rotated form, so 20 is stored as 130.
		out.write(new byte[]{(byte) rotateRight3(s0), (byte) rotateRight3(s1), (byte) rotateRight3(s2), (byte) rotateRight3(s2 >> 8)});
		out.write(q, s1, s2 - s1);
		out.write(q, 16, s0 - 16);
		out.write(q, s2, end - s2);
		out.write(q, s0, s1 - s0);
		out.close();
	}

	@Test
	public void datFileBecomesImageOfItsSize() throws Exception {
		BufferedImage picture = new BufferedImage(9, 5, BufferedImage.TYPE_INT_RGB);
		picture.setRGB(3, 2, 0xFF0000);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(picture, "png", png);
		// The file goes into the directory that the classpath root "/" resolves to, which is where
		// loadImage("/small.dat") looks it up.
		writeDat(png.toByteArray(), new File(new File(getClass().getResource("/").toURI()), "small.dat"));

		Image image = new PngImageLoader().loadImage("/small.dat");
		assertEquals(9, image.getWidth());
		assertEquals(5, image.getHeight());
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, 3, 2, 1, 1);
		// Alpha is masked off, so only the red pixel's RGB is compared.
		assertEquals(0xFF0000, pixel[0] & 0xFFFFFF);
	}

	@Test
	public void nullPathIsRefused() {
		try {
			new PngImageLoader().loadImage(null);
			fail();
		} catch (NullPointerException e) {
			// The test checks the exact message text, not only the exception type.
			assertEquals("LoadImage,Argument datPath null", e.getMessage());
		}
	}
}
