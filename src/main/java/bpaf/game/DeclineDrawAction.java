package bpaf.game;

import bpaf.game.main.Game;

/** Turns the opponent's offer of a draw down. */
public final class DeclineDrawAction implements Action {

	/**
	 * The handler is not kept; declining needs no state.
	 */
	DeclineDrawAction(GameMessageHandler handler) {
	}

	/**
	 * The offer box is closed first, then the refusal goes to the server.
	 */
	public final void execute() {
		Game.closeDialog();
		MatchControl.send(MessageSender.DECLINE_DRAW);
	}
}
