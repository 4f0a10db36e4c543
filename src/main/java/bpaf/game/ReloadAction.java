/*
 * Action that restarts the game by calling Game.restart() when executed.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class ReloadAction implements Action {

    ReloadAction(GameContext context) {
    }

    public final void execute() {
        Game.restart();
    }
}
