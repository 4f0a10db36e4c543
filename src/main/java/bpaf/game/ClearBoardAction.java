/*
 * Closes the current popup, then clears the current ResultBoard.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class ClearBoardAction implements Action
{
	ClearBoardAction(ResultBoard board)
	{
	}

	public final void execute()
	{
		Game.closePopup();
		ResultBoard.setCurrent(null);
	}
}
