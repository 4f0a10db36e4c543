/*
 * Shows a fixed message; MessageRouter.register passes it as the failure callback for the
 * registration send.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class ShowRegisterFailedAction
    implements Action
{

    ShowRegisterFailedAction(MessageRouter router)
    {
    }

    public final void execute()
    {
        Game.showMessage("Không thể gửi tin nhắn đăng ký. Xin kiểm tra tiền và thử khởi động lại game.");
    }
}
