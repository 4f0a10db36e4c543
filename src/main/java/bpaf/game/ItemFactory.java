package bpaf.game;

import bpaf.game.main.Game;

/** What the players in the city room do: speak, walk, pose, leave; and the room's status. */
public final class ItemFactory {

	/** Frames a speech bubble stays. */
	static final int BUBBLE_TIME = 80;

	public static void showChat(int id, String text) {
		GameData player = Game.getBoard().findPlayer(id);
		if (player != null) {
			player.bubble = text;
			player.bubbleTime = BUBBLE_TIME;
		}
		MessageRouter.send(id, player == null ? String.valueOf(id) : player.name, text);
	}

	/** Sends the player walking there; the direction only turns a figure, which these plain figures do not show. */
	public static void movePlayer(int id, short x, short y, byte direction) {
		GameData player = Game.getBoard().findPlayer(id);
		if (player != null) {
			player.targetX = x;
			player.targetY = y;
		}
	}

	/** A pose from GameStrings.getPoses(). */
	public static void setPlayerAction(int id, byte action) {
		GameData player = Game.getBoard().findPlayer(id);
		if (player != null) {
			player.pose = action;
		}
	}

	public static void removePlayer(int id) {
		Game.getBoard().removePlayer(id);
	}

	public static void updateStatus(short statusId, int value) {
		Game.getBoard().statusId = statusId;
		Game.getBoard().statusValue = value;
	}
}
