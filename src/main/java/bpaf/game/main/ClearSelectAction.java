/*
 * Action that clears the game's current selection by setting it to null.
 */
package bpaf.game.main;

import bpaf.game.Action;

public final class ClearSelectAction implements Action {

    ClearSelectAction() {
    }

    public final void execute() {
        Game.setSelection(null);
    }
}
