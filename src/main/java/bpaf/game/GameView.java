package bpaf.game;

/** Named only by CleanupDispatcher; it holds nothing to release. */
public final class GameView {

	public static void cleanup() {
	}
}
