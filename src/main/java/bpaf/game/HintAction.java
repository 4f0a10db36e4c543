/*
 * Asks the shared HintManager to show a hint.
 */
package bpaf.game;

public final class HintAction implements Action
{
	HintAction(ItemFactory factory)
	{
	}

	public final void execute()
	{
		HintManager.getInstance().showHint();
	}
}
