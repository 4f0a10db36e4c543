/*
 * Calls Game.hideAll when run; the dialog argument is not kept.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class HideMessageAction
    implements Action
{

    HideMessageAction(Dialog dialog)
    {
    }

    public final void execute()
    {
        Game.hideAll();
    }
}
