/*
 * Does nothing when executed; the controller passed in is ignored.
 */
package bpaf.game;

public final class IdleAction
    implements Action
{

    IdleAction(GameController controller)
    {
    }

    public final void execute()
    {
    }
}
