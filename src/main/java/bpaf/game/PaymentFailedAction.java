/*
 * Action showing a fixed Vietnamese notice that the top-up text message failed to send.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class PaymentFailedAction implements Action {

    PaymentFailedAction(PaymentRequest d) {
    }

    public final void execute() {
        Game.showMessage("Không thể gởi tin nhắn nạp tiền. Xin kiểm tra tiền và thử khởi động lại game.");
    }
}
