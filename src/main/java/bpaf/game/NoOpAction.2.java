package bpaf.game;

public final class NoOpAction
    implements Action
{

    NoOpAction(GameController gamecontroller)
    {
    }

    public final void execute()
    {
    }
}
