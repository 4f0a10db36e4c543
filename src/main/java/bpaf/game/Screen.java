package bpaf.game;

import javax.microedition.lcdui.Font;

import bpaf.game.main.Game;

/** A whole screen of the game; the one shown gets Game's ticks and the keys no popup takes. */
public abstract class Screen extends Listener {

	/** The font every screen and popup writes with. */
	public static Font font;

	/** The list of buttons the keys move through, or null on a screen without one. */
	protected Dialog menu;

	public static void ensureInit() {
		if (font == null) {
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		}
	}

	protected Screen() {
		ensureInit();
	}

	/** Follows the canvas size, which a device may change at any time. */
	public void update() {
		Game.setScreenWidth(((Game) Game.getCanvas()).getWidth());
		Game.setScreenHeight(((Game) Game.getCanvas()).getHeight());
	}

	/** Takes a game action (Canvas.UP, FIRE, ...). */
	public void keyPressed(int action) {
		if (menu != null) {
			menu.keyPressed(action);
		}
	}

	/** Shows this screen, running: a pause belongs to the screen it stopped. */
	public void show() {
		Game.getSettings().paused = false;
		Game.setScreen(this);
	}
}
