package bpaf.game;

/** An item of the farm's inventory (its id, over 100 a special one, and how many), or a seat of packet 56 (d). */
public class Seat {

	/**
	 * A byte, so the special ids over 100 run from 101 to 127.
	 */
	public byte id;
	public short count;
	public short[] d = new short[2];
}
