/*
 * Shows the loading indicator first, then asks the shared RoomClient instance to return to the
 * menu.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class ReturnToMenuAction implements Action {

        ReturnToMenuAction(GoBackAction back) {
        }

        public final void execute() {
            Game.showLoading();
        RoomClient.getInstance().returnToMenu();
       
    }
}
