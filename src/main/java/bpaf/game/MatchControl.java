package bpaf.game;

import java.io.IOException;

import bpaf.game.main.Game;

/** The match at the table: cleared, and the next one asked for. */
public final class MatchControl {

	public static void reset() {
		// Clears the moves and the shown result before the next match.
		Game.getMoves().removeAllElements();
		ResultBoard.setCurrent(null);
	}

	public static void start() {
		send(MessageSender.NEXT_MATCH);
	}

	static void send(byte command) {
		MessageSender.getInstance().send(request(command));
	}

	/** A request about this table's match: its room and board, then what the caller writes. */
	static Packet request(byte command) {
		// Room id first, then table id; the caller's data follows these two bytes.
		Packet request = new Packet(command);
		// A write error is ignored and the packet is returned as it stands.
		try {
			request.writer().writeByte(Table.getRoomId());
			request.writer().writeByte(Table.getTableId());
		} catch (IOException e) {
		}
		return request;
	}
}
