package bpaf.game;

public final class IdleAction
    implements Action
{

    IdleAction(GameController gamecontroller)
    {
    }

    public final void execute()
    {
    }
}
