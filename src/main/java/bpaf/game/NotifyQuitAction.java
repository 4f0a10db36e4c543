package bpaf.game;

import bpaf.game.main.GameMidlet;

public final class NotifyQuitAction implements Action
{

	NotifyQuitAction(ConfirmQuitAction confirmquitaction)
	{
	}

	public final void execute()
	{
		// Ends the application right away, without a destroyApp call.
		GameMidlet.getInstance().notifyDestroyed();
	}
}
