/*
 * Checks ButtonArt's tab images and colour lightening on a started test device. One test pins
 * image sizes for each tab type, one reads the pixels of a tall tab's right column, and one traces
 * lighten over black, white and mixed colours.
 */
package boog.art;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import testing.Device;

public class ButtonArtTest {

	@BeforeClass
	public static void device() throws Exception {
		// Runs once before any test in the class, so the device exists before any Image is built.
		Device.start();
	}

	@Test
	public void tabImageSizeFollowsType() {
		// Type 2 with size 10 gives a 6-by-9 image and type 1 with size 9 a 9-by-6 one; types 3
		// and 4 are checked on one side only.
		Image tall = ButtonArt.createTabImage(10, 2, 0x3366CC, 0);
		assertEquals(6, tall.getWidth());
		assertEquals(9, tall.getHeight());
		Image wide = ButtonArt.createTabImage(9, 1, 0x3366CC, 0xFFFFFF);
		assertEquals(9, wide.getWidth());
		assertEquals(6, wide.getHeight());
		assertEquals(9, ButtonArt.createTabImage(9, 3, 0, 0).getWidth());
		assertEquals(9, ButtonArt.createTabImage(9, 4, 0, 0).getHeight());
	}

	@Test
	public void aTallTabHasItsDarkRightEdgeInTheQuarterColour() {
		Image tall = ButtonArt.createTabImage(9, 2, 0x3366CC, 0);
		int[] edge = new int[9];
		// Reads column 5, the last of the 6-wide image, rows 0 to 8; 0x33/4 = 0x0C, 0x66/4 = 0x19
		// and 0xCC/4 = 0x33, fully opaque.
		tall.getRGB(edge, 0, 1, 5, 0, 1, 9);
		for (int i = 0; i < edge.length; i++) {
			assertEquals(0xFF0C1933, edge[i]);
		}
	}

	@Test
	public void lightenMovesEachChannelTowardWhite() {
		// The expectations fit c + (255 − c)·1/2 rounded down per channel: 0x00 gives 0x7F and
		// 0x01 gives 0x80; with 3/2 every channel passes 0xFF and stays there.
		assertEquals(0x7F7F7F, ButtonArt.lighten(0x000000, 1, 2));
		assertEquals(0xFF7F80, ButtonArt.lighten(0xFF0001, 1, 2));
		assertEquals(0xFFFFFF, ButtonArt.lighten(0xFFFFFF, 1, 2));
		assertEquals(0xFFFFFF, ButtonArt.lighten(0x102030, 3, 2));
	}
}
