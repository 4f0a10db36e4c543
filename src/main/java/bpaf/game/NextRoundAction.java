/*
 * Shows the loading indicator, then resets the match and starts it again through MatchControl, in
 * that order.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class NextRoundAction implements Action {

        NextRoundAction(Session session) {
        }

        public final void execute() {
        Game.showLoading();
            MatchControl.reset();
          MatchControl.start();
    }
}
