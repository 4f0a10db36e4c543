package bpaf.game;

import app.core.InitGuard;
import bpaf.game.main.Game;
import java.io.IOException;

/** The table requests: a bet, the table's password, and the lobby. */
public final class BetClient {

	private static BetClient instance;

	public static BetClient get() {
		if (instance == null) {
			instance = new BetClient();
			// Runs again after cleanup clears the instance; InitGuard ignores the repeated entry.
			InitGuard.classInitialized(73, 73, 0);
		}
		return instance;
	}

	public void placeBet(int tableId, int seatId, int bet) {
		Packet request = new Packet(MessageSender.PLACE_BET);
		try {
			request.writer().writeByte(tableId);
			request.writer().writeByte(seatId);
			request.writer().writeInt(bet);
		} catch (IOException e) {
		}
		// Sent even if a write failed, carrying whatever fields were written.
		MessageSender.getInstance().send(request);
	}

	public void setPassword(int tableId, int seatId, String password) {
		Packet request = new Packet(MessageSender.SET_PASSWORD);
		try {
			request.writer().writeByte(tableId);
			request.writer().writeByte(seatId);
			request.writer().writeUTF(password);
		} catch (IOException e) {
		}
		MessageSender.getInstance().send(request);
	}

	/** Goes back to the lobby from the room with this id; the room's players are left behind. */
	public void showLobby(int roomId) {
		Packet request = new Packet(MessageSender.SHOW_LOBBY);
		try {
			request.writer().writeInt(roomId);
		} catch (IOException e) {
		}
		MessageSender.getInstance().send(request);
		// The board is cleared after the request goes out, and before the lobby is shown.
		Game.getBoard().clear();
		Registration.getInstance().show();
	}

	public static void cleanup() {
		instance = null;
	}
}
