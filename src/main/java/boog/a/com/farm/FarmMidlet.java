package boog.a.com.farm;

/** Named only by CleanupDispatcher; it holds nothing to release. */
public final class FarmMidlet {

	/**
	 * Calling this any number of times changes no state at all.
	 */
	public static void cleanup() {
	}
}
