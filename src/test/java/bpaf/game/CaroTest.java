/*
 * Plays Caro against the scripted server on table 3, with a second player of id 7 added to the
 * board. The tests cover: move packets placing stones; end packets setting the result text; a
 * results packet changing money and score; and cursor keys, draw offers and answers, and the
 * next-match request going out with room and board.
 */
package bpaf.game;

import static org.junit.Assert.*;

import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;
import testing.Device;
import testing.Server;

public class CaroTest {

	static Server server;
	/**
	 * Room and board are boxed Bytes here, so the comparisons below call byteValue() to compare
	 * primitives.
	 */
	static Byte room, board;
	static BoardPanel panel = BoardPanel.getPanel();
	static GameData lan = new GameData();
	static int me;

	@BeforeClass
	public static void start() throws Exception {
		Device.startGame();
		server = Server.connect(() -> Table.join(3));
		DataInputStream join = server.expect(MessageSender.JOIN_TABLE);
		room = join.readByte();
		board = join.readByte();
		panel.show();
		me = GameMidlet.getGameData().id;
		lan.id = 7;
		lan.name = "Lan";
		lan.level = 2;
		Game.getBoard().addPlayer(lan);
	}

	/**
	 * Clears the popups and the old result, sends the command with room and board in front, and
	 * waits for a new result. Every ending is expected to open a popup with the same title.
	 */
	static void result(int command, Object... values) throws Exception {
		Game.hideAll();
		panel.result = null;
		Object[] all = new Object[values.length + 2];
		all[0] = room;
		all[1] = board;
		System.arraycopy(values, 0, all, 2, values.length);
		server.send(command, all);
		assertTrue(Device.waitFor(() -> panel.result != null));
		assertEquals("H\u1ebft v\u00e1n", Game.getTopPopup().text);
	}

	@Test
	public void movesPlaceStonesForTheirPlayers() throws Exception {
		// A stale move at (1, 1) is added first, and packet 20 starts a match that removes it.
		panel.moves.addElement(new int[]{1, 1, 9});
		server.send(20, room, board, (byte) 0, 7);
		// Each packet 21 carries the mover, the cell and a last id. After the second packet the
		// turn is 7, its last id, and each stone's third element is its mover.
		server.send(21, room, board, 7, (byte) 3, (byte) 4, me);
		server.send(21, room, board, me, (byte) 4, (byte) 4, 7);
		assertTrue(Device.waitFor(() -> panel.moves.size() == 2));
		assertNull(panel.stoneAt(1, 1));
		assertEquals(7, panel.stoneAt(3, 4)[2]);
		assertEquals(me, panel.stoneAt(4, 4)[2]);
		assertEquals(7, panel.turn);
	}

	@Test
	public void winLoseTimeoutAndDrawEndTheMatchWithTheirTexts() throws Exception {
		// Commands 22 and 27 are each sent once with this player's id and once with id 7, because
		// the text depends on who is named. Command 23 carries this player's id, and 25 carries no
		// id.
		result(22, 7, (byte) 5, (byte) 5);
		assertEquals("Lan \u0111\u00e3 chi\u1ebfn th\u1eafng", panel.result);
		result(22, me, (byte) 6, (byte) 5);
		assertEquals("B\u1ea1n \u0111\u00e3 chi\u1ebfn th\u1eafng", panel.result);
		result(27, me);
		assertEquals("B\u1ea1n thua", panel.result);
		result(27, 7);
		assertEquals("B\u1ea1n th\u1eafng", panel.result);
		result(23, me);
		assertEquals("B\u1ea1n thua do h\u1ebft gi\u1edd m\u00e0 ko \u0111\u00e1nh", panel.result);
		result(25);
		assertEquals("V\u00e1n h\u00f2a.", panel.result);
	}

	@Test
	public void resultsChangeMoneyAndScoreNeverBelowZero() throws Exception {
		GameData self = GameMidlet.getGameData();
		self.money = 500;
		self.score = 10;
		lan.score = 20;
		lan.money = 300;
		// Money goes from 500 + 100 to 600 and score from 10 + 30 to 40. The other player's money
		// goes from 300 − 100 to 200, and score 20 − 50 is held at 0. The stored percents are 30
		// and −25.
		server.send(37, (byte) 1, me, 30, 100, (byte) 2, 7, -50, -100);
		assertTrue(Device.waitFor(() -> ResultBoard.getInstance().items.size() == 2));
		assertEquals(600, self.money);
		assertEquals(40, self.score);
		assertEquals(30, ((MatchResult) ResultBoard.getInstance().items.elementAt(0)).percent);
		assertEquals(0, lan.score);
		assertEquals(200, lan.money);
		MatchResult second = (MatchResult) ResultBoard.getInstance().items.elementAt(1);
		assertEquals("Lan", second.playerName);
		assertEquals(-25, second.percent);
	}

	@Test
	public void aStoneOnThePlayersTurnGoesToAnEmptyCell() throws Exception {
		Table.showMenu();
		server.send(20, room, board, (byte) 1, 7);
		server.send(21, room, board, me, (byte) 8, (byte) 7, me);
		// The match start is expected to close the menu opened above, so the keys go to the panel.
		assertTrue(Device.waitFor(() -> panel.moves.size() == 1 && panel.turn == me));
		assertNull(Game.getTopPopup());
		// From (7, 7), RIGHT moves the cursor to (8, 7), which this player's stone already fills,
		// so FIRE there sends nothing. DOWN moves to (8, 8), and FIRE sends PLAY with 8 and 8.
		panel.cursorX = 7;
		panel.cursorY = 7;
		panel.keyPressed(Canvas.RIGHT);
		panel.keyPressed(Canvas.FIRE);
		panel.keyPressed(Canvas.DOWN);
		panel.keyPressed(Canvas.FIRE);
		DataInputStream stone = server.expect(MessageSender.PLAY);
		// byteValue() makes both sides primitive, so the long form of assertEquals is used.
		assertEquals(room.byteValue(), stone.readByte());
		assertEquals(board.byteValue(), stone.readByte());
		assertEquals(8, stone.readByte());
		assertEquals(8, stone.readByte());
	}

	@Test
	public void aDrawOfferTheDrawAnswersAndTheNextRoundAreSent() throws Exception {
		Game.hideAll();
		Table.showMenu();
		// Three DOWN presses reach the menu's fourth entry, which sends OFFER_DRAW.
		for (int i = 0; i < 3; i++) {
			Game.getTopPopup().keyPressed(Canvas.DOWN);
		}
		Game.getTopPopup().keyPressed(Canvas.FIRE);
		DataInputStream offer = server.expect(MessageSender.OFFER_DRAW);
		assertEquals(room.byteValue(), offer.readByte());
		assertEquals(board.byteValue(), offer.readByte());

		server.send(24, room, board);
		assertTrue(Device.waitFor(() -> Game.getTopPopup() != null));
		// FIRE on the first button of the box that packet 24 opens sends DECLINE_DRAW. The second
		// time, DOWN and then FIRE sends ACCEPT_DRAW.
		Game.getTopPopup().keyPressed(Canvas.FIRE);
		DataInputStream decline = server.expect(MessageSender.DECLINE_DRAW);
		assertEquals(room.byteValue(), decline.readByte());
		assertEquals(board.byteValue(), decline.readByte());
		server.send(24, room, board);
		assertTrue(Device.waitFor(() -> Game.getTopPopup() != null));
		Game.getTopPopup().keyPressed(Canvas.DOWN);
		Game.getTopPopup().keyPressed(Canvas.FIRE);
		server.expect(MessageSender.ACCEPT_DRAW);

		Table.endMatch();
		// FIRE on the end-of-match box sends NEXT_MATCH, and a packet 20 for the new match must
		// leave no popup.
		Game.getTopPopup().keyPressed(Canvas.FIRE);
		DataInputStream next = server.expect(MessageSender.NEXT_MATCH);
		assertEquals(room.byteValue(), next.readByte());
		assertEquals(board.byteValue(), next.readByte());
		server.send(20, room, board, (byte) 0, 7);
		assertTrue(Device.waitFor(() -> Game.getTopPopup() == null));
	}
}
