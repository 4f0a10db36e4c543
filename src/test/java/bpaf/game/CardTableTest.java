/*
 * Plays the Tien Len table against a scripted test server. The class joins table 0 and keeps the
 * room and board bytes from the join request. Each test then sends deals or game packets and
 * checks the hand, the turn, the popups and the requests the client sends back. All tests share
 * one table, server and player, so each one first resets the firstGame flag, the hand or the
 * popups it relies on.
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

public class CardTableTest {

	static Server server;
	static byte room, board;
	static TienLenGame table = TienLenGame.getInstance();

	@BeforeClass
	public static void start() throws Exception {
		Device.startGame();
		// The lambda is the action that makes the client send its first request; the JOIN_TABLE
		// request carries the room and then the board, and every later packet echoes both.
		server = Server.connect(() -> Table.join(0));
		DataInputStream join = server.expect(MessageSender.JOIN_TABLE);
		room = join.readByte();
		board = join.readByte();
		table.show();
	}

	/** A deal: turn, then 13 cards, then the countdown. */
	static void deal(byte toBoard, int... cards) throws Exception {
		// Slots 0 to 2 hold the room, the target board and a byte 1, and slots 3 to 15 hold the
		// cards as bytes. The 17th slot, added after the copy, is an Integer 20 rather than a
		// byte.
		Object[] values = new Object[16];
		values[0] = room;
		values[1] = toBoard;
		values[2] = (byte) 1;
		for (int i = 0; i < 13; i++) {
			values[3 + i] = (byte) cards[i];
		}
		Object[] all = java.util.Arrays.copyOf(values, 17);
		all[16] = 20;
		server.send(20, all);
	}

	@Test
	public void aDealForThisBoardGivesTheHandUnderNoBoxAndOneForAnotherIsDropped() throws Exception {
		table.firstGame = false;
		Table.endMatch();
		// The loading box is opened first, so that the null top popup at the end proves the deal
		// closed it.
		Game.showLoading();
		table.hand.removeAllElements();
		// The deal for board + 1 is sent first; if it were taken, the hand would start with card 1
		// instead of card 0.
		deal((byte) (board + 1), 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13);
		deal(board, 0, 1, 4, 8, 13, 17, 22, 26, 31, 35, 40, 44, 50);
		// The test waits for the hand to reach 13 cards instead of reading it at once.
		assertTrue(Device.waitFor(() -> table.hand.size() == 13));
		assertEquals(0, ((Card) table.hand.elementAt(0)).value);
		assertEquals(GameMidlet.getGameData().id, table.turnId);
		assertNull(Game.getTopPopup());
	}

	@Test
	public void anInstantWinDealClaimsItWithRoomAndBoard() throws Exception {
		table.firstGame = true;
		// Cards 0 to 3 are rank 0 in all four suits, the four threes. With firstGame set, the deal
		// wins at once and the client sends command 53 with room and board.
		deal(board, 0, 1, 2, 3, 5, 9, 13, 17, 21, 25, 29, 33, 37);
		DataInputStream claim = server.expect(53);
		assertEquals(room, claim.readByte());
		assertEquals(board, claim.readByte());
	}

	@Test
	public void aPlayAndAPassOnThePlayersTurnSendTheirRequests() throws Exception {
		table.firstGame = false;
		table.hand.removeAllElements();
		deal(board, 0, 1, 4, 8, 13, 17, 22, 26, 31, 35, 40, 44, 50);
		assertTrue(Device.waitFor(() -> table.hand.size() == 13));
		// The keys DOWN, RIGHT, FIRE and UP lead to a PLAY request carrying room, board and then
		// the bytes 1 and 1.
		table.keyPressed(Canvas.DOWN);
		table.keyPressed(Canvas.RIGHT);
		table.keyPressed(Canvas.FIRE);
		table.keyPressed(Canvas.UP);
		DataInputStream play = server.expect(MessageSender.PLAY);
		assertEquals(room, play.readByte());
		assertEquals(board, play.readByte());
		assertEquals(1, play.readByte());
		assertEquals(1, play.readByte());
		int me = GameMidlet.getGameData().id;
		server.send(21, room, board, 7, (byte) 1, (byte) 51, 15);
		server.send(51, room, board, me, (byte) 0, 2, 15);
		// Packets 21 and 51 must leave cards on the table and give the turn to this player before
		// DOWN sends PASS_TURN, so the test waits for both conditions.
		assertTrue(Device.waitFor(() -> Table.hasCardsOnTable() && table.turnId == me));
		table.keyPressed(Canvas.DOWN);
		DataInputStream pass = server.expect(MessageSender.PASS_TURN);
		assertEquals(room, pass.readByte());
		assertEquals(board, pass.readByte());
	}

	@Test
	public void aBetOverThePlayersMoneyIsRefusedAndOneWithinIsPlaced() throws Exception {
		GameMidlet.getGameData().money = 0;
		// Packet 49 for this player sets the money to 1000. A bet of 1500 then leaves a popup that
		// starts with the 1000 balance, while a bet of 800 sends PLACE_BET with the board, a byte
		// 0 and the int 800.
		server.send(49, room, board, GameMidlet.getGameData().id, 1000, true);
		assertTrue(Device.waitFor(() -> GameMidlet.getGameData().money == 1000));
		bet("1500");
		assertTrue(Game.getTopPopup().text.startsWith("B\u1ea1n ch\u1ec9 c\u00f3 1000."));
		bet("800");
		DataInputStream placed = server.expect(MessageSender.PLACE_BET);
		assertEquals(board, placed.readByte());
		assertEquals(0, placed.readByte());
		assertEquals(800, placed.readInt());
	}

	static void bet(String amount) {
		// Clears the popups so that the menu from showMenu is on top. FIRE on its first entry
		// leads to BetInput, and the amount is submitted through the ok command.
		Game.hideAll();
		Table.showMenu();
		Game.getTopPopup().keyPressed(Canvas.FIRE);
		BetInput input = Game.getBetInput();
		input.input.setString(amount);
		input.commandAction(input.ok, input);
	}

	@Test
	public void surrenderIsRefusedPastFive() throws Exception {
		// Starting from 5, only one of the two surrenders raises the count to 6 and sends
		// SURRENDER with the board; the other one leaves a refusal popup.
		Game.setSurrenderCount(5);
		new SurrenderAction(null).execute();
		new SurrenderAction(null).execute();
		assertEquals(6, Game.getSurrenderCount());
		assertEquals("B\u1ea1n kh\u00f4ng th\u1ec3 xin thua v\u00ec \u0111\u00e3 b\u1ecf cu\u1ed9c qu\u00e1 nhi\u1ec1u", Game.getTopPopup().text);
		assertEquals(board, server.expect(MessageSender.SURRENDER).readByte());
		// Removes the refusal popup so that no other test starts with a box open.
		Game.hideAll();
	}
}
