package bpaf.game;

/** A slot of packet 55, by its id. */
public class PlayerSlot {

	/**
	 * Plain data filled from the packet; nothing here checks it.
	 */
	public short id, b;
	public byte c, d, e, f;
}
