/*
 * When executed, it only closes the open dialog through Game.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class RefreshAction implements Action {

        RefreshAction(Session session) {
        }

        public final void execute() {
        Game.closeDialog();
       
    }
}
