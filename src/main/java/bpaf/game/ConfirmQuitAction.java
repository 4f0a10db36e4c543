/*
 * Asks the player to confirm quitting; confirming runs NotifyQuitAction, which ends the
 * application.
 */
package bpaf.game;

public final class ConfirmQuitAction implements Action
{
	ConfirmQuitAction(Dialog dialog)
	{
	}

	public final void execute()
	{
		bpaf.game.main.Game.showConfirm("B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n tho\u00e1t kh\u00f4ng?", new NotifyQuitAction(this));
	}
}
