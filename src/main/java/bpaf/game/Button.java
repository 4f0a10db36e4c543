package bpaf.game;

import javax.microedition.lcdui.Graphics;

/** One choice of a Dialog or a menu: a label and the Action it runs. */
public class Button {

	public String label;
	public Action action;

	public Button(String label, Action action) {
		this.label = label;
		this.action = action;
	}

	public void paint(Graphics g, int x, int y) {
		g.drawString(label, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/** Writes what this entry is into Menu's lines when it is chosen there. */
	public void showInfo() {
		// Menu's old lines are cleared first, so only this label shows.
		Menu.getItems().removeAllElements();
		Menu.addLine(label);
	}
}
