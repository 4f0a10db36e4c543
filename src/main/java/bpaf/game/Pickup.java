package bpaf.game;

/** A friend's mischief dropped on the farm (one of Assets' friendActionLabels), which the guard dog catches. */
public class Pickup extends Entity {

	public byte code;

	/**
	 * Position and code are stored as given, with no bounds check.
	 */
	public Pickup(int x, int y, byte code) {
		this.x = x;
		this.y = y;
		this.code = code;
	}
}
