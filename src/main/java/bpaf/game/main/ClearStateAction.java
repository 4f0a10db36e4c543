/*
 * Action that, like the other clear actions, sets Game's selection to null.
 */
package bpaf.game.main;

import bpaf.game.Action;

public final class ClearStateAction implements Action {

    ClearStateAction() {
    }

    public final void execute() {
        Game.setSelection(null);
    }
}
