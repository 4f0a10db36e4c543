/*
 * Puts up a status text, then has RoomClient fetch the room list; the registration argument is
 * unused.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class FetchRoomListAction
    implements Action
{

    FetchRoomListAction(Registration registration)
    {
    }

    public final void execute()
    {
        Game.showStatus("Lấy danh sách phòng..");
        RoomClient.get().fetchList();
    }
}
