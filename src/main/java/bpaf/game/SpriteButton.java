/*
 * A Button painted as frame 11 of the shared GameController icon set, centred on the point given
 * to paint; Button keeps the label and action.
 */
package bpaf.game;

import javax.microedition.lcdui.Graphics;

public final class SpriteButton extends Button {

        SpriteButton(GameController controller, String label, Action action) {
           super(label, action);
    }

    public final void paint(Graphics g, int x, int y) {
        GameController.getIcons().drawFrame(11, x, y, 0, Graphics.HCENTER | Graphics.VCENTER, g);
    }
}
