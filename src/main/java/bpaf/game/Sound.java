package bpaf.game;

import app.core.InitGuard;
import java.io.IOException;

import javax.microedition.media.Manager;

/** The game's sounds, tones played with MIDP's media API while the sound option is on; and two requests of the in-game menus. */
public final class Sound {

	private static Sound instance;

	/**
	 * Made on the first call and kept until cleanup.
	 */
	public static Sound getInstance() {
		if (instance == null) {
			instance = new Sound();
			InitGuard.classInitialized(58, 73, 0);
		}
		return instance;
	}

	public static Sound get() {
		return getInstance();
	}

	/** Sound n is a short tone n semitones above middle C. */
	public void play(int sound) {
		if (Storage.soundOn) {
			try {
				// The tone is MIDI note 60 + sound, lasting 120 ms at volume 60 of 100. Sound 2
				// plays note 62.
				Manager.playTone(60 + sound, 120, 60);
			} catch (Exception e) {
				// A device that refuses the tone only logs it, and the game carries on.
				e.printStackTrace();
			}
		}
	}

	public void playSound(int sound) {
		play(sound);
	}

	/** Sells all the farm's produce. */
	public void sellAll() {
		MessageSender.getInstance().send(new Packet(MessageSender.SELL_ALL));
	}

	/** Asks for the profile of a player, for the player with the first id. */
	public void requestProfile(int requesterId, int playerId) {
		Packet request = new Packet(MessageSender.REQUEST_PROFILE);
		try {
			request.writer().writeInt(requesterId);
			request.writer().writeInt(playerId);
		} catch (IOException e) {
		}
		MessageSender.getInstance().send(request);
	}

	public static void cleanup() {
		instance = null;
	}
}
