package bpaf.game;

import app.core.InitGuard;
import bpaf.game.main.Game;

/** The pause menu of the in-game screens: the screen stops until the player goes on. */
public final class Chat {

	private static Dialog menu;

	public static void show() {
		if (menu == null) {
			Chat chat = new Chat();
			// The menu is built once; later calls reuse it.
			menu = new Dialog("T\u1ea1m d\u1eebng", "Ti\u1ebfp t\u1ee5c", new ResumeGameAction(chat), Dialog.MENU);
			menu.buttons.addElement(new Button("S\u1ea3nh ch\u1edd", new ShowLobbyAction(chat)));
			menu.buttons.addElement(new Button("Tho\u00e1t", new ExitAction()));
		}
		// The game is paused before the menu appears and stays paused until an entry resumes it.
		Game.getSettings().paused = true;
		// Recorded on every show; InitGuard keeps only the first entry.
		InitGuard.classInitialized(40, 73, 0);
		menu.selected = 0;
		menu.show();
	}

	public static void cleanup() {
		menu = null;
	}
}
