/*
 * Shows loading first. Session game type 10 then opens the lobby through Navigator with -1, and
 * every other type resets and restarts the match.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class PlayAgainAction implements Action {

        PlayAgainAction(Session session) {
        }

        public final void execute() {
        Game.showLoading();
            if (Session.getGameType() == 10) {
                Navigator.getInstance().open(Session.LOBBY, -1);
            } else {
                MatchControl.reset();
                MatchControl.start();
            }
    }
}
