/*
 * Action that calls Game.restart() when executed and takes no constructor arguments.
 */
package bpaf.game.main;

import bpaf.game.Action;

public final class RestartAction implements Action {

    RestartAction() {
    }

    public final void execute() {
        Game.restart();
    }
}
