/*
 * Checks that toggling an option through OptionsMenu is kept in storage, on an emulator started
 * without the game.
 */
package bpaf.game;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import testing.Device;

public class OptionsTest {

	@BeforeClass
	public static void start() throws Exception {
		Device.start();
	}

	@Test
	public void aChangedOptionIsLoadedAtTheNextStart() {
		boolean before = Storage.soundOn;
		OptionsMenu.getInstance().execute();
		assertEquals(!before, Storage.soundOn);
		// Restoring the field first proves that initialize reads the toggled value back from
		// storage.
		Storage.soundOn = before;
		Storage.initialize();
		assertEquals(!before, Storage.soundOn);
	}
}
