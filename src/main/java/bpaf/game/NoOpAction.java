/*
 * An action that does nothing, built from either a factory or a controller.
 */
package bpaf.game;

public final class NoOpAction implements Action
{
	NoOpAction(ItemFactory factory)
	{
	}

    NoOpAction(GameController controller)
    {
    }

	public final void execute()
	{
	}
}
