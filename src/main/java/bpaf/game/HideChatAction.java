/*
 * Hides the chat through the shared Timer instance; the controller argument is ignored.
 */
package bpaf.game;

public final class HideChatAction
    implements Action
{

    HideChatAction(GameController controller)
    {
    }

    public final void execute()
    {
        Timer.get().hideChat();
    }
}
