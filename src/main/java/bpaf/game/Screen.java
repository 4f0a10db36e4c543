package bpaf.game;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import app.core.Assets;
import bpaf.game.main.Game;

/** A whole screen of the game; the one shown gets Game's ticks and the keys no popup takes. */
public abstract class Screen extends Listener {

	/** The font every screen and popup writes with. */
	public static Font font;

	/** The list of buttons the keys move through, or null on a screen without one. */
	protected Dialog menu;

	/**
	 * Loads the shared font only once; later calls and later screens keep the font already loaded.
	 */
	public static void ensureInit() {
		if (font == null) {
			font = Assets.getFont();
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

	/** Draws the text from y down, wrapped to the screen's width; gives the y under it. */
	protected static int drawLines(Graphics g, String text, int y) {
		// The width is 4 less than the screen's, leaving the 2-pixel margin drawn at x = 2 on each
		// side.
		Vector rows = Dialog.wrap(text, Game.getScreenWidth() - 4);
		for (int i = 0; i < rows.size(); i++, y += font.getHeight()) {
			g.drawString((String) rows.elementAt(i), 2, y, Graphics.TOP | Graphics.LEFT);
		}
		return y;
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
