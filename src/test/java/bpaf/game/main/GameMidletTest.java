/*
 * Runs GameMidlet from its splash to the confirmed quit, in name order because each test relies on
 * the state the previous one left. The splash must end in the main menu with its image released. A
 * message box must close with FIRE, and a confirmed quit must end the MIDlet and reset MathUtil.
 */
package bpaf.game.main;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import bpaf.game.IntroScreen;
import bpaf.game.MainScreen;
import bpaf.game.MathUtil;
import testing.Device;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameMidletTest {

	@BeforeClass
	public static void start() throws Exception {
		Device.restartGame();
	}

	static void press(int action) {
		Game game = (Game) Game.getCanvas();
		// getKeyCode turns the game action into the device key, so keyPressed gets what a real key
		// would send.
		game.keyPressed(game.getKeyCode(action));
	}

	@Test
	public void a_splashEndsInTheMainMenu() throws Exception {
		assertTrue(Device.waitFor(() -> Game.getScreen() == MainScreen.getInstance()));
		assertNull(IntroScreen.getImage());
	}

	@Test
	public void b_messageBoxClosesWithItsButton() {
		Game.showMessage("Xin ch\u00e0o");
		assertEquals("Xin ch\u00e0o", Game.getTopPopup().text);
		press(Canvas.FIRE);
		assertNull(Game.getTopPopup());
	}

	@Test
	public void c_confirmedQuitEndsTheMidletAndCleansItsClasses() throws Exception {
		// The quit must bring initState from 2 to 0; reading the sine table afterwards must bring
		// it back to 2, with 1024 at 90.
		assertEquals(2, MathUtil.initState);
		Game.getDialog().show();
		press(Canvas.FIRE);
		assertEquals("B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n tho\u00e1t kh\u00f4ng?", Game.getTopPopup().text);
		// The first FIRE opens the question; this one confirms it.
		press(Canvas.FIRE);
		assertTrue(Device.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet)));
		assertTrue(Device.waitFor(() -> MathUtil.initState == 0));
		assertNull(Game.getCanvas());
		assertEquals(1024, MathUtil.getSineTable()[90]);
		assertEquals(2, MathUtil.initState);
	}
}
