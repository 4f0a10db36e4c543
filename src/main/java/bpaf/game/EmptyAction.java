/*
 * Action that does nothing when executed; the table argument is discarded.
 */
package bpaf.game;

public final class EmptyAction
    implements Action
{

    EmptyAction(Table table)
    {
    }

    public final void execute()
    {
    }
}
