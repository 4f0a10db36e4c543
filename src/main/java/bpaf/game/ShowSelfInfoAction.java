/*
 * Opens the shared Menu with one tab title, a one-element Vector array and an item list holding a
 * single item built by ItemFactory from the midlet. It then sets the menu's player to the game
 * data and shows the menu.
 */
package bpaf.game;

import bpaf.game.main.GameMidlet;

import java.util.Vector;

public final class ShowSelfInfoAction
    implements Action
{

    ShowSelfInfoAction(GameController controller)
    {
    }

    public final void execute()
    {
        Vector vector = new Vector();
        vector.addElement(ItemFactory.createItem(GameMidlet.getInstance()));
        Menu.get().open(new String[] {
            "Bản thân"
        }, new Vector[1], vector);
        Menu.setPlayer(GameMidlet.getGameData());
        Menu.get().show();
    }
}
