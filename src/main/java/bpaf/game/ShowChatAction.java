package bpaf.game;

public final class ShowChatAction
    implements Action
{

    ShowChatAction(GameController gamecontroller)
    {
    }

    public final void execute()
    {
        Timer.get().showChat();
    }
}
