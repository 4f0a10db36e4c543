package bpaf.game;

import java.util.Vector;

import bpaf.game.main.GameMidlet;

/**
 * Where the game server is: GameMidlet's first host and port, unless the MIDlet properties
 * Game-Host and Game-Port name others. Sms-Number is where top-up and registration texts go.
 */
public final class Config {

	private static Config instance;

	public String host;
	public int port;
	public String smsNumber;

	/** The top list read last; leaving a game part drops it. */
	public Vector cache;

	private Config() {
		GameMidlet midlet = GameMidlet.getInstance();
		String portName = midlet.getAppProperty("Game-Port");
		host = midlet.getAppProperty("Game-Host");
		if (host == null) {
			host = GameMidlet.getVersions()[0];
		}
		port = portName == null ? GameMidlet.getPorts()[0] : Integer.parseInt(portName.trim());
		smsNumber = midlet.getAppProperty("Sms-Number");
	}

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
