package core;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** Stand-in for the MultiME runtime's display access: each MIDlet's own lcdui Display. */
public final class DisplayAccess {

	public static Display getDisplay(MIDlet midlet) {
		return Display.getDisplay(midlet);
	}
}
