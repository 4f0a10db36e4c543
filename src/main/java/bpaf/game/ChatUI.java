package bpaf.game;

import app.core.InitGuard;
import java.util.Vector;

/** The chat panel: close, then the last lines said, newest at the bottom, scrolled with the keys. */
public final class ChatUI {

	static final int MAX_LINES = 20;

	private static ChatUI instance;

	public final Dialog panel;

	public static ChatUI get() {
		if (instance == null) {
			instance = new ChatUI();
			InitGuard.classInitialized(19, 73, 0);
		}
		return instance;
	}

	private ChatUI() {
		panel = new Dialog("Tr\u00f2 chuy\u1ec7n", new Vector(), Dialog.MENU);
		// The close button is always at index 0.
		panel.buttons.addElement(GameController.get().hideChat);
	}

	/** Keeps a line that the player with this id and name said. */
	public void addLine(int id, String name, String text) {
		panel.buttons.addElement(new Button(name + ": " + text, new ChatEmptyAction(this)));
		// The limit counts the close button, and removing index 1 drops the oldest line.
		if (panel.buttons.size() > MAX_LINES + 1) {
			panel.buttons.removeElementAt(1);
		}
		// Selects the newest line, so the panel scrolls to the bottom.
		panel.selected = panel.buttons.size() - 1;
	}

	public static void cleanup() {
		instance = null;
	}
}
