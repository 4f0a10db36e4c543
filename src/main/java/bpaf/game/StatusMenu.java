/*
 * A Button painted as ItemFactory's image. showInfo rewrites Menu's lines to a name, a price and
 * the local player's money, but only when ItemStore's item count equals Menu's maximum size.
 */
package bpaf.game;

import bpaf.game.main.GameMidlet;

import javax.microedition.lcdui.Graphics;

public final class StatusMenu extends Button
{

	StatusMenu(ItemFactory factory, String label, Action action)
	{
		super(label, action);
	}

	public final void paint(Graphics g, int x, int y)
	{
		g.drawImage(ItemFactory.getImage(), x, y, 0);
	}

	public final void showInfo()
	{
		if(ItemStore.getInstance().items.size() == Menu.getMaxSize())
		{
			Menu.getItems().removeAllElements();
			Menu.addLine("T\u00ean: Hoa r\u01a1i");
			Menu.addLine("Gi\u00e1: 10000$");
			Menu.addLine("Ti\u1ec1n: ".concat(String.valueOf(GameMidlet.getGameData().money)));
		}
	}
}
