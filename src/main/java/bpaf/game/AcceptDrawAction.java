package bpaf.game;

import bpaf.game.main.Game;

/** Agrees to the opponent's offer of a draw. */
public final class AcceptDrawAction implements Action {

	AcceptDrawAction(GameMessageHandler handler) {
	}

	public final void execute() {
		Game.closeDialog();
		MatchControl.send(MessageSender.ACCEPT_DRAW);
	}
}
