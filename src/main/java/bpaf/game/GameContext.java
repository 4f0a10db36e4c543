package bpaf.game;

import bpaf.game.main.Game;

/** What the game shows when the connection to the server is refused or lost. */
public final class GameContext {

	public static void showLost() {
		Game.hideAll();
		// The retry button runs a ReloadAction built on a new GameContext.
		new Dialog("M\u1ea5t k\u1ebft n\u1ed1i v\u1edbi m\u00e1y ch\u1ee7.", "Th\u1eed l\u1ea1i", new ReloadAction(new GameContext()), Dialog.MESSAGE).show();
	}
}
