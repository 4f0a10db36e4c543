package bpaf.game;

import java.util.Vector;

/**
 * Tiến lên's instant wins (tới trắng) of a dealt hand of Cards: four twos, the dragon (three to
 * ace), six pairs, five consecutive pairs; and in the first game four threes.
 */
public final class CardRules {

	public static boolean isInstantWin(Vector cards, boolean firstGame) {
		int[] count = new int[13];
		for (int i = 0; i < cards.size(); i++) {
			count[((Card) cards.elementAt(i)).rank()]++;
		}
		int pairs = 0, run = 0, longestRun = 0, straight = 0;
		for (int rank = 0; rank < 13; rank++) {
			// Three of a kind counts as one pair, and four of a kind counts as two.
			pairs += count[rank] / 2;
			// Pairs in a row stop before the two, as straights do.
			run = rank < 12 && count[rank] >= 2 ? run + 1 : 0;
			longestRun = Math.max(longestRun, run);
			// Counts the ranks from three to ace that are present; 12 means all of them are.
			straight += rank < 12 && count[rank] > 0 ? 1 : 0;
		}
		// Six pairs is enough, so 3 3 4 4 5 5 7 7 9 9 J J wins without them being in a row.
		return count[12] == 4 || straight == 12 || pairs >= 6 || longestRun >= 5
				|| firstGame && count[0] == 4;
	}
}
