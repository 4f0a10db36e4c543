package bpaf.game;

import bpaf.game.main.Game;

public final class EndTurnAction implements Action
{
	EndTurnAction(ItemFactory factory)
	{
	}

	public final void execute()
	{
		Game.closePopup();
		// The screen is refreshed and sound 8 played only when the main screen is shown.
		if(Game.getScreen() == MainScreen.getInstance())
		{
			Game.refreshScreen();
			Sound.getInstance().play(8);
		}
	}
}
