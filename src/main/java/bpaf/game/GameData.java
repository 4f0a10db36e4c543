package bpaf.game;

import java.util.Vector;

/** A player: the one playing (GameMidlet.getGameData()) or another in the room or at the table. */
public class GameData extends GameObject {

	/**
	 * Filled only through addItem.
	 */
	public Vector items = new Vector();
	public byte kind;
	public int score;
	/**
	 * Starts at 1; the results packet divides by it, so a level of 0 makes that packet's handling
	 * throw.
	 */
	public int level = 1;
	public int subLevel;
	public int money;
	public int gold;
	public int lobbyId;
	/** The pose from GameStrings.getPoses(), or -1 standing. */
	public byte pose = -1;
	/** Where the player walks to in the city room. */
	public int targetX, targetY;
	/** What the player said, shown while bubbleTime counts down. */
	public String bubble;
	public int bubbleTime;

	public void setName(String name) {
		this.name = name;
	}

	public void addItem(Item item) {
		items.addElement(item);
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public static void cleanup() {
	}
}
