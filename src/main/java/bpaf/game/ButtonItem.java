/*
 * Button that paints as frame 6 of the shared game icons, centered on the point it is given.
 */
package bpaf.game;

import javax.microedition.lcdui.Graphics;

public final class ButtonItem extends Button {

    ButtonItem(GameController controller, String label, Action action) {
        super(label, action);
    }

    public final void paint(Graphics g, int x, int y) {
        GameController.getIcons().drawFrame(6, x, y, 0, Graphics.HCENTER | Graphics.VCENTER, g);
    }
}
