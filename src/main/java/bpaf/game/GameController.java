package bpaf.game;

import app.core.InitGuard;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.core.Assets;
import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;

/**
 * The farm screen and its controls: the plots, the animals, the guard dog and the pickups it
 * chases, the inventory, messages, scores and timers, each as the server last sent it. Every
 * frame runs each piece's steps. FIRE opens the farm's menu.
 */
public final class GameController extends Screen implements Action {

	/** Icons are 16 pixels square, side by side in one sheet. */
	static final int ICON = 16;

	/**
	 * Built lazily by get(); cleanup drops it so the next get builds a fresh one.
	 */
	private static GameController instance;
	/**
	 * Static, so they outlive instance; clearBoard and cleanup empty them, joinRoom refills
	 * pieces.
	 */
	private static final Vector pieces = new Vector(), pickups = new Vector();
	private static Image icons, buttonImage;

	/** Closes the chat panel; the panel's first entry. */
	public final Button hideChat = new Button("\u0110\u00f3ng", new HideChatAction(this));
	/**
	 * updateItem keeps each item id in only one of these lists.
	 */
	Vector normal = new Vector(), worn = new Vector(), special = new Vector();
	Vector plots = new Vector();
	/**
	 * farmId stays -1 until joinRoom.
	 */
	int farmId = -1, captures;
	int[] scores = new int[2];
	String message, status, turn;

	public static GameController get() {
		if (instance == null) {
			instance = new GameController();
			// Reported only on the first creation.
			InitGuard.classInitialized(56, 73, 0);
		}
		return instance;
	}

	public static GameController getInstance() {
		return get();
	}

	private GameController() {
		menu = new Dialog("N\u00f4ng tr\u1ea1i", new Vector(), Dialog.MENU);
		// Entry 0 runs execute with menu.selected 0, which opens the storage.
		menu.buttons.addElement(new ImageButton(this, "Kho", this));
		menu.buttons.addElement(new ButtonItem(this, "B\u1ea3n th\u00e2n", new ShowSelfInfoAction(this)));
		menu.buttons.addElement(new CardButton(this, "Tr\u00f2 chuy\u1ec7n", new ShowChatAction(this)));
		menu.buttons.addElement(new SpriteButton(this, "Xem ng\u01b0\u1eddi ch\u01a1i", new ShowProfileAction(this)));
		// Entry 4 is a label; joinRoom writes the farm id into it by index, so the order of
		// entries matters.
		menu.buttons.addElement(new Button("", new NoOpAction(this)));
		menu.buttons.addElement(new Button("T\u1ea1m d\u1eebng", this));
		menu.buttons.addElement(new Button("Tho\u00e1t", new ExitAction()));
	}

	/** The entries the city room's menu takes: the chat, the player's own info, the chosen player's profile. */
	public Vector createButtons() {
		Vector buttons = new Vector();
		buttons.addElement(new Button("Tr\u00f2 chuy\u1ec7n", new ShowChatAction(this)));
		buttons.addElement(new Button("B\u1ea3n th\u00e2n", new ShowSelfInfoAction(this)));
		buttons.addElement(new Button("Xem ng\u01b0\u1eddi ch\u01a1i", new ShowProfileAction(this)));
		return buttons;
	}

	/** Goes to the player's farm: the server answers with its inventory (60) and the farm (61). */
	public void enter() {
		Network.getInstance().setListener(PacketHandler.getInstance());
		MessageSender.getInstance().send(new Packet(MessageSender.JOIN_FARM));
	}

	/** The farm's menu: the storage, or the pause menu. */
	public void execute() {
		Game.closeMenus();
		// Only entry 0 opens the storage; any other entry that runs this, such as entry 5, shows
		// the chat.
		if (menu.selected != 0) {
			Chat.show();
			return;
		}
		// Tabs go normal, special, worn; each ends with a ClearAllAction entry, so even an empty
		// tab has one button.
		Vector[] lists = {new Vector(), new Vector(), new Vector()};
		Vector[] kept = {normal, special, worn};
		for (int tab = 0; tab < 3; tab++) {
			for (int i = 0; i < kept[tab].size(); i++) {
				Seat item = (Seat) kept[tab].elementAt(i);
				lists[tab].addElement(new Button("#" + item.id + ": " + item.count, new IdleAction(this)));
			}
			lists[tab].addElement(new Button("B\u00e1n h\u1ebft", new ClearAllAction(this)));
		}
		Vector lines = new Vector();
		lines.addElement("Kho: " + Board.getInventoryCount());
		Menu.get().open(new String[]{"Kho", "\u0110\u1eb7c bi\u1ec7t", "\u0110ang d\u00f9ng"}, lists, lines);
		Menu.get().show();
	}

	public static Vector getPieces() {
		return pieces;
	}

	/** The pickups on the farm. */
	public static Vector getPickups() {
		return pickups;
	}

	/**
	 * Plots are reset too, but farmId is left as it was.
	 */
	public static void clearBoard() {
		pieces.removeAllElements();
		pickups.removeAllElements();
		Session.getObjects().removeAllElements();
		Session.getSnapshots().removeAllElements();
		get().plots = new Vector();
	}

	/** A piece of this kind (offset from 50) and id caught a pickup. */
	public static void recordCapture(int kind, int id) {
		get().captures++;
		get().message = "Ch\u00f3 b\u1eaft \u0111\u01b0\u1ee3c k\u1ebb ph\u00e1!";
	}

	/** The player the controls act for: the one playing. */
	public static int getSelectedId() {
		return GameMidlet.getGameData().id;
	}

	/** Blank placeholders, as the art is missing. */
	public static Image getButtonImage() {
		if (buttonImage == null) {
			buttonImage = Image.createImage(ICON, ICON);
		}
		return buttonImage;
	}

	public static GameController getIcons() {
		if (icons == null) {
			icons = Image.createImage(12 * ICON, ICON);
		}
		return get();
	}

	public void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
		g.drawRegion(icons, frame * ICON, 0, ICON, ICON, transform, x, y, anchor);
	}

	public void setInventory(Vector normalItems, Vector wornItems, Vector specialItems) {
		normal = normalItems;
		worn = wornItems;
		special = specialItems;
	}

	public void reset() {
		message = status = turn = null;
		scores = new int[2];
		captures = 0;
	}

	public void joinRoom(int roomId, Vector plots, Vector farmPieces) {
		farmId = roomId;
		this.plots = plots;
		// Given the shared pieces list itself, clearing it first would lose every piece, so the
		// copy is skipped.
		if (pieces != farmPieces) {
			pieces.removeAllElements();
			Session.getObjects().removeAllElements();
			for (int i = 0; i < farmPieces.size(); i++) {
				pieces.addElement(farmPieces.elementAt(i));
				Session.getObjects().addElement(farmPieces.elementAt(i));
			}
		}
		((Button) menu.buttons.elementAt(4)).label = "N\u00f4ng tr\u1ea1i " + roomId;
		// The state is set before show so the screen opens as the farm.
		Session.setState(Session.FARM);
		show();
	}

	public void setMessage(String text) {
		message = text;
	}

	/** The inventory item seat.id now counts value; a flag not 0 means it is worn. */
	public void updateItem(Seat seat, int value, byte flag) {
		Vector[] kept = {normal, special, worn};
		for (int tab = 0; tab < 3; tab++) {
			// Walks backwards so a removal does not skip the next element; every copy of the id in
			// all three tabs goes.
			for (int i = kept[tab].size() - 1; i >= 0; i--) {
				if (((Seat) kept[tab].elementAt(i)).id == seat.id) {
					kept[tab].removeElementAt(i);
				}
			}
		}
		// value must fit a short, -32768 to 32767. Afterwards a non-zero flag puts the item in
		// worn, otherwise ids above 100 go to special and the rest to normal.
		seat.count = (short) value;
		(flag != 0 ? worn : seat.id > 100 ? special : normal).addElement(seat);
	}

	public void addChat(byte sender, String text) {
		MessageRouter.send(sender, String.valueOf(sender), text);
	}

	public void setScores(int first, int second) {
		scores = new int[]{first, second};
	}

	/** A command for a piece: its mode is command - 100; command 101 also says whether it is armed. */
	public void move(byte index, byte command, byte argument) {
		// index must be valid in pieces. An argument of -1 leaves armed as it was.
		Piece piece = (Piece) pieces.elementAt(index);
		// Example: command 103 gives mode 3.
		piece.mode = command - 100;
		if (argument != -1) {
			piece.armed = argument != 0;
		}
	}

	/** Sends a piece to a plot (argument), or wandering when there is none. */
	public void moveTo(byte index, byte command, byte argument) {
		Piece piece = (Piece) pieces.elementAt(index);
		if (argument >= 0) {
			// Example: plot 2 stands at x 328 + 2 * 48 = 424, on the bottom row.
			piece.moveTo(new Point(plotX(argument), Session.BOTTOM));
		} else {
			piece.wander();
		}
		piece.mode = command - 100;
	}

	public void setTurn(byte first, byte second) {
		turn = first + "/" + second;
	}

	/** A friend's mischief of this code (Assets' friendActionLabels) dropped at x, y. */
	public void setStatus(int x, int y, byte code) {
		Pickup pickup = new Pickup(x, y, code);
		pickups.addElement(pickup);
		Session.getSnapshots().addElement(pickup);
		String[] labels = Assets.getFriendActionLabels();
		// Codes outside the label table show as "#" and the number.
		status = code >= 0 && code < labels.length ? labels[code] : "#" + code;
	}

	/** All plots are emptied. */
	public void clearAll() {
		for (int i = 0; i < plots.size(); i++) {
			((Bet) plots.elementAt(i)).crop = -1;
		}
	}

	public void setTime(byte index, short time) {
		Bet bet = (Bet) plots.elementAt(index);
		bet.time = time;
		bet.j = time * 60;
	}

	public void setLimit(byte index, short limit) {
		((Bet) plots.elementAt(index)).limit = limit;
	}

	public void setCount(byte index, int count) {
		((Bet) plots.elementAt(index)).count = count;
	}

	static int plotX(int plot) {
		// Plots stand 48 apart from x 328: plot 0 at 328, plot 3 at 472.
		return 328 + plot * 48;
	}

	public void update() {
		super.update();
		for (int i = 0; i < pieces.size(); i++) {
			((Piece) pieces.elementAt(i)).tick();
		}
	}

	public void keyPressed(int action) {
		if (action == Canvas.FIRE) {
			// FIRE always reopens the menu at its first entry.
			menu.selected = 0;
			menu.show();
		}
	}

	public void paint(Graphics g) {
		// top places the farm's Session.TOP at y 2 * line + 8, below the two text rows.
		int line = font.getHeight(), width = Game.getScreenWidth(), top = 2 * line - Session.TOP + 8;
		int left = 0;
		for (int i = 0; i < pieces.size(); i++) {
			Piece piece = (Piece) pieces.elementAt(i);
			// The view follows the player's own movable piece, centred but never left of 0: x 400
			// on a 240-wide screen gives left 280.
			if (piece instanceof MovablePiece && piece.id == MovablePiece.getSide()) {
				left = Math.max(0, piece.x - width / 2);
			}
		}
		g.setFont(font);
		g.setColor(0x70A040);
		g.fillRect(0, 0, width, Game.getScreenHeight());
		for (int i = 0; i < plots.size(); i++) {
			Bet bet = (Bet) plots.elementAt(i);
			// Crop -1 means an empty plot.
			g.setColor(bet.crop == -1 ? 0x806040 : 0x40C040);
			g.fillRect(plotX(i) - left - 10, top + Session.BOTTOM + 8, 20, 14);
			g.setColor(0xFFFFFF);
			g.drawString(bet.crop == -1 ? "-" : bet.crop + ":" + bet.time, plotX(i) - left, top + Session.BOTTOM + 8, Graphics.TOP | Graphics.HCENTER);
		}
		g.setColor(0xD00000);
		for (int i = 0; i < pickups.size(); i++) {
			Entity pickup = (Entity) pickups.elementAt(i);
			g.drawLine(pickup.x - left - 3, top + pickup.y - 3, pickup.x - left + 3, top + pickup.y + 3);
			g.drawLine(pickup.x - left - 3, top + pickup.y + 3, pickup.x - left + 3, top + pickup.y - 3);
		}
		for (int i = 0; i < pieces.size(); i++) {
			Piece piece = (Piece) pieces.elementAt(i);
			// Kind 50 is orange while chasing and brown otherwise, kind 53 yellow, every other
			// kind white.
			g.setColor(piece.kind == 50 ? (piece.chasing ? 0xFF8000 : 0x603000) : piece.kind == 53 ? 0xF0D000 : 0xFFFFFF);
			g.fillArc(piece.x - left - 4, top + piece.y - 4, 8, 8, 0, 360);
		}
		g.setColor(0);
		g.drawString((message == null ? "" : message), 2, 0, Graphics.TOP | Graphics.LEFT);
		g.drawString("\u0110i\u1ec3m " + scores[0] + "/" + scores[1] + (turn == null ? "" : "  L\u01b0\u1ee3t " + turn)
				+ "  B\u1eaft " + captures + (status == null ? "" : "  " + status), 2, line, Graphics.TOP | Graphics.LEFT);
		// Anchored by its bottom edge at the screen's height.
		g.drawString("Kho " + Board.getInventoryCount() + "  B\u1ea1n b\u00e8 " + Board.friends.size() + "  \u0110\u00f3i " + Hunger.level,
				2, Game.getScreenHeight(), Graphics.BOTTOM | Graphics.LEFT);
	}

	/**
	 * Only the statics are reset; the dropped instance's fields go with it.
	 */
	public static void cleanup() {
		instance = null;
		icons = buttonImage = null;
		pieces.removeAllElements();
		pickups.removeAllElements();
	}
}
