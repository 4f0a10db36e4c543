package bpaf.game;

import app.core.InitGuard;
import java.util.Vector;

import bpaf.game.main.Game;

/**
 * Where the player is: the numbered screen that is open (its state), the game of the table, the
 * player chosen in the room; and the menu at the end of a round.
 */
public final class Session {

	/** The lobby, the farm, and the city room. */
	public static final int LOBBY = 9, FARM = 13, CITY = 15;

	/** The farm's field. */
	public static final int LEFT = 24, RIGHT = 812, TOP = 48, BOTTOM = 164;

	private static int state, gameType;
	/**
	 * These are final and emptied in place by cleanup, so the Vectors handed out by getObjects and
	 * getSnapshots stay the live ones.
	 */
	private static final Vector objects = new Vector(), snapshots = new Vector();
	private static GameData selectedPlayer;
	private static Dialog menu;

	public static int getState() {
		return state;
	}

	public static void setState(int value) {
		InitGuard.classInitialized(59, 73, 0);
		state = value;
	}

	/** The GameStrings index of the table's game. */
	public static int getGameType() {
		return gameType;
	}

	public static void setGameType(int game) {
		gameType = game;
	}

	public static GameData getSelectedPlayer() {
		return selectedPlayer;
	}

	public static void setSelectedPlayer(GameData player) {
		selectedPlayer = player;
	}

	/**
	 * The bounds are inclusive: (24, 48) and (812, 164) are both inside.
	 */
	public static boolean isValidPosition(int x, int y) {
		return x >= LEFT && x <= RIGHT && y >= TOP && y <= BOTTOM;
	}

	/** The farm's pieces. */
	public static Vector getObjects() {
		return objects;
	}

	/** The pickups as the farm shows them. */
	public static Vector getSnapshots() {
		return snapshots;
	}

	/** The end of a round: the next round, play again, look at the board, or go back to the table. */
	public static void showMenu() {
		// Built once and kept until cleanup; one Session object backs all four actions.
		if (menu == null) {
			Session session = new Session();
			menu = new Dialog("H\u1ebft v\u00e1n", "V\u00e1n ti\u1ebfp", new NextRoundAction(session), Dialog.POPUP);
			menu.place = 2;
			menu.buttons.addElement(new Button("Ch\u01a1i l\u1ea1i", new PlayAgainAction(session)));
			menu.buttons.addElement(new Button("Xem b\u00e0n", new RefreshAction(session)));
			menu.buttons.addElement(new Button("Ti\u1ebfp t\u1ee5c", new ResumeAction(session)));
		}
		// Every showing starts on the first button, the next round.
		menu.selected = 0;
		menu.show();
	}

	/** Back to the table, to wait there for the next match. */
	public static void resume() {
		Game.hideAll();
	}

	public static void cleanup() {
		state = 0;
		gameType = 0;
		selectedPlayer = null;
		// Dropping the menu makes the next showMenu build it afresh.
		menu = null;
		objects.removeAllElements();
		snapshots.removeAllElements();
	}
}
