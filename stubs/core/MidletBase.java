package core;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the MultiME runtime's MIDlet base class. The runtime ran several MIDlets in one VM
 * and told them apart by the (group, category) pair; MicroEmulator runs one, so this is a MIDlet.
 */
public abstract class MidletBase extends MIDlet {

	protected MidletBase(int group, int category) {
	}
}
