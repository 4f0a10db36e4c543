package bpaf.game;

import app.core.InitGuard;
/** The options the player sets in OptionsMenu, one record store each, loaded at start. */
public final class Storage {

	static final String SOUND = "sound";

	/** Sound is on unless the player turned it off. */
	public static boolean soundOn = true;

	public static void initialize() {
		InitGuard.classInitialized(67, 73, 0);
		// Any nonzero first byte turns sound on.
		soundOn = MathUtil.loadFirstByte(SOUND) != 0;
	}

	public static void setSoundOn(boolean on) {
		soundOn = on;
		// Stores 1 or 0, the byte initialize reads back.
		MathUtil.saveByte(SOUND, on ? 1 : 0);
	}

	public static void cleanup() {
		soundOn = true;
	}
}
