/*
 * Drives the farm screen through GameController against the scripted server. The tests cover:
 * building pieces from packet 61; a MovablePiece chasing and taking pickups; and packets 60, 50,
 * 75, 56, 31 and 30. They also cover the storage menu's selling and leaving actions. Several
 * counters are static, so each test sets the values it checks before sending.
 */
package bpaf.game;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;
import testing.Device;
import testing.Server;

public class FarmTest {

	static Server server;
	/**
	 * Boxed constants let the Object arrays hold a byte zero and a false without a cast at each
	 * use.
	 */
	static final Byte NONE = 0;
	static final Boolean NO = false;

	@BeforeClass
	public static void start() throws Exception {
		Device.startGame();
		// Entering the farm sends JOIN_FARM, which is read off here so that later expects do not
		// see it.
		server = Server.connect(() -> GameController.get().enter());
		server.expect(MessageSender.JOIN_FARM);
	}

	/** Farm 0 with one empty plot and a piece of each kind. */
	static void sendFarm() throws Exception {
		// Each piece starts with its kind byte, which the loop sets to 50 up to 54. The int 7
		// comes back as the o field of the plain Piece. values[3] is 5, matching the five pieces
		// copied after it.
		Object[] piece = {NONE, 7, NONE, NONE, NONE, NO, NO, NO};
		Object[] values = new Object[4 + 5 * piece.length];
		values[0] = 0;
		values[1] = (byte) 1;
		values[2] = (byte) -1;
		values[3] = (byte) 5;
		for (int kind = 0; kind < 5; kind++) {
			piece[0] = (byte) (50 + kind);
			System.arraycopy(piece, 0, values, 4 + kind * piece.length, piece.length);
		}
		server.send(61, values);
	}

	@Test
	public void aFarmBuildsEachPieceKindAndResetsCountersOutsideTheFarm() throws Exception {
		// The counters are set to nonzero values first, so the zero assertions prove that the
		// packet reset them. Kind 50 becomes a MovablePiece, 51 and 52 become Hunger, 53 a
		// Treasure, and 54 a plain Piece.
		Session.setState(0);
		Hunger.setLevel((byte) 5);
		Treasure.setValue((byte) 3);
		MovablePiece.setMoveCount(4);
		sendFarm();
		assertTrue(Device.waitFor(() -> Session.getState() == Session.FARM));
		Piece[] pieces = new Piece[5];
		GameController.getPieces().copyInto(pieces);
		assertTrue(pieces[0] instanceof MovablePiece);
		assertEquals(51, ((Hunger) pieces[1]).kind);
		assertEquals(52, ((Hunger) pieces[2]).kind);
		assertTrue(pieces[3] instanceof Treasure);
		assertEquals(Piece.class, pieces[4].getClass());
		assertEquals(7, pieces[4].o);
		assertEquals(0, Hunger.level);
		assertEquals(0, Treasure.value);
		assertEquals(0, MovablePiece.getMoveCount());
		assertSame(GameController.get(), Game.getScreen());

		// A second packet while already in the farm replaces the plots but keeps the same piece
		// objects and leaves Hunger.level at 5. The reset happens only on entry from outside the
		// farm.
		java.util.Vector firstPlots = GameController.get().plots;
		Hunger.setLevel((byte) 5);
		sendFarm();
		assertTrue(Device.waitFor(() -> GameController.get().plots != firstPlots));
		assertSame(pieces[1], GameController.getPieces().elementAt(1));
		assertEquals(5, Hunger.level);
	}

	@Test
	public void aDisarmedDogLeavesAPickupAndOnceArmedChasesAndCapturesItWithinTwoPixels() {
		MovablePiece.setSide(3);
		MovablePiece dog = new MovablePiece(3);
		// The near pickup is 40 pixels away and is the only one listed. The far pickup is only 3
		// pixels away and is added later.
		Pickup near = new Pickup(dog.x + 40, dog.y, (byte) 5), far = new Pickup(dog.x + 3, dog.y, (byte) 5);
		GameController.getPickups().removeAllElements();
		GameController.getPickups().addElement(near);
		Session.getSnapshots().addElement(near);
		int captures = GameController.get().captures;
		for (int frame = 0; frame < 30; frame++) {
			dog.tick();
		}
		assertFalse(dog.chasing);
		assertTrue(GameController.getPickups().contains(near));
		// Setting counter to 1 lets the dog chase. After the capture the pickup leaves both lists,
		// captures rises by one, armed is cleared and delay becomes 100.
		dog.counter = 1;
		for (int frame = 0; frame < 30 && GameController.getPickups().contains(near); frame++) {
			dog.tick();
		}
		assertFalse(GameController.getPickups().contains(near));
		assertFalse(Session.getSnapshots().contains(near));
		assertEquals(captures + 1, GameController.get().captures);
		assertFalse(dog.armed);
		assertEquals(100, dog.delay);

		GameController.getPickups().addElement(far);
		dog.x = far.x - 3;
		dog.armed = dog.chasing = true;
		// Even armed and chasing, a pickup 3 pixels away is not taken, so a capture needs the
		// pickup within two pixels.
		dog.tryCapture();
		assertTrue(GameController.getPickups().contains(far));
		// Leaves the pickup list empty for the other tests.
		GameController.getPickups().removeAllElements();
	}

	@Test
	public void anEmptyInventoryOpensScreenFifteen() throws Exception {
		// Packet 60 sets money to 900 and level to 2, shows the board screen and empties the
		// pieces. The network listener is then set back to PacketHandler.
		server.send(60, NONE, NONE, 900, (byte) 2, (byte) 1);
		assertTrue(Device.waitFor(() -> Game.getScreen() == Game.getBoard()));
		assertEquals(900, GameMidlet.getGameData().money);
		assertEquals(2, GameMidlet.getGameData().level);
		assertTrue(GameController.getPieces().isEmpty());
		Network.getInstance().setListener(PacketHandler.getInstance());
	}

	@Test
	public void sellingAllFromTheStorageSendsTheRequest() throws Exception {
		Game.hideAll();
		// Entry 0 of the farm menu opens the storage. Its button fourth from the end sends
		// SELL_ALL and shows a message.
		GameController.get().menu.selected = 0;
		GameController.get().execute();
		Menu.get().selected = Menu.get().buttons.size() - 4;
		Menu.get().keyPressed(javax.microedition.lcdui.Canvas.FIRE);
		server.expect(MessageSender.SELL_ALL);
		assertEquals("\u0110\u00e3 b\u00e1n h\u1ebft n\u00f4ng s\u1ea3n.", Game.getTopPopup().text);
	}

	@Test
	public void leavingTheFarmFromItsStorageEndsInTheLobby() throws Exception {
		Game.hideAll();
		GameController.get().menu.selected = 0;
		GameController.get().execute();
		((Button) Menu.get().buttons.elementAt(Menu.get().buttons.size() - 2)).action.execute();
		server.expect(MessageSender.RETURN_TO_MENU);
		server.send(50, NONE, (byte) -1);
		assertTrue(Device.waitFor(() -> Game.getScreen() == Registration.getInstance() && Game.getTopPopup() == null));
		Network.getInstance().setListener(PacketHandler.getInstance());
	}

	@Test
	public void aTransferSetsGoldAndMoneyAndSaysSo() throws Exception {
		Game.hideAll();
		// Packet 75 sets gold to 20 and money to 4500, and then shows a message.
		server.send(75, 20, 4500);
		assertTrue(Device.waitFor(() -> Game.getTopPopup() != null));
		assertEquals("\u0110\u00e3 chuy\u1ec3n ti\u1ec1n th\u00e0nh c\u00f4ng.", Game.getTopPopup().text);
		assertEquals(20, GameMidlet.getGameData().gold);
		assertEquals(4500, GameMidlet.getGameData().money);
		Game.hideAll();
	}

	@Test
	public void packet56FillsPlayersSeatsAndFriends() throws Exception {
		// The values are distinct numbers, so each assertion pins where one of them lands. For
		// example, 11 is sent among the seat values but is read into the first player's record.
		// The name is stored lower-cased.
		Object[] values = {(short) 1, NONE, "Lan", NONE, NONE, (short) 1, (short) 2, (short) 3, (short) 4, (short) 5,
				(short) 0, (short) 0, (short) 0, (short) 0, (short) 0, (short) 0, (short) 0, (short) 8,
				(short) 1, (byte) 9, (short) 10, (short) 11, (short) 12,
				(short) 1, NONE, "Minh", "minh01", 13, (short) 14, (short) 15, (short) 16};
		server.send(56, values);
		// The friend list comes last in the packet, so waiting for one friend waits for the whole
		// packet to be read.
		assertTrue(Device.waitFor(() -> Board.friends.size() == 1));
		assertEquals("lan", Board.playerInfos[0].lowerName);
		assertEquals(3, Board.playerInfos[0].g[0]);
		assertEquals(11, Board.playerInfos[0].g[1]);
		assertEquals(8, Board.playerInfos[0].c[7]);
		assertEquals(10, Board.seats[0].d[0]);
		assertEquals(12, Board.seats[0].d[1]);
		assertEquals("minh01", ((Friend) Board.friends.elementAt(0)).f);
		assertEquals(14, ((Friend) Board.friends.elementAt(0)).c[1]);
	}

	@Test
	public void bothTopListsAreReadAndShownOneAfterTheOther() throws Exception {
		Game.hideAll();
		// Both lists format each line as rank, name and value. The second list sent is shown first
		// and its line is cached; FIRE closes it, and the first list, three lines under its title,
		// follows.
		server.send(31, (short) 2, "Lan", 9000, "Minh", 7000);
		server.send(30, (short) 1, "Minh", 45);
		assertTrue(Device.waitFor(() -> Game.getTopPopup() != null && Game.getTopPopup().text.startsWith("M")));
		assertEquals("1. Minh: 45", Config.get().cache.elementAt(0));
		Game.getTopPopup().keyPressed(javax.microedition.lcdui.Canvas.FIRE);
		assertEquals("Gi\u00e0u nh\u1ea5t\n1. Lan: 9000\n2. Minh: 7000", Game.getTopPopup().text);
		Game.hideAll();
	}
}
