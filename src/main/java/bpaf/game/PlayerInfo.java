package bpaf.game;

/** A player of packet 56: a the name (j lower case), and the numbers that follow it. */
public class PlayerInfo {

	public byte b;
	public String a, j;
	public byte[] d;
	public short e, f, h, i;
	public short[] g = new short[2];
	public short[] c;
}
