package bpaf.game;

/** The switches of a running game: paused stops the shown screen's ticks. */
public class Settings {

	/**
	 * Screen.show and Game.hideAll both set it back to false.
	 */
	public boolean paused;
	public boolean enabled;

	public static void cleanup() {
	}
}
