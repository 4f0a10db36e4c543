package bpaf.game;

import app.core.InitGuard;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import bpaf.game.main.Game;

/**
 * The tabbed list over the in-game screens: a tab's entries, the lines about the one chosen, then
 * the items of the player it is about, then back, return to the lobby and the options. LEFT and
 * RIGHT change the tab. It stays open while Game's settings have it enabled.
 */
public final class Menu extends Dialog {

	/** The most entries a tab holds. */
	static final int MAX_SIZE = 10;

	private static Menu instance;

	private String[] tabs = new String[0];
	private Vector[] itemLists = new Vector[0];
	private Vector items = new Vector();
	/**
	 * selectedIndex is the tab shown; selectedItem is the entry chosen in it, or -1 for none.
	 */
	private int selectedIndex, selectedItem = -1;
	private boolean skipping;
	private GameData player;
	/**
	 * Back, lobby and options entries, always appended after the tab's own entries.
	 */
	private final Vector steps = new Vector();

	private Menu() {
		super("", new Vector(), POPUP);
		// All three steps share this one GoBackAction and its two other actions.
		GoBackAction back = new GoBackAction(this);
		steps.addElement(new Button("Tr\u1edf v\u1ec1", back));
		steps.addElement(new Button("V\u1ec1 ph\u00f2ng ch\u1edd", back.returnToMenu));
		steps.addElement(new Button("T\u00f9y ch\u1ecdn", back.showOptions));
	}

	public static Menu get() {
		if (instance == null) {
			instance = new Menu();
			InitGuard.classInitialized(47, 73, 0);
		}
		return instance;
	}

	public static Menu getPanel() {
		return get();
	}

	/** The tab names, each tab's entries (null: none), and the lines shown first. */
	public void open(String[] tabNames, Vector[] lists, Vector lines) {
		// tabNames needs at least one name and lists an entry for each, since refresh indexes both
		// by the tab shown. Tab, choice and player are reset, so nothing of the previous menu
		// carries over.
		tabs = tabNames;
		itemLists = lists;
		// The caller's Vector is kept as it is, so addLine writes into it.
		items = lines;
		player = null;
		selectedIndex = 0;
		selectedItem = -1;
		selected = 0;
	}

	public void show() {
		// Enabled first, since refresh closes the menu when it is disabled.
		Game.getSettings().enabled = true;
		refresh();
		// Pushed only once; a second show just refreshes the open menu.
		if (Game.getTopPopup() != this) {
			super.show();
		}
	}

	/** Shows the tab and its lines again, or closes the menu once it is no longer enabled. */
	public void refresh() {
		if (!Game.getSettings().enabled) {
			Game.removePopup(this);
			return;
		}
		// Arrows around the name only when there is another tab to switch to, e.g. "< A >".
		StringBuffer lines = new StringBuffer(tabs.length > 1 ? "< " + tabs[selectedIndex] + " >" : tabs[selectedIndex]);
		for (int i = 0; i < items.size(); i++) {
			lines.append('\n').append(items.elementAt(i));
		}
		for (int i = 0; player != null && i < player.items.size(); i++) {
			lines.append("\n+ ").append(((Item) player.items.elementAt(i)).getName());
		}
		text = lines.toString();
		Vector entries = new Vector();
		for (int i = 0; itemLists[selectedIndex] != null && i < itemLists[selectedIndex].size(); i++) {
			entries.addElement(itemLists[selectedIndex].elementAt(i));
		}
		for (int i = 0; i < steps.size(); i++) {
			entries.addElement(steps.elementAt(i));
		}
		// Rebuilt on every refresh, so the entries always belong to the tab shown.
		buttons = entries;
		// Keeps the cursor inside a shorter list; the three steps keep the list at least 3 long,
		// so it never drops below 0.
		selected = Math.min(selected, buttons.size() - 1);
	}

	/** FIRE on an entry of the tab chooses it: its lines show and its action runs. */
	public void keyPressed(int action) {
		// The tab's own entries; FIRE on a step entry goes to Dialog's handling instead.
		int entries = buttons.size() - steps.size();
		if ((action == Canvas.LEFT || action == Canvas.RIGHT) && tabs.length > 1) {
			// Adding tabs.length - 1 moves left without a negative remainder; with 3 tabs, tab 0
			// goes to (0 + 2) % 3 = 2.
			selectedIndex = (selectedIndex + (action == Canvas.LEFT ? tabs.length - 1 : 1)) % tabs.length;
			selectedItem = -1;
			selected = 0;
			refresh();
		} else if (action == Canvas.FIRE && selected < entries) {
			selectedItem = selected;
			Button entry = getButton();
			// The info and lines are shown before the action runs, so the action sees the menu
			// already showing its choice.
			entry.showInfo();
			refresh();
			entry.action.execute();
		} else {
			super.keyPressed(action);
		}
	}

	public static Vector[] getItemLists() {
		return get().itemLists;
	}

	/** The tab shown. */
	public static int getSelectedIndex() {
		return get().selectedIndex;
	}

	public static boolean getSkipping() {
		return get().skipping;
	}

	public static void setSkipping(boolean value) {
		get().skipping = value;
	}

	/** The entry chosen, or -1. */
	public static int getSelected() {
		return get().selectedItem;
	}

	public static void setSelected(int index) {
		get().selectedItem = index;
	}

	/** The player the menu is about. */
	public static void setPlayer(GameData about) {
		get().player = about;
	}

	public static int getMaxSize() {
		return MAX_SIZE;
	}

	public static Vector getItems() {
		return get().items;
	}

	public static void addLine(String line) {
		get().items.addElement(line);
	}

	public static void cleanup() {
		// The next get builds a fresh menu, dropping tabs, lines and player.
		instance = null;
	}
}
