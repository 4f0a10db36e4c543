package bpaf.game;

import app.core.InitGuard;
import java.io.IOException;
import java.util.Vector;

import bpaf.game.main.Game;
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
			host = GameMidlet.getHosts()[0];
		}
		// A Game-Port value that is not a number throws NumberFormatException out of getInstance.
		port = portName == null ? GameMidlet.getPorts()[0] : Integer.parseInt(portName.trim());
		// This is null when the property is absent.
		smsNumber = midlet.getAppProperty("Sms-Number");
	}

	public static Config getInstance() {
		if (instance == null) {
			instance = new Config();
			InitGuard.classInitialized(61, 73, 0);
		}
		return instance;
	}

	public static Config get() {
		return getInstance();
	}

	/** Asks for the richest and the strongest players' lists (packets 31 and 30). */
	public static void requestTopLists() {
		// The listener is set before the request goes out, so the replies reach PacketHandler.
		Network.getInstance().setListener(PacketHandler.getInstance());
		MessageSender.getInstance().send(new Packet(MessageSender.TOP_LISTS));
	}

	public static void readRichest(Packet packet) throws IOException {
		readList("Gi\u00e0u nh\u1ea5t", packet);
	}

	public static void readStrongest(Packet packet) throws IOException {
		readList("M\u1ea1nh nh\u1ea5t", packet);
	}

	/** A top list: a short count, then each player's UTF name and int value; it is kept and shown. */
	static void readList(String title, Packet packet) throws IOException {
		Vector lines = new Vector();
		StringBuffer text = new StringBuffer(title);
		// The count is read once; zero or a negative count reads no lines and shows only the
		// title.
		for (int count = packet.getData().readShort(), i = 1; i <= count; i++) {
			String line = i + ". " + packet.getData().readUTF() + ": " + packet.getData().readInt();
			lines.addElement(line);
			text.append('\n').append(line);
		}
		get().cache = lines;
		// Each list's box closes alone, so the other, under it, is read next.
		Game.showStatus(text.toString());
	}

	public static void cleanup() {
		instance = null;
	}
}
