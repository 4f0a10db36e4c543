package bpaf.game;

/** Named only by CleanupDispatcher; it holds nothing to release. */
public final class GameText {

	public static void cleanup() {
	}
}
