package bpaf.game;

import bpaf.game.main.Game;

public final class HideDialogAction
    implements Action
{

    HideDialogAction(MessageRouter messagerouter)
    {
    }

    public final void execute()
    {
        Game.hideAll();
    }
}
