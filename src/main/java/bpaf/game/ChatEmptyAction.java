package bpaf.game;

public final class ChatEmptyAction
    implements Action
{

    ChatEmptyAction(ChatUI chatui)
    {
    }

    public final void execute()
    {
    }
}
