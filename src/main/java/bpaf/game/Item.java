package bpaf.game;

/** An item a player has, by its id. */
public class Item {

	public short id;

	public Item(short id) {
		this.id = id;
	}

	/** Its name in the shop's list. */
	public String getName() {
		String[] gifts = GameStrings.getShopItems();
		// An id outside the shop list shows as "#" and the number, e.g. id 7 of 5 names gives
		// "#7".
		return id >= 0 && id < gifts.length ? gifts[id] : "#" + id;
	}
}
