package bpaf.game;

/** The options, each saved through Storage as soon as it changes. */
public final class OptionsMenu implements Action {

	private static OptionsMenu instance;

	private final Dialog menu;

	public static OptionsMenu getInstance() {
		if (instance == null) {
			instance = new OptionsMenu();
		}
		return instance;
	}

	private OptionsMenu() {
		// This object is the dialog's action, so choosing the entry toggles the sound.
		menu = new Dialog("T\u00f9y ch\u1ecdn", "", this, Dialog.MENU);
		menu.buttons.addElement(new Button("Tr\u1edf v\u1ec1", new HideMessageAction(menu)));
	}

	public void show() {
		// The label is rebuilt from the stored setting before each showing.
		label();
		menu.show();
	}

	/** Turns the sound on or off. */
	public void execute() {
		// Saved through Storage first, so label() reads the new value.
		Storage.setSoundOn(!Storage.soundOn);
		label();
	}

	private void label() {
		((Button) menu.buttons.elementAt(0)).label = Storage.soundOn ? "\u00c2m thanh: B\u1eadt" : "\u00c2m thanh: T\u1eaft";
	}
}
