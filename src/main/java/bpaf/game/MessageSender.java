package bpaf.game;

/**
 * Sends the client's requests; their commands stand here together. A move at the table (cards
 * played, a Caro stone), a pass and a draw offer take the command the server answers them with.
 */
public final class MessageSender {

	/**
	 * Command bytes sent to the server; several (20, 21, 50, 51) equal commands MessageHandler
	 * receives, and 50 and 60 also match commands RoomMessageHandler handles.
	 */
	public static final byte FETCH_ROOMS = 60, REFRESH_ROOM = 50, RETURN_TO_MENU = 52, CHAT = 55,
			PLACE_BET = 40, SET_PASSWORD = 41, SHOW_LOBBY = 42, SURRENDER = 43, SELL_ALL = 44,
			REQUEST_PROFILE = 45, JOIN_TABLE = 46, JOIN_FARM = 47, TOP_LISTS = 48, NEXT_MATCH = 20, ACCEPT_DRAW = 25, DECLINE_DRAW = 26,
			PLAY = 21, PASS_TURN = 51, OFFER_DRAW = 24;

	private static MessageSender instance;

	/** The packet send() writes next. */
	public Packet packet;

	public static MessageSender getInstance() {
		if (instance == null) {
			instance = new MessageSender();
		}
		return instance;
	}

	/**
	 * Synchronized so two callers cannot send interleaved.
	 */
	public synchronized void send() {
		Network.getInstance().send(packet);
	}

	/**
	 * Replaces any packet stored earlier before sending.
	 */
	public synchronized void send(Packet request) {
		packet = request;
		send();
	}
}
