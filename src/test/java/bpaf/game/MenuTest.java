/*
 * Drives chat and the item menus on a running game through the same calls the game's screens make.
 * It covers unread chat counting with a single registered listener, the three steps of the back
 * action, status lines that depend on the item store, and a chat line sent to a local socket. All
 * tests share the game's singletons, so each one clears popups with Game.hideAll or rebuilds the
 * menu it reads.
 */
package bpaf.game;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import bpaf.game.main.Game;
import bpaf.game.main.GameMidlet;
import testing.Device;
import testing.Server;

public class MenuTest {

	@BeforeClass
	public static void start() throws Exception {
		Device.startGame();
	}

	@Test
	public void chatWhileThePanelIsClosedCountsUnreadAndListensOnce() {
		Game.hideAll();
		// Reset because earlier tests may have counted messages; two sends while the panel is
		// hidden must add exactly two.
		ChatListener.get().unreadCount = 0;
		MessageRouter.send(7, "Lan", "a");
		MessageRouter.send(7, "Lan", "b");
		assertEquals(2, ChatListener.get().unreadCount);
		Vector listeners = Game.getListeners();
		assertTrue(listeners.contains(ChatListener.get()));
		// Equal first and last index means the listener was added once, not once per message.
		assertEquals(listeners.indexOf(ChatListener.get()), listeners.lastIndexOf(ChatListener.get()));
		Timer.get().showChat();
		MessageRouter.send(8, "Minh", "c");
		// With the panel open, a new message clears the unread count and becomes the button label
		// in the form "sender: text".
		assertEquals(0, ChatListener.get().unreadCount);
		assertEquals("Minh: c", ChatUI.get().panel.getButton().label);
		Timer.get().hideChat();
		assertNull(Game.getChatUi());
	}

	@Test
	public void goBackSkipsOnceThenLeavesTheEntryThenClosesTheMenu() {
		Game.hideAll();
		ItemFactory.showItems();
		Menu.get().keyPressed(Canvas.FIRE);
		assertEquals(0, Menu.getSelected());
		assertEquals("T\u00ean: Hoa r\u01a1i", Menu.getItems().elementAt(0));
		// In the menu that showItems builds, button 4 carries the GoBackAction.
		GoBackAction back = (GoBackAction) ((Button) Menu.get().buttons.elementAt(4)).action;

		// With skipping set, the first call only clears the flag; the second empties the entries
		// and deselects while the menu stays on top; the third disables the settings and removes
		// the popup.
		Menu.setSkipping(true);
		back.execute();
		assertFalse(Menu.getSkipping());
		assertEquals(0, Menu.getSelected());

		back.execute();
		assertEquals(-1, Menu.getSelected());
		assertTrue(Menu.getItems().isEmpty());
		assertSame(Menu.get(), Game.getTopPopup());

		back.execute();
		assertFalse(Game.getSettings().enabled);
		assertNull(Game.getTopPopup());
	}

	@Test
	public void statusMenuShowsItsLinesOnlyWithAFullStore() {
		ItemFactory.showItems();
		StatusMenu flower = (StatusMenu) Menu.getItemLists()[0].elementAt(0);
		// Clears what showItems added, so the counts below measure only showInfo.
		Menu.getItems().removeAllElements();
		Item sold = (Item) ItemStore.getInstance().items.elementAt(0);
		// With the first store item removed, showInfo adds nothing; once the item is back, it adds
		// three lines, the third showing the money of 250.
		ItemStore.getInstance().items.removeElement(sold);
		flower.showInfo();
		assertTrue(Menu.getItems().isEmpty());
		ItemStore.getInstance().items.addElement(sold);
		GameMidlet.getGameData().money = 250;
		flower.showInfo();
		assertEquals(3, Menu.getItems().size());
		assertEquals("Ti\u1ec1n: 250", Menu.getItems().elementAt(2));
	}

	@Test
	public void theLineWrittenInMessageFormReachesTheServer() throws Exception {
		MessageForm form = MessageForm.getInstance();
		// Server.connect points the port at its socket before running this, so the send opens the
		// connection it then accepts.
		Server server = Server.connect(() -> {
			form.setString("Xin ch\u00e0o");
			form.commandAction(form.send, form);
		});
		assertEquals("Xin ch\u00e0o", server.expect(MessageSender.CHAT).readUTF());
		assertEquals("\u0110\u00e3 g\u1eedi tin nh\u1eafn", Game.getTopPopup().text);
		Game.hideAll();
	}
}
