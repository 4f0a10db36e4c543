package bpaf.game;

/** The player's data. */
public class GameData {
}
