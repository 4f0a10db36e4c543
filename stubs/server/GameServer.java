// Stand-in for the game server: listens on 127.0.0.1 only, prints every frame the client sends
// and sends only the packets its script file lists. It has no game rules and no answers of its own.
// Usage: java -cp target/classes server.GameServer <port> <script file>
// Script (UTF-8), one item a line; '#' starts a comment, blank lines are skipped:
//   wait <command>        block until the client has sent a frame with that command
//   sleep <milliseconds>  pause
//   <command> <value>...  send [command][short length][payload]; values are b:<n> s:<n> i:<n>
//                         z:<true|false|1|0> u:<word> or u:"text with spaces, \" and \\"
package server;

import java.io.*;
import java.net.*;
import java.util.*;

public final class GameServer {

	private final List<Byte> received = new ArrayList<Byte>();
	private boolean closed;

	public static void main(String[] args) throws Exception {
		if (args.length != 2 || !new File(args[1]).canRead()) {
			System.err.println("usage: java server.GameServer <port> <readable script file>");
			System.exit(2);
		}
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8"));
		int port = Integer.parseInt(args[0]);
		ServerSocket server = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
		System.out.println("listening on 127.0.0.1:" + server.getLocalPort());
		while (true) {
			try (Socket socket = server.accept()) {
				new GameServer().serve(socket, args[1]);
			} catch (IOException e) {
				System.out.println("connection error: " + e);
			}
		}
	}

	private void serve(Socket socket, String script) throws Exception {
		final DataInputStream in = new DataInputStream(socket.getInputStream());
		Thread reader = new Thread() {
			public void run() {
				read(in);
			}
		};
		reader.start();
		OutputStream out = socket.getOutputStream();
		try (BufferedReader lines = new BufferedReader(new InputStreamReader(new FileInputStream(script), "UTF-8"))) {
			String line;
			for (int n = 1; (line = lines.readLine()) != null; n++) {
				if (n == 1 && line.startsWith("\uFEFF")) {
					line = line.substring(1);
				}
				List<String> t = tokens(line);
				try {
					if (t == null) {
						throw new IllegalArgumentException();
					} else if (t.isEmpty()) {
						continue;
					} else if (t.get(0).equals("wait") && t.size() == 2) {
						if (!await((byte) number(t.get(1), -128, 255))) {
							return;
						}
					} else if (t.get(0).equals("sleep") && t.size() == 2) {
						Thread.sleep(number(t.get(1), 0, Integer.MAX_VALUE));
					} else {
						byte[] frame = frame(t);
						System.out.println("-> " + line);
						out.write(frame);
						out.flush();
					}
				} catch (IllegalArgumentException e) {
					System.err.println("bad line " + n + ": " + line);
					System.exit(1);
				}
			}
		}
		reader.join();
	}

	private void read(DataInputStream in) {
		try {
			while (true) {
				byte command = in.readByte();
				byte[] payload = new byte[in.readUnsignedShort()];
				in.readFully(payload);
				StringBuilder s = new StringBuilder("<- ").append(command).append(" [");
				for (int i = 0; i < payload.length; i++) {
					s.append(i == 0 ? "" : " ").append(payload[i]);
				}
				System.out.println(s.append(']'));
				synchronized (this) {
					received.add(Byte.valueOf(command));
					notifyAll();
				}
			}
		} catch (IOException e) {
			System.out.println("client closed");
		}
		synchronized (this) {
			closed = true;
			notifyAll();
		}
	}

	/** Consumes the first received frame with this command; false if the client closed first. */
	private synchronized boolean await(byte command) throws InterruptedException {
		while (true) {
			if (received.remove(Byte.valueOf(command))) {
				return true;
			}
			if (closed) {
				return false;
			}
			wait();
		}
	}

	private static byte[] frame(List<String> t) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		data.writeByte((int) number(t.get(0), -128, 255));
		data.writeShort(0);
		for (String v : t.subList(1, t.size())) {
			char type = v.length() > 1 && v.charAt(1) == ':' ? v.charAt(0) : '?';
			String x = v.substring(Math.min(2, v.length()));
			switch (type) {
			case 'b': data.writeByte((int) number(x, -128, 255)); break;
			case 's': data.writeShort((int) number(x, -32768, 65535)); break;
			case 'i': data.writeInt((int) number(x, Integer.MIN_VALUE, 0xFFFFFFFFL)); break;
			case 'z':
				if (!x.matches("true|false|1|0")) {
					throw new IllegalArgumentException();
				}
				data.writeBoolean(x.equals("true") || x.equals("1"));
				break;
			case 'u': data.writeUTF(x); break;
			default: throw new IllegalArgumentException();
			}
		}
		byte[] frame = bytes.toByteArray();
		int length = frame.length - 3;
		if (length > Short.MAX_VALUE) {
			throw new IllegalArgumentException();
		}
		frame[1] = (byte) (length >> 8);
		frame[2] = (byte) length;
		return frame;
	}

	private static long number(String s, long min, long max) {
		long n = Long.parseLong(s);
		if (n < min || n > max) {
			throw new IllegalArgumentException();
		}
		return n;
	}

	/** Splits a script line into tokens, dropping a '#' comment; null if a quoted string is malformed. */
	private static List<String> tokens(String line) {
		List<String> out = new ArrayList<String>();
		int i = 0;
		int n = line.length();
		while (true) {
			while (i < n && Character.isWhitespace(line.charAt(i))) {
				i++;
			}
			if (i >= n || line.charAt(i) == '#') {
				return out;
			}
			StringBuilder t = new StringBuilder();
			if (line.startsWith("u:\"", i)) {
				t.append("u:");
				for (i += 3; i < n && line.charAt(i) != '"'; i++) {
					if (line.charAt(i) == '\\' && (++i == n || "\"\\".indexOf(line.charAt(i)) < 0)) {
						return null;
					}
					t.append(line.charAt(i));
				}
				if (i++ == n || (i < n && !Character.isWhitespace(line.charAt(i)) && line.charAt(i) != '#')) {
					return null;
				}
			} else {
				while (i < n && !Character.isWhitespace(line.charAt(i)) && line.charAt(i) != '#') {
					t.append(line.charAt(i++));
				}
			}
			out.add(t.toString());
		}
	}
}
