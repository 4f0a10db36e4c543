package bpaf.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import bpaf.game.main.Game;

/** The online lobby: the room list, registering by SMS, and back to the main menu. */
public final class Registration extends Screen implements Action {

	private static Registration instance;

	public static Registration getInstance() {
		if (instance == null) {
			instance = new Registration();
		}
		return instance;
	}

	private Registration() {
		menu = new Dialog("Tr\u1ef1c tuy\u1ebfn", new Vector(), Dialog.MENU);
		menu.buttons.addElement(new Button("Danh s\u00e1ch ph\u00f2ng", new FetchRoomListAction(this)));
		menu.buttons.addElement(new Button("L\u00e0m m\u1edbi", new RefreshRoomAction(this)));
		menu.buttons.addElement(new Button("\u0110\u0103ng k\u00fd", this));
		menu.buttons.addElement(new Button("Tr\u1edf v\u1ec1", this));
	}

	/** Registers, or goes back to the main menu. */
	public void execute() {
		if (menu.selected == 2) {
			MessageRouter.register();
		} else {
			MainScreen.getInstance().show();
		}
	}

	public void paint(Graphics g) {
		g.setColor(0x103020);
		g.fillRect(0, 0, Game.getScreenWidth(), Game.getScreenHeight());
		menu.paint(g);
	}

	public static void cleanup() {
		instance = null;
	}
}
