package bpaf.game;

/**
 * A card as the server names it: byte b has rank b / 4, from 0 the three up to 11 the ace and 12
 * the two, and suit b % 4: spades, clubs, diamonds, hearts, the order Tiến lên ranks them in.
 */
public final class Card {

	static final String[] RANKS = {"3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2"};
	static final String SUITS = "\u2660\u2663\u2666\u2665";

	public final byte value;

	public Card(byte value) {
		this.value = value;
	}

	public int rank() {
		// Value 45 is rank 11 and suit 1, which shows as "A♣". The value must be 0 to 51, or the
		// lookups throw.
		return value / 4;
	}

	public int suit() {
		return value % 4;
	}

	public String toString() {
		return RANKS[rank()] + SUITS.charAt(suit());
	}
}
