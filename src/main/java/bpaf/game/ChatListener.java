/*
 * A single badge at the screen's top right shows the unread chat count; unreadCount is public for
 * other code to set, and update takes the badge off Game's listener list once the count is zero.
 */
package bpaf.game;

import app.core.InitGuard;
import javax.microedition.lcdui.Graphics;

import bpaf.game.main.Game;

/** Shows how many chat lines came while the chat panel was closed; it goes once they are read. */
public final class ChatListener extends Listener {

	private static ChatListener instance;

	public int unreadCount;

	public static ChatListener get() {
		if (instance == null) {
			instance = new ChatListener();
			InitGuard.classInitialized(55, 73, 0);
		}
		return instance;
	}

	public void update() {
		if (unreadCount == 0) {
			Game.getListeners().removeElement(this);
		}
	}

	public void paint(Graphics g) {
		String count = "Tin: " + unreadCount;
		// Three pixels of padding on each side of the text give the red box its width.
		int width = Screen.font.stringWidth(count) + 6;
		g.setFont(Screen.font);
		g.setColor(0xC02020);
		g.fillRect(Game.getScreenWidth() - width, 0, width, Screen.font.getHeight() + 2);
		g.setColor(0xFFFFFF);
		g.drawString(count, Game.getScreenWidth() - 3, 1, Graphics.TOP | Graphics.RIGHT);
	}

	public static void cleanup() {
		instance = null;
	}
}
