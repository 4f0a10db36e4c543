/*
 * Checks MathUtil's trigonometry, angle and distance helpers against known values, and its record
 * helpers against overwriting and missing records. Device.startGame runs first so the helpers work
 * on the tables the running game built.
 */
package bpaf.game;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import testing.Device;

public class MathUtilTest {

	@BeforeClass
	public static void device() throws Exception {
		Device.startGame();
	}

	@Test
	public void trigonometryOnKnownAnglesWithTheTablesTheGameBuilt() {
		// Sines and cosines are scaled so that 1.0 is 1024: sin 30 = 0.5 gives 512, and sin 315 ≈
		// -0.7071 gives -724.
		assertEquals(512, MathUtil.sin(30));
		assertEquals(-512, MathUtil.sin(210));
		assertEquals(-724, MathUtil.sin(315));
		assertEquals(512, MathUtil.cos(60));
		assertEquals(-1024, MathUtil.cos(180));
		// angleOf takes x then y and returns whole degrees, so (0, -5), straight down, gives 270.
		assertEquals(45, MathUtil.angleOf(1, 1));
		assertEquals(135, MathUtil.angleOf(-1, 1));
		assertEquals(225, MathUtil.angleOf(-1, -1));
		assertEquals(270, MathUtil.angleOf(0, -5));
		assertEquals(5, MathUtil.distance(0, 0, 3, 4));
		assertEquals(0, MathUtil.distance(2, 2, 2, 2));
	}

	@Test
	public void recordHelpersKeepOneRecord() {
		// Saving twice under one name must leave only the second text.
		MathUtil.saveText("mu.text", "Thành phố");
		MathUtil.saveText("mu.text", "Điệu kỳ");
		assertEquals("Điệu kỳ", MathUtil.loadText("mu.text"));
		// Only the low byte of 0x107 survives, giving 7; a missing record gives null from loadText
		// and -1 from loadFirstByte.
		MathUtil.saveByte("mu.byte", 0x107);
		assertEquals(7, MathUtil.loadFirstByte("mu.byte"));
		assertNull(MathUtil.loadText("mu.missing"));
		assertEquals(-1, MathUtil.loadFirstByte("mu.missing"));
	}
}
