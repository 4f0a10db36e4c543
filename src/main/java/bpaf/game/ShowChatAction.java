/*
 * Shows the chat through the shared Timer; the controller argument is ignored.
 */
package bpaf.game;

public final class ShowChatAction
    implements Action
{

    ShowChatAction(GameController controller)
    {
    }

    public final void execute()
    {
        Timer.get().showChat();
    }
}
