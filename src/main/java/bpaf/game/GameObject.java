package bpaf.game;

/** Anything with an id, a place and a name: the players, and the farm's pieces. */
public class GameObject {

	public int id;
	public int x, y;
	public String name;
}
