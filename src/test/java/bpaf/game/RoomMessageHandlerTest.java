/*
 * Feeds room frames from one local Server connection into the game and checks the board, its
 * players, the lobby list and the current screen. The connection is opened once in start, by the
 * room-list fetch, and every test reuses it. The game applies frames on its own thread, so each
 * check first polls with Device.waitFor.
 */
package bpaf.game;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import javax.microedition.lcdui.Canvas;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;
import testing.Device;
import testing.Server;

public class RoomMessageHandlerTest {

	static Server server;
	static Board board = Game.getBoard();
	/**
	 * Boxed as Byte so that Server.send writes one byte, not a four-byte int.
	 */
	static final Byte NONE = 0;

	@BeforeClass
	public static void start() throws Exception {
		Device.startGame();
		Registration.getInstance().show();
		server = Server.connect(() -> RoomClient.get().fetchList());
		server.expect(MessageSender.FETCH_ROOMS);
	}

	/** Room 0, state 1, one player with one item and the kind byte. */
	static void sendRoom(int id, String name) throws Exception {
		// Each value's boxed type sets its width: the int id takes four bytes and the name is
		// written with writeUTF.
		server.send(50, NONE, (byte) 1, (short) 0, (short) 20, (byte) 1, id, name, (byte) 1, (short) 3, (short) 40, (short) 60, (byte) 2);
	}

	@Test
	public void eachCommandChangesTheRoom() throws Exception {
		// Command 60 with bytes 2, 4, 0 must give eight lobby buttons, the first labelled with
		// room 1 and count 4.
		server.send(60, (byte) 2, (byte) 4, (byte) 0);
		assertTrue(Device.waitFor(() -> Registration.getInstance().menu.buttons.size() == 8));
		assertEquals("Ph\u00f2ng 1 (4)", Registration.getInstance().menu.getButton().label);
		Registration.getInstance().keyPressed(Canvas.DOWN);
		Registration.getInstance().keyPressed(Canvas.FIRE);
		// Both DOWN then FIRE and picking button 3 directly must ask to refresh room 1.
		assertEquals(1, server.expect(MessageSender.REFRESH_ROOM).readByte());
		Registration.getInstance().menu.selected = 3;
		Registration.getInstance().keyPressed(Canvas.FIRE);
		assertEquals(1, server.expect(MessageSender.REFRESH_ROOM).readByte());

		// Judged by the checks below: 51 adds player 8 at x 100, 54 moves player 7 toward x 50, 57
		// sets a pose, 55 a bubble, 58 moves 100 money and item 2 from 7 to 8, and -38 sets status
		// 3 to 500.
		sendRoom(7, "Lan");
		server.send(51, 8, "Minh", NONE, (short) 100, (short) 50);
		server.send(54, 7, (short) 50, (short) 60, (byte) 3);
		server.send(57, 8, (byte) 1);
		server.send(55, 8, "Ch\u00e0o");
		server.send(58, 7, 8, (short) 2, 100, NONE);
		server.send(-38, (short) 3, 500);
		// Only the last frame is awaited; the move is polled separately below because x reaches 50
		// later.
		assertTrue(Device.waitFor(() -> board.statusId == 3));
		GameData lan = board.findPlayer(7), minh = board.findPlayer(8);
		assertSame(board, Game.getScreen());
		assertEquals(Session.CITY, Session.getState());
		assertEquals(2, lan.kind);
		assertEquals(3, ((Item) lan.items.elementAt(0)).id);
		assertEquals(100, minh.x);
		assertEquals(1, minh.pose);
		assertEquals("Ch\u00e0o", minh.bubble);
		assertEquals(-100, lan.money);
		assertEquals(100, minh.money);
		assertEquals(2, ((Item) minh.items.elementAt(0)).id);
		assertEquals("Lan \u2192 Minh: Thu\u1ed1c di\u1ec7t c\u1ecf", board.notice);
		assertEquals(500, board.statusValue);
		assertTrue(Device.waitFor(() -> lan.x == 50));

		// Command 59 with item -1 posts only a note from 8 to 7, and command 53 removes player 8.
		server.send(59, 8, 7, (short) -1, "C\u1ea3m \u01a1n");
		server.send(53, 8);
		assertTrue(Device.waitFor(() -> board.findPlayer(8) == null));
		assertEquals("Minh \u2192 Lan: C\u1ea3m \u01a1n", board.notice);

		// In the city the board is cleared before the new players; elsewhere they are added.
		sendRoom(9, "Hoa");
		assertTrue(Device.waitFor(() -> board.findPlayer(9) != null));
		assertNull(board.findPlayer(7));
		// Outside the city state the next room is added to the board, so player 9 remains.
		Session.setState(0);
		sendRoom(10, "Mai");
		assertTrue(Device.waitFor(() -> board.findPlayer(10) != null));
		assertNotNull(board.findPlayer(9));

		// A room state of -1 sends the game back to the Registration screen.
		server.send(50, NONE, (byte) -1);
		assertTrue(Device.waitFor(() -> Game.getScreen() == Registration.getInstance()));
	}

	@Test
	public void aGiftToThePlayerShowsInTheirOwnInfo() throws Exception {
		GameData self = GameMidlet.getGameData();
		self.money = 0;
		sendRoom(self.id, "Nam");
		// A gift to the player's own id must update the same GameData that GameMidlet holds and
		// the board lists.
		server.send(58, 7, self.id, (short) 2, 500, NONE);
		assertTrue(Device.waitFor(() -> self.money == 500));
		assertSame(self, board.findPlayer(self.id));
		new ShowSelfInfoAction(null).execute();
		assertTrue(Menu.get().text.endsWith("Ti\u1ec1n: 500\n+ Thu\u1ed1c b\u1ed5\n+ Thu\u1ed1c di\u1ec7t c\u1ecf"));
		Game.hideAll();
	}

	@Test
	public void everyWayOutOfThePauseEndsItAndTheLobbyIsShownWithItsId() throws Exception {
		// A first byte of 2 shows the board and sets lobbyId 2 on the player.
		server.send(50, (byte) 2, (byte) 1, (short) 0, (short) 20, (byte) 1, 12, "Bao", NONE, (short) 40, (short) 60, NONE);
		assertTrue(Device.waitFor(() -> Game.getScreen() == board && GameMidlet.getGameData().lobbyId == 2));
		// Three ways out of the pause popup: FIRE at once, UP, FIRE, DOWN, FIRE, and DOWN, FIRE;
		// the last sends lobby id 2 and returns to Registration, and each leaves paused false.
		Chat.show();
		Game.getTopPopup().keyPressed(Canvas.FIRE);
		assertFalse(Game.getSettings().paused);
		Chat.show();
		Game.getTopPopup().keyPressed(Canvas.UP);
		Game.getTopPopup().keyPressed(Canvas.FIRE);
		Game.getTopPopup().keyPressed(Canvas.DOWN);
		Game.getTopPopup().keyPressed(Canvas.FIRE);
		assertNull(Game.getTopPopup());
		assertFalse(Game.getSettings().paused);
		Chat.show();
		Game.getTopPopup().keyPressed(Canvas.DOWN);
		Game.getTopPopup().keyPressed(Canvas.FIRE);
		assertEquals(2, server.expect(MessageSender.SHOW_LOBBY).readInt());
		assertSame(Registration.getInstance(), Game.getScreen());
		assertFalse(Game.getSettings().paused);
		// The first room after the lobby replaces player 12 rather than adding to it.
		sendRoom(11, "Son");
		assertTrue(Device.waitFor(() -> board.findPlayer(11) != null));
		assertNull(board.findPlayer(12));
	}
}
