/*
 * One lazily built form serves every prompt: ask resets its title, input constraints and text,
 * stores the action and shows the form; any command then returns the display to the game canvas,
 * and only OK runs the stored action.
 */
package bpaf.game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;
import core.DisplayAccess;

/** The form that asks for a bet or a table password; OK runs the action it was shown for. */
public final class BetInput extends Form implements CommandListener {

	private static BetInput instance;

	public final TextField input = new TextField("", "", 20, TextField.ANY);
	final Command ok = new Command("OK", Command.OK, 1);
	private Action action;

	public static BetInput getInstance() {
		if (instance == null) {
			instance = new BetInput();
		}
		return instance;
	}

	private BetInput() {
		super("");
		append(input);
		addCommand(ok);
		addCommand(new Command("H\u1ee7y", Command.BACK, 1));
		setCommandListener(this);
	}

	public void ask(String title, int constraints, Action then) {
		setTitle(title);
		input.setConstraints(constraints);
		input.setString("");
		// Each ask replaces the action, so OK runs only the latest prompt's action.
		action = then;
		DisplayAccess.getDisplay(GameMidlet.getInstance()).setCurrent(this);
	}

	public void commandAction(Command command, Displayable shown) {
		// The canvas is set before the action runs, so a screen that the action itself shows
		// replaces it.
		DisplayAccess.getDisplay(GameMidlet.getInstance()).setCurrent((Displayable) Game.getCanvas());
		if (command == ok) {
			action.execute();
		}
	}
}
