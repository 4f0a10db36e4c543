package bpaf.game;

import app.core.InitGuard;

/** A treasure lying on the farm (kind 53); what treasures are worth is shared. */
public class Treasure extends Piece {

	/**
	 * Shared by all treasures; a byte, and 0 again after cleanup.
	 */
	static byte value;

	public Treasure(int index) {
		id = index;
		kind = 53;
	}

	public static void setValue(byte worth) {
		value = worth;
		InitGuard.classInitialized(11, 73, 0);
	}

	public static void cleanup() {
		value = 0;
	}
}
