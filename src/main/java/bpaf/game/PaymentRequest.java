package bpaf.game;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;

/** Top-up: a text the operator bills, sent to Config's SMS number; when it is sent the wait closes. */
public final class PaymentRequest implements Action {

	public static void send() {
		PaymentRequest request = new PaymentRequest();
		Game.showStatus("\u0110ang g\u1eedi tin nh\u1eafn n\u1ea1p ti\u1ec1n..");
		// This request is the success action and closes the popup; failures go to
		// PaymentFailedAction.
		GameMidlet.runAsync(Config.get().smsNumber, "NAP", request, new PaymentFailedAction(request));
	}

	public void execute() {
		Game.closePopup();
	}

	/**
	 * There is no static state to reset.
	 */
	public static void cleanup() {
	}
}
