package bpaf.game;

/** An item of the farm's inventory (a: its id, over 100 a special one; e: how many), or a seat of packet 56 (d). */
public class Seat {

	public byte a;
	public short e;
	public short[] d = new short[2];
}
