package bpaf.game;

public final class NoOpAction implements Action
{
	NoOpAction(ItemFactory factory)
	{
	}

	/**
	 * Deliberately does nothing when chosen.
	 */
	public final void execute()
	{
	}
}
