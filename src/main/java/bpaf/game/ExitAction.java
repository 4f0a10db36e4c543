/*
 * Calls Game.hideAll, clears Config's cache, then shows Game's dialog.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class ExitAction
    implements Action
{

    ExitAction()
    {
    }

    public final void execute()
    {
        Game.hideAll();
        Config.get().cache = null;
        Game.getDialog().show();
    }
}
