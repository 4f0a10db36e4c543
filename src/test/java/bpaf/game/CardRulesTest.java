/*
 * Checks CardRules.isInstantWin on 13-card hands built from rank and suit pairs. It covers four
 * winning shapes and hands that fall one card short, and shows that four threes win only when the
 * second argument is true.
 */
package bpaf.game;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class CardRulesTest {

	/** Cards from rank,suit pairs: rank 0 is the three, 12 the two. */
	static Vector hand(int... rankSuit) {
		Vector cards = new Vector();
		for (int i = 0; i < rankSuit.length; i += 2) {
			// The card value is rank × 4 + suit, so rank 12 with suit 3 is 51 and rank 0 with suit
			// 0 is 0.
			cards.addElement(new Card((byte) (rankSuit[i] * 4 + rankSuit[i + 1])));
		}
		return cards;
	}

	@Test
	public void instantWins() {
		// The hands are: all four twos; one card of every rank from 0 to 12; pairs of ranks 0, 2,
		// 4, 6, 8 and 10 plus a two; and pairs of ranks 3 to 7 in a run. All are passed with
		// false, so none of them depends on the flag.
		Vector fourTwos = hand(12, 0, 12, 1, 12, 2, 12, 3, 0, 0, 1, 1, 2, 2, 4, 0, 5, 1, 6, 2, 8, 3, 9, 0, 10, 1);
		Vector dragon = hand(0, 0, 1, 1, 2, 2, 3, 3, 4, 0, 5, 1, 6, 2, 7, 3, 8, 0, 9, 1, 10, 2, 11, 3, 12, 0);
		Vector sixPairs = hand(0, 0, 0, 1, 2, 0, 2, 1, 4, 0, 4, 1, 6, 0, 6, 1, 8, 0, 8, 1, 10, 0, 10, 1, 12, 3);
		Vector fiveRunningPairs = hand(3, 0, 3, 1, 4, 0, 4, 1, 5, 0, 5, 1, 6, 0, 6, 1, 7, 0, 7, 1, 0, 2, 9, 3, 12, 1);
		for (Vector win : new Vector[]{fourTwos, dragon, sixPairs, fiveRunningPairs}) {
			assertTrue(CardRules.isInstantWin(win, false));
		}
	}

	@Test
	public void ordinaryHandsAndFourThreesOutsideTheFirstGame() {
		// ordinary has five pairs, because 10 and 11 are single cards. almostDragon has no rank 11
		// and two cards of rank 12. The run of pairs 8 to 12 reaches rank 12 and is still
		// rejected.
		Vector ordinary = hand(0, 0, 0, 1, 2, 0, 2, 1, 4, 0, 4, 1, 6, 0, 6, 1, 8, 0, 8, 1, 10, 0, 11, 1, 12, 3);
		Vector almostDragon = hand(0, 0, 1, 1, 2, 2, 3, 3, 4, 0, 5, 1, 6, 2, 7, 3, 8, 0, 9, 1, 10, 2, 12, 3, 12, 0);
		Vector runOfPairsThroughTheTwo = hand(8, 0, 8, 1, 9, 0, 9, 1, 10, 0, 10, 1, 11, 0, 11, 1, 12, 0, 12, 1, 0, 2, 2, 3, 4, 1);
		Vector fourThrees = hand(0, 0, 0, 1, 0, 2, 0, 3, 2, 0, 3, 1, 4, 2, 5, 3, 7, 0, 8, 1, 9, 2, 11, 3, 12, 0);
		assertFalse(CardRules.isInstantWin(ordinary, true));
		assertFalse(CardRules.isInstantWin(almostDragon, true));
		assertFalse(CardRules.isInstantWin(runOfPairsThroughTheTwo, false));
		assertFalse(CardRules.isInstantWin(fourThrees, false));
		assertTrue(CardRules.isInstantWin(fourThrees, true));
	}
}
