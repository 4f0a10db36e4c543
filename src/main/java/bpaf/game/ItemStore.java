package bpaf.game;

import java.util.Vector;

/** The items on sale. */
public final class ItemStore {

	private static ItemStore instance;

	public Vector items = new Vector();

	public static ItemStore getInstance() {
		if (instance == null) {
			instance = new ItemStore();
		}
		return instance;
	}
}
