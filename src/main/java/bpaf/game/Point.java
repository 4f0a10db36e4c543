/*
 * A mutable pair of int coordinates, both zero unless given.
 */
package bpaf.game;

public class Point {

	public int x, y;

	public Point() {
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
