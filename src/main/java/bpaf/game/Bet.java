package bpaf.game;

/** A plot of the farm: the crop (-1: empty), its growing time in minutes (j in seconds), and its other states. */
public class Bet {

	public byte crop;
	public short time;
	public int j;
	public byte o, n;
	public boolean k, l, m;
	/** The plot's harvest limit and count, as the server last set them. */
	public int limit, count;
}
