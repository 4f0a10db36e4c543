package bpaf.game;

/** A friend of packet 56: e and f the names, and the numbers that follow them. */
public class Friend {

	public byte a;
	public String e, f;
	public int[] c = new int[2];
	public short b, d;
}
