package bpaf.game;

/** Takes the packets the server sends while its part of the game is open. */
public interface PacketListener {

	/**
	 * Called on Network's reader thread, one packet at a time, in arrival order.
	 */
	void handleMessage(Packet packet);
}
