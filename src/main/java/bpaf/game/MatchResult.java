package bpaf.game;

/** One player's line of a match's results. */
public class MatchResult {

	public byte rank;
	public int playerId;
	public int scoreDelta;
	public int moneyDelta;
	public String playerName;
	public int percent;
}
