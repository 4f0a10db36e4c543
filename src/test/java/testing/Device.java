package testing;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/** MicroEmulator's J2SE device set up in this VM as org.microemu.app.Headless does, with record stores in memory. */
public final class Device {

	private static Common emulator;

	public static synchronized Common start() throws Exception {
		if (emulator == null) {
			Field field = Headless.class.getDeclaredField("emulator");
			field.setAccessible(true);
			Common common = (Common) field.get(new Headless());
			common.initParams(new ArrayList(Arrays.asList("--rms", "memory")),
					new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
					J2SEDevice.class);
			emulator = common;
		}
		return emulator;
	}
}
