/*
 * Calls Sound's sellAll, then empties the Menu item list at the selected index, then shows a fixed
 * message through Game.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class ClearAllAction implements Action {

       ClearAllAction(GameController controller) {
       }

        public final void execute() {
          Sound.getInstance().sellAll();
           Menu.getItemLists()[Menu.getSelectedIndex()].removeAllElements();
       Game.showMessage("Đã bán hết nông sản.");
    }
}
