/*
 * Closes menus and asks BetClient to show the lobby whose id is kept in the game data.
 */
package bpaf.game;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;

public final class ShowLobbyAction
    implements Action
{

    ShowLobbyAction(Chat chat)
    {
    }

    public final void execute()
    {
        Game.closeMenus();
        BetClient.get().showLobby(GameMidlet.getGameData().lobbyId);
    }
}
