package bpaf.game;

import javax.microedition.lcdui.Graphics;

/** What Game ticks and paints each frame: the current Screen and the listeners drawn over it. */
public abstract class Listener {

	/**
	 * Advances this listener by one frame.
	 */
	public abstract void update();

	/**
	 * Draws its current state onto g.
	 */
	public abstract void paint(Graphics g);
}
