/*
 * Builds the main menu once as a shared instance and routes each chosen entry to the screen or
 * request it opens. The first five entries name this screen as their action, so choosing one calls
 * execute with the menu's selected index. Quit carries its own action and never reaches execute.
 */
package bpaf.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;

/** The main menu, shown after the splash: an entry for each part of the game, and quit. */
public final class MainScreen extends Screen implements Action {

	private static MainScreen instance;

	public static MainScreen getInstance() {
		if (instance == null) {
			instance = new MainScreen();
		}
		return instance;
	}

	private MainScreen() {
		// The title is the first of the MIDlet's app names.
		menu = new Dialog(GameMidlet.getAppNames()[0], new Vector(), Dialog.MENU);
		menu.buttons.addElement(new Button("Th\u00e0nh ph\u1ed1", this));
		menu.buttons.addElement(new Button("N\u00f4ng tr\u1ea1i", this));
		menu.buttons.addElement(new Button("X\u1ebfp h\u1ea1ng", this));
		menu.buttons.addElement(new Button("N\u1ea1p ti\u1ec1n", this));
		menu.buttons.addElement(new Button("T\u00f9y ch\u1ecdn", this));
		menu.buttons.addElement(new Button("Tho\u00e1t", new DestroyAction(this)));
	}

	/** Opens the part of the game the chosen entry names. */
	public void execute() {
		switch (menu.selected) {
		case 0:
			Registration.getInstance().show();
			break;
		case 1:
			GameController.get().enter();
			break;
		case 2:
			Config.requestTopLists();
			break;
		case 3:
			PaymentRequest.send();
			break;
		// Only index 4, the options entry, can land here, because quit at index 5 runs its own
		// action.
		default:
			OptionsMenu.getInstance().show();
		}
	}

	public void paint(Graphics g) {
		g.setColor(0x102040);
		g.fillRect(0, 0, Game.getScreenWidth(), Game.getScreenHeight());
		// The menu is drawn after the background fill so that it stays on top.
		menu.paint(g);
	}
}
