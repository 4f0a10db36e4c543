package bpaf.game;

import app.core.InitGuard;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;

/** What the players in the city room do: speak, walk, pose, leave; the room's status; and the item menu. */
public final class ItemFactory {

	private static Image image;

	/** The item menu: the flower on sale, end, a hint, and the clock started again. */
	public static void showItems() {
		// A fresh factory each call, shared by all four entries' actions.
		ItemFactory factory = new ItemFactory();
		Vector entries = new Vector();
		entries.addElement(new StatusMenu(factory, "Hoa r\u01a1i", new NoOpAction(factory)));
		entries.addElement(new Button("K\u1ebft th\u00fac", new EndTurnAction(factory)));
		entries.addElement(new Button("G\u1ee3i \u00fd", new HintAction(factory)));
		entries.addElement(new Button("B\u1ea5m gi\u1edd l\u1ea1i", new ReplayAction(factory)));
		// One tab holding these four entries, with no lines shown above them.
		Menu.get().open(new String[]{"V\u1eadt ph\u1ea9m"}, new Vector[]{entries}, new Vector());
		Menu.get().show();
	}

	/** A line about the player of this MIDlet. */
	public static String createItem(GameMidlet midlet) {
		GameData player = GameMidlet.getGameData();
		return "C\u1ea5p " + player.level + "  Ti\u1ec1n: " + player.money;
	}

	/** The item's picture: a blank placeholder, as the art is missing. */
	public static Image getImage() {
		if (image == null) {
			// A blank mutable image, made once and reused until cleanup drops it.
			image = Image.createImage(12, 12);
			InitGuard.classInitialized(68, 73, 0);
		}
		return image;
	}

	/** Frames a speech bubble stays. */
	static final int BUBBLE_TIME = 80;

	/**
	 * The bubble is set only when the player is on the board, but the line is sent to
	 * MessageRouter either way.
	 */
	public static void showChat(int id, String text) {
		GameData player = Game.getBoard().findPlayer(id);
		if (player != null) {
			player.bubble = text;
			player.bubbleTime = BUBBLE_TIME;
		}
		MessageRouter.send(id, Table.nameOf(id), text);
	}

	/** Sends the player walking there; the direction only turns a figure, which these plain figures do not show. */
	public static void movePlayer(int id, short x, short y, byte direction) {
		// An id not on the board is ignored; only the target changes here, not the position.
		GameData player = Game.getBoard().findPlayer(id);
		if (player != null) {
			player.targetX = x;
			player.targetY = y;
		}
	}

	/** A pose from GameStrings.getPoses(). */
	public static void setPlayerAction(int id, byte action) {
		GameData player = Game.getBoard().findPlayer(id);
		if (player != null) {
			player.pose = action;
		}
	}

	public static void removePlayer(int id) {
		Game.getBoard().removePlayer(id);
	}

	public static void updateStatus(short statusId, int value) {
		Game.getBoard().statusId = statusId;
		Game.getBoard().statusValue = value;
	}

	/**
	 * The next getImage then makes a new picture.
	 */
	public static void cleanup() {
		image = null;
	}
}
