package bpaf.game;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import bpaf.game.main.Game;

/** A box with a text and a list of Buttons: UP and DOWN choose one, FIRE runs its action. */
public class Dialog {

	/** What a box is, so Game can close one kind: waits and results, messages, menus. */
	public static final int POPUP = 0, MESSAGE = 1, MENU = 2;

	public String text;
	public Vector buttons;
	public int kind;
	/**
	 * Index into buttons; keyPressed keeps it in range by wrapping, and an empty list leaves it 0.
	 */
	public int selected;
	/** Where the box stands: 0 at the top of the screen, 1 in the middle, 2 at the bottom. */
	public int place = 1;

	public Dialog(String text, Vector buttons, int kind) {
		this.text = text;
		this.buttons = buttons;
		this.kind = kind;
	}

	/** A box with one button. */
	public Dialog(String text, String label, Action action, int kind) {
		this(text, new Vector(), kind);
		buttons.addElement(new Button(label, action));
	}

	/** A message box that its OK closes. */
	public Dialog(String text) {
		this(text, "OK", null, MESSAGE);
		// The action needs the finished dialog, so it is set only after the button exists.
		getButton().action = new HideMessageAction(this);
	}

	/** The quit dialog: quit, after a confirm, or play on. */
	public static Dialog createQuitDialog() {
		Dialog quit = new Dialog("Tho\u00e1t game?", new Vector(), MENU);
		quit.buttons.addElement(new Button("Tho\u00e1t", new ConfirmQuitAction(quit)));
		quit.buttons.addElement(new Button("Ch\u01a1i ti\u1ebfp", new HideMessageAction(quit)));
		return quit;
	}

	public void show() {
		Game.addPopup(this);
	}

	public Button getButton() {
		// Null when selected is past the last button, as with no buttons at all.
		return selected < buttons.size() ? (Button) buttons.elementAt(selected) : null;
	}

	public void keyPressed(int action) {
		int count = buttons.size();
		// Without this, the modulo below would divide by zero.
		if (count == 0) {
			return;
		}
		if (action == Canvas.UP || action == Canvas.LEFT) {
			// Adding count - 1 instead of subtracting 1 keeps the index non-negative: from 0 with
			// 3 buttons it goes to 2.
			selected = (selected + count - 1) % count;
		} else if (action == Canvas.DOWN || action == Canvas.RIGHT) {
			selected = (selected + 1) % count;
		} else if (action == Canvas.FIRE) {
			getButton().action.execute();
		}
	}

	/** Splits the text into lines no wider than width, and at each newline. */
	public static Vector wrap(String text, int width) {
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		// Empty text still passes once and yields one empty line.
		while (start <= text.length()) {
			int space = text.indexOf(' ', start), newline = text.indexOf('\n', start);
			// The nearer of the next space and the next newline; -1 when neither follows.
			int end = space < 0 || newline >= 0 && newline < space ? newline : space;
			if (end < 0) {
				end = text.length();
			}
			String word = text.substring(start, end);
			String longer = line.length() == 0 ? word : line + " " + word;
			// A word wider than width on its own is never split; it takes a line alone.
			if (line.length() > 0 && Screen.font.stringWidth(longer) > width) {
				lines.addElement(line);
				line = word;
			} else {
				line = longer;
			}
			// A newline ends the line however short it is.
			if (end == newline) {
				lines.addElement(line);
				line = "";
			}
			start = end + 1;
		}
		// The last line is always added, so the result is never empty.
		lines.addElement(line);
		return lines;
	}

	/** Paints the box across the screen, at its place on the screen's height. */
	public void paint(Graphics g) {
		int width = Game.getScreenWidth() - 16, rowHeight = Screen.font.getHeight() + 4;
		// Text wraps 8 pixels narrower than the box, 4 each side.
		Vector lines = text == null ? new Vector() : wrap(text, width - 8);
		// Example: 2 lines and 2 buttons with a 12-pixel font give rowHeight 16 and height 4 * 16
		// + 8 = 72.
		int height = (lines.size() + buttons.size()) * rowHeight + 8;
		// Screen 320 high and box 72: place 0, 1, 2 give y 0, 124, 248.
		int x = 8, y = (Game.getScreenHeight() - height) * place / 2;
		g.setFont(Screen.font);
		g.setColor(0x203060);
		g.fillRect(x, y, width, height);
		g.setColor(0xFFFFFF);
		g.drawRect(x, y, width - 1, height - 1);
		y += 4;
		for (int i = 0; i < lines.size(); i++, y += rowHeight) {
			g.drawString((String) lines.elementAt(i), x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
		}
		for (int i = 0; i < buttons.size(); i++, y += rowHeight) {
			g.setColor(i == selected ? 0xF0C040 : 0x4060A0);
			g.fillRect(x + 4, y, width - 8, rowHeight - 1);
			g.setColor(i == selected ? 0 : 0xFFFFFF);
			((Button) buttons.elementAt(i)).paint(g, x + 8, y + 2);
		}
	}
}
