package testing;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

import bpaf.game.main.GameMidlet;

/** MicroEmulator's J2SE device set up in this VM as org.microemu.app.Headless does, with record stores in memory. */
public final class Device {

	/**
	 * restartGame replaces this with a new emulator, so start returns whichever one was created
	 * last.
	 */
	private static Common emulator;

	public static synchronized Common start() throws Exception {
		if (emulator == null) {
			emulator = create(new String[0]);
		}
		return emulator;
	}

	/** Starts GameMidlet unless it runs, loaded by this VM's class loader so that tests reach its classes. */
	public static synchronized void startGame() throws Exception {
		if (!(MIDletBridge.getCurrentMIDlet() instanceof GameMidlet)) {
			restartGame();
		}
	}

	/** Starts GameMidlet anew, from its splash. */
	public static synchronized void restartGame() throws Exception {
		// The game classes stay loaded in this VM between runs, so IntroScreen's static state from
		// an earlier run is cleared here.
		bpaf.game.IntroScreen.cleanup();
		emulator = create(new String[]{"--usesystemclassloader", "bpaf.game.main.GameMidlet", "--propertiesjad", "stubs/local.jad"});
		emulator.initMIDlet(true);
	}

	private static Common create(String[] args) throws Exception {
		// Reflection reads Headless's private emulator field to reuse the Common that Headless
		// builds.
		Field field = Headless.class.getDeclaredField("emulator");
		field.setAccessible(true);
		Common common = (Common) field.get(new Headless());
		// Memory record stores come first for every emulator, including start's with no arguments,
		// so no run keeps stored data.
		ArrayList params = new ArrayList(Arrays.asList("--rms", "memory"));
		params.addAll(Arrays.asList(args));
		common.initParams(params, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
				J2SEDevice.class);
		return common;
	}

	/** Waits up to ten seconds for the condition. */
	public static boolean waitFor(java.util.concurrent.Callable condition) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			// A false, null or non-Boolean result counts as not yet, and an exception from the
			// condition ends the wait.
			if (Boolean.TRUE.equals(condition.call())) {
				return true;
			}
		}
		return false;
	}
}
