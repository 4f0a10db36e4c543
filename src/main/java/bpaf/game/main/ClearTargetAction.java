/*
 * Action that resets Game's selection to null when executed and changes nothing else.
 */
package bpaf.game.main;

import bpaf.game.Action;

public final class ClearTargetAction implements Action {

    ClearTargetAction() {
    }

    public final void execute() {
        Game.setSelection(null);
    }
}
