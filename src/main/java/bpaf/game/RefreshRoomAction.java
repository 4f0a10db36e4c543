/*
 * Closes open menus, then asks RoomClient to refresh; the registration argument is ignored.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class RefreshRoomAction
    implements Action
{

    RefreshRoomAction(Registration registration)
    {
    }

    public final void execute()
    {
        Game.closeMenus();
        RoomClient.get().refresh();
    }
}
