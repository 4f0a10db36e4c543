/*
 * Calls Game.hideAll; MessageRouter.register passes it as the success callback for the send.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class HideDialogAction
    implements Action
{

    HideDialogAction(MessageRouter router)
    {
    }

    public final void execute()
    {
        Game.hideAll();
    }
}
