package bpaf.game;

public final class HideChatAction
    implements Action
{

    HideChatAction(GameController gamecontroller)
    {
    }

    public final void execute()
    {
        Timer.get().hideChat();
    }
}
