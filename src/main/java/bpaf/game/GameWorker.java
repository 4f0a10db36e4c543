package bpaf.game;

/** Named only by CleanupDispatcher; it holds nothing to release. */
public final class GameWorker {

	public static void cleanup() {
	}
}
