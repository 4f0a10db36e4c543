package bpaf.game;

import app.core.InitGuard;

/** The requests about the rooms: their list, the room the player is in, and leaving it. */
public final class RoomClient {

	private static RoomClient instance;

	public static RoomClient getInstance() {
		if (instance == null) {
			instance = new RoomClient();
			InitGuard.classInitialized(60, 73, 0);
		}
		return instance;
	}

	/**
	 * Same as getInstance.
	 */
	public static RoomClient get() {
		return getInstance();
	}

	public void fetchList() {
		MessageSender.getInstance().send(new Packet(MessageSender.FETCH_ROOMS));
	}

	/** Asks for the players of the room chosen in Registration. */
	public void refresh() {
		Packet request = new Packet(MessageSender.REFRESH_ROOM);
		try {
			// The room remembered by Registration is used when the menu is not on a room.
			request.writer().writeByte(Registration.getInstance().getRoom());
		} catch (java.io.IOException e) {
		}
		MessageSender.getInstance().send(request);
	}

	/** Leaves the room or the farm; the answer is the room's packet 50 that sends the player to the lobby. */
	public void returnToMenu() {
		// Switched before sending, so the reply reaches RoomMessageHandler.
		Network.getInstance().setListener(RoomMessageHandler.getInstance());
		MessageSender.getInstance().send(new Packet(MessageSender.RETURN_TO_MENU));
	}

	public static void cleanup() {
		instance = null;
	}
}
