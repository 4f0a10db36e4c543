package testing;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import bpaf.game.Config;
import bpaf.game.Network;

/** A socket on this machine that the game connects to, sending frames as the stand-in would. */
public final class Server {

	public final DataInputStream in;
	private final DataOutputStream out;

	private Server(Socket socket) throws IOException {
		// Reads give up after 5 s with SocketTimeoutException, so a test fails rather than hangs
		// when the game sends nothing.
		socket.setSoTimeout(5000);
		in = new DataInputStream(socket.getInputStream());
		out = new DataOutputStream(socket.getOutputStream());
	}

	/** Points the game at a new socket and takes the connection that the request opens. */
	public static Server connect(Runnable request) throws Exception {
		// Port 0 picks a free port, and the backlog of 1 is for the game's single connection on
		// loopback.
		ServerSocket listening = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		listening.setSoTimeout(5000);
		Network.getInstance().close();
		Config.getInstance().port = listening.getLocalPort();
		request.run();
		// accept throws SocketTimeoutException after 5 s if the request opens no connection.
		Server server = new Server(listening.accept());
		listening.close();
		return server;
	}

	/** Sends a frame; each Byte, Short, Integer, Boolean and String is written as the game reads it. */
	public void send(int command, Object... values) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream payload = new DataOutputStream(bytes);
		for (Object value : values) {
			// Any value that is not a Byte, Short, Integer or Boolean is cast to String, so other
			// types throw ClassCastException.
			if (value instanceof Byte) payload.writeByte((Byte) value);
			else if (value instanceof Short) payload.writeShort((Short) value);
			else if (value instanceof Integer) payload.writeInt((Integer) value);
			else if (value instanceof Boolean) payload.writeBoolean((Boolean) value);
			else payload.writeUTF((String) value);
		}
		// send(3, (byte) 1, "ab") writes 03 00 05 01 00 02 61 62: the command, the payload length,
		// then the payload.
		out.writeByte(command);
		out.writeShort(bytes.size());
		out.write(bytes.toByteArray());
		out.flush();
	}

	/** Reads the next frame the game sent and returns its payload, checking its command. */
	public DataInputStream expect(int command) throws IOException {
		// The check compares bytes, so command 200 matches the -56 that is read back.
		if (in.readByte() != (byte) command) {
			throw new AssertionError("expected command " + command);
		}
		byte[] payload = new byte[in.readUnsignedShort()];
		in.readFully(payload);
		return new DataInputStream(new java.io.ByteArrayInputStream(payload));
	}
}
