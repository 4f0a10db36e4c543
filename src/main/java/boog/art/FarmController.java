package boog.art;

/** Named only by CleanupDispatcher; it holds nothing to release. */
public final class FarmController {

	/**
	 * Calling this any number of times changes no state at all.
	 */
	public static void cleanup() {
	}
}
