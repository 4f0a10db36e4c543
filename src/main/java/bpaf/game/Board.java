package bpaf.game;

import app.core.InitGuard;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;

/**
 * The city room, which Game.getBoard() gives: the players in it, where they walk, what they say
 * and do, and the gifts between them. The keys choose a player; FIRE opens the room's menu.
 */
public class Board extends Screen implements Action {

	private static Board instance;

	/** The farm world's data as packets 51, 54, 55 and 56 give it. */
	public static PlayerSlot[] slots = new PlayerSlot[0];
	public static PlayerInfo[] playerInfos = new PlayerInfo[0];
	public static Seat[] seats = new Seat[0];
	public static Vector friends = new Vector();
	public static short[] positions = new short[0];
	public static int positionsFrom, positionsTo;
	public static short bytesFirst, bytesSecond;
	public static byte[] bytes = new byte[0];

	public int room = -1, state;
	public final Vector players = new Vector();
	/** The last gift or message between two players, shown at the bottom. */
	public String notice;
	/** The status the server set last (-1: none), shown at the top. */
	public short statusId = -1;
	public int statusValue;

	public static Board getInstance() {
		if (instance == null) {
			instance = new Board();
			InitGuard.classInitialized(52, 73, 0);
		}
		return instance;
	}

	private Board() {
		// execute reads menu.selected, so these three entries must stay at indices 0 to 2. Exit
		// always comes last.
		menu = new Dialog("Th\u00e0nh ph\u1ed1", GameController.get().createButtons(), Dialog.MENU);
		menu.buttons.insertElementAt(new Button("T\u1ea1m d\u1eebng", this), 0);
		menu.buttons.insertElementAt(new Button("V\u1eadt ph\u1ea9m", this), 1);
		menu.buttons.insertElementAt(new Button("Nh\u1eafn tin", this), 2);
		menu.buttons.addElement(new Button("Tho\u00e1t", new ExitAction()));
	}

	/** The room menu's own entries: pause, the item menu, a chat line. */
	public void execute() {
		Game.closeMenus();
		if (menu.selected == 0) {
			Chat.show();
		} else if (menu.selected == 1) {
			ItemFactory.showItems();
		} else {
			MessageForm.getInstance().show();
		}
	}

	/** How many items the farm's inventory holds. */
	public static int getInventoryCount() {
		GameController farm = GameController.get();
		return farm.normal.size() + farm.special.size() + farm.worn.size();
	}

	public static void setSlots(PlayerSlot[] byId) {
		slots = byId;
	}

	public static void setPlayers(short count, PlayerInfo[] players, Seat[] seatList, Vector friendList) {
		playerInfos = players;
		seats = seatList;
		friends = friendList;
	}

	/** The values of packet 51 (its keys are dropped) and the two numbers after them. */
	public static void setPositions(byte count, short[] values, int from, int to) {
		positions = values;
		positionsFrom = from;
		positionsTo = to;
	}

	public static void setBytes(short first, short second, byte[] data) {
		bytesFirst = first;
		bytesSecond = second;
		bytes = data;
	}

	public static void cleanup() {
		instance = null;
		// The arrays reset to empty rather than null, so readers can take length straight after
		// cleanup.
		slots = new PlayerSlot[0];
		playerInfos = new PlayerInfo[0];
		seats = new Seat[0];
		friends = new Vector();
		positions = new short[0];
		bytes = new byte[0];
	}

	public void show() {
		// The state and listener change first, so replies that arrive during show go to
		// RoomMessageHandler.
		Session.setState(Session.CITY);
		Network.getInstance().setListener(RoomMessageHandler.getInstance());
		super.show();
	}

	/** The number of players in each room: Registration lists them. */
	public void setSeats(int[] playerCounts) {
		Registration.getInstance().setRooms(playerCounts);
	}

	/** A player in the room, or the player's own data, which is the player's record in any room. */
	public GameData findPlayer(int id) {
		for (int i = 0; i < players.size(); i++) {
			GameData player = (GameData) players.elementAt(i);
			if (player.id == id) {
				return player;
			}
		}
		// The player's own record is found even when it is not in the list.
		return id == GameMidlet.getGameData().id ? GameMidlet.getGameData() : null;
	}

	public void addPlayer(GameData player) {
		// The player's own entry is copied into the existing record, so everything that holds
		// GameMidlet.getGameData() sees the update and the list keeps that same object.
		GameData self = GameMidlet.getGameData();
		if (player.id == self.id) {
			self.name = player.name;
			self.items = player.items;
			self.x = player.x;
			self.y = player.y;
			self.kind = player.kind;
			player = self;
		}
		// Drops any earlier entry with this id, so an id appears at most once. If that entry was
		// selected, the selection is cleared.
		removePlayer(player.id);
		// Target equals position, so a newly added player stands still.
		player.targetX = player.x;
		player.targetY = player.y;
		players.addElement(player);
	}

	public void removePlayer(int id) {
		GameData player = findPlayer(id);
		// For an unknown id, findPlayer gives null and nothing is removed.
		players.removeElement(player);
		if (player != null && player == Session.getSelectedPlayer()) {
			Session.setSelectedPlayer(null);
		}
	}

	public void clear() {
		players.removeAllElements();
		Session.setSelectedPlayer(null);
		notice = null;
		statusId = -1;
	}

	/**
	 * The room the player is in now; state -1 or -2 has no room for the player, who goes back to the
	 * lobby with no wait left open.
	 */
	public void setPlayers(byte roomIndex, byte roomState, Vector list) {
		// The room and state are kept even when the player has no room.
		room = roomIndex;
		state = roomState;
		if (roomState == -1 || roomState == -2) {
			Game.closePopup();
			Registration.getInstance().show();
			return;
		}
		// lobbyId changes only when the player actually has a room.
		GameMidlet.getGameData().lobbyId = roomIndex;
		for (int i = 0; i < list.size(); i++) {
			addPlayer((GameData) list.elementAt(i));
		}
		show();
	}

	/** A gift (giftId, or text when -1) and value of money going from one player to another; the flag is not read here. */
	public void applyTransfer(int senderId, int receiverId, short giftId, String text, int value, byte flag) {
		// The notice shows even when neither player is in the room. Money moves only for players
		// who are found.
		showTransfer(senderId, receiverId, giftId, text);
		GameData sender = findPlayer(senderId), receiver = findPlayer(receiverId);
		if (sender != null) {
			sender.money -= value;
		}
		if (receiver != null) {
			receiver.money += value;
			if (giftId != -1) {
				// Giving text (giftId -1) adds no item.
				receiver.addItem(new Item(giftId));
			}
		}
	}

	/** A gift from the shop's list, or the text when its id is -1. */
	public void showTransfer(int fromId, int toId, short giftId, String text) {
		notice = Table.nameOf(fromId) + " \u2192 " + Table.nameOf(toId) + ": " + (giftId == -1 ? text : new Item(giftId).getName());
	}

	/** Players walk two pixels a frame to where they were sent; speech fades. */
	public void update() {
		super.update();
		for (int i = 0; i < players.size(); i++) {
			GameData player = (GameData) players.elementAt(i);
			// Each step is clamped to ±2: a player 7 px away moves 2, and one 1 px away moves 1,
			// so the walk never overshoots.
			player.x += Math.max(-2, Math.min(2, player.targetX - player.x));
			player.y += Math.max(-2, Math.min(2, player.targetY - player.y));
			// bubbleTime counts frames. A bubble set with bubbleTime 0 stays until it is replaced.
			if (player.bubbleTime > 0 && --player.bubbleTime == 0) {
				player.bubble = null;
			}
		}
	}

	public void keyPressed(int action) {
		int count = players.size();
		// With nothing selected, index is -1. With 3 players, DOWN picks index 0 and UP picks
		// index 1.
		int index = players.indexOf(Session.getSelectedPlayer());
		if (action == Canvas.FIRE) {
			// The room menu always opens on its first entry.
			menu.selected = 0;
			menu.show();
		} else if (count > 0 && (action == Canvas.UP || action == Canvas.LEFT)) {
			Session.setSelectedPlayer((GameData) players.elementAt((index + count - 1) % count));
		} else if (count > 0 && (action == Canvas.DOWN || action == Canvas.RIGHT)) {
			Session.setSelectedPlayer((GameData) players.elementAt((index + 1) % count));
		}
	}

	public void paint(Graphics g) {
		int height = font.getHeight();
		g.setFont(font);
		g.setColor(0x306030);
		g.fillRect(0, 0, Game.getScreenWidth(), Game.getScreenHeight());
		for (int i = 0; i < players.size(); i++) {
			GameData player = (GameData) players.elementAt(i);
			g.setColor(player == Session.getSelectedPlayer() ? 0xF0C040 : 0xE0E0E0);
			g.fillArc(player.x - 5, player.y - 5, 10, 10, 0, 360);
			g.drawString(player.name, player.x, player.y - 6, Graphics.BOTTOM | Graphics.HCENTER);
			// A pose outside the known list draws no label.
			if (player.pose >= 0 && player.pose < GameStrings.getPoses().length) {
				g.drawString(GameStrings.getPoses()[player.pose], player.x, player.y + 6, Graphics.TOP | Graphics.HCENTER);
			}
			if (player.bubble != null) {
				int width = font.stringWidth(player.bubble) + 6;
				g.setColor(0xFFFFFF);
				// The white box sits above the name, is one line tall plus 2 px, and is centred on
				// the player.
				g.fillRect(player.x - width / 2, player.y - 8 - 2 * height, width, height + 2);
				g.setColor(0);
				g.drawString(player.bubble, player.x, player.y - 7 - 2 * height, Graphics.TOP | Graphics.HCENTER);
			}
		}
		g.setColor(0xFFFFFF);
		int seconds = Timer.get().getSeconds();
		// The time is shown as minutes and two-digit seconds: 125 shows as 2:05.
		g.drawString(seconds / 60 + ":" + seconds % 60 / 10 + seconds % 10, Game.getScreenWidth() - 2, Game.getScreenHeight(), Graphics.BOTTOM | Graphics.RIGHT);
		// Rooms are shown counted from 1, so room -1 shows as 0.
		g.drawString("Ph\u00f2ng " + (room + 1) + (statusId == -1 ? "" : "   #" + statusId + ": " + statusValue), 2, 0, Graphics.TOP | Graphics.LEFT);
		if (notice != null) {
			g.drawString(notice, 2, Game.getScreenHeight(), Graphics.BOTTOM | Graphics.LEFT);
		}
	}
}
