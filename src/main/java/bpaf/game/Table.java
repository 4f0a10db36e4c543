package bpaf.game;

import app.core.InitGuard;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;

/**
 * The table the player sits at: a room has one table (board) for each game of GameStrings, and its
 * players are the room's. It holds the table's state and its menu.
 */
public final class Table implements Action {

	/**
	 * These are bytes because they go into the join packet as bytes, and matches compares against
	 * them.
	 */
	private static byte room, board, seat;
	private static boolean playing, cardsOnTable;
	private static String message;
	private static int messageTime;
	private static Image messageIcon;
	private static Dialog menu;
	private static Button offerDraw;

	/** Sits down at this room's table of the game with this GameStrings index, and asks the server for the seat. */
	public static void join(int game) {
		// A negative room in the city room counts as room 0.
		room = (byte) Math.max(0, Game.getBoard().room);
		board = (byte) game;
		seat = 0;
		Session.setGameType(game);
		InitGuard.classInitialized(12, 73, 0);
		playing = false;
		Packet request = new Packet(MessageSender.JOIN_TABLE);
		try {
			request.writer().writeByte(room);
			request.writer().writeByte(board);
		} catch (IOException e) {
		}
		MessageSender.getInstance().send(request);
	}

	public static int getRoomId() {
		return room;
	}

	public static int getTableId() {
		return board;
	}

	public static int getSeatId() {
		return seat;
	}

	public static boolean matches(byte roomId, byte boardId) {
		return roomId == room && boardId == board;
	}

	/** The city room's record of a player at the table: the player's own data for the player. */
	public static GameData findPlayer(int id) {
		return Game.getBoard().findPlayer(id);
	}

	/** "Bạn" for the player, else the name of the player at the table, or the id of one unknown. */
	public static String nameOf(int id) {
		GameData player = findPlayer(id);
		// The player's own id is checked first, so the player always reads "Bạn", even with a
		// record found.
		return id == GameMidlet.getGameData().id ? "B\u1ea1n" : player == null ? String.valueOf(id) : player.name;
	}

	/** A line shown on the table for that many frames, after the icon if there is one. */
	public static void showMessage(String text, int frames, Image icon) {
		message = text;
		messageTime = frames;
		messageIcon = icon;
	}

	public static void showStatus(int playerId, String text) {
		// Status lines stay for 100 frames, about 5 seconds at Game's 50 ms frame.
		showMessage(nameOf(playerId) + ": " + text, 100, null);
	}

	public static void onGameStarted() {
		playing = true;
		cardsOnTable = false;
	}

	public static void setCardsOnTable(boolean value) {
		cardsOnTable = value;
	}

	public static boolean hasCardsOnTable() {
		return cardsOnTable;
	}

	public static void onTurnPlayed() {
		Sound.get().play(2);
	}

	/** Shows the results as they come, and the end-of-round menu below them. */
	public static void endMatch() {
		// Playing goes false before the results show, so the table's line reads as waiting for a
		// new round.
		playing = false;
		ResultBoard.setCurrent(ResultBoard.getInstance());
		Session.showMenu();
	}

	/** Counts the message's frames down; the table screens call it each tick. */
	public static void update() {
		// Frames of 0 or less keep the message until another replaces it; only a count that
		// reaches 0 here clears it.
		if (messageTime > 0 && --messageTime == 0) {
			message = null;
		}
	}

	/** The table's line at the top of the screen. */
	public static void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.drawString("B\u00e0n " + board + (playing ? "" : " - ch\u1edd v\u00e1n m\u1edbi"), 2, 0, Graphics.TOP | Graphics.LEFT);
		if (message != null) {
			int x = 2;
			if (messageIcon != null) {
				// The message sits one font line down, under the table's line at y = 0.
				g.drawImage(messageIcon, x, Screen.font.getHeight(), Graphics.TOP | Graphics.LEFT);
				x += messageIcon.getWidth() + 2;
			}
			g.setColor(0xFFE080);
			g.drawString(message, x, Screen.font.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}

	/** The table's menu: bet, password, give up, at Caro a draw offer, the table's number, pause, quit. */
	public static void showMenu() {
		if (menu == null) {
			Table table = new Table();
			menu = new Dialog("B\u00e0n ch\u01a1i", new Vector(), Dialog.MENU);
			menu.buttons.addElement(new Button("\u0110\u1eb7t c\u01b0\u1ee3c", table));
			menu.buttons.addElement(new Button("\u0110\u1eb7t m\u1eadt kh\u1ea9u", table));
			menu.buttons.addElement(new Button("Xin thua", new SurrenderAction(table)));
			menu.buttons.addElement(new Button("", new EmptyAction(table)));
			menu.buttons.addElement(new Button("T\u1ea1m d\u1eebng", table));
			menu.buttons.addElement(new Button("Tho\u00e1t", new ExitAction()));
			offerDraw = new Button("Xin h\u00f2a", table);
		}
		// The draw offer is removed first, so repeated showings never hold it twice and other
		// games lose it.
		menu.buttons.removeElement(offerDraw);
		// At Caro only, the draw offer goes in at index 3, after giving up. The blank button stays
		// third from the end either way (index 3 of 6, or 4 of 7), and the room and table label is
		// written onto it.
		if (board == 3) { // Caro
			menu.buttons.insertElementAt(offerDraw, 3);
		}
		((Button) menu.buttons.elementAt(menu.buttons.size() - 3)).label = "Ph\u00f2ng " + (room + 1) + ", b\u00e0n " + board;
		// Every showing starts on the bet.
		menu.selected = 0;
		menu.show();
	}

	/** Asks for the bet or the password, offers a draw, or pauses. */
	public void execute() {
		// The table menu closes first, so it no longer sits over the box opened next.
		Game.closeMenus();
		// The draw button is matched by identity before the indexes, since at Caro it shifts them.
		if (menu.getButton() == offerDraw) {
			MatchControl.send(MessageSender.OFFER_DRAW);
		} else if (menu.selected == 0) {
			BetInput.getInstance().ask("\u0110\u1eb7t c\u01b0\u1ee3c", TextField.NUMERIC, new PlaceBetAction(this));
		} else if (menu.selected == 1) {
			BetInput.getInstance().ask("M\u1eadt kh\u1ea9u", TextField.ANY, new SetPasswordAction(this));
		} else {
			Chat.show();
		}
	}

	public static void cleanup() {
		// The next showMenu rebuilds the menu, and offerDraw with it.
		menu = null;
		message = null;
		playing = false;
	}
}
