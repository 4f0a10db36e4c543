package bpaf.game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Named resources packed in one file: a short count, then for each a UTF name, an int length and
 * that many bytes. Only one pack is open at a time.
 */
public final class ResourcePack {

	private static Hashtable entries;

	public static void open(String path) {
		// The previous pack is dropped at once, even if this load fails.
		entries = new Hashtable();
		try {
			DataInputStream in = new DataInputStream(ResourcePack.class.getResourceAsStream(path));
			// The count is a signed short; zero or negative gives an empty pack.
			for (int count = in.readShort(); count > 0; count--) {
				String name = in.readUTF();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				entries.put(name, data);
			}
			in.close();
		} catch (IOException e) {
			// Any read failure becomes unchecked, naming the path.
			throw new RuntimeException(path + ": " + e);
		}
	}

	public static Image getImage(String name) {
		// A name not in the pack, or no pack open, throws NullPointerException.
		byte[] data = (byte[]) entries.get(name);
		return Image.createImage(data, 0, data.length);
	}

	public static void close() {
		entries = null;
	}
}
