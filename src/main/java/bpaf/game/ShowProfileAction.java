/*
 * Does nothing unless Session has a selected player. It then closes the dialog and passes
 * GameController's selected id and that player's id to Sound.requestProfile.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class ShowProfileAction implements Action {

        ShowProfileAction(GameController controller) {
        }

        public final void execute() {
        if (Session.getSelectedPlayer() != null) {
            Game.closeDialog();
            Sound.getInstance().requestProfile(GameController.getSelectedId(), Session.getSelectedPlayer().id);
        }
    }
}
