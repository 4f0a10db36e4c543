package bpaf.game;

/** A slot of packet 55, by its id a. */
public class PlayerSlot {

	public short a, b;
	public byte c, d, e, f;
}
