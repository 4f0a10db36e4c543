package bpaf.game;

/**
 * Opens the options menu; the outer action is not used.
 */
public final class ShowOptionsAction implements Action {

        ShowOptionsAction(GoBackAction outer) {
        }

        public final void execute() {
        OptionsMenu.getInstance().show();
    }
}
