package bpaf.game;

import app.core.InitGuard;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The connection to the game server, opened with the first request. Frames are
 * [byte command][short length][payload] both ways; its thread hands each one received to the
 * listener of the part of the game that is open.
 */
public final class Network implements Runnable {

	private static Network instance;

	private Config config;
	private PacketListener listener;
	private StreamConnection connection;
	private DataInputStream in;
	private DataOutputStream out;

	public static Network getInstance() {
		if (instance == null) {
			instance = new Network();
			InitGuard.classInitialized(38, 73, 0);
		}
		return instance;
	}

	public void setConfig(Config config) {
		this.config = config;
	}

	public void setListener(PacketListener listener) {
		this.listener = listener;
	}

	private void connect() throws IOException {
		// out marks an open connection; close sets it to null, so the next send reconnects and
		// starts a new reader thread.
		if (out == null) {
			connection = (StreamConnection) Connector.open("socket://" + config.host + ":" + config.port);
			in = connection.openDataInputStream();
			out = connection.openDataOutputStream();
			new Thread(this).start();
		}
	}

	/**
	 * Synchronized so frames from different threads are never interleaved.
	 */
	public synchronized void send(Packet packet) {
		try {
			connect();
			byte[] payload = packet.getPayload();
			out.writeByte(packet.command);
			// The reader reads this length unsigned, so a payload must stay within 65535 bytes.
			out.writeShort(payload.length);
			out.write(payload);
			out.flush();
		} catch (IOException e) {
			lost(in);
		}
	}

	public void run() {
		// Kept in a local so a failure on an old stream after a reconnect is recognised as stale
		// in lost().
		DataInputStream stream = in;
		try {
			while (true) {
				byte command = stream.readByte();
				byte[] payload = new byte[stream.readUnsignedShort()];
				stream.readFully(payload);
				// Read once per frame; the listener may change between frames.
				PacketListener current = listener;
				if (current != null) {
					// Handlers run on this reader thread.
					current.handleMessage(new Packet(command, payload));
				}
			}
		} catch (IOException e) {
			lost(stream);
		}
	}

	/** Unless the game closed that stream itself, tells the player the server is gone. */
	private synchronized void lost(DataInputStream stream) {
		if (stream == in) {
			close();
			GameContext.showLost();
		}
	}

	public synchronized void close() {
		try {
			if (connection != null) {
				in.close();
				out.close();
				connection.close();
			}
		} catch (IOException e) {
		}
		// Cleared even when closing throws.
		connection = null;
		in = null;
		out = null;
	}

	public static void cleanup() {
		if (instance != null) {
			instance.close();
		}
		instance = null;
	}
}
