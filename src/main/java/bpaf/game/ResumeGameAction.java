/*
 * Clears the paused flag in Game's settings, closes the menus and plays sound 9.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class ResumeGameAction
    implements Action
{

    ResumeGameAction(Chat chat)
    {
    }

    public final void execute()
    {
        Game.getSettings().paused = false;
        Game.closeMenus();
        Sound.get().playSound(9);
    }
}
