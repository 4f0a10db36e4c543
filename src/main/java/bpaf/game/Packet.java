package bpaf.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** One frame of the game protocol: a command and its payload, read or written in order. */
public final class Packet {

	public byte command;
	private DataInputStream in;
	private ByteArrayOutputStream bytes;
	private DataOutputStream out;

	/** A packet to write. */
	public Packet(byte command) {
		// A packet built this way has no reader; reader() returns null.
		this.command = command;
	}

	/** A packet received. */
	public Packet(byte command, byte[] payload) {
		this.command = command;
		in = new DataInputStream(new ByteArrayInputStream(payload));
	}

	public DataInputStream getData() {
		return in;
	}

	/**
	 * reader and getReader both return the same stream, so reads through either advance one
	 * position.
	 */
	public DataInputStream reader() {
		return getData();
	}

	public DataInputStream getReader() {
		return getData();
	}

	public DataOutputStream writer() {
		// The buffer is made on the first write only.
		if (out == null) {
			bytes = new ByteArrayOutputStream();
			out = new DataOutputStream(bytes);
		}
		return out;
	}

	/** What has been written so far. */
	public byte[] getPayload() {
		// A packet never written gets an empty payload, so FETCH_ROOMS goes out with length 0.
		return bytes == null ? new byte[0] : bytes.toByteArray();
	}
}
