/*
 * Collects one chat line in a native text box, shown over the game canvas. Either command first
 * puts the canvas back on the display. Only the send command writes the text into a chat packet,
 * sends it, and then runs the follow-up action. One shared instance is reused, and show clears it
 * each time.
 */
package bpaf.game;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;
import core.DisplayAccess;

/** A text box to write a chat line; "Gửi" sends it to the server, then the game comes back. */
public final class MessageForm extends TextBox implements CommandListener {

	private static MessageForm instance;

	final Command send = new Command("G\u1eedi", Command.OK, 1);

	public static MessageForm getInstance() {
		if (instance == null) {
			instance = new MessageForm();
		}
		return instance;
	}

	private MessageForm() {
		// Input is limited to 100 characters of any kind.
		super("Nh\u1eafn tin", "", 100, TextField.ANY);
		addCommand(send);
		addCommand(new Command("H\u1ee7y", Command.BACK, 1));
		setCommandListener(this);
	}

	public void show() {
		// Each show clears the text left from the previous line.
		setString("");
		DisplayAccess.getDisplay(GameMidlet.getInstance()).setCurrent(this);
	}

	public void commandAction(Command command, Displayable shown) {
		// Putting the canvas back first covers both commands, so cancel needs no branch of its
		// own.
		DisplayAccess.getDisplay(GameMidlet.getInstance()).setCurrent((Displayable) Game.getCanvas());
		if (command == send) {
			Packet line = new Packet(MessageSender.CHAT);
			try {
				// The packet is sent even when this write throws.
				line.writer().writeUTF(getString());
			} catch (IOException e) {
			}
			MessageSender.getInstance().send(line);
			new SendMessageAction(this).execute();
		}
	}
}
