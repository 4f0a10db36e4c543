/*
 * When executed, it shows the single instance that OptionsMenu.getInstance returns, and changes no
 * other state.
 */
package bpaf.game;

/**
 * Opens the options menu.
 */
public final class ShowOptionsAction implements Action {

        ShowOptionsAction(GoBackAction back) {
        }

        public final void execute() {
        OptionsMenu.getInstance().show();
    }
}
