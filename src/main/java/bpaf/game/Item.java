package bpaf.game;

/** An item a player has, by its id. */
public class Item {

	public short id;

	public Item(short id) {
		this.id = id;
	}
}
