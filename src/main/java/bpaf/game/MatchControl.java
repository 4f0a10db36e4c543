package bpaf.game;

import java.io.IOException;

import bpaf.game.main.Game;

/** The match at the table: cleared, and the next one asked for. */
public final class MatchControl {

	public static void reset() {
		Game.getEntries().removeAllElements();
		ResultBoard.setCurrent(null);
	}

	public static void start() {
		send(MessageSender.NEXT_MATCH);
	}

	/** A request about this table's match: its room and board. */
	static void send(byte command) {
		Packet request = new Packet(command);
		try {
			request.writer().writeByte(Table.getRoomId());
			request.writer().writeByte(Table.getTableId());
		} catch (IOException e) {
		}
		MessageSender.getInstance().send(request);
	}
}
