package bpaf.game.main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.core.InitGuard;
import bpaf.game.Action;
import bpaf.game.BetInput;
import bpaf.game.Board;
import bpaf.game.BoardPanel;
import bpaf.game.Button;
import bpaf.game.ChatUI;
import bpaf.game.Dialog;
import bpaf.game.IntroScreen;
import bpaf.game.Listener;
import bpaf.game.MainScreen;
import bpaf.game.Menu;
import bpaf.game.Navigator;
import bpaf.game.Screen;
import bpaf.game.Settings;

/**
 * The one Canvas of the game. Its thread ticks the shown Screen and the listeners, then repaints;
 * popups stack over the screen and the top one takes the keys.
 */
public class Game extends Canvas implements Runnable {

	private static Game canvas;
	private static Screen screen;
	private static final Vector popups = new Vector();
	private static final Vector listeners = new Vector();
	private static Dialog dialog;
	private static int screenWidth, screenHeight;
	private static int surrenderCount;

	public Game() {
		// The newest Game becomes the canvas, which stops the run loops of older ones.
		canvas = this;
		InitGuard.classInitialized(71, 73, 0);
	}

	public void init() {
		new Thread(this).start();
	}

	/** Runs until another Game takes over, one frame each 50 ms. */
	public void run() {
		// Checked each frame, so cleanup or a new Game ends this loop within one 50 ms sleep.
		while (canvas == this) {
			try {
				// A paused screen stops ticking, but listeners still tick and the canvas still
				// repaints.
				if (screen != null && !getSettings().paused) {
					screen.update();
				}
				// Listeners tick on every frame, whatever screen is shown.
				for (int i = 0; i < listeners.size(); i++) {
					((Listener) listeners.elementAt(i)).update();
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				// A failing tick drops the screen and offers a restart, and the thread keeps
				// running.
				screen = null;
				addPopup(new Dialog("L\u1ed7i: " + e, "Ch\u01a1i l\u1ea1i", new RestartAction(), Dialog.MESSAGE));
			}
			// This only asks for a repaint; paint runs later on the UI thread, which is why it
			// copies the lists.
			repaint();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (screen != null) {
			screen.paint(g);
		}
		// Listeners go under the popups, and popups keep their stacking order, so the top one
		// paints last.
		Object[] over = new Object[listeners.size() + popups.size()];
		synchronized (popups) {
			listeners.copyInto(over);
			for (int i = 0; i < popups.size(); i++) {
				over[listeners.size() + i] = popups.elementAt(i);
			}
		}
		for (int i = 0; i < over.length; i++) {
			if (over[i] instanceof Dialog) {
				((Dialog) over[i]).paint(g);
			} else {
				((Listener) over[i]).paint(g);
			}
		}
	}

	protected void keyPressed(int keyCode) {
		// A key with no game action gives 0, which TienLenGame treats as a menu key.
		int action = getGameAction(keyCode);
		Dialog top = getTopPopup();
		// While any popup is open, the top one takes every key and the screen gets none.
		if (top != null) {
			top.keyPressed(action);
		} else if (screen != null) {
			screen.keyPressed(action);
		}
	}

	public static Object getCanvas() {
		return canvas;
	}

	public static void setScreen(Screen shown) {
		screen = shown;
	}

	public static void setIntroScreen(IntroScreen intro) {
		setScreen(intro);
	}

	/** Where the splash goes when it ends. */
	public static Screen getNextScreen() {
		return MainScreen.getInstance();
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static void setScreenWidth(int width) {
		screenWidth = width;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static void setScreenHeight(int height) {
		screenHeight = height;
	}

	public static Settings getSettings() {
		return GameMidlet.getSettings();
	}

	public static Vector getListeners() {
		return listeners;
	}

	/** The city room. */
	public static Board getBoard() {
		return Board.getInstance();
	}

	/** The moves of the Caro match, which a new match empties. */
	public static Vector getMoves() {
		return BoardPanel.getPanel().moves;
	}

	/** Opens the numbered screens. */
	public static Navigator getNavigator() {
		return Navigator.getInstance();
	}

	public static BetInput getBetInput() {
		return BetInput.getInstance();
	}

	/** How many games the player gave up. */
	public static int getSurrenderCount() {
		return surrenderCount;
	}

	public static void setSurrenderCount(int count) {
		surrenderCount = count;
	}

	/** The chat panel when it is open, else null. */
	public static ChatUI getChatUi() {
		// Open means the panel is among the popups, at any depth.
		return popups.contains(ChatUI.get().panel) ? ChatUI.get() : null;
	}

	public static void addPopup(Dialog popup) {
		popups.addElement(popup);
	}

	public static void removePopup(Dialog popup) {
		popups.removeElement(popup);
	}

	public static Dialog getTopPopup() {
		synchronized (popups) {
			return popups.isEmpty() ? null : (Dialog) popups.lastElement();
		}
	}

	/** The quit dialog. */
	public static Dialog getDialog() {
		if (dialog == null) {
			dialog = Dialog.createQuitDialog();
		}
		// Every fetch starts on the first button.
		dialog.selected = 0;
		return dialog;
	}

	public static void showMessage(String text) {
		showMessage(text, true);
	}

	/** A message box; over the open popups, or with false in their place. */
	public static void showMessage(String text, boolean over) {
		// With false, every popup goes first, and a pause ends with them.
		if (!over) {
			hideAll();
		}
		new Dialog(text).show();
	}

	public static void showConfirm(String text, Action yes) {
		Dialog box = new Dialog(text, "C\u00f3", yes, Dialog.MESSAGE);
		box.buttons.addElement(new Button("Kh\u00f4ng", new ClearSelectAction()));
		box.show();
	}

	public static void showOptions(String text, Vector buttons) {
		new Dialog(text, buttons, Dialog.MESSAGE).show();
	}

	public static void showStatus(String text) {
		new Dialog(text, "\u0110\u00f3ng", new ClearStateAction(), Dialog.POPUP).show();
	}

	public static void showLoading() {
		new Dialog("\u0110ang t\u1ea3i...", "H\u1ee7y", new ClearTargetAction(), Dialog.POPUP).show();
	}

	/** The top popup is the selection the keys go to; null, which every caller passes, closes it. */
	public static void setSelection(Dialog popup) {
		synchronized (popups) {
			if (!popups.isEmpty()) {
				popups.removeElementAt(popups.size() - 1);
			}
		}
	}

	private static void close(int kind) {
		synchronized (popups) {
			// The loop runs backwards, so removing at i skips no popup.
			for (int i = popups.size() - 1; i >= 0; i--) {
				if (((Dialog) popups.elementAt(i)).kind == kind) {
					popups.removeElementAt(i);
				}
			}
		}
	}

	/** Closes the waits, results and the end-of-round menu. */
	public static void closePopup() {
		close(Dialog.POPUP);
	}

	/** Closes every box: a deal, the profile asked for, the board looked at. */
	public static void closeDialog() {
		hideAll();
	}

	public static void closeMenus() {
		close(Dialog.MENU);
	}

	/** Closes every box; a pause ends with its menu. */
	public static void hideAll() {
		popups.removeAllElements();
		getSettings().paused = false;
	}

	/** The screen whose turn it is: the one shown. */
	public static Screen getScreen() {
		return screen;
	}

	public static void refreshScreen() {
		canvas.repaint();
	}

	/** Leaves the level of the menu's chosen entry: its lines go. */
	public static void goBack() {
		Menu.getItems().removeAllElements();
		Menu.getPanel().refresh();
	}

	/** The game's end: the thread stops, and nothing is shown. */
	public static void cleanup() {
		// A null canvas is what ends run's loop.
		canvas = null;
		screen = null;
		dialog = null;
		popups.removeAllElements();
		listeners.removeAllElements();
		surrenderCount = 0;
	}

	/** Starts again from the main menu. */
	public static void restart() {
		hideAll();
		// The next screen is MainScreen, and show also ends a pause.
		getNextScreen().show();
	}
}
