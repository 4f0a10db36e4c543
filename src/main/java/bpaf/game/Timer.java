package bpaf.game;

import app.core.InitGuard;
import bpaf.game.main.Game;

/** The game clock shown in the in-game screens, and the chat panel's opening and closing. */
public final class Timer {

	private static Timer instance;

	/**
	 * Counts from the first getInstance, or from the last restart.
	 */
	private long start = System.currentTimeMillis();

	public static Timer getInstance() {
		if (instance == null) {
			instance = new Timer();
			InitGuard.classInitialized(53, 73, 0);
		}
		return instance;
	}

	public static Timer get() {
		return getInstance();
	}

	/** Seconds since the clock started. */
	public int getSeconds() {
		// Whole seconds, rounded down: 2999 ms reads 2.
		return (int) ((System.currentTimeMillis() - start) / 1000);
	}

	public void restart() {
		start = System.currentTimeMillis();
	}

	/** Opens the chat panel; what it holds is read, so the unread count goes. */
	public void showChat() {
		ChatListener.get().unreadCount = 0;
		ChatUI.get().panel.show();
	}

	public void hideChat() {
		// Closes only the chat panel and leaves any popup above it.
		Game.removePopup(ChatUI.get().panel);
	}

	public static void cleanup() {
		instance = null;
	}
}
