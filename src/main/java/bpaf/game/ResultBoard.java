package bpaf.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/** The results of the match just ended, as they come: rank, player, score (in percent of the level) and money. */
public final class ResultBoard extends Dialog {

	/**
	 * instance is the shared board; current is the one shown.
	 */
	private static ResultBoard instance, current;

	/** The MatchResults. */
	public Vector items = new Vector();

	public static ResultBoard getInstance() {
		if (instance == null) {
			instance = new ResultBoard();
		}
		return instance;
	}

	private ResultBoard() {
		super("K\u1ebft qu\u1ea3", "\u0110\u00f3ng", null, POPUP);
		getButton().action = new ClearBoardAction(this);
		place = 0;
	}

	/** Shows this board; null drops the one shown and its results. */
	public static void setCurrent(ResultBoard board) {
		// Results are cleared only when a board was shown.
		if (board == null && current != null) {
			current.items = new Vector();
		}
		current = board;
		if (board != null) {
			board.show();
		}
	}

	public void paint(Graphics g) {
		StringBuffer lines = new StringBuffer("K\u1ebft qu\u1ea3");
		for (int i = 0; i < items.size(); i++) {
			MatchResult result = (MatchResult) items.elementAt(i);
			lines.append('\n').append(result.rank).append(". ")
					.append(Table.nameOf(result.playerId))
					.append(": ").append(result.scoreDelta).append(" (").append(result.percent).append("%) ")
					.append(result.moneyDelta).append('$');
		}
		// Rebuilt from items on every paint, one line each, such as "1. name: 120 (45%) 30$".
		text = lines.toString();
		// Below the table's two top lines, which stay readable.
		int top = 2 * Screen.font.getHeight();
		g.translate(0, top);
		super.paint(g);
		// Translated back, so later painting is not shifted.
		g.translate(0, -top);
	}
}
