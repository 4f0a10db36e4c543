package bpaf.game;

import java.util.Vector;

/** The items on sale: one for each of GameStrings' shop items. */
public final class ItemStore {

	private static ItemStore instance;

	public Vector items = new Vector();

	private ItemStore() {
		// One Item per shop name, in the same order, so an item's index in items equals its id.
		for (short id = 0; id < GameStrings.getShopItems().length; id++) {
			items.addElement(new Item(id));
		}
	}

	public static ItemStore getInstance() {
		if (instance == null) {
			instance = new ItemStore();
		}
		return instance;
	}
}
