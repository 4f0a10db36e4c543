package bpaf.game;

/** The connection to the game server. */
public final class Network {

	private static Network instance;

	private Config config;

	public static Network getInstance() {
		if (instance == null) {
			instance = new Network();
		}
		return instance;
	}

	public void setConfig(Config config) {
		this.config = config;
	}

	public static void cleanup() {
		instance = null;
	}
}
