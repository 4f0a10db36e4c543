package bpaf.game;

/** Opens the numbered screens, numbered as Session's states: 9 the lobby, 15 the city room; any other, the main menu. */
public final class Navigator {

	private static Navigator instance;

	public static Navigator getInstance() {
		if (instance == null) {
			instance = new Navigator();
		}
		return instance;
	}

	/** Opens the screen with its entry chosen, or -1 for none. */
	public void open(int number, int entry) {
		// Compares with Session's LOBBY and CITY states; every other number opens the main menu.
		Screen screen = number == Session.LOBBY ? Registration.getInstance()
				: number == Session.CITY ? Board.getInstance() : MainScreen.getInstance();
		// The entry is ignored for a screen without a menu.
		if (entry >= 0 && screen.menu != null) {
			screen.menu.selected = entry;
		}
		screen.show();
	}

	public void showScreen(int number) {
		open(number, -1);
	}
}
