/*
 * Restarts the shared Timer instance.
 */
package bpaf.game;

public final class ReplayAction implements Action
{
	ReplayAction(ItemFactory factory)
	{
	}

	public final void execute()
	{
		Timer.getInstance().restart();
	}
}
