package bpaf.game;

import javax.microedition.lcdui.Graphics;

/**
 * Drawn as icon frame 10 centred at (x, y); the label is not drawn.
 */
public final class CardButton extends Button {

        CardButton(GameController outer, String s, Action act) {
            super(s, act);
    }

    public final void paint(Graphics g, int x, int y) {
        GameController.getIcons().drawFrame(10, x, y, 0, 3, g);
    }
}
