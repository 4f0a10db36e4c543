package bpaf.game;

public final class NoOpAction implements Action
{
	NoOpAction(ItemFactory factory)
	{
	}

    NoOpAction(GameController gamecontroller)
    {
    }

	/**
	 * Deliberately does nothing when chosen.
	 */
	public final void execute()
	{
	}
}
