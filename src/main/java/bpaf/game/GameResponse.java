package bpaf.game;

/** Named only by CleanupDispatcher; it holds nothing to release. */
public final class GameResponse {

	public static void cleanup() {
	}
}
