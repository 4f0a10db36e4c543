package bpaf.game;

import java.util.Vector;

import bpaf.game.main.GameMidlet;

/** The in-game screens' controls that act on the player and the chat. */
public final class GameController {

	private static GameController instance;

	/** Closes the chat panel; the panel's first entry. */
	public final Button hideChat = new Button("\u0110\u00f3ng", new HideChatAction(this));

	public static GameController get() {
		if (instance == null) {
			instance = new GameController();
		}
		return instance;
	}

	public static GameController getInstance() {
		return get();
	}

	/** The entries the in-game menus take: the chat, the player's own info, the chosen player's profile. */
	public Vector createButtons() {
		Vector buttons = new Vector();
		buttons.addElement(new Button("Tr\u00f2 chuy\u1ec7n", new ShowChatAction(this)));
		buttons.addElement(new Button("B\u1ea3n th\u00e2n", new ShowSelfInfoAction(this)));
		buttons.addElement(new Button("Xem ng\u01b0\u1eddi ch\u01a1i", new ShowProfileAction(this)));
		return buttons;
	}

	/** The player the controls act for: the one playing. */
	public static int getSelectedId() {
		return GameMidlet.getGameData().id;
	}

	public static void cleanup() {
		instance = null;
	}
}
