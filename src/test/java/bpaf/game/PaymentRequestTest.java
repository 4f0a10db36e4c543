/*
 * Sends the top-up SMS, which this emulator cannot deliver, and waits for a popup whose text
 * starts with the failure message.
 */
package bpaf.game;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import bpaf.game.main.Game;
import testing.Device;

public class PaymentRequestTest {

	@BeforeClass
	public static void start() throws Exception {
		Device.startGame();
	}

	@Test
	public void theRefusedTopUpSmsShowsTheFailure() throws Exception {
		PaymentRequest.send();
		assertTrue(Device.waitFor(() -> Game.getTopPopup().text.startsWith("Kh\u00f4ng th\u1ec3 g\u1edfi tin nh\u1eafn n\u1ea1p ti\u1ec1n")));
		Game.hideAll();
	}
}
