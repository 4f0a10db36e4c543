package bpaf.game;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;

/**
 * The Caro board screen: the stones placed by each player (X for the one who starts), whose turn
 * it is, and the result. The arrows move a cursor on the board; on the player's turn FIRE places a
 * stone there. FIRE at other times, and the keys without a move, open the table's menu.
 */
public final class BoardPanel extends Screen {

	static final int CELLS = 15;

	private static BoardPanel instance;

	/** The moves of this match, each {x, y, player id}. */
	public final Vector moves = new Vector();
	/**
	 * -1 means no one. With turn at -1, FIRE opens the menu instead of placing a stone.
	 */
	int firstPlayer = -1, turn = -1;
	int cursorX = CELLS / 2, cursorY = CELLS / 2;
	String result;

	public static BoardPanel getPanel() {
		if (instance == null) {
			instance = new BoardPanel();
		}
		return instance;
	}

	public void show() {
		Network.getInstance().setListener(GameMessageHandler.getInstance());
		super.show();
	}

	/** A new match, with no box over it; the turn flag is not 0 when the player starts. */
	public void start(int firstPlayerId, byte turnFlag) {
		// A non-zero flag gives this player the first move, so this player's stones draw as X.
		firstPlayer = turnFlag != 0 ? GameMidlet.getGameData().id : firstPlayerId;
		turn = firstPlayer;
		result = null;
		Game.closeDialog();
		Table.onGameStarted();
	}

	/** Shows the board as it stands now. */
	public void refresh() {
		show();
		Game.refreshScreen();
	}

	/** A stone of that player at x, y; the next player moves, or -1 when the match is over. */
	public void placeMove(int playerId, byte x, byte y, int nextPlayerId) {
		moves.addElement(new int[]{x, y, playerId});
		turn = nextPlayerId;
	}

	public void showResult(String text) {
		result = text;
		// Ends the turns, so FIRE falls through to the table menu.
		turn = -1;
	}

	/** Whose stone is at x, y, or null. */
	int[] stoneAt(int x, int y) {
		for (int i = 0; i < moves.size(); i++) {
			int[] move = (int[]) moves.elementAt(i);
			if (move[0] == x && move[1] == y) {
				return move;
			}
		}
		return null;
	}

	public void update() {
		super.update();
		Table.update();
	}

	public void keyPressed(int action) {
		if (action == Canvas.LEFT || action == Canvas.RIGHT) {
			cursorX = Math.max(0, Math.min(CELLS - 1, cursorX + (action == Canvas.LEFT ? -1 : 1)));
		} else if (action == Canvas.UP || action == Canvas.DOWN) {
			cursorY = Math.max(0, Math.min(CELLS - 1, cursorY + (action == Canvas.UP ? -1 : 1)));
		} else if (action == Canvas.FIRE && turn == GameMidlet.getGameData().id) {
			// An occupied cell sends nothing. The stone appears only when placeMove delivers the
			// server's answer.
			if (stoneAt(cursorX, cursorY) == null) {
				Packet request = MatchControl.request(MessageSender.PLAY);
				try {
					request.writer().writeByte(cursorX);
					request.writer().writeByte(cursorY);
				} catch (IOException e) {
				}
				MessageSender.getInstance().send(request);
			}
		} else if (action == 0 || action >= Canvas.FIRE) {
			Table.showMenu();
		}
	}

	public void paint(Graphics g) {
		int line = font.getHeight(), top = 2 * line;
		// A 240×320 screen with a 16 px font gives top 32 and min(240, 240) / 15 = 16 px cells.
		int cell = Math.min(Game.getScreenWidth(), Game.getScreenHeight() - 3 * line - top) / CELLS;
		g.setFont(font);
		g.setColor(0xE0C080);
		g.fillRect(0, 0, Game.getScreenWidth(), Game.getScreenHeight());
		g.setColor(0x806030);
		for (int i = 0; i <= CELLS; i++) {
			// CELLS + 1 lines enclose CELLS cells.
			g.drawLine(i * cell, top, i * cell, top + CELLS * cell);
			g.drawLine(0, top + i * cell, CELLS * cell, top + i * cell);
		}
		for (int i = 0; i < moves.size(); i++) {
			int[] move = (int[]) moves.elementAt(i);
			g.setColor(move[2] == firstPlayer ? 0xC00000 : 0x0000C0);
			g.drawString(move[2] == firstPlayer ? "X" : "O", move[0] * cell + cell / 2, top + move[1] * cell, Graphics.TOP | Graphics.HCENTER);
		}
		g.setColor(0x008000);
		g.drawRect(cursorX * cell, top + cursorY * cell, cell, cell);
		Table.paint(g);
		g.setColor(0);
		// Turn and result text go just below the grid.
		int y = top + CELLS * cell + 2;
		if (turn != -1) {
			g.drawString("L\u01b0\u1ee3t: " + Table.nameOf(turn), 2, y, Graphics.TOP | Graphics.LEFT);
		}
		if (result != null) {
			drawLines(g, result, y + line);
		}
	}
}
