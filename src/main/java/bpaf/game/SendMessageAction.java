/*
 * When executed, it shows a fixed text message through Game's message display.
 */
package bpaf.game;

import bpaf.game.main.Game;

public final class SendMessageAction implements Action {

        SendMessageAction(MessageForm form) {
        }

        public final void execute() {
            Game.showMessage("Đã gửi tin nhắn");
    }
}
