/*
 * Parses the bet text from Game's bet input and returns silently on a negative value. Otherwise it
 * hides the views, then either warns that the amount is more than the player's money or sends the
 * bet for the current table and seat.
 */
package bpaf.game;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;

public final class PlaceBetAction
    implements Action
{

    PlaceBetAction(Table table)
    {
    }

    public final void execute()
    {
        try
        {
            // Text that is not a number throws here, and the empty catch drops it with no message.
            int bet = Integer.parseInt(Game.getBetInput().input.getString());
            if (bet < 0) {
                return;
            }
            Game.hideAll();
            if(bet > GameMidlet.getGameData().getMoney())
            {
                Game.showMessage((new StringBuffer()).append("Bạn chỉ có ").append(GameMidlet.getGameData().getMoney()).append(". Bạn chỉ có thể đặt tối đa được bao nhiêu đây.").toString(), true);
                return;
            } else
            {
                BetClient.get().placeBet(Table.getTableId(), Table.getSeatId(), bet);
                return;
            }
        }
        catch(Exception exception) { }
    }
}
