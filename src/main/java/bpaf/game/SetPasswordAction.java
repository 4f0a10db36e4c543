/*
 * Sends the text typed into the bet input as the password for the current table and seat, then
 * shows a confirmation message.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class SetPasswordAction
    implements Action
{

    SetPasswordAction(Table table)
    {
    }

    public final void execute()
    {
        BetClient.get().setPassword(Table.getTableId(), Table.getSeatId(), Game.getBetInput().input.getString());
        Game.showMessage("Đã đặt mật khẩu cho bàn chơi. Không ai vào được nếu không biết mật khẩu");
    }
}
