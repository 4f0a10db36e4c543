package bpaf.game;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;

/**
 * The Tiến lên table screen: the player's hand, the cards on the table and who played them, whose
 * turn it is with its countdown, the players' values, the hands shown at the end, and chat. On the
 * player's turn LEFT and RIGHT go through the hand, FIRE chooses a card, UP plays the chosen cards
 * and DOWN passes; FIRE at other times, and the keys without a move, open the table's menu.
 */
public final class TienLenGame extends Screen {

	private static TienLenGame instance;

	/** Until a game has finished, four threes also win at once. */
	public boolean firstGame = true;
	/**
	 * The cards in the order dealt; chosen holds these same Card objects, never copies.
	 */
	final Vector hand = new Vector();
	/** The cards of the hand chosen to play, and the one the cursor is on. */
	final Vector chosen = new Vector();
	int cursor;
	/**
	 * An empty array means nothing is on the table, and paint then skips that line.
	 */
	byte[] onTable = new byte[0];
	/**
	 * -1 means no one: no turn is shown, or no one has played yet.
	 */
	int playedBy = -1, turnId = -1;
	long deadline;
	/** id to {value, flag}, as the server last sent them. */
	final Hashtable values = new Hashtable();
	/** id to the cards shown at the end. */
	final Hashtable revealed = new Hashtable();
	String chat;

	public static TienLenGame getInstance() {
		if (instance == null) {
			instance = new TienLenGame();
		}
		return instance;
	}

	/**
	 * Network messages go to MessageHandler while this screen is shown.
	 */
	public void show() {
		Network.getInstance().setListener(MessageHandler.getInstance());
		super.show();
	}

	/** A new hand; turn is not 0 when the player starts, with countdown seconds to play. */
	public void dealCards(int countdown, byte turn, Vector cards) {
		hand.removeAllElements();
		for (int i = 0; i < cards.size(); i++) {
			hand.addElement(cards.elementAt(i));
		}
		onTable = new byte[0];
		playedBy = -1;
		revealed.clear();
		chosen.removeAllElements();
		cursor = 0;
		// A turn of 0 gives no one the turn (-1), but the round still starts, so the table is
		// cleared.
		setTurn(turn != 0 ? GameMidlet.getGameData().id : -1, (byte) 1, 0, countdown);
	}

	/** The cards a player played, which leave that player's hand when it is the player's own. */
	public void playCards(int id, byte[] cards, int countdown) {
		onTable = cards;
		playedBy = id;
		// Each play restarts the countdown in ms: 15 seconds gives now + 15000.
		deadline = System.currentTimeMillis() + countdown * 1000L;
		// Only the player's own plays take cards out of the hand.
		for (int i = 0; id == GameMidlet.getGameData().id && i < cards.length; i++) {
			// The loop runs backwards, so removing at j skips no card; every hand card with that
			// value leaves.
			for (int j = hand.size() - 1; j >= 0; j--) {
				if (((Card) hand.elementAt(j)).value == cards[i]) {
					// The card is unchosen first, so chosen never keeps a card that has left the
					// hand.
					chosen.removeElement(hand.elementAt(j));
					hand.removeElementAt(j);
				}
			}
		}
		// Keeps the cursor on a card; an empty hand gives 0.
		cursor = Math.max(0, Math.min(cursor, hand.size() - 1));
	}

	/** A player's value at the table: the player's money, which the player's record takes when it is known. */
	public void updatePlayer(int id, int value, boolean flag) {
		// A new entry replaces the last one for that id; the flag is kept as 1 or 0.
		values.put(new Integer(id), new int[]{value, flag ? 1 : 0});
		GameData player = Table.findPlayer(id);
		if (player != null) {
			player.setMoney(value);
		}
	}

	public void finishGame() {
		turnId = -1;
		Table.endMatch();
	}

	public void revealCards(int id, byte[] cards) {
		revealed.put(new Integer(id), cards);
	}

	/** Whose turn it is and for how many seconds; a new round clears the table. */
	public void setTurn(int id, byte isStartRound, int turn, int countdown) {
		turnId = id;
		deadline = System.currentTimeMillis() + countdown * 1000L;
		if (isStartRound != 0) {
			onTable = new byte[0];
			Table.setCardsOnTable(false);
		}
	}

	public void showChat(String text) {
		chat = text;
	}

	public void update() {
		super.update();
		Table.update();
	}

	public void keyPressed(int action) {
		int cards = hand.size();
		// Moves count only on the player's turn with cards in hand, which also keeps the modulo
		// below off zero.
		boolean mine = turnId == GameMidlet.getGameData().id && cards > 0;
		if (mine && (action == Canvas.LEFT || action == Canvas.RIGHT)) {
			// LEFT adds cards - 1, one step back with wrap: with 5 cards, cursor 0 goes to 4.
			cursor = (cursor + (action == Canvas.LEFT ? cards - 1 : 1)) % cards;
		} else if (mine && action == Canvas.FIRE) {
			// FIRE toggles: a chosen card is unchosen, otherwise it is chosen.
			if (!chosen.removeElement(hand.elementAt(cursor))) {
				chosen.addElement(hand.elementAt(cursor));
			}
		} else if (mine && action == Canvas.UP && !chosen.isEmpty()) {
			Packet request = MatchControl.request(MessageSender.PLAY);
			try {
				// A count byte, then one byte per card value, in the order the cards were chosen.
				request.writer().writeByte(chosen.size());
				for (int i = 0; i < chosen.size(); i++) {
					request.writer().writeByte(((Card) chosen.elementAt(i)).value);
				}
			} catch (IOException e) {
			}
			// The hand is not changed here; playCards removes the cards.
			MessageSender.getInstance().send(request);
		} else if (mine && action == Canvas.DOWN && Table.hasCardsOnTable()) {
			// A round is started with a play; only cards on the table can be passed.
			MatchControl.send(MessageSender.PASS_TURN);
		} else if (action == 0 || action >= Canvas.FIRE) {
			Table.showMenu();
		}
	}

	static String cards(byte[] values) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < values.length; i++) {
			text.append(new Card(values[i])).append(' ');
		}
		return text.toString();
	}

	public void paint(Graphics g) {
		// Two lines are left at the top for the table's line and its message.
		int line = font.getHeight(), y = 2 * line;
		g.setFont(font);
		g.setColor(0x104020);
		g.fillRect(0, 0, Game.getScreenWidth(), Game.getScreenHeight());
		Table.paint(g);
		g.setColor(0xFFFFFF);
		if (turnId != -1) {
			// Whole seconds, rounded down, clamped at 0 once the deadline has passed.
			long left = Math.max(0, deadline - System.currentTimeMillis()) / 1000;
			g.drawString("L\u01b0\u1ee3t: " + Table.nameOf(turnId) + " (" + left + "s)"
					+ (turnId == GameMidlet.getGameData().id ? " \u2191\u0111\u00e1nh \u2193b\u1ecf" : ""), 2, y, Graphics.TOP | Graphics.LEFT);
		}
		// The turn line's room is kept even when no one has the turn.
		y += line;
		for (java.util.Enumeration ids = values.keys(); ids.hasMoreElements();) {
			Integer id = (Integer) ids.nextElement();
			int[] value = (int[]) values.get(id);
			y = drawLines(g, Table.nameOf(id.intValue()) + ": " + value[0] + (value[1] != 0 ? " *" : ""), y);
		}
		if (onTable.length > 0) {
			y = drawLines(g, Table.nameOf(playedBy) + " \u0111\u00e1nh: " + cards(onTable), y);
		}
		for (java.util.Enumeration ids = revealed.keys(); ids.hasMoreElements();) {
			Integer id = (Integer) ids.nextElement();
			y = drawLines(g, Table.nameOf(id.intValue()) + ": " + cards((byte[]) revealed.get(id)), y);
		}
		StringBuffer own = new StringBuffer();
		for (int i = 0; i < hand.size(); i++) {
			Object card = hand.elementAt(i);
			own.append(i == cursor && turnId == GameMidlet.getGameData().id ? ">" : "")
					.append(chosen.contains(card) ? "[" + card + "]" : card.toString()).append(' ');
		}
		// Wrapped at the same width as drawLines, so the row count matches what is drawn.
		int rows = Dialog.wrap(own.toString(), Game.getScreenWidth() - 4).size();
		// The hand is placed from the bottom: with 2 rows, a chat line and 16-pixel lines, it
		// starts 48 pixels above the bottom.
		y = drawLines(g, own.toString(), Game.getScreenHeight() - (rows + (chat == null ? 0 : 1)) * line);
		if (chat != null) {
			g.setColor(0xA0E0FF);
			g.drawString(chat, 2, y, Graphics.TOP | Graphics.LEFT);
		}
	}
}
