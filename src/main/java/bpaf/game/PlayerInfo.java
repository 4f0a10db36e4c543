package bpaf.game;

/** A player of packet 56: the name (and in lower case), and the numbers that follow it. */
public class PlayerInfo {

	public byte b;
	/**
	 * lowerName is stored beside name; nothing here keeps the two in step.
	 */
	public String name, lowerName;
	public byte[] d;
	public short e, f, h, i;
	public short[] g = new short[2];
	public short[] c;
}
