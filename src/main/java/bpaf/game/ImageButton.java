/*
 * A Button painted as the shared GameController button image, centred on the point given to paint;
 * Button keeps the label and action.
 */
package bpaf.game;

import javax.microedition.lcdui.Graphics;

public final class ImageButton extends Button {

        ImageButton(GameController controller, String label, Action action) {
           super(label, action);
    }

    public final void paint(Graphics g, int x, int y) {
        g.drawImage(GameController.getButtonImage(), x, y, Graphics.HCENTER | Graphics.VCENTER);
    }

   
}
