/*
 * Builds the surrender request for a table and seat and sends it through MessageSender, from one
 * instance made on first use that cleanup drops.
 */
package bpaf.game;

import app.core.InitGuard;
import java.io.IOException;

/** The request that gives a table's game up. */
public final class RegisterClient {

	private static RegisterClient instance;

	public static RegisterClient get() {
		if (instance == null) {
			instance = new RegisterClient();
			InitGuard.classInitialized(7, 73, 0);
		}
		return instance;
	}

	public void surrender(int tableId, int seatId) {
		Packet request = new Packet(MessageSender.SURRENDER);
		try {
			// The table id goes out first, then the seat id, one byte each, so only the low eight
			// bits of each int are written.
			request.writer().writeByte(tableId);
			request.writer().writeByte(seatId);
		} catch (IOException e) {
		}
		MessageSender.getInstance().send(request);
	}

	public static void cleanup() {
		instance = null;
	}
}
