package bpaf.game;

public final class ReplayAction implements Action
{
	ReplayAction(ItemFactory itemfactory)
	{
	}

	public final void execute()
	{
		// Restarts the shared timer.
		Timer.getInstance().restart();
	}
}
