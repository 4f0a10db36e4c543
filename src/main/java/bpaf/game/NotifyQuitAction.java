package bpaf.game;

import app.core.InitGuard;
import bpaf.game.main.GameMidlet;

public final class NotifyQuitAction implements Action
{

	NotifyQuitAction(ConfirmQuitAction confirm)
	{
	}

	public final void execute()
	{
		// Ends the application right away, without a destroyApp call, so the game's end cleans here.
		GameMidlet.getInstance().notifyDestroyed();
		InitGuard.cleanupAll();
	}
}
