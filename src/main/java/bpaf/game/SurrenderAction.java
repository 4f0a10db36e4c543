/*
 * Refuses with a message once Game's surrender count is above 5; otherwise it raises the count and
 * sends a surrender for the current table and seat. Counts 0 through 5 still pass.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class SurrenderAction
    implements Action
{

    SurrenderAction(Table table)
    {
    }

    public final void execute()
    {
        if(Game.getSurrenderCount() > 5)
            Game.showMessage("Bạn không thể xin thua vì đã bỏ cuộc quá nhiều", false);
        else
        {
            Game.setSurrenderCount(Game.getSurrenderCount() + 1);
            RegisterClient.get().surrender(Table.getTableId(), Table.getSeatId());
        }
    }
}
