package bpaf.game;

/** Something lying at a place of the farm. */
public class Entity {

	/**
	 * Farm coordinates; GameController subtracts the view's left edge when painting.
	 */
	public int x, y;
}
