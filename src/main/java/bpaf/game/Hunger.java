package bpaf.game;

import app.core.InitGuard;

/** An animal of the farm (kind 51 or 52); how hungry the animals are is shared. */
public class Hunger extends Piece {

	/**
	 * Static, so one rate, level and count serve every animal; cleanup sets them to 0.
	 */
	static byte rate, level;
	static int count;

	/**
	 * The index becomes the piece's id.
	 */
	public Hunger(int index, byte kind) {
		id = index;
		this.kind = kind;
	}

	public static void setRate(byte value) {
		rate = value;
		InitGuard.classInitialized(33, 73, 0);
	}

	public static void setLevel(byte value) {
		level = value;
		InitGuard.classInitialized(33, 73, 0);
	}

	public static void setCount(int value) {
		count = value;
		InitGuard.classInitialized(33, 73, 0);
	}

	public static void cleanup() {
		rate = level = 0;
		count = 0;
	}
}
