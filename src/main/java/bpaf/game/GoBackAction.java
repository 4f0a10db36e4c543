/*
 * Back command for Menu. A pending skip flag is cleared and takes the press. With no selection it
 * disables settings and drops the player; otherwise it goes back and clears the selection.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class GoBackAction implements Action
{

	final ReturnToMenuAction returnToMenu = new ReturnToMenuAction(this);
	final ShowOptionsAction showOptions = new ShowOptionsAction(this);

	GoBackAction(Menu menu)
	{
	}

	public final void execute()
	{
		if(Menu.getSkipping())
		{
			Menu.setSkipping(false);
			return;
		}
		if(Menu.getSelected() == -1)
		{
			Game.getSettings().enabled = false;
			Menu.setPlayer(null);
			Menu.getPanel().refresh();
		} else
		{
			Game.goBack();
			Menu.setSelected(-1);
		}
	}
}
