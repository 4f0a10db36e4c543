package bpaf.game;

/** Where the player is: the state of the part of the game that is open, and the player chosen there. */
public final class Session {

	/** The farm, and the city room. */
	public static final int FARM = 13, CITY = 15;

	private static int state;
	private static GameData selectedPlayer;

	public static int getState() {
		return state;
	}

	public static void setState(int value) {
		state = value;
	}

	public static GameData getSelectedPlayer() {
		return selectedPlayer;
	}

	public static void setSelectedPlayer(GameData player) {
		selectedPlayer = player;
	}

	public static void cleanup() {
		state = 0;
		selectedPlayer = null;
	}
}
