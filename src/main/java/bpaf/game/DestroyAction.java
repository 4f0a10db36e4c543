/*
 * Calls destroyApp(true) on the running MIDlet; a MIDletStateChangeException is only printed, and
 * execute returns normally.
 */
package bpaf.game;

import bpaf.game.main.GameMidlet;

import javax.microedition.midlet.MIDletStateChangeException;

public final class DestroyAction implements Action
{

	DestroyAction(MainScreen screen)
	{
	}

	public final void execute()
	{
		try
		{
			GameMidlet.getInstance().destroyApp(true);
		}
		catch(MIDletStateChangeException exception)
		{
			exception.printStackTrace();
		}
	}
}
