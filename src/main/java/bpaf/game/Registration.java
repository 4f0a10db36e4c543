package bpaf.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import bpaf.game.main.Game;

/** The lobby: the city's rooms to enter, the room list, the games' tables, registering by SMS, and back to the main menu. */
public final class Registration extends Screen implements Action {

	private static Registration instance;

	/** The room entries, which stand first in the menu, and the one chosen last. */
	private int rooms, room;

	public static Registration getInstance() {
		if (instance == null) {
			instance = new Registration();
		}
		return instance;
	}

	private Registration() {
		menu = new Dialog("Tr\u1ef1c tuy\u1ebfn", new Vector(), Dialog.MENU);
		menu.buttons.addElement(new Button("Danh s\u00e1ch ph\u00f2ng", new FetchRoomListAction(this)));
		menu.buttons.addElement(new Button("L\u00e0m m\u1edbi", new RefreshRoomAction(this)));
		menu.buttons.addElement(new Button(GameStrings.getGameNames()[0], this));
		menu.buttons.addElement(new Button(GameStrings.getGameNames()[3], this));
		menu.buttons.addElement(new Button("\u0110\u0103ng k\u00fd", this));
		menu.buttons.addElement(new Button("Tr\u1edf v\u1ec1", this));
	}

	/** One entry a room, with the number of players in it. */
	public void setRooms(int[] seats) {
		// Old room entries are removed from the front, counting rooms down to 0.
		while (rooms > 0) {
			menu.buttons.removeElementAt(--rooms);
		}
		for (; rooms < seats.length; rooms++) {
			// Rooms go before the fixed entries; with 3 rooms they are 0..2, the room list 3,
			// refresh 4, the two games 5 and 6, register 7, back 8.
			menu.buttons.insertElementAt(new Button("Ph\u00f2ng " + (rooms + 1) + " (" + seats[rooms] + ")", new RefreshRoomAction(this)), rooms);
		}
		// The selection goes back to the first entry.
		menu.selected = 0;
	}

	/** The room chosen: the entry the menu is on, or the room chosen last when that is no room. */
	public int getRoom() {
		// Fixed entries do not change the room remembered.
		if (menu.selected < rooms) {
			room = menu.selected;
		}
		return room;
	}

	public void show() {
		Session.setState(Session.LOBBY);
		// The listener is switched before showing, so room packets reach RoomMessageHandler.
		Network.getInstance().setListener(RoomMessageHandler.getInstance());
		super.show();
	}

	/** Sits at a game's table, registers, or goes back to the main menu. */
	public void execute() {
		// Offsets from rooms: +2 first game, +3 second, +4 register. Entries +0 and +1 have their
		// own actions, so only back reaches else.
		if (menu.selected == rooms + 2) {
			// The table screen is shown before the join request goes out.
			TienLenGame.getInstance().show();
			Table.join(0);
		} else if (menu.selected == rooms + 3) {
			BoardPanel.getPanel().show();
			Table.join(3);
		} else if (menu.selected == rooms + 4) {
			MessageRouter.register();
		} else {
			MainScreen.getInstance().show();
		}
	}

	public void paint(Graphics g) {
		g.setColor(0x103020);
		g.fillRect(0, 0, Game.getScreenWidth(), Game.getScreenHeight());
		menu.paint(g);
	}
}
