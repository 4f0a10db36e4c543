package bpaf.game;

import java.util.Vector;

/** Where the game server is, and the top list last read from it. */
public final class Config {

	private static Config instance;

	/** The top list read last; leaving a game part drops it. */
	public Vector cache;

	public static Config getInstance() {
		if (instance == null) {
			instance = new Config();
		}
		return instance;
	}

	public static Config get() {
		return getInstance();
	}

	public static void cleanup() {
		instance = null;
	}
}
